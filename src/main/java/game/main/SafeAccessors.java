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
    /**
     * Returns the constant 1, the same passing value as guardValue, so a caller testing it with ">
     * 0" always passes.
     */
    public static int accessState() {
        return 1;
    }

    /**
     * While the gate is open the cast runs on every call. A null argument throws
     * NullPointerException and a wrong type throws ClassCastException, and the same holds for
     * every Object-taking member below.
     */
    public static void activateItem(Object o) { if (guardValue() > 0) ((Item2) o).drawSelf(); }

    public static void addItem(Object o, Object o1) { if (guardValue() > 0) ((ItemList) o).addElement(o1); }

    /**
     * Closing a byte-array stream leaves its contents in place.
     */
    public static void closeStream(Object o) throws IOException { if (guardValue() > 0) ((ByteArrayInputStream) o).close(); }

    /**
     * Returns null rather than decoded text when the gate fails.
     */
    public static String concatCheck(String s) { return (guardValue() > 0) ? MenuLabel.decodeString(s) : null; }

    /**
     * Returns the empty string unconditionally. This and the other ungated seed and key getters
     * ignore the gate, so they never return null.
     */
    public static String confirmFirstLengthSeed() { return ""; }

    public static String confirmSaveHintLengthSeed() { return ""; }

    public static String confirmSecondLengthSeed() { return ""; }

    public static String confirmSecondOffsetSeed() { return ""; }

    public static String confirmThirdKeySeed() { return ""; }

    public static String currentHint() { return (guardValue() > 0) ? MenuScreen3.hintText : null; }

    /**
     * currentState, frame and writeContext all return the same game3 screen instance, not the
     * game.GameScreen class read elsewhere here.
     */
    public static Object currentState() { return (guardValue() > 0) ? game3.main.GameScreen.instance : null; }

    /**
     * Identical to now(). Both fall back to 0 when the gate fails, which reads as the epoch rather
     * than the current time.
     */
    public static long currentTimeMillis() { return (guardValue() > 0) ? System.currentTimeMillis() : 0L; }

    /**
     * The array and the three indices are ignored. The result is always empty, and a null array
     * does not throw.
     */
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

    /**
     * Same field as targets(): both return GameScreen.hero.
     */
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

    /**
     * Master gate of the first section. Every member that tests "guardValue() > 0" takes its live
     * branch only while this returns a positive value. Returning 0 or less turns reads into 0,
     * false or null and calls into no-ops, while the ungated getters keep returning the empty
     * string.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Returns the empty string while the gate is open and null when it is closed. A caller that
     * concatenates the result then gets the text "null".
     */
    public static String helpLabel() { return (guardValue() > 0) ? "" : null; }

    public static boolean[] keyStates() { return (guardValue() > 0) ? game3.main.GameScreen.keysPressed : null; }

    public static Button[] kinds() { return (guardValue() > 0) ? GameScreen.attributeKinds : null; }

    public static String limitTextKey() { return ""; }

    public static String limitTextLength() { return ""; }

    /**
     * Clears GameScreen.ready and never sets it back to true.
     */
    public static void markDone() { if (guardValue() > 0) GameScreen.ready = false; }

    public static String modeLabelKeySeed() { return ""; }

    public static String modeLabelOffsetSeed() { return ""; }

    public static String nextSuffixOffset() { return ""; }

    public static long now() { return (guardValue() > 0) ? System.currentTimeMillis() : 0L; }

    public static String okLabel() { return (guardValue() > 0) ? "" : null; }

    public static ItemList pendingTargets() { return (guardValue() > 0) ? GameScreen.targetsA : null; }

    public static long randomLong() { return (guardValue() > 0) ? MathUtil.randomGuard().nextLong() : 0L; }

    /**
     * Decimal text of the int, e.g. randomPart(-42) returns "-42".
     */
    public static String randomPart(int i) { return (guardValue() > 0) ? String.valueOf(i) : null; }

    public static int regionCode() { return (guardValue() > 0) ? GameMidlet.serverType : 0; }

    public static String registeredOffsetSeed() { return ""; }

    public static String resultOf(Object o) { return (guardValue() > 0) ? ((ImageBank) o).result : null; }

    public static String secondExtraModeLengthSeed() { return ""; }

    /**
     * Writes GameScreen.enabled, not the GameScreen.ready that markDone clears.
     */
    public static void setReady(boolean b) { if (guardValue() > 0) GameScreen.enabled = b; }

    public static String settingDefaultKeySeed() { return ""; }

    public static String[] split(String s, String s1) { return (guardValue() > 0) ? TextUtil.splitString(s, s1) : null; }

    public static String startFirstOffsetSeed() { return ""; }

    public static String startSuffixKey() { return ""; }

    public static String startSuffixLength() { return ""; }

    public static String startSuffixOffset() { return ""; }

    public static String stringOffset() { return ""; }

    /**
     * Throws StringIndexOutOfBoundsException unless 0 <= i <= i1 <= s.length(). For example,
     * substring("abcde", 1, 3) returns "bc".
     */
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

    /**
     * String.valueOf does not throw on null: wrapText(null) returns the text "null".
     */
    public static String wrapText(Object o) { return (guardValue() > 0) ? String.valueOf(o) : null; }

    public static Object writeContext() { return (guardValue() > 0) ? game3.main.GameScreen.instance : null; }

    /**
     * Same write as writeUtf. writeUTF emits a two-byte length followed by modified UTF-8, and
     * throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
     */
    public static void writeString(Object o, String s) throws IOException { if (guardValue() > 0) ((DataOutputStream) o).writeUTF(s); }

    public static void writeUtf(Object o, String s) throws IOException { if (guardValue() > 0) ((DataOutputStream) o).writeUTF(s); }

    // ----- members the built copy of class 41 (game4.MenuScreen2) calls; its own gate first -----

    public static int getGuardA() {
        // Separate gate for the MenuScreen2 section. Members below test only this gate, so
        // changing guardValue leaves them live, and changing this leaves the first section alone.
        return 1;
    }

    public static void addEntry(Object o, Object o1) {
        if (getGuardA() > 0)
            ((game.ItemList) o).addElement(o1);
    }

    public static String decodeData(short[] s, int i, int i1, int i2) {
        // The arguments are ignored. Returns the empty string while the gate is open and null when
        // it is closed.
        return (getGuardA() > 0) ? "" : null;
    }

    public static String getBlankText() {
        return (getGuardA() > 0) ? "" : null;
    }

    public static int getBoundsW(Object o) {
        return (getGuardA() > 0) ? ((game5.MultiTapTextField) o).width : 0;
    }

    public static int getBoundsX(Object o) {
        return (getGuardA() > 0) ? ((game5.MultiTapTextField) o).x : 0;
    }

    public static game.Listener getCodeTarget() {
        // Same instance as currentState(), returned under the game.Listener type.
        return (getGuardA() > 0) ? game3.main.GameScreen.instance : null;
    }

    public static game5.MultiTapTextField getCurrentTarget(Object o) {
        return (getGuardA() > 0) ? ((game.Panel) o).body : null;
    }

    public static game.Item2 getDefaultEvent(Object o) {
        return (getGuardA() > 0) ? ((game5.MultiTapTextField) o).ticker : null;
    }

    public static boolean[] getKeysArray() {
        return (getGuardA() > 0) ? game3.main.GameScreen.keysPressed : null;
    }

    public static game.ListMenu getListMenu() {
        return (getGuardA() > 0) ? game3.main.GameScreen.messageBox : null;
    }

    public static String getMsgTargetB() {
        return (getGuardA() > 0) ? "" : null;
    }

    public static String getNoticeC() {
        return (getGuardA() > 0) ? "" : null;
    }

    public static String getNoticeTextA(Object o, Object o1, Object o2) {
        // Each argument is cast to String, so any other type throws ClassCastException. Nulls pass
        // the cast and reach replaceAll as they are.
        return (getGuardA() > 0) ? game.TextUtil.replaceAll((String) o, (String) o1, (String) o2) : null;
    }

    public static String getSeedD() {
        return (getGuardA() > 0) ? MenuScreen3.subtitleText : null;
    }

    public static String getSeedJ() {
        return (getGuardA() > 0) ? "" : null;
    }

    public static String getSeedN() {
        return (getGuardA() > 0) ? "" : null;
    }

    public static game.Panel getTargetKey() {
        return (getGuardA() > 0) ? game3.main.GameScreen.gameBoard : null;
    }

    public static boolean isLetterChar(char c) {
        // Short-circuit: with the gate closed, isAlphanumeric is never called and the result is
        // false.
        return (getGuardA() > 0) && game5.MultiTapTextField.isAlphanumeric(c);
    }

    public static int nextCode() {
        // Returns 0 when the gate fails, which is also a value the generator can produce.
        return (getGuardA() > 0) ? game.MathUtil.randomGuard().nextInt() : 0;
    }

    public static long nextRandom() {
        return (getGuardA() > 0) ? game.MathUtil.randomGuard().nextLong() : 0L;
    }

    public static String readText(Object o) {
        return (getGuardA() > 0) ? game.MenuLabel.decodeString((String) o) : null;
    }

    public static void setBase(boolean b) {
        if (getGuardA() > 0)
            game.GameScreen.enabled = b;
    }

    public static void showDialogB(Object o, Object o1, Object o2, Object o3) {
        // The three strings are written in the order o1, o2, o3.
        if (getGuardA() > 0)
            ((game4.PacketWriter) o).writeTriple((String) o1, (String) o2, (String) o3);
    }

    public static void showNoticeC(Object o, Object o1) {
        if (getGuardA() > 0)
            ((game4.PacketWriter) o).writeString((String) o1);
    }

    // key getters of game4.MenuScreen2
    public static String getKeyAA() { return (getGuardA() > 0) ? "" : null; }
    /**
     * Unlike getKeyA, getKeyF and getKeyG in the first section, this and its neighbours are gated
     * and return null once getGuardA drops to 0.
     */
    public static String getKeyAB() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyAC() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyAD() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyAE() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyAF() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyAG() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyB() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyC() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyD() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyE() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyH() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyI() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyJ() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyK() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyL() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyM() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyN() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyO() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyP() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyQ() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyR() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyS() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyT() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyU() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyV() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyW() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyX() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyY() { return (getGuardA() > 0) ? "" : null; }
    public static String getKeyZ() { return (getGuardA() > 0) ? "" : null; }
}
