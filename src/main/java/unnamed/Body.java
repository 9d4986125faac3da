/*
 * Holds a body's start point, current position and a velocity equal to a quarter of an offset,
 * plus a speed and a Config looked up from a short code. The four-argument constructor places the
 * body at rest with type 1. The six-argument constructor and setPosition derive velocity by
 * shifting coordinate differences, and setPosition also sets type to 2.
 */
package unnamed;

import main.StringConstants;

public final class Body {

    public byte type;
    public Timer anchor;
    public boolean moving;
    public Config shape;
    public int startX;
    public int startY;
    public int posX;
    public int posY;
    public int velX;
    public int velY;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Body(short word0, short word1, int i, int j) {
        moving = false;
        speed = word0;
        shape = FieldAccessors.lookupConfig(word1);
        posX = i;
        startX = i;
        posY = j;
        startY = j;
        // Type 1 marks a body built at rest: start and position match, so velX and velY keep their
        // default 0.
        type = 1;
        timeStamp = 0L;
    }

    /**
     * The start is (k, j) but the position is (k, l). velX is (k - i) >> 2, e.g. k 20 and i 4 give
     * 4; velY is (l - j) >> 2 and type stays 0.
     */
    public Body(short word0, short word1, int i, int j, int k, int l) {
        moving = false;
        speed = word0;
        shape = FieldAccessors.lookupConfig(word1);
        startX = k;
        startY = j;
        posX = k;
        posY = l;
        velX = (k - i) >> 2;
        velY = (l - j) >> 2;
        timeStamp = 0L;
    }

    public final void setPosition(int i, int j) {
        posX = i;
        posY = j;
        // The >> 2 is an arithmetic shift, so it rounds toward negative infinity: an offset of -5
        // gives -2, not -1.
        velX = (i - FieldAccessors2.getStartX(this)) >> 2;
        velY = (j - StringConstants.getStartY(this)) >> 2;
        type = 2;
    }

    public int speed;
    public long timeStamp;

    public static void clears() {
    }

}
