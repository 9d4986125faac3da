/*
 * A lazily created singleton that handles two timer events and keeps a text editor configured for
 * a URL-driven load. The constructor creates two Message2 timers tagged 8000 and 8001, which are
 * the event types onEvent switches on. It then fills the editor's buffer from a static short table
 * and sets its key, style, row and slot values. open and reset store the URL and may mark the
 * session loaded. onEvent sends the payload at most once per second and stops retrying when the
 * payload equals the null key. clears drops the singleton and the table.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class SessionCache implements Listener {
    private static SessionCache instance;
    private static short[] shortTable;

    static {
        Static.regClass(51);
        cinitclone(  );
	}

public static void cinitclone(){
  // Fed to decodeSlice in the constructor; clears sets it to null.
  shortTable = new short[] {
    (short) 2622, (short) 2613, (short) 2620, (short) 2601 };
}

    private long lastTime = 0L;
    public Message2 pollTimer;
    public Callback listener;
    public TextEditor config;
    public String url;
    public boolean loaded = false;
    public Message2 retryTimer;
    public Message2 pending;

    protected SessionCache() {

// The ids 8000 and 8001 passed here come back as eventType in onEvent. Both timers share the same
// y, one unit below Display2.getCount() minus CodecUtil.getBase(). The retry timer is placed 53
// units in from the right edge.
this.pollTimer = new Message2(ValueAccessors.timerType(), this, 8000,
      1, Display2.getCount() - CodecUtil.getBase() + 1);
    this.retryTimer = new Message2(CodecUtil.getRetryType(), this, 8001,
      Display2.getScreenWidth() - 53, Display2.getCount() - CodecUtil.getBase() + 1);
    this.pending = null;
    this.config = new TextEditor();
    TextEditor bufferTarget = CodecUtil.getConfig(this);
    short[] table = currentShortTable();
    int i = safeHash(ValueAccessors.getSlotCount());
    // The buffer is built from the table by decodeSlice, with each argument XORed with a safeHash
    // result. When Display2.getActiveCount() is not positive, safeHash gives 0 and decodeSlice
    // returns null.
    bufferTarget.buffer = decodeSlice(table, 0x1ac203 ^ safeHash(ResourceAccess.getCount()), 0x1ac18c ^ safeHash(CodecUtil.getEmptyId()), 0xd6e7 ^ i);
    
    CodecUtil.getConfig(this).lastKey = 0x10;
    TextEditor styleTarget = CodecUtil.getConfig(this);
    ResourceAccess.prepare();
    styleTarget.editStyle = CodecUtil.getWidth(CodecUtil.getMaxId()) - 32;
    CodecUtil.getConfig(this).rowIndex = ValueAccessors.getDefaultSize() + 2;
    CodecUtil.getConfig(this).loaded = true;
    Lists.resetSlots(CodecUtil.getConfig(this), 0x28);
    }

    /**
     * The instance is built on the first call and stored. Later calls return the stored one until
     * clears resets it.
     */
    public static SessionCache getInstance() {
        SessionCache session;
        if (currentInstance() == null) {
            session = new SessionCache();
            instance = session;
        } else {
            session = currentInstance();
        }
        return session;
    }

    /**
     * The URL is always recorded. The listener is kept and loaded set only when the payload
     * differs from the null key and no current item exists; otherwise the previous listener and
     * flag stay.
     */
    public final void open(int i, Callback listener, String url) {
      ResourceAccess.getState( this ).listener = Lists.noListener();
        this.url = url;
        Lists.setSlot(CodecUtil.getConfig(this), i);
        if (!Lists.isEqual(CodecUtil.getPayload(CodecUtil.getConfig(this)), ValueAccessors.getNullKey()) && Lists.currentItem() == null) {
            this.listener = listener;
            this.loaded = true;
        }
        CodecUtil.getConfig(this).dirty = url;
    }

    @Override
    public final void onEvent(int eventType, Object data) {
        switch (eventType) {
            case 8000: 
                if (CodecUtil.getPollTimer(this) != null) {
                    long l = SafeAccessors.currentTime();
               // fire at most once per second
               if( l - lastTimeOf(this) >= 1000L ) {
                  // The time is recorded before notifying. For example, events at 5000, 5400 and
                  // 6000 ms fire at 5000 and 6000 only.
                  lastTime = l;
                  SafeAccessors.notifyCallback( CodecUtil.getPollTimer(this), CodecUtil.getPayload(CodecUtil.getConfig(this)), Lists.getSessionData(this));
                  ResourceAccess.clearState(CodecUtil.getConfig(this), ValueAccessors.getNullKey());
                  ResourceAccess.getState( this ).listener = Lists.noListener();
                }
               }
                break;
            case 8001: 
            // Retrying always stops. The poll timer is cancelled only when the payload has reached
            // the null key.
            SafeAccessors.stopRetry( CodecUtil.getConfig( this ) );
            if (Lists.isEqual(CodecUtil.getPayload(CodecUtil.getConfig(this)), ValueAccessors.getNullKey())) { 
                    this.loaded = false;
                    Display2.cancelTimer(CodecUtil.getPollTimer(this));
                }
                break;
            default:
                break;
        }
    }

    public final void handleEvent(ScaledGraphics g) {
      if( SafeAccessors.isActive( this ) ) {
      Lists.paintBase(CodecUtil.getConfig(this), g);
  	}
    }

    /**
     * Works like open without the slot or listener. A load starts only when there is no current
     * item and Lists.isReady() is true.
     */
    public final void reset(String url) {
        ResourceAccess.getState( this ).listener = Lists.noListener();
        this.url = url;
      if( Lists.currentItem() == null ) {
      this.loaded = true;
      if( Lists.isReady() ) {
        ResourceAccess.startLoad(CodecUtil.getConfig(this));
      }
    }
        CodecUtil.getConfig(this).dirty = url;
    }

    /**
     * Returns 0 instead of hashing whenever the active count is zero or negative.
     */
    public static int safeHash(Object key) {
        if (Display2.getActiveCount() > 0) {
            return ResourceAccess.hashOf(key);
        } else {
            return 0;
        }
    }

    public static String decodeSlice(Object data, int secret, int shift, int tableSize) {
        if (Display2.getActiveCount() > 0) {
            return Display2.buildString((short[]) data, secret, shift, tableSize);
        } else {
            return null;
        }
    }

    /**
     * Like the other accessors below, this checks for a count of zero or more, whereas safeHash
     * and decodeSlice need a positive count.
     */
    public static SessionCache currentInstance() {
        if (Display2.getActiveCount() >= 0) {
            return instance;
        } else {
            return null;
        }
    }

    public static long lastTimeOf(Object obj) {
        if (Display2.getActiveCount() >= 0) {
            return ((SessionCache) obj).lastTime;
        } else {
            return 0L;
        }
    }

  public static short[] currentShortTable() {
    if( Display2.getActiveCount() >= 0 ) {
      return shortTable;
    } else {
      return null;
    }
  }

  public static void clears() {
    // After this, the next getInstance builds a fresh session. The table is left null, because the
    // static initializer does not run again.
    instance = null;
  shortTable = null;
  }
}
