/*
 * Most members are static one-line accessors that read a field, call a method or return a fixed
 * short string on another game type, but only when a guard value compares the right way against
 * zero. When the guard fails they return 0, false or null, or do nothing. The guard comes from
 * this class's own guardValue, from the guardValue methods of Constants, Geometry, GameState or
 * Resources, or from StreamAccess.detectD, and each accessor uses one of >, >=, < or <=. Objects
 * arrive typed as Object and are cast only inside the taken branch, so callers must pass the
 * expected type. decode, xorText, xorChars and rethrow stand apart, and class initialization calls
 * Static.regClass before cinitclone.
 */
package game3;

import app.main3.GameMidlet;
import app.main3.GameState;
import app.main3.Geometry;
import game3.main.MainCanvas;
import game3.main.Resources;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;

/**
 * Declares no instance fields and no constructor, and every member is static, so callers reach it
 * through class-qualified calls rather than through an object.
 */
public class ConfigAccess {

    public static int seed = -52;

    static {
        // Runs once, when the JVM first initializes this class and before any static method here
        // executes; regClass receives the fixed argument 109 and runs ahead of cinitclone.
        Static.regClass(109);
        // The order matters only if cinitclone gains statements, because they would then run after
        // Static.regClass has returned.
        cinitclone();
    }

    /**
     * Empty body; the static initializer calls it, so any statement added here would run once
     * during class initialization.
     */
    public static void cinitclone() {
    }

    public static String marksE3E4DF() {
        // Returns its fixed string only when StreamAccess.detectD() is strictly positive and null
        // otherwise, so callers must handle null; a detectD result of exactly zero gives null
        // here, while the >= 0 variants such as marksE0E8E2 return their string for zero.
        return StreamAccess.detectD() > 0?"\u06e3\u06e4\u06df":null;
    }

    public static String[] lineSet() {
        // Hands back the Point2.lineSet array reference itself, so element writes made through the
        // result are seen by every other reader of that static; null when Geometry's guard is zero
        // or negative.
        return Geometry.guardValue() > 0?Point2.lineSet:null;
    }

    public static int item3Level(Object target) {
        // The cast and field read happen only in the taken branch, so a null or wrongly typed
        // target raises NullPointerException or ClassCastException only when Geometry's guard is
        // non-negative; otherwise the argument is ignored and 0 comes back.
        return Geometry.guardValue() >= 0?((Item3)target).level:0;
    }

    public static boolean cacheOnLoad() {
        // Reads the static flag at call time; a false result can mean either that the flag is
        // false or that Geometry's guard was negative, and callers cannot tell the two apart.
        return Geometry.guardValue() >= 0?AnimationOffsets.cacheOnLoad:false;
    }

    public static int animationPhase(Object target) {
        // Uses the Constants guard with <= 0, so a guard of exactly zero passes here even though
        // it fails every strictly signed test.
        return Constants.guardValue() <= 0?((AnimationOffsets)target).phase:0;
    }

    public static void messageSend(Object target, Object text) {
        // setText runs only when Geometry's guard is positive; text is cast to String, so a
        // non-String value throws ClassCastException, while null passes the cast and reaches
        // setText unchanged.
        if(Geometry.guardValue() > 0) {
            ((MultiTapTextField)target).setText((String)text);
        }

    }

    public static int buttonState(Object target) {
        // Reads the state field directly rather than through a method, so any value in the field,
        // including negative ones, is returned as is.
        return Constants.guardValue() <= 0?((Button)target).state:0;
    }

    public static int canvasWidth() {
        // Reads MainCanvas.width at each call, so the result follows later changes to that static;
        // the fallback 0 cannot be told apart from a real zero width.
        return Constants.guardValue() <= 0?MainCanvas.width:0;
    }

    public static int tileType(Object target) {
        // A GameState guard of zero still passes this >= 0 test, so the tile's type is read.
        return GameState.guardValue() >= 0?((Tile)target).type:0;
    }

    public static SyncVector itemEntries(Object target) {
        // Returns the entries vector itself, so changes made through it alter the PlaylistItem's
        // own list.
        return Geometry.guardValue() > 0?((PlaylistItem)target).entries:null;
    }

    public static void packetSink(Object target, Object packet) {
        // The packet is cast to Packet before accept is called; when Geometry's guard is zero or
        // negative neither argument is touched.
        if(Geometry.guardValue() > 0) {
            ((MessageSink)target).accept((Packet)packet);
        }

    }

    public static int animationTick(Object target) {
        // Same target type as animationPhase, but tested against Geometry with > 0, so for one
        // pair of guard values the two can disagree on whether they return real data.
        return Geometry.guardValue() > 0?((AnimationOffsets)target).tick:0;
    }

    public static String marksE1E2() {
        return Resources.guardValue() > 0?"\u06e1\u06e2":null;
    }

    public static int elementCount(Object target) {
        // Returns 0 when the guard fails, which matches an empty element, so a zero result does
        // not prove the element has no entries.
        return Geometry.guardValue() > 0?((Element)target).count:0;
    }

    public static void gameScreenSend(Object target, int code, Object payload) {
        // Acts only when the Constants guard is strictly negative; code is passed through
        // unchanged and payload stays typed as Object, so no cast on payload can fail here.
        if(Constants.guardValue() < 0) {
            ((BattleScreen)target).send(code, payload);
        }

    }

    public static String marksE0DFE6() {
        // Returns its fixed string when the Constants guard is zero or negative; this is the same
        // literal that guardValue hashes, so both read one character sequence.
        return Constants.guardValue() <= 0?"\u06e0\u06df\u06e6":null;
    }

    public static String marksE2E2E8() {
        return Constants.guardValue() <= 0?"\u06e2\u06e2\u06e8":null;
    }

    public static String marksE4E7E1() {
        return Constants.guardValue() <= 0?"\u06e4\u06e7\u06e1":null;
    }

    public static void gameScreenDialog(Object target, Object title, Object text, boolean flag) {
        // Both title and text are cast to String before showDialog runs, and flag is passed
        // through unchanged.
        if(Geometry.guardValue() > 0) {
            ((GameScreen)target).showDialog((String)title, (String)text, flag);
        }

    }

    public static void timerPing() {
        if(Geometry.guardValue() >= 0) {
            // Calls the static flush with no arguments, so what is flushed depends entirely on the
            // static state held by Buffers at the moment of the call.
            Buffers.flush();
        }

    }

    public static PlaylistItem cardStage(Object target) {
        // Calls current() on each invocation rather than caching, so successive calls can return
        // different items as the playlist moves on.
        return GameState.guardValue() > 0?((Playlist)target).current():null;
    }

    public static String marksE2E8E0() {
        return Resources.guardValue() >= 0?"\u06e2\u06e8\u06e0":null;
    }

    public static String marksE0E8E2() {
        return StreamAccess.detectD() >= 0?"\u06e0\u06e8\u06e2":null;
    }

    public static void boardReset(Object target) {
        // Calls reset on a Scroller; the target is cast only when StreamAccess.detectD() is
        // positive.
        if(StreamAccess.detectD() > 0) {
            ((Scroller)target).reset();
        }

    }

    public static String marksE5E5E4() {
        return Resources.guardValue() > 0?"\u06e5\u06e5\u06e4":null;
    }

    public static void effectRender(Object target, int first, int second, int third, int fourth, int fifth, int sixth) {
        // Passes the six integers to render in the same positional order they arrive, with no
        // range checks here.
        if(Resources.guardValue() > 0) {
            ((Painter)target).render(first, second, third, fourth, fifth, sixth);
        }

    }

    public static void menuTick() {
        if(StreamAccess.detectD() >= 0) {
            // Runs Counter.tick() when detectD is zero or positive; a negative detectD skips the
            // tick entirely.
            Counter.tick();
        }

    }

    public static void listRemove(Object target, int index) {
        // Guarded by this class's own guardValue, whose result is the same on every call, so the
        // removal either happens on every call or on none.
        if(guardValue() >= 0) {
            ((SyncVector)target).removeElementAt(index);
        }

    }

    public static String captionText(Object target) {
        // Reads the caption's text field directly; the result may be null either because the field
        // holds null or because detectD was not positive.
        return StreamAccess.detectD() > 0?((Caption)target).text:null;
    }

    public static String marksE4E2DF() {
        return GameState.guardValue() > 0?"\u06e4\u06e2\u06df":null;
    }

    public static String marksE3E2E1() {
        return GameState.guardValue() > 0?"\u06e3\u06e2\u06e1":null;
    }

    public static int decoderOffset(Object target) {
        // Returns the offset only when the Constants guard is strictly negative, the opposite
        // condition from animationPhase's <= 0 only at exactly zero.
        return Constants.guardValue() < 0?((ImageDecoder)target).offset:0;
    }

    public static Stage[] animationStages(Object target) {
        // Returns the stages array reference owned by the animation, not a copy.
        return guardValue() > 0?((AnimationOffsets)target).stages:null;
    }

    public static String marksDFE5E2() {
        return guardValue() >= 0?"\u06df\u06e5\u06e2":null;
    }

    public static int indexOfText(Object text, Object part, int from) {
        // String.indexOf returns the first match at or after from, or -1 when absent, and treats a
        // negative from as 0; indexOf("abcabc", "c", 3) gives 5. The guard-failure fallback 0
        // looks like a match at the very start.
        return Constants.guardValue() < 0?((String)text).indexOf((String)part, from):0;
    }

    public static boolean item2Enabled(Object target) {
        // Calls isEnabled on each invocation rather than reading a cached flag.
        return GameState.guardValue() > 0?((Item2)target).isEnabled():false;
    }

    public static boolean animationHasNext(Object target) {
        // hasNext is invoked only when GameState's guard is positive; otherwise false comes back
        // as though no step remained.
        return GameState.guardValue() > 0?((AnimationOffsets)target).hasNext():false;
    }

    public static String marksE1E2E5() {
        return StreamAccess.detectD() >= 0?"\u06e1\u06e2\u06e5":null;
    }

