package game3;

import game.ArchiveWriter;
import game.Item3;
import game.Sprite4;
import game4.PacketWriter;

/**
 * Accessor host of tree T3 that the built copy of class 112 (game3.Editor) calls: each member reads
 * a field or makes a call only while its gate holds, and otherwise returns 0, false or null, or
 * does nothing. Key getters return the empty string.
 */
public final class Client {
    /**
     * Gate of this class. It always returns 1, so every guarded member below always runs.
     */
    public static int guard() {
        return 1;
    }

    public static void buy(Object o, int i, int i1, int i2) {
        if (guard() > 0)
            ((PacketWriter) o).sendThreeInts(i, i1, i2);
    }

    public static int classOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).type : 0;
    }

    public static void confirmSale(Object o) {
        if (guard() > 0)
            ((PacketWriter) o).sendEmpty();
    }

    public static int cooldownOf(Object o) {
        return (guard() > 0) ? ((Sprite4) o).lifetime : 0;
    }

    public static int genderOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).side : 0;
    }

    public static int goldOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).gold : 0;
    }

    public static game.Record groundTemplateOf(Object o) {
        // The card's kind indexes GameScreen.items directly. A kind outside that array throws
        // ArrayIndexOutOfBoundsException, and o must be a Card2.
        return (guard() > 0) ? game.GameScreen.items[((Card2) o).kind].board : null;
    }

    public static int handleOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).id : 0;
    }

    public static int itemXOf(Object o) {
        return (guard() > 0) ? ((Card2) o).homeX : 0;
    }

    public static long lastUseOf(Object o) {
        // This reads a long, so the fallback is 0L rather than 0.
        return (guard() > 0) ? ((Sprite4) o).startTime : 0L;
    }

    public static int levelOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).level : 0;
    }

    public static int maxHpOf(Object o) {
        return (guard() > 0) ? ((ArchiveWriter) o).maxHp : 0;
    }

    public static void notifyProgress() {
        // Each call adds exactly one to GameScreen.progress while the gate holds.
        if (guard() > 0)
            game.GameScreen.progress++;
    }

    public static void openMenu(int i, int i1, int i2) {
        // This writes through the shared PacketWriter instance, not an argument. session() returns
        // that same instance.
        if (guard() > 0)
            PacketWriter.getInstance().writeHeader(i, i1, i2);
    }

    public static void pickUp(Object o, int i) {
        if (guard() > 0)
            ((PacketWriter) o).writeInt2(i);
    }

    public static int potionCount() {
        return (guard() > 0) ? game.GameScreen.potions : 0;
    }

    public static PacketWriter session() {
        return (guard() > 0) ? PacketWriter.getInstance() : null;
    }

    public static int[] skillIds() {
        return (guard() > 0) ? game.GameScreen.skillIds : null;
    }

    public static int skillOf(Object o) {
        return (guard() > 0) ? ((Sprite4) o).spriteKind : 0;
    }

    public static int slotOf(Object o) {
        // slotOf, templateOf and upgradeLevelOf all read the same Item3: its size, board and level
        // fields.
        return (guard() > 0) ? ((Item3) o).size : 0;
    }

    public static int stoneTotal() {
        return (guard() > 0) ? game.GameScreen.stoneTotal : 0;
    }

    public static int targetYOf(Object o) {
        return (guard() > 0) ? ((Card2) o).homeY : 0;
    }

    public static game.Record templateOf(Object o) {
        return (guard() > 0) ? ((Item3) o).board : null;
    }

    public static int upgradeLevelOf(Object o) {
        return (guard() > 0) ? ((Item3) o).level : 0;
    }

    public static void useItem(Object o, int i) {
        if (guard() > 0)
            ((PacketWriter) o).sendInt(i);
    }

    /**
     * These four getters ignore all state and return the empty string while the gate holds.
     */
    public static String doneTextKey() { return (guard() > 0) ? "" : null; }
    public static String doneTextStart() { return (guard() > 0) ? "" : null; }
    public static String level15TextLength() { return (guard() > 0) ? "" : null; }
    public static String level20TextKey() { return (guard() > 0) ? "" : null; }
}
