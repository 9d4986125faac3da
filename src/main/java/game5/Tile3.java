/*
 * A BattleBase subclass whose turn start follows the same case order as Panel. For a unit without
 * a position, it may wait for readiness instead of attacking, and hasReachableMove resets it to a
 * given row and slot pair. toString decodes text from the fifteen-entry table. When the unit's
 * index falls inside Game's name table, it combines that text with the indexed name; otherwise it
 * returns decoded fallback text alone. The static wrappers cast the Object argument to BattleBase
 * and forward only when a level or sign check passes.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Tile3 extends BattleBase {

    /**
     * Set only by hasReachableMove, from its turn argument.
     */
    public int rowIndex;
    private static short[] encodedNames;

    static {
        Static.regClass(42);
        cinitclone();
    }

    public static void cinitclone() {
        encodedNames = new short[]{
                2486, 2306, 2444, 2498, 2449, 2307, 2454, 2498,
                3164, 3304, 3174, 3112, 3195, 3305, 3196
        };
    }

    /**
     * Runs processTurn unless Util.sign() is positive, so a sign of zero still processes the turn.
     */
    public static void tryProcessTurn(boolean dir) {
        if (Util.sign() > 0) {
            return;
        }
        processTurn(dir);
    }

	public static String decodeSafe(
	        Object ok, int mod, int len, int run) {
	
	    if (Support.level() > 0) {
	        return Support.decodeRange((short[]) ok, mod, len, run);
	    }
	    return null;
	}
	
	public static void callRecovery(Object self) {
	    if (Support.level() >= 0) {
	        ((BattleBase)self).handleRecovery();
	    }
	}

	public static void selectAndAttack(Object self, int idx, int side) {
	    if (Util.sign() < 0) {
	        ((BattleBase)self).selectAndAttack(idx, side);
	    }
	}

	public static void prepare(Object self, int owner) {
	    if (Util.sign() > 0) {
	        return;
	    }
	  ((BattleBase)self).prepareTurn(owner);
	}

	public static void perform(Object self, 
										int key, int ai, int x, int y) {
	    if (Initializer.levelA() >= 0) {
			((BattleBase)self).performAction(key, ai, x, y);
		}
	}

	/**
	 * Returns the size of the argument, or 0 when Initializer.levelA() is negative; it adds
	 * nothing up.
	 */
	public static int checksum(Object turn) {
	    int base = 0;
	    if (0 <= Initializer.levelA()) {
	        base = Support.sizeOf(turn);
	    }
	    return base;
	}


	public static void waitReady() {
	    if (Support.level() > 0) {
	        waitForReady();
	    }
	}

    public static boolean canActNow() {
        if (Util.sign() < 0) {
            return canAct();
        }
        return false;
    }

    public static String decodeDefault(
            Object ok, int mod, int len, int run) {
        if (Util.sign() < 0) {
            return StringConstants.decodeStr((short[])ok, mod, len, run);
        }
        return null;
    }

    /**
     * The base reset must come first so that the slot, index, packed action and row written after
     * it are the values that remain.
     */
    public final void hasReachableMove(int turn, int a, int b) {
	  super.reset();
	  this.pendingSlot = a;
	  this.selectedIndex = b;
	  actionPending = Util.pack(a);
	  this.rowIndex = turn;
	}

    @Override
    public final void onTurnStart() {
        if (canActNow()) {
            if (StringConstants.isEnabled()) {
                tryProcessTurn(true);
            }
        } else if (!Initializer.isBusy()
                && Initializer.hasPending(Game.currentTarget())) {
            callRecovery(this);
        } else if (Support.getPos(this) == Support.noTarget()
                && (Support.isSet(this)
                || AppConstants.getPhase(this) == StringConstants.idleKey())) {
            // Waiting is chosen only when items exist, the initializer is open, depth is below 5
            // and the no-target slot is not blocked; for example, at depth 5 the unit attacks
            // instead.
            if (Support.hasItems() && Initializer.isOpen()
                    && Util.depth() < 5
                    && !Initializer.isBlocked(Support.noTarget())) {
                waitReady();
            } else {
                // Attack selection runs before prepare here, the reverse of Panel's order, using a
                // move picked from the current mode, direction and a constant.
                selectAndAttack(this, StringConstants.getIdx(this),
                        AppConstants.pickMove(this,
                                Game.selectMode(),
                                Initializer.getDir(),
                                AppConstants.constB()));
                prepare(this, -1);
            }
        } else {
            perform(this, Support.getPos(this),
                    AppConstants.getPhase(this),
                    Util.getRow(this),
                    Util.getCol(this));
        }
    }

    @Override
	public final String toString() {
        String s;
        // The bound check keeps the name-table lookup in range; with a table of 4 names, an index
        // of 4 or -1 takes the fallback branch.
        if (StringConstants.getIdx(this) >= 0
                && StringConstants.getIdx(this) < Game.getNameTable().length) {
			short[] tn = getEncodedNames();
            // Each path builds its run and keys from different sources, so the two decodes receive
            // different arguments over the same table.
            int run = checksum(StringConstants.getLimit());
            StringBuffer sb = new StringBuffer(decodeSafe(tn, 
										 checksum(Util.keyA())^0xdd00, 
										 checksum(Initializer.getBase())^0x1aaf89,
										 run^0x1acb86));
	    	s = Util.toText(Initializer.appendText(sb, Support.nameOf(
            Game.getNameTable()[StringConstants.getIdx(this)])));
        } else {
			short[] tn = getEncodedNames();
            int run = checksum(Support.fallback());
				s = decodeDefault(tn, checksum(StringConstants.keyE())^0xdcf7, 
										 	  checksum(Game.keyF())^0x1ac549, 
										 	  run^0x1ab182);
        }
        return s;
    }
	
	public static void clears() {
		encodedNames = null;
	}
	
    /**
     * Returns null when AppConstants.levelB() is negative or after clears() has run, and the
     * decode helpers receive that null as is.
     */
    public static short[] getEncodedNames() {
        if (AppConstants.levelB() >= 0) {
            return encodedNames;
        }
        return null;
    }
}
