/*
 * Runnable that shows a decoded title to the player and then runs six one-second rounds over a
 * shared GameScreen's cell array. Each round reads one marker cell and, when it is clear, compares
 * how many cells are set along a ten-cell row and a ten-cell column. The round's outcome (0, 1 or
 * 2) picks a label appended to a decoded line of text and is applied back to the board. Every
 * field read goes through a static accessor that returns the value only while a flag check passes,
 * and null or 0 otherwise.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class StatusReporter implements Runnable {
    static {
        Static.regClass(73);
        initStatics();
    }

    /**
     * Encoded text source; start, length and key for each decode are formed by XORing a constant
     * with a key-part value.
     */
    private static short[] shortTable;

    public static void initStatics() {
        shortTable = new short[]{1322, 1287, 7081, 1306, 1358, 1283, 1295, 2674, 2655, 5361, 2626, 2582, 2651, 2647, 2572, 2582};
    }

    /**
     * Board whose cells are inspected and which receives each round's result.
     */
    private GameScreen board;

    StatusReporter(GameScreen board) {
        this.board = board;
    }

    public static int keyOf(Object o) {
        int key;
        if (TextOps.flag() > 0) {
            key = ScreenOps.keyOf(o);
        } else {
            key = 0;
        }
        return key;
    }

    public static int[] cellsOf(Object o) {
        int[] cells;
        if (SafeAccessors.flag() > 0) {
            cells = ((GameScreen) o).cells;
        } else {
            cells = null;
        }
        return cells;
    }

    public static GameScreen boardOf(Object o) {
        GameScreen board;
        if (MiscOps.flag() <= 0) {
            board = ((StatusReporter) o).board;
        } else {
            board = null;
        }
        return board;
    }

    /**
     * Returns the table only while MiscOps.flag() is negative.
     */
    public static short[] getShortTable() {
        short[] table;
        if (MiscOps.flag() < 0) {
            table = StatusReporter.shortTable;
        } else {
            table = null;
        }
        return table;
    }

    public static void applyResult(Object o, byte result) {
        if (MiscOps.flag() <= 0) {
            GameScreen.applyResult((GameScreen) o, result);
        }
    }

    public static String decodeTitle(Object o, int start, int length, int key) {
        String text;
        if (ScreenOps.flag() > 0) {
            text = SafeAccessors.decode((short[]) o, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeLine(Object o, int start, int length, int key) {
        String text;
        if (Lists.flag() > 0) {
            text = TextOps.decode((short[]) o, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    @Override
    public final void run() {
        short[] ss = getShortTable();
        int titleKey = keyOf(Display2.firstKeyPart());
        ScreenOps.showText(decodeTitle(ss, 0x1ac8c9 ^ keyOf(Lists.firstKeyPart()),
                0x1aab3a ^ keyOf(Display2.secondKeyPart()), 0x1acccb ^ titleKey),
                Lists.player());
        // Indexes reach round*10 + 540, so up to 590 when round is 5; cells needs at least 591
        // entries.
        for (int round = 0; round < 6; round++) {
            try {
                Display2.sleep(1000L);
            } catch (InterruptedException e) {
                MiscOps.printError(e);
            }
            // a cell counts as set when its top byte is non-zero
            int result;
            // The marker cell for round r is at r*10 + 120, e.g. 140 for round 2, and a set marker
            // gives result 2 without counting.
            if (cellsOf(boardOf(this))[round * 10 + 120] >>> 24 == 0) {
                int rowCount = 0;
                for (int k = 0; k < 10; k++) {
                    if (cellsOf(boardOf(this))[round * 10 + k] >>> 24 != 0) {
                        rowCount++;
                    }
                }
                int columnCount = 0;
                for (int k = 0; k < 10; k++) {
                    // Column entries are 60 apart, so round 2 reads 20, 80, …, 560, while its row
                    // reads 20 to 29.
                    if (cellsOf(boardOf(this))[round * 10 + k * 60] >>> 24 != 0) {
                        columnCount++;
                    }
                }
                // A strictly larger column count gives 1, and a tie or a larger row count gives 0;
                // e.g. row 3 and column 5 give 1.
                result = rowCount < columnCount ? 1 : 0;
            } else {
                result = 2;
            }
            short[] table = getShortTable();
            int lineKey = keyOf(MiscOps.firstKeyPart());
            ScreenOps.showText(MiscOps.asString(TextOps.append(new StringBuffer(decodeLine(table,
                    0x1abdaa ^ keyOf(Lists.secondKeyPart()),
                    0x1ab2ec ^ keyOf(MiscOps.secondKeyPart()), 0x1acf73 ^ lineKey)),
                    MiscOps.resultLabels(boardOf(this))[result])), Lists.player());
            // Applied after the label is shown, so the board changes only once the round's text is
            // displayed.
            applyResult(boardOf(this), (byte) result);
        }
    }

    public static void clears() {
        // Drops the table so getShortTable returns null until initStatics runs again.
        shortTable = null;
    }
}
