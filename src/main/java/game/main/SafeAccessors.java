package game.main;

import app.main.GameMidlet;
import game.ArchiveWriter;
import game.Button;
import game.GameScreen;
import game.Item2;
import game.ItemList;
import game.MathUtil;
import game.MenuLabel;
import game.TextUtil;
import game4.Handshake;
import game4.ImageBank;
import game4.MenuScreen3;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Accessor host of tree T4 that the built T4 copies (127 PacketWriter, 63 MenuScreen3, 11 moda,
 * 77 Handshake, 120 SessionTicker, 68 Preferences, 103 ImageBank) call: each member reads a field or
 * makes a call only while its gate holds, and otherwise returns 0, false or null, or does nothing.
 * Key getters and table decoders return the empty string.
 */
public final class SafeAccessors {
    public static int accessState() {
        return 1;
    }

    public static void activateItem(Object o) { if (guardValue() > 0) ((Item2) o).drawSelf(); }

    public static void addItem(Object o, Object o1) { if (guardValue() > 0) ((ItemList) o).addElement(o1); }

    public static void closeStream(Object o) throws IOException { if (guardValue() > 0) ((ByteArrayInputStream) o).close(); }

    public static String concatCheck(String s) { return (guardValue() > 0) ? MenuLabel.decodeString(s) : null; }

    public static String confirmFirstLengthSeed() { return ""; }

    public static String confirmSaveHintLengthSeed() { return ""; }

    public static String confirmSecondLengthSeed() { return ""; }

    public static String confirmSecondOffsetSeed() { return ""; }

    public static String confirmThirdKeySeed() { return ""; }

    public static String currentHint() { return (guardValue() > 0) ? MenuScreen3.hintText : null; }

    public static Object currentState() { return (guardValue() > 0) ? game3.main.GameScreen.instance : null; }

    public static long currentTimeMillis() { return (guardValue() > 0) ? System.currentTimeMillis() : 0L; }

    public static String decode(short[] s, int i, int i1, int i2) { return ""; }

    public static byte[] decodeBytes(String s) { return (guardValue() > 0) ? MenuLabel.readBytes(s) : null; }

    public static String decodeRange(short[] s, int i, int i1, int i2) { return ""; }

    public static String decodeSlice(short[] s, int i, int i1, int i2) { return ""; }

    public static String delimiterEnd() { return ""; }

    public static String delimiterSeed() { return ""; }

    public static String doneSuffixLength() { return ""; }

    public static String fieldSeparatorStart() { return ""; }

    public static void finishStream(Object o) throws IOException { if (guardValue() > 0) ((ByteArrayOutputStream) o).close(); }

    public static String firstModeLengthSeed() { return ""; }

    public static String firstModeOffsetSeed() { return ""; }

    public static int flagState() {
        return 1;
    }

    public static String fourthModeOffsetSeed() { return ""; }

    public static Object frame() { return (guardValue() > 0) ? game3.main.GameScreen.instance : null; }

    public static String getAltCode() { return ""; }

    public static ArchiveWriter getClock() { return (guardValue() > 0) ? GameScreen.hero : null; }

    public static long getDelay() { return (guardValue() > 0) ? GameScreen.pauseTime : 0L; }

    public static String getKeyA() { return ""; }

    public static String getKeyF() { return ""; }

    public static String getKeyG() { return ""; }

    public static int getLimit() { return (guardValue() > 0) ? GameScreen.turn : 0; }

    public static int getRemaining(Object o) { return (guardValue() > 0) ? ((Handshake) o).lastIndex : 0; }

    public static ArchiveWriter getTarget() { return (guardValue() > 0) ? GameScreen.target : null; }

    public static int guardEncoded() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String helpLabel() { return (guardValue() > 0) ? "" : null; }

    public static boolean[] keyStates() { return (guardValue() > 0) ? game3.main.GameScreen.keysPressed : null; }

    public static Button[] kinds() { return (guardValue() > 0) ? GameScreen.attributeKinds : null; }

    public static String limitTextKey() { return ""; }

    public static String limitTextLength() { return ""; }

    public static void markDone() { if (guardValue() > 0) GameScreen.ready = false; }

    public static String modeLabelKeySeed() { return ""; }

    public static String modeLabelOffsetSeed() { return ""; }

    public static String nextSuffixOffset() { return ""; }

    public static long now() { return (guardValue() > 0) ? System.currentTimeMillis() : 0L; }

    public static String okLabel() { return (guardValue() > 0) ? "" : null; }

    public static ItemList pendingTargets() { return (guardValue() > 0) ? GameScreen.targetsA : null; }

    public static long randomLong() { return (guardValue() > 0) ? MathUtil.randomGuard().nextLong() : 0L; }

    public static String randomPart(int i) { return (guardValue() > 0) ? String.valueOf(i) : null; }

    public static int regionCode() { return (guardValue() > 0) ? GameMidlet.flag : 0; }

    public static String registeredOffsetSeed() { return ""; }

    public static String resultOf(Object o) { return (guardValue() > 0) ? ((ImageBank) o).result : null; }

    public static String secondExtraModeLengthSeed() { return ""; }

    public static void setReady(boolean b) { if (guardValue() > 0) GameScreen.enabled = b; }

    public static String settingDefaultKeySeed() { return ""; }

    public static String[] split(String s, String s1) { return (guardValue() > 0) ? TextUtil.splitString(s, s1) : null; }

    public static String startFirstOffsetSeed() { return ""; }

    public static String startSuffixKey() { return ""; }

    public static String startSuffixLength() { return ""; }

    public static String startSuffixOffset() { return ""; }

    public static String stringOffset() { return ""; }

    public static String substring(String s, int i, int i1) { return (guardValue() > 0) ? s.substring(i, i1) : null; }

    public static ArchiveWriter targets() { return (guardValue() > 0) ? GameScreen.hero : null; }

    public static String titlePrefixOffsetSeed() { return ""; }

    public static String typeFiveFieldSeed() { return ""; }

    public static String typeFiveMiddleSeed() { return ""; }

    public static String typeFiveSuffixEnd() { return ""; }

    public static String typeFourFieldEnd() { return ""; }

    public static String typeOneFieldEnd() { return ""; }

    public static String typeOneJoinSeed() { return ""; }

    public static String typeOneMiddleEnd() { return ""; }

    public static String typeThreeFieldEnd() { return ""; }

    public static String typeThreeJoinSeed() { return ""; }

    public static String typeThreeSuffixSeed() { return ""; }

    public static String typeTwoFieldEnd() { return ""; }

    public static String typeTwoFieldSeed() { return ""; }

    public static String typeTwoJoinStart() { return ""; }

    public static String typeTwoMiddleEnd() { return ""; }

    public static String typeTwoSuffixEnd() { return ""; }

    public static String typeTwoSuffixSeed() { return ""; }

    public static String typeZeroJoinSeed() { return ""; }

    public static String typeZeroMiddleStart() { return ""; }

    public static String typeZeroPrefixStart() { return ""; }

    public static String typeZeroSuffixSeed() { return ""; }

    public static long userId() { return (guardValue() > 0) ? GameScreen.userId : 0L; }

    public static String wrapText(Object o) { return (guardValue() > 0) ? String.valueOf(o) : null; }

    public static Object writeContext() { return (guardValue() > 0) ? game3.main.GameScreen.instance : null; }

    public static void writeString(Object o, String s) throws IOException { if (guardValue() > 0) ((DataOutputStream) o).writeUTF(s); }

    public static void writeUtf(Object o, String s) throws IOException { if (guardValue() > 0) ((DataOutputStream) o).writeUTF(s); }
}
