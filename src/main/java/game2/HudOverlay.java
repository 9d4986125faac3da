/*
 * Drives an on-screen virtual joystick and a timed notice banner. Each frame `update` reads the
 * pointer, places the stick's anchor and knob, and turns the drag direction into one entry of the
 * shared key-state and key-press arrays. Static methods hold one shared notice: `setNotice` fills
 * it, `tick` counts its timer down, `draw` paints it, and `reset` or `clears` empties it. Every
 * field read goes through a static getter that returns the field only when a guard value passes
 * its comparison, and otherwise returns 0, false or null.
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;

public final class HudOverlay {
  static boolean noticeActive;
  private static int timer;
  public static boolean shown;
  int anchorX;
  int anchorY;
  private int distance;
  private boolean active;
  private int altX;
  int posY;
  private int angle;
  private static String noticeSubtext;
  /**
   * Stick radius in pixels (28 from the constructor); it bounds both the knob's travel and the
   * square around the anchor.
   */
  private int size;
  private static String noticeText;
  private int dx;
  private int originX;
  int posX;
  private int distSq;
  private int originY;
  private int altY;
  /**
   * altX/altY hold the last knob position that fell inside the anchor square; the knob falls back
   * to them when a new position is rejected.
   */
  private int dy;
  
  static {
    Static.regClass(30);
    cinitclone();
  }
  
  public static void cinitclone() {}
  
  public HudOverlay() {
    size = 28;
    active = false;
  }
  
  /**
   * Must run once per frame, because the direction flags are cleared and set again on each call.
   */
  public final void update() {
    if (App.isPointerDown() && 
      !StaticAccessors.isBlocked()) {
      originX = Config.getPressX();
      originY = FieldAccessors.getPressY();
      // A drag only counts when the press began in the lower-left region: at least 100 px left of
      // the horizontal centre and in the lower half of the screen.
      if (getOriginX(this) <= (App.getScreenWidth() >> 1) - 100 && 
        getOriginY(this) >= App.getScreenHeight() >> 1) {
        // The first frame of a drag fixes the anchor and the knob at the press point; later frames
        // keep that anchor.
        if (!isActive(this)) {
          int _tmp = getOriginX(this);
          posX = _tmp;
          _tmp = posX;
          anchorX = _tmp;
          _tmp = getOriginY(this);
          posY = _tmp;
          _tmp = posY;
          anchorY = _tmp;
        }
        active = true;
        dx = FieldAccessors.getPointerX() - getAnchorX(this);
        dy = App.getPointerY() - getAnchorY(this);
        distSq = getDx(this) * getDx(this) + getDy(this) * 
          getDy(this);
        // `angle` stores the square root of `distSq`, which is the drag length, and `distance`
        // below stores `angleOf(dx, dy)`.
        angle = StaticAccessors.sqrt(getDistSq(this));
        // Dead zone: a drag of 4 px or less on both axes leaves the knob and the flags unchanged.
        if (FieldAccessors.abs(getDx(this)) > 4 || 
          FieldAccessors.abs(getDy(this)) > 4) {
          distance = FieldAccessors.angleOf(getDx(this), getDy(
            this));
          if (!ConstantAccessors.isPointerIn(
            getAnchorX(this) - getSize(this), 
            getAnchorY(this) - getSize(this), getSize(this) << 1, 
            getSize(this) << 1)) {
            // Outside the square, the knob is scaled onto the stick radius along the drag, using
            // integer division. For example, with size 28, dx 30, dy 40 and angle 50, the offset
            // is (840/50, 1120/50) = (16, 22). A zero length would divide by zero, so it uses the
            // saved alt position instead.
            if (getAngle(this) != 0) {
              posY = getDy(this) * getSize(this) / getAngle(this);
              posX = getDx(this) * getSize(this) / getAngle(this);
              posX = getPosX(this) + getAnchorX(this);
              posY = getPosY(this) + getAnchorY(this);
              if (!Config.contains(
                getAnchorX(this) - getSize(this), 
                getAnchorY(this) - getSize(this), 
                getSize(this) << 1, getSize(this) << 1, 
                getPosX(this), getPosY(this))) {
                posX = getAltX(this);
                posY = getAltY(this);
              } else {
                altX = getPosX(this);
                altY = getPosY(this);
              }
            } else {
              posX = getAltX(this);
              posY = getAltY(this);
            }
          } else {
            // When the pointer is inside the 2*size square centred on the anchor, the knob follows
            // the pointer directly.
            posX = FieldAccessors.getPointerX();
            posY = App.getPointerY();
          }
          // Earlier flags are cleared first, so that at most one direction stays set from this
          // frame.
          clearIfReady();
          // map the stick direction onto the key flags
          if (!canCheckTimings()) {
            clearIfReady();
          } else if (getDistance(this) <= 360 && getDistance(
            this) > 340 || getDistance(this) > 0 && getDistance(
                this) <= 90) {
            GameScreen.cursorIndex = 0;
            boolean _tmp_0 = true;
            StaticAccessors.getKeyStates()[6] = _tmp_0;
            FieldAccessors.getKeyPresses()[6] = _tmp_0;
          } else if (getDistance(this) > 290 && getDistance(
            this) <= 340) {
            GameScreen.cursorIndex = 0;
            boolean _tmp_0 = true;
            StaticAccessors.getKeyStates()[3] = _tmp_0;
            FieldAccessors.getKeyPresses()[3] = _tmp_0;
          } else if (getDistance(this) > 250 && getDistance(
            this) <= 290) {
            GameScreen.cursorIndex = 0;
            boolean _tmp_0 = true;
            StaticAccessors.getKeyStates()[2] = _tmp_0;
            FieldAccessors.getKeyPresses()[2] = _tmp_0;
          } else if (getDistance(this) > 200 && getDistance(
            this) <= 250) {
            GameScreen.cursorIndex = 0;
            boolean _tmp_0 = true;
            StaticAccessors.getKeyStates()[1] = _tmp_0;
            FieldAccessors.getKeyPresses()[1] = _tmp_0;
          } else if (getDistance(this) > 90 && getDistance(
            this) <= 200) {
            GameScreen.cursorIndex = 0;
            boolean _tmp_0 = true;
            StaticAccessors.getKeyStates()[4] = _tmp_0;
            FieldAccessors.getKeyPresses()[4] = _tmp_0;
          }
        }
      }
    } else {
      // On release, or while input is blocked, the stick parks at (50, screenHeight-50), turns
      // inactive and drops its flags.
      posX = 50;
      anchorX = 50;
      int _tmp = App.getScreenHeight() - 50;
      posY = _tmp;
      _tmp = posY;
      anchorY = _tmp;
      active = false;
      clearIfReady();
    }
  }
  
  /**
   * A null text is ignored and leaves the current notice in place. Otherwise the notice becomes
   * active with `t` as its tick count.
   */
  public static void setNotice(String text, String subtext, int t) {
    if (text != null) {
      boolean _tmp = true;
      noticeActive = _tmp;
      noticeText = text;
      noticeSubtext = subtext;
      timer = t;
    }
  }
  
  public static void show(String text) {
    App.showMessage(text, null, 5000);
    boolean _tmp = true;
    shown = _tmp;
  }
  
  // false once two neighbouring history entries differ by more than 2 in both coordinates
  private static boolean checkTimings() {
    // When the current state's type is 3, the check is skipped and returns true. Otherwise it
    // compares history entries 2↔1 and then 1↔0.
    if (FieldAccessors.getStateType(FieldAccessors.getCurrentState()) != 3) 
      for (int i = 2; i > 0; i--) {
        int diff;
        try {
          // A pair whose x values differ by 2 or less passes at once, without looking at y.
          if (ConstantAccessors.abs(StringCrypt.getX(ConstantAccessors.getHistory()[i]) - 
            StringCrypt.getX(
              ConstantAccessors.getHistory()[(i - 1)])) <= 2)
            continue;
          diff = 
            ConstantAccessors.abs(Config.getY(ConstantAccessors.getHistory()[i]) - 
              Config.getY(
                ConstantAccessors.getHistory()[(i - 1)]));
        } catch (Exception e) {
          // Any failure, such as a history shorter than three entries, is logged and counts as
          // passing.
          StringCrypt.logError(e);
          return true;
        }
        if (diff > 2)
          return false;
      }
    return true;
  }
  
  /**
   * Resets only the five direction indices 1, 2, 3, 4 and 6 that `update` can set. The key-press
   * array is left as it is.
   */
  private static void clearFlags() {
    boolean _tmp = false;
    StaticAccessors.getKeyStates()[1] = _tmp;
    StaticAccessors.getKeyStates()[2] = _tmp;
    StaticAccessors.getKeyStates()[3] = _tmp;
    StaticAccessors.getKeyStates()[4] = _tmp;
    StaticAccessors.getKeyStates()[6] = _tmp;
  }
  
  public static void showDefault() {
    App.showMessage(App.getDefaultMessage(), null, 5000);
    boolean _tmp = true;
    shown = _tmp;
  }
  
  /**
   * The timer decrements only while it is positive. `onNoticeExpired` fires once, on the tick that
   * reaches 0.
   */
  public static void tick() {
    if (getTimer() > 0) {
      int _tmp = getTimer() - 1;
      timer = _tmp;
      if (_tmp == 0)
        Config.onNoticeExpired();
    }
  }
  
  /**
   * Unlike `clears`, this keeps a notice text, loaded from the default, while making the notice
   * inactive.
   */
  public static void reset() {
    noticeText = StringCrypt.getDefaultNotice();
    noticeSubtext = null;
    boolean _tmp = false;
    shown = _tmp;
    timer = 0;
    noticeActive = false;
  }
  
  /**
   * An override text from App, when non-null, replaces the stored notice text.
   */
  public static void draw(ScaledGraphics g) {
    String text = getNoticeText();
    if (App.getNoticeOverride() != null)
      text = App.getNoticeOverride();
    // In the alternate layout the banner waits until the timer is at or below 4990; a timer set to
    // 5000 shows after 10 ticks.
    if (isNoticeActive() && ((!FieldAccessors.isAlternateLayout()) || 
      getTimer() <= 4990) && 
      !StringCrypt.isOverlayHidden()) {
      // The 128×40 panel is centred horizontally, 10 px from the top. The text positions that
      // follow fall inside it.
      ConstantAccessors.drawPanel(StaticAccessors.getCenterX() - 64, 10, 128, 40, g);
      if (FieldAccessors.isAlternateLayout()) {
        // The marker sits 10 px left of where centred text would begin, and the text itself is
        // shifted 5 px right of centre.
        App.drawMarker(StaticAccessors.getCenterX() - 
          Config.stringWidth(
            App.getFont(), text) / 
          2 - 10, 30, g);
        StaticAccessors.drawString(App.getFont(), g, 
          text, 
          StaticAccessors.getCenterX() + 5, 23, 2);
      } else if (getNoticeSubtext() != null) {
        StaticAccessors.drawString(App.getFont(), g, 
          text, StaticAccessors.getCenterX(), 18, 
          2);
        StaticAccessors.drawString(StaticAccessors.getSmallFont(), g, 
          getNoticeSubtext(), StaticAccessors.getCenterX(), 
          32, 2);
      } else {
        StaticAccessors.drawString(App.getFont(), g, 
          text, StaticAccessors.getCenterX(), 23, 
          2);
      }
    }
  }
  
  /**
   * Clears every notice field, including the text, so `draw` would receive null text unless an
   * override is set.
   */
  public static void clears() {
    noticeText = null;
    noticeActive = false;
    noticeSubtext = null;
    boolean _tmp = false;
    shown = _tmp;
    timer = 0;
  }
  
  /**
   * Clears the direction flags only when `StaticAccessors.guardValue()` is non-negative.
   */
  public static void clearIfReady() {
    if (StaticAccessors.guardValue() >= 0)
      clearFlags();
  }
  
  public static int getSize(Object o) {
    int _tmp = 0;
    if (StringCrypt.guardValue() < 0)
      _tmp = ((HudOverlay)o).size;
    return _tmp;
  }
  
  /**
   * Both the guard and `checkTimings` must pass. A failed guard skips the history check entirely.
   */
  public static boolean canCheckTimings() {
    boolean _tmp = false;
    if (ConstantAccessors.guardValue() >= 0)
      _tmp = true;
    return _tmp && checkTimings();
  }
  
  public static int getAngle(Object o) {
    int _tmp = 0;
    if (StaticAccessors.guardValue() > 0)
      _tmp = ((HudOverlay)o).angle;
    return _tmp;
  }
  
  public static int getAnchorX(Object o) {
    int _tmp = 0;
    if (StaticAccessors.guardValue() >= 0)
      _tmp = ((HudOverlay)o).anchorX;
    return _tmp;
  }
  
  public static int getDistance(Object o) {
    int _tmp = 0;
    if (StringCrypt.guardValue() <= 0)
      _tmp = ((HudOverlay)o).distance;
    return _tmp;
  }
  
  public static int getPosX(Object o) {
    int _tmp = 0;
    if (Config.guardValue() > 0)
      _tmp = ((HudOverlay)o).posX;
    return _tmp;
  }
  
  public static int getAltY(Object o) {
    int _tmp = 0;
    if (StaticAccessors.guardValue() >= 0)
      _tmp = ((HudOverlay)o).altY;
    return _tmp;
  }
  
  public static boolean isNoticeActive() {
    boolean _tmp = false;
    if (App.guardValue() > 0)
      _tmp = noticeActive;
    return _tmp;
  }
  
  public static int getDy(Object o) {
    int _tmp = 0;
    if (Config.guardValue() >= 0)
      _tmp = ((HudOverlay)o).dy;
    return _tmp;
  }
  
  public static String getNoticeSubtext() {
    String _tmp = null;
    if (Config.guardValue() > 0)
      _tmp = noticeSubtext;
    return _tmp;
  }
  
  public static int getPosY(Object o) {
    int _tmp = 0;
    if (ConstantAccessors.guardValue() >= 0)
      _tmp = ((HudOverlay)o).posY;
    return _tmp;
  }
  
  public static int getTimer() {
    int _tmp = 0;
    if (Config.guardValue() > 0)
      _tmp = timer;
    return _tmp;
  }
  
  public static boolean isActive(Object o) {
    boolean _tmp = false;
    if (App.guardValue() >= 0)
      _tmp = ((HudOverlay)o).active;
    return _tmp;
  }
  
  public static int getAltX(Object o) {
    int _tmp = 0;
    if (ConstantAccessors.guardValue() >= 0)
      _tmp = ((HudOverlay)o).altX;
    return _tmp;
  }
  
  public static int getDistSq(Object o) {
    int _tmp = 0;
    if (Config.guardValue() >= 0)
      _tmp = ((HudOverlay)o).distSq;
    return _tmp;
  }
  
  public static int getOriginY(Object o) {
    int _tmp = 0;
    if (StringCrypt.guardValue() < 0)
      _tmp = ((HudOverlay)o).originY;
    return _tmp;
  }
  
  public static int getDx(Object o) {
    int _tmp = 0;
    if (StringCrypt.guardValue() < 0)
      _tmp = ((HudOverlay)o).dx;
    return _tmp;
  }
  
  public static int getOriginX(Object o) {
    int _tmp = 0;
    if (App.guardValue() >= 0)
      _tmp = ((HudOverlay)o).originX;
    return _tmp;
  }
  
  public static int getAnchorY(Object o) {
    int _tmp = 0;
    if (ConstantAccessors.guardValue() >= 0)
      _tmp = ((HudOverlay)o).anchorY;
    return _tmp;
  }
  
  public static String getNoticeText() {
    String _tmp = null;
    if (Config.guardValue() >= 0)
      _tmp = noticeText;
    return _tmp;
  }
}
