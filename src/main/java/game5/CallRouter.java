package game5;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class CallRouter {

    /**
     * Returns 1. check() passes it through unnegated, unlike CallHub.check.
     */
    public static int routerCheck() {
        return 1;
    }

    public static int check() { return routerCheck(); }
    public static void castSelf(Object o) { if (routerCheck() > 0) ((game4.PacketWriter) o).sendEmpty(); }
    /**
     * Empties the vector in place, so every holder of the same vector sees size 0.
     */
    public static void clear(Object o) { if (routerCheck() > 0) ((Vector) o).removeAllElements(); }
    /**
     * Throws ArrayIndexOutOfBoundsException for i outside 0 to size - 1.
     */
    public static Object elementAt(Object o, int i) { return (routerCheck() <= 0) ? null : ((Vector) o).elementAt(i); }
    public static game.ArchiveWriter getCharacter(Object o) { return (routerCheck() <= 0) ? null : ((game.ListItem) o).data; }
    public static int getClassId(Object o) { return (routerCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).kind; }
    public static int getCurrentMap() { return (routerCheck() <= 0) ? 0 : game.GameScreen.mapId; }
    public static int getDuration(Object o) { return (routerCheck() <= 0) ? 0 : ((game.Unit) o).level; }
    public static int getHp(Object o) { return (routerCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).hp; }
    public static int getHpPercent() { return (routerCheck() <= 0) ? 0 : game.GameScreen.percentBase; }
    public static String getInfo(Object o) { return (routerCheck() <= 0) ? null : ((game.Record) o).description; }
    public static int getMemberId(Object o) { return (routerCheck() <= 0) ? 0 : ((game.ListItem) o).id; }
    public static game.ItemList getMonsters() { return (routerCheck() <= 0) ? null : game.GameScreen.cards; }
    public static String getName(Object o) { return (routerCheck() <= 0) ? null : ((game.Record) o).name; }
    public static int getPkMode(Object o) { return (routerCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).team; }
    public static game.ItemList getPlayers() { return (routerCheck() <= 0) ? null : game.GameScreen.units; }
    public static int getPositionY(Object o) { return (routerCheck() <= 0) ? 0 : ((game3.Card2) o).level; }
    public static int getRangeY(Object o) { return (routerCheck() <= 0) ? 0 : ((game.Sprite4) o).height; }
    public static int getSkillId(Object o) { return (routerCheck() <= 0) ? 0 : ((game.Group2) o).value; }
    public static int getTargetMap(Object o) { return (routerCheck() <= 0) ? 0 : ((game.AbstractTask) o).targetIndex; }
    public static int getX(Object o) { return (routerCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).x; }
    public static int hashOf(Object o) { return (routerCheck() <= 0) ? 0 : o.hashCode(); }
    public static boolean isAutoSkill() { return (routerCheck() > 0) && game.GameScreen.autoMode; }
    /**
     * Short-circuit: the cast and field read run only while the gate holds, otherwise the result
     * is false.
     */
    public static boolean isBound(Object o) { return (routerCheck() > 0) && ((game3.Card2) o).enabled; }
    public static boolean isDebuffed(Object o) { return (routerCheck() > 0) && ((game3.Card2) o).dirty; }
    /**
     * Forwards both ints, in order, to GameScreen.moveTo.
     */
    public static void moveTo(int i, int i1) { if (routerCheck() > 0) game.GameScreen.moveTo(i, i1); }
    /**
     * Returns "" while the gate holds and null otherwise, like the other seed getters.
     */
    public static String finishMessageKeySeed() { return (routerCheck() <= 0) ? null : ""; }
    public static String finishMessageStartSeed() { return (routerCheck() <= 0) ? null : ""; }
    public static String firstLabelKeySeed() { return (routerCheck() <= 0) ? null : ""; }
    public static String titleLengthSeed() { return (routerCheck() <= 0) ? null : ""; }
}
