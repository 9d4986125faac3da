/*
 * Represents one game object: the constructor copies its many parameters into public fields,
 * forces animation state 8 for five kinds, sets up a shared effect for kind 202 and gives
 * sprite-less kinds an empty frame set. Lookup helpers scan the shared object list from its end
 * and return the last matching cell. Frame helpers turn a slot number into a frame index through
 * per-kind tables or fixed switches. updateState picks an animation state from activity and item
 * type, then either shifts position by twice the target distance or resets the movement counters.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * Игровой объект.
 */
public final class Cell extends ComponentList {

    // ----.
    // ПОЛЯ.
    // ----.

    /** Тип объекта */
    public int kind;

    public static BattleUnit mainTable;

    /** Текущая цель */
    public BattleUnit current;

    public int index;

    public boolean enabled;

    public boolean dirty;

    public boolean alive;

    public boolean done;

    public boolean enabled2;

    public int count;

    public short shortLimit;

    public int animationFrame;

    public short limit;

    public int position;

    public int delay;

    public int anchorY;

    public int bitCount;

    public int animState;

    public int index2;

    public short depth;

    public boolean inverted;

    public int scale = 1;

    public boolean acted = true;
    
    public boolean dead;
    
    /**
     * Static: created only when a kind-202 cell is built, and each such construction replaces it.
     */
    private static Tile3 activeEffect;
    
    /**
     * Static, so every constructor call overwrites it for all cells with a new value from
     * Buffers.randomBetween(2000, 3500).
     */
    private static long baseOffset;
    
    public static SynchronizedVector frameCache;
    
    private SynchronizedVector buffer = new SynchronizedVector();
	
	private long startTime = 0;
	
	private byte level = (byte) -1;

    private boolean hidden;
    
    /**
     * Written by updateState, first from activity and then possibly overridden by item type.
     */
    private int animState2;
    
    private int head = 0;
    private int counter;
    /**
     * Set by updateState to the last frame index, which is -1 when there are no frames, or reset
     * to 0 on the unflagged frameless path.
     */
    private int marker;
    /**
     * Eight times the target distance (distance << 3) on the flagged frameless path, otherwise 0.
     */
    private int bound;
    private int counter2;
    
    

    //-------.
    //КОНСТРУКТОРЫ.
    //-------.

    /**
     * Конструктор игрового объекта с заданными значениями полей.
     */
    public Cell(short shortVal, boolean enabled, boolean dirty,
                boolean alive, boolean done, boolean enabled2, int kind, int count,
                int animFrame, int limitValue, int index, short position, short anchor,
                byte stateCode, byte depthCode, boolean inverted, boolean hidden) {
		this.enabled = enabled;
		this.dirty = dirty;
		this.alive = alive;
		this.done = done;
		this.enabled2 = enabled2;
		this.count = count;
		this.shortLimit = (short)shortVal;
		this.kind = kind;
		this.animationFrame = animFrame;
		this.limit = (short) limitValue;
		this.position = position;

		// delay starts equal to position; both come from the same argument.
		this.delay = position;

		this.anchorY = anchor;
		// anchorY and bitCount both start from the anchor argument.
		this.bitCount = anchor;

		// Для этих типов состояние задаётся фиксированно.
		if ((kind == 168) || (kind == 179) || (kind == 175) || (kind == 177) || (kind == 202)) {
			// These five kinds ignore stateCode; kind 202 also gets the extra setup below.
			this.animState = 8;
		} else {
			this.animState = stateCode;
		}

		this.index = index;

		this.depth = (short) depthCode;
		this.inverted = inverted;
		
		// Places the shared effect 100 units above this cell's Y and stores this cell in
		// Tile3.cache; a later kind-202 cell replaces both.
		if (kind == 202) {
			activeEffect = new Tile3(StringConstants.posX(this), ListUtil.posY(this) - 100);
			StringConstants.register(Texts.defaultTable(), offsetBase());
			Tile3.cache = this;
		}
		
		// Если изображений для типа нет, заводится пустой массив кадров.
		if (StringConstants2.present(StringConstants.spriteTable()[kind]) == null) {
			// Gives the kind zero frames instead of none, then registers a new Buffers entry under
			// the kind.
			StringConstants.spriteTable()[kind].frames = new Image[0];
			Texts.put(Buffers.create(), kind);
		}
		
		baseOffset = Buffers.randomBetween(2000, 3500);
		this.hidden = hidden;
	}
	
	private int lookupTableValue(int slot) {
        // Rows are indexed by kind minus 168, so the kind must be at least 168 and must have a row
        // even for the kinds that return 0, because the length is read first.
        int length = frameTable()[StringConstants2.kindOf(this) - 168].length;
        byte value;
        if (StringConstants2.kindOf(this) == 198
            || StringConstants2.kindOf(this) == 199
            || StringConstants2.kindOf(this) == 200
            || StringConstants2.kindOf(this) == 201
            || StringConstants2.kindOf(this) == 203
            || StringConstants2.kindOf(this) == 204) {
            value = 0;
        } else {
            // The slot wraps around the row: with 4 entries, slot 6 reads entry 2.
            value = frameTable()[StringConstants2.kindOf(this) - 168][slot % length];
        }
        return value;
    }

