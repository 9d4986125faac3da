/*
 * Plain data holder with dimensions, a name and a string table; loading registers it as class 134.
 */
package game;

public final class Config {
	public int id;
	public int depth;
	public int height;
	public int width;
	public String name;
	public String[][] values;

	static {
		Static.regClass(134);
		cinitclone();
	}
	
	public static void clears() {
	}
	public static void cinitclone() {
	}
	public Config() {}
}
