package game3;

import game.ArchiveWriter;
import game.Sprite4;
import game4.PacketWriter;

/**
 * Accessor host of tree T3 that the built copy of class 112 (game3.Editor) calls: each member reads
 * a field or makes a call only while its gate holds (here a negative gate), and otherwise returns
 * 0, false or null, or does nothing. Table decoders and key getters return the empty string.
 */
public final class Support {
    /**
     * This gate is negative (-1), so every "guard() < 0" check holds. Returning 0 or more would
     * switch every member to its fallback.
     */
    public static int guard() {
        return -1;
    }

    public static int[] armorUpgradeCosts() {
        return (guard() < 0) ? game.GameScreen.armorUpgradeCosts : null;
    }

    public static Sprite4 attackSkill() {
        return (guard() < 0) ? game.GameScreen.currentSkill : null;
    }

    public static void awaitPurchase() {
        // Blocks the calling thread for a fixed 500 ms. An interrupt ends the wait early without
        // being reported.
        if (guard() < 0)
            try { Thread.sleep(500L); } catch (InterruptedException e) { }
    }

    /**
     * Empties the shared tasks list in place, so every holder of that list sees it empty.
     */
    public static void clearTasks() {
        if (guard() < 0)
            game.GameScreen.tasks.removeAllElements();
    }

    /**
     * Returns the empty string while the gate holds and null otherwise.
     */
    public static String decode(short[] s, int i, int i1, int i2) {
        return (guard() < 0) ? "" : null;
    }

    public static game.Selector modeOf(Object o) {
        return (guard() < 0) ? ((ArchiveWriter) o).selector : null;
    }

    public static int pendingCount() {
        return (guard() < 0) ? game.GameScreen.pendingCount : 0;
    }

    public static int rangeXOf(Object o) {
        return (guard() < 0) ? ((Sprite4) o).width : 0;
    }

    public static int[] stonePoints() {
        return (guard() < 0) ? game.GameScreen.stonePoints : null;
    }

    public static void stopScript() {
        if (guard() < 0)
            game.GameScreen.task = null;
    }

    public static void takeOff(Object o, int i) {
        if (guard() < 0)
            ((PacketWriter) o).writeFlag(i);
    }

    public static String doneTextLength() { return (guard() < 0) ? "" : null; }
}
