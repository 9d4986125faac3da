/*
 * Holds the board's static state (level map data, tile and frame images, cursor, fade and
 * animation values) and exposes it through accessors that each check a gate value from another
 * class before returning the field or a fallback of null or 0. Level loading reads one byte chunk
 * per level into the map width, level number and a character buffer. Image loading builds file
 * names from decoded text and fills two parallel image arrays. loadFrames then picks the current
 * background and overlay pair from those arrays. A wait/resume pair toggles gameOver and waits or
 * notifies on the shared canvas handle object.
 */
package game2;
import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;
import app.main2.GameCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

public final class BoardRenderer {

    private static int animTimerX;

    private static int mode;

    public static int mapWidth;

    private static Object canvasHandle;

    public static char[] glyphs;

    public static int[] scores;

    private static Image[] tileImages;

    private static short[] offsets;

    private static boolean[] flags;

    /**
     * One byte array per level, indexed by Config.currentLevel() in loadLevelData.
     */
    private static byte[][] layerChunks;

    private static short[][] mapData;

    public static int currentLevel;

    private static Image background2;

    /**
     * Set true by waitForSignal before it blocks and cleared by resumeThread before it notifies.
     */
    public static boolean gameOver;

    private static int[] palette2;

    private static Image[] frameImages;

    private static Image overlayImage;

    private static int[] colorTable;

    private static Image highlight;

    private static Image cursorImage;

    public static int column;

    private static Image cursorImage2;

    public static int row;

    private static Image border;

    public static int frameIndex;

    private static Image banner;

    public static int misses;

    public static int animStep;

    public static int counter;

    private static int fadeStep;

    private static int fadeLevel;

    /**
     * Single encoded source that every decode call in loadImageSet reads, each time with a
     * different key triple.
     */
    private static short[] encodedText;

    private static int startX;

    private static int cursorTileX;

    private static int cursorOffsetY;

    private static int cursorOffsetX;

    private static int ammo;

    private static int animTimerY;

    private static int animOffsetY;

    // The condition is evaluated only for the calls it makes; nothing follows from it.
    public static void maybeSpawn() {
        // The level test below runs only on ticks that are multiples of 700, such as 700 or 1400;
        // other ticks leave the method at once.
        if (FieldAccessors.nextTick() % 700 == 0) {
            if (Config.currentLevel() != 0 && Config.currentLevel() > 4 && (Config.currentLevel() < 16 || Config.currentLevel() > 18) && (Config.currentLevel() < 24 || Config.currentLevel() > 27) && Config.currentLevel() != 22 && Config.currentLevel() != 33 && Config.currentLevel() != 34 && Config.currentLevel() != 38 && Config.currentLevel() != 57 && Config.currentLevel() != 58 && Config.currentLevel() != 60 && Config.currentLevel() != 68 && (Config.currentLevel() < 70 || Config.currentLevel() > 75) && Config.currentLevel() != 81 && (Config.currentLevel() < 39 || Config.currentLevel() > 44) && (Config.currentLevel() < 46 || Config.currentLevel() > 48) && Config.currentLevel() != 56 && (Config.currentLevel() < 62 || Config.currentLevel() > 65) && Config.currentLevel() != 29 && Config.currentLevel() != 35 && Config.currentLevel() != 50 && Config.currentLevel() != 51 && Config.currentLevel() != 52 && Config.currentLevel() == 64 && StaticAccessors.randomInt(0, 8) % 2 == 0)
            return;
        }
    }

    public static void waitForSignal() {
        gameOver = true;
        // The wait must happen while holding this object's monitor, so the handle must be non-null
        // here or entering the block throws NullPointerException.
        synchronized (getCanvasHandle()) {
            try {
                // Blocks for at most 10000 ms, ten seconds, unless resumeThread notifies the same
                // object sooner.
                StringCrypt.waitOn(getCanvasHandle(), 10000L);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; gameOver stays true because nothing here
                // resets it.
                return;
            }
        }
    }

