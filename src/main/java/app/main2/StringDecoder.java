/*
 * Gives the rest of the program one static entry point for reading many shared fields and making
 * many calls on other classes. Nearly every method takes its arguments as Object, casts them to
 * the needed type, and forwards the read or call only when a gate comparison against zero holds;
 * otherwise it returns null, zero or false, or does nothing. Alongside these wrappers sit short
 * fixed-string getters and a decoder, decode, that turns pairs of characters into bytes. decode
 * pulls its key data from the shared xorKeys array through decodeShared or decodeLocal. The static
 * initializer fills that array, and clears() empties it, so decoding depends on the order in which
 * those two run.
 */
package app.main2;

import app.Action;
import app.Actions;
import app.Animation;
import game2.Block;
import app.Board;
import app.BufferCalls;
import app.ByteBlock;
import game2.Cell;
import app.Choice;
import app.Clock;
import app.Config;
import game2.Counter;
import app.Defaults;
import app.Dialog;
import app.Drawing;
import app.Effect;
import app.Engine;
import app.Entity;
import game2.Entry;
import game2.Event;
import app.Flag;
import app.Gauge;
import app.Group;
import app.GroupHolder;
import app.HashCalls;
import app.Info;
import app.Labeled;
import app.LanguagePack;
import app.Layout;
import app.ListModel;
import app.Loader;
import app.Member;
import game2.Menu;
import app.Message;
import app.Metrics;
import app.Note;
import app.Notifier;
import app.Option;
import app.Options;
import app.Painter;
import app.Pair;
import app.Palette;
import app.Panel;
import app.Path;
import app.Platform;
import app.Player;
import app.Range;
import app.RecordWriter;
import app.Renderer;
import app.ResourceEntry;
import app.ResourceReader;
import game2.ResourceTable;
import app.Scene;
import app.Scheduler;
import app.Session;
import app.Settings;
import app.ShortEntry;
import app.Signal;
import game2.Slot;
import app.Sound;
import game2.Sprite;
import app.SpriteHolder;
import app.Stamp;
import game2.Static;
import app.Storage;
import app.Store;
import app.StringCalls;
import app.Table;
import app.Tag;
import app.Task;
import app.TextRenderer;
import app.TextStyle;
import app.Texts;
import app.Unit;
import app.View;
import app.Viewport;
import app.Widget;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Holds only static members and creates no instances itself, so all state here is class-wide and
 * is shared by every caller on every thread.
 */
public class StringDecoder {

	/**
	 * Two-element key table. cinitclone fills it, getXorKeys hands it to decode, and decode passes
	 * it as the data array to decodeShared and decodeLocal. clears() sets it to null, after which
	 * decodeLocal fails with a NullPointerException for any length above zero.
	 */
	private static short[] xorKeys ;
	public static int flowSeed = 90;

	static {
		// Runs once, when the class is initialized. That happens before any outside caller can
		// reach a method here, so getXorKeys sees a filled array unless clears() has run since.
		Static.regClass(36);
		// Called after the registration, so the key table is in place by the time initialization
		// finishes.
		cinitclone();
	}

	/**
	 * Public and repeatable. Each call puts a fresh two-element array into xorKeys, which also
	 * restores decoding after clears() has nulled the field.
	 */
	public static void cinitclone() {
		xorKeys = new short[] { (short) 1146, (short) 2184 };
	}

	/**
	 * Reads Storage.size() only while TokenSource.gate() is strictly positive. Otherwise it
	 * reports 0, so a caller cannot tell an empty store from a closed guard.
	 */
	public static int storageSize() {
		int size;
		// A gate value of exactly zero fails this strict test and gives the zero default.
		if (TokenSource.gate() > 0) {
			size = Storage.size();
		} else {
			size = 0;
		}
		return size;
	}

	/**
	 * Returns a fixed two-character string when this class's own gate() is zero or above, and null
	 * otherwise. Any caller that hashes or measures the result must allow for null.
	 */
	public static String acornKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e5\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Hands out the shared Engine.layout reference itself, not a copy, so changes made through it
	 * are seen by every holder. Gives null when HashCalls.gate() is not positive.
	 */
	public static Layout engineLayout() {
		Layout layout;
		if (HashCalls.gate() > 0) {
			layout = Engine.layout;
		} else {
			layout = null;
		}
		return layout;
	}

	/**
	 * Uses the inclusive HashCalls test, so a gate of exactly zero still returns the string. The
	 * strict form in engineLayout above would return null for that same value.
	 */
	public static String adderKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e1\u06e0\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns Scene.banner only while HashCalls.gate() is strictly positive. A null result can
	 * mean a closed guard or a banner that is itself null.
	 */
	public static Block sceneBanner() {
		Block banner;
		if (HashCalls.gate() > 0) {
			banner = Scene.banner;
		} else {
			banner = null;
		}
		return banner;
	}

	/**
	 * The direction of the test is reversed here: it passes only for a negative
	 * StringCalls.gate(). A zero or positive gate gives null.
	 */
	public static String textsPrompt() {
		String prompt;
		if (StringCalls.gate() < 0) {
			prompt = Texts.prompt;
		} else {
			prompt = null;
		}
		return prompt;
	}

	/**
	 * Strict BufferCalls test, so a gate of exactly zero yields null.
	 */
	public static String alderKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e3\u06df\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Does nothing when the guard fails. A caller gets no sign of whether Engine.start() ran.
	 */
	public static void engineStart() {
		if (TokenSource.gate() >= 0) {
			Engine.start();
		}
	}

	/**
	 * Both arguments are cast only once the guard holds, so objects of the wrong type raise
	 * ClassCastException only on the forwarding path. A null session raises NullPointerException
	 * there, while a null text is passed on as null.
	 */
	public static void sessionSubmit(Object session, Object text) {
		if (TokenSource.gate() > 0) {
			((Session) session).submit((String) text);
		}
	}

	public static String amberKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e6\u06df\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the live Texts.menuItems array. Writing into it changes the shared menu text for
	 * everyone.
	 */
	public static String[] textsMenuItems() {
		String[] menuItems;
		if (StreamCalls.gate() >= 0) {
			menuItems = Texts.menuItems;
		} else {
			menuItems = null;
		}
		return menuItems;
	}

	/**
	 * Negative-only StringCalls test. A null result on the other branch is the same value a caller
	 * would see if Scene.offsets itself were unset.
	 */
	public static int[] sceneOffsets() {
		int[] offsets;
		if (StringCalls.gate() < 0) {
			offsets = Scene.offsets;
		} else {
			offsets = null;
		}
		return offsets;
	}

	/**
	 * Forwards the translation to the painter unchanged. When HashCalls.gate() is negative the
	 * painter is left where it was, and no exception is raised even if painter is null.
	 */
	public static void painterTranslate(Object painter, int x, int y) {
		if (HashCalls.gate() >= 0) {
			((Painter) painter).translate(x, y);
		}
	}

	public static String anvilKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e7\u06e2\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * The inclusive StringCalls test passes at zero and for any negative gate. A positive gate
	 * gives a score of 0.
	 */
	public static int playerScore(Object player) {
		int score;
		if (StringCalls.gate() <= 0) {
			score = ((Player) player).score;
		} else {
			score = 0;
		}
		return score;
	}

	/**
	 * Reads the short field directly, so its full signed range of -32768 to 32767 passes through.
	 * 0 is also what a closed guard returns.
	 */
	public static short playerEnergy(Object player) {
		short energy;
		if (StringCalls.gate() < 0) {
			energy = ((Player) player).energy;
		} else {
			energy = 0;
		}
		return energy;
	}

	/**
	 * Strict HashCalls test; a gate of exactly zero returns null.
	 */
	public static String appleKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e8\u06e8\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Strict test on this class's own gate().
	 */
	public static String arborKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e7\u06e1\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Calls refresh() only when the gate is strictly positive. A null player then raises
	 * NullPointerException, but on the skip path it is never touched.
	 */
	public static void playerRefresh(Object player) {
		if (HashCalls.gate() > 0) {
			((Player) player).refresh();
		}
	}

	/**
	 * The inclusive test on this class's gate() means zero still forwards to reset().
	 */
	public static void playerReset(Object player) {
		if (gate() >= 0) {
			((Player) player).reset();
		}
	}

	/**
	 * Reads the speed field through the StreamCalls gate. A closed guard reports 0, which looks
	 * like a stopped player.
	 */
	public static int playerSpeed(Object player) {
		int speed;
		if (StreamCalls.gate() >= 0) {
			speed = ((Player) player).speed;
		} else {
			speed = 0;
		}
		return speed;
	}

	public static String arrowKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e2\u06e8\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static String aspenKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e7\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the player's own allies array, not a copy. A wrong-typed argument raises
	 * ClassCastException only when the guard passes.
	 */
	public static Unit[] playerAllies(Object player) {
		Unit[] allies;
		if (HashCalls.gate() >= 0) {
			allies = ((Player) player).allies;
		} else {
			allies = null;
		}
		return allies;
	}

	public static String asterKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e3\u06e6\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Passes for a zero or negative StringCalls gate and gives 0 otherwise.
	 */
	public static int pairFirst(Object pair) {
		int first;
		if (StringCalls.gate() <= 0) {
			first = ((Pair) pair).first;
		} else {
			first = 0;
		}
		return first;
	}

	/**
	 * Strict BufferCalls test.
	 */
	public static String atlasKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e0\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * The cast of block to Block accepts null, so whether a null block is allowed depends only on
	 * Session.apply.
	 */
	public static void sessionApply(Object session, Object block) {
		if (BufferCalls.gate() >= 0) {
			((Session) session).apply((Block) block);
		}
	}

	/**
	 * Strict TokenSource test. decode hashes this method's result through hashOf, so which branch
	 * is taken here feeds into the key value decode builds.
	 */
	public static String autumnKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e3\u06e8\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Negative-only StringCalls test, like textsPrompt.
	 */
	public static String textsHeading() {
		String s;
		if (StringCalls.gate() < 0) {
			s = Texts.heading;
		} else {
			s = null;
		}
		return s;
	}

	public static String badgeKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e0\u06df\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Calls finish() only for a strictly positive StreamCalls gate. Otherwise the session is left
	 * open with no signal to the caller.
	 */
	public static void sessionFinish(Object session) {
		if (StreamCalls.gate() > 0) {
			((Session) session).finish();
		}
	}

	public static String bambooKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e3\u06e3\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Strict test on this class's gate().
	 */
	public static String textsNotice() {
		String notice;
		if (gate() > 0) {
			notice = Texts.notice;
		} else {
			notice = null;
		}
		return notice;
	}

	/**
	 * Gives the live enemies array of the given player. The result is null both when the guard
	 * fails and when the field is unset.
	 */
	public static Unit[] playerEnemies(Object player) {
		Unit[] enemies;
		if (TokenSource.gate() > 0) {
			enemies = ((Player) player).enemies;
		} else {
			enemies = null;
		}
		return enemies;
	}

	public static String banjoKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e8\u06e1\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * The false default means a closed guard reports the path as not empty. A caller that loops
	 * until empty must not rely on this alone to end the loop.
	 */
	public static boolean pathIsEmpty(Object path) {
		boolean isEmpty;
		if (StreamCalls.gate() > 0) {
			isEmpty = ((Path) path).isEmpty();
		} else {
			isEmpty = false;
		}
		return isEmpty;
	}

	public static String barleyKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e5\u06e8\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Inclusive test on this class's own gate().
	 */
	public static String basilKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e2\u06e4\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsHint() {
		String hint;
		if (StreamCalls.gate() >= 0) {
			hint = Texts.hint;
		} else {
			hint = null;
		}
		return hint;
	}

	/**
	 * Returns Texts.helpLines itself, shared with every other reader.
	 */
	public static String[] textsHelpLines() {
		String[] helpLines;
		if (HashCalls.gate() >= 0) {
			helpLines = Texts.helpLines;
		} else {
			helpLines = null;
		}
		return helpLines;
	}

	/**
	 * The byte field arrives sign-extended if it is widened later. A closed guard yields 0.
	 */
	public static byte playerState(Object player) {
		byte state;
		if (BufferCalls.gate() >= 0) {
			state = ((Player) player).state;
		} else {
			state = 0;
		}
		return state;
	}

	public static String beaconKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e8\u06e3\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String beechKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e5\u06e1\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Passes the short s and the cast text straight through in that order. A text that is not a
	 * String raises ClassCastException only when BufferCalls.gate() is zero or more.
	 */
	public static void sessionSendField(Object session, short s, Object text) {
		if (BufferCalls.gate() >= 0) {
			((Session) session).sendField(s, (String) text);
		}
	}

