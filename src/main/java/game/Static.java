package game;

/**
 * The obfuscator's class registry: every class of the program registers its number here once,
 * from its static initializer, when it is first loaded.
 */
public final class Static {
    private static final boolean[] registered = new boolean[160];

    public static void regClass(int number) {
        // Numbers must lie in 0..159; anything else throws ArrayIndexOutOfBoundsException.
        // Registering twice does no harm.
        registered[number] = true;
    }
}
