package app.main;

/**
 * The gate that StringTable's helpers test, and the one call they make through it; every helper
 * there that checks the gate takes its real path.
 */
public final class Accessors {

    /**
     * Always 1, so the test in mixKey always passes and appends.
     */
    public static int accessorCheck() {
        return 1;
    }

    public static StringBuffer mixKey(Object o, int i) { return (accessorCheck() <= 0) ? null : ((StringBuffer) o).append(i); }
}
