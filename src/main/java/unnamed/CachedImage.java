/*
 * Pairs an image with an expiresAt time; the class has no logic of its own.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class CachedImage
{
    static {
        Static.regClass(24);
        cinitclone();
    }
    
    public static void cinitclone() {
    }

    
    public static void clears() {
    }

    public Image image;
    public long expiresAt;
}
