package game3;

public final class Options {
    /**
     * A shared static field that holds 0 until something assigns it.
     */
    public static int configValue;
}
