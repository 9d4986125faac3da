/*
 * Animates a small sprite effect in one of two modes, fixed by the constructor. In mode 2, five
 * particles start near an origin point, climb at random speeds and sway left and right within 20
 * pixels of that origin. In mode 1, a single point first rises from its start and then homes in on
 * a BattleUnit. Either mode ends by calling GameUtil.setState with States.chaseState(). update
 * advances one frame and must run before draw, which shows the positions it produced, picking one
 * of two sprites at random each frame.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Swarm {
    /**
     * In mode 1 targetX and targetY hold the moving point's current position, not the unit's; they
     * start at the spawn point.
     */
    private int targetX;
    private BattleUnit target;
    /**
     * xs, ys and dirs are parallel five-slot arrays used only in mode 2; the mode 1 constructor
     * leaves them null.
     */
    private int[] xs;
    private int targetY;
    private int[] ys;
    private int originX;
    private int[] dirs;
    private int originY;
    /**
     * Used only in mode 1, where 1 means rising toward originY and 2 means homing on the target.
     */
    private int state;
    /**
     * In mode 1 it counts homing frames down from 100; once it goes below zero, update forces the
     * end sequence.
     */
    private int timer;
    private int mode;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {}

    public Swarm(int originX, int originY) {
        this.state = 1;
        this.mode = 2;

        this.originX = originX;
        this.originY = originY;

        this.xs = new int[5];
        this.ys = new int[5];
        this.dirs = new int[5];

        this.timer = 300;

        for (int i = 0; i < xsOf(this).length; i++) {
            // Spreads each particle sideways around the origin and places every one 10 pixels
            // above it.
            xsOf(this)[i] = RandomSource.randomBetween(originX - 20, originX + 20);
            ysOf(this)[i] = originY - 10;
            // Even slots start moving right and odd slots left, so neighbouring particles drift
            // apart.
            dirsOf(this)[i] = ((i % 2) == 0) ? 1 : -1;
        }
    }

    public Swarm(int startX, int startY, BattleUnit target) {
        this.targetX = startX;
        this.targetY = startY;

        this.originX = startX;
        // Here originY is the height where rising stops, for example startY 200 with nextInt(40)
        // giving 10 yields originY 170.
        this.originY = startY - (StringConstants2.nextInt(40) + 20);

        this.state = 1;
        this.mode = 1;

        this.target = target;
    }

    // Guarded static accessors: each falls back to a default value when its guard check fails.
    public static int stateOf(Object o) {
        int state;
        if (RandomSource.guardValue() >= 0) {
            state = ((Swarm) o).state;
        } else {
            state = 0;
        }
        return state;
    }

    public static int targetYOf(Object o) {
        int targetY;
        if (RandomSource.guardValue() > 0) {
            targetY = ((Swarm) o).targetY;
        } else {
            targetY = 0;
        }
        return targetY;
    }

    public static int originYOf(Object o) {
        int originY;
        if (RandomSource.guardValue() >= 0) {
            originY = ((Swarm) o).originY;
        } else {
            originY = 0;
        }
        return originY;
    }

    public static BattleUnit targetOf(Object o) {
        BattleUnit target;
        if (RandomSource.guardValue() > 0) {
            target = ((Swarm) o).target;
        } else {
            target = null;
        }
        return target;
    }

    public static int[] ysOf(Object o) {
        int[] ys;
        if (Texts.guardValue() >= 0) {
            ys = ((Swarm) o).ys;
        } else {
            ys = null;
        }
        return ys;
    }

    public static int timerOf(Object o) {
        int timer;
        if (States.guardValue() <= 0) {
            timer = ((Swarm) o).timer;
        } else {
            timer = 0;
        }
        return timer;
    }

    public static int[] dirsOf(Object o) {
        int[] dirs;
        if (Texts.guardValue() >= 0) {
            dirs = ((Swarm) o).dirs;
        } else {
            dirs = null;
        }
        return dirs;
    }

    public static int[] xsOf(Object o) {
        int[] xs;
        if (GameUtil.guardValue() >= 0) {
            xs = ((Swarm) o).xs;
        } else {
            xs = null;
        }
        return xs;
    }

    public static int originXOf(Object o) {
        int originX;
        if (Texts.guardValue() >= 0) {
            originX = ((Swarm) o).originX;
        } else {
            originX = 0;
        }
        return originX;
    }

    public static int modeOf(Object o) {
        int mode;
        if (StringConstants.guardValue() >= 0) {
            mode = ((Swarm) o).mode;
        } else {
            mode = 0;
        }
        return mode;
    }

    public static int targetXOf(Object o) {
        int targetX;
        if (StringConstants.guardValue() >= 0) {
            targetX = ((Swarm) o).targetX;
        } else {
            targetX = 0;
        }
        return targetX;
    }

    public final void update() {
        if (modeOf(this) == 1) {
            if (targetOf(this) == null) {
                GameUtil.setState(States.chaseState(), this);
            } else {
                if (stateOf(this) == 1) {
                    // Rising moves 2 pixels up per frame, and x shifts by 1 minus nextInt()%3,
                    // which is +1, 0 or -1 for a remainder of 0, 1 or 2. From y 200 toward originY
                    // 170 that takes 15 frames, and state 2 is set on the next frame.
                    if (targetYOf(this) > originYOf(this)) {
                        targetY = targetYOf(this) - 2;
                        targetX = targetXOf(this) + (1 - (StringConstants.nextInt() % 3));
                    } else {
                        state = 2;
                    }

                    // This is reset on every rising frame, so homing always begins with 100
                    // frames.
                    timer = 100;
                } else {
                    timer = timerOf(this) - 1;

                    // Being within 50 pixels on either axis is enough for the faster step. For
                    // example, a unit 100 pixels away in x and 30 in y gets a quarter step, moving
                    // 25 pixels in x. Otherwise the point closes a tenth of the gap per frame.
                    if (StringConstants2.abs(GameUtil.xOf(targetOf(this)) - targetXOf(this)) < 50
                            || StringConstants2.abs(Texts.yOf(targetOf(this)) - targetYOf(this)) < 50) {
                        targetX = targetXOf(this) + (GameUtil.xOf(targetOf(this)) - targetXOf(this)) / 4;
                        targetY = targetYOf(this) + (Texts.yOf(targetOf(this)) - targetYOf(this)) / 4;
                    } else {
                        targetX = targetXOf(this) + (GameUtil.xOf(targetOf(this)) - targetXOf(this)) / 10;
                        targetY = targetYOf(this) + (Texts.yOf(targetOf(this)) - targetYOf(this)) / 10;
                    }

                    // When the countdown runs out, the point snaps to the unit's x and to half its
                    // height above the unit's y. The snap repeats from timer -1 until timer
                    // reaches -6, when setState is called.
                    if (timerOf(this) < 0) {
                        targetX = GameUtil.xOf(targetOf(this));
                        targetY = Texts.yOf(targetOf(this)) - (Texts.heightOf(targetOf(this)) / 2);

                        if (timerOf(this) < -5) {
                            GameUtil.setState(States.chaseState(), this);
                        }
                    } else if (StringConstants2.abs(GameUtil.xOf(targetOf(this)) - targetXOf(this)) < 10
                            && StringConstants2.abs(Texts.yOf(targetOf(this)) - targetYOf(this)) < 10) {
                        GameUtil.setState(States.chaseState(), this);
                    }
                }
            }
        } else if (modeOf(this) == 2) {
            // Each particle climbs by nextInt()%5 pixels per frame and steps one pixel sideways in
            // its current direction.
            for (int i = 0; i < xsOf(this).length; i++) {
                ysOf(this)[i] -= (StringConstants.nextInt() % 5);

                if (dirsOf(this)[i] == -1) {
                    xsOf(this)[i]--;
                } else {
                    xsOf(this)[i]++;
                }

                // Reversing at either bound keeps each particle bouncing inside the 40-pixel band
                // around originX.
                if (xsOf(this)[i] <= originXOf(this) - 20 || xsOf(this)[i] >= originXOf(this) + 20) {
                    dirsOf(this)[i] = -dirsOf(this)[i];
                }

                // The loop does not stop here, so if several particles pass the top in one frame,
                // setState is called once for each of them.
                if (ysOf(this)[i] < 0) {
                    GameUtil.setState(States.chaseState(), this);
                }
            }
        }
    }

    public final void draw(ScaledGraphics g) {
        if (modeOf(this) == 1) {
            // A remainder of 3 or 4 picks sprite 1433 and 0 to 2 pick 1434, so the two alternate
            // at random to make a flicker.
            if ((StringConstants.nextInt() % 5) > 2) {
                StringConstants.drawSprite(g, 1433, targetXOf(this), targetYOf(this), 0, 3);
            } else {
                StringConstants.drawSprite(g, 1434, targetXOf(this), targetYOf(this), 0, 3);
            }
        } else {
            for (int i = 0; i < xsOf(this).length; i++) {
                if ((StringConstants.nextInt() % 5) > 2) {
                    StringConstants.drawSprite(g, 1433, xsOf(this)[i], ysOf(this)[i], 0, 3);
                } else {
                    StringConstants.drawSprite(g, 1434, xsOf(this)[i], ysOf(this)[i], 0, 3);
                }
            }
        }
    }

    public static void clears() {}
}
