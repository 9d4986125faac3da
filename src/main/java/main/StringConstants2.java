/*
 * Wraps single field reads, library calls and calls into the game's other classes behind sign
 * checks on guard values, so each member either performs its one operation or falls back to null,
 * zero or false. The guard values come from this class's guard() and from the guard() methods of
 * StringHelpers, StringKeys, StringConstants, Texts and TextTables, and members differ in which
 * one they check and whether they test for positive, non-negative, non-positive or negative.
 * Arguments arrive as Object and are cast only after the guard passes, so a wrong type fails with
 * ClassCastException only when the body actually runs. decodeHex is the only member with several
 * steps, and it chains lengthOf, charAtText, getByteStreamBytes and randomValue from this same
 * class, so its output depends on their guards too. decode XORs a slice of a short array with one
 * key and is the only member besides guard() and decodeHex that runs without a guard check.
 */
package main;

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

import unnamed.Static;
import unnamed.StringHelpers;
import main.StringConstants;
import unnamed.StringKeys;
import unnamed.Resettable;
import unnamed.Group;
import unnamed.ShortData;
import unnamed.Member;
import unnamed.Effects;
import unnamed.NodeHolder;
import unnamed.ByteValue;
import unnamed.Link;
import unnamed.Counter;
import unnamed.Rank;
import unnamed.Cache;
import unnamed.Named;
import unnamed.Sprite2;
import unnamed.Selection;
import unnamed.Dimension;
import unnamed.Layer;
import unnamed.Settings;
import unnamed.Caption;
import unnamed.Range;
import unnamed.Item3;
import unnamed.Rect;
import unnamed.TableRef;
import unnamed.Table;
import unnamed.Quest;
import unnamed.QuestLog;
import unnamed.BitmapPool;
import unnamed.ImageSet;
import unnamed.Timer;
import unnamed.Avatar;
import unnamed.AvatarPart;
import unnamed.BoxDrawer;
import unnamed.Bounds;
import unnamed.Command;
import unnamed.Cell2;
import unnamed.Stat;
import unnamed.Channel;
import unnamed.StatSet;
import unnamed.Panel;
import unnamed.Label;
import unnamed.Cell4;
import unnamed.MapCell;
import unnamed.Score;
import unnamed.Session;
import unnamed.Request;
import unnamed.Packet;
import unnamed.BatchWriter;
import unnamed.BattleUnit;
import unnamed.ChatLog;
import unnamed.ListData;
import unnamed.SpriteHolder;
import unnamed.GameScreen;
import unnamed.Node;
import unnamed.SoundPlayer;
import unnamed.MessagePanel;
import unnamed.NodeHandler;
import unnamed.Language;
import unnamed.Battle;
import unnamed.Connection;
import unnamed.IntMath;
import unnamed.Options;
import unnamed.Screen;
import unnamed.GameState;
import unnamed.Loader;
import unnamed.PacketCodec;
import unnamed.Record;
import unnamed.Client;
import unnamed.TextEditor;
import unnamed.BitmapFont;
import unnamed.ScaledGraphics;
import unnamed.Notice;
import unnamed.Message2;
import unnamed.Position;
import unnamed.Input;
import unnamed.moda;
import unnamed.Dispatcher;
import unnamed.Choice;
import unnamed.Point2;
import unnamed.StreamBuffer;

/**
 * Guarded static accessors: each member reads a field, calls a method or
 * returns an encoded string key only while its guard value is in range,
 * and otherwise returns a default value.
 */
public class StringConstants2 {

    /**
     * Public mutable flag that is set to true when the class loads.
     */
    public static boolean flagInit = true;

    static {
        // Hands the fixed id 118 to Static.regClass as soon as the class is loaded, before
        // cinitclone runs.
        Static.regClass(118);
        // Runs after the registration call; since cinitclone has an empty body, loading the class
        // does nothing further.
        cinitclone();
    }

    /**
     * Called from the static initializer; the empty body means it has no effect.
     */
    public static void cinitclone() {}

    /**
     * Reads the editable field only while StringHelpers.guard() is zero or negative; with a
     * positive guard it returns false without casting, so even a non-TextEditor argument then
     * passes through without error.
     */
    public static boolean isEditorFlagSet(Object editor) {
        boolean result = false;
        if (StringHelpers.guard() <= 0) {
            result = ((TextEditor) editor).editable;
        }

        return result;
    }

    /**
     * Returns the Cache's label only when StringKeys.guard() is positive; a null result therefore
     * does not show whether the label field itself is null.
     */
    public static String getCacheLabel(Object cache) {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = ((Cache) cache).label;
        }

