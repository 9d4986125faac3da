package app.main4;

import java.util.Vector;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class CallBridge {

    public static int bridgeCheck() {
        return 1;
    }

    public static int check() { return bridgeCheck(); }
    public static int abs(int i) { return (bridgeCheck() <= 0) ? 0 : game.MathUtil.abs(i); }
    public static game.ArchiveWriter getCompanion(Object o) { return (bridgeCheck() <= 0) ? null : ((game.ArchiveWriter) o).target; }
    public static byte getCurrentZone() { return (bridgeCheck() <= 0) ? (byte) 0 : (byte) game.GameScreen.zoneId; }
    public static int getMaxMp(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).maxMp; }
    public static int getMonsterType(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game3.Card2) o).kind; }
    public static int getMonsterX(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game3.Card2) o).centerX; }
    public static int getMp(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).mp; }
    public static int getOpponentId(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).pending; }
    public static game.ItemList getPartyMembers() { return (bridgeCheck() <= 0) ? null : game.GameScreen.tiles; }
    public static int getSkillKind(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game.Group2) o).type; }
    public static int getTemplateId(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game.Record) o).weight; }
    public static int getType(Object o) { return (bridgeCheck() <= 0) ? 0 : ((game.Record) o).kind; }
    public static boolean isFriend(Object o) { return (bridgeCheck() > 0) && game4.Preferences.containsKey((String) o); }
    public static boolean isIgnored(Object o) { return (bridgeCheck() > 0) && !((game.Record) o).enabled; }
    public static boolean isNeeded(int i) { return (bridgeCheck() > 0) && game.GameScreen.itemByKind(i) != null; }
    public static boolean isPvpEnabled() { return (bridgeCheck() > 0) && game.GameScreen.pvpMode; }
    public static boolean isSame(Object o, Object o1) { return (bridgeCheck() > 0) && o == o1; }
    public static boolean isWaitForParty() { return (bridgeCheck() > 0) && game.GameScreen.waitForParty; }
    public static int sizeOf(Object o) { return (bridgeCheck() <= 0) ? 0 : ((Vector) o).size(); }
    public static boolean textEquals(Object o, Object o1) { return (bridgeCheck() > 0) && ((String) o).equals(o1); }
    public static void usePotion(Object o, int i) { if (bridgeCheck() > 0) ((game.ArchiveWriter) o).state = i; }
    public static String decode(short[] s, int i, int i1, int i2) { return (bridgeCheck() <= 0) ? null : ""; }
    public static String firstLabelLengthSeed() { return (bridgeCheck() <= 0) ? null : ""; }
    public static String mapMessageKeySeed() { return (bridgeCheck() <= 0) ? null : ""; }
}
