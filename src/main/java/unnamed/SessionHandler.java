/*
 * Lazily created singleton that manages a text-entry settings editor and two timers created with
 * ids 8000 and 8001, the two ids handleMessage acts on. The constructor places both timers near
 * the bottom edge and configures the editor. startSession and setLabel reset the target, store the
 * label and may raise hasPending. Message 8000 restarts the retry timer at most once per second,
 * and 8001 clears the pending state once the editor's selected key matches the sentinel.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class SessionHandler implements Paintable {
    private static SessionHandler instance;
    /**
     * Time of the last accepted 8000 tick. It starts at 0, so the first tick is accepted whenever
     * nowMillis is at least 1000.
     */
    private long lastTickTime;
    public Sprite2 retryTimer;
    public boolean hasPending;
    public String label;
    public Sprite2 pollTimer;
    public Drawable currentTarget;
    public Sprite2 fallbackTimer;
    public TextEditor settings;
    /**
     * Passed to makeString in the constructor together with three values derived from counts;
     * clears sets it to null.
     */
    private static short[] codeTable;
    
    
    {
        hasPending = false;
    }
    
    static {
        Static.regClass(51);
        cinitclone();
    }
    
    
    public static void cinitclone() {
        codeTable = new short[] {
                    (short) 2622, (short) 2613, (short) 2620, (short) 2601
                };
    }
    
    protected SessionHandler() {
        lastTickTime = 0L;
        // The poll timer sits at x 1 and the retry timer 53 pixels in from the right edge. Both
        // share a y of screen height minus minCode plus 1.
        pollTimer = new Sprite2(FieldAccessors.pollDelay(), this, 8000, 1, Texts.screenHeight() - FieldAccessors2.minCode() + 1);
        retryTimer = new Sprite2(FieldAccessors2.retryDelay(), this, 8001, Texts.screenWidth() - 53, Texts.screenHeight() - FieldAccessors2.minCode() + 1);
        fallbackTimer = null;
        settings = new TextEditor();
        TextEditor settings_0_ = FieldAccessors2.settingsOf(this);
        // initialText depends on the sizes countOf reports at construction time. When Texts.flag()
        // is zero or below, countOf yields 0 and makeString yields null.
        short[] table = getCodeTable();
        int rangeCount = countOf(FieldAccessors.rangeKey());
        settings_0_.initialText = makeString(table, 0x1ac203 ^ countOf(Console.nextMask()),
                0x1ac18c ^ countOf(FieldAccessors2.rootKey()), 0xd6e7 ^ rangeCount);
        (FieldAccessors2.settingsOf(this)).maxLength = 16;
        TextEditor settings_1_ = FieldAccessors2.settingsOf(this);
        Console.sync();
        settings_1_.row = (FieldAccessors2.lengthOf(FieldAccessors2.defaultKey())) - 32;
        (FieldAccessors2.settingsOf(this)).selectionStart = 2 + FieldAccessors.gap();
        (FieldAccessors2.settingsOf(this)).dirty = true;
        StringConstants2.initSettings(FieldAccessors2.settingsOf(this), 40);
    }
    
    /**
     * Constructs a handler whenever peekInstance reports null. That also happens while
     * Texts.flag() is negative, so every call then builds a new handler.
     */
    public static SessionHandler getInstance() {
        if (peekInstance() == null)
            return instance = new SessionHandler();
        return peekInstance();
    }
    
    /**
     * Returns 0 instead of the size when Texts.flag() is zero or below.
     */
    public static int countOf(Object object) {
        if (Texts.flag() > 0)
            return Console.sizeOf(object);
        return 0;
    }
    
    public static SessionHandler peekInstance() {
        if (Texts.flag() >= 0)
            return instance;
        return null;
    }
    
    public static long lastTickOf(Object object) {
        if (Texts.flag() >= 0)
            return ((SessionHandler) object).lastTickTime;
        return 0L;
    }
    
    public static short[] getCodeTable() {
        if (Texts.flag() >= 0)
            return codeTable;
        return null;
    }
    
    public static String makeString(Object object, int i, int i_0_, int i_1_) {
        if (Texts.flag() > 0)
            return Texts.decodeString((short[]) object, i, i_0_, i_1_);
        return null;
    }
    
    /**
     * tempo is applied to the editor first. Only if the selected key then differs from the
     * sentinel and no dialog is open does drawable become the target and hasPending turn on. The
     * suffix is set to the label in every case.
     */
    public final void startSession(int tempo, Drawable drawable, String string) {
        (Console.sessionOf(this)).currentTarget = StringConstants2.nullTarget();
        label = string;
        StringConstants2.applyCode(FieldAccessors2.settingsOf(this), tempo);
        if (!StringConstants2.matches(FieldAccessors2.selectedKeyOf(FieldAccessors2.settingsOf(this)), FieldAccessors.sentinelKey())) {
            if (StringConstants2.currentDialog() == null) {
                currentTarget = drawable;
                hasPending = true;
            }
        }
        (FieldAccessors2.settingsOf(this)).suffix = string;
    }
    
    /**
     * 8001 resets the editor; if its selected key now matches the sentinel, it clears hasPending
     * and stops the retry timer. 8000 does nothing without a retry timer and acts at most once per
     * 1000 ms. With lastTickTime at 5000, a tick at 5600 is ignored, while one at 6000 restarts
     * the retry timer with the selected key and sets the editor's code to the sentinel. Other ids
     * are ignored.
     */
    @Override
    public final void handleMessage(int i, Object object) {
        switch (i) {
            case 8001 -> {
                StringConstants.reset(FieldAccessors2.settingsOf(this));
                if (StringConstants2.matches(FieldAccessors2.selectedKeyOf(FieldAccessors2.settingsOf(this)), FieldAccessors.sentinelKey())) {
                    hasPending = false;
                    Texts.stopTimer(FieldAccessors2.retryOf(this));
                }
            }
            case 8000 -> {
                if (FieldAccessors2.retryOf(this) != null) {
                    long l = StringConstants.nowMillis();
                    if (l - lastTickOf(this) >= 1000L) {
                        lastTickTime = l;
                        StringConstants.startTimer(FieldAccessors2.retryOf(this), FieldAccessors2.selectedKeyOf(FieldAccessors2.settingsOf(this)), StringConstants2.dataOf(this));
                        Console.setCode(FieldAccessors2.settingsOf(this), FieldAccessors.sentinelKey());
                        (Console.sessionOf(this)).currentTarget = StringConstants2.nullTarget();
                    }
                }
            }
        }
    }
    
    public final void forwardEvent(ScaledGraphics scaledgraphics) {
        if (StringConstants.isVisible(this))
            StringConstants2.drawSettings(FieldAccessors2.settingsOf(this), scaledgraphics);
    }
    
    /**
     * Unlike startSession, raises hasPending whenever no dialog is open, without checking the
     * selected key, and pulses the editor only when isReadyFlag holds.
     */
    public final void setLabel(String string) {
        (Console.sessionOf(this)).currentTarget = StringConstants2.nullTarget();
        label = string;
        if (StringConstants2.currentDialog() == null) {
            hasPending = true;
            if (StringConstants2.isReadyFlag())
                Console.pulse(FieldAccessors2.settingsOf(this));
        }
        (FieldAccessors2.settingsOf(this)).suffix = string;
    }
    
    /**
     * Drops the singleton and the code table; only cinitclone assigns the table.
     */
    public static void clears() {
        instance = null;
        codeTable = null;
    }
}
