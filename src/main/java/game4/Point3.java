/*
 * Mutable integer point; the two-argument constructor leaves z at its default of 0.
 */
package game4;

public final class Point3 {

  static {
    Static.regClass(125);
    cinitclone();
  }

  public static void cinitclone() {}

  public int x;
  public int y;
  public int z;

  public Point3(int x_, int y_) {
    x = x_;
    y = y_;
  }

  public Point3(int x_, int y_, int z_) {
    x = x_;
    y = y_;
    z = z_;
  }

  public static void clears() {}
}
