/*
 * Turns encoded text back into strings. decode first builds an alphabet from 15 labels and a key
 * from 15 random digits, each XORed with its index. It then turns pairs of characters from codes
 * into bytes by their positions in the alphabet, and XORs each byte with the key, cycling through
 * it. decodeShorts XORs a slice of a short array with a single mask.
 */
package game;

import app.main.Clock;
import app.main.StringTable;
import java.io.ByteArrayOutputStream;

public class StringCipher {
    public static boolean initialized;

    static { Static.regClass(58); cinitclone(); }

    public static int getKey() {
        return Platform.hash("\u06df\u06e5\u06e4") ^ 0xffe55804;
    }

    public static String decode(String codes) {
        String old = SafeAccessors.blank();
        String state = SafeAccessors.blank();
        for (int i = 0; i < 15; i++) {
            old = SafeAccessors.toText(Buffers.append(Buffers.append(new StringBuffer(), old), SafeAccessors.labelFor(i)));
            state = SafeAccessors.toText(Clock.appendCode(Buffers.append(new StringBuffer(), state), (int) (StringTable.nextFloat() * 10) ^ i));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream(StringTable.length(codes) / 2);
        while (StringTable.length(codes) > 0) {
            // The first character's alphabet position gives the high four bits: positions 3 and 10
            // give (3 << 4) | 10 = 58.
            Buffers.writeToStream(b, (SafeAccessors.indexOfChar(old, StringTable.charAt(codes, -2)) << 4) | SafeAccessors.indexOfChar(old, StringTable.charAt(codes, -1)));
        }
        byte[] result = StringTable.toBytes(b);
        int states = StringTable.length(state);
        for (int i = 0; i < result.length; i++) {
            // Reuses the key from its start once every key character has been used.
            result[i] = (byte) (result[i] ^ StringTable.charAt(state, i % states));
        }
        return new String(result);
    }

    public static String decodeShorts(short[] encrypted, int shift, int len, int mask) {
        // Needs shift + len to be no more than the array length, or the loop throws.
        char[] decrypted = new char[len];
        for (int i = 0; i < decrypted.length; i++) {
            decrypted[i] = (char) (encrypted[shift + i] ^ mask);
        }
        return new String(decrypted);
    }

    public static void clears() {
        initialized = false;
    }

    public static void cinitclone() {
    }
}
