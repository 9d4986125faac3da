/*
 * Runs a buffer load for a stored index, then does the same closing steps as the other tasks:
 * flush pending strings, show a pending message, finish text output and clear GameCanvas.busy.
 * Also draws one message decoded from a static short table. The offset, count and key for that
 * message are each a fixed constant XORed with a hash, and the hash sources change with
 * Buffers.isLoaded(). cinitclone fills the table and clears releases it.
 */
package unnamed;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class LoadTask implements Runnable
{
    /**
     * Set by cinitclone and nulled by clears; getEncodedShorts exposes it only while
     * Buffers.state() is positive.
     */
    private static short[] encoded;
    private final int index;
    
    public static String getString(final Object data, final int offset, final int count, final int key) {
        // Returns null while Buffers.state() is negative; otherwise decodes count shorts from
        // offset with the key.
        return (Buffers.state() < 0) ? null : Texts.decode((short[])data, offset, count, key);
    }
    
    LoadTask(final int index) {
        super();
        this.index = index;
    }
    
    public static int indexOf(final Object obj) {
        return (Texts.state() > 0) ? ((LoadTask)obj).index : 0;
    }
    
    static {
        Static.regClass(158);
        cinitclone();
    }
    
    public static void clears() {
        LoadTask.encoded = null;
    }
    
    public static void cinitclone() {
        LoadTask.encoded = new short[] { 2959, 2964, 3047, 2955, 2679, 5412, 2985, 2976, 3047, 3069, 3047, 2949, 5482, 2995, 1653, 1646, 1565, 1649, 1933, 6366, 1619, 1626, 1565, 1543, 1565, 1641, 6290, 1609 };
    }
    
    public static void drawDecodedMessage(final ScaledGraphics graphics) {
        final BitmapFont font = Buffers.presetFont();
        String text;
        if (Buffers.isLoaded()) {
            final short[] data = getEncodedShorts();
            final int key = getInt(Buffers.textIndex());
            // Offset, count and key each come from a constant XORed with getInt of a value, so all
            // three depend on the hashes being nonzero when StringConstants2.count() is positive.
            text = getString(data, 0x1aaee6 ^ getInt(StringConstants2.sizeA()), 0x1abe26 ^ getInt(StringConstants2.sizeB()), 0x1aac7e ^ key);
        }
        else {
            final short[] data = getEncodedShorts();
            final int key = getInt(StringConstants.sizeD());
            text = getString(data, 0x1aaf75 ^ getInt(StringConstants.sizeC()), 0x1ab68c ^ getInt(ListUtil.sizeE()), 0x1aad5e ^ key);
        }
        // Drawn at x 6, y 147 in the default colour.
        Texts.drawText(font, graphics, text, 6 + 0, -3 + 150, 0, Fields.defaultColor());
    }
    
    public static int getInt(final Object obj) {
        // Hashes the object only when StringConstants2.count() is positive; otherwise 0, which
        // leaves the XOR constants in drawDecodedMessage unchanged.
        return (StringConstants2.count() > 0) ? ListUtil.hash(obj) : 0;
    }
    
    public static short[] getEncodedShorts() {
        return (Buffers.state() > 0) ? LoadTask.encoded : null;
    }
    
    @Override
    public final void run() {
        try {
            // The index is read through indexOf, which gives 0 unless Texts.state() is positive.
            Buffers.load(LoadTask.indexOf(this));
        }
        catch (Exception e) {
            Fields.logError(e);
        }
        StringConstants2.flush();
        if (ListUtil.check(StringConstants2.pending())) {
            Texts.show(ListUtil.message());
        }
        Texts.finish();
        GameCanvas.busy = false;
    }
}
