/*
 * Boots the game as a MIDlet: the constructor loads a title and a level from text resources,
 * prints a line, installs a splash screen and the canvas, shows it and starts the canvas on its
 * own thread. Static strings are kept as a table of shorts and rebuilt through guarded decode
 * wrappers. Each wrapper forwards to a decoder in another class only when a guard value passes its
 * test. The static initializer fills that table before it builds the item, score, flag and index
 * arrays from it, and clears drops all of this state again.
 */
package app.main2;

import game2.Static;
import game2.StringCrypt;
import game2.StaticAccessors;
import game2.Config;
import game2.SplashScreen;
import game2.MainCanvas;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet
{

    // Each wrapper below only does its work while the guard value allows it.
    public static String decodeShortsC(Object obj, int i, int j, int k)
    {
        // The tests differ between wrappers: with a guard of 0 this one returns null, while
        // decodeShortsF, which tests >= 0, still decodes.
        if(ConstantAccessors.guardLevel() > 0)
            return StringCrypt.decodeShortsValue((short[])obj, i, j, k);
        else
            return null;
    }

    public static Display displayOf(Object obj)
    {
        // Only a negative guard value yields null instead of the MIDlet's Display.
        if(FieldAccessors.guardLevel() >= 0)
            return Display.getDisplay((MIDlet)obj);
        else
            return null;
    }

    public static int toInt(Object obj)
    {
        // A guard of 0 or below makes this return 0, so every start, end and key handed to the
        // decoders becomes the bare constant it is XORed with.
        if(StaticAccessors.guardLevel() > 0)
            return Config.toIntValue(obj);
        else
            return 0;
    }

    private static String loadText(String s)
    {
        // The resource path is a decoded prefix followed by s, joined in one buffer and turned
        // into text; the stream is opened before the try, so a failure while opening it is not
        // handled by the catch below.
        InputStream inputstream = StaticAccessors.openStream(StringCrypt.toText(StaticAccessors.append(new StringBuffer(decodeShortsA(getShortData(), 0x1aae05 ^ toInt(StringCrypt.resourceStart()), 0x1aba04 ^ toInt(ConstantAccessors.resourceEnd()), 0x1ac87a ^ toInt(StaticAccessors.resourceKey()))), s)));
        String s1;
        try
        {
            // The buffer is sized from the stream's reported length and then filled completely, so
            // the whole resource becomes one string.
            byte abyte0[] = new byte[Accessor.streamLength(inputstream)];
            FieldAccessors.readFully(inputstream, abyte0);
            // The second decoded string is passed as the charset name to String(byte[], String);
            // an unsupported name throws and lands in the catch.
            s1 = new String(abyte0, decodeShortsF(getShortData(), 0x1aab1b ^ toInt(Config.charsetStart()), 0x1ab240 ^ toInt(StringCrypt.charsetEnd()), 0x1acee0 ^ toInt(StringCrypt.charsetKey())));
        }
        catch(Exception exception)
        {
            // A failure while reading or converting yields StringCrypt's empty-string value
            // instead of an exception.
            s1 = StringCrypt.emptyString();
        }
        return s1;
    }

    public static String loadTextGuarded(Object obj)
    {
        // Takes Object so the results of the decode wrappers can be passed straight in; a guard of
        // 0 or below returns null without opening any resource.
        if(Config.guardLevel() > 0)
            return loadText((String)obj);
        else
            return null;
    }

    public static short[] getShortData()
    {
        // Returns the field itself, so every decode wrapper reads the same array that cinitclone
        // filled.
        if(ConstantAccessors.guardLevel() >= 0)
            return shortData;
        else
            return null;
    }

    public static String decodeShortsA(Object obj, int i, int j, int k)
    {
        // Unlike most wrappers here, this one decodes when the guard is 0 or below and returns
        // null when it is positive.
        if(StringCrypt.guardLevel() <= 0)
            return Accessor.decodeShortsValue((short[])obj, i, j, k);
        else
            return null;
    }

    public static String decodeShortsB(Object obj, int i, int j, int k)
    {
        if(Accessor.guardLevel() > 0)
            return StaticAccessors.decodeShortsValue((short[])obj, i, j, k);
        else
            return null;
    }

    public static String decodeShortsD(Object obj, int i, int j, int k)
    {
        if(StringCrypt.guardLevel() <= 0)
            return Config.decodeShortsValue((short[])obj, i, j, k);
        else
            return null;
    }

    public static String decodeShortsF(Object obj, int i, int j, int k)
    {
        if(ConstantAccessors.guardLevel() >= 0)
            return ConstantAccessors.decodeShortsValue((short[])obj, i, j, k);
        else
            return null;
    }

    public GameMidlet()
    {
        // A fresh history object is put on the shared config before anything is loaded.
        ConstantAccessors.config().history = ConstantAccessors.createHistory();
        instance = this;
        title = loadTextGuarded(decodeShortsC(getShortData(), 0x1ac952 ^ toInt(Accessor.titleStart()), 0x1aaaeb ^ toInt(FieldAccessors.titleEnd()), 0x1ac304 ^ toInt(Config.titleKey())));
        // If the guard made loadTextGuarded return null, that null is what StringCrypt.toByte
        // receives.
        level = StringCrypt.toByte(loadTextGuarded(decodeShortsF(getShortData(), 0x1ab2e1 ^ toInt(StringCrypt.levelStart()), 0x6ea ^ toInt(StaticAccessors.levelEnd()), 0x1aa8f0 ^ toInt(ConstantAccessors.levelKey()))));
        // Prints text built from a decoded head, StringCrypt.suffix and a decoded body, with
        // StringCrypt.logTail passed alongside the buffer to wrapStream.
        Accessor.print(Config.outStream(), StringCrypt.toText(Accessor.wrapStream(StaticAccessors.append(StaticAccessors.append(new StringBuffer(decodeShortsF(getShortData(), 0x1ab99c ^ toInt(StringCrypt.logHeadStart()), 0x1aa7bd ^ toInt(StaticAccessors.logHeadEnd()), 0x1ab837 ^ toInt(Config.logHeadKey()))), StringCrypt.suffix()), decodeShortsF(getShortData(), 0x1aa7ec ^ toInt(StringCrypt.logBodyStart()), 0x1aaf76 ^ toInt(StaticAccessors.logBodyEnd()), 0x1ab537 ^ toInt(FieldAccessors.logBodyKey()))), StringCrypt.logTail())));
        // The splash frame counter is reset before a new SplashScreen becomes the running one, so
        // the new splash counts from 0.
        SplashScreen.frameCount = 0;
        GameCanvas.running = new SplashScreen();
        GameCanvas screen = Accessor.createScreen();
        // The created screen is made the canvas handler before the canvas is set as current, so it
        // is already in place when the display shows the canvas.
        Accessor.gameCanvas().handler = screen;
        setDisplay(displayOf(this), Accessor.gameCanvas());
        MainCanvas canvas = Accessor.gameCanvas();
        // The canvas thread is started only when not headless; otherwise nothing in this class
        // runs the canvas.
        if(!Accessor.isHeadless())
            FieldAccessors.startThread(new Thread(canvas));
    }

    @Override
    protected void destroyApp(boolean flag)
    {
    }

    @Override
    protected void pauseApp()
    {
    }

    /**
     * All setup happens in the constructor, so starting or resuming does no further work.
     */
    @Override
    protected void startApp()
    {
    }

    public static void openUrl(String s)
    {
        // An argument equal to StringCrypt's empty-string value, as judged by equalsString, does
        // nothing.
        if(!ConstantAccessors.equalsString(s, StringCrypt.emptyString()))
            try
            {
                // platformRequest's boolean result is ignored; if it throws
                // ConnectionNotFoundException, notifyDestroyed is skipped and the error is logged
                // instead.
                startPlatformRequest(Config.midlet(), s);
                notifyDestroyed(Config.midlet());
            }
            catch(ConnectionNotFoundException connectionnotfoundexception)
            {
                StringCrypt.logError(connectionnotfoundexception);
            }
    }

    public static boolean startPlatformRequest(Object obj, Object obj1) throws ConnectionNotFoundException
    {
        if(Accessor.guardLevel() >= 0)
            return ((MIDlet)obj).platformRequest((String)obj1);
        else
            return false;
    }

    public static void notifyDestroyed(Object obj)
    {
        if(Config.guardLevel() > 0)
            ((MIDlet)obj).notifyDestroyed();
    }

    public static void setDisplay(Object obj, Object obj1)
    {
        if(Accessor.guardLevel() > 0)
            ((Display)obj).setCurrent((Displayable)obj1);
    }

    public static void clears()
    {
        // Every static is reset, shortData included, so getShortData hands null to the decoders
        // until cinitclone runs again.
        items = null;
        scores = null;
        flags = null;
        indexes = null;
        mode = 0;
        limit = 0;
        url = null;
        level = 0;
        title = null;
        instance = null;
        state = 0;
        shortData = null;
    }

    static
    {
        // The class is registered first, then cinitclone builds the statics.
        Static.regClass(27);
        cinitclone();
    }

    /**
     * shortData must be assigned first, because each items entry is decoded from it through
     * getShortData.
     */
    public static void cinitclone()
    {
        // Encoded text, read back through the decodeShorts wrappers.
        shortData = (new short[] {
            569, 572, 550, 570, 570, 573, 550, 569, 561, 570, 
            550, 571, 574, 395, 398, 404, 392, 392, 399, 404, 
            395, 387, 392, 404, 393, 396, 2660, 2657, 2683, 2663, 
            2663, 2656, 2683, 2660, 2668, 2663, 2683, 2662, 2659, 1785, 
            1788, 1766, 1786, 1786, 1789, 1766, 1785, 1777, 1786, 1766, 
            1787, 1790, 1684, 1681, 1675, 1687, 1687, 1680, 1675, 1684, 
            1692, 1687, 1675, 1686, 1683, 3240, 3245, 3255, 3243, 3243, 
            3244, 3255, 3240, 3232, 3243, 3255, 3242, 3247, 2539, 2542, 
            2548, 2536, 2536, 2543, 2548, 2539, 2531, 2536, 2548, 2537, 
            2540, 2796, 2794, 2792, 2787, 2809, 2723, 2809, 2805, 2809, 
            608, 610, 639, 614, 633, 628, 629, 610, 574, 612, 
            616, 612, 2857, 2863, 2861, 2854, 2876, 2898, 2888, 568, 
            564, 580, 582, 603, 578, 605, 592, 593, 582, 558, 
            564, 438, 1874, 1875, 1857, 1834, 1855
        });
        // Seven strings, each taken from shortData with a start, end and key computed as a
        // constant XORed with toInt of an accessor value; the entries use different wrappers, so
        // each depends on that wrapper's own guard test.
        items = (new String[] {
            decodeShortsA(getShortData(), 0x1ab284 ^ toInt(FieldAccessors.item0Start()), 0x1ac8ea ^ toInt(StringCrypt.item0End()), 0x1aad89 ^ toInt(StaticAccessors.item0Key())), decodeShortsA(getShortData(), 0x1aba0a ^ toInt(StaticAccessors.item1Start()), 0x1abeac ^ toInt(Accessor.item1End()), 0x1aaaf9 ^ toInt(Accessor.item1Key())), decodeShortsB(getShortData(), 0x1abdbd ^ toInt(Config.item2Start()), 0x1ab62e ^ toInt(ConstantAccessors.item2End()), 0x1ac2bc ^ toInt(StringCrypt.item2Key())), decodeShortsA(getShortData(), 0x1ab64e ^ toInt(ConstantAccessors.item3Start()), 0x1ab336 ^ toInt(StringCrypt.item3End()), 0x1ab1d7 ^ toInt(Accessor.item3Key())), decodeShortsC(getShortData(), 0xdc11 ^ toInt(Config.item4Start()), 0x1ac22f ^ toInt(Accessor.item4End()), 0x1aa860 ^ toInt(FieldAccessors.item4Key())), decodeShortsC(getShortData(), 0x1abe3f ^ toInt(Accessor.item5Start()), 0x1ac5e9 ^ toInt(ConstantAccessors.item5End()), 0x1acd35 ^ toInt(StringCrypt.item5Key())), decodeShortsD(getShortData(), 0x1ac66b ^ toInt(Accessor.item6Start()), 0x1ac8e0 ^ toInt(StaticAccessors.item6End()), 0x1ab75a ^ toInt(ConstantAccessors.item6Key()))
        });
        // scores, flags and indexes also hold seven entries each, matching items by position;
        // every score starts equal to limit, 12222.
        scores = (new int[] {
            12222, 12222, 12222, 12222, 12222, 12222, 12222
        });
        flags = new byte[] {
            0, 0, 0, 1, 0, 0, 0
        };
        indexes = (new int[] {
            0, 1, 2, 3, 4, 5, 0
        });
        mode = 1;
        limit = 12222;
        // url starts as the empty-string value, which openUrl treats as nothing to open.
        url = StringCrypt.emptyString();
        level = 0;
        state = 0;
    }

    /**
     * Only reachable through getShortData; clears sets it to null.
     */
    private static short shortData[];

    public static String items[];
    public static int scores[];
    public static byte flags[];
    public static int indexes[];
    public static byte mode;
    public static int limit;
    public static String url;
    public static byte level;
    public static String title;
    /**
     * Set by the constructor to the running MIDlet and set back to null by clears.
     */
    public static GameMidlet instance;
    public static byte state;


}
