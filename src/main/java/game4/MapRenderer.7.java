/*
 * Holds the static state of a level view: encoded level rows, two per-index image lists, cursor
 * and panel images, camera and scroll offsets, and a lock used to pause one thread until another
 * wakes it. loadData turns the current level's byte row into cell tables. loadImages2 fills both
 * image lists with names built from decoded table strings around a loop index, and selectFrame
 * then takes one entry of each list at the current index, so it depends on loadImages2 having run.
 * Each accessor returns its field or makes its call only when a status value from another class
 * passes a sign test, and otherwise yields null, zero or nothing.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;
import game.main.GameMain;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

public final class MapRenderer {

    private static int aCount;
    private static int bCount;
    public static int levelIndex;
    /**
     * Shared monitor for waitForResume and resume, read through getSyncLock; when
     * ResourceAccess.flagState() is zero or less that getter returns null and entering
     * synchronized on it throws NullPointerException.
     */
    private static Object syncLock;
    /**
     * Sized by loadData from a length read out of the level stream; its contents are not filled by
     * the code here.
     */
    public static char[] charBuffer;
    /**
     * Allocated by loadData to the length of SafeAccessors.charTable(), so it starts as all zeros
     * with one slot per table entry.
     */
    public static int[] cellValues;
    /**
     * Filled by loadImages2 from index 1 upward; slot 0 keeps whatever it held before.
     */
    private static Image[] imageList;
    private static short[] nodeTileIndex;
    private static boolean[] flagArray;
    /**
     * One encoded record per level, indexed by ResourceAccess.getLevel() in loadData.
     */
    private static byte[][] byteRows;
    private static short[][] nodeLinks;
    public static int cellHeight;
    private static Image backgroundImage;
    /**
     * Set by waitForResume before it blocks and cleared only by resume, and then only while
     * CodecUtil.isEnabled() is true.
     */
    public static boolean waiting;
    private static int[] intBuffer;
    private static Image[] imageListB;
    private static Image cursorImage;
    private static int[] intTable;
    private static Image cursorImage2;
    private static Image buttonImage;
    public static int frameCounter;
    private static Image bannerImage;
    public static int gameMode;
    private static Image panelImage;
    public static int stageNumber;
    private static Image frameImage;
    public static int selectedIndex;
    public static int offsetX;
    public static int offsetY;
    private static int drawX;
    private static int drawY;
    private static short[] nodeTable;
    private static int edgeCount;
    private static int scrollX;
    private static int cameraY;
    private static int pendingMode;
    private static int cameraX;
    private static int scrollY;
    private static int pixelX;

    // The condition can never hold: level 64 is also excluded by the 62..65 range.
    public static void maybeSpawn() {
        if ( SafeAccessors.tick() % 700 == 0 &&
                ResourceAccess.getLevel() != 0 && ResourceAccess.getLevel() > 4 &&
                !(ResourceAccess.getLevel() 
                >= 16 && ResourceAccess.getLevel() 
                <= 18) && 
                !(ResourceAccess.getLevel() 
                >= 24 && ResourceAccess.getLevel() 
                <= 27) &&
                        ResourceAccess.getLevel() != 22 && ResourceAccess.getLevel() != 33 && 
                        ResourceAccess.getLevel() != 34 && ResourceAccess.getLevel() != 38 && 
                        ResourceAccess.getLevel() != 57 && ResourceAccess.getLevel() != 58 && 
                        ResourceAccess.getLevel() != 60 && ResourceAccess.getLevel() != 68 && 
                        !( ResourceAccess.getLevel() >= 70 
                        && ResourceAccess.getLevel() <= 75 ) &&
                                ResourceAccess.getLevel() != 81 &&
                                ( !( 
                                        ResourceAccess.getLevel() >= 39 
                                        && ResourceAccess.getLevel() <= 44 
                                        ) && !( 
                                                ResourceAccess.getLevel() >= 46 
                                                && ResourceAccess.getLevel() <= 48
                                                ) ) &&
                                                ResourceAccess.getLevel() != 56 &&
                                                !( ResourceAccess.getLevel() >= 62 
                                                        && ResourceAccess.getLevel() <= 65 ) 
                                                        &&
                                                        ResourceAccess.getLevel() != 29 &&
                                                        ResourceAccess.getLevel() != 35 &&
                                                        ResourceAccess.getLevel() != 50
                                                        && ResourceAccess.getLevel() != 51
                                                        && ResourceAccess.getLevel() != 52 
                                                        && ResourceAccess.getLevel() == 64
                                                        && CodecUtil.nextBits(0,8) % 2 == 0
                ) 
        {
        }
    }

    
    
    /**
     * The flag is raised before the lock is taken, so it already reads true while this thread
     * waits. The lock and a 10000 timeout go to ValueAccessors.waitOn; an interrupt just ends the
     * wait, and nothing here lowers the flag again.
     */
    public static void waitForResume() {
        waiting = true;
        synchronized ( MapRenderer.getSyncLock() ) {
            try {
                ValueAccessors.waitOn( MapRenderer.getSyncLock(), 10000L );
            } catch ( InterruptedException e ) {
            }
        }
    }
    
    /**
     * Clears the flag and calls Lists.wakeAll while holding the same lock that waitForResume waits
     * on; if CodecUtil.isEnabled() is false the call does nothing and a waiting thread stays
     * blocked until its timeout.
     */
    public static void resume() {
        if ( CodecUtil.isEnabled() ) {
            waiting = false;
            synchronized ( MapRenderer.getSyncLock() ) {
                Lists.wakeAll( MapRenderer.getSyncLock() );
            }
        }
    }


    /**
     * Reads the level record in a fixed order: two chars into levelIndex and cellHeight, a length
     * for charBuffer, then rowCount times colCount cell chars. With 10 rows and 12 columns that is
     * 120 chars after the header; changing the read order shifts every later value.
     */
    public static void loadData() throws IOException {
        DataInputStream input = new DataInputStream ( 
                new ByteArrayInputStream 
                ( MapRenderer.getByteRows()[ResourceAccess.getLevel()] ) );
        levelIndex = (char) Display2.readChar( input );
        cellHeight = (char) Display2.readChar( input );
        charBuffer = new char[CodecUtil.readLength( input )];
        for ( int i = 0; 
                i < Display2.rowCount() * Display2.colCount(); 
                i++ ) {
            // SafeAccessors.charTable() must already hold at least rowCount times colCount
            // entries, or the store runs past its end.
            SafeAccessors.charTable()[i] = (char)Display2.readChar( input );
        }
        cellValues = new int[SafeAccessors.charTable().length];
    }

    
    public static void loadImages2() {
        // Starting at 1 leaves slot 0 of both lists untouched; the bound comes from imageList
        // alone, so imageListB must be at least as long.
        for ( int i = 1; i < MapRenderer.getImageList().length; i++ ) {
            Image[] images = MapRenderer.getImageList();
            short[] table = MapRenderer.getNodeTable();
            int prefixKey = MapRenderer.keyOf( ResourceAccess.keyK() );
            // Each name is a decoded prefix, then the index i, then a decoded suffix. Each decode
            // argument is a constant XORed with keyOf of a key object, and because keyOf yields 0
            // when Display2.flagLevel() is negative, the bare constant is passed in that case.
            StringBuffer prefix = Display2.appendInt( 
                    new StringBuffer( MapRenderer.decodeD( 
                            table, 
                            0x1aa75a ^ 
                            MapRenderer.keyOf( Display2.keyA() ), 
                            0x1ac226 ^ 
                            MapRenderer.keyOf( CodecUtil.keyX() ), 
                            0x1ab044 ^ prefixKey ) ), i );
            short[] suffixTable = MapRenderer.getNodeTable();
            int suffixKey = MapRenderer.keyOf( Lists.keyG() );
            images[i] = MapRenderer.loadImageByName( 
                    ValueAccessors.toStr( CodecUtil.appendString( prefix, 
                            MapRenderer.decodeC( 
                                    suffixTable, 
                                    0x1ab2ce ^ 
                                    MapRenderer.keyOf( SafeAccessors.keyF() ), 
                                    0x1abe05 ^ 
                                    MapRenderer.keyOf( CodecUtil.keyY() ), 
                                    0x1acdf0 ^ suffixKey ) ) ) );
            Image[] imagesB = MapRenderer.getImageListB();
            short[] tableB = MapRenderer.getNodeTable();
            int prefixKeyB = MapRenderer.keyOf( Display2.keyB() );
            StringBuffer prefixB = Display2.appendInt( 
                    new StringBuffer( MapRenderer.decodeE( 
                            tableB, 
                            0x1ac14b ^ 
                            MapRenderer.keyOf( Lists.keyI() ), 
                            0x1aa7d4 ^ 
                            MapRenderer.keyOf( Display2.keyD() ), 
                            0x1aaf6e ^ prefixKeyB ) ), i );
            short[] suffixTableB = MapRenderer.getNodeTable();
            int suffixKeyB = MapRenderer.keyOf( Lists.keyH() );
            imagesB[i] = MapRenderer.loadImageByName( 
                    ValueAccessors.toStr( CodecUtil.appendString( prefixB, 
                            MapRenderer.decodeD( 
                                    suffixTableB, 
                                    0x1aaf91 ^ 
                                    MapRenderer.keyOf( ResourceAccess.keyM() ), 
                                    0x1abe26 ^ 
                                    MapRenderer.keyOf( ResourceAccess.keyL() ), 
                                    0x1ab784 ^ suffixKeyB ) ) ) );
        }
    }

    /**
     * Both images come from the same index in the two lists that loadImages2 filled; an index of 0
     * picks the slot that loop never writes.
     */
    public static void selectFrame() {
        backgroundImage = null;
        Lists.scrollReset();
        backgroundImage = MapRenderer.getImageList()[ SafeAccessors.currentIndex() ];
        cursorImage = MapRenderer.getImageListB()
                [ SafeAccessors.currentIndex() ];
    }


    /**
     * The test varies between accessors in both source and operator (less than zero, zero or less,
     * greater than zero), so a status of exactly zero returns the field from some getters and null
     * or 0 from others.
     */
    public static boolean[] getFlagArray() {
        return SafeAccessors.getCount() > 0 ? MapRenderer.flagArray : null;
    }

    public static short[][] getNodeLinks() {
        return Display2.flagLevel() < 0 ? null : MapRenderer.nodeLinks;
    }

    public static int getBCount() {
        return ValueAccessors.getMode() >= 0 ? 0 : MapRenderer.bCount;
    }

    public static int getDrawX() {
        return Lists.pollState() < 0 ? 0 : MapRenderer.drawX;
    }

    /**
     * The argument must be the running MIDlet; notifyDestroyed tells the platform it has entered
     * the destroyed state, and this only happens when Lists.pollState() is positive.
     */
    public static void exitApp(Object obj) {
        if ( Lists.pollState() <= 0 ) {
            return;
        }
        ((MIDlet)obj).notifyDestroyed();
    }

    /**
     * Supplies the key parts that loadImages2 XORs with its constants before each decode.
     */
    public static int keyOf(Object obj) {
        return Display2.flagLevel() < 0 ? 0 : ResourceAccess.hashOf(obj);
    }

    public static int getEdgeCount() {
        return CodecUtil.getStatus() < 0 ? 0 : MapRenderer.edgeCount;
    }

    /**
     * Unlike most getters this one returns the field only for a negative mode, and loadData relies
     * on it.
     */
    public static byte[][] getByteRows() {
        return ValueAccessors.getMode() < 0 ? MapRenderer.byteRows : null;
    }

    /**
     * The first argument must be a short array; any other type throws ClassCastException at the
     * cast.
     */
    public static String decodeA(Object obj, int i, int i2, int i3) {
        return Lists.pollState() < 0 ? null : ValueAccessors.decodeMid((short[])obj, i, i2, i3);
    }

    public static String decodeB(Object obj, int i, int i2, int i3) {
        return SafeAccessors.getCount() > 0 ? SafeAccessors.decodeSpan((short[])obj, i, i2, i3) : null;
    }

    public static Object getSyncLock() {
        return ResourceAccess.flagState() <= 0 ? null : MapRenderer.syncLock;
    }

    /**
     * The target must be a ScaledGraphics and the source an Image; drawing happens only while
     * ValueAccessors.getMode() is negative.
     */
    public static void drawImageAt(Object obj, Object obj2, int i, int i2, int i3) {
        if ( ValueAccessors.getMode() >= 0 ) {
            return;
        }
        ((ScaledGraphics)obj).drawImage((Image)obj2,i,i2,i3);
    }

    public static int valueOrZero(int i, int i2) {
        return Display2.flagLevel() <= 0 ? 0 : lookupValue(i, i2);
    }

    public static int charOrZero(int i, int i2) {
        return SafeAccessors.getCount() < 0 ? 0 : lookupChar(i, i2);
    }

    public static int getDrawY() {
        return ValueAccessors.getMode() > 0 ? 0 : MapRenderer.drawY;
    }

    /**
     * Both a failed status test and the loader's own result can give null, so a null here does not
     * say which happened.
     */
    public static Image loadImageByName(Object obj) {
        return CodecUtil.getStatus() < 0 ? null : GameMain.loadImage((String)obj);
    }

    /**
     * Returns 0 when CodecUtil.getStatus() is zero or less, the same value a zero-width image
     * would give.
     */
    public static int scaledWidthOf(Object obj) {
        return CodecUtil.getStatus() <= 0 ? 0 : ScaledGraphics.scaledWidth((Image)obj);
    }

    public static int scaledHeightOf(Object obj) {
        return Display2.flagLevel() <= 0 ? 0 : ScaledGraphics.scaledHeight((Image)obj);
    }

    public static Image[] getImageList() {
        return ValueAccessors.getMode() < 0 ? MapRenderer.imageList : null;
    }

    public static String decodeD(Object obj, int i, int i2, int i3) {
        return Lists.pollState() <= 0 ? null : Display2.decodeSlice((short[])obj, i, i2, i3);
    }

    public static int getPendingMode() {
        return ResourceAccess.flagState() < 0 ? 0 : MapRenderer.pendingMode;
    }

    public static int[] getIntBuffer() {
        return Display2.flagLevel() <= 0 ? null : MapRenderer.intBuffer;
    }

    public static Image getFrameImage() {
        return Display2.flagLevel() <= 0 ? null : MapRenderer.frameImage;
    }

    public static Image getCursorImage() {
        return ValueAccessors.getMode() >= 0 ? null : MapRenderer.cursorImage;
    }

    public static Image getBannerImage() {
        return Lists.pollState() <= 0 ? null : MapRenderer.bannerImage;
    }

    public static int getPixelX() {
        return CodecUtil.getStatus() < 0 ? 0 : MapRenderer.pixelX;
    }

    public static short[] getNodeTileIndex() {
        return Display2.flagLevel() < 0 ? null : MapRenderer.nodeTileIndex;
    }

    public static int getCameraY() {
        return CodecUtil.getStatus() < 0 ? 0 : MapRenderer.cameraY;
    }

    public static String decodeE(Object obj, int i, int i2, int i3) {
        return ResourceAccess.flagState() < 0 ? null : CodecUtil.decodeBlock((short[])obj, i, i2, i3);
    }

    public static Image getBackgroundImage() {
        return CodecUtil.getStatus() <= 0 ? null : MapRenderer.backgroundImage;
    }

    public static String decodeF(Object obj, int i, int i2, int i3) {
        return ResourceAccess.flagState() <= 0 ? null : Lists.decodeChunk((short[])obj, i, i2, i3);
    }

    /**
     * The eight ints are passed in order to ScaledGraphics.drawRegion, and only while
     * Lists.pollState() is positive.
     */
    public static void drawRegionAt(Object obj, Object obj2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if ( Lists.pollState() <= 0 ) {
            return;
        }
        ((ScaledGraphics)obj).drawRegion((Image)obj2, i, i2, i3, i4, i5, i6, i7, i8);
    }

    public static int getACount() {
        return ResourceAccess.flagState() <= 0 ? 0 : MapRenderer.aCount;
    }

    public static int[] getIntTable() {
        return Lists.pollState() < 0 ? null : MapRenderer.intTable;
    }

    public static Image[] getImageListB() {
        return Lists.pollState() < 0 ? null : MapRenderer.imageListB;
    }

    public static Image getPanelImage() {
        return ValueAccessors.getMode() > 0 ? null : MapRenderer.panelImage;
    }

    public static short[] getNodeTable() {
        return ResourceAccess.flagState() <= 0 ? null : MapRenderer.nodeTable;
    }

    public static int getCameraX() {
        return CodecUtil.getStatus() < 0 ? 0 : MapRenderer.cameraX;
    }

    public static int getScrollY() {
        return Lists.pollState() < 0 ? 0 : MapRenderer.scrollY;
    }

    public static int getScrollX() {
        return ResourceAccess.flagState() < 0 ? 0 : MapRenderer.scrollX;
    }

    /**
     * Image.createImage with a width and height makes a mutable image, and it throws
     * IllegalArgumentException if either size is zero or less.
     */
    public static Image newImage(int width, int height) {
        return ValueAccessors.getMode() >= 0 ? null : Image.createImage( width, height );
    }

    /**
     * Returns the decoded string while ValueAccessors.getMode() is zero or below, which includes
     * the zero case that getImageList rejects.
     */
    public static String decodeC(Object obj, int i, int i2, int i3) {
        return ValueAccessors.getMode() > 0 ? null : ResourceAccess.decodeRun((short[])obj, i, i2, i3);
    }

    public static Image getCursorImage2() {
        return SafeAccessors.getCount() < 0 ? null : MapRenderer.cursorImage2;
    }

    public static Image getButtonImage() {
        return Display2.flagLevel() <= 0 ? null : MapRenderer.buttonImage;
    }

    /**
     * Image.getGraphics works only on mutable images, such as those from newImage, and throws
     * IllegalStateException for immutable ones.
     */
    public static Graphics getGraphicsOf(Object obj) {
        return Lists.pollState() <= 0 ? null : ((Image)obj).getGraphics();
    }

}
