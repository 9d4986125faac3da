/*
 * Keeps a tracked touch point relative to an anchor and a timed on-screen message. Each frame,
 * update() reads a point from GameUtil and Controller and anchors an origin where the point first
 * enters the left-lower region. It then clamps a resolved position to a radius around that origin
 * and raises one direction flag in both GameScreen's flag buffer and Controller's flags, chosen by
 * a distance value. The static members hold one shared message, subtitle and countdown: setMessage
 * starts it, tick counts it down, draw paints it, and reset or clears wipes it.
 */
package unnamed;

import main.Controller;
import main.MainCanvas;
import main.Texts;

public final class RadarTracker {
   /**
    * True from the first frame update() anchors the origin until the disabled or busy branch
    * clears it, so a new contact re-anchors.
    */
   private boolean active = false;
   int originY;
   int originX;
   /**
    * Half the side of the square around the origin that update() tests, and the length the offset
    * is scaled to.
    */
   private int radius = 28;
   int posY;
   int posX;
   private int dy;
   private int dx;
   private int angle;
   private int distSq;
   private int ticks;
   private int limit;
   private int distance;
   /**
    * Last scaled position that passed withinBounds; reused when a new one fails or the angle reads
    * 0, and 0 until first set.
    */
   private int fallbackX;
   private int fallbackY;
   /**
    * Set by setMessage and counted down by tick; reaching 0 fires GameUtil.onCountdownEnd once.
    */
   private static int countdown;
   private static String message;
   private static String subtitle;
   public static boolean shown;
   /**
    * Set only by setMessage with non-null text; draw paints nothing while it is false.
    */
   static boolean messageSet;

