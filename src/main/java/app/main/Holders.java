package app.main;

/**
 * The gate that StringTable's helpers test; every helper there that checks it takes its real path.
 */
public final class Holders {

    /**
     * Returns 1, so every holderCheck() > 0 test passes.
     */
    public static int holderCheck() {
        return 1;
    }
}
