package game;

/**
 * Delay in milliseconds set on the time form.
 */
public final class BufferHolder {
    /**
     * Buffers.currentTimeMillis returns this value in place of the system clock.
     */
    public static long delayMillis;
}
