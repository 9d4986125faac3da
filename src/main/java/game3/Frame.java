package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

/**
 * Only the shown update is here. scale and drift are only ever set to 1 or -1.
 */
public final class Frame extends Cell {

    private static long cooldownTime;

    private byte animFrame;

    public int centerX;

    private long startTime;

    public int level;

    public int scale = 1;

    public int state;

    private int collisionType;

    private int drift = 1;

    private int animFrame2;

    private int offsetX;

    private int attackDelay;

    /**
     * Runs only while Constants is unlocked. The flagged reset comes before the blocked check, so
     * a blocked frame is still reset. Later steps in the same call may overwrite any field the
     * reset sets.
     */
    private void update2() {
        try {
            if (!Constants.isLocked()) {
                if (GameState.isFlagged(this)) {
                    this.state = 1;
                    // Shifting left by 3 multiplies by 8, so a code that encodes to 5 gives an
                    // offsetX of 40.
                    this.offsetX = (GameState.encode(ConfigAccess.getCode(this)) << 3);
                    this.animFrame2 = -5;
                    this.attackDelay = 0;
                }
                if (!Guard.isBlocked(this)) {
                    if (!Resources.isSpecial(this) && !ConfigAccess.isHeld(this)) {
                        // behaviour is chosen by the kind of the current type's table entry
                        switch (Geometry.classify(GameState.getTypeTable()[Resources.getType(this)])) {
                            case 0: {
                                if (Resources.getType(this) == 176) {
                                    this.state = 9;
                                }
                                this.collisionType = 0;
                                break;
                            }
                            case 1: {
                                byte steps = Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]);
                                // With a base of 1, an odd positive random value leaves the switch
                                // at once. The frame then keeps its old target, state, facing and
                                // collision type for this update. Java's % keeps the sign, so a
                                // negative odd value gives -1 and does not skip.
                                if (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) == 1) {
                                    if (GameState.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                } else if (steps > 2) {
                                    // Bases above 2 may grow by one. For example, base 3 with odd
                                    // parity gives 4 steps.
                                    steps = (byte) (steps + ConfigAccess.getParity(this) % 2);
                                } else if (GameState.nextRandom() % 2 == 1) {
                                    // A base of 2 drops to 1 half the time. A base of 0 can become
                                    // -1 and so aim backwards.
                                    steps = (byte) (steps - 1);
                                }

                                // Target x is the current x plus steps times stride. For example,
                                // x 100 with 3 steps of 8 gives 124.
                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                int roll = Guard.clamp(0, Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]));
                                // Integer division, so a range of 10 matches a roll of 3. Only
                                // this case sets state 2 together with a fresh startTime.
                                if (roll == Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]) / 3) {
                                    this.state = 2;
                                    this.startTime = GameState.currentTime();
                                }

                                // Facing flips only outside the band baseY ± range. With baseY 200
                                // and range 50, x 251 faces -1, x 149 faces 1, and x 150 or 250
                                // keeps its facing. Types 168 and 177 also switch to state 9 on
                                // either edge.
                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                }

