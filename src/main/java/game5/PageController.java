/*
 * Single shared page controller that shows a multi-tap text field and drives loading through two
 * soft buttons. Their ids, 8000 and 8001, are the ones handleMessage switches on. startLoad and
 * navigate store a URL, reset the page target to a null callback and may mark loading. Message
 * 8000 sends a poll at most once per second. Message 8001 ticks the display and ends loading once
 * the poll interval has elapsed. The static accessors return their fields only while
 * AppConstants.mode() passes a guard, and return 0, null or an empty result otherwise.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class PageController implements Paintable {
   /**
    * Created lazily by getInstance and dropped by clears.
    */
   private static PageController instance = null;
   private static short[] shortTable;
   /**
    * Time of the last accepted 8000 message. Starting at 0 lets the first poll through whenever
    * now is at least 1000.
    */
   private long lastPollTime = 0L;
   public String pageUrl;
   public PageListener target;
   /**
    * Id 8000 is the poll case in handleMessage. It sits at x 1, while the retry button sits at
    * screen width minus 53, on the same row.
    */
   public SoftButton pollTimer = new SoftButton(StringPool.pollLabel(), this, 8000, 1, AppConstants.screenHeight() - (StateAccess.minIndex() - 1));
   public SoftButton retryTimer = new SoftButton(StateAccess.retryLabel(), this, 8001, AppConstants.screenWidth() - 53, AppConstants.screenHeight() - (StateAccess.minIndex() - 1));
   public SoftButton cancelTimer = null;
   public MultiTapTextField display = new MultiTapTextField();
   public boolean loading = false;

   static {
      Static.regClass(51);
      cinitclone();
   }

   public static void cinitclone() {
      // Encoded data read only by the constructor through decodeSlice. It is filled at class load
      // and set to null by clears.
      shortTable = (new short[]{2622, 2613, 2620, 2601});
   }

   protected PageController() {
      MultiTapTextField labelTarget = StateAccess.getDisplay(this);
      short[] table = getShortTable();
      int labelKey = countOf(StringPool.labelKey());
      // Start, length and key are each a constant XORed with countOf(...). When mode() is not
      // positive, countOf gives 0 and decodeSlice returns null, so the label becomes null.
      labelTarget.label = decodeSlice(table, 1753603 ^ countOf(Support.listKey()), 1753484 ^ countOf(StateAccess.getCountKey()), 55015 ^ labelKey);
      StateAccess.getDisplay(this).inputState = 16;
      MultiTapTextField sized = StateAccess.getDisplay(this);
      Support.refresh();
      sized.width = StateAccess.scale(StateAccess.screenSize()) - 32;
      StateAccess.getDisplay(this).height = StringPool.stepHeight() + 2;
      StateAccess.getDisplay(this).caretVisible = true;
      // Caps the field's input at 40.
      StringConstants.setMaxSize(StateAccess.getDisplay(this), 40);
   }

   public static PageController getInstance() {
      PageController instance;
      // When mode() is negative, currentInstance reports null, so a new controller is built and
      // stored on every call.
      if (currentInstance() == null) {
         instance = new PageController();
         PageController.instance = instance;
      } else {
         instance = currentInstance();
      }

      return instance;
   }

   /**
    * Yields 0 unless mode() is strictly positive.
    */
   public static int countOf(Object object) {
      int count;
      if (AppConstants.mode() > 0) {
         count = Support.sizeOf(object);
      } else {
         count = 0;
      }

      return count;
   }

   public static PageController currentInstance() {
      PageController current;
      // Uses >= 0, unlike countOf and decodeSlice, which need > 0; with mode() at 0 the instance
      // and table are visible, but decoding yields null.
      if (AppConstants.mode() >= 0) {
         current = instance;
      } else {
         current = null;
      }

      return current;
   }

   public static long lastPollTimeOf(Object controller) {
      long time;
      if (AppConstants.mode() >= 0) {
         time = ((PageController)controller).lastPollTime;
      } else {
         time = 0L;
      }

      return time;
   }

   // Encoded text table used by decodeSlice
   public static short[] getShortTable() {
      short[] table;
      if (AppConstants.mode() >= 0) {
         table = shortTable;
      } else {
         table = null;
      }

      return table;
   }

   public static String decodeSlice(Object table, int start, int length, int key) {
      String text;
      if (AppConstants.mode() > 0) {
         text = AppConstants.decode((short[]) table, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * The listener and loading are set only when the display's interval has not elapsed and nothing
    * is selected. Otherwise the target stays the null callback and loading keeps its old value;
    * helpText is always updated.
    */
   public final void startLoad(int state, PageListener listener, String url) {
      Support.asPage(this).target = StringConstants.nullCallback();
      this.pageUrl = url;
      StringConstants.setState(StateAccess.getDisplay(this), state);
      if (!StringConstants.isElapsed(StateAccess.getPageUrl(StateAccess.getDisplay(this)), StringPool.pollInterval()) && StringConstants.getSelected() == null) {
         this.target = listener;
         this.loading = true;
      }

      StateAccess.getDisplay(this).helpText = url;
   }

   @Override
   public final void handleMessage(int id, Object arg) {
      switch(id) {
      // Throttled to one poll per 1000 ms. For example, with the last poll at 5000, a message at
      // 5600 is ignored and one at 6000 is accepted. Control then falls into default and breaks,
      // so the 8001 code never runs here.
      case 8000:
         if (StateAccess.getRetryTimer(this) != null) {
            long now = Game.now();
            if (now - lastPollTimeOf(this) >= 1000L) {
               this.lastPollTime = now;
               Game.poll(StateAccess.getRetryTimer(this), StateAccess.getPageUrl(StateAccess.getDisplay(this)), StringConstants.getCallbackOf(this));
               Support.setInterval(StateAccess.getDisplay(this), StringPool.pollInterval());
               Support.asPage(this).target = StringConstants.nullCallback();
            }
         }
      default:
         break;
      // Ticks the display. Once the poll interval counts as elapsed, loading ends and the retry
      // button is released.
      case 8001:
         Game.tick(StateAccess.getDisplay(this));
         if (StringConstants.isElapsed(StateAccess.getPageUrl(StateAccess.getDisplay(this)), StringPool.pollInterval())) {
            this.loading = false;
            AppConstants.release(StateAccess.getRetryTimer(this));
         }
      }

   }

   public final void onEvent(ScaledGraphics graphics) {
      // Paints nothing while the controller is not visible.
      if (Game.isVisible(this)) {
         StringConstants.paintDisplay(StateAccess.getDisplay(this), graphics);
      }

   }

   /**
    * Unlike startLoad, sets no state and skips the elapsed check. Loading starts only if nothing
    * is selected, and polling starts only if canPoll allows it.
    */
   public final void navigate(String url) {
      Support.asPage(this).target = StringConstants.nullCallback();
      this.pageUrl = url;
      if (StringConstants.getSelected() == null) {
         this.loading = true;
         if (StringConstants.canPoll()) {
            Support.startPoll(StateAccess.getDisplay(this));
         }
      }

      StateAccess.getDisplay(this).helpText = url;
   }

   public static void clears() {
      instance = null;
      shortTable = null;
   }
}
