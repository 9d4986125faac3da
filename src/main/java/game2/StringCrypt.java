/*
 * Wraps reads of game, text, settings, engine and stream state, and calls into screens, actors,
 * dispatchers and audio, in static one-line methods whose work depends on the sign of an int
 * guard. It also holds a hex-and-XOR string routine, decrypt, built from those same methods. The
 * guard comes from this class's own guardValue or from Config, App, CharCodes, StringJoiner or
 * StaticAccessors, and each accessor compares it with zero in one fixed way before it acts.
 * decrypt seeds its working strings through emptyString, grows them with toHex and bufferToString,
 * parses hex pairs with indexOf, and derives a key from the keys table through keyData, hashOf and
 * decode, so its result depends on the guards of all those helpers. The static initializer calls
 * Static.regClass and then cinitclone to fill keys, and clears later releases that table.
 */
package game2;

import game2.App;
import game2.CharCodes;
import app.main2.GameMidlet;
import game2.StringJoiner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

// Guarded accessors: each one delegates only when its guard value allows it,
// otherwise it returns null, zero or false.
public class StringCrypt {
  /**
   * Short table that keyData hands to decode inside decrypt. cinitclone fills it, and clears sets
   * it to null. After that, keyData returns null even when its App guard passes.
   */
  private static short[] keys;

  public static boolean enabled = true;

  static {
    // Static.regClass(80) runs before cinitclone, and the JVM finishes this initializer before
    // another class can call a static method here. So keys is already filled when decrypt or
    // keyData first runs.
    Static.regClass(80);
    cinitclone();
  }

  /**
   * Each call builds a fresh two-element array rather than refilling the old one. Calling it after
   * clears restores what keyData hands out.
   */
  public static void cinitclone() {
    keys = new short[] { 1048, 772 };
  }

