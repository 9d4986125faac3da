/*
 * Global on/off switch: the static block runs cinitclone, so enabled is true once the class loads,
 * and clears resets it to false.
 */
package unnamed;

public final class Flags {

    public static boolean enabled;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void cinitclone() {
        enabled = true;
    }

    public Flags() {
    }

    public static void clears() {
        enabled = false;
    }

}
