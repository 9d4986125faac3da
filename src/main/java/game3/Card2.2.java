package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

import javax.microedition.lcdui.Image;

public final class Card2 extends Cell {

	public static ArchiveWriter mapData;
	private static Cache cache;
	private static long cooldownTime;
	public static ItemList effectPool;
	public int frameNumber;
	private long baseOffset;
	public short code;
	public boolean enabled;
	public int viewFrameIndex;
	public ArchiveWriter pendingData;
	public short direction;
	public boolean movable;
	private byte animFrame;
	public int posX;
	private ItemList effect;
	public short frameType;
	public boolean solid;
	public int posY;
	public boolean flying;
	public int scale = 1;
	public boolean mirrored;
	public int state;
	public boolean dying;
	public int homeX;
	public boolean alive;
	public int homeY;
	public boolean marked;
	public int counter;
	private boolean boss;
	public int kind;
	public int dataIndex;
	private int animRow;
	private int velocityY;
	private int velocityX;
	private int travel;
	private int lastFrame;
	private int totalAnimFrames;

	public Card2(short code, boolean enabled, boolean movable, boolean solid, boolean flying, boolean mirrored, int kind, int dataIndex, int frameNumber, int frameType, int viewFrameIndex, short posX, short posY, byte state, byte direction, boolean dying, boolean boss) {
		effect = new ItemList();
		baseOffset = 0L;
		totalAnimFrames = 0;
		alive = true;
		marked = false;
		animFrame = -1;
		this.enabled = enabled;
		this.movable = movable;
		this.solid = solid;
		this.flying = flying;
		this.mirrored = mirrored;
		this.dataIndex = dataIndex;
		this.code = code;
		this.kind = kind;
		this.frameNumber = frameNumber;
		this.frameType = (short) frameType;
		this.posX = posX;
		homeX = posX;
		this.posY = posY;
		homeY = posY;

		// these kinds always start in state 8
		if (kind != 168 && kind != 179 && kind != 175 && kind != 177 && kind != 202) {
			this.state = state;
		} else {
			this.state = 8;
		}
		this.viewFrameIndex = viewFrameIndex;
		this.direction = direction;
		this.dying = dying;
		if (kind == 202) {
			// kind 202 owns the shared cache and registers it with the effects
			cache = new Cache(GameState.getTileX(this), PlayGame.getTileY(this) - 100);
			GameState.addTo(Geometry.getEffects(), getCache());
			Cache.owner = this;
		}

		// load the images of this kind on first use
		if (Resources.getFrames(GameState.getSpriteSets()[kind]) == null) {
			GameState.getSpriteSets()[kind].frames = new Image[0];
			Geometry.loadImages(Util.getInstance(), kind);
		}

		// Static, so every new instance rerolls the one cooldown shared by all instances, to a
		// value between 2000 and 3500.
		cooldownTime = Util.randomRange(2000, 3500);
		this.boss = boss;
	}

	private int getTile(int animFrame) {
		// The row length is read before the kind check, so every kind, including those that always
		// get tile 0, needs a row at kind - 168; an empty row makes the remainder below throw.
		int length = frameTables()[Resources.getKind(this) - 168].length;
		byte tile;
		if (Resources.getKind(this) != 198 && Resources.getKind(this) != 199
				&& Resources.getKind(this) != 200 && Resources.getKind(this) != 201
				&& Resources.getKind(this) != 203 && Resources.getKind(this) != 204) {
			// animFrame must not be negative, or the remainder is negative and the index falls
			// outside the row.
			tile = frameTables()[Resources.getKind(this) - 168][animFrame % length];
		} else {
			tile = 0;
		}
		return tile;
	}

	public static Card2 findById(int id) {
		Card2 entry = null;
		// Scans from the end, so the last matching entry wins; null entries are skipped and null
		// is returned when nothing matches.
		for (int i = Resources.sizeOf(PlayGame.getList()) - 1; i >= 0; i--) {
			entry = (Card2) PlayGame.getAt(PlayGame.getList(), i);
			if (entry == null) continue;
			if (PlayGame.getFrameId(entry) != id) continue;
			return entry;
		}

		entry = null;
		return entry;
	}

