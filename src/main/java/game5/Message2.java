package game5;

/**
 * One queued notice. Text and duration are public, and Notice2 rewrites text when merging.
 */
public final class Message2 {

    /** Font used to render the message text. */
    BitmapFont style;

    /** Display duration. */
    public int duration;

    /** The notice text itself. */
    public String text;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Message2() {
    }

    /** Plain message with the default font and a duration of 20. */
    public Message2(String text) {
        // The default font and a duration of 20 are used whenever no style is given.
        style = StateAccess.defaultFont();
        this.text = text;
        duration = 20;
    }

    /** Message with an explicit font and an explicit duration. */
    public Message2(String text, BitmapFont style, int duration) {
        this.style = style;
        this.text = text;
        this.duration = duration;
    }

    public static void clears() {
    }
}
