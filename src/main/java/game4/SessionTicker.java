/*
 * Runs one step of a quest loop each time onUpdate is called, keeping the current quest node in
 * the instance and the mode, labels, code table and active flag in static fields. An update ends
 * the session if the mode is above 20 or a timed owner has run for an hour. If there are no
 * targets it refreshes a gate. When the scene is idle it starts, finishes or advances the entry,
 * showing a decoded message and sending event 25 with 0, 2 or 3. In the entry's scene below its
 * limit it moves and attacks. The static block fills the shared fields through cinitclone, clears
 * empties them, and parseMode changes the mode from text.
 */
package game4;

import game.AbstractTask;
import game.Quest;
import game.Static;
import game.main.Display2;
import game3.TimedState;
import game.main.Lists;
import game.main.SafeAccessors;

public final class SessionTicker extends AbstractTask
{
  static
  {
    // Registers class id 120 before cinitclone runs, so the code table and labels exist before
    // parseMode or an update reads them.
    Static.regClass(120);
    cinitclone();
  }

  /**
   * Current quest node. When it is null, the next idle update takes the start branch and creates a
   * new one.
   */
  private Quest entry;
  /**
   * Starts at 0 after resetState or clears. The start message shows mode+1 and the other messages
   * show it as is.
   */
  private static int mode;
  private static String[] labels;
  private static short[] codeTable;
  public static boolean active;

  // Reads the mode from a text: the first label forces mode 21, otherwise the number between the second and third label is taken.
  public static void parseMode(String s)
  {
    if(Lists.textEquals(s, getLabels()[0]))
    {
      mode=21;
      // The notification is sent only when the first label forces the mode, not when a number is
      // parsed below.
      ResourceAccess.notifyModeChanged();
    }
    else
    {
      int i = Lists.indexOf(s, getLabels()[1]);
      // The third label must begin at or after the end of the second. For example, if the second
      // label is 5 long and found at index 3, the third must be found at 8 or later, and the text
      // from 8 up to it is trimmed and parsed.
      if(i>=0 && Lists.indexOf(s, getLabels()[2]) >= i + Lists.length(getLabels()[1]))
      {
        String s1 = ValueAccessors.trim(SafeAccessors.substring(s, i + Lists.length(getLabels()[1]), Lists.indexOf(s, getLabels()[2])));
        try
        {
          // If the text is not a number, the exception is swallowed and the previous mode stays.
          // If the third label does not follow the second, the mode is not touched at all.
          mode = Lists.parseInt(s1);
        }
        catch(NumberFormatException e1) {}
      }
    }
  }

  @Override
  public final void resetState() { mode=0; entry = Lists.createNode(0); super.resetState(); }
  @Override
  public final void onStart() { entry = Lists.createNode(0); }

