/*
 * Turns stored data into text. xorChars XORs each entry of a short table with one key, and
 * decodeString maps pairs of characters through a generated alphabet into bytes and then XORs them
 * with a generated repeating key. The ready flag is only cleared here.
 */
package game3;

import app.main3.Geometry;
import app.main3.Resources;

import java.io.ByteArrayOutputStream;

public class Strings {
	
	public static boolean ready;

	static {
		Static.regClass(58);
		cinitclone();
	}

	public static void cinitclone() {
	}
	
	/**
	 * Combines a fixed constant with the hash of a fixed string, computed through
	 * ConfigAccess.hashOf.
	 */
	public static int hashKey() {
		return 0xffe55804 ^ ConfigAccess.hashOf("\u06df\u06e5\u06e4");
	}
	
	public static String xorChars(final short[] data, final int offset, final int length, final int key) {
		// Reads data from offset to offset+length-1. For example, an entry of 0x41 with key 0x20
		// gives the char 0x61.
		char[] chars = new char[length];
		for (int _i = 0; _i < length; _i++) {
			chars[_i] = (char) (data[offset + _i] ^ key);
		}
		return new String(chars);
	}
	
	// Builds a digit alphabet and a key over 15 rounds, then turns digit pairs into bytes XORed with the key.
	public static String decodeString(final String _s) {
		String seq = Constants.emptyString();
		String alphaBytes = Constants.emptyString();
		int _i = 0;
		while (true) {
			// After 15 rounds the alphabet and the key are complete, and decoding begins.
			if (_i >= 15) {
				ByteArrayOutputStream _baos = new ByteArrayOutputStream(Resources.length(_s) / 2);
				while (true) {
					if (Resources.length(_s) <= 0) {
						byte[] _bytes = Resources.toBytes(_baos);
						final int _count = _bytes.length;
						final int _klen = Resources.length(alphaBytes);
						for (int _j = 0; _j < _count; _j++) {
							// The key repeats cyclically through _j % _klen.
							_bytes[_j] = (byte) (_bytes[_j] ^ Resources.charAt(alphaBytes, _j % _klen));
						}
						return new String(_bytes);
					}
					// Each character pair forms one byte from the alphabet positions of its two
					// characters. For example, positions 3 and 10 give 0x3A.
					int _hi = Constants.indexOf(seq, Resources.charAt(_s, -2));
					int _lo = Constants.indexOf(seq, Resources.charAt(_s, -1));
					Guard.writeByte(_baos, _hi << 4 | _lo);
				}
			}
			// Each round appends pickKey(_i) to the alphabet and, to the key, a random digit XORed
			// with the round number.
			seq = Constants.toText(Guard.append(Guard.append(new StringBuffer(), seq),
					Constants.pickKey(_i)));
			alphaBytes = Constants.toText(Geometry.appendInt(Guard.append(new StringBuffer(), alphaBytes),
					(int) (Resources.nextDouble() * 10) ^ _i));
			_i++;
		}
	}

	public static void clears() {
		ready = false;
	}
}
