/*
 * Describes a config record with three sizes, a level range, a title, a description, a kind byte
 * and an enabled flag, all set once by the constructor. isLowRange and isHighRange classify a
 * record by the kind read through StringConstants2.getKind. Registry stores and finds these
 * records by a short key.
 */
package unnamed;

import main.StringConstants2;

public final class Config {

    public byte minLevel;
    public String title;
    public short sizeX;
    public boolean enabled;
    public byte maxLevel;
    public String description;
    public short sizeY;
    public byte kind;
    public short sizeZ;

    static {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Config(short word0, byte byte0, byte byte1, String s, String s1, byte byte2, short word1, short word2, boolean flag) {
        sizeX = word0;
        minLevel = byte0;
        maxLevel = byte1;
        title = s;
        description = s1;
        kind = byte2;
        sizeY = word1;
        sizeZ = word2;
        enabled = flag;
    }

    public final boolean isLowRange() {
        // True when the kind read back lies in 0..15 inclusive; for example, 15 gives true and 16
        // gives false.
        boolean flag = StringConstants2.getKind(this) < 0 || StringConstants2.getKind(this) > 15 ? false : true;
        return flag;
    }

    public final boolean isHighRange() {
        // True only for 23, 24 or 25, so kinds 16 to 22 fall in neither range.
        boolean flag = StringConstants2.getKind(this) < 23 || StringConstants2.getKind(this) > 25 ? false : true;
        return flag;
    }

    public static void clears() {
    }

}