  @Override
  public final void onUpdate()
  {
    // Two ways lead to a permanent stop: a mode above 20 (parseMode sets 21 for the first label),
    // or an owner that is a TimedState after running for at least 3600000 ms, which is 60
    // minutes. Both show a message, halt and close the display.
    if((getMode()>20 || (ResourceAccess.ownerOf(this) instanceof TimedState && SafeAccessors.currentTimeMillis()-ResourceAccess.startTimeOf(this)>=3600000L)))
    {
      // The message is shown before halt, and the display is closed last.
      short[] ss = getCodeTable();
      int i = toInt(ValueAccessors.expiredTextKey());
      Display2.showMessage(decodeC(ss, 0x1ac90a ^ toInt(CodecUtil.expiredTextOffset()), 0x1aaac8 ^ toInt(Lists.textLength()), 0xdbdb ^ i));
      ValueAccessors.halt();
      Display2.close();
    }
    else if(ResourceAccess.sizeOf(SafeAccessors.targets())<=0)
      refreshNetworkGate(false);
    else if(ValueAccessors.isIdle(ResourceAccess.currentScene()))
    {
      // No entry yet: the message carries mode+1 (mode 0 shows 1), event 25 is sent with 0, the
      // view restarts and a new node is created.
      if(getEntry(this)==null)
      {
        short[] ss = getCodeTable();
        int i = toInt(CodecUtil.startTextKey());
        StringBuffer buffer = Display2.append(new StringBuffer(decodeB(ss, 0x1abd27 ^ toInt(ValueAccessors.startTextOffset()), 0x1ab6f7 ^ toInt(Display2.textLength()), 0x1aac39 ^ i)), getMode()+1);
        short[] ss1 = getCodeTable();
        int i1 = toInt(SafeAccessors.startSuffixKey());
        Display2.showMessage(ValueAccessors.textOf(CodecUtil.append(buffer, decodeD(ss1, 0x1aab31 ^ toInt(SafeAccessors.startSuffixOffset()), 0x1abae2 ^ toInt(SafeAccessors.startSuffixLength()), 0x1aa02f ^ i1))));
        CodecUtil.sendEvent(25, ResourceAccess.eventTarget(), 0);
        Display2.restartView();
        entry = Lists.createNode(0);
      }
      else if(CodecUtil.progressOf(getEntry(this))>=ValueAccessors.limitOf(getEntry(this)))
      {
        // The entry is complete once progress reaches its limit. With no remaining count only a
        // message is shown and the entry is kept, so this branch repeats on later idle updates.
        if(ValueAccessors.remainingCount()<=0)
        {
          short[] ss = getCodeTable();
          int i = toInt(ValueAccessors.emptyTextKey());
          Display2.showMessage(decodeD(ss, 0x1ac948 ^ toInt(Display2.emptyTextOffset()), 0x1ab6f1 ^ toInt(Display2.textLength()), 0x1ac014 ^ i));
        }
        else
        {
          short[] ss = getCodeTable();
          int i = toInt(CodecUtil.doneTextKey());
          StringBuffer buffer = Display2.append(new StringBuffer(decodeC(ss, 0x1abd12 ^ toInt(ResourceAccess.doneTextOffset()), 0x1ac9ef ^ toInt(ValueAccessors.doneTextLength()), 0x1ac1b8 ^ i)), getMode());
          short[] ss1 = getCodeTable();
          int i1 = toInt(ValueAccessors.doneSuffixKey());
          Display2.showMessage(ValueAccessors.textOf(CodecUtil.append(buffer, decodeD(ss1, 0x1ac2cd ^ toInt(Display2.doneSuffixOffset()), 0x1ab9cb ^ toInt(SafeAccessors.doneSuffixLength()), 0x1aa3b6 ^ i1))));
          // Event 25 with 2 marks completion, and clearing the entry sends the next idle update
          // into the start branch.
          CodecUtil.sendEvent(25, ResourceAccess.eventTarget(), 2);
          entry = null;
        }
      }
      else
      {
        // Idle with progress still below the limit: shows the mode, sends event 25 with 3,
        // advances the display and picks the next target by the index Display2 gives for this
        // task.
        short[] ss = getCodeTable();
        int i = toInt(Display2.nextTextKey());
        StringBuffer buffer = Display2.append(new StringBuffer(decodeA(ss, 0xdc37 ^ toInt(ValueAccessors.nextTextOffset()), 0x1ac268 ^ toInt(Display2.nextTextLength()), 0x1acf52 ^ i)), getMode());
        short[] ss1 = getCodeTable();
        int i1 = toInt(CodecUtil.nextSuffixKey());
        Display2.showMessage(ValueAccessors.textOf(CodecUtil.append(buffer, decodeA(ss1, 0x1ab38f ^ toInt(SafeAccessors.nextSuffixOffset()), 0x1aab9a ^ toInt(CodecUtil.nextSuffixLength()), 0x76d ^ i1))));
        CodecUtil.sendEvent(25, ResourceAccess.eventTarget(), 3);
        Display2.advance();
        selectNextOf(this, Display2.nextIndexOf(this));
      }
    }
    else if(getEntry(this)!=null && ResourceAccess.currentScene()==Lists.sceneOf(getEntry(this)))
    {
      // Only while the entry's own scene is current: moves with stage 1 toward the entry's type
      // index, then attacks with target -1.
      if(CodecUtil.progressOf(getEntry(this))<ValueAccessors.limitOf(getEntry(this)))
      {
        setStage(this, Display2.typeIndexOf(getEntry(this)), 1);
        chooseAttackOf(this, -1);
        // The status text lists mode, progress, limit and the kind name taken from kinds() at the
        // entry's type index, and active is cleared only on this verbose path.
        if(Display2.isVerbose())
        {
          short[] ss = getCodeTable();
          int i = toInt(ValueAccessors.statusTextKey());
          StringBuffer buffer = Display2.append(new StringBuffer(decodeE(ss, 0x1aafa5 ^ toInt(CodecUtil.statusTextOffset()), 0x1ac236 ^ toInt(Display2.statusTextLength()), 0xd490 ^ i)), getMode());
          short[] ss1 = getCodeTable();
          int i1 = toInt(ValueAccessors.progressTextKey());
          StringBuffer buffer1 = Display2.append(CodecUtil.append(buffer, decodeC(ss1, 0x1ac565 ^ toInt(ResourceAccess.progressTextOffset()), 0x1ac52a ^ toInt(CodecUtil.progressTextLength()), 0x1ab49c ^ i1)), CodecUtil.progressOf(getEntry(this)));
          short[] ss2 = getCodeTable();
          int i2 = toInt(SafeAccessors.limitTextKey());
          StringBuffer buffer2 = Display2.append(CodecUtil.append(buffer1, decodeA(ss2, 0x1ac18a ^ toInt(Display2.limitTextOffset()), 0x1aa801 ^ toInt(SafeAccessors.limitTextLength()), 0x1aba4b ^ i2)), ValueAccessors.limitOf(getEntry(this)));
          short[] ss3 = getCodeTable();
          int i3 = toInt(Display2.kindTextKey());
          Display2.showMessage(ValueAccessors.textOf(CodecUtil.append(CodecUtil.append(buffer2, decodeC(ss3, 0x1ac6ef ^ toInt(ResourceAccess.kindTextOffset()), 0x1aba47 ^ toInt(ResourceAccess.kindTextLength()), 0xdbf9 ^ i3)), ResourceAccess.nameOf(SafeAccessors.kinds()[Display2.typeIndexOf(getEntry(this))]))));
          active=false;
        }
      }
      else
      {
        // In the entry's scene with progress at or past the limit, only the readiness check runs.
        scrollIfNeeded();
      }
    }
  }

