/*
 * Scene state with a layout grid, an index, a world unit, a camera cell and a dirty flag;
 * currentIndex reads the layout cell at the scene's index and converts it to an int.
 */
package unnamed;

import main.Texts;
import main.StringConstants2;

public final class Scene
{
	
	public Grid layout;

	static {
		Static.regClass(53);
		cinitclone();
	}

	public static void cinitclone() {
	}
	
	public int index;
	public BattleUnit world;
	public Cell camera;
	public boolean dirty;
	
	public final int currentIndex() {
		// An index outside the cells array throws ArrayIndexOutOfBoundsException.
		return FieldAccessors2.toValue(Texts.getCells(Texts.getLayout(this))[(StringConstants2.getIndex(this))]);
	}
	
	
	
public static void clears() {
	
}
	
}
