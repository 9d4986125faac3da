package game5;

/**
 * Accessor host of tree T5 that the built T5 copies call (class numbers 60, 5, 16, 117, 131, 14,
 * 32, 105): one gated line each, written against the built classes.
 */
public final class CallHub {

    /**
     * Returns 1, so the "> 0" and "<= 0" gates here let each call through.
     */
    public static int hubCheck() {
        return 1;
    }

    /**
     * Negated, so it returns -1 while hubCheck returns 1. Code that tests check() must compare
     * against a negative value.
     */
    public static int check() { return -hubCheck(); }
    public static game.Template getBuffTemplate(Object o) { return (hubCheck() <= 0) ? null : ((game.Unit) o).template; }
    public static int getEffectId(Object o) { return (hubCheck() <= 0) ? 0 : ((game.Group2) o).level; }
    public static int getHp(Object o) { return (hubCheck() <= 0) ? 0 : ((game3.Card2) o).viewFrameIndex; }
    public static int getLevel(Object o) { return (hubCheck() <= 0) ? 0 : ((game.Record) o).power; }
    public static int getLootMode() { return (hubCheck() <= 0) ? 0 : game.GameScreen.pendingCount; }
    public static int getRangeX(Object o) { return (hubCheck() <= 0) ? 0 : ((game.Sprite4) o).width; }
    public static int getRank(Object o) { return (hubCheck() <= 0) ? 0 : game3.Card2.getDropItemId(o); }
    public static game.Sprite4 getSelectedSkill() { return (hubCheck() <= 0) ? null : game.GameScreen.currentSkill; }
    public static game.ItemList getSkills(Object o) { return (hubCheck() <= 0) ? null : ((game.ArchiveWriter) o).skills; }
    public static int getTargetX(Object o) { return (hubCheck() <= 0) ? 0 : ((game.AbstractTask) o).lastY; }
    public static int getTargetY(Object o) { return (hubCheck() <= 0) ? 0 : ((game.AbstractTask) o).offsetY; }
    public static boolean isBuffOption() { return (hubCheck() > 0) && game.GameScreen.autoMode; }
    /**
     * Sends i as an int through the given writer; o must be a game4.PacketWriter.
     */
    public static void selectSkill(Object o, int i) { if (hubCheck() > 0) ((game4.PacketWriter) o).sendInt(i); }
    /**
     * Clears the autoMode flag that isBuffOption reads.
     */
    public static void stopAuto() { if (hubCheck() > 0) game.GameScreen.autoMode = false; }
    public static String toText(Object o) { return (hubCheck() <= 0) ? null : o.toString(); }
    public static String firstLabelStartSeed() { return (hubCheck() <= 0) ? null : ""; }
    public static String thirdLabelLengthSeed() { return (hubCheck() <= 0) ? null : ""; }
    public static String zoneMessageKeySeed() { return (hubCheck() <= 0) ? null : ""; }
}
