/*
 * Pairs two SynchronizedVector references.
 */
package unnamed;

public final class DePair
{
    static {
        Static.regClass(28);
        cinitclone();
    }
    
    public static void cinitclone() {}
    
    public SynchronizedVector first;
    public SynchronizedVector second;
    
    /**
     * The later assignments replace the fresh vectors, so the fields end up holding exactly the
     * references passed in, including null.
     */
    public DePair(final SynchronizedVector first, final SynchronizedVector second) {
        this.first = new SynchronizedVector();
        this.second = new SynchronizedVector();
        this.second = second;
        this.first = first;
    }
    
    public static void clears() {
    }
}
