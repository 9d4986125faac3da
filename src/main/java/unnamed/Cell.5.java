/*
 * Draws one cell per call to render. It first checks visibility and works out the vertical
 * position from the base Y plus a per-frame offset. It then draws an underlay, the main sprite and
 * an overlay, in that order. The main sprite is a whole image, a time-clipped image for kinds 98
 * and 99 in state 1, or a set of regions for multi-tile cells. A value/maximum bar with icons and
 * a marker follows when the current target's owner matches this cell, and randomly chosen
 * decorative effects come last. Exceptions thrown while drawing the sprite and overlay are logged,
 * so the bar and effects are still drawn.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Cell extends ComponentList {
	
	private static long baseOffset;
	/**
	 * Set by render for kinds 205 to 208 to the current frame plus one, or to 0 when the frame
	 * index runs past the end of the frame-offset table.
	 */
	private byte level;
	public int scale = 1;
	/**
	 * Holds a width: the first sprite's width when the cell's size reads 0, or 40 for multi-tile
	 * cells.
	 */
	public int layer;
	/**
	 * Holds a height: the first sprite's height when the draw height reads 0, or 40 for multi-tile
	 * cells.
	 */
	public int columnIndex;
	public int height;
	
	/** Draws the cell's sprite, its health bar, status icons and effects. */
	public final void render(ScaledGraphics g) {
		if (Texts.isVisible(this)) {
			int offset = Texts.getY(this);
			
			if (StringConstants2.getKind(this) == 205 || StringConstants2.getKind(this) == 206
					|| StringConstants2.getKind(this) == 207 || StringConstants2.getKind(this) == 208) {
				// The byte cast keeps only the low eight bits; for example, frame 3 gives level 4.
				level = (byte) (getFrame(this) + 1);
				
				if (getFrame(this) > DrawSupport.getOffsets().length - 1)
					level = 0;
			}
			
			// A negative frame adds no offset. A non-negative frame indexes the offsets table
			// directly and must lie within it.
			int frame = getFrame(this) >= 0 ? DrawSupport.getOffsets()[getFrame(this)] : 0;
			Bundle bundle = StringConstants.getBundles()[StringConstants2.getKind(this)];
			// From here on every draw uses this adjusted Y; for example, base Y 100 with a table
			// entry of -3 gives 97.
			offset += frame;
			
			// Single-tile cells fill the width and height fields from their first sprite only when
			// the stored size or draw height is zero, so nonzero values set elsewhere are kept.
			if (!StringConstants.isMultiTile(this)) {
				if (DrawSupport.getSize(this) == 0)
					layer = spriteWidth(StringConstants2.getSprites(bundle)[0]);
				
				if (StringConstants2.getDrawHeight(this) == 0)
					columnIndex = spriteHeight(StringConstants2.getSprites(bundle)[0]);
			} else {
				layer = 40;
				columnIndex = 40;
			}
			
			// Drawn before the sprite, so the sprite is painted over it.
			StringConstants.drawUnderlay(this, g, StringConstants2.getX(this), offset);
			
			try {
				// Sprite transform argument: 0 when the count is positive, 2 otherwise. Kind 219
				// always uses 0.
				int zone = ResourceAccess.getCount(this) > 0 ? 0 : 2;
				
				if (StringConstants2.getKind(this) == 219)
					zone = 0;
				
				// For kinds 98 and 99 in state 1, the sprite is drawn from source row 0 with a
				// height that shrinks as time passes since the start time. Below 400 it is full
				// height, then 3/5 below 800, then 1/3 below 1200, and from 1200 on it is not
				// drawn. For example, a 50-pixel sprite shows 50, 30, then 16 rows.
				if (StringConstants2.getKind(this) == 98 || StringConstants2.getKind(this) == 99) {
					if (StringConstants.getState(this) == 1) {
						long now = StringConstants.time();
						
						if (now - getStartTime(this) < 400L)
							drawSprite(g, StringConstants2.getSprites(bundle)[getImageIndex(this)], 0, 0, spriteWidth(StringConstants2.getSprites(bundle)[getImageIndex(this)]), spriteHeight(StringConstants2.getSprites(bundle)[getImageIndex(this)]), zone, StringConstants2.getX(this), offset, StringConstants2.defaultAnchor());
						else if (now - getStartTime(this) < 800L)
							drawSprite(g, StringConstants2.getSprites(bundle)[getImageIndex(this)], 0, 0, spriteWidth(StringConstants2.getSprites(bundle)[getImageIndex(this)]), spriteHeight(StringConstants2.getSprites(bundle)[getImageIndex(this)]) * 3 / 5, zone, StringConstants2.getX(this), offset, StringConstants2.defaultAnchor());
						else if (now - getStartTime(this) < 1200L)
							drawSprite(g, StringConstants2.getSprites(bundle)[getImageIndex(this)], 0, 0, spriteWidth(StringConstants2.getSprites(bundle)[getImageIndex(this)]), spriteHeight(StringConstants2.getSprites(bundle)[getImageIndex(this)]) / 3, zone, StringConstants2.getX(this), offset, StringConstants2.defaultAnchor());
						
						// Each test calls nextRandom again, so the three checks use separate
						// values, and it is possible that none of the three effects is drawn.
						if (StringConstants.nextRandom() % 8 < 2)
							StringConstants.drawEffect(g, 457, StringConstants2.getX(this), offset, 0, StringConstants2.defaultAnchor());
						else if (StringConstants.nextRandom() % 8 < 4)
							StringConstants.drawEffect(g, 458, StringConstants2.getX(this), offset, 0, StringConstants2.defaultAnchor());
						else if (StringConstants.nextRandom() % 8 < 6)
							StringConstants.drawEffect(g, 459, StringConstants2.getX(this), offset, 0, StringConstants2.defaultAnchor());
					} else if (StringConstants.isMultiTile(this)) {
						
						// With no layer table, a multi-tile cell draws nothing in this step.
						if (StringConstants.getLayers(ResourceAccess.getBundle(this)) != null) {
							Layer multiTileLayer = (StringConstants.getLayers(ResourceAccess.getBundle(this))[getImageIndex(this)]);
							// For each point i, the layer's data gives a region index into the
							// bundle's region table. That region of the first sprite is drawn at x
							// plus the point's x offset and y offset + offset - 1. When the count
							// is zero, the x offset is subtracted instead, with transform 2 and
							// anchor 24.
							for (int i = 0; i < EffectState.getPoints(multiTileLayer).length; i++) {
								Bundle bundle_ = ResourceAccess.getBundle(this);
								byte regionIndex = (DrawSupport.getData(multiTileLayer)[i]);
								
								Region r = (DrawSupport.getRegions(bundle_)[regionIndex]);
								
								if (ResourceAccess.getCount(this) > 0)
									drawSprite(g, StringConstants2.getSprites(ResourceAccess.getBundle(this))[0], ResourceAccess.getRegionX(r), StringConstants.getRegionY(r), StringConstants.getRegionWidth(r), DrawSupport.getRegionHeight(r), 0, StringConstants2.getX(this) + EffectState.getPoints(multiTileLayer)[i], StringConstants2.getYOffsets(multiTileLayer)[i] + offset - 1, 20);
								else
									drawSprite(g, StringConstants2.getSprites(ResourceAccess.getBundle(this))[0], ResourceAccess.getRegionX(r), StringConstants.getRegionY(r), StringConstants.getRegionWidth(r), DrawSupport.getRegionHeight(r), 2, StringConstants2.getX(this) - EffectState.getPoints(multiTileLayer)[i], StringConstants2.getYOffsets(multiTileLayer)[i] + offset - 1, 24);
								
							}
						}
						
					} else {
						
						if (StringConstants2.getKind(this) == 168)
							StringConstants.getState(this);
						
						drawSprite(g, StringConstants2.getSprites(bundle)[getImageIndex(this)], 0, 0, spriteWidth(StringConstants2.getSprites(bundle)[getImageIndex(this)]), spriteHeight(StringConstants2.getSprites(bundle)[getImageIndex(this)]), zone, StringConstants2.getX(this), offset, StringConstants2.defaultAnchor());
					}
				} else if (StringConstants.isMultiTile(this)) {
					
					if (StringConstants.getLayers(ResourceAccess.getBundle(this)) != null) {
						Layer multiTileLayer = (StringConstants.getLayers(ResourceAccess.getBundle(this))[getImageIndex(this)]);
						// Same per-point region drawing as the multi-tile case above, used here
						// for kinds other than 98 and 99.
						for (int i = 0; i < EffectState.getPoints(multiTileLayer).length; i++) {
							Bundle bundle_ = ResourceAccess.getBundle(this);
							byte regionIndex = (DrawSupport.getData(multiTileLayer)[i]);
							
							Region r = (DrawSupport.getRegions(bundle_)[regionIndex]);
							
							if (ResourceAccess.getCount(this) > 0)
								drawSprite(g, StringConstants2.getSprites(ResourceAccess.getBundle(this))[0], ResourceAccess.getRegionX(r), StringConstants.getRegionY(r), StringConstants.getRegionWidth(r), DrawSupport.getRegionHeight(r), 0, StringConstants2.getX(this) + EffectState.getPoints(multiTileLayer)[i], StringConstants2.getYOffsets(multiTileLayer)[i] + offset - 1, 20);
							else
								drawSprite(g, StringConstants2.getSprites(ResourceAccess.getBundle(this))[0], ResourceAccess.getRegionX(r), StringConstants.getRegionY(r), StringConstants.getRegionWidth(r), DrawSupport.getRegionHeight(r), 2, StringConstants2.getX(this) - EffectState.getPoints(multiTileLayer)[i], StringConstants2.getYOffsets(multiTileLayer)[i] + offset - 1, 24);
							
						}
					}
					
				} else {
					
					if (StringConstants2.getKind(this) == 168)
						StringConstants.getState(this);
					
					drawSprite(g, StringConstants2.getSprites(bundle)[getImageIndex(this)], 0, 0, spriteWidth(StringConstants2.getSprites(bundle)[getImageIndex(this)]), spriteHeight(StringConstants2.getSprites(bundle)[getImageIndex(this)]), zone, StringConstants2.getX(this), offset, StringConstants2.defaultAnchor());
				}
				
				// Part of the try block, so an exception during sprite drawing skips the overlay
				// but not the bar or the effects below.
				StringConstants.drawOverlay(this, g, StringConstants2.getX(this), offset);
			} catch (Exception exception) {
				// Logged and swallowed so one bad sprite lookup does not stop the rest of this
				// cell's drawing.
				DrawSupport.logError(exception);
			}
			
			// The bar is shown only when a target owner exists, matches this cell and the cell is
			// not in state 1. Otherwise only icons and the marker are drawn, at smaller heights.
			if (Texts.getOwner(StringConstants.getTargetKey()) != null && StringConstants2.isSameOwner(Texts.getOwner(StringConstants.getTargetKey()), this) && StringConstants.getState(this) != 1) {
				// Vertical shift shared by the bar, icons and marker; it stays 0 unless the kind
				// is 140 or 160.
				int stage = 0;
				
				if (StringConstants.isMultiTile(this)) {
					// The maximum is raised to the value when the value exceeds it, which caps the
					// percentage at 100. The long multiply keeps value * 100 from overflowing an
					// int. For example, value 30 with maximum 120 gives 25.
					int maxValue = ResourceAccess.getMaxValue(this);
					
					if (ResourceAccess.getMaxValue(this) < DrawSupport.getValue(this))
						maxValue = DrawSupport.getValue(this);
					
					int percent = (int) (DrawSupport.getValue(this) * 100L / maxValue);
					// Width grows by half for icon indices 1 to 3 or multi-tile cells, then by 2.
					// For example, size 20 with icon 1 gives 20 + 10 + 2 = 32, and at 25 percent
					// the fill is 8.
					int barWidth = DrawSupport.getSize(this);
					int barHeight = 4;
					
					if (DrawSupport.getIconIndex(this) == 1 || DrawSupport.getIconIndex(this) == 2 || DrawSupport.getIconIndex(this) == 3) {
						barHeight = 6;
						barWidth += barWidth / 2;
					} else if (StringConstants.isMultiTile(this)) {
						barHeight = 6;
						barWidth += barWidth / 2;
					}
					
					barWidth += 2;
					int fillWidth = (barWidth * percent) / 100;
					
					// A minimum fill of 2 keeps a nearly empty bar visible.
					if (fillWidth < 2)
						fillWidth = 2;
					
					if (StringConstants2.getKind(this) == 140 || StringConstants2.getKind(this) == 160)
						stage = -20;
					
					// Kinds 142 and 143 draw effect 988 at the bar position instead of a bar.
					if (StringConstants2.getKind(this) == 142 || StringConstants2.getKind(this) == 143) {
						StringConstants.drawEffect(g, 988, StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this), 0, 33);
					} else {
						
						DrawSupport.setColor(g, 0xFFFFFF);
						// The bar's left edge is x - barWidth/2 - 1 and its top is 12 above the
						// cell's top (offset + stage - drawHeight). Each setColor call applies to
						// the rectangle call after it.
						DrawSupport.drawRect(g, StringConstants2.getX(this) - barWidth / 2 - 1, offset + stage - StringConstants2.getDrawHeight(this) - 10 - 2, barWidth, barHeight);
						DrawSupport.setColor(g, Texts.getColor(this));
						DrawSupport.drawRect(g, StringConstants2.getX(this) - barWidth / 2 - 1, offset + stage - StringConstants2.getDrawHeight(this) - 10 - 2, fillWidth, barHeight);
						DrawSupport.setColor(g, 0);
						Texts.fillRect(g, StringConstants2.getX(this) - barWidth / 2 - 1, offset + stage - StringConstants2.getDrawHeight(this) - 10 - 2, barWidth, barHeight);
					}
				} else {
					int maxValue = ResourceAccess.getMaxValue(this);
					
					if (ResourceAccess.getMaxValue(this) < DrawSupport.getValue(this))
						maxValue = DrawSupport.getValue(this);
					
					int percent = (int) (DrawSupport.getValue(this) * 100L / maxValue);
					int barWidth = DrawSupport.getSize(this);
					
					// Kinds above 167 start from half the size before the same growth. For
					// example, size 20 becomes 10, then 15, then 17.
					if (StringConstants2.getKind(this) > 167)
						barWidth = DrawSupport.getSize(this) / 2;
					
					int barHeight = 4;
					
					if (DrawSupport.getIconIndex(this) == 1 || DrawSupport.getIconIndex(this) == 2 || DrawSupport.getIconIndex(this) == 3) {
						barHeight = 6;
						barWidth += barWidth / 2;
					} else if (StringConstants.isMultiTile(this)) {
						barHeight = 6;
						barWidth += barWidth / 2;
					}
					
					barWidth += 2;
					int fillWidth = (barWidth * percent) / 100;
					
					if (fillWidth < 2)
						fillWidth = 2;
					
					if (StringConstants2.getKind(this) == 140 || StringConstants2.getKind(this) == 160)
						stage = -20;
					
					if (StringConstants2.getKind(this) == 142 || StringConstants2.getKind(this) == 143) {
						StringConstants.drawEffect(g, 988, StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this), 0, 33);
					} else {
						
						DrawSupport.setColor(g, 0xFFFFFF);
						DrawSupport.drawRect(g, StringConstants2.getX(this) - barWidth / 2 - 1, offset + stage - StringConstants2.getDrawHeight(this) - 10 - 2, barWidth, barHeight);
						DrawSupport.setColor(g, Texts.getColor(this));
						DrawSupport.drawRect(g, StringConstants2.getX(this) - barWidth / 2 - 1, offset + stage - StringConstants2.getDrawHeight(this) - 10 - 2, fillWidth, barHeight);
						DrawSupport.setColor(g, 0);
						Texts.fillRect(g, StringConstants2.getX(this) - barWidth / 2 - 1, offset + stage - StringConstants2.getDrawHeight(this) - 10 - 2, barWidth, barHeight);
					}
				}
				
				// Icon indices 1 and 2 use the main icon sheet and 3 uses the alternate one; any
				// other positive index draws no icon. Icons sit 26 above the cell's top, and the
				// marker sits 28 above it when there is an icon or 15 above it when there is none.
				if (DrawSupport.getIconIndex(this) > 0) {
					
					if (DrawSupport.getIconIndex(this) == 1) {
						Texts.drawIcon(ResourceAccess.getIconSheet(), g, DrawSupport.getIconIds()[DrawSupport.getIconIndex(this)], StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this) - 10 - 16, 2, StringConstants2.iconAnchor());
					} else if (DrawSupport.getIconIndex(this) == 2) {
						Texts.drawIcon(ResourceAccess.getIconSheet(), g, DrawSupport.getIconIds()[DrawSupport.getIconIndex(this)], StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this) - 10 - 16, 2, StringConstants2.iconAnchor());
					} else if (DrawSupport.getIconIndex(this) == 3)
						Texts.drawIcon(StringConstants2.getAltIconSheet(), g, DrawSupport.getIconIds()[DrawSupport.getIconIndex(this)], StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this) - 10 - 16, 2, StringConstants2.iconAnchor());
					
					if (DrawSupport.isMarked(this))
						StringConstants.drawEffect(g, 494, StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this) - 28, 0, 33);
				} else if (DrawSupport.isMarked(this))
					StringConstants.drawEffect(g, 494, StringConstants2.getX(this), offset + stage - StringConstants2.getDrawHeight(this) - 10 - 5, 0, 33);
			} else if (DrawSupport.getIconIndex(this) > 0) {
				
				// Without a bar, the icon sits 20 above the cell's top and the marker 22 above it,
				// or 5 above it with no icon.
				if (DrawSupport.getIconIndex(this) == 1) {
					Texts.drawIcon(ResourceAccess.getIconSheet(), g, DrawSupport.getIconIds()[DrawSupport.getIconIndex(this)], StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 20, 2, StringConstants2.iconAnchor());
				} else if (DrawSupport.getIconIndex(this) == 2) {
					Texts.drawIcon(ResourceAccess.getIconSheet(), g, DrawSupport.getIconIds()[DrawSupport.getIconIndex(this)], StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 20, 2, StringConstants2.iconAnchor());
				} else if (DrawSupport.getIconIndex(this) == 3)
					Texts.drawIcon(StringConstants2.getAltIconSheet(), g, DrawSupport.getIconIds()[DrawSupport.getIconIndex(this)], StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 20, 2, StringConstants2.iconAnchor());
				
				if (DrawSupport.isMarked(this))
					StringConstants.drawEffect(g, 494, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 22, 0, 33);
			} else if (DrawSupport.isMarked(this))
				StringConstants.drawEffect(g, 494, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 5, 0, 33);
			
			// Drawn at half the draw height, with one of two effects chosen by the parity of a
			// random value.
			if (StringConstants2.hasMidEffect(this)) {
				
				if (StringConstants.nextRandom() % 2 == 0)
					StringConstants.drawEffect(g, 1082, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) / 2, 0, 3);
				else
					StringConstants.drawEffect(g, 1084, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) / 2, 0, 3);
			}
			
			if (ResourceAccess.hasBaseEffect(this)) {
				
				// Drawn at the cell's base Y, with no height adjustment.
				StringConstants.drawEffect(g, 290, StringConstants2.getX(this), offset, 0, 33);
			}
			
			if (EffectState.isSparkling(this)) {
				
				// Each of the three effects takes two of the six remainders, so each one covers a
				// third of the non-negative remainders.
				switch (StringConstants.nextRandom() % 6) {
					case 0:
					case 1:
						StringConstants.drawEffect(g, 998, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 5, 0, 3);
						break;
					case 2:
					case 3:
						StringConstants.drawEffect(g, 999, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 5, 0, 3);
						break;
					case 4:
					case 5:
						StringConstants.drawEffect(g, 1000, StringConstants2.getX(this), offset - StringConstants2.getDrawHeight(this) - 5, 0, 3);
						break;
				}
			}
			
			if (EffectState.isGlowing(this)) {
				
				// The remainder's low two bits pick effect 1013 to 1016, and its upper two bits
				// pick one of four positions. Remainders 0 to 3 go left at 3/4 height, 4 to 7
				// right at the top, 8 to 11 left at the base, and 12 to 15 right at 1/4 height.
				// For example, offset 200 and draw height 40 give Y values 170, 160, 200 and 190.
				switch (StringConstants.nextRandom() % 16) {
					// A remainder outside 0 to 15, which a negative random value would produce,
					// draws nothing.
					default:
						break;
					case 0:
						StringConstants.drawEffect(g, 1013, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), StringConstants2.getDrawHeight(this) / 4 + (offset - StringConstants2.getDrawHeight(this)), 0, 3);
						break;
					case 1:
						StringConstants.drawEffect(g, 1014, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), StringConstants2.getDrawHeight(this) / 4 + (offset - StringConstants2.getDrawHeight(this)), 0, 3);
						break;
					case 2:
						StringConstants.drawEffect(g, 1015, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), StringConstants2.getDrawHeight(this) / 4 + (offset - StringConstants2.getDrawHeight(this)), 0, 3);
						break;
					case 3:
						StringConstants.drawEffect(g, 1016, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), StringConstants2.getDrawHeight(this) / 4 + (offset - StringConstants2.getDrawHeight(this)), 0, 3);
						break;
					case 4:
						StringConstants.drawEffect(g, 1013, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - StringConstants2.getDrawHeight(this), 0, 3);
						break;
					case 5:
						StringConstants.drawEffect(g, 1014, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - StringConstants2.getDrawHeight(this), 0, 3);
						break;
					case 6:
						StringConstants.drawEffect(g, 1015, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - StringConstants2.getDrawHeight(this), 0, 3);
						break;
					case 7:
						StringConstants.drawEffect(g, 1016, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - StringConstants2.getDrawHeight(this), 0, 3);
						break;
					case 8:
						StringConstants.drawEffect(g, 1013, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), offset, 0, 3);
						break;
					case 9:
						StringConstants.drawEffect(g, 1014, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), offset, 0, 3);
						break;
					case 10:
						StringConstants.drawEffect(g, 1015, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), offset, 0, 3);
						break;
					case 11:
						StringConstants.drawEffect(g, 1016, StringConstants2.getX(this) - (DrawSupport.getSize(this) / 2), offset, 0, 3);
						break;
					case 12:
						StringConstants.drawEffect(g, 1013, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - (StringConstants2.getDrawHeight(this) / 4), 0, 3);
						break;
					case 13:
						StringConstants.drawEffect(g, 1014, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - (StringConstants2.getDrawHeight(this) / 4), 0, 3);
						break;
					case 14:
						StringConstants.drawEffect(g, 1015, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - (StringConstants2.getDrawHeight(this) / 4), 0, 3);
						break;
					case 15:
						StringConstants.drawEffect(g, 1016, StringConstants2.getX(this) + (DrawSupport.getSize(this) / 2), offset - (StringConstants2.getDrawHeight(this) / 4), 0, 3);
						break;
				}
			}
		}
	}
}
