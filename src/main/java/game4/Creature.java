/*
 * Animates a short-lived sprite effect in one of two modes, chosen by the constructor used. Mode 1
 * rises from a point and then homes in on a target unit. Mode 2 drifts five points upward while
 * they sway sideways. Each update() call advances the motion, and when the effect is done it adds
 * itself to the shared entries list. draw() renders whichever positions the current mode uses.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class Creature {
    private int posX;
    private Unit target;
    private int[] xs;
    private int posY;
    private int[] ys;
    private int originX;
    private int[] dirs;
    private int originY;
    private int state;
    private int timer;
    private int mode;

    static {
        Static.regClass(19)
;
        cinitclone();
    }
    public static void cinitclone() {
    }

    /**
     * Mode 2 constructor: five points start 10 above originY, scattered within 20 of originX, with
     * even indexes moving right and odd indexes moving left.
     */
    public Creature(int originX, int originY) {
        this.state = 1;
        this.mode = 2;
        this.originX = originX;
        this.originY = originY;
        xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        timer = 300;
        for (int i = 0; i < xs.length; ++i) {
            xs[i] = CodecUtil.randomRange(originX - 20, originX + 20);
            ys[i] = originY - 10;
            dirs[i] = i % 2 == 0 ? 1 : -1;
        }
    }

    /**
     * Mode 1 constructor: originY becomes the rise height, a random amount plus 20 above the
     * start, and the effect follows the given unit.
     */
    public Creature(int posX, int posY, Unit unit) {
        this.posX = posX;
        this.posY = posY;
        this.originX = posX;
        this.originY = posY - (Lists.nextInt(40) + 20);
        this.state = 1;
        this.mode = 1;
        target = unit;
    }

    public final void update() {
        if (mode == 1) {
            // Without a target there is nothing to follow, so the effect hands itself to the
            // entries list straight away.
            if (target == null) {
                ResourceAccess.addEntry(ValueAccessors.getEntries(), this);
            } else if (state == 1) {
                // Rising phase: climb 2 per update with a small sideways jitter until originY is
                // reached; timer is held at 100 so the chase starts with a full count.
                if (posY > originY) {
                    posY -= 2;
                    posX += 1 - SafeAccessors.nextRandom() % 3;
                } else {
                    state = 2;
                }
                timer = 100;
            } else {
                --timer;
                // If both axes are at least 50 apart, the effect moves a tenth of the gap,
                // otherwise a quarter; for example dx 200 gives a step of 20, and dx 40 gives 10
                // with integer division.
                if (Lists.abs(ResourceAccess.getX(target) - posX) >= 50 && Lists.abs(Display2.getY(target) - posY) >= 50) {
                    posX += (ResourceAccess.getX(target) - posX) / 10;
                    posY += (Display2.getY(target) - posY) / 10;
                } else {
                    posX += (ResourceAccess.getX(target) - posX) / 4;
                    posY += (Display2.getY(target) - posY) / 4;
                }
                // When the timer runs out, the effect snaps onto the target, raised by half its
                // height, and hands itself off once the timer drops below -5.
                if (timer < 0) {
                    posX = ResourceAccess.getX(target);
                    posY = Display2.getY(target) - Display2.getHeight(target) / 2;
                    if (timer < -5) {
                        ResourceAccess.addEntry(ValueAccessors.getEntries(), this);
                    }
                } else if (Lists.abs(ResourceAccess.getX(target) - posX) < 10 && Lists.abs(Display2.getY(target) - posY) < 10) {
                    ResourceAccess.addEntry(ValueAccessors.getEntries(), this);
                }
            }
        } else if (mode == 2) {
            int i = 0;
            while (i < xs.length) {
                ys[i] -= SafeAccessors.nextRandom() % 5;
                xs[i] = dirs[i] == -1 ? --xs[i] : ++xs[i];
                // Reversing at originX plus or minus 20 keeps each point swaying inside a band 40
                // wide.
                if (xs[i] <= originX - 20 || xs[i] >= originX + 20) {
                    dirs[i] = -dirs[i];
                }
                // A point climbing above y 0 ends the effect.
                if (ys[i] < 0) {
                    ResourceAccess.addEntry(ValueAccessors.getEntries(), this);
                }
                ++i;
            }
        }
    }

    public final void draw(ScaledGraphics sg) {
        int i;
        // pick one of two sprite frames at random each draw
        if (mode == 1) {
            if (SafeAccessors.nextRandom() % 5 > 2) {
                SafeAccessors.drawSprite(sg, 1433, posX, posY, 0, 3);
            } else {
                SafeAccessors.drawSprite(sg, 1434, posX, posY, 0, 3);
            }
        } else {
            // Each point picks its frame independently.
            for (i = 0; i < xs.length; ++i) {
                if (SafeAccessors.nextRandom() % 5 > 2) {
                    SafeAccessors.drawSprite(sg, 1433, xs[i], ys[i], 0, 3);
                    continue;
                }
                SafeAccessors.drawSprite(sg, 1434, xs[i], ys[i], 0, 3);
            }
        }
    }

    
    public static void clears() {
    }
}
