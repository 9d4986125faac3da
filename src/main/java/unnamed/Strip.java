/*
 * Slices a sheet image into slots. The constructor records a frame count and frame width, reads
 * the image height, and precomputes one offset per slot as multiples of j. drawStripFrame draws
 * one slot as a region of the sheet. Every field read goes through a static accessor whose flag
 * check returns null or 0 instead of the field when it fails.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringConstants;
import main.StringConstants2;

public final class Strip {

    private int frameCount;
    private Image sheet;
    private int[] offsets;
    private int frameWidth;
    private int stride;
    private int frameHeight;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Strip(Image image, int i, int j) {
        sheet = image;
        frameCount = i;
        frameWidth = j;
        frameHeight = imageHeightOf(image);
        // The slot count is the height divided by j, truncated: a 100-pixel sheet with j 16 gives
        // 6 slots at offsets 0, 16, 32, 48, 64 and 80. A j of 0 throws ArithmeticException.
        stride = getFrameHeight(this) / j;
        offsets = new int[getStride(this)];
        for (int k = 0; k < getStride(this); k++)
            getOffsets(this)[k] = k * j;

    }

    // Guarded accessors: each returns a default when the flag check fails
    public static Image getSheet(Object obj) {
        Image image = FieldAccessors2.flagValue() <= 0 ? null : ((Strip) obj).sheet;
        return image;
    }

    public static int imageHeightOf(Object obj) {
        int i = StringConstants.flagValue() <= 0 ? 0 : ((Image) obj).getHeight();
        return i;
    }

    public static void drawRegionAt(Object obj, Object obj1, int i, int j, int k,
            int l, int i1, int j1, int k1, int l1) {
        if (StringConstants.flagValue() > 0)
            ((ScaledGraphics) obj).drawRegion7((Image) obj1, i, j, k, l, i1, j1, k1, l1);
    }

    public static int getStride(Object obj) {
        int i = FieldAccessors.flagValue() <= 0 ? ((Strip) obj).stride : 0;
        return i;
    }

    public static int getFrameHeight(Object obj) {
        int i = StringConstants2.flagValue() <= 0 ? 0 : ((Strip) obj).frameHeight;
        return i;
    }

    public static int getFrameCount(Object obj) {
        int i = StringConstants.flagValue() >= 0 ? ((Strip) obj).frameCount : 0;
        return i;
    }

    public static int getFrameWidth(Object obj) {
        int i = StringConstants.flagValue() <= 0 ? 0 : ((Strip) obj).frameWidth;
        return i;
    }

    public static int[] getOffsets(Object obj) {
        int[] ai = FieldAccessors.flagValue() >= 0 ? null : ((Strip) obj).offsets;
        return ai;
    }

    public final void drawStripFrame(int i, int j, int k, int l, int i1,
            ScaledGraphics scaledgraphics) {
        // Indices outside 0 to stride minus 1 are ignored, so no offset past the array is read.
        if (i < 0 || i >= getStride(this))
            return;
        // Arguments are passed in this order: source x 0, the slot's offset, getFrameCount,
        // getFrameWidth, then l, j, k and i1.
        drawRegionAt(scaledgraphics, getSheet(this), 0, getOffsets(this)[i], getFrameCount(this), getFrameWidth(this), l, j, k, i1);
    }

    public static void clears() {
    }

}
