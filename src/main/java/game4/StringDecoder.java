/*
 * Provides static string helpers: decodeChars XORs a slice of short codes with a key, and decode
 * packs pairs of alphabet characters into bytes and XORs them with a generated key. Also keeps an
 * initialized flag that clears resets.
 */
package game4;

import game.main.Display2;
import game.main.Lists;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static boolean initialized;

    public static int hashSeed() {
        // XORs a fixed constant with Relay.hashOf of a fixed string.
        return 0xFFE55804 ^ Relay.hashOf("\u06df\u06e5\u06e4");
    }

    public static void clears() {
        initialized = false;
    }

    /**
     * The cast keeps the low 16 bits, for example code 0x42 with key 3 gives 0x41, 'A'; length 0
     * yields an empty string.
     */
    public static String decodeChars(short[] codes, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (codes[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String text) {
        String chars = View.emptyString();
        String key = View.emptyString();
        // Builds a 15 character alphabet from View.codeChar and a 15 entry key of random digits
        // XORed with the index.
        for (int i = 0; i < 15; i++) {
            chars = View.bufferToString(Scene.append(Scene.append(new StringBuffer(), chars), View.codeChar(i)));
            key = View.bufferToString(Display2.appendCode(
                    Scene.append(new StringBuffer(), key), ((int) (Lists.randomFloat() * 10)) ^ i));
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream(Lists.length(text) / 2);
        while (Lists.length(text) > 0) {
            // The first character's alphabet index is the high nibble and the second's is the low
            // nibble.
            Scene.writeByte(result, (View.charIndex(chars, Lists.charAt(text, -2)) << 4)
                    | View.charIndex(chars, Lists.charAt(text, -1)));
        }
        byte[] bytes = Lists.toByteArray(result);
        int len = bytes.length;
        int keyLen = Lists.length(key);
        // The key repeats, so byte i uses key character i % keyLen.
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (bytes[i] ^ Lists.charAt(key, i % keyLen));
        }
        return new String(bytes);
    }

    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
