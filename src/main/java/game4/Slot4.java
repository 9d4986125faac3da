/*
 * Slot that starts full, with current equal to limit, unselected, and capacity defaulting to 3.
 */
package game4;

public final class Slot4{
  static {
    Static.regClass(45);
    cinitclone();
  }

  public static void cinitclone() {}

  public Slot4(int i, int lim){
    index = i;
    limit = lim;
    current = lim;
    selected = false;
  }

  public int index;
  public int limit;
  public int capacity = 3;
  public boolean selected;
  public int current;

  public static void clears() {}
}
