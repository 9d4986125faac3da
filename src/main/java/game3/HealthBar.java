/*
 * Shows a text bubble above an AnimationOffsets owner for a set number of frames. create wraps the
 * message to the bubble width, records the owner's cell position, stores itself as the owner's
 * popup and adds itself to the root list. Each frame, update follows the owner, counts delay and
 * fade down, and registers the bubble with the registry and root lists once it should go; render
 * then draws the box, an icon and the wrapped lines. open splits long text into pages, and onTimer
 * advances them through the static active field.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class HealthBar extends Task implements Clickable
{
    // statics
    public static HealthBar active;

    // Popup text bubble shown above its owner
    private int         delay;
    private String      lines[];
    private int         originX;
    private int         originY;
    /**
     * create lowers this to 64 for short messages or sets it to 128 on device type 128; wrapping
     * then uses this width minus 10.
     */
    private int         width = 100;
    /**
     * Owner's cell height plus 10, set only in update, so it stays 0 until the first update with
     * an owner.
     */
    private int         height;
    /**
     * Starts at 7 and counts down to 1; render adds it to every y position, so the bubble rises 6
     * pixels as it settles.
     */
    private int         fade;
    public Message2     timer;
    /**
     * Every page produced by open; pageIndex is this bubble's position in it.
     */
    private String      lineBatch[];
    private int         pageIndex;
    private AnimationOffsets  owner;
    private static short shortData[];

    // statics
    public static void clears()
    {
        active = null;
        shortData = null;
    }

    @Override
    public final void update()
    {
        // Refreshed every frame so the bubble follows a moving owner.
        if( getOwner( this ) != null )
        {
            originX = ListUtil.getCellX( getOwner( this) );
            originY = Geometry.getCellY( getOwner( this) );
            height = Geometry.getCellHeight( getOwner( this) ) + 10;
        }
        if( getDelay(this) > 0 )
        {
            // Stops at 0, which is the value the removal check below tests for.
            delay = getDelay(this) - 1;
        }
        if( getFade(this) > 1 )
        {
            // Stops at 1, never 0.
            fade = getFade(this) - 1;
        }
        // drop the popup once its owner shows another one, has none, or the delay ran out
        if( ( getOwner( this) != null
                && Constants.getTarget( getOwner( this) ) != null
                && Constants.getTarget( getOwner( this) ) != this )
                || ( getOwner( this) != null && Constants.getTarget( getOwner( this) ) == null )
                || getDelay(this) == 0 )
        {
            ListUtil.register( Buffers.getRegistry(), this );
            ListUtil.register( ListUtil.getRootList(), this );
        }
    }

    @Override
    public final void onTimer(int timerId, Object subject)
    {
        // Only id 8000, the id open gives its Message2, advances pages; other ids do nothing.
        if( timerId == 8000 )
        {
            int nextIndex = getPageIndex( GameState.getActive()) + 1;
            // With three pages, at index 2 the next index is 3, equal to the length, so paging
            // ends in the else branch.
            if( nextIndex < getLineBatch( GameState.getActive()).length )
            {
                // The next page reuses the current bubble's delay and owner, and create makes it
                // the owner's popup.
                HealthBar hint = GameState.createMessage( getLineBatch( GameState.getActive())[nextIndex],
                        getDelay( GameState.getActive()), getOwner( GameState.getActive()) );
                hint.pageIndex = nextIndex;
                hint.lineBatch = getLineBatch( GameState.getActive());
                // The same Message2 is carried forward so it keeps driving later pages.
                hint.timer = Constants.getTimer( GameState.getActive()) ;
                active = hint;
            }
            else
            {
                getOwner( GameState.getActive()).popup = null;
                active = null;
            }
        }
    }

    @Override
    public final void render(Painter painter)
    {
        // Example: two lines, height 30, fade 1, baseY 200 gives box top 200-30-15+1-24-10 = 122,
        // box height 37, icon y 158, and text rows at 128 and 140.
        int centerX = getOriginX( this);
        int baseY = getOriginY( this);
        // The white fill is one pixel wider and taller than the black outline drawn over it.
        Constants.setColor( painter, 16777215 );
        ListUtil.fillRoundRect( painter, centerX - getWidth( this) / 2 - 1, baseY - getHeight( this) - 15
                + getFade( this) - getLines( this).length * 12 - 10, getWidth( this) + 2, ( getLines( this).length + 1 )
                * 12 + 1, 12, 12 );
        Constants.setColor( painter, 0 );
        Geometry.drawRoundRect( painter, centerX - getWidth( this) / 2 - 1, baseY - getHeight( this) - 15
                + getFade( this) - getLines( this).length * 12 - 10, getWidth( this) + 1, ( getLines( this).length + 1 )
                * 12, 12, 12 );
        GameState.drawIcon( painter, 941, centerX - 3, baseY - getHeight( this) - 15 + getFade( this) + 2, 0, 17 );
        for( int i = 0; i < getLines( this).length; i++)
        {
            Buffers.drawText( Constants.getFont(), painter, getLines( this)[i], centerX, baseY - getHeight( this)
                    - 15 + getFade( this) + i * 12 - getLines( this).length * 12 - 4, 2 );
        }
    }

    public static void initStatics()
    {
        shortData = new short[]
        { 2847 };
    }

    static
    {
        // Class id 18 is registered with Static before the statics are filled.
        Static.regClass( 18 );
        initStatics();
    }

    public static HealthBar create(String message, int frames, AnimationOffsets target)
    {
        HealthBar item = new HealthBar();
        if( Resources.measure( message ) < 10 )
        {
            item.width = 64;
        }
        // Checked after the short-message test, so device type 128 overrides the 64 width.
        if( Geometry.getDeviceType() == 128 )
        {
            item.width = 128;
        }
        item.lines = Resources.wrapText( GameState.getFont(), message, getWidth( item) - 10 );
        item.delay = frames;
        item.owner = target;
        item.originX = ListUtil.getCellX( target) ;
        item.originY = Geometry.getCellY( target) ;
        target.popup = item;
        item.fade = 7;
        GameState.addItem( ListUtil.getRootList(), item );
        return item;
    }

    // getters
    public static int getWidth(Object obj)
    {
        // Each getter casts obj to HealthBar and returns its field unless its guard expression
        // holds, in which case it returns 0 or null.
        return GameState.getLevel() < 0 ? 0 : ( (HealthBar)obj ).width;
    }

    public static int getFade(Object obj)
    {
        return Constants.getMode() >= 0 ? 0 : ( (HealthBar)obj ).fade;
    }

    public static int getHeight(Object obj)
    {
        return GameState.getLevel() < 0 ? 0 : ( (HealthBar)obj ).height;
    }

    public static String[] getLines(Object obj)
    {
        return Geometry.getScaleFlag() <= 0 ? null : ( (HealthBar)obj ).lines;
    }

    public static short[] getShortData()
    {
        return Geometry.getScaleFlag() <= 0 ? null : shortData;
    }

    public static String decode(Object data, int offset, int length, int key)
    {
        // Reads length chars of the short array from offset, using key, through
        // ListUtil.decodeString.
        return Geometry.getScaleFlag() < 0 ? null : ListUtil.decodeString( (short[])data, offset, length, key );
    }

    public static int getOriginX(Object obj)
    {
        return Buffers.getCounter() < 0 ? 0 : ( (HealthBar)obj ).originX;
    }

    public static AnimationOffsets getOwner(Object obj)
    {
        return Constants.getMode() > 0 ? null : ( (HealthBar)obj ).owner;
    }

    public static int getPageIndex(Object obj)
    {
        return Buffers.getCounter() <= 0 ? 0 : ( (HealthBar)obj ).pageIndex;
    }

    public static int getListSize(Object obj)
    {
        return Geometry.getScaleFlag() < 0 ? 0 : ListUtil.size( obj );
    }

    public static String[] getLineBatch(Object obj)
    {
        return Constants.getMode() >= 0 ? null : ( (HealthBar)obj ).lineBatch;
    }

    public static int getOriginY(Object obj)
    {
        return ListUtil.getIndexFlag() < 0 ? 0 : ( (HealthBar)obj ).originY;
    }

    public static int getDelay(Object obj)
    {
        return GameState.getLevel() <= 0 ? 0 : ( (HealthBar)obj ).delay;
    }

    // splits the text into pages; extra pages are shown one after another by the timer
    public static void open(String text, AnimationOffsets target)
    {
        short data[];
        int seed[];
        String parts[];
        data = getShortData();
        seed = new int[]
        { getListSize( GameState.getSource())};
        // Offset, length and key are each masked with XOR against a list size; the decoded string
        // is the second argument to Buffers.split.
        parts = Buffers.split( text, decode( data, 0x1ab646 ^ getListSize( Resources.getKeyA()), 0x1ab283 ^ getListSize( GameState.getKeyB()), 0x1ab1c9 ^ seed[0] ), 0 );
        // A single page gets a plain 1000-frame bubble and leaves active as it was.
        if( parts.length == 1 )
        {
            GameState.createMessage( parts[0], 1000, target );
            return;
        }
        active = GameState.createMessage( parts[0], 1000, target );
        active.pageIndex = 0;
        GameState.getActive().lineBatch = parts;
        // Timer id 8000 is the one onTimer checks to show the next page.
        GameState.getActive().timer = new Message2( GameState.getTimerHost(), GameState.getActive(), 8000, null );
    }

    public HealthBar()
    {
    }
}