  @Override
  public final String toString()
  {
    // Builds the description from a decoded prefix, the mode and a decoded suffix.
    short[] ss = getCodeTable();
    int i = toInt(ValueAccessors.describeTextKey());
    StringBuffer buffer = Display2.append(new StringBuffer(decodeA(ss, 0x1aabd6 ^ toInt(ResourceAccess.describeTextOffset()), 0x1abd90 ^ toInt(CodecUtil.describeTextLength()), 0x1ac47e ^ i)), getMode());
    short[] ss1 = getCodeTable();
    int i1 = toInt(Display2.describeSuffixKey());
    return ValueAccessors.textOf(CodecUtil.append(buffer, decodeB(ss1, 0x1aabc8 ^ toInt(Display2.describeSuffixOffset()), 0x1ab280 ^ toInt(CodecUtil.describeSuffixLength()), 0xdf94 ^ i1)));
  }

  /**
   * Gives the hash of the object when the guard is non-negative, otherwise 0, which changes the
   * XOR-derived offsets, lengths and keys below.
   */
  public static int toInt(Object a) { return Display2.guard()>=0?ResourceAccess.hashOf(a):0; }
  public static void refreshNetworkGate(boolean v){if(CodecUtil.guard()>=0)tick(v);}
  public static String decodeA(Object t,int p1,int p2,int p3){ return Lists.guard()>=0?ValueAccessors.decode((short[])t,p1,p2,p3):null; }
  /**
   * Attacks when the guard is zero or negative.
   */
  public static void chooseAttackOf(Object e,int target) { if(ValueAccessors.guard()<=0) ((AbstractTask)e).attackNearby(target); }
  /**
   * Returns the labels only for a positive guard, otherwise null.
   */
  public static String[] getLabels() { return Display2.guard()>0?SessionTicker.labels:null; }
  public static String decodeB(Object t,int p1,int p2,int p3){ return ValueAccessors.guard()<0?ResourceAccess.decode((short[])t,p1,p2,p3):null; }
  public static String decodeC(Object t,int p1,int p2,int p3){ return CodecUtil.guard()>0?SafeAccessors.decode((short[])t,p1,p2,p3):null; }
  public static void selectNextOf(Object e,int k) { if(Display2.guard()>0) ((AbstractTask)e).selectNextTarget(k); }
  public static void scrollIfNeeded() { if(ValueAccessors.guard()<0) AbstractTask.isReady(); }
  /**
   * Returns the stored mode only for a negative guard, so with any other guard the check above 20
   * sees 0.
   */
  public static int getMode() { return ValueAccessors.guard()<0?mode:0; }
  /**
   * Casts its argument to SessionTicker, so it only accepts instances of this class.
   */
  public static Quest getEntry(Object e) { return ResourceAccess.guard()>=0?((SessionTicker)e).entry:null; }
  public static void setStage(Object e,int p1,int p2) { if(ValueAccessors.guard()<0) ((AbstractTask)e).updateMovement(p1,p2);}
  public static String decodeD(Object t,int p1,int p2,int p3){ return Display2.guard()>=0?Display2.decode((short[])t,p1,p2,p3):null; }
  /**
   * Gives the table only when the guard is zero or negative, otherwise null.
   */
  public static short[] getCodeTable() { return ValueAccessors.guard()<=0?SessionTicker.codeTable:null; }
  public static String decodeE(Object t,int p1,int p2,int p3){ return ValueAccessors.guard()<0?CodecUtil.decode((short[])t,p1,p2,p3):null; }

