/*
 * Actor is a Layer that flies toward a destination each frame and then removes itself. Mode 0
 * actors chase an ArchiveWriter owner and, on arrival or after 60 frames, pass their stored values
 * to Clock.applyHit; mode 1 actors chase a NamedRange target and set its enabled flag on arrival.
 * Instances are created only through spawn or spawnOwned, which add them to Platform.current() via
 * StringTable.addLayer. update steers at most 15 degrees per call, rebuilds velocity in 10-bit
 * fixed point and moves, while also filling a Vector of trail Sprites that paint draws. The
 * Vector, lookup tables, typeId and counter are static, so every instance shares them; cinitclone
 * builds them and clears nulls them.
 */
package game;

import app.main.Clock;
import game.Platform;
import app.main.StringTable;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Actor extends Layer
{

    /**
     * Rebuilds all shared static state: an empty trail Vector, counter zero, and the three tables
     * that update reads when it picks an animation sector. update indexes animSequence (25
     * entries) and frameIndexTable (16 entries) with a sector that its own check keeps below 16.
     */
    public static void cinitclone()
    {
        actors = new Vector();
        counter = 0;
        animSequence = (new byte[] {

            0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 
            2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 
            0, 1, 2, 1, 0
        });
        frameIndexTable = (new int[] {
            0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 
            3, 4, 5, 5, 5, 1
        });
        // These are ascending bounds compared against the angleOf result; each consecutive pair
        // bounds one sector. For example, an angle of 40 lies between 37 and 52, so it falls in
        // sector 2.
        rangeTable = (new int[] {
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 
            217, 232, 255, 285, 307, 322, 345, 370
        });
    }

    /**
     * Mode 1 constructor. It sets speed and velocity itself, after turnTo has already derived
     * velocity from the field's initial speed of 256.
     */
    private Actor(int i, int j, NamedRange obj)
    {
        mode = 1;
        x = i;
        y = j;
        target = obj;
        // Mode 1 actors home onto a NamedRange target rather than a ArchiveWriter. The starting heading
        // is chosen from which side of the target they begin on.
        if(i > StringTable.getX(obj))
            turnTo(this, 240);
        else
            turnTo(this, 300);
        speed = 256;
        // Velocity is speed times the trig value, shifted right by 10. This divides by 1024,
        // rounding toward negative infinity for negative products.
        velocityX = (getSpeed(this) * Buffers.cos(getHeading(this))) >> 10;
        velocityY = (getSpeed(this) * Clock.sin(getHeading(this))) >> 10;
    }

    /**
     * Mode 0 constructor. The kind, sizeG, sizeH and special values are stored here only so update
     * can hand them to Clock.applyHit on arrival.
     */
    private Actor(int i, int j, boolean flag, int k, int l, int i1, 
            ArchiveWriter obj)
    {
        mode = 0;
        x = i;
        y = j;
        special = flag;
        kind = k;
        sizeG = l;
        sizeH = i1;
        owner = obj;
        if(flag)
        {
            // variant is an instance field that starts at 1, so a new special actor turns to
            // heading 90 and then stores variant 2. Non-special actors face 240 or 300, depending
            // on which side of the owner's X they start on.
            turnTo(this, getVariant(this) * 90);
            variant = getVariant(this) + 1;
            if(getVariant(this) > 3)
                variant = 1;
        } else
        if(i > Platform.getX(obj))
            turnTo(this, 240);
        else
            turnTo(this, 300);
    }

    /**
     * This stores the heading and recomputes both velocity components from the current speed. The
     * static turnTo wrapper calls it only when Buffers.guardValue() is positive.
     */
    private void turnTo(int i)
    {
        heading = i;
        velocityX = (getSpeed(this) * Buffers.cos(i)) >> 10;
        velocityY = (getSpeed(this) * Clock.sin(i)) >> 10;
    }

    public static void spawn(int i, int j, NamedRange obj)
    {
        StringTable.addLayer(Platform.current(), new Actor(i, j, obj));
    }

    /**
     * typeId is static, so the word0 from the latest spawnOwned call sets the trail sprite style
     * in update and the image region in paint for every non-special actor, including ones spawned
     * earlier.
     */
    public static void spawnOwned(int i, int j, boolean flag, short word0, int k, int l, 
            int i1, ArchiveWriter obj)
    {
        typeId = word0;
        StringTable.addLayer(Platform.current(), new Actor(i, j, flag, k, l, i1, obj));
    }

    private int x;

    private int y;

    private int heading;

    /**
     * This is fixed-point speed. In the owner branch of update it grows by 1024 per call while
     * below 8192. Starting from 256, seven steps give 7424, and the eighth gives 8448, after which
     * it stops growing.
     */
    private short speed = (short) 256;
    private int velocityX;
    private int velocityY;
    private ArchiveWriter owner;
    /**
     * This counts update calls for this actor. Once it exceeds 60, a mode 0 or mode 1 actor
     * finishes even if it has not reached its destination.
     */
    private int frame;
    private int sizeH;
    private int sizeG;
    private boolean special;
    private int mode;
    private int variant = 1;
    /**
     * This holds the animSequence entry for the current sector. paint uses it as the source row
     * offset, phase * 23, for the largest typeId band.
     */
    private int phase = 0;

    /**
     * Each static accessor below casts the Object to Actor and returns the field only when another
     * class's guardValue passes its comparison; otherwise it returns 0, false or null.
     */
    public static int getHeading(Object obj)
    {
        if(Platform.guardValue() >= 0)
            return ((Actor)obj).heading;
        else
            return 0;
    }

    public static byte[] getAnimSequence()
    {
        if(Clock.guardValue() >= 0)
            return animSequence;
        else
            return null;
    }

    public static int getTypeId()
    {
        if(Platform.guardValue() >= 0)
            return typeId;
        else
            return 0;
    }

    public static int getSizeH(Object obj)
    {
        if(Platform.guardValue() >= 0)
            return ((Actor)obj).sizeH;
        else
            return 0;
    }

    public static int getPhase(Object obj)
    {
        if(Fields.guardValue() < 0)
            return ((Actor)obj).phase;
        else
            return 0;
    }

    public static int[] getRangeTable()
    {
        if(Buffers.guardValue() >= 0)
            return rangeTable;
        else
            return null;
    }

    public static Vector getActors()
    {
        if(Clock.guardValue() >= 0)
            return actors;
        else
            return null;
    }

    public static int getVelocityX(Object obj)
    {
        if(Platform.guardValue() >= 0)
            return ((Actor)obj).velocityX;
        else
            return 0;
    }

    public static NamedRange getTarget(Object obj)
    {
        if(Buffers.guardValue() >= 0)
            return ((Actor)obj).target;
        else
            return null;
    }

    public static int[] getFrameIndexTable()
    {
        if(StringTable.guardValue() > 0)
            return frameIndexTable;
        else
            return null;
    }

    public static int getCounter()
    {
        if(Platform.guardValue() >= 0)
            return counter;
        else
            return 0;
    }

    public static ArchiveWriter getOwner(Object obj)
    {
        if(Platform.guardValue() > 0)
            return ((Actor)obj).owner;
        else
            return null;
    }

    /**
     * This forwards every argument unchanged to ScaledGraphics.drawRegion, and only when
     * Platform.guardValue() is positive.
     */
    public static void drawRegion(Object obj, Object obj1, int i, int j, int k, int l, 
            int i1, int j1, int k1, int l1)
    {
        if(Platform.guardValue() > 0)
            ((ScaledGraphics)obj).drawRegion((Image)obj1, i, j, k, l, i1, j1, k1, l1);
    }

    public static int getSizeG(Object obj)
    {
        if(Platform.guardValue() >= 0)
            return ((Actor)obj).sizeG;
        else
            return 0;
    }

    public static boolean isSpecial(Object obj)
    {
        if(Clock.guardValue() >= 0)
            return ((Actor)obj).special;
        else
            return false;
    }

    public static int getX(Object obj)
    {
        if(Platform.guardValue() >= 0)
            return ((Actor)obj).x;
        else
            return 0;
    }

    /**
     * This holds the sector found by the angle search in update. That sector is the index into
     * both animSequence and frameIndexTable.
     */
    private int animIndex;

    public static int getAnimIndex(Object obj)
    {
        if(Buffers.guardValue() >= 0)
            return ((Actor)obj).animIndex;
        else
            return 0;
    }

    public static int getY(Object obj)
    {
        if(Platform.guardValue() > 0)
            return ((Actor)obj).y;
        else
            return 0;
    }

    public static int getVariant(Object obj)
    {
        if(Platform.guardValue() >= 0)
            return ((Actor)obj).variant;
        else
            return 0;
    }

    public static int getFrame(Object obj)
    {
        if(StringTable.guardValue() > 0)
            return ((Actor)obj).frame;
        else
            return 0;
    }

    public static int getMode(Object obj)
    {
        if(Fields.guardValue() <= 0)
            return ((Actor)obj).mode;
        else
            return 0;
    }

    public static short getSpeed(Object obj)
    {
        if(StringTable.guardValue() > 0)
            return ((Actor)obj).speed;
        else
            return 0;
    }

    public static void turnTo(Object obj, int i)
    {
        if(Buffers.guardValue() > 0)
            ((Actor)obj).turnTo(i);
    }

    public static int getKind(Object obj)
    {
        if(Buffers.guardValue() > 0)
            return ((Actor)obj).kind;
        else
            return 0;
    }

    public static int getVelocityY(Object obj)
    {
        if(Clock.guardValue() > 0)
            return ((Actor)obj).velocityY;
        else
            return 0;
    }

    private int kind;
    private NamedRange target;
    private static Vector actors;
    private static int counter;
    private static byte animSequence[];
    private static int frameIndexTable[];
    private static int rangeTable[];
    private static int typeId;

    /**
     * This runs once per frame. It adds a trail sprite, moves toward the owner if there is one,
     * then handles arrival for the mode, steers, moves again and advances the trail sprites.
     */
    @Override
    public final void update()
    {
        // The typeId band picks the Sprite style: above 100 gives 2, 51 to 100 gives 5, 31 to 50
        // gives 4, and 1 to 30 gives 3. A typeId of zero or below adds no sprite. A band's sprite
        // is added at the position held before this call's movement.
        if(getTypeId() > 100)
        {
            Sprite sprite = new Sprite(getX(this), getY(this), 2);
            Platform.addTo(getActors(), sprite);
        } else
        if(getTypeId() > 50 && getTypeId() <= 100)
        {
            Sprite sprite1 = new Sprite(getX(this), getY(this), 5);
            Platform.addTo(getActors(), sprite1);
        } else
        if(getTypeId() > 30 && getTypeId() <= 50)
        {
            Sprite sprite2 = new Sprite(getX(this), getY(this), 4);
            Platform.addTo(getActors(), sprite2);
        } else
        if(getTypeId() > 0 && getTypeId() <= 30)
        {
            Sprite sprite3 = new Sprite(getX(this), getY(this), 3);
            Platform.addTo(getActors(), sprite3);
        }
        if(getOwner(this) != null)
        {
            int i3 = Platform.getX(getOwner(this)) - getX(this);
            // The aim point is the owner's X and its Y raised by half its height.
            int i4 = Platform.getY(getOwner(this)) - (Platform.getHeight(getOwner(this)) >> 1) - getY(this);
            frame = getFrame(this) + 1;
            // This extra approach runs only while the actor is at least 16 away on either axis and
            // has not passed 60 frames.
            if((Clock.abs(i3) >= 16 || Clock.abs(i4) >= 16) && getFrame(this) <= 60)
            {
                int i5 = StringTable.angleOf(i3, i4);
                // steer towards the owner, turning at most 15 degrees per step
                if(StringTable.abs(i5 - getHeading(this)) < 90 || (i3 * i3) + (i4 * i4) > 4096)
                    if(StringTable.abs(i5 - getHeading(this)) < 15)
                    {
                        heading = i5;
                    } else
                    if(i5 - getHeading(this) >= 0 && i5 - getHeading(this) < 180 || i5 - getHeading(this) < -180)
                    {
                        heading = Platform.normalizeAngle(getHeading(this) + 15);
                    } else
                    {
                        heading = Platform.normalizeAngle(getHeading(this) - 15);
                    }
                if(getSpeed(this) < 8192)
                    speed = (short)(short)(getSpeed(this) + 1024);
                velocityX = (getSpeed(this) * Buffers.cos(getHeading(this))) >> 10;
                velocityY = (getSpeed(this) * Clock.sin(getHeading(this))) >> 10;
                // The remaining offset is added to the velocity before the shift. So i3 = 2048
                // with velocityX = 1024 gives a step of 3.
                int stepX = (i3 + getVelocityX(this)) >> 10;
                x = getX(this) + stepX;
                int stepY = (i4 + getVelocityY(this)) >> 10;
                y = getY(this) + stepY;
                // stepY is negated before angleOf, so the sector search uses the opposite vertical
                // sign from the movement itself.
                int j3 = StringTable.angleOf(stepX, -stepY);
                // find the angle sector the step direction falls in
                int sector = 0;
                int j4 = 0;
                do
                {
                    // The loop stops at length - 1 so that j4 + 1 stays in bounds. Both bounds are
                    // inclusive, so an angle on a shared bound takes the lower sector. A match at
                    // index 16 (345 to 370), or no match at all, leaves sector 0.
                    if(j4 >= getRangeTable().length - 1)
                        break;
                    if(j3 >= getRangeTable()[j4] && j3 <= getRangeTable()[j4 + 1])
                    {
                        if(j4 < 16)
                            sector = j4;
                        break;
                    }
                    j4++;
                } while(true);
                animIndex = sector;
                // counter is static, so the actor that ran this step last sets the value that
                // every non-special actor passes to drawRegion.
                phase = getAnimSequence()[getAnimIndex(this)];
                counter = getFrameIndexTable()[getAnimIndex(this)];
            }
        }
        int i1 = 0;
        int j1 = 0;
        // For mode 0, the destination is 10 above the owner's Y.
        if(getMode(this) == 0)
        {
            i1 = Platform.getX(getOwner(this)) - getX(this);
            j1 = Platform.getY(getOwner(this)) - 10 - getY(this);
            frame = getFrame(this) + 1;
            // While the owner's state is 5 or 14, the actor closes half the remaining gap on each
            // call. For example, a gap of 100 becomes 50 and then 25, with integer division
            // truncating toward zero.
            if(StringTable.getState(getOwner(this)) == 5 || StringTable.getState(getOwner(this)) == 14)
            {
                x = getX(this) + (Platform.getX(getOwner(this)) - getX(this)) / 2;
                y = getY(this) + (Platform.getY(getOwner(this)) - getY(this)) / 2;
            }
            // Arrival means being within 16 on both axes, and a frame count past 60 ends the
            // flight as well. Returning right after removal skips steering and the trail update
            // for this call.
            if(Clock.abs(i1) < 16 && Clock.abs(j1) < 16 || getFrame(this) > 60)
            {
                Clock.applyHit(getOwner(this), getSizeG(this), getSizeH(this), isSpecial(this), getKind(this));
                Platform.removeLayer(Platform.current(), this);
                return;
            }
        } else
        if(getMode(this) == 1)
        {
            // Mode 1 aims at a point 10 above the target's Y.
            i1 = StringTable.getX(getTarget(this)) - getX(this);
            j1 = Buffers.getY(getTarget(this)) - 10 - getY(this);
            frame = getFrame(this) + 1;
            if(Clock.abs(i1) < 16 && Clock.abs(j1) < 16 || getFrame(this) > 60)
            {
                getTarget(this).enabled = true;
                Platform.removeLayer(Platform.current(), this);
                return;
            }
        }
        // This is the same 15-degree steering rule as above, but toward the mode target. Velocity
        // is then recomputed from the new heading.
        int k1 = StringTable.angleOf(i1, j1);
        if(StringTable.abs(k1 - getHeading(this)) < 90 || (i1 * i1) + (j1 * j1) > 4096)
            if(StringTable.abs(k1 - getHeading(this)) < 15)
            {
                heading = k1;
            } else
            if(k1 - getHeading(this) >= 0 && k1 - getHeading(this) < 180 || k1 - getHeading(this) < -180)
            {
                heading = Platform.normalizeAngle(getHeading(this) + 15);
            } else
            {
                heading = Platform.normalizeAngle(getHeading(this) - 15);
            }
        // The heading is re-applied here so that velocity is recomputed from the heading just
        // chosen and the current speed.
        turnTo(this, getHeading(this));
        // This uses the same fixed-point step as the owner branch: offset plus velocity, shifted
        // right by 10.
        x = ((i1 + getVelocityX(this)) >> 10) + getX(this);
        y = ((getVelocityY(this) + j1) >> 10) + getY(this);
        // Each trail sprite is advanced once per update and removed from the shared Vector once
        // its stage exceeds 3.
        for(int l1 = 0; l1 < Clock.size(getActors()); l1++)
        {
            Sprite sprite4 = (Sprite)Clock.elementAt(getActors(), l1);
            Platform.update(sprite4);
            int j2 = Clock.getStage(sprite4);
            if(j2 > 3)
                Platform.removeAt(getActors(), l1);
        }

    }

    /**
     * Special actors cycle animation frames by the global tick, showing each frame for 4 ticks.
     * Non-special actors draw an image region and then their trail sprites.
     */
    @Override
    public final void paint(ScaledGraphics scaledGraphics)
    {
        if(isSpecial(this))
        {
            int k = StringTable.getTick();
            if(getKind(this) == 114)
            {
                // Kind 114 uses a period of 7: the first frame shows for remainders 0 to 3 and the
                // second for 4 to 6.
                if(k % 7 < 4)
                    StringTable.drawFrame(scaledGraphics, 1299, getX(this), getY(this), 0, 3);
                else
                    StringTable.drawFrame(scaledGraphics, 1307, getX(this), getY(this), 0, 3);
            } else
            if(getKind(this) == 115)
            {
                // With a period of 20, remainders 16 to 19 draw nothing, leaving a blank gap. For
                // example, tick 25 gives 5, so frame 1380 is drawn.
                int l = StringTable.getTick() % 20;
                if(l < 4)
                    StringTable.drawFrame(scaledGraphics, 1379, getX(this), getY(this), 0, 3);
                else
                if(l < 8)
                    StringTable.drawFrame(scaledGraphics, 1380, getX(this), getY(this), 0, 3);
                else
                if(l < 12)
                    StringTable.drawFrame(scaledGraphics, 1379, getX(this), getY(this), 0, 3);
                else
                if(l < 16)
                    StringTable.drawFrame(scaledGraphics, 1382, getX(this), getY(this), 0, 3);
            } else
            if(getKind(this) == 116)
            {
                // Here the period is 17, so only remainder 16 draws nothing.
                int i1 = StringTable.getTick() % 17;
                if(i1 < 4)
                    StringTable.drawFrame(scaledGraphics, 1399, getX(this), getY(this), 0, 3);
                else
                if(i1 < 8)
                    StringTable.drawFrame(scaledGraphics, 1400, getX(this), getY(this), 0, 3);
                else
                if(i1 < 12)
                    StringTable.drawFrame(scaledGraphics, 1401, getX(this), getY(this), 0, 3);
                else
                if(i1 < 16)
                    StringTable.drawFrame(scaledGraphics, 1402, getX(this), getY(this), 0, 3);
            } else
            if(getKind(this) == 139)
            {
                // Kinds 139, 144 and 163 all use the same four-frame cycle, blank for remainders
                // 16 to 19.
                int j1 = StringTable.getTick() % 20;
                if(j1 < 4)
                    StringTable.drawFrame(scaledGraphics, 1459, getX(this), getY(this), 0, 3);
                else
                if(j1 < 8)
                    StringTable.drawFrame(scaledGraphics, 1380, getX(this), getY(this), 0, 3);
                else
                if(j1 < 12)
                    StringTable.drawFrame(scaledGraphics, 1461, getX(this), getY(this), 0, 3);
                else
                if(j1 < 16)
                    StringTable.drawFrame(scaledGraphics, 1382, getX(this), getY(this), 0, 3);
            } else
            if(getKind(this) == 144 || getKind(this) == 163)
            {
                int k1 = StringTable.getTick() % 20;
                if(k1 < 4)
                    StringTable.drawFrame(scaledGraphics, 1459, getX(this), getY(this), 0, 3);
                else
                if(k1 < 8)
                    StringTable.drawFrame(scaledGraphics, 1380, getX(this), getY(this), 0, 3);
                else
                if(k1 < 12)
                    StringTable.drawFrame(scaledGraphics, 1461, getX(this), getY(this), 0, 3);
                else
                if(k1 < 16)
                    StringTable.drawFrame(scaledGraphics, 1382, getX(this), getY(this), 0, 3);
            }
        } else
        {
            // Only the band above 100 offsets the source row by phase; the other bands draw from
            // the origin with a 14 or 8 pixel square. getCounter supplies the same value for every
            // actor.
            if(getTypeId() > 100)
                drawRegion(scaledGraphics, Buffers.getImage(), 0, getPhase(this) * 23, 31, 23, getCounter(), getX(this), getY(this), 0);
            else
            if(getTypeId() > 50 && getTypeId() <= 100)
                drawRegion(scaledGraphics, Buffers.getImage(), 0, 0, 14, 14, getCounter(), getX(this), getY(this), 0);
            else
            if(getTypeId() > 30 && getTypeId() <= 50)
                drawRegion(scaledGraphics, Buffers.getImage(), 0, 0, 8, 8, getCounter(), getX(this), getY(this), 0);
            else
            if(getTypeId() > 0 && getTypeId() <= 30)
                drawRegion(scaledGraphics, Buffers.getImage(), 0, 0, 8, 8, getCounter(), getX(this), getY(this), 0);
            // Trail sprites are painted only for non-special actors, and null entries are skipped.
            for(int i = 0; i < Clock.size(getActors()); i++)
            {
                Sprite sprite = (Sprite)Clock.elementAt(getActors(), i);
                if(sprite != null)
                    Fields.paint(sprite, scaledGraphics);
            }

        }
    }

    /**
     * This nulls the shared Vector and tables and zeroes typeId and counter. cinitclone rebuilds
     * them.
     */
    public static void clears()
    {
        actors = null;
        animSequence = null;
        frameIndexTable = null;
        rangeTable = null;
        typeId = 0;
        counter = 0;
    }

    /**
     * The class registers itself through Static.regClass before cinitclone builds the shared
     * state.
     */
    static 
    {
        Static.regClass(56);
        cinitclone();
    }

}
