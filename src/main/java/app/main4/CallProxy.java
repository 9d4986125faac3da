package app.main4;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class CallProxy {

    public static int proxyCheck() {
        return 1;
    }

    public static int check() { return proxyCheck(); }
    public static StringBuffer append(Object o, int i) { return (proxyCheck() <= 0) ? null : ((StringBuffer) o).append(i); }
    public static void attack(Object o, Object o1, Object o2, int i) { if (proxyCheck() > 0) ((game4.PacketWriter) o).writeBlock((game.ItemList) o1, (game.ItemList) o2, i); }
    public static int distance(int i, int i1, int i2, int i3) { return (proxyCheck() <= 0) ? 0 : game.MathUtil.distance(i, i1, i2, i3); }
    public static int getBuffType(Object o) { return (proxyCheck() <= 0) ? 0 : ((game.Template) o).kind; }
    public static game.ItemList getBuffs(Object o) { return (proxyCheck() <= 0) ? null : ((game.ArchiveWriter) o).cells; }
    public static int getGroundId(Object o) { return (proxyCheck() <= 0) ? 0 : ((game3.Card2) o).frameSize; }
    public static int getGroundX(Object o) { return (proxyCheck() <= 0) ? 0 : ((game3.Card2) o).centerX; }
    public static int getId(Object o) { return (proxyCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).id; }
    public static int getMaxTargets(Object o) { return (proxyCheck() <= 0) ? 0 : ((game.Sprite4) o).extra; }
    public static int getMonsterY(Object o) { return (proxyCheck() <= 0) ? 0 : ((game3.Card2) o).level; }
    public static game.ItemList getPlayerTargets() { return (proxyCheck() <= 0) ? null : game.GameScreen.targetsB; }
    public static game3.Card2 getTargetMonster(Object o) { return (proxyCheck() <= 0) ? null : ((game.ArchiveWriter) o).targetCell; }
    public static int getTargetZone(Object o) { return (proxyCheck() <= 0) ? 0 : ((game.AbstractTask) o).nextDir; }
    public static int getY(Object o) { return (proxyCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).y; }
    public static boolean isHealOption() { return (proxyCheck() > 0) && game.GameScreen.reserveHealth; }
    public static void resetState() { if (proxyCheck() > 0) game5.ThreadGate.resetAll(); }
    public static void sleep(long l) {
        try {
            if (proxyCheck() > 0)
                Thread.sleep(l);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
    public static String decode(short[] s, int i, int i1, int i2) { return (proxyCheck() <= 0) ? null : ""; }
    public static String finishMessageLengthSeed() { return (proxyCheck() <= 0) ? null : ""; }
    public static String secondLabelKeySeed() { return (proxyCheck() <= 0) ? null : ""; }
    public static String thirdLabelKeySeed() { return (proxyCheck() <= 0) ? null : ""; }
    public static String thirdLabelStartSeed() { return (proxyCheck() <= 0) ? null : ""; }
}
