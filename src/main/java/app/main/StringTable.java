/*
 * Routes calls from the rest of the program to fields, methods and library calls of other classes,
 * each behind a sign test on an integer check. Most members call one check
 * (SafeAccessors.levelCheck, Platform.platformCheck, Buffers.bufferCheck, Accessors.accessorCheck,
 * Holders.holderCheck, the local seedCheck or tableCheck) and compare it with zero. They then
 * either forward to a cast argument or to static state, or return a fixed fallback of null, 0,
 * false or the NUL character; void members just skip the call. Casts and calls happen only on the
 * forwarding branch, so argument types and nulls matter only when the gate opens. Besides the
 * enabled flag, the class keeps no state of its own, and the static initializer registers it
 * before any member runs. Two decoders, decodeString and decodeShorts, rebuild strings from
 * encoded input, and decodeString derives its alphabet and XOR key anew on every call.
 */
package app.main;

import game.Static;
import game.SafeAccessors;
import game.Buffers;
import game.Platform;
import game.Layer;
import game.FrameData;
import game.Frame;
import game.Header;
import game.Animation;
import game.Element;
import game.Template;
import game.Pair;
import game.Cursor;
import game.Rank;
import game4.ImageBank;
import game.NamedRange;
import game.Item2;
import game.Cursor3;
import game.Rect;
import game.Selector;
import game.EnabledFlag;
import game.ChatMessage;
import game.Layout;
import game.Item3;
import game.Cursor2;
import game.Attribute;
import game.Button;
import game.Record;
import game.RecordStore2;
import game.ScrollState;
import game.Caption;
import game.Unit;
import game.BwRecord;
import game.Config;
import game.UiPainter;
import game.Point;
import game.Tag;
import game.Sprite4;
import game.Cell;
import game.Message2;
import game.CellList;
import game.Group2;
import game.Dialogue;
import game.Slot;
import game.Marker;
import game.Quest;
import game.SessionHandler;
import game.Settings;
import game.Packet;
import game4.PacketWriter;
import game.ArchiveWriter;
import game.TextWriter;
import game.HudPanel;
import game.BaseScreen;
import game.GameScreen;
import game.ItemList;
import game.ChatManager;
import game.StateMachine;
import game.BoardPanel;
import game4.MenuScreen3;
import game3.Card2;
import game.GameCanvas;
import game.MathUtil;
import game.DrawUtil;
import game.SpriteConstants;
import game3.AppSettings;
import game.ListMenu;
import game.TextUtil;
import game.MenuLabel;
import game.Connection2;
import game5.MultiTapTextField;
import game.Font;
import game.ScaledGraphics;
import game.AbstractTask;
import game.GameScreen;
import game.Label;
import game.OverlayRenderer;
import game4.moda;
import game.BaseHandler;
import game.Info;
import game.Point2;
import game.DataRecord;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Random;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Every value a member returns is read at call time from another class's static field, an instance
 * field of the argument, or a library call. Two calls can therefore give different results if that
 * source changed in between, and a returned array is the live reference held by the owning class.
 */
public class StringTable {
    public static boolean enabled = true;

    static {
        // A static initializer runs once, on first active use of the class and before any static
        // method body executes, so this registration call precedes every gate evaluation in the
        // file. The argument is passed through unchanged.
        Static.regClass(118);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Gated on levelCheck() <= 0, the opposite direction from most helpers here; the cast to MultiTapTextField is
     * only reached when the gate passes.
     */
    public static boolean isFocused(Object o) {
        return (SafeAccessors.levelCheck() <= 0) && ((MultiTapTextField) o).editable;
    }

    public static String getBufferText(Object o) {
        // The test is <= 0, so a platformCheck() of exactly 0 already yields null; only a strictly
        // positive value reads ImageBank.separator. The cast sits on that branch alone, so a
        // wrong-typed argument throws ClassCastException only when the gate is open.
        return (Platform.platformCheck() <= 0) ? null : ((ImageBank) o).separator;
    }

    public static boolean endsWithText(Object o, Object o1) {
        // Returns false whenever seedCheck() is zero or negative, and && short-circuits, so
        // neither argument is cast then. When it is open, both must be Strings; String.endsWith
        // treats an empty suffix as a match, so a call with "abc" and "" is true.
        return (seedCheck() > 0) && ((String) o).endsWith((String) o1);
    }

    public static String getText01() {
        // This getTextNN member returns its fixed literal when levelCheck() is zero or negative
        // and null when it is positive. Each getTextNN pairs its own check with its own
        // comparison, so the same check value can open one and close another.
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e0\u06e5\u06e5";
    }

    public static Item3[] getItemsA() {
        // Uses < 0, so a bufferCheck() of 0 still returns GameScreen.itemSlots. The array itself
        // comes back, not a copy, so a caller that writes into a slot changes the table that
        // GameScreen holds.
        return (Buffers.bufferCheck() < 0) ? null : GameScreen.itemSlots;
    }

    public static String getText02() {
        return (seedCheck() <= 0) ? null : "\u06e5\u06e3\u06e8";
    }

    public static String getText03() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e3\u06e0\u06e4";
    }

    public static int getCountAk() {
        // The fallback 0 cannot be told apart from a real ArchiveWriter.turnCount of 0, so a
        // caller cannot use the result to detect a closed gate.
        return (seedCheck() <= 0) ? 0 : ArchiveWriter.turnCount;
    }

    public static String getText04() {
        return (seedCheck() <= 0) ? null : "\u06e4\u06e3\u06df";
    }