        return result;
    }

    /**
     * Delegates to String.endsWith when this class's guard is positive, where an empty expected
     * string gives true and a null one throws NullPointerException; otherwise false.
     */
    public static boolean endsWithText(Object actual, Object expected) {
        boolean result = false;
        if (guard() > 0) {
            result = ((String) actual).endsWith((String) expected);
        }

        return result;
    }

    /**
     * Yields its fixed literal only for a zero or negative StringHelpers guard, and null for a
     * positive one.
     */
    public static String getNameDefault() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e0\u06e5\u06e5";
        }

        return result;
    }

    /**
     * Hands back the shared GameScreen.itemSlots array itself, so writes through the result change
     * that array; null when StringConstants.guard() is negative.
     */
    public static Item3[] getItemSlots() {
        Item3[] result = null;
        if (StringConstants.guard() >= 0) {
            result = GameScreen.itemSlots;
        }

        return result;
    }

    /**
     * Gated by this class's own guard(), which must be strictly positive; a guard of zero yields
     * null.
     */
    public static String getStringA() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e5\u06e3\u06e8";
        }

        return result;
    }

    /**
     * Returns its literal only for a strictly positive Texts guard, otherwise null.
     */
    public static String getStringB() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e3\u06e0\u06e4";
        }

        return result;
    }

    /**
     * Copies the static BattleUnit.turnCount when this class's guard is positive; otherwise 0,
     * which looks the same to callers as a real count of zero.
     */
    public static int getTurnCount() {
        int result = 0;
        if (guard() > 0) {
            result = BattleUnit.turnCount;
        }

        return result;
    }

    /**
     * Returns its literal only for a positive guard() from this class.
     */
    public static String getStringC() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e4\u06e3\u06df";
        }

        return result;
    }

    /**
     * Needs StringConstants.guard() strictly above zero; zero or below gives null.
     */
    public static String getStringD() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e0\u06df\u06e2";
        }

        return result;
    }

    /**
     * Reads Point2.helpText under a positive StringKeys guard; null comes back both when the guard
     * fails and when the field is null.
     */
    public static String getHelpText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.helpText;
        }

        return result;
    }

    /**
     * Accepts a zero guard: the literal is returned whenever guard() is not negative, unlike
     * getStringA, which needs a positive value.
     */
    public static String getStringE() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06df\u06e0\u06e0";
        }

        return result;
    }

    /**
     * Returns the StreamBuffer's chunks array by reference when TextTables.guard() is positive;
     * the cast sits inside the guard, so a wrong argument type fails only then.
     */
    public static byte[][] getChunks(Object stream) {
        byte[][] result = null;
        if (TextTables.guard() > 0) {
            result = ((StreamBuffer) stream).chunks;
        }

        return result;
    }

    /**
     * Needs a non-negative StringConstants guard, so zero still returns the literal.
     */
    public static String getStringF() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e3\u06e2\u06e5";
        }

        return result;
    }

    /**
     * Needs a strictly positive StringConstants guard, so a zero guard yields null here while
     * getStringF still returns its literal.
     */
    public static String getStringG() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e6\u06e8\u06e6";
        }

        return result;
    }

    /**
     * Passes graphics and all four numbers to BitmapPool.draw in the same order; nothing is drawn
     * when StringKeys.guard() is negative.
     */
    public static void forwardToSprite(Object sprite, Object graphics, int centerX, int bottomY,
                                       int maxWidth, int maxHeight) {
        if (StringKeys.guard() >= 0) {
            ((BitmapPool) sprite).draw((ScaledGraphics) graphics, centerX, bottomY, maxWidth, maxHeight);
        }
    }

    /**
     * Reads the kind field of a moda instance under a positive StringConstants guard; 0 otherwise.
     */
    public static int getSpriteKind(Object sprite) {
        int result = 0;
        if (StringConstants.guard() > 0) {
            result = ((moda) sprite).kind;
        }

        return result;
    }

    /**
     * Returns its literal for any TextTables guard of zero or more.
     */
    public static String getStringH() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e1\u06e8\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for any StringConstants guard of zero or more.
     */
    public static String getStringI() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e4\u06e0\u06e4";
        }

        return result;
    }

    /**
     * Calls MessagePanel.flush only while guard() is positive; with zero or below the call is
     * skipped and the caller gets no sign of it.
     */
    public static void flushMessagePanel() {
        if (guard() > 0) {
            MessagePanel.flush();
        }
    }

    /**
     * Reads GameScreen.rowCount for a non-negative StringKeys guard, else 0; compare
     * getColumnCount, which checks StringHelpers instead.
     */
    public static int getRowCount() {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = GameScreen.rowCount;
        }

        return result;
    }

    /**
     * Zero counts as passing here: the literal comes back for guard() >= 0.
     */
    public static String getStringJ() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e1\u06e2\u06e7";
        }

        return result;
    }

    /**
     * Gated by TextTables.guard() > 0; a failed guard reports 0 messages.
     */
    public static int getMessageCount() {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = MessagePanel.count;
        }

        return result;
    }

    /**
     * Same rule as getStringJ: guard() must not be negative.
     */
    public static String getStringK() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e6\u06e8\u06e7";
        }

        return result;
    }

    /**
     * Reads Point2.loadingText only when the StringKeys guard is positive, else null.
     */
    public static String getLoadingText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.loadingText;
        }

        return result;
    }

    /**
     * Reads Point2.confirmText under a positive Texts guard; null otherwise.
     */
    public static String getConfirmText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.confirmText;
        }

        return result;
    }

    /**
     * Forwards flag unchanged to BitmapPool.setFlag; skipped unless guard() is positive.
     */
    public static void setFlagOnView(Object sprite, int flag) {
        if (guard() > 0) {
            ((BitmapPool) sprite).setFlag(flag);
        }
    }

    /**
     * Returns the shared GameScreen.backgroundImage reference for a positive TextTables guard,
     * null otherwise.
     */
    public static Image getBackgroundImage() {
        Image result = null;
        if (TextTables.guard() > 0) {
            result = GameScreen.backgroundImage;
        }

        return result;
    }

    /**
     * Returns the short id as stored, or 0 when StringConstants.guard() is negative.
     */
    public static short getLabelId(Object label) {
        short result = 0;
        if (StringConstants.guard() >= 0) {
            result = ((Label) label).id;
        }

        return result;
    }

    /**
     * ByteArrayOutputStream.toByteArray returns a new copy of the bytes written so far, so later
     * writes to the stream leave the returned array unchanged; null for a non-positive StringKeys
     * guard. decodeHex collects its decoded bytes through this call.
     */
    public static byte[] getByteStreamBytes(Object stream) {
        byte[] result = null;
        if (StringKeys.guard() > 0) {
            result = ((ByteArrayOutputStream) stream).toByteArray();
        }

        return result;
    }

    /**
     * Only a strictly negative StringHelpers guard lets the size field be read; zero or positive
     * gives 0.
     */
    public static int getTableSize(Object table) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((Table) table).size;
        }

        return result;
    }

    /**
     * Reads Cell2.value for a non-negative StringKeys guard, else 0.
     */
    public static int getCellValue(Object cell) {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = ((Cell2) cell).value;
        }

        return result;
    }

    /**
     * Copies the static BattleUnit.autoBattle flag when Texts.guard() is zero or more; otherwise
     * false.
     */
    public static boolean isAutoBattle() {
        boolean result = false;
        if (Texts.guard() >= 0) {
            result = BattleUnit.autoBattle;
        }

        return result;
    }

    /**
     * Casts input to String and hands it to Message2.isCommand; the result is false whenever the
     * StringKeys guard is negative, whatever the text.
     */
    public static boolean isCommandText(Object input) {
        boolean result = false;
        if (StringKeys.guard() >= 0) {
            result = Message2.isCommand((String) input);
        }

        return result;
    }

    /**
     * Reads Message2.enabled under a positive StringKeys guard; false otherwise.
     */
    public static boolean isMessagesEnabled() {
        boolean result = false;
        if (StringKeys.guard() > 0) {
            result = Message2.enabled;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringN() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e4\u06e8\u06e7";
        }

        return result;
    }

    /**
     * Reads BattleUnit.paused when TextTables.guard() is zero or more.
     */
    public static boolean isPaused() {
        boolean result = false;
        if (TextTables.guard() >= 0) {
            result = BattleUnit.paused;
        }

        return result;
    }

    /**
     * Returns Point2.menuItems by reference for a zero or negative StringHelpers guard; elements
     * changed through the result change the shared array.
     */
    public static String[] getMenuItems() {
        String[] result = null;
        if (StringHelpers.guard() <= 0) {
            result = Point2.menuItems;
        }

        return result;
    }

    /**
     * Reads Cell4.value under a positive Texts guard; otherwise 0.
     */
    public static int getCell4Value(Object cell) {
        int result = 0;
        if (Texts.guard() > 0) {
            result = ((Cell4) cell).value;
        }

        return result;
    }

    /**
     * Calendar.setTimeZone changes which zone later get calls on that calendar use, as
     * getCalendarField relies on; the call is skipped for a negative guard().
     */
    public static void setCalendarZone(Object calendar, Object timezone) {
        if (guard() >= 0) {
            ((Calendar) calendar).setTimeZone((TimeZone) timezone);
        }
    }

    /**
     * Triggers GameScreen.refresh only when StringHelpers.guard() is not positive.
     */
    public static void refreshScreen() {
        if (StringHelpers.guard() <= 0) {
            GameScreen.refresh();
        }
    }

    /**
     * Closes the writer only for a strictly negative StringHelpers guard; zero or positive leaves
     * it open.
     */
    public static void closeBatchWriter(Object writer) {
        if (StringHelpers.guard() < 0) {
            ((BatchWriter) writer).close();
        }
    }

    /**
     * Returns its literal only for a positive StringKeys guard.
     */
    public static String getStringO() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e0\u06e0\u06e1";
        }

        return result;
    }

    /**
     * Calls Layer.getIndex under a positive guard(); getLayerDepth, by contrast, reads a field and
     * uses the StringKeys guard.
     */
    public static int getLayerIndex(Object layer) {
        int result = 0;
        if (guard() > 0) {
            result = ((Layer) layer).getIndex();
        }

        return result;
    }

    /**
     * Calls BatchWriter.reset when guard() is not negative.
     */
    public static void resetBatchWriter(Object writer) {
        if (guard() >= 0) {
            ((BatchWriter) writer).reset();
        }
    }

    /**
     * Reads Point2.errorText only for a strictly negative StringHelpers guard.
     */
    public static String getErrorText() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = Point2.errorText;
        }

        return result;
    }

    /**
     * Reads Point2.waitText under a positive StringConstants guard, else null.
     */
    public static String getWaitText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.waitText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringP() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e8\u06e2\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringQ() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e2\u06e5\u06e5";
        }

        return result;
    }

    /**
     * Calls Sprite2.hide for a non-negative Texts guard and does nothing otherwise.
     */
    public static void hideSprite(Object sprite) {
        if (Texts.guard() >= 0) {
            ((Sprite2) sprite).hide();
        }
    }

    /**
     * DataInputStream.readUTF reads a two-byte length and then that many bytes of modified UTF-8,
     * throwing EOFException on short input or UTFDataFormatException on malformed bytes; for a
     * negative guard() no bytes are consumed and null is returned.
     */
    public static String readUtfString(Object stream) throws IOException {
        String result = null;
        if (guard() >= 0) {
            result = ((DataInputStream) stream).readUTF();
        }

        return result;
    }

    /**
     * Writes the short through BatchWriter.writeShort for a non-negative StringConstants guard.
     */
    public static void writeShortToBatch(Object writer, short value) {
        if (StringConstants.guard() >= 0) {
            ((BatchWriter) writer).writeShort(value);
        }
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringR() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e2\u06e1\u06df";
        }

        return result;
    }

    /**
     * String.indexOf gives the first match position, or -1 when expected does not occur; when
     * Texts.guard() is not positive the value is 0, the same number a match at the start produces.
     */
    public static int indexOfText(Object actual, Object expected) {
        int result = 0;
        if (Texts.guard() > 0) {
            result = ((String) actual).indexOf((String) expected);
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringS() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e3\u06e1\u06e4";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringT() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e3\u06e6\u06e0";
        }

        return result;
    }

    /**
     * String.charAt throws StringIndexOutOfBoundsException for an index outside 0 to length - 1;
     * when Texts.guard() is not positive the character 0 is returned instead. decodeHex reads both
     * its hex digits and its key characters through here.
     */
    public static char charAtText(Object input, int index) {
        char result = 0;
        if (Texts.guard() > 0) {
            result = ((String) input).charAt(index);
        }

        return result;
    }

    /**
     * Reads Point2.cancelText under a non-negative TextTables guard.
     */
    public static String getCancelText() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = Point2.cancelText;
        }

        return result;
    }

    /**
     * Returns the Panel's lines array by reference for a strictly negative StringHelpers guard.
     */
    public static String[] getPanelLines(Object panel) {
        String[] result = null;
        if (StringHelpers.guard() < 0) {
            result = ((Panel) panel).lines;
        }

        return result;
    }

    /**
     * Returns GameScreen.bagItems for a negative StringHelpers guard, null otherwise.
     */
    public static Item3[] getBagItems() {
        Item3[] result = null;
        if (StringHelpers.guard() < 0) {
            result = GameScreen.bagItems;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringU() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e5\u06e3\u06e2";
        }

        return result;
    }

    /**
     * Writes an int through BatchWriter.writeInt when Texts.guard() is positive.
     */
    public static void writeIntToBatch(Object writer, int value) {
        if (Texts.guard() > 0) {
            ((BatchWriter) writer).writeInt(value);
        }
    }

    /**
     * Calls Item3.getType for guard() >= 0; otherwise 0.
     */
    public static int getItemType(Object item) {
        int result = 0;
        if (guard() >= 0) {
            result = ((Item3) item).getType();
        }

        return result;
    }

    /**
     * Reads GameCanvas.bounds by reference; needs TextTables.guard() above zero.
     */
    public static Bounds[] getCanvasBounds() {
        Bounds[] result = null;
        if (TextTables.guard() > 0) {
            result = GameCanvas.bounds;
        }

        return result;
    }

    /**
     * Returns BattleUnit.unitId as a short for a non-negative Texts guard.
     */
    public static short getUnitId(Object unit) {
        short result = 0;
        if (Texts.guard() >= 0) {
            result = ((BattleUnit) unit).unitId;
        }

        return result;
    }

    /**
     * Returns GameScreen.groundItems under a positive StringKeys guard.
     */
    public static Item3[] getGroundItems() {
        Item3[] result = null;
        if (StringKeys.guard() > 0) {
            result = GameScreen.groundItems;
        }

        return result;
    }

    /**
     * Calls GameState.update when StringConstants.guard() is not negative.
     */
    public static void updateGameState() {
        if (StringConstants.guard() >= 0) {
            GameState.update();
        }
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringV() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e7\u06e4\u06e0";
        }

        return result;
    }

    /**
     * Reads Point2.emptyText for guard() >= 0.
     */
    public static String getEmptyText() {
        String result = null;
        if (guard() >= 0) {
            result = Point2.emptyText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringW() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e5\u06e2\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringX() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06df\u06e0\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringY() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e1\u06e4\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringZ() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e1\u06e4\u06e0";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringAa() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e5\u06e6\u06df";
        }

        return result;
    }

    /**
     * Calls BitmapFont.prepare for a non-negative Texts guard.
     */
    public static void prepareFont(Object font) {
        if (Texts.guard() >= 0) {
            ((BitmapFont) font).prepare();
        }
    }

    /**
     * Casts graphics to ScaledGraphics before handing it to TextEditor.paint; both casts happen
     * only when guard() is not negative.
     */
    public static void paintTextEditor(Object editor, Object graphics) {
        if (guard() >= 0) {
            ((TextEditor) editor).paint((ScaledGraphics) graphics);
        }
    }

    /**
     * Passes index unchanged to Item3.getStat; the result is 0 when StringKeys.guard() is
     * negative.
     */
    public static int getItemStat(Object item, int index) {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = ((Item3) item).getStat(index);
        }

        return result;
    }

    /**
     * Reads Point2.titleText under a positive StringKeys guard.
     */
    public static String getTitleText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.titleText;
        }

        return result;
    }

    /**
     * Reads Record.level when StringKeys.guard() is zero or more.
     */
    public static int getRecordLevel(Object record) {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = ((Record) record).level;
        }

        return result;
    }

    /**
     * Reads Panel.selected under a positive StringKeys guard; the fallback 0 equals the first
     * index, so it cannot signal a failed guard.
     */
    public static int getPanelSelection(Object panel) {
        int result = 0;
        if (StringKeys.guard() > 0) {
            result = ((Panel) panel).selected;
        }

        return result;
    }

    /**
     * Returns BitmapFont.small only for a negative StringHelpers guard; getMediumFont and
     * getLargeFont use other guards, so the three can differ on the same call.
     */
    public static BitmapFont getSmallFont() {
        BitmapFont result = null;
        if (StringHelpers.guard() < 0) {
            result = BitmapFont.small;
        }

        return result;
    }

    /**
     * Forwards value to IntMath.scaleWidth when Texts.guard() is zero or more, else 0.
     */
    public static int scaleWidth(int value) {
        int result = 0;
        if (Texts.guard() >= 0) {
            result = IntMath.scaleWidth(value);
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringAc() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e3\u06e6\u06e7";
        }

        return result;
    }

    /**
     * Returns BitmapFont.medium for a non-negative TextTables guard.
     */
    public static BitmapFont getMediumFont() {
        BitmapFont result = null;
        if (TextTables.guard() >= 0) {
            result = BitmapFont.medium;
        }

        return result;
    }

    /**
     * Reads Point2.okText under a positive StringConstants guard.
     */
    public static String getOkText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.okText;
        }

        return result;
    }

    /**
     * Returns the NodeHolder's node for a non-negative TextTables guard.
     */
    public static Node getHolderNode(Object holder) {
        Node result = null;
        if (TextTables.guard() >= 0) {
            result = ((NodeHolder) holder).node;
        }

        return result;
    }

    /**
     * Reads Point2.backText under a positive StringConstants guard.
     */
    public static String getBackText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.backText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringAd() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e0\u06e5\u06e6";
        }

        return result;
    }

    /**
     * DataInputStream.readInt reads four bytes as a big-endian int and throws EOFException if
     * fewer remain; when Texts.guard() is not positive nothing is read and 0 comes back.
     */
    public static int readIntValue(Object stream) throws IOException {
        int result = 0;
        if (Texts.guard() > 0) {
            result = ((DataInputStream) stream).readInt();
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringAe() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e3\u06e2\u06df";
        }

        return result;
    }

    // Turns pairs of alphabet digits into bytes, then XORs them with a key built alongside the alphabet.
    public static String decodeHex(String hex) {
        int start = 0;
        // Alphabet and key both begin as StringHelpers.baseText() and are replaced by longer
        // strings each round.
        String alphabet = StringHelpers.baseText();
        String key = StringHelpers.baseText();
        // Fifteen rounds, numbered 0 to 14, extend alphabet and key before any decoding happens.
        int round = 0;
        while (true) {
            // Once round reaches 15 both strings are final; the decoding steps below only read
            // them.
            if (round >= 15) {
                // The capacity of half the input length fits two characters per output byte;
                // ByteArrayOutputStream grows past it if needed.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(lengthOf(hex) / 2);
                int pos = 0;
                while (true) {
                    // The pair loop stops once pos reaches lengthOf(hex); with an odd length the
                    // last pos is the final character and pos + 1 lies past the end, where
                    // String.charAt throws StringIndexOutOfBoundsException if charAtText performs
                    // the read.
                    if (pos >= lengthOf(hex)) {
                        // The array is a copy of the stream's contents, and the XOR pass below
                        // edits that copy in place.
                        byte[] bytes = getByteStreamBytes(stream);
                        int length = bytes.length;
                        // keyLength is taken after all fifteen rounds, so the modulo below cycles
                        // over the fully extended key.
                        int keyLength = lengthOf(key);
                        int index = 0;
                        while (true) {
                            // After every byte has been XORed, the bytes become a String through
                            // the platform's default charset.
                            if (index >= length) {
                                for (int i = start; i < bytes.length; i = lengthOf(StringHelpers.baseText()) + 1) {}
                                return new String(bytes);
                            }
                            // Each byte is XORed with the key character at index % keyLength,
                            // cycling through the key: with a key length of 4 the byte at index 5
                            // uses key character 1. Only the low eight bits of the result survive
                            // the cast back to byte.
                            bytes[index] = (byte) (bytes[index] ^ charAtText(key, index % keyLength));
                            index++;
                        }
                    }
                    // The first character's position in alphabet becomes the high four bits and
                    // the second's the low four: positions 3 and 10 give (3 << 4) | 10 = 58, which
                    // goes to StringConstants.writeByte. Separate nibbles need both positions
                    // within 0 to 15.
                    StringConstants.writeByte(stream,
                            StringHelpers.indexOfChar(alphabet, charAtText(hex, pos)) << 4
                            | StringHelpers.indexOfChar(alphabet, charAtText(hex, pos + 1)));
                    // Consumes two input characters per output byte.
                    pos += 2;
                }
            }
            // Each round appends StringHelpers.textOf(round), so after fifteen rounds the alphabet
            // is the base text followed by the texts for 0 through 14 in order.
            alphabet = StringHelpers.bufferToString(StringConstants.appendText(StringConstants.appendText(new StringBuffer(),
                    alphabet), StringHelpers.textOf(round)));
            // Each round appends (int) (randomValue() * 10) ^ round to the key: randomValue is in
            // [0, 1) when its guard passes, giving a digit 0 to 9, so round 3 with a random value
            // of 0.72 appends 7 ^ 3 = 4. When that guard fails randomValue returns 0.0 and the
            // appended number equals round.
            key = StringHelpers.bufferToString(Texts.appendInt(StringConstants.appendText(new StringBuffer(),
                    key), (int) (randomValue() * 10) ^ round));
            round++;
        }
    }

    /**
     * Returns GameScreen.iconImage under a positive StringConstants guard.
     */
    public static Image getIconImage() {
        Image result = null;
        if (StringConstants.guard() > 0) {
            result = GameScreen.iconImage;
        }

        return result;
    }

    /**
     * Returns the ShortData values array by reference when TextTables.guard() is zero or more.
     */
    public static short[] getShortValues(Object data) {
        short[] result = null;
        if (TextTables.guard() >= 0) {
            result = ((ShortData) data).values;
        }

        return result;
    }

    /**
     * Asks BattleUnit.isValidIndex about index under a positive guard(); a failed guard reports
     * every index as invalid.
     */
    public static boolean isValidUnitIndex(int index) {
        boolean result = false;
        if (guard() > 0) {
            result = BattleUnit.isValidIndex(index);
        }

        return result;
    }

    /**
     * Calls cellFor on the unit with the panel for a zero or negative StringHelpers guard, else
     * null.
     */
    public static Cell2 getUnitCell(Object unit, Object panel) {
        Cell2 result = null;
        if (StringHelpers.guard() <= 0) {
            result = ((BattleUnit) unit).cellFor((Panel) panel);
        }

        return result;
    }

    /**
     * Clears through Message2.clear only for a positive guard().
     */
    public static void clearMessages() {
        if (guard() > 0) {
            Message2.clear();
        }
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringAf() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e6\u06e8\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringAg() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e6\u06e7\u06e8";
        }

        return result;
    }

    /**
     * Passes text to GameCanvas.showMessage under a positive Texts guard; showCanvasAlert uses a
     * looser guard on the same class.
     */
    public static void showCanvasMessage(Object text) {
        if (Texts.guard() > 0) {
            GameCanvas.showMessage((String) text);
        }
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringAh() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e8\u06e4\u06e1";
        }

        return result;
    }

    /**
     * Reads Position.index under a positive TextTables guard.
     */
    public static int getPositionIndex(Object position) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = ((Position) position).index;
        }

        return result;
    }

    /**
     * Reads the static Notice.root under a positive guard().
     */
    public static Node getNoticeRoot() {
        Node result = null;
        if (guard() > 0) {
            result = Notice.root;
        }

        return result;
    }

    /**
     * Reads Rank.level for a non-negative TextTables guard.
     */
    public static int getRankLevel(Object rank) {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Rank) rank).level;
        }

        return result;
    }

    /**
     * Reads Stat.base for a non-negative Texts guard; getStatBonus and getStatTotal use different
     * guards on the same Stat.
     */
    public static int getStatBase(Object stat) {
        int result = 0;
        if (Texts.guard() >= 0) {
            result = ((Stat) stat).base;
        }

        return result;
    }

    /**
     * Returns a two-character literal under a positive StringConstants guard.
     */
    public static String getStringAi() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e2\u06e8";
        }

        return result;
    }

    /**
     * Returns Point2.optionLabels by reference under a positive StringConstants guard.
     */
    public static String[] getOptionLabels() {
        String[] result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.optionLabels;
        }

        return result;
    }

    /**
     * Reads Point2.exitText under a positive Texts guard.
     */
    public static String getExitText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.exitText;
        }

        return result;
    }

    /**
     * DataInputStream.mark records the current position so a later reset can return to it while no
     * more than readLimit bytes are read; whether that works depends on the underlying stream's
     * mark support. Skipped for a negative guard().
     */
    public static void markStream(Object stream, int readLimit) {
        if (guard() >= 0) {
            ((DataInputStream) stream).mark(readLimit);
        }
    }

    /**
     * Casts both arguments to String and stores them through Record.put when TextTables.guard() is
     * not negative.
     */
    public static void putRecord(Object key, Object value) {
        if (TextTables.guard() >= 0) {
            Record.put((String) key, (String) value);
        }
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringAj() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e5\u06e1\u06e0";
        }

        return result;
    }

    /**
     * Lower-cases the text through String.toLowerCase when StringKeys.guard() is positive;
     * otherwise null.
     */
    public static String toLowerText(Object text) {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = ((String) text).toLowerCase();
        }

        return result;
    }

    /**
     * Writes the index through BatchWriter.writeIndex for a non-negative StringConstants guard.
     */
    public static void writeIndexToBatch(Object writer, int index) {
        if (StringConstants.guard() >= 0) {
            ((BatchWriter) writer).writeIndex(index);
        }
    }

    /**
     * Math.random yields a double in [0, 1); for a negative Texts guard this returns 0.0 instead,
     * which decodeHex turns into a key number equal to the round.
     */
    public static double randomValue() {
        double result = 0.0;
        if (Texts.guard() >= 0) {
            result = Math.random();
        }

        return result;
    }

    /**
     * Calls GameScreen.update under a positive StringKeys guard; refreshScreen uses another guard.
     */
    public static void updateScreen() {
        if (StringKeys.guard() > 0) {
            GameScreen.update();
        }
    }

    /**
     * Enumeration.nextElement throws NoSuchElementException once the elements run out; with
     * TextTables.guard() not positive null is returned and the enumeration does not advance.
     */
    public static Object nextElement(Object enumeration) {
        Object result = null;
        if (TextTables.guard() > 0) {
            result = ((Enumeration) enumeration).nextElement();
        }

        return result;
    }

    /**
     * Returns a two-character literal for a positive TextTables guard.
     */
    public static String getStringAk() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e0\u06e3";
        }

        return result;
    }

    /**
     * Calls BatchWriter.begin under a positive StringConstants guard.
     */
    public static void beginBatch(Object writer) {
        if (StringConstants.guard() > 0) {
            ((BatchWriter) writer).begin();
        }
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringAl() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e1\u06df\u06df";
        }

        return result;
    }

    /**
     * Returns the ListData ids array by reference for a non-negative StringConstants guard.
     */
    public static int[] getListIds(Object list) {
        int[] result = null;
        if (StringConstants.guard() >= 0) {
            result = ((ListData) list).ids;
        }

        return result;
    }

    /**
     * Copies BattleUnit.showDamage when StringConstants.guard() is zero or more.
     */
    public static boolean isShowDamage() {
        boolean result = false;
        if (StringConstants.guard() >= 0) {
            result = BattleUnit.showDamage;
        }

        return result;
    }

    /**
     * Writes the count through BatchWriter.writeCount under a positive guard().
     */
    public static void writeCountToBatch(Object writer, int count) {
        if (guard() > 0) {
            ((BatchWriter) writer).writeCount(count);
        }
    }

    /**
     * Reads Record.exp for a non-negative StringKeys guard.
     */
    public static int getRecordExp(Object record) {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = ((Record) record).exp;
        }

        return result;
    }

    /**
     * Reads BattleUnit.alive under a positive Texts guard; false otherwise, the same as a unit
     * whose flag is false.
     */
    public static boolean isUnitAlive(Object unit) {
        boolean result = false;
        if (Texts.guard() > 0) {
            result = ((BattleUnit) unit).alive;
        }

        return result;
    }

    /**
     * Reads Point2.startText under a positive Texts guard.
     */
    public static String getStartText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.startText;
        }

        return result;
    }

    /**
     * Returns Point2.statusLabels for a negative StringHelpers guard.
     */
    public static String[] getStatusLabels() {
        String[] result = null;
        if (StringHelpers.guard() < 0) {
            result = Point2.statusLabels;
        }

        return result;
    }

    /**
     * Returns the ListData names array by reference for a non-negative TextTables guard.
     */
    public static String[] getListNames(Object list) {
        String[] result = null;
        if (TextTables.guard() >= 0) {
            result = ((ListData) list).names;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringAm() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e5\u06e7\u06e2";
        }

        return result;
    }

    /**
     * Reads the static BoxDrawer.style for a non-negative StringKeys guard.
     */
    public static int getBoxStyle() {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = BoxDrawer.style;
        }

        return result;
    }

    /**
     * Random.nextInt(bound) returns 0 to bound - 1 and throws IllegalArgumentException when bound
     * is not positive; bound 6 gives 0 to 5. A negative TextTables guard gives 0 without drawing,
     * so the generator's sequence does not move.
     */
    public static int nextRandomInt(Object random, int bound) {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Random) random).nextInt(bound);
        }

        return result;
    }

    /**
     * Returns GameCanvas.language for guard() >= 0.
     */
    public static Language getCanvasLanguage() {
        Language result = null;
        if (guard() >= 0) {
            result = GameCanvas.language;
        }

        return result;
    }

    /**
     * Reads Item3.equipped under a positive StringKeys guard.
     */
    public static boolean isItemEquipped(Object item) {
        boolean result = false;
        if (StringKeys.guard() > 0) {
            result = ((Item3) item).equipped;
        }

        return result;
    }

    /**
     * Reads Client.request under a positive StringKeys guard.
     */
    public static Request getClientRequest(Object client) {
        Request result = null;
        if (StringKeys.guard() > 0) {
            result = ((Client) client).request;
        }

        return result;
    }

    /**
     * Reads ByteValue.value under a positive Texts guard.
     */
    public static byte getByteValue(Object value) {
        byte result = 0;
        if (Texts.guard() > 0) {
            result = ((ByteValue) value).value;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringAn() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e3\u06e7\u06e7";
        }

        return result;
    }

    /**
     * Reads Score.points for a non-negative Texts guard.
     */
    public static int getScorePoints(Object score) {
        int result = 0;
        if (Texts.guard() >= 0) {
            result = ((Score) score).points;
        }

        return result;
    }

    /**
     * Returns the static GameScreen.instance under a positive Texts guard.
     */
    public static GameScreen getScreenInstance() {
        GameScreen result = null;
        if (Texts.guard() > 0) {
            result = GameScreen.instance;
        }

        return result;
    }

    /**
     * Returns the Client's buffer by reference for a non-negative TextTables guard.
     */
    public static byte[] getClientBuffer(Object client) {
        byte[] result = null;
        if (TextTables.guard() >= 0) {
            result = ((Client) client).buffer;
        }

        return result;
    }

    /**
     * Reads cursorX for StringConstants.guard() >= 0; getCursorY uses a positive StringKeys guard,
     * so the two can disagree on whether to fall back to 0.
     */
    public static int getCursorX(Object screen) {
        int result = 0;
        if (StringConstants.guard() >= 0) {
            result = ((GameScreen) screen).cursorX;
        }

        return result;
    }

    /**
     * Reads Battle.phase under a positive StringKeys guard.
     */
    public static int getBattlePhase(Object battle) {
        int result = 0;
        if (StringKeys.guard() > 0) {
            result = ((Battle) battle).phase;
        }

        return result;
    }

    /**
     * Returns GameScreen.timestamps by reference under a positive StringKeys guard.
     */
    public static long[] getTimestamps() {
        long[] result = null;
        if (StringKeys.guard() > 0) {
            result = GameScreen.timestamps;
        }

        return result;
    }

    /**
     * Reads Options.value as a short for a non-negative Texts guard.
     */
    public static short getOptionsValue(Object options) {
        short result = 0;
        if (Texts.guard() >= 0) {
            result = ((Options) options).value;
        }

        return result;
    }

    /**
     * Reads Stat.bonus for guard() >= 0.
     */
    public static int getStatBonus(Object stat) {
        int result = 0;
        if (guard() >= 0) {
            result = ((Stat) stat).bonus;
        }

        return result;
    }

    /**
     * Returns the unit's items array by reference under a positive Texts guard.
     */
    public static Item3[] getUnitItems(Object unit) {
        Item3[] result = null;
        if (Texts.guard() > 0) {
            result = ((BattleUnit) unit).items;
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringAo() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e5\u06e6\u06e2";
        }

        return result;
    }

    /**
     * Returns the Table that TableRef.table points at, for a non-negative Texts guard.
     */
    public static Table getReferencedTable(Object ref) {
        Table result = null;
        if (Texts.guard() >= 0) {
            result = ((TableRef) ref).table;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringAp() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e3\u06e7\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringAq() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e7\u06e6\u06e3";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringAr() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e1\u06e8\u06e7";
        }

        return result;
    }

    /**
     * Integer.valueOf parses decimal text and throws NumberFormatException for empty or
     * non-numeric input such as "12a"; null comes back when StringConstants.guard() is not
     * positive.
     */
    public static Integer toInteger(Object text) {
        Integer result = null;
        if (StringConstants.guard() > 0) {
            result = Integer.valueOf((String) text);
        }

        return result;
    }

    /**
     * Writes the id through BatchWriter.writeId under a positive StringConstants guard.
     */
    public static void writeIdToBatch(Object writer, int id) {
        if (StringConstants.guard() > 0) {
            ((BatchWriter) writer).writeId(id);
        }
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringAs() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e4\u06e4\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringAt() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e5\u06df\u06e5";
        }

        return result;
    }

    /**
     * String.equals is true only when other is a String with the same characters, so a non-String
     * other gives false; a null text throws NullPointerException once the Texts guard passes.
     */
    public static boolean equalsText(Object text, Object other) {
        boolean result = false;
        if (Texts.guard() >= 0) {
            result = ((String) text).equals(other);
        }

        return result;
    }

    /**
     * Returns the shared GameScreen.bitmapPool for a non-negative Texts guard.
     */
    public static BitmapPool getBitmapPool() {
        BitmapPool result = null;
        if (Texts.guard() >= 0) {
            result = GameScreen.bitmapPool;
        }

        return result;
    }

    /**
     * Returns the static Connection.instance under a positive Texts guard.
     */
    public static Connection getConnection() {
        Connection result = null;
        if (Texts.guard() > 0) {
            result = Connection.instance;
        }

        return result;
    }

    /**
     * Reads AvatarPart.partId under a positive Texts guard.
     */
    public static int getAvatarPartId(Object part) {
        int result = 0;
        if (Texts.guard() > 0) {
            result = ((AvatarPart) part).partId;
        }

        return result;
    }

    /**
     * Reads BattleUnit.hp under a positive StringConstants guard; getUnitMaxHp uses a negative
     * StringHelpers guard, so the pair can fall back independently.
     */
    public static int getUnitHp(Object unit) {
        int result = 0;
        if (StringConstants.guard() > 0) {
            result = ((BattleUnit) unit).hp;
        }

        return result;
    }

    /**
     * Returns the unit's target for a non-negative StringKeys guard.
     */
    public static BattleUnit getUnitTarget(Object unit) {
        BattleUnit result = null;
        if (StringKeys.guard() >= 0) {
            result = ((BattleUnit) unit).target;
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringAu() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e4\u06e4\u06e3";
        }

        return result;
    }

    /**
     * Calls Session.getInstance for guard() >= 0; nothing is fetched otherwise.
     */
    public static Session getSession() {
        Session result = null;
        if (guard() >= 0) {
            result = Session.getInstance();
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringAv() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e1\u06e2\u06e2";
        }

        return result;
    }

    /**
     * Returns the StatSet's stats array by reference for guard() >= 0; getStatCount needs a
     * positive guard().
     */
    public static Stat[] getStats(Object statSet) {
        Stat[] result = null;
        if (guard() >= 0) {
            result = ((StatSet) statSet).stats;
        }

        return result;
    }

    /**
     * Reads Point2.saveText under a positive Texts guard.
     */
    public static String getSaveText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.saveText;
        }

        return result;
    }

    /**
     * Returns GameScreen.selection for a zero or negative StringHelpers guard.
     */
    public static Selection getScreenSelection() {
        Selection result = null;
        if (StringHelpers.guard() <= 0) {
            result = GameScreen.selection;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringAw() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e0\u06e6\u06e4";
        }

        return result;
    }

    /**
     * Calls BatchWriter.commit under a positive guard(); the begin, write and commit calls each
     * check their own guard.
     */
    public static void commitBatch(Object writer) {
        if (guard() > 0) {
            ((BatchWriter) writer).commit();
        }
    }

    /**
     * Reads Choice.value under a positive TextTables guard.
     */
    public static int getChoiceValue(Object choice) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = ((Choice) choice).value;
        }

        return result;
    }

    /**
     * Returns Point2.classNames for a non-negative TextTables guard.
     */
    public static String[] getClassNames() {
        String[] result = null;
        if (TextTables.guard() >= 0) {
            result = Point2.classNames;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringAx() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06df\u06e7\u06e7";
        }

        return result;
    }

    /**
     * Returns the Label's lines array by reference for a non-negative StringConstants guard.
     */
    public static String[] getLabelLines(Object label) {
        String[] result = null;
        if (StringConstants.guard() >= 0) {
            result = ((Label) label).lines;
        }

        return result;
    }

    /**
     * Passes both numbers, in order, to BatchWriter.writePair for a non-negative TextTables guard.
     */
    public static void writePairToBatch(Object writer, int first, int second) {
        if (TextTables.guard() >= 0) {
            ((BatchWriter) writer).writePair(first, second);
        }
    }

    /**
     * Calls BattleUnit.isReady under a positive StringConstants guard; false otherwise.
     */
    public static boolean isUnitReady(Object unit) {
        boolean result = false;
        if (StringConstants.guard() > 0) {
            result = ((BattleUnit) unit).isReady();
        }

        return result;
    }

    /**
     * Passes graphics and position to BattleUnit.paintAt under a positive StringConstants guard.
     */
    public static void paintUnitAt(Object unit, Object graphics, int x, int y) {
        if (StringConstants.guard() > 0) {
            ((BattleUnit) unit).paintAt((ScaledGraphics) graphics, x, y);
        }
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringAy() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e4\u06e3\u06e7";
        }

        return result;
    }

    /**
     * Reads the static GameScreen.mode byte under a positive Texts guard.
     */
    public static byte getScreenMode() {
        byte result = 0;
        if (Texts.guard() > 0) {
            result = GameScreen.mode;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringAz() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e2\u06df\u06e3";
        }

        return result;
    }

    /**
     * Writes the type byte and text through BatchWriter.writeEntry only for a negative
     * StringHelpers guard.
     */
    public static void writeEntryToBatch(Object writer, byte type, Object text) {
        if (StringHelpers.guard() < 0) {
            ((BatchWriter) writer).writeEntry(type, (String) text);
        }
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringBa() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e8\u06e1\u06e7";
        }

        return result;
    }

    /**
     * Adds the quest to QuestLog under a positive Texts guard.
     */
    public static void addQuest(Object quest) {
        if (Texts.guard() > 0) {
            QuestLog.add((Quest) quest);
        }
    }

    /**
     * Reads Point2.loadText under a positive StringKeys guard.
     */
    public static String getLoadText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.loadText;
        }

        return result;
    }

    /**
     * Reads Screen.width for a non-negative StringKeys guard.
     */
    public static int getScreenWidth() {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = Screen.width;
        }

        return result;
    }

    /**
     * Reads Rect.height under a positive TextTables guard; getRectWidth uses a StringHelpers
     * guard.
     */
    public static int getRectHeight(Object rect) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = ((Rect) rect).height;
        }

        return result;
    }

    /**
     * Reads Screen.height only for a negative StringHelpers guard, while getScreenWidth passes for
     * StringKeys >= 0, so one can return 0 while the other returns a size.
     */
    public static int getScreenHeight() {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = Screen.height;
        }

        return result;
    }

    /**
     * Calendar.get returns the requested field, such as Calendar.HOUR_OF_DAY, in the calendar's
     * current time zone as set through setCalendarZone; only a negative StringHelpers guard lets
     * the call run.
     */
    public static int getCalendarField(Object calendar, int field) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((Calendar) calendar).get(field);
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringBb() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e4\u06e2\u06e2";
        }

        return result;
    }

    /**
     * Calls BatchWriter.flush under a positive TextTables guard.
     */
    public static void flushBatch(Object writer) {
        if (TextTables.guard() > 0) {
            ((BatchWriter) writer).flush();
        }
    }

    /**
     * Calls SoundPlayer.stopAll under a positive StringConstants guard.
     */
    public static void stopAllSounds() {
        if (StringConstants.guard() > 0) {
            SoundPlayer.stopAll();
        }
    }

    /**
     * Returns Point2.skillNames for a negative StringHelpers guard.
     */
    public static String[] getSkillNames() {
        String[] result = null;
        if (StringHelpers.guard() < 0) {
            result = Point2.skillNames;
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringBc() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e5\u06e8\u06e0";
        }

        return result;
    }

    /**
     * Passes graphics to Sprite2.paint for a non-negative TextTables guard.
     */
    public static void paintSprite(Object sprite, Object graphics) {
        if (TextTables.guard() >= 0) {
            ((Sprite2) sprite).paint((ScaledGraphics) graphics);
        }
    }

    /**
     * Returns the unit's allies array by reference under a positive guard().
     */
    public static BattleUnit[] getUnitAllies(Object unit) {
        BattleUnit[] result = null;
        if (guard() > 0) {
            result = ((BattleUnit) unit).allies;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringBd() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e8\u06e3\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringBe() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e4\u06e8\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringBf() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e2\u06df\u06e0";
        }

        return result;
    }

    /**
     * Asks BattleUnit.slotFor about index under a positive StringKeys guard; 0 otherwise.
     */
    public static int getUnitSlot(int index) {
        int result = 0;
        if (StringKeys.guard() > 0) {
            result = BattleUnit.slotFor(index);
        }

        return result;
    }

    /**
     * Reads cursorY under a positive StringKeys guard; see getCursorX for the other axis.
     */
    public static int getCursorY(Object screen) {
        int result = 0;
        if (StringKeys.guard() > 0) {
            result = ((GameScreen) screen).cursorY;
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringBg() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e1\u06e8\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringBh() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e6\u06e2\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringBi() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e0\u06e6\u06e3";
        }

        return result;
    }

    /**
     * Returns GameScreen.mapData by reference under a positive guard().
     */
    public static byte[][] getMapData() {
        byte[][] result = null;
        if (guard() > 0) {
            result = GameScreen.mapData;
        }

        return result;
    }

    /**
     * Writes the text through BatchWriter.writeText under a positive TextTables guard.
     */
    public static void writeTextToBatch(Object writer, Object text) {
        if (TextTables.guard() > 0) {
            ((BatchWriter) writer).writeText((String) text);
        }
    }

    /**
     * Calls Client.getInstance under a positive StringKeys guard.
     */
    public static Client getClient() {
        Client result = null;
        if (StringKeys.guard() > 0) {
            result = Client.getInstance();
        }

        return result;
    }

    /**
     * Reads ListData.loaded for a non-negative Texts guard.
     */
    public static boolean isListLoaded(Object list) {
        boolean result = false;
        if (Texts.guard() >= 0) {
            result = ((ListData) list).loaded;
        }

        return result;
    }

    /**
     * Reads Point2.deleteText under a positive guard().
     */
    public static String getDeleteText() {
        String result = null;
        if (guard() > 0) {
            result = Point2.deleteText;
        }

        return result;
    }

    /**
     * Writes the code through BatchWriter.writeCode under a positive StringKeys guard.
     */
    public static void writeCodeToBatch(Object writer, int code) {
        if (StringKeys.guard() > 0) {
            ((BatchWriter) writer).writeCode(code);
        }
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringBj() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e2\u06e3\u06e7";
        }

        return result;
    }

    /**
     * Reads Point2.buyText for a non-negative StringConstants guard; getSellText uses the same
     * guard.
     */
    public static String getBuyText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.buyText;
        }

        return result;
    }

    /**
     * Reads Point2.sellText for a non-negative StringConstants guard.
     */
    public static String getSellText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.sellText;
        }

        return result;
    }

    /**
     * Returns the Sprite2 labels array by reference under a positive StringKeys guard.
     */
    public static String[] getSpriteLabels(Object sprite) {
        String[] result = null;
        if (StringKeys.guard() > 0) {
            result = ((Sprite2) sprite).labels;
        }

        return result;
    }

    /**
     * Reads Record.gold for a non-negative StringConstants guard.
     */
    public static int getRecordGold(Object record) {
        int result = 0;
        if (StringConstants.guard() >= 0) {
            result = ((Record) record).gold;
        }

        return result;
    }

    /**
     * Calls Options.load only for a negative StringHelpers guard; saveOptions checks TextTables
     * instead, so load and save can run independently.
     */
    public static void loadOptions() {
        if (StringHelpers.guard() < 0) {
            Options.load();
        }
    }

    /**
     * Reads the static GameMidlet.platform byte under a positive Texts guard.
     */
    public static byte getPlatform() {
        byte result = 0;
        if (Texts.guard() > 0) {
            result = GameMidlet.platform;
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringBk() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06df\u06e6\u06e5";
        }

        return result;
    }

    /**
     * Copies BattleUnit.skipAnimation for a non-negative TextTables guard.
     */
    public static boolean isSkipAnimation() {
        boolean result = false;
        if (TextTables.guard() >= 0) {
            result = BattleUnit.skipAnimation;
        }

        return result;
    }

    /**
     * Returns Point2.shopLabels for a non-negative Texts guard.
     */
    public static String[] getShopLabels() {
        String[] result = null;
        if (Texts.guard() >= 0) {
            result = Point2.shopLabels;
        }

        return result;
    }

    /**
     * Passes graphics to Battle.paint for guard() >= 0.
     */
    public static void paintBattle(Object battle, Object graphics) {
        if (guard() >= 0) {
            ((Battle) battle).paint((ScaledGraphics) graphics);
        }
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringBl() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e1\u06e5\u06e2";
        }

        return result;
    }

    /**
     * Integer.parseInt accepts an optional minus sign followed by decimal digits, so "-42" gives
     * -42, and throws NumberFormatException otherwise or past the int range; 0 for a negative
     * StringKeys guard.
     */
    public static int parseIntText(Object text) {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = Integer.parseInt((String) text);
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringBm() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e3\u06e8\u06e7";
        }

        return result;
    }

    /**
     * Reads Quest.id for a non-negative StringKeys guard.
     */
    public static short getQuestId(Object quest) {
        short result = 0;
        if (StringKeys.guard() >= 0) {
            result = ((Quest) quest).id;
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringBn() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e6\u06e8\u06e1";
        }

        return result;
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1;
     * null comes back for a non-positive StringConstants guard and also for a stored null element.
     */
    public static Object elementAt(Object vector, int index) {
        Object result = null;
        if (StringConstants.guard() > 0) {
            result = ((Vector) vector).elementAt(index);
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringBo() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06df\u06e3\u06e3";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringBp() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e5\u06e4\u06e6";
        }

        return result;
    }

    /**
     * Calls Loader.start under a positive TextTables guard.
     */
    public static void startLoader(Object loader) {
        if (TextTables.guard() > 0) {
            ((Loader) loader).start();
        }
    }

    /**
     * Returns a two-character literal for a non-negative StringKeys guard.
     */
    public static String getStringBq() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e8\u06e6";
        }

        return result;
    }

    /**
     * Returns the static Battle.activeUnit under a positive Texts guard.
     */
    public static BattleUnit getActiveUnit() {
        BattleUnit result = null;
        if (Texts.guard() > 0) {
            result = Battle.activeUnit;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringBr() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e6\u06e5\u06e8";
        }

        return result;
    }

    /**
     * Returns Point2.itemTypeNames under a positive StringKeys guard.
     */
    public static String[] getItemTypeNames() {
        String[] result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.itemTypeNames;
        }

        return result;
    }

    /**
     * Asks BattleUnit.hasSkill about skill under a positive Texts guard; false otherwise.
     */
    public static boolean unitHasSkill(Object unit, int skill) {
        boolean result = false;
        if (Texts.guard() > 0) {
            result = ((BattleUnit) unit).hasSkill(skill);
        }

        return result;
    }

    /**
     * Reads GameScreen.selectedIndex for a non-negative StringConstants guard; 0 otherwise, also a
     * valid first index.
     */
    public static int getSelectedIndex() {
        int result = 0;
        if (StringConstants.guard() >= 0) {
            result = GameScreen.selectedIndex;
        }

        return result;
    }

    /**
     * Casts to Notice before calling toString, so a non-Notice argument throws ClassCastException
     * once guard() is not negative.
     */
    public static String noticeToString(Object notice) {
        String result = null;
        if (guard() >= 0) {
            result = ((Notice) notice).toString();
        }

        return result;
    }

    /**
     * Reads Point2.connectText for a non-negative StringConstants guard.
     */
    public static String getConnectText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.connectText;
        }

        return result;
    }

    /**
     * Reads Battle.over under a positive guard(); false otherwise.
     */
    public static boolean isBattleOver(Object battle) {
        boolean result = false;
        if (guard() > 0) {
            result = ((Battle) battle).over;
        }

        return result;
    }

    /**
     * Reads Point2.retryText under a positive guard().
     */
    public static String getRetryText() {
        String result = null;
        if (guard() > 0) {
            result = Point2.retryText;
        }

        return result;
    }

    /**
     * Returns GameMidlet.keyCodes by reference for a negative StringHelpers guard.
     */
    public static int[] getKeyCodes() {
        int[] result = null;
        if (StringHelpers.guard() < 0) {
            result = GameMidlet.keyCodes;
        }

        return result;
    }

    /**
     * Vector.contains compares with equals, so an equal but distinct object counts as present;
     * false for a negative Texts guard.
     */
    public static boolean vectorContains(Object vector, Object element) {
        boolean result = false;
        if (Texts.guard() >= 0) {
            result = ((Vector) vector).contains(element);
        }

        return result;
    }

    /**
     * Reads Caption.text for a negative StringHelpers guard.
     */
    public static String getCaptionText(Object caption) {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = ((Caption) caption).text;
        }

        return result;
    }

    /**
     * Calls Sprite2.isVisible under a positive StringConstants guard.
     */
    public static boolean isSpriteVisible(Object sprite) {
        boolean result = false;
        if (StringConstants.guard() > 0) {
            result = ((Sprite2) sprite).isVisible();
        }

        return result;
    }

    /**
     * Reads Table.name under a positive TextTables guard; getTableSize uses a StringHelpers guard.
     */
    public static String getTableName(Object table) {
        String result = null;
        if (TextTables.guard() > 0) {
            result = ((Table) table).name;
        }

        return result;
    }

    /**
     * Returns the ImageSet data array by reference for a non-negative TextTables guard.
     */
    public static byte[] getImageSetData(Object imageSet) {
        byte[] result = null;
        if (TextTables.guard() >= 0) {
            result = ((ImageSet) imageSet).data;
        }

        return result;
    }

    /**
     * Reads Link.target under a positive StringConstants guard.
     */
    public static Node getLinkTarget(Object link) {
        Node result = null;
        if (StringConstants.guard() > 0) {
            result = ((Link) link).target;
        }

        return result;
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringBs() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e8\u06e8\u06e2";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringBt() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e7\u06e8\u06e2";
        }

        return result;
    }

    /**
     * Reads Cell4.kind for a negative StringHelpers guard, while getCell4Value on the same cell
     * needs a positive Texts guard.
     */
    public static int getCell4Kind(Object cell) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((Cell4) cell).kind;
        }

        return result;
    }

    /**
     * Calls GameCanvas.refresh for a non-negative TextTables guard.
     */
    public static void refreshCanvas() {
        if (TextTables.guard() >= 0) {
            GameCanvas.refresh();
        }
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringBu() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e4\u06e3\u06e4";
        }

        return result;
    }

    /**
     * Hands the node to NodeHandler.handle under a positive guard().
     */
    public static void handleNode(Object handler, Object node) {
        if (guard() > 0) {
            ((NodeHandler) handler).handle((Node) node);
        }
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringBv() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e6\u06e1\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringBw() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06df\u06e1\u06e4";
        }

        return result;
    }

    /**
     * Returns Point2.equipLabels under a positive StringConstants guard.
     */
    public static String[] getEquipLabels() {
        String[] result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.equipLabels;
        }

        return result;
    }

    /**
     * Uses the equals of value's own class, so what counts as equal depends on that class; a null
     * value throws NullPointerException once the TextTables guard passes.
     */
    public static boolean equalsObject(Object value, Object other) {
        boolean result = false;
        if (TextTables.guard() > 0) {
            result = value.equals(other);
        }

        return result;
    }

    /**
     * Reads Point2.yesText for a non-negative TextTables guard; getNoText uses a positive
     * StringKeys guard.
     */
    public static String getYesText() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = Point2.yesText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringBx() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e8\u06e1\u06e3";
        }

        return result;
    }

    /**
     * Returns the two-level Point2.dialogTexts array for a non-negative StringKeys guard.
     */
    public static String[][] getDialogTexts() {
        String[][] result = null;
        if (StringKeys.guard() >= 0) {
            result = Point2.dialogTexts;
        }

        return result;
    }

    /**
     * Returns Point2.questLabels for a negative StringHelpers guard.
     */
    public static String[] getQuestLabels() {
        String[] result = null;
        if (StringHelpers.guard() < 0) {
            result = Point2.questLabels;
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringBy() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e3\u06df\u06e4";
        }

        return result;
    }

    /**
     * Reads Point2.timeoutText for a zero or negative StringHelpers guard.
     */
    public static String getTimeoutText() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = Point2.timeoutText;
        }

        return result;
    }

    /**
     * Copies BattleUnit.waiting for a non-negative Texts guard.
     */
    public static boolean isWaiting() {
        boolean result = false;
        if (Texts.guard() >= 0) {
            result = BattleUnit.waiting;
        }

        return result;
    }

    /**
     * Reads Point2.disconnectText under a positive TextTables guard.
     */
    public static String getDisconnectText() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = Point2.disconnectText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringBz() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e7\u06e0\u06e0";
        }

        return result;
    }

    /**
     * Reads BitmapPool.width under a positive guard(); getPoolHeight checks StringConstants
     * instead.
     */
    public static int getPoolWidth(Object pool) {
        int result = 0;
        if (guard() > 0) {
            result = ((BitmapPool) pool).width;
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringCa() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e1\u06e0\u06e2";
        }

        return result;
    }

    /**
     * Passes graphics, text, position and anchor unchanged to GameCanvas.GIFTT under a positive
     * Texts guard.
     */
    public static void showGift(Object graphics, Object text, int x, int y, int anchor) {
        if (Texts.guard() > 0) {
            GameCanvas.GIFTT((ScaledGraphics) graphics, (String) text, x, y, anchor);
        }
    }

    /**
     * Asks GameCanvas.hitTest about the rectangle for a zero or negative StringHelpers guard;
     * false otherwise, the same as a miss.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        boolean result = false;
        if (StringHelpers.guard() <= 0) {
            result = GameCanvas.hitTest(x, y, width, height);
        }

        return result;
    }

    /**
     * Returns GameScreen.shopItems for a non-negative Texts guard.
     */
    public static Item3[] getShopItems() {
        Item3[] result = null;
        if (Texts.guard() >= 0) {
            result = GameScreen.shopItems;
        }

        return result;
    }

    /**
     * Reads the static GameMidlet.region for a non-negative StringConstants guard.
     */
    public static byte getRegion() {
        byte result = 0;
        if (StringConstants.guard() >= 0) {
            result = GameMidlet.region;
        }

        return result;
    }

    /**
     * Reads Point2.serverText for a non-negative StringConstants guard.
     */
    public static String getServerText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.serverText;
        }

        return result;
    }

    /**
     * StringBuffer.append(long) writes the decimal form, so -5 appends "-5", and returns the same
     * buffer for chaining; for a non-positive Texts guard nothing is appended and null is
     * returned.
     */
    public static StringBuffer appendLong(Object buffer, long value) {
        StringBuffer result = null;
        if (Texts.guard() > 0) {
            result = ((StringBuffer) buffer).append(value);
        }

        return result;
    }

    /**
     * Calls Message2.flush for a non-negative StringKeys guard; flushMessagePanel flushes
     * MessagePanel under another guard.
     */
    public static void flushMessages() {
        if (StringKeys.guard() >= 0) {
            Message2.flush();
        }
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringCb() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e7\u06e2\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringCc() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e4\u06e1\u06e2";
        }

        return result;
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringCd() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06df\u06e0\u06e4";
        }

        return result;
    }

    /**
     * Hands the packet to BattleUnit.handle for a non-negative StringConstants guard.
     */
    public static void handleUnitPacket(Object unit, Object packet) {
        if (StringConstants.guard() >= 0) {
            ((BattleUnit) unit).handle((Packet) packet);
        }
    }

    /**
     * Reads Point2.chatText for a negative StringHelpers guard.
     */
    public static String getChatText() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = Point2.chatText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringCe() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e5\u06e1\u06e3";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringCf() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e6\u06e3\u06e1";
        }

        return result;
    }

    /**
     * Reads Point2.useText under a positive StringConstants guard.
     */
    public static String getUseText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.useText;
        }

        return result;
    }

    /**
     * Encodes the packet through PacketCodec.encode for guard() >= 0; null otherwise.
     */
    public static byte[] encodePacket(Object packet) {
        byte[] result = null;
        if (guard() >= 0) {
            result = PacketCodec.encode((Packet) packet);
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringCg() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e0\u06e4\u06e0";
        }

        return result;
    }

    /**
     * Returns a two-character literal for a non-negative TextTables guard.
     */
    public static String getStringCh() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e1\u06e4";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringCi() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e0\u06e2\u06df";
        }

        return result;
    }

    /**
     * Returns BitmapFont.large for a non-negative Texts guard.
     */
    public static BitmapFont getLargeFont() {
        BitmapFont result = null;
        if (Texts.guard() >= 0) {
            result = BitmapFont.large;
        }

        return result;
    }

    /**
     * Reads GameScreen.subMode under a positive StringConstants guard.
     */
    public static byte getScreenSubMode() {
        byte result = 0;
        if (StringConstants.guard() > 0) {
            result = GameScreen.subMode;
        }

        return result;
    }

    /**
     * Reads Client.connected under a positive guard(); false otherwise, the same as a disconnected
     * client.
     */
    public static boolean isClientConnected() {
        boolean result = false;
        if (guard() > 0) {
            result = Client.connected;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringCj() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e1\u06e1\u06e2";
        }

        return result;
    }

    /**
     * Reads GameScreen.scrollOffset under a positive TextTables guard.
     */
    public static int getScrollOffset() {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = GameScreen.scrollOffset;
        }

        return result;
    }

    /**
     * Writes the name through BatchWriter.writeName under a positive Texts guard.
     */
    public static void writeNameToBatch(Object writer, Object name) {
        if (Texts.guard() > 0) {
            ((BatchWriter) writer).writeName((String) name);
        }
    }

    /**
     * Reads ImageSet.count under a positive guard().
     */
    public static int getImageCount(Object imageSet) {
        int result = 0;
        if (guard() > 0) {
            result = ((ImageSet) imageSet).count;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringCk() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e2\u06e4\u06e0";
        }

        return result;
    }

    /**
     * Returns Point2.elementNames for a non-negative StringKeys guard.
     */
    public static String[] getElementNames() {
        String[] result = null;
        if (StringKeys.guard() >= 0) {
            result = Point2.elementNames;
        }

        return result;
    }

    /**
     * Asks Options.isEnabled about option for a non-negative Texts guard; false otherwise.
     */
    public static boolean isOptionEnabled(int option) {
        boolean result = false;
        if (Texts.guard() >= 0) {
            result = Options.isEnabled(option);
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringCl() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e0\u06e7\u06e2";
        }

        return result;
    }

    /**
     * Recomputed on every call as a fixed constant XORed with StringKeys.keyCode of a fixed
     * string, so its value follows whatever keyCode returns. Members compare it in different ways,
     * so one value opens some of them and closes others: 0 passes every >= 0 check here but fails
     * every > 0 check.
     */
    public static int guard() {
        return 0x1aaf57 ^ StringKeys.keyCode("\u06e1\u06e4\u06e0");
    }

    /**
     * Passes the rectangle and type byte to Effects.show under a positive StringConstants guard.
     */
    public static void showEffect(int x, int y, int width, int height, byte type) {
        if (StringConstants.guard() > 0) {
            Effects.show(x, y, width, height, type);
        }
    }

    /**
     * Reads Point2.noText under a positive StringKeys guard.
     */
    public static String getNoText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.noText;
        }

        return result;
    }

    /**
     * Calls TextEditor.setSelection for a non-negative TextTables guard; setEditorCursor needs a
     * positive one.
     */
    public static void setEditorSelection(Object editor, int selection) {
        if (TextTables.guard() >= 0) {
            ((TextEditor) editor).setSelection(selection);
        }
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringCm() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e8\u06e8\u06df";
        }

        return result;
    }

    /**
     * Calls BattleUnit.getSpeed under a positive Texts guard.
     */
    public static int getUnitSpeed(Object unit) {
        int result = 0;
        if (Texts.guard() > 0) {
            result = ((BattleUnit) unit).getSpeed();
        }

        return result;
    }

    /**
     * Writes the option through BatchWriter.writeOption for a non-negative Texts guard.
     */
    public static void writeOptionToBatch(Object writer, int option) {
        if (Texts.guard() >= 0) {
            ((BatchWriter) writer).writeOption(option);
        }
    }

    /**
     * Reads Point2.levelText for guard() >= 0.
     */
    public static String getLevelText() {
        String result = null;
        if (guard() >= 0) {
            result = Point2.levelText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringCn() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e2\u06e3\u06e1";
        }

        return result;
    }

    /**
     * Calls Input.clear for guard() >= 0.
     */
    public static void clearInput() {
        if (guard() >= 0) {
            Input.clear();
        }
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringCo() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e0\u06e8\u06e0";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringCp() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e4\u06e6\u06e3";
        }

        return result;
    }

    /**
     * Reads Point2.goldText for a non-negative StringConstants guard.
     */
    public static String getGoldText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.goldText;
        }

        return result;
    }

    /**
     * DataOutputStream.flush pushes buffered bytes to the underlying stream and may throw
     * IOException; skipped when TextTables.guard() is not positive, while writeShortValue writes
     * under a StringHelpers guard.
     */
    public static void flushOutput(Object stream) throws IOException {
        if (TextTables.guard() > 0) {
            ((DataOutputStream) stream).flush();
        }
    }

    /**
     * Reads GameCanvas.paused under a positive Texts guard.
     */
    public static boolean isCanvasPaused() {
        boolean result = false;
        if (Texts.guard() > 0) {
            result = GameCanvas.paused;
        }

        return result;
    }

    /**
     * Reads BattleUnit.defending under a positive Texts guard.
     */
    public static boolean isUnitDefending(Object unit) {
        boolean result = false;
        if (Texts.guard() > 0) {
            result = ((BattleUnit) unit).defending;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringCq() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e6\u06e0\u06e0";
        }

        return result;
    }

    /**
     * Reads Battle.turn under a positive StringKeys guard.
     */
    public static int getBattleTurn(Object battle) {
        int result = 0;
        if (StringKeys.guard() > 0) {
            result = ((Battle) battle).turn;
        }

        return result;
    }

    /**
     * Calls Quest.isDone only for a negative StringHelpers guard; false otherwise.
     */
    public static boolean isQuestDone(Object quest) {
        boolean result = false;
        if (StringHelpers.guard() < 0) {
            result = ((Quest) quest).isDone();
        }

        return result;
    }

    /**
     * Reads Point2.expText under a positive StringConstants guard.
     */
    public static String getExpText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.expText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringCr() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e2\u06e8\u06e3";
        }

        return result;
    }

    /**
     * Reads StatSet.count under a positive guard().
     */
    public static int getStatCount(Object statSet) {
        int result = 0;
        if (guard() > 0) {
            result = ((StatSet) statSet).count;
        }

        return result;
    }

    /**
     * Reads Stat.total under a positive TextTables guard.
     */
    public static int getStatTotal(Object stat) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = ((Stat) stat).total;
        }

        return result;
    }

    /**
     * Reads viewWidth for a non-negative Texts guard; getViewHeight uses guard() >= 0.
     */
    public static int getViewWidth(Object screen) {
        int result = 0;
        if (Texts.guard() >= 0) {
            result = ((GameScreen) screen).viewWidth;
        }

        return result;
    }

    /**
     * Reads Settings.enabled under a positive StringConstants guard.
     */
    public static boolean isSettingsEnabled() {
        boolean result = false;
        if (StringConstants.guard() > 0) {
            result = Settings.enabled;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringCs() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06df\u06e3\u06e5";
        }

        return result;
    }

    /**
     * Returns the ImageSet images array by reference for a non-negative StringKeys guard.
     */
    public static Image[] getImages(Object imageSet) {
        Image[] result = null;
        if (StringKeys.guard() >= 0) {
            result = ((ImageSet) imageSet).images;
        }

        return result;
    }

    /**
     * Stores the int under the String key through Record.putInt for a positive StringConstants
     * guard.
     */
    public static void putRecordInt(Object key, int value) {
        if (StringConstants.guard() > 0) {
            Record.putInt((String) key, value);
        }
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringCt() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e3\u06e8\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringCu() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e7\u06e2\u06e4";
        }

        return result;
    }

    /**
     * Calls Options.save for a non-negative TextTables guard.
     */
    public static void saveOptions() {
        if (TextTables.guard() >= 0) {
            Options.save();
        }
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringCv() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e4\u06e0\u06df";
        }

        return result;
    }

    /**
     * Reads Rect.width for a zero or negative StringHelpers guard.
     */
    public static int getRectWidth(Object rect) {
        int result = 0;
        if (StringHelpers.guard() <= 0) {
            result = ((Rect) rect).width;
        }

        return result;
    }

    /**
     * Reads Point2.partyText under a positive Texts guard.
     */
    public static String getPartyText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.partyText;
        }

        return result;
    }

    /**
     * Reads Point2.dropText for a negative StringHelpers guard.
     */
    public static String getDropText() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = Point2.dropText;
        }

        return result;
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringCw() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e3\u06e0\u06e0";
        }

        return result;
    }

    /**
     * Copies BattleUnit.finished under a positive StringKeys guard.
     */
    public static boolean isFinished() {
        boolean result = false;
        if (StringKeys.guard() > 0) {
            result = BattleUnit.finished;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringCx() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e8\u06e1\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringCy() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e0\u06e0\u06e3";
        }

        return result;
    }

    /**
     * Returns the static GameCanvas.anh image under a positive guard().
     */
    public static Image getCanvasImage() {
        Image result = null;
        if (guard() > 0) {
            result = GameCanvas.anh;
        }

        return result;
    }

    /**
     * String.valueOf gives the decimal text, so 1024 becomes "1024"; null for a non-positive
     * TextTables guard.
     */
    public static String intToText(int value) {
        String result = null;
        if (TextTables.guard() > 0) {
            result = String.valueOf(value);
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringCz() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e7\u06e0\u06e6";
        }

        return result;
    }

    /**
     * Reads GameScreen.frameCounter for a non-negative TextTables guard.
     */
    public static int getFrameCounter() {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = GameScreen.frameCounter;
        }

        return result;
    }

    /**
     * Calls Avatar.load under a positive StringConstants guard.
     */
    public static void loadAvatar(Object avatar) {
        if (StringConstants.guard() > 0) {
            ((Avatar) avatar).load();
        }
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringDa() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e1\u06e5\u06e7";
        }

        return result;
    }

    /**
     * Hands the notice to Message2.show under a positive guard().
     */
    public static void showNotice(Object notice) {
        if (guard() > 0) {
            Message2.show((Notice) notice);
        }
    }

    /**
     * Returns the static Avatar.parts array by reference for a non-negative Texts guard.
     */
    public static AvatarPart[] getAvatarParts() {
        AvatarPart[] result = null;
        if (Texts.guard() >= 0) {
            result = Avatar.parts;
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringDb() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e6\u06e0\u06e8";
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringDc() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e6\u06e6\u06e1";
        }

        return result;
    }

    /**
     * Reads Item3.usable for a non-negative StringConstants guard.
     */
    public static boolean isItemUsable(Object item) {
        boolean result = false;
        if (StringConstants.guard() >= 0) {
            result = ((Item3) item).usable;
        }

        return result;
    }

    /**
     * Casts key and value to String and writes them through BatchWriter.writeKeyValue for a
     * non-negative StringConstants guard.
     */
    public static void writeKeyValueToBatch(Object writer, Object key, Object value) {
        if (StringConstants.guard() >= 0) {
            ((BatchWriter) writer).writeKeyValue((String) key, (String) value);
        }
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringDd() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e5\u06df\u06e6";
        }

        return result;
    }

    /**
     * Forwards value to IntMath.scaleHeight for a non-negative StringConstants guard; scaleWidth
     * checks Texts instead.
     */
    public static int scaleHeight(int value) {
        int result = 0;
        if (StringConstants.guard() >= 0) {
            result = IntMath.scaleHeight(value);
        }

        return result;
    }

    /**
     * Reads Packet.type for guard() >= 0.
     */
    public static byte getPacketType(Object packet) {
        byte result = 0;
        if (guard() >= 0) {
            result = ((Packet) packet).type;
        }

        return result;
    }

    /**
     * Reads GameScreen.columnCount for a zero or negative StringHelpers guard.
     */
    public static int getColumnCount() {
        int result = 0;
        if (StringHelpers.guard() <= 0) {
            result = GameScreen.columnCount;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringDe() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e3\u06e7\u06e0";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringDf() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e7\u06e3\u06e6";
        }

        return result;
    }

    /**
     * Calls Dispatcher.dispatch under a positive guard().
     */
    public static void dispatch(Object dispatcher) {
        if (guard() > 0) {
            ((Dispatcher) dispatcher).dispatch();
        }
    }

    /**
     * Reads GameState.state under a positive StringConstants guard; getGameMode reads
     * GameState.mode under StringKeys.
     */
    public static byte getGameState() {
        byte result = 0;
        if (StringConstants.guard() > 0) {
            result = GameState.state;
        }

        return result;
    }

    /**
     * Reads Named.name for guard() >= 0.
     */
    public static String getName(Object named) {
        String result = null;
        if (guard() >= 0) {
            result = ((Named) named).name;
        }

        return result;
    }

    /**
     * Reads GameCanvas.busy under a positive StringConstants guard.
     */
    public static boolean isCanvasBusy() {
        boolean result = false;
        if (StringConstants.guard() > 0) {
            result = GameCanvas.busy;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringDg() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e5\u06e4\u06e5";
        }

        return result;
    }

    /**
     * Returns Point2.monsterNames under a positive StringConstants guard.
     */
    public static String[] getMonsterNames() {
        String[] result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.monsterNames;
        }

        return result;
    }

    /**
     * Reads Point2.attackText under a positive StringKeys guard.
     */
    public static String getAttackText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.attackText;
        }

        return result;
    }

    /**
     * Reads Point2.kind for a non-negative TextTables guard.
     */
    public static byte getPoint2Kind(Object point) {
        byte result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Point2) point).kind;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringDh() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e4\u06e6\u06e1";
        }

        return result;
    }

    /**
     * Reads GameState.tick under a positive StringConstants guard.
     */
    public static int getGameTick() {
        int result = 0;
        if (StringConstants.guard() > 0) {
            result = GameState.tick;
        }

        return result;
    }

    /**
     * Returns a two-character literal for a non-negative TextTables guard.
     */
    public static String getStringDi() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e4\u06e0";
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringDj() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e0\u06df\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringDk() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e8\u06e0\u06e7";
        }

        return result;
    }

    /**
     * Reads the depth field for a non-negative StringKeys guard; see getLayerIndex.
     */
    public static int getLayerDepth(Object layer) {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = ((Layer) layer).depth;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringDl() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e7\u06e6\u06e5";
        }

        return result;
    }

    /**
     * Calls BatchWriter.clear for a non-negative StringConstants guard.
     */
    public static void clearBatch(Object writer) {
        if (StringConstants.guard() >= 0) {
            ((BatchWriter) writer).clear();
        }
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringDm() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e4\u06e8\u06df";
        }

        return result;
    }

    /**
     * Reads the screen's title for a non-negative StringKeys guard.
     */
    public static String getScreenTitle(Object screen) {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = ((GameScreen) screen).title;
        }

        return result;
    }

    /**
     * Reads BitmapPool.height under a positive StringConstants guard.
     */
    public static int getPoolHeight(Object pool) {
        int result = 0;
        if (StringConstants.guard() > 0) {
            result = ((BitmapPool) pool).height;
        }

        return result;
    }

    /**
     * Returns Vector.size for a non-negative StringConstants guard; the fallback 0 looks like an
     * empty vector.
     */
    public static int vectorSize(Object vector) {
        int result = 0;
        if (StringConstants.guard() >= 0) {
            result = ((Vector) vector).size();
        }

        return result;
    }

    /**
     * Reads Dimension.height for a non-negative TextTables guard.
     */
    public static int getDimensionHeight(Object dimension) {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Dimension) dimension).height;
        }

        return result;
    }

    /**
     * Returns a two-character literal for a positive StringKeys guard.
     */
    public static String getStringDn() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e8\u06e7";
        }

        return result;
    }

    /**
     * Calls GameCanvas.open for a non-negative Texts guard.
     */
    public static void openCanvas(Object canvas) {
        if (Texts.guard() >= 0) {
            ((GameCanvas) canvas).open();
        }
    }

    /**
     * Returns a two-character literal for a zero or negative StringHelpers guard.
     */
    public static String getStringDo() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e0\u06e1";
        }

        return result;
    }

    /**
     * Passes the rectangle and graphics to BoxDrawer.drawFilled under a positive Texts guard;
     * drawOutlineBox uses a looser TextTables guard.
     */
    public static void drawFilledBox(int x, int y, int width, int height, Object graphics) {
        if (Texts.guard() > 0) {
            BoxDrawer.drawFilled(x, y, width, height, (ScaledGraphics) graphics);
        }
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringDp() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e1\u06e6\u06e7";
        }

        return result;
    }

    /**
     * Reads Point2.equipText for a non-negative StringConstants guard.
     */
    public static String getEquipText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.equipText;
        }

        return result;
    }

    /**
     * Reads Command.label under a positive StringKeys guard.
     */
    public static String getCommandLabel(Object command) {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = ((Command) command).label;
        }

        return result;
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringDq() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e8\u06e3\u06e2";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringDr() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e2\u06e0\u06e3";
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringDs() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e2\u06df\u06e8";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringDt() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e6\u06e3\u06e8";
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringDu() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e8\u06e7\u06e6";
        }

        return result;
    }

    /**
     * Forwards value to IntMath.scaleSize under a positive TextTables guard.
     */
    public static int scaleSize(int value) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = IntMath.scaleSize(value);
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringDv() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06df\u06e1\u06e6";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringDw() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e7\u06e7\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringDx() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e6\u06e5\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringDy() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e1\u06e6\u06df";
        }

        return result;
    }

    /**
     * Returns GameScreen.currentNode under a positive StringConstants guard.
     */
    public static Node getCurrentNode() {
        Node result = null;
        if (StringConstants.guard() > 0) {
            result = GameScreen.currentNode;
        }

        return result;
    }

    /**
     * Asks BattleUnit.itemAt for index under a positive StringConstants guard; null otherwise.
     */
    public static Item3 getUnitItemAt(int index) {
        Item3 result = null;
        if (StringConstants.guard() > 0) {
            result = BattleUnit.itemAt(index);
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringDz() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e7\u06e1\u06e0";
        }

        return result;
    }

    /**
     * Returns the ListData flags array by reference under a positive TextTables guard.
     */
    public static byte[] getListFlags(Object list) {
        byte[] result = null;
        if (TextTables.guard() > 0) {
            result = ((ListData) list).flags;
        }

        return result;
    }

    /**
     * Calls BattleUnit.updateState under a positive guard().
     */
    public static void updateUnitState(Object unit) {
        if (guard() > 0) {
            ((BattleUnit) unit).updateState();
        }
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringEa() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e5\u06e4\u06e7";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringEb() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e0\u06e8\u06df";
        }

        return result;
    }

    /**
     * DataOutputStream.writeShort writes the low 16 bits of value, high byte first, so 0x12345
     * goes out as 0x23 then 0x45; skipped for a positive StringHelpers guard.
     */
    public static void writeShortValue(Object stream, int value) throws IOException {
        if (StringHelpers.guard() <= 0) {
            ((DataOutputStream) stream).writeShort(value);
        }
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringEc() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e7\u06e4\u06e3";
        }

        return result;
    }

    /**
     * Reads Point2.unequipText under a positive TextTables guard.
     */
    public static String getUnequipText() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = Point2.unequipText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringEd() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e3\u06df\u06e0";
        }

        return result;
    }

    /**
     * Returns the unit's layers array by reference for a non-negative StringConstants guard.
     */
    public static Layer[] getUnitLayers(Object unit) {
        Layer[] result = null;
        if (StringConstants.guard() >= 0) {
            result = ((BattleUnit) unit).layers;
        }

        return result;
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringEe() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e3\u06e8\u06e3";
        }

        return result;
    }

    /**
     * Reads Cache.key under a positive Texts guard; getCacheLabel reads the same object under
     * StringKeys.
     */
    public static String getCacheKey(Object cache) {
        String result = null;
        if (Texts.guard() > 0) {
            result = ((Cache) cache).key;
        }

        return result;
    }

    /**
     * Reads Point2.noMoneyText under a positive TextTables guard.
     */
    public static String getNoMoneyText() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = Point2.noMoneyText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringEf() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e5\u06e2\u06e4";
        }

        return result;
    }

    /**
     * Reads Point2.fullText under a positive StringKeys guard.
     */
    public static String getFullText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.fullText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringEg() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e5\u06e5\u06e0";
        }

        return result;
    }

    /**
     * Object.notifyAll wakes every thread waiting on monitor and throws
     * IllegalMonitorStateException unless the caller holds that monitor's lock, as inside
     * synchronized (monitor); skipped for a non-positive guard().
     */
    public static void notifyAllWaiting(Object monitor) {
        if (guard() > 0) {
            monitor.notifyAll();
        }
    }

    /**
     * Writes id, text and type, in that order, through BatchWriter.writeRecord under a positive
     * guard().
     */
    public static void writeRecordToBatch(Object writer, short id, Object text, byte type) {
        if (guard() > 0) {
            ((BatchWriter) writer).writeRecord(id, (String) text, type);
        }
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringEh() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e3\u06df\u06e6";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringEi() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e5\u06e7\u06e1";
        }

        return result;
    }

    /**
     * Reads Point2.nextText under a positive TextTables guard; getPrevText uses guard().
     */
    public static String getNextText() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = Point2.nextText;
        }

        return result;
    }

    /**
     * Reads viewHeight for guard() >= 0.
     */
    public static int getViewHeight(Object screen) {
        int result = 0;
        if (guard() >= 0) {
            result = ((GameScreen) screen).viewHeight;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringEj() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e6\u06e2\u06e4";
        }

        return result;
    }

    /**
     * Returns GameScreen.channels by reference under a positive guard().
     */
    public static Channel[] getChannels() {
        Channel[] result = null;
        if (guard() > 0) {
            result = GameScreen.channels;
        }

        return result;
    }

    /**
     * Reads Point2.prevText under a positive guard().
     */
    public static String getPrevText() {
        String result = null;
        if (guard() > 0) {
            result = Point2.prevText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringEk() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e5\u06e5\u06e1";
        }

        return result;
    }

    /**
     * Returns String.length only when StringHelpers.guard() is negative, otherwise 0; decodeHex
     * sizes its buffer and ends its pair loop with this value, so a 0 here means no pairs are
     * read.
     */
    public static int lengthOf(Object text) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((String) text).length();
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringEl() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e2\u06e5\u06e0";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringEm() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06df\u06e5\u06e4";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringEn() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e0\u06e6\u06e2";
        }

        return result;
    }

    /**
     * Reads BattleUnit.selected under a positive StringKeys guard.
     */
    public static boolean isUnitSelected(Object unit) {
        boolean result = false;
        if (StringKeys.guard() > 0) {
            result = ((BattleUnit) unit).selected;
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringEo() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e3\u06e2\u06e8";
        }

        return result;
    }

    /**
     * Asks TextEditor.hasFlag about flag under a positive Texts guard; isEditorFlagSet reads the
     * editable field under a StringHelpers guard.
     */
    public static boolean editorHasFlag(Object editor, int flag) {
        boolean result = false;
        if (Texts.guard() > 0) {
            result = ((TextEditor) editor).hasFlag(flag);
        }

        return result;
    }

    /**
     * Passes target position, animate flag and speed to BattleUnit.moveTo for guard() >= 0.
     */
    public static void moveUnit(Object unit, int x, int y, boolean animate, int speed) {
        if (guard() >= 0) {
            ((BattleUnit) unit).moveTo(x, y, animate, speed);
        }
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringEp() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e7\u06e5\u06e5";
        }

        return result;
    }

    /**
     * Runs with no guard: each of the length shorts from data[offset] onward is XORed with key and
     * cast to char, keeping the low 16 bits, so 0x0048 with key 0x0001 gives 0x0049. A negative
     * length throws NegativeArraySizeException, and a slice running past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        // The String constructor copies the char array, so the returned text does not share it.
        return new String(chars);
    }

    /**
     * Asks GameScreen.avatarAt for index under a positive StringConstants guard.
     */
    public static Avatar getAvatarAt(int index) {
        Avatar result = null;
        if (StringConstants.guard() > 0) {
            result = GameScreen.avatarAt(index);
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringEq() {
        String result = null;
        if (guard() > 0) {
            result = "\u06df\u06e5\u06e5";
        }

        return result;
    }

    /**
     * Reads Point2.closeText under a positive Texts guard.
     */
    public static String getCloseText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.closeText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringEr() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e0\u06e3\u06e3";
        }

        return result;
    }

    /**
     * Reads the static Language.code for a negative StringHelpers guard.
     */
    public static String getLanguageCode() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = Language.code;
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringEs() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e5\u06e6\u06e5";
        }

        return result;
    }

    /**
     * Reads Quest.state for guard() >= 0; isQuestDone uses a StringHelpers guard.
     */
    public static byte getQuestState(Object quest) {
        byte result = 0;
        if (guard() >= 0) {
            result = ((Quest) quest).state;
        }

        return result;
    }

    /**
     * Reads Point2.inviteText for a zero or negative StringHelpers guard.
     */
    public static String getInviteText() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = Point2.inviteText;
        }

        return result;
    }

    /**
     * Reads Sprite2.frame for a non-negative TextTables guard.
     */
    public static int getSpriteFrame(Object sprite) {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Sprite2) sprite).frame;
        }

        return result;
    }

    /**
     * Reads ImageSet.type under a positive guard().
     */
    public static byte getImageSetType(Object imageSet) {
        byte result = 0;
        if (guard() > 0) {
            result = ((ImageSet) imageSet).type;
        }

        return result;
    }

    /**
     * Calls Record.isLoaded for guard() >= 0; false otherwise.
     */
    public static boolean isRecordLoaded(Object record) {
        boolean result = false;
        if (guard() >= 0) {
            result = ((Record) record).isLoaded();
        }

        return result;
    }

    /**
     * Reads Point2.acceptText under a positive StringConstants guard; getRejectText uses the same
     * guard.
     */
    public static String getAcceptText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.acceptText;
        }

        return result;
    }

    /**
     * Returns Point2.mapNames for a zero or negative StringHelpers guard.
     */
    public static String[] getMapNames() {
        String[] result = null;
        if (StringHelpers.guard() <= 0) {
            result = Point2.mapNames;
        }

        return result;
    }

    /**
     * Reads BattleUnit.mp for guard() >= 0; getUnitMaxMp needs a negative StringHelpers guard.
     */
    public static int getUnitMp(Object unit) {
        int result = 0;
        if (guard() >= 0) {
            result = ((BattleUnit) unit).mp;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringEt() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e7\u06e3\u06e2";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringEu() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e7\u06e7\u06e6";
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringEv() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e1\u06e0\u06e5";
        }

        return result;
    }

    /**
     * Reads MapCell.tileId under a positive StringConstants guard.
     */
    public static short getTileId(Object cell) {
        short result = 0;
        if (StringConstants.guard() > 0) {
            result = ((MapCell) cell).tileId;
        }

        return result;
    }

    /**
     * Reads Bounds.height under a positive StringKeys guard.
     */
    public static int getBoundsHeight(Object bounds) {
        int result = 0;
        if (StringKeys.guard() > 0) {
            result = ((Bounds) bounds).height;
        }

        return result;
    }

    /**
     * Reads Item3.id only for a negative StringHelpers guard; 0 otherwise.
     */
    public static int getItemId(Object item) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((Item3) item).id;
        }

        return result;
    }

    /**
     * Reads Point2.rejectText under a positive StringConstants guard.
     */
    public static String getRejectText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.rejectText;
        }

        return result;
    }

    /**
     * Calls reset through the Resettable type for a non-negative Texts guard.
     */
    public static void resetObject(Object target) {
        if (Texts.guard() >= 0) {
            ((Resettable) target).reset();
        }
    }

    /**
     * Passes graphics to BitmapPool.paint for a non-negative TextTables guard.
     */
    public static void paintPool(Object pool, Object graphics) {
        if (TextTables.guard() >= 0) {
            ((BitmapPool) pool).paint((ScaledGraphics) graphics);
        }
    }

    /**
     * Reads Point2.loginText for a non-negative TextTables guard.
     */
    public static String getLoginText() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = Point2.loginText;
        }

        return result;
    }

    /**
     * Asks BattleUnit.cellAt for index under a positive Texts guard.
     */
    public static Cell4 getUnitCellAt(int index) {
        Cell4 result = null;
        if (Texts.guard() > 0) {
            result = BattleUnit.cellAt(index);
        }

        return result;
    }

    /**
     * Calls GameScreen.redraw only for a negative StringHelpers guard.
     */
    public static void redrawScreen(Object screen) {
        if (StringHelpers.guard() < 0) {
            ((GameScreen) screen).redraw();
        }
    }

    /**
     * Reads Point2.sendText under a positive Texts guard.
     */
    public static String getSendText() {
        String result = null;
        if (Texts.guard() > 0) {
            result = Point2.sendText;
        }

        return result;
    }

    /**
     * Calls NodeHolder.clear under a positive StringConstants guard.
     */
    public static void clearHolder(Object holder) {
        if (StringConstants.guard() > 0) {
            ((NodeHolder) holder).clear();
        }
    }

    /**
     * Reads Point2.friendText under a positive StringConstants guard.
     */
    public static String getFriendText() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = Point2.friendText;
        }

        return result;
    }

    /**
     * Reads Battle.timer under a positive TextTables guard.
     */
    public static int getBattleTimer(Object battle) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = ((Battle) battle).timer;
        }

        return result;
    }

    /**
     * Reads Point2.guildText for a non-negative StringConstants guard.
     */
    public static String getGuildText() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = Point2.guildText;
        }

        return result;
    }

    /**
     * Casts both arguments to String and passes them, first then second, to Message2.send under a
     * positive TextTables guard.
     */
    public static void sendMessage(Object first, Object second) {
        if (TextTables.guard() > 0) {
            Message2.send((String) first, (String) second);
        }
    }

    /**
     * Reads Point2.tradeText for guard() >= 0.
     */
    public static String getTradeText() {
        String result = null;
        if (guard() >= 0) {
            result = Point2.tradeText;
        }

        return result;
    }

    /**
     * Reads Timer.remaining for a non-negative TextTables guard.
     */
    public static int getTimerRemaining(Object timer) {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Timer) timer).remaining;
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringConstants guard.
     */
    public static String getStringEw() {
        String result = null;
        if (StringConstants.guard() > 0) {
            result = "\u06e3\u06e5\u06e8";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringEx() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e4\u06e5\u06e6";
        }

        return result;
    }

    /**
     * Splits text to the given width through BitmapFont.splitLines under a positive Texts guard;
     * null otherwise.
     */
    public static String[] splitLines(Object font, Object text, int width) {
        String[] result = null;
        if (Texts.guard() > 0) {
            result = ((BitmapFont) font).splitLines((String) text, width);
        }

        return result;
    }

    /**
     * Passes text to GameCanvas.showAlert for a non-negative Texts guard, looser than
     * showCanvasMessage's positive one.
     */
    public static void showCanvasAlert(Object text) {
        if (Texts.guard() >= 0) {
            GameCanvas.showAlert((String) text);
        }
    }

    /**
     * Returns its literal for a non-negative TextTables guard.
     */
    public static String getStringEy() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e3\u06e5\u06e2";
        }

        return result;
    }

    /**
     * Returns the two-level Point2.tipTexts array under a positive guard().
     */
    public static String[][] getTipTexts() {
        String[][] result = null;
        if (guard() > 0) {
            result = Point2.tipTexts;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringEz() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e3\u06e4\u06e8";
        }

        return result;
    }

    /**
     * Returns GameCanvas.loader for a non-negative Texts guard.
     */
    public static Loader getCanvasLoader() {
        Loader result = null;
        if (Texts.guard() >= 0) {
            result = GameCanvas.loader;
        }

        return result;
    }

    /**
     * Reads Item3.stackable for a non-negative TextTables guard.
     */
    public static boolean isItemStackable(Object item) {
        boolean result = false;
        if (TextTables.guard() >= 0) {
            result = ((Item3) item).stackable;
        }

        return result;
    }

    /**
     * Reads the static BattleUnit.round only for a negative StringHelpers guard.
     */
    public static int getRound() {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = BattleUnit.round;
        }

        return result;
    }

    /**
     * Reads Point2.winText under a positive guard(); getLoseText uses TextTables.
     */
    public static String getWinText() {
        String result = null;
        if (guard() > 0) {
            result = Point2.winText;
        }

        return result;
    }

    /**
     * Calls TextEditor.setCursor under a positive TextTables guard.
     */
    public static void setEditorCursor(Object editor, int cursor) {
        if (TextTables.guard() > 0) {
            ((TextEditor) editor).setCursor(cursor);
        }
    }

    /**
     * Looks up the name for type through PacketCodec.nameOf for a non-negative TextTables guard.
     */
    public static String getPacketName(int type) {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = PacketCodec.nameOf(type);
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringKeys guard.
     */
    public static String getStringFa() {
        String result = null;
        if (StringKeys.guard() >= 0) {
            result = "\u06e5\u06e3\u06e3";
        }

        return result;
    }

    /**
     * Writes the target through BatchWriter.writeTarget under a positive TextTables guard.
     */
    public static void writeTargetToBatch(Object writer, int target) {
        if (TextTables.guard() > 0) {
            ((BatchWriter) writer).writeTarget(target);
        }
    }

    /**
     * Returns its literal for a zero or negative StringHelpers guard.
     */
    public static String getStringFb() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = "\u06e5\u06e3\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringFc() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06df\u06e7\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative Texts guard.
     */
    public static String getStringFd() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = "\u06e4\u06e6\u06e6";
        }

        return result;
    }

    /**
     * Returns the Group's members array by reference for a non-negative StringConstants guard.
     */
    public static Member[] getGroupMembers(Object group) {
        Member[] result = null;
        if (StringConstants.guard() >= 0) {
            result = ((Group) group).members;
        }

        return result;
    }

    /**
     * Reads Point2.loseText under a positive TextTables guard.
     */
    public static String getLoseText() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = Point2.loseText;
        }

        return result;
    }

    /**
     * DataInputStream.readUnsignedShort reads two bytes, high first, as 0 to 65535, so 0xFF then
     * 0xFE gives 65534, and throws EOFException if fewer remain; 0 without reading for a negative
     * Texts guard.
     */
    public static int readUnsignedShortValue(Object stream) throws IOException {
        int result = 0;
        if (Texts.guard() >= 0) {
            result = ((DataInputStream) stream).readUnsignedShort();
        }

        return result;
    }

    /**
     * Reads the long lastActionTime only for a negative StringHelpers guard; 0L otherwise.
     */
    public static long getLastActionTime(Object unit) {
        long result = 0L;
        if (StringHelpers.guard() < 0) {
            result = ((BattleUnit) unit).lastActionTime;
        }

        return result;
    }

    /**
     * Reads Point2.pauseText for a zero or negative StringHelpers guard; getResumeText uses the
     * same guard.
     */
    public static String getPauseText() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = Point2.pauseText;
        }

        return result;
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringFe() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e6\u06e1\u06e8";
        }

        return result;
    }

    /**
     * Reads BattleUnit.side for a non-negative TextTables guard.
     */
    public static byte getUnitSide(Object unit) {
        byte result = 0;
        if (TextTables.guard() >= 0) {
            result = ((BattleUnit) unit).side;
        }

        return result;
    }

    /**
     * Appends the text through ChatLog.append under a positive guard(); getChatLogText reads the
     * log's text under the same guard.
     */
    public static void appendChat(Object chatLog, Object text) {
        if (guard() > 0) {
            ((ChatLog) chatLog).append((String) text);
        }
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringFf() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06e2\u06e6\u06e7";
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringFg() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e7\u06e7\u06e8";
        }

        return result;
    }

    /**
     * Reads Counter.count under a positive TextTables guard.
     */
    public static int getCount(Object counter) {
        int result = 0;
        if (TextTables.guard() > 0) {
            result = ((Counter) counter).count;
        }

        return result;
    }

    /**
     * Reads BattleUnit.maxHp only for a negative StringHelpers guard.
     */
    public static int getUnitMaxHp(Object unit) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((BattleUnit) unit).maxHp;
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringFh() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06df\u06e1\u06e5";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringFi() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e6\u06e5\u06e0";
        }

        return result;
    }

    /**
     * Reads the static Client.status byte for a non-negative Texts guard.
     */
    public static byte getClientStatus() {
        byte result = 0;
        if (Texts.guard() >= 0) {
            result = Client.status;
        }

        return result;
    }

    /**
     * Returns a two-character literal for a non-negative guard().
     */
    public static String getStringFj() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e8\u06df";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringFk() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e0\u06e6\u06e0";
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative StringConstants guard.
     */
    public static String getStringFl() {
        String result = null;
        if (StringConstants.guard() >= 0) {
            result = "\u06e2\u06df\u06e4";
        }

        return result;
    }

    /**
     * Reads Point2.resumeText for a zero or negative StringHelpers guard.
     */
    public static String getResumeText() {
        String result = null;
        if (StringHelpers.guard() <= 0) {
            result = Point2.resumeText;
        }

        return result;
    }

    /**
     * Reads Point2.settingsText for a non-negative Texts guard.
     */
    public static String getSettingsText() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = Point2.settingsText;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringFm() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06df\u06df\u06e4";
        }

        return result;
    }

    /**
     * Returns Message2.queue, typed as a Dispatcher, under a positive guard(); dispatch can then
     * run it.
     */
    public static Dispatcher getMessageQueue() {
        Dispatcher result = null;
        if (guard() > 0) {
            result = Message2.queue;
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringFn() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e4\u06e8\u06e3";
        }

        return result;
    }

    /**
     * Reads the screen's lastTick long under a positive StringKeys guard.
     */
    public static long getLastTick(Object screen) {
        long result = 0L;
        if (StringKeys.guard() > 0) {
            result = ((GameScreen) screen).lastTick;
        }

        return result;
    }

    /**
     * Copies BattleUnit.fastMode under a positive guard().
     */
    public static boolean isFastMode() {
        boolean result = false;
        if (guard() > 0) {
            result = BattleUnit.fastMode;
        }

        return result;
    }

    /**
     * Reads Point2.soundText under a positive StringKeys guard.
     */
    public static String getSoundText() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = Point2.soundText;
        }

        return result;
    }

    /**
     * Calls BattleUnit.endTurn under a positive TextTables guard.
     */
    public static void endUnitTurn(Object unit) {
        if (TextTables.guard() > 0) {
            ((BattleUnit) unit).endTurn();
        }
    }

    /**
     * Returns Point2.rankLabels for a non-negative Texts guard.
     */
    public static String[] getRankLabels() {
        String[] result = null;
        if (Texts.guard() >= 0) {
            result = Point2.rankLabels;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringAb() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e0\u06e0\u06e0";
        }

        return result;
    }

    /**
     * Returns a two-character literal for a positive StringKeys guard.
     */
    public static String getStringFo() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e7\u06e7";
        }

        return result;
    }

    /**
     * Reads GameScreen.visible under a positive guard().
     */
    public static boolean isScreenVisible() {
        boolean result = false;
        if (guard() > 0) {
            result = GameScreen.visible;
        }

        return result;
    }

    /**
     * Reads BattleUnit.maxMp only for a negative StringHelpers guard.
     */
    public static int getUnitMaxMp(Object unit) {
        int result = 0;
        if (StringHelpers.guard() < 0) {
            result = ((BattleUnit) unit).maxMp;
        }

        return result;
    }

    /**
     * Reads GameState.mode as an int for a non-negative StringKeys guard.
     */
    public static int getGameMode() {
        int result = 0;
        if (StringKeys.guard() >= 0) {
            result = GameState.mode;
        }

        return result;
    }

    /**
     * Returns a two-character literal for a positive TextTables guard.
     */
    public static String getStringFp() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e6\u06e3";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringFq() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06df\u06e2\u06e7";
        }

        return result;
    }

    /**
     * Returns a two-character literal for a non-negative TextTables guard.
     */
    public static String getStringFr() {
        String result = null;
        if (TextTables.guard() >= 0) {
            result = "\u06e5\u06e1";
        }

        return result;
    }

    /**
     * Writes the message through BatchWriter.writeMessage for a non-negative Texts guard.
     */
    public static void writeMessageToBatch(Object writer, Object message) {
        if (Texts.guard() >= 0) {
            ((BatchWriter) writer).writeMessage((String) message);
        }
    }

    /**
     * Reads Point2.menuText under a positive guard().
     */
    public static String getMenuText() {
        String result = null;
        if (guard() > 0) {
            result = Point2.menuText;
        }

        return result;
    }

    /**
     * Reads ChatLog.text under a positive guard().
     */
    public static String getChatLogText(Object chatLog) {
        String result = null;
        if (guard() > 0) {
            result = ((ChatLog) chatLog).text;
        }

        return result;
    }

    /**
     * Vector.lastElement throws NoSuchElementException on an empty vector; null for a non-positive
     * StringKeys guard, and also for a stored null.
     */
    public static Object lastElement(Object vector) {
        Object result = null;
        if (StringKeys.guard() > 0) {
            result = ((Vector) vector).lastElement();
        }

        return result;
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringFs() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e3\u06e0\u06e3";
        }

        return result;
    }

    /**
     * System.gc only asks the VM to collect; skipped for a negative StringConstants guard.
     */
    public static void collectGarbage() {
        if (StringConstants.guard() >= 0) {
            System.gc();
        }
    }

    /**
     * Returns the SpriteHolder's sprite under a positive StringConstants guard.
     */
    public static Sprite2 getHeldSprite(Object holder) {
        Sprite2 result = null;
        if (StringConstants.guard() > 0) {
            result = ((SpriteHolder) holder).sprite;
        }

        return result;
    }

    /**
     * Reads Range.end for a non-negative TextTables guard.
     */
    public static int getRangeEnd(Object range) {
        int result = 0;
        if (TextTables.guard() >= 0) {
            result = ((Range) range).end;
        }

        return result;
    }

    /**
     * Returns its literal for a positive guard().
     */
    public static String getStringFt() {
        String result = null;
        if (guard() > 0) {
            result = "\u06e3\u06e5\u06e7";
        }

        return result;
    }

    /**
     * String.substring(beginIndex) returns the tail, so "battle" from 2 gives "ttle" and from 6
     * gives an empty string; a negative index or one past length() throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringFrom(Object text, int beginIndex) {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = ((String) text).substring(beginIndex);
        }

        return result;
    }

    /**
     * Passes the rectangle and graphics to BoxDrawer.drawOutline for a non-negative TextTables
     * guard.
     */
    public static void drawOutlineBox(int x, int y, int width, int height, Object graphics) {
        if (TextTables.guard() >= 0) {
            BoxDrawer.drawOutline(x, y, width, height, (ScaledGraphics) graphics);
        }
    }

    /**
     * Returns its literal for a positive Texts guard.
     */
    public static String getStringFu() {
        String result = null;
        if (Texts.guard() > 0) {
            result = "\u06df\u06df\u06e7";
        }

        return result;
    }

    /**
     * Hands the battle and mode to GameScreen.startBattle for a non-negative TextTables guard.
     */
    public static void startBattle(Object battle, int mode) {
        if (TextTables.guard() >= 0) {
            GameScreen.startBattle((Battle) battle, mode);
        }
    }

    /**
     * Returns GameCanvas.spriteHolder for a non-negative StringConstants guard; getHeldSprite then
     * reads its sprite.
     */
    public static SpriteHolder getCanvasSpriteHolder() {
        SpriteHolder result = null;
        if (StringConstants.guard() >= 0) {
            result = GameCanvas.spriteHolder;
        }

        return result;
    }

    /**
     * Returns its literal for a non-negative guard().
     */
    public static String getStringFv() {
        String result = null;
        if (guard() >= 0) {
            result = "\u06e6\u06e4\u06e3";
        }

        return result;
    }

    /**
     * Reads Point2.logoutText for a non-negative Texts guard.
     */
    public static String getLogoutText() {
        String result = null;
        if (Texts.guard() >= 0) {
            result = Point2.logoutText;
        }

        return result;
    }

    /**
     * Calls BattleUnit.reset for a non-negative TextTables guard.
     */
    public static void resetUnit(Object unit) {
        if (TextTables.guard() >= 0) {
            ((BattleUnit) unit).reset();
        }
    }

    /**
     * Returns its literal for a positive StringKeys guard.
     */
    public static String getStringFw() {
        String result = null;
        if (StringKeys.guard() > 0) {
            result = "\u06e0\u06e2\u06e3";
        }

        return result;
    }

    /**
     * Returns its literal for a negative StringHelpers guard.
     */
    public static String getStringFx() {
        String result = null;
        if (StringHelpers.guard() < 0) {
            result = "\u06e6\u06e4\u06e1";
        }

        return result;
    }

    /**
     * Returns its literal for a positive TextTables guard.
     */
    public static String getStringFy() {
        String result = null;
        if (TextTables.guard() > 0) {
            result = "\u06e8\u06e4\u06e8";
        }

        return result;
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static void clears() {}
}
