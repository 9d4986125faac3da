/*
 * Tracks a point whose starting y is kept beside its current y, plus an active flag and a frame
 * count.
 */
package game5;

public final class Position {
    public int x;
    public int y;
    public int startY;
    public boolean isActive;
    /**
     * Every new instance begins with three frames.
     */
    public int frames = 3;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {}

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
        // startY keeps the constructor's y even if y is later reassigned.
        startY = y;
        isActive = false;
    }

    public static void clears() {}
}
