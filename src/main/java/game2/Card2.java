/*
 * Represents a typed game entity whose behaviour and animation frames are picked by numeric type
 * codes. The constructor copies spawn values into fields and forces animation state 8 for a few
 * types. For type 202 it also fills the shared Region2 statics, and it requests the type's sprites
 * when none are loaded. Static finders scan the shared entity list from its end, so the
 * highest-index match wins. updateState picks a frame row from the owner's type and derives
 * idleTicks from the wait counter. It then either snaps centerX near the target or switches to
 * state 1, 5 or 2.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

import javax.microedition.lcdui.Image;

public final class Card2 extends EntityList {
	private long baseOffset;
	public int animFrame;
	private boolean boss;
	public short layer;
	public static SyncVector codec;
	public int scale = 1;
	/**
	 * Shared by all instances; each type-202 construction replaces it.
	 */
	private static Region2 frameTable;
	public boolean dirty;
	public int monsterType;
	public short columnCount;
	public int cooldown;
	public short idleOffset;
	private int frameIndex2;
	public int intParallaxX;
	private SyncVector children5;
	public boolean facingLeft;
	public boolean visible;
	public int centerX;
	public int checksum;
	private int countdown;
	public int animState;
	public int blockSize;
	private int attackTimer;
	public int baseY;
	public int baseX;
	private int idleTicks;
	public PageLayout outBuffer;
	private int frameCounter;
	public boolean active;
	public boolean blocked;
	public static PageLayout defaultSprite;
	public boolean alive;
	/**
	 * Static, so every new instance overwrites it with a fresh random value.
	 */
	private static long lastStamp;
	public boolean closed;
	private byte frameIndex;
	private int frameSize;
	public boolean hasError;

	/**
	 * animId is stored in idleOffset. centerX seeds both centerX and baseX, and intParallaxX seeds
	 * both intParallaxX and baseY, so the base fields keep the spawn position.
	 */
	public Card2(
			short animId,
			boolean facingLeft,
			boolean closed,
			boolean dirty,
			boolean blocked,
			boolean active,
			int monsterType,
			int checksum,
			int animFrame,
			int layer,
			int blockSize,
			short centerX,
			short intParallaxX,
			byte animState,
			byte columnCount,
			boolean visible,
			boolean isBoss)
	{
		this.children5 = new SyncVector();
		this.baseOffset = 0L;
		this.frameCounter = 0;
		this.alive = true;
		this.hasError = false;
		frameIndex = (byte) -1;
		this.facingLeft = facingLeft;
		this.closed = closed;
		this.dirty = dirty;
		this.blocked = blocked;
		this.active = active;
		this.checksum = checksum;
		this.idleOffset = (short) animId;
		this.monsterType = monsterType;
		this.animFrame = animFrame;
		this.layer = (short) layer;
		this.centerX = centerX;
		this.baseX = centerX;
		this.intParallaxX = intParallaxX;
		this.baseY = intParallaxX;
		// Types 168, 175, 177, 179 and 202 ignore the animState argument and start in state 8.
		if (monsterType == 168 || monsterType == 179 || monsterType == 175 || monsterType == 177 || monsterType == 202) {
			this.animState = 8;
		} else {
			this.animState = animState;
		}
		this.blockSize = blockSize;
		this.columnCount = (short) columnCount;
		this.visible = visible;
		if (monsterType == 202) {
			// The region sits 100 units above this entity's Y, and Region2.cache then points here,
			// so the last type-202 entity created owns both statics.
			frameTable = new Region2(FieldAccessors.getX(this), Config.getY(this) - 100);
			FieldAccessors.setRegion(StringDecoder.getInstance(), getRegion());
			Region2.cache = this;
		}
		// Sprites for this type are not loaded yet: mark them as empty and request loading
		if (ConstantAccessors.getImages(FieldAccessors.getSpriteSets()[monsterType]) == null) {
			FieldAccessors.getSpriteSets()[monsterType].images = new Image[0];
			StringDecoder.loadSprites(Util.getLoader(), monsterType);
		}
		Card2.lastStamp = Util.randomRange(2000, 3500);
		this.boss = isBoss;
	}

	/**
	 * Reads row type-168 of the frame tables and wraps the index with modulo; a row of length 4
	 * with index 10 gives entry 2. Types 198–201, 203 and 204 yield 0, but the row length is still
	 * read first, so those types also need a row at type-168.
	 */
	private int lookupTable(final int index) {
		int length = getFrameTables()[ConstantAccessors.getType(this) - 168].length;
		byte b;
		if (ConstantAccessors.getType(this) != 198 && ConstantAccessors.getType(this) != 199
				&& ConstantAccessors.getType(this) != 200 && ConstantAccessors.getType(this) != 201
				&& ConstantAccessors.getType(this) != 203 && ConstantAccessors.getType(this) != 204) {
			b = getFrameTables()[ConstantAccessors.getType(this) - 168][index % length];
		} else {
			b = 0;
		}
		return b;
	}

	/**
	 * Scans from the last entity down and skips null slots. When several entities share an id, the
	 * one at the highest index is returned; null when none match.
	 */
	public static Card2 findById(final int id) {
		for (int i = ConstantAccessors.size(Config.getEntities()) - 1; i >= 0; --i) {
			final Card2 card = (Card2) Config.elementAt(Config.getEntities(), i);
			if (card != null && Config.getId(card) == id) {
				return card;
			}
		}
		return null;
	}

	/**
	 * Maps a step counter onto a five-step cycle of offsets per type; type 174 with step 7 gives 7
	 * % 5 = 2 and returns 7. Type 178 returns 0 on the fifth step, a negative step's remainder
	 * falls to the default 0, and unlisted types give 0.
	 */
	private int getSlotOffset(final int step) {
		switch (ConstantAccessors.getType(this)) {
			case 178: {
				switch (step % 5) {
					case 0: {
						return 5;
					}
					case 1: {
						return 6;
					}
					case 2: {
						return 7;
					}
					case 3: {
						return 8;
					}
					default: {
						return 0;
					}
				}
			}
			case 168: {
				switch (step % 5) {
					case 0: {
						return 1;
					}
					case 1: {
						return 2;
					}
					case 2: {
						return 3;
					}
					case 3: {
						return 4;
					}
					case 4: {
						return 5;
					}
					default: {
						return 0;
					}
				}
			}
			case 179: {
				switch (step % 5) {
					case 0: {
						return 0;
					}
					case 1: {
						return 2;
					}
					case 2: {
						return 3;
					}
					case 3: {
						return 4;
					}
					case 4: {
						return 5;
					}
					default: {
						return 0;
					}
				}
			}
			case 175: {
				switch (step % 5) {
					case 0: {
						return 0;
					}
					case 1: {
						return 2;
					}
					case 2: {
						return 3;
					}
					case 3: {
						return 4;
					}
					case 4: {
						return 5;
					}
					default: {
						return 0;
					}
				}
			}
			case 176: {
				switch (step % 5) {
					case 0: {
						return 2;
					}
					case 1: {
						return 3;
					}
					case 2: {
						return 4;
					}
					case 3: {
						return 5;
					}
					case 4: {
						return 6;
					}
					default: {
						return 0;
					}
				}
			}
			case 177: {
				switch (step % 5) {
					case 0: {
						return 1;
					}
					case 1: {
						return 2;
					}
					case 2: {
						return 3;
					}
					case 3: {
						return 4;
					}
					case 4: {
						return 5;
					}
					default: {
						return 0;
					}
				}
			}
			case 174: {
				switch (step % 5) {
					case 0: {
						return 5;
					}
					case 1: {
						return 6;
					}
					case 2: {
						return 7;
					}
					case 3: {
						return 8;
					}
					case 4: {
						return 9;
					}
					default: {
						return 0;
					}
				}
			}
			default: {
				return 0;
			}
		}
	}

	/**
	 * Same reverse scan as findById, but it matches on group id and skips busy entities, so it
	 * returns the highest-index non-busy member of the group.
	 */
	public static Card2 findActive(final int groupId) {
		for (int i = ConstantAccessors.size(Config.getEntities()) - 1; i >= 0; --i) {
			final Card2 card = (Card2) Config.elementAt(Config.getEntities(), i);
			if (card != null && StringCrypt.getGroupId(card) == groupId && !FieldAccessors.isBusy(card)) {
				return card;
			}
		}
		return null;
	}

	/**
	 * Does nothing while paused. Otherwise it picks the frame row, then applies a horizontal snap
	 * while wait ticks remain, or resets the attack fields once they have run out.
	 */
	private void updateState() {
		if (StringCrypt.isPaused()) {
			return;
		}
		// First choice of frameIndex2: 2 when not busy. When busy it is 9 for owner types 204 and
		// 203, 4 for 139, 12 for 160, and 10 otherwise.
		Label_0427: {
			if (!FieldAccessors.isBusy(this)) {
				this.frameIndex2 = 2;
				break Label_0427;
			}
			if (Util.getTypeId(Util.getOwner(this)) == 204) {
				this.frameIndex2 = 9;
				break Label_0427;
			}
			if (Util.getTypeId(Util.getOwner(this)) == 203) {
				this.frameIndex2 = 9;
				break Label_0427;
			}
			if (Util.getTypeId(Util.getOwner(this)) == 139) {
				this.frameIndex2 = 4;
				break Label_0427;
			}
			if (Util.getTypeId(Util.getOwner(this)) == 160) {
				this.frameIndex2 = 12;
				break Label_0427;
			}
			this.frameIndex2 = 10;
		}
		// This chain runs whatever the busy result was and overrides the first choice for the
		// listed owner types; a busy entity owned by type 175 ends with 8 instead of 10.
		if (Util.getTypeId(Util.getOwner(this)) == 209 || Util.getTypeId(Util.getOwner(this)) == 210) {
			this.frameIndex2 = 3;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 141) {
			this.frameIndex2 = 13;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 169 || Util.getTypeId(Util.getOwner(this)) == 170 || Util.getTypeId(Util.getOwner(this)) == 171 || Util.getTypeId(Util.getOwner(this)) == 172 || Util.getTypeId(Util.getOwner(this)) == 182) {
			this.frameIndex2 = 3;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 168 || Util.getTypeId(Util.getOwner(this)) == 176 || Util.getTypeId(Util.getOwner(this)) == 177 || Util.getTypeId(Util.getOwner(this)) == 179 || Util.getTypeId(Util.getOwner(this)) == 180) {
			this.frameIndex2 = 7;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 173 || Util.getTypeId(Util.getOwner(this)) == 184) {
			this.frameIndex2 = 6;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 181 || Util.getTypeId(Util.getOwner(this)) == 178 || Util.getTypeId(Util.getOwner(this)) == 185 || Util.getTypeId(Util.getOwner(this)) == 202) {
			this.frameIndex2 = 4;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 174) {
			this.frameIndex2 = 10;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 183) {
			this.frameIndex2 = 5;
		}
		else if (Util.getTypeId(Util.getOwner(this)) == 175) {
			this.frameIndex2 = 8;
		}
		// One less than the wait count, so a count of 1 leaves 0, and a count of 0 leaves -1
		// unless the branch below resets it.
		this.idleTicks = getWaitTicks(this) - 1;
		if (getWaitTicks(this) > 0) {
			if (StringDecoder.getFlag(FieldAccessors.getSpriteSets()[ConstantAccessors.getType(this)]) != 0) {
				// i is the negated target direction; with direction 1, i is -1 and the snap below
				// sets centerX to targetX + 2.
				int i = -FieldAccessors.getDirection(Config.getTarget(this));
				// Only snap while inside the sprite's width around the home position
				if (ConstantAccessors.getTargetX(this) > FieldAccessors.getX(this) - StringCrypt.getWidth(FieldAccessors.getSpriteSets()[ConstantAccessors.getType(this)])
						&& ConstantAccessors.getTargetX(this) < FieldAccessors.getX(this) + StringCrypt.getWidth(FieldAccessors.getSpriteSets()[ConstantAccessors.getType(this)])) {
					this.centerX = ConstantAccessors.getTargetX(this) - (i << 1);
				}
			}
		} else {
			// By operator precedence this reads as (target present and canChase) or mode 0.
			if (Config.getTarget(this) != null && FieldAccessors.canChase(this)
					|| StringCrypt.getMode(this) == 0) {
				this.animState = 1;
				// Direction times 8, so a direction of -1 gives -8.
				this.frameSize = FieldAccessors.getDirection(Config.getTarget(this)) << 3;
				this.countdown = -5;
				this.attackTimer = 0;
			}
			else {
				this.animState = 5;
				if (Config.getTarget(this) != null) {
					// Faces opposite the target's direction. When the target is less than 24 units
					// away horizontally, the state becomes 2 instead of 5.
					this.scale = -FieldAccessors.getDirection(Config.getTarget(this));
					if (ConstantAccessors.abs(ConstantAccessors.getTargetX(this) - Config.getX(Config.getTarget(this))) < 24) {
						this.animState = 2;
					}
				}
				this.frameSize = 0;
				this.countdown = 0;
				this.attackTimer = 0;
				this.idleTicks = 0;
			}
			// Cleared on both branches once the wait has run out.
			this.outBuffer = null;
		}
	}

}
