/*
 * Cuts a sprite sheet into equal frames stacked vertically, each step pixels tall, and draws one
 * by index. The constructor derives the frame count and each frame's vertical offset from the
 * sheet height, and drawFrame clips out the chosen frame. Each static accessor returns its field,
 * or the image height, only while a state check passes. Otherwise it returns 0 or null, so drawing
 * depends on those checks.
 */
package game;

import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final
class TileStrip
{
    static
    {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    private Image sheet;
    private int startX;
    private int step;
    private int frameHeight;
    private int count;
    private int offsets[];

    public TileStrip(Image sheet, int startX, int step)
    {
        this.sheet = sheet;
        this.startX = startX;
        this.step = step;
        this.frameHeight = imageHeight(sheet);
        // Integer division drops any partial frame: a 100-pixel sheet with step 24 gives 4 frames,
        // and a step of 0 throws ArithmeticException.
        count = frameHeightOf(this)/ step;
        offsets =  new int[countOf(this)];

        for(int i = 0; i < countOf(TileStrip.this); i++)
        {
            // Offsets run 0, step, 2*step and so on, so with step 24 they are 0, 24, 48, 72.
            offsetsOf(TileStrip.this)[i] = step * i;
        }
    }
    
    public final void drawFrame(int draw, int x, int y, int transform, int anchor, ScaledGraphics Gfx)
    {
        // An index outside 0 to count-1 draws nothing.
        if( draw >= 0 && draw < countOf(TileStrip.this))
        {
            // The region starts at source x 0 and y offsets[draw], with startX passed as its width
            // and step as its height.
            drawRegion(Gfx,sheetOf(TileStrip.this),0, offsetsOf(TileStrip.this)[draw],startXOf(TileStrip.this),stepOf(TileStrip.this),transform,x,y,anchor);
        }
    }

    public static Image sheetOf( Object strip )
    {
            Image s = null;
            if( Buffers.checkState() > 0 )
            {
                s = ((TileStrip)strip).sheet;
            }

            return s;
    }

    public static int imageHeight( Object imgObj )
    {
        int height = 0;

        if ( Clock2.levelOf() > 0 )
        {
            Image img = ( Image ) imgObj;
            height = img.getHeight();
        }

        return height ;
    }

    public static void drawRegion(Object gObj, Object imgObj, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor )
    {
        if ( Clock2.levelOf() > 0 )
        {
            ScaledGraphics graphics = (ScaledGraphics)gObj;
            graphics.drawRegion( (Image)imgObj, srcX, srcY, width, height, transform, x, y ,anchor);
        }

    }

    public static int countOf(Object strip )
    {
        int num  = 0;
        if( SafeAccessors.checkState() <= 0 )
        {
            num = ((TileStrip)strip).count;
        }

        return num;

    }

    public static int frameHeightOf(Object strip )
    {
        int num  = 0;
        if( StringTable.drawCheck() > 0 )
        {
            num = ((TileStrip)strip).frameHeight;
        }

        return num;

    }

    public static int stepOf( Object strip )
    {
        int step = 0;

        if(Clock2.levelOf() > 0)
        {
            step = ((TileStrip)strip).step;
        }

        return step;
    }

    public static int[] offsetsOf(Object strip)
    {
        int offsets[] = null;

        if( SafeAccessors.checkState() < 0 )
        {
            offsets = ((TileStrip)strip).offsets;
        }

        return offsets;
    }

    public static int startXOf( Object strip )
    {
        int num  = 0;
        if( Clock2.levelOf() >= 0 )
        {
            num = ((TileStrip)strip).startX;
        }

        return num;
    }

    public static void clears()
    {
    }

}
