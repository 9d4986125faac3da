/*
 * Represents an on-screen item with text, an optional image, an action id, a listener target and a
 * payload. checkHit tests a touch against the item's rectangle and sets a private selection flag,
 * which draw reads through isFlagged to pick one of two background images, while drawSelf hands
 * the action id and payload on. dismiss resets that flag and GameScreen.tapped. The static image
 * helpers act only while their state check passes, otherwise doing nothing or returning 0.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class Item2 
{
	static
	{
		Static.regClass(75);
		cinitclone();
	}

	public static void cinitclone()
	{
	}

	/**
	 * Leaves data null and sets the active region to the screen size again, as the field
	 * initializers already did before this body runs.
	 */
	public Item2(String text, Listener target, int actionId, int x, int y)
	{
		this.text = text;
		this.actionId = actionId;
		this.target = target;
		data = null;
		this.imageX = x;
		this.imageY = y;
		activeRegionX = ( Clock2.screenWidth() );
		activeRegionY = ( Buffers.screenHeight() );
	}	

    /**
     * Creates a positioned item with action id 0 and neither target nor data.
     */
    public Item2(String s, int i, int j)
    {
        isSelected = false;
        text = s;
        actionId = 0;
        imageX = i;
        imageY = j;
    }
    
    public Item2(String text, int actionId, Object data)
    {
    	this.isSelected = false ;
    	this.text = text ;
    	this.actionId = actionId ;
    	this.data = data ;
    }
    
    public Item2(String text, Listener Target, int actionId, Object data)
    {
    	this.isSelected = false ;
    	this.text = text ;
    	this.actionId = actionId ;
    	this.target = Target ;
    	this.data = data ;
    }
    
    
    public Item2(String text, int actionId)
    {
    	this.isSelected = false ;
    	this.text = text ;
    	this.actionId = actionId ;
    }

    /**
     * Draws only while Clock.drawState() is non-negative; the Object arguments are cast to
     * ScaledGraphics and Image.
     */
    public static void drawImage( Object gObj, Object imgObj, int x, int y, int anchor )
    {
		if ( Clock.drawState() >= 0 )
		{
			ScaledGraphics g = (ScaledGraphics)gObj;
			g.drawImage( (Image)imgObj, x, y, anchor );
		}    
	}

    /**
     * Gives the scaled width only while SafeAccessors.checkState() is negative, else 0.
     */
    public static int imageWidth(Object imgObj)
	{
	int width = 0;

        if ( SafeAccessors.checkState() < 0 )
        {
			width = ScaledGraphics.scaledWidth( (Image)imgObj );
    	        }

		return width;
	}

    public static int imageHeight( Object imgObj )
	{
    	int height = 0;

        if ( ListUtil.countState() > 0 )
        {
			height = ScaledGraphics.scaledHeight( (Image)imgObj );
    	        }

		return height ;		
	}

	/**
	 * Acts only for an item at positive x and y that StringTable reports active, so an item at x 0
	 * or y 0 keeps its state.
	 */
	public final void dismiss()
    {
		if ( Clock2.getX(this) > 0 && SafeAccessors.getY(this) > 0 && StringTable.isActive(this))
        {
			Clock2.dismissItem(this);
            GameScreen.tapped = false;
            isSelected = false;
        }
    }

    public static boolean isFlagged( Object obj )
	{
    	boolean b = false;

    	if ( ListUtil.countState() >= 0 )
    	{
    		b = ( ( Item2 ) obj ).isSelected;
    	}

		return b;
	}

    /**
     * Does nothing unless StringTable.kindOf is positive; then kind and payload go to the owner
     * through Clock2.dispatchAction, or to ListUtil.root() through ListUtil.post when there is no
     * owner.
     */
    public final void drawSelf()
    {

    	if ( StringTable.kindOf(this) > 0)
    	{
            if ( SafeAccessors.getOwner(this) != null )
            {
                Clock2.dispatchAction( SafeAccessors.getOwner(this), StringTable.kindOf(this), SafeAccessors.getPayload(this) );
            }
            else
            {
                ListUtil.post( ListUtil.root(), StringTable.kindOf(this),SafeAccessors.getPayload(this));
            }


    	}
    }

    // Returns true when the item area is hit and the action may be performed.
    public final boolean checkHit()
    {
            // Clearing first leaves the item unselected after any miss or release.
            isSelected = false;
            boolean b = false;
    	// The hit rectangle grows 3 pixels per side: an item at (10, 20) sized 100x30 is tested as
    	// (7, 17) sized 106x36.
    	if ( StringTable.inRect( Clock2.getX(this) - 3, SafeAccessors.getY(this) - 3, Buffers.widthOf(this) + 6, Clock2.heightOf(this) + 6 ))
    	{

                if( Clock.isPressed() )
                {
                        isSelected = true;
                }

                // A press only marks the selection; returning true also needs touch mode and
                // Clock.canAct().
                if ( Buffers.isTouchMode() && Clock.canAct() )
                {
                    b = true;
                    return b;
    		}
    	}

        return b;
    }
    public final void draw( ScaledGraphics g )
    {
        if ( Clock.getImage( this) != null )
    	{
            // Anchor 3 is HCENTER | VCENTER in MIDP's Graphics, so shifting by half the image size
            // puts its top-left on the item: a 40x20 image at (10, 50) is centred on (30, 60).
            drawImage( g,  Clock.getImage( this)
                    , Clock2.getX( this) + imageWidth( Clock.getImage(this) ) / 2
                    , SafeAccessors.getY( this) + imageHeight( Clock.getImage(this) ) / 2
                    , 3 );
    	}
    	else
    	{
                // Compared by reference, so only the exact emptyLabel() object suppresses the
                // background.
                if ( Clock2.getOwner(this) != SafeAccessors.emptyLabel())
    		{

                        if( !isFlagged(this) )
                        {
                                drawImage( g, SafeAccessors.getDefaultImage(), Clock2.getX(this), SafeAccessors.getY(this), 0 );
                        }
                        else
                        {
                                drawImage( g, StringTable.altImage(), Clock2.getX(this), SafeAccessors.getY(this), 0 );

                        }

    		}

                Buffers.drawText( SafeAccessors.font(), g, Clock2.getOwner( this)
                        , Clock2.getX( this) + 36
                        , SafeAccessors.getY( this) + 6
                        , 2 );


    	}


    }

    public static void clears()
    {
    }
    
    public int imageX = 0;
    public int imageY = 0;
    public int actionId;
    public Object data;
    public Listener target;
    public String text;
    public Image image;
    private boolean isSelected;
    public String lines[];
    public int activeRegionX = Clock2.screenWidth();
    public int activeRegionY = Buffers.screenHeight();

}