    public static String getText05() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e0\u06df\u06e2";
    }

    public static String getBwName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.helpText;
    }

    public static String getText06() {
        return (seedCheck() < 0) ? null : "\u06df\u06e0\u06e0";
    }

    /**
     * Returns the array reference held by the DataRecord instance, not a copy; changes through it are seen
     * by the owner.
     */
    public static byte[][] getRawFrames(Object o) {
        return (Holders.holderCheck() <= 0) ? null : ((DataRecord) o).chunks;
    }

    public static String getText07() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e3\u06e2\u06e5";
    }

    public static String getText08() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e6\u06e8\u06e6";
    }

    public static void drawPieceAt(Object o, Object o1, int i, int i1, int i2, int i3) {
        // Forwards the four int arguments in the same order to ScrollState.drawAt, with the
        // graphics cast from the second argument. With platformCheck() negative nothing is drawn
        // and neither argument is cast; drawHighlight makes the same call under tableCheck.
        if (Platform.platformCheck() >= 0)
            ((ScrollState) o).drawAt((ScaledGraphics) o1, i, i1, i2, i3);
    }

    public static int getModaLimit(Object o) {
        return (Buffers.bufferCheck() <= 0) ? 0 : ((moda) o).count;
    }

    public static String getText09() {
        return (Holders.holderCheck() < 0) ? null : "\u06e1\u06e8\u06e5";
    }

    public static String getText10() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e4\u06e0\u06e4";
    }

    public static void stopTimers() {
        // Its only effect is StateMachine.update(), made for a strictly positive seedCheck(); a
        // result of 0 skips it.
        if (seedCheck() > 0)
            StateMachine.update();
    }

    public static int getRowCount() {
        return (Platform.platformCheck() < 0) ? 0 : GameScreen.rowCount;
    }

    public static String getText11() {
        return (seedCheck() < 0) ? null : "\u06e1\u06e2\u06e7";
    }

    public static int getMobaState() {
        // Returns StateMachine.delay, or 0 when holderCheck() is zero or below.
        return (Holders.holderCheck() <= 0) ? 0 : StateMachine.delay;
    }

    public static String getText12() {
        return (seedCheck() < 0) ? null : "\u06e6\u06e8\u06e7";
    }

    public static String getClTitle() {
        return (Platform.platformCheck() <= 0) ? null : Point2.loadingText;
    }

    public static String getBpTitle() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.confirmText;
    }

    public static void stopBitmap(Object o, int i) {
        if (seedCheck() > 0)
            ((ScrollState) o).centerOn(i);
    }

    public static Image getImageH() {
        return (Holders.holderCheck() <= 0) ? null : GameScreen.backgroundImage;
    }

    public static short getClShortA(Object o) {
        return (Buffers.bufferCheck() < 0) ? 0 : ((Dialogue) o).slot;
    }

    public static byte[] toByteArrayOf(Object o) {
        // ByteArrayOutputStream.toByteArray returns a new array holding the bytes written so far,
        // so later writes to the stream do not appear in it. decodeString calls this once its hex
        // loop has finished and then XORs the copy in place.
        return (Platform.platformCheck() <= 0) ? null : ((ByteArrayOutputStream) o).toByteArray();
    }

    public static int getBField(Object o) {
        // Reads Button.size only when levelCheck() is strictly negative; a zero or positive result
        // gives 0.
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((Button) o).size;
    }

    public static int getCeBField(Object o) {
        return (Platform.platformCheck() < 0) ? 0 : ((Sprite4) o).y;
    }

    public static boolean getCwR2() {
        return (Accessors.accessorCheck() < 0) ? false : ArchiveWriter.autoBattle;
    }

    public static boolean isStringEmpty(Object o) {
        // The result is GameScreen.isCommand on the string, not a length test. A negative
        // platformCheck() gives false before the cast, so a non-String argument is then harmless.
        return (Platform.platformCheck() >= 0) && GameScreen.isCommand((String) o);
    }

    public static boolean getBufferFlagK2() {
        return (Platform.platformCheck() <= 0) ? false : GameScreen.messagesEnabled;
    }

    public static String getText13() {
        return (Platform.platformCheck() < 0) ? null : "\u06e4\u06e8\u06e7";
    }

    public static boolean getCwK() {
        return (Holders.holderCheck() >= 0) && ArchiveWriter.paused;
    }

    public static String[] getAj2Names() {
        return (SafeAccessors.levelCheck() > 0) ? null : Point2.menuItems;
    }

    public static int getCmEField(Object o) {
        return (Accessors.accessorCheck() <= 0) ? 0 : ((Slot) o).level;
    }

    public static void setTimeZoneOf(Object o, Object o1) {
        // Calendar.setTimeZone changes how later get() calls, such as the one in getCalendarField,
        // split the stored instant into fields. Set the zone before reading fields, or the values
        // reflect the previous zone. applyTimeZone makes the same call under tableCheck.
        if (seedCheck() >= 0)
            ((Calendar) o).setTimeZone((TimeZone) o1);
    }

    public static void initDcTables() {
        // Calls GameScreen.refresh() when levelCheck() is zero or negative, the reverse of the
        // members that need a strictly negative level.
        if (SafeAccessors.levelCheck() <= 0)
            GameScreen.refresh();
    }

    public static void releaseWriter(Object o) {
        // Opens only on a strictly negative levelCheck(); at 0 the writer is left untouched.
        if (SafeAccessors.levelCheck() < 0)
            ((PacketWriter) o).resetSenary();
    }

    public static String getText14() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e0\u06e0\u06e1";
    }

    public static int getBaValue(Object o) {
        // Calls Selector.currentValue(), so the value is computed by Selector on each call rather
        // than read from a field like the cursor in getBaA.
        return (seedCheck() <= 0) ? 0 : ((Selector) o).currentValue();
    }

    public static void flushWriter(Object o) {
        if (seedCheck() >= 0)
            ((PacketWriter) o).resetTertiary();
    }

    public static String getEfName() {
        return (SafeAccessors.levelCheck() >= 0) ? null : Point2.errorText;
    }

    public static String getDfName() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.waitText;
    }

    public static String getText15() {
        return (seedCheck() < 0) ? null : "\u06e8\u06e2\u06e1";
    }

    public static String getText16() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e2\u06e5\u06e5";
    }

    public static void markDone(Object o) {
        if (Accessors.accessorCheck() >= 0)
            ((Item2) o).dismiss();
    }

    public static String readUtfOf(Object o) throws IOException {
        // readUTF consumes a two-byte unsigned length and then that many bytes of modified UTF-8,
        // so a prefix of 5 takes 7 bytes in all. A truncated stream throws EOFException, which
        // propagates to the caller. With seedCheck() negative nothing is read and the stream
        // position stays put.
        return (seedCheck() < 0) ? null : ((DataInputStream) o).readUTF();
    }

    public static void writeShortTo(Object o, short s) {
        // Opens at bufferCheck() >= 0, while writeIntTo opens only above 0. With bufferCheck()
        // returning exactly 0, the short is written but the int is not, so calls in a sequence can
        // be dropped selectively.
        if (Buffers.bufferCheck() >= 0) {
            ((PacketWriter) o).writeShort(s);
        }
    }

    public static String getText17() {
        return (Platform.platformCheck() < 0) ? null : "\u06e2\u06e1\u06df";
    }

    public static int indexOfText(Object o, Object o1) {
        // String.indexOf gives -1 when the text is absent and 0 when it starts the string. The
        // closed-gate fallback is also 0, so with accessorCheck() at or below 0 the result looks
        // like a match at position 0.
        return (Accessors.accessorCheck() <= 0) ? 0 : ((String) o).indexOf((String) o1);
    }

    public static String getText18() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e3\u06e1\u06e4";
    }

    public static String getText19() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e3\u06e6\u06e0";
    }

    public static char charOf(Object o, int i) {
        // Returns the NUL character when the gate is closed. When it is open, charAt throws
        // StringIndexOutOfBoundsException for an index below 0 or at or past the length.
        // decodeString calls this with i + 1, so its input must have an even length.
        return (Accessors.accessorCheck() <= 0) ? '\0' : ((String) o).charAt(i);
    }

    public static String getCaName() {
        return (Holders.holderCheck() < 0) ? null : Point2.cancelText;
    }

    public static String[] getCjStrings(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? null : ((Group2) o).lines;
    }

    public static Item3[] getDcR4() {
        return (SafeAccessors.levelCheck() >= 0) ? null : GameScreen.bagItems;
    }

    public static String getText20() {
        return (Platform.platformCheck() < 0) ? null : "\u06e5\u06e3\u06e2";
    }

    public static void setFieldInt(Object o, int i) {
        // Strictly positive accessorCheck() needed; at 0 PacketWriter.updateNinth is skipped,
        // whereas flushWriterP, on the same check, still runs at 0.
        if (Accessors.accessorCheck() > 0) {
            ((PacketWriter) o).updateNinth(i);
        }
    }

    public static int getA1Of(Object o) {
        return (seedCheck() < 0) ? 0 : ((Item3) o).getSlotCount();
    }

    public static Point[] getCursorsA() {
        // Written with the full name game3.main.GameScreen because the simple name GameScreen in
        // this file resolves to the imported game.GameScreen; the two are separate classes with
        // separate static fields.
        return (Holders.holderCheck() <= 0) ? null : game3.main.GameScreen.trail;
    }

    public static short getCwP3(Object o) {
        return (Accessors.accessorCheck() < 0) ? 0 : ((ArchiveWriter) o).unitId;
    }

    public static Item3[] getDcD8() {
        return (Platform.platformCheck() <= 0) ? null : GameScreen.groundItems;
    }

    public static void callDyF() {
        if (Buffers.bufferCheck() >= 0) {
            AppSettings.spawnEvent();
        }
    }

    public static String getText21() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e7\u06e4\u06e0";
    }

    public static String getEmName() {
        return (seedCheck() < 0) ? null : Point2.emptyText;
    }

    public static String getText22() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e5\u06e2\u06e5";
    }

    public static String getText23() {
        return (Holders.holderCheck() < 0) ? null : "\u06df\u06e0\u06e1";
    }

    public static String getText24() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e1\u06e4\u06e5";
    }

    public static String getText25() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e1\u06e4\u06e0";
    }

    public static String getText26() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e5\u06e6\u06df";
    }

    public static void drawEoText(Object o) {
        // The empty then-branch means the call runs for any accessorCheck() of 0 or more. Its only
        // effect is Font.releaseImage() on the argument.
        if (Accessors.accessorCheck() < 0) {
        } else {
            ((Font) o).releaseImage();
        }
    }

    public static void setEmParams(Object o, Object o1) {
        if (seedCheck() < 0) {
        } else {
            ((MultiTapTextField) o).paint((ScaledGraphics) o1);
        }
    }

    public static int getBgValueAt(Object o, int i) {
        // Passes i straight to Item3.countType, so the range rules for i are Item3's; a
        // platformCheck() below 0 returns 0 without the cast.
        return (Platform.platformCheck() < 0) ? 0 : ((Item3) o).countType(i);
    }

    public static String getQName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.titleText;
    }

    public static int getEdE(Object o) {
        return (Platform.platformCheck() < 0) ? 0 : ((MenuLabel) o).offsetY;
    }

    public static int getCjB(Object o) {
        return (Platform.platformCheck() <= 0) ? 0 : ((Group2) o).value;
    }

    public static Font getFontMain() {
        // Returns the shared Font.FONT_HINT constant only when levelCheck() is strictly negative.
        // Other font getters, such as getFontK, use other checks, so one of them can return null
        // while another returns its font.
        return (SafeAccessors.levelCheck() >= 0) ? null : Font.FONT_HINT;
    }

    /**
     * Passes through MathUtil.cos's result, or 0 when the accessor check is negative.
     */
    public static int getEncodedDecimal(int i) {
        return (Accessors.accessorCheck() < 0) ? 0 : MathUtil.cos(i);
    }

    public static String getText27() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e3\u06e6\u06e7";
    }

    public static Font getFontK() {
        return (Holders.holderCheck() < 0) ? null : Font.FONT_TIMER;
    }

    public static String getDiName() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.okText;
    }

    public static ItemList getAiA4(Object o) {
        return (Holders.holderCheck() < 0) ? null : ((Element) o).tileList;
    }

    public static String getTName() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.backText;
    }

    public static String getText28() {
        return (seedCheck() <= 0) ? null : "\u06e0\u06e5\u06e6";
    }

    public static int readIntOf(Object o) throws IOException {
        // DataInputStream.readInt reads four bytes big-endian, so the bytes 00 00 01 02 give 258.
        // Fewer than four remaining bytes throw EOFException; a closed gate returns 0 and consumes
        // nothing.
        return (Accessors.accessorCheck() <= 0) ? 0 : ((DataInputStream) o).readInt();
    }

    public static String getText29() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e3\u06e2\u06df";
    }

    // Decodes a hex-encoded string and XORs its bytes with a generated key.
    public static String decodeString(String s) {
        int start = 0;
        // digits and key both start from SafeAccessors.keyText() and then grow separately over the
        // rounds. digits becomes the alphabet whose positions give each four-bit value, and key
        // supplies the bytes for the XOR below.
        String digits = SafeAccessors.keyText();
        String key = SafeAccessors.keyText();
        // Fifteen rounds, round 0 to 14. Each round appends SafeAccessors.keyPart(round) to digits
        // through a fresh StringBuffer and passes the result through concatKey. Neither string
        // reads the other, so the order of the two updates inside a round does not affect either.
        for (int round = 0; round < 15; round++) {
            digits = SafeAccessors.concatKey(Buffers.appendString(Buffers.appendString(new StringBuffer(), digits), SafeAccessors.keyPart(round)));
            // The number mixed into key is (int)(randomValue() * 10) ^ round. With accessorCheck()
            // non-negative the first term is 0 to 9; a draw of 0.73 at round 3 gives 7 ^ 3 = 4.
            // With accessorCheck() negative every draw is 0.0, so the number is just round. What
            // mixKey does with it is decided in Accessors.
            key = SafeAccessors.concatKey(Accessors.mixKey(Buffers.appendString(new StringBuffer(), key), (int) (randomValue() * 10) ^ round));
        }
        // The capacity of half the input length, one byte per two characters, is only a sizing
        // hint; ByteArrayOutputStream grows as needed. lengthOf returns 0 unless levelCheck() is
        // negative, and in that case the loop below makes no pass.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(lengthOf(s) / 2);
        // Steps two characters at a time, so the first of each pair is at an even index and the
        // second at i + 1.
        for (int i = 0; i < lengthOf(s); i += 2) {
            // The position of the first character in digits forms the high four bits and the
            // position of the second the low four. Positions 10 and 3 give (10 << 4) | 3 = 163,
            // which is handed to Buffers.writeToStream as an int.
            Buffers.writeToStream(stream, (SafeAccessors.indexOfChar(digits, charOf(s, i)) << 4) | SafeAccessors.indexOfChar(digits, charOf(s, i + 1)));
        }
        // From here on the bytes are worked on in this copy, so the stream's own buffer is never
        // changed by the XOR loop.
        byte data[] = toByteArrayOf(stream);
        int count = data.length;
        int keyLength = lengthOf(key);
        // count is fixed before the loop, so the number of XOR passes equals the number of decoded
        // bytes, one per input pair.
        for (int i = 0; i < count; i++) {
            // The key repeats: byte i uses key character i % keyLength, so with a 5-character key
            // byte 7 is combined with character 2. The XOR is done in int and the cast back to
            // byte keeps only its low eight bits.
            data[i] = (byte) (data[i] ^ charOf(key, i % keyLength));
        }
        for (int i = start; i < data.length; i = lengthOf(SafeAccessors.keyText()) + 1) {
        }

        // new String(byte[]) decodes with the platform's default character encoding, so bytes
        // above 127 can map to different characters on devices with different defaults.
        return new String(data);
    }

    public static Image getDigitImage5() {
        return (Buffers.bufferCheck() <= 0) ? null : GameScreen.iconImage;
    }

    public static short[] getAdShorts(Object o) {
        return (Holders.holderCheck() < 0) ? null : ((Frame) o).extraValues;
    }

    public static boolean containsType(int i) {
        return (seedCheck() > 0) && ArchiveWriter.isValidIndex(i);
    }

    public static Sprite4 findCe(Object o, Object o1) {
        return (SafeAccessors.levelCheck() > 0) ? null : ((ArchiveWriter) o).spriteFor((Group2) o1);
    }

    public static void stopEv() {
        if (seedCheck() > 0) {
            // Calls GameScreen.clearMessages() only for a strictly positive seedCheck();
            // initPlatformEv, which calls GameScreen.flushMessages(), opens on a different check.
            GameScreen.clearMessages();
        }
    }

    public static String getText30() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e6\u06e8\u06df";
    }

    public static String getText31() {
        return (Platform.platformCheck() < 0) ? null : "\u06e6\u06e7\u06e8";
    }

    public static void loadFromGameCanvas(Object o) {
        if (Accessors.accessorCheck() <= 0) {
        } else {
            game3.main.GameScreen.showModalNotice((String) o);
        }
    }

    public static String getText32() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e8\u06e4\u06e1";
    }

    public static int getAStage(Object o) {
        return (Holders.holderCheck() <= 0) ? 0 : ((Label) o).index;
    }

    public static ItemList getEqA3() {
        return (seedCheck() <= 0) ? null : GameScreen.tasks;
    }

    public static int getArA(Object o) {
        return (Holders.holderCheck() < 0) ? 0 : ((Rank) o).level;
    }

    public static int getCfA(Object o) {
        return (Accessors.accessorCheck() < 0) ? 0 : ((Cell) o).row;
    }

    public static String getText33() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e2\u06e8";
    }

    public static String[] getAnStrings() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.optionLabels;
    }

    public static String getAeName() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.exitText;
    }

    public static void markInput(Object o, int i) {
        // mark records the current position so that a later reset() on the stream can return to
        // it. i is the read-ahead limit, and reading more than i bytes before that reset may
        // invalidate the mark.
        if (seedCheck() >= 0)
            ((DataInputStream) o).mark(i);
    }

    public static void registerEd(Object o, Object o1) {
        if (Holders.holderCheck() < 0) {
        } else {
            MenuLabel.writeString((String) o, (String) o1);
        }
    }

    public static String getText34() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e5\u06e1\u06e0";
    }

    public static String toLowerText(Object o) {
        return (Platform.platformCheck() <= 0) ? null : ((String) o).toLowerCase();
    }

    public static void resetWriterAt(Object o, int i) {
        if (Buffers.bufferCheck() < 0) {
        } else {
            ((PacketWriter) o).updateSeventh(i);
        }
    }

    public static double randomValue() {
        // Math.random() draws from [0.0, 1.0) and never reaches 1.0, which keeps decodeString's
        // (int)(x * 10) within 0 to 9. A negative accessorCheck() pins the result at 0.0;
        // nextFloat makes the same draw under tableCheck.
        return (Accessors.accessorCheck() < 0) ? 0.0D : Math.random();
    }

    public static void showGameIntro() {
        if (Platform.platformCheck() > 0)
            GameScreen.update();
    }

    public static Object nextElementOf(Object o) {
        // Each call advances the enumeration by one. Calling it after the last element throws
        // NoSuchElementException, so callers should test hasMoreElements first; readId does the
        // same under tableCheck.
        return (Holders.holderCheck() <= 0) ? null : ((Enumeration) o).nextElement();
    }

    public static String getText35() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e0\u06e3";
    }

    public static void flushWriterM(Object o) {
        if (Buffers.bufferCheck() <= 0) {
        } else {
            ((PacketWriter) o).resetQuinary();
        }
    }

    public static String getText36() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e1\u06df\u06df";
    }

    public static int[] getCyA7(Object o) {
        return (Buffers.bufferCheck() < 0) ? null : ((HudPanel) o).indices;
    }

    public static boolean getCwC() {
        // A bufferCheck() of 0 still reports ArchiveWriter.showDamage, because only a negative
        // value makes the && fail.
        return (Buffers.bufferCheck() >= 0) && ArchiveWriter.showDamage;
    }

    public static void writeRecordR(Object o, int i) {
        if (seedCheck() <= 0) {
        } else {
            ((PacketWriter) o).writeFlag(i);
        }
    }

    public static int getEdB(Object o) {
        return (Platform.platformCheck() < 0) ? 0 : ((MenuLabel) o).height;
    }

    public static boolean getCwJ4(Object o) {
        return (Accessors.accessorCheck() <= 0) ? false : ((ArchiveWriter) o).alive;
    }

    public static String getOName() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.startText;
    }

    public static String[] getAdSpecialNames() {
        return (SafeAccessors.levelCheck() >= 0) ? null : Point2.statusLabels;
    }

    public static String[] getDyNames(Object o) {
        return (Holders.holderCheck() < 0) ? null : ((HudPanel) o).names;
    }

    public static String getText37() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e5\u06e7\u06e2";
    }

    public static int getByBits() {
        return (Platform.platformCheck() < 0) ? 0 : UiPainter.colorBorderLight;
    }

    public static int nextIntOf(Object o, int i) {
        // Random.nextInt(i) returns 0 to i - 1 and throws IllegalArgumentException for i of 0 or
        // below, so a call with 6 gives 0 to 5. The fallback 0 lies inside that range and cannot
        // be told apart from a real draw.
        return (Holders.holderCheck() < 0) ? 0 : ((Random) o).nextInt(i);
    }

    public static MenuScreen3 getAScreen10() {
        return (seedCheck() < 0) ? null : game3.main.GameScreen.menuScreen;
    }

    public static boolean getBgD4(Object o) {
        return (Platform.platformCheck() <= 0) ? false : ((Item3) o).deleted;
    }

    public static Settings getEeA6(Object o) {
        return (Platform.platformCheck() <= 0) ? null : ((Connection2) o).settings;
    }

    public static byte getAjB(Object o) {
        return (Accessors.accessorCheck() <= 0) ? (byte) 0 : ((Template) o).kind;
    }

    public static String getText38() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e3\u06e7\u06e7";
    }

    public static int getCoC(Object o) {
        return (Accessors.accessorCheck() < 0) ? 0 : ((Quest) o).bonus;
    }

    public static GameScreen getDcA8() {
        return (Accessors.accessorCheck() <= 0) ? null : GameScreen.instance;
    }

    public static byte[] getEeA16(Object o) {
        // Returns the Connection2.pending array itself; getPending and cipherKeyOf read the same
        // field under tableCheck, so all three hand out one shared buffer.
        return (Holders.holderCheck() < 0) ? null : ((Connection2) o).pending;
    }

    public static int getDcX5(Object o) {
        return (Buffers.bufferCheck() < 0) ? 0 : ((GameScreen) o).cursorX;
    }

    public static int getDsC4(Object o) {
        return (Platform.platformCheck() <= 0) ? 0 : ((Card2) o).homeX;
    }

    public static long[] getDcA15() {
        return (Platform.platformCheck() <= 0) ? null : GameScreen.timestamps;
    }

    public static short getDwC(Object o) {
        return (Accessors.accessorCheck() < 0) ? (short) 0 : ((DrawUtil) o).width;
    }

    public static int getCfI(Object o) {
        return (seedCheck() < 0) ? 0 : ((Cell) o).value;
    }

    public static Item3[] getCwA26(Object o) {
        return (Accessors.accessorCheck() <= 0) ? null : ((ArchiveWriter) o).items;
    }

    public static String getText39() {
        return (seedCheck() <= 0) ? null : "\u06e5\u06e6\u06e2";
    }

    public static Button getAtA3(Object o) {
        return (Accessors.accessorCheck() < 0) ? null : ((Attribute) o).kind;
    }

    public static String getText40() {
        return (seedCheck() < 0) ? null : "\u06e3\u06e7\u06e1";
    }

    public static String getText41() {
        return (seedCheck() <= 0) ? null : "\u06e7\u06e6\u06e3";
    }

    public static String getText42() {
        return (Holders.holderCheck() < 0) ? null : "\u06e1\u06e8\u06e7";
    }

    public static Integer parseIntegerObj(Object o) {
        // Integer.valueOf parses base 10 with an optional minus sign, so "-12" gives -12. "12a", a
        // value beyond the int range such as "3000000000", or a null argument throws
        // NumberFormatException to the caller.
        return (Buffers.bufferCheck() <= 0) ? null : Integer.valueOf((String) o);
    }

    public static void writeIntTo(Object o, int i) {
        // Needs bufferCheck() strictly above 0, unlike writeShortTo on the same check, so at 0 the
        // int is dropped while a short written beside it still goes out.
        if (Buffers.bufferCheck() <= 0) {
        } else {
            ((PacketWriter) o).updateFifth(i);
        }
    }

    public static String getText43() {
        return (Platform.platformCheck() < 0) ? null : "\u06e4\u06e4\u06df";
    }

    public static String getText44() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e5\u06df\u06e5";
    }

    public static boolean equalsOf(Object o, Object o1) {
        // String.equals returns false for a null o1 or any non-String, so only o must be a String;
        // a null o throws NullPointerException once the gate opens.
        return (Accessors.accessorCheck() < 0) ? false : ((String) o).equals(o1);
    }

    public static ScrollState getDcA5() {
        return (Accessors.accessorCheck() < 0) ? null : GameScreen.scrollState;
    }

    public static GameCanvas getDuA14() {
        return (Accessors.accessorCheck() <= 0) ? null : GameCanvas.instance;
    }

    public static int getBxB(Object o) {
        return (Accessors.accessorCheck() <= 0) ? 0 : ((Config) o).depth;
    }

    public static int getCwW2(Object o) {
        return (Buffers.bufferCheck() <= 0) ? 0 : ((ArchiveWriter) o).hp;
    }

    /**
     * Returns the target reference of the given ArchiveWriter; ownerOf reads the same field under
     * tableCheck.
     */
    public static ArchiveWriter getCwA18(Object o) {
        return (Platform.platformCheck() < 0) ? null : ((ArchiveWriter) o).target;
    }

    public static String getText45() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e4\u06e4\u06e3";
    }

    public static SessionHandler getImageLoader() {
        // Calls SessionHandler.getInstance() on every use; currentHandler goes one step further
        // and reads the handler field of that instance.
        return (seedCheck() < 0) ? null : SessionHandler.getInstance();
    }

    public static String getText46() {
        return (Platform.platformCheck() < 0) ? null : "\u06e1\u06e2\u06e2";
    }

    public static Cell[] getCiB(Object o) {
        return (seedCheck() < 0) ? null : ((CellList) o).cells;
    }

    public static String getAlName() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.saveText;
    }

    public static Cursor3 getDcA3() {
        return (SafeAccessors.levelCheck() > 0) ? null : GameScreen.selection;
    }

    public static String getText47() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e0\u06e6\u06e4";
    }

    public static void flushWriterS(Object o) {
        if (seedCheck() <= 0) {
        } else {
            ((PacketWriter) o).resetSecondary();
        }
    }

    public static int getQA1(Object o) {
        return (Holders.holderCheck() <= 0) ? 0 : ((Info) o).code;
    }

    public static String[] getU2Names() {
        return (Holders.holderCheck() < 0) ? null : Point2.classNames;
    }

    public static String getText48() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06df\u06e7\u06e7";
    }

    public static String[] getClC(Object o) {
        return (Buffers.bufferCheck() < 0) ? null : ((Dialogue) o).choices;
    }

    public static void setCuHPair(Object o, int i, int i1) {
        // This overload takes two ints; setAllText calls the two-String writePair overload, and
        // the compiler picks between them by the static types of the arguments.
        if (Holders.holderCheck() < 0) {
        } else {
            ((PacketWriter) o).writePair(i, i1);
        }
    }

    public static boolean isCwA13(Object o) {
        return (Buffers.bufferCheck() <= 0) ? false : ((ArchiveWriter) o).isReady();
    }

    public static void drawCwAt(Object o, Object o1, int i, int i1) {
        if (Buffers.bufferCheck() <= 0) {
        } else {
            ((ArchiveWriter) o).paintAt((ScaledGraphics) o1, i, i1);
        }
    }

    public static String getText49() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e4\u06e3\u06e7";
    }

    public static byte getDcH() {
        return (Accessors.accessorCheck() <= 0) ? (byte) 0 : GameScreen.mode;
    }

    public static String getText50() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e2\u06df\u06e3";
    }

    public static void writeStringA(Object o, byte b, Object o1) {
        // Opens only for a strictly negative levelCheck(). The byte is passed first and the cast
        // string second, matching writeNamed's parameter order.
        if (SafeAccessors.levelCheck() >= 0) {
        } else {
            ((PacketWriter) o).writeNamed(b, (String) o1);
        }
    }

    public static String getText51() {
        return (Holders.holderCheck() < 0) ? null : "\u06e8\u06e1\u06e7";
    }

    public static void showBagList(Object o) {
        if (Accessors.accessorCheck() <= 0) {
        } else {
            RecordStore2.putRecord((Record) o);
        }
    }

    public static String getAPName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.loadText;
    }

    public static int getDxA() {
        return (Platform.platformCheck() < 0) ? 0 : SpriteConstants.frameSizeA;
    }

    public static int getBhF(Object o) {
        return (Holders.holderCheck() <= 0) ? 0 : ((Cursor2) o).index;
    }

    public static int getDxD() {
        return (SafeAccessors.levelCheck() >= 0) ? 0 : SpriteConstants.tileSizeD;
    }

    public static int getCalendarField(Object o, int i) {
        // Calendar.get takes a field constant such as Calendar.HOUR_OF_DAY, and the value reflects
        // the time zone last set, for example through setTimeZoneOf. Only a strictly negative
        // levelCheck() reads it; calendarField does the same read under tableCheck.
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((Calendar) o).get(i);
    }

    public static String getText52() {
        return (Platform.platformCheck() < 0) ? null : "\u06e4\u06e2\u06e2";
    }

    public static void doFlushS(Object o) {
        if (Holders.holderCheck() <= 0) {
        } else {
            ((PacketWriter) o).flush2();
        }
    }

    public static void callDiA() {
        if (Buffers.bufferCheck() > 0)
            ChatManager.update();
    }

    public static String[] getAcNames() {
        return (SafeAccessors.levelCheck() >= 0) ? null : Point2.skillNames;
    }

    public static String getText53() {
        return (seedCheck() <= 0) ? null : "\u06e5\u06e8\u06e0";
    }

    public static void drawCwAv(Object o, Object o1) {
        if (Holders.holderCheck() < 0) {
        } else {
            ((Item2) o).draw((ScaledGraphics) o1);
        }
    }

    public static ArchiveWriter[] getCwA27(Object o) {
        return (seedCheck() <= 0) ? null : ((ArchiveWriter) o).allies;
    }

    public static String getText54() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e8\u06e3\u06e5";
    }

    public static String getText55() {
        return (seedCheck() < 0) ? null : "\u06e4\u06e8\u06e1";
    }

    public static String getText56() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e2\u06df\u06e0";
    }

    public static int getDcT(int i) {
        return (Platform.platformCheck() <= 0) ? 0 : ArchiveWriter.slotFor(i);
    }

    public static int getDcD4(Object o) {
        return (Platform.platformCheck() <= 0) ? 0 : ((GameScreen) o).cursorY;
    }

    public static String getText57() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e1\u06e8\u06e1";
    }

    public static String getText58() {
        return (Holders.holderCheck() < 0) ? null : "\u06e6\u06e2\u06e1";
    }

    public static String getText59() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e0\u06e6\u06e3";
    }

    public static byte[][] getDcB16() {
        // Returns the two-level map array held by GameScreen; both the outer array and its rows
        // are shared, so a write through either level changes GameScreen's data.
        return (seedCheck() <= 0) ? null : GameScreen.mapData;
    }

    public static void writeStringL(Object o, Object o1) {
        if (Holders.holderCheck() <= 0) {
        } else {
            ((PacketWriter) o).sendText((String) o1);
        }
    }

    public static Connection2 getConnectionInstance() {
        return (Platform.platformCheck() <= 0) ? null : Connection2.getInstance();
    }

    public static boolean getCyA5(Object o) {
        return (Accessors.accessorCheck() < 0) ? false : ((HudPanel) o).active;
    }

    public static String getDrName() {
        return (seedCheck() <= 0) ? null : Point2.deleteText;
    }

    public static void writeIntN(Object o, int i) {
        if (Platform.platformCheck() <= 0) {
        } else {
            ((PacketWriter) o).updateFourth(i);
        }
    }

    public static String getText60() {
        return (seedCheck() < 0) ? null : "\u06e2\u06e3\u06e7";
    }

    public static String getAsName() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.buyText;
    }

    public static String getEName() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.sellText;
    }

    public static String[] getAvA7(Object o) {
        return (Platform.platformCheck() <= 0) ? null : ((Item2) o).lines;
    }

    public static int getEdF(Object o) {
        return (Buffers.bufferCheck() < 0) ? 0 : ((MenuLabel) o).flags;
    }

    public static void resetDwBank() {
        if (SafeAccessors.levelCheck() < 0)
            DrawUtil.releaseImages();
    }

    public static byte getGmE() {
        // GameMidlet.mode is also read by activeMode, currentStatus, nextFlag and the
        // int-returning isSet, all under tableCheck; isSet widens the byte with its sign, so a
        // mode of (byte) -1 reads as -1.
        return (Accessors.accessorCheck() <= 0) ? (byte) 0 : GameMidlet.mode;
    }

    public static String getText61() {
        return (Holders.holderCheck() <= 0) ? null : "\u06df\u06e6\u06e5";
    }

    public static boolean getCwO() {
        return (Holders.holderCheck() >= 0) && ArchiveWriter.skipAnimation;
    }

    public static String[] getWU2() {
        return (Accessors.accessorCheck() < 0) ? null : Point2.shopLabels;
    }

    public static void notifyDs(Object o, Object o1) {
        if (seedCheck() < 0) {
        } else {
            ((Card2) o).render((ScaledGraphics) o1);
        }
    }

    public static String getText62() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e1\u06e5\u06e2";
    }

    public static int parseIntOf(Object o) {
        // Integer.parseInt in base 10: "007" gives 7 and "-3" gives -3, while an empty string,
        // stray characters or a value beyond the int range throw NumberFormatException. Unlike
        // parseIntegerObj it returns a primitive, so 0 is the fallback.
        return (Platform.platformCheck() < 0) ? 0 : Integer.parseInt((String) o);
    }

    public static String getText63() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e3\u06e8\u06e7";
    }

    public static short getBlA3(Object o) {
        return (Platform.platformCheck() < 0) ? (short) 0 : ((Record) o).weight;
    }

    public static String getText64() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e6\u06e8\u06e1";
    }

    public static Object getVectorElement(Object o, int i) {
        return (Buffers.bufferCheck() <= 0) ? null : ((Vector) o).elementAt(i);
    }

    public static String getText65() {
        return (Platform.platformCheck() <= 0) ? null : "\u06df\u06e3\u06e3";
    }

    public static String getText66() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e5\u06e4\u06e6";
    }

    public static void updateEb(Object o) {
        if (Holders.holderCheck() <= 0) {
        } else {
            ((ListMenu) o).update();
        }
    }

    public static String getText67() {
        return (Platform.platformCheck() < 0) ? null : "\u06e8\u06e6";
    }

    public static ArchiveWriter getDsA2() {
        return (Accessors.accessorCheck() <= 0) ? null : Card2.mapData;
    }

    public static String getText68() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e6\u06e5\u06e8";
    }

    public static String[] getWO2() {
        return (Platform.platformCheck() <= 0) ? null : Point2.itemTypeNames;
    }

    public static boolean hasAtIndex(Object o, int i) {
        // Passes i unchanged to ArchiveWriter.hasSkill; with accessorCheck() at or below 0 the
        // answer is false before the cast.
        return (Accessors.accessorCheck() <= 0) ? false : ((ArchiveWriter) o).hasSkill(i);
    }

    public static int getDcQ() {
        return (Buffers.bufferCheck() < 0) ? 0 : GameScreen.selectedIndex;
    }

    public static String toStringOf(Object o) {
        // toString dispatches to the argument's own class, so the text comes from AbstractTask or
        // its subclass; the cast throws ClassCastException for any other type once seedCheck() is
        // non-negative.
        return (seedCheck() < 0) ? null : ((AbstractTask) o).toString();
    }

    public static String getEvName() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.connectText;
    }

    public static boolean getDsB10(Object o) {
        return (seedCheck() <= 0) ? false : ((Card2) o).enabled;
    }

    public static String getGoName() {
        return (seedCheck() <= 0) ? null : Point2.retryText;
    }

    public static int[] getGmB3() {
        return (SafeAccessors.levelCheck() >= 0) ? null : GameMidlet.scores;
    }

    public static boolean vectorContains(Object o, Object o1) {
        // Vector.contains compares each element with equals, front to back, so the cost grows with
        // the size and a match means equal, not necessarily the same object.
        return (Accessors.accessorCheck() < 0) ? false : ((Vector) o).contains(o1);
    }

    public static String getBtA2(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? null : ((ChatMessage) o).text;
    }

    public static boolean getAvA2Flag(Object o) {
        // Item2.checkHit is also reached through checkItem and isActive(Object) under tableCheck,
        // so its result is computed afresh on each of those calls.
        return (Buffers.bufferCheck() <= 0) ? false : ((Item2) o).checkHit();
    }

    public static String getBjA2(Object o) {
        return (Holders.holderCheck() <= 0) ? null : ((Button) o).name;
    }

    public static byte[] getBtA5(Object o) {
        return (Holders.holderCheck() < 0) ? null : ((Caption) o).data;
    }

    public static ItemList getAlB9(Object o) {
        return (Buffers.bufferCheck() <= 0) ? null : ((Pair) o).second;
    }

    public static String getText69() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e8\u06e8\u06e2";
    }

    public static String getText70() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e7\u06e8\u06e2";
    }

    public static int getCwB(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((Slot) o).code;
    }

    public static void callDcB() {
        if (Holders.holderCheck() < 0) {
        } else {
            game3.main.GameScreen.loadBursts();
        }
    }

    public static String getText71() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e4\u06e3\u06e4";
    }

    public static void sendDqItems(Object o, Object o1) {
        if (seedCheck() <= 0) {
        } else {
            ((BoardPanel) o).setItems((ItemList) o1);
        }
    }

    public static String getText72() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e6\u06e1\u06df";
    }

    public static String getText73() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06df\u06e1\u06e4";
    }

    public static String[] getAbNames() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.equipLabels;
    }

    public static boolean equalsObj(Object o, Object o1) {
        // Unlike equalsOf, the receiver may be any object and the call dispatches to its own
        // equals. A null o throws NullPointerException, but only when holderCheck() is strictly
        // positive.
        return (Holders.holderCheck() > 0) && o.equals(o1);
    }

    public static String getEName2() {
        return (Holders.holderCheck() < 0) ? null : Point2.yesText;
    }

    public static String getText74() {
        return (Holders.holderCheck() < 0) ? null : "\u06e8\u06e1\u06e3";
    }

    public static String[][] getA3Names() {
        return (Platform.platformCheck() < 0) ? null : Point2.dialogTexts;
    }

    public static String[] getZ2Names() {
        return (SafeAccessors.levelCheck() >= 0) ? null : Point2.questLabels;
    }

    public static String getText75() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e3\u06df\u06e4";
    }

    public static String getGpName() {
        return (SafeAccessors.levelCheck() > 0) ? null : Point2.timeoutText;
    }

    public static boolean getCwW() {
        return (Accessors.accessorCheck() >= 0) && ArchiveWriter.waiting;
    }

    public static String getDlName() {
        return (Holders.holderCheck() <= 0) ? null : Point2.disconnectText;
    }

    public static String getText76() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e7\u06e0\u06e0";
    }

    public static int getBpA2(Object o) {
        return (seedCheck() <= 0) ? 0 : ((ScrollState) o).targetX;
    }

    public static String getText77() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e1\u06e0\u06e2";
    }

    public static void drawGift(Object o, Object o1, int i, int i1, int i2) {
        if (Accessors.accessorCheck() <= 0) {
        } else {
            game3.main.GameScreen.GIFTT((ScaledGraphics) o, (String) o1, i, i1, i2);
        }
    }

    public static boolean inBounds(int i, int i1, int i2, int i3) {
        // Seven more wrappers in the tableCheck block (contains, hitTest, inRect, isInside,
        // isPointerIn, overlaps and pointInside with four ints) make this same
        // GameScreen.isPointerIn call with the arguments in the same order.
        return (SafeAccessors.levelCheck() <= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3);
    }

    public static Item3[] getDcL5() {
        return (Accessors.accessorCheck() < 0) ? null : GameScreen.shopItems;
    }

    public static byte getGmK() {
        return (Buffers.bufferCheck() < 0) ? (byte) 0 : GameMidlet.serverType;
    }

    public static String getGpText() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.serverText;
    }

    public static StringBuffer appendLong(Object o, long l) {
        // StringBuffer.append(long) adds the decimal form and returns the same buffer, so calls
        // can be chained; appending -42 adds three characters.
        return (Accessors.accessorCheck() <= 0) ? null : ((StringBuffer) o).append(l);
    }

    public static void initPlatformEv() {
        if (Platform.platformCheck() >= 0)
            GameScreen.flushMessages();
    }

    public static String getText78() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e7\u06e2\u06e1";
    }

    public static String getText79() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e4\u06e1\u06e2";
    }

    public static String getText80() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06df\u06e0\u06e4";
    }

    public static void sendCwPacket(Object o, Object o1) {
        if (Buffers.bufferCheck() < 0) {
        } else {
            ((ArchiveWriter) o).handle((Packet) o1);
        }
    }

    public static String getText81() {
        return (SafeAccessors.levelCheck() >= 0) ? null : Point2.chatText;
    }

    public static String getText82() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e5\u06e1\u06e3";
    }

    public static String getText83() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e6\u06e3\u06e1";
    }

    public static String getAuName() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.useText;
    }

    public static byte[] readByteArrayOf(Object o) {
        return (seedCheck() < 0) ? null : TextUtil.readByteArray((Packet) o);
    }

    public static String getText84() {
        return (Platform.platformCheck() < 0) ? null : "\u06e0\u06e4\u06e0";
    }

    public static String getText85() {
        return (Holders.holderCheck() < 0) ? null : "\u06e1\u06e4";
    }

    public static String getText86() {
        return (seedCheck() < 0) ? null : "\u06e0\u06e2\u06df";
    }

    public static Font getFontP1() {
        return (Accessors.accessorCheck() < 0) ? null : Font.FONT_CREDIT;
    }

    public static byte getDcJ() {
        return (Buffers.bufferCheck() <= 0) ? (byte) 0 : GameScreen.subMode;
    }

    public static boolean getEeC3() {
        // Reads Connection2.reconnecting, which onDisconnected sets to false; canStartDirectly and
        // isRunning read the same flag under tableCheck.
        return (seedCheck() <= 0) ? false : Connection2.reconnecting;
    }

    public static String getText87() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e1\u06e1\u06e2";
    }

    public static int getDcJ2() {
        return (Holders.holderCheck() <= 0) ? 0 : GameScreen.scrollOffset;
    }

    public static void writeStringU(Object o, Object o1) {
        if (Accessors.accessorCheck() <= 0) {
        } else {
            ((PacketWriter) o).writeNamedString((String) o1);
        }
    }

    public static int getBtA2Int(Object o) {
        return (seedCheck() <= 0) ? 0 : ((Caption) o).size;
    }

    public static String getText88() {
        return (Platform.platformCheck() < 0) ? null : "\u06e2\u06e4\u06e0";
    }

    public static String[] getAfNames() {
        return (Platform.platformCheck() < 0) ? null : Point2.elementNames;
    }

    public static boolean isDwA2(int i) {
        return (Accessors.accessorCheck() >= 0) && DrawUtil.isFrameReady(i);
    }

    public static String getText89() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e0\u06e7\u06e2";
    }

    /**
     * XORs a fixed constant with Platform.hashOf of a fixed literal, and callers only compare the
     * result with zero. No seedCheck-gated member forwards when it is negative. At exactly 0 only
     * the members testing < 0 for the fallback, or >= 0 for the call, go through, and a positive
     * value opens all of them.
     */
    public static int seedCheck() {
        return 0x1aaf57 ^ Platform.hashOf("\u06e1\u06e4\u06e0");
    }

    public static void callSprite(int i, int i1, int i2, int i3, byte b) {
        if (Buffers.bufferCheck() <= 0) {
        } else {
            Animation.scheduleRepeat(i, i1, i2, i3, b);
        }
    }

    public static String getDwName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.noText;
    }

    public static void setCwPos(Object o, int i) {
        // The call runs when holderCheck() is 0 or more; applyTimeout makes the same
        // MultiTapTextField.setMaxSize call under tableCheck.
        if (Holders.holderCheck() < 0) {
        } else {
            ((MultiTapTextField) o).setMaxSize(i);
        }
    }

    public static String getText90() {
        return (Holders.holderCheck() < 0) ? null : "\u06e8\u06e8\u06df";
    }

    public static int getCwD5(Object o) {
        return (Accessors.accessorCheck() <= 0) ? 0 : ((ArchiveWriter) o).getSpeed();
    }

    public static void flushWriterP(Object o, int i) {
        if (Accessors.accessorCheck() < 0) {
        } else {
            ((PacketWriter) o).updateEleventh(i);
        }
    }

    public static String getBgName1() {
        return (seedCheck() < 0) ? null : Point2.levelText;
    }

    public static String getText91() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e2\u06e3\u06e1";
    }

    public static void ensureDcLoaded() {
        if (seedCheck() >= 0)
            OverlayRenderer.reset();
    }

    public static String getText92() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e0\u06e8\u06e0";
    }

    public static String getText93() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e4\u06e6\u06e3";
    }

    public static String getFgName() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.goldText;
    }

    public static void flushOutput(Object o) throws IOException {
        // DataOutputStream.flush pushes buffered bytes to the underlying stream and can throw
        // IOException, which is declared and passed on. With holderCheck() at or below 0 nothing
        // is flushed, and bytes may stay buffered.
        if (Holders.holderCheck() <= 0) {
        } else {
            ((DataOutputStream) o).flush();
        }
    }

    public static boolean getA4Flag() {
        return (Accessors.accessorCheck() <= 0) ? false : game3.main.GameScreen.touchScreen;
    }

    public static boolean getCwC9(Object o) {
        return (Accessors.accessorCheck() <= 0) ? false : ((ArchiveWriter) o).defending;
    }

    public static String getText94() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e6\u06e0\u06e0";
    }

    public static int getDsJ(Object o) {
        return (Platform.platformCheck() <= 0) ? 0 : ((Card2) o).level;
    }

    public static boolean isBlB(Object o) {
        // Needs a strictly negative levelCheck() before Record.isMidTier is called; at 0 the
        // answer is false.
        return (SafeAccessors.levelCheck() < 0) && ((Record) o).isMidTier();
    }

    public static String getZName() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.expText;
    }

    public static String getText95() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e2\u06e8\u06e3";
    }

    public static int getCiA(Object o) {
        return (seedCheck() <= 0) ? 0 : ((CellList) o).count;
    }

    public static int getCfE(Object o) {
        return (Holders.holderCheck() <= 0) ? 0 : ((Cell) o).column;
    }

    public static int getDcB4(Object o) {
        return (Accessors.accessorCheck() < 0) ? 0 : ((GameScreen) o).viewWidth;
    }

    public static boolean getBcA() {
        // Reads EnabledFlag.enabled, a field of another class, not the enabled field declared at
        // the top of this one.
        return (Buffers.bufferCheck() > 0) && EnabledFlag.enabled;
    }

    public static String getText96() {
        return (seedCheck() < 0) ? null : "\u06df\u06e3\u06e5";
    }

    public static Image[] getBtA8(Object o) {
        return (Platform.platformCheck() < 0) ? null : ((Caption) o).images;
    }

    public static void writeNamedIntOf(Object o, int i) {
        if (Buffers.bufferCheck() <= 0) {
        } else {
            // Forwards a String and an int to MenuLabel.writeByte; store makes the same call under
            // tableCheck.
            MenuLabel.writeByte((String) o, i);
        }
    }

    public static String getText97() {
        return (Platform.platformCheck() < 0) ? null : "\u06e3\u06e8\u06df";
    }

    public static String getText98() {
        return (Platform.platformCheck() < 0) ? null : "\u06e7\u06e2\u06e4";
    }

    public static void drawDwFrame() {
        if (Holders.holderCheck() >= 0)
            DrawUtil.initialize();
    }

    public static String getText99() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e4\u06e0\u06df";
    }

    public static int getDeH(Object o) {
        return (SafeAccessors.levelCheck() > 0) ? 0 : ((Cursor2) o).count;
    }

    public static String getGsName() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.partyText;
    }

    public static String getAxName() {
        return (SafeAccessors.levelCheck() >= 0) ? null : Point2.dropText;
    }

    public static String getText100() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e3\u06e0\u06e0";
    }

    public static boolean getCwQ() {
        return (Platform.platformCheck() > 0) && ArchiveWriter.finished;
    }

    public static String getText101() {
        return (Holders.holderCheck() < 0) ? null : "\u06e8\u06e1\u06e5";
    }

    public static String getText102() {
        return (seedCheck() < 0) ? null : "\u06e0\u06e0\u06e3";
    }

    public static Image getAnhImage() {
        return (seedCheck() <= 0) ? null : game3.main.GameScreen.anh;
    }

    public static String intToString(int i) {
        return (Holders.holderCheck() <= 0) ? null : String.valueOf(i);
    }

    public static String getText103() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e7\u06e0\u06e6";
    }

    public static int getDcK2() {
        return (Holders.holderCheck() < 0) ? 0 : GameScreen.frameCounter;
    }

    public static void stopBwTimer(Object o) {
        if (Buffers.bufferCheck() <= 0) {
        } else {
            ((BwRecord) o).tick();
        }
    }

    public static String getText104() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e1\u06e5\u06e7";
    }

    public static void notifyEv(Object o) {
        if (seedCheck() <= 0) {
        } else {
            // Calls game.GameScreen.showNotice with a task, whereas showDialogOf calls
            // game3.main.GameScreen.showNotice with a String; the two are methods of different
            // classes.
            GameScreen.showNotice((AbstractTask) o);
        }
    }

    public static Config[] getBwA() {
        return (Accessors.accessorCheck() < 0) ? null : BwRecord.frames;
    }

    public static String getText105() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e6\u06e0\u06e8";
    }

    public static String getText156() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e6\u06e6\u06e1";
    }

    public static boolean getCgC4(Object o) {
        return (Buffers.bufferCheck() < 0) ? false : ((Item3) o).locked;
    }

    public static void setAllText(Object o, Object o1, Object o2) {
        if (Buffers.bufferCheck() < 0) {
        } else {
            ((PacketWriter) o).writePair((String) o1, (String) o2);
        }
    }

    public static String getText106() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e5\u06df\u06e6";
    }

    public static int clampAngle(int i) {
        // Forwards to MathUtil.randomUpTo, so the result range is set there; randomInt makes the
        // same call under tableCheck.
        return (Buffers.bufferCheck() < 0) ? 0 : MathUtil.randomUpTo(i);
    }

    public static byte getCtA(Object o) {
        // Packet.type is also returned by commandOf and typeOf under tableCheck; the byte is
        // returned as stored, without widening.
        return (seedCheck() < 0) ? (byte) 0 : ((Packet) o).type;
    }

    public static int getDcS() {
        return (SafeAccessors.levelCheck() > 0) ? 0 : GameScreen.columnCount;
    }

    public static String getText107() {
        return (Platform.platformCheck() < 0) ? null : "\u06e3\u06e7\u06e0";
    }

    public static String getText108() {
        return (seedCheck() < 0) ? null : "\u06e7\u06e3\u06e6";
    }

    public static void callP(Object o) {
        if (seedCheck() <= 0) {
        } else {
            ((BaseHandler) o).init();
        }
    }

    public static byte getDyB9() {
        return (Buffers.bufferCheck() <= 0) ? (byte) 0 : AppSettings.direction;
    }

    public static String getAuA2(Object o) {
        return (seedCheck() < 0) ? null : ((NamedRange) o).name;
    }

    public static boolean getAuI2() {
        return (Buffers.bufferCheck() > 0) && game3.main.GameScreen.largeScreen;
    }

    public static String getText109() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e5\u06e4\u06e5";
    }

    public static String[] getAzNames() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.monsterNames;
    }

    public static String getCeName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.attackText;
    }

    public static byte getCyA4(Object o) {
        return (Holders.holderCheck() < 0) ? (byte) 0 : ((Point2) o).mark;
    }

    public static String getText110() {
        return (Platform.platformCheck() < 0) ? null : "\u06e4\u06e6\u06e1";
    }

    public static int getDyC3() {
        return (Buffers.bufferCheck() <= 0) ? 0 : AppSettings.keyState;
    }

    public static String getText111() {
        return (Holders.holderCheck() < 0) ? null : "\u06e4\u06e0";
    }

    public static String getText112() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e0\u06df\u06df";
    }

    public static String getText113() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e8\u06e0\u06e7";
    }

    public static int getBaA(Object o) {
        return (Platform.platformCheck() < 0) ? 0 : ((Selector) o).cursor;
    }

    public static String getText114() {
        return (Platform.platformCheck() < 0) ? null : "\u06e7\u06e6\u06e5";
    }

    public static void flushWriterQ(Object o) {
        if (Buffers.bufferCheck() < 0) {
        } else {
            ((PacketWriter) o).updateThird();
        }
    }

    public static String getText115() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e4\u06e8\u06df";
    }

    public static String getDoubleText(Object o) {
        return (Platform.platformCheck() < 0) ? null : ((GameScreen) o).title;
    }

    public static int getBpC(Object o) {
        return (Buffers.bufferCheck() <= 0) ? 0 : ((ScrollState) o).padLeft;
    }

    public static int vectorSize(Object o) {
        return (Buffers.bufferCheck() < 0) ? 0 : ((Vector) o).size();
    }

    public static int getAzB(Object o) {
        return (Holders.holderCheck() < 0) ? 0 : ((Rect) o).height;
    }

    public static String getText116() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e8\u06e7";
    }

    public static void drawCuAll(Object o) {
        if (Accessors.accessorCheck() < 0) {
        } else {
            ((game3.main.GameScreen) o).resetGame();
        }
    }

    public static String getText117() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e0\u06e1";
    }

    public static void drawByFrame(int i, int i1, int i2, int i3, Object o) {
        if (Accessors.accessorCheck() <= 0) {
        } else {
            UiPainter.drawRect(i, i1, i2, i3, (ScaledGraphics) o);
        }
    }

    public static String getText118() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e1\u06e6\u06e7";
    }

    public static String getChName() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.equipText;
    }

    public static String getCcA2(Object o) {
        return (Platform.platformCheck() <= 0) ? null : ((Tag) o).label;
    }

    public static String getText119() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e8\u06e3\u06e2";
    }

    public static String getText120() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e2\u06e0\u06e3";
    }

    public static String getText121() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e2\u06df\u06e8";
    }

    public static String getText122() {
        return (Holders.holderCheck() < 0) ? null : "\u06e6\u06e3\u06e8";
    }

    public static String getText123() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e8\u06e7\u06e6";
    }

    public static int getDcLog(int i) {
        return (Holders.holderCheck() <= 0) ? 0 : MathUtil.normalizeAngle(i);
    }

    public static String getText124() {
        return (Platform.platformCheck() <= 0) ? null : "\u06df\u06e1\u06e6";
    }

    public static String getText125() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e7\u06e7\u06e5";
    }

    public static String getText126() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e6\u06e5\u06df";
    }

    public static String getText127() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e1\u06e6\u06df";
    }

    public static ItemList getDcC5() {
        return (Buffers.bufferCheck() <= 0) ? null : GameScreen.currentList;
    }

    public static Item3 getCwItem(int i) {
        return (Buffers.bufferCheck() <= 0) ? null : ArchiveWriter.itemAt(i);
    }

    public static String getText128() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e7\u06e1\u06e0";
    }

    public static byte[] getCyA6(Object o) {
        return (Holders.holderCheck() <= 0) ? null : ((HudPanel) o).rawBytes;
    }

    public static void resetCwG3(Object o) {
        if (seedCheck() <= 0) {
        } else {
            ((ArchiveWriter) o).updateState();
        }
    }

    public static String getText129() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e5\u06e4\u06e7";
    }

    public static String getText130() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e0\u06e8\u06df";
    }

    public static void writeShortSafe(Object o, int i) throws IOException {
        // DataOutputStream.writeShort writes only the low 16 bits, big-endian, so 70000 becomes
        // 70000 - 65536 = 4464. It runs when levelCheck() is zero or negative; writeLength does
        // the same under tableCheck.
        if (SafeAccessors.levelCheck() > 0) {
        } else {
            ((DataOutputStream) o).writeShort(i);
        }
    }

    public static String getText131() {
        return (Platform.platformCheck() < 0) ? null : "\u06e7\u06e4\u06e3";
    }

    public static String getCy1Name() {
        return (Holders.holderCheck() <= 0) ? null : Point2.unequipText;
    }

    public static String getText132() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e3\u06df\u06e0";
    }

    public static Selector[] getCwA25(Object o) {
        return (Buffers.bufferCheck() < 0) ? null : ((ArchiveWriter) o).selectors;
    }

    public static String getText133() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e3\u06e8\u06e3";
    }

    public static String getTmText(Object o) {
        return (Accessors.accessorCheck() <= 0) ? null : ((ImageBank) o).prefix;
    }

    public static String getCiName() {
        return (Holders.holderCheck() <= 0) ? null : Point2.noMoneyText;
    }

    public static String getText134() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e5\u06e2\u06e4";
    }

    public static String getDeName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.fullText;
    }

    public static String getText135() {
        return (Holders.holderCheck() < 0) ? null : "\u06e5\u06e5\u06e0";
    }

    public static void notifyAllOf(Object o) {
        // notifyAll requires the caller to hold o's monitor, such as inside synchronized (o), or
        // IllegalMonitorStateException is thrown. wake makes the same call under tableCheck.
        if (seedCheck() <= 0) {
        } else {
            o.notifyAll();
        }
    }

    public static void writeShortByte(Object o, short s, Object o1, byte b) {
        if (seedCheck() <= 0) {
        } else {
            ((PacketWriter) o).sendShortTextByte(s, (String) o1, b);
        }
    }

    public static String getText136() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e3\u06df\u06e6";
    }

    public static String getText137() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e5\u06e7\u06e1";
    }

    public static String getAnName() {
        return (Holders.holderCheck() <= 0) ? null : Point2.nextText;
    }

    public static int getDcFlagIndex(Object o) {
        return (seedCheck() < 0) ? 0 : ((GameScreen) o).viewHeight;
    }

    public static String getText138() {
        return (Platform.platformCheck() < 0) ? null : "\u06e6\u06e2\u06e4";
    }

    public static Message2[] getDcA24() {
        return (seedCheck() <= 0) ? null : GameScreen.channels;
    }

    public static String getFName() {
        return (seedCheck() <= 0) ? null : Point2.prevText;
    }

    public static String getText139() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e5\u06e5\u06e1";
    }

    public static int lengthOf(Object o) {
        // decodeString takes the length of both its input and its key from here, so a levelCheck()
        // of 0 or more makes both lengths 0.
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((String) o).length();
    }

    public static String getText140() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e2\u06e5\u06e0";
    }

    public static String getText141() {
        return (Holders.holderCheck() <= 0) ? null : "\u06df\u06e5\u06e4";
    }

    public static String getText142() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e0\u06e6\u06e2";
    }

    public static boolean isAaA2(Object o) {
        return (Platform.platformCheck() <= 0) ? false : ((ArchiveWriter) o).selected;
    }

    public static String getText143() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e3\u06e2\u06e8";
    }

    public static boolean isEmA3(Object o, int i) {
        // MultiTapTextField.handleKeyPress returns a boolean that this member passes back;
        // applyKey, handleKey, resetGraphics and setSpeed call it too but discard the result.
        return (Accessors.accessorCheck() <= 0) ? false : ((MultiTapTextField) o).handleKeyPress(i);
    }

    public static void drawCwFlagged(Object o, int i, int i1, boolean z, int i2) {
        if (seedCheck() < 0) {
        } else {
            ((ArchiveWriter) o).moveTo(i, i1, z, i2);
        }
    }

    public static String getText144() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e7\u06e5\u06e5";
    }

    // Builds a string from a slice of the array, XORing each value with the key.
    public static String decodeShorts(short values[], int offset, int length, int key) {
        // No check guards this member, so it decodes on every call. offset must be at least 0 and
        // offset + length no more than values.length, or the loop throws
        // ArrayIndexOutOfBoundsException; a negative length throws NegativeArraySizeException
        // here.
        char chars[] = new char[length];
        for(int i = 0; i < length; i++) {
            // The short is sign-extended to int before the XOR and the cast to char keeps the low
            // 16 bits: 72 ^ 32 gives 104, and a short of -1 with key 0 gives character 0xFFFF.
            // Bits of key above 16 never reach the result.
            chars[i] = (char)(values[offset + i] ^ key);
        }

        // new String(char[]) copies the array, so the chars buffer can be discarded afterwards.
        return new String(chars);
    }

    public static BwRecord getDcRecord(int i) {
        return (Buffers.bufferCheck() <= 0) ? null : GameScreen.recordAt(i);
    }

    public static String getText145() {
        return (seedCheck() <= 0) ? null : "\u06df\u06e5\u06e5";
    }

    public static String getNName() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.closeText;
    }

    public static String getText146() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e0\u06e3\u06e3";
    }

    public static String getDrA2() {
        return (SafeAccessors.levelCheck() >= 0) ? null : MenuScreen3.currentLabel;
    }

    public static String getText147() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e5\u06e6\u06e5";
    }

    public static byte getBlA(Object o) {
        return (seedCheck() < 0) ? (byte) 0 : ((Record) o).kind;
    }

    public static String getFcName() {
        return ((SafeAccessors.levelCheck() > 0) ? null : Point2.inviteText);
    }

    public static int getAvA14(Object o) {
        return (Holders.holderCheck() < 0) ? 0 : ((Item2) o).imageX;
    }

    public static byte getBtD(Object o) {
        return (seedCheck() <= 0) ? (byte) 0 : ((Caption) o).mode;
    }

    public static boolean getEdB1(Object o) {
        return (seedCheck() < 0) ? false : ((MenuLabel) o).isPartial();
    }

    public static String getQName2() {
        // Same gate polarity as the others but written with the branches swapped: it returns Point2.acceptText
        // only when bufferCheck() is positive.
        return (Buffers.bufferCheck() > 0) ? Point2.acceptText : null;
    }

    public static String[] getAyNames() {
        return (SafeAccessors.levelCheck() > 0) ? null : Point2.mapNames;
    }

    public static int getCwP2(Object o) {
        return (seedCheck() < 0) ? 0 : ((ArchiveWriter) o).mp;
    }

    public static String getText148() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e7\u06e3\u06e2";
    }

    public static String getText149() {
        return (Holders.holderCheck() < 0) ? null : "\u06e7\u06e7\u06e6";
    }

    public static String getText150() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e1\u06e0\u06e5";
    }

    public static short getCnB(Object o) {
        return (Buffers.bufferCheck() <= 0) ? (short) 0 : ((Marker) o).sz;
    }

    public static int getCbF(Object o) {
        return (Platform.platformCheck() <= 0) ? 0 : ((Point) o).z;
    }

    public static int getBaDField(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((Item3) o).size;
    }

    public static String getAROName() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.rejectText;
    }

    public static void drawAaSafe(Object o) {
        if (Accessors.accessorCheck() < 0) {
        } else {
            ((Layer) o).update();
        }
    }

    public static void drawBpAt(Object o, Object o1) {
        if (Holders.holderCheck() < 0) {
        } else {
            ((ScrollState) o).draw((ScaledGraphics) o1);
        }
    }

    public static String getCwNameC() {
        return (Holders.holderCheck() < 0) ? null : Point2.loginText;
    }

    public static Slot getBmAt(int i) {
        return (Accessors.accessorCheck() <= 0) ? null : ArchiveWriter.slotAt(i);
    }

    public static void resetDcPlatform(Object o) {
        if (SafeAccessors.levelCheck() >= 0) {
        } else {
            ((GameScreen) o).redraw();
        }
    }

    public static String getAiName() {
        return (Accessors.accessorCheck() <= 0) ? null : Point2.sendText;
    }

    public static void callAi(Object o) {
        if (Buffers.bufferCheck() <= 0) {
        } else {
            ((Element) o).advance();
        }
    }

    public static String getFcText() {
        return (Buffers.bufferCheck() <= 0) ? null : Point2.friendText;
    }

    public static int getDsK(Object o) {
        return (Holders.holderCheck() <= 0) ? 0 : ((Card2) o).base;
    }

    public static String getFmName() {
        return (Buffers.bufferCheck() < 0) ? null : Point2.guildText;
    }

    public static void putEv(Object o, Object o1) {
        if (Holders.holderCheck() <= 0) {
        } else {
            GameScreen.sendMessage((String) o, (String) o1);
        }
    }

    public static String getFpName() {
        return (seedCheck() < 0) ? null : Point2.tradeText;
    }

    public static int getBuB(Object o) {
        return (Holders.holderCheck() < 0) ? 0 : ((Unit) o).seconds;
    }

    public static String getText151() {
        return (Buffers.bufferCheck() <= 0) ? null : "\u06e3\u06e5\u06e8";
    }

    public static String getText152() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e4\u06e5\u06e6";
    }

    public static String[] mapEoNames(Object o, Object o1, int i) {
        // Font.splitLines is also reached through transform, truncate, wrap and wrapText under
        // tableCheck, each passing the text and width in the same order.
        return (Accessors.accessorCheck() <= 0) ? null : ((Font) o).splitLines((String) o1, i);
    }

    public static void showDialogOf(Object o) {
        if (Accessors.accessorCheck() < 0) {
        } else {
            game3.main.GameScreen.showNotice((String) o);
        }
    }

    public static String getText153() {
        return (Holders.holderCheck() < 0) ? null : "\u06e3\u06e5\u06e2";
    }

    public static String[][] getBNames() {
        return (seedCheck() <= 0) ? null : Point2.tipTexts;
    }

    public static String getText154() {
        return (seedCheck() < 0) ? null : "\u06e3\u06e4\u06e8";
    }

    public static ListMenu getAaScreen12() {
        return (Accessors.accessorCheck() < 0) ? null : game3.main.GameScreen.messageBox;
    }

    public static boolean getEdC3(Object o) {
        return (Holders.holderCheck() < 0) ? false : ((Item3) o).hidden;
    }

    public static int getCadS() {
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ArchiveWriter.round;
    }

    public static String getDkName() {
        return (seedCheck() <= 0) ? null : Point2.winText;
    }

    public static void writeIntAt(Object o, int i) {
        // MultiTapTextField.setMode is also called by applyMode, setIndex, setLayer and setupMenu
        // under tableCheck, so changes to setMode affect all five.
        if (Holders.holderCheck() <= 0) {
        } else {
            ((MultiTapTextField) o).setMode(i);
        }
    }

    public static String getEcText(int i) {
        return (Holders.holderCheck() < 0) ? null : TextUtil.formatDuration(i);
    }

    public static String getText155() {
        return (Platform.platformCheck() < 0) ? null : "\u06e5\u06e3\u06e3";
    }

    public static void writeIntDTo(Object o, int i) {
        if (Holders.holderCheck() <= 0) {
        } else {
            ((PacketWriter) o).updateSixth(i);
        }
    }

    public static String getTextA1() {
        return (SafeAccessors.levelCheck() > 0) ? null : "\u06e5\u06e3\u06e1";
    }

    public static String getTextA2() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06df\u06e7\u06e5";
    }

    public static String getTextA3() {
        return (Accessors.accessorCheck() < 0) ? null : "\u06e4\u06e6\u06e6";
    }

    public static Header[] getAcA3(Object o) {
        return (Buffers.bufferCheck() < 0) ? null : ((FrameData) o).slots;
    }

    public static String getGxName() {
        return (Holders.holderCheck() <= 0) ? null : Point2.loseText;
    }

    public static int readUnsignedShortOf(Object o) throws IOException {
        // Reads two bytes big-endian as a value from 0 to 65535, so the bytes FF FE give 65534;
        // readLength does the same under tableCheck.
        return (Accessors.accessorCheck() < 0) ? 0 : ((DataInputStream) o).readUnsignedShort();
    }

    public static long getCwE4(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? 0L : ((ArchiveWriter) o).lastActionTime;
    }

    public static String getPName() {
        return (SafeAccessors.levelCheck() > 0) ? null : Point2.pauseText;
    }

    public static String getTextA4() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e6\u06e1\u06e8";
    }

    public static byte getCwD3(Object o) {
        return (Holders.holderCheck() < 0) ? (byte) 0 : ((ArchiveWriter) o).side;
    }

    public static void setCxText(Object o, Object o1) {
        if (seedCheck() <= 0) {
        } else {
            ((TextWriter) o).append((String) o1);
        }
    }

    public static String getTextA5() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06e2\u06e6\u06e7";
    }

    public static String getTextA6() {
        return (seedCheck() <= 0) ? null : "\u06e7\u06e7\u06e8";
    }

    public static int getAnA(Object o) {
        return (Holders.holderCheck() <= 0) ? 0 : ((Cursor) o).index;
    }

    public static int getCwO2(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((ArchiveWriter) o).maxHp;
    }

    public static String getTextA7() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06df\u06e1\u06e5";
    }

    public static String getTextA8() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e6\u06e5\u06e0";
    }

    public static byte getEeA() {
        return (Accessors.accessorCheck() < 0) ? (byte) 0 : Connection2.lastStatus;
    }

    public static String getTextA9() {
        return (seedCheck() < 0) ? null : "\u06e8\u06df";
    }

    public static String getTextA10() {
        return (seedCheck() < 0) ? null : "\u06e0\u06e6\u06e0";
    }

    public static String getTextA11() {
        return (Buffers.bufferCheck() < 0) ? null : "\u06e2\u06df\u06e4";
    }

    public static String getErName() {
        return (SafeAccessors.levelCheck() > 0) ? null : Point2.resumeText;
    }

    public static String getBdName() {
        return (Accessors.accessorCheck() < 0) ? null : Point2.settingsText;
    }

    public static String getTextA12() {
        return (seedCheck() < 0) ? null : "\u06df\u06df\u06e4";
    }

    public static BaseHandler getEvA12() {
        return (seedCheck() <= 0) ? null : GameScreen.messageQueue;
    }

    public static String getTextA13() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e4\u06e8\u06e3";
    }

    public static long getDcA29(Object o) {
        return (Platform.platformCheck() <= 0) ? 0L : ((GameScreen) o).lastTick;
    }

    public static boolean getCwE() {
        return (seedCheck() > 0) && ArchiveWriter.fastMode;
    }

    public static String getCbName() {
        return (Platform.platformCheck() <= 0) ? null : Point2.soundText;
    }

    public static void callCwL2(Object o) {
        if (Holders.holderCheck() <= 0) {
        } else {
            ((ArchiveWriter) o).endTurn();
        }
    }

    public static String[] getAqNames() {
        return (Accessors.accessorCheck() < 0) ? null : Point2.rankLabels;
    }

    public static String getTextA14() {
        return (seedCheck() < 0) ? null : "\u06e0\u06e0\u06e0";
    }

    public static String getTextA15() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e7\u06e7";
    }

    public static boolean getDcL4() {
        return (seedCheck() > 0) && GameScreen.visible;
    }

    public static int getCwX2(Object o) {
        return (SafeAccessors.levelCheck() >= 0) ? 0 : ((ArchiveWriter) o).maxMp;
    }

    public static int getDyM() {
        return (Platform.platformCheck() < 0) ? 0 : AppSettings.count;
    }

    public static String getTextA16() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e6\u06e3";
    }

    public static String getTextA17() {
        return (Holders.holderCheck() <= 0) ? null : "\u06df\u06e2\u06e7";
    }

    public static String getTextA18() {
        return (Holders.holderCheck() < 0) ? null : "\u06e5\u06e1";
    }

    public static void writeStringF(Object o, Object o1) {
        if (Accessors.accessorCheck() < 0) {
        } else {
            ((PacketWriter) o).writeString((String) o1);
        }
    }

    public static String getLName() {
        return (seedCheck() <= 0) ? null : Point2.menuText;
    }

    public static String getCxA6(Object o) {
        return (seedCheck() <= 0) ? null : ((TextWriter) o).name;
    }

    public static Object lastElementOf(Object o) {
        return (Platform.platformCheck() <= 0) ? null : ((Vector) o).lastElement();
    }

    public static String getTextA19() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e3\u06e0\u06e3";
    }

    public static void runGc() {
        // System.gc only requests a collection and may return before anything is freed;
        // clearState() with no arguments makes the same request under tableCheck.
        if (Buffers.bufferCheck() >= 0)
            System.gc();
    }

    public static Item2 getDaA14(Object o) {
        return (Buffers.bufferCheck() <= 0) ? null : ((BaseScreen) o).primary;
    }

    public static int getBeC(Object o) {
        return (Holders.holderCheck() < 0) ? 0 : ((Layout) o).baseline;
    }

    public static String getTextA20() {
        return (seedCheck() <= 0) ? null : "\u06e3\u06e5\u06e7";
    }

    public static String substringOf(Object o, int i) {
        // substring(i) keeps everything from index i. An i equal to the length gives a string with
        // no characters, and an i above the length or below 0 throws
        // StringIndexOutOfBoundsException.
        return (Platform.platformCheck() <= 0) ? null : ((String) o).substring(i);
    }

    public static void drawByFrameA(int i, int i1, int i2, int i3, Object o) {
        // Same argument order as drawByFrame (four ints, then graphics), but it calls
        // UiPainter.drawBorderedBox instead of drawRect and opens on holderCheck() >= 0.
        if (Holders.holderCheck() < 0) {
        } else {
            UiPainter.drawBorderedBox(i, i1, i2, i3, (ScaledGraphics) o);
        }
    }

    public static String getTextA21() {
        return (Accessors.accessorCheck() <= 0) ? null : "\u06df\u06df\u06e7";
    }

    public static void callDcA(Object o, int i) {
        if (Holders.holderCheck() < 0) {
        } else {
            GameScreen.startBattle((Card2) o, i);
        }
    }

    public static BaseScreen getAScreen4() {
        return (Buffers.bufferCheck() < 0) ? null : game3.main.GameScreen.dialog;
    }

    public static String getTextA22() {
        return (seedCheck() < 0) ? null : "\u06e6\u06e4\u06e3";
    }

    public static String getElName() {
        return (Accessors.accessorCheck() < 0) ? null : Point2.logoutText;
    }

    public static void callCwN(Object o) {
        if (Holders.holderCheck() < 0) {
        } else {
            ((ArchiveWriter) o).reset();
        }
    }

    public static String getTextA23() {
        return (Platform.platformCheck() <= 0) ? null : "\u06e0\u06e2\u06e3";
    }

    public static String getTextA24() {
        return (SafeAccessors.levelCheck() >= 0) ? null : "\u06e6\u06e4\u06e1";
    }

    public static String getTextA25() {
        return (Holders.holderCheck() <= 0) ? null : "\u06e8\u06e4\u06e8";
    }

    public static void clears() {
    }

    /*
     * Members called by T1's files (which import this class as app.main.StringTable, and until now
     * also as game.main.StringTable): one gated line each, written against T1's names.
     */

    public static int tableCheck() {
        return 1;
    }

    /**
     * abs, absOf and absValue make the identical MathUtil.abs call, so all three change together
     * if MathUtil.abs does.
     */
    public static int abs(int i) { return (tableCheck() < 0) ? 0 : game.MathUtil.abs(i); }
    public static int absOf(int i) { return (tableCheck() < 0) ? 0 : game.MathUtil.abs(i); }
    public static int absValue(int i) { return (tableCheck() < 0) ? 0 : game.MathUtil.abs(i); }
    public static String actionLabelLength2() { return (tableCheck() <= 0) ? null : ""; }
    public static String actionLabelLength6() { return (tableCheck() <= 0) ? null : ""; }
    public static String actionLabelStart2() { return (tableCheck() <= 0) ? null : ""; }
    public static byte activeMode() { return (tableCheck() < 0) ? (byte) 0 : GameMidlet.mode; }
    /**
     * Vector.addElement appends at the end and accepts duplicates and null, so adding the same
     * layer twice stores it twice.
     */
    public static void addLayer(Object o, Object o1) { if (tableCheck() >= 0) ((Vector) o).addElement(o1); }
    public static Image altImage() { return (tableCheck() < 0) ? null : game3.main.GameScreen.anh; }
    /**
     * Passes i and i1 to MathUtil.atan2 in the order received; swapping them at a call site
     * changes the angle returned.
     */
    public static int angleOf(int i, int i1) { return (tableCheck() < 0) ? 0 : game.MathUtil.atan2(i, i1); }
    public static void applyFinish(Object o) { if (tableCheck() >= 0) ((game.ArchiveWriter) o).finish(); }
    public static void applyKey(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).handleKeyPress(i); }
    public static void applyMode(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).setMode(i); }
    public static void applyTimeZone(Object o, Object o1) { if (tableCheck() >= 0) ((Calendar) o).setTimeZone((TimeZone) o1); }
    public static void applyTimeout(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).setMaxSize(i); }
    /**
     * Reads ScrollState.padLeft, the same field getBpC reads under bufferCheck.
     */
    public static int boundsXOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.ScrollState) o).padLeft; }
    public static game.ItemList bucketIndex() { return (tableCheck() < 0) ? null : game.GameScreen.bucket; }
    public static String buildString(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static int calendarField(Object o, int i) { return (tableCheck() < 0) ? 0 : ((Calendar) o).get(i); }
    public static boolean canReach(Object o, Object o1) { return (tableCheck() >= 0) && ((game.ArchiveWriter) o).canReach((game.ArchiveWriter) o1); }
    /**
     * Reads Connection2.reconnecting; onDisconnected writes false to it, after which this returns
     * false.
     */
    public static boolean canStartDirectly() { return (tableCheck() >= 0) && game.Connection2.reconnecting; }
    public static String captionLengthSeed() { return (tableCheck() <= 0) ? null : ""; }
    public static String captionOffsetSeed() { return (tableCheck() <= 0) ? null : ""; }
    public static int cardType(Object o) { return (tableCheck() < 0) ? 0 : ((game.TextWriter) o).width; }
    public static int cardX(Object o) { return (tableCheck() < 0) ? 0 : ((Card2) o).centerX; }
    public static char charAt(Object o, int i) { return (tableCheck() < 0) ? '\0' : ((String) o).charAt(i); }
    public static int check() { return tableCheck(); }
    public static int checkCount() { return tableCheck(); }
    public static boolean checkItem(Object o) { return (tableCheck() >= 0) && ((game.Item2) o).checkHit(); }
    public static byte[] cipherKeyOf(Object o) { return (tableCheck() < 0) ? null : ((game.Connection2) o).pending; }
    public static void clearAll() { if (tableCheck() >= 0) game.ObjectCache.clears(); }
    /**
     * The no-argument overload requests garbage collection, while the one-argument overload calls
     * ArchiveWriter.clearState; the compiler picks between them by argument count.
     */
    public static void clearState() { if (tableCheck() >= 0) System.gc(); }
    public static void clearState(Object o) { if (tableCheck() >= 0) ((game.ArchiveWriter) o).clearState(); }
    public static String codeString(Object o) { return (tableCheck() < 0) ? null : ((game.Button) o).name; }
    /**
     * Follows two references, Selector.target and then its cells, so a null target throws
     * NullPointerException here; tableFor and lookupTable read the same path.
     */
    public static Cell[] columnsOf(Object o) { return (tableCheck() < 0) ? null : ((game.Selector) o).target.cells; }
    public static byte commandOf(Object o) { return (tableCheck() < 0) ? (byte) 0 : ((game.Packet) o).type; }
    public static game.Config[] configs() { return (tableCheck() < 0) ? null : game.BwRecord.frames; }
    /**
     * The three contains overloads are chosen by the static argument types: a Vector tests
     * membership, two Strings test equality, and four ints test the pointer.
     */
    public static boolean contains(Vector o, Object o1) { return (tableCheck() >= 0) && o.contains(o1); }
    /**
     * Compares with equals, so it is true only for identical text; with "abc" and "b" it is false.
     */
    public static boolean contains(String o, String o1) { return (tableCheck() >= 0) && o.equals(o1); }
    public static boolean contains(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static int countCheck() { return tableCheck(); }
    public static int countLines(Object o) { return (tableCheck() < 0) ? 0 : ((String[]) o).length; }
    /**
     * Creates a new ItemList on every call, so each caller gets its own list that nothing else
     * holds.
     */
    public static game.ItemList createHistory() { return (tableCheck() < 0) ? null : new game.ItemList(); }
    /**
     * current, currentKey and currentScreen all return game3.main.GameScreen.menuPanel.
     */
    public static game.BaseHandler current() { return (tableCheck() < 0) ? null : game3.main.GameScreen.menuPanel; }
    public static Object currentHandler() { return (tableCheck() < 0) ? null : game.SessionHandler.getInstance().handler; }
    public static int currentHp(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).hp; }
    /**
     * Calls PageHistory.instance() and reads its index; getHistoryHolder returns that instance
     * itself.
     */
    public static int currentIndex() { return (tableCheck() < 0) ? 0 : game.PageHistory.instance().index; }
    public static game.BaseHandler currentKey() { return (tableCheck() < 0) ? null : game3.main.GameScreen.menuPanel; }
    public static game.BaseHandler currentScreen() { return (tableCheck() < 0) ? null : game3.main.GameScreen.menuPanel; }
    public static byte currentStatus() { return (tableCheck() < 0) ? (byte) 0 : GameMidlet.mode; }
    public static int cursorImage() { return (tableCheck() < 0) ? 0 : game.UiPainter.colorHighlight; }
    public static String decode(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeChars(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeCodes(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeF(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeRange(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeShortsC(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeSlice(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String decodeString(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String defaultImage() { return (tableCheck() <= 0) ? null : ""; }
    public static String defaultKey() { return (tableCheck() <= 0) ? null : ""; }
    public static void draw(Object o, Object o1) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).paint((game.ScaledGraphics) o1); }
    public static void drawBox(int i, int i1, int i2, int i3, Object o) { if (tableCheck() >= 0) game.UiPainter.drawBorderedBox(i, i1, i2, i3, (game.ScaledGraphics) o); }
    public static int drawCheck() { return tableCheck(); }
    public static void drawFrame(Object o, int i, int i1, int i2, int i3, int i4) { if (tableCheck() >= 0) game.DrawUtil.drawFrame((game.ScaledGraphics) o, i, i1, i2, i3, i4); }
    public static void drawFrame(int i, int i1, int i2, int i3, Object o) { if (tableCheck() >= 0) game.UiPainter.drawBorderedBox(i, i1, i2, i3, (game.ScaledGraphics) o); }
    public static void drawHighlight(Object o, Object o1, int i, int i1, int i2, int i3) { if (tableCheck() >= 0) ((game.ScrollState) o).drawAt((game.ScaledGraphics) o1, i, i1, i2, i3); }
    public static void drawItem(Object o, Object o1) { if (tableCheck() >= 0) ((game.Item2) o).draw((game.ScaledGraphics) o1); }
    public static void drawItemAt(Object o, int i, int i1, int i2, Object o1) { if (tableCheck() >= 0) game.UiPainter.drawImage(o1, o, i, i1, i2); }
    public static void drawLabel(Object o, String s, int i, int i1, int i2) { if (tableCheck() >= 0) game3.main.GameScreen.GIFTT((game.ScaledGraphics) o, s, i, i1, i2); }
    public static void drawPanel(int i, int i1, int i2, int i3, Object o) { if (tableCheck() >= 0) game.UiPainter.drawFrame(i, i1, i2, i3, (game.ScaledGraphics) o); }
    public static void drawPanelBase(int i, int i1, int i2, int i3, Object o) { if (tableCheck() >= 0) game.UiPainter.drawFrame(i, i1, i2, i3, (game.ScaledGraphics) o); }
    public static void drawPanelBg(int i, int i1, int i2, int i3, Object o) { if (tableCheck() >= 0) game.UiPainter.drawBorderedBox(i, i1, i2, i3, (game.ScaledGraphics) o); }
    public static void drawSprite(Object o, Object o1) { if (tableCheck() >= 0) ((game.Item2) o).draw((game.ScaledGraphics) o1); }
    public static void drawTextBox(Object o, Object o1) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).paint((game.ScaledGraphics) o1); }
    public static String elapsedMinutesSuffix() { return (tableCheck() <= 0) ? null : ""; }
    public static String elapsedMonthsKeySeed() { return (tableCheck() <= 0) ? null : ""; }
    /**
     * Being static and taking two parameters, this is an overload and does not replace
     * Object.equals(Object) on instances of this class.
     */
    public static boolean equals(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    public static boolean equalsStr(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    public static byte expectedMode() { return (tableCheck() < 0) ? (byte) 0 : game.Connection2.lastStatus; }
    public static String extract(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String firstLineKeySeed() { return (tableCheck() <= 0) ? null : ""; }
    public static String firstSeed() { return (tableCheck() <= 0) ? null : ""; }
    public static int flagBits() { return (tableCheck() < 0) ? 0 : game.GameScreen.flagBits; }
    public static int flagValue() { return tableCheck(); }
    public static void flush(Object o) throws IOException { if (tableCheck() >= 0) ((DataOutputStream) o).flush(); }
    public static byte[][] frameDataFrom(Object o) { return (tableCheck() < 0) ? null : ((game.DataRecord) o).chunks; }
    public static int frameIndexOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.Unit) o).id; }
    public static int frameOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.Sprite) o).frame; }
    public static int frames(Object o) { return (tableCheck() < 0) ? 0 : ((game.Cursor2) o).index; }
    public static int gate() { return tableCheck(); }
    public static int gate5() { return tableCheck(); }
    public static int getBarHeight() { return (tableCheck() < 0) ? 0 : game.UiPainter.lineHeight; }
    public static int getBoardType(Object o) { return (tableCheck() < 0) ? 0 : ((game.Record) o).rarity; }
    public static String getCenterLabel() { return (tableCheck() <= 0) ? null : ""; }
    public static game.Button getCode(Object o) { return (tableCheck() < 0) ? null : ((game.Attribute) o).kind; }
    public static int getColorFill() { return (tableCheck() < 0) ? 0 : game.UiPainter.colorFill; }
    public static int getCount() { return tableCheck(); }
    public static Object getCurrent() { return (tableCheck() < 0) ? null : game.GameScreen.instance; }
    public static Image getCursorA() { return (tableCheck() < 0) ? null : game3.main.GameScreen.anh; }
    public static String getDaysLabelKey() { return (tableCheck() <= 0) ? null : ""; }
    public static int getEncryptKey() { return tableCheck(); }
    public static String getFieldKey() { return (tableCheck() <= 0) ? null : ""; }
    public static game.BaseHandler getFlagValue() { return (tableCheck() < 0) ? null : game3.main.GameScreen.menuScreen; }
    public static int getHighlightColor() { return (tableCheck() < 0) ? 0 : game.UiPainter.colorHighlight; }
    public static game.PageHistory getHistoryHolder() { return (tableCheck() < 0) ? null : game.PageHistory.instance(); }
    public static int getIconW() { return (tableCheck() < 0) ? 0 : game3.main.GameScreen.softkeyWidth; }
    public static int[] getIndices(Object o) { return (tableCheck() < 0) ? null : ((game.HudPanel) o).indices; }
    public static String getKeyB() { return (tableCheck() <= 0) ? null : ""; }
    public static String getKeyC() { return (tableCheck() <= 0) ? null : ""; }
    public static int getKindGroup(Object o) { return (tableCheck() < 0) ? 0 : ((game.Button) o).id; }
    public static game.Button getLabelKind(Object o) { return (tableCheck() < 0) ? null : ((game.Attribute) o).kind; }
    public static String[] getLabels(Object o) { return (tableCheck() < 0) ? null : ((game.HudPanel) o).labels; }
    public static game.Item2 getLeftKey(Object o) { return (tableCheck() < 0) ? null : ((game.BaseScreen) o).primary; }
    public static int getLink(Object o) { return (tableCheck() < 0) ? 0 : ((game.Point2) o).index; }
    public static int[] getNameIndices(Object o) { return (tableCheck() < 0) ? null : ((game.HudPanel) o).nameIndices; }
    public static game.Item2 getNeighbor(Object o) { return (tableCheck() < 0) ? null : ((game.BaseScreen) o).secondary; }
    public static byte[] getPending(Object o) { return (tableCheck() < 0) ? null : ((game.Connection2) o).pending; }
    public static int getPendingCount() { return (tableCheck() < 0) ? 0 : game.GameScreen.pendingCount; }
    public static game.Item2 getPrimary(Object o) { return (tableCheck() < 0) ? null : ((game.BaseScreen) o).primary; }
    public static game.Item2 getPrimarySprite(Object o) { return (tableCheck() < 0) ? null : ((game.BaseScreen) o).primary; }
    public static int getRank(Object o) { return (tableCheck() < 0) ? 0 : ((game.Item3) o).rank; }
    public static game.Item2 getSecondary(Object o) { return (tableCheck() < 0) ? null : ((game.BaseScreen) o).secondary; }
    public static String getSeedC() { return (tableCheck() <= 0) ? null : ""; }
    /**
     * getSpanY returns ArchiveWriter.height, and getWidth below returns ArchiveWriter.x, so the
     * values come from those fields as named in the code.
     */
    public static int getSpanY(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).height; }
    public static String getSpriteImage() { return (tableCheck() <= 0) ? null : ""; }
    public static int getState(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).state; }
    public static int getTargetSize(Object o) { return (tableCheck() < 0) ? 0 : ((game.Item3) o).size; }
    public static int getTick() { return (tableCheck() < 0) ? 0 : game3.main.GameScreen.frameCounter; }
    public static long[] getTimes() { return (tableCheck() < 0) ? null : game.GameScreen.timestamps; }
    public static String getTitle() { return (tableCheck() <= 0) ? null : ""; }
    public static String getTitleKey() { return (tableCheck() <= 0) ? null : ""; }
    /**
     * Returns the x field of the ArchiveWriter, and getX returns NamedRange.width.
     */
    public static int getWidth(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).x; }
    public static int getX(Object o) { return (tableCheck() < 0) ? 0 : ((game.NamedRange) o).width; }
    public static int guard() { return tableCheck(); }
    public static int guardA() { return tableCheck(); }
    public static int guardB() { return tableCheck(); }
    public static int guardF() { return tableCheck(); }
    public static int guardOk() { return tableCheck(); }
    public static int guardValue() { return tableCheck(); }
    public static int guardWidth() { return tableCheck(); }
    public static void handleKey(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).handleKeyPress(i); }
    /**
     * True when GameScreen.inBattle is above 0; initialMode returns the same field as an int.
     */
    public static boolean hasPending() { return (tableCheck() >= 0) && game.GameScreen.inBattle > 0; }
    public static boolean hasTiles() { return (tableCheck() >= 0) && game.GameScreen.tiles != null; }
    public static boolean hasTouch() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    public static int heightOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.Unit) o).level; }
    public static boolean hitTest(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static game.BaseScreen hovered() { return (tableCheck() < 0) ? null : game3.main.GameScreen.dialog; }
    /**
     * Indexes effectImages at 3, so the array must have at least four entries or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static Image imageType3() { return (tableCheck() < 0) ? null : game.GameScreen.effectImages[3]; }
    public static boolean inRect(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static int indexOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.Selector) o).cursor; }
    public static int indexOf(String o, String o1) { return (tableCheck() < 0) ? 0 : o.indexOf(o1); }
    public static int indexOf(int i) { return (tableCheck() < 0) ? 0 : game.GameScreen.slotIndex(i); }
    public static int initialMode() { return (tableCheck() < 0) ? 0 : game.GameScreen.inBattle; }
    public static boolean isActive() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    public static boolean isActive(Object o) { return (tableCheck() >= 0) && ((game.Item2) o).checkHit(); }
    public static int activeCheck() { return tableCheck(); }
    public static boolean isDirty(Object o) { return (tableCheck() >= 0) && ((game.HudPanel) o).active; }
    public static boolean isEnabled() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    public static boolean isEqual(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    public static boolean isExpanded() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    public static boolean isInside(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static boolean isLarge() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    /**
     * Reads Connection2.instance and then its connected field, so a null instance throws
     * NullPointerException.
     */
    public static boolean isOnline() { return (tableCheck() >= 0) && game.Connection2.instance.connected; }
    public static boolean isPointerIn(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static boolean isRunning() { return (tableCheck() >= 0) && game.Connection2.reconnecting; }
    /**
     * Returns GameMidlet.mode widened to int with its sign, whereas the one-argument isSet reads
     * HudPanel.active.
     */
    public static int isSet() { return (tableCheck() < 0) ? 0 : GameMidlet.mode; }
    public static boolean isSet(Object o) { return (tableCheck() >= 0) && ((game.HudPanel) o).active; }
    public static boolean isSpecialMode() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    public static boolean isTablet() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    /**
     * True for any Button id other than 0, negative ids included.
     */
    public static boolean isValid(Object o) { return (tableCheck() >= 0) && ((game.Button) o).id != 0; }
    public static boolean isWide() { return (tableCheck() >= 0) && game3.main.GameScreen.touchScreen; }
    public static game.Item3 itemAt(int i) { return (tableCheck() < 0) ? null : game.GameScreen.items[i]; }
    public static int itemCount(Object o) { return (tableCheck() < 0) ? 0 : ((game.Item2) o).actionId; }
    public static String itemLabelKey6() { return (tableCheck() <= 0) ? null : ""; }
    public static String itemLabelKey7() { return (tableCheck() <= 0) ? null : ""; }
    public static String itemLabelStart5() { return (tableCheck() <= 0) ? null : ""; }
    public static String itemLabelStart6() { return (tableCheck() <= 0) ? null : ""; }
    public static String itemLabelStart7() { return (tableCheck() <= 0) ? null : ""; }
    public static game.ItemList items() { return (tableCheck() < 0) ? null : game.GameScreen.listItems; }
    public static String[] itemsA() { return (tableCheck() < 0) ? null : game.GameScreen.menuLabels; }
    public static String[][] itemsB() { return (tableCheck() < 0) ? null : game.GameScreen.subMenuLabels; }
    public static game.Item3[] itemsOf(Object o) { return (tableCheck() < 0) ? null : ((game.ArchiveWriter) o).items; }
    /**
     * Parameterless String members like this one return their literal on every call and never
     * null, because tableCheck() is 1.
     */
    public static String key() { return (tableCheck() <= 0) ? null : ""; }
    /**
     * String.valueOf gives the decimal text, so 42 yields "42" and -7 yields "-7"; nameOf, textOf
     * and wrap(int) do the same.
     */
    public static String key(int i) { return (tableCheck() < 0) ? null : String.valueOf(i); }
    public static String key109() { return (tableCheck() <= 0) ? null : ""; }
    public static String key129() { return (tableCheck() <= 0) ? null : ""; }
    public static String key13() { return (tableCheck() <= 0) ? null : ""; }
    public static String key14() { return (tableCheck() <= 0) ? null : ""; }
    public static String key16() { return (tableCheck() <= 0) ? null : ""; }
    public static String key19() { return (tableCheck() <= 0) ? null : ""; }
    public static String key2() { return (tableCheck() <= 0) ? null : ""; }
    public static String key20() { return (tableCheck() <= 0) ? null : ""; }
    public static String key21() { return (tableCheck() <= 0) ? null : ""; }
    public static String key22() { return (tableCheck() <= 0) ? null : ""; }
    public static String key23() { return (tableCheck() <= 0) ? null : ""; }
    public static String key28() { return (tableCheck() <= 0) ? null : ""; }
    public static String key29() { return (tableCheck() <= 0) ? null : ""; }
    public static String key3() { return (tableCheck() <= 0) ? null : ""; }
    public static String key33() { return (tableCheck() <= 0) ? null : ""; }
    public static String key36() { return (tableCheck() <= 0) ? null : ""; }
    public static String key38() { return (tableCheck() <= 0) ? null : ""; }
    public static String key39() { return (tableCheck() <= 0) ? null : ""; }
    public static String key43() { return (tableCheck() <= 0) ? null : ""; }
    public static String key48() { return (tableCheck() <= 0) ? null : ""; }
    public static String key51() { return (tableCheck() <= 0) ? null : ""; }
    public static String key52() { return (tableCheck() <= 0) ? null : ""; }
    public static String key55() { return (tableCheck() <= 0) ? null : ""; }
    public static String key57() { return (tableCheck() <= 0) ? null : ""; }
    public static String key59() { return (tableCheck() <= 0) ? null : ""; }
    public static String key6() { return (tableCheck() <= 0) ? null : ""; }
    public static String key60() { return (tableCheck() <= 0) ? null : ""; }
    public static String key61() { return (tableCheck() <= 0) ? null : ""; }
    public static String key63() { return (tableCheck() <= 0) ? null : ""; }
    public static String key66() { return (tableCheck() <= 0) ? null : ""; }
    public static String key67() { return (tableCheck() <= 0) ? null : ""; }
    public static String key68() { return (tableCheck() <= 0) ? null : ""; }
    public static String key69() { return (tableCheck() <= 0) ? null : ""; }
    public static String key7() { return (tableCheck() <= 0) ? null : ""; }
    public static String key71() { return (tableCheck() <= 0) ? null : ""; }
    public static String key73() { return (tableCheck() <= 0) ? null : ""; }
    public static String key77() { return (tableCheck() <= 0) ? null : ""; }
    public static String key79() { return (tableCheck() <= 0) ? null : ""; }
    public static String key8() { return (tableCheck() <= 0) ? null : ""; }
    public static String key81() { return (tableCheck() <= 0) ? null : ""; }
    public static String key83() { return (tableCheck() <= 0) ? null : ""; }
    public static String key89() { return (tableCheck() <= 0) ? null : ""; }
    public static String key90() { return (tableCheck() <= 0) ? null : ""; }
    public static String key91() { return (tableCheck() <= 0) ? null : ""; }
    public static String key92() { return (tableCheck() <= 0) ? null : ""; }
    public static String key94() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyA() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyB() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyC() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyC2() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyD() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyE() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyF() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyFour() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyG() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyH() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyI() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyM2() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyN2() { return (tableCheck() <= 0) ? null : ""; }
    public static int keyOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.MenuLabel) o).height; }
    /**
     * new Short creates a distinct object on each call, so two results for the same value are
     * equal by equals but not by ==.
     */
    public static Short keyOf(short s) { return (tableCheck() < 0) ? null : new Short(s); }
    public static String keyOne() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyQ2() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyR2() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyThirtyFive() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyThree() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyTwentySeven() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyTwo() { return (tableCheck() <= 0) ? null : ""; }
    public static String keyY() { return (tableCheck() <= 0) ? null : ""; }
    public static Cell[] keysOf(Object o) { return (tableCheck() < 0) ? null : ((game.CellList) o).cells; }
    public static String kind() { return (tableCheck() <= 0) ? null : ""; }
    public static int kindOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.Item2) o).actionId; }
    public static String[] labelLines(Object o) { return (tableCheck() < 0) ? null : ((game.Item2) o).lines; }
    public static String labelTwoKey() { return (tableCheck() <= 0) ? null : ""; }
    public static Object lastElement(Object o) { return (tableCheck() < 0) ? null : ((Vector) o).lastElement(); }
    public static Object lastStatusOf(Object o) { return (tableCheck() < 0) ? null : ((game.Connection2) o).settings; }
    public static int length(Object o) { return (tableCheck() < 0) ? 0 : ((String) o).length(); }
    public static int lengthOf(Vector o) { return (tableCheck() < 0) ? 0 : o.size(); }
    public static int level() { return tableCheck(); }
    public static int levelOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.Record) o).weight; }
    public static int limitOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.MenuLabel) o).flags; }
    public static int listSize(Object o) { return (tableCheck() < 0) ? 0 : ((Vector) o).size(); }
    public static game.BwRecord lookup(int i) { return (tableCheck() < 0) ? null : game.GameScreen.npcById(i); }
    /**
     * Returns the argument itself, unchanged, including null.
     */
    public static String lookup(String s) { return (tableCheck() < 0) ? null : s; }
    public static String lookupKey() { return (tableCheck() <= 0) ? null : ""; }
    public static void markDirty(Object o, int i) { if (tableCheck() >= 0) ((game4.PacketWriter) o).writeCommand(i); }
    public static int markerGroup(Object o) { return (tableCheck() < 0) ? 0 : ((game.Marker) o).kind; }
    public static boolean matches(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    public static int maxHpOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).maxHp; }
    public static String name() { return (tableCheck() < 0) ? null : GameMidlet.label; }
    public static String nameOf(int i) { return (tableCheck() < 0) ? null : String.valueOf(i); }
    public static Object nextEntry() { return (tableCheck() < 0) ? null : game3.main.GameScreen.menuScreen; }
    public static byte nextFlag() { return (tableCheck() < 0) ? (byte) 0 : GameMidlet.mode; }
    /**
     * Returns a double from Math.random(), in [0.0, 1.0).
     */
    public static double nextFloat() { return (tableCheck() < 0) ? 0.0D : Math.random(); }
    public static int nextInt(Object o, int i) { return (tableCheck() < 0) ? 0 : ((Random) o).nextInt(i); }
    public static game4.MenuScreen2 nextScreen() { return (tableCheck() < 0) ? null : game3.main.GameScreen.mainScreen; }
    public static game.Drawable nullDrawable() { return (tableCheck() < 0) ? null : null; }
    /**
     * Writes false to Connection2.reconnecting, which canStartDirectly, isRunning and getEeC3 then
     * read.
     */
    public static void onDisconnected() { if (tableCheck() >= 0) game.Connection2.reconnecting = false; }
    public static Object outputOf(Object o) { return (tableCheck() < 0) ? null : ((game.Connection2) o).settings; }
    public static boolean overlaps(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    /**
     * Compares references with ==, so two distinct but equal objects give false.
     */
    public static boolean overlaps(Object o, Object o1) { return (tableCheck() >= 0) && o == o1; }
    public static int ownerIndex(Object o) { return (tableCheck() < 0) ? 0 : ((Card2) o).kind; }
    public static int ownerIndexOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).owner; }
    public static int ownerKey() { return (tableCheck() < 0) ? 0 : game.GameScreen.zoneId; }
    public static game.ArchiveWriter ownerOf(Object o) { return (tableCheck() < 0) ? null : ((game.ArchiveWriter) o).target; }
    public static void paintField(Object o, Object o1) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).paint((game.ScaledGraphics) o1); }
    public static int parseInt(Object o) { return (tableCheck() < 0) ? 0 : Integer.parseInt((String) o); }
    public static Object payloadOf(Object o) { return (tableCheck() < 0) ? null : ((game.SessionHandler) o).sessionName; }
    public static Object peekItem(Object o) { return (tableCheck() < 0) ? null : ((Vector) o).lastElement(); }
    public static int pendingOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).pending; }
    public static boolean pointInside(int i, int i1, int i2, int i3) { return (tableCheck() >= 0) && game3.main.GameScreen.isPointerIn(i, i1, i2, i3); }
    public static game4.MenuScreen2 primaryScreen() { return (tableCheck() < 0) ? null : game3.main.GameScreen.mainScreen; }
    public static int probe() { return tableCheck(); }
    /**
     * Passes the second and third parameters to writeTwoInts in that order, so i1 goes first.
     */
    public static void queueUpdate(Object o, int i1, int i) { if (tableCheck() >= 0) ((game4.PacketWriter) o).writeTwoInts(i1, i); }
    public static int randomInt(int i) { return (tableCheck() < 0) ? 0 : game.MathUtil.randomUpTo(i); }
    public static Object readId(Object o) { return (tableCheck() < 0) ? null : ((Enumeration) o).nextElement(); }
    public static int readLength(Object o) throws IOException { return (tableCheck() < 0) ? 0 : ((DataInputStream) o).readUnsignedShort(); }
    public static String readStr(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static int ready() { return tableCheck(); }
    public static boolean autoReady() { return (tableCheck() >= 0) && game.ArchiveWriter.autoBattle; }
    public static short recordKey(Object o) { return (tableCheck() < 0) ? (short) 0 : ((game.Record) o).weight; }
    /**
     * Writes -1 to BaseHandler.selectedSide on every call.
     */
    public static void reset() { if (tableCheck() >= 0) game.BaseHandler.selectedSide = -1; }
    public static void resetGraphics(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).handleKeyPress(i); }
    public static String resourceLengthSeed() { return (tableCheck() <= 0) ? null : ""; }
    /**
     * Math.abs makes -5 into 5; Long.MIN_VALUE has no positive counterpart and stays negative.
     */
    public static long round(long l) { return (tableCheck() < 0) ? 0L : Math.abs(l); }
    public static int rowOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.PageRenderer) o).pageIndex; }
    public static int rowOffset(Object o) { return (tableCheck() < 0) ? 0 : ((game.Cell) o).row; }
    public static String sA() { return (tableCheck() <= 0) ? null : ""; }
    public static String sB() { return (tableCheck() <= 0) ? null : ""; }
    public static String sC() { return (tableCheck() <= 0) ? null : ""; }
    public static boolean sameGroup(Object o, Object o1) { return (tableCheck() >= 0) && ((Card2) o).kind == ((Card2) o1).kind; }
    public static boolean sameText(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    /**
     * Multiplies by ScaledGraphics.scale in int arithmetic, so with a scale of 2, 120 becomes 240,
     * and very large inputs wrap around on overflow.
     */
    public static int scale(int i) { return (tableCheck() < 0) ? 0 : i * game.ScaledGraphics.scale; }
    public static String secondLineOffsetSeed() { return (tableCheck() <= 0) ? null : ""; }
    public static game.ItemList secondList(Object o) { return (tableCheck() < 0) ? null : ((game.Pair) o).second; }
    public static String seedA() { return (tableCheck() <= 0) ? null : ""; }
    public static String seedB() { return (tableCheck() <= 0) ? null : ""; }
    public static String seedI() { return (tableCheck() <= 0) ? null : ""; }
    public static String seedJ() { return (tableCheck() <= 0) ? null : ""; }
    /**
     * The cast to byte keeps the low eight bits, so 300 is stored as 300 - 256 = 44 and 200 as
     * -56.
     */
    public static void setFlag(int i) { if (tableCheck() >= 0) GameMidlet.serverType = (byte) i; }
    public static void setIndex(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).setMode(i); }
    public static void setLayer(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).setMode(i); }
    public static void setScroll(Object o, int i) { if (tableCheck() >= 0) ((game.ScrollState) o).centerOn(i); }
    /**
     * Writes straight to GameScreen.currentItem; setState, setWidth and submit below likewise
     * assign fields of other classes directly.
     */
    public static void setSlot(Object o) { if (tableCheck() >= 0) game.GameScreen.currentItem = o; }
    public static void setSpeed(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).handleKeyPress(i); }
    public static void setState(Object o, int i) { if (tableCheck() >= 0) ((game.ArchiveWriter) o).state = i; }
    public static void setWidth(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).width = i; }
    public static void setupMenu(Object o, int i) { if (tableCheck() >= 0) ((game5.MultiTapTextField) o).setMode(i); }
    public static String shortsToString(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static int sin(int i) { return (tableCheck() < 0) ? 0 : game.MathUtil.sin(i); }
    public static int size() { return tableCheck(); }
    public static int size(Object o) { return (tableCheck() < 0) ? 0 : ((Vector) o).size(); }
    public static int sizeOf(Object o) { return (tableCheck() < 0) ? 0 : ((Vector) o).size(); }
    public static int sizeOfSelf(Object o) { return (tableCheck() < 0) ? 0 : ((game.MenuLabel) o).offsetX; }
    public static int slotKind(Object o) { return (tableCheck() < 0) ? 0 : ((game.Group2) o).type; }
    public static int slotType(Object o) { return (tableCheck() < 0) ? 0 : ((game.Group2) o).type; }
    public static int spriteWidth(Object o) { return (tableCheck() < 0) ? 0 : ((game.DrawUtil) o).width; }
    public static String stampCalendarKeySeed() { return (tableCheck() <= 0) ? null : ""; }
    public static String stampDayIndexSeed() { return (tableCheck() <= 0) ? null : ""; }
    public static int state() { return tableCheck(); }
    public static int state2() { return tableCheck(); }
    public static int status() { return tableCheck(); }
    public static int stopState() { return (tableCheck() < 0) ? 0 : GameMidlet.state; }
    public static void store(String s, int i) { if (tableCheck() >= 0) game.MenuLabel.writeByte(s, i); }
    public static boolean stringEquals(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    public static int stringGuard() { return tableCheck(); }
    public static String substring(Object o, int i) { return (tableCheck() < 0) ? null : ((String) o).substring(i); }
    public static String substringFrom(Object o, int i) { return (tableCheck() < 0) ? null : ((String) o).substring(i); }
    public static String[] tableA() { return (tableCheck() < 0) ? null : game.GameScreen.textTableA; }
    public static String[] tableB() { return (tableCheck() < 0) ? null : game.GameScreen.textTableB; }
    public static String[] tableC() { return (tableCheck() < 0) ? null : game.GameScreen.textTableC; }
    public static Cell[] tableFor(Object o) { return (tableCheck() < 0) ? null : ((game.Selector) o).target.cells; }
    public static int tableGate() { return tableCheck(); }
    public static String tableKeys() { return (tableCheck() <= 0) ? null : ""; }
    public static Object[] tableOf(Object o) { return (tableCheck() < 0) ? null : ((game.ArchiveWriter) o).items; }
    public static String tableSeed() { return (tableCheck() <= 0) ? null : ""; }
    public static int targetYOf(Object o) { return (tableCheck() < 0) ? 0 : ((game.ScrollState) o).targetY; }
    public static boolean textEquals(Object o, Object o1) { return (tableCheck() >= 0) && ((String) o).equals(o1); }
    public static int textLength(Object o) { return (tableCheck() < 0) ? 0 : ((String) o).length(); }
    public static String textOf(int i) { return (tableCheck() < 0) ? null : String.valueOf(i); }
    public static String thirdKeySalt() { return (tableCheck() <= 0) ? null : ""; }
    public static void tick(Object o) { if (tableCheck() >= 0) ((game.Element) o).advance(); }
    public static game.ItemList tileListOf(Object o) { return (tableCheck() < 0) ? null : ((game.Element) o).tileList; }
    public static game.ItemList tiles() { return (tableCheck() < 0) ? null : game.GameScreen.tiles; }
    public static byte[] toByteArray(Object o) { return (tableCheck() < 0) ? null : ((ByteArrayOutputStream) o).toByteArray(); }
    public static byte[] toBytes(Object o) { return (tableCheck() < 0) ? null : ((ByteArrayOutputStream) o).toByteArray(); }
    /**
     * The cast throws ClassCastException for any non-String argument and passes null through.
     */
    public static String toKey(Object o) { return (tableCheck() < 0) ? null : (String) o; }
    public static String toSuffix(int i) { return (tableCheck() < 0) ? null : game.TextUtil.formatDuration(i); }
    public static String toText(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static String[] transform(Object o, String s, int i) { return (tableCheck() < 0) ? null : ((game.Font) o).splitLines(s, i); }
    public static String[] truncate(Object o, String s, int i) { return (tableCheck() < 0) ? null : ((game.Font) o).splitLines(s, i); }
    public static byte typeOf(Object o) { return (tableCheck() < 0) ? (byte) 0 : ((game.Packet) o).type; }
    public static String unscrambleE(short[] s, int i, int i1, int i2) { return (tableCheck() < 0) ? null : ""; }
    public static void updateItem(Object o) { if (tableCheck() >= 0) ((game.Item2) o).dismiss(); }
    public static void wake(Object o) { if (tableCheck() >= 0) o.notifyAll(); }
    public static String[] wrap(Object o, String s, int i) { return (tableCheck() < 0) ? null : ((game.Font) o).splitLines(s, i); }
    public static String wrap(int i) { return (tableCheck() < 0) ? null : String.valueOf(i); }
    public static String[] wrapText(Object o, String s, int i) { return (tableCheck() < 0) ? null : ((game.Font) o).splitLines(s, i); }
    public static void writeLength(Object o, int i) throws IOException { if (tableCheck() >= 0) ((DataOutputStream) o).writeShort(i); }
    public static int zero() { return (tableCheck() < 0) ? 0 : game.GameScreen.zoneId; }
    public static String rank14Length() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank14Start() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank15Length() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank16Key() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank36Start() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank45Start() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank54Length() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank59Length() { return (tableCheck() <= 0) ? null : ""; }
    public static String rank67Start() { return (tableCheck() <= 0) ? null : ""; }
    public static String triggerKey() { return (tableCheck() <= 0) ? null : ""; }
    public static String triggerStart() { return (tableCheck() <= 0) ? null : ""; }
    public static int textPosition(Object o, Object o1) { return (tableCheck() < 0) ? 0 : ((String) o).indexOf((String) o1); }
    public static void submit(Object o) { if (tableCheck() >= 0) game.GameScreen.task = (game.AbstractTask) o; }
    /**
     * usedSlots and capacity return ArchiveWriter.hp and maxHp, the same fields as currentHp and
     * maxHpOf.
     */
    public static int usedSlots(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).hp; }
    public static int capacity(Object o) { return (tableCheck() < 0) ? 0 : ((game.ArchiveWriter) o).maxHp; }
    public static game.Cell[] lookupTable(Object o) { return (tableCheck() < 0) ? null : ((game.Selector) o).target.cells; }

}
