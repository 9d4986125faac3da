/*
 * Holds one chat line: its text, the font to draw it in, and a timer. ChatManager rewrites text
 * when merging repeats.
 */
package game;

public final class ChatMessage {
    Font style;
    public String text;
    public int timer;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public ChatMessage() {
    }

    /**
     * One-argument messages use the default font and timer 20.
     */
    public ChatMessage(String text) {
        style = Buffers.defaultFont();
        this.text = text;
        timer = 20;
    }

    public ChatMessage(String text, Font style, int timer) {
        this.style = style;
        this.text = text;
        this.timer = timer;
    }

    public static void clears() {
    }
}
