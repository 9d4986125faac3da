/*
 * Holds a position, flags, cursor index and height for an object, and tests whether it lies inside
 * the visible area.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;

public final class Viewport {
 public static Item3 pool;
	public byte flags = (byte)0;
	public int originX, originY;
  public int cursorIndex = 0;
    public int height;

    static {
Static.regClass(15);
cinitclone(  );
	}

public static void cinitclone(){
}

  public Viewport(int x, int y) {

this.originX = x;
      this.originY = y;
    }

    public final boolean isInView() {
      // Both bounds are inclusive. For example, with minX 100 and view width 240, x 340 is in view
      // and 341 is out. Y gets an extra 30 (0x1e) past the height limit. The whole test fails
      // whenever the pool's kind is 8.
      return !(ValueAccessors.getX(this) < ValueAccessors.minX() || ValueAccessors.getX(this) > ValueAccessors.minX() + Display2.getViewWidth()) && !(SafeAccessors.getY(this) < CodecUtil.getTop() || SafeAccessors.getY(
            this) > CodecUtil.getTop() + CodecUtil.getHeightLimit() + 0x1e) && !(CodecUtil.getPool() != null && SafeAccessors.getKind(CodecUtil.getPool()) == 8);
    }

  public static void clears() {
      pool = null;
 }
}
