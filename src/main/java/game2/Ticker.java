package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

/* Singleton input prompt: one TextEditor plus two command buttons.
   Command 8000 dispatches the editor's target to the session at most
   once a second and then resets the editor; command 8001 ticks the
   editor and stops the session once the editor is idle again. */
public final class Ticker implements Listener {

    // ── top-level editor surface ──────────────────────────────────
    public TextEditor        edit;

    // ── command buttons (ids 8000 and 8001) ───────────────────────
    public Button        pollTimer;
    public Button        retryTimer;
    public Button        idleTimer;
    private long          lastTickTime = 0L;

    // ── per-prompt state ──────────────────────────────────────────
    public Listener2                 target;
    public String                   label;

    // ── input-session state ─────────────────────────────────────
    /** Set while a session is active; cleared once the editor is idle again. */
    public boolean                  terminal = false;

    // ── singleton ────────────────────────────────────────────────
    private static Ticker       instance;
    private static short[] keys;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        keys = new short[]{2622, 2613, 2620, 2601};
    }

    protected Ticker() {
        pollTimer = new Button(StringCrypt.mergeFlags(), this,
            8000, 1,
            StringDecoder.getScreenHeight() - StaticAccessors.getMinIndex() + 1);
        // The second button sits 53 pixels from the right edge, on the same row as the first.
        retryTimer = new Button(StaticAccessors.mergeRetryFlags(), this,
            8001, StringDecoder.getScreenWidth() - 53,
            StringDecoder.getScreenHeight() - StaticAccessors.getMinIndex() + 1);
        idleTimer = null;

        edit = new TextEditor();
        TextEditor titleEditor = StaticAccessors.getEditor(this);
        short[] keyData = getKeys();
        int seedLength = lengthOrZero(StringCrypt.getSeed());
        titleEditor.title = decodeString(keyData, lengthOrZero(Config.getSalt()) ^ 0x1AC203,
            lengthOrZero(StaticAccessors.getHashKey()) ^ 0x1AC18C, seedLength ^ 0xD6E7);
        StaticAccessors.getEditor(this).keyState = 16;
        TextEditor rowEditor = StaticAccessors.getEditor(this);
        Config.prepare();
        rowEditor.rowCount = StaticAccessors.measureText(StaticAccessors.getFontId()) - 32;
        StaticAccessors.getEditor(this).columns = StringCrypt.getLineHeight() + 2;
        StaticAccessors.getEditor(this).ready = true;
        ConstantAccessors.setCapacity(StaticAccessors.getEditor(this), 40);
    }

    public static Ticker getInstance() {
        // peekInstance returns null when the mode is negative, so a new instance is built then,
        // replacing any stored one.
        if (peekInstance() == null) {
            instance = new Ticker();
            return instance;
        }
        return peekInstance();
    }
    public static Ticker peekInstance() {
        if (StringDecoder.getMode() < 0)
            return null;
        return instance;
    }

    // ── public API ──────────────────────────────────────────────

    /**
     * Switches the editor to the given input mode and shows the title.
     * The listener is kept and the session marked active only when the
     * editor is not idle and no action is pending.
     */
    public void setTarget(int id, Listener2 target, String title) {
        // Clears any previously kept listener first, so a prompt that cannot start a session never
        // inherits the old target.
        Config.getTicker(this).target = ConstantAccessors.nullValue();
        this.label = title;
        ConstantAccessors.setInputMode(StaticAccessors.getEditor(this), id);
        // The session starts only when the editor's target is not the idle value and no action is
        // pending; otherwise the target and terminal flag stay as they were cleared.
        boolean startTimer = !ConstantAccessors.matches(StaticAccessors.getTarget(StaticAccessors.getEditor(this)), StringCrypt.getIdleValue()) && ConstantAccessors.getPendingAction() == null;
        if (startTimer) {
            this.target = target;
            this.terminal     = true;
        }
        // The title is copied to the editor in every case, even when no session was started.
        StaticAccessors.getEditor(this).label = title;
    }

    /**
     * Shows a new title without changing the input mode. When nothing is
     * pending the session is marked active and the editor may be pulsed.
     */
    public void setLabel(String prompt) {
        // Clears the kept listener, because this path never stores a new one.
        Config.getTicker(this).target = ConstantAccessors.nullValue();
        this.label = prompt;
        if (ConstantAccessors.getPendingAction() == null) {
            terminal = true;
            // The pulse happens only when there is room; the session is still marked active
            // without it.
            if (ConstantAccessors.hasRoom())
                Config.pulse(StaticAccessors.getEditor(this));
        }
        StaticAccessors.getEditor(this).label = prompt;
    }

    // ── Listener ────────────────────────────────────────────────
    @Override
    public void handleMessage(int event, Object arg) {
        switch (event) {
        case 8000:
            if (StaticAccessors.getSession(this) != null) {
                long now = FieldAccessors.nowMillis();
                // at most one dispatch per second
                if (now - lastTickOf(this) >= 1000L) {
                    // The time is stored before dispatching, so a slow or failing dispatch still
                    // counts toward the one-second limit.
                    lastTickTime = now;
                    FieldAccessors.dispatchEvent(StaticAccessors.getSession(this),
                              StaticAccessors.getTarget(StaticAccessors.getEditor(this)), ConstantAccessors.getPointer(this));
                    // Resetting to the idle value lets the next 8001 tick see an idle editor and
                    // stop the session.
                    Config.setState(StaticAccessors.getEditor(this), StringCrypt.getIdleValue());
                    Config.getTicker(this).target = ConstantAccessors.nullValue();
                }
            }
            break;
        case 8001:
            FieldAccessors.tickEditor(StaticAccessors.getEditor(this));
            // The editor is ticked first, so the idle check sees its updated target.
            if (ConstantAccessors.matches(StaticAccessors.getTarget(StaticAccessors.getEditor(this)), StringCrypt.getIdleValue())) {
                terminal = false;
                // The terminal flag is cleared before the session is stopped.
                StringDecoder.stop(StaticAccessors.getSession(this));
            }
            break;
        default:
            break;
        }
    }

    public void paint(ScaledGraphics g) {
        if (!FieldAccessors.isEnabled(this)) return;
        ConstantAccessors.paintTo(StaticAccessors.getEditor(this), g);
    }

    public static void clears() {
        // Drops the singleton and the key table; getInstance builds a fresh instance on the next
        // call.
        instance = null; keys = null;
    }

    /**
     * Yields 0 unless the mode is positive, which changes the values passed to decodeString in the
     * constructor.
     */
    public static int lengthOrZero(Object o) {
        if (StringDecoder.getMode() > 0)
            return Config.lengthOf(o);
        return 0;
    }

    public static long lastTickOf(Object o) {
        if (StringDecoder.getMode() < 0)
            return 0L;
        return ((Ticker) o).lastTickTime;
    }

    public static short[] getKeys() {
        if (StringDecoder.getMode() < 0)
            return null;
        return keys;
    }

    /**
     * Returns null unless the mode is positive, so the editor title may be null.
     */
    public static String decodeString(Object o, int i, int j, int k) {
        if (StringDecoder.getMode() > 0)
            return StringDecoder.decodeChars((short[]) o, i, j, k);
        return null;
    }
}
