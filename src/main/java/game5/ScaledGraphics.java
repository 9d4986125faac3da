/*
 * Adapts the platform Graphics to logical coordinates. Each drawing and clipping call multiplies
 * positions, sizes and arc sizes by Arrays.scaleValue() before passing them to the wrapped
 * Graphics obtained through Game.getGraphics, while the translate and image-size getters divide
 * raw values by the same factor. Colour, anchors and transforms pass through unchanged. The public
 * instance methods delegate to static raw helpers, and each helper makes its Graphics or Image
 * call only when a guard check from another class passes, returning 0 or doing nothing otherwise.
 * The static scale field starts at 1 through cinitclone and is set to 0 by clears.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Wraps a Graphics; coordinates and sizes are multiplied by the scale factor.
public final class ScaledGraphics
{
public Graphics graphics;
public static int scale;

static
    {
    Static.regClass(67);
    cinitclone();
    }

public static void cinitclone()
    {
    scale = 1;
    }

/**
 * Divides the pixel width by the factor so callers work in logical units; with a factor of 2, an
 * image 15 pixels wide reports 7, the odd pixel lost to integer division.
 */
public static int getImageWidth(Image image)
    {
    return ScaledGraphics.imageWidthRaw(image) / Arrays.scaleValue();
    }

public static int getImageHeight(Image image)
    {
    return ScaledGraphics.imageHeightRaw(image) / Arrays.scaleValue();
    }

public ScaledGraphics()
    {
    
    }

public ScaledGraphics(Graphics graphics)
    {
    this.graphics = graphics;
    }

/**
 * Colour is not a coordinate, so it is passed through without scaling.
 */
public final void setColor6(int color)
    {
    ScaledGraphics.setColorRaw(Game.getGraphics(this), color);
    }

/**
 * Translation is stored in device pixels: translate6(5, 3) with factor 2 moves the origin by (10,
 * 6), and getTranslateX4 then reads the 10 back as 5.
 */
public final void translate6(int x, int y)
    {
    ScaledGraphics.translateRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue());
    }

/**
 * Dividing undoes the multiplication in translate6, but a translation set directly on the wrapped
 * Graphics that is not a multiple of the factor rounds toward zero, so 7 with factor 2 reads as 3.
 */
public final int getTranslateX4()
    {
    return ScaledGraphics.translateXRaw(Game.getGraphics(this)) / Arrays.scaleValue();
    }

public final int getTranslateY4()
    {
    return ScaledGraphics.translateYRaw(Game.getGraphics(this)) / Arrays.scaleValue();
    }

/**
 * The clip rectangle is scaled like the drawing calls so it lines up with what is drawn:
 * setClip6(0, 0, 120, 160) with factor 2 clips to 240 by 320 pixels.
 */
public final void setClip6(int x, int y, int width, int height)
    {
    ScaledGraphics.setClipRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue());
    }

public final void drawLine6(int x1, int y1, int x2, int y2)
    {
    ScaledGraphics.drawLineRaw(Game.getGraphics(this), x1 * Arrays.scaleValue(), y1 * Arrays.scaleValue(), x2 * Arrays.scaleValue(), y2 * Arrays.scaleValue());
    }

/**
 * Only the position is scaled; the image is drawn at its own pixel size, and the anchor flags pass
 * through unchanged.
 */
public final void drawImage6(Image image, int x, int y, int anchor)
    {
    ScaledGraphics.drawImageRaw(Game.getGraphics(this), image, x * Arrays.scaleValue(), y * Arrays.scaleValue(), anchor);
    }

public final void fillRect6(int x, int y, int width, int height)
    {
    ScaledGraphics.fillRectRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue());
    }

public final void drawRect6(int x, int y, int width, int height)
    {
    ScaledGraphics.drawRectRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue());
    }

/**
 * Always draws a closed ellipse inside the scaled bounding box, passing a start angle of 0 and an
 * arc of 360.
 */
public final void drawArc5(int x, int y, int width, int height)
    {
    ScaledGraphics.drawArcRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue(), 0, 360);
    }