	public static String berryKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e2\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String birchKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e5\u06e6\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Forwards all six ints unchanged and in the same order. Only a negative StringCalls gate lets
	 * the draw happen, so at zero or above nothing is painted.
	 */
	public static void painterDrawRegion(Object painter, int x, int y, int w, int h, int sx, int sy) {
		if (StringCalls.gate() < 0) {
			((Painter) painter).drawRegion(x, y, w, h, sx, sy);
		}
	}

	/**
	 * Inclusive HashCalls test returning the shared label array.
	 */
	public static String[] textsOptionLabels() {
		String[] optionLabels;
		if (HashCalls.gate() >= 0) {
			optionLabels = Texts.optionLabels;
		} else {
			optionLabels = null;
		}
		return optionLabels;
	}

	/**
	 * Reads MainCanvas.paused through this class's gate(). The false default means a closed guard
	 * makes the canvas look unpaused.
	 */
	public static boolean canvasPaused() {
		boolean paused;
		if (gate() >= 0) {
			paused = MainCanvas.paused;
		} else {
			paused = false;
		}
		return paused;
	}

	/**
	 * Redraws only for a strictly positive gate. A zero gate skips the repaint even though
	 * canvasPaused, just above, still reads at zero.
	 */
	public static void canvasRedraw() {
		if (gate() > 0) {
			MainCanvas.redraw();
		}
	}

	public static String bisonKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e5\u06e8\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Instance read; a null scene raises NullPointerException only on the passing branch.
	 */
	public static int[] sceneTiles(Object scene) {
		int[] tiles;
		if (HashCalls.gate() >= 0) {
			tiles = ((Scene) scene).tiles;
		} else {
			tiles = null;
		}
		return tiles;
	}

