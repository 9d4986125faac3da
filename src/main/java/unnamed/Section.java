/*
 * Holds an id, a name and an array of Panel entries; class initialisation calls
 * Static.regClass(99).
 */
package unnamed;

public final class Section {
        public int id;
        public String name;
        public Panel[] entries;

        static {
            Static.regClass(99);
            cinitclone();
        }

        public static void cinitclone() {}

        public static void clears() {}
    }
