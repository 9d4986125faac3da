/*
 * Wraps a Graphics so callers draw in game units: each position, size and corner arc is multiplied
 * by Platform.getScale() before the call, and translation and image sizes read back are divided by
 * it. Colours and image anchors pass through unchanged. The Graphics actually drawn on is the one
 * Clock2.graphicsOf returns for the wrapper, and each call goes through a static helper that skips
 * it, or returns 0, when its state check fails.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {

    /**
     * Set to 1 by cinitclone and by the GameCanvas constructor, and to 0 by clears.
     */
    public static int scale;
    /**
     * Left null by the no-argument constructor.
     */
    public Graphics graphics;

    static
    {
        Static.regClass(67);
        cinitclone();
    }

    public static void cinitclone()
    {
        scale = 1;
    }

    public final void setColor(int i)
    {
        setColorOn(Clock2.graphicsOf(this), i);
    }

    /**
     * Shifts the origin by scaled amounts, e.g. translate(5, -3) at scale 2 moves it by (10, -6)
     * device pixels.
     */
    public final void translate(int i, int j)
    {
        translateOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale());
    }

    /**
     * Uses integer division, so at scale 2 a device offset of 31 reads back as 15 and the odd
     * pixel is lost.
     */
    public final int translateX()
    {
        return translateXOf(Clock2.graphicsOf(this)) / Platform.getScale();
    }

    public final int translateY()
    {
        return translateYOf(Clock2.graphicsOf(this)) / Platform.getScale();
    }

    public ScaledGraphics(Graphics graphics1)
    {
        graphics = graphics1;
    }

    public ScaledGraphics()
    {
    }

    public final void drawLine(int i, int j, int k, int l)
    {
        drawLineOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale());
    }

    public final void drawRect(int i, int j, int k, int l)
    {
        drawRectOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale());
    }

    /**
     * At scale 2, fillRect(10, 5, 20, 8) fills a 40 by 16 pixel block at (20, 10); drawLine,
     * drawRect and setClip map their arguments the same way.
     */
    public final void fillRect(int i, int j, int k, int l)
    {
        fillRectOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale());
    }

    /**
     * Always draws a full ellipse outline, start 0 and arc 360, inside the scaled bounding box.
     */
    public final void drawArc(int i, int j, int k, int l)
    {
        drawArcOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale(), 0, 360);
    }

    /**
     * The corner arc width and height are scaled with the rectangle, so corners keep their
     * proportion at any scale.
     */
    public final void drawRoundRect(int i, int j, int k, int l, int i1, int j1)
    {
        drawRoundRectOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale(), i1 * Platform.getScale(), j1 * Platform.getScale());
    }

    /**
     * Only the position is scaled; the image keeps its own pixel size and the anchor k is passed
     * through.
     */
    public final void drawImage(Image image, int i, int j, int k)
    {
        drawImageOn(Clock2.graphicsOf(this), image, i * Platform.getScale(), j * Platform.getScale(), k);
    }

    // the transform and the anchor are passed unscaled
    public final void drawRegion(Image image, int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        drawRegionOn(Clock2.graphicsOf(this), image, i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale(), i1, j1 * Platform.getScale(), k1 * Platform.getScale(), l1);
    }

    public final void fillRoundRect(int i, int j, int k, int l, int i1, int j1)
    {
        fillRoundRectOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale(), i1 * Platform.getScale(), j1 * Platform.getScale());
    }

    public final void setClip(int i, int j, int k, int l)
    {
        setClipOn(Clock2.graphicsOf(this), i * Platform.getScale(), j * Platform.getScale(), k * Platform.getScale(), l * Platform.getScale());
    }

    /**
     * Reports the width in game units, e.g. 101 pixels at scale 2 gives 50; when Clock.state() is
     * not positive widthOf yields 0 and so does this.
     */
    public static int scaledWidth(Image image)
    {
        return widthOf(image) / Platform.getScale();
    }

    public static int scaledHeight(Image image)
    {
        return heightOf(image) / Platform.getScale();
    }

    /**
     * Each helper below casts its Object argument and calls Graphics or Image only when its own
     * state check passes; otherwise a void helper does nothing and an int helper returns 0.
     */
    public static void drawRectOn(Object o, int i, int j, int k, int l)
    {
        if (Platform.state() > 0)
            ((Graphics) o).drawRect(i, j, k, l);
    }

    public static void drawArcOn(Object o, int i, int j, int k, int l, int i1, int j1)
    {
        if (StringTable.state() > 0)
            ((Graphics) o).drawArc(i, j, k, l, i1, j1);
    }

    public static int heightOf(Object o)
    {
        if (Clock2.state() >= 0)
            return ((Image) o).getHeight();
        return 0;
    }

    public static void translateOn(Object o, int i, int j)
    {
        if (Clock2.state() >= 0)
            ((Graphics) o).translate(i, j);
    }

    public static void fillRectOn(Object o, int i, int j, int k, int l)
    {
        if (Platform.state() > 0)
            ((Graphics) o).fillRect(i, j, k, l);
    }

    public static void fillRoundRectOn(Object o, int i, int j, int k, int l, int i1, int j1)
    {
        if (Buffers.state() > 0)
            ((Graphics) o).fillRoundRect(i, j, k, l, i1, j1);
    }

    public static void setClipOn(Object o, int i, int j, int k, int l)
    {
        if (StringTable.state() > 0)
            ((Graphics) o).setClip(i, j, k, l);
    }

    public static int translateYOf(Object o)
    {
        if (Platform.state() > 0)
            return ((Graphics) o).getTranslateY();
        return 0;
    }

    public static void drawRegionOn(Object o, Object image, int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        if (Clock.state() >= 0)
            ((Graphics) o).drawRegion((Image) image, i, j, k, l, i1, j1, k1, l1);
    }

    public static void drawLineOn(Object o, int i, int j, int k, int l)
    {
        if (Buffers.state() >= 0)
            ((Graphics) o).drawLine(i, j, k, l);
    }

    public static int widthOf(Object o)
    {
        if (Clock.state() > 0)
            return ((Image) o).getWidth();
        return 0;
    }

    /**
     * Draws only while Fields.state() is negative, unlike the other helpers here, which pass on a
     * positive or non-negative state.
     */
    public static void drawImageOn(Object o, Object image, int i, int j, int k)
    {
        if (Fields.state() < 0)
            ((Graphics) o).drawImage((Image) image, i, j, k);
    }

    public static void setColorOn(Object o, int i)
    {
        if (StringTable.state() >= 0)
            ((Graphics) o).setColor(i);
    }

    public static int translateXOf(Object o)
    {
        if (Clock.state() >= 0)
            return ((Graphics) o).getTranslateX();
        return 0;
    }

    public static void drawRoundRectOn(Object o, int i, int j, int k, int l, int i1, int j1)
    {
        if (Clock2.state() > 0)
            ((Graphics) o).drawRoundRect(i, j, k, l, i1, j1);
    }

    public static void clears()
    {
        scale = 0;
    }
}
