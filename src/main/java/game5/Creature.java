/*
 * Runs a short-lived sprite effect in one of two modes, chosen by the constructor. In group mode,
 * five points climb by random amounts and bounce sideways within 20 of the origin. In follow mode,
 * one point rises from the spawn position to a height above it and then homes in on its owner.
 * update advances the chosen mode and queues the creature on Fields.deadList() when it is done;
 * draw renders each point with one of two frames.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Creature
{
    private int targetX, targetY;
    private int[] xs, ys;
    private int[] dirs;
    private int state = 1;
    private int type = 2; // 1: single sprite moving towards its owner, 2: group of drifting sprites
    private Unit owner;
    private int timer;
    private int originX, originY;
    
    /**
     * Group-mode constructor: the five points share a start height 10 above y, and even indexes
     * begin moving right while odd ones begin moving left.
     */
    public Creature(int x, int y)
    {
        originX = x;
        originY = y;
        xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        timer = 300;
        for (int i = 0; i < this.xs.length; ++i)
        {
            this.xs[i] = Buffers.randomBetween(x - 20, x + 20);
            this.ys[i] = y - 10;
            this.dirs[i] = i % 2 == 0 ? 1 : -1;
        }
    }
    
    public Creature(int x, int y, Unit owner)
    {
        targetX = x;
        targetY = y;
        originX = x;
        // originY is the height to climb to: the point moves up 2 per update until targetY is no
        // longer below it.
        originY = y - StringConstants.scaled(40) - 20;
        state = 1;
        type = 1;
        this.owner = owner;
    }
    
    public final void update()
    {
        if (this.type == 1)
        {
            if (owner == null)
                ListUtil.add(Fields.deadList(), this);
            else if (this.state == 1)
            {
                // rise until the start height is reached, then switch to following the owner
                if (this.targetY > originY)
                {
                    targetY -= 2;
                    targetX += 1 - Game.random() % 3;
                } else
                    state = 2;
                // Set on every rising update, so the follow phase always starts with a timer of
                // 100.
                timer = 100;
            } else
            {
                --timer;
                // With ||, being within 50 on either axis gives the faster quarter step. For
                // example, a gap of 80 closes by 20 per update instead of 8.
                if (StringConstants.abs(ListUtil.unitX(owner) - targetX) < 50 || StringConstants.abs(AppConstants.unitY(owner) - targetY) < 50)
                {
                    targetX += (ListUtil.unitX(owner) - targetX) / 4;
                    targetY += (AppConstants.unitY(owner) - targetY) / 4;
                } else
                {
                    targetX += (ListUtil.unitX(owner) - targetX) / 10;
                    targetY += (AppConstants.unitY(owner) - targetY) / 10;
                }
                // Once the timer runs out, the point snaps to the owner, offset up by half its
                // height, and is queued for removal after a few more updates.
                if (this.timer < 0)
                {
                    targetX = ListUtil.unitX(owner);
                    targetY = AppConstants.unitY(owner) - AppConstants.unitHeight(owner) / 2;
                    if (timer < -5)
                        ListUtil.add(Fields.deadList(), this);
                } else if (StringConstants.abs(ListUtil.unitX(owner) - targetX) < 10 &&
                        StringConstants.abs(AppConstants.unitY(owner) - targetY) < 10)
                {
                    ListUtil.add(Fields.deadList(), this);
                }
            }
        } else if (type == 2)
        {
            for (int k = 0; k < xs.length; ++k)
            {
                ys[k] -= Game.random() % 5;
                if (dirs[k] == -1)
                    xs[k]--;
                else
                    xs[k]++;
                // Reversing at both edges keeps each point within 20 of originX.
                if (xs[k] <= originX - 20 || xs[k] >= originX + 20)
                    dirs[k] = -dirs[k];
                if (ys[k] < 0)
                    ListUtil.add(Fields.deadList(), this);
            }
        }
    }
    
    public final void draw(ScaledGraphics g)
    {
        if (type == 1)
        {
            // Picking a frame at random on each draw makes the sprite flicker between the two
            // images.
            if ((Game.random() % 5) > 2)
                Game.drawFrame(g, 1433, targetX, targetY, 0, 3);
            else
                Game.drawFrame(g, 1434, targetX, targetY, 0, 3);
        }
        else
        {
            for (int l = 0; l < xs.length; ++l)
            {
                if ((Game.random() % 5) > 2)
                    Game.drawFrame(g, 1433, xs[l], ys[l], 0, 3);
                else
                    Game.drawFrame(g, 1434, xs[l], ys[l], 0, 3);
            }
        }
    }
    
}
