/*
 * Draws one on-screen entity through drawEntity. It shifts the draw position by an animation step,
 * then draws either a single body sprite or a set of frame parts. On top of that it may draw a
 * health bar with badge icons, plus markers and status effects, some of them picked at random on
 * each call. Sizes are taken from the first sprite unless accessors already report them. The body
 * drawing runs inside a try block, so if it throws, the error is reported and the overlays below
 * it are still drawn.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class Item3 extends Cell {
    private static long timePropertyValue;
    /**
     * Step counter that drawEntity advances only for types 205 to 208, wrapping to 0 past the last
     * entry of ValueAccessors.getStepOffsets().
     */
    private byte mAnimFrame;

    /**
     * Effect ids passed to SafeAccessors.drawEffect: the channel effect takes the place of the
     * health bar for types 142 and 143, and the mark badge is drawn whenever
     * ValueAccessors.hasMarker is true.
     */
    private static final int SPELL_ID_CHANNEL = 988;
    private static final int SPELL_ID_MARK_BADGE = 494;

    /**
     * Three effects for types 98 and 99 in state 1, one of which may be drawn on each call.
     */
    private static final int SPELL_ID_ATTACK_EFFECT_A = 457;
    private static final int SPELL_ID_ATTACK_EFFECT_B = 458;
    private static final int SPELL_ID_ATTACK_EFFECT_C = 459;

    /**
     * Status effects, one chosen at random per call while ResourceAccess.hasStatusIcon is true.
     */
    private static final int SPELL_ID_POISON = 998;
    private static final int SPELL_ID_BURN = 999;
    private static final int SPELL_ID_SHOCK = 1000;

    /**
     * Four aura variants, picked together with one of four positions from a single roll of 16.
     */
    private static final int SPELL_ID_AURA_RED1 = 1013;
    private static final int SPELL_ID_AURA_RED2 = 1014;
    private static final int SPELL_ID_AURA_RED3 = 1015;
    private static final int SPELL_ID_AURA_RED4 = 1016;

    /**
     * Drawn at the base point whenever CodecUtil.isBlessed is true; the two colors below alternate
     * at random for marked entities.
     */
    private static final int SPELL_ID_BLESSED_GLOW = 290;
    private static final int SPELL_ID_MARK_COLOR_A = 1082;
    private static final int SPELL_ID_MARK_COLOR_B = 1084;

    /**
     * Filled from the first sprite's frame height when Lists.getHeightOffset reports zero, or set
     * to 40 for multi-part entities.
     */
    public int height;
    /**
     * Filled from the first sprite's frame width when ValueAccessors.getCount reports zero, or set
     * to 40 for multi-part entities.
     */
    public int repeatCount;
    public int health;

    /**
     * Inclusive bounds of the type range (205, 206, 207, 208) whose step counter advances on every
     * draw.
     */
    private static final int TYPE_EXTENDED_BEGIN = 205;
    private static final int TYPE_EXTENDED_END = 208;

    public final void drawEntity(Graphics2 g) {
        // Invisible entities draw nothing at all, not even overlays.
        if (!Display2.isVisible(this)) {
            return;
        }

        int drawY = Display2.getY(this);
        if (Lists.getTypeId(this) == TYPE_EXTENDED_BEGIN || Lists.getTypeId(this) == 206 || Lists.getTypeId(this) == 207 || Lists.getTypeId(this) == TYPE_EXTENDED_END) {
            // Advances one step per call. For example, with 4 step offsets, step 3 becomes 4,
            // which exceeds index 3, so it wraps to 0.
            this.mAnimFrame = (byte) (getAnimFrame(this) + 1);
            if (getAnimFrame(this) > ValueAccessors.getStepOffsets().length - 1) {
                this.mAnimFrame = (byte) 0;
            }
        }
        int animOffset = 0;
        // A negative step means no vertical offset.
        if (getAnimFrame(this) >= 0) {
            animOffset = ValueAccessors.getStepOffsets()[getAnimFrame(this)];
        }
        drawY += animOffset;
        Caption El = SafeAccessors.getCaptions()[Lists.getTypeId(this)];

        // Single-sprite entities take their sizes from sprite 0 of their caption, and only when
        // none is already reported. Multi-part entities always use a fixed 40 by 40.
        if (!SafeAccessors.isMultiPart(this)) {
            if (ValueAccessors.getCount(this) == 0) {
                this.repeatCount = frameWidth(Lists.getSpriteIds(El)[0]);
            }
            if (Lists.getHeightOffset(this) == 0) {
                this.height = frameHeight(Lists.getSpriteIds(El)[0]);
            }
        } else {
            this.repeatCount = 40;
            this.height = 40;
        }

        // The base layer is drawn first so that the body and overlays sit over it.
        SafeAccessors.drawBase(this, g, Lists.getX(this), drawY);

        try {
            int mode;
            // The mode goes to drawPart as the draw mode: 0 while CodecUtil.getPendingCount is
            // positive, otherwise 2. Type 219 is forced to 0 regardless.
            if (CodecUtil.getPendingCount(this) > 0) {
                mode = 0;
            } else {
                mode = 2;
            }
            if (Lists.getTypeId(this) == 219) {
                mode = 0;
            }
            // For types 98 and 99 in state 1, the body is clipped by the time elapsed since
            // getStartTime. It shows full height under 400 ms, 3/5 under 800, 1/3 under 1200, and
            // is not drawn after that. For example, a 50-pixel frame shows 50, then 30, then 16
            // rows.
            if ((Lists.getTypeId(this) == 98 || Lists.getTypeId(this) == 99) && SafeAccessors.getState(this) == 1) {
                long curTimeProperty = SafeAccessors.nowMillis();
                if (curTimeProperty - getStartTime(this) < 400) {
                    drawPart(g, Lists.getSpriteIds(El)[getFrameIndex(this)], 0, 0, frameWidth(Lists.getSpriteIds(El)[getFrameIndex(this)]), frameHeight(Lists.getSpriteIds(El)[getFrameIndex(this)]), mode, Lists.getX(this), drawY, Lists.getDrawFlags());
                } else if (curTimeProperty - getStartTime(this) < 800) {
                    drawPart(g, Lists.getSpriteIds(El)[getFrameIndex(this)], 0, 0, frameWidth(Lists.getSpriteIds(El)[getFrameIndex(this)]), frameHeight(Lists.getSpriteIds(El)[getFrameIndex(this)]) * 3 / 5, mode, Lists.getX(this), drawY, Lists.getDrawFlags());
                } else if (curTimeProperty - getStartTime(this) < 1200) {
                    drawPart(g, Lists.getSpriteIds(El)[getFrameIndex(this)], 0, 0, frameWidth(Lists.getSpriteIds(El)[getFrameIndex(this)]), frameHeight(Lists.getSpriteIds(El)[getFrameIndex(this)]) / 3, mode, Lists.getX(this), drawY, Lists.getDrawFlags());
                }
                // Each test calls nextRandom again, so the three effects are not shares of one
                // roll, and on some calls none of them is drawn.
                if (SafeAccessors.nextRandom() % 8 < 2) {
                    SafeAccessors.drawEffect(g, SPELL_ID_ATTACK_EFFECT_A, Lists.getX(this), drawY, 0, Lists.getDrawFlags());
                } else if (SafeAccessors.nextRandom() % 8 < 4) {
                    SafeAccessors.drawEffect(g, SPELL_ID_ATTACK_EFFECT_B, Lists.getX(this), drawY, 0, Lists.getDrawFlags());
                } else if (SafeAccessors.nextRandom() % 8 < 6) {
                    SafeAccessors.drawEffect(g, SPELL_ID_ATTACK_EFFECT_C, Lists.getX(this), drawY, 0, Lists.getDrawFlags());
                }
            } else if (SafeAccessors.isMultiPart(this)) {
                // Without frame sets, a multi-part entity draws no body, only the base and status.
                if (SafeAccessors.getFrameSets(CodecUtil.getCaption(this)) != null) {
                    Frame droidVisual = SafeAccessors.getFrameSets(CodecUtil.getCaption(this))[getFrameIndex(this)];

                    // Each part index gives an x and y offset from the frame and a region id into
                    // the caption's regions. The drawn piece is that region of sprite 0.
                    for (int i = 0; i < ResourceAccess.getFrameXs(droidVisual).length; i++) {
                        Caption El3 = CodecUtil.getCaption(this);
                        byte elementID = ValueAccessors.getFrameIds(droidVisual)[i];
                        Region t = ValueAccessors.getRegions(El3)[elementID];

                        // With a positive pending count the part x offset is added, using mode 0
                        // and anchor 20. Otherwise it is subtracted, using mode 2 and anchor 24.
                        if (CodecUtil.getPendingCount(this) > 0) {
                            drawPart(g, Lists.getSpriteIds(CodecUtil.getCaption(this))[0], CodecUtil.getRegionX(t), SafeAccessors.getRegionW(t), SafeAccessors.getRegionH(t), ValueAccessors.getDepth(t), 0, Lists.getX(this) + ResourceAccess.getFrameXs(droidVisual)[i], Lists.getFrameYs(droidVisual)[i] + drawY - 1, 20);
                        } else {
                            drawPart(g, Lists.getSpriteIds(CodecUtil.getCaption(this))[0], CodecUtil.getRegionX(t), SafeAccessors.getRegionW(t), SafeAccessors.getRegionH(t), ValueAccessors.getDepth(t), 2, Lists.getX(this) - ResourceAccess.getFrameXs(droidVisual)[i], Lists.getFrameYs(droidVisual)[i] + drawY - 1, 24);
                        }
                    }
                }
            } else {
                if (Lists.getTypeId(this) == 168) {
                    SafeAccessors.getState(this);
                }
                drawPart(g, Lists.getSpriteIds(El)[getFrameIndex(this)], 0, 0, frameWidth(Lists.getSpriteIds(El)[getFrameIndex(this)]), frameHeight(Lists.getSpriteIds(El)[getFrameIndex(this)]), mode, Lists.getX(this), drawY, Lists.getDrawFlags());
            }
            // Drawn after the body so it lands on top; it is skipped if any body draw throws.
            SafeAccessors.drawStatus(this, g, Lists.getX(this), drawY);
        } catch (Exception e) {
            // Catching here keeps one failing entity from stopping the health bar and effects that
            // follow.
            ValueAccessors.reportError(e);
        }

        // A health bar is shown only when a focused cell exists, targets this entity, and this
        // entity's state is not 1. Otherwise only badges and markers are drawn, at lower offsets.
        if (Display2.cellOf(SafeAccessors.getFocusedId()) != null && Lists.isTargetOf(Display2.cellOf(SafeAccessors.getFocusedId()), this) && SafeAccessors.getState(this) != 1) {
            int yy;
            int health;

            if (SafeAccessors.isMultiPart(this)) {
                // The divisor is the larger of max and current health, so the fill percentage
                // never goes above 100.
                health = CodecUtil.getMaxHealth(this);
                if (CodecUtil.getMaxHealth(this) < ValueAccessors.getHealthValue(this)) {
                    health = ValueAccessors.getHealthValue(this);
                }
                // Example: current 30, max 60 gives 50 percent.
                int length = (int) (ValueAccessors.getHealthValue(this) * 100L / health);
                int v6 = ValueAccessors.getCount(this);
                int height = 4;
                // Badge types 1 to 3 and multi-part entities get a 6-pixel-tall bar that is 1.5
                // times wider. In this branch the entity is always multi-part, so every bar here
                // gets that size.
                if (ValueAccessors.getBadgeType(this) == 1 || ValueAccessors.getBadgeType(this) == 2 || ValueAccessors.getBadgeType(this) == 3) {
                    height = 6;
                    v6 += v6 / 2;
                } else if (SafeAccessors.isMultiPart(this)) {
                    height = 6;
                    v6 += v6 / 2;
                }

                // The outer width adds 2 pixels to the base width. Example: count 40 becomes 60,
                // so n is 62 and the fill at 50 percent is 31. The fill is never narrower than 2,
                // even at zero health.
                int n = v6 + 2;
                v6 = n * length / 100;
                if (v6 < 2) {
                    v6 = 2;
                }

                yy = drawY;
                // Types 140 and 160 have their bar and badges raised by 20 pixels.
                if (Lists.getTypeId(this) == 140 || Lists.getTypeId(this) == 160) {
                    yy = drawY - 20;
                }

                if (Lists.getTypeId(this) == 142 || Lists.getTypeId(this) == 143) {
                    SafeAccessors.drawEffect(g, SPELL_ID_CHANNEL, Lists.getX(this), yy - Lists.getHeightOffset(this), 0, 33);
                } else {
                    // Three layers, all with the same left edge, centered on x, 12 pixels above
                    // the height offset: a full-width fill, a fill of v6 width in the bar color,
                    // then a full-width bar drawn last in color 0.
                    ValueAccessors.setGraphicsColor(g, 16777215);
                    ValueAccessors.fillBarRect(g, Lists.getX(this) - n / 2 - 1, yy - Lists.getHeightOffset(this) - 12, n, height);
                    ValueAccessors.setGraphicsColor(g, Display2.getBarColor(this));
                    ValueAccessors.fillBarRect(g, Lists.getX(this) - n / 2 - 1, yy - Lists.getHeightOffset(this) - 12, v6, height);
                    ValueAccessors.setGraphicsColor(g, 0);
                    Display2.fillBar(g, Lists.getX(this) - n / 2 - 1, yy - Lists.getHeightOffset(this) - 12, n, height);
                }
            } else {
                health = CodecUtil.getMaxHealth(this);
                if (CodecUtil.getMaxHealth(this) < ValueAccessors.getHealthValue(this)) {
                    health = ValueAccessors.getHealthValue(this);
                }
                int length = (int) (ValueAccessors.getHealthValue(this) * 100L / health);
                int v6 = ValueAccessors.getCount(this);
                // Single-sprite entities with a type id above 167 start from half the count before
                // any widening. Example: count 40 becomes 20, so n is 22.
                if (Lists.getTypeId(this) > 167) {
                    v6 = ValueAccessors.getCount(this) / 2;
                }
                int height = 4;
                if (ValueAccessors.getBadgeType(this) == 1 || ValueAccessors.getBadgeType(this) == 2 || ValueAccessors.getBadgeType(this) == 3) {
                    height = 6;
                    v6 += v6 / 2;
                } else if (SafeAccessors.isMultiPart(this)) {
                    height = 6;
                    v6 += v6 / 2;
                }
                int n = v6 + 2;
                v6 = n * length / 100;
                if (v6 < 2) {
                    v6 = 2;
                }

                yy = drawY;
                if (Lists.getTypeId(this) == 140 || Lists.getTypeId(this) == 160) {
                    yy = drawY - 20;
                }

                if (Lists.getTypeId(this) == 142 || Lists.getTypeId(this) == 143) {
                    SafeAccessors.drawEffect(g, SPELL_ID_CHANNEL, Lists.getX(this), yy - Lists.getHeightOffset(this), 0, 33);
                } else {
                    ValueAccessors.setGraphicsColor(g, 16777215);
                    ValueAccessors.fillBarRect(g, Lists.getX(this) - n / 2 - 1, yy - Lists.getHeightOffset(this) - 12, n, height);
                    ValueAccessors.setGraphicsColor(g, Display2.getBarColor(this));
                    ValueAccessors.fillBarRect(g, Lists.getX(this) - n / 2 - 1, yy - Lists.getHeightOffset(this) - 12, v6, height);
                    ValueAccessors.setGraphicsColor(g, 0);
                    Display2.fillBar(g, Lists.getX(this) - n / 2 - 1, yy - Lists.getHeightOffset(this) - 12, n, height);
                }
            }

            // With the bar shown, badge icons sit 26 pixels above the height offset and the marker
            // 28. Types 1 and 2 take their icon from CodecUtil.getIconA and type 3 from
            // Lists.getIconB.
            if (ValueAccessors.getBadgeType(this) > 0) {
                if (ValueAccessors.getBadgeType(this) == 1) {
                    Display2.drawSprite(CodecUtil.getIconA(), g, ValueAccessors.getBadgeIcons()[ValueAccessors.getBadgeType(this)], Lists.getX(this), yy - Lists.getHeightOffset(this) - 26, 2, Lists.getIconAnchor());
                } else if (ValueAccessors.getBadgeType(this) == 2) {
                    Display2.drawSprite(CodecUtil.getIconA(), g, ValueAccessors.getBadgeIcons()[ValueAccessors.getBadgeType(this)], Lists.getX(this), yy - Lists.getHeightOffset(this) - 26, 2, Lists.getIconAnchor());
                } else if (ValueAccessors.getBadgeType(this) == 3) {
                    Display2.drawSprite(Lists.getIconB(), g, ValueAccessors.getBadgeIcons()[ValueAccessors.getBadgeType(this)], Lists.getX(this), yy - Lists.getHeightOffset(this) - 26, 2, Lists.getIconAnchor());
                }

                if (ValueAccessors.hasMarker(this)) {
                    SafeAccessors.drawEffect(g, SPELL_ID_MARK_BADGE, Lists.getX(this), yy - Lists.getHeightOffset(this) - 28, 0, 33);
                }
            } else if (ValueAccessors.hasMarker(this)) {
                SafeAccessors.drawEffect(g, SPELL_ID_MARK_BADGE, Lists.getX(this), yy - Lists.getHeightOffset(this) - 15, 0, 33);
            }
        } else if (ValueAccessors.getBadgeType(this) > 0) {
            if (ValueAccessors.getBadgeType(this) == 1) {
                Display2.drawSprite(CodecUtil.getIconA(), g, ValueAccessors.getBadgeIcons()[ValueAccessors.getBadgeType(this)], Lists.getX(this), drawY - Lists.getHeightOffset(this) - 20, 2, Lists.getIconAnchor());
            } else if (ValueAccessors.getBadgeType(this) == 2) {
                Display2.drawSprite(CodecUtil.getIconA(), g, ValueAccessors.getBadgeIcons()[ValueAccessors.getBadgeType(this)], Lists.getX(this), drawY - Lists.getHeightOffset(this) - 20, 2, Lists.getIconAnchor());
            } else if (ValueAccessors.getBadgeType(this) == 3) {
                Display2.drawSprite(Lists.getIconB(), g, ValueAccessors.getBadgeIcons()[ValueAccessors.getBadgeType(this)], Lists.getX(this), drawY - Lists.getHeightOffset(this) - 20, 2, Lists.getIconAnchor());
            }

            if (ValueAccessors.hasMarker(this)) {
                SafeAccessors.drawEffect(g, SPELL_ID_MARK_BADGE, Lists.getX(this), drawY - Lists.getHeightOffset(this) - 22, 0, 33);
            }
        } else if (ValueAccessors.hasMarker(this)) {
            SafeAccessors.drawEffect(g, SPELL_ID_MARK_BADGE, Lists.getX(this), drawY - Lists.getHeightOffset(this) - 5, 0, 33);
        }

        // Marked entities flicker between two color effects, picked by a coin flip on each call
        // and drawn at mid height.
        if (Lists.isMarked(this)) {
            if (SafeAccessors.nextRandom() % 2 == 0) {
                SafeAccessors.drawEffect(g, SPELL_ID_MARK_COLOR_A, Lists.getX(this), drawY - Lists.getHeightOffset(this) / 2, 0, 3);
            } else {
                SafeAccessors.drawEffect(g, SPELL_ID_MARK_COLOR_B, Lists.getX(this), drawY - Lists.getHeightOffset(this) / 2, 0, 3);
            }
        }

        if (CodecUtil.isBlessed(this)) {
            SafeAccessors.drawEffect(g, SPELL_ID_BLESSED_GLOW, Lists.getX(this), drawY, 0, 33);
        }

        if (ResourceAccess.hasStatusIcon(this)) {
            // One roll picks each of the three status effects for two of its six values, all drawn
            // 5 pixels above the height offset.
            int ran = SafeAccessors.nextRandom() % 6;
            if (ran == 0 || ran == 1) {
                SafeAccessors.drawEffect(g, SPELL_ID_POISON, Lists.getX(this), drawY - Lists.getHeightOffset(this) - 5, 0, 3);
            } else if (ran == 2 || ran == 3) {
                SafeAccessors.drawEffect(g, SPELL_ID_BURN, Lists.getX(this), drawY - Lists.getHeightOffset(this) - 5, 0, 3);
            } else if (ran == 4 || ran == 5) {
                SafeAccessors.drawEffect(g, SPELL_ID_SHOCK, Lists.getX(this), drawY - Lists.getHeightOffset(this) - 5, 0, 3);
            }
        }
        
        if (ResourceAccess.hasAuraEffect(this)) {
            // One roll of 16 picks a color from its value mod 4 and a position from its value / 4.
            // The four positions are: left of the width at a quarter down from the top, right at
            // the top, left at the base, and right at a quarter of the height offset above the
            // base. Example: 9 gives the second color at left base.
            int ran = SafeAccessors.nextRandom() % 16;
            if (ran == 0) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED1, Lists.getX(this) - ValueAccessors.getCount(this)/2, Lists.getHeightOffset(this)/4 + (drawY - Lists.getHeightOffset(this)), 0, 3);
            } else if (ran == 1) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED2, Lists.getX(this) - ValueAccessors.getCount(this)/2, Lists.getHeightOffset(this)/4 + (drawY - Lists.getHeightOffset(this)), 0, 3);
            } else if (ran == 2) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED3, Lists.getX(this) - ValueAccessors.getCount(this)/2, Lists.getHeightOffset(this)/4 + (drawY - Lists.getHeightOffset(this)), 0, 3);
            } else if (ran == 3) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED4, Lists.getX(this) - ValueAccessors.getCount(this)/2, Lists.getHeightOffset(this)/4 + (drawY - Lists.getHeightOffset(this)), 0, 3);
            } else if (ran == 4) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED1, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this), 0, 3);
            } else if (ran == 5) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED2, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this), 0, 3);
            } else if (ran == 6) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED3, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this), 0, 3);
            } else if (ran == 7) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED4, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this), 0, 3);
            } else if (ran == 8) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED1, Lists.getX(this) - ValueAccessors.getCount(this)/2, drawY, 0, 3);
            } else if (ran == 9) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED2, Lists.getX(this) - ValueAccessors.getCount(this)/2, drawY, 0, 3);
            } else if (ran == 10) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED3, Lists.getX(this) - ValueAccessors.getCount(this)/2, drawY, 0, 3);
            } else if (ran == 11) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED4, Lists.getX(this) - ValueAccessors.getCount(this)/2, drawY, 0, 3);
            } else if (ran == 12) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED1, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this)/4, 0, 3);
            } else if (ran == 13) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED2, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this)/4, 0, 3);
            } else if (ran == 14) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED3, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this)/4, 0, 3);
            } else if (ran == 15) {
                SafeAccessors.drawEffect(g, SPELL_ID_AURA_RED4, Lists.getX(this) + ValueAccessors.getCount(this)/2, drawY - Lists.getHeightOffset(this)/4, 0, 3);
            }
        }
    }
}
