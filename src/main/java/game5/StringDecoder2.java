/*
 * Decodes strings in two ways. xorChars XORs a slice of a short array with a single salt. decode
 * builds a digit alphabet and a key from random digits, reads the input two characters at a time
 * into bytes, then XORs the bytes with the key, cycling through it. hashKey XORs a constant with a
 * hash, and clears resets the ready flag.
 */
package game5;

import app.main4.AppConstants;
import app.main4.StringConstants;

import java.io.ByteArrayOutputStream;

public class StringDecoder2 {
  public static boolean ready;
  static{
    Static.regClass(58);
    cinitclone();
  }
  public static void cinitclone(){
  }

  public static int hashKey(){
    return 0xffe55804 ^ Arrays.hashOf("\u06df\u06e5\u06e4");
  }

  /**
   * Takes len entries from offset s; e.g. value 5 with salt 3 becomes char 6.
   */
  public static String xorChars(short [] numbers, int s, int len, int salt) {
      char [] a2 = new char[len];
      for (int k=0;k<len;k++){
        a2[k] = (char)(numbers[s+k] ^ salt);
      }
      return new String(a2);
  }
  public static String decode(String encoded) {
    String a = StringPool.emptyString();
    String b = StringPool.emptyString();
    // a becomes the hex digit alphabet, b the XOR key
    for (int i1=0;i1<15;i1++) {
      a = StringPool.getText(StateAccess.append(StateAccess.append(new StringBuffer(), a), StringPool.hexDigit(i1)));
      b = StringPool.getText(AppConstants.appendInt(StateAccess.append(new StringBuffer(), b), (int) (StringConstants.nextRandom() *10) ^ i1));
    }
    ByteArrayOutputStream bout = new ByteArrayOutputStream(StringConstants.lengthOf(encoded) / 2);
    while (StringConstants.lengthOf(encoded) > 0) {
      // The first character gives the high four bits, so alphabet positions 1 and 10 give byte
      // 0x1A, i.e. 26.
      StateAccess.writeByte(bout, StringPool.indexOf(a, StringConstants.charAt(encoded, -2)) << 4
          | StringPool.indexOf(a, StringConstants.charAt(encoded, -1)));
    }
    byte[] in = StringConstants.toByteArray(bout);
    int len = in.length;
    int keyLen = StringConstants.lengthOf(b);
    // out is the same array as in, so the XOR happens in place.
    byte[] out = in;
    for (int i2 = 0; i2 < len; i2++) {
      out[i2] = (byte) (in[i2] ^ StringConstants.charAt(b, i2 % keyLen));
    }
    return new String(out);
  }
  public static void clears() {
    ready = false;
  }
}
