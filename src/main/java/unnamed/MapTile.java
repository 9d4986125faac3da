/*
 * MapTile is a BattleUnit that stores a tile frame and a position, and can be drawn in one of
 * several ways depending on its mode and kind. draw either hands off to BattleUnit, draws a fixed
 * sprite for kinds 13, 31 and 27, or builds the unit from three frame parts placed by pose
 * offsets, followed by an animated sprite and a name label. updateState picks slot 57 or 62 from
 * the current player's level, lookup index and target, resets lastIndex, and then runs the
 * BattleUnit update. resetSlots and clears reset shared state: per-unit slots in the first case,
 * the static tables in the second.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class MapTile extends BattleUnit {

            /**
             * Shared across all instances; clears sets it to null.
             */
            public static Table2[] frames;

            /**
             * Shared image reference that clears also sets to null.
             */
            private static Image hinhanh;



            /**
             * Tile frame for this instance, taken from the shared tile table when the instance is
             * built.
             */
            public Table2 frame;



            static {

                // Registration runs before classInit, once, when the class is first initialised.
                Static.regClass(142);

                classInit();

                }



            /**
             * Maps the arguments to fields: i becomes frameIndex, j becomes posX and k becomes
             * baseX, while l indexes getTiles(); an l outside that table throws before the object
             * is usable.
             */
            public MapTile(int i, int j, int k, int l) {

                        posX = j;

                        baseX = k;

                        frameIndex = i;

                        frame = StringConstants2.getTiles()[l];

            }



            public static void classInit() {

            }



            /**
             * Clears the animation state of every entry in the units list so that the next
             * updateState can choose a new slot; lastIndex set to -1 marks it as not yet started.
             */
            public static void resetSlots() {

                        for(int i = 0; i < StringConstants2.sizeOf(FieldAccessors2.getUnits()); i++) {

                                    // The cast requires every element of the units list to be a
                                    // MapTile, otherwise ClassCastException is thrown partway
                                    // through the loop and the remaining entries keep their old
                                    // slots.
                                    MapTile planttile = (MapTile) Console.elementAt(FieldAccessors2.getUnits(), i);

                                    planttile.currentSlot = null;

                                    planttile.lastIndex = -1;

                        }



            }



            /**
             * Draws nothing unless the unit is visible and its status is not 15. The sprites for
             * kinds 13, 31 and 27 and the composed parts for other kinds are all anchored at getX
             * and getY, and labels and markers are placed above them using getHeight and the
             * shared spacing.
             */
            @Override
            public final void draw(ScaledGraphics g) {

                        if(Console.isVisible(this) && StringConstants.getStatus(this) != 15) {

                                    // A nonzero mode hands off to BattleUnit; with mode 0 and a
                                    // null kind the method draws nothing.
                                    if(Console.getMode(this) != 0) {

                                                super.draw(g);

                                    } else if(Console.getKind(this) != null) {

                                                // Kinds 13, 31 and 27 share one layout: sprite 988
                                                // above the unit when the current player can act on
                                                // it, then a kind-specific sprite at the base.
                                                if(FieldAccessors2.toInt(Console.getKind(this)) == 13) {

                                                            // Both lookupCurrent and canAct must succeed before
                                                            // sprite 988 is drawn, at one pixel above the top
                                                            // (getY - getHeight - 1).
                                                            if(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()) != null && StringConstants2.canAct(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()), this)) {

                                                                        StringConstants.drawSprite(g, 988, Console.getX(this), Texts.getY(this) - Texts.getHeight(this) - 1, 0, 33);

                                                            }

                                                            StringConstants.drawSprite(g, 1060, Console.getX(this), Texts.getY(this), 0, 33);

                                                            // Only kind 13 draws text, placed 12 pixels plus the
                                                            // shared spacing above the base; with getY 200 and
                                                            // spacing 4 the text sits at y 184.
                                                            FieldAccessors2.drawText(FieldAccessors2.getFont(), g, StringConstants2.toText(StringConstants2.getTextKey()), Console.getX(this), (Texts.getY(this) - 10 - 2) - Console.spacingOf(FieldAccessors.getSpacing()), 2);

                                                } else if(FieldAccessors2.toInt(Console.getKind(this)) == 31) {

                                                            if(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()) != null && StringConstants2.canAct(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()), this)) {

                                                                        StringConstants.drawSprite(g, 988, Console.getX(this), Texts.getY(this) - Texts.getHeight(this) - 1, 0, 33);

                                                            }

                                                            StringConstants.drawSprite(g, 1291, Console.getX(this), Texts.getY(this), 0, 33);

                                                } else if(FieldAccessors2.toInt(Console.getKind(this)) == 27) {

                                                            if(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()) != null && StringConstants2.canAct(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()), this)) {

                                                                        StringConstants.drawSprite(g, 988, Console.getX(this), Texts.getY(this) - Texts.getHeight(this) - 1, 0, 33);

                                                            }

                                                            StringConstants.drawSprite(g, 1224, Console.getX(this), Texts.getY(this), 0, 33);

                                                } else {

                                                            // The kind is converted to three separate indexes
                                                            // into the frame table, giving the base, frame and
                                                            // shield parts that are drawn in that order.
                                                            FrameData frame = FieldAccessors2.getFrameTable()[StringConstants2.toBaseIndex(Console.getKind(this))];

                                                            FrameData frame1 = FieldAccessors2.getFrameTable()[Texts.toFrameIndex(Console.getKind(this))];

                                                            FrameData frame2 = FieldAccessors2.getFrameTable()[Texts.toShieldIndex(Console.getKind(this))];

                                                            // For each part p (0, 1, 2), getOffsets()[pose][p]
                                                            // holds the part index, an x offset dx and a y
                                                            // offset dy. Facing 1 draws at getX + dx +
                                                            // widthOf(part); with getX 100, dx 5 and width 8
                                                            // that is x 113.
                                                            if(StringConstants.getFacing(this) == 1) {

                                                                        // Vertical position is getY - dy + offsetY(part) in
                                                                        // both facings; only the horizontal sign and the
                                                                        // last two drawSprite arguments change.
                                                                        StringConstants.drawSprite(g, FieldAccessors2.toShort(FieldAccessors.getParts(frame)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][0]]), (Console.getX(this) + FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][1]) + StringConstants.widthOf(FieldAccessors.getParts(frame)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][0]]), (Texts.getY(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][2]) + FieldAccessors2.offsetY(FieldAccessors.getParts(frame)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][0]]), 0, 0);

                                                                        StringConstants.drawSprite(g, FieldAccessors2.toShort(FieldAccessors.getParts(frame1)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][0]]), (Console.getX(this) + FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][1]) + StringConstants.widthOf(FieldAccessors.getParts(frame1)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][0]]), (Texts.getY(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][2]) + FieldAccessors2.offsetY(FieldAccessors.getParts(frame1)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][0]]), 0, 0);

                                                                        StringConstants.drawSprite(g, FieldAccessors2.toShort(FieldAccessors.getParts(frame2)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][0]]), (Console.getX(this) + FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][1]) + StringConstants.widthOf(FieldAccessors.getParts(frame2)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][0]]), (Texts.getY(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][2]) + FieldAccessors2.offsetY(FieldAccessors.getParts(frame2)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][0]]), 0, 0);

                                                            } else {

                                                                        // other facing: parts are drawn mirrored (transform 2)
                                                                        StringConstants.drawSprite(g, FieldAccessors2.toShort(FieldAccessors.getParts(frame)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][0]]), (Console.getX(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][1]) - StringConstants.widthOf(FieldAccessors.getParts(frame)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][0]]), (Texts.getY(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][2]) + FieldAccessors2.offsetY(FieldAccessors.getParts(frame)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][0][0]]), 2, 24);

                                                                        // Mirror of the facing-1 formula: getX - dx -
                                                                        // widthOf(part), so the same numbers as above give x
                                                                        // 87.
                                                                        StringConstants.drawSprite(g, FieldAccessors2.toShort(FieldAccessors.getParts(frame1)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][0]]), (Console.getX(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][1]) - StringConstants.widthOf(FieldAccessors.getParts(frame1)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][0]]), (Texts.getY(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][2]) + FieldAccessors2.offsetY(FieldAccessors.getParts(frame1)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][1][0]]), 2, 24);

                                                                        StringConstants.drawSprite(g, FieldAccessors2.toShort(FieldAccessors.getParts(frame2)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][0]]), (Console.getX(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][1]) - StringConstants.widthOf(FieldAccessors.getParts(frame2)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][0]]), (Texts.getY(this) - FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][2]) + FieldAccessors2.offsetY(FieldAccessors.getParts(frame2)[FieldAccessors.getOffsets()[FieldAccessors2.getPose(this)][2][0]]), 2, 24);

                                                            }

                                                            // An overlay sprite is drawn only when the sprite
                                                            // list exists and the current index is not negative,
                                                            // so resetSlots' -1 hides it.
                                                            if(StringConstants.getIndex(this) >= 0 && StringConstants.getSprites(this) != null && Console.getMode(this) == 0) {

                                                                        // The current sprite entry supplies its own id, x
                                                                        // offset and height, which are added to the unit's
                                                                        // anchor.
                                                                        StringConstants.drawSprite(g, FieldAccessors2.toSpriteId(Texts.toArray(StringConstants.getSprites(this))[StringConstants.getIndex(this)]), Console.getX(this) + StringConstants.offsetX(Texts.toArray(StringConstants.getSprites(this))[StringConstants.getIndex(this)]), Texts.getY(this) + StringConstants2.spriteHeight(Texts.toArray(StringConstants.getSprites(this))[StringConstants.getIndex(this)]), 0, 3);

                                                                        // lastIndex advances only on even tick counts, which
                                                                        // means the overlay changes frame at most once every
                                                                        // two ticks.
                                                                        if(StringConstants.tickCount() % 2 == 0) {

                                                                                    lastIndex = StringConstants.getIndex(this) + 1;

                                                                                    // lastIndex falls back to 0 when getIndex is not
                                                                                    // below the length of the sprite array.
                                                                                    if(StringConstants.getIndex(this) >= (Texts.toArray(StringConstants.getSprites(this))).length)

                                                                                                lastIndex = 0;

                                                                        }

                                                            }

                                                            // Both branches draw the name; when the current
                                                            // player can act, the label moves four pixels
                                                            // further up to make room for sprite 988. With getY
                                                            // 200, height 30 and spacing 4 that puts it at 159
                                                            // instead of 163.
                                                            if(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()) != null && StringConstants2.canAct(FieldAccessors2.lookupCurrent(StringConstants.currentPlayer()), this)) {

                                                                        Texts.drawLabel(FieldAccessors2.getLabelFont(), g, FieldAccessors2.toName(Console.getKind(this)), Console.getX(this), (Texts.getY(this) - Texts.getHeight(this) - Console.spacingOf(FieldAccessors.getSpacing()) - 7), 2, StringConstants2.getColor());

                                                                        StringConstants.drawSprite(g, 988, Console.getX(this), (Texts.getY(this) - Texts.getHeight(this) - 2), 0, 33);

                                                            } else {

                                                                        Texts.drawLabel(FieldAccessors2.getLabelFont(), g, FieldAccessors2.toName(Console.getKind(this)), Console.getX(this), (Texts.getY(this) - Texts.getHeight(this) - 3) - Console.spacingOf(FieldAccessors.getSpacing()), 2, StringConstants2.getColor());

                                                            }

                                                }

                                    }

                        }

            }



            /**
             * Runs only when the unit has no sprite list yet: it may choose slot 57 or 62 and
             * restart lastIndex at 0. The BattleUnit update runs on every path, exactly once.
             */
            @Override
            public final void updateState() {

                        if(StringConstants.getSprites(this) == null) {

                                    // The level-specific path applies only at levels 9 and 10 and
                                    // needs a lookup index greater than 0, so entry 0 of the table
                                    // below is never used; an index above 6 throws.
                                    if(Console.levelOf(StringConstants.currentPlayer()) >= 9 && Console.levelOf(StringConstants.currentPlayer()) <= 10 && Console.lookupIndex(FieldAccessors2.getTextLookup(StringConstants.currentPlayer())) > 0) {

                                                // unit kind expected for each lookup index
                                                byte levelKinds[] = {-1, 9, 9, 10, 10, 11, 11};

                                                // Example: index 3 maps to kind 10, so only units of
                                                // kind 10 take this branch at that step.
                                                int i = Console.lookupIndex(FieldAccessors2.getTextLookup(StringConstants.currentPlayer()));

                                                if(levelKinds[i] == FieldAccessors2.toInt(Console.getKind(this))) {

                                                            // If there is a target, the slot changes only when
                                                            // the target's frame index is at its last frame, for
                                                            // example 4 of 5 frames; otherwise the slot is left
                                                            // as it is and the update runs.
                                                            if(FieldAccessors.getTarget(StringConstants.currentPlayer()) != null) {

                                                                        if(FieldAccessors.getTarget(StringConstants.currentPlayer()) != null && StringConstants.frameIndexOf(FieldAccessors.getTarget(StringConstants.currentPlayer())) + 1 == StringConstants2.getFrames(FieldAccessors.getTarget(StringConstants.currentPlayer())).length) {

                                                                                    currentSlot = StringConstants.getSlotTable()[62];

                                                                                    lastIndex = 0;

                                                                        }

                                                                        // Returning here keeps the generic pickByte
                                                                        // selection below from overriding the level-specific
                                                                        // choice.
                                                                        super.updateState();

                                                                        return;

                                                            }

                                                            // With no target, slot 57 is used.
                                                            currentSlot = StringConstants.getSlotTable()[57];

                                                            lastIndex = 0;

                                                            super.updateState();

                                                            return;

                                                }

                                    }

                                    // refreshCache is called before pickByte, and the picked kind
                                    // is compared with this unit's kind.
                                    Console.refreshCache();

                                    byte chosenKind = StringConstants.pickByte();

                                    // Nothing changes when the picked kind differs from this
                                    // unit's kind; the slot stays null and the unit is tried again
                                    // on the next update.
                                    if(FieldAccessors.getTarget(StringConstants.currentPlayer()) == null && chosenKind == FieldAccessors2.toInt(Console.getKind(this))) {

                                                currentSlot = StringConstants.getSlotTable()[57];

                                                lastIndex = 0;

                                    } else if(FieldAccessors.getTarget(StringConstants.currentPlayer()) != null && chosenKind == FieldAccessors2.toInt(Console.getKind(this))) {

                                                // The rule is the same as in the level path: slot 62
                                                // once the target reaches its last frame, slot 57
                                                // before that.
                                                if(StringConstants.frameIndexOf(FieldAccessors.getTarget(StringConstants.currentPlayer())) + 1 == StringConstants2.getFrames(FieldAccessors.getTarget(StringConstants.currentPlayer())).length)

                                                            currentSlot = StringConstants.getSlotTable()[62];

                                                else

                                                            currentSlot = StringConstants.getSlotTable()[57];

                                                lastIndex = 0;

                                    }

                        }

                        super.updateState();

            }



            /**
             * Sets both static references to null; frames must be assigned again before anything
             * reads them.
             */
            public static void clears() {

                        frames = null;

                        hinhanh = null;

            }



}
