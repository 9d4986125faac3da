/*
 * Runs a small animated effect in one of two modes, chosen by the constructor. In state 2, five
 * particles drift upward around a point and sway side to side. In state 1, a single particle first
 * rises and then homes in on the passed object. update advances the motion once per call and, when
 * the effect is done, passes this object to ListUtil.add with Fields.list(). draw renders the
 * current positions, choosing between two sprite frames at random on each call.
 */
package game;

import app.main.Clock2;
import app.main.StringTable;

public final class Sprite5
{

    private ArchiveWriter world;
    private int x;
    private int y;
    private int homeX;
    private int homeY;
    private int timer;
    private int phase;
    private int state;
    private int xs[];
    private int ys[];
    private int dirs[];

    static
    {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    /**
     * Each particle starts at a random x within 20 of x and 10 above y. Even indices move right
     * (+1) and odd indices move left (-1).
     */
    public Sprite5(int x, int y)
    {
        phase = 1;
        state = 2;
        this.x = x;
        this.y = y;
        xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        timer = 300;
        for(int i = 0; i < xs.length; i++)
        {
            xs[i] = Buffers.randomInRange(x - 20, x + 20);
            ys[i] = y - 10;
            dirs[i] = i % 2 != 0 ? -1 : 1;
        }

    }

    /**
     * The particle is drawn at homeX and homeY. The y field becomes the height it rises to, lifted
     * by StringTable.scale(40) plus 20 above the start.
     */
    public Sprite5(int x, int y, ArchiveWriter ArchiveWriter)
    {
        homeX = x;
        homeY = y;
        this.x = x;
        this.y = y - (StringTable.scale(40) + 20);
        phase = 1;
        state = 1;
        world = ArchiveWriter;
    }

    public final void update()
    {
        if(state == 1)
        {
            // With no target object, the effect finishes on its first update.
            if(world == null)
                ListUtil.add(Fields.list(), this);
            else
            if(phase == 1)
            {
                // Rises 2 per tick and drifts x by 1 - random()%3, which is +1, 0 or -1 for a
                // non-negative random value.
                if(homeY > y)
                {
                    homeY -= 2;
                    homeX += 1 - Clock2.random() % 3;
                } else
                {
                    phase = 2;
                }
                // The timer is held at 100 while rising, so the chase has 100 ticks before it
                // snaps.
                timer = 100;
            } else
            {
                timer--;
                // When the gap is at least 50 on both axes, the particle closes a tenth of it per
                // tick; otherwise it closes a quarter. For example, gaps of 100 and 60 move it by
                // 10 and 6.
                if(StringTable.abs(world.getX() - homeX) >= 50 && StringTable.abs(world.getY() - homeY) >= 50)
                {
                    homeX += (world.getX() - homeX) / 10;
                    homeY += (world.getY() - homeY) / 10;
                } else
                {
                    homeX += (world.getX() - homeX) / 4;
                    homeY += (world.getY() - homeY) / 4;
                }
                // Once the timer goes negative, the particle snaps to the target's mid-height. It
                // finishes when the timer reaches -6.
                if(timer < 0)
                {
                    homeX = world.getX();
                    homeY = world.getY() - world.getHeight() / 2;
                    if(timer < -5)
                        ListUtil.add(Fields.list(), this);
                } else
                if(StringTable.abs(world.getX() - homeX) < 10 && StringTable.abs(world.getY() - homeY) < 10)
                    ListUtil.add(Fields.list(), this);
            }
        } else
        if(state == 2)
        {
            // Each particle rises by random()%5, steps one unit sideways, and reverses at the edge
            // 20 away from x. Any particle passing y 0 ends the effect.
            for(int i = 0; i < xs.length; i++)
            {
                ys[i] -= Clock2.random() % 5;
                if(dirs[i] == -1)
                    xs[i]--;
                else
                    xs[i]++;
                if(xs[i] <= x - 20 || xs[i] >= x + 20)
                    dirs[i] = -dirs[i];
                if(ys[i] < 0)
                    ListUtil.add(Fields.list(), this);
            }

        }
    }

    public final void draw(ScaledGraphics g)
    {
        if(state == 1)
        {
            // This is a flicker: random()%5 above 2 picks frame 1433, otherwise frame 1434.
            if(Clock2.random() % 5 > 2)
                Clock2.drawSprite(g, 1433, homeX, homeY, 0, 3);
            else
                Clock2.drawSprite(g, 1434, homeX, homeY, 0, 3);
        } else
        {
            for(int i = 0; i < xs.length; i++)
                if(Clock2.random() % 5 > 2)
                    Clock2.drawSprite(g, 1433, xs[i], ys[i], 0, 3);
                else
                    Clock2.drawSprite(g, 1434, xs[i], ys[i], 0, 3);

        }
    }

    public static void clears()
    {
    }
}
