package game3;
import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.MIDlet;

public final class AppSettings
{
  private static Image arrowImage;
  private static Image bannerImage;
  private static Image backgroundImage;
  private static Image cursorImage;
  private static Image logoImage;
  private static Image frameImage;
  private static Image cursorImage2;
  public static boolean isActive;
  private static Object lock;
  public static int cursorIndex;
  public static int itemCount;
  public static int columnCount;
  private static int tickCounter;
  public static int rowCount;
  private static int[] indexTable;
  private static int eventCode;
  private static int drawX;
  private static short[] shortBuffer;
  private static int volume;
  public static int combo;
  private static int stepY;
  private static int height2;
  public static int drawY;
  private static int[] colorBuffer;
  private static int lastKey;
  private static int delay;
  private static int lastCode;
  public static int mainIndex;
  public static int height;
  private static int offsetX;
  private static int offsetY;
  private static Image[] frameImages;
  public static char[] charBuffer;
  public static int[] codeTable;
  private static Image[] frames;
  private static short[][] shortMatrix;
  private static boolean[] flagArray;
  private static byte[][] tileData;
  private static short[] shortArray;
  
  public static void spawnEvent()
  {
    // Runs only on ticks that are multiples of 700 and only when the config code is nonzero; every
    // other call returns immediately.
    if ((GameState.tickCount() % 700 != 0) || (ConfigAccess.getCode() == 0)) {
      return;
    }
    // Each following check is an exclusion list of config codes for which no event is spawned, and
    // the order of checks does not change the outcome.
    if ((ConfigAccess.getCode() <= 4) || ((ConfigAccess.getCode() >= 16) && (ConfigAccess.getCode() <= 18)) || ((ConfigAccess.getCode() >= 24) && (ConfigAccess.getCode() <= 27)) || (ConfigAccess.getCode() == 22)) {
      return;
    }
    if ((ConfigAccess.getCode() == 33) || (ConfigAccess.getCode() == 34)) {
      return;
    }
    if (ConfigAccess.getCode() == 38) {
      return;
    }
    if ((ConfigAccess.getCode() == 57) || (ConfigAccess.getCode() == 58) || (ConfigAccess.getCode() == 60)) {
      return;
    }
    if (ConfigAccess.getCode() == 68) {
      return;
    }
    if ((ConfigAccess.getCode() >= 70) && (ConfigAccess.getCode() <= 75)) {
      return;
    }
    if (ConfigAccess.getCode() == 81) {
      return;
    }
    if ((ConfigAccess.getCode() >= 39) && (ConfigAccess.getCode() <= 44)) {
      return;
    }
    if ((ConfigAccess.getCode() >= 46) && (ConfigAccess.getCode() <= 48)) {
      return;
    }
    if (ConfigAccess.getCode() == 56) {
      return;
    }
    if ((ConfigAccess.getCode() >= 62) && (ConfigAccess.getCode() <= 65)) {
      return;
    }
    if (ConfigAccess.getCode() == 29) {
      return;
    }
    if ((ConfigAccess.getCode() == 35) || (ConfigAccess.getCode() == 50) || (ConfigAccess.getCode() == 51) || (ConfigAccess.getCode() == 52)) {
      return;
    }
    // For code 64, half the time is decided by the low bit of a random value, with kind 0 skipping
    // the event. The earlier 62 to 65 range check already returns for 64, so this branch is never
    // reached.
    if (ConfigAccess.getCode() == 64)
    {
      int kind = Guard.randomBits(0, 8) % 2;
      if (kind == 0) {
        return;
      }
    }
  }
  
  public static void waitForFrame()
  {
    // The flag is set before taking the lock so that wakeWaiter, which clears it, can see that a
    // waiter is pending.
    isActive = true;
    
    // The wait must be made while holding the same monitor that wakeWaiter later releases.
    // Otherwise the wait cannot be woken and times out.
    synchronized (getLock())
    {
      try
      {
        Object obj = getLock();
        // The wait is capped at 10000 ms, so a missed wake-up stalls the caller for at most ten
        // seconds.
        long timeout = 10000L;
        Constants.waitOn(obj, timeout);
      }
      catch (InterruptedException localInterruptedException) {}
    }
  }
  
  public static void wakeWaiter()
  {
    // Does nothing when the guard mode is off, so isActive stays set and any waiter runs until its
    // timeout.
    if (!Guard.getMode()) {
      return;
    }
    isActive = false;
    
    synchronized (getLock())
    {
      Resources.releaseLock(getLock());
    }
  }
  
  public static void loadData()
    throws IOException
  {
    // The record is chosen by the current config code, so that code must be a valid index into the
    // tile data table.
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(getTileData()[ConfigAccess.getCode()]));
    
    // The first two values are read as unsigned 16-bit chars and are stored as non-negative ints
    // in the range 0 to 65535.
    mainIndex = (char) Geometry.readChar(dis);
    height = (char) Geometry.readChar(dis);
    
    int count = Guard.readLength(dis);
    // Only the length of charBuffer is taken from the stream. Its contents are not read here.
    charBuffer = new char[count];
    