                                // For types below 168, a random value with remainder 2 or 3 gives
                                // collision type 0. Any other value, negative ones included, gives
                                // 1. An idle frame instead reads the entry at pickIndex from the
                                // type's table, so that index has to lie inside the table.
                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.collisionType = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.collisionType = rollValue(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.collisionType = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[pickIndex(this)];
                                }
                                break;
                            }
                            case 2: {
                                byte steps = Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]);
                                if (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) == 1) {
                                    if (GameState.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                } else if (steps > 2) {
                                    steps = (byte) (steps + ConfigAccess.getParity(this) % 2);
                                } else if (GameState.nextRandom() % 2 == 1) {
                                    steps = (byte) (steps - 1);
                                }

                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                int roll = Guard.clamp(0, Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]));
                                if (roll == Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]) / 3) {
                                    this.state = 2;
                                    this.startTime = GameState.currentTime();
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.collisionType = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.collisionType = rollValue(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.collisionType = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[pickIndex(this)];
                                }
                                break;
                            }
                            case 3: {
                                byte steps = Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]);
                                if (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) == 1) {
                                    if (GameState.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                } else if (steps > 2) {
                                    steps = (byte) (steps + ConfigAccess.getParity(this) % 2);
                                } else if (GameState.nextRandom() % 2 == 1) {
                                    steps = (byte) (steps - 1);
                                }

                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                int roll = Guard.clamp(0, Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]));
                                if (roll == Constants.getRange(GameState.getTypeTable()[Resources.getType(this)]) / 3) {
                                    this.state = 2;
                                    this.startTime = GameState.currentTime();
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 168 || Resources.getType(this) == 177) {
                                        this.state = 9;
                                        this.animFrame2 = 0;
                                    }
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.collisionType = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.collisionType = rollValue(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.collisionType = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[pickIndex(this)];
                                }
                                break;
                            }
                            case 4: {
                                // Unlike cases 1 to 3, this case never skips and never picks a
                                // random step count. Parity alone can add a step.
                                byte steps = (byte) (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) + ConfigAccess.getParity(this) % 2);
                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                // Seven of the ten non-negative remainders move the vertical
                                // level. Types 205 to 208 never get a new level here and never set
                                // animFrame to -1.
                                if (GameState.nextRandom() % 10 > 2
                                        && Resources.getType(this) != 205
                                        && Resources.getType(this) != 206
                                        && Resources.getType(this) != 207
                                        && Resources.getType(this) != 208) {
                                    this.animFrame = -1;
                                    this.level = Geometry.getY(this) + (steps * stepSize(this));
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    // Here animFrame2 is reset on every edge crossing, but only
                                    // types 179 and 175 switch to state 9.
                                    if (Resources.getType(this) == 179 || Resources.getType(this) == 175) {
                                        this.state = 9;
                                    }
                                    this.animFrame2 = 0;
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) == 179 || Resources.getType(this) == 175) {
                                        this.state = 9;
                                    }
                                    this.animFrame2 = 0;
                                }

                                // The upper bound is fixed at centerY + 24. The lower bound is
                                // drawn anew each time, between 20 and 29 below centerY for a
                                // non-negative random value. With centerY 100, a y of 125 sets
                                // drift to -1, and a y under 71 to 80 sets it to 1.
                                if (Geometry.getY(this) > ConfigAccess.getCenterY(this) + 24) {
                                    this.drift = -1;
                                } else if (Geometry.getY(this) < ConfigAccess.getCenterY(this) - (GameState.nextRandom() % 10 + 20)) {
                                    this.drift = 1;
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        this.collisionType = GameState.nextRandom() % 4 > 1 ? 0 : 1;
                                    } else {
                                        this.collisionType = rollValue(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.collisionType = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[pickIndex(this)];
                                }
                                break;
                            }
                            case 5: {
                                byte steps = (byte) (Constants.getBase(GameState.getTypeTable()[Resources.getType(this)]) + ConfigAccess.getParity(this) % 2);
                                // The x target uses the step count before the random step is
                                // added. Only the level below sees the extra step. For example,
                                // base 2 with odd parity aims x 3 strides away, while the level
                                // may move 4.
                                this.centerX = Resources.getX(this) + (steps * Guard.getStride(this));
                                steps = (byte) (steps + (GameState.nextRandom() + ConfigAccess.getParity(this)) % 2);
                                if (GameState.nextRandom() % 10 > 2) {
                                    this.level = Geometry.getY(this) + (steps * stepSize(this));
                                }

                                if (Resources.getX(this) > GameState.getBaseY(this) + Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = -1;
                                    // Crossing either edge sets state 2 for every type except 179
                                    // and 175, which go to state 9 instead.
                                    if (Resources.getType(this) != 179 && Resources.getType(this) != 175) {
                                        this.state = 2;
                                    } else {
                                        this.state = 9;
                                    }

                                    this.animFrame2 = 0;
                                } else if (Resources.getX(this) < GameState.getBaseY(this) - Constants.getRange(GameState.getTypeTable()[Resources.getType(this)])) {
                                    this.scale = 1;
                                    if (Resources.getType(this) != 179 && Resources.getType(this) != 175) {
                                        this.state = 2;
                                    } else {
                                        this.state = 9;
                                    }

                                    this.animFrame2 = 0;
                                }

                                if (Geometry.getY(this) > ConfigAccess.getCenterY(this) + 24) {
                                    this.drift = -1;
                                } else if (Geometry.getY(this) < ConfigAccess.getCenterY(this) - (GameState.nextRandom() % 10 + 20)) {
                                    this.drift = 1;
                                }

                                // When x and y are within 2 of each other, drift always turns to
                                // -1. In four of ten non-negative draws, the frame also snaps its
                                // level and enters state 4.
                                if (Constants.isNear(Resources.getX(this), Geometry.getY(this), 2)) {
                                    if (GameState.nextRandom() % 10 > 5) {
                                        this.level = ConfigAccess.toLevel(Geometry.getY(this));
                                        this.state = 4;
                                        this.animFrame2 = 0;
                                    }

                                    this.drift = -1;
                                }

                                if (!GameState.isIdle(this)) {
                                    if (Resources.getType(this) < 168) {
                                        // Unlike the other cases, a frame of a type below 168 that
                                        // is not idle gets 3 or 1 here, never 0.
                                        this.collisionType = GameState.nextRandom() % 4 > 1 ? 3 : 1;
                                    } else {
                                        this.collisionType = rollValue(this, GameState.nextRandom());
                                    }
                                } else {
                                    this.collisionType = Resources.getTable(GameState.getTypeTable()[Resources.getType(this)])[pickIndex(this)];
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        // Special or held frames skip all movement, and only their collision type
                        // is cleared.
                        this.collisionType = 0;
                    }
                }
            }
        } catch (Exception e) {
        }

    }

}
