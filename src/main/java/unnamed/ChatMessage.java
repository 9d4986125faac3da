/*
 * Holds one ticker entry: its text, the font it is drawn with and how many update ticks it stays
 * on screen; ChatBox rewrites text in place when merging.
 */
package unnamed;

public final class ChatMessage {
    public int ticks;
    BitmapFont style;
    public String text;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public ChatMessage() {
    }

    public ChatMessage(final String text) {
        this.style = FieldAccessors2.getDefaultFont();
        this.text = text;
        this.ticks = 20;
    }

    public ChatMessage(final String text, final BitmapFont style, final int ticks) {
        this.style = style;
        this.text = text;
        this.ticks = ticks;
    }

    public static void clears() {

    }
}
