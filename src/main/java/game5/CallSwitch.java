package game5;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class CallSwitch {

    /**
     * Gate for every accessor here: a body runs only while this is positive, and otherwise the
     * accessor gives 0, 0L, null or false, or does nothing. It returns 1, so every body runs.
     */
    public static int switchCheck() {
        return 1;
    }

    public static int check() { return switchCheck(); }
    /**
     * Each cast throws ClassCastException when the argument is not of the named class, and a null
     * argument throws NullPointerException once the gate passes.
     */
    public static int getBuffKind(Object o) { return (switchCheck() <= 0) ? 0 : ((game.Template) o).tier; }
    public static game.ArchiveWriter getClassInfo(Object o) { return (switchCheck() <= 0) ? null : (game.ArchiveWriter) o; }
    public static game4.PacketWriter getConnection() { return (switchCheck() <= 0) ? null : game4.PacketWriter.getInstance(); }
    public static long getCooldown(Object o) { return (switchCheck() <= 0) ? 0L : ((game.Sprite4) o).lifetime; }
    public static int getGroundY(Object o) { return (switchCheck() <= 0) ? 0 : ((game3.Card2) o).level; }
    /**
     * The card's kind indexes GameScreen.items directly, so a kind outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static game.Record getItem(Object o) { return (switchCheck() <= 0) ? null : game.GameScreen.items[((game3.Card2) o).kind].board; }
    public static long getLastUseTime(Object o) { return (switchCheck() <= 0) ? 0L : ((game.Sprite4) o).startTime; }
    public static int getMaxHp(Object o) { return (switchCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).maxHp; }
    public static int getMonsterMaxHp(Object o) { return (switchCheck() <= 0) ? 0 : ((game3.Card2) o).base; }
    public static int getMpPercent() { return (switchCheck() <= 0) ? 0 : game.GameScreen.hpPercent; }
    public static String getName(Object o) { return (switchCheck() <= 0) ? null : ((game.ArchiveWriter) o).name; }
    public static int getRivalId(Object o) { return (switchCheck() <= 0) ? 0 : ((game.ArchiveWriter) o).owner; }
    public static game.CellList[] getSkillEffects() { return (switchCheck() <= 0) ? null : game.GameScreen.frameTable; }
    public static game.Group2 getTemplate(Object o) { return (switchCheck() <= 0) ? null : ((game.Sprite4) o).owner; }
    public static boolean isEffectHidden() { return (switchCheck() > 0) && game.GameScreen.quietSkills; }
    public static boolean isProtected(Object o) { return (switchCheck() > 0) && game4.Preferences.containsKey((String) o); }
    public static boolean isSummonOption() { return (switchCheck() > 0) && game.GameScreen.inBattle == 0; }
    public static boolean isSupportAllowed(Object o) { return (switchCheck() > 0) && ((game.ArchiveWriter) o).autoBattle; }
    public static boolean isTracked(Object o) { return (switchCheck() > 0) && ((game.Record) o).isMidTier(); }
    public static boolean isWeakened(Object o) { return (switchCheck() > 0) && ((game3.Card2) o).active; }
    public static void pickUp(Object o, int i) { if (switchCheck() > 0) ((game4.PacketWriter) o).writeInt2(i); }
    public static void sendMessage(Object o, Object o1) { if (switchCheck() > 0) ((game4.PacketWriter) o).sendText((String) o1); }
    /**
     * A null o throws NullPointerException; a null o1 only gives false.
     */
    public static boolean textEquals(Object o, Object o1) { return (switchCheck() > 0) && ((String) o).equals(o1); }
    public static void useSkillOn(Object o, int i) { if (switchCheck() > 0) ((game4.PacketWriter) o).sendInt(i); }
    /**
     * The arguments are never read; only the gate decides between null and the fixed result.
     */
    public static String decode(short[] s, int i, int i1, int i2) { return (switchCheck() <= 0) ? null : ""; }
    public static String mapMessageLengthSeed() { return (switchCheck() <= 0) ? null : ""; }
    public static String titleKeySeed() { return (switchCheck() <= 0) ? null : ""; }
    public static String zoneMessageStartSeed() { return (switchCheck() <= 0) ? null : ""; }
}
