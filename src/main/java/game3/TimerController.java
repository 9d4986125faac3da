/*
 * Singleton that owns two timer items with ids 8000 and 8001, a label and pending state, and works
 * the painter obtained through Buffers. The constructor places both items near the bottom of the
 * screen and configures that painter, including a decoded label. load and setTitle store a label,
 * reset the controller's listener and may mark the controller pending. Timer 8000 refreshes the
 * shown label at most once per second, and timer 8001 clears pending and cancels the timer once
 * the text has expired.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class TimerController implements Listener
{
  // Encoded text for the painter's label, read through decodeString
  private static short[] keyData;

  /**
   * Runs from the static initialiser, so keyData exists before any constructor reads it. clears
   * sets it back to null.
   */
  public static void cinitclone(){
    keyData = new short[] {
      (short) (3349 - 727),
      (short) (2900 - 287),
      (short) (3330 - 710),
      (short) (2601 - 0)
    };
  }

  private long lastUpdate;
  private static TimerController instance;
  public Item2 pollTimer;
  public Item2 refreshTimer;
  public Item2 idleTimer;
  public Config2 painter;
  public String label;
  public Callback listener;
  public boolean pending;
  
  protected TimerController()
  {
    this.lastUpdate = 0L;
    this.pending = false;
    // Id 8000 matches the poll branch of handleTimer and 8001 the refresh branch. Both items sit
    // one unit below the screen height minus the top margin, one at x = 1 and the other 53 units
    // from the right edge.
    this.pollTimer = new Item2(Fields.getItemIcon(), this, 8000, 1,
      Geometry.getHeight() - Buffers.getTopMargin() + 1);
    this.refreshTimer = new Item2(Buffers.getTitleIcon(), this, 8001,
      Geometry.getWidth() - 53, Geometry.getHeight() - 
      Buffers.getTopMargin() + 1);
    this.idleTimer = null;
    this.painter = new Config2();
    
    Config2 labelPainter = Buffers.getPainter(this);
    short[] key = getKeyData();
    int pd = safeHash(Fields.getTagKey());
    int kh = safeHash(ListUtil.getKey());
    // Each hash is XORed with its own constant before decoding. When Geometry's state is not
    // positive, safeHash returns 0 and decodeString returns null, so the label is null.
    labelPainter.label = decodeString(
      key, kh ^ 1753603, safeHash(Buffers.getSeed()) ^ 1753484, pd ^ 55015);
    
    Buffers.getPainter(this).selectionStart = 16;
    Config2 fontPainter = Buffers.getPainter(this);
    ListUtil.update();
    // ListUtil.update runs before the font height is read, and the cursor index is that height
    // minus 32.
    fontPainter.cursorIndex = (Buffers.getFontHeight(Buffers.getFontId()) - 
      32);
    Buffers.getPainter(this).width = (Fields.getRowHeight() + 2);
    Buffers.getPainter(this).canScroll = true;
    Resources.setDelay(Buffers.getPainter(this), 40);
  }
  
  /**
   * The first call creates and stores the instance, and later calls return it. When Geometry's
   * state is negative, peekInstance returns null, so every call builds and stores a new
   * controller.
   */
  public static TimerController getInstance() {
    TimerController controller;
    if (peekInstance() == null) {
      controller = new TimerController();
      instance = controller;
    } else {
      controller = peekInstance();
    }
    return controller;
  }

  public static String decodeString(Object key, int keh, int kh, int pd) {
    if (Geometry.getState() <= 0) return null;
    return Geometry.decodeString((short[]) key, keh, kh, pd);
  }

  public static TimerController peekInstance() {
    if (Geometry.getState() >= 0) return instance;
    return null;
  }

  /**
   * The listener and the pending flag are set only when the painter's text has not expired against
   * the timeout and no dialog is open. Otherwise the earlier values stay. The label is passed to
   * the painter in either case.
   */
  public final void load(int id, Callback phaseAdvancer, String label)
  {
    ListUtil.getController(this).listener = Resources.getDefaultListener();
    this.label = label;
    Resources.applyId(Buffers.getPainter(this), id);
    if ((!Resources.isExpired(Buffers.getTextOf(Buffers.getPainter(this)), 
      Fields.getTimeout())) && (Resources.getCurrentDialog() == null))
    {
      this.listener = phaseAdvancer;
      this.pending = true;
    }
    Buffers.getPainter(this).dirty = this.label;
  }
  
  public static int safeHash(Object o) { return Geometry.getState() > 0 ? 
      ListUtil.hashOf(o) : 
      0; }

  public static long lastUpdateOf(Object o) {
    return Geometry.getState() >= 0 ? ((TimerController)o).lastUpdate : 
      0L;
  }

  @Override
  public final void handleTimer(int timerId, Object context) {
    switch (timerId) {
    case 8000:
      if (Buffers.getTimer(this) != null) {
        long time = GameState.currentTime();
        // Refresh at most once per second
        if (time - lastUpdateOf(this) >= 1000L) {
          this.lastUpdate = time;
          GameState.updateLabel(Buffers.getTimer(this), 
            Buffers.getTextOf(Buffers.getPainter(this)), 
            Resources.getPayload(this));
          ListUtil.setDelay(Buffers.getPainter(this),
            Fields.getTimeout());
          ListUtil.getController(this).listener = Resources.getDefaultListener();
        }
      }
      break;
    case 8001:
      // The painter's timer is reset on every refresh tick. Only after the text has expired is
      // pending cleared and the timer cancelled.
      GameState.resetTimer(Buffers.getPainter(this));
      if (Resources.isExpired(Buffers.getTextOf(Buffers.getPainter(this)), 
        Fields.getTimeout())) {
        this.pending = false;
        Geometry.cancelTimer(Buffers.getTimer(this));
      }
      break;
    }
  }
  
  public static short[] getKeyData() {
    return Geometry.getState() >= 0 ? keyData :
      null;
  }

  public final void paint(Graphics2 g)
  {
    if (GameState.isTimerDue(this)) {
      Resources.drawPainter(Buffers.getPainter(this), g);
    }
  }
  
  /**
   * Unlike load, setTitle makes no expiry check: pending becomes true whenever no dialog is open,
   * and the painter is refreshed only if Resources reports it dirty.
   */
  public final void setTitle(String title) {
    ListUtil.getController(this).listener = Resources.getDefaultListener();
    this.label = title;
    if (Resources.getCurrentDialog() == null) {
      this.pending = true;
      if (Resources.isDirty()) {
        ListUtil.refresh(Buffers.getPainter(this));
      }
    }
    Buffers.getPainter(this).dirty = this.label;
  }

  /**
   * After this, getInstance builds a fresh controller, but keyData stays null until cinitclone
   * runs again.
   */
  public static void clears() {
    instance = null;
    keyData = null;
  }

  static
  {
    Static.regClass(51);
    TimerController.cinitclone();
  }
}
