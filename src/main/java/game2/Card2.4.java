/*
 * Draws one unit and its on-screen markers whenever render is called and the unit is visible. A
 * vertical offset from a bob table is computed first and then shifts every later drawing. The body
 * comes from one of three paths: part-by-part from a composite sheet, a single frame image, or a
 * timed sinking sequence for types 98 and 99 in state 1. Exceptions thrown while the body is drawn
 * are caught, so the health bar, rank label, target marker and the stun, selection, poison and
 * burn overlays still draw afterwards. Those overlays pick their sprites from the global tick
 * counter.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

/**
 * Holds per-unit render state: the bob frame counter and the width and height fields that render
 * fills in. Everything else comes from the accessor classes.
 */
public final class Card2 extends Cell {
	private static long timestamp;
	/**
	 * Index into the bob offset table. Only types 205 to 208 advance it, by one per render call,
	 * so their bob speed follows the render rate.
	 */
	private byte bobFrame;
	public int factor = 1;
	/**
	 * Written by render: frame 0's image size for non-composite units, or a fixed 40 by 40 for
	 * composite ones.
	 */
	public int width;
	public int height;
	public int tag;

	/**
	 * Draws the unit at its x and at drawY, which is the base Y plus the current bob offset. The
	 * health bar sits above the result of the drawing inside the try block, and each marker is
	 * placed relative to the bar or to the unit's height.
	 */
	public final void render(final Graphics2 g) {
		if (StringDecoder.isVisible(this)) {
			int baseY = StringDecoder.getBaseY(this);
			// these types bob up and down through the offset table
			if (ConstantAccessors.getTypeId(this) == 205 || ConstantAccessors.getTypeId(this) == 206
					|| ConstantAccessors.getTypeId(this) == 207 || ConstantAccessors.getTypeId(this) == 208) {
				// The counter wraps back to 0 once it passes the last index. With a four-entry
				// table it runs 0, 1, 2, 3, 0, so the lookup below stays in range.
				bobFrame = (byte) (getBobFrame(this) + 1);
				if (getBobFrame(this) > StaticAccessors.getBobOffsets().length - 1) {
					bobFrame = (byte) 0;
				}
			}
			int drawY = baseY;
			// Any unit whose frame is non-negative gets the table offset, not only the four
			// bobbing types.
			if (getBobFrame(this) >= 0) {
				drawY = baseY + StaticAccessors.getBobOffsets()[getBobFrame(this)];
			}
			// The sprite set is indexed by type id, so every type id must have an entry in
			// getSpriteSets.
			final Caption sprite = FieldAccessors.getSpriteSets()[ConstantAccessors.getTypeId(this)];
			if (!FieldAccessors.isComposite(this)) {
				// Fills the size only while the accessor still reports zero, using frame 0 of the
				// sprite as the size.
				if (StaticAccessors.getWidth(this) == 0) {
					width = getImageWidth(ConstantAccessors.getImages(sprite)[0]);
				}
				if (ConstantAccessors.getHeight(this) == 0) {
					height = getImageHeight(ConstantAccessors.getImages(sprite)[0]);
				}
			} else {
				width = 40;
				height = 40;
			}
			// The back layer is drawn outside the try block, so an exception it throws is not
			// caught by handleException below.
			FieldAccessors.drawBackLayer(this, g, ConstantAccessors.getX(this), drawY);
			try {
				int transform;
				// A positive direction uses transform 0 and anything else uses transform 2. Type
				// 219 is then forced back to 0 whatever its direction.
				if (UnitAccessors.getDirection(this) > 0) {
					transform = 0;
				} else {
					transform = 2;
				}
				if (ConstantAccessors.getTypeId(this) == 219) {
					transform = 0;
				}
				// Since && binds tighter than ||, this reads as "type is neither 98 nor 99, or
				// state is not 1". Only types 98 and 99 in state 1 take the sinking branch.
				if (ConstantAccessors.getTypeId(this) != 98 && ConstantAccessors.getTypeId(this) != 99
						|| FieldAccessors.getState(this) != 1) {
					if (FieldAccessors.isComposite(this)) {
						// Composite units with no part frames draw no body at all, though their
						// layers and overlays still appear.
						if (FieldAccessors.getPartFrames(UnitAccessors.getCompositeSprite(this)) != null) {
							final Chunk partFrame = FieldAccessors.getPartFrames(UnitAccessors.getCompositeSprite(this))[getFrameIndex(this)];
							// Each part names a region of image 0 of the composite sheet through
							// its part id. The loop length comes from partXs, so partIds and
							// partYs must hold at least as many entries.
							for (int part = 0; part < StatusAccessors.getPartXs(partFrame).length; part++) {
								final Caption composite = UnitAccessors.getCompositeSprite(this);
								final byte partId = StaticAccessors.getPartIds(partFrame)[part];
								final Region region = StaticAccessors.getRegions(composite)[partId];
								// For a positive direction the part's x offset is added to the
								// unit x, with transform 0 and anchor 20. Otherwise the offset is
								// subtracted, with transform 2 and anchor 24. Both sides draw one
								// pixel above drawY plus the part's y.
								if (UnitAccessors.getDirection(this) > 0) {
									drawRegion(g, ConstantAccessors.getImages(UnitAccessors.getCompositeSprite(this))[0],
											UnitAccessors.getRegionX(region), FieldAccessors.getRegionY(region),
											FieldAccessors.getRegionWidth(region), StaticAccessors.getRegionHeight(region), 0,
											ConstantAccessors.getX(this) + StatusAccessors.getPartXs(partFrame)[part],
											ConstantAccessors.getPartYs(partFrame)[part] + drawY - 1, 20);
								} else {
									drawRegion(g, ConstantAccessors.getImages(UnitAccessors.getCompositeSprite(this))[0],
											UnitAccessors.getRegionX(region), FieldAccessors.getRegionY(region),
											FieldAccessors.getRegionWidth(region), StaticAccessors.getRegionHeight(region), 2,
											ConstantAccessors.getX(this) - StatusAccessors.getPartXs(partFrame)[part],
											ConstantAccessors.getPartYs(partFrame)[part] + drawY - 1, 24);
								}
							}
						}
					} else {
						if (ConstantAccessors.getTypeId(this) == 168) {
							FieldAccessors.getState(this);
						}
						// Draws the whole current frame image, from source origin 0,0, at the unit
						// position with the shared draw anchor.
						drawRegion(g, ConstantAccessors.getImages(sprite)[getFrameIndex(this)], 0, 0,
								getImageWidth(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]),
								getImageHeight(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]), transform,
								ConstantAccessors.getX(this), drawY, ConstantAccessors.getDrawAnchor());
					}
				} else {
					// sink into the ground over 1.2 seconds
					final long now = FieldAccessors.getTime();
					// Elapsed time is measured from getStateTime. Under 400 ms the full image is
					// drawn, under 800 ms its top 3/5, and under 1200 ms its top third. For a
					// 50-pixel image that is 50, 30 and then 16 rows. From 1200 ms on, no body is
					// drawn.
					if (now - getStateTime(this) < 400L) {
						drawRegion(g, ConstantAccessors.getImages(sprite)[getFrameIndex(this)], 0, 0,
								getImageWidth(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]),
								getImageHeight(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]), transform,
								ConstantAccessors.getX(this), drawY, ConstantAccessors.getDrawAnchor());
					} else if (now - getStateTime(this) < 800L) {
						drawRegion(g, ConstantAccessors.getImages(sprite)[getFrameIndex(this)], 0, 0,
								getImageWidth(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]),
								getImageHeight(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]) * 3 / 5, transform,
								ConstantAccessors.getX(this), drawY, ConstantAccessors.getDrawAnchor());
					} else if (now - getStateTime(this) < 1200L) {
						drawRegion(g, ConstantAccessors.getImages(sprite)[getFrameIndex(this)], 0, 0,
								getImageWidth(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]),
								getImageHeight(ConstantAccessors.getImages(sprite)[getFrameIndex(this)]) / 3, transform,
								ConstantAccessors.getX(this), drawY, ConstantAccessors.getDrawAnchor());
					}
					// Over each 8-tick cycle, ticks 0-1 draw 457, ticks 2-3 draw 458, ticks 4-5
					// draw 459, and ticks 6-7 draw nothing.
					if (FieldAccessors.getTick() % 8 < 2) {
						FieldAccessors.drawSprite(g, 457, ConstantAccessors.getX(this), drawY, 0, ConstantAccessors.getDrawAnchor());
					} else if (FieldAccessors.getTick() % 8 < 4) {
						FieldAccessors.drawSprite(g, 458, ConstantAccessors.getX(this), drawY, 0, ConstantAccessors.getDrawAnchor());
					} else if (FieldAccessors.getTick() % 8 < 6) {
						FieldAccessors.drawSprite(g, 459, ConstantAccessors.getX(this), drawY, 0, ConstantAccessors.getDrawAnchor());
					}
				}
				// The front layer draws after the body inside the try block, so an exception in
				// the body skips it.
				FieldAccessors.drawFrontLayer(this, g, ConstantAccessors.getX(this), drawY);
			} catch (Exception ex) {
				// Swallowing the exception here lets the status overlays below still draw for this
				// unit.
				StaticAccessors.handleException(ex);
			}
			// A health bar needs an active battle, needs shouldShowHealth to accept this unit, and
			// is skipped in state 1. The sinking animation is shown in that same state.
			if (StringDecoder.getBattle(FieldAccessors.getGame()) != null
					&& ConstantAccessors.shouldShowHealth(StringDecoder.getBattle(FieldAccessors.getGame()), this)
					&& FieldAccessors.getState(this) != 1) {
				int barY;
				// health bar
				if (FieldAccessors.isComposite(this)) {
					// maxHp is raised to hp when hp is larger, so percent never exceeds 100. The
					// 100L keeps hp * 100 in long arithmetic. maxHp must not be zero here, because
					// this division lies outside the try block.
					int maxHp = UnitAccessors.getMaxHp(this);
					if (UnitAccessors.getMaxHp(this) < StaticAccessors.getHp(this)) {
						maxHp = StaticAccessors.getHp(this);
					}
					final int percent = (int) (StaticAccessors.getHp(this) * 100L / maxHp);
					final int baseWidth = StaticAccessors.getWidth(this);
					int barHeight = 4;
					int scaledWidth;
					// Ranks 1 to 3 get a 6-pixel-high bar at 1.5 times the base width. For
					// example, base 20 gives 30, and then barWidth is 32.
					if (StaticAccessors.getRank(this) != 1 && StaticAccessors.getRank(this) != 2
							&& StaticAccessors.getRank(this) != 3) {
						scaledWidth = baseWidth;
						if (FieldAccessors.isComposite(this)) {
							barHeight = 6;
							scaledWidth = baseWidth + baseWidth / 2;
						}
					} else {
						barHeight = 6;
						scaledWidth = baseWidth + baseWidth / 2;
					}
					// Worked example: baseWidth 20, rank 0, hp 30 of 120. That gives percent 25,
					// barWidth 22 and fillWidth 22 * 25 / 100 = 5.
					final int barWidth = scaledWidth + 2;
					final int fillWidth = barWidth * percent / 100;
					int shownFill = fillWidth;
					// The fill never drops below 2 pixels. At hp 2 of 120 the percent is 1 and
					// fillWidth is 0, but 2 pixels still show.
					if (fillWidth < 2) {
						shownFill = 2;
					}
					// Types 140 and 160 draw their bar 20 pixels higher.
					if (ConstantAccessors.getTypeId(this) != 140 && ConstantAccessors.getTypeId(this) != 160) {
						barY = drawY;
					} else {
						barY = drawY - 20;
					}
					// Types 142 and 143 draw sprite 988 instead of the three-step bar.
					if (ConstantAccessors.getTypeId(this) != 142 && ConstantAccessors.getTypeId(this) != 143) {
						// The background is drawn in 16777215, then the fill in the unit's health
						// colour, then a frame in 0 over the same rectangle. With x 100 and
						// barWidth 22 the bar's left edge is 100 - 11 - 1 = 88.
						StaticAccessors.setColor(g, 16777215);
						StaticAccessors.fillRect(g, ConstantAccessors.getX(this) - barWidth / 2 - 1,
								barY - ConstantAccessors.getHeight(this) - 12, barWidth, barHeight);
						StaticAccessors.setColor(g, StringDecoder.getHealthBarColor(this));
						StaticAccessors.fillRect(g, ConstantAccessors.getX(this) - barWidth / 2 - 1,
								barY - ConstantAccessors.getHeight(this) - 12, shownFill, barHeight);
						StaticAccessors.setColor(g, 0);
						StringDecoder.drawRect(g, ConstantAccessors.getX(this) - barWidth / 2 - 1,
								barY - ConstantAccessors.getHeight(this) - 12, barWidth, barHeight);
					} else {
						FieldAccessors.drawSprite(g, 988, ConstantAccessors.getX(this),
								barY - ConstantAccessors.getHeight(this), 0, 33);
					}
				} else {
					// Same bar logic as the composite branch, except that type ids above 167 halve
					// the base width first.
					int maxHp = UnitAccessors.getMaxHp(this);
					if (UnitAccessors.getMaxHp(this) < StaticAccessors.getHp(this)) {
						maxHp = StaticAccessors.getHp(this);
					}
					final int percent = (int) (StaticAccessors.getHp(this) * 100L / maxHp);
					int baseWidth = StaticAccessors.getWidth(this);
					if (ConstantAccessors.getTypeId(this) > 167) {
						baseWidth = StaticAccessors.getWidth(this) / 2;
					}
					int barHeight = 4;
					int scaledWidth;
					if (StaticAccessors.getRank(this) != 1 && StaticAccessors.getRank(this) != 2
							&& StaticAccessors.getRank(this) != 3) {
						scaledWidth = baseWidth;
						if (FieldAccessors.isComposite(this)) {
							barHeight = 6;
							scaledWidth = baseWidth + baseWidth / 2;
						}
					} else {
						barHeight = 6;
						scaledWidth = baseWidth + baseWidth / 2;
					}
					final int barWidth = scaledWidth + 2;
					final int fillWidth = barWidth * percent / 100;
					int shownFill = fillWidth;
					if (fillWidth < 2) {
						shownFill = 2;
					}
					if (ConstantAccessors.getTypeId(this) != 140 && ConstantAccessors.getTypeId(this) != 160) {
						barY = drawY;
					} else {
						barY = drawY - 20;
					}
					if (ConstantAccessors.getTypeId(this) != 142 && ConstantAccessors.getTypeId(this) != 143) {
						StaticAccessors.setColor(g, 16777215);
						StaticAccessors.fillRect(g, ConstantAccessors.getX(this) - barWidth / 2 - 1,
								barY - ConstantAccessors.getHeight(this) - 12, barWidth, barHeight);
						StaticAccessors.setColor(g, StringDecoder.getHealthBarColor(this));
						StaticAccessors.fillRect(g, ConstantAccessors.getX(this) - barWidth / 2 - 1,
								barY - ConstantAccessors.getHeight(this) - 12, shownFill, barHeight);
						StaticAccessors.setColor(g, 0);
						StringDecoder.drawRect(g, ConstantAccessors.getX(this) - barWidth / 2 - 1,
								barY - ConstantAccessors.getHeight(this) - 12, barWidth, barHeight);
					} else {
						FieldAccessors.drawSprite(g, 988, ConstantAccessors.getX(this),
								barY - ConstantAccessors.getHeight(this), 0, 33);
					}
				}
				// The rank label sits 26 pixels above the bar's reference height. With a rank, the
				// target marker goes 28 above it; without a rank, 15 above it. Ranks 1 and 2 use
				// the same text style, and rank 3 uses the top style.
				if (StaticAccessors.getRank(this) > 0) {
					if (StaticAccessors.getRank(this) == 1) {
						StringDecoder.drawText(UnitAccessors.getRankStyle(), g,
								StaticAccessors.getRankLabels()[StaticAccessors.getRank(this)],
								ConstantAccessors.getX(this), barY - ConstantAccessors.getHeight(this) - 26,
								2, ConstantAccessors.getRankTextColor());
					} else if (StaticAccessors.getRank(this) == 2) {
						StringDecoder.drawText(UnitAccessors.getRankStyle(), g,
								StaticAccessors.getRankLabels()[StaticAccessors.getRank(this)],
								ConstantAccessors.getX(this), barY - ConstantAccessors.getHeight(this) - 26,
								2, ConstantAccessors.getRankTextColor());
					} else if (StaticAccessors.getRank(this) == 3) {
						StringDecoder.drawText(ConstantAccessors.getTopRankStyle(), g,
								StaticAccessors.getRankLabels()[StaticAccessors.getRank(this)],
								ConstantAccessors.getX(this), barY - ConstantAccessors.getHeight(this) - 26,
								2, ConstantAccessors.getRankTextColor());
					}
					if (StaticAccessors.isTargeted(this)) {
						FieldAccessors.drawSprite(g, 494, ConstantAccessors.getX(this),
								barY - ConstantAccessors.getHeight(this) - 28, 0, 33);
					}
				} else if (StaticAccessors.isTargeted(this)) {
					FieldAccessors.drawSprite(g, 494, ConstantAccessors.getX(this),
							barY - ConstantAccessors.getHeight(this) - 15, 0, 33);
				}
			} else if (StaticAccessors.getRank(this) > 0) {
				if (StaticAccessors.getRank(this) == 1) {
					StringDecoder.drawText(UnitAccessors.getRankStyle(), g,
							StaticAccessors.getRankLabels()[StaticAccessors.getRank(this)],
							ConstantAccessors.getX(this), drawY - ConstantAccessors.getHeight(this) - 20, 2,
							ConstantAccessors.getRankTextColor());
				} else if (StaticAccessors.getRank(this) == 2) {
					StringDecoder.drawText(UnitAccessors.getRankStyle(), g,
							StaticAccessors.getRankLabels()[StaticAccessors.getRank(this)],
							ConstantAccessors.getX(this), drawY - ConstantAccessors.getHeight(this) - 20, 2,
							ConstantAccessors.getRankTextColor());
				} else if (StaticAccessors.getRank(this) == 3) {
					StringDecoder.drawText(ConstantAccessors.getTopRankStyle(), g,
							StaticAccessors.getRankLabels()[StaticAccessors.getRank(this)],
							ConstantAccessors.getX(this), drawY - ConstantAccessors.getHeight(this) - 20, 2,
							ConstantAccessors.getRankTextColor());
				}
				if (StaticAccessors.isTargeted(this)) {
					FieldAccessors.drawSprite(g, 494, ConstantAccessors.getX(this),
							drawY - ConstantAccessors.getHeight(this) - 22, 0, 33);
				}
			} else if (StaticAccessors.isTargeted(this)) {
				FieldAccessors.drawSprite(g, 494, ConstantAccessors.getX(this),
						drawY - ConstantAccessors.getHeight(this) - 5, 0, 33);
			}
			// Alternates sprites 1082 and 1084 on even and odd ticks, at half the unit's height.
			if (ConstantAccessors.isStunned(this)) {
				if (FieldAccessors.getTick() % 2 == 0) {
					FieldAccessors.drawSprite(g, 1082, ConstantAccessors.getX(this),
							drawY - ConstantAccessors.getHeight(this) / 2, 0, 3);
				} else {
					FieldAccessors.drawSprite(g, 1084, ConstantAccessors.getX(this),
							drawY - ConstantAccessors.getHeight(this) / 2, 0, 3);
				}
			}
			if (UnitAccessors.isSelected(this)) {
				FieldAccessors.drawSprite(g, 290, ConstantAccessors.getX(this), drawY, 0, 33);
			}
			// Over each 6-tick cycle, ticks 0-1 show 998, ticks 2-3 show 999 and ticks 4-5 show
			// 1000, each 5 pixels above the unit.
			if (StatusAccessors.isPoisoned(this)) {
				final int phase = FieldAccessors.getTick() % 6;
				if (phase != 0 && phase != 1) {
					if (phase != 2 && phase != 3) {
						if (phase == 4 || phase == 5) {
							FieldAccessors.drawSprite(g, 1000, ConstantAccessors.getX(this),
									drawY - ConstantAccessors.getHeight(this) - 5, 0, 3);
						}
					} else {
						FieldAccessors.drawSprite(g, 999, ConstantAccessors.getX(this),
								drawY - ConstantAccessors.getHeight(this) - 5, 0, 3);
					}
				} else {
					FieldAccessors.drawSprite(g, 998, ConstantAccessors.getX(this),
							drawY - ConstantAccessors.getHeight(this) - 5, 0, 3);
				}
			}
			// flames cycle around the body, one spot per tick
			if (StatusAccessors.isBurning(this)) {
				// Phases 0-3 sit at the left edge, a quarter of the height below the top. Phases
				// 4-7 sit at the right edge at the top. Phases 8-11 sit at the left edge at drawY.
				// Phases 12-15 sit at the right edge a quarter of the height up. Each group of
				// four steps through sprites 1013 to 1016.
				final int phase = FieldAccessors.getTick() % 16;
				if (phase == 0) {
					final int x = ConstantAccessors.getX(this);
					final int halfWidth = StaticAccessors.getWidth(this) / 2;
					final int unitHeight = ConstantAccessors.getHeight(this);
					FieldAccessors.drawSprite(g, 1013, x - halfWidth,
							ConstantAccessors.getHeight(this) / 4 + (drawY - unitHeight), 0, 3);
				} else if (phase == 1) {
					final int x = ConstantAccessors.getX(this);
					final int halfWidth = StaticAccessors.getWidth(this) / 2;
					final int unitHeight = ConstantAccessors.getHeight(this);
					FieldAccessors.drawSprite(g, 1014, x - halfWidth,
							ConstantAccessors.getHeight(this) / 4 + (drawY - unitHeight), 0, 3);
				} else if (phase == 2) {
					final int x = ConstantAccessors.getX(this);
					final int halfWidth = StaticAccessors.getWidth(this) / 2;
					final int unitHeight = ConstantAccessors.getHeight(this);
					FieldAccessors.drawSprite(g, 1015, x - halfWidth,
							ConstantAccessors.getHeight(this) / 4 + (drawY - unitHeight), 0, 3);
				} else if (phase == 3) {
					final int x = ConstantAccessors.getX(this);
					final int halfWidth = StaticAccessors.getWidth(this) / 2;
					final int unitHeight = ConstantAccessors.getHeight(this);
					FieldAccessors.drawSprite(g, 1016, x - halfWidth,
							ConstantAccessors.getHeight(this) / 4 + (drawY - unitHeight), 0, 3);
				} else if (phase == 4) {
					final int x = ConstantAccessors.getX(this);
					// Right edge, at drawY minus the full height.
					FieldAccessors.drawSprite(g, 1013, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this), 0, 3);
				} else if (phase == 5) {
					final int x = ConstantAccessors.getX(this);
					FieldAccessors.drawSprite(g, 1014, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this), 0, 3);
				} else if (phase == 6) {
					final int x = ConstantAccessors.getX(this);
					FieldAccessors.drawSprite(g, 1015, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this), 0, 3);
				} else if (phase == 7) {
					final int x = ConstantAccessors.getX(this);
					FieldAccessors.drawSprite(g, 1016, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this), 0, 3);
				} else if (phase == 8) {
					// Left edge, at drawY itself, with no height offset.
					FieldAccessors.drawSprite(g, 1013,
							ConstantAccessors.getX(this) - StaticAccessors.getWidth(this) / 2, drawY, 0, 3);
				} else if (phase == 9) {
					FieldAccessors.drawSprite(g, 1014,
							ConstantAccessors.getX(this) - StaticAccessors.getWidth(this) / 2, drawY, 0, 3);
				} else if (phase == 10) {
					FieldAccessors.drawSprite(g, 1015,
							ConstantAccessors.getX(this) - StaticAccessors.getWidth(this) / 2, drawY, 0, 3);
				} else if (phase == 11) {
					FieldAccessors.drawSprite(g, 1016,
							ConstantAccessors.getX(this) - StaticAccessors.getWidth(this) / 2, drawY, 0, 3);
				} else if (phase == 12) {
					final int x = ConstantAccessors.getX(this);
					// Right edge, a quarter of the height above drawY.
					FieldAccessors.drawSprite(g, 1013, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this) / 4, 0, 3);
				} else if (phase == 13) {
					final int x = ConstantAccessors.getX(this);
					FieldAccessors.drawSprite(g, 1014, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this) / 4, 0, 3);
				} else if (phase == 14) {
					final int x = ConstantAccessors.getX(this);
					FieldAccessors.drawSprite(g, 1015, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this) / 4, 0, 3);
				} else if (phase == 15) {
					final int x = ConstantAccessors.getX(this);
					FieldAccessors.drawSprite(g, 1016, StaticAccessors.getWidth(this) / 2 + x,
							drawY - ConstantAccessors.getHeight(this) / 4, 0, 3);
				}
			}
		}
	}
}
