package tests;

import game.*;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.main.GameMidlet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * The resource cache: what the server sends is kept in MicroEmulator's record stores and in memory,
 * and read back from the stores on the next start. Store names are a hidden prefix (empty here)
 * followed by the id.
 */
public class CacheTest {
    @BeforeClass
    public static void startEmulator() {
        // MicroEmulator runs the program's MIDlet (its constructor stops at the hidden resource);
        // the record stores are the emulator's.
        Headless.main(new String[] {"--appclassloader", "system", "app.main.GameMidlet"});
    }

    @Before
    public void nextStart() {
        // A start builds empty caches in memory, as the classes' static initialisers do; the
        // record stores stay.
        ObjectCache.cinitclone();
        DrawUtil.cinitclone();
        AnimatedSprite.cinitclone();
    }

    /**
     * An empty ARGB image of the given size. Only the decoded width and height are checked, so the
     * pixels do not matter.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** The server's answer to an image request (command 34): the id, the length, the bytes. */
    private static void serverSendsImage(int id, byte[] image) throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(payload);
        // writeShort keeps only the low 16 bits, so an image longer than 65535 bytes would
        // announce a wrong length. These PNGs are far smaller.
        out.writeShort(id);
        out.writeShort(image.length);
        out.write(image);
        new MessageHandler().receive(new Packet((byte) 34, payload.toByteArray()));
    }

    @Test
    public void aKeptImageIsReadBackAndTheServersNewerOneReplacesIt() throws Exception {
        // Written under the store name "7", the same id loadRecord then asks for.
        MenuLabel.writeBytes("7", png(3, 3));
        assertEquals(3, ObjectCache.loadRecord((short) 7).image.getWidth());

        serverSendsImage(7, png(5, 4));
        Tile tile = ObjectCache.loadRecord((short) 7);
        assertEquals(5, tile.image.getWidth());
        assertEquals(4, tile.image.getHeight());
    }

    @Test
    public void anEmptyAnswerLeavesTheImageMissingAndDelaysTheNextRequest() throws Exception {
        // Seconds, because tile.time is compared in seconds. The delta of 1 allows for the clock
        // ticking over between here and the stamp.
        long now = System.currentTimeMillis() / 1000L;
        serverSendsImage(8, new byte[0]);
        // Within ten seconds of the stamped attempt loadRecord sends no request and finds no image.
        Tile tile = ObjectCache.loadRecord((short) 8);
        assertNull(tile.image);
        assertEquals(now, tile.time, 1);
    }

    @Test
    public void aFrameImageIsKeptInTheStoreUnlessThePlatformIsOne() throws Exception {
        // The atlas table kept by an earlier run, read at start: no rows, so every frame is an image
        // of its own.
        MenuLabel.writeBytes("", new byte[] {0, 0});
        DrawUtil.initialize();
        assertEquals(0, DrawUtil.frameTable.length);

        // This build is platform 1 (GameMidlet.mode): frame images stay in memory only.
        DrawUtil.storeImage(40, png(2, 2));
        // With mode 1 nothing was written under "40", so the store read gives null.
        assertNull(MenuLabel.readBytes("40"));
        GameMidlet.mode = 0;
        // The finally puts mode back to 1 even if storeImage throws, so later tests still run as
        // platform 1.
        try {
            DrawUtil.storeImage(41, png(6, 2));
        } finally {
            GameMidlet.mode = 1;
        }
        // Drops the in-memory frame cache as a new start would, leaving only the store to hold
        // frame 41.
        DrawUtil.cinitclone();
        // On the next start the first look at the frame reads the store.
        assertFalse(DrawUtil.isFrameReady(41));
        // The cache is keyed by the id as a string. Width 6 matches the 6x2 image stored while
        // mode was 0.
        assertEquals(6, ((TimerState) DrawUtil.getCache().get("41")).image.getWidth());
    }

    @Test
    public void aStoreHoldsOneRecordThatALaterWriteReplaces() throws Exception {
        assertNull(MenuLabel.readBytes("60"));
        assertEquals(-1, MenuLabel.readByte("60"));
        MenuLabel.writeBytes("60", new byte[] {1, 2, 3});
        MenuLabel.writeByte("60", 200);
        // 200 does not fit a signed byte and reads back as 200 - 256 = -56.
        assertArrayEquals(new byte[] {-56}, MenuLabel.readBytes("60"));
        // Opened with false, so a missing store throws instead of being created. It is closed
        // after counting.
        RecordStore store = RecordStore.openRecordStore("60", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }

    @Test
    public void aCompleteFrameSetIsKeptAndOnlyAPlaceholderIsReplaced() {
        // no parts, one frame without parts, an index list of one entry
        byte[] oneIndex = {0, 0, 1, 0, 0, 1, 0, 0};
        byte[] twoIndices = {0, 0, 1, 0, 0, 2, 0, 0, 0, 0};
        // update() puts a placeholder before it asks the server for the set
        AnimatedSprite.getFrameSets().put(Decoder.keyOf(3), new Profile());
        // The first store replaces the placeholder. The second, with two indices, must leave this
        // kept set in place, and assertSame checks that by identity.
        AnimatedSprite.storeFrameSet((short) 3, oneIndex);
        Profile kept = (Profile) AnimatedSprite.getFrameSets().get(Decoder.keyOf(3));
        assertEquals(1, kept.indices.length);

        AnimatedSprite.storeFrameSet((short) 3, twoIndices);
        assertSame(kept, AnimatedSprite.getFrameSets().get(Decoder.keyOf(3)));
    }
}
