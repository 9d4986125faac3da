package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class Item3 extends EntityGroup {

	private static byte[][] buffers;
	
	private static long seed;
	
	private static byte[][] keys;
	
	private byte mode;
	
	public int inputPos;
	
	private long bitBuffer;
	
	private byte flags;
	
	private ArchiveWriter nextFrame;
	
	private short code;
	
	public int actionState;
	
	public boolean compressed;
	
	private int counter;
	
	private int limit;
	
	private int index;

	 /**
     * Sets the parameters.
     *
     * @param newCode
     *            the new code
     * @param newMode
     *            the new mode
     * @param newFlags
     *            the new flags
     */
    public final void setParams(short newCode, byte newMode, byte newFlags) {
		code = newCode;
		mode = newMode;
		flags = newFlags;
	}

	/**
	 * Checks whether the item lies inside the visible area and can be shown.
	 *
	 * @return true if the item can be shown
	 */
	final public boolean isReadable() {

		boolean _return = false;
		// Outside the visible area or without a sprite set
		if (Lists.getX(this) < ValueAccessors.getViewX() || Lists.getX(this) > ValueAccessors.getViewX() + Display2.getViewWidth() || Display2.getY(this) < CodecUtil.getViewY() || Display2.getY(this) > CodecUtil.getViewY() + CodecUtil.getViewHeight() + 30 || SafeAccessors.getSpriteSets()[Lists.getType(this)] == null) {
			return _return;
		}

		if (!SafeAccessors.skipsFrameCheck(this)) {
			// The current frame must exist
			if (getFrameIndex(this) >= Lists.getFrames(SafeAccessors.getSpriteSets()[Lists.getType(this)]).length || Lists.getFrames(SafeAccessors.getSpriteSets()[Lists.getType(this)])[getFrameIndex(this)] == null) {
				return _return;
			}

			// Types 179, 175 and 202 are hidden in state 8; type 176 is hidden on frames 0 and 1.
			if (Lists.getType(this) == 179 || Lists.getType(this) == 175 || Lists.getType(this) == 202) {
				if (SafeAccessors.getState(this) == 8) {
					return _return;
				}
			} else if (Lists.getType(this) == 176 && (getFrameIndex(this) == 1 || getFrameIndex(this) == 0)) {
				return _return;
			}
		}

		// Shown only while the state isn't 0
		if (SafeAccessors.getState(this) != 0) {

			_return = true;
		}

		return _return;
	}

	/**
	 * Reset.
	 */
	public final void reset() {
		inputPos = 0;
		bitBuffer = SafeAccessors.currentTime();
		
		// Only items without an owner also reset their counters.
		if (ResourceAccess.getOwner(this) != null) {
			compressed = true;
		} else {
			compressed = true;
			
			inputPos = 0;
			actionState = 1;
			counter = -5;
			// Unary minus binds before the shift, so this is (-speed) * 4; speed 3 gives -12.
			limit = -CodecUtil.getSpeed(this) << 2;
			index = 0;
		}
	}
	
	/**
	 * Sets the target.
	 *
	 * @param newTarget
	 *            the new target
	 */
	public final void setTarget(ArchiveWriter newTarget) {
		nextFrame = newTarget;
	}
	
	/**
	 * Emit instruction.
	 */
	public final void emitInstruction() {

		// Types 140 and 161 spawn two; types 164 to 167 use this item's own source instead of the
		// default one.
		if (Lists.getType(this) == 116) {
			ResourceAccess.spawn(84, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 115) {
			ResourceAccess.spawn(81, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 138) {
			ResourceAccess.spawn(90, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 139) {
			ResourceAccess.spawn(91, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 140 || Lists.getType(this) == 161) {
			ResourceAccess.spawn(110, SafeAccessors.getDefaultSource(), 2);
		} else if (Lists.getType(this) == 141 || Lists.getType(this) == 162) {
			ResourceAccess.spawn(121, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 144 || Lists.getType(this) == 163) {
			ResourceAccess.spawn(121, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 160) {
			ResourceAccess.spawn(124, SafeAccessors.getDefaultSource(), 1);
		} else if (Lists.getType(this) == 164 || Lists.getType(this) == 165) {
			ResourceAccess.spawn(126, getSource(this), 1);
		} else if (Lists.getType(this) == 166) {
			ResourceAccess.spawn(103, getSource(this), 1);
		} else if (Lists.getType(this) == 167) {
			ResourceAccess.spawn(105, getSource(this), 1);
		}
	}
}
