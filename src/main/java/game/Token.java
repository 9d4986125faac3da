/*
 * Holds a piece of text together with a one-byte type code.
 */
package game;

public final class Token {
	public byte code;
	public String text;

	static {
		Static.regClass(9);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Token(String t, byte typ) {
		this.text = t;
		this.code = (byte) typ;
	}

	public static void clears() {
	}
}
