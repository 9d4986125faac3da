/*
 * Holds an image together with a long cacheTime stamp; both fields are public and are set by other
 * code.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class CacheEntry {
    public long cacheTime;
    public Image image;

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(24);
        CacheEntry.cinitclone();
    }
}
