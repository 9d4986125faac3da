/*
 * Rebuilds text from numeric data. xorChars XORs a run of shorts with one key into characters.
 * decrypt turns pairs of hex-style digits into bytes and XORs them with a key string built for
 * that call.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.StringDecoder;

import java.io.ByteArrayOutputStream;

public class Crypto {
    /**
     * Cleared by clears. Nothing in this class sets it to true.
     */
    public static boolean ready;

    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static int magic() {
        return 0xFFE55804 ^ Config.lookup("\u06df\u06e5\u06e4");
    }

    /**
     * Reads n2 shorts starting at index n and XORs each one with n3. For example, with n3 = 5 and
     * a short of 70, the character is 70 ^ 5 = 67.
     */
    public static String xorChars(final short[] array, final int n, final int n2, final int n3) {
        final char[] value = new char[n2];
        for (int i = 0; i < n2; ++i) {
            value[i] = (char) (char) (array[n + i] ^ n3);
        }
        return new String(value);
    }

    public static String decrypt(String s) {
        String str = StringCrypt.emptyString();
        String hexValue = StringCrypt.emptyString();
        // Builds a 15-entry digit alphabet from charFromInt(0..14). It also builds a 15-code key,
        // where each code mixes the index with a random digit, so the key can differ between
        // calls.
        for (int i = 0; i < 15; ++i) {
            str = StringCrypt.toStr(StaticAccessors.appendTo(StaticAccessors.appendTo(new StringBuffer(), str), StringCrypt.charFromInt(i)));
            hexValue = StringCrypt.toStr(StringDecoder.appendCode(StaticAccessors.appendTo(new StringBuffer(), hexValue), i ^ (int) (ConstantAccessors.nextDouble() * 10.0)));
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(ConstantAccessors.lengthOf(s) / 2);
        while (ConstantAccessors.lengthOf(s) > 0) {
            StaticAccessors.writeByte(byteArrayOutputStream, StringCrypt.hexValue(str, ConstantAccessors.charAt(s, -2)) << 4 | StringCrypt.hexValue(str, ConstantAccessors.charAt(s, -1)));
        }
        final byte[] byteArray = ConstantAccessors.toByteArray(byteArrayOutputStream);
        int n = 0;
        final int length = byteArray.length;
        final int lengthOf = ConstantAccessors.lengthOf(hexValue);
        // Key characters repeat every lengthOf positions. With a 15-character key, byte 15 reuses
        // key character 0.
        for (int j = 0; j < length; ++j) {
            byteArray[j] ^= (byte) ConstantAccessors.charAt(hexValue, n++ % lengthOf);
        }
        return new String(byteArray);
    }

    public static void clears() {
        Crypto.ready = false;
    }
}
