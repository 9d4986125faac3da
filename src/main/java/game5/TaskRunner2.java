/*
 * Runs one state task by id through StateAccess.runTask, then does the shared end-of-task cleanup
 * and resets GameCanvas.running. showMessage builds a string from the stored short table with
 * StringConstants/AppConstants helpers and draws it with the state font. The table is filled by
 * cinitclone when the class loads and released by clears.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class TaskRunner2 implements Runnable {

    /**
     * Input for AppConstants.buildString in showMessage; the two branches there read from the same
     * table.
     */
    private static short[] encodedChars;
    private final int taskId;

    static {
        Static.regClass(158);
        cinitclone();
    }

    TaskRunner2(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        try {
            // taskIdOf yields the stored id only while AppConstants.getTaskCount() is positive,
            // and 0 otherwise.
            StateAccess.runTask(taskIdOf(this));
        } catch (Exception e) {
            StringPool.logError(e);
        }
        // Runs after the try whether or not the task threw.
        StringConstants.endTask();
        if (Arrays.hasItems(StringConstants.getPending())) {
            AppConstants.runPending(Arrays.getItem());
        }
        AppConstants.clearPending();
        GameCanvas.running = false;
    }

    public static void clears() {
        encodedChars = null;
    }

    public static void cinitclone() {
        encodedChars = new short[]{2959, 2964, 3047, 2955, 2679,
            5412, 2985, 2976, 3047, 3069, 3047, 2949, 5482, 2995,
            1653, 1646, 1565, 1649, 1933, 6366, 1619, 1626, 1565, 1543, 1565, 1641, 6290, 1609};
    }

    public static void showMessage(ScaledGraphics graphics) {
        BitmapFont font = StateAccess.getFont();
        String s;
        // The decode offset, length and key are mixed with lengths of runtime values
        if (StateAccess.isAltMode()) {
            short[] chars = getEncodedChars();
            int i = lengthOf(StateAccess.getStateKey());
            s = decodeChars(chars,
                0x1aaee6 ^ lengthOf(StringConstants.getOffsetKey()),
                0x1abe26 ^ lengthOf(StringConstants.getLengthKey()),
                0x1aac7e ^ i);
        } else {
            short[] chars = getEncodedChars();
            int i = lengthOf(Game.getKeyA());
            s = decodeChars(chars,
                0x1aaf75 ^ lengthOf(Game.getOffsetKey()),
                0x1ab68c ^ lengthOf(Arrays.getLengthKey()),
                0x1aad5e ^ i);
        }
        // Drawn at x 6 and y 147 in the message font.
        AppConstants.drawMessage(font, graphics, s, 0 + 6, 150 + -3, 0, StringPool.getMessageFont());
    }

    public static int lengthOf(Object object) {
        // Returns 0 when the flag count is not positive, which leaves the XOR base unchanged.
        return StringConstants.getFlagCount() > 0 ? Arrays.lengthOf(object) : 0;
    }

    public static int taskIdOf(Object object) {
        return AppConstants.getTaskCount() > 0 ? ((TaskRunner2) object).taskId : 0;
    }

    public static String decodeChars(Object object, int offset, int length, int key) {
        // Returns null only when the state count is negative.
        return StateAccess.getStateCount() >= 0 ? AppConstants.buildString((short[]) object, offset, length, key) : null;
    }

    public static short[] getEncodedChars() {
        // Returns the table only while the state count is positive; otherwise null reaches
        // buildString.
        return StateAccess.getStateCount() > 0 ? encodedChars : null;
    }
}