    public static void emTextSet(Object target, Object painter) {
        // Hands the painter to the text field's paint method, and does so only when the Constants
        // guard is strictly negative; painter is cast to Painter first.
        if(Constants.guardValue() < 0) {
            ((MultiTapTextField)target).paint((Painter)painter);
        }

    }

    public static String[] lineGroup() {
        // Returns the Point2.lineGroup array reference, so element changes are shared with all
        // other holders of it.
        return guardValue() > 0?Point2.lineGroup:null;
    }

    public static int gameScreenGap(Object target) {
        // Reads the screen instance's gap field; the static accessors further down read class-wide
        // GameScreen fields instead.
        return Constants.guardValue() <= 0?((GameScreen)target).gap:0;
    }

    public static String marksE3E2E0() {
        return Geometry.guardValue() > 0?"\u06e3\u06e2\u06e0":null;
    }

    public static String marksE8E7E4() {
        return StreamAccess.detectD() > 0?"\u06e8\u06e7\u06e4":null;
    }

    public static int item4Count(Object target) {
        // Uses detectD with >= 0, so zero passes and the count is read.
        return StreamAccess.detectD() >= 0?((Item4)target).count:0;
    }

    public static int absValue(int value) {
        // Delegates to AnimationOffsets.absValue; when this class's guard is negative the result
        // is 0 whatever the input.
        return guardValue() >= 0?AnimationOffsets.absValue(value):0;
    }

    public static String marksE6E4E5() {
        return Resources.guardValue() > 0?"\u06e6\u06e4\u06e5":null;
    }

    public static void packetIntPair(Object target, int first, int second) {
        // Writes the two integers through writePair in the order given.
        if(Resources.guardValue() > 0) {
            ((PacketWriter)target).writePair(first, second);
        }

    }

    public static boolean gameScreenPoint(int first, int second, int third, int fourth) {
        // Forwards four integers to MainCanvas.intersects and returns its answer; false when this
        // class's guard is negative, which matches a non-intersection.
        return guardValue() >= 0?MainCanvas.intersects(first, second, third, fourth):false;
    }

    public static String marksE4E0E0() {
        return Resources.guardValue() > 0?"\u06e4\u06e0\u06e0":null;
    }

    public static int animationDelay(Object target) {
        return Constants.guardValue() < 0?((AnimationOffsets)target).delay:0;
    }

    public static String bannerText() {
        // Point2 text getters read their field at call time, so a value read before Point2.load
        // runs reflects whatever the field held then.
        return Constants.guardValue() <= 0?Point2.bannerText:null;
    }

    public static String marksE2E6E6() {
        return guardValue() >= 0?"\u06e2\u06e6\u06e6":null;
    }

    public static String marksE4DFE4() {
        return guardValue() > 0?"\u06e4\u06df\u06e4":null;
    }

    public static String headingText() {
        return Geometry.guardValue() >= 0?Point2.headingText:null;
    }

    public static String marksE6E8E0() {
        return Constants.guardValue() < 0?"\u06e6\u06e8\u06e0":null;
    }

    public static boolean animationPair(int first, int second) {
        // Returns AnimationOffsets.matches for the pair; the false fallback cannot be told apart
        // from a genuine mismatch.
        return GameState.guardValue() >= 0?AnimationOffsets.matches(first, second):false;
    }

    public static String marksDFE3() {
        return StreamAccess.detectD() >= 0?"\u06df\u06e3":null;
    }

    public static boolean entityAlive(Object target) {
        // Reads the alive field directly; when detectD is not positive the entity is treated as
        // not alive without being examined.
        return StreamAccess.detectD() > 0?((Entity)target).alive:false;
    }

    public static void dialogShow(Object target, Object text, Object first, Object second, Object third) {
        // Casts text to String and the three remaining arguments to Message2 before show runs; any
        // of the three may be null as far as these casts are concerned.
        if(GameState.guardValue() > 0) {
            ((MessageBox)target).show((String)text, (Message2)first, (Message2)second, (Message2)third);
        }

    }

    public static String marksE3E3DF() {
        return guardValue() >= 0?"\u06e3\u06e3\u06df":null;
    }

    public static void animationUpdate(Object target, Object painter, int first, int second) {
        // Passes painter and two integers to update; the target and painter are cast only when
        // Geometry's guard is zero or positive.
        if(Geometry.guardValue() >= 0) {
            ((AnimationOffsets)target).update((Painter)painter, first, second);
        }

    }

    public static AnimationOffsets animationParent(Object target) {
        // Reads Stage.owner, so the argument must be a Stage, not an AnimationOffsets, even though
        // an AnimationOffsets is returned.
        return GameState.guardValue() > 0?((Stage)target).owner:null;
    }

    public static boolean animationReady(Object target) {
        return guardValue() >= 0?((AnimationOffsets)target).isReady():false;
    }

    public static boolean guardMinMax(int first, int second, int third, int fourth, int fifth, int sixth) {
        // Returns MathUtil.inRange for the six integers, passed in order, only when the Constants
        // guard is negative; false otherwise.
        return Constants.guardValue() < 0?MathUtil.inRange(first, second, third, fourth, fifth, sixth):false;
    }

    public static String marksE1E5E0() {
        return Geometry.guardValue() > 0?"\u06e1\u06e5\u06e0":null;
    }

    public static int animationQueued(Object target) {
        return Resources.guardValue() >= 0?((AnimationOffsets)target).queued:0;
    }

    public static String[] lineBlock() {
        return guardValue() > 0?Point2.lineBlock:null;
    }

    public static String marksE8E4DF() {
        return GameState.guardValue() > 0?"\u06e8\u06e4\u06df":null;
    }

    public static String marksE5E5E6() {
        return Geometry.guardValue() >= 0?"\u06e5\u06e5\u06e6":null;
    }

    public static String guideText() {
        return Constants.guardValue() < 0?Point2.guideText:null;
    }

    public static String aboutText() {
        return Geometry.guardValue() > 0?Point2.aboutText:null;
    }

    public static Item2[] item2Tiles() {
        // Returns the static GameScreen.tileItems array reference; callers that modify it alter
        // the screen's shared state.
        return Constants.guardValue() <= 0?GameScreen.tileItems:null;
    }

    public static int gameScreenState() {
        // GameScreen.state is read as a class-wide static, so it does not depend on which screen
        // object is current.
        return guardValue() > 0?GameScreen.state:0;
    }

    public static void gameScreenModeSet(Object target, int mode) {
        // Calls setMode on the given screen; because guardValue gives the same result each call,
        // the mode is either always forwarded or never.
        if(guardValue() > 0) {
            ((GameScreen)target).setMode(mode);
        }

    }

    public static String marksE7DFE5() {
        return Constants.guardValue() <= 0?"\u06e7\u06df\u06e5":null;
    }

    public static int touchPointValue(Object target) {
        return Geometry.guardValue() > 0?((TouchPoint)target).value:0;
    }

    public static String[] lineList() {
        return Constants.guardValue() <= 0?Point2.lineList:null;
    }

    public static void cacheStore(Object target, int value) {
        // Despite the target being named in terms of a cache, the call writes the value through
        // PacketWriter.writeType.
        if(StreamAccess.detectD() >= 0) {
            ((PacketWriter)target).writeType(value);
        }

    }

    public static String marksE3E5DF() {
        return Constants.guardValue() < 0?"\u06e3\u06e5\u06df":null;
    }

    public static String marksE0DFE8() {
        return Geometry.guardValue() >= 0?"\u06e0\u06df\u06e8":null;
    }

    public static String marksE5DFE0() {
        return Constants.guardValue() < 0?"\u06e5\u06df\u06e0":null;
    }

    public static void gameScreenPair(Object target, int first, int second) {
        // Writes the two integers through writePoint on a PacketWriter; the target must be a
        // writer, not a screen.
        if(GameState.guardValue() >= 0) {
            ((PacketWriter)target).writePoint(first, second);
        }

    }

    public static String marksDFE8E7() {
        return GameState.guardValue() > 0?"\u06df\u06e8\u06e7":null;
    }

    public static Message2 timerMessage(Object target) {
        // Reads the controller's message field; null is returned either when the field is null or
        // when the Resources guard is zero or negative.
        return Resources.guardValue() > 0?((TimerController)target).message:null;
    }

    public static boolean documentLoaded() {
        // Reads DocumentA.loaded at call time; false when this class's guard is not positive.
        return guardValue() > 0?DocumentA.loaded:false;
    }

    public static String marksE1E5() {
        return Geometry.guardValue() >= 0?"\u06e1\u06e5":null;
    }

    public static String marksE0E2E6() {
        return StreamAccess.detectD() > 0?"\u06e0\u06e2\u06e6":null;
    }

    public static boolean animationPaused() {
        return GameState.guardValue() > 0?AnimationOffsets.paused:false;
    }

    public static int entityHealth(Object target) {
        return StreamAccess.detectD() > 0?((Entity)target).health:0;
    }

    public static boolean animationVisible() {
        return guardValue() >= 0?AnimationOffsets.visible:false;
    }

    public static int sessionCount() {
        // Reads the class-wide SocketClient.count rather than any one client's state.
        return GameState.guardValue() >= 0?SocketClient.count:0;
    }

    public static SyncVector holderList(Object target) {
        return Resources.guardValue() > 0?((PairHolder)target).list:null;
    }

    public static String marksE1E6E3() {
        return StreamAccess.detectD() >= 0?"\u06e1\u06e6\u06e3":null;
    }

    public static PageData[] pageArrays() {
        // Returns the shared static pages array reference from GameScreen.
        return Geometry.guardValue() >= 0?GameScreen.pages:null;
    }

    public static String marksE1E1() {
        return Resources.guardValue() > 0?"\u06e1\u06e1":null;
    }

    public static String marksDFE8E3() {
        return guardValue() > 0?"\u06df\u06e8\u06e3":null;
    }

    public static SyncVector animationFrames(Object target) {
        return Geometry.guardValue() > 0?((AnimationOffsets)target).frames:null;
    }

    public static String askText() {
        return Constants.guardValue() <= 0?Point2.askText:null;
    }

    public static String marksE3E1E8() {
        return Resources.guardValue() > 0?"\u06e3\u06e1\u06e8":null;
    }

