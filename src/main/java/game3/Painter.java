/*
 * Draws on a MIDP Graphics in logical units. Each instance method multiplies its positions and
 * sizes by ConfigAccess.scaleFactor() and passes them to a static helper, which calls the matching
 * Graphics method on the object that GameState.graphicsOf(this) returns. getScaledX/Y and
 * getImageWidth/Height go the other way, dividing device values by the same factor. The static
 * scale field is set to 1 by cinitclone and by the GameCanvas constructor, and to 0 by clears.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {

    /**
     * Static and shared by all painters. The drawing methods below scale with
     * ConfigAccess.scaleFactor() rather than with this field.
     */
    public static int scale;

    /**
     * Set by the one-argument constructor; the no-argument constructor leaves it null.
     */
    public Graphics g;
    static { Static.regClass(67); cinitclone(); }

    public static void cinitclone() {
        scale = 1;
    }

    public Painter() {
    }

    public Painter(Graphics g) {
        this.g = g;
    }

    public static int getImageWidth(Image img) {
        // Integer division truncates, so an image 33 pixels wide at factor 2 reports 16.
        return imageWidthOf(img) / ConfigAccess.scaleFactor();
    }

    public static int getImageHeight(Image img) {
        return imageHeightOf(img) / ConfigAccess.scaleFactor();
    }

    // The static helpers below forward a call only when their guard value passes.
    public static void drawRectOn(Object ex, int x, int y, int width, int height) {
        // Each helper casts its Object argument to the MIDP type, so an argument of any other type
        // throws ClassCastException when the helper's condition holds.
        if (ConfigAccess.configValue() > 0) ((Graphics) ex).drawRect(x, y, width, height);
    }

    public static void drawArcOn(Object ex, int x, int y, int width, int height, int startAngle, int arcAngle) {
        if (Resources.resourceValue() > 0) ((Graphics) ex).drawArc(x, y, width, height, startAngle, arcAngle);
    }

    public static int imageHeightOf(Object ex) {
        return GameState.stateValue() >= 0 ? ((Image) ex).getHeight() : 0;
    }

    public static void translateOn(Object ex, int x, int y) {
        if (GameState.stateValue() >= 0) ((Graphics) ex).translate(x, y);
    }

    public static void fillRectOn(Object ex, int x, int y, int width, int height) {
        if (ConfigAccess.configValue() > 0) ((Graphics) ex).fillRect(x, y, width, height);
    }

    public static void fillRoundRectOn(Object ex, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (Guard.guardValue() > 0) ((Graphics) ex).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public static void setClipOn(Object ex, int x, int y, int width, int height) {
        if (Resources.resourceValue() > 0) ((Graphics) ex).setClip(x, y, width, height);
    }

    public static int translateYOf(Object ex) {
        return ConfigAccess.configValue() > 0 ? ((Graphics) ex).getTranslateY() : 0;
    }

    public static void drawRegionOn(Object ex, Object ex1, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (Geometry.checkValue() >= 0) ((Graphics) ex).drawRegion((Image) ex1, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }

    public static void drawLineOn(Object ex, int x1, int y1, int x2, int y2) {
        if (Guard.guardValue() >= 0) ((Graphics) ex).drawLine(x1, y1, x2, y2);
    }

    public static int imageWidthOf(Object ex) {
        return Geometry.checkValue() > 0 ? ((Image) ex).getWidth() : 0;
    }

    public static void drawImageOn(Object ex, Object ex1, int x, int y, int anchor) {
        if (Constants.constantValue() < 0) ((Graphics) ex).drawImage((Image) ex1, x, y, anchor);
    }

    public static void setColorOn(Object ex, int RGB) {
        if (Resources.resourceValue() >= 0) ((Graphics) ex).setColor(RGB);
    }

    public static int translateXOf(Object ex) {
        return Geometry.checkValue() >= 0 ? ((Graphics) ex).getTranslateX() : 0;
    }

    public static void drawRoundRectOn(Object ex, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (GameState.stateValue() > 0) ((Graphics) ex).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final int getScaledX() {
        // Converts the current device translation back to logical units, truncating: a translation
        // of 30 at factor 4 gives 7.
        return translateXOf(GameState.graphicsOf(this)) / ConfigAccess.scaleFactor();
    }

    public final void setColor4(int RGB) {
        setColorOn(GameState.graphicsOf(this), RGB);
    }

    public final void translate4(int x, int y) {
        // Offsets are scaled before translating. From an untranslated origin, translate4(5, 0) at
        // factor 3 moves the origin 15 device pixels, and getScaledX() reads it back as 5.
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        translateOn(GameState.graphicsOf(this), x, y);
    }

    public final void drawLine4(int x1, int y1, int x2, int y2) {
        x1 *= ConfigAccess.scaleFactor();
        y1 *= ConfigAccess.scaleFactor();
        x2 *= ConfigAccess.scaleFactor();
        y2 *= ConfigAccess.scaleFactor();
        drawLineOn(GameState.graphicsOf(this), x1, y1, x2, y2);
    }

    public final void drawRoundRect4(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        // Arc sizes are scaled along with the box, so the corner rounding keeps its proportion to
        // the rectangle.
        arcWidth *= ConfigAccess.scaleFactor();
        arcHeight *= ConfigAccess.scaleFactor();
        drawRoundRectOn(GameState.graphicsOf(this), x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawImage4(Image img, int x, int y, int anchor) {
        // Only the position is scaled. The image is drawn at its own pixel size, and the anchor is
        // passed unchanged.
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        drawImageOn(GameState.graphicsOf(this), img, x, y, anchor);
    }

    public final void drawRegion4(Image img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        // The source rectangle is scaled too, so it is read from the image in device pixels: at
        // factor 2, x_src 8 and width 16 take image columns 16 to 47.
        x_src *= ConfigAccess.scaleFactor();
        y_src *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        x_dest *= ConfigAccess.scaleFactor();
        y_dest *= ConfigAccess.scaleFactor();
        drawRegionOn(GameState.graphicsOf(this), img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }

    public final int getScaledY() {
        return translateYOf(GameState.graphicsOf(this)) / ConfigAccess.scaleFactor();
    }

    public final void drawRect4(int x, int y, int width, int height) {
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        drawRectOn(GameState.graphicsOf(this), x, y, width, height);
    }

    public final void fillRoundRect4(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        arcWidth *= ConfigAccess.scaleFactor();
        arcHeight *= ConfigAccess.scaleFactor();
        fillRoundRectOn(GameState.graphicsOf(this), x, y, width, height, arcWidth, arcHeight);
    }

    public final void fillRect4(int x, int y, int width, int height) {
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        fillRectOn(GameState.graphicsOf(this), x, y, width, height);
    }

    public final void setClip4(int x, int y, int width, int height) {
        // The clip is set in device pixels, so it lines up with shapes drawn through the other
        // scaled methods.
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        setClipOn(GameState.graphicsOf(this), x, y, width, height);
    }

    public final void drawCircle(int x, int y, int width, int height) {
        x *= ConfigAccess.scaleFactor();
        y *= ConfigAccess.scaleFactor();
        width *= ConfigAccess.scaleFactor();
        height *= ConfigAccess.scaleFactor();
        // A start angle of 0 and an arc angle of 360 draw a whole ellipse outline inside the
        // scaled box. It is a circle only when width equals height.
        drawArcOn(GameState.graphicsOf(this), x, y, width, height, 0, 360);
    }

    public static void clears() {
        // Leaves scale at 0 rather than the 1 that cinitclone sets.
        scale = 0;
    }
}
