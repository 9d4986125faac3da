/*
 * Plain coordinate holder; the two-argument constructor leaves z at 0, and class initialisation
 * calls Static.regClass(125).
 */
package unnamed;

public final class Point {
        public int x, y, z;
        static {
            Static.regClass(125);
            cinitclone();
        }
        public static void cinitclone() {}
        public Point(int x,int y){this.x=x;this.y=y;}
        public Point(int x,int y,int z){this.x=x;this.y=y;this.z=z;}
        public static void clears() {}
    }