   static {
      Static.regClass(30);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void draw(ScaledGraphics gfx) {
      String text = getMessage();
      if (MainCanvas.getOverrideText() != null) {
         text = MainCanvas.getOverrideText();
      }

      // With Controller set, the panel waits until the countdown is at most 4990, so a 5000
      // duration stays hidden for the first 10 ticks.
      if (isMessageReady() && (!Controller.isSet() || getCountdown() <= 4990) && !fake.isLocked()) {
         Texts.drawPanel(GameScreen.getAnchorX() - 64, 10, 128, 40, gfx);
         // Three layouts: a label left of the text, a two-line text with subtitle at y 18 and 32,
         // or a single line at y 23.
         if (Controller.isSet()) {
            MainCanvas.drawLabel(GameScreen.getAnchorX() - GameUtil.stringWidth(MainCanvas.getFont(), text) / 2 - 10, 30, gfx);
            GameScreen.drawText(MainCanvas.getFont(), gfx, text, GameScreen.getAnchorX() + 5, 23, 2);
         } else if (getSubtitle() != null) {
            GameScreen.drawText(MainCanvas.getFont(), gfx, text, GameScreen.getAnchorX(), 18, 2);
            GameScreen.drawText(GameScreen.getSmallFont(), gfx, getSubtitle(), GameScreen.getAnchorX(), 32, 2);
         } else {
            GameScreen.drawText(MainCanvas.getFont(), gfx, text, GameScreen.getAnchorX(), 23, 2);
         }
      }

   }

   public static void showMessage(String s) {
      // Goes through MainCanvas with a fixed 5000 duration and leaves message, subtitle and
      // countdown unchanged.
      MainCanvas.showText(s, (String)null, 5000);
      shown = true;
   }

   public static void setMessage(String text, String sub, int duration) {
      // Null text is ignored, so the previous message, subtitle and countdown stay in place.
      if (text != null) {
         messageSet = true;
         message = text;
         subtitle = sub;
         countdown = duration;
      }

   }

   // Unstable only when two consecutive samples differ by more than 2 in both measures.
   private static boolean isStable() {
      boolean result = true;
      // A mapped state of 3 counts as stable without reading samples.
      if (Controller.mapState(Controller.getRawState()) == 3) {
         return true;
      } else {
         // Compares samples 2 with 1, then 1 with 0, so at least three samples are read; on an
         // exception the loop stops and result keeps its value.
         for(int i = 2; i > 0; --i) {
            try {
               if (Texts.abs(fake.toMillis(Texts.getSamples()[i]) - fake.toMillis(Texts.getSamples()[i - 1])) > 2 && Texts.abs(GameUtil.toSeconds(Texts.getSamples()[i]) - GameUtil.toSeconds(Texts.getSamples()[i - 1])) > 2) {
                  result = false;
                  break;
               }
            } catch (Exception ex) {
               fake.logError(ex);
               break;
            }
         }

         return result;
      }
   }

   public static void showFallback() {
      MainCanvas.showText(MainCanvas.getFallbackText(), (String)null, 5000);
      shown = true;
   }

   public static void tick() {
      // Decrements only while positive, so onCountdownEnd fires once on the step to 0; when
      // getCountdown reads 0 nothing changes.
      if (getCountdown() > 0) {
         countdown = getCountdown() - 1;
         if (countdown == 0) {
            GameUtil.onCountdownEnd();
         }
      }

   }

   public static void reset() {
      // Differs from clears() only in leaving a default message rather than null.
      message = fake.defaultMessage();
      subtitle = null;
      shown = false;
      countdown = 0;
      messageSet = false;
   }

   private static void clearFlags() {
      // Clears exactly the indices update() may set; Controller's flags are not touched here.
      GameScreen.getFlagBuffer()[1] = false;
      GameScreen.getFlagBuffer()[2] = false;
      GameScreen.getFlagBuffer()[3] = false;
      GameScreen.getFlagBuffer()[4] = false;
      GameScreen.getFlagBuffer()[6] = false;
   }

   public final void update() {
      if (MainCanvas.isEnabled() && !GameScreen.isBusy()) {
         this.ticks = GameUtil.currentTicks();
         this.limit = Controller.getLimit();
         // Active only while the point is at least 100 pixels left of the horizontal middle and at
         // or past the vertical middle.
         if (getTicks(this) <= (MainCanvas.getWidth() >> 1) - 100 && getLimit(this) >= MainCanvas.getHeight() >> 1) {
            // The origin is taken only on the first active frame; later frames keep it.
            if (!isActive(this)) {
               this.posX = this.originX = getTicks(this);
               this.posY = this.originY = getLimit(this);
            }

            this.active = true;
            this.dx = Controller.getCenterX() - getOriginX(this);
            this.dy = MainCanvas.getCenterY() - getOriginY(this);
            this.distSq = getDx(this) * getDx(this) + getDy(this) * getDy(this);
            this.angle = GameScreen.angleOf(getDistSq(this));
            // Dead zone: within 4 on both axes the method returns with position and flags left
            // from the previous frame.
            if (Controller.absValue(getDx(this)) <= 4 && Controller.absValue(getDy(this)) <= 4) {
               return;
            }

            this.distance = Controller.distanceOf(getDx(this), getDy(this));
            // Inside the 56-by-56 square around the origin, the position snaps to the centre point
            // instead of being scaled.
            if (!Texts.inRect(getOriginX(this) - getRadius(this), getOriginY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1)) {
               if (getAngle(this) != 0) {
                  // scale the offset onto the radius around the origin
                  this.posY = getDy(this) * getRadius(this) / getAngle(this);
                  this.posX = getDx(this) * getRadius(this) / getAngle(this);
                  this.posX = getPosX(this) + getOriginX(this);
                  this.posY = getPosY(this) + getOriginY(this);
                  if (GameUtil.withinBounds(getOriginX(this) - getRadius(this), getOriginY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1, getPosX(this), getPosY(this))) {
                     this.fallbackY = getPosY(this);
                     this.fallbackX = getPosX(this);
                  } else {
                     this.posX = getFallbackX(this);
                     this.posY = getFallbackY(this);
                  }
               } else {
                  this.posX = getFallbackX(this);
                  this.posY = getFallbackY(this);
               }
            } else {
               this.posX = Controller.getCenterX();
               this.posY = MainCanvas.getCenterY();
            }

            // Clearing first keeps at most one of the five buffer flags set each frame.
            clearFlagsIfReady();
            // each range of the computed value sets one of the direction flags
            if (!checkStable()) {
               clearFlagsIfReady();
            } else if ((getDistance(this) > 360 || getDistance(this) <= 340) && (getDistance(this) <= 0 || getDistance(this) > 90)) {
               // Bands: (290,340] sets 3, (250,290] sets 2, (200,250] sets 1, (90,200] sets 4; 270
               // sets flag 2, while 0 or below and above 360 set nothing.
               if (getDistance(this) > 290 && getDistance(this) <= 340) {
                  // Every branch that raises a flag also resets the input delay to 0.
                  InputHandler.actionDelay = 0;
                  GameScreen.getFlagBuffer()[3] = true;
                  Controller.getFlags()[3] = true;
               } else if (getDistance(this) > 250 && getDistance(this) <= 290) {
                  InputHandler.actionDelay = 0;
                  GameScreen.getFlagBuffer()[2] = true;
                  Controller.getFlags()[2] = true;
               } else if (getDistance(this) > 200 && getDistance(this) <= 250) {
                  InputHandler.actionDelay = 0;
                  GameScreen.getFlagBuffer()[1] = true;
                  Controller.getFlags()[1] = true;
               } else if (getDistance(this) > 90 && getDistance(this) <= 200) {
                  InputHandler.actionDelay = 0;
                  GameScreen.getFlagBuffer()[4] = true;
                  Controller.getFlags()[4] = true;
               }
            } else {
               InputHandler.actionDelay = 0;
               GameScreen.getFlagBuffer()[6] = true;
               Controller.getFlags()[6] = true;
            }
         }
      } else {
         // When disabled or busy, origin and position park 50 pixels in from the left and bottom
         // edges and tracking stops.
         this.posX = this.originX = 50;
         this.posY = this.originY = MainCanvas.getHeight() - 50;
         this.active = false;
         clearFlagsIfReady();
      }

   }

   public static boolean checkStable() {
      // A negative status counts as unstable, so no flag is raised.
      return Texts.getStatus() >= 0 ? isStable() : false;
   }

   public static void clears() {
      message = null;
      messageSet = false;
      subtitle = null;
      shown = false;
      countdown = 0;
   }

   public static boolean isMessageReady() {
      // Needs a count above 0 as well as a set message.
      return MainCanvas.getCount() > 0 ? messageSet : false;
   }

   public static void clearFlagsIfReady() {
      if (GameScreen.getMode() >= 0) {
         clearFlags();
      }

   }

   /**
    * Each accessor casts its argument and returns the field only while its guard holds, otherwise
    * false, 0 or null; a non-RadarTracker argument throws ClassCastException when the guard holds.
    */
   public static boolean isActive(Object obj) {
      return MainCanvas.getCount() >= 0 ? ((RadarTracker)obj).active : false;
   }

   public static int getFallbackX(Object obj) {
      return Texts.getStatus() >= 0 ? ((RadarTracker)obj).fallbackX : 0;
   }

   public static int getFallbackY(Object obj) {
      return GameScreen.getMode() >= 0 ? ((RadarTracker)obj).fallbackY : 0;
   }

   public static int getOriginY(Object obj) {
      return Texts.getStatus() >= 0 ? ((RadarTracker)obj).originY : 0;
   }

   public static int getOriginX(Object obj) {
      return GameScreen.getMode() >= 0 ? ((RadarTracker)obj).originX : 0;
   }

   public static int getDx(Object obj) {
      return fake.getSign() < 0 ? ((RadarTracker)obj).dx : 0;
   }

   public static int getAngle(Object obj) {
      // Requires a mode above 0, so at mode 0 update() takes the fallback branch.
      return GameScreen.getMode() > 0 ? ((RadarTracker)obj).angle : 0;
   }

   public static int getDy(Object obj) {
      return GameUtil.getLevel() >= 0 ? ((RadarTracker)obj).dy : 0;
   }

   public static int getTicks(Object obj) {
      return MainCanvas.getCount() >= 0 ? ((RadarTracker)obj).ticks : 0;
   }

   public static int getDistance(Object obj) {
      return fake.getSign() <= 0 ? ((RadarTracker)obj).distance : 0;
   }

   public static int getLimit(Object obj) {
      return fake.getSign() < 0 ? ((RadarTracker)obj).limit : 0;
   }

   public static int getRadius(Object obj) {
      return fake.getSign() < 0 ? ((RadarTracker)obj).radius : 0;
   }

   public static int getDistSq(Object obj) {
      return GameUtil.getLevel() >= 0 ? ((RadarTracker)obj).distSq : 0;
   }

   public static int getCountdown() {
      // A level of 0 or below reads as 0, so tick does nothing and draw's 4990 check passes.
      return GameUtil.getLevel() > 0 ? countdown : 0;
   }

   public static String getMessage() {
      return GameUtil.getLevel() >= 0 ? message : null;
   }

   public static int getPosY(Object obj) {
      return Texts.getStatus() >= 0 ? ((RadarTracker)obj).posY : 0;
   }

   public static String getSubtitle() {
      return GameUtil.getLevel() > 0 ? subtitle : null;
   }

   public static int getPosX(Object obj) {
      // Needs a level above 0, while getPosY needs only a non-negative status.
      return GameUtil.getLevel() > 0 ? ((RadarTracker)obj).posX : 0;
   }
}
