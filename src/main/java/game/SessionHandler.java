/*
 * Keeps one text-entry session: two bottom-edge items send command ids 8000 and 8001 back to
 * onMessage, which sends the field's text at most once per second or closes the connection when
 * the text is empty. connect and bindName mark the session connected. Several static accessors
 * return null, 0 or an empty result when the platform status is out of range.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game5.MultiTapTextField;

public final class SessionHandler implements Listener {

    private static SessionHandler instance;

    /**
     * Filled by cinitclone; after clears it stays null until cinitclone runs again, so
     * construction must follow cinitclone.
     */
    private static short[] shortKeys;

    public boolean connected = false;
    public Item2 outbox;
    public Item2 pending;
    private long lastUpdate = 0;
    public Item2 inbox;
    public Drawable handler;
    public MultiTapTextField store;
    public String sessionName;

    protected SessionHandler() {

        // The two items sit one pixel below the margin line, the second 53 pixels from the right
        // edge; ids 8000 and 8001 select the onMessage case.
        inbox = new Item2(SafeAccessors.defaultKind(), this, 8000, 1, Clock.height() - Buffers.margin() + 1);
        outbox = new Item2(Buffers.secondaryKind(), this, 8001, Clock.width() - 53, Clock.height() - Buffers.margin() + 1);

        pending = null;
        store = new MultiTapTextField();
        MultiTapTextField field = Buffers.storeOf(this);
        short[] keys = getShortKeys();
        int keySeed = safeHash(SafeAccessors.seed());
        // the label is decoded from the key table
        field.label = decodeKeys(keys, 0x1ac203 ^ safeHash(Platform.seed()), 0x1ac18c ^ safeHash(Buffers.seed()), 0xd6e7 ^ keySeed);
        Buffers.storeOf(this).x = 16;
        MultiTapTextField sized = Buffers.storeOf(this);
        Platform.sync();
        // With x at 16, subtracting 32 leaves equal 16-pixel gaps on both sides of the measured
        // width.
        sized.width = Buffers.measure(Buffers.fontSize()) - 32;
        Buffers.storeOf(this).height = SafeAccessors.baseValue() + 2;
        Buffers.storeOf(this).focused = true;
        StringTable.applyTimeout(Buffers.storeOf(this), 40);
    }

    public static SessionHandler getInstance() {
        // When status is negative, currentInstance returns null, so each call builds and stores a
        // new instance.
        return currentInstance() == null ? (instance = new SessionHandler()) : currentInstance();
    }

    public static int safeHash(Object value) {
        // Returns 0 unless status is positive, so the hashed label offsets fall back to the bare
        // constants.
        return (Clock.status() > 0 ? Platform.hashOf(value) : 0);
    }

    public static SessionHandler currentInstance() {
        return (Clock.status() < 0 ? null : instance);
    }

    public static long lastUpdateOf(Object owner) {
        return (Clock.status() < 0 ? 0 : ((SessionHandler) owner).lastUpdate);
    }

    public static short[] getShortKeys() {
        return (Clock.status() < 0 ? null : shortKeys);
    }

    public static String decodeKeys(Object keys, int offset, int length, int key) {
        return (Clock.status() > 0 ? Clock.decode((short[]) keys, offset, length, key) : null);
    }

    public final void connect(int mode, Drawable hndl, String name) {
        Platform.asSession(this).handler = StringTable.nullDrawable();
        sessionName = name;
        StringTable.applyMode(Buffers.storeOf(this), mode);
        // Connects only when the field's text is non-empty and no handler is current; helpText is
        // set either way.
        if (!StringTable.matches(Buffers.labelOf(Buffers.storeOf(this)), SafeAccessors.emptyLabel()) && StringTable.currentHandler() == null) {
            handler = hndl;
            connected = true;
        }
        Buffers.storeOf(this).helpText = name;
    }

    @Override
    public final void onMessage(int commandID, Object target) {
        switch (commandID) {
            case 8000:
                if (Buffers.getConnection(this) != null) {
                    long t = Clock2.currentTime();
                    // Sends at most once per 1000 ms: with lastUpdate 5000, t = 5600 is skipped
                    // and t = 6000 sends. lastUpdate is set before sending, so a send that throws
                    // still starts the wait.
                    if (t - lastUpdateOf(this) >= 1000L) {
                        lastUpdate = t;
                        Clock2.sendPacket(Buffers.getConnection(this), Buffers.labelOf(Buffers.storeOf(this)), StringTable.payloadOf(this));

                        Platform.setLabel(Buffers.storeOf(this), SafeAccessors.emptyLabel());
                        Platform.asSession(this).handler = StringTable.nullDrawable();
                    }
                }
                break;
            case 8001:
                Clock2.refresh(Buffers.storeOf(this));
                // An empty field after refresh ends the session and closes the connection.
                if (StringTable.matches(Buffers.labelOf(Buffers.storeOf(this)), SafeAccessors.emptyLabel())) {
                    connected = false;
                    Clock.closeConnection(Buffers.getConnection(this));

                }
                break;

        }
    }

    public final void onEvent(ScaledGraphics g) {
        if (Clock2.isReady(this)) {
            StringTable.draw(Buffers.storeOf(this), g);
        }
    }

    public final void bindName(String name) {
        Platform.asSession(this).handler = StringTable.nullDrawable();
        sessionName = name;
        // Unlike connect, this ignores the field's text, and sends a hello only when online.
        if (StringTable.currentHandler() == null) {
            connected = true;
            if (StringTable.isOnline()) {
                Platform.sendHello(Buffers.storeOf(this));
            }
        }
        Buffers.storeOf(this).helpText = name;
    }

    public static void clears() {
        instance = null;
        shortKeys = null;
    }

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void cinitclone() {
        shortKeys = new short[]{2622, 2613, 2620, 2601};
    }
}
