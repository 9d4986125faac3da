package game3;

import app.main3.Geometry;
import app.main3.GameState;
import game3.main.Resources;

/**
 * Draws one cell on the board: its body sprite, an optional health bar with badge icons above it,
 * and random particle effects. The armor and iconHeight fields are written here and keep their
 * values between calls.
 */
public final class Card2 extends Cell {
    private static long backgroundImage;
    private byte animFrame;
    public int scale = 1;
    public int armor;
    public int iconHeight;
    public int base;

    /**
     * Draw order sets stacking: body, overlay, health bar, badges, then effects on top. Errors in
     * the body and overlay drawing are reported and swallowed, so the bar and effects still draw.
     */
    public final void render(Graphics2 g) {
        if (!Geometry.isVisible(this)) {
            return;
        }

        int imageY = Geometry.getBaseY(this);

        // For types 205 to 208 the next animation frame is the current sub frame plus one, reset
        // to 0 once the sub frame runs past the end of the lengths table.
        if (Resources.getType(this) == 205 || Resources.getType(this) == 206
                || Resources.getType(this) == 207 || Resources.getType(this) == 208) {
            animFrame = (byte) (getSubFrame(this) + 1);
            if (getSubFrame(this) > Constants.getLengths().length - 1) {
                animFrame = 0;
            }
        }

        // A negative sub frame adds no lift; otherwise that table entry shifts the baseline for
        // everything drawn after it, bar and effects included.
        if (getSubFrame(this) >= 0) {
            imageY += Constants.getLengths()[getSubFrame(this)];
        }

        Caption caption = GameState.getCaptions()[Resources.getType(this)];

        // Players use a fixed 40 by 40 box. Other cells take the first frame's width only when
        // size is zero and its height only when the height offset is zero; otherwise the fields
        // keep their last value.
        if (GameState.isPlayer(this)) {
            armor = 40;
            iconHeight = 40;
        } else {

            if (Constants.getSize(this) == 0)
                armor = getSpriteWidth(Resources.getFrames(caption)[0]);
            if (Resources.getHeightOffset(this) == 0)
                iconHeight = getSpriteHeight(Resources.getFrames(caption)[0]);
        }

        GameState.drawBody(this, g, Resources.getX(this), imageY);


        try {
            {
                int transform;
                if (Guard.getLevel(this) > 0)
                    transform = 0;
                else
                    transform = 2;
                if (Resources.getType(this) == 219)
                    transform = 0;
                // Types 98 and 99 in action 1 collapse in steps of 400 time units after the last
                // update: full height, then 3/5, then 1/3, and from 1200 on the body is not drawn
                // at all. A 50-row sprite shows as 50, 30, then 16 rows.
                if ((Resources.getType(this) == 98 ||
                      Resources.getType(this) == 99) && GameState.getAction(this) == 1) {
                    long now = GameState.getTime();
                    // the sprite shrinks in steps as time passes since the last update
                    if (now - getLastUpdateTime(this) < 400L) {
                        drawSprite(g, Resources.getFrames(caption)[getFrameIndex(this)], 0, 0,
                              getSpriteWidth(Resources.getFrames(caption)[getFrameIndex(this)]),
                              getSpriteHeight(Resources.getFrames(caption)[getFrameIndex(this)]),
                              transform, Resources.getX(this), imageY, Resources.getAlpha());

                    } else if (now - getLastUpdateTime(this) < 400 + 400) {
                        drawSprite(g, Resources.getFrames(caption)[getFrameIndex(this)], 0, 0,
                              getSpriteWidth(Resources.getFrames(caption)[getFrameIndex(this)]),
                              getSpriteHeight(Resources.getFrames(caption)[getFrameIndex(this)]) * 3 / 5,
                              transform, Resources.getX(this), imageY, Resources.getAlpha());
                    } else if (now - getLastUpdateTime(this) < 400 + 400 + 400) {
                        drawSprite(g, Resources.getFrames(caption)[getFrameIndex(this)], 0, 0,
                              getSpriteWidth(Resources.getFrames(caption)[getFrameIndex(this)]),
                              getSpriteHeight(Resources.getFrames(caption)[getFrameIndex(this)]) / 3,
                              transform, Resources.getX(this), imageY, Resources.getAlpha());
                    }

                    // Each else-if draws a fresh random value, so the three effects are not
                    // equally likely and sometimes none is drawn.
                    if (GameState.nextRandom() % 8 < 2)
                        GameState.drawEffect(g, 457, Resources.getX(this), imageY, 0, Resources.getAlpha());
                    else if (GameState.nextRandom() % 8 < 4)
                        GameState.drawEffect(g, 458, Resources.getX(this), imageY, 0, Resources.getAlpha());
                    else if (GameState.nextRandom() % 8 < 6)
                        GameState.drawEffect(g, 459, Resources.getX(this), imageY, 0, Resources.getAlpha());

                } else {

                    // Players are built from parts: each layer byte picks a source rectangle from
                    // the caption's entry table, placed at that part's offset.
                    if (GameState.isPlayer(this)) {
                        if (GameState.getSpriteLayers(Guard.getCaption(this)) != null) {
                            Layer layer = GameState.getSpriteLayers(Guard.getCaption(this))[getFrameIndex(this)];
                            for (int part = 0; part < ConfigAccess.getOffsets(layer).length; part++) {
                                Caption partCaption = Guard.getCaption(this);
                                byte entryIndex = Constants.getBytes(layer)[part];
                                Rect rect = Constants.getEntries(partCaption)[entryIndex];
                                // With level above zero a part adds its X offset and uses anchor
                                // 20; otherwise transform 2 subtracts it and uses anchor 24,
                                // mirroring the layout around the cell's X. Both lift the part by
                                // one pixel.
                                if (Guard.getLevel(this) > 0) {
                                    drawSprite(g, Resources.getFrames(Guard.getCaption(this))[0], Guard.getLeft(rect),
                                          GameState.getRectTop(rect), GameState.getRectWidth(rect),
                                          Constants.getColorFlag(rect), 0,
                                          Resources.getX(this) + ConfigAccess.getOffsets(layer)[part],
                                          imageY + Resources.getFrameOffsets(layer)[part] - 1, 20);
                                } else {
                                    drawSprite(g, Resources.getFrames(Guard.getCaption(this))[0], Guard.getLeft(rect),
                                          GameState.getRectTop(rect), GameState.getRectWidth(rect),
                                          Constants.getColorFlag(rect), 2,
                                          Resources.getX(this) - ConfigAccess.getOffsets(layer)[part],
                                          imageY + Resources.getFrameOffsets(layer)[part] - 1, 24);
                                }

                            }
                        }
                    } else {
                        if (Resources.getType(this) == 168)
                            GameState.getAction(this);
                        drawSprite(g, Resources.getFrames(caption)[getFrameIndex(this)], 0, 0,
                              getSpriteWidth(Resources.getFrames(caption)[getFrameIndex(this)]),
                              getSpriteHeight(Resources.getFrames(caption)[getFrameIndex(this)]),
                              transform, Resources.getX(this), imageY, Resources.getAlpha());
                    }
                }
            }

            // Skipped when the body drawing throws, since it shares the try block.
            GameState.drawOverlay(this, g, Resources.getX(this), imageY);

        } catch (Exception e) {
            Constants.reportError(e);
        }

        // The bar appears only when the current item sprite exists and carries this cell's badge,
        // and never while the action is 1.
        if (Geometry.getItemSprite(GameState.getItemIndex()) != null && Resources.hasBadge(Geometry.getItemSprite(GameState.getItemIndex()), this)
              && GameState.getAction(this) != 1) {
            int healthBarOffset = imageY;
            int healthBarWidth;
            int healthBarHeight;
            int healthPercentage;

            if (GameState.isPlayer(this)) {

                // Raising the maximum to at least the current health caps the percentage at 100,
                // and the long product keeps health times 100 from overflowing int. Health 30 of
                // 40 gives 75; health 50 of 40 gives 100.
                int maxHealth = Guard.getMaxValue(this);
                if (Guard.getMaxValue(this) < Constants.getHealth(this))
                    maxHealth = Constants.getHealth(this);
                healthPercentage = (int) (Constants.getHealth(this) * 100L / maxHealth);


                int size = Constants.getSize(this);
                // Badge types 1 to 3 widen the bar by half and make it 6 high. Size 20 gives width
                // 20 + 10 + 2 = 32, and at 75 percent the fill is 24.
                healthBarHeight = 4;
                if (Constants.getBadgeType(this) == 1 || Constants.getBadgeType(this) == 2 || Constants.getBadgeType(this) == 3) {
                    healthBarHeight = 6;
                    healthBarWidth = size + size / 2;
                } else {
                    healthBarWidth = size;
                    if (GameState.isPlayer(this)) {
                        healthBarWidth = size + size / 2;
                        healthBarHeight = 6;
                    }
                }
                healthBarWidth += 2;
                int filledWidth = healthBarWidth * healthPercentage / 100;

                // A minimum fill of 2 keeps a sliver visible even at zero health.
                if (filledWidth < 2) filledWidth = 2;

                // Types 140 and 160 lift the bar, and the badges placed from it, by 20 pixels.
                if (Resources.getType(this) == 140 || Resources.getType(this) == 160)
                    healthBarOffset -= 20;

                // Types 142 and 143 draw effect 988 in place of the bar.
                if (Resources.getType(this) == 142 || Resources.getType(this) == 143)
                    GameState.drawEffect(g, 988,
                          Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this), 0, 0x21);
                else {

                    // Three passes over the same box, each drawn over the last: white at full
                    // width, the bar color at the filled width, then black through fillBar at full
                    // width.
                    Constants.setColor4(g, 0xFFFFFF);
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                    Constants.setColor4(g, Geometry.getBarColor(this));
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          filledWidth, healthBarHeight);
                    Constants.setColor4(g, 0);
                    Geometry.fillBar(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                }
            } else {

                int maxHealth = Guard.getMaxValue(this);
                if (Guard.getMaxValue(this) < Constants.getHealth(this))
                    maxHealth = Constants.getHealth(this);
                healthPercentage = (int) (Constants.getHealth(this) * 100L / maxHealth);


                int size = Constants.getSize(this);
                // Types above 167 base the bar on half their size, so size 40 gives a 22 or 32
                // pixel bar instead of 42 or 62.
                if (Resources.getType(this) > 167)
                    size = Constants.getSize(this) / 2;
                healthBarHeight = 4;
                if (Constants.getBadgeType(this) == 1 || Constants.getBadgeType(this) == 2 || Constants.getBadgeType(this) == 3) {
                    healthBarHeight = 6;
                    healthBarWidth = size + size / 2;
                } else {
                    healthBarWidth = size;
                    if (GameState.isPlayer(this)) {
                        healthBarWidth = size + size / 2;
                        healthBarHeight = 6;
                    }
                }
                healthBarWidth += 2;
                int filledWidth = healthBarWidth * healthPercentage / 100;

                if (filledWidth < 2) filledWidth = 2;

                if (Resources.getType(this) == 140 || Resources.getType(this) == 160)
                    healthBarOffset -= 20;
                if (Resources.getType(this) == 142 || Resources.getType(this) == 143)
                    GameState.drawEffect(g, 988,
                          Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this), 0, 0x21);
                else {
                    Constants.setColor4(g, 0xFFFFFF);
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                    Constants.setColor4(g, Geometry.getBarColor(this));
                    Constants.drawRect4(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          filledWidth, healthBarHeight);
                    Constants.setColor4(g, 0);
                    Geometry.fillBar(g, Resources.getX(this) - healthBarWidth / 2 - 1, healthBarOffset - Resources.getHeightOffset(this) - 12,
                          healthBarWidth, healthBarHeight);
                }
            }
            // With a bar shown, badge icons sit 26 above the lifted baseline and the secondary
            // effect 28; with no badge the secondary effect sits 15 up.
            if (Constants.getBadgeType(this) > 0) {
                // Types 1 and 2 take icons from the Guard image and type 3 from the Resources
                // image, each indexed by badge type in the icon table.
                if (Constants.getBadgeType(this) == 1)
                    Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                            Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 26, 2, Resources.getShade());
                else if (Constants.getBadgeType(this) == 2)
                    Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                            Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 26, 2, Resources.getShade());
                else if (Constants.getBadgeType(this) == 3)
                    Geometry.drawIcon(Resources.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                            Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 26, 2, Resources.getShade());
                if (Constants.hasSecondaryBadge(this))
                    GameState.drawEffect(g, 494,
                            Resources.getX(this), healthBarOffset
                                  - Resources.getHeightOffset(this) - 28, 0, 0x21);
            } else if (Constants.hasSecondaryBadge(this))
                GameState.drawEffect(g, 494,
                        Resources.getX(this), healthBarOffset - Resources.getHeightOffset(this) - 15, 0, 0x21);
        } else if (Constants.getBadgeType(this) > 0) {
            // Without a bar, icons sit 20 above and the secondary effect 22; with neither a bar
            // nor a badge, the secondary effect sits 5 up.
            if (Constants.getBadgeType(this) == 1)
                Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 20, 2, Resources.getShade());
            else if (Constants.getBadgeType(this) == 2)
                Geometry.drawIcon(Guard.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 20, 2, Resources.getShade());
            else if (Constants.getBadgeType(this) == 3)
                Geometry.drawIcon(Resources.getIconImage(), g, Constants.getBadgeIcons()[Constants.getBadgeType(this)],
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 20, 2, Resources.getShade());
            if (Constants.hasSecondaryBadge(this))
                GameState.drawEffect(g, 494,
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) - 22, 0, 0x21);
        } else if (Constants.hasSecondaryBadge(this))
            GameState.drawEffect(g, 494,
                    Resources.getX(this), imageY - Resources.getHeightOffset(this) - 5, 0, 0x21);


        // Carried cells pick one of two effects at random each frame, placed at half the height
        // offset.
        if (Resources.isCarried(this)) {
            if (GameState.nextRandom() % 2 == 0)
                GameState.drawEffect(g, 1082,
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) / 2, 0, 0x3);
            else
                GameState.drawEffect(g, 1084,
                        Resources.getX(this), imageY - Resources.getHeightOffset(this) / 2, 0, 0x3);
        }
        if (Guard.hasFlag(this))
            GameState.drawEffect(g, 290, Resources.getX(this), imageY, 0, 0x21);
        if (ConfigAccess.hasSparkle(this)) {
            // Java's % keeps the sign, so a negative random value matches no case and draws
            // nothing; otherwise each of the three effects gets two of the six values.
            int v = GameState.nextRandom() % 6;
            if (v == 0 || v == 1)
                GameState.drawEffect(g, 998,
                        Resources.getX(this), imageY
                              - Resources.getHeightOffset(this) - 5, 0, 0x3);
            else if (v == 2 || v == 3)
                GameState.drawEffect(g, 999,
                        Resources.getX(this), imageY
                              - Resources.getHeightOffset(this) - 5, 0, 0x3);
            else if (v == 4 || v == 5)
                GameState.drawEffect(g, 1000,
                        Resources.getX(this), imageY
                              - Resources.getHeightOffset(this) - 5, 0, 0x3);
        }
        if (ConfigAccess.hasSpark(this)) {
            // The sixteen values are four effects at four spots: left at three quarters of the
            // height, right at full height, left at the baseline, right at a quarter. Size 20 and
            // height offset 40 put them 10 to either side at 30, 40, 0 and 10 above the baseline.
            int v = GameState.nextRandom() % 16;
            if (v == 0)
                GameState.drawEffect(g, 1013,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 1)
                GameState.drawEffect(g, 1014,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 2)
                GameState.drawEffect(g, 1015,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 3)
                GameState.drawEffect(g, 1016,
                        Resources.getX(this) - Constants.getSize(this) / 2, imageY
                                - Resources.getHeightOffset(this) + Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 4)
                GameState.drawEffect(g, 1013,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 5)
                GameState.drawEffect(g, 1014,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 6)
                GameState.drawEffect(g, 1015,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 7)
                GameState.drawEffect(g, 1016,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this), 0, 0x3);
            else if (v == 8)
                GameState.drawEffect(g, 1013, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 9)
                GameState.drawEffect(g, 1014, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 10)
                GameState.drawEffect(g, 1015, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 11)
                GameState.drawEffect(g, 1016, Resources.getX(this) - Constants.getSize(this) / 2, imageY, 0, 0x3);
            else if (v == 12)
                GameState.drawEffect(g, 1013,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 13)
                GameState.drawEffect(g, 1014,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 14)
                GameState.drawEffect(g, 1015,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
            else if (v == 15)
                GameState.drawEffect(g, 1016,
                        Resources.getX(this) + Constants.getSize(this) / 2, imageY - Resources.getHeightOffset(this) / 4, 0, 0x3);
        }
    }
}