    public static boolean item2Stackable(Object target) {
        return GameState.guardValue() > 0?((Item2)target).isStackable():false;
    }

    public static String marksE8E1E0() {
        return Resources.guardValue() > 0?"\u06e8\u06e1\u06e0":null;
    }

    public static String marksE6E5E4() {
        return Resources.guardValue() >= 0?"\u06e6\u06e5\u06e4":null;
    }

    public static String marksE2E8E5() {
        return Geometry.guardValue() >= 0?"\u06e2\u06e8\u06e5":null;
    }

    public static void registryStore(Object name, Object data) {
        // name is cast to String and data to byte[]; a value of another array type throws
        // ClassCastException before Registry.store is reached.
        if(Constants.guardValue() < 0) {
            Registry.store((String)name, (byte[])data);
        }

    }

    public static SyncVector playlistQueue(Object target) {
        return StreamAccess.detectD() > 0?((Playlist)target).queue:null;
    }

    public static void settingOffset(int first, int second) {
        if(Constants.guardValue() < 0) {
            // Forwards both integers to ConfigUtil.setOffset in order, only when the Constants
            // guard is strictly negative.
            ConfigUtil.setOffset(first, second);
        }

    }

    public static Cache configCache() {
        // Returns the ConfigUtil.cache reference when the Resources guard is positive.
        return Resources.guardValue() > 0?ConfigUtil.cache:null;
    }

    public static int item3Amount(Object target) {
        return GameState.guardValue() > 0?((Item3)target).amount:0;
    }

    public static SyncVector bufferList() {
        return Constants.guardValue() < 0?Buffers.pending:null;
    }

    public static void gameScreenStopRun(Object target) {
        // The target is cast to AnimationOffsets before stopRun is called, so a screen object
        // passed here throws ClassCastException.
        if(Resources.guardValue() >= 0) {
            ((AnimationOffsets)target).stopRun();
        }

    }

    public static String marksE8E3E7() {
        return GameState.guardValue() >= 0?"\u06e8\u06e3\u06e7":null;
    }

    public static boolean item2Open(Object target) {
        return Geometry.guardValue() >= 0?((Item2)target).isOpen():false;
    }

    public static String detailText() {
        return GameState.guardValue() > 0?Point2.detailText:null;
    }

    public static String footerText() {
        return Resources.guardValue() >= 0?Point2.footerText:null;
    }

    public static boolean canvasFullScreen() {
        return guardValue() > 0?MainCanvas.fullScreen:false;
    }

    public static String marksE8E4E0() {
        return GameState.guardValue() >= 0?"\u06e8\u06e4\u06e0":null;
    }

    public static String marksE4E0E5() {
        return guardValue() > 0?"\u06e4\u06e0\u06e5":null;
    }

    public static Item2[] storedItems() {
        return StreamAccess.detectD() >= 0?GameScreen.storedItems:null;
    }

    public static String hintText() {
        return StreamAccess.detectD() > 0?Point2.hintText:null;
    }

    public static void writeItem(Object target, Object item, int value) {
        // Casts item to Item2 and passes it with the integer to writeItem.
        if(GameState.guardValue() >= 0) {
            ((PacketWriter)target).writeItem((Item2)item, value);
        }

    }

    public static String entityLabel() {
        return Resources.guardValue() > 0?Entity.label:null;
    }

    public static byte gameScreenPhase() {
        // Returns a byte; the fallback literal 0 is narrowed to byte by the conditional
        // expression.
        return Resources.guardValue() >= 0?GameScreen.phase:0;
    }

    public static String marksE8DFE3() {
        return GameState.guardValue() > 0?"\u06e8\u06df\u06e3":null;
    }

    public static void animationDraw(Object target, Object painter) {
        if(StreamAccess.detectD() >= 0) {
            ((AnimationOffsets)target).draw((Painter)painter);
        }

    }

    public static int animationAngle(Object target) {
        return guardValue() >= 0?((AnimationOffsets)target).angle:0;
    }

    public static String labelText() {
        return guardValue() >= 0?Point2.labelText:null;
    }

    public static String[] lineBatch() {
        return StreamAccess.detectD() >= 0?Point2.lineBatch:null;
    }

    public static String marksE5E2() {
        return Constants.guardValue() <= 0?"\u06e5\u06e2":null;
    }

    public static String marksE4E5E8() {
        return Geometry.guardValue() > 0?"\u06e4\u06e5\u06e8":null;
    }

    public static String marksE6E4DF() {
        return Geometry.guardValue() > 0?"\u06e6\u06e4\u06df":null;
    }

    public static String marksE2E6E3() {
        return Constants.guardValue() < 0?"\u06e2\u06e6\u06e3":null;
    }

    public static void loadTexts() {
        if(guardValue() >= 0) {
            // Triggers Point2.load, which the many Point2 text getters in this class depend on for
            // their values.
            Point2.load();
        }

    }

    public static void soundStop() {
        if(Resources.guardValue() >= 0) {
            // Calls the static Sound.stop when the Resources guard is zero or positive.
            Sound.stop();
        }

    }

    public static int anchorGap(Object target) {
        return Resources.guardValue() > 0?((Anchor)target).gap:0;
    }

    public static int stageHeight(Object target) {
        return StreamAccess.detectD() > 0?((Stage)target).height:0;
    }

    public static void writeShort(Object target, short value) {
        // Takes a short parameter, so callers holding an int must narrow it first, keeping only
        // the low 16 bits.
        if(GameState.guardValue() > 0) {
            ((PacketWriter)target).writeShort(value);
        }

    }

    public static String marksE0E6E5() {
        return Constants.guardValue() < 0?"\u06e0\u06e6\u06e5":null;
    }

    public static String marksE7E8E5() {
        return Constants.guardValue() <= 0?"\u06e7\u06e8\u06e5":null;
    }

    public static byte recordKind(Object target) {
        // Returns the record's kind byte; the fallback 0 is also a legal byte value.
        return Constants.guardValue() <= 0?((Record)target).kind:0;
    }

    public static String[][] textGridRows(Object target) {
        // Returns the grid's two-dimensional rows array; both the outer and inner arrays are
        // shared with the grid.
        return guardValue() > 0?((TextGrid)target).rows:null;
    }

    public static String marksE8E8E8() {
        return Resources.guardValue() >= 0?"\u06e8\u06e8\u06e8":null;
    }

    public static String marksE5E3E5() {
        return Constants.guardValue() <= 0?"\u06e5\u06e3\u06e5":null;
    }

    public static void runAction(Object target) {
        // Runs the action synchronously on the caller's thread, and only when the Constants guard
        // is negative.
        if(Constants.guardValue() < 0) {
            ((Action)target).run();
        }

    }

    public static String marksE2E6E2() {
        return StreamAccess.detectD() > 0?"\u06e2\u06e6\u06e2":null;
    }

    public static GameMidlet midlet() {
        // Returns the static GameMidlet.instance reference, which may itself be null if never
        // assigned.
        return Geometry.guardValue() >= 0?GameMidlet.instance:null;
    }

    public static String marksE0E5E3() {
        return GameState.guardValue() > 0?"\u06e0\u06e5\u06e3":null;
    }

    public static String promptText() {
        return guardValue() >= 0?Point2.promptText:null;
    }

    public static String marksE6E2E7() {
        return Constants.guardValue() <= 0?"\u06e6\u06e2\u06e7":null;
    }

    public static String marksDFDFE1() {
        return GameState.guardValue() > 0?"\u06df\u06df\u06e1":null;
    }

    public static int item2Depth(Object target) {
        return Resources.guardValue() > 0?((Item2)target).depth:0;
    }

    public static String marksE8E3E8() {
        return Constants.guardValue() <= 0?"\u06e8\u06e3\u06e8":null;
    }

    public static String marksDFE0E6() {
        return StreamAccess.detectD() >= 0?"\u06df\u06e0\u06e6":null;
    }

    public static String marksE6E3E3() {
        return Geometry.guardValue() >= 0?"\u06e6\u06e3\u06e3":null;
    }

    public static String marksE4E5E7() {
        return Constants.guardValue() < 0?"\u06e4\u06e5\u06e7":null;
    }

    public static int gameScreenRound() {
        return GameState.guardValue() >= 0?GameScreen.round:0;
    }

    public static int configValue(int index) {
        // Forwards the index to ConfigUtil.valueAt without a range check here.
        return StreamAccess.detectD() > 0?ConfigUtil.valueAt(index):0;
    }

    public static boolean animationDone(Object target) {
        return GameState.guardValue() > 0?((AnimationOffsets)target).isDone():false;
    }

    public static String formatNumber(long value, int width) {
        // Returns MathUtil.format(value, width), or null when GameState's guard is zero or
        // negative, so the caller must handle null before using the text.
        return GameState.guardValue() > 0?MathUtil.format(value, width):null;
    }

    public static boolean item4Selected(Object target) {
        return StreamAccess.detectD() > 0?((Item4)target).selected:false;
    }

    public static String marksE7E1E3() {
        return GameState.guardValue() > 0?"\u06e7\u06e1\u06e3":null;
    }

    public static TextGrid panelGrid(Object target) {
        // Reads the TextPanel's grid field, which textGridRows can then unpack.
        return Constants.guardValue() <= 0?((TextPanel)target).grid:null;
    }

    public static int holderValue(Object target) {
        return Constants.guardValue() <= 0?((IntHolder)target).value:0;
    }

    public static String marksE8E4() {
        return StreamAccess.detectD() >= 0?"\u06e8\u06e4":null;
    }

    public static String marksDFE2E2() {
        return Geometry.guardValue() >= 0?"\u06df\u06e2\u06e2":null;
    }

    public static String marksE1E1E6() {
        return guardValue() >= 0?"\u06e1\u06e1\u06e6":null;
    }

    public static String statusText() {
        return guardValue() > 0?Point2.statusText:null;
    }

    public static String marksE4DFE8() {
        return guardValue() >= 0?"\u06e4\u06df\u06e8":null;
    }

    public static String summaryText() {
        return Geometry.guardValue() >= 0?Point2.summaryText:null;
    }