    // Reads exactly width times height chars into the shared game buffer, so the stream must hold
    // at least that many after the header, and the buffer must be at least that long.
    for (int i = 0; i < Geometry.getWidth() * Geometry.getHeight(); i++) {
      GameState.getBuffer()[i] = (char) Geometry.readChar(dis);
    }
    // codeTable is sized to the whole game buffer, not to the width times height cells just
    // filled.
    codeTable = new int[GameState.getBuffer().length];
  }
  
  // Each frame's resource name is decoded from the shared short buffer and suffixed with the frame index
  public static void loadImageFrames()
  {
    // Index 0 is skipped, so slot 0 of both frame arrays is never loaded here.
    for (int i = 1; i < getFrames().length; i++)
    {
      // Each key is XORed with a fixed constant to form the decode arguments. toIndex yields 0
      // when the geometry mode is negative, which leaves only the constant.
      StringBuffer sb = Geometry.appendIndex(new StringBuffer(readChars(getShortBuffer(), 0x1aa75a ^ toIndex(Geometry.getKeyB()), 0x1ac226 ^ toIndex(Guard.getKeyH()), 0x1ab044 ^ toIndex(ConfigAccess.getSlot()))), i);
      getFrames()[i] = loadImageNamed(Constants.trimText(Guard.bufferToText(sb, decodeString(getShortBuffer(), 0x1ab2ce ^ toIndex(GameState.getKeyC()), 0x1abe05 ^ toIndex(Guard.getKeyG()), 0x1acdf0 ^ toIndex(Resources.getKeyD())))));
      
      // The second array is built the same way as the first, but with its own name decoders, so
      // the two arrays hold parallel images per index.
      StringBuffer sb2 = Geometry.appendIndex(new StringBuffer(readChunk(getShortBuffer(), 0x1ac14b ^ toIndex(Resources.getKeyE()), 0x1aa7d4 ^ toIndex(Geometry.getSeed()), 0x1aaf6e ^ toIndex(Geometry.getKeyA()))), i);
      getFrameImages()[i] = loadImageNamed(Constants.trimText(Guard.bufferToText(sb2, readChars(getShortBuffer(), 0x1aaf91 ^ toIndex(ConfigAccess.getFirstKey()), 0x1abe26 ^ toIndex(ConfigAccess.getSecondKey()), 0x1ab784 ^ toIndex(Resources.getKeyF())))));
    }
  }
  
  public static void loadCurrentImages()
  {
    // The old background is released before resetting the cache, so the cache reset does not keep
    // it reachable.
    backgroundImage = null;
    Resources.resetCache();
    
    // The background and cursor come from the same index of the two parallel frame arrays, and
    // that index must be below both array lengths.
    backgroundImage = getFrames()[GameState.getIndex()];
    cursorImage = getFrameImages()[GameState.getIndex()];
  }
  
  public static boolean[] getFlagArray()
  {
    // The accessors in this class each return a field or a decoded value only when some global
    // state check passes. Otherwise they return null or 0, so callers must handle those defaults.
    return GameState.getFlagCount() <= 0 ? null : flagArray;
  }
  
  public static short[][] getShortMatrix()
  {
    return Geometry.getMode() < 0 ? null : shortMatrix;
  }
  
  public static int getLastCode()
  {
    return Constants.getPhase() >= 0 ? 0 : lastCode;
  }
  
  public static int getDrawX()
  {
    return Resources.getStatus() >= 0 ? drawX : 0;
  }
  
  public static void exitApp(Object midlet)
  {
    // notifyDestroyed is called only when the resource status is positive.
    if (Resources.getStatus() <= 0) {
      return;
    }
    ((MIDlet)midlet).notifyDestroyed();
  }
  
  public static int toIndex(Object value)
  {
    return Geometry.getMode() < 0 ? 0 : ConfigAccess.toInt(value);
  }
  
  public static int getLastKey()
  {
    return Guard.getRegion() >= 0 ? lastKey : 0;
  }
  
  public static byte[][] getTileData()
  {
    return Constants.getPhase() >= 0 ? null : tileData;
  }
  
  /**
   * Returns null when the resource status is negative, so decoded names can be null and must be
   * checked before use.
   */
  public static String readText(Object buffer, int startKey, int endKey, int offset)
  {
    String result = null;
    if (Resources.getStatus() >= 0) {
      result = Constants.decodeShortRange((short[])buffer, startKey, endKey, offset);
    }
    return result;
  }
  
  public static String readSegment(Object buffer, int startKey, int endKey, int offset)
  {
    return GameState.getFlagCount() <= 0 ? null : GameState.decodeRange2((short[])buffer, startKey, endKey, offset);
  }
  
  public static Object getLock()
  {
    return ConfigAccess.getCount() <= 0 ? null : lock;
  }
  
  public static void drawImage(Object graphics, Object image, int x, int y, int anchor)
  {
    if (Constants.getPhase() >= 0) {
      return;
    }
    ((Graphics2)graphics).drawImage4((Image)image, x, y, anchor);
  }
  
  public static int getValue(int key, int index)
  {
    return Geometry.getMode() <= 0 ? 0 : lookupValue(key, index);
  }
  
  public static int getChar(int key, int index)
  {
    return GameState.getFlagCount() < 0 ? 0 : lookupChar(key, index);
  }
  
  public static int getDelay()
  {
    return Constants.getPhase() > 0 ? 0 : delay;
  }
  
  public static Image loadImageNamed(Object name)
  {
    return Guard.getRegion() < 0 ? null : GameScreen.loadImage((String)name);
  }
  
  public static int getImageWidth(Object image)
  {
    return Guard.getRegion() <= 0 ? 0 : Graphics2.getImageWidth((Image)image);
  }
  
  public static int getImageHeight(Object image)
  {
    return Geometry.getMode() > 0 ? Graphics2.getImageHeight((Image)image) : 0;
  }
  
  public static Image[] getFrames()
  {
    return Constants.getPhase() >= 0 ? null : frames;
  }
  
  public static String readChars(Object buffer, int startKey, int endKey, int offset)
  {
    return Resources.getStatus() <= 0 ? null : Geometry.decodeText((short[])buffer, startKey, endKey, offset);
  }
  
  public static int getStepY()
  {
    return ConfigAccess.getCount() < 0 ? 0 : stepY;
  }
  
  public static int[] getColorBuffer()
  {
    return Geometry.getMode() <= 0 ? null : colorBuffer;
  }
  
  public static Image getFrameImage()
  {
    return Geometry.getMode() <= 0 ? null : frameImage;
  }
  
  public static Image getCursorImage()
  {
    return Constants.getPhase() >= 0 ? null : cursorImage;
  }
  
  public static Image getBannerImage()
  {
    return Resources.getStatus() <= 0 ? null : bannerImage;
  }
  
  public static int getOffsetY()
  {
    return Guard.getRegion() >= 0 ? offsetY : 0;
  }
  
  public static short[] getShortArray()
  {
    return Geometry.getMode() < 0 ? null : shortArray;
  }
  
  public static int getVolume()
  {
    return Guard.getRegion() >= 0 ? volume : 0;
  }
  
  public static String readChunk(Object buffer, int startKey, int endKey, int offset)
  {
    String result = null;
    if (ConfigAccess.getCount() >= 0) {
      result = Guard.decodeShortRange2((short[])buffer, startKey, endKey, offset);
    }
    return result;
  }
  
  public static Image getBackgroundImage()
  {
    return Guard.getRegion() <= 0 ? null : backgroundImage;
  }
  
  public static String readBlock(Object buffer, int startKey, int endKey, int offset)
  {
    String result = null;
    if (ConfigAccess.getCount() > 0) {
      result = Resources.decodeSafe((short[])buffer, startKey, endKey, offset);
    }
    return result;
  }
  
  public static void drawImageRegion(Object graphics, Object image, int x, int y, int w, int h, int sx, int sy, int sw, int sh)
  {
    if (Resources.getStatus() <= 0) {
      return;
    }
    ((Graphics2)graphics).drawRegion4((Image)image, x, y, w, h, sx, sy, sw, sh);
  }
  
  public static int getTickCounter()
  {
    return ConfigAccess.getCount() <= 0 ? 0 : tickCounter;
  }
  
  public static int[] getIndexTable()
  {
    return Resources.getStatus() >= 0 ? indexTable : null;
  }
  
  public static Image[] getFrameImages()
  {
    return Resources.getStatus() >= 0 ? frameImages : null;
  }
  
  public static Image getLogoImage()
  {
    return Constants.getPhase() > 0 ? null : logoImage;
  }
  
  public static short[] getShortBuffer()
  {
    return ConfigAccess.getCount() <= 0 ? null : shortBuffer;
  }
  
  public static int getHeight2()
  {
    return Guard.getRegion() >= 0 ? height2 : 0;
  }
  
  public static int getOffsetX()
  {
    return Resources.getStatus() >= 0 ? offsetX : 0;
  }
  
  public static int getEventCode()
  {
    return ConfigAccess.getCount() >= 0 ? eventCode : 0;
  }
  
  /**
   * Returns null instead of a new mutable image whenever the phase is zero or above.
   */
  public static Image createBuffer(int width, int height)
  {
    return Constants.getPhase() >= 0 ? null : Image.createImage(width, height);
  }
  
  public static String decodeString(Object buffer, int startKey, int endKey, int offset)
  {
    return Constants.getPhase() > 0 ? null : ConfigAccess.decodeRange((short[])buffer, startKey, endKey, offset);
  }
  
  public static Image getArrowImage()
  {
    return GameState.getFlagCount() < 0 ? null : arrowImage;
  }
  
  public static Image getCursorImage2()
  {
    return Geometry.getMode() <= 0 ? null : cursorImage2;
  }
  
  /**
   * The cast requires an Image, and javax.microedition Image.getGraphics throws
   * IllegalStateException for immutable images such as those loaded from resources.
   */
  public static Graphics getGraphics(Object image)
  {
    return Resources.getStatus() <= 0 ? null : ((Image)image).getGraphics();
  }
}