  // Encoded text table and the labels decoded from it.
  public static void cinitclone()
  {
    // Each decode call reads a slice of this table, using an offset, a length and a key built by
    // XOR of a constant with toInt of a value.
    SessionTicker.codeTable = new short[]{
      720, 620, 757, 696, 758, 761, 737, 696, 763, 759, 758, 696, 905, 635, 696, 756, 632, 757,
      696, 752, 7207, 748, 696, 758, 752, 753, 7263, 757, 696, 750, 7293, 696, 748, 761, 696, 767, 753, 761,
      759, 694, 696, 720, 635, 737, 696, 745, 749, 761, 737, 696, 756, 7225, 753, 696, 750, 632, 759, 696,
      758, 767, 632, 737, 696, 752, 620, 757, 696, 747, 761, 749, 694, 1156, 1398, 1517, 1460, 1528, 1396,
      1460, 1528, 6963, 1530, 1460, 1530, 1532, 6969, 1530, 1460, 1530, 1532, 1533, 6995, 1529, 1460, 1506,
      7025, 1460, 1504, 1532, 7037, 1460, 2933, 2849, 2855, 2874, 2875, 2866, 2933, 2875, 2866, 2997, 2860,
      2933, 2877, 2977, 2872, 2933, 2875, 2868, 2860, 2939, 2933, 2840, 5506, 2876, 2933, 2875, 2866, 2997,
      2860, 2933, 2628, 2789, 5558, 2870, 2933, 2875, 2877, 5624, 2875, 2933, 2849, 5508, 2876, 2933, 2628,
      2868, 2933, 2919, 2917, 2933, 2873, 5618, 2875, 2933, 2870, 2874, 2875, 2933, 2875, 2877, 3004, 2939,
      790, 816, 7669, 822, 888, 790, 782, 888, 2783, 2754, 2752, 415, 311, 441, 447, 503, 419, 421, 438, 441,
      432, 503, 198, 8048, 430, 1078, 1041, 1182, 1040, 1118, 1034, 1046, 1182, 1040, 1046, 1118, 1072, 1064,
      1118, 2948, 2969, 2971, 1674, 2035, 1978, 2038, 1914, 2039, 1978, 2004, 1996, 1978, 422, 443, 441, 2237,
      2203, 2202, 5684, 2206, 2259, 2181, 5654, 2259, 1934, 1939, 1937, 1947, 1921, 2246, 1859, 1866, 1901,
      2018, 1900, 1826, 1910, 1898, 2018, 1900, 1898, 1827, 1499, 1519, 1518, 1525, 1466, 1492, 1522, 1523,
      7005, 1527, 1466, 1516, 7039, 1466, 1522, 6955, 1524, 1533, 1466, 1524, 1533, 1402, 1507, 1440, 1466,
      867, 894, 892
    };

    // Cleared before the labels are built, so the flag starts false after class load.
    SessionTicker.active=false;
    {
      short[] ss = getCodeTable();
      int i = toInt(Display2.firstLabelKey());
      String s = decodeC(ss, 0x1ab362 ^ toInt(Display2.firstLabelOffset()), 0x1ac58d ^ toInt(ResourceAccess.firstLabelLength()), 0x1ab89c ^ i);
      short[] ss1 = getCodeTable();
      int i1 = toInt(ValueAccessors.secondLabelKey());
      String s1 = decodeC(ss1, 0x1aa746 ^ toInt(ResourceAccess.secondLabelOffset()), 0x1aaade ^ toInt(Lists.textLength()), 0x1ac09b ^ i1);
      short[] ss2 = getCodeTable();
      int i2 = toInt(CodecUtil.thirdLabelKey());
      // Keeps the order parseMode relies on: index 0 is compared with the whole text, and indexes
      // 1 and 2 enclose the number.
      SessionTicker.labels = new String[]{s, s1,
        decodeB(ss2, 0x1ab2e1 ^ toInt(ValueAccessors.thirdLabelOffset()), 0x1ababa ^ toInt(ResourceAccess.thirdLabelLength()), 0x1aa4d4 ^ i2)};
    }
  }

  /**
   * Drops all static state. After this, getLabels and getCodeTable yield null until cinitclone
   * runs again.
   */
  public static void clears()
  {
    mode=0;
    active=false;
    labels=null;
    codeTable=null;
  }
}