/**
 * Source coordinates and size are scaled as well as the destination, so the region is read from
 * the image in device pixels: srcX 4 and width 8 with factor 2 read pixels 8 to 23. The transform
 * and anchor are not scaled.
 */
public final void drawRegion6(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
    {
    ScaledGraphics.drawRegionRaw(Game.getGraphics(this), image, srcX * Arrays.scaleValue(), srcY * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue(), transform, x * Arrays.scaleValue(), y * Arrays.scaleValue(), anchor);
    }

/**
 * Arc width and height are scaled with the rectangle so the corners keep their logical roundness.
 */
public final void drawRoundRect6(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
    ScaledGraphics.drawRoundRectRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue(), arcWidth * Arrays.scaleValue(), arcHeight * Arrays.scaleValue());
    }

public final void fillRoundRect6(int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
    ScaledGraphics.fillRoundRectRaw(Game.getGraphics(this), x * Arrays.scaleValue(), y * Arrays.scaleValue(), width * Arrays.scaleValue(), height * Arrays.scaleValue(), arcWidth * Arrays.scaleValue(), arcHeight * Arrays.scaleValue());
    }

public static int translateYRaw(Object graphics)
    {
    int result = Arrays.guardA() > 0 ? ((Graphics) graphics).getTranslateY() : 0;
    
    return result;
    }

public static void drawRoundRectRaw(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
    if (Game.guardB() > 0)
        {
        ((Graphics) graphics).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

public static void setClipRaw(Object graphics, int x, int y, int width, int height)
    {
    if (StringConstants.guardA() > 0)
        {
        ((Graphics) graphics).setClip(x, y, width, height);
        }
    }

public static void drawLineRaw(Object graphics, int x1, int y1, int x2, int y2)
    {
    if (StateAccess.guardA() >= 0)
        {
        ((Graphics) graphics).drawLine(x1, y1, x2, y2);
        }
    }

public static void drawRegionRaw(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
    {
    if (AppConstants.guardA() >= 0)
        {
        ((Graphics) graphics).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

public static void drawArcRaw(Object graphics, int x, int y, int width, int height, int startAngle, int arcAngle)
    {
    if (StringConstants.guardA() > 0)
        {
        ((Graphics) graphics).drawArc(x, y, width, height, startAngle, arcAngle);
        }
    }

public static void setColorRaw(Object graphics, int color)
    {
    if (StringConstants.guardA() >= 0)
        {
        ((Graphics) graphics).setColor(color);
        }
    }

public static int translateXRaw(Object graphics)
    {
    int result = AppConstants.guardA() >= 0 ? ((Graphics) graphics).getTranslateX() : 0;
    
    return result;
    }

public static void translateRaw(Object graphics, int x, int y)
    {
    if (Game.guardB() >= 0)
        {
        ((Graphics) graphics).translate(x, y);
        }
    }

public static int imageWidthRaw(Object image)
    {
    int result = AppConstants.guardA() > 0 ? ((Image) image).getWidth() : 0;
    
    return result;
    }

public static void drawImageRaw(Object graphics, Object image, int x, int y, int anchor)
    {
    if (StringPool.guardA() < 0)
        {
        ((Graphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

public static void fillRectRaw(Object graphics, int x, int y, int width, int height)
    {
    if (Arrays.guardA() > 0)
        {
        ((Graphics) graphics).fillRect(x, y, width, height);
        }
    }

public static int imageHeightRaw(Object image)
    {
    int result = Game.guardB() >= 0 ? ((Image) image).getHeight() : 0;
    
    return result;
    }

public static void drawRectRaw(Object graphics, int x, int y, int width, int height)
    {
    if (Arrays.guardA() > 0)
        {
        ((Graphics) graphics).drawRect(x, y, width, height);
        }
    }

public static void fillRoundRectRaw(Object graphics, int x, int y, int width, int height, int arcWidth, int arcHeight)
    {
    if (StateAccess.guardA() > 0)
        {
        ((Graphics) graphics).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
    }

/**
 * Sets the static scale to 0, unlike the 1 given by cinitclone.
 */
public static void clears()
    {
    ScaledGraphics.scale = 0;
    }
}