    public static String remarkText() {
        return Geometry.guardValue() > 0?Point2.remarkText:null;
    }

    public static void clientDisconnect(Object target) {
        // Calls disconnect on the given client when detectD is positive.
        if(StreamAccess.detectD() > 0) {
            ((SocketClient)target).disconnect();
        }

    }

    public static int canvasMode() {
        return Geometry.guardValue() > 0?MainCanvas.mode:0;
    }

    public static String tipText() {
        return StreamAccess.detectD() >= 0?Point2.tipText:null;
    }

    public static String[] stringListItems(Object target) {
        // Returns the StringList's items array reference, not a copy.
        return guardValue() >= 0?((StringList)target).items:null;
    }

    public static int animationDuration(Object target) {
        return guardValue() >= 0?((AnimationOffsets)target).duration:0;
    }

    public static void entityAttachStage(Object stage) {
        if(Resources.guardValue() > 0) {
            // Passes the stage, cast to Stage, to the static Entity.attach.
            Entity.attach((Stage)stage);
        }

    }

    public static String marksE6E4E4() {
        return Resources.guardValue() > 0?"\u06e6\u06e4\u06e4":null;
    }

    public static void listClear(Object target) {
        // Clears every element from the list in one call when the Resources guard is zero or
        // positive.
        if(Resources.guardValue() >= 0) {
            ((SyncVector)target).removeAllElements();
        }

    }

    public static String marksE2E4E3() {
        return Resources.guardValue() >= 0?"\u06e2\u06e4\u06e3":null;
    }

    public static void taskCancel(Object target) {
        // Cancels the task when the Resources guard is positive.
        if(Resources.guardValue() > 0) {
            ((Task)target).cancel();
        }

    }

    public static String marksE4E5E5() {
        return Resources.guardValue() > 0?"\u06e4\u06e5\u06e5":null;
    }

    public static void writeStrings(Object target, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            Object seventh) {
        // Casts all seven text arguments to String and passes them to writeStrings in the order
        // received.
        if(Geometry.guardValue() >= 0) {
            ((PacketWriter)target).writeStrings((String)first, (String)second, (String)third, (String)fourth, (String)fifth, (String)sixth, (String)seventh);
        }

    }

    public static void writerFlush(Object target) {
        // Calls flushAll on the writer when the Constants guard is zero or negative.
        if(Constants.guardValue() <= 0) {
            ((PacketWriter)target).flushAll();
        }

    }

    // Hex-decodes the text into bytes, then XORs them with a generated key.
    public static String decode(String text) {
        int start = 0;
        // digits and key both begin as Constants.startText(), and each of the fifteen rounds below
        // extends them, so their final contents depend on what that call returns.
        String digits = Constants.startText();
        String key = Constants.startText();
        // Counts rounds from 0; on reaching 15 the table-building stage ends and conversion of the
        // input begins.
        int round = 0;
        while (true) {
            if (round >= 15) {
                // Initial capacity is half of Resources.lengthOf(text) because each output byte
                // uses two input characters; if lengthOf returns 10, the buffer starts sized for 5
                // bytes.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(Resources.lengthOf(text) / 2);
                int pos = 0;
                // Input is consumed two characters at a time, so the text is expected to have an
                // even length.
                while (true) {
                    if (pos >= Resources.lengthOf(text)) {
                        // Collects everything written so far into one byte array before the key
                        // stage.
                        byte[] bytes = Resources.toBytes(stream);
                        int length = bytes.length;
                        // The key length is measured once, after all fifteen rounds have extended
                        // the key.
                        int keyLength = Resources.lengthOf(key);
                        while (true) {
                            if (length <= 0) {
                                for (int index = start; index < bytes.length; index = Resources.lengthOf(Constants.startText())
                                        + 1) {}
                                // The String(byte[]) constructor decodes the bytes with the
                                // platform's default charset, so non-ASCII results can differ
                                // between devices.
                                return new String(bytes);
                            }
                            bytes[-1] = (byte) (bytes[-1] ^ Resources.charAt(key, -1 % keyLength));
                        }
                    }
                    // Each byte combines two characters: the position of the first within digits
                    // supplies the high four bits and the position of the second the low four;
                    // positions 3 and 10 give (3 << 4) | 10 = 58.
                    StreamAccess.write(stream,
                            Constants.indexOf(digits, Resources.charAt(text, pos)) << 4
                            | Constants.indexOf(digits, Resources.charAt(text, pos + 1)));
                    // Advances past both characters of the pair just consumed.
                    pos += 2;
                }
            }
            // Each round appends Constants.textOf(round) to digits, so after fifteen rounds digits
            // ends with those texts for rounds 0 through 14 in order.
            digits = Constants.toText(StreamAccess.append(StreamAccess.append(new StringBuffer(),
                    digits), Constants.textOf(round)));
            // Appends to key the int part of Resources.random() times 10, XORed with the round
            // number; a scaled value of 7 in round 3 appends 7 ^ 3 = 4.
            key = Constants.toText(Geometry.appendInt(StreamAccess.append(new StringBuffer(),
                    key), (int) (Resources.random() * 10) ^ round));
            round++;
        }
    }

    public static String marksE5E0E2() {
        return StreamAccess.detectD() >= 0?"\u06e5\u06e0\u06e2":null;
    }

    public static String marksE7DFDF() {
        return StreamAccess.detectD() > 0?"\u06e7\u06df\u06df":null;
    }

    public static String marksE7E2E6() {
        return GameState.guardValue() > 0?"\u06e7\u06e2\u06e6":null;
    }

    public static String marksE2E2() {
        return Constants.guardValue() < 0?"\u06e2\u06e2":null;
    }

    public static String marksE1E1DF() {
        return Geometry.guardValue() > 0?"\u06e1\u06e1\u06df":null;
    }

    public static SyncVector gameScreenInventory() {
        return GameState.guardValue() >= 0?GameScreen.inventory:null;
    }

    public static String marksE0E1E8() {
        return StreamAccess.detectD() >= 0?"\u06e0\u06e1\u06e8":null;
    }

    public static boolean animationValid(Object target) {
        // Calls the static AnimationOffsets.isValid with the cast target rather than an instance
        // method.
        return StreamAccess.detectD() > 0?AnimationOffsets.isValid((AnimationOffsets)target):false;
    }

    public static String textSourceName() {
        return Resources.guardValue() > 0?TextSource.name:null;
    }

    public static String entryText() {
        return Resources.guardValue() > 0?Point2.entryText:null;
    }

    public static void pageClear(Object target) {
        if(Resources.guardValue() > 0) {
            ((PacketWriter)target).clearQueue();
        }

    }

    public static boolean animationActive(Object target) {
        return Constants.guardValue() <= 0?((AnimationOffsets)target).active:false;
    }

    public static String marksDFDFE6() {
        return guardValue() > 0?"\u06df\u06df\u06e6":null;
    }

    public static String marksE3E7DF() {
        return StreamAccess.detectD() >= 0?"\u06e3\u06e7\u06df":null;
    }

    public static short stageId(Object target) {
        return StreamAccess.detectD() >= 0?((Stage)target).id:0;
    }

    public static void popupShow(Object target, Object text, Object first, Object second, int x, int y) {
        if(GameState.guardValue() >= 0) {
            ((Popup)target).show((String)text, (Message2)first, (Message2)second, x, y);
        }

    }

    public static Item2 animationItemAt(int first, int second) {
        return Geometry.guardValue() > 0?AnimationOffsets.itemAt(first, second):null;
    }

    public static String phraseText() {
        return Resources.guardValue() > 0?Point2.phraseText:null;
    }

    public static String marksDFE4() {
        return guardValue() >= 0?"\u06df\u06e4":null;
    }

    public static Item2[] slotItems() {
        return Geometry.guardValue() > 0?GameScreen.slotItems:null;
    }

    public static short configVersion() {
        return Constants.guardValue() <= 0?ConfigUtil.version:0;
    }

    public static byte[] elementData(Object target) {
        return Geometry.guardValue() >= 0?((Element)target).data:null;
    }

    public static String marksDFE1E1() {
        return Geometry.guardValue() >= 0?"\u06df\u06e1\u06e1":null;
    }

    public static String marksE4E8E8() {
        return StreamAccess.detectD() > 0?"\u06e4\u06e8\u06e8":null;
    }

    public static String marksE5E0E5() {
        return GameState.guardValue() >= 0?"\u06e5\u06e0\u06e5":null;
    }

    public static String marksE7E3E3() {
        return GameState.guardValue() >= 0?"\u06e7\u06e3\u06e3":null;
    }

    public static SyncVector animationEvents(Object target) {
        return Constants.guardValue() < 0?((AnimationOffsets)target).events:null;
    }

