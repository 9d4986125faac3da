/*
 * Keeps a list of IntBox items, each placed at a random spot in a band near a reference point, and
 * moves and draws them every frame according to the instance's kind. Positions are stored in
 * tenths: they are multiplied by 10 when set and divided by 10 when tested or drawn. The sprite
 * strips are static, so all instances share them; the constructor builds them lazily from images
 * that initStatics loads, and clears drops them all. update and paint act only on kinds 1 and 3,
 * and both walk items from index 0 up to count.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Enemy2 extends Task {
	/**
	 * Strip built from altImage with arguments 16 and 10, created once by the first kind 1
	 * instance and then shared.
	 */
	private static Strip sheet;
    private static Image baseImage;
    /**
     * Strip built from baseImage with arguments 5 and 5, created once by the first kind 3
     * instance.
     */
    private static Strip smallSheet;
    private static Image altImage;
    
    /**
     * Encoded characters; both image paths are decoded from this one array, each with its own set
     * of keys.
     */
    private static short[] pixelData;

    private byte kind = (byte) 0;
    /**
     * Bound for the update and paint loops, which index items from 0 to count, so it must not
     * exceed the number of items added.
     */
    private int count = 0;
    
    private SynchronizedVector items = new SynchronizedVector();

    static {
        Static.regClass(152);
        initStatics();
    }

    // Loads both sprite images from the encoded paths in pixelData
    public static void initStatics() {
    	pixelData = new short[]{(short) 1317, (short) 1407, (short) 1317, (short) 1406, (short) 1407, (short) 1395, (short) 1391, (short) 1406, (short) 1316, (short) 1402, (short) 1380, (short) 1389, (short) 975, (short) 917, (short) 975, (short) 899, (short) 911, (short) 898, (short) 897, (short) 921, (short) 974, (short) 912, (short) 910, (short) 903};
        short[] p = getPixelData();
        int k = hashOrZero(Console.getSeed());
        // Each key is a constant XORed with a hash, so the decoded text depends on those hashes;
        // this path goes through Texts.decodeChars, and the second one through
        // FieldAccessors2.decodeChars.
        baseImage = loadImage(decodeText(p, 0x1ac5a7 ^ hashOrZero(Console.getMask()), 0xdbed ^ hashOrZero(StringConstants.getMask()), 0x1ac0c0 ^ k));
        p = getPixelData();
        k = hashOrZero(StringConstants.getSeed());
        altImage = loadImage(decodeRaw(p, 0x1abab0 ^ hashOrZero(FieldAccessors.getKey()), 0x1aba2a ^ hashOrZero(FieldAccessors2.getSalt()), 0x1aa85a ^ k));
    }

    /**
     * For kind 1, the loop always creates 10 items whatever amount is. The count field is set to 10
     * as well.
     */
    public Enemy2(byte type, int amount) {
        this.kind = (byte) type;
        count = amount;
        // Kept apart from count so that a kind can override how many items the loop creates.
        int cnt = amount;
        switch (type) {
            case (byte) 1:
            	if (getSheet() == null) {
                    sheet = new Strip(getAltImage(), 16, 10);
                }
                cnt = 10;
                count = cnt;
                break;
            case (byte) 2:
                break;
            case (byte) 3:
            	if (getSmallSheet() == null) {
                    smallSheet = new Strip(getBaseImage(), 5, 5);
                }
                break;
            default:
                break;
        }
        for (int i = 0; i < cnt; i++) {
            // For example, with getWidth() 100 and a random draw of 3, x is (100 - 20 + 15) * 10 =
            // 950, so the stored value is in tenths.
            IntBox t = new IntBox((FieldAccessors.getWidth() - 20 + StringConstants2.randomInt((Texts.getSpan() + 40) / 5) * 5) * 10,
                    (FieldAccessors2.getHeight() - 20 + StringConstants2.randomInt(Texts.getExtent() / 5) * 5) * 10);
            if (type == (byte) 3) {
                t.height = StringConstants2.randomInt(3);
            } else {
                t.height = StringConstants2.randomInt(4);
            }
            // slot is 16 plus a multiple of 4; a draw of 2 gives 24.
            t.slot = (StringConstants2.randomInt(3) << 2) + 16;
            t.opt = FieldAccessors2.randomRange(-1, 1);
			// Each item starts at a random animation phase below its own getMaxState.
			t.state = StringConstants2.randomInt(StringConstants2.getMaxState(t));
            StringConstants.add(itemsOf(this), t);
        }
    }

    /**
     * Unlike the constructor, y is offset by getOffsetY rather than 20, and slot, opt and state
     * keep their current values.
     */
    private void respawn(IntBox t) {
        t.x = (FieldAccessors.getWidth() - 20 + StringConstants2.randomInt((Texts.getSpan() + 40) / 5) * 5) * 10;
        t.y = (FieldAccessors2.getHeight() - FieldAccessors.getOffsetY() + StringConstants2.randomInt(Texts.getExtent() / 5) * 5) * 10;
        if (kindOf(this) == (byte) 3) {
            t.height = StringConstants2.randomInt(3);
        } else {
            t.height = StringConstants2.randomInt(4);
        }
    }

    @Override
    public final void update() {
        int i=0;
        switch (kindOf(this)) {
	        case 1:
                for(i=0;i<countOf(this);i++) {
                    IntBox t=(IntBox) Console.elementAt(itemsOf(this),i);
                    // Each tick a kind 1 item falls 10 tenths and shifts sideways by ten times its
                    // velocity.
                    t.y = Console.getY(t)+10;
                    t.x = FieldAccessors.getX(t)+StringConstants.getVelocity(t)*10;
                    int next = FieldAccessors2.getState(t)+1;
                    t.state = next;
                    // The phase wraps: with a max state of 8, a state of 7 becomes 8 and is reset
                    // to 0.
                    if(next>= StringConstants2.getMaxState(t)) t.state = 0;
                    // The item is respawned when it drops below a bottom limit that is 40 higher
                    // for each step its kind is below 3, or when x leaves the range from
                    // getWidth() minus the margin to getWidth() plus the span plus the margin.
                    if(Console.getY(t)/10>FieldAccessors2.getHeight()+Texts.getExtent()-(3-FieldAccessors2.getKind(t))*40 || FieldAccessors.getX(t)/10<FieldAccessors.getWidth()-FieldAccessors2.getMargin() || FieldAccessors.getX(t)/10>FieldAccessors.getWidth()+Texts.getSpan()+FieldAccessors2.getMargin()) Enemy2.respawnItem(this, t);
                }
                break;
	        case 3:
                for(i=0;i<countOf(this);i++) {
                    IntBox t=(IntBox) Console.elementAt(itemsOf(this),i);
                    // Speed grows with kind; kind 2 falls 15 and drifts right 6 each tick.
                    t.y = Console.getY(t)+(FieldAccessors2.getKind(t)+1)*5;
                    t.x = FieldAccessors.getX(t)+((FieldAccessors2.getKind(t)+1)<<1);
                    if(Console.getY(t)/10>FieldAccessors2.getHeight()+Texts.getExtent()-(3-FieldAccessors2.getKind(t))*30) Enemy2.respawnItem(this, t);
                    // Offset scaled by kind, multiplied before dividing; with getWidth() 600 and
                    // kind 0 it is 600 * 2 * 20 / 120 = 200, and for kind 2 it is 0.
                    int p=FieldAccessors.getWidth()*(2-FieldAccessors2.getKind(t))*20/120;
                    // These two tests wrap the item sideways by span + 20 pixels, stored as
                    // tenths, keeping its shifted position inside the band.
                    if(FieldAccessors.getX(t)/10+p<FieldAccessors.getWidth()-10) t.x = FieldAccessors.getX(t)+(Texts.getSpan()+20)*10;
                    if(p+FieldAccessors.getX(t)/10> FieldAccessors.getWidth()+Texts.getSpan()+10) t.x = FieldAccessors.getX(t)-(Texts.getSpan()+20)*10;
                }
                break;
	        default:
	            break;
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        int i=0;
    	// Cancels the current translation so items are drawn in absolute coordinates; the clip
    	// reaches 200 above the top so that items entering from above are still drawn.
    	Texts.translate(g, -Texts.getTranslateX(g), -FieldAccessors2.getTranslateY(g));
        FieldAccessors2.clipRect(g, 0, -200, Texts.getSpan(),Texts.getExtent()+200);
        switch(kindOf(this)) {
        	case 1:
        		for(i=0;i<countOf(this);i++) {
        			IntBox t=(IntBox) Console.elementAt(itemsOf(this),i);
        			// The frame is the phase divided by a quarter of the max state; for example,
        			// with a max state of 12, state 7 gives frame 2.
        			FieldAccessors.drawFrame(getSheet(),FieldAccessors2.getState(t)/(StringConstants2.getMaxState(t)/4),FieldAccessors.getX(t)/10-FieldAccessors.getWidth(),Console.getY(t)/10-FieldAccessors2.getHeight(),0,3,g);
        		}
        		break;
        	case 3:
        		for(i=0;i<countOf(this);i++) {
        			IntBox t=(IntBox) Console.elementAt(itemsOf(this),i);
        			// Kind 0 items keep moving in update but are never drawn.
        			if(FieldAccessors2.getKind(t)>0) {
        				if(FieldAccessors.getScroller()==null) Scroller.instance=new Scroller();
        				// Same scaling as in update, but it uses the scroller position instead of
        				// getWidth().
        				int p=StringConstants2.scrollPosition(FieldAccessors.getScroller())*(2-FieldAccessors2.getKind(t))*20/120;
        				FieldAccessors.drawFrame(getSmallSheet(),FieldAccessors2.getKind(t),p-FieldAccessors.getWidth()+FieldAccessors.getX(t)/10,Console.getY(t)/10-FieldAccessors2.getHeight(),2,0,g);
        			}
        		}
        		break;
        	default:
        		break;
        }
    }
    
    /**
     * The constructor rebuilds a sheet only when it is null, using whatever image its getter
     * returns at that time.
     */
    public static void clears() {
    	sheet=null;baseImage=null;smallSheet=null;altImage=null;pixelData=null;
    }

	/**
	 * Each accessor returns its field or result only when its own gate condition holds; otherwise
	 * it returns null or 0, and respawnItem does nothing.
	 */
	public static short[] getPixelData() { return FieldAccessors2.isEnabled()>0?pixelData:null; }
	public static SynchronizedVector itemsOf(Object o) { return FieldAccessors.stateCode()<0?((Enemy2)o).items:null; }
	public static Strip getSheet() { return StringConstants2.isEnabled()>0?sheet:null; }
	public static byte kindOf(Object o) { return Texts.isEnabled()>0?((Enemy2)o).kind:0; }
	public static String decodeRaw(Object o, int a, int b, int c) { return StringConstants.isEnabled()>=0?FieldAccessors2.decodeChars((short[])o,a,b,c):null; }
	public static Strip getSmallSheet() { return FieldAccessors.stateCode()<0?smallSheet:null; }
	public static void respawnItem(Object o, Object t) { if(FieldAccessors.stateCode()<0)((Enemy2)o).respawn((IntBox)t); }
	public static int countOf(Object o) { return Texts.isEnabled()>=0?((Enemy2)o).count:0; }
	public static Image getAltImage() { return FieldAccessors.stateCode()<0?altImage:null; }
	public static String decodeText(Object o, int a, int b, int c) { return StringConstants.isEnabled()>0?Texts.decodeChars((short[])o,a,b,c):null; }
	public static Image loadImage(Object o) { return Texts.isEnabled()>0?GameCanvas.loadImage((String)o):null; }
	public static Image getBaseImage() { return StringConstants.isEnabled()>=0?baseImage:null; }
	public static int hashOrZero(Object o) { return FieldAccessors.stateCode()<=0?Console.hashOf(o):0; }

}