	// maps the animation step of some kinds to a frame number
	private int mapFrame(int animFrame) {
		// For a non-negative step this is 0 to 4; a negative step gives a negative remainder,
		// which falls to the default of 0. Example: step 7 gives 2, which kind 176 maps to frame
		// 4.
		int xframe = animFrame % 5;
		int yframe = 0;
		// Kind 178 maps step 4 to frame 0; kinds not listed always get 0.
		if (Resources.getKind(this) == 178) {
			switch (xframe) {
				case 0 : yframe = 5; break;
				case 1 : yframe = 6; break;
				case 2 : yframe = 7; break;
				case 3 : yframe = 8; break;
				default : yframe = 0;	break;
			}
		} else if (Resources.getKind(this) == 168) {
			switch (xframe) {
					case 0 : yframe = 1; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 179) {
			switch (xframe) {
					case 0 : yframe = 0; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 175) {
			switch (xframe) {
					case 0 : yframe = 0; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 176) {
			switch (xframe) {
					case 0 : yframe = 2; break;
					case 1 : yframe = 3; break;
					case 2 : yframe = 4; break;
					case 3 : yframe = 5; break;
					case 4 : yframe = 6; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 177) {
			switch (xframe) {
				case 0 : yframe = 1; break;
					case 1 : yframe = 2; break;
					case 2 : yframe = 3; break;
					case 3 : yframe = 4; break;
					case 4 : yframe = 5; break;
					default : yframe = 0;	break;
				}
		} else if (Resources.getKind(this) == 174) {
			switch (xframe) {
				case 0 : yframe = 5; break;
				case 1 : yframe = 6; break;
				case 2 : yframe = 7; break;
				case 3 : yframe = 8; break;
				case 4 : yframe = 9; break;
				default : yframe = 0;	break;
			}
		}

		return yframe;
	}

	public static Card2 findSpawned(int id) {
		Card2 entry = null;
		for (int i = Resources.sizeOf(PlayGame.getList()) - 1; i >= 0; i--) {
			entry = (Card2) PlayGame.getAt(PlayGame.getList(), i);
			// Same scan as findById, but dead entries are skipped.
			if ((entry == null) || (Const.getId(entry) != id) || GameState.isDead(entry)) continue;
				return entry;
		}

		entry = null;
		return entry;
	}

	private void updateState() {
		// Nothing changes while locked.
		if (!Const.isLocked()) {
			int status;

			if (GameState.isDead(this)) {
				if (Util.resolveKind(Util.getKindOf(this)) == 204) {
					status = 9;
				} else if (Util.resolveKind(Util.getKindOf(this)) == 203) {
					status = 9;
				} else if (Util.resolveKind(Util.getKindOf(this)) == 139) {
					status = 4;
				} else if (Util.resolveKind(Util.getKindOf(this)) == 160) {
					status = 12;
				} else {
					status = 10;
				}
			} else {
				status = 2;
			}
			animRow = status;

			// These overrides apply whether the object is dead or not, so the listed kinds never
			// use the death row.
			if (Util.resolveKind(Util.getKindOf(this)) == 209
					|| Util.resolveKind(Util.getKindOf(this)) == 210) {
				animRow = 3;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 141) {
				animRow = 13;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 169
					|| Util.resolveKind(Util.getKindOf(this)) == 170
					|| Util.resolveKind(Util.getKindOf(this)) == 171
					|| Util.resolveKind(Util.getKindOf(this)) == 172
					|| Util.resolveKind(Util.getKindOf(this)) == 182) {
				animRow = 3;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 168
					|| Util.resolveKind(Util.getKindOf(this)) == 176
					|| Util.resolveKind(Util.getKindOf(this)) == 177
					|| Util.resolveKind(Util.getKindOf(this)) == 179
					|| Util.resolveKind(Util.getKindOf(this)) == 180) {
				animRow = 7;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 173
					|| Util.resolveKind(Util.getKindOf(this)) == 184) {
				animRow = 6;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 181
					|| Util.resolveKind(Util.getKindOf(this)) == 178
					|| Util.resolveKind(Util.getKindOf(this)) == 185
					|| Util.resolveKind(Util.getKindOf(this)) == 202) {
				animRow = 4;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 174) {
				animRow = 10;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 183) {
				animRow = 5;
			} else if (Util.resolveKind(Util.getKindOf(this)) == 175) {
				animRow = 8;
			}

			// This is -1 when there are no sprites; only the state-5 path below resets it to 0.
			lastFrame = spriteCount(this) - 1;

			if (spriteCount(this) > 0) {
				if (Geometry.hasSprites(GameState.getSpriteSets()[Resources.getKind(this)]) != 0) {
					int facing = -GameState.getDirection(PlayGame.getTarget(this));

					// keep the position out of the own radius, shifted by the target's facing
					if (Resources.getPosX(this) > GameState.getTileX(this)
							- Const.getRadius(GameState.getSpriteSets()[Resources.getKind(this)])
							&& Resources.getPosX(this) < GameState.getTileX(this)
							+ Const.getRadius(GameState.getSpriteSets()[Resources.getKind(this)])) {
						// A shift of one bit doubles the facing: with a target direction of 1,
						// facing is -1 and posX becomes the position plus 2.
						posX = Resources.getPosX(this) - (facing << 1);
					}
				}
			} else {
				// && binds tighter than ||, so a state code of 0 takes this branch even with no
				// target.
				if (PlayGame.getTarget(this) != null && GameState.hasCell(this)
						|| Const.getStateCode(this) == 0) {
					state = 1;
					// A direction of -1 gives a horizontal speed of -8, with the upward speed
					// fixed at -5.
					velocityX = GameState.getDirection(PlayGame.getTarget(this)) << 3;
					velocityY = -5;
					travel = 0;
				} else {
					state = 5;

					if (PlayGame.getTarget(this) != null) {
						scale = -GameState.getDirection(PlayGame.getTarget(this));

						// close to the target
						if (Resources.abs(Resources.getPosX(this)
								- PlayGame.getTargetX(PlayGame.getTarget(this))) < 24) {
							state = 2;
						}
					}
					travel = 0;
					velocityX = 0;
					velocityY = 0;
					lastFrame = 0;
				}
				// Cleared on both no-sprite paths.
				pendingData = null;
			}
		}
	}
}