	public static Cell findByCode(int code) {
		// Walks from the last element down, so when several cells share a code the one latest in
		// the list wins; null entries are skipped and null comes back when nothing matches.
		for (int idx = StringConstants2.size(ListUtil.list()) - 1; idx >= 0; idx--) {
			Cell candidate = (Cell) ListUtil.get(ListUtil.list(), idx);
			if (candidate != null && ListUtil.idOf(candidate) == code) {
				return candidate;
			}
		}
		return null;
	}
	private int getSlotIndex(int index)
	{
		// Only the remainder by 5 matters; a negative index keeps its sign in Java, matches no
		// case and gives 0.
		index = index % 5;
		if (StringConstants2.kindOf(this) == 178) {
			// Maps 0-3 to 5-8; remainder 4 has no case and falls through to the final return 0.
			switch (index) {
			case 0:
				return 5;
			case 1:
				return 6;
			case 2:
				return 7;
			case 3:
				return 8;
			}
		} else if (StringConstants2.kindOf(this) == 168) {
			switch (index) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (StringConstants2.kindOf(this) == 179) {
			// Kinds 179 and 175 share one mapping: 0 stays 0 and 1-4 become 2-5.
			switch (index) {
			case 0:
				return 0;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (StringConstants2.kindOf(this) == 175) {
			switch (index) {
			case 0:
				return 0;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (StringConstants2.kindOf(this) == 176){
			// Example: index 7 gives remainder 2 and frame 4.
			switch (index) {
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			case 4:
				return 6;
			}
		} else if (StringConstants2.kindOf(this) == 177){
			switch (index) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			}
		} else if (StringConstants2.kindOf(this) == 174) {
			switch (index) {
			case 0:
				return 5;
			case 1:
				return 6;
			case 2:
				return 7;
			case 3:
				return 8;
			case 4:
				return 9;
			}
		}
		return 0;
	}
	
	public static Cell findActiveByKey(int type) {
		for (int idx = StringConstants2.size(ListUtil.list()) - 1; idx >= 0; idx--) {
			Cell candidate = (Cell) ListUtil.get(ListUtil.list(), idx);
			// Returns the last listed cell whose key matches and for which
			// StringConstants.isActive is false; active matches are passed over.
			if (candidate != null && Fields.keyOf(candidate) == type) {
				if (!StringConstants.isActive(candidate)) {
					return candidate;
				}
			}
		}
		return null;
	}
    private void updateState() {
        // Nothing changes while Fields reports a lock.
        if (Fields.isLocked()) return;

        // --- Шаг 1: базовое состояние по активности ---
        int target;
        // Active cells take 9, 4, 12 or 10 by item type code; inactive ones take 2.
        if (StringConstants.isActive(this)) {
            if (Buffers.typeCode(Buffers.itemOf(this)) == 204) {
                target = 9;
            } else if (Buffers.typeCode(Buffers.itemOf(this)) == 203) {
                target = 9;
            } else if (Buffers.typeCode(Buffers.itemOf(this)) == 139) {
                target = 4;
            } else if (Buffers.typeCode(Buffers.itemOf(this)) == 160) {
                target = 12;
            } else {
                target = 10;
            }
        } else {
            target = 2;
        }
        animState2 = target;

        // --- Шаг 2: уточнение по типу предмета ---
        int kind = Buffers.typeCode(Buffers.itemOf(this));

        // These checks overwrite the first value for the listed types, while codes such as 203,
        // 204, 139 and 160 keep it. Example: an active cell with type 168 gets 10, then 7.
        if (kind == 209 || kind == 210) {
            animState2 = 3;

        } else if (kind == 141) {
            animState2 = 13;

        } else if (kind == 169 || kind == 170 || kind == 171
                || kind == 172 || kind == 182) {
            animState2 = 3;

        } else if (kind == 168 || kind == 176 || kind == 177
                || kind == 179 || kind == 180) {
            animState2 = 7;

        } else if (kind == 173 || kind == 184) {
            animState2 = 6;

        } else if (kind == 181 || kind == 178 || kind == 185 || kind == 202) {
            animState2 = 4;

        } else if (kind == 174) {
            animState2 = 10;

        } else if (kind == 183) {
            animState2 = 5;

        } else if (kind == 175) {
            animState2 = 8;
        }
		marker = frameCount(this) - 1;
    	if (frameCount(this) > 0) {
        	if (Texts.countOf(StringConstants.spriteTable()[StringConstants2.kindOf(this)]) != 0) {
				int idx = -StringConstants.distanceTo(ListUtil.targetOf(this));
            	
				// Applies only while coordX lies strictly inside posX plus or minus the sprite
				// size. Example: posX 40, size 16, coordX 50, distance 3 gives idx -3 and position
				// 50 + 6 = 56.
				if (StringConstants2.coordX(this) > StringConstants.posX(this) - Fields.sizeOf(StringConstants.spriteTable()[StringConstants2.kindOf(this)])
					&& StringConstants2.coordX(this) < StringConstants.posX(this) + Fields.sizeOf(StringConstants.spriteTable()[StringConstants2.kindOf(this)])) 
				{
					position = StringConstants2.coordX(this) - (idx << 1);
				}
			}	
		} else 	{
			// With no frames, a flagged target or state 0 starts at animState 1 with counter at
			// -5.
			if ((ListUtil.targetOf(this) != null && StringConstants.isFlagged(this)) || Fields.stateOf(this) == 0) {
				animState = 1;
				bound = StringConstants.distanceTo(ListUtil.targetOf(this)) << 3;
				counter = -5;
				counter2 = 0;
			} else {
				// Otherwise animState is 5, or 2 when the target is within 24 units horizontally;
				// scale takes the negated distance and every counter returns to 0.
				animState = 5;
				if (ListUtil.targetOf(this) != null) {
					scale = -StringConstants.distanceTo(ListUtil.targetOf(this));

					if (StringConstants2.abs(StringConstants2.coordX(this) - ListUtil.posX(ListUtil.targetOf(this))) < 24) {
						animState = 2;
					}
				}
				counter2 = 0;
				bound =   0;
				counter = 0;
				marker = 0;
			}
			// The current target is cleared only on this frameless path.
			current = null;	
		}
    }
}
