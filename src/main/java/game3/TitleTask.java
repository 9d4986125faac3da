package game3;

import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

/** Runnable that applies its stored index and then refreshes the shared state. */
public final class TitleTask implements Runnable {
    /**
     * Holds the encoded title texts; readText decodes slices of it, and it is null after clears
     * until cinitclone runs again.
     */
    private static short[] table;

    private final int index;

    static {
        Static.regClass(158);
        cinitclone();
    }

    /** Fills the encoded string table. */
    public static void cinitclone() {
        // Both title texts read from this one table, each at offsets and lengths chosen by
        // drawTitle.
        table = new short[]{2959, 2964, 3047, 2955, 2679, 5412, 2985, 2976, 3047, 3069, 3047, 2949, 5482, 2995, 1653, 1646, 1565, 1649, 1933, 6366, 1619, 1626, 1565, 1543, 1565, 1641, 6290, 1609 };
    }

    /** Constructor used to create the instance. */
    TitleTask(
        final int index0) {
        this.index = index0;
    }

    /** Draws one of two encoded texts, chosen by the current mode. */
    public static void drawTitle(final Graphics2 graphics0) {
        // The mode is checked only once per call, so a mode change mid-draw takes effect on the
        // next call.
        final Font font0 = Guard.getFont();
        final String text0;
        if (Guard.isTitleMode()) {
            final short[] table0 = TitleTask.getTable();
            final int safeInt1 = TitleTask.safeInt(Guard.getTitleIndex());
            // Each argument XORs a fixed constant with a looked-up id, so changing either the
            // constant or the source id changes which slice is read.
            text0 = TitleTask.readText(table0, 0x1AAEE6 ^ TitleTask.safeInt(Resources.getCodeA()), 0x1ABE26 ^ TitleTask.safeInt(Resources.getCodeB()), 0x1AAC7E ^ safeInt1);
        }
        else  {
            final short[] table1 = TitleTask.getTable();
            final int safeInt3 = TitleTask.safeInt(GameState.getCodeC());
            text0 = TitleTask.readText(table1, 0x1AAF75 ^ TitleTask.safeInt(GameState.getCodeD()), 0x1AB68C ^ TitleTask.safeInt(ConfigAccess.getCodeE()), 0x1AAD5E ^ safeInt3);
        }

        // Text is placed at x 6 and y 147.
        Geometry.drawText(font0, graphics0, text0, 0 + 6, 150 - 3, 0, Constants.getAnchor());
    }

    /** Reads a string from the short table when the guard passes, else returns null. */
    public static String readText(final Object object0, final int v1, final int v2, final int v3) {
        final String str0;
        // A zero count still passes here, unlike getTable, which needs a strictly positive count.
        if (Guard.getCount() >= 0) {
            // The casted argument must be a short array, or this throws a ClassCastException.
            str0 = Geometry.readChars((short[]) object0, v1, v2, v3);
        }
        else  {
            str0 = null;
        }

        return str0;
    }

    /** Reads an int from the object when the guard passes, else returns 0. */
    public static int safeInt(final Object object0) {
        final int i0;
        // When the count is zero or below, every derived offset collapses to the bare XOR
        // constant.
        if (Resources.getCount() > 0) {
            i0 = ConfigAccess.idOf(object0);
        }
        else  {
            i0 = 0;
        }

        return i0;
    }

    /** Returns the task's index when the guard passes, else 0. */
    public static int indexOf(final Object object0) {
        final int i0;
        if (Geometry.getCount() > 0) {
            // Throws a ClassCastException unless the argument is a TitleTask.
            i0 = ((TitleTask) object0).index;
        }
        else  {
            i0 = 0;
        }

        return i0;
    }

    /** Returns the encoded string table when the guard passes, else null. */
    public static short[] getTable() {
        final short[] sa0;
        if (Guard.getCount() > 0) {
            sa0 = TitleTask.table;
        }
        else  {
            sa0 = null;
        }

        return sa0;
    }

    /** Applies the index, then refreshes the shared state. */
    @Override
    public final void run() {
        try {
            // Errors from applying the index are logged and swallowed, so the refresh below still
            // runs.
            Guard.apply(TitleTask.indexOf(this));
        }
        catch (final Exception exception0) {
            Constants.logError(exception0);
        }

        // The reset must come before the status check, because the check reads the status after
        // the reset.
        Resources.reset();
        if (ConfigAccess.isReady(Resources.getStatus())) {
            Geometry.process(ConfigAccess.getNextId());
        }

        Geometry.flush();
        // The flag is cleared last so that a repaint request raised during processing is dropped.
        GameScreen.repaintNeeded = false;
    }

    public static void clears() {
        table = null;
    }
}
