/*
 * Coordinates threads around one shared lock object using static flags. Each blocking method
 * raises its own flag and then, while synchronized on the lock, passes the lock (usually with a
 * numeric bound) to a helper, swallowing its InterruptedException. Most blocking methods have a
 * wake method that, when its flag reads as set, passes the lock to another helper under
 * synchronization and lowers the flag. Several blocking methods report whether they returned
 * before their bound by comparing two readings of the same counter. Polling methods loop with a
 * 2000 pause until a condition holds or a limit passes, and three checks match a list of strings
 * against a list of Tile objects.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class Gate {
    /**
     * waiting is raised only by waitBrief and lowered by wakeWaiting, reset and the clearing
     * methods; this class only ever sets paused to false.
     */
    public static boolean paused, waiting;
    /**
     * Raised by waitPending and lowered by wakePending once that method has passed the lock on.
     */
    private static boolean stopping;
    /**
     * One flag per blocking method, and the letters do not follow the method names: holdD markD,
     * holdE markE, holdF markJ, holdG markL, holdH markN, holdI markP, holdJ markH, holdK
     * waitLong, holdL checkReady.
     */
    private static boolean holdD, holdE, holdF, holdG, holdH, holdI, holdJ, holdK, holdL;
    /**
     * holdM markT, holdN waitBounded, holdO waitTwentySeconds, holdP markX.
     */
    private static boolean holdM, holdN, holdO, holdP;

    /**
     * Snapshot taken by checkReady before it blocks, then compared afterwards; only clears()
     * resets it to zero.
     */
    private static int waitCount;
    private static Object lock;

    /**
     * Unlike cinitclone, this also zeroes waitCount and sets lock to null. Until cinitclone runs
     * again, getLock can only return null, and every synchronized block in this class would then
     * throw NullPointerException.
     */
    public static void clears() {
        waitCount = 0;
        lock = null;
        paused = false;
        waiting = false;
        stopping = false;
        holdD = false;
        holdE = false;
        holdF = false;
        holdG = false;
        holdH = false;
        holdI = false;
        holdJ = false;
        holdK = false;
        holdL = false;
        holdM = false;
        holdN = false;
        holdO = false;
        holdP = false;
    }

    static {
        // Registration comes first, and cinitclone then runs, so the lock already exists before
        // any method can synchronize on it.
        Static.regClass(32);
        cinitclone();
    }

    // Clears every flag and creates a fresh lock object.
    public static void cinitclone() {
        // A new object replaces any earlier one, so later wake calls synchronize on this instance
        // only; waitCount is left untouched here.
        lock = new Object();
        paused = false;
        waiting = false;
        stopping = false;
        holdD = false;
        holdE = false;
        holdF = false;
        holdG = false;
        holdH = false;
        holdI = false;
        holdJ = false;
        holdK = false;
        holdL = false;
        holdM = false;
        holdN = false;
        holdO = false;
        holdP = false;
    }

    /**
     * Returns at once when the first helper yields null. Otherwise it polls with a 2000 pause per
     * round until the condition holds or 60000 has passed on the counter. For example, starting at
     * 0, a reading of 58000 allows another round, while 60000 ends the loop.
     */
    public static void awaitLoaded() {
        if (FieldAccessors._ۢۨۥۧ() == null) return;
        final long s = FieldAccessors._۟ۢۦۣ۠();
        while (!FieldAccessors._ۨۡۨۦ() && FieldAccessors._۟ۢۦۣ۠() - s < 60000) {
            StringDecoder.ۥۥۢۦ(2000);
        }
    }

    public static void reset() {
        synchronized (getLock()) {
            // The lock is passed to the wake helper before any flag is lowered; waitCount and the
            // lock object itself are not touched by reset.
            ConstantAccessors._ۤۧۦۥ(getLock());
        }
        waiting = false;
        holdD = false;
        holdE = false;
        holdF = false;
        holdG = false;
        holdH = false;
        holdJ = false;
        stopping = false;
        holdI = false;
        paused = false;
        holdK = false;
        holdL = false;
        holdM = false;
        holdN = false;
        holdO = false;
        holdP = false;
        BoardRenderer.paused = false;
        StringCrypt._۟ۧۦۤۡ();
    }

    public static void waitPending() {
        // The flag is raised before entering the block, so a wakePending call from another thread
        // already sees it set.
        stopping = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    /**
     * Same polling loop as awaitLoaded, but with a different completion test and a limit chosen by
     * the caller.
     */
    public static void waitUntil(final long ms) {
        if (FieldAccessors._ۢۨۥۧ() == null) return;
        final long s = FieldAccessors._۟ۢۦۣ۠();
        while (!StringDecoder.ۦۤۥۢ() && FieldAccessors._۟ۢۦۣ۠() - s < ms) {
            StringDecoder.ۥۥۢۦ(2000);
        }
    }

    public static boolean waitBrief() {
        waiting = true;
        final long s = FieldAccessors._۟ۢۦۣ۠();
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 500);
            } catch (final InterruptedException ignored) {
            }
        }
        // Returns true only if the call came back before the bound. For example, readings of 10000
        // and 10320 give 320 < 500, which is true, while running the full bound gives at least
        // 500, which is false.
        return FieldAccessors._۟ۢۦۣ۠() - s < 500;
    }

    public static void wakePending() {
        if (isStopping()) {
            synchronized (getLock()) {
                // This runs only when isStopping reports the flag, which also needs its paired
                // comparison to hold.
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            stopping = false;
        }
    }

    public static boolean waitLong() {
        holdK = true;
        final long s = FieldAccessors._۟ۢۦۣ۠();
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 7000);
            } catch (final InterruptedException ignored) {
            }
        }
        // Same timing test as waitBrief, with a bound of 7000.
        return FieldAccessors._۟ۢۦۣ۠() - s < 7000;
    }

    public static void wakeWaiting() {
        // Gated by a helper's result rather than by the waiting flag; waiting is lowered only when
        // that gate passes.
        if (StringDecoder.ۥۣۧۡ()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            waiting = false;
        }
    }

    public static boolean checkReady() {
        // A null source is recorded as a count of 0.
        waitCount = StringCrypt._ۣۤ۠ۥ() != null ? StringCrypt.ۦۡۡ۟(StringCrypt._ۣۤ۠ۥ()) : 0;
        holdL = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 3000);
            } catch (final InterruptedException ignored) {
            }
        }
        // True if the source has become null or its count grew while blocked. For example, a
        // snapshot of 4 and a later count of 5 gives true, and 4 again gives false. When
        // getWaitCount reports 0, any positive count passes.
        return StringCrypt._ۣۤ۠ۥ() == null || StringCrypt.ۦۡۡ۟(StringCrypt._ۣۤ۠ۥ()) > getWaitCount();
    }

    public static void markD() {
        holdD = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static boolean waitBounded() {
        holdN = true;
        final long s = FieldAccessors._۟ۢۦۣ۠();
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 5000);
            } catch (final InterruptedException ignored) {
            }
        }
        // Same timing test with a bound of 5000.
        return FieldAccessors._۟ۢۦۣ۠() - s < 5000;
    }

    public static void wakeD() {
        if (isHoldD()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdD = false;
        }
    }

    public static boolean waitTwentySeconds() {
        holdO = true;
        if (20000 < 0) {
            synchronized (getLock()) {
                try {
                    StringDecoder._ۤ۟ۥ۠(getLock());
                } catch (final InterruptedException ignored) {
                }
            }
            if (Config._ۣۡۧ۠()) {
                CacheLoader.busy = false;
                return false;
            }
            return true;
        }
        final long s = FieldAccessors._۟ۢۦۣ۠();
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 20000);
            } catch (final InterruptedException ignored) {
            }
        }
        // When this Config check holds, CacheLoader.busy is cleared and false is returned, however
        // long the wait took.
        if (Config._ۣۡۧ۠()) {
            CacheLoader.busy = false;
            return false;
        }
        return FieldAccessors._۟ۢۦۣ۠() - s < 20000;
    }

    public static void markE() {
        holdE = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    /**
     * Every string in the first list must have a matching Tile in the second list. Only the first
     * matching Tile is judged: it fails if its value is null or if the four-argument measure
     * against the reference exceeds 100. An empty first list returns true.
     */
    public static boolean allPresent() {
        for (int i = 0; i < ConstantAccessors._ۣۣۨ۠(FieldAccessors.ۦۡۦۥ()); i++) {
            final String cat = (String) Config._ۧۦۤۨ(FieldAccessors.ۦۡۦۥ(), i);
            boolean found = false;
            for (int j = 0; j < ConstantAccessors._ۣۣۨ۠(ConstantAccessors._ۤۢۧۦ()); j++) {
                final Tile t = (Tile) Config._ۧۦۤۨ(ConstantAccessors._ۤۢۧۦ(), j);
                if (ConstantAccessors._۟ۤۥۣۡ(FieldAccessors._ۣ۠۠ۤ(t), cat)) {
                    found = true;
                    if (Config._ۧۨ۠۠(t) == null ||
                            StringDecoder._۟ۦۣ۠ۧ(Config._ۣ۟ۥۨۥ(FieldAccessors._۟ۦۢۢۨ()), StringDecoder._ۣۢۢ۠(FieldAccessors._۟ۦۢۢۨ()),
                                    Config._ۣ۟ۥۨۥ(Config._ۧۨ۠۠(t)), StringDecoder._ۣۢۢ۠(Config._ۧۨ۠۠(t))) > 100) {
                        // The break that follows stops the search, so a later matching Tile cannot
                        // rescue this entry.
                        found = false;
                    }
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    public static void wakeG() {
        if (isHoldE()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdE = false;
        }
    }

    /**
     * Requires every entry to have some matching Tile, with no further test on it; it returns
     * false at the first entry with none, and true for an empty list.
     */
    public static boolean anyMatch() {
        for (int i = 0; i < ConstantAccessors._ۣۣۨ۠(FieldAccessors.ۦۡۦۥ()); i++) {
            final String cat = (String) Config._ۧۦۤۨ(FieldAccessors.ۦۡۦۥ(), i);
            boolean found = false;
            for (int j = 0; j < ConstantAccessors._ۣۣۨ۠(ConstantAccessors._ۤۢۧۦ()); j++) {
                final Tile t = (Tile) Config._ۧۦۤۨ(ConstantAccessors._ۤۢۧۦ(), j);
                if (ConstantAccessors._۟ۤۥۣۡ(FieldAccessors._ۣ۠۠ۤ(t), cat)) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    public static void markH() {
        // The only blocking method here that passes no bound to its helper.
        holdJ = true;
        synchronized (getLock()) {
            try {
                // The flag is rechecked inside the block because wakeI lowers it while holding the
                // lock; a markH that enters after that skips the helper.
                if (holdJ) StringDecoder._ۤ۟ۥ۠(getLock());
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeI() {
        if (isHoldJ()) {
            synchronized (getLock()) {
                // Unlike the other wake methods, this lowers the flag inside the synchronized
                // block, before the helper runs.
                holdJ = false;
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
        }
    }

    public static void markJ() {
        holdF = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeK() {
        if (isHoldF()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdF = false;
        }
    }

    public static void markL() {
        holdG = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeM() {
        if (isHoldG()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdG = false;
        }
    }

    public static void markN() {
        holdH = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeO() {
        if (isHoldH()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdH = false;
        }
    }

    public static void markP() {
        holdI = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 2000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeQ() {
        if (isHoldI()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdI = false;
        }
    }

    public static void wakeR() {
        if (isHoldK()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdK = false;
        }
    }

    public static void wakeS() {
        if (isHoldL()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdL = false;
        }
    }

    public static void markT() {
        holdM = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 3000);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeU() {
        if (isHoldM()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdM = false;
        }
    }

    public static void wakeV() {
        if (isHoldN()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdN = false;
        }
    }

    public static void wakeW() {
        if (isHoldO()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdO = false;
        }
    }

    public static void markX() {
        holdP = true;
        synchronized (getLock()) {
            try {
                StringCrypt._۟ۤۢۧۤ(getLock(), 500);
            } catch (final InterruptedException ignored) {
            }
        }
    }

    public static void wakeY() {
        if (isHoldP()) {
            synchronized (getLock()) {
                ConstantAccessors._ۤۧۦۥ(getLock());
            }
            holdP = false;
        }
    }

    public static void waitForMatches() {
        // Like allPresent without the distance test. It polls until the first matching Tile for
        // every entry has a non-null value, giving up after 300000 on the counter, with a 2000
        // pause per round.
        if (FieldAccessors._ۢۨۥۧ() == null) return;
        final long s = FieldAccessors._۟ۢۦۣ۠();
        while (true) {
            boolean all = true;
            for (int i = 0; i < ConstantAccessors._ۣۣۨ۠(FieldAccessors.ۦۡۦۥ()); i++) {
                final String cat = (String) Config._ۧۦۤۨ(FieldAccessors.ۦۡۦۥ(), i);
                boolean found = false;
                for (int j = 0; j < ConstantAccessors._ۣۣۨ۠(ConstantAccessors._ۤۢۧۦ()); j++) {
                    final Tile t = (Tile) Config._ۧۦۤۨ(ConstantAccessors._ۤۢۧۦ(), j);
                    if (ConstantAccessors._۟ۤۥۣۡ(FieldAccessors._ۣ۠۠ۤ(t), cat)) {
                        // A match with a null value leaves found false, and the break prevents
                        // later Tiles from counting.
                        if (Config._ۧۨ۠۠(t) != null) found = true;
                        break;
                    }
                }
                if (!found) {
                    all = false;
                    break;
                }
            }
            if (all) return;
            if (FieldAccessors._۟ۢۦۣ۠() - s >= 300000) return;
            StringDecoder.ۥۥۢۦ(2000);
        }
    }

    public static int getWaitCount() {
        // Reports 0 instead of the stored snapshot whenever the Config value is not positive.
        return Config._ۤۨۨۥ() > 0 ? waitCount : 0;
    }

    public static Object getLock() {
        // Callers synchronize on this result, so a negative helper value, or a lock left null by
        // clears(), makes their blocks throw NullPointerException.
        return StringDecoder._۟ۢ۟۠ۨ() >= 0 ? lock : null;
    }

    /**
     * Each accessor reports its flag only when a paired helper comparison holds; some compare with
     * > 0 and others with >= 0. When the comparison fails, the accessor returns false and the
     * matching wake method does nothing.
     */
    public static boolean isHoldO() { return StringDecoder._۟ۢ۟۠ۨ() > 0 && holdO; }
    public static boolean isStopping() { return StaticAccessors._ۣۢۨ۟() > 0 && stopping; }
    public static boolean isHoldF() { return FieldAccessors._ۣ۟ۧ۟۠() > 0 && holdF; }
    public static boolean isHoldI() { return Config._ۤۨۨۥ() > 0 && holdI; }
    public static boolean isHoldE() { return ConstantAccessors._ۡ۠ۡ() >= 0 && holdE; }
    public static boolean isHoldP() { return StringDecoder._۟ۢ۟۠ۨ() >= 0 && holdP; }
    public static boolean isHoldH() { return Config._ۤۨۨۥ() > 0 && holdH; }
    public static boolean isHoldN() { return StaticAccessors._ۣۢۨ۟() >= 0 && holdN; }
    public static boolean isHoldL() { return FieldAccessors._ۣ۟ۧ۟۠() > 0 && holdL; }
    public static boolean isHoldD() { return ConstantAccessors._ۡ۠ۡ() > 0 && holdD; }
    public static boolean isHoldK() { return FieldAccessors._ۣ۟ۧ۟۠() >= 0 && holdK; }
    public static boolean isHoldM() { return Config._ۤۨۨۥ() > 0 && holdM; }
    public static boolean isHoldJ() { return Config._ۤۨۨۥ() >= 0 && holdJ; }
    public static boolean isHoldG() { return ConstantAccessors._ۡ۠ۡ() > 0 && holdG; }
}