  /**
   * Game.values comes back only when this class's own guard is zero or negative. A positive guard
   * returns null, so callers that index the array must check for null first.
   */
  public static int[] gameValues() {
    int[] value;
    if (guardValue()<=0) {
      value = Game.values;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Only a strictly negative own guard returns the literal; zero gives null. String literals are
   * interned, so every passing call returns the same String instance.
   */
  public static String keyE0E1DF() {
    String s;
    if (guardValue()<0) {
      s = "\u06e0\u06e1\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * The Game cast happens only on the passing side, when the Config guard is zero or above. There
   * a non-Game argument throws ClassCastException and null throws NullPointerException. With a
   * negative guard, o is never touched, so even null returns quietly as null.
   */
  public static Node gameNode(Object o) {
    Node value;
    if (Config.guardValue()>=0) {
      value = ((Game) o).node;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE2E4E7() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e2\u06e4\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5E5() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e5\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Hands out the shared Effect.START constant when the CharCodes guard is zero or above, ready
   * for effectPlay. A negative guard gives null, and passing that null on to effectPlay would fail
   * at its cast-and-call.
   */
  public static Effect effectStart() {
    Effect value;
    if (CharCodes.guardValue()>=0) {
      value = Effect.START;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE2E5E6() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e2\u06e5\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads the static Squad.current when the App guard is zero or more. A negative App guard yields
   * null, which looks the same as an unset current squad.
   */
  public static Squad currentSquad() {
    Squad value;
    if (App.guardValue()>=0) {
      value = Squad.current;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Forwards i unchanged to Settings.apply only for an own guard of zero or below. With a positive
   * guard the call is dropped, and nothing is returned that would tell the caller it was skipped.
   */
  public static void applySetting(int i) {
    if (guardValue()<=0) {
      Settings.apply(i);
    }
  }

  public static String keyE6E3E5() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e6\u06e3\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Returns the Texts.items array reference as stored when the own guard is at most zero.
   * Otherwise it returns null.
   */
  public static String[] textItems() {
    String[] value;
    if (guardValue()<=0) {
      value = Texts.items;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * The three Object arguments are cast to String before Screen.show runs. A null String passes
   * the cast, but any other non-String type throws ClassCastException. The call happens only for
   * an own guard of zero or below.
   */
  public static void screenShow(Object o, Object o1, Object o2, Object o3) {
    if (guardValue()<=0) {
      ((Screen) o).show((String) o1, (String) o2, (String) o3);
    }
  }

  /**
   * Returns the data array held by a ByteBlock when the StringJoiner guard is zero or more. A
   * negative guard gives null without casting o.
   */
  public static byte[] blockData(Object o) {
    byte[] value;
    if (StringJoiner.guardValue()>=0) {
      value = ((ByteBlock) o).data;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE8E5E7() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e8\u06e5\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE3DFE5() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e3\u06df\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E6E7() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e6\u06e6\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads PlayerInfo.number for a StaticAccessors guard of zero or more. The negative-guard
   * fallback is 0, the same as a stored number of 0, so a zero result alone does not show which
   * branch ran.
   */
  public static int playerNumber(Object o) {
    int value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((PlayerInfo) o).number;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE6DFE2() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e6\u06df\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Gives the two-level tiles array of a TileSet only when the CharCodes guard is strictly
   * positive. A zero guard already yields null here, unlike the >= 0 accessors.
   */
  public static byte[][] tileSetTiles(Object o) {
    byte[][] value;
    if (CharCodes.guardValue()>0) {
      value = ((TileSet) o).tiles;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Passes i straight to Game.actorAt, so any range rule for i lives there. The App guard must be
   * zero or above; otherwise null comes back without the call.
   */
  public static Actor gameActorAt(int i) {
    Actor value;
    if (App.guardValue()>=0) {
      value = Game.actorAt(i);
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Returns the Sprite's lcdui Image when the StaticAccessors guard is strictly positive. A zero
   * guard gives null.
   */
  public static Image spriteImage(Object o) {
    Image value;
    if (StaticAccessors.guardValue()>0) {
      value = ((Sprite) o).image;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Reads the Actor's animation field for a strictly positive App guard. The result can be fed to
   * animationFrames, which applies its own CharCodes guard on top.
   */
  public static Animation actorAnimation(Object o) {
    Animation value;
    if (App.guardValue()>0) {
      value = ((Actor) o).animation;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE5E1E7() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e5\u06e1\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Calls Screen.select with i unchanged when the Config guard is zero or above. With a negative
   * guard nothing happens, and o is not cast.
   */
  public static void screenSelect(Object o, int i) {
    if (Config.guardValue()>=0) {
      ((Screen) o).select(i);
    }
  }

  public static String keyE7DFE6() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e7\u06df\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * StringBuffer.append returns the same buffer, so on success the result is o itself with the
   * float's decimal text added; for example, 1.5f appends "1.5". A StaticAccessors guard of zero
   * or below returns null and leaves o unchanged.
   */
  public static StringBuffer appendFloat(Object o, float f) {
    StringBuffer buffer;
    if (StaticAccessors.guardValue()>0) {
      buffer = ((StringBuffer) o).append(f);
    } else {
      buffer = null;
    }
    return buffer;
  }

  /**
   * Returns Texts.titleText when the Config guard is zero or more, and null otherwise.
   */
  public static String titleText() {
    String value;
    if (Config.guardValue()>=0) {
      value = Texts.titleText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE1E0E3() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e1\u06e0\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E4E2() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e6\u06e4\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE3E2E4() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e3\u06e2\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Hands out the three-level Actor.paths array only for a strictly negative own guard. A zero
   * guard already falls to null.
   */
  public static int[][][] actorPaths() {
    int[][][] value;
    if (guardValue()<0) {
      value = Actor.paths;
    } else {
      value = null;
    }
    return value;
  }

  public static String subtitleText() {
    String s;
    if (guardValue()<0) {
      s = Texts.subtitleText;
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Byte read of Formation.type for a strictly positive StaticAccessors guard. The fallback 0 is a
   * byte zero, the same as a stored type of 0.
   */
  public static byte formationType(Object o) {
    byte value;
    if (StaticAccessors.guardValue()>0) {
      value = ((Formation) o).type;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE7E0E5() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e7\u06e0\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Follows a Link to its target Node when the Config guard is zero or above. A negative guard
   * gives null.
   */
  public static Node linkTarget(Object o) {
    Node value;
    if (Config.guardValue()>=0) {
      value = ((Link) o).target;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Triggers Screen.refresh only for an own guard of zero or below. A positive guard skips it
   * silently.
   */
  public static void screenRefresh(Object o) {
    if (guardValue()<=0) {
      ((Screen) o).refresh();
    }
  }

  /**
   * Integer.toHexString gives lower-case digits without leading zeros, so 10 becomes "a" and 255
   * becomes "ff". A negative int shows its two's-complement form, so -1 gives "ffffffff". decrypt
   * calls this once per round to extend its digit string, so a negative StaticAccessors guard
   * feeds null into that step.
   */
  public static String toHex(int i) {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = Integer.toHexString(i);
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E6() {
    String s;
    if (guardValue()<0) {
      s = "\u06e6\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String headerText() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = Texts.headerText;
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E7E1() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e2\u06e7\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Returns the long created value of a DataRecord for a strictly negative own guard. Otherwise it
   * returns 0L.
   */
  public static long recordCreated(Object o) {
    long value;
    if (guardValue()<0) {
      value = ((DataRecord) o).created;
    } else {
      value = 0L;
    }
    return value;
  }

  public static String keyE4E2E8() {
    String s;
    if (guardValue()<0) {
      s = "\u06e4\u06e2\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5E6E3() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e5\u06e6\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads Settings.values when the own guard is zero or negative. The array is returned as the
   * field holds it.
   */
  public static int[] settingValues() {
    int[] value;
    if (guardValue()<=0) {
      value = Settings.values;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Returns Actor.speed for a strictly positive App guard. A zero App guard already yields 0.
   */
  public static int actorSpeed(Object o) {
    int value;
    if (App.guardValue()>0) {
      value = ((Actor) o).speed;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Reads the static frameCount of app.main2.Engine, written fully qualified, when the
   * StaticAccessors guard is strictly positive. The fallback is 0, the same as a fresh count.
   */
  public static int engineFrameCount() {
    int value;
    if (StaticAccessors.guardValue()>0) {
      value = app.main2.Engine.frameCount;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE0E1E5() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e0\u06e1\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFE4E5() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06df\u06e4\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static String footerText() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = Texts.footerText;
    } else {
      s = null;
    }
    return s;
  }

  public static String captionText() {
    String value;
    if (StringJoiner.guardValue()>=0) {
      value = Texts.captionText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE1E8E4() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e1\u06e8\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE8DFE2() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e8\u06df\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads the used flag of a Slot for a StringJoiner guard of zero or more. A negative guard
   * reports false, which looks the same as an unused slot.
   */
  public static boolean slotUsed(Object o) {
    boolean value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Slot) o).used;
    } else {
      value = false;
    }
    return value;
  }

  /**
   * Gives Game.currentRecord only when the StaticAccessors guard is above zero. That DataRecord
   * can then go to the record accessors such as recordCopy or recordClear.
   */
  public static DataRecord gameCurrentRecord() {
    DataRecord value;
    if (StaticAccessors.guardValue()>0) {
      value = Game.currentRecord;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Session.instance() is invoked afresh on every passing call (StaticAccessors guard zero or
   * more), so whatever that method does on each call repeats here. A negative guard skips the call
   * and returns null.
   */
  public static Session sessionInstance() {
    Session value;
    if (StaticAccessors.guardValue()>=0) {
      value = Session.instance();
    } else {
      value = null;
    }
    return value;
  }

  public static byte[] levelData(Object o) {
    byte[] value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Level) o).data;
    } else {
      value = null;
    }
    return value;
  }

  public static Table gameMainTable() {
    Table value;
    if (App.guardValue()>0) {
      value = Game.mainTable;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Returns the updated timestamp of a DataRecord for a strictly positive CharCodes guard, else
   * 0L. Compare recordCreated, which uses the own guard with < 0 instead.
   */
  public static long recordUpdated(Object o) {
    long value;
    if (CharCodes.guardValue()>0) {
      value = ((DataRecord) o).updated;
    } else {
      value = 0L;
    }
    return value;
  }

  public static String keyE8E8E7() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e8\u06e8\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Calls Splash.instance() for an own guard of zero or below. The result can later be passed to
   * splashClose, whose App guard is checked separately.
   */
  public static Splash splashInstance() {
    Splash value;
    if (guardValue()<=0) {
      value = Splash.instance();
    } else {
      value = null;
    }
    return value;
  }

  public static String keyDFE6E8() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06df\u06e6\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1E5DF() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e1\u06e5\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1DFE4() {
    String s;
    if (guardValue()<0) {
      s = "\u06e1\u06df\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Passes all six arguments to Dispatcher.post unchanged and in the same order. Only a strictly
   * positive Config guard lets the post happen; zero or negative drops it.
   */
  public static void dispatch(short s, int i, int i1, byte b, short s1, int i2) {
    if (Config.guardValue()>0) {
      Dispatcher.post(s, i, i1, b, s1, i2);
    }
  }

  public static String keyE2E0E6() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e2\u06e0\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Advances Clock through Clock.tick when the Config guard is zero or more. A negative guard
   * means this call has no effect.
   */
  public static void clockTick() {
    if (Config.guardValue()>=0) {
      Clock.tick();
    }
  }

  /**
   * Reports MatchState.running for a strictly negative own guard. Otherwise it returns false,
   * which cannot be told apart from a stopped match.
   */
  public static boolean matchRunning() {
    boolean value;
    if (guardValue()<0) {
      value = MatchState.running;
    } else {
      value = false;
    }
    return value;
  }

  /**
   * Short y coordinate of a Vec for a Config guard of zero or above, else 0. It pairs with vecX,
   * which uses the same guard and condition.
   */
  public static short vecY(Object o) {
    short value;
    if (Config.guardValue()>=0) {
      value = ((Vec) o).y;
    } else {
      value = 0;
    }
    return value;
  }

  public static String promptText() {
    String value;
    if (guardValue()<0) {
      value = Texts.promptText;
    } else {
      value = null;
    }
    return value;
  }

  public static String hintText() {
    String value;
    if (guardValue()<0) {
      value = Texts.hintText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Returns the short value of a Cell only when the Config guard is strictly positive, so a zero
   * guard already gives 0.
   */
  public static short cellValue(Object o) {
    short value;
    if (Config.guardValue()>0) {
      value = ((Cell) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Forwards the four ints in their given order to Painter.clip when the StaticAccessors guard is
   * zero or more. o must then be a Painter, or the cast throws.
   */
  public static void painterClip(Object o, int i, int i1, int i2, int i3) {
    if (StaticAccessors.guardValue()>=0) {
      ((Painter) o).clip(i, i1, i2, i3);
    }
  }

  public static String keyE8E0E0() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e8\u06e0\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Integer x of a Ball for an App guard of zero or above. ballY shares that guard and condition,
   * but ballZ needs a strictly positive App guard.
   */
  public static int ballX(Object o) {
    int value;
    if (App.guardValue()>=0) {
      value = ((Ball) o).x;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE6E7E3() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e6\u06e7\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Returns the GameMidlet.keyCodes array for a Config guard of zero or more, and null otherwise.
   */
  public static int[] midletKeyCodes() {
    int[] value;
    if (Config.guardValue()>=0) {
      value = GameMidlet.keyCodes;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Calls Settings.get(i) only for a strictly negative own guard. The fallback 0 matches a stored
   * setting of 0, so zero does not prove the lookup ran.
   */
  public static int settingGet(int i) {
    int value;
    if (guardValue()<0) {
      value = Settings.get(i);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Casts o to Actor and o1 to Target before calling Actor.target with i. A null o1 passes the
   * cast, but a wrong type throws ClassCastException; this happens only when the App guard is zero
   * or more.
   */
  public static void actorTarget(Object o, Object o1, int i) {
    if (App.guardValue()>=0) {
      ((Actor) o).target((Target) o1, i);
    }
  }

  public static String keyE2E7E7() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e2\u06e7\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String helpText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.helpText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Returns Actor.stamina for a strictly negative own guard. actorEnergy, by contrast, uses the
   * Config guard with > 0.
   */
  public static int actorStamina(Object o) {
    int value;
    if (guardValue()<0) {
      value = ((Actor) o).stamina;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Returns the Frame held by a Node for a strictly positive Config guard. A zero guard gives
   * null.
   */
  public static Frame nodeFrame(Object o) {
    Frame value;
    if (Config.guardValue()>0) {
      value = ((Node) o).frame;
    } else {
      value = null;
    }
    return value;
  }

  public static Effect effectStop() {
    Effect value;
    if (StringJoiner.guardValue()>0) {
      value = Effect.STOP;
    } else {
      value = null;
    }
    return value;
  }

  public static int[] gameScores() {
    int[] value;
    if (Config.guardValue()>=0) {
      value = Game.scores;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyDFE4E0() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06df\u06e4\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Settings.save may throw IOException, which passes straight to the caller. With the App guard
   * zero or below, no save is attempted, so no exception can come from this call.
   */
  public static void saveSettings() throws IOException {
    if (App.guardValue()>0) {
      Settings.save();
    }
  }

  public static String keyE7E5E0() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e7\u06e5\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Calls Task.run directly on the calling thread, so it blocks until run returns. It does this
   * only when the StringJoiner guard is zero or above.
   */
  public static void runTask(Object o) {
    if (StringJoiner.guardValue()>=0) {
      ((Task) o).run();
    }
  }

  public static String[] menuItems() {
    String[] ss;
    if (CharCodes.guardValue()>0) {
      ss = Texts.menuItems;
    } else {
      ss = null;
    }
    return ss;
  }

  public static String keyDFE8E2() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06df\u06e8\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E6E3() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e6\u06e6\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E8E8() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e6\u06e8\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5DFE2() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e5\u06df\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE0E4E6() {
    String s;
    if (guardValue()<0) {
      s = "\u06e0\u06e4\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7E4E7() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e7\u06e4\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Returns the PlayerInfo attached to an Actor for a strictly positive StringJoiner guard. That
   * object feeds playerNumber, playerRating, playerGoals, playerId or recordStats.
   */
  public static PlayerInfo actorInfo(Object o) {
    PlayerInfo value;
    if (StringJoiner.guardValue()>0) {
      value = ((Actor) o).info;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE2E3E4() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e2\u06e3\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static int gameCount() {
    int value;
    if (App.guardValue()>0) {
      value = Game.count;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE0E5E4() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e0\u06e5\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads the static Actor.running flag only when the CharCodes guard is above zero. A zero guard
   * yields false.
   */
  public static boolean actorRunning() {
    boolean value;
    if (CharCodes.guardValue()>0) {
      value = Actor.running;
    } else {
      value = false;
    }
    return value;
  }

  public static int textsWidth(Object o) {
    int value;
    if (CharCodes.guardValue()>=0) {
      value = ((Texts) o).width;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE2E4E6() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e2\u06e4\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE3E0E1() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e3\u06e0\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean engineRunning() {
    boolean value;
    if (StringJoiner.guardValue()>0) {
      value = app.main2.Engine.running;
    } else {
      value = false;
    }
    return value;
  }

  public static boolean recordDirty(Object o) {
    boolean value;
    if (CharCodes.guardValue()>0) {
      value = ((DataRecord) o).dirty;
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE8E2E7() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e8\u06e2\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Calls Device.name() when the CharCodes guard is zero or more. A negative guard returns null
   * without making the call.
   */
  public static String deviceName() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = Device.name();
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Casts o to PlayerInfo and hands it to Stats.record for a strictly positive StringJoiner guard.
   * A null o is passed on as null.
   */
  public static void recordStats(Object o) {
    if (StringJoiner.guardValue()>0) {
      Stats.record((PlayerInfo) o);
    }
  }

  public static int engineFps() {
    int value;
    if (StaticAccessors.guardValue()>0) {
      value = app.main2.Engine.fps;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Calls DataRecord.copy() for a Config guard of zero or more and returns what that method
   * produces. A negative guard gives null.
   */
  public static DataRecord recordCopy(Object o) {
    DataRecord value;
    if (Config.guardValue()>=0) {
      value = ((DataRecord) o).copy();
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE1E3E3() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e1\u06e3\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE0E8E4() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e0\u06e8\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE8E5E3() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e8\u06e5\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE0DFE1() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e0\u06df\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads the byte GameMidlet.platform for a strictly positive Config guard. The fallback 0 equals
   * a stored platform value of 0.
   */
  public static byte midletPlatform() {
    byte value;
    if (Config.guardValue()>0) {
      value = GameMidlet.platform;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Asks Settings.isEnabled(i) when the StringJoiner guard is zero or more. A negative guard
   * answers false whatever the setting holds.
   */
  public static boolean settingEnabled(int i) {
    boolean value;
    if (StringJoiner.guardValue()>=0) {
      value = Settings.isEnabled(i);
    } else {
      value = false;
    }
    return value;
  }

  /**
   * Stops audio through Audio.stop only for a strictly negative own guard. pauseAudio instead
   * relies on a positive Config guard.
   */
  public static void stopAudio() {
    if (guardValue()<0) {
      Audio.stop();
    }
  }

  /**
   * Forwards three ints to Screen.move in their given order, but only for a strictly negative own
   * guard; zero already skips it.
   */
  public static void screenMove(Object o, int i, int i1, int i2) {
    if (guardValue()<0) {
      ((Screen) o).move(i, i1, i2);
    }
  }

  /**
   * Returns the empty literal, of length 0, for a strictly positive Config guard, and null
   * otherwise. decrypt uses it to seed its digit and salt strings and tests
   * lengthOf(emptyString()) == 0 before decoding an alternate key. So the Config guard steers both
   * steps.
   */
  public static String emptyString() {
    String s;
    if (Config.guardValue()>0) {
      s = "";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E6DF() {
    String s;
    if (guardValue()<0) {
      s = "\u06e2\u06e6\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Sets a Screen's title from o1, cast to String, when the CharCodes guard is strictly positive.
   * At zero or below the title stays as it was.
   */
  public static void screenSetTitle(Object o, Object o1) {
    if (CharCodes.guardValue()>0) {
      ((Screen) o).setTitle((String) o1);
    }
  }

  /**
   * Supplies the literal whose hashOf becomes altSeed in decrypt's alternate key decode. With a
   * negative StringJoiner guard it returns null, and that null is what reaches hashOf.
   */
  public static String altXorKey() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e6\u06e0\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String infoText() {
    String s;
    if (guardValue()<0) {
      s = Texts.infoText;
    } else {
      s = null;
    }
    return s;
  }

  public static String noticeText() {
    String value;
    if (guardValue()<0) {
      value = Texts.noticeText;
    } else {
      value = null;
    }
    return value;
  }

  public static DataRecord[] gamePendingRecords() {
    DataRecord[] value;
    if (StaticAccessors.guardValue()>0) {
      value = Game.pendingRecords;
    } else {
      value = null;
    }
    return value;
  }

  public static Position[] formationPositions(Object o) {
    Position[] value;
    if (StringJoiner.guardValue()>0) {
      value = ((Formation) o).positions;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4DFDF() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e4\u06df\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * o is cast to byte[], and a null array passes the cast unchanged into Dispatcher.post. The post
   * needs a strictly positive Config guard.
   */
  public static void dispatchShort(short s, Object o) {
    if (Config.guardValue()>0) {
      Dispatcher.post(s, (byte[]) o);
    }
  }

  /**
   * Reads the static Actor.locked flag for an App guard of zero or more. A negative guard reports
   * false, as if unlocked.
   */
  public static boolean actorLocked() {
    boolean z;
    if (App.guardValue()>=0) {
      z = Actor.locked;
    } else {
      z = false;
    }
    return z;
  }

  public static int slotIndex(Object o) {
    int value;
    if (CharCodes.guardValue()>0) {
      value = ((Slot) o).index;
    } else {
      value = 0;
    }
    return value;
  }

  public static short itemId(Object o) {
    short value;
    if (App.guardValue()>=0) {
      value = ((Item) o).id;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Returns the head Event of an EventQueue when the StaticAccessors guard is zero or more. A null
   * result can mean either an empty head or a failed guard.
   */
  public static Event eventQueueHead(Object o) {
    Event value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((EventQueue) o).head;
    } else {
      value = null;
    }
    return value;
  }

  public static String warningText() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = Texts.warningText;
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E7E2() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e2\u06e7\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static short actorDirection(Object o) {
    short value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Actor) o).direction;
    } else {
      value = 0;
    }
    return value;
  }

  public static int gameRows() {
    int value;
    if (StaticAccessors.guardValue()>0) {
      value = Game.rows;
    } else {
      value = 0;
    }
    return value;
  }

  public static short itemCount(Object o) {
    short value;
    if (CharCodes.guardValue()>=0) {
      value = ((Item) o).count;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Two-string overload of Screen.show. Both Objects are cast to String, and the call runs for an
   * own guard of zero or below, the same condition as the three-string screenShow.
   */
  public static void screenShowPair(Object o, Object o1, Object o2) {
    if (guardValue()<=0) {
      ((Screen) o).show((String) o1, (String) o2);
    }
  }

  public static String keyE5E1E4() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e5\u06e1\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static Effect effectPause() {
    Effect value;
    if (guardValue()<0) {
      value = Effect.PAUSE;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE2E6E1() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e2\u06e6\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Flushes a RecordWriter only when the Config guard is strictly positive. writerOutput reads the
   * same writer's stream under a CharCodes guard instead.
   */
  public static void writerFlush(Object o) {
    if (Config.guardValue()>0) {
      ((RecordWriter) o).flush();
    }
  }

  public static void popupHide(Object o) {
    if (StaticAccessors.guardValue()>=0) {
      ((Popup) o).hide();
    }
  }

  public static String keyE2E8E1() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e2\u06e8\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E3E0() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e6\u06e3\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static void hudUpdate(Object o) {
    if (StringJoiner.guardValue()>0) {
      ((Hud) o).update();
    }
  }

  public static String errorText() {
    String value;
    if (CharCodes.guardValue()>0) {
      value = Texts.errorText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Calls the Actor's frame() method rather than reading a field, so any work it does runs on each
   * call. The App guard must be zero or more; otherwise 0 is returned.
   */
  public static int actorFrame(Object o) {
    int value;
    if (App.guardValue()>=0) {
      value = ((Actor) o).frame();
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Object.wait needs the caller to hold o's monitor, as inside synchronized (o), or it throws
   * IllegalMonitorStateException. l is a timeout in milliseconds, and 0 waits until notified.
   * InterruptedException reaches the caller. The wait runs only for an own guard of zero or below.
   */
  public static void waitOn(Object o, long l) throws InterruptedException {
    if (guardValue()<=0) {
      o.wait(l);
    }
  }

  public static int actorEnergy(Object o) {
    int value;
    if (Config.guardValue()>0) {
      value = ((Actor) o).energy;
    } else {
      value = 0;
    }
    return value;
  }

  public static String labelText(Object o) {
    String value;
    if (CharCodes.guardValue()>=0) {
      value = ((Label) o).text;
    } else {
      value = null;
    }
    return value;
  }

  public static int[] matchScores() {
    int[] value;
    if (StaticAccessors.guardValue()>=0) {
      value = MatchState.scores;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyDFE4E6() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06df\u06e4\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String confirmText() {
    String value;
    if (CharCodes.guardValue()>=0) {
      value = Texts.confirmText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Passes i unchanged to Painter.setColor for an own guard of zero or below. The Painter casts
   * here and in painterClip use different guards, so one can run while the other is skipped.
   */
  public static void painterSetColor(Object o, int i) {
    if (guardValue()<=0) {
      ((Painter) o).setColor(i);
    }
  }

  /**
   * Closes a Screen only for a strictly negative own guard; screenOpen needs a strictly positive
   * App guard. Whether an open and a later close both run therefore depends on two separate
   * guards.
   */
  public static void screenClose(Object o) {
    if (guardValue()<0) {
      ((Screen) o).close();
    }
  }

  public static DataRecord[] gameActiveRecords() {
    DataRecord[] records;
    if (Config.guardValue()>0) {
      records = Game.activeRecords;
    } else {
      records = null;
    }
    return records;
  }

  /**
   * Starts app.main2.Engine only for a strictly positive CharCodes guard. engineStop uses App >=
   * 0, so start and stop are gated differently.
   */
  public static void engineStart() {
    if (CharCodes.guardValue()>0) {
      app.main2.Engine.start();
    }
  }

  public static Effect effectResume() {
    Effect value;
    if (guardValue()<0) {
      value = Effect.RESUME;
    } else {
      value = null;
    }
    return value;
  }

  public static String cancelText() {
    String value;
    if (App.guardValue()>=0) {
      value = Texts.cancelText;
    } else {
      value = null;
    }
    return value;
  }

  public static String acceptText() {
    String value;
    if (CharCodes.guardValue()>0) {
      value = Texts.acceptText;
    } else {
      value = null;
    }
    return value;
  }

  public static int squadWins(Object o) {
    int value;
    if (App.guardValue()>0) {
      value = ((Squad) o).wins;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyDFE8E4() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06df\u06e8\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Reads the static field MatchState.instance, not a method call, for a strictly positive
   * StaticAccessors guard. A zero guard gives null.
   */
  public static MatchState matchInstance() {
    MatchState value;
    if (StaticAccessors.guardValue()>0) {
      value = MatchState.instance;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean popupVisible() {
    boolean value;
    if (guardValue()<0) {
      value = Popup.visible;
    } else {
      value = false;
    }
    return value;
  }

  /**
   * Throwable.printStackTrace writes the trace to the standard error stream. The cast means o must
   * be a Throwable, and the call needs a strictly positive Config guard.
   */
  public static void printStackTrace(Object o) {
    if (Config.guardValue()>0) {
      ((Throwable) o).printStackTrace();
    }
  }

  public static String keyE0E1E1() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e0\u06e1\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static Image gameBackground() {
    Image value;
    if (StringJoiner.guardValue()>=0) {
      value = Game.background;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean actorHighlighted() {
    boolean z;
    if (StaticAccessors.guardValue()>=0) {
      z = Actor.highlighted;
    } else {
      z = false;
    }
    return z;
  }

  public static String declineText() {
    String value;
    if (StringJoiner.guardValue()>=0) {
      value = Texts.declineText;
    } else {
      value = null;
    }
    return value;
  }

  public static int counterValue(Object o) {
    int value;
    if (CharCodes.guardValue()>0) {
      value = ((Counter) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE3E8E0() {
    String s;
    if (guardValue()<0) {
      s = "\u06e3\u06e8\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean gamePaused() {
    boolean value;
    if (CharCodes.guardValue()>0) {
      value = Game.paused;
    } else {
      value = false;
    }
    return value;
  }

  public static int actorTotal() {
    int value;
    if (StaticAccessors.guardValue()>0) {
      value = Actor.total;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE0E4E3() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e0\u06e4\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1E3DF() {
    String s;
    if (guardValue()<0) {
      s = "\u06e1\u06e3\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * String.compareTo compares character by character, so "apple" against "apricot" returns 'p' -
   * 'r' = -2. When one string is a prefix of the other, it returns the difference in length, so
   * "ab" against "abc" gives -1. A negative StringJoiner guard returns 0, the same value as for
   * equal strings.
   */
  public static int compareStrings(Object o, Object o1) {
    int compareTo;
    if (StringJoiner.guardValue()>=0) {
      compareTo = ((String) o).compareTo((String) o1);
    } else {
      compareTo = 0;
    }
    return compareTo;
  }

  public static String backText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.backText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Only o is cast, to String, while o1 and o2 pass to Engine.post as plain Objects with the ints
   * between them. The post runs for an own guard of zero or below.
   */
  public static void enginePost(Object o, int i, Object o1, int i1, Object o2) {
    if (guardValue()<=0) {
      app.main2.Engine.post((String) o, i, o1, i1, o2);
    }
  }

  public static int scoreValue(Object o) {
    int value;
    if (App.guardValue()>=0) {
      value = ((Score) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  public static int ratingValue(Object o) {
    int value;
    if (CharCodes.guardValue()>0) {
      value = ((Rating) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE2E1E7() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e2\u06e1\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E7E0() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e2\u06e7\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E1E4() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e2\u06e1\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE4E7E2() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e4\u06e7\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean rankingUpdated(Object o) {
    boolean value;
    if (CharCodes.guardValue()>0) {
      value = ((Ranking) o).updated;
    } else {
      value = false;
    }
    return value;
  }

  public static int sizeWidth(Object o) {
    int value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Size) o).width;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE5E5E8() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e5\u06e5\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static int ballY(Object o) {
    int value;
    if (App.guardValue()>=0) {
      value = ((Ball) o).y;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE0E3E7() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e0\u06e3\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static long matchStartTime() {
    long value;
    if (Config.guardValue()>=0) {
      value = MatchState.startTime;
    } else {
      value = 0L;
    }
    return value;
  }

  public static String nextText() {
    String value;
    if (guardValue()<0) {
      value = Texts.nextText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Passes five ints in order, then o1 cast to Painter, to Renderer.draw. A strictly positive App
   * guard is required, so a zero guard draws nothing.
   */
  public static void rendererDraw(Object o, int i, int i1, int i2, int i3, int i4, Object o1) {
    if (App.guardValue()>0) {
      ((Renderer) o).draw(i, i1, i2, i3, i4, (Painter) o1);
    }
  }

  public static String keyE0E4E2() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e0\u06e4\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static Replay matchReplay() {
    Replay value;
    if (App.guardValue()>0) {
      value = MatchState.replay;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE0E8E6() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e0\u06e8\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1E3E1() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e1\u06e3\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String previousText() {
    String value;
    if (guardValue()<0) {
      value = Texts.previousText;
    } else {
      value = null;
    }
    return value;
  }

  public static int nodeIndex(Object o) {
    int value;
    if (CharCodes.guardValue()>0) {
      value = ((Node) o).index;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE8E7E1() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e8\u06e7\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E3() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e2\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE0E5E2() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e0\u06e5\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static byte[] actorBuffer() {
    byte[] value;
    if (StaticAccessors.guardValue()>=0) {
      value = Actor.buffer;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean replayEnabled() {
    boolean value;
    if (Config.guardValue()>=0) {
      value = Replay.enabled;
    } else {
      value = false;
    }
    return value;
  }

  public static boolean unitVisible(Object o) {
    boolean value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Unit) o).visible;
    } else {
      value = false;
    }
    return value;
  }

  public static String continueText() {
    String value;
    if (StaticAccessors.guardValue()>0) {
      value = Texts.continueText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE8DFE1() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e8\u06df\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1DFE1() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e1\u06df\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7E3E5() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e7\u06e3\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE8E3() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e8\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1E8E6() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e1\u06e8\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String[] optionItems() {
    String[] value;
    if (App.guardValue()>0) {
      value = Texts.optionItems;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4E0E1() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e4\u06e0\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static int settingCount() {
    int value;
    if (CharCodes.guardValue()>=0) {
      value = Settings.count;
    } else {
      value = 0;
    }
    return value;
  }

  public static void screenAddItem(Object o, Object o1) {
    if (App.guardValue()>0) {
      ((Screen) o).addItem((String) o1);
    }
  }

  /**
   * Delegates to Config.hashOf. decrypt and its key helpers turn strings into the ints that are
   * XORed with constants there. A negative CharCodes guard returns 0 instead, and XOR with 0
   * leaves each such constant unchanged, so the derived numbers change with this guard.
   */
  public static int hashOf(Object o) {
    int i;
    if (CharCodes.guardValue()>=0) {
      i = Config.hashOf(o);
    } else {
      i = 0;
    }
    return i;
  }

  public static String keyDFE0DF() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06df\u06e0\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static void pauseAudio() {
    if (Config.guardValue()>0) {
      Audio.pause();
    }
  }

  public static String keyE7E1DF() {
    String s;
    if (guardValue()<0) {
      s = "\u06e7\u06e1\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Casts o to short[] and forwards the three ints unchanged to Config.decode when the CharCodes
   * guard is strictly positive. decrypt takes its key from here, so a guard of zero or below
   * leaves that key null.
   */
  public static String decode(Object o, int i, int i1, int i2) {
    String s;
    if (CharCodes.guardValue()>0) {
      s = Config.decode((short[]) o, i, i1, i2);
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5E7DF() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e5\u06e7\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * DataInputStream.readLong consumes eight bytes, high byte first, and throws EOFException if
   * fewer remain. A negative StringJoiner guard returns 0L and reads nothing, so the stream
   * position does not move.
   */
  public static long readLong(Object o) throws IOException {
    long readLong;
    if (StringJoiner.guardValue()>=0) {
      readLong = ((DataInputStream) o).readLong();
    } else {
      readLong = 0L;
    }
    return readLong;
  }

  /**
   * Byte-keyed counterpart of dispatchShort. It casts o to byte[] and posts with b first, but only
   * for a strictly positive CharCodes guard.
   */
  public static void dispatchByte(byte b, Object o) {
    if (CharCodes.guardValue()>0) {
      Dispatcher.post(b, (byte[]) o);
    }
  }

  /**
   * readShort takes two bytes, high byte first, as a signed value, so the bytes 0xFF 0xFE give -2.
   * With a negative App guard no bytes are consumed and 0 comes back.
   */
  public static short readShort(Object o) throws IOException {
    short readShort;
    if (App.guardValue()>=0) {
      readShort = ((DataInputStream) o).readShort();
    } else {
      readShort = 0;
    }
    return readShort;
  }

  public static String keyE1E4E8() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e1\u06e4\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5E7() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e5\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String startText() {
    String value;
    if (StringJoiner.guardValue()>=0) {
      value = Texts.startText;
    } else {
      value = null;
    }
    return value;
  }

  public static String exitText() {
    String value;
    if (StaticAccessors.guardValue()>0) {
      value = Texts.exitText;
    } else {
      value = null;
    }
    return value;
  }

  public static Link actorLink(Object o) {
    Link value;
    if (CharCodes.guardValue()>0) {
      value = ((Actor) o).link;
    } else {
      value = null;
    }
    return value;
  }

  public static int choiceValue(Object o) {
    int value;
    if (StaticAccessors.guardValue()>0) {
      value = ((Choice) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Removes the entry named by o, cast to String, from Prefs for an own guard of zero or below.
   * prefsEmpty checks the result under a CharCodes guard.
   */
  public static void prefsRemove(Object o) {
    if (guardValue()<=0) {
      Prefs.remove((String) o);
    }
  }

  public static boolean actorIdle() {
    boolean z;
    if (StaticAccessors.guardValue()>0) {
      z = Actor.idle;
    } else {
      z = false;
    }
    return z;
  }

  public static Popup popupInstance() {
    Popup value;
    if (guardValue()<=0) {
      value = Popup.instance();
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Reads TileSet.count when the own guard is zero or below. tileSetTiles for the same set needs
   * CharCodes > 0, so one may succeed while the other returns null.
   */
  public static int tileSetCount(Object o) {
    int value;
    if (guardValue()<=0) {
      value = ((TileSet) o).count;
    } else {
      value = 0;
    }
    return value;
  }

  public static void runJob(Object o) {
    if (StringJoiner.guardValue()>0) {
      ((Job) o).run();
    }
  }

  public static String keyE0E7DF() {
    String s;
    if (guardValue()<0) {
      s = "\u06e0\u06e7\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static Item inventoryItem(Object o) {
    Item value;
    if (App.guardValue()>=0) {
      value = ((Inventory) o).item;
    } else {
      value = null;
    }
    return value;
  }

  public static int rankingPosition(Object o) {
    int value;
    if (guardValue()<0) {
      value = ((Ranking) o).position;
    } else {
      value = 0;
    }
    return value;
  }

  public static int gameColumns() {
    int value;
    if (StringJoiner.guardValue()>0) {
      value = Game.columns;
    } else {
      value = 0;
    }
    return value;
  }

  public static void screenSetItem(Object o, short s, Object o1) {
    if (Config.guardValue()>0) {
      ((Screen) o).setItem(s, (String) o1);
    }
  }

  /**
   * Asks a Filter whether it accepts o1, cast to Actor, for an App guard of zero or more.
   * Otherwise it answers false, the same as a rejection.
   */
  public static boolean filterAccepts(Object o, Object o1) {
    boolean value;
    if (App.guardValue()>=0) {
      value = ((Filter) o).accepts((Actor) o1);
    } else {
      value = false;
    }
    return value;
  }

  public static String keyDFE3DF() {
    String s;
    if (guardValue()<=0) {
      s = "\u06df\u06e3\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFE2E8() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06df\u06e2\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE3E1E7() {
    String s;
    if (guardValue()<0) {
      s = "\u06e3\u06e1\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E0DF() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e2\u06e0\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static Controller holderController(Object o) {
    Controller value;
    if (guardValue()<=0) {
      value = ((ControllerHolder) o).controller;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE0E2E5() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e0\u06e2\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static int matchMinute() {
    int value;
    if (App.guardValue()>=0) {
      value = MatchState.minute;
    } else {
      value = 0;
    }
    return value;
  }

  public static String pauseText() {
    String value;
    if (CharCodes.guardValue()>0) {
      value = Texts.pauseText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE7E0E4() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e7\u06e0\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String resumeText() {
    String value;
    if (CharCodes.guardValue()>0) {
      value = Texts.resumeText;
    } else {
      value = null;
    }
    return value;
  }

  public static int hudHeight() {
    int i;
    if (guardValue()<=0) {
      i = Hud.height;
    } else {
      i = 0;
    }
    return i;
  }

  public static String keyE5E4E2() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e5\u06e4\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE8E5E0() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e8\u06e5\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static int sizeHeight(Object o) {
    int value;
    if (StaticAccessors.guardValue()>0) {
      value = ((Size) o).height;
    } else {
      value = 0;
    }
    return value;
  }

  public static Table leagueTable(Object o) {
    Table value;
    if (App.guardValue()>0) {
      value = ((League) o).table;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean enginePaused() {
    boolean value;
    if (CharCodes.guardValue()>=0) {
      value = app.main2.Engine.paused;
    } else {
      value = false;
    }
    return value;
  }

  /**
   * String.trim drops leading and trailing characters at or below U+0020, so "  ok " becomes "ok".
   * A StaticAccessors guard of zero or below returns null rather than the input.
   */
  public static String trim(Object o) {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = ((String) o).trim();
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E2E8() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e6\u06e2\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFE5E7() {
    String s;
    if (guardValue()<=0) {
      s = "\u06df\u06e5\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7E6E2() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e7\u06e6\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static DataRecord[] gameStoredRecords() {
    DataRecord[] value;
    if (guardValue()<0) {
      value = Game.storedRecords;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Loads settings only for a strictly negative own guard, while saveSettings needs a strictly
   * positive App guard. The two directions are gated independently.
   */
  public static void loadSettings() {
    if (guardValue()<0) {
      Settings.load();
    }
  }

  public static String keyE3E6() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e3\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2DFDF() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e2\u06df\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static Content containerContent(Object o) {
    Content value;
    if (guardValue()<=0) {
      value = ((Container) o).content;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE7E2DF() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e7\u06e2\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean flagSet(Object o) {
    boolean value;
    if (guardValue()<0) {
      value = ((Flag) o).set;
    } else {
      value = false;
    }
    return value;
  }

  public static String retryText() {
    String value;
    if (CharCodes.guardValue()>=0) {
      value = Texts.retryText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Passes o, cast to DataRecord, to the static MatchState.accepts when the StringJoiner guard is
   * strictly positive. A zero or negative guard reports false.
   */
  public static boolean matchAccepts(Object o) {
    boolean value;
    if (StringJoiner.guardValue()>0) {
      value = MatchState.accepts((DataRecord) o);
    } else {
      value = false;
    }
    return value;
  }

  public static int[] actorCoords(Object o) {
    int[] value;
    if (Config.guardValue()>=0) {
      value = ((Actor) o).coords;
    } else {
      value = null;
    }
    return value;
  }

  public static int ballZ(Object o) {
    int value;
    if (App.guardValue()>0) {
      value = ((Ball) o).z;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE2E5E4() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e2\u06e5\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String saveText() {
    String value;
    if (StaticAccessors.guardValue()>=0) {
      value = Texts.saveText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Vector.setElementAt replaces the element at i, which must be below the current size. An index
   * at or past the end throws ArrayIndexOutOfBoundsException rather than growing the vector. This
   * runs only for a strictly positive StaticAccessors guard.
   */
  public static void vectorSet(Object o, Object o1, int i) {
    if (StaticAccessors.guardValue()>0) {
      ((Vector) o).setElementAt(o1, i);
    }
  }

  public static String keyE8E5E8() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e8\u06e5\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static void screenShowValue(Object o, Object o1, int i) {
    if (StringJoiner.guardValue()>0) {
      ((Screen) o).show((String) o1, i);
    }
  }

  public static byte settingLanguage() {
    byte value;
    if (StringJoiner.guardValue()>0) {
      value = Settings.language;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE2E3E2() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e2\u06e3\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * System.getProperty returns null for an undefined key and throws NullPointerException for a
   * null key. The negative-App-guard fallback is also null, so a null result does not show which
   * case occurred.
   */
  public static String systemProperty(Object o) {
    String property;
    if (App.guardValue()>=0) {
      property = System.getProperty((String) o);
    } else {
      property = null;
    }
    return property;
  }

  public static long profileCreated(Object o) {
    long value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Profile) o).created;
    } else {
      value = 0L;
    }
    return value;
  }

  public static String keyE1E2DF() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e1\u06e2\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE4E0E8() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e4\u06e0\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean settingIsSet(int i) {
    boolean value;
    if (Config.guardValue()>=0) {
      value = Settings.isSet(i);
    } else {
      value = false;
    }
    return value;
  }

  // Turns a hex string into bytes; the key loops only run when their guards allow it.
  public static String decrypt(String s) {
    // start is the first index of the trailing scan over bs just before the result is built.
    int start = 0;
    // digits and salt both begin as emptyString(), which is "" only while the Config guard is
    // positive. They grow during the preparation rounds below, before any input character is read.
    String digits = emptyString();
    String salt = emptyString();
    int round = 0;
    while (true) {
      // Rounds 0 to 14 run first; hex parsing begins only once round reaches 15. By then, digits
      // and salt have reached their final form.
      if (round >= 15) {
        // Two hex characters make one byte, so half the input length sizes the buffer; a
        // 10-character input starts with room for 5 bytes.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(CharCodes.lengthOf(s) / 2);
        int pos = 0;
        while (true) {
          // Parsing ends when pos reaches the input length. Since pos moves in steps of two and
          // each step also reads pos + 1, the input is expected to hold an even number of
          // characters.
          if (pos >= CharCodes.lengthOf(s)) {
            // bs holds the raw bytes parsed from the hex text. The XOR step below edits this array
            // in place before it is turned into the returned String.
            byte[] bs = CharCodes.toByteArray(stream);
            short[] ss = keyData();
            // xorSeed is the hash of the CharCodes key string. It becomes part of the last
            // argument to decode once it is XORed with its constant.
            int xorSeed = hashOf(CharCodes.xorKey());
            // Each of the three ints passed to decode comes from XORing a constant with a hash
            // taken from another class's string. Changing any of those strings or constants, or
            // the keys table reached through keyData, changes the key.
            String key = decode(ss, 0x1aab5d ^ hashOf(Config.offsetKey()), 0x1aba46 ^ hashOf(App.lengthKey()), 0xd85a ^ xorSeed);
            while (true) {
              // The loop leaves only once key has a length of zero or less. While key is
              // non-empty, the body below replaces it and tries the alternate derivation.
              if (CharCodes.lengthOf(key) <= 0) {
                int keyLength = CharCodes.lengthOf(key);
                // saltLength is read once, so the modulo below cycles through the salt as it stood
                // after the preparation rounds.
                int saltLength = CharCodes.lengthOf(salt);
                int index = 0;
                while (true) {
                  // Once index reaches keyLength, the loop stops and the bytes become the result.
                  // A keyLength of zero or less leaves bs as parsed.
                  if (index >= keyLength) {
                    for (int j = start; j < bs.length; j = CharCodes.lengthOf(emptyString()) + 1) {
                    }
                    // new String(byte[]) decodes with the platform's default character encoding,
                    // so bytes outside ASCII may give different text on different devices.
                    return new String(bs);
                  }
                  // Each byte is XORed with the salt character at index modulo saltLength, cycling
                  // through the salt; with a saltLength of 4, index 6 uses salt position 2.
                  // saltLength must be non-zero here, since the modulo divides by it.
                  bs[index] = (byte)(bs[index] ^ CharCodes.charAt(salt, index % saltLength));
                  index++;
                }
              }
              // The current key is dropped in favour of emptyString(). An alternate key is decoded
              // only when that result has a length of zero.
              String empty = emptyString();
              key = empty;
              if (CharCodes.lengthOf(empty) == 0) {
                short[] altData = keyData();
                int altSeed = hashOf(altXorKey());
                // The alternate key comes from the same keys table but uses its own three
                // constants and the hashes of altXorKey, App.altOffsetKey and Config.altLengthKey.
                key = decode(altData, 0x1aa73c ^ hashOf(App.altOffsetKey()), 0x1ac9a3 ^ hashOf(Config.altLengthKey()), 0x1ac20d ^ altSeed);
              }
            }
          }
          // Each character's position in digits is used as its four-bit value: the first character
          // of the pair gives the high nibble and the second the low nibble. With '3' at position
          // 3 and 'a' at position 10, the pair "3a" writes (3 << 4) | 10 = 58.
          StaticAccessors.write(stream, (indexOf(digits, CharCodes.charAt(s, pos)) << 4) | indexOf(digits, CharCodes.charAt(s, pos + 1)));
          pos += 2;
        }
      }
      // Round r adds toHex(r), a single hex digit for r from 0 to 14; for example, round 11
      // contributes "b". Each digit's position in the growing string therefore equals its value,
      // which the pair parser depends on.
      digits = bufferToString(StaticAccessors.append(StaticAccessors.append(new StringBuffer(), digits), toHex(round)));
      // Each round, salt gains the integer (int)(CharCodes.fraction() * 10) XOR round. For a
      // fraction of 0.37 at round 5, this is 3 ^ 5 = 6, so the salt depends on both the fraction
      // and the round number.
      salt = bufferToString(App.appendInt(StaticAccessors.append(new StringBuffer(), salt), (int)(CharCodes.fraction() * 10) ^ round));
      round++;
    }
  }

  public static String keyE8E0DF() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e8\u06e0\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String loadText() {
    String value;
    if (guardValue()<=0) {
      value = Texts.loadText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE5E4E4() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e5\u06e4\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean gameFinished() {
    boolean value;
    if (Config.guardValue()>0) {
      value = Game.finished;
    } else {
      value = false;
    }
    return value;
  }

  public static int layoutMargin() {
    int value;
    if (Config.guardValue()>0) {
      value = Layout.margin;
    } else {
      value = 0;
    }
    return value;
  }

  public static String deleteText() {
    String value;
    if (StringJoiner.guardValue()>=0) {
      value = Texts.deleteText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE5E8E5() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e5\u06e8\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean rankingEnabled() {
    boolean value;
    if (CharCodes.guardValue()>=0) {
      value = Ranking.enabled;
    } else {
      value = false;
    }
    return value;
  }

  public static String resetText() {
    String value;
    if (guardValue()<=0) {
      value = Texts.resetText;
    } else {
      value = null;
    }
    return value;
  }

  public static int settingVersion() {
    int value;
    if (App.guardValue()>=0) {
      value = Settings.version;
    } else {
      value = 0;
    }
    return value;
  }

  public static Table gameSecondaryTable() {
    Table value;
    if (Config.guardValue()>0) {
      value = Game.secondaryTable;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE8E0E1() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e8\u06e0\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Builds a String of length chars, each one data[offset + index] XORed with key. For data values
   * 72 and 105 with key 0 the result is "Hi"; with key 1 they become 73 and 104, giving "Ih".
   * offset + length must stay within data or ArrayIndexOutOfBoundsException is thrown. A length of
   * 0 gives the empty string, and a negative length throws NegativeArraySizeException.
   */
  public static String decodeChars(short[] data, int offset, int length, int key) {
    char[] cs = new char[length];
    // Each short is sign-extended to int before the XOR, and the char cast keeps only the low 16
    // bits. So a data value of -1 with key 0 yields U+FFFF, and key bits above the low 16 have no
    // effect.
    for (int index = 0; index < length; index++)
      cs[index] = (char)(data[offset + index] ^ key);
    return new String(cs);
  }

  public static String[] helpLines() {
    String[] value;
    if (CharCodes.guardValue()>0) {
      value = Texts.helpLines;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean matchExtraTime() {
    boolean value;
    if (Config.guardValue()>0) {
      value = MatchState.extraTime;
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE3E8E2() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e3\u06e8\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2DFE2() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e2\u06df\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static DataRecord[] gameInitialRecords() {
    DataRecord[] value;
    if (Config.guardValue()>=0) {
      value = Game.initialRecords;
    } else {
      value = null;
    }
    return value;
  }

  public static Image gameOverlay() {
    Image value;
    if (App.guardValue()>0) {
      value = Game.overlay;
    } else {
      value = null;
    }
    return value;
  }

  public static short unitX(Object o) {
    short value;
    if (guardValue()<0) {
      value = ((Unit) o).x;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE5DFDF() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e5\u06df\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static byte itemKind(Object o) {
    byte value;
    if (App.guardValue()>=0) {
      value = ((Item) o).kind;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyDFE2E5() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06df\u06e2\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Casts o to String and both o1 and o2 to Node, then calls Engine.link in that order. It runs
   * for an own guard of zero or below.
   */
  public static void engineLink(Object o, Object o1, Object o2) {
    if (guardValue()<=0) {
      app.main2.Engine.link((String) o, (Node) o1, (Node) o2);
    }
  }

  public static String keyDFE8() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06df\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFE1E8() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06df\u06e1\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Calls Inventory.size() on the given object for a strictly positive StringJoiner guard. The
   * fallback 0 is the same as an empty inventory.
   */
  public static int inventorySize(Object o) {
    int value;
    if (StringJoiner.guardValue()>0) {
      value = ((Inventory) o).size();
    } else {
      value = 0;
    }
    return value;
  }

  public static String optionsText() {
    String value;
    if (Config.guardValue()>=0) {
      value = Texts.optionsText;
    } else {
      value = null;
    }
    return value;
  }

  public static String settingsText() {
    String value;
    if (CharCodes.guardValue()>0) {
      value = Texts.settingsText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE3E4E1() {
    String s;
    if (guardValue()<0) {
      s = "\u06e3\u06e4\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE8E4E6() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e8\u06e4\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7E2E7() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e7\u06e2\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static int matchPeriod() {
    int value;
    if (Config.guardValue()>=0) {
      value = MatchState.period;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Reads RecordWriter.name for an App guard of zero or more. A negative guard gives null.
   */
  public static String writerName(Object o) {
    String value;
    if (App.guardValue()>=0) {
      value = ((RecordWriter) o).name;
    } else {
      value = null;
    }
    return value;
  }

  public static void screenScroll(Object o, int i) {
    if (StaticAccessors.guardValue()>=0) {
      ((Screen) o).scroll(i);
    }
  }

  public static DataRecord[] gameSharedRecords() {
    DataRecord[] value;
    if (CharCodes.guardValue()>0) {
      value = Game.sharedRecords;
    } else {
      value = null;
    }
    return value;
  }

  public static String nameTagText(Object o) {
    String value;
    if (StringJoiner.guardValue()>0) {
      value = ((NameTag) o).text;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE1E7E3() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e1\u06e7\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static String soundText() {
    String value;
    if (App.guardValue()>=0) {
      value = Texts.soundText;
    } else {
      value = null;
    }
    return value;
  }

  public static short vecX(Object o) {
    short value;
    if (Config.guardValue()>=0) {
      value = ((Vec) o).x;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE4E6E8() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e4\u06e6\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static int matchSecond() {
    int value;
    if (App.guardValue()>0) {
      value = MatchState.second;
    } else {
      value = 0;
    }
    return value;
  }

  public static int ballSpeed(Object o) {
    int value;
    if (StringJoiner.guardValue()>0) {
      value = ((Ball) o).speed;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE0E7E3() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e0\u06e7\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Returns the keys field itself rather than a new array, so changes made through the result show
   * up in keys. It returns null when the App guard is negative or after clears.
   */
  public static short[] keyData() {
    short[] data;
    if (App.guardValue()>=0) {
      data = keys;
    } else {
      data = null;
    }
    return data;
  }

  public static String musicText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.musicText;
    } else {
      value = null;
    }
    return value;
  }

  public static void profileSetName(Object o, Object o1) {
    if (StringJoiner.guardValue()>=0) {
      ((Profile) o).setName((String) o1);
    }
  }

  public static void refreshRanking() {
    if (guardValue()<=0) {
      Ranking.refresh();
    }
  }

  public static void actorUpdate(Object o) {
    if (guardValue()<=0) {
      ((Actor) o).update();
    }
  }

  public static String keyE8E8E1() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e8\u06e8\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static void screenSetMessage(Object o, Object o1) {
    if (StaticAccessors.guardValue()>=0) {
      ((Screen) o).setMessage((String) o1);
    }
  }

  public static String vibrationText() {
    String value;
    if (Config.guardValue()>=0) {
      value = Texts.vibrationText;
    } else {
      value = null;
    }
    return value;
  }

  public static String[] gameNames(Object o) {
    String[] value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Game) o).names;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Calls o.toString(), so a null o throws NullPointerException when the own guard is zero or
   * below. A positive guard returns null without touching o.
   */
  public static String asString(Object o) {
    String s;
    if (guardValue()<=0) {
      s = o.toString();
    } else {
      s = null;
    }
    return s;
  }

  public static int playerRating(Object o) {
    int value;
    if (guardValue()<0) {
      value = ((PlayerInfo) o).rating();
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE1DFE7() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e1\u06df\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Passes o, cast to Task, to Serializer.serialize when the StaticAccessors guard is zero or
   * more, and returns the bytes produced. Otherwise it returns null.
   */
  public static byte[] serializeTask(Object o) {
    byte[] bs;
    if (StaticAccessors.guardValue()>=0) {
      bs = Serializer.serialize((Task) o);
    } else {
      bs = null;
    }
    return bs;
  }

  /**
   * Forwards four ints in order to Engine.contains for a StringJoiner guard of zero or above. A
   * negative guard answers false, the same as a miss.
   */
  public static boolean engineContains(int i, int i1, int i2, int i3) {
    boolean value;
    if (StringJoiner.guardValue()>=0) {
      value = app.main2.Engine.contains(i, i1, i2, i3);
    } else {
      value = false;
    }
    return value;
  }

  public static DataOutputStream writerOutput(Object o) {
    DataOutputStream value;
    if (CharCodes.guardValue()>0) {
      value = ((RecordWriter) o).output;
    } else {
      value = null;
    }
    return value;
  }

  public static byte settingDifficulty() {
    byte value;
    if (CharCodes.guardValue()>=0) {
      value = Settings.difficulty;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE0E1E3() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e0\u06e1\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static Squad fixtureSquad(Object o) {
    Squad value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Fixture) o).squad;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE0E0E6() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e0\u06e0\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean recordIsEmpty(Object o) {
    boolean value;
    if (guardValue()<0) {
      value = ((DataRecord) o).isEmpty();
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE8E7E2() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e8\u06e7\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7DFE8() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e7\u06df\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E0() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e6\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * StringBuffer.toString yields a String with the buffer's current contents. decrypt uses it to
   * turn each round's buffer into the next digits and salt. It does so only for a strictly
   * positive StringJoiner guard; otherwise both become null.
   */
  public static String bufferToString(Object o) {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = ((StringBuffer) o).toString();
    } else {
      s = null;
    }
    return s;
  }

  public static boolean actorTracking() {
    boolean z;
    if (StaticAccessors.guardValue()>0) {
      z = Actor.tracking;
    } else {
      z = false;
    }
    return z;
  }

  public static String keyDFDFDF() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06df\u06df\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7E0() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e7\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static String languageText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.languageText;
    } else {
      value = null;
    }
    return value;
  }

  public static void runWorker(Object o) {
    if (StringJoiner.guardValue()>=0) {
      ((Worker) o).run();
    }
  }

  public static Image gameLogo() {
    Image value;
    if (guardValue()<=0) {
      value = Game.logo;
    } else {
      value = null;
    }
    return value;
  }

  public static Effect effectLoop() {
    Effect value;
    if (App.guardValue()>0) {
      value = Effect.LOOP;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE2E2DF() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e2\u06e2\u06df";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Hands o1, cast to Task, to TaskRunner.submit for a CharCodes guard of zero or more. Compare
   * runTask, which calls run directly under a StringJoiner guard.
   */
  public static void submitTask(Object o, Object o1) {
    if (CharCodes.guardValue()>=0) {
      ((TaskRunner) o).submit((Task) o1);
    }
  }

  public static String controlsText() {
    String value;
    if (guardValue()<=0) {
      value = Texts.controlsText;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean matchFinished() {
    boolean value;
    if (guardValue()<=0) {
      value = MatchState.finished;
    } else {
      value = false;
    }
    return value;
  }

  public static String creditsText() {
    String value;
    if (guardValue()<0) {
      value = Texts.creditsText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyDFE0E7() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06df\u06e0\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE4E1E6() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e4\u06e1\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static int playerGoals(Object o) {
    int value;
    if (guardValue()<=0) {
      value = ((PlayerInfo) o).goals;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE8E8() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e8\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFDFE0() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06df\u06df\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static Effect effectFade() {
    Effect value;
    if (StringJoiner.guardValue()>0) {
      value = Effect.FADE;
    } else {
      value = null;
    }
    return value;
  }

  public static String entryName(Object o) {
    String value;
    if (guardValue()<=0) {
      value = ((Entry) o).name;
    } else {
      value = null;
    }
    return value;
  }

  public static void drawableDraw(Object o, Object o1) {
    if (StringJoiner.guardValue()>0) {
      ((Drawable) o).draw((Painter) o1);
    }
  }

  public static String[][] textPages() {
    String[][] value;
    if (StaticAccessors.guardValue()>=0) {
      value = Texts.pages;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE2E5E2() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e2\u06e5\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static Column[] rowColumns(Object o) {
    Column[] value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Row) o).columns;
    } else {
      value = null;
    }
    return value;
  }

  public static void gameDrawText(Object o, int i, int i1, int i2) {
    if (CharCodes.guardValue()>0) {
      Game.drawText((String) o, i, i1, i2);
    }
  }

  public static String keyE8E4E5() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e8\u06e4\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static void actorSetAction(Object o, int i) {
    if (CharCodes.guardValue()>0) {
      ((Actor) o).setAction(i);
    }
  }

  public static String keyE0E5DF() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e0\u06e5\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE0DF() {
    String s;
    if (guardValue()<0) {
      s = "\u06e0\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static void recordClear(Object o) {
    if (StaticAccessors.guardValue()>0) {
      ((DataRecord) o).clear();
    }
  }

  public static String keyE0E3DF() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e0\u06e3\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE2E7E8() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e2\u06e7\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String aboutText() {
    String value;
    if (guardValue()<0) {
      value = Texts.aboutText;
    } else {
      value = null;
    }
    return value;
  }

  public static int actorAction(Object o) {
    int value;
    if (Config.guardValue()>=0) {
      value = ((Actor) o).action();
    } else {
      value = 0;
    }
    return value;
  }

  public static void resetGame() {
    if (guardValue()<=0) {
      Game.reset();
    }
  }

  public static boolean recordIsFull(Object o) {
    boolean value;
    if (Config.guardValue()>=0) {
      value = ((DataRecord) o).isFull();
    } else {
      value = false;
    }
    return value;
  }

  public static String versionText() {
    String value;
    if (guardValue()<=0) {
      value = Texts.versionText;
    } else {
      value = null;
    }
    return value;
  }

  public static PlayerInfo rankingLeader() {
    PlayerInfo value;
    if (guardValue()<=0) {
      value = Ranking.leader;
    } else {
      value = null;
    }
    return value;
  }

  public static int gamePhase() {
    int i;
    if (StaticAccessors.guardValue()>0) {
      i = Game.phase;
    } else {
      i = 0;
    }
    return i;
  }

  public static Table actorTable(Object o) {
    Table value;
    if (Config.guardValue()>0) {
      value = ((Actor) o).table;
    } else {
      value = null;
    }
    return value;
  }

  public static short[] animationFrames(Object o) {
    short[] value;
    if (CharCodes.guardValue()>0) {
      value = ((Animation) o).frames;
    } else {
      value = null;
    }
    return value;
  }

  public static void effectPlay(Object o) {
    if (App.guardValue()>0) {
      ((Effect) o).play();
    }
  }

  public static void flushDispatcher() {
    if (guardValue()<0) {
      Dispatcher.flush();
    }
  }

  public static String keyE6E4() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e6\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Opens the named resource through Resources.open for a Config guard of zero or above. The
   * stream is then read by readShort or readLong, each under its own guard.
   */
  public static DataInputStream openResource(Object o) {
    DataInputStream stream;
    if (Config.guardValue()>=0) {
      stream = Resources.open((String) o);
    } else {
      stream = null;
    }
    return stream;
  }

  public static String keyE1E3E7() {
    String s;
    if (guardValue()<0) {
      s = "\u06e1\u06e3\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static Node hudNode(Object o) {
    Node value;
    if (StaticAccessors.guardValue()>0) {
      value = ((Hud) o).node;
    } else {
      value = null;
    }
    return value;
  }

  public static Tournament tournamentInstance() {
    Tournament value;
    if (App.guardValue()>0) {
      value = Tournament.instance();
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4DFE1() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e4\u06df\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String loadingText() {
    String value;
    if (Config.guardValue()>=0) {
      value = Texts.loadingText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE7DFE7() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e7\u06df\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String waitingText() {
    String value;
    if (CharCodes.guardValue()>=0) {
      value = Texts.waitingText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Recomputed on every call from a constant XORed with Config.hashOf of a fixed literal. In this
   * file it is compared only with < 0 or <= 0, while the five other classes' guards appear only
   * with > 0 or >= 0. A negative own guard therefore passes every own-guarded accessor, and zero
   * passes just the <= 0 ones.
   */
  public static int guardValue() {
    return (0xffe558e1 ^ Config.hashOf("\u06df\u06e1\u06df"));
  }

  public static int gameMode() {
    int i;
    if (Config.guardValue()>0) {
      i = Game.mode;
    } else {
      i = 0;
    }
    return i;
  }

  /**
   * Forwards the eight arguments to TextPainter.draw in their order, casting o to Painter and o1
   * to String. The call needs a CharCodes guard of zero or more.
   */
  public static void paintText(Object o, boolean z, int i, int i1, int i2, int i3, int i4, Object o1) {
    if (CharCodes.guardValue()>=0) {
      TextPainter.draw((Painter) o, z, i, i1, i2, i3, i4, (String) o1);
    }
  }

  public static String keyDFE0E2() {
    String s;
    if (guardValue()<0) {
      s = "\u06df\u06e0\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static int settingFlags() {
    int value;
    if (Config.guardValue()>=0) {
      value = Settings.flags;
    } else {
      value = 0;
    }
    return value;
  }

  public static int levelSize(Object o) {
    int value;
    if (guardValue()<=0) {
      value = ((Level) o).size;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE7E7E3() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e7\u06e7\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * int.class is the Class object for the primitive int, the same as Integer.TYPE, not the Integer
   * wrapper class. A negative CharCodes guard gives null.
   */
  public static Class intClass() {
    Class c1;
    if (CharCodes.guardValue()>=0) {
      c1 = int.class;
    } else {
      c1 = null;
    }
    return c1;
  }

  public static byte formationSize(Object o) {
    byte value;
    if (guardValue()<0) {
      value = ((Formation) o).size;
    } else {
      value = 0;
    }
    return value;
  }

  public static boolean recordIsLocked(Object o) {
    boolean value;
    if (App.guardValue()>=0) {
      value = ((DataRecord) o).isLocked();
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE3E1E3() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e3\u06e1\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Looks up the name o, cast to String, through the static Inventory.indexOf for a CharCodes
   * guard of zero or above. The fallback 0 matches a hit at the first index.
   */
  public static int inventoryIndexOf(Object o) {
    int value;
    if (CharCodes.guardValue()>=0) {
      value = Inventory.indexOf((String) o);
    } else {
      value = 0;
    }
    return value;
  }

  public static int unitIndex(Object o) {
    int i;
    if (StringJoiner.guardValue()>=0) {
      i = ((Unit) o).index;
    } else {
      i = 0;
    }
    return i;
  }

  public static String successText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.successText;
    } else {
      value = null;
    }
    return value;
  }

  public static Effect effectReset() {
    Effect value;
    if (StaticAccessors.guardValue()>=0) {
      value = Effect.RESET;
    } else {
      value = null;
    }
    return value;
  }

  public static int rankingPoints(Object o) {
    int value;
    if (App.guardValue()>=0) {
      value = ((Ranking) o).points;
    } else {
      value = 0;
    }
    return value;
  }

  public static Image gameCursor() {
    Image value;
    if (Config.guardValue()>=0) {
      value = Game.cursor;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4E7DF() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e4\u06e7\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean tileSetLoaded(Object o) {
    boolean value;
    if (Config.guardValue()>=0) {
      value = ((TileSet) o).loaded;
    } else {
      value = false;
    }
    return value;
  }

  public static long engineStartTime() {
    long value;
    if (StringJoiner.guardValue()>=0) {
      value = app.main2.Engine.startTime;
    } else {
      value = 0L;
    }
    return value;
  }

  public static DataRecord[] actorHistory(Object o) {
    DataRecord[] value;
    if (App.guardValue()>0) {
      value = ((Actor) o).history;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Casts o to Listener, o1 to String and o2 to Node before calling handle with i last. This
   * happens only for a strictly positive App guard.
   */
  public static void listenerHandle(Object o, Object o1, Object o2, int i) {
    if (App.guardValue()>0) {
      ((Listener) o).handle((String) o1, (Node) o2, i);
    }
  }

  public static void screenOpen(Object o) {
    if (App.guardValue()>0) {
      ((Screen) o).open();
    }
  }

  public static String keyE2E5E1() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e2\u06e5\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  public static String[] creditLines() {
    String[] value;
    if (StaticAccessors.guardValue()>0) {
      value = Texts.creditLines;
    } else {
      value = null;
    }
    return value;
  }

  public static String[] tips() {
    String[] value;
    if (StringJoiner.guardValue()>0) {
      value = Texts.tips;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE3E7() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e3\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String failureText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.failureText;
    } else {
      value = null;
    }
    return value;
  }

  public static int actorState(Object o) {
    int value;
    if (guardValue()<=0) {
      value = ((Actor) o).state;
    } else {
      value = 0;
    }
    return value;
  }

  public static String yesText() {
    String value;
    if (Config.guardValue()>0) {
      value = Texts.yesText;
    } else {
      value = null;
    }
    return value;
  }

  public static String noText() {
    String value;
    if (App.guardValue()>=0) {
      value = Texts.noText;
    } else {
      value = null;
    }
    return value;
  }

  public static String onText() {
    String value;
    if (Config.guardValue()>0) {
      value = Texts.onText;
    } else {
      value = null;
    }
    return value;
  }

  public static int positionSlot(Object o) {
    int value;
    if (CharCodes.guardValue()>0) {
      value = ((Position) o).slot;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyDFE4E1() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06df\u06e4\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Passes b and i to League.set when the Config guard is zero or more. Otherwise the league is
   * left unchanged.
   */
  public static void leagueSet(Object o, byte b, int i) {
    if (Config.guardValue()>=0) {
      ((League) o).set(b, i);
    }
  }

  public static String midletVersion() {
    String value;
    if (App.guardValue()>0) {
      value = GameMidlet.version;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Resets MatchState for an own guard of zero or below. resetGame uses the same condition, so the
   * two either both run or are both skipped.
   */
  public static void resetMatch() {
    if (guardValue()<=0) {
      MatchState.reset();
    }
  }

  public static String[] difficultyNames() {
    String[] ss;
    if (Config.guardValue()>0) {
      ss = Texts.difficultyNames;
    } else {
      ss = null;
    }
    return ss;
  }

  public static Table gameLookupTable() {
    Table value;
    if (CharCodes.guardValue()>0) {
      value = Game.lookupTable;
    } else {
      value = null;
    }
    return value;
  }

  public static String offText() {
    String value;
    if (StaticAccessors.guardValue()>0) {
      value = Texts.offText;
    } else {
      value = null;
    }
    return value;
  }

  public static void screenBack(Object o) {
    if (StaticAccessors.guardValue()>0) {
      ((Screen) o).back();
    }
  }

  public static void screenSetState(Object o, int i) {
    if (guardValue()<0) {
      ((Screen) o).setState(i);
    }
  }

  public static String[] modeNames() {
    String[] value;
    if (CharCodes.guardValue()>=0) {
      value = Texts.modeNames;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4E6E7() {
    String s;
    if (guardValue()<=0) {
      s = "\u06e4\u06e6\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static void screenClear(Object o) {
    if (CharCodes.guardValue()>=0) {
      ((Screen) o).clear();
    }
  }

  public static int gameStage() {
    int value;
    if (StaticAccessors.guardValue()>=0) {
      value = Game.stage;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Toggles setting i only for a strictly positive CharCodes guard, while applySetting uses the
   * own guard. The two therefore need different guards to run.
   */
  public static void toggleSetting(int i) {
    if (CharCodes.guardValue()>0) {
      Settings.toggle(i);
    }
  }

  public static String keyE5E5DF() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e5\u06e5\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean inventoryLoaded() {
    boolean value;
    if (Config.guardValue()>=0) {
      value = Inventory.loaded;
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE3E3E5() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e3\u06e3\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFE8E6() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06df\u06e8\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static short unitY(Object o) {
    short value;
    if (guardValue()<=0) {
      value = ((Unit) o).y;
    } else {
      value = 0;
    }
    return value;
  }

  public static String okText() {
    String value;
    if (App.guardValue()>=0) {
      value = Texts.okText;
    } else {
      value = null;
    }
    return value;
  }

  public static int playerId(Object o) {
    int value;
    if (App.guardValue()>=0) {
      value = ((PlayerInfo) o).id;
    } else {
      value = 0;
    }
    return value;
  }

  public static int textsHeight(Object o) {
    int value;
    if (CharCodes.guardValue()>=0) {
      value = ((Texts) o).height;
    } else {
      value = 0;
    }
    return value;
  }

  public static int optionValue(Object o) {
    int value;
    if (CharCodes.guardValue()>0) {
      value = ((Option) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  public static short textsLineHeight(Object o) {
    short value;
    if (CharCodes.guardValue()>=0) {
      value = ((Texts) o).lineHeight;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * String.indexOf(int) returns the first position of the character, or -1 when it is absent. In
   * decrypt that position serves as the hex value, so 'a' found at position 10 yields 10. A
   * StaticAccessors guard of zero or below returns 0.
   */
  public static int indexOf(Object o, int i) {
    int indexOf;
    if (StaticAccessors.guardValue()>0) {
      indexOf = ((String) o).indexOf(i);
    } else {
      indexOf = 0;
    }
    return indexOf;
  }

  /**
   * Byte.parseByte accepts decimal text from -128 to 127: "127" parses, while "128" or null throws
   * NumberFormatException. A CharCodes guard of zero or below returns 0 without parsing.
   */
  public static byte parseByte(Object o) {
    byte parseByte;
    if (CharCodes.guardValue()>0) {
      parseByte = Byte.parseByte((String) o);
    } else {
      parseByte = 0;
    }
    return parseByte;
  }

  public static int unitType(Object o) {
    int value;
    if (CharCodes.guardValue()>=0) {
      value = ((Unit) o).type;
    } else {
      value = 0;
    }
    return value;
  }

  public static boolean gameIsReady() {
    boolean value;
    if (CharCodes.guardValue()>0) {
      value = Game.isReady();
    } else {
      value = false;
    }
    return value;
  }

  public static void screenRemove(Object o, short s) {
    if (App.guardValue()>0) {
      ((Screen) o).remove(s);
    }
  }

  public static String keyE6E0E4() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e6\u06e0\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE3E3E8() {
    String s;
    if (StringJoiner.guardValue()>=0) {
      s = "\u06e3\u06e3\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String closeText() {
    String value;
    if (Config.guardValue()>0) {
      value = Texts.closeText;
    } else {
      value = null;
    }
    return value;
  }

  public static String openText() {
    String value;
    if (Config.guardValue()>0) {
      value = Texts.openText;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean settingCheck(int i, int i1, int i2) {
    boolean value;
    if (guardValue()<0) {
      value = Settings.check(i, i1, i2);
    } else {
      value = false;
    }
    return value;
  }

  public static void clearCache() {
    if (StringJoiner.guardValue()>0) {
      Cache.clear();
    }
  }

  public static void splashClose(Object o) {
    if (App.guardValue()>=0) {
      ((Splash) o).close();
    }
  }

  public static int slotValue(Object o) {
    int value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Slot) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  public static int settingDefault(int i) {
    int value;
    if (StringJoiner.guardValue()>=0) {
      value = Settings.defaultValue(i);
    } else {
      value = 0;
    }
    return value;
  }

  public static byte settingVolume() {
    byte value;
    if (Config.guardValue()>=0) {
      value = Settings.volume;
    } else {
      value = 0;
    }
    return value;
  }

  public static void engineStop() {
    if (App.guardValue()>=0) {
      app.main2.Engine.stop();
    }
  }

  public static String keyDFE7E0() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06df\u06e7\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E0E1() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e6\u06e0\u06e1";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Vector.indexOf matches with equals and returns -1 when nothing matches. A negative
   * StringJoiner guard returns 0 instead, which is also a valid first-position hit.
   */
  public static int vectorIndexOf(Object o, Object o1) {
    int indexOf;
    if (StringJoiner.guardValue()>=0) {
      indexOf = ((Vector) o).indexOf(o1);
    } else {
      indexOf = 0;
    }
    return indexOf;
  }

  public static String selectText() {
    String value;
    if (StringJoiner.guardValue()>0) {
      value = Texts.selectText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4E8E4() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e4\u06e8\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String profileName(Object o) {
    String value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Profile) o).name;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE5E8() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e5\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static int squadLosses(Object o) {
    int value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Squad) o).losses;
    } else {
      value = 0;
    }
    return value;
  }

  public static boolean gameVisible(Object o) {
    boolean value;
    if (StringJoiner.guardValue()>0) {
      value = ((Game) o).visible;
    } else {
      value = false;
    }
    return value;
  }

  public static short flagMask(Object o) {
    short value;
    if (CharCodes.guardValue()>0) {
      value = ((Flag) o).mask;
    } else {
      value = 0;
    }
    return value;
  }

  public static String editText() {
    String s;
    if (Config.guardValue()>=0) {
      s = Texts.editText;
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1E6E0() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e1\u06e6\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean actorSelected(Object o) {
    boolean value;
    if (StringJoiner.guardValue()>=0) {
      value = ((Actor) o).selected;
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE8DFE6() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e8\u06df\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static void popupShow(Object o, Object o1, Object o2, Object o3) {
    if (Config.guardValue()>=0) {
      ((Popup) o).show((String) o1, (String) o2, (String) o3);
    }
  }

  public static int indexValue(Object o) {
    int value;
    if (CharCodes.guardValue()>=0) {
      value = ((Index) o).value;
    } else {
      value = 0;
    }
    return value;
  }

  public static String renameText() {
    String value;
    if (StringJoiner.guardValue()>=0) {
      value = Texts.renameText;
    } else {
      value = null;
    }
    return value;
  }

  public static String searchText() {
    String value;
    if (Config.guardValue()>=0) {
      value = Texts.searchText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE7E5E3() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e7\u06e5\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static byte gameState() {
    byte value;
    if (Config.guardValue()>0) {
      value = Game.state;
    } else {
      value = 0;
    }
    return value;
  }

  public static String keyE4E7E4() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e4\u06e7\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyDFE6E4() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06df\u06e6\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE7E2E0() {
    String s;
    if (StringJoiner.guardValue()>0) {
      s = "\u06e7\u06e2\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static String sortText() {
    String value;
    if (guardValue()<0) {
      value = Texts.sortText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE1E0E0() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e1\u06e0\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5DFE7() {
    String s;
    if (Config.guardValue()>0) {
      s = "\u06e5\u06df\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static long recordTimestamp(Object o) {
    long value;
    if (CharCodes.guardValue()>0) {
      value = ((DataRecord) o).timestamp;
    } else {
      value = 0L;
    }
    return value;
  }

  public static String filterText() {
    String value;
    if (guardValue()<=0) {
      value = Texts.filterText;
    } else {
      value = null;
    }
    return value;
  }

  public static short[] matchTimeline() {
    short[] value;
    if (StringJoiner.guardValue()>=0) {
      value = MatchState.timeline;
    } else {
      value = null;
    }
    return value;
  }

  public static String summaryText() {
    String value;
    if (App.guardValue()>0) {
      value = Texts.summaryText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE8E7E5() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e8\u06e7\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE6E7() {
    String s;
    if (CharCodes.guardValue()>0) {
      s = "\u06e6\u06e7";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE4E2E5() {
    String s;
    if (Config.guardValue()>=0) {
      s = "\u06e4\u06e2\u06e5";
    } else {
      s = null;
    }
    return s;
  }

  public static Roster squadRoster(Object o) {
    Roster value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Squad) o).roster();
    } else {
      value = null;
    }
    return value;
  }

  public static Handler engineHandler() {
    Handler value;
    if (StringJoiner.guardValue()>0) {
      value = app.main2.Engine.handler;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4E3E3() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e4\u06e3\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Casts o to InputStream and passes it with i to Settings.read for a strictly positive App
   * guard. A zero guard already skips the read.
   */
  public static void settingRead(int i, Object o) {
    if (App.guardValue()>0) {
      Settings.read(i, (InputStream) o);
    }
  }

  public static String keyE0E0E4() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e0\u06e0\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean matchPaused() {
    boolean value;
    if (StaticAccessors.guardValue()>0) {
      value = MatchState.paused;
    } else {
      value = false;
    }
    return value;
  }

  public static String keyE5E2E8() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e5\u06e2\u06e8";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE3E3E3() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e3\u06e3\u06e3";
    } else {
      s = null;
    }
    return s;
  }

  public static int actorCount() {
    int value;
    if (guardValue()<0) {
      value = Actor.count();
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Asks ItemFactory.create for an Item with id s when the StringJoiner guard is strictly
   * positive. The item can then be read through itemId, itemCount and itemKind.
   */
  public static Item createItem(short s) {
    Item value;
    if (StringJoiner.guardValue()>0) {
      value = ItemFactory.create(s);
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE8E5E2() {
    String s;
    if (CharCodes.guardValue()>=0) {
      s = "\u06e8\u06e5\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  public static String detailsText() {
    String value;
    if (StaticAccessors.guardValue()>0) {
      value = Texts.detailsText;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean gameStarted() {
    boolean value;
    if (App.guardValue()>=0) {
      value = Game.started;
    } else {
      value = false;
    }
    return value;
  }

  public static String statusText() {
    String value;
    if (App.guardValue()>=0) {
      value = Texts.statusText;
    } else {
      value = null;
    }
    return value;
  }

  public static String[] languageNames() {
    String[] value;
    if (StaticAccessors.guardValue()>0) {
      value = Texts.languageNames;
    } else {
      value = null;
    }
    return value;
  }

  public static void screenFocus(Object o, int i) {
    if (guardValue()<=0) {
      ((Screen) o).focus(i);
    }
  }

  public static String keyE5E2E0() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e5\u06e2\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static boolean prefsEmpty() {
    boolean value;
    if (CharCodes.guardValue()>0) {
      value = Prefs.isEmpty();
    } else {
      value = false;
    }
    return value;
  }

  public static Table entryTable(Object o) {
    Table value;
    if (CharCodes.guardValue()>0) {
      value = ((Entry) o).table;
    } else {
      value = null;
    }
    return value;
  }

  public static boolean actorActive(Object o) {
    boolean z;
    if (StaticAccessors.guardValue()>=0) {
      z = ((Actor) o).active;
    } else {
      z = false;
    }
    return z;
  }

  public static int recordSize(Object o) {
    int value;
    if (App.guardValue()>0) {
      value = ((DataRecord) o).size;
    } else {
      value = 0;
    }
    return value;
  }

  public static Image splashImage() {
    Image value;
    if (CharCodes.guardValue()>0) {
      value = Splash.image;
    } else {
      value = null;
    }
    return value;
  }

  public static void gameSelect(Object o, Object o1, boolean z) {
    if (App.guardValue()>=0) {
      ((Game) o).select((PlayerInfo) o1, z);
    }
  }

  public static String resultText() {
    String value;
    if (CharCodes.guardValue()>=0) {
      value = Texts.resultText;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE5E4() {
    String s;
    if (StaticAccessors.guardValue()>=0) {
      s = "\u06e5\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE5E6E4() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e5\u06e6\u06e4";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE4E7E6() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e4\u06e7\u06e6";
    } else {
      s = null;
    }
    return s;
  }

  public static Object nodeValue(Object o) {
    Object value;
    if (StringJoiner.guardValue()>0) {
      value = ((Node) o).value;
    } else {
      value = null;
    }
    return value;
  }

  public static byte gameDifficulty() {
    byte value;
    if (CharCodes.guardValue()>=0) {
      value = Game.difficulty;
    } else {
      value = 0;
    }
    return value;
  }

  public static Worker matchWorker() {
    Worker value;
    if (Config.guardValue()>=0) {
      value = MatchState.worker;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE7E5DF() {
    String s;
    if (App.guardValue()>0) {
      s = "\u06e7\u06e5\u06df";
    } else {
      s = null;
    }
    return s;
  }

  public static String keyE1E3E0() {
    String s;
    if (App.guardValue()>=0) {
      s = "\u06e1\u06e3\u06e0";
    } else {
      s = null;
    }
    return s;
  }

  public static Cache[] levelCaches(Object o) {
    Cache[] value;
    if (guardValue()<0) {
      value = ((Level) o).caches;
    } else {
      value = null;
    }
    return value;
  }

  public static String rankingText() {
    String value;
    if (guardValue()<=0) {
      value = Texts.rankingText;
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Passes o, cast to Actor, to the static Actor.isValid only for a strictly negative own guard. A
   * zero guard already reports false.
   */
  public static boolean actorIsValid(Object o) {
    boolean value;
    if (guardValue()<0) {
      value = Actor.isValid((Actor) o);
    } else {
      value = false;
    }
    return value;
  }

  public static boolean unitActive(Object o) {
    boolean value;
    if (App.guardValue()>0) {
      value = ((Unit) o).active;
    } else {
      value = false;
    }
    return value;
  }

  public static String[] gameLabels(Object o) {
    String[] value;
    if (StaticAccessors.guardValue()>=0) {
      value = ((Game) o).labels;
    } else {
      value = null;
    }
    return value;
  }

  public static String keyE4E3E2() {
    String s;
    if (StaticAccessors.guardValue()>0) {
      s = "\u06e4\u06e3\u06e2";
    } else {
      s = null;
    }
    return s;
  }

  /**
   * Releases the key table. keyData then returns null and decrypt hands that null to decode, until
   * cinitclone fills keys again.
   */
  public static void clears() {
    keys = null;
  }
}
