/*
 * Turns encoded data into strings. fromShorts XORs a slice of shorts with one key to get
 * characters. decode builds a 15-character symbol table and a key string derived from random
 * values, reads the input as pairs of characters that form the high and low nibbles of each byte,
 * then XORs the bytes with the key string, cycling through it. computeKey mixes a constant with a
 * hash, and clears only resets the flag.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import main.StringConstants2;
import main.Texts;

public class StringDecoder2 {
	public static boolean initialized;

    static {
        Static.regClass(58);
        initStatics();
    }

    public static void initStatics() {
    }

    public static int computeKey() {
        return 0xffe55804 ^ Console.hashOf("\u06DF\u06E5\u06E4");
    }

    public static String fromShorts(short[] data, int offset, int length, int k) {
        char[] chars = new char[length];

        for(int i = 0; i < length; ++i) {
            // For example, 0x41 ^ 0x01 gives 0x40; offset + length must stay within data.
            chars[i] = (char)(data[offset + i] ^ k);
        }
        
        return new String(chars);
    }

    public static String decode(String coded) {
        int k = 0;
    	
        String symbols = FieldAccessors.emptyString();
        String modulus = FieldAccessors.emptyString();
        
        for(k=0;k<15;++k) {
        	symbols=FieldAccessors.toStr(FieldAccessors2.appendText(FieldAccessors2.appendText(new StringBuffer(),symbols),FieldAccessors.digitChar(k)));
	        // Each key character is a random digit value XORed with the loop index, so the key
	        // string varies between calls.
	        modulus=FieldAccessors.toStr(Texts.appendChar(FieldAccessors2.appendText(new StringBuffer(),modulus),(int)(StringConstants2.nextRandom()*10)^k));
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(StringConstants2.length(coded)/2);
        while(StringConstants2.length(coded)>0) {
        	// Each pass joins the positions of two characters in symbols into one byte, the first
        	// as the high nibble; positions 3 and 10 give 0x3A, which is 58.
        	FieldAccessors2.writeByte(out,(FieldAccessors.indexOfDigit(symbols, StringConstants2.charAt(coded,-2))<<4)|FieldAccessors.indexOfDigit(symbols, StringConstants2.charAt(coded,-1)));
        }
        
        byte[] a = StringConstants2.toByteArray(out);
        int alen = a.length;
        int modlen = StringConstants2.length(modulus);
        int startA=0;
        for(int i = startA; i < alen; ++i) {
			// The key cycles; with 15 key characters, byte 16 uses key character 1.
			a[i] = (byte)(a[i] ^ StringConstants2.charAt(modulus,i%modlen));
        }
        
        // The bytes become a String through the platform's default charset.
        return new String(a);
    }

    public static void clears() {
        initialized = false;
    }
}
