/*
 * Draws pieces and picks their animation entries. A piece whose state is nonzero is drawn by the
 * parent class. Otherwise draw builds the piece here, either from one fixed sprite or from body,
 * arm and head slot frames, with an overlay animation and a text label. updatePlayer sets cacheA9
 * and bottomFrame from the sprite table, using entry 57 or 62, only when GameState.getAnimation
 * returns null, and then calls the parent update. updateLayout resets those two fields on every
 * entry in Guard's piece list, and clears nulls the static references.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import javax.microedition.lcdui.Image;

public final class PieceSprite extends AnimationOffsets
{
	/**
	 * Dialog fetched once in the constructor from Resources.getDialogs() by index. An index
	 * outside that array throws at construction.
	 */
	public Dialog frame;
	/**
	 * Passes 142 to Static.regClass once at class initialisation, then calls cinitclone, whose
	 * body is empty.
	 */
	static
	{
		Static.regClass(142);
		cinitclone();
	}

	public static void cinitclone() 
	{
	}

	public static Dialog frames[];

	private static Image hinhanh;


	/**
	 * Stores the three layout values in inherited fields and resolves the frame right away, so
	 * Resources.getDialogs() must already be filled when a piece is created.
	 */
	public PieceSprite(int mode2, int cellSize, int targetY, int frameIndex)
	{
		this.cellSize = cellSize;
		this.targetY = targetY;
		this.mode2 = mode2;
		frame = Resources.getDialogs()[frameIndex];
	}

	/**
	 * Sets cacheA9 to null and bottomFrame to -1 on each entry of Guard's piece list. Each entry
	 * is cast to PieceSprite, so an entry of another type throws ClassCastException. The list size
	 * is read again on each pass.
	 */
	public static void updateLayout()
	{
		for(int i = 0; i < Resources.sizeOf(Guard.getPieceList()); i++)
		{
			PieceSprite sprite = (PieceSprite) ConfigAccess.getAt(Guard.getPieceList(), i);
			sprite.cacheA9 = null;
			sprite.bottomFrame = -1;
		}

	}

	@Override
	public final void draw(Painter graphics)
	{
		// Hidden pieces and pieces in mode 15 are not drawn at all.
		if(!ConfigAccess.isVisible(this) || GameState.getMode(this) == 15) return; 
		// Only state 0 is built here; any other state hands all drawing to the parent class.
		if(ConfigAccess.getState(this) != 0)
		{
			super.draw(graphics);
		} else
		{
			if(ConfigAccess.getItemId(this) == null)
				return;
			// Kinds 13, 31 and 27 each use one fixed sprite (1060, 1291 and 1224). When the
			// selected piece targets this one, sprite 988 is first drawn at Y minus height minus
			// 1, just above the top edge. Kind 13 also gets an icon 12 pixels above Y, raised
			// further by the margin padding.
			if(Guard.getKind(ConfigAccess.getItemId(this)) == 13)
			{
				if(Guard.getPiece(GameState.getSelectedIndex()) != null && Resources.isTarget(Guard.getPiece(GameState.getSelectedIndex()), this))
					GameState.drawSprite(graphics, 988, ConfigAccess.getX(this), (Geometry.getY(this) - Geometry.getHeight(this)) - 1, 0, 33);
				GameState.drawSprite(graphics, 1060, ConfigAccess.getX(this), Geometry.getY(this), 0, 33);
				Guard.drawIcon(Guard.getIconSheet(), graphics, Resources.toIconIndex(Resources.getIconId()), ConfigAccess.getX(this), (Geometry.getY(this) - 10) - 2 - ConfigAccess.getPadding(Constants.getMargin()), 2);
			} else
			if(Guard.getKind(ConfigAccess.getItemId(this)) == 31)
			{
				if(Guard.getPiece(GameState.getSelectedIndex()) != null && Resources.isTarget(Guard.getPiece(GameState.getSelectedIndex()), this))
					GameState.drawSprite(graphics, 988, ConfigAccess.getX(this), (Geometry.getY(this) - Geometry.getHeight(this)) - 1, 0, 33);
				GameState.drawSprite(graphics, 1291, ConfigAccess.getX(this), Geometry.getY(this), 0, 33);
			} else
			if(Guard.getKind(ConfigAccess.getItemId(this)) == 27)
			{
				if(Guard.getPiece(GameState.getSelectedIndex()) != null && Resources.isTarget(Guard.getPiece(GameState.getSelectedIndex()), this))
					GameState.drawSprite(graphics, 988, ConfigAccess.getX(this), (Geometry.getY(this) - Geometry.getHeight(this)) - 1, 0, 33);
				GameState.drawSprite(graphics, 1224, ConfigAccess.getX(this), Geometry.getY(this), 0, 33);
			} else
			{
				// Every other kind is built from three slot banks chosen by the item id. For each
				// part, row 0, 1 or 2 of the offsets table for the current orientation holds a
				// frame index in column 0, an X offset in column 1 and a Y offset in column 2.
				SlotBank bodyBank = Guard.getSlots()[Resources.getBodySlot(ConfigAccess.getItemId(this))];
				SlotBank armBank = Guard.getSlots()[Geometry.getArmSlot(ConfigAccess.getItemId(this))];
				SlotBank headBank = Guard.getSlots()[Geometry.getHeadSlot(ConfigAccess.getItemId(this))];
				// facing 1 draws the parts unmirrored, otherwise mirrored to the left
				if(GameState.getFacing(this) == 1)
				{
					GameState.drawSprite(graphics, Guard.toShort(Constants.getSlotFrames(bodyBank)[Constants.getOffsets()[Guard.getOrientation(this)][0][0]]), (ConfigAccess.getX(this) + Constants.getOffsets()[Guard.getOrientation(this)][0][1]) + GameState.getFrameHeight(Constants.getSlotFrames(bodyBank)[Constants.getOffsets()[Guard.getOrientation(this)][0][0]]), (Geometry.getY(this) - Constants.getOffsets()[Guard.getOrientation(this)][0][2]) + Guard.getFrameWidth(Constants.getSlotFrames(bodyBank)[Constants.getOffsets()[Guard.getOrientation(this)][0][0]]), 0, 0);
					GameState.drawSprite(graphics, Guard.toShort(Constants.getSlotFrames(armBank)[Constants.getOffsets()[Guard.getOrientation(this)][1][0]]), (ConfigAccess.getX(this) + Constants.getOffsets()[Guard.getOrientation(this)][1][1]) + GameState.getFrameHeight(Constants.getSlotFrames(armBank)[Constants.getOffsets()[Guard.getOrientation(this)][1][0]]), (Geometry.getY(this) - Constants.getOffsets()[Guard.getOrientation(this)][1][2]) + Guard.getFrameWidth(Constants.getSlotFrames(armBank)[Constants.getOffsets()[Guard.getOrientation(this)][1][0]]), 0, 0);
					GameState.drawSprite(graphics, Guard.toShort(Constants.getSlotFrames(headBank)[Constants.getOffsets()[Guard.getOrientation(this)][2][0]]), (ConfigAccess.getX(this) + Constants.getOffsets()[Guard.getOrientation(this)][2][1]) + GameState.getFrameHeight(Constants.getSlotFrames(headBank)[Constants.getOffsets()[Guard.getOrientation(this)][2][0]]), (Geometry.getY(this) - Constants.getOffsets()[Guard.getOrientation(this)][2][2]) + Guard.getFrameWidth(Constants.getSlotFrames(headBank)[Constants.getOffsets()[Guard.getOrientation(this)][2][0]]), 0, 0);
				} else
				{
					// Mirrored placement subtracts the X offset and the GameState.getFrameHeight
					// value instead of adding them. With X 100, offset 4 and a value of 6, the
					// part lands at 90 instead of 110, while Y is worked out the same way in both
					// branches.
					GameState.drawSprite(graphics, Guard.toShort(Constants.getSlotFrames(bodyBank)[Constants.getOffsets()[Guard.getOrientation(this)][0][0]]), (ConfigAccess.getX(this) - Constants.getOffsets()[Guard.getOrientation(this)][0][1]) - GameState.getFrameHeight(Constants.getSlotFrames(bodyBank)[Constants.getOffsets()[Guard.getOrientation(this)][0][0]]), (Geometry.getY(this) - Constants.getOffsets()[Guard.getOrientation(this)][0][2]) + Guard.getFrameWidth(Constants.getSlotFrames(bodyBank)[Constants.getOffsets()[Guard.getOrientation(this)][0][0]]), 2, 24);
					GameState.drawSprite(graphics, Guard.toShort(Constants.getSlotFrames(armBank)[Constants.getOffsets()[Guard.getOrientation(this)][1][0]]), (ConfigAccess.getX(this) - Constants.getOffsets()[Guard.getOrientation(this)][1][1]) - GameState.getFrameHeight(Constants.getSlotFrames(armBank)[Constants.getOffsets()[Guard.getOrientation(this)][1][0]]), (Geometry.getY(this) - Constants.getOffsets()[Guard.getOrientation(this)][1][2]) + Guard.getFrameWidth(Constants.getSlotFrames(armBank)[Constants.getOffsets()[Guard.getOrientation(this)][1][0]]), 2, 24);
					GameState.drawSprite(graphics, Guard.toShort(Constants.getSlotFrames(headBank)[Constants.getOffsets()[Guard.getOrientation(this)][2][0]]), (ConfigAccess.getX(this) - Constants.getOffsets()[Guard.getOrientation(this)][2][1]) - GameState.getFrameHeight(Constants.getSlotFrames(headBank)[Constants.getOffsets()[Guard.getOrientation(this)][2][0]]), (Geometry.getY(this) - Constants.getOffsets()[Guard.getOrientation(this)][2][2]) + Guard.getFrameWidth(Constants.getSlotFrames(headBank)[Constants.getOffsets()[Guard.getOrientation(this)][2][0]]), 2, 24);
				}
				// The overlay plays only while the frame number is not negative and an animation
				// exists. Its current frame supplies the image, an X shift and a Y offset, drawn
				// with anchor 3.
				if(GameState.getFrameNo(this) >= 0 && GameState.getAnimation(this) != null && ConfigAccess.getState(this) == 0)
				{
					GameState.drawSprite(graphics, Guard.getImage(Geometry.getFrames(GameState.getAnimation(this))[GameState.getFrameNo(this)]), ConfigAccess.getX(this) + GameState.getFrameShift(Geometry.getFrames(GameState.getAnimation(this))[GameState.getFrameNo(this)]), Geometry.getY(this) + Resources.getFrameOffset(Geometry.getFrames(GameState.getAnimation(this))[GameState.getFrameNo(this)]), 0, 3);
					// advance the animation every second tick, wrapping at the end
					if(GameState.getTick() % 2 == 0)
					{
						// On even ticks bottomFrame receives the next frame number, so current
						// frame 2 gives 3; on odd ticks it is left unchanged.
						bottomFrame = GameState.getFrameNo(this) + 1;
						if(GameState.getFrameNo(this) >= Geometry.getFrames(GameState.getAnimation(this)).length)
							bottomFrame = 0;
					}
				}
				// A targeted piece lifts its label four pixels higher to make room for sprite 988.
				// With Y 50, height 20 and padding 2, the label goes at 21 and the sprite at 28;
				// an untargeted label goes at 25.
				if(Guard.getPiece(GameState.getSelectedIndex()) != null && Resources.isTarget(Guard.getPiece(GameState.getSelectedIndex()), this))
				{
					Geometry.drawText(Guard.getFont(), graphics, Guard.getLabel(ConfigAccess.getItemId(this)), ConfigAccess.getX(this), ((Geometry.getY(this) - Geometry.getHeight(this)) - ConfigAccess.getPadding(Constants.getMargin())) - 7, 2, Resources.getFlags());
					GameState.drawSprite(graphics, 988, ConfigAccess.getX(this), (Geometry.getY(this) - Geometry.getHeight(this)) - 2, 0, 33);
				} else
				{
					Geometry.drawText(Guard.getFont(), graphics, Guard.getLabel(ConfigAccess.getItemId(this)), ConfigAccess.getX(this), ((Geometry.getY(this) - Geometry.getHeight(this)) - 3) - ConfigAccess.getPadding(Constants.getMargin()), 2, Resources.getFlags());
				}
			}
		}
	}

	@Override
	public final void updatePlayer()
	{
		// Entries are chosen only while GameState.getAnimation returns null; otherwise only the
		// parent update runs.
		if(GameState.getAnimation(this) == null)
		{
			// Selected levels 9 and 10 with a positive tier take their own path. When the kind
			// matches, that path returns early and skips ConfigAccess.prepare and the direction
			// check below.
			if(ConfigAccess.getLevel(GameState.getSelectedIndex()) >= 9 && ConfigAccess.getLevel(GameState.getSelectedIndex()) <= 10 && ConfigAccess.getTier(Guard.getSelectedItem(GameState.getSelectedIndex())) > 0)
			{
				// The tier indexes kindByTier directly, so tiers 1 to 6 map to kinds 9, 9, 10, 10,
				// 11, 11. A tier above 6 throws ArrayIndexOutOfBoundsException.
				int tier = ConfigAccess.getTier(Guard.getSelectedItem(GameState.getSelectedIndex()));
				// piece kind expected for each tier
				byte kindByTier[] = {
					-1, 9, 9, 10, 10, 11, 11
				};
				if(kindByTier[tier] == Guard.getKind(ConfigAccess.getItemId(this)))
				{
					if(Constants.getSlotGroup(GameState.getSelectedIndex()) == null)
					{
						cacheA9 = GameState.getSpriteTable()[57];
						bottomFrame = 0;
						super.updatePlayer();
						return;
					}
					// Inside a slot group, entry 62 is set only for the last slot, for example
					// index 2 in a 3-slot array. Earlier slots keep their current cacheA9 and
					// bottomFrame.
					if(Constants.getSlotGroup(GameState.getSelectedIndex()) != null && GameState.getGroupIndex(Constants.getSlotGroup(GameState.getSelectedIndex())) + 1 == Resources.getSlotArray(Constants.getSlotGroup(GameState.getSelectedIndex())).length)
					{
						cacheA9 = GameState.getSpriteTable()[62];
						bottomFrame = 0;
					}
					super.updatePlayer();
					return;
				}
			}
			// Reached when the tier rule does not apply or its kind does not match.
			// ConfigAccess.prepare runs before the direction is read.
			ConfigAccess.prepare();
			byte direction = GameState.getDirection();
			// The direction must equal this piece's kind for an entry to be chosen. That entry is
			// 57 outside a slot group, 62 for a group's last slot and 57 for any earlier slot, and
			// bottomFrame restarts at 0 each time.
			if(Constants.getSlotGroup(GameState.getSelectedIndex()) == null && direction == Guard.getKind(ConfigAccess.getItemId(this)))
			{
				cacheA9 = GameState.getSpriteTable()[57];
				bottomFrame = 0;
			} else
			if(Constants.getSlotGroup(GameState.getSelectedIndex()) != null && direction == Guard.getKind(ConfigAccess.getItemId(this)))
			{
				if(GameState.getGroupIndex(Constants.getSlotGroup(GameState.getSelectedIndex())) + 1 == Resources.getSlotArray(Constants.getSlotGroup(GameState.getSelectedIndex())).length)
					cacheA9 = GameState.getSpriteTable()[62];
				else
					cacheA9 = GameState.getSpriteTable()[57];
				bottomFrame = 0;
			}
		}
		// Reached by every path that has not already called it, so the parent update runs once per
		// call.
		super.updatePlayer();
	}

	/**
	 * Nulls the static frames array and the hinhanh image; anything reading them afterwards sees
	 * null until they are assigned again.
	 */
	public static void clears()
	{
		frames = null; hinhanh = null;
	}
}
