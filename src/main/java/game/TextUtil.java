/*
 * Game text and input helpers: random draws, a two-unit duration formatter, digit grouping, string
 * replace and split, reading length-prefixed byte arrays, sending a reply message and opening a
 * URL before exiting the MIDlet. Two static fields, a Random and a short table, are set by
 * cinitclone from the static initializer and released by clears. Most accessors and decoders sit
 * behind a guard call and return null, 0 or false when it fails. Literal text pieces come from the
 * decode helpers, each fed the shared table and three constants XORed with keyOf results.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;

import javax.microedition.midlet.MIDlet;

public final class TextUtil {
	// Encoded data read by the decode helpers below.
	private static short[] shortTable;
	/**
	 * Shared generator handed out by getRandom; created once by cinitclone, so successive draws
	 * continue one sequence.
	 */
	private static Random random;

	static {
        // Registration runs before cinitclone, so both fields are set before any static method of
        // this class can run.
        Static.regClass (101);
		cinitclone();
	}
	/**
	 * Also callable directly to rebuild both fields, for example after clears has nulled them.
	 */
	public static void cinitclone () {
        shortTable = new short [] {
            (short)1620, (short)1096, (short)2210, (short)2426, 
            (short)1993, (short)2703, (short)3082, (short)1735, 
            (short)652, (short)2787, (short)2813, (short)2787, 
            (short)2730, (short)2751, (short)2751
        };
        random = new Random ();
	}
	
	public static int getRandomValueForPlay() {
		// Subtracts 7 from a draw bounded by 14, so a draw of 0 gives -7 and a draw of 13 gives 6.
		return (StringTable.nextInt (TextUtil.getRandom (), 14) - 7);
	}
	
	public static int randomInt(int i) {
		return StringTable.nextInt (TextUtil.getRandom (), i);
	}

	// Formats a duration given in seconds, showing at most two units.
	public static String formatDuration(int seconds) {
        // Each unit is split off only when its threshold is reached, so a cascade that stops early
        // leaves the higher units at 0.
        int minutes = 0, 
            hours = 0, 
            days = 0;

        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }
        if (hours >= 24) {
            days = hours / 24;
            hours %= 24;
        }
        // Each step copies the current text into a fresh StringBuffer, appends one piece and
        // converts back, so text holds the whole result so far.
        String text = SafeAccessors.baseText();
        // Days shown means minutes and seconds are dropped; 90061 seconds splits into 1 day, 1
        // hour, 1 minute, 1 second, and only days and hours are printed.
        if (days > 0) {
            text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), days));
            text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeC (TextUtil.getShortTable (), (int)(0x1ABE01 ^ TextUtil.keyOf (Buffers.keyQ ())), (int)(0xDCFB ^ TextUtil.keyOf (Platform.keyW ())), (int)(0x1AA172 ^ TextUtil.keyOf (StringTable.keyI ())))));
            text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), hours));
            text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeA (TextUtil.getShortTable (), (int)(0x1ABAA7 ^ TextUtil.keyOf (SafeAccessors.keyZ ())), (int)(0x1AAF7F ^ TextUtil.keyOf (Buffers.keyT ())), (int)(0xD805 ^ TextUtil.keyOf (Platform.keyX ())))));
        }
        else if (hours > 0) {
            text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), hours));
            text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeA (TextUtil.getShortTable (), (int)(0x1AB6A5 ^ TextUtil.keyOf (StringTable.keyB ())), (int)(0x1AC1C6 ^ TextUtil.keyOf (Buffers.keyR ())), (int)(0x1AB2C2 ^ TextUtil.keyOf (Buffers.keyU ())))));
            text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), minutes));
            text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeE (TextUtil.getShortTable (), (int)(0xDBE4 ^ TextUtil.keyOf (Clock.keyK ())), (int)(0x1ABE27 ^ TextUtil.keyOf (StringTable.keyH ())), (int)(0x1ABBDB ^ TextUtil.keyOf (Platform.keyY ())))));
        }
        else {
            // Values of 10 or more are written directly; smaller ones, including negative input
            // that skips every split above, get a decoded piece in front first.
            if (minutes > 9) {
                text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), minutes));
            }
            else {
                text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeB (TextUtil.getShortTable (), (int)(0x1ABE0F ^ TextUtil.keyOf (StringTable.keyM2 ())), (int)(0x1AB249 ^ TextUtil.keyOf (Buffers.keyS ())), (int)(0x1AC8DD ^ TextUtil.keyOf (Clock.keyI2 ())))));
                text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), minutes));
            }
            // A decoded piece always separates minutes from seconds in this branch, and seconds
            // follow the same two-way choice as minutes.
            text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeB (TextUtil.getShortTable (), (int)(0x1ABA0E ^ TextUtil.keyOf (Clock2.keyO ())), (int)(0x1AB662 ^ TextUtil.keyOf (Clock.keyL ())), (int)(0xDB91 ^ TextUtil.keyOf (Buffers.keyJ ())))));
            if (seconds > 9) {
                text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), seconds));
            }
            else {
                text = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (text)), TextUtil.decodeA (TextUtil.getShortTable (), (int)(0x1AC96A ^ TextUtil.keyOf (StringTable.keyN2 ())), (int)(0x1AAAC7 ^ TextUtil.keyOf (Clock.keyP2 ())), (int)(0x1AB212 ^ TextUtil.keyOf (StringTable.keyR2 ())))));
                text = SafeAccessors.textOf (Clock.appendInt (new StringBuffer (Platform.copyText (text)), seconds));
            }
        }
        return text;
	}
	
	// Inserts a separator every three digits, keeping a leading minus sign.
	public static String formatThousands(String s) {
        String s2 = SafeAccessors.baseText(), s3 = SafeAccessors.baseText();

        // When the contains check succeeds, the method returns the base text untouched and the
        // loop is skipped.
        if (!StringTable.contains (s, SafeAccessors.baseText())) {
            String sSource = s;
            // A leading minus is moved into s3 as a decoded piece and stripped from the digits, so
            // grouping counts only digits.
            if ((char)StringTable.charAt (s, 0) == '\u002d') {
                s3 = TextUtil.decodeE (TextUtil.getShortTable (), (int)(0x1AAB38 ^ TextUtil.keyOf (Clock2.keyN ())), (int)(0x1ABADA ^ TextUtil.keyOf (StringTable.keyQ2 ())), (int)(0x1AC3AF ^ TextUtil.keyOf (SafeAccessors.keyAA ())));
                sSource = StringTable.substringFrom (s, 1);
            }
            // The string is built right to left; len-1-i is the character's position from the
            // right end.
            for (int i = (StringTable.length (sSource) - 1); i >= 0; --i) {
                // A separator follows the character at every positive multiple of three from the
                // right: for 1234567 it is added after 4 (position 3) and after 1 (position 6).
                if (((StringTable.length (sSource) - 1 - i) % 3 == 0) && ((StringTable.length (sSource) - 1 - i) > 0)) {
                    s2 = SafeAccessors.textOf (Buffers.append (Buffers.append (new StringBuffer (Clock.copyText (StringTable.charAt (sSource, i))), TextUtil.decodeD (TextUtil.getShortTable (), (int)(0xDC6C ^ TextUtil.keyOf (SafeAccessors.keyAB ())), (int)(0x1ABE26 ^ TextUtil.keyOf (StringTable.keyG ())), (int)(0x1ABB6E ^ TextUtil.keyOf (Clock.keyA2 ())))), s2));
                }
                else {
                    s2 = SafeAccessors.textOf (Buffers.append (new StringBuffer (Clock.copyText (StringTable.charAt (sSource, i))), s2));
                }
            }
            // The sign part is prepended last; without a minus s3 is still the base text.
            s2 = SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (s3)), s2));
        }
        return s2;
	}
	
	public static String replaceAll(String text, String targetString, String replaceString) {
	    StringBuffer result;
        int index;
        result = new StringBuffer();
        // Text is consumed left to right and each match's tail becomes the new text, so inserted
        // replacements are never scanned again.
        while ((index = StringTable.indexOf (text, targetString)) != -1) {
            Buffers.append (result, SafeAccessors.textOf (Buffers.append (new StringBuffer (Platform.copyText (Clock2.substring (text, 0, index))), replaceString)));
            text = StringTable.substringFrom (text, (index + StringTable.length (targetString)));
        }
        Buffers.append (result, text);
        return SafeAccessors.textOf (result);
	}
	
	public static void sendMessage(String replyTo, short replyId) {
        // The message is a decoded prefix followed by replyId, sent to replyTo together with two
        // Item2 values that differ only in their id.
        Clock2.send (replyTo, SafeAccessors.textOf (Clock.appendInt (new StringBuffer (TextUtil.decodeA (TextUtil.getShortTable (), (int)(0x1AC92E ^ TextUtil.keyOf (StringTable.keyC2 ())), (int)(0x1ABA20 ^ TextUtil.keyOf (Buffers.keyV ())), (int)(0x1AC3BB ^ TextUtil.keyOf (Buffers.keyP ())))), replyId)), new Item2 (SafeAccessors.baseText(), Clock.spriteKey(), 88827, null), new Item2 (SafeAccessors.baseText(), Clock.spriteKey(), 88828, null));
	}
	
	public static byte[] readByteArray(Packet packet) {
        try {
            // The length is read first; the data read must continue from the same stream position
            // for the bytes to follow it.
            byte[] buf = new byte [StringTable.readLength (Buffers.inputStream (packet))];
            Clock2.readFully (Buffers.inputStream (packet), buf);
            return buf;
        }
        catch (Exception exc) {
            SafeAccessors.printStackTrace (exc);
            return null;
        }
	}
	
	/**
	 * Same length-then-bytes layout as the Packet overload, read from a stream the caller
	 * supplies.
	 */
	public static byte[] readByteArray(DataInputStream inputStream) {
        try {
            byte[] buf = new byte [StringTable.readLength (inputStream)];
            Clock2.readFully (inputStream, buf);
            return buf;
        }
        catch (Exception exc) {
            SafeAccessors.printStackTrace (exc);
            return null;
        }
	}
	
	public static String[] splitString(String strText, String splitChar) {
        int i;
        ItemList slist = new ItemList();
        // Each piece before a separator is collected, then the text is cut after the separator and
        // searched again.
        for (i = StringTable.indexOf (strText, splitChar); i >= 0; i = StringTable.indexOf (strText, splitChar)) {
            Clock2.addItem (slist, Clock2.substring (strText, 0, i));
            strText = StringTable.substringFrom (strText, (i + StringTable.length (splitChar)));
        }
        // The remainder after the last separator is always added, so n separators give n+1 pieces
        // and text with none gives one.
        Clock2.addItem (slist, strText);
        String[] strRet = new String [StringTable.size (slist)];
        if (StringTable.size (slist) > 0) {
            int j = 0;
            while (j < StringTable.size (slist)) {
                strRet [j] = (String)Platform.elementAt (slist, j);
                ++j;
            }
        }
        return strRet;
	}
	
	/**
	 * Same steps and null-on-failure result as readByteArray(Packet).
	 */
	public static byte[] readByteArrayCopy(Packet packet) {
        try {
            byte[] data = new byte [StringTable.readLength (Buffers.inputStream (packet))];
            Clock2.readFully (Buffers.inputStream (packet), data);
            return data;
        }
        catch (Exception e) {
            SafeAccessors.printStackTrace (e);
            return null;
        }
	}
	
	public static void openUrlAndExit(String url) {
        try {
            // Exceptions from the request, including ConnectionNotFoundException, are logged
            // rather than passed on.
            TextUtil.platformRequest (Platform.midlet (), url);
        }
        catch (Exception e) {
            SafeAccessors.printStackTrace (e);
        }
        finally {
            // Runs in finally, so the MIDlet is told to exit whether or not the request succeeded.
            TextUtil.notifyExit (Platform.midlet ());
        }
	}
	
	public static Random getRandom() {
        // Returns null when the guard is negative or after clears; randomInt and
        // getRandomValueForPlay pass the result on unchecked.
        if (Buffers.guardOk2 () >= 0)
            return TextUtil.random;
        else
            return null;
	}
	
	// Decodes a string from the encoded table.
	public static String decodeA(Object table, int keyC2, int v, int keyX) {
        if (Clock2.checkPositive () > 0)
            return SafeAccessors.decodeJ ((short[])table, keyC2, v, keyX);
        else
            return null;
	}
	
	/**
	 * A failed check yields 0, which leaves each caller's argument as its bare constant.
	 */
	public static int keyOf(Object source) {
        if (Clock2.checkPositive () > 0)
            return Platform.toInt (source);
        else
            return 0;
	}
	
	/**
	 * Hands out the shared array itself, not a copy, so decoders read the same table cinitclone
	 * built.
	 */
	public static short[] getShortTable() {
        if (Buffers.guardOk2 () >= 0)
            return TextUtil.shortTable;
        else
            return null;
	}
	
	/**
	 * Unlike decodeA, this guard admits zero; decodeD and decodeE require a strictly positive
	 * guard.
	 */
	public static String decodeB(Object table, int keyZ, int v, int keyX) {
        if (StringTable.guardOk () >= 0)
            return Clock2.decodeH ((short[])table, keyZ, v, keyX);
        else
            return null;
	}
	
	public static String decodeC(Object table, int keyAB, int v, int keyA2) {
        if (Platform.guardOk3 () >= 0)
            return StringTable.decodeF ((short[])table, keyAB, v, keyA2);
        else
            return null;
	}
	
	public static String decodeD(Object table, int keyM2, int v, int keyI2) {
        if (Buffers.guardOk2 () > 0)
            return Buffers.decodeH ((short[])table, keyM2, v, keyI2);
        else
            return null;
	}
	
	public static String decodeE(Object table, int keyN, int v, int keyAA) {
        if (Buffers.guardOk2 () > 0)
            return Platform.decodeI ((short[])table, keyN, v, keyAA);
        else
            return null;
	}
	
	/**
	 * A negative guard skips notifyDestroyed, so the MIDlet keeps running.
	 */
	public static void notifyExit(Object midlet) {
        if (StringTable.guardOk () < 0)
            return;

        ((MIDlet)midlet).notifyDestroyed ();
	}
	
	/**
	 * Per MIDP, a true result means the MIDlet must exit before the request can be served; a
	 * failed check returns false without any request.
	 */
	public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
        if (Clock2.checkPositive () > 0)
            return ((MIDlet)midlet).platformRequest ((String)url);
        else
            return false;
	}
	
	/**
	 * After this, getRandom and getShortTable return null until cinitclone runs again.
	 */
	public static void clears () {
        random = null;
        shortTable = null;
	}
}
