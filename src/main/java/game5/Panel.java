/*
 * A BattleBase subclass that decides what a unit does at the start of its turn and describes
 * itself with decoded text. onTurnStart tests its cases in order and runs at most one: process the
 * turn when acting is allowed, recover when the current target has pending work, prepare and
 * attack when the unit has no position, or otherwise perform an action at its row and column. Each
 * static wrapper casts its Object argument to BattleBase and forwards the call only if a level or
 * sign check passes, so a failed check skips that step without notice.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Panel extends BattleBase {

    private static short[] encodedPanel;

    static {
        Static.regClass(137);
        cinitclone();
    }

    public static void cinitclone() {
        encodedPanel = new short[]{
                1529, 7004, 1421, 1212, 1356, 1475, 1477
        };
    }

    public static void recover(Object self) {
        if (AppConstants.levelB() > 0) {
            ((BattleBase)self).handleRecovery();
        }
    }

    public static void tryMove(Object self, int val, boolean dir) {
        if (Game.levelC() >= 0) {
            ((BattleBase)self).tryMove(val, dir);
        }
    }

    public static Field findMove(int key, int type) {
        if (Support.level() >= 0) {
            return findMoveAt(key, type);
        }
        return null;
    }

    public static void attack(Object self, int initial, int distance) {
        if (AppConstants.levelB() > 0) {
            ((BattleBase) self).selectAndAttack(initial, distance);
        }
    }

    public static void act(Object self, 
									  int key, int ai, int x, int y) {
	    if (AppConstants.levelB() < 0) { return; }
	  ((BattleBase)self).performAction(key, ai, x, y);
	}
	
	public static short[] getEncodedPanel() {
	    if (Support.level() >= 0) {
	        return encodedPanel;
	    }
	    return null;
	}

    public static String decodePanel(
            Object pn, int mod, int len, int run) {
        if (Initializer.levelA() > 0) {
            return Game.decodeSeg((short[]) pn, mod, len, run);
        }
        return null;
    }

    public static void prepareSlot(Object self, int owner) {
        // Forwards only when Util.sign() is negative, the opposite polarity of the other wrappers
        // here. With a non-negative sign, onTurnStart skips the prepare step but still runs
        // attack.
        if (Util.sign() < 0) {
            ((BattleBase)self).prepareTurn(owner);
        }
    }
	
	public static boolean canActSafe() {
	    boolean ab;
	    
	    ab = false;
	    if (Initializer.levelA() >= 0) {
	        ab = canAct();
	    }
	    return ab;
	}

    public static int sizeOrZero(Object o) {
        if (AppConstants.levelB() >= 0) {
            return Support.sizeOf(o);
        }
        return 0;
    }

    public static void processIfReady(boolean dir) {
        if (Initializer.levelA() > 0) {
            processTurn(dir);
        }
    }

    @Override
    protected final Field chooseMove(
            Unit enemy, int type, int myLen,
            Unit other, boolean race) {

        // Both branches end in the same findMove lookup on the enemy's key and type; the flagged
        // branch only adds a tryMove call first, and only when the first slot has non-zero length.
        if (Support.isFlagged()
                && StringConstants.lengthOf(Initializer.firstSlot()) > 0) {
            tryMove(this, myLen, race);
            return findMove(Support.keyOf(enemy), AppConstants.typeOf(enemy));
        }
        return findMove(Support.keyOf(enemy), AppConstants.typeOf(enemy));
    }

    @Override
    public final void reset() {
        // Calling the base reset first lets the four assignments below take precedence over
        // anything it sets.
        super.reset();
		pendingSlot = Support.noTarget();
        selectedIndex = StringConstants.idleKey();
        moveIndex = Support.keyOf(Game.currentTarget());
        targetSlot = AppConstants.typeOf(Game.currentTarget());
    }

    @Override
    public final void onTurnStart() {
        // Recovery is considered only when acting is not possible, and the no-position case only
        // when there is nothing to recover.
        if (canActSafe()) {
            if (StringConstants.isEnabled()) {
                processIfReady(true);
            }
        } else if (!Initializer.isBusy()
                && Initializer.hasPending(Game.currentTarget())) {
            recover(this);
        } else if (Support.getPos(this) == Support.noTarget()
                && (Support.isSet(this)
                || AppConstants.getPhase(this) == StringConstants.idleKey())) {
            // For a unit without a position, the turn is prepared before the attack selection
            // runs.
            prepareSlot(this, -1);
            attack(this, -1, -1);
        } else if (StringConstants.isEnabled()) {
				// Reached only when no earlier case matched and the enabled flag is set; otherwise
				// the turn start does nothing.
				act(this, Support.getPos(this), 
								AppConstants.getPhase(this),
								Util.getRow(this),
								Util.getCol(this));
        }
    }
	
	public static void clears() {
		encodedPanel = null;
	}

    @Override
    final public String toString() {
        short[] pn = getEncodedPanel();
        int sumC = sizeOrZero(StringConstants.keyC());
        int sumA = sizeOrZero(Util.keyD());
        int sumB = sizeOrZero(StringConstants.baseB());
        // Each decode argument is a size XORed with a fixed constant; when sizeOrZero's check
        // fails, the size is 0 and the constant itself is passed. A null table from
        // getEncodedPanel is passed through unchanged.
        return decodePanel(pn, sumA ^ 0x1ac98a, 
							  sumB ^ 0x1ac90b, 
							  sumC ^ 0x1ab38e);
    }
}