    public static void writeBytes(Object stream, Object bytes) {
        // Any Throwable thrown by the write, including IOException, reaches the caller unchanged
        // even though this method declares no checked exceptions.
        try {
            // OutputStream.write(byte[]) writes the whole array, so an empty array writes nothing.
            if(Geometry.guardValue() >= 0) {
                ((OutputStream)stream).write((byte[])bytes);
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the leading throw lets the catch block end without a
            // return value.
            throw rethrow(thrown);
        }
    }

    public static int canvasKeyState() {
        // Reads MainCanvas.keyState as a class-wide static when the Constants guard is negative.
        return Constants.guardValue() < 0?MainCanvas.keyState:0;
    }

    public static String[] lineArray() {
        return Geometry.guardValue() > 0?Point2.lineArray:null;
    }

    public static void gameScreenResize(int first, int second) {
        if(Constants.guardValue() < 0) {
            // Forwards both integers to GameScreen.resize in order.
            GameScreen.resize(first, second);
        }

    }

    public static String wordText() {
        return guardValue() > 0?Point2.wordText:null;
    }

    public static String marksE1E5E4() {
        return Constants.guardValue() <= 0?"\u06e1\u06e5\u06e4":null;
    }

    public static String marksE2E3E3() {
        return guardValue() > 0?"\u06e2\u06e3\u06e3":null;
    }

    public static void writeQuantity(Object target, int value) {
        if(Geometry.guardValue() > 0) {
            ((PacketWriter)target).writeQuantity(value);
        }

    }

    public static StringBuffer appendTo(Object buffer, Object value) {
        // StringBuffer.append(Object) appends String.valueOf(value), so null becomes "null", and
        // it returns the same buffer, letting calls be chained.
        return Geometry.guardValue() >= 0?((StringBuffer)buffer).append(value):null;
    }

    public static byte[] midletData() {
        // Returns the static resourceData array reference, so changing its bytes changes the
        // midlet's copy.
        return GameState.guardValue() >= 0?GameMidlet.resourceData:null;
    }

    public static String marksE7E6E1() {
        return GameState.guardValue() > 0?"\u06e7\u06e6\u06e1":null;
    }

    public static boolean gameScreenFinished() {
        return Constants.guardValue() <= 0?GameScreen.finished:false;
    }

    public static String marksE2E6() {
        return Resources.guardValue() > 0?"\u06e2\u06e6":null;
    }

    public static String marksE0E2E4() {
        return GameState.guardValue() > 0?"\u06e0\u06e2\u06e4":null;
    }

    public static String marksE7E1E7() {
        return GameState.guardValue() >= 0?"\u06e7\u06e1\u06e7":null;
    }

    public static String marksE2E5E3() {
        return StreamAccess.detectD() > 0?"\u06e2\u06e5\u06e3":null;
    }

    public static String marksE0E2E8() {
        return Resources.guardValue() > 0?"\u06e0\u06e2\u06e8":null;
    }

    public static boolean canvasSoundOn() {
        return guardValue() > 0?MainCanvas.soundOn:false;
    }

    public static PrintStream systemOut() {
        // Returns the standard output stream when GameState's guard is zero or positive.
        return GameState.guardValue() >= 0?System.out:null;
    }

    public static boolean stageCleared(Object target) {
        return guardValue() >= 0?((Stage)target).cleared:false;
    }

    public static void gameScreenRefresh(Object target) {
        if(Resources.guardValue() > 0) {
            ((GameScreen)target).refresh();
        }

    }

    public static String termText() {
        return guardValue() > 0?Point2.termText:null;
    }

    public static String marksE1DFE3() {
        return Resources.guardValue() >= 0?"\u06e1\u06df\u06e3":null;
    }

    public static String marksE2E6E5() {
        return StreamAccess.detectD() > 0?"\u06e2\u06e6\u06e5":null;
    }

    public static void entityApplyProfile(Object profile) {
        if(Geometry.guardValue() > 0) {
            Entity.apply((Profile)profile);
        }

    }

    public static String noticeText() {
        return Resources.guardValue() > 0?Point2.noticeText:null;
    }

    public static int item2Level(Object target) {
        return Resources.guardValue() > 0?((Item2)target).level:0;
    }

    public static int gridSize(Object target) {
        return GameState.guardValue() >= 0?((Grid)target).size:0;
    }

    public static void writeHeader(Object target, int value) {
        if(Constants.guardValue() <= 0) {
            ((PacketWriter)target).writeHeader(value);
        }

    }

    public static String nameText() {
        return StreamAccess.detectD() > 0?Point2.nameText:null;
    }

    public static String marksE2E8E2() {
        return Constants.guardValue() < 0?"\u06e2\u06e8\u06e2":null;
    }

    public static String marksE8E2() {
        return StreamAccess.detectD() >= 0?"\u06e8\u06e2":null;
    }

    public static void writeMode(Object target, int value) {
        if(GameState.guardValue() > 0) {
            ((PacketWriter)target).writeMode(value);
        }

    }

    public static boolean counterRunning() {
        return guardValue() > 0?Counter.running:false;
    }

    public static String marksE2E7E4() {
        return Constants.guardValue() < 0?"\u06e2\u06e7\u06e4":null;
    }

    public static String marksE5E4E1() {
        return Geometry.guardValue() >= 0?"\u06e5\u06e4\u06e1":null;
    }

    public static String tagText() {
        return StreamAccess.detectD() >= 0?Point2.tagText:null;
    }

    public static int boundsExtent(Object target) {
        return GameState.guardValue() > 0?((Bounds)target).extent:0;
    }

    public static String markText() {
        return Resources.guardValue() > 0?Point2.markText:null;
    }

    public static String marksE5E0() {
        return Resources.guardValue() >= 0?"\u06e5\u06e0":null;
    }

    public static String marksE0E1E6() {
        return GameState.guardValue() > 0?"\u06e0\u06e1\u06e6":null;
    }

    public static boolean messageBoxOpen(Object target) {
        return StreamAccess.detectD() >= 0?((MessageBox)target).open:false;
    }

    public static String marksE0E1E4() {
        return Constants.guardValue() <= 0?"\u06e0\u06e1\u06e4":null;
    }

    public static int tileVariant(Object target) {
        return Constants.guardValue() < 0?((Tile)target).variant:0;
    }

    public static String signText() {
        return Resources.guardValue() > 0?Point2.signText:null;
    }

    public static boolean buffersReady() {
        return Resources.guardValue() > 0?Buffers.ready:false;
    }

    public static SyncVector playlistHistory(Object target) {
        return Resources.guardValue() >= 0?((Playlist)target).history:null;
    }

    public static int bufferSize() {
        return GameState.guardValue() >= 0?Buffers.size:0;
    }

    public static void writeRange(Object target, int first, int second) {
        if(guardValue() >= 0) {
            ((PacketWriter)target).writeRange(first, second);
        }

    }

    public static String marksE3E5E6() {
        return GameState.guardValue() >= 0?"\u06e3\u06e5\u06e6":null;
    }

    public static String marksE3E1E0() {
        return Resources.guardValue() >= 0?"\u06e3\u06e1\u06e0":null;
    }

    public static String tokenText() {
        return Resources.guardValue() > 0?Point2.tokenText:null;
    }

    public static String marksE3E6E5() {
        return Geometry.guardValue() > 0?"\u06e3\u06e6\u06e5":null;
    }

    public static Offset animationOrigin(Object target) {
        return guardValue() >= 0?((AnimationOffsets)target).origin:null;
    }

    public static int[] gameScreenValues() {
        return Resources.guardValue() > 0?GameScreen.values:null;
    }

    public static String[] lineTable() {
        return Geometry.guardValue() >= 0?Point2.lineTable:null;
    }

    public static String itemText() {
        return Geometry.guardValue() >= 0?Point2.itemText:null;
    }

    public static String marksE8E3E6() {
        return GameState.guardValue() >= 0?"\u06e8\u06e3\u06e6":null;
    }

    public static int entitySpeed(Object target) {
        return Constants.guardValue() < 0?((Entity)target).speed:0;
    }

    public static boolean animationHidden(Object target) {
        return Geometry.guardValue() >= 0?((AnimationOffsets)target).hidden:false;
    }

    public static String[] lineBundle() {
        return Geometry.guardValue() >= 0?Point2.lineBundle:null;
    }

    public static String marksE0E0E8() {
        return Resources.guardValue() > 0?"\u06e0\u06e0\u06e8":null;
    }

    public static String marksE3E7E8() {
        return Resources.guardValue() > 0?"\u06e3\u06e7\u06e8":null;
    }

    public static String[] lineSeries() {
        return Constants.guardValue() <= 0?Point2.lineSeries:null;
    }

    public static boolean decoderDone(Object target) {
        return guardValue() > 0?((ImageDecoder)target).decoded:false;
    }

    public static int sizerValue(Object target) {
        return GameState.guardValue() > 0?((Sizer)target).measure():0;
    }

    public static String marksE2DFE6() {
        return GameState.guardValue() > 0?"\u06e2\u06df\u06e6":null;
    }

    public static void midletReport(Object text) {
        if(StreamAccess.detectD() >= 0) {
            // Passes the text, cast to String, to GameMidlet.report.
            GameMidlet.report((String)text);
        }

    }

    public static void writeTriple(Object target, int first, int second, int third) {
        if(GameState.guardValue() >= 0) {
            ((PacketWriter)target).writeTriple(first, second, third);
        }

    }

    public static String marksE8E0E3() {
        return Geometry.guardValue() > 0?"\u06e8\u06e0\u06e3":null;
    }

    public static String marksE2DFE7() {
        return StreamAccess.detectD() >= 0?"\u06e2\u06df\u06e7":null;
    }

    public static void runScript(Object name, Object animation) {
        if(GameState.guardValue() >= 0) {
            // Casts name to String and animation to AnimationOffsets before Scripts.run.
            Scripts.run((String)name, (AnimationOffsets)animation);
        }

    }

    public static String marksE2E3E0() {
        return GameState.guardValue() >= 0?"\u06e2\u06e3\u06e0":null;
    }

    public static String marksE7E2E3() {
        return Geometry.guardValue() > 0?"\u06e7\u06e2\u06e3":null;
    }

    public static String marksE7E6E8() {
        return Constants.guardValue() < 0?"\u06e7\u06e6\u06e8":null;
    }

    public static char[] charsOf(Object text) {
        // toCharArray returns a new array each call, so changes to it do not affect the string.
        return Constants.guardValue() <= 0?((String)text).toCharArray():null;
    }

    public static String marksE0E7E7() {
        return Geometry.guardValue() > 0?"\u06e0\u06e7\u06e7":null;
    }

    public static boolean flagsEnabled() {
        return guardValue() >= 0?Flags.enabled:false;
    }

    public static String marksE7E7E7() {
        return Geometry.guardValue() > 0?"\u06e7\u06e7\u06e7":null;
    }

    public static String marksE3E5E3() {
        return GameState.guardValue() >= 0?"\u06e3\u06e5\u06e3":null;
    }

    public static int limitMaximum() {
        return Resources.guardValue() > 0?Limits.maximum:0;
    }

    public static MainCanvas canvas() {
        return Constants.guardValue() <= 0?MainCanvas.instance:null;
    }

    public static String marksE8E4E2() {
        return Resources.guardValue() >= 0?"\u06e8\u06e4\u06e2":null;
    }

    public static String midletTitle() {
        return Geometry.guardValue() > 0?GameMidlet.title:null;
    }

    public static String topicText() {
        return guardValue() >= 0?Point2.topicText:null;
    }

    public static void canvasShowMessage(Object text, int value) {
        if(Geometry.guardValue() >= 0) {
            // Forwards the text and integer to the static MainCanvas.showMessage.
            MainCanvas.showMessage((String)text, value);
        }

    }

    public static long entityTime(Object target) {
        // Returns the timestamp as a long; the fallback is the long literal 0L.
        return Constants.guardValue() < 0?((Entity)target).timestamp:0L;
    }

    public static String marksE1E5E5() {
        return guardValue() > 0?"\u06e1\u06e5\u06e5":null;
    }

    public static int painterColor() {
        return Constants.guardValue() < 0?Painter.color:0;
    }

    public static String titleText() {
        return StreamAccess.detectD() > 0?Point2.titleText:null;
    }

    public static String marksE7E6E7() {
        return GameState.guardValue() > 0?"\u06e7\u06e6\u06e7":null;
    }

    public static String marksE4E2E0() {
        return guardValue() > 0?"\u06e4\u06e2\u06e0":null;
    }

    public static int measureHeight(Object target) {
        return StreamAccess.detectD() > 0?((TextMeasure)target).height():0;
    }

    public static String marksE5E5E2() {
        return Geometry.guardValue() > 0?"\u06e5\u06e5\u06e2":null;
    }

    public static int nodeValue(Object target) {
        return StreamAccess.detectD() > 0?((Node)target).value:0;
    }

    public static String subtitleText() {
        return StreamAccess.detectD() >= 0?Point2.subtitleText:null;
    }

    public static void runnerStart(Object target) {
        if(Geometry.guardValue() >= 0) {
            ((Runner)target).start();
        }

    }

    public static String marksE2E1E5() {
        return StreamAccess.detectD() > 0?"\u06e2\u06e1\u06e5":null;
    }

    public static String marksE1E4E4() {
        return Resources.guardValue() > 0?"\u06e1\u06e4\u06e4":null;
    }

    public static String marksE8DFE4() {
        return Constants.guardValue() < 0?"\u06e8\u06df\u06e4":null;
    }

    public static String legendText() {
        return GameState.guardValue() > 0?Point2.legendText:null;
    }

    public static long recordTime(Object target) {
        return guardValue() >= 0?((Record)target).time:0L;
    }

    public static long timestampValue(Object target) {
        return Resources.guardValue() > 0?((Timestamp)target).value:0L;
    }

    public static String marksE5DFE4() {
        return Constants.guardValue() < 0?"\u06e5\u06df\u06e4":null;
    }

    public static String marksE1E5E1() {
        return GameState.guardValue() > 0?"\u06e1\u06e5\u06e1":null;
    }

    public static String memoText() {
        return Constants.guardValue() <= 0?Point2.memoText:null;
    }

    public static void gameScreenTick() {
        if(guardValue() > 0) {
            GameScreen.tick();
        }

    }

    public static String marksE3E7E2() {
        return guardValue() > 0?"\u06e3\u06e7\u06e2":null;
    }

    public static String marksE3E0E2() {
        return Constants.guardValue() <= 0?"\u06e3\u06e0\u06e2":null;
    }

    public static String marksE5E2E3() {
        return Constants.guardValue() < 0?"\u06e5\u06e2\u06e3":null;
    }

    public static int layoutLength(Object target) {
        return GameState.guardValue() >= 0?((Layout)target).length:0;
    }

    public static boolean canvasPaused() {
        return Resources.guardValue() > 0?MainCanvas.paused:false;
    }

    public static String describe(Object thrown) {
        // Throwable.toString gives the class name, followed by ": " and the message when the
        // message is not null.
        return guardValue() >= 0?((Throwable)thrown).toString():null;
    }

    public static String marksE0E5E0() {
        return GameState.guardValue() > 0?"\u06e0\u06e5\u06e0":null;
    }

    public static String marksE4DFE2() {
        return Resources.guardValue() > 0?"\u06e4\u06df\u06e2":null;
    }

    public static String marksE1E8E8() {
        return guardValue() >= 0?"\u06e1\u06e8\u06e8":null;
    }

    public static int intValue(Object boxed) {
        // Unboxes the argument as Integer, so null throws NullPointerException and any other type
        // ClassCastException when the guard passes.
        return guardValue() > 0?(Integer)boxed:0;
    }

    public static boolean counterActive() {
        return Resources.guardValue() >= 0?Counter.isActive():false;
    }

    public static String marksE7E7E1() {
        return guardValue() >= 0?"\u06e7\u06e7\u06e1":null;
    }

    public static Group groupFor(short id) {
        // Looks up the group for a short id through GroupRegistry.find; null when the Resources
        // guard is not positive.
        return Resources.guardValue() > 0?GroupRegistry.find(id):null;
    }

    public static String marksE7E1() {
        return GameState.guardValue() >= 0?"\u06e7\u06e1":null;
    }

    public static int animationBaseY(Object target) {
        return StreamAccess.detectD() >= 0?((AnimationOffsets)target).baseY:0;
    }

    public static String marksE3E3E2() {
        return Constants.guardValue() < 0?"\u06e3\u06e3\u06e2":null;
    }

    public static String quoteText() {
        return Resources.guardValue() > 0?Point2.quoteText:null;
    }

    public static void effectsApply(int kind, Object animation, int value) {
        if(Resources.guardValue() > 0) {
            // Passes kind, the cast animation and value to Effects.apply in that order.
            Effects.apply(kind, (AnimationOffsets)animation, value);
        }

    }

    public static String marksE7E8E8() {
        return StreamAccess.detectD() >= 0?"\u06e7\u06e8\u06e8":null;
    }

    public static String labelSecondary(Object target) {
        return StreamAccess.detectD() >= 0?((Label)target).secondary:null;
    }

    public static String marksE4E3E5() {
        return guardValue() >= 0?"\u06e4\u06e3\u06e5":null;
    }

    public static int hashOf(Object value) {
        // Unguarded unlike its neighbours; a null argument throws NullPointerException, and for a
        // String the result depends only on its characters, so the same text always hashes the
        // same.
        return value.hashCode();
    }

    public static Class<?> classForName(String name) throws ClassNotFoundException {
        // Class.forName loads and initializes the named class, throwing ClassNotFoundException if
        // it cannot be found.
        return Class.forName(name);
    }

    /**
     * Requires offset + length not to exceed data.length; a negative length throws
     * NegativeArraySizeException and zero yields an empty string.
     */
    public static String xorText(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is XORed with key and the low 16 bits kept as a char; 0x41 with key 0x20
            // gives 0x61.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static boolean gameScreenDirty() {
        return Geometry.guardValue() > 0?GameScreen.dirty:false;
    }

    public static void textSinkWrite(Object text) {
        if(GameState.guardValue() > 0) {
            // Passes the text, cast to String, to TextSink.write when GameState's guard is
            // positive.
            TextSink.write((String)text);
        }

    }

    public static String marksE7E8E0() {
        return GameState.guardValue() > 0?"\u06e7\u06e8\u06e0":null;
    }

    public static SyncVector configEntries() {
        return Resources.guardValue() >= 0?ConfigUtil.entries:null;
    }

    public static int midletState() {
        return Constants.guardValue() < 0?GameMidlet.state:0;
    }

    public static SocketConnection clientConnection(Object target) {
        // Returns the client's SocketConnection field, which may be null if the client has not
        // connected.
        return guardValue() >= 0?((SocketClient)target).connection:null;
    }

    public static String clauseText() {
        return Geometry.guardValue() >= 0?Point2.clauseText:null;
    }

    public static String marksE4E1E8() {
        return Resources.guardValue() > 0?"\u06e4\u06e1\u06e8":null;
    }

    public static String marksE3E0E8() {
        return Geometry.guardValue() >= 0?"\u06e3\u06e0\u06e8":null;
    }

    public static SlotContent slotContent(Object target) {
        return guardValue() >= 0?((Slot)target).content:null;
    }

    public static String marksE8E7E3() {
        return Resources.guardValue() >= 0?"\u06e8\u06e7\u06e3":null;
    }

    public static String marksE6E2E0() {
        return StreamAccess.detectD() > 0?"\u06e6\u06e2\u06e0":null;
    }

    public static String marksE2E4E2() {
        return StreamAccess.detectD() >= 0?"\u06e2\u06e4\u06e2":null;
    }

    public static String marksE7E4E4() {
        return GameState.guardValue() > 0?"\u06e7\u06e4\u06e4":null;
    }

    public static int configQuality() {
        return Resources.guardValue() > 0?ConfigUtil.quality:0;
    }

    public static void loaderRun() {
        if(Constants.guardValue() <= 0) {
            Loader.run();
        }

    }

    public static void counterReset() {
        if(GameState.guardValue() >= 0) {
            Counter.reset();
        }

    }

    public static String marksDFE2DF() {
        return guardValue() >= 0?"\u06df\u06e2\u06df":null;
    }

    public static String marksE5E3E4() {
        return GameState.guardValue() > 0?"\u06e5\u06e3\u06e4":null;
    }

    public static void writeMarker(Object target, int value) {
        if(Constants.guardValue() <= 0) {
            ((PacketWriter)target).writeMarker(value);
        }

    }

    public static String marksE3E4E3() {
        return Resources.guardValue() >= 0?"\u06e3\u06e4\u06e3":null;
    }

    public static Item2[] bonusItems() {
        return Geometry.guardValue() > 0?GameScreen.bonusItems:null;
    }

    public static String marksE0E1E7() {
        return StreamAccess.detectD() > 0?"\u06e0\u06e1\u06e7":null;
    }

    public static String marksE8E0() {
        return GameState.guardValue() > 0?"\u06e8\u06e0":null;
    }

    public static String marksE2E0() {
        return Resources.guardValue() >= 0?"\u06e2\u06e0":null;
    }

    public static int[] gridColumns(Object target) {
        return Constants.guardValue() <= 0?((Grid)target).columns:null;
    }

    public static String marksE6E1E0() {
        return Constants.guardValue() <= 0?"\u06e6\u06e1\u06e0":null;
    }

    public static boolean stageLocked(Object target) {
        return StreamAccess.detectD() >= 0?((Stage)target).locked:false;
    }

    public static void gameScreenCommand(Object target, Object command) {
        if(guardValue() >= 0) {
            ((GameScreen)target).handle((Command)command);
        }

    }

    public static Profile animationProfile(Object target) {
        return guardValue() > 0?((AnimationOffsets)target).profile:null;
    }

    public static String marksE1E3E5() {
        return Resources.guardValue() > 0?"\u06e1\u06e3\u06e5":null;
    }

    public static char lowerCase(char value) {
        // Character.toLowerCase leaves non-letters unchanged; the fallback is the NUL character.
        return Constants.guardValue() < 0?Character.toLowerCase(value):'\0';
    }

    public static void textFieldClear(Object target) {
        if(StreamAccess.detectD() > 0) {
            ((MultiTapTextField)target).clear();
        }

    }

    public static String marksE0E4E1() {
        return Resources.guardValue() > 0?"\u06e0\u06e4\u06e1":null;
    }

    public static void clientShutdown() {
        if(GameState.guardValue() > 0) {
            SocketClient.shutdown();
        }

    }

    public static String marksDFE2E0() {
        return Geometry.guardValue() > 0?"\u06df\u06e2\u06e0":null;
    }

    public static void writeHeaderText(Object target, Object text) {
        if(GameState.guardValue() > 0) {
            ((PacketWriter)target).writeHeaderText((String)text);
        }

    }

    public static String marksE1E6E2() {
        return StreamAccess.detectD() > 0?"\u06e1\u06e6\u06e2":null;
    }

    public static String storyText() {
        return guardValue() > 0?Point2.storyText:null;
    }

    public static byte typeTagValue(Object target) {
        return Constants.guardValue() < 0?((TypeTag)target).value:0;
    }

    public static void closeStream(Object stream) {
        try {
            // DataOutputStream.close flushes and then closes the wrapped stream; any failure is
            // rethrown unchanged.
            if(StreamAccess.detectD() > 0) {
                ((DataOutputStream)stream).close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static short[] shortTableValues(Object target) {
        return GameState.guardValue() > 0?((ShortTable)target).values:null;
    }

    public static int registrySize(Object target) {
        return Resources.guardValue() >= 0?((Registry)target).size:0;
    }

    public static GameScreen gameScreen() {
        return StreamAccess.detectD() >= 0?GameScreen.current():null;
    }

    public static String marksE3E3() {
        return StreamAccess.detectD() > 0?"\u06e3\u06e3":null;
    }

    public static int gameScreenLevel() {
        return GameState.guardValue() > 0?GameScreen.level:0;
    }

    public static boolean gameScreenBusy() {
        return GameState.guardValue() > 0?GameScreen.isBusy():false;
    }

    public static int animationFrameCount() {
        return Resources.guardValue() >= 0?AnimationOffsets.frameCount():0;
    }

    public static short configBuild() {
        return Geometry.guardValue() > 0?ConfigUtil.build:0;
    }

    public static void playlistSelect(Object target, int index) {
        if(StreamAccess.detectD() > 0) {
            ((Playlist)target).select(index);
        }

    }

    public static int indexRefValue(Object target) {
        return StreamAccess.detectD() >= 0?((IndexRef)target).index:0;
    }

    public static String marksE8E6E8() {
        return Resources.guardValue() > 0?"\u06e8\u06e6\u06e8":null;
    }

    /**
     * Produces the same result as xorText for the same arguments: each short XORed with key,
     * truncated to a char.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int buttonWidth(Object target) {
        return Resources.guardValue() >= 0?((Button)target).width():0;
    }

    public static int textFieldCursor(Object target) {
        return guardValue() >= 0?((MultiTapTextField)target).cursor:0;
    }

    public static String marksE4DFE5() {
        return Resources.guardValue() >= 0?"\u06e4\u06df\u06e5":null;
    }

    public static String marksE4E3E1() {
        return GameState.guardValue() > 0?"\u06e4\u06e3\u06e1":null;
    }

    public static String marksE0E1E0() {
        return Resources.guardValue() > 0?"\u06e0\u06e1\u06e0":null;
    }

    public static SyncVector sharedList() {
        return Geometry.guardValue() > 0?Lists.shared:null;
    }

    public static String sentenceText() {
        return guardValue() >= 0?Point2.sentenceText:null;
    }

    // Fixed value derived from a string hash; compared against zero by the accessors.
    public static int guardValue() {
        // Same result on every call, because String.hashCode depends only on the characters; for
        // that one value, a > 0 accessor and a <= 0 accessor never both pass, and likewise >= 0
        // and < 0.
        return 0x1aa718 ^ hashOf("\u06df\u06e0\u06e6");
    }

    public static String marksE6E3E6() {
        return StreamAccess.detectD() >= 0?"\u06e6\u06e3\u06e6":null;
    }

    public static boolean buffersContains(Object target, Object key) {
        // Casts the key to String and asks the Buffers instance whether it contains it.
        return Constants.guardValue() < 0?((Buffers)target).contains((String)key):false;
    }

    public static String marksE4E5E4() {
        return Geometry.guardValue() > 0?"\u06e4\u06e5\u06e4":null;
    }

    public static boolean playlistShuffle() {
        return guardValue() > 0?Playlist.shuffle:false;
    }

    public static String marksE3E8E6() {
        return StreamAccess.detectD() > 0?"\u06e3\u06e8\u06e6":null;
    }

    public static String[] lineCollection() {
        return StreamAccess.detectD() >= 0?Point2.lineCollection:null;
    }

    public static String verseText() {
        return Resources.guardValue() >= 0?Point2.verseText:null;
    }

    public static int clientAttempts(Object target) {
        return GameState.guardValue() > 0?((SocketClient)target).attempts:0;
    }

    public static String marksE4E2E7() {
        return StreamAccess.detectD() >= 0?"\u06e4\u06e2\u06e7":null;
    }

    public static String marksE5E0E0() {
        return guardValue() >= 0?"\u06e5\u06e0\u06e0":null;
    }

    public static byte animationMode(Object target) {
        return Resources.guardValue() > 0?((AnimationOffsets)target).mode:0;
    }

    public static Item2 selectedItem() {
        return StreamAccess.detectD() > 0?GameScreen.selectedItem:null;
    }

    public static String noteText() {
        return GameState.guardValue() > 0?Point2.noteText:null;
    }

    public static int animationActiveCount() {
        return Resources.guardValue() >= 0?AnimationOffsets.activeCount:0;
    }

    public static boolean listRemoveElement(Object target, Object element) {
        // Removes the given element and returns the list's result; false also comes back, without
        // touching the list, when GameState's guard is not positive.
        return GameState.guardValue() > 0?((SyncVector)target).removeElement(element):false;
    }

    public static boolean item2Equipped(Object target) {
        return Constants.guardValue() < 0?((Item2)target).equipped:false;
    }

    public static String marksDFE1E7() {
        return Geometry.guardValue() >= 0?"\u06df\u06e1\u06e7":null;
    }

    public static void writeMarkerText(Object target, Object text) {
        if(guardValue() > 0) {
            ((PacketWriter)target).writeMarkerText((String)text);
        }

    }

    public static boolean buttonPressed(Object target) {
        return Resources.guardValue() > 0?((Button)target).pressed:false;
    }

    public static void scrollbarSet(Object target, int first, int second, boolean firstFlag, boolean secondFlag) {
        // Passes two integers and two flags to set in order when the Resources guard is zero or
        // positive.
        if(Resources.guardValue() >= 0) {
            ((Scrollbar)target).set(first, second, firstFlag, secondFlag);
        }

    }

    public static void mathReset() {
        if(GameState.guardValue() >= 0) {
            MathUtil.reset();
        }

    }

    public static int bufferCapacity() {
        return Resources.guardValue() > 0?Buffers.capacity:0;
    }

    public static int animationLayer(Object target) {
        return StreamAccess.detectD() >= 0?((AnimationOffsets)target).layer:0;
    }

    public static void buffersPut(Object key, Object value) {
        if(Resources.guardValue() > 0) {
            // Casts key and value to String before storing them through the static Buffers.put.
            Buffers.put((String)key, (String)value);
        }

    }

    public static String marksE8E5E6() {
        return StreamAccess.detectD() >= 0?"\u06e8\u06e5\u06e6":null;
    }

    public static void writeKey(Object target, int value) {
        if(Resources.guardValue() >= 0) {
            ((PacketWriter)target).writeKey(value);
        }

    }

    public static void interruptThread(Object thread) {
        // Thread.interrupt sets the interrupt status, or wakes the thread with
        // InterruptedException if it is blocked in wait, sleep or join.
        if(Constants.guardValue() <= 0) {
            ((Thread)thread).interrupt();
        }

    }

    public static SyncVector groupMembers(Object target) {
        return StreamAccess.detectD() > 0?((Group)target).members:null;
    }

    public static SyncVector gameScreenEffects() {
        return Resources.guardValue() >= 0?GameScreen.effects:null;
    }

    public static Item2[] rewardItems() {
        return Constants.guardValue() <= 0?GameScreen.rewardItems:null;
    }

    public static String annotationText() {
        return GameState.guardValue() >= 0?Point2.annotationText:null;
    }

    public static String marksE4E6E2() {
        return Resources.guardValue() >= 0?"\u06e4\u06e6\u06e2":null;
    }

    public static String marksDFE3E6() {
        return Geometry.guardValue() > 0?"\u06df\u06e3\u06e6":null;
    }

    public static AnimationOffsets animationParentOf(Object target) {
        return Constants.guardValue() < 0?((AnimationOffsets)target).parent:null;
    }

    public static String item3Title(Object target) {
        return StreamAccess.detectD() >= 0?((Item3)target).title:null;
    }

    public static int commandCode(Object target) {
        return GameState.guardValue() > 0?((Command)target).code:0;
    }

    public static int[] gridRows(Object target) {
        return Constants.guardValue() < 0?((Grid)target).rows:null;
    }

    public static short[] shortDataValues(Object target) {
        return Geometry.guardValue() > 0?((ShortData)target).values:null;
    }

    public static int[] gameScreenOffsets() {
        return StreamAccess.detectD() >= 0?GameScreen.offsets:null;
    }

    public static byte byteFlagValue(Object target) {
        return guardValue() > 0?((ByteFlag)target).value:0;
    }

    public static String marksE3E2E6() {
        return guardValue() > 0?"\u06e3\u06e2\u06e6":null;
    }

    public static String marksE4E8E6() {
        return Resources.guardValue() >= 0?"\u06e4\u06e8\u06e6":null;
    }

    public static String marksE1E1E0() {
        return Constants.guardValue() <= 0?"\u06e1\u06e1\u06e0":null;
    }

    public static String marksE3E4E5() {
        return StreamAccess.detectD() >= 0?"\u06e3\u06e4\u06e5":null;
    }

    public static String headlineText() {
        return Constants.guardValue() < 0?Point2.headlineText:null;
    }

    public static String marksE0E2E0() {
        return GameState.guardValue() >= 0?"\u06e0\u06e2\u06e0":null;
    }

    public static String marksE5E3E7() {
        return GameState.guardValue() > 0?"\u06e5\u06e3\u06e7":null;
    }

    public static int gameScreenTurn(Object target) {
        return Geometry.guardValue() > 0?((GameScreen)target).turn:0;
    }

    public static String marksE5E5E5() {
        return Geometry.guardValue() >= 0?"\u06e5\u06e5\u06e5":null;
    }

    public static void gameScreenDispose(Object target) {
        if(Geometry.guardValue() >= 0) {
            ((GameScreen)target).dispose();
        }

    }

    public static boolean animationContains(int first, int second) {
        return guardValue() >= 0?AnimationOffsets.contains(first, second):false;
    }

    public static String marksE7E5E8() {
        return GameState.guardValue() >= 0?"\u06e7\u06e5\u06e8":null;
    }

    public static boolean groupOpen(Object target) {
        return Resources.guardValue() >= 0?((Group)target).open:false;
    }

    public static String marksE8E6E0() {
        return guardValue() > 0?"\u06e8\u06e6\u06e0":null;
    }

    public static void decoderDraw(Object target, Object painter) {
        if(guardValue() > 0) {
            ((ImageDecoder)target).drawTo((Painter)painter);
        }

    }

    public static Enumeration keysOf(Object table) {
        // Hashtable.keys returns an enumeration over the table's current keys.
        return guardValue() >= 0?((Hashtable)table).keys():null;
    }

    public static String bylineText() {
        return guardValue() >= 0?Point2.bylineText:null;
    }

    public static String blurbText() {
        return GameState.guardValue() >= 0?Point2.blurbText:null;
    }

    public static Button animationButton(Object target) {
        return GameState.guardValue() > 0?((AnimationOffsets)target).button:null;
    }

    public static String mottoText() {
        return Geometry.guardValue() > 0?Point2.mottoText:null;
    }

    public static int gameScreenPace() {
        return guardValue() > 0?GameScreen.pace:0;
    }

    public static String sloganText() {
        return Geometry.guardValue() >= 0?Point2.sloganText:null;
    }

    public static byte gameScreenDifficulty() {
        return Geometry.guardValue() >= 0?GameScreen.difficulty:0;
    }

    public static String marksE4E2E1() {
        return guardValue() > 0?"\u06e4\u06e2\u06e1":null;
    }

    public static String marksE3E1() {
        return StreamAccess.detectD() >= 0?"\u06e3\u06e1":null;
    }

    public static boolean settingsMusicOn() {
        return Geometry.guardValue() >= 0?Settings.musicOn:false;
    }

    public static Stage animationStage(Object target) {
        return guardValue() >= 0?((AnimationOffsets)target).stage:null;
    }

    public static String marksE6E7E6() {
        return Geometry.guardValue() > 0?"\u06e6\u06e7\u06e6":null;
    }

    public static String marksE5E6E8() {
        return Geometry.guardValue() > 0?"\u06e5\u06e6\u06e8":null;
    }

    public static boolean settingsSoundOn() {
        return Constants.guardValue() < 0?Settings.soundOn:false;
    }

    public static String marksE8E1E6() {
        return GameState.guardValue() >= 0?"\u06e8\u06e1\u06e6":null;
    }

    public static boolean deviceSupported() {
        return Resources.guardValue() >= 0?Device.isSupported():false;
    }

    public static String marksE3E2() {
        return Constants.guardValue() < 0?"\u06e3\u06e2":null;
    }

    public static Stats animationStats(Object target) {
        return guardValue() > 0?((AnimationOffsets)target).stats:null;
    }

    public static String marksE3E3E6() {
        return Resources.guardValue() >= 0?"\u06e3\u06e3\u06e6":null;
    }

    public static String epigraphText() {
        return Resources.guardValue() > 0?Point2.epigraphText:null;
    }

    public static String marksE0E2E7() {
        return Constants.guardValue() <= 0?"\u06e0\u06e2\u06e7":null;
    }

    public static Entity entityNext(Object target) {
        return guardValue() > 0?((Entity)target).next:null;
    }

    public static int screenHeight() {
        return GameState.guardValue() > 0?ScreenSize.height:0;
    }

    public static int gameScreenWave(Object target) {
        return Constants.guardValue() < 0?((GameScreen)target).wave:0;
    }

    public static String marksE1E6() {
        return StreamAccess.detectD() >= 0?"\u06e1\u06e6":null;
    }

    public static Object listElementAt(Object target, int index) {
        // Returns the element at index; an out-of-range index fails inside elementAt, not here.
        return GameState.guardValue() > 0?((SyncVector)target).elementAt(index):null;
    }

    public static String marksE4E7() {
        return Geometry.guardValue() > 0?"\u06e4\u06e7":null;
    }

    public static String textOf(Object text) {
        // String.toString returns the same string object; null throws NullPointerException when
        // the guard passes.
        return Resources.guardValue() > 0?((String)text).toString():null;
    }

    public static String marksE1E5E8() {
        return Geometry.guardValue() > 0?"\u06e1\u06e5\u06e8":null;
    }

    public static void panelSetup() {
        if(Constants.guardValue() < 0) {
            TextPanel.setup();
        }

    }

    public static int gameScreenLimit() {
        return guardValue() >= 0?GameScreen.limit:0;
    }

    public static String labelPrimary(Object target) {
        return StreamAccess.detectD() > 0?((Label)target).primary:null;
    }

    public static AnimationOffsets tileOwner(Object target) {
        return Geometry.guardValue() > 0?((Tile)target).owner:null;
    }

    public static void writeSpan(Object target, int first, int second) {
        if(Resources.guardValue() > 0) {
            ((PacketWriter)target).writeSpan(first, second);
        }

    }

    public static String inscriptionText() {
        return GameState.guardValue() >= 0?Point2.inscriptionText:null;
    }

    public static String captionLine() {
        return GameState.guardValue() > 0?Point2.captionLine:null;
    }

    public static boolean clientConnected(Object target) {
        return Geometry.guardValue() >= 0?((SocketClient)target).connected:false;
    }

    public static String marksE1E2E1() {
        return GameState.guardValue() >= 0?"\u06e1\u06e2\u06e1":null;
    }

    public static String messageText() {
        return StreamAccess.detectD() > 0?Point2.messageText:null;
    }

    public static String marksE6E5E2() {
        return Constants.guardValue() < 0?"\u06e6\u06e5\u06e2":null;
    }

    public static void gameScreenPut(Object target, int index, Object value) {
        if(Geometry.guardValue() > 0) {
            ((GameScreen)target).put(index, value);
        }

    }

    public static int measureWidth(Object target, Object text) {
        // Casts text to String and returns widthOf's measurement; the fallback 0 equals the width
        // of empty text.
        return StreamAccess.detectD() >= 0?((TextMeasure)target).widthOf((String)text):0;
    }

    public static void animationSetSize(int first, int second) {
        if(Geometry.guardValue() >= 0) {
            AnimationOffsets.setSize(first, second);
        }

    }

    public static byte gameScreenCode() {
        return guardValue() > 0?GameScreen.currentCode():0;
    }

    public static void configApply(int value) {
        if(StreamAccess.detectD() >= 0) {
            ConfigUtil.apply(value);
        }

    }

    public static boolean textFieldEditing(Object target) {
        return GameState.guardValue() >= 0?((MultiTapTextField)target).editing:false;
    }

    public static String valueOf(Object value) {
        // String.valueOf(Object) returns "null" for a null argument rather than throwing.
        return Geometry.guardValue() >= 0?String.valueOf(value):null;
    }

    public static int anchorBase(Object target) {
        return Resources.guardValue() >= 0?((Anchor)target).base:0;
    }

    public static SyncVector gameScreenActors() {
        return Constants.guardValue() <= 0?GameScreen.actors:null;
    }

    public static AnimationOffsets targetAnimation(Object target) {
        return Geometry.guardValue() >= 0?((Target)target).animation:null;
    }

    public static String marksE8DFE7() {
        return Geometry.guardValue() >= 0?"\u06e8\u06df\u06e7":null;
    }

    public static void writeKind(Object target, int value) {
        if(Resources.guardValue() > 0) {
            ((PacketWriter)target).writeKind(value);
        }

    }

    public static String marksE5E0E4() {
        return guardValue() > 0?"\u06e5\u06e0\u06e4":null;
    }

    public static void writerReset(Object target) {
        if(GameState.guardValue() >= 0) {
            ((PacketWriter)target).reset();
        }

    }

    public static boolean canvasVibrate() {
        return Geometry.guardValue() >= 0?MainCanvas.vibrate:false;
    }

    public static String datelineText() {
        return guardValue() > 0?Point2.datelineText:null;
    }

    public static String marksE5E7E5() {
        return guardValue() > 0?"\u06e5\u06e7\u06e5":null;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void clears() {
    }

    /**
     * Type T is inferred at each call site, so a checked throwable can leave a method that
     * declares none; the RuntimeException return type lets callers write throw rethrow(thrown).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time, and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