    public static void resumeThread() {
        // When not resumable, gameOver keeps its value and no waiting thread is woken.
        if (StaticAccessors.isResumable()) {
            gameOver = false;
            synchronized (getCanvasHandle()) {
                // Notifying inside the same monitor that waitForSignal waits on is what lets the
                // waiter return before its ten-second limit.
                ConstantAccessors.notifyLock(getCanvasHandle());
            }
        }
    }

    public static void loadLevelData() throws IOException {
        // The chunk is chosen by Config.currentLevel(), which is separate from the static
        // currentLevel field assigned two lines below.
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(getLayerChunks()[Config.currentLevel()]));
        // The chunk begins with two chars, the map width and then the level number, read in that
        // order.
        mapWidth = (char) StringDecoder.readChar(stream);
        currentLevel = (char) StringDecoder.readChar(stream);
        glyphs = new char[StaticAccessors.readSize(stream)];
        // Reads rowCount × columnCount chars into the buffer returned by
        // FieldAccessors.getCharBuffer(); for example, 8 rows by 10 columns reads 80 chars after
        // the two header chars.
        for (int _idx = 0; _idx < StringDecoder.rowCount() * StringDecoder.columnCount(); _idx++)
            FieldAccessors.getCharBuffer()[_idx] = (char) (char) StringDecoder.readChar(stream);
        // Allocates one score slot for each cell in that character buffer.
        scores = new int[FieldAccessors.getCharBuffer().length];
    }

    // Builds each tile and frame file name from decoded text plus the index, then loads it.
    public static void loadImageSet() {
        // Starts at index 1, so slot 0 of both arrays is left as it was. The frame array is
        // indexed with the same bound, so it needs at least as many slots as the tile array.
        for (int _idx = 1; _idx < getTileImages().length; _idx++) {
            Image[] tiles = getTileImages();
            short[] tileText = getEncodedText();
            int tileKey = intOf(Config.valueH());
            // The decoded prefix gets the loop index appended, so each slot gets its own name.
            StringBuffer tileName = StringDecoder.appendIndex(new StringBuffer(decodeText(tileText, 0x1aa75a ^ intOf(StringDecoder.countD()), 0x1ac226 ^ intOf(StaticAccessors.valueE()), 0x1ab044 ^ tileKey)), _idx);
            short[] tileSuffixText = getEncodedText();
            int tileSuffixKey = intOf(ConstantAccessors.valueC());
            // The suffix is decoded by a different decoder and keys, joined to the name, converted
            // to a file name and loaded into this slot.
            tiles[_idx] = loadImage(StringCrypt.toFileName(StaticAccessors.joinParts(tileName, decodeConfig(tileSuffixText, 0x1ab2ce ^ intOf(FieldAccessors.fieldValue()), 0x1abe05 ^ intOf(StaticAccessors.valueA()), 0x1acdf0 ^ tileSuffixKey))));
            Image[] frames = getFrameImages();
            short[] frameText = getEncodedText();
            int frameKey = intOf(StringDecoder.countB());
            // Frame names follow the same prefix-plus-index scheme, using another decoder and
            // another key triple.
            StringBuffer frameName = StringDecoder.appendIndex(new StringBuffer(decodeStatic(frameText, 0x1ac14b ^ intOf(ConstantAccessors.valueB()), 0x1aa7d4 ^ intOf(StringDecoder.countC()), 0x1aaf6e ^ frameKey)), _idx);
            short[] frameSuffixText = getEncodedText();
            int frameSuffixKey = intOf(ConstantAccessors.valueD());
            frames[_idx] = loadImage(StringCrypt.toFileName(StaticAccessors.joinParts(frameName, decodeText(frameSuffixText, 0x1aaf91 ^ intOf(Config.valueF()), 0x1abe26 ^ intOf(Config.valueG()), 0x1ab784 ^ frameSuffixKey))));
        }
    }

    public static void loadFrames() {
        // Dropping the old reference before flushImages means this field does not hold the
        // previous background while images are flushed.
        background2 = null;
        ConstantAccessors.flushImages();
        // The same frameIndex selects from both arrays, so background and overlay always come from
        // matching slots.
        background2 = getTileImages()[FieldAccessors.frameIndex()];
        overlayImage = getFrameImages()[FieldAccessors.frameIndex()];
    }

    public static boolean[] getFlags() {
        // Typical accessor: the field is returned only when the gate allows it; otherwise the
        // caller gets null and must cope with it.
        return FieldAccessors.gateA() > 0 ? flags : null;
    }

    public static short[][] getMapData() {
        return StringDecoder.gateB() >= 0 ? mapData : null;
    }

    public static int getMode() {
        return StringCrypt.gateE() < 0 ? mode : 0;
    }

    public static int getFadeStep() {
        return ConstantAccessors.gateC() >= 0 ? fadeStep : 0;
    }

    public static void exitApp(Object midlet) {
        // When gateC is zero or negative, the midlet is not destroyed and the call has no effect.
        if (ConstantAccessors.gateC() <= 0)
            return;
        ((MIDlet) midlet).notifyDestroyed();
    }

    public static int intOf(Object v) {
        // Turns a key object into an int through Config.toInt; loadImageSet XORs these ints with
        // fixed constants to form decode keys.
        return StringDecoder.gateB() >= 0 ? Config.toInt(v) : 0;
    }

    public static int getStartX() {
        return StaticAccessors.gateD() >= 0 ? startX : 0;
    }

    public static byte[][] getLayerChunks() {
        return StringCrypt.gateE() < 0 ? layerChunks : null;
    }

    public static String decodeCrypt(Object encoded, int f0, int f1, int f2) {
        // Each decode wrapper here forwards a short array and three ints to a different decoder,
        // returning null when its gate disallows it.
        return ConstantAccessors.gateC() >= 0 ? StringCrypt.decodeCrypt((short[]) encoded, f0, f1, f2)
                : null;
    }

    public static String decodeField(Object encoded, int f0, int f1, int f2) {
        return FieldAccessors.gateA() <= 0 ? null
                : FieldAccessors.decodeFields((short[]) encoded, f0, f1, f2);
    }

    public static Object getCanvasHandle() {
        return Config.gateF() > 0 ? canvasHandle : null;
    }

    public static void drawImage(Object ctx, Object img, int x, int y, int anchor) {
        // Draws nothing when gateE is zero or positive; ctx must be a ScaledGraphics for the cast
        // to succeed.
        if (StringCrypt.gateE() >= 0) return;
        ((ScaledGraphics) ctx).drawImage3((Image) img, x, y, anchor);
    }

    public static int tileValue(int col, int row) {
        // Returns 0 when the gate is zero or negative; otherwise reads the cell value at (col,
        // row).
        return StringDecoder.gateB() <= 0 ? 0 : tileValueAt(col, row);
    }

    public static int tileChar(int col, int row) {
        // Reads the map character at (col, row), while tileValue reads a cell value; the two use
        // different gates and fallbacks.
        return FieldAccessors.gateA() >= 0 ? tileCharAt(col, row) : 0;
    }

    public static int getFadeLevel() {
        return StringCrypt.gateE() <= 0 ? fadeLevel : 0;
    }

    public static Image loadImage(Object path) {
        return StaticAccessors.gateD() >= 0 ? GameCanvas.loadImage((String) path) : null;
    }

    public static int widthOf(Object img) {
        // Reports scaled width rather than the raw Image width, so layout math uses drawn sizes.
        return StaticAccessors.gateD() <= 0 ? 0 : ScaledGraphics.getScaledWidth((Image) img);
    }

    public static int heightOf(Object img) {
        return StringDecoder.gateB() <= 0 ? 0 : ScaledGraphics.getScaledHeight((Image) img);
    }

    public static Image[] getTileImages() {
        return StringCrypt.gateE() < 0 ? tileImages : null;
    }

    public static String decodeText(Object encoded, int f0, int f1, int f2) {
        return ConstantAccessors.gateC() <= 0 ? null
                : StringDecoder.decodeSegment((short[]) encoded, f0, f1, f2);
    }

    public static int getCursorOffsetX() {
        return Config.gateF() < 0 ? 0 : cursorOffsetX;
    }

    public static int[] getPalette2() {
        return StringDecoder.gateB() <= 0 ? null : palette2;
    }

    public static Image getBanner() {
        return StringDecoder.gateB() <= 0 ? null : banner;
    }

    public static Image getOverlayImage() {
        return StringCrypt.gateE() < 0 ? overlayImage : null;
    }

    public static Image getCursorImage2() {
        return ConstantAccessors.gateC() <= 0 ? null : cursorImage2;
    }

    public static int getAnimOffsetY() {
        return StaticAccessors.gateD() < 0 ? 0 : animOffsetY;
    }

    public static short[] getOffsets() {
        return StringDecoder.gateB() < 0 ? null : offsets;
    }

    public static int getCursorOffsetY() {
        return StaticAccessors.gateD() >= 0 ? cursorOffsetY : 0;
    }

    public static String decodeStatic(Object encoded, int f0, int f1, int f2) {
        return Config.gateF() < 0 ? null
                : StaticAccessors.decodeSlice((short[]) encoded, f0, f1, f2);
    }

    public static Image getBackground2() {
        return StaticAccessors.gateD() <= 0 ? null : background2;
    }

    public static String decodeConst(Object encoded, int f0, int f1, int f2) {
        return Config.gateF() <= 0 ? null
                : ConstantAccessors.decodeConst((short[]) encoded, f0, f1, f2);
    }

    public static void drawRegion(Object ctx, Object src, int sx, int sy,
                                  int sw, int sh, int dx, int dy, int dw, int dh) {
        // Copies the source rectangle sw×sh at (sx, sy) into a dw×dh area at (dx, dy) through
        // ScaledGraphics.
        if (ConstantAccessors.gateC() <= 0) return;
        ((ScaledGraphics) ctx).drawRegion3((Image) src, sx, sy, sw, sh, dx, dy, dw, dh);
    }

    public static int getAnimTimerX() {
        return Config.gateF() <= 0 ? 0 : animTimerX;
    }

    public static int[] getColorTable() {
        return ConstantAccessors.gateC() >= 0 ? colorTable : null;
    }

    public static Image[] getFrameImages() {
        return ConstantAccessors.gateC() >= 0 ? frameImages : null;
    }

    public static Image getBorder() {
        return StringCrypt.gateE() <= 0 ? border : null;
    }

    public static short[] getEncodedText() {
        return Config.gateF() <= 0 ? null : encodedText;
    }

    public static int getAmmo() {
        return StaticAccessors.gateD() >= 0 ? ammo : 0;
    }

    public static int getAnimTimerY() {
        return ConstantAccessors.gateC() < 0 ? 0 : animTimerY;
    }

    public static int getCursorTileX() {
        return Config.gateF() < 0 ? 0 : cursorTileX;
    }

    public static Image createImage(int w, int h) {
        // Image.createImage(w, h) gives a blank mutable image that getGraphics can draw into.
        return StringCrypt.gateE() < 0 ? Image.createImage(w, h) : null;
    }

    public static String decodeConfig(Object encoded, int f0, int f1, int f2) {
        return StringCrypt.gateE() <= 0 ? Config.decodeSettings((short[]) encoded, f0, f1, f2)
                : null;
    }

    public static Image getHighlight() {
        return FieldAccessors.gateA() < 0 ? null : highlight;
    }

    public static Image getCursorImage() {
        return StringDecoder.gateB() <= 0 ? null : cursorImage;
    }

    public static Graphics getGraphics(Object img) {
        // In MIDP, getGraphics works only on mutable images such as those from createImage;
        // immutable ones throw IllegalStateException.
        return ConstantAccessors.gateC() <= 0 ? null : ((Image) img).getGraphics();
    }
}
