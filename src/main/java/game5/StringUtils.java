package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class StringUtils {
	private static short[] textData;

	private static Random random;

    /**
     * Fills the encoded text table that every decode call reads, and creates the shared random
     * generator.
     */
    public static void initData() {
        StringUtils.textData = new short[]{1620, 1096, 2210, 2426, 1993, 2703, 3082, 1735, 652, 2787, 2813, 2787, 2730, 2751, 2751};
    	StringUtils.random = new Random();
    }

    /**
     * Returns a random value between -7 and 6.
     * @return random value below 14, shifted by -7
     */
	public static int randomOffset() {
		// nextInt gives a value from 0 to 13, so the result ranges from -7 to 6 inclusive.
		return StringConstants.nextInt(getRandom(), 14) -7;
	}
	
	/**
     * @param bound upper limit (exclusive)
     * @return random value below bound
     */
	public static int randomInt(int bound) {
		return StringConstants.nextInt(getRandom(), bound);
	}
	
	/**
     * Formats a number of seconds as minutes, hours and days.
     * @param i time in seconds
     * @return formatted time
     */
	public static String formatDuration(int i) {
        // Splits the seconds into days (i1), hours (l), minutes (j) and seconds (k). For example,
        // 90061 gives 1501 minutes with 1 second left, then 25 hours with 1 minute left, then 1
        // day with 1 hour left. A negative or zero input skips every division and lands in the
        // seconds part as given.
        int j = 0;
        int k = i;
        int l = 0;
        if(i >= 60) {
            j = i / 60;
            k = i % 60;
        }
        if(j >= 60) {
            l = j / 60;
            j %= 60;
        }
        int i1 = 0;
        if(l >= 24) {
            i1 = l / 24;
            l %= 24;
        }
        // Only the two largest nonzero units are shown. Days are shown with hours, hours with
        // minutes, and otherwise minutes with seconds.
        String s = StringPool.emptyString();
        if(i1 > 0) {
            StringBuffer stringbuffer = new StringBuffer(Arrays.copyText(StringPool.toText(AppConstants.appendNumber(
            		new StringBuffer(Arrays.copyText(s)), i1))));
            StringBuffer stringbuffer1 = AppConstants.appendNumber(new StringBuffer(Arrays.copyText(StringPool.toText(StateAccess.append(stringbuffer,
            		decodeConstants(getShorts(), toKeyInt(StateAccess.stateKeyA()) ^ 0x1abe01, toKeyInt(Arrays.arrKeyA()) ^ 0xdcfb, toKeyInt(StringConstants.constKeyJ()) ^ 0x1aa172))))), l);
            return StringPool.toText(StateAccess.append(stringbuffer1, decodePool(getShorts(), toKeyInt(StringPool.titleKey()) ^ 0x1abaa7, toKeyInt(StateAccess.stateKeyB()) ^ 0x1aaf7f, toKeyInt(Arrays.arrKeyB()) ^ 0xd805)));
        }
        if(l > 0) {
            StringBuffer stringbuffer = new StringBuffer(Arrays.copyText(StringPool.toText(AppConstants.appendNumber(
            		new StringBuffer(Arrays.copyText(s)), l))));
            StringBuffer stringbuffer1 = AppConstants.appendNumber(new StringBuffer(Arrays.copyText(StringPool.toText(StateAccess.append(stringbuffer,
            		decodePool(getShorts(), toKeyInt(StringConstants.constKeyA()) ^ 0x1ab6a5, toKeyInt(StateAccess.stateKeyH()) ^ 0x1ac1c6, toKeyInt(StateAccess.stateKeyI()) ^ 0x1ab2c2))))), j);
            return StringPool.toText(StateAccess.append(stringbuffer1, decodeArrays(getShorts(), toKeyInt(AppConstants.appKeyD()) ^ 0xdbe4, toKeyInt(StringConstants.constKeyC()) ^ 0x1abe27, toKeyInt(Arrays.arrKeyC()) ^ 0x1abbdb)));
        }
        // Below one hour, a decoded prefix goes before a minute or second value of 9 or less.
        // Values of 10 and up are appended as they are.
        String s1;
        if(j > 9) {
            s1 = StringPool.toText(AppConstants.appendNumber(new StringBuffer(Arrays.copyText(s)), j));
        } else {
            StringBuffer stringbuffer = new StringBuffer(Arrays.copyText(s));
            s1 = StringPool.toText(AppConstants.appendNumber(StateAccess.append(stringbuffer, decodeGame(getShorts(), toKeyInt(StringConstants.constKeyF()) ^ 0x1abe0f, toKeyInt(StateAccess.stateKeyF()) ^ 0x1ab249, toKeyInt(AppConstants.appKeyA()) ^ 0x1ac8dd)), j));
        }
        StringBuffer stringbuffer = new StringBuffer(Arrays.copyText(s1));
        // The decoded text appended here separates the minutes from the seconds.
        String s2 = StringPool.toText(StateAccess.append(stringbuffer, decodeGame(getShorts(), toKeyInt(Game.gameKeyA()) ^ 0x1aba0e, toKeyInt(AppConstants.appKeyB()) ^ 0x1ab662, toKeyInt(StateAccess.stateKeyC()) ^ 0xdb91)));
        if(k > 9) {
            return StringPool.toText(AppConstants.appendNumber(new StringBuffer(Arrays.copyText(s2)), k));
        } else {
            StringBuffer stringbuffer1 = new StringBuffer(Arrays.copyText(s2));
            return StringPool.toText(AppConstants.appendNumber(StateAccess.append(stringbuffer1, decodePool(getShorts(), toKeyInt(StringConstants.constKeyE()) ^ 0x1ac96a, toKeyInt(AppConstants.appKeyC()) ^ 0x1aaac7, toKeyInt(StringConstants.constKeyD()) ^ 0x1ab212)), k));
        }
    }
    
    /**
	 * Inserts a separator after every three digits, counted from the right.
	 * @param s number
	 * @return number with separators
	 */
	public static String addThousandsSeparators(String s) {
		String s1 = StringPool.emptyString();
		String s2 = StringPool.emptyString();
        // An empty input returns an empty result before charAt(0) is reached, so that call never
        // sees an empty string.
        if (StringConstants.equalsText(s, StringPool.emptyString())) {
            return s1;
        }
        String s3 = s;
        // A leading minus is taken off and kept in s2, so it is never counted as a digit or
        // followed by a separator. It is put back in front at the end.
        if (StringConstants.charAt(s, 0) == '-') {
            s2 = decodeArrays(getShorts(), toKeyInt(Game.gameKeyB()) ^ 0x1aab38, toKeyInt(StringConstants.constKeyB()) ^ 0x1abada, toKeyInt(StringPool.digitKey()) ^ 0x1ac3af);
            s3 = StringConstants.cut(s, 1);
        }
        // Walks from the last digit to the first and prepends each character, so digit groups are
        // counted from the right.
        int i = StringConstants.length(s3) - 1;
        while (i >= 0) {
        	// A separator goes after the digit whose position from the right is a nonzero multiple
        	// of 3. For example, "1234567" is split as 1, 234, 567, and "-1000" keeps its minus in
        	// front of 1 and 000.
        	if ((StringConstants.length(s3) - 1 - i) % 3 == 0 && StringConstants.length(s3) - 1 - i > 0) {
        		s1 = StringPool.toText(StateAccess.append(StateAccess.append(new StringBuffer(AppConstants.charToString(
        				StringConstants.charAt(s3, i))), decodeState(getShorts(), toKeyInt(StringPool.poolKey()) ^ 0xdc6c, toKeyInt(StringConstants.constKeyG()) ^ 0x1abe26, toKeyInt(AppConstants.appKeyE()) ^ 0x1abb6e)), s1));
        	} else {
        		s1 = StringPool.toText(StateAccess.append(new StringBuffer(AppConstants.charToString(StringConstants.charAt(s3, i))), s1));
        	}
            i--;
        }
        StringBuffer stringbuffer = new StringBuffer(Arrays.copyText(s2));
        s2 = StringPool.toText(StateAccess.append(stringbuffer, s1));
        return s2;
    }
	
	/**
	 * @param s search here
	 * @param s1 search
	 * @param s2 as replacement
	 * @return s with every s1 replaced by s2
	 */
	public static String replaceAll(String s, String s1, String s2) {
        StringBuffer stringbuffer = new StringBuffer();
        do {
            // Matches are replaced left to right and never overlap. The text is cut just past each
            // match, so an inserted s2 is never searched again.
            int i = StringConstants.indexOf(s, s1);
            if (i == -1) {
                break;
            }
            String s3 = Game.substring(s, 0, i);
            StateAccess.append(stringbuffer, StringPool.toText(StateAccess.append(new StringBuffer(Arrays.copyText(s3)), s2)));
            s = StringConstants.cut(s, i + StringConstants.length(s1));
        } while (true);
        // Whatever follows the last match, or the whole text when nothing matched, is kept
        // unchanged.
        StateAccess.append(stringbuffer, s);
        return StringPool.toText(stringbuffer);
    }
	
	/**
	 * Asks the platform to open the url, then ends the MIDlet.
	 * @param s url
	 */
	public static void openUrlAndExit(String s) {
        // The finally block ends the MIDlet even when the platform request throws. An exception
        // from the request is only logged.
        try {
        	Exception exception = null;
        	try {
        		// The boolean result of the request is not used, so the MIDlet is ended whether or
        		// not the platform asked for it to close first.
        		platformRequest(Arrays.getMidlet(), s);
        	} catch (Exception _ex) {
        		exception = _ex;
        	}
        	if(exception != null) {
        		StringPool.printError(exception);
        	}
        } finally {
        	destroyMidlet(Arrays.getMidlet());
        }
    }
	
	/**
	 * @param s recipient
	 * @param i code appended to the message text
	 */
	public static void sendSms(String s, short i) {
        // The number i is appended right after the decoded message text. The two buttons differ
        // only in their ids.
        Game.sendMessage(s, StringPool.toText(AppConstants.appendNumber(new StringBuffer(decodePool(getShorts(), toKeyInt(StringConstants.constKeyH()) ^ 0x1ac92e, toKeyInt(StateAccess.stateKeyE()) ^ 0x1aba20, toKeyInt(StateAccess.stateKeyD()) ^ 0x1ac3bb)), i)), new Button(StringPool.emptyString(), AppConstants.buttonLabel(), 88827, null), new Button(StringPool.emptyString(), AppConstants.buttonLabel(), 88828, null));
    }

    public static byte[] readRecordBytes(Packet record) {
        byte[] abyte0 = (byte[])null;
        byte[] abyte1 = abyte0;
        try {
            // The array size comes from a length read from one input opened on the record. The
            // bytes are then read from a second input opened on the same record.
            abyte1 = new byte[StringConstants.readLength(StateAccess.openInput(record))];
            Game.readFully(StateAccess.openInput(record), abyte1);
        } catch (NullPointerException _ex) {
            StringPool.printError(_ex);
            return null;
        } catch(RuntimeException _ex) {
            StringPool.printError(_ex);
            return null;
        } catch(Exception _ex) {
            StringPool.printError(_ex);
            return null;
        }
        return abyte1;
    }

    public static byte[] readStreamBytes(DataInputStream dis) {
        byte[] abyte0 = (byte[])null;
        byte[] abyte1 = abyte0;
        try {
            abyte1 = new byte[StringConstants.readLength(dis)];
            Game.readFully(dis, abyte1);
        } catch (NullPointerException _ex) {
            StringPool.printError(_ex);
            return null;
        } catch(RuntimeException _ex) {
            StringPool.printError(_ex);
            return null;
        } catch(Exception _ex) {
            StringPool.printError(_ex);
            return null;
        }
        return abyte1;
    }

    /**
     * @param s text to split
     * @param s1 separator
     * @return the parts between the separators
     */
    public static String[] split(String s, String s1) {
        ItemList list = new ItemList();
        int i = StringConstants.indexOf(s, s1);
        // The separator is searched for again in the shortened text, so parts come out in order
        // and none overlap.
        while (i >= 0) {
            Game.addItem(list, Game.substring(s, 0, i));
            s = StringConstants.cut(s, i + StringConstants.length(s1));
            i = StringConstants.indexOf(s, s1);
        }
        // The text after the last separator is always added, even when it is empty. For example,
        // "a,,b" gives three parts ("a", "", "b"), "a," gives two, and text with no separator
        // gives one.
        Game.addItem(list, s);
        String[] parts = new String[StringConstants.itemCount(list)];
        // The list always holds at least one item here, so this check is always true.
        if (StringConstants.itemCount(list) > 0) {
            for (int i1 = 0; i1 < StringConstants.itemCount(list); i1++) {
                parts[i1] = (String) Arrays.itemAt(list, i1);
            }
        }
        return parts;
    }

    public static byte[] readRecordData(Packet packet) {
        byte[] abyte0 = (byte[])null;
        byte[] abyte1 = abyte0;
        try {
            // Same pattern as readRecordBytes: the length is read first, then the bytes come from
            // a second input opened on the packet.
            abyte1 = new byte[StringConstants.readLength(StateAccess.openInput(packet))];
            Game.readFully(StateAccess.openInput(packet), abyte1);
        } catch(NullPointerException _ex) {
            StringPool.printError(_ex);
            return null;
        } catch(RuntimeException _ex) {
            StringPool.printError(_ex);
            return null;
        } catch(Exception _ex) {
            StringPool.printError(_ex);
            return null;
        }
        return abyte1;
    }
    
    /**
     * Decodes a text from the table when the guard allows it.
     * @return decoded text, or null
     */
	public static String decodePool(Object data, int key1, int key2, int key3) { return Game.checkCount() > 0 ? StringPool.fromShorts((short [])data,key1,key2,key3) : null; }
	/**
     * Decodes a text from the table when the guard allows it.
     * @return decoded text, or null
     */
	public static String decodeGame(Object data, int key1, int key2, int key3) { return StringConstants.checkSign() >= 0 ? Game.shortsToString((short [])data,key1,key2,key3) : null; }
	/**
     * Decodes a text from the table when the guard allows it.
     * @return decoded text, or null
     */
	public static String decodeConstants(Object data, int key1, int key2, int key3) { return Arrays.checkSize() >= 0 ? StringConstants.shortsToStringC((short [])data,key1,key2,key3) : null; }
	/**
     * @param str object to derive a key from
     * @return key value, or 0 when the guard fails
     */
	public static int toKeyInt(Object str) { return Game.checkCount() > 0 ? Arrays.hashOf(str) : 0; }
	/**
     * @param s MIDlet to end
     */
	public static void destroyMidlet(Object s) { if (StringConstants.checkSign() >= 0) { ((MIDlet)s).notifyDestroyed(); } }
	/**
     * Decodes a text from the table when the guard allows it.
     * @return decoded text, or null
     */
	public static String decodeState(Object data, int key1, int key2, int key3) {
        // Returns null instead of decoding when the state check is not positive. Appending that
        // result then adds whatever StringBuffer makes of null.
        return StateAccess.checkState() > 0  ? StateAccess.decodeShorts((short [])data,key1,key2,key3) : null;
    }
	/**
     * @param s MIDlet
     * @param s1 url
     * @return result of the platform request, or false when the guard fails
     */
	public static boolean platformRequest(Object s, Object s1) { return Game.checkCount() > 0 ? ((MIDlet)s).platformRequest((String)s1) : false; }
	/**
     * Decodes a text from the table when the guard allows it.
     * @return decoded text, or null
     */
    public static String decodeArrays(Object data, int key1, int key2, int key3) { return  StateAccess.checkState() > 0 ? Arrays.shortsToStringD((short [])data, key1, key2, key3) : null; }
    /**
     * @return the encoded text table, or null when the guard fails
     */
    public static short[] getShorts() { return StateAccess.checkState() >= 0 ? textData : null; }
    /**
     * @return the shared random generator, or null when the guard fails
     */
    public static Random getRandom() { return StateAccess.checkState() >= 0 ? random : null; }
    
    /**
     * Releases the random generator and the text table.
     */
	public static void clears() {
        // After this call, getShorts and getRandom return null until initData runs again, so
        // randomInt and every decode call pass null on.
        StringUtils.random = null;
        StringUtils.textData = null;
	}
	
	static {
		// The class is registered before the table and the random generator are built, and both
		// are ready before any static method can run.
		Static.regClass(101);
		initData();
	}
}