	/**
	 * Calls count() rather than reading a field, so any work count() does happens only when the
	 * StreamCalls gate is positive.
	 */
	public static int messageCount(Object message) {
		int count;
		if (StreamCalls.gate() > 0) {
			count = ((Message) message).count();
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * Zero-or-negative StringCalls test for the static Dialog.title.
	 */
	public static String dialogTitle() {
		String title;
		if (StringCalls.gate() <= 0) {
			title = Dialog.title;
		} else {
			title = null;
		}
		return title;
	}

	public static String engineName() {
		String name;
		if (TokenSource.gate() > 0) {
			name = Engine.name;
		} else {
			name = null;
		}
		return name;
	}

	public static String bladeKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e6\u06e7\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Strict BufferCalls test; a gate of zero returns null.
	 */
	public static String textsConfirmText() {
		String confirmText;
		if (BufferCalls.gate() > 0) {
			confirmText = Texts.confirmText;
		} else {
			confirmText = null;
		}
		return confirmText;
	}

	/**
	 * Calls text() on the cast object, so the result is whatever Labeled.text() returns, including
	 * null.
	 */
	public static String labeledText(Object labeled) {
		String s;
		if (TokenSource.gate() > 0) {
			s = ((Labeled) labeled).text();
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the live MainCanvas.icons array.
	 */
	public static Image[] canvasIcons() {
		Image[] icons;
		if (BufferCalls.gate() > 0) {
			icons = MainCanvas.icons;
		} else {
			icons = null;
		}
		return icons;
	}

	/**
	 * Calls the static Player.count() only for a strictly positive gate. Otherwise it returns 0,
	 * which looks the same as having no players.
	 */
	public static int playerCount() {
		int count;
		if (gate() > 0) {
			count = Player.count();
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * Reads the level field only for a strictly positive StreamCalls gate.
	 */
	public static int gaugeLevel(Object gauge) {
		int level;
		if (StreamCalls.gate() > 0) {
			level = ((Gauge) gauge).level;
		} else {
			level = 0;
		}
		return level;
	}

	public static String blazeKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e1\u06e4\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Hands back the shared TextStyle.tiny instance, or null.
	 */
	public static TextStyle styleTiny() {
		TextStyle tiny;
		if (BufferCalls.gate() > 0) {
			tiny = TextStyle.tiny;
		} else {
			tiny = null;
		}
		return tiny;
	}

	/**
	 * Forwards i to Player.costOf unchanged. A closed guard returns a cost of 0, which a shop
	 * check could read as free.
	 */
	public static int playerCostOf(int i) {
		int cost;
		if (TokenSource.gate() > 0) {
			cost = Player.costOf(i);
		} else {
			cost = 0;
		}
		return cost;
	}

	public static String bloomKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e2\u06e8\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Forwards x, y and size to the canvas instance. The false default on a negative gate reports
	 * a miss.
	 */
	public static boolean canvasHitTest(Object canvas, int x, int y, int size) {
		boolean hit;
		if (BufferCalls.gate() >= 0) {
			hit = ((MainCanvas) canvas).hitTest(x, y, size);
		} else {
			hit = false;
		}
		return hit;
	}

	public static String textsCancelText() {
		String cancelText;
		if (HashCalls.gate() > 0) {
			cancelText = Texts.cancelText;
		} else {
			cancelText = null;
		}
		return cancelText;
	}

	/**
	 * Copies the current MainCanvas.keyState. A closed guard returns 0, which looks like no keys
	 * held.
	 */
	public static int canvasKeyState() {
		int keyState;
		if (StreamCalls.gate() >= 0) {
			keyState = MainCanvas.keyState;
		} else {
			keyState = 0;
		}
		return keyState;
	}

	public static String bluffKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06df\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Zero-or-negative StringCalls test for LanguagePack.loaded. The false default makes a closed
	 * guard look like no pack has loaded.
	 */
	public static boolean languageLoaded() {
		boolean loaded;
		if (StringCalls.gate() <= 0) {
			loaded = LanguagePack.loaded;
		} else {
			loaded = false;
		}
		return loaded;
	}

	/**
	 * Strict StreamCalls test.
	 */
	public static boolean sceneStarted() {
		boolean started;
		if (StreamCalls.gate() > 0) {
			started = Scene.started;
		} else {
			started = false;
		}
		return started;
	}

	public static String bobcatKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e4\u06e1\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String boltKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e4\u06e1\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Reads base from the game2 Entry type. Passes when StringCalls.gate() is zero or below.
	 */
	public static int entryBase(Object entry) {
		int base;
		if (StringCalls.gate() <= 0) {
			base = ((Entry) entry).base;
		} else {
			base = 0;
		}
		return base;
	}

	public static String bonsaiKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e2\u06e4\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String boulderKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06df\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String brambleKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e5\u06e8\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Inclusive BufferCalls test reading the choice's label field.
	 */
	public static String choiceLabel(Object choice) {
		String label;
		if (BufferCalls.gate() >= 0) {
			label = ((Choice) choice).label;
		} else {
			label = null;
		}
		return label;
	}

	public static String textsBackText() {
		String backText;
		if (TokenSource.gate() >= 0) {
			backText = Texts.backText;
		} else {
			backText = null;
		}
		return backText;
	}

	/**
	 * Static flag read; false is also the closed-guard answer.
	 */
	public static boolean playerPaused() {
		boolean paused;
		if (TokenSource.gate() >= 0) {
			paused = Player.paused;
		} else {
			paused = false;
		}
		return paused;
	}

	/**
	 * IOException from DataInputStream.reset() propagates to the caller. When the negative-only
	 * guard fails, the stream position is left unchanged and nothing is thrown.
	 */
	public static void resetInput(Object input) throws IOException {
		if (StringCalls.gate() < 0) {
			((DataInputStream) input).reset();
		}
	}

	public static String brassKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e0\u06e5\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Casts name to String before the lookup, so a non-String name raises ClassCastException on
	 * the passing branch. A null result can come from a closed guard or from a failed find.
	 */
	public static ResourceEntry resourcesFind(Object table, Object name) {
		ResourceEntry entry;
		if (StreamCalls.gate() >= 0) {
			entry = ((ResourceTable) table).find((String) name);
		} else {
			entry = null;
		}
		return entry;
	}

	/**
	 * Builds the scene only when this class's gate() is zero or more.
	 */
	public static void sceneBuild(Object scene) {
		if (gate() >= 0) {
			((Scene) scene).build();
		}
	}

	/**
	 * The byte array is cast, not copied, here, so the block receives the caller's own array
	 * reference.
	 */
	public static void byteBlockSetBytes(Object block, Object bytes) {
		if (StringCalls.gate() <= 0) {
			((ByteBlock) block).setBytes((byte[]) bytes);
		}
	}

	/**
	 * Inclusive BufferCalls test reading a Board's sprite.
	 */
	public static Sprite boardSprite(Object board) {
		Sprite sprite;
		if (BufferCalls.gate() >= 0) {
			sprite = ((Board) board).sprite;
		} else {
			sprite = null;
		}
		return sprite;
	}

	public static String breezeKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e8\u06e4\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static String brickKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e7\u06e0\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Uses the standard String.getBytes(String) encoding lookup. An unknown encoding name raises
	 * UnsupportedEncodingException and a null name raises NullPointerException, both only on the
	 * passing branch.
	 */
	public static byte[] bytesOf(Object text, Object encoding) throws UnsupportedEncodingException {
		byte[] bytes;
		if (BufferCalls.gate() >= 0) {
			bytes = ((String) text).getBytes((String) encoding);
		} else {
			bytes = null;
		}
		return bytes;
	}

	// Opaque value that the guards in this class compare against.
	public static int gate() {
		// Computed anew on every call, with nothing cached, so each guard that uses this class's
		// gate() pays for a hash of the fixed string each time.
		return 0xdc87 ^ HashCalls.hash("\u06e7\u06e5");
	}

	/**
	 * Prints the stack trace only for a negative StringCalls gate. The cast fails with
	 * ClassCastException if the argument is some other Throwable.
	 */
	public static void printInterrupted(Object exception) {
		if (StringCalls.gate() < 0) {
			((InterruptedException) exception).printStackTrace();
		}
	}

	public static String[] textsLevelNames() {
		String[] ss;
		if (TokenSource.gate() > 0) {
			ss = Texts.levelNames;
		} else {
			ss = null;
		}
		return ss;
	}

	/**
	 * Long read of the stamp's time. 0L is both the closed-guard value and a possible real
	 * timestamp.
	 */
	public static long stampTime(Object stamp) {
		long time;
		if (StringCalls.gate() < 0) {
			time = ((Stamp) stamp).time;
		} else {
			time = 0L;
		}
		return time;
	}

	public static String brookKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e5\u06e4\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Inclusive StreamCalls test.
	 */
	public static String textsLoadingText() {
		String loadingText;
		if (StreamCalls.gate() >= 0) {
			loadingText = Texts.loadingText;
		} else {
			loadingText = null;
		}
		return loadingText;
	}

	public static String textsSavingText() {
		String savingText;
		if (gate() > 0) {
			savingText = Texts.savingText;
		} else {
			savingText = null;
		}
		return savingText;
	}

	/**
	 * Returns the shared Scene.heights array only for a strictly positive HashCalls gate.
	 */
	public static short[] sceneHeights() {
		short[] heights;
		if (HashCalls.gate() > 0) {
			heights = Scene.heights;
		} else {
			heights = null;
		}
		return heights;
	}

	public static String bronzeKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06df\u06e4\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String buckleKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e0\u06e4\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Starts the animation only for a strictly positive StreamCalls gate.
	 */
	public static void animationPlay(Object animation) {
		if (StreamCalls.gate() > 0) {
			((Animation) animation).play();
		}
	}

	public static String bugleKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06df\u06e4\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Inclusive test on this class's gate().
	 */
	public static String textsErrorText() {
		String errorText;
		if (gate() >= 0) {
			errorText = Texts.errorText;
		} else {
			errorText = null;
		}
		return errorText;
	}

	/**
	 * Reads the signed short code field. The closed-guard 0 may collide with a real code of 0.
	 */
	public static short shortEntryCode(Object entry) {
		short code;
		if (StreamCalls.gate() >= 0) {
			code = ((ShortEntry) entry).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static String cabinKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e4\u06e5\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String cactusKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e0\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String camelKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e3\u06e7\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsRetryText() {
		String retryText;
		if (TokenSource.gate() >= 0) {
			retryText = Texts.retryText;
		} else {
			retryText = null;
		}
		return retryText;
	}

	public static boolean playerMuted() {
		boolean muted;
		if (StringCalls.gate() < 0) {
			muted = Player.muted;
		} else {
			muted = false;
		}
		return muted;
	}

	/**
	 * Negative-only StringCalls test returning the shared Menu.logo block.
	 */
	public static Block menuLogo() {
		Block logo;
		if (StringCalls.gate() < 0) {
			logo = Menu.logo;
		} else {
			logo = null;
		}
		return logo;
	}

	public static String textsExitText() {
		String exitText;
		if (BufferCalls.gate() >= 0) {
			exitText = Texts.exitText;
		} else {
			exitText = null;
		}
		return exitText;
	}

	/**
	 * The fallback argument is cast to TextStyle like style, so both must be TextStyle or null.
	 * Anchor and position pass through untouched. Nothing is drawn unless BufferCalls.gate() is
	 * strictly positive.
	 */
	public static void styleDraw(Object style, Object painter, Object text, int x, int y, int anchor, Object fallback) {
		if (BufferCalls.gate() > 0) {
			((TextStyle) style).draw((Painter) painter, (String) text, x, y, anchor, (TextStyle) fallback);
		}
	}

	/**
	 * Zero-or-negative StringCalls test returning the live Options.items array.
	 */
	public static Option[] optionsItems() {
		Option[] items;
		if (StringCalls.gate() <= 0) {
			items = Options.items;
		} else {
			items = null;
		}
		return items;
	}

	/**
	 * Inclusive TokenSource test on the entry height.
	 */
	public static int entryHeight(Object entry) {
		int height;
		if (TokenSource.gate() >= 0) {
			height = ((Entry) entry).height;
		} else {
			height = 0;
		}
		return height;
	}

	public static String candleKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e8\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String canoeKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e8\u06e5\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String canyonKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06df\u06e5\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String carbonKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e8\u06e2\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Reads startTime as a long. A closed guard returns 0L.
	 */
	public static long playerStartTime(Object player) {
		long startTime;
		if (TokenSource.gate() >= 0) {
			startTime = ((Player) player).startTime;
		} else {
			startTime = 0L;
		}
		return startTime;
	}

	public static String cargoKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e0\u06df\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * first and second are both cast to Block and handed over in the same order, with mode
	 * unchanged. Swapping them at a call site swaps them in the merge.
	 */
	public static void sessionMerge(Object session, Object first, Object second, int mode) {
		if (StreamCalls.gate() > 0) {
			((Session) session).merge((Block) first, (Block) second, mode);
		}
	}

	public static String cedarKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e5\u06e8\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Calls Platform.hasTouch() only when this class's gate() is zero or more. Otherwise it
	 * returns false, so touch handling is treated as absent.
	 */
	public static boolean platformHasTouch() {
		boolean hasTouch;
		if (gate() >= 0) {
			hasTouch = Platform.hasTouch();
		} else {
			hasTouch = false;
		}
		return hasTouch;
	}

	/**
	 * Returns whatever stream output() gives, or null. A caller writing to it must check for null
	 * first.
	 */
	public static DataOutputStream writerOutput(Object writer) {
		DataOutputStream stream;
		if (BufferCalls.gate() >= 0) {
			stream = ((RecordWriter) writer).output();
		} else {
			stream = null;
		}
		return stream;
	}

	/**
	 * Strict StreamCalls test on a game2 Cell.
	 */
	public static int cellCode(Object cell) {
		int code;
		if (StreamCalls.gate() > 0) {
			code = ((Cell) cell).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static String celloKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e3\u06e5\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Closes the dialog only for a strictly positive gate.
	 */
	public static void dialogClose(Object dialog) {
		if (gate() > 0) {
			((Dialog) dialog).close();
		}
	}

	/**
	 * Strict gate on this class; unit kind 0 is the default.
	 */
	public static int unitKind(Object unit) {
		int kind;
		if (gate() > 0) {
			kind = ((Unit) unit).kind;
		} else {
			kind = 0;
		}
		return kind;
	}

	public static String chalkKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e2\u06e0\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String cherryKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e2\u06e2\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Strict HashCalls test, so a gate of zero reports the canvas as not ready.
	 */
	public static boolean canvasReady() {
		boolean ready;
		if (HashCalls.gate() > 0) {
			ready = MainCanvas.ready;
		} else {
			ready = false;
		}
		return ready;
	}

	/**
	 * Screen width is 0 on a closed guard. Any division by this value at a call site would then
	 * fail with ArithmeticException.
	 */
	public static int canvasScreenWidth() {
		int screenWidth;
		if (StreamCalls.gate() > 0) {
			screenWidth = MainCanvas.screenWidth;
		} else {
			screenWidth = 0;
		}
		return screenWidth;
	}

	/**
	 * Forwards x and y to select() only for a strictly positive gate on this class.
	 */
	public static void sessionSelect(Object session, int x, int y) {
		if (gate() > 0) {
			((Session) session).select(x, y);
		}
	}

	public static boolean playerVisible() {
		boolean visible;
		if (TokenSource.gate() >= 0) {
			visible = Player.visible;
		} else {
			visible = false;
		}
		return visible;
	}

	/**
	 * The painter comes last here, while the instance wrappers such as painterTranslate take it
	 * first. Only a zero or negative StringCalls gate lets the draw through.
	 */
	public static void canvasDrawAt(int x, int y, Object painter) {
		if (StringCalls.gate() <= 0) {
			MainCanvas.drawAt(x, y, (Painter) painter);
		}
	}

	public static int playerHeight(Object player) {
		int height;
		if (StreamCalls.gate() > 0) {
			height = ((Player) player).height;
		} else {
			height = 0;
		}
		return height;
	}

	/**
	 * decode leans on this wrapper: when BufferCalls.gate() is not positive it returns 0 for every
	 * input. Then every constant-XOR-hash expression in decode reduces to the bare constant; for
	 * example, 0x1ac5a4 ^ 0 is 0x1ac5a4.
	 */
	public static int hashOf(Object o) {
		int i;
		if (BufferCalls.gate() > 0) {
			// Whatever HashCalls.hash does with a null argument applies here, because the key
			// getters can pass null.
			i = HashCalls.hash(o);
		} else {
			i = 0;
		}
		return i;
	}

	public static void drawingPaintBackground(Object painter) {
		if (HashCalls.gate() >= 0) {
			Drawing.paintBackground((Painter) painter);
		}
	}

	public static String chessKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e8\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Casts data to short[] and hands it to xorDecode with offset, length and key unchanged.
	 * Passes only for a strictly positive TokenSource gate and returns null otherwise.
	 */
	public static String decodeLocal(Object data, int offset, int length, int key) {
		String s;
		if (TokenSource.gate() > 0) {
			s = xorDecode((short[]) data, offset, length, key);
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Starts the loader for any BufferCalls gate of zero or more.
	 */
	public static void loaderStart(Object loader) {
		if (BufferCalls.gate() >= 0) {
			((Loader) loader).start();
		}
	}

	/**
	 * Byte id read under the strict test on this class's gate().
	 */
	public static byte optionId(Object option) {
		byte id;
		if (gate() > 0) {
			id = ((Option) option).id;
		} else {
			id = 0;
		}
		return id;
	}

	/**
	 * writeBoolean writes a single byte, 1 for true and 0 for false. An IOException from the
	 * stream propagates. When the guard fails, nothing is written, so the record comes out one
	 * byte shorter.
	 */
	public static void writeFlag(Object output, boolean value) throws IOException {
		if (gate() >= 0) {
			((DataOutputStream) output).writeBoolean(value);
		}
	}

	public static String textsStartText() {
		String startText;
		if (BufferCalls.gate() >= 0) {
			startText = Texts.startText;
		} else {
			startText = null;
		}
		return startText;
	}

	/**
	 * Returns the shared Scene.walls array.
	 */
	public static Unit[] sceneWalls() {
		Unit[] walls;
		if (HashCalls.gate() >= 0) {
			walls = Scene.walls;
		} else {
			walls = null;
		}
		return walls;
	}

	public static String ciderKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e6\u06e4\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsContinueText() {
		String continueText;
		if (gate() >= 0) {
			continueText = Texts.continueText;
		} else {
			continueText = null;
		}
		return continueText;
	}

	public static String cinderKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e6\u06e7\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String citrusKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06df\u06e4\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsPauseText() {
		String pauseText;
		if (gate() > 0) {
			pauseText = Texts.pauseText;
		} else {
			pauseText = null;
		}
		return pauseText;
	}

	public static String textsResumeText() {
		String resumeText;
		if (HashCalls.gate() >= 0) {
			resumeText = Texts.resumeText;
		} else {
			resumeText = null;
		}
		return resumeText;
	}

	/**
	 * Reads the group field from a GroupHolder under the inclusive TokenSource test.
	 */
	public static Group holderGroup(Object holder) {
		Group group;
		if (TokenSource.gate() >= 0) {
			group = ((GroupHolder) holder).group;
		} else {
			group = null;
		}
		return group;
	}

	public static boolean menuOpen() {
		boolean open;
		if (BufferCalls.gate() >= 0) {
			open = Menu.open;
		} else {
			open = false;
		}
		return open;
	}

	/**
	 * Live Menu.keyCodes array, shared with other readers.
	 */
	public static short[] menuKeyCodes() {
		short[] keyCodes;
		if (BufferCalls.gate() >= 0) {
			keyCodes = Menu.keyCodes;
		} else {
			keyCodes = null;
		}
		return keyCodes;
	}

	public static String cloverKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e7\u06e1\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String cobaltKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06df\u06df\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	public static String cometKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e4\u06e4\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * The false default ends any hasMore-driven loop at once when the guard fails, even if
	 * elements remain.
	 */
	public static boolean hasMore(Object enumeration) {
		boolean hasMoreElements;
		if (gate() >= 0) {
			hasMoreElements = ((Enumeration) enumeration).hasMoreElements();
		} else {
			hasMoreElements = false;
		}
		return hasMoreElements;
	}

	/**
	 * Runs the static Action.init() whenever this class's gate() is zero or more.
	 */
	public static void actionInit() {
		if (gate() >= 0) {
			Action.init();
		}
	}

	/**
	 * Strict test on this class's gate() for the entry index.
	 */
	public static int entryIndex(Object entry) {
		int index;
		if (gate() > 0) {
			index = ((Entry) entry).index;
		} else {
			index = 0;
		}
		return index;
	}

	public static String copperKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06df\u06e1\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String coralKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e6\u06e7\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsScoreText() {
		String scoreText;
		if (StreamCalls.gate() > 0) {
			scoreText = Texts.scoreText;
		} else {
			scoreText = null;
		}
		return scoreText;
	}

	/**
	 * Negative-only StringCalls test. duration passes through unchanged.
	 */
	public static void notifierShow(Object title, Object text, int duration) {
		if (StringCalls.gate() < 0) {
			Notifier.show((String) title, (String) text, duration);
		}
	}

	/**
	 * Vector.addElement appends at the end and accepts null elements. When the guard fails, the
	 * element is dropped without notice.
	 */
	public static void addElement(Object vector, Object element) {
		if (gate() >= 0) {
			((Vector) vector).addElement(element);
		}
	}

	/**
	 * Strict HashCalls test on the message flags.
	 */
	public static int messageFlags(Object message) {
		int flags;
		if (HashCalls.gate() > 0) {
			flags = ((Message) message).flags;
		} else {
			flags = 0;
		}
		return flags;
	}

	public static String textsTimeText() {
		String timeText;
		if (BufferCalls.gate() > 0) {
			timeText = Texts.timeText;
		} else {
			timeText = null;
		}
		return timeText;
	}

	public static String textsTitleText() {
		String titleText;
		if (HashCalls.gate() >= 0) {
			titleText = Texts.titleText;
		} else {
			titleText = null;
		}
		return titleText;
	}

	/**
	 * Calls isActive() on the unit; a closed guard reports inactive.
	 */
	public static boolean unitIsActive(Object unit) {
		boolean isActive;
		if (StreamCalls.gate() >= 0) {
			isActive = ((Unit) unit).isActive();
		} else {
			isActive = false;
		}
		return isActive;
	}

	public static String cottonKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e2\u06e0\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String craneKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e4\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	// Hex-decodes s with the alphabet built in the first loop.
	public static String decode(String s) {
		// Starting index for the trailing loop below.
		int start = 0;
		// alphabet and salt both start from StringCalls.baseText() and are grown over the same
		// fifteen rounds.
		String alphabet = StringCalls.baseText();
		String salt = StringCalls.baseText();
		// Fifteen rounds, round 0 through 14. Each round adds one piece to both the alphabet and
		// the salt.
		for (int round = 0; round < 15; round++) {
			// Appends StringCalls.intText(round) for the current round number. The alphabet's
			// characters therefore follow the round order, and each character's position in it is
			// its value when decoding.
			alphabet = StringCalls.asString(BufferCalls.append(BufferCalls.append(
					new StringBuffer(), alphabet), StringCalls.intText(round)));
			// Each round appends the value from StreamCalls.random() times ten, truncated toward
			// zero by the int cast, XORed with the round number. For example, 0.57 gives 5, and in
			// round 12 that appends 5 ^ 12 = 9. If StreamCalls.random() varies between calls, so
			// does the salt.
			salt = StringCalls.asString(appendInt(
					BufferCalls.append(new StringBuffer(), salt),
					(int) (StreamCalls.random() * 10)
							^ round));
		}
		// Initial capacity is half the input length, because each output byte consumes two input
		// characters. An input of 40 characters sizes the buffer for 20 bytes.
		ByteArrayOutputStream stream = new ByteArrayOutputStream(StreamCalls.length(s) / 2);
		// Advances two characters at a time, so pos + 1 must still be inside s on every pass.
		for (int pos = 0; pos < StreamCalls.length(s); pos += 2) {
			// Combines two alphabet positions into one value: the first is shifted left four bits
			// and ORed with the second. Positions 3 and 10 give 3 << 4 | 10 = 58. Both positions
			// must stay within 0 to 15, or the low one spills into the high bits; 2 and 17 would
			// give 49.
			BufferCalls.write(
					stream,
					StringCalls.indexOf(
							alphabet,
							StreamCalls.charAt(
									s, pos)) << 4 |
							StringCalls.indexOf(
									alphabet,
									StreamCalls.charAt(
											s, pos + 1)));
		}
		// Takes the collected bytes as an array, one element per character pair.
		byte[] bytes = StreamCalls.toByteArray(stream);
		// Reads the shared key table. After clears() this is null, and decodeShared receives null
		// as its data.
		short[] keys = getXorKeys();
		// The hash of autumnKey() is folded into the key argument of the first decodeShared call,
		// so that getter's guard outcome changes the key passed in.
		int keyHash = hashOf(autumnKey());
		// Each of offset, length and key is a fixed constant XORed with a hash. When hashOf's
		// guard fails, each becomes its constant unchanged.
		String key = decodeShared(
				keys,
				0x1ac5a4 ^ hashOf(TokenSource.offsetText()),
				0x1aa764 ^ hashOf(StringCalls.offsetText()),
				0x1ab304 ^ keyHash);
		// Repeats as long as key is non-empty. Each pass replaces key with StringCalls.baseText()
		// and, if that is empty, with a decodeLocal result. The loop ends only once key has length
		// zero.
		while (StreamCalls.length(key) > 0) {
			key = StringCalls.baseText();
			// Takes the fallback only when baseText() gave an empty string. The fallback decodes
			// from the same xorKeys table through decodeLocal instead of decodeShared.
			if (StreamCalls.length(key) == 0) {
				short[] fallbackKeys = getXorKeys();
				int fallbackHash = hashOf(HashCalls.keyText());
				// Same constant-XOR-hash pattern as the shared call, but with its own three
				// constants and hash sources.
				key = decodeLocal(
						fallbackKeys,
						0x1abdc7 ^ hashOf(TokenSource.fallbackOffsetText()),
						0x1aaf61 ^ hashOf(BufferCalls.lengthText()),
						0x1aa66c ^ fallbackHash);
			}
		}
		// Taken after the loop, so it is the length of whatever key the loop left behind.
		int keyLength = StreamCalls.length(key);
		int saltLength = StreamCalls.length(salt);
		// XORs the first keyLength bytes with salt characters, cycling the salt by index %
		// saltLength. With saltLength 5, index 7 uses salt character 2. keyLength must not exceed
		// bytes.length, and saltLength must be non-zero whenever keyLength is positive, or the
		// modulo throws ArithmeticException.
		for (int index = 0; index < keyLength; index++) {
			bytes[index] = (byte) (bytes[index] ^ StreamCalls.charAt(
					salt, index % saltLength));
		}
		for (int index = start; index < bytes.length; index = StreamCalls.length(StringCalls.baseText()) + 1) {
		}
		// Builds the result with the platform's default character encoding, so non-ASCII byte
		// values may turn out differently across devices.
		return new String(bytes);
	}

	/**
	 * Inclusive TokenSource test returning the player's own Path object.
	 */
	public static Path playerPath(Object player) {
		Path path;
		if (TokenSource.gate() >= 0) {
			path = ((Player) player).path;
		} else {
			path = null;
		}
		return path;
	}

	/**
	 * Signed short code read under the strict StreamCalls test.
	 */
	public static short signalCode(Object signal) {
		short code;
		if (StreamCalls.gate() > 0) {
			code = ((Signal) signal).code;
		} else {
			code = 0;
		}
		return code;
	}

	/**
	 * Negative-only StringCalls test on a game2 Event's time.
	 */
	public static long eventTime(Object event) {
		long time;
		if (StringCalls.gate() < 0) {
			time = ((Event) event).time;
		} else {
			time = 0L;
		}
		return time;
	}

	/**
	 * Ticks the session for any TokenSource gate of zero or more. The move wrapper just below
	 * needs a strictly positive gate.
	 */
	public static void sessionTick(Object session) {
		if (TokenSource.gate() >= 0) {
			((Session) session).tick();
		}
	}

	public static void sessionMove(Object session, int x, int y) {
		if (TokenSource.gate() > 0) {
			((Session) session).move(x, y);
		}
	}

	public static String craterKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e6\u06e7\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsVersionText() {
		String versionText;
		if (gate() > 0) {
			versionText = Texts.versionText;
		} else {
			versionText = null;
		}
		return versionText;
	}

	public static String cricketKey() {
		String s;
		if (gate() > 0) {
			s = "\u06df\u06e2\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Current Menu.selected index. 0 is also the closed-guard value, which looks like the first
	 * item is selected.
	 */
	public static int menuSelected() {
		int selected;
		if (gate() > 0) {
			selected = Menu.selected;
		} else {
			selected = 0;
		}
		return selected;
	}

	/**
	 * Negative-only StringCalls test reading the unit's frame block.
	 */
	public static Block unitFrame(Object unit) {
		Block frame;
		if (StringCalls.gate() < 0) {
			frame = ((Unit) unit).frame;
		} else {
			frame = null;
		}
		return frame;
	}

	public static String crystalKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e8\u06e0\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the shared MainCanvas.config object itself.
	 */
	public static Config canvasConfig() {
		Config config;
		if (gate() >= 0) {
			config = MainCanvas.config;
		} else {
			config = null;
		}
		return config;
	}

	public static boolean settingsEnabled() {
		boolean enabled;
		if (BufferCalls.gate() > 0) {
			enabled = Settings.enabled;
		} else {
			enabled = false;
		}
		return enabled;
	}

	public static int canvasScreenHeight() {
		int screenHeight;
		if (StreamCalls.gate() >= 0) {
			screenHeight = MainCanvas.screenHeight;
		} else {
			screenHeight = 0;
		}
		return screenHeight;
	}

	/**
	 * Strict BufferCalls test for the stage number.
	 */
	public static int sceneStage() {
		int stage;
		if (BufferCalls.gate() > 0) {
			stage = Scene.stage;
		} else {
			stage = 0;
		}
		return stage;
	}

	public static String textsAboutText() {
		String aboutText;
		if (TokenSource.gate() > 0) {
			aboutText = Texts.aboutText;
		} else {
			aboutText = null;
		}
		return aboutText;
	}

	public static int playerLimit() {
		int limit;
		if (TokenSource.gate() >= 0) {
			limit = Player.limit;
		} else {
			limit = 0;
		}
		return limit;
	}

	public static String cypressKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e3\u06e4\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static int panelGap(Object panel) {
		int gap;
		if (gate() >= 0) {
			gap = ((Panel) panel).gap;
		} else {
			gap = 0;
		}
		return gap;
	}

	/**
	 * Reads the static Player.LTD flag under the inclusive test on this class's gate().
	 */
	public static boolean playerLtd() {
		boolean ltd;
		if (gate() >= 0) {
			ltd = Player.LTD;
		} else {
			ltd = false;
		}
		return ltd;
	}

	public static String daisyKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e6\u06e3\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static int sceneRows() {
		int rows;
		if (gate() >= 0) {
			rows = Scene.rows;
		} else {
			rows = 0;
		}
		return rows;
	}

	/**
	 * Interval read from a Clock instance. A closed guard gives 0, which would make any timing
	 * loop that uses it spin without pause.
	 */
	public static int clockInterval(Object clock) {
		int interval;
		if (TokenSource.gate() >= 0) {
			interval = ((Clock) clock).interval;
		} else {
			interval = 0;
		}
		return interval;
	}

	public static String deltaKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e7\u06e4\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	public static String denimKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e7\u06e8\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String desertKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e7\u06e5\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the group's live members array.
	 */
	public static Member[] groupMembers(Object group) {
		Member[] members;
		if (StreamCalls.gate() > 0) {
			members = ((Group) group).members;
		} else {
			members = null;
		}
		return members;
	}

	public static String dingoKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06df\u06df\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String dolphinKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e6\u06e0\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Passes value and range to Engine.scaleY in that order. A closed guard returns 0 rather than
	 * the unscaled value.
	 */
	public static int engineScaleY(int value, int range) {
		int scaled;
		if (gate() >= 0) {
			scaled = Engine.scaleY(value, range);
		} else {
			scaled = 0;
		}
		return scaled;
	}

	/**
	 * Resets the panel only for a strictly positive gate.
	 */
	public static void panelReset(Object panel) {
		if (gate() > 0) {
			((Panel) panel).reset();
		}
	}

	public static String menuTm() {
		String tm;
		if (StringCalls.gate() < 0) {
			tm = Menu.tm;
		} else {
			tm = null;
		}
		return tm;
	}

	/**
	 * Inclusive HashCalls test for Engine.state.
	 */
	public static int engineState() {
		int state;
		if (HashCalls.gate() >= 0) {
			state = Engine.state;
		} else {
			state = 0;
		}
		return state;
	}

	public static int sceneCols() {
		int cols;
		if (gate() >= 0) {
			cols = Scene.cols;
		} else {
			cols = 0;
		}
		return cols;
	}

	public static String doveKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e4\u06e2\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Both strings are cast and passed first and second, with the byte b last. On a negative gate
	 * the pair is not sent at all.
	 */
	public static void sessionSendPair(Object session, Object first, Object second, byte b) {
		if (gate() >= 0) {
			((Session) session).sendPair((String) first, (String) second, b);
		}
	}

	public static short messageCode(Object message) {
		short code;
		if (HashCalls.gate() >= 0) {
			code = ((Message) message).code;
		} else {
			code = 0;
		}
		return code;
	}

	/**
	 * Forwards i to the static Player.frameFor and gives null when the inclusive BufferCalls test
	 * fails.
	 */
	public static Block playerFrameFor(int i) {
		Block frame;
		if (BufferCalls.gate() >= 0) {
			frame = Player.frameFor(i);
		} else {
			frame = null;
		}
		return frame;
	}

	/**
	 * Clears the list only for a strictly positive HashCalls gate. On other gate values its
	 * contents stay as they were.
	 */
	public static void listClear(Object list) {
		if (HashCalls.gate() > 0) {
			((ListModel) list).clear();
		}
	}

	/**
	 * All four ints go to Drawing.blend in order. On a closed guard, 0 comes back in place of a
	 * blended colour.
	 */
	public static int drawingBlend(int first, int second, int third, int fourth) {
		int blended;
		if (StreamCalls.gate() > 0) {
			blended = Drawing.blend(first, second, third, fourth);
		} else {
			blended = 0;
		}
		return blended;
	}

	/**
	 * StringBuffer.append(int) returns the same buffer, so the result can be chained, as decode
	 * does. Returns null when StreamCalls.gate() is negative, and a chained call would then fail.
	 */
	public static StringBuffer appendInt(Object buffer, int i) {
		StringBuffer result;
		if (StreamCalls.gate() >= 0) {
			result = ((StringBuffer) buffer).append(i);
		} else {
			result = null;
		}
		return result;
	}

	public static Unit[] sceneItems() {
		Unit[] items;
		if (HashCalls.gate() >= 0) {
			items = Scene.items;
		} else {
			items = null;
		}
		return items;
	}

	public static String dragonKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e2\u06e2\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Negative-only StringCalls test for the shared TextStyle.normal.
	 */
	public static TextStyle styleNormal() {
		TextStyle normal;
		if (StringCalls.gate() < 0) {
			normal = TextStyle.normal;
		} else {
			normal = null;
		}
		return normal;
	}

	/**
	 * Calls length() on the path; 0 on a closed guard looks like an empty path.
	 */
	public static int pathLength(Object path) {
		int length;
		if (gate() >= 0) {
			length = ((Path) path).length();
		} else {
			length = 0;
		}
		return length;
	}

	/**
	 * Strict BufferCalls test around Platform.hasSound().
	 */
	public static boolean platformHasSound() {
		boolean hasSound;
		if (BufferCalls.gate() > 0) {
			hasSound = Platform.hasSound();
		} else {
			hasSound = false;
		}
		return hasSound;
	}

	public static String drumKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06df\u06e4\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static String duneKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e0\u06e7\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * X counterpart of engineScaleY, but guarded by the TokenSource gate instead of this class's.
	 */
	public static int engineScaleX(int value, int range) {
		int scaled;
		if (TokenSource.gate() >= 0) {
			scaled = Engine.scaleX(value, range);
		} else {
			scaled = 0;
		}
		return scaled;
	}

	/**
	 * Updates the scene only for a negative StringCalls gate.
	 */
	public static void sceneUpdate(Object scene) {
		if (StringCalls.gate() < 0) {
			((Scene) scene).update();
		}
	}

	public static int engineFrame() {
		int frame;
		if (StreamCalls.gate() > 0) {
			frame = Engine.frame;
		} else {
			frame = 0;
		}
		return frame;
	}

	public static Player scenePlayer() {
		Player player;
		if (StreamCalls.gate() >= 0) {
			player = Scene.player;
		} else {
			player = null;
		}
		return player;
	}

	public static boolean menuVisible() {
		boolean visible;
		if (StreamCalls.gate() >= 0) {
			visible = Menu.visible;
		} else {
			visible = false;
		}
		return visible;
	}

	/**
	 * Strict HashCalls test, unlike appendInt's inclusive StreamCalls test. The two append
	 * wrappers can therefore disagree for the same program state.
	 */
	public static StringBuffer appendChar(Object buffer, char c) {
		StringBuffer result;
		if (HashCalls.gate() > 0) {
			result = ((StringBuffer) buffer).append(c);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Clears the scene for any StreamCalls gate of zero or more.
	 */
	public static void sceneClear(Object scene) {
		if (StreamCalls.gate() >= 0) {
			((Scene) scene).clear();
		}
	}

	public static String eagleKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e6\u06e1\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Saves only for a negative StringCalls gate. Otherwise the value is silently not stored.
	 */
	public static void storageSave(Object name, short s) {
		if (StringCalls.gate() < 0) {
			Storage.save((String) name, s);
		}
	}

	public static String ebonyKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06df\u06e5\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Paints the widget through the cast painter for any StreamCalls gate of zero or more.
	 */
	public static void widgetPaint(Object widget, Object painter) {
		if (StreamCalls.gate() >= 0) {
			((Widget) widget).paint((Painter) painter);
		}
	}

	/**
	 * Empties the Vector in place, so every other holder of the same Vector sees it empty.
	 */
	public static void removeAllElements(Object vector) {
		if (gate() >= 0) {
			((Vector) vector).removeAllElements();
		}
	}

	public static String[] textsCreditLines() {
		String[] creditLines;
		if (gate() > 0) {
			creditLines = Texts.creditLines;
		} else {
			creditLines = null;
		}
		return creditLines;
	}

	/**
	 * Strict gate around LanguagePack.current(); the result may be null from either source.
	 */
	public static LanguagePack languageCurrent() {
		LanguagePack current;
		if (gate() > 0) {
			current = LanguagePack.current();
		} else {
			current = null;
		}
		return current;
	}

	public static int[] sceneScores() {
		int[] scores;
		if (BufferCalls.gate() > 0) {
			scores = Scene.scores;
		} else {
			scores = null;
		}
		return scores;
	}

	public static TextStyle styleLarge() {
		TextStyle large;
		if (gate() >= 0) {
			large = TextStyle.large;
		} else {
			large = null;
		}
		return large;
	}

	public static String textsSoundOnText() {
		String soundOnText;
		if (BufferCalls.gate() >= 0) {
			soundOnText = Texts.soundOnText;
		} else {
			soundOnText = null;
		}
		return soundOnText;
	}

	public static String echoKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e4\u06e4\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String eclipseKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e4\u06e3\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String elmKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e8\u06e5\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Closing is skipped unless StreamCalls.gate() is strictly positive, and then the stream stays
	 * open. An IOException from close() propagates.
	 */
	public static void closeInput(Object input) throws IOException {
		if (StreamCalls.gate() > 0) {
			((DataInputStream) input).close();
		}
	}

	/**
	 * Resets the path only for a strictly positive BufferCalls gate.
	 */
	public static void pathReset(Object path) {
		if (BufferCalls.gate() > 0) {
			((Path) path).reset();
		}
	}

	public static Block pathMarker() {
		Block marker;
		if (BufferCalls.gate() >= 0) {
			marker = Path.marker;
		} else {
			marker = null;
		}
		return marker;
	}

	public static String emberKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e6\u06e8\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsSoundOffText() {
		String soundOffText;
		if (StringCalls.gate() <= 0) {
			soundOffText = Texts.soundOffText;
		} else {
			soundOffText = null;
		}
		return soundOffText;
	}

	public static boolean playerLocked() {
		boolean locked;
		if (StreamCalls.gate() > 0) {
			locked = Player.locked;
		} else {
			locked = false;
		}
		return locked;
	}

	/**
	 * Character.toUpperCase maps one char, so characters whose capital form needs two chars are
	 * left as they are. A closed guard returns char 0, not the input.
	 */
	public static char toUpperCase(char c) {
		char toUpperCase;
		if (gate() >= 0) {
			toUpperCase = Character.toUpperCase(c);
		} else {
			toUpperCase = 0;
		}
		return toUpperCase;
	}

	public static int tagId(Object tag) {
		int id;
		if (BufferCalls.gate() > 0) {
			id = ((Tag) tag).id;
		} else {
			id = 0;
		}
		return id;
	}

	public static String textsYesText() {
		String yesText;
		if (StringCalls.gate() <= 0) {
			yesText = Texts.yesText;
		} else {
			yesText = null;
		}
		return yesText;
	}

	public static String emeraldKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e3\u06e2\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Negative-only StringCalls test reading the game2 Sprite image.
	 */
	public static Image spriteImage(Object sprite) {
		Image image;
		if (StringCalls.gate() < 0) {
			image = ((Sprite) sprite).image;
		} else {
			image = null;
		}
		return image;
	}

	/**
	 * Forwards the key code to Engine.isKeyDown. The false default makes every key look released.
	 */
	public static boolean engineIsKeyDown(int key) {
		boolean isKeyDown;
		if (TokenSource.gate() >= 0) {
			isKeyDown = Engine.isKeyDown(key);
		} else {
			isKeyDown = false;
		}
		return isKeyDown;
	}

	public static String readerPath() {
		String path;
		if (StreamCalls.gate() >= 0) {
			path = ResourceReader.path;
		} else {
			path = null;
		}
		return path;
	}

	/**
	 * Gives MainCanvas.getInstance() only for a strictly positive StreamCalls gate; any later use
	 * of a null result fails.
	 */
	public static MainCanvas canvasInstance() {
		MainCanvas canvas;
		if (StreamCalls.gate() > 0) {
			canvas = MainCanvas.getInstance();
		} else {
			canvas = null;
		}
		return canvas;
	}

	/**
	 * Runs the task only for a negative StringCalls gate.
	 */
	public static void taskExecute(Object task) {
		if (StringCalls.gate() < 0) {
			((Task) task).execute();
		}
	}

	public static boolean playerHidden() {
		boolean hidden;
		if (StringCalls.gate() < 0) {
			hidden = Player.hidden;
		} else {
			hidden = false;
		}
		return hidden;
	}

	public static String[] textsTipLines() {
		String[] ss;
		if (TokenSource.gate() >= 0) {
			ss = Texts.tipLines;
		} else {
			ss = null;
		}
		return ss;
	}

	/**
	 * Inclusive test on this class's gate() for the player's alive flag. The false default reports
	 * the player as dead.
	 */
	public static boolean playerAlive(Object player) {
		boolean alive;
		if (gate() >= 0) {
			alive = ((Player) player).alive;
		} else {
			alive = false;
		}
		return alive;
	}

	public static String falconKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e7\u06e7\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static String fernKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e8\u06e6\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static int canvasFrameCount() {
		int frameCount;
		if (BufferCalls.gate() >= 0) {
			frameCount = MainCanvas.frameCount;
		} else {
			frameCount = 0;
		}
		return frameCount;
	}

	public static String fiddleKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e5\u06e7\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Hands the cast stream to Storage.readBlock. The result is null when the inclusive
	 * BufferCalls test fails.
	 */
	public static byte[] storageReadBlock(Object input) {
		byte[] bs;
		if (BufferCalls.gate() >= 0) {
			bs = Storage.readBlock((DataInputStream) input);
		} else {
			bs = null;
		}
		return bs;
	}

	public static String figKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06df\u06e0\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	public static String finchKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e3\u06e4\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String flintKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e4\u06e7\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	public static String forestKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e1\u06e1\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Strict test on this class's gate() for Scene.timer.
	 */
	public static int sceneTimer() {
		int timer;
		if (gate() > 0) {
			timer = Scene.timer;
		} else {
			timer = 0;
		}
		return timer;
	}

	public static int pathMode(Object path) {
		int mode;
		if (HashCalls.gate() > 0) {
			mode = ((Path) path).mode;
		} else {
			mode = 0;
		}
		return mode;
	}

	public static String fossilKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e8\u06df\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * The two bytes are forwarded in the given order after the player argument.
	 */
	public static void rendererDrawPlayer(Object renderer, Object player, byte first, byte second) {
		if (StreamCalls.gate() >= 0) {
			((Renderer) renderer).drawPlayer((Player) player, first, second);
		}
	}

	public static String foxKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e0\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String entryTitle(Object entry) {
		String title;
		if (BufferCalls.gate() > 0) {
			title = ((Entry) entry).title;
		} else {
			title = null;
		}
		return title;
	}

	public static String textsNoText() {
		String noText;
		if (gate() >= 0) {
			noText = Texts.noText;
		} else {
			noText = null;
		}
		return noText;
	}

	public static long schedulerLastTick() {
		long lastTick;
		if (HashCalls.gate() >= 0) {
			lastTick = Scheduler.lastTick;
		} else {
			lastTick = 0L;
		}
		return lastTick;
	}

	public static String frostKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e0\u06e2\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Note the argument order, byte then short, the reverse of sessionSendField's leading short.
	 */
	public static void sessionSendCode(Object session, byte b, short s) {
		if (StreamCalls.gate() > 0) {
			((Session) session).sendCode(b, s);
		}
	}

	public static String galaxyKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e4\u06e6\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Vibrates only for a negative StringCalls gate.
	 */
	public static void platformVibrate() {
		if (StringCalls.gate() < 0) {
			Platform.vibrate();
		}
	}

	public static String garnetKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06df\u06e7\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static Block clockIcon() {
		Block icon;
		if (BufferCalls.gate() >= 0) {
			icon = Clock.icon;
		} else {
			icon = null;
		}
		return icon;
	}

	/**
	 * Flushes only for a strictly positive gate on this class.
	 */
	public static void canvasFlush() {
		if (gate() > 0) {
			MainCanvas.flush();
		}
	}

	public static int sceneRound() {
		int round;
		if (BufferCalls.gate() >= 0) {
			round = Scene.round;
		} else {
			round = 0;
		}
		return round;
	}

	public static int unitHeight(Object unit) {
		int height;
		if (TokenSource.gate() >= 0) {
			height = ((Unit) unit).height;
		} else {
			height = 0;
		}
		return height;
	}

	public static String gazelleKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e0\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String geyserKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e3\u06e5\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String gingerKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e6\u06df\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	public static String glacierKey() {
		String s;
		if (gate() > 0) {
			s = "\u06df\u06e5\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String graniteKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e6\u06e1\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Returns the reader's input field, which is null either on a closed guard or when no stream
	 * was opened.
	 */
	public static DataInputStream readerInput(Object reader) {
		DataInputStream input;
		if (gate() > 0) {
			input = ((ResourceReader) reader).input;
		} else {
			input = null;
		}
		return input;
	}

	public static int configVersion() {
		int version;
		if (StringCalls.gate() <= 0) {
			version = Config.version;
		} else {
			version = 0;
		}
		return version;
	}

	public static Image sceneBackground() {
		Image background;
		if (StreamCalls.gate() >= 0) {
			background = Scene.background;
		} else {
			background = null;
		}
		return background;
	}

	/**
	 * Static render call; block and texts are cast before being passed. mode passes through
	 * unchanged.
	 */
	public static void textRendererRender(Object block, Object texts, int mode) {
		if (StringCalls.gate() <= 0) {
			TextRenderer.render((Block) block, (Texts) texts, mode);
		}
	}

	public static String grapeKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e1\u06e3\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static int metricsHeight() {
		int height;
		if (StreamCalls.gate() >= 0) {
			height = Metrics.height;
		} else {
			height = 0;
		}
		return height;
	}

	public static int playerLevel(Object player) {
		int level;
		if (TokenSource.gate() >= 0) {
			level = ((Player) player).level;
		} else {
			level = 0;
		}
		return level;
	}

	public static String gravelKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e3\u06e3\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String gullKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e0\u06e3\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static Unit[] sceneBullets() {
		Unit[] bullets;
		if (TokenSource.gate() >= 0) {
			bullets = Scene.bullets;
		} else {
			bullets = null;
		}
		return bullets;
	}

	/**
	 * Forwards the flag int to Unit.hasFlag. A closed guard reports the flag as absent.
	 */
	public static boolean unitHasFlag(Object unit, int flag) {
		boolean hasFlag;
		if (TokenSource.gate() >= 0) {
			hasFlag = ((Unit) unit).hasFlag(flag);
		} else {
			hasFlag = false;
		}
		return hasFlag;
	}

	public static boolean playerReady() {
		boolean ready;
		if (HashCalls.gate() >= 0) {
			ready = Player.ready;
		} else {
			ready = false;
		}
		return ready;
	}

	public static String harborKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e6\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * The data array is cast, not copied, so the session receives the caller's own bytes.
	 */
	public static void sessionSendData(Object session, Object name, Object data, byte b) {
		if (gate() > 0) {
			((Session) session).sendData((String) name, (byte[]) data, b);
		}
	}

	public static String hazelKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String heronKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06df\u06e1\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String[] textsRankNames() {
		String[] rankNames;
		if (gate() > 0) {
			rankNames = Texts.rankNames;
		} else {
			rankNames = null;
		}
		return rankNames;
	}

	public static String textsWinText() {
		String winText;
		if (TokenSource.gate() > 0) {
			winText = Texts.winText;
		} else {
			winText = null;
		}
		return winText;
	}

	public static Sprite holderSprite(Object holder) {
		Sprite sprite;
		if (HashCalls.gate() >= 0) {
			sprite = ((SpriteHolder) holder).sprite;
		} else {
			sprite = null;
		}
		return sprite;
	}

	public static String hickoryKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e2\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static Layout defaultsLayout() {
		Layout layout;
		if (HashCalls.gate() >= 0) {
			layout = Defaults.layout;
		} else {
			layout = null;
		}
		return layout;
	}

	public static String hollyKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e8\u06e0\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static short eventType(Object event) {
		short type;
		if (TokenSource.gate() >= 0) {
			type = ((Event) event).type;
		} else {
			type = 0;
		}
		return type;
	}

	public static String honeyKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e6\u06df\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String horizonKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e6\u06e1\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsLoseText() {
		String loseText;
		if (HashCalls.gate() > 0) {
			loseText = Texts.loseText;
		} else {
			loseText = null;
		}
		return loseText;
	}

	/**
	 * Class.getResourceAsStream returns null when the named resource is not found. A null result
	 * here can mean either that or a closed guard, and a non-null stream must be closed by the
	 * caller.
	 */
	public static InputStream openResource(Object type, Object name) {
		InputStream resourceAsStream;
		if (gate() >= 0) {
			resourceAsStream = ((Class) type).getResourceAsStream((String) name);
		} else {
			resourceAsStream = null;
		}
		return resourceAsStream;
	}

	public static void readerClose(Object reader) {
		if (StringCalls.gate() <= 0) {
			((ResourceReader) reader).close();
		}
	}

	/**
	 * Wraps text to the given width through the style. Returns null unless BufferCalls.gate() is
	 * strictly positive.
	 */
	public static Block styleWrap(Object style, Object text, int width) {
		Block block;
		if (BufferCalls.gate() > 0) {
			block = ((TextStyle) style).wrap((String) text, width);
		} else {
			block = null;
		}
		return block;
	}

	public static long playerElapsed(Object player) {
		long elapsed;
		if (StringCalls.gate() <= 0) {
			elapsed = ((Player) player).elapsed;
		} else {
			elapsed = 0L;
		}
		return elapsed;
	}

	public static boolean playerVibration() {
		boolean vibration;
		if (HashCalls.gate() > 0) {
			vibration = Player.vibration;
		} else {
			vibration = false;
		}
		return vibration;
	}

	public static String irisKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06df\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static String islandKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e7\u06e0\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static short playerAmmo(Object player) {
		short ammo;
		if (TokenSource.gate() >= 0) {
			ammo = ((Player) player).ammo;
		} else {
			ammo = 0;
		}
		return ammo;
	}

	public static String ivoryKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e3\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Refreshes the view for any BufferCalls gate of zero or more.
	 */
	public static void viewRefresh(Object view) {
		if (BufferCalls.gate() >= 0) {
			((View) view).refresh();
		}
	}

	public static boolean canvasIsInside(int x, int y) {
		boolean isInside;
		if (HashCalls.gate() >= 0) {
			isInside = MainCanvas.isInside(x, y);
		} else {
			isInside = false;
		}
		return isInside;
	}

	/**
	 * Casts data to short[] and hands all four values to StreamCalls.decode. Passes for a zero or
	 * negative StringCalls gate and returns null otherwise, which decode then treats like any
	 * other key string.
	 */
	public static String decodeShared(Object data, int offset, int length, int key) {
		String s;
		if (StringCalls.gate() <= 0) {
			s = StreamCalls.decode((short[]) data, offset, length, key);
		} else {
			s = null;
		}
		return s;
	}

	public static int playerLives(Object player) {
		int lives;
		if (StreamCalls.gate() >= 0) {
			lives = ((Player) player).lives;
		} else {
			lives = 0;
		}
		return lives;
	}

	public static String ivyKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e6\u06e0\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static String jadeKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e6\u06e8\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static boolean playerSound() {
		boolean sound;
		if (gate() > 0) {
			sound = Player.sound;
		} else {
			sound = false;
		}
		return sound;
	}

	public static int sceneWave() {
		int wave;
		if (TokenSource.gate() >= 0) {
			wave = Scene.wave;
		} else {
			wave = 0;
		}
		return wave;
	}

	/**
	 * Passes width and height to Engine.setSize under the inclusive HashCalls test.
	 */
	public static void engineSetSize(int width, int height) {
		if (HashCalls.gate() >= 0) {
			Engine.setSize(width, height);
		}
	}

	public static String[] textsItemNames() {
		String[] itemNames;
		if (StringCalls.gate() < 0) {
			itemNames = Texts.itemNames;
		} else {
			itemNames = null;
		}
		return itemNames;
	}

	/**
	 * Forwards first and second to schedule() in order, only for a strictly positive StreamCalls
	 * gate.
	 */
	public static void schedulerSchedule(Object scheduler, int first, int second) {
		if (StreamCalls.gate() > 0) {
			((Scheduler) scheduler).schedule(first, second);
		}
	}

	public static String jasmineKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06df\u06e6\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * InputStream.available() is an estimate of the bytes readable without blocking, not the
	 * remaining length. A closed guard gives 0.
	 */
	public static int available(Object stream) throws IOException {
		int available;
		if (gate() > 0) {
			available = ((InputStream) stream).available();
		} else {
			available = 0;
		}
		return available;
	}

	public static Unit[] sceneEffects() {
		Unit[] effects;
		if (HashCalls.gate() > 0) {
			effects = Scene.effects;
		} else {
			effects = null;
		}
		return effects;
	}

	public static String jasperKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06df\u06e7\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static boolean menuDirty() {
		boolean dirty;
		if (StreamCalls.gate() >= 0) {
			dirty = Menu.dirty;
		} else {
			dirty = false;
		}
		return dirty;
	}

	/**
	 * Returns the xorKeys array itself, not a copy. A caller that writes into it changes the key
	 * data for every later decode.
	 */
	public static short[] getXorKeys() {
		short[] keys;
		if (StringCalls.gate() <= 0) {
			keys = StringDecoder.xorKeys;
		} else {
			keys = null;
		}
		return keys;
	}

	public static int counterCode(Object counter) {
		int code;
		if (StringCalls.gate() <= 0) {
			code = ((Counter) counter).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static String juniperKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e2\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static boolean engineRunning() {
		boolean running;
		if (TokenSource.gate() >= 0) {
			running = Engine.running;
		} else {
			running = false;
		}
		return running;
	}

	public static String kelpKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e8\u06e3\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Shared two-level colour table. Both the outer array and each row are live references.
	 */
	public static int[][] paletteColors() {
		int[][] colors;
		if (TokenSource.gate() >= 0) {
			colors = Palette.colors;
		} else {
			colors = null;
		}
		return colors;
	}

	public static String kestrelKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e2\u06e0\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static int slotCode(Object slot) {
		int code;
		if (StringCalls.gate() <= 0) {
			code = ((Slot) slot).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static String kettleKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e8\u06e8\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String[] textsStoryLines() {
		String[] storyLines;
		if (gate() > 0) {
			storyLines = Texts.storyLines;
		} else {
			storyLines = null;
		}
		return storyLines;
	}

	/**
	 * Strict test on this class's gate() for the unit code.
	 */
	public static int unitCode(Object unit) {
		int code;
		if (gate() > 0) {
			code = ((Unit) unit).code;
		} else {
			code = 0;
		}
		return code;
	}

	/**
	 * Stops the effect only for a strictly positive StreamCalls gate.
	 */
	public static void effectStop(Object effect) {
		if (StreamCalls.gate() > 0) {
			((Effect) effect).stop();
		}
	}

	public static String textsConnectText() {
		String connectText;
		if (BufferCalls.gate() > 0) {
			connectText = Texts.connectText;
		} else {
			connectText = null;
		}
		return connectText;
	}

	public static String kiwiKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e1\u06e8\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static String lagoonKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e0\u06e7\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Sets the mode only for a strictly positive HashCalls gate. Otherwise the session keeps its
	 * previous mode.
	 */
	public static void sessionSetMode(Object session, int mode) {
		if (HashCalls.gate() > 0) {
			((Session) session).setMode(mode);
		}
	}

	public static String textsWaitText() {
		String waitText;
		if (HashCalls.gate() >= 0) {
			waitText = Texts.waitText;
		} else {
			waitText = null;
		}
		return waitText;
	}

	public static String lanternKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e5\u06e8\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Static close under the inclusive HashCalls test.
	 */
	public static void menuClose() {
		if (HashCalls.gate() >= 0) {
			Menu.close();
		}
	}

	public static String larchKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e4\u06e5\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String lavaKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e4\u06e6\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Negative-only StringCalls test around Player.clearAll().
	 */
	public static void playerClearAll() {
		if (StringCalls.gate() < 0) {
			Player.clearAll();
		}
	}

	public static String lemonKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e5\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String lilacKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e4\u06df\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String lilyKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e2\u06e1\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsSendText() {
		String sendText;
		if (TokenSource.gate() >= 0) {
			sendText = Texts.sendText;
		} else {
			sendText = null;
		}
		return sendText;
	}

	/**
	 * Calls Platform.exit() for any TokenSource gate of zero or more.
	 */
	public static void platformExit() {
		if (TokenSource.gate() >= 0) {
			Platform.exit();
		}
	}

	public static String textsOkText() {
		String okText;
		if (gate() >= 0) {
			okText = Texts.okText;
		} else {
			okText = null;
		}
		return okText;
	}

	public static String textsFailText() {
		String failText;
		if (HashCalls.gate() >= 0) {
			failText = Texts.failText;
		} else {
			failText = null;
		}
		return failText;
	}

	public static String linenKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e6\u06e0\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String[] engineLines() {
		String[] lines;
		if (StreamCalls.gate() >= 0) {
			lines = Engine.lines;
		} else {
			lines = null;
		}
		return lines;
	}

	public static String lotusKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06e2\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Vector.removeElementAt shifts later elements down by one and throws
	 * ArrayIndexOutOfBoundsException for an index outside 0 to size-1. Nothing is removed unless
	 * BufferCalls.gate() is strictly positive.
	 */
	public static void removeElementAt(Object vector, int index) {
		if (BufferCalls.gate() > 0) {
			((Vector) vector).removeElementAt(index);
		}
	}

	public static String lynxKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06df\u06e0\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static int pathDirection(Object path) {
		int direction;
		if (TokenSource.gate() > 0) {
			direction = ((Path) path).direction;
		} else {
			direction = 0;
		}
		return direction;
	}

	public static String textsHelpText() {
		String helpText;
		if (HashCalls.gate() >= 0) {
			helpText = Texts.helpText;
		} else {
			helpText = null;
		}
		return helpText;
	}

	/**
	 * Strict HashCalls test; the false default reports loading as unfinished.
	 */
	public static boolean loaderIsDone() {
		boolean isDone;
		if (HashCalls.gate() > 0) {
			isDone = Loader.isDone();
		} else {
			isDone = false;
		}
		return isDone;
	}

	public static String textsShopText() {
		String shopText;
		if (StringCalls.gate() <= 0) {
			shopText = Texts.shopText;
		} else {
			shopText = null;
		}
		return shopText;
	}

	/**
	 * Object.wait() requires the caller to hold the lock's monitor, or it throws
	 * IllegalMonitorStateException. InterruptedException propagates. On any gate value of zero or
	 * more, it returns at once without waiting.
	 */
	public static void waitOn(Object lock) throws InterruptedException {
		if (StringCalls.gate() < 0) {
			lock.wait();
		}
	}

	public static String textsNameText() {
		String nameText;
		if (StringCalls.gate() <= 0) {
			nameText = Texts.nameText;
		} else {
			nameText = null;
		}
		return nameText;
	}

	public static String magnetKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e7\u06e0\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static String mangoKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e1\u06df\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String mapleKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e6\u06e3\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsDoneText() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = Texts.doneText;
		} else {
			s = null;
		}
		return s;
	}

	public static String[] textsModeNames() {
		String[] modeNames;
		if (TokenSource.gate() >= 0) {
			modeNames = Texts.modeNames;
		} else {
			modeNames = null;
		}
		return modeNames;
	}

	public static String marbleKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e7\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String marshKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e6\u06e5\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String meadowKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e0\u06df\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String melonKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e3\u06e7\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String mesaKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e2\u06df\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsBuyText() {
		String buyText;
		if (HashCalls.gate() >= 0) {
			buyText = Texts.buyText;
		} else {
			buyText = null;
		}
		return buyText;
	}

	public static String meteorKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06df\u06e8\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String mintKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e2\u06e3\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String mirrorKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e7\u06e3\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String mistKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e1\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static String mossKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e8\u06e0\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Updates the widget for any HashCalls gate of zero or more.
	 */
	public static void widgetUpdate(Object widget) {
		if (HashCalls.gate() >= 0) {
			((Widget) widget).update();
		}
	}

	public static String textsPriceText() {
		String priceText;
		if (HashCalls.gate() >= 0) {
			priceText = Texts.priceText;
		} else {
			priceText = null;
		}
		return priceText;
	}

	/**
	 * Calls color() on the painter only for a strictly positive TokenSource gate. 0 is a real
	 * colour value, so it cannot signal failure.
	 */
	public static int painterColor(Object painter) {
		int color;
		if (TokenSource.gate() > 0) {
			color = ((Painter) painter).color();
		} else {
			color = 0;
		}
		return color;
	}

	public static String nectarKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e1\u06e5\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	public static int groupCount(Object group) {
		int count;
		if (BufferCalls.gate() > 0) {
			count = ((Group) group).count;
		} else {
			count = 0;
		}
		return count;
	}

	public static String textsBonusText() {
		String bonusText;
		if (TokenSource.gate() >= 0) {
			bonusText = Texts.bonusText;
		} else {
			bonusText = null;
		}
		return bonusText;
	}

	/**
	 * Looks up the action for the short code. Returns null when TokenSource.gate() is not strictly
	 * positive.
	 */
	public static Action actionsForCode(short s) {
		Action action;
		if (TokenSource.gate() > 0) {
			action = Actions.forCode(s);
		} else {
			action = null;
		}
		return action;
	}

	/**
	 * Pauses the engine only for a strictly positive HashCalls gate. engineResume below uses the
	 * inclusive TokenSource test, so the two calls do not always pair up.
	 */
	public static void enginePause() {
		if (HashCalls.gate() > 0) {
			Engine.pause();
		}
	}

	public static void platformSuspend() {
		if (StreamCalls.gate() > 0) {
			Platform.suspend();
		}
	}

	public static String nettleKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e8\u06e0\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String nickelKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e2\u06e6\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Casts text to String before the static Menu.contains lookup.
	 */
	public static boolean menuContains(Object text) {
		boolean contains;
		if (StreamCalls.gate() > 0) {
			contains = Menu.contains((String) text);
		} else {
			contains = false;
		}
		return contains;
	}

	public static String nutmegKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e4\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String oakKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e0\u06e8\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsLevelText() {
		String levelText;
		if (gate() > 0) {
			levelText = Texts.levelText;
		} else {
			levelText = null;
		}
		return levelText;
	}

	public static String oasisKey() {
		String s;
		if (TokenSource.gate() > 0) {
			s = "\u06e6\u06df\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static String oceanKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06df\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String oliveKey() {
		String s;
		if (StringCalls.gate() < 0) {
			s = "\u06df\u06e6\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String onyxKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e8\u06e2\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static String opalKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e0\u06e0\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static boolean slotEnabled(Object slot) {
		boolean enabled;
		if (StreamCalls.gate() > 0) {
			enabled = ((Slot) slot).enabled;
		} else {
			enabled = false;
		}
		return enabled;
	}

	public static String orchidKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e2\u06e7\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static Sound menuSound() {
		Sound sound;
		if (StreamCalls.gate() >= 0) {
			sound = Menu.sound;
		} else {
			sound = null;
		}
		return sound;
	}

	/**
	 * Sets the value only for a strictly positive HashCalls gate.
	 */
	public static void sessionSetValue(Object session, int value) {
		if (HashCalls.gate() > 0) {
			((Session) session).setValue(value);
		}
	}

	public static String ospreyKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06df\u06e7\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static int playerBonus(Object player) {
		int bonus;
		if (StreamCalls.gate() >= 0) {
			bonus = ((Player) player).bonus;
		} else {
			bonus = 0;
		}
		return bonus;
	}

	public static int boardWidth() {
		int width;
		if (StreamCalls.gate() > 0) {
			width = Board.width;
		} else {
			width = 0;
		}
		return width;
	}

	public static Block playerPortrait(Object player) {
		Block portrait;
		if (gate() >= 0) {
			portrait = ((Player) player).portrait;
		} else {
			portrait = null;
		}
		return portrait;
	}

	/**
	 * Hands the cast id to TimeZone.getTimeZone under the inclusive test on this class's gate().
	 */
	public static TimeZone timeZoneOf(Object id) {
		TimeZone timeZone;
		if (gate() >= 0) {
			timeZone = TimeZone.getTimeZone((String) id);
		} else {
			timeZone = null;
		}
		return timeZone;
	}

	public static Metrics canvasMetrics() {
		Metrics metrics;
		if (StringCalls.gate() <= 0) {
			metrics = MainCanvas.metrics;
		} else {
			metrics = null;
		}
		return metrics;
	}

	/**
	 * Calls rank() on the player rather than reading a field.
	 */
	public static int playerRank(Object player) {
		int rank;
		if (BufferCalls.gate() >= 0) {
			rank = ((Player) player).rank();
		} else {
			rank = 0;
		}
		return rank;
	}

	/**
	 * Any Throwable from the sleep, including the checked InterruptedException, is caught and
	 * rethrown unchanged through rethrow$, even though this method declares no checked exceptions.
	 */
	public static void sleep(long millis) {
		try {
			// A zero or positive HashCalls gate lets the thread sleep. A negative one returns at
			// once.
			if (HashCalls.gate() >= 0)
				Thread.sleep(millis);
		} catch (Throwable e) {
			// rethrow$ always throws, so the throw keyword here is never reached. It only tells
			// the compiler that this path does not complete.
			throw rethrow$(e);
		}
	}

	public static String otterKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e5\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static int drawingColorOf(int i) {
		int color;
		if (TokenSource.gate() >= 0) {
			color = Drawing.colorOf(i);
		} else {
			color = 0;
		}
		return color;
	}

	public static boolean platformActive() {
		boolean active;
		if (StreamCalls.gate() >= 0) {
			active = Platform.active;
		} else {
			active = false;
		}
		return active;
	}

	public static String textsLoadText() {
		String loadText;
		if (gate() >= 0) {
			loadText = Texts.loadText;
		} else {
			loadText = null;
		}
		return loadText;
	}

	public static String owlKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e7\u06df\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static boolean canvasSoundOn() {
		boolean soundOn;
		if (TokenSource.gate() >= 0) {
			soundOn = MainCanvas.soundOn;
		} else {
			soundOn = false;
		}
		return soundOn;
	}

	public static int playerPosX(Object player) {
		int posX;
		if (BufferCalls.gate() > 0) {
			posX = ((Player) player).posX;
		} else {
			posX = 0;
		}
		return posX;
	}

	public static int actionsCount() {
		int count;
		if (HashCalls.gate() > 0) {
			count = Actions.count;
		} else {
			count = 0;
		}
		return count;
	}

	public static String textsRecordText() {
		String recordText;
		if (StreamCalls.gate() >= 0) {
			recordText = Texts.recordText;
		} else {
			recordText = null;
		}
		return recordText;
	}

	public static String palmKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e1\u06e0\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String pandaKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e5\u06e8\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static String parrotKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e0\u06e4\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static boolean resourcesReady() {
		boolean ready;
		if (BufferCalls.gate() >= 0) {
			ready = ResourceTable.ready;
		} else {
			ready = false;
		}
		return ready;
	}

	public static String peachKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e8\u06e3\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static String pearlKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06df\u06e4\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static int actionCode(Object action) {
		int code;
		if (StreamCalls.gate() >= 0) {
			code = ((Action) action).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static Unit[] sceneObstacles() {
		Unit[] obstacles;
		if (BufferCalls.gate() >= 0) {
			obstacles = Scene.obstacles;
		} else {
			obstacles = null;
		}
		return obstacles;
	}

	public static String textsNewRecordText() {
		String newRecordText;
		if (StringCalls.gate() < 0) {
			newRecordText = Texts.newRecordText;
		} else {
			newRecordText = null;
		}
		return newRecordText;
	}

	public static String pebbleKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e1\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsUnlockText() {
		String unlockText;
		if (HashCalls.gate() > 0) {
			unlockText = Texts.unlockText;
		} else {
			unlockText = null;
		}
		return unlockText;
	}

	/**
	 * PrintStream.println never throws IOException; it records errors internally instead. text is
	 * cast to String, so other types raise ClassCastException.
	 */
	public static void printLine(Object stream, Object text) {
		if (gate() >= 0) {
			((PrintStream) stream).println((String) text);
		}
	}

	public static String pepperKey() {
		String s;
		if (BufferCalls.gate() >= 0) {
			s = "\u06e2\u06e8\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Forwards index and value to ListModel.set only for a strictly positive gate.
	 */
	public static void listSet(Object list, int index, Object value) {
		if (gate() > 0) {
			((ListModel) list).set(index, value);
		}
	}

	public static String textsLockedText() {
		String lockedText;
		if (gate() > 0) {
			lockedText = Texts.lockedText;
		} else {
			lockedText = null;
		}
		return lockedText;
	}

	public static String pineKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06df\u06e1\u06df";
		} else {
			s = null;
		}
		return s;
	}

	public static String textsMenuText() {
		String menuText;
		if (StreamCalls.gate() >= 0) {
			menuText = Texts.menuText;
		} else {
			menuText = null;
		}
		return menuText;
	}

	/**
	 * Loads the named scene only for a strictly positive BufferCalls gate.
	 */
	public static void sceneLoad(Object name) {
		if (BufferCalls.gate() > 0) {
			Scene.load((String) name);
		}
	}

	public static int readerPosition(Object reader) {
		int position;
		if (TokenSource.gate() >= 0) {
			position = ((ResourceReader) reader).position;
		} else {
			position = 0;
		}
		return position;
	}

	public static String plumKey() {
		String s;
		if (HashCalls.gate() >= 0) {
			s = "\u06e2\u06e4\u06df";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Passes the clip rectangle to Engine.setClip in x, y, width, height order.
	 */
	public static void engineSetClip(int x, int y, int width, int height) {
		if (BufferCalls.gate() > 0) {
			Engine.setClip(x, y, width, height);
		}
	}

	public static int slotGroup(Object slot) {
		int group;
		if (BufferCalls.gate() >= 0) {
			group = ((Slot) slot).group;
		} else {
			group = 0;
		}
		return group;
	}

	public static String poplarKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06df\u06e3\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static byte flagValue(Object flag) {
		byte value;
		if (StringCalls.gate() < 0) {
			value = ((Flag) flag).value;
		} else {
			value = 0;
		}
		return value;
	}

	public static String textsNextText() {
		String nextText;
		if (gate() >= 0) {
			nextText = Texts.nextText;
		} else {
			nextText = null;
		}
		return nextText;
	}

	public static String textsPrevText() {
		String prevText;
		if (gate() >= 0) {
			prevText = Texts.prevText;
		} else {
			prevText = null;
		}
		return prevText;
	}

	public static boolean platformIsPaused() {
		boolean isPaused;
		if (HashCalls.gate() >= 0) {
			isPaused = Platform.isPaused();
		} else {
			isPaused = false;
		}
		return isPaused;
	}

	/**
	 * Fills the rectangle through the painter for any TokenSource gate of zero or more.
	 */
	public static void painterFillRect(Object painter, int x, int y, int width, int height) {
		if (TokenSource.gate() >= 0) {
			((Painter) painter).fillRect(x, y, width, height);
		}
	}

	/**
	 * Passes min and max to Engine.random in that order. 0 is returned when the guard fails, even
	 * if 0 lies outside the requested range.
	 */
	public static int engineRandom(int min, int max) {
		int value;
		if (BufferCalls.gate() >= 0) {
			value = Engine.random(min, max);
		} else {
			value = 0;
		}
		return value;
	}

	public static int panelBorder(Object panel) {
		int border;
		if (HashCalls.gate() > 0) {
			border = ((Panel) panel).border;
		} else {
			border = 0;
		}
		return border;
	}

	public static String poppyKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e8\u06e1";
		} else {
			s = null;
		}
		return s;
	}

	public static byte choiceKind(Object choice) {
		byte kind;
		if (TokenSource.gate() >= 0) {
			kind = ((Choice) choice).kind;
		} else {
			kind = 0;
		}
		return kind;
	}

	public static String prairieKey() {
		String s;
		if (gate() > 0) {
			s = "\u06e1\u06e4\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static Store canvasStore() {
		Store store;
		if (StreamCalls.gate() >= 0) {
			store = MainCanvas.store;
		} else {
			store = null;
		}
		return store;
	}

	public static String noteText(Object note) {
		String text;
		if (gate() > 0) {
			text = ((Note) note).text;
		} else {
			text = null;
		}
		return text;
	}

	public static int playerPosY(Object player) {
		int posY;
		if (TokenSource.gate() > 0) {
			posY = ((Player) player).posY;
		} else {
			posY = 0;
		}
		return posY;
	}

	public static int resourcesSize(Object table) {
		int size;
		if (StringCalls.gate() < 0) {
			size = ((ResourceTable) table).size;
		} else {
			size = 0;
		}
		return size;
	}

	public static String quailKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e5\u06e5\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static int rangeDelta(Object range) {
		int delta;
		if (TokenSource.gate() >= 0) {
			delta = ((Range) range).delta;
		} else {
			delta = 0;
		}
		return delta;
	}

	public static int metricsWidth() {
		int width;
		if (BufferCalls.gate() >= 0) {
			width = Metrics.width;
		} else {
			width = 0;
		}
		return width;
	}

	/**
	 * Gives System.err for any StreamCalls gate of zero or more, and null otherwise. printLine
	 * would then fail on that null.
	 */
	public static PrintStream errorStream() {
		PrintStream err;
		if (StreamCalls.gate() >= 0) {
			err = System.err;
		} else {
			err = null;
		}
		return err;
	}

	public static String quartzKey() {
		String s;
		if (StreamCalls.gate() > 0) {
			s = "\u06e0\u06e5\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Calendar.setTime sets the calendar from the given Date. It is skipped unless
	 * HashCalls.gate() is strictly positive, leaving the calendar unchanged.
	 */
	public static void setCalendarTime(Object calendar, Object date) {
		if (HashCalls.gate() > 0) {
			((Calendar) calendar).setTime((Date) date);
		}
	}

	public static int cellDepth(Object cell) {
		int depth;
		if (TokenSource.gate() >= 0) {
			depth = ((Cell) cell).depth;
		} else {
			depth = 0;
		}
		return depth;
	}

	public static String quillKey() {
		String s;
		if (TokenSource.gate() >= 0) {
			s = "\u06e6\u06e5\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * readUnsignedByte returns 0 to 255 and throws EOFException at end of stream. A closed guard
	 * returns 0 without reading, so the stream does not advance.
	 */
	public static int readUnsignedByte(Object input) throws IOException {
		int readUnsignedByte;
		if (TokenSource.gate() > 0) {
			readUnsignedByte = ((DataInputStream) input).readUnsignedByte();
		} else {
			readUnsignedByte = 0;
		}
		return readUnsignedByte;
	}

	public static byte tableCode(Object table) {
		byte code;
		if (HashCalls.gate() >= 0) {
			code = ((Table) table).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static String rainKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e1\u06e1\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static String ravenKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e6\u06e2\u06e3";
		} else {
			s = null;
		}
		return s;
	}

	public static byte[] byteBlockBytes(Object block) {
		byte[] bytes;
		if (StringCalls.gate() <= 0) {
			bytes = ((ByteBlock) block).bytes;
		} else {
			bytes = null;
		}
		return bytes;
	}

	public static int noteDuration(Object note) {
		int duration;
		if (TokenSource.gate() >= 0) {
			duration = ((Note) note).duration;
		} else {
			duration = 0;
		}
		return duration;
	}

	public static String infoText(Object info) {
		String text;
		if (BufferCalls.gate() > 0) {
			text = ((Info) info).text;
		} else {
			text = null;
		}
		return text;
	}

	/**
	 * Closes the stream only for a strictly positive StreamCalls gate. An IOException from close()
	 * propagates.
	 */
	public static void closeStream(Object stream) throws IOException {
		if (StreamCalls.gate() > 0) {
			((InputStream) stream).close();
		}
	}

	public static int widgetState(Object widget) {
		int state;
		if (StringCalls.gate() <= 0) {
			state = ((Widget) widget).state;
		} else {
			state = 0;
		}
		return state;
	}

	public static String reedKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e4\u06df\u06e7";
		} else {
			s = null;
		}
		return s;
	}

	public static int sceneWidth() {
		int width;
		if (BufferCalls.gate() >= 0) {
			width = Scene.width;
		} else {
			width = 0;
		}
		return width;
	}

	/**
	 * Runs Player.resetAll() for any gate of zero or more on this class.
	 */
	public static void playerResetAll() {
		if (gate() >= 0) {
			Player.resetAll();
		}
	}

	public static String tagName(Object tag) {
		String name;
		if (StringCalls.gate() < 0) {
			name = ((Tag) tag).name;
		} else {
			name = null;
		}
		return name;
	}

	public static String ridgeKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e8\u06e3\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static int viewportWidth() {
		int width;
		if (HashCalls.gate() > 0) {
			width = Viewport.width;
		} else {
			width = 0;
		}
		return width;
	}

	public static void platformResume() {
		if (BufferCalls.gate() >= 0) {
			Platform.resume();
		}
	}

	/**
	 * String.valueOf(char) gives a one-character string. A closed guard gives null.
	 */
	public static String charText(char c) {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = String.valueOf(c);
		} else {
			s = null;
		}
		return s;
	}

	public static long clockStart(Object clock) {
		long start;
		if (BufferCalls.gate() >= 0) {
			start = ((Clock) clock).start;
		} else {
			start = 0L;
		}
		return start;
	}

	/**
	 * The three booleans are forwarded in order to Clock.poll, and its int result is returned as
	 * is.
	 */
	public static int clockPoll(Object clock, boolean first, boolean second, boolean third) {
		int result;
		if (BufferCalls.gate() >= 0) {
			result = ((Clock) clock).poll(first, second, third);
		} else {
			result = 0;
		}
		return result;
	}

	public static int viewportHeight() {
		int height;
		if (StringCalls.gate() <= 0) {
			height = Viewport.height;
		} else {
			height = 0;
		}
		return height;
	}

	public static int entityCode(Object entity) {
		int code;
		if (StringCalls.gate() <= 0) {
			code = ((Entity) entity).code;
		} else {
			code = 0;
		}
		return code;
	}

	public static int panelFocus(Object panel) {
		int focus;
		if (BufferCalls.gate() > 0) {
			focus = ((Panel) panel).focus;
		} else {
			focus = 0;
		}
		return focus;
	}

	public static String textsSelectText() {
		String selectText;
		if (StringCalls.gate() <= 0) {
			selectText = Texts.selectText;
		} else {
			selectText = null;
		}
		return selectText;
	}

	public static String riverKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e3\u06e1\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static String robinKey() {
		String s;
		if (BufferCalls.gate() > 0) {
			s = "\u06e6\u06e4\u06e8";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Forwards i to Menu.itemAt only for a strictly positive StreamCalls gate.
	 */
	public static int menuItemAt(int i) {
		int item;
		if (StreamCalls.gate() > 0) {
			item = Menu.itemAt(i);
		} else {
			item = 0;
		}
		return item;
	}

	/**
	 * Has no guard and no null check, unlike the wrappers around it. A null data array with length
	 * above zero throws NullPointerException, a negative length throws NegativeArraySizeException,
	 * and offset + length beyond data.length throws ArrayIndexOutOfBoundsException.
	 */
	public static String xorDecode(short[] data, int offset, int length, int key) {
		char[] chars = new char[length];
		for (int index = 0; index < length; index++) {
			// Each short is widened to int, so a negative value is sign-extended before the XOR,
			// and the char cast keeps only the low 16 bits. For example, 100 ^ 7 = 99.
			chars[index] = (char) (char) (data[offset + index] ^ key);
		}
		return new String(chars);
	}

	public static String roseKey() {
		String s;
		if (StreamCalls.gate() >= 0) {
			s = "\u06e6\u06e6\u06e2";
		} else {
			s = null;
		}
		return s;
	}

	public static int sceneCursor(Object scene) {
		int cursor;
		if (StringCalls.gate() <= 0) {
			cursor = ((Scene) scene).cursor;
		} else {
			cursor = 0;
		}
		return cursor;
	}

	public static String textsDeleteText() {
		String deleteText;
		if (StringCalls.gate() <= 0) {
			deleteText = Texts.deleteText;
		} else {
			deleteText = null;
		}
		return deleteText;
	}

	public static TextStyle styleTitle() {
		TextStyle title;
		if (StringCalls.gate() <= 0) {
			title = TextStyle.title;
		} else {
			title = null;
		}
		return title;
	}

	public static String rubyKey() {
		String s;
		if (gate() > 0) {
			s = "\u06df\u06e2\u06e6";
		} else {
			s = null;
		}
		return s;
	}

	/**
	 * Negative-only StringCalls test returning the table's two-level byte rows array.
	 */
	public static byte[][] tableRows(Object table) {
		byte[][] rows;
		if (StringCalls.gate() < 0) {
			rows = ((Table) table).rows;
		} else {
			rows = null;
		}
		return rows;
	}

	/**
	 * Resumes the engine for any TokenSource gate of zero or more.
	 */
	public static void engineResume() {
		if (TokenSource.gate() >= 0) {
			Engine.resume();
		}
	}

	public static String saffronKey() {
		String s;
		if (gate() >= 0) {
			s = "\u06e0\u06e3\u06e0";
		} else {
			s = null;
		}
		return s;
	}

	public static int unitWidth(Object unit) {
		int width;
		if (StringCalls.gate() <= 0) {
			width = ((Unit) unit).width;
		} else {
			width = 0;
		}
		return width;
	}

	public static int canvasMode() {
		int mode;
		if (HashCalls.gate() > 0) {
			mode = MainCanvas.mode;
		} else {
			mode = 0;
		}
		return mode;
	}

	public static String sageKey() {
		String s;
		if (StringCalls.gate() <= 0) {
			s = "\u06e8\u06e5\u06e5";
		} else {
			s = null;
		}
		return s;
	}

	public static Block sceneFooter() {
		Block footer;
		if (StringCalls.gate() <= 0) {
			footer = Scene.footer;
		} else {
			footer = null;
		}
		return footer;
	}

	public static String textsSaveText() {
		String saveText;
		if (gate() >= 0) {
			saveText = Texts.saveText;
		} else {
			saveText = null;
		}
		return saveText;
	}

	public static String salmonKey() {
		String s;
		if (HashCalls.gate() > 0) {
			s = "\u06e3\u06e6\u06e4";
		} else {
			s = null;
		}
		return s;
	}

	public static Image sceneOverlay() {
		Image overlay;
		if (StreamCalls.gate() >= 0) {
			overlay = Scene.overlay;
		} else {
			overlay = null;
		}
		return overlay;
	}

	/**
	 * After this, getXorKeys returns null until cinitclone runs again. decodeLocal then fails for
	 * any positive length, and decodeShared passes null data on to StreamCalls.decode.
	 */
	public static void clears() {
		xorKeys = null;
	}

	/**
	 * Relies on generic type erasure: the cast to T is not checked at run time, so the original
	 * Throwable, checked or not, propagates unchanged without a throws clause at the call site.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable e) throws T {
		throw (T) e;
	}

}
