package app.main4;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class CallRelay {

    public static int relayCheck() {
        return 1;
    }

    public static int check() { return relayCheck(); }
    public static int abs(int i) { return (relayCheck() <= 0) ? 0 : game.MathUtil.abs(i); }
    public static void add(Object o, Object o1) { if (relayCheck() > 0) ((Vector) o).addElement(o1); }
    public static long currentTime() { return (relayCheck() <= 0) ? 0L : System.currentTimeMillis(); }
    public static int getBuffId(Object o) { return (relayCheck() <= 0) ? 0 : ((game.Template) o).value; }
    public static Vector getGroundItems() { return (relayCheck() <= 0) ? null : game.GameScreen.pickups; }
    public static String getLeaderName() { return (relayCheck() <= 0) ? null : game.GameScreen.leaderName; }
    public static String getMemberName(Object o) { return (relayCheck() <= 0) ? null : ((game.ListItem) o).text; }
    public static game.ItemList getMonsterTargets() { return (relayCheck() <= 0) ? null : game.GameScreen.targetsA; }
    public static game.ArchiveWriter getPlayer() { return (relayCheck() <= 0) ? null : game.GameScreen.hero; }
    public static int getPositionX(Object o) { return (relayCheck() <= 0) ? 0 : ((game3.Card2) o).centerX; }
    public static int getStartTime(Object o) { return (relayCheck() <= 0) ? 0 : ((game.Unit) o).seconds; }
    public static int getState(Object o) { return (relayCheck() <= 0) ? 0 : ((game3.Card2) o).state; }
    public static int getStatus(Object o) { return (relayCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).status; }
    public static game.ArchiveWriter getTargetPlayer(Object o) { return (relayCheck() <= 0) ? null : ((game.ArchiveWriter) o).target; }
    public static boolean isAlive(Object o) { return (relayCheck() > 0) && ((game3.Card2) o).player; }
    public static boolean isCoolingDown(Object o) { return (relayCheck() > 0) && ((game.Sprite4) o).isActive(); }
    public static boolean isEquipment(Object o) { return (relayCheck() > 0) && ((game.Record) o).isLowTier(); }
    public static void playEffect(Object o, Object o1, int i) { if (relayCheck() > 0) ((game.ArchiveWriter) o).startAnimation((game.CellList) o1, i); }
    public static String decode(short[] s, int i, int i1, int i2) { return (relayCheck() <= 0) ? null : ""; }
    public static String mapMessageStartSeed() { return (relayCheck() <= 0) ? null : ""; }
    public static String secondLabelLengthSeed() { return (relayCheck() <= 0) ? null : ""; }
    public static String secondLabelStartSeed() { return (relayCheck() <= 0) ? null : ""; }
    public static String titleStartSeed() { return (relayCheck() <= 0) ? null : ""; }
    public static String zoneMessageLengthSeed() { return (relayCheck() <= 0) ? null : ""; }
}
