/*
 * Sets up a MIDlet game: a static initializer builds a table of seven strings with parallel
 * per-item arrays, and the constructor reads two text resources, logs a line, installs a splash
 * screen and a shared canvas as the current display, then starts the canvas thread. Each string
 * comes from one shared short array plus three integers, each made by XOR-ing a constant with a
 * key value, passed to one of several decode helpers. Every helper forwards to another class only
 * when that class's guard value passes; otherwise it returns null or false, or does nothing.
 * cinitclone fills the static state and clears empties it.
 */
package app.main4;

import game5.Arrays;
import game5.GameCanvas;
import game5.SplashScreen;
import game5.StateAccess;
import game5.Static;
import game5.StringPool;

import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {

	/**
	 * Seven entries after cinitclone; the last one comes from decodeC, the others from decodeA,
	 * decodeB or decodeD.
	 */
	public static String[] items;

	public static int[] levels;

	public static byte[] flags;
	/**
	 * Seven entries {0,1,2,3,4,5,0}, so the last slot points back to index 0.
	 */
	public static int[] indexes;

	public static byte mode;

	public static int lastTime;

	public static String temp;

	public static byte state;

	public static String resourceText;

	public static GameMidlet instance;

	public static byte level;

	// 難読化された文字列データ
	private static short[] encodedData;

	/** 静的イニシャライザ */
	static {
		// Registration runs before cinitclone, so it happens before any string is decoded.
		Static.regClass(27);
		cinitclone();
	}

	/**
	 * Rebuilds every static field; clears nulls them, so this must run again before any decode
	 * that relies on getEncodedData.
	 */
	public static void cinitclone() {
		encodedData = new short[] {569, 572, 550, 570, 570, 573, 550, 569, 561, 570, 550, 571, 574, 395, 398, 404, 392, 392,
				399, 404, 395, 387, 392, 404, 393, 396, 2660, 2657, 2683, 2663, 2663, 2656, 2683, 2660, 2668, 2663,
				2683, 2662, 2659, 1785, 1788, 1766, 1786, 1786, 1789, 1766, 1785, 1777, 1786, 1766, 1787, 1790, 1684,
				1681, 1675, 1687, 1687, 1680, 1675, 1684, 1692, 1687, 1675, 1686, 1683, 3240, 3245, 3255, 3243, 3243,
				3244, 3255, 3240, 3232, 3243, 3255, 3242, 3247, 2539, 2542, 2548, 2536, 2536, 2543, 2548, 2539, 2531,
				2536, 2548, 2537, 2540, 2796, 2794, 2792, 2787, 2809, 2723, 2809, 2805, 2809, 608, 610, 639, 614, 633,
				628, 629, 610, 574, 612, 616, 612, 2857, 2863, 2861, 2854, 2876, 2898, 2888, 568, 564, 580, 582, 603,
				578, 605, 592, 593, 582, 558, 564, 438, 1874, 1875, 1857, 1834, 1855};

		// Every decode fetches the shared array again through getEncodedData, and each of its
		// three arguments is a constant XOR a key, so a key of 0 leaves the constant unchanged.
		short[] data = getEncodedData();
		int seed = toInt(StateAccess.key11());
		String item0 = decodeA(data, 0x1ab284 ^ toInt(Game.key24()),
				0x1ac8ea ^ toInt(StringPool.key1()), 0x1aad89 ^ seed);

		data = getEncodedData();
		seed = toInt(AppConstants.key27());
		String item1 = decodeA(data, 0x1aba0a ^ toInt(StateAccess.key12()),
				0x1abeac ^ toInt(AppConstants.key28()), 0x1aaaf9 ^ seed);

		data = getEncodedData();
		seed = toInt(StringPool.key2());
		String item2 = decodeB(data, 0x1abdbd ^ toInt(Arrays.key18()),
				0x1ab62e ^ toInt(StringConstants.key34()), 0x1ac2bc ^ seed);

		data = getEncodedData();
		seed = toInt(AppConstants.key29());
		String item3 = decodeA(data, 0x1ab64e ^ toInt(StringConstants.key35()),
				0x1ab336 ^ toInt(StringPool.key3()), 0x1ab1d7 ^ seed);

		data = getEncodedData();
		seed = toInt(Game.key23());
		String item4 = decodeD(data, 0xdc11 ^ toInt(Arrays.key19()),
				0x1ac22f ^ toInt(AppConstants.key30()), 0x1aa860 ^ seed);

		data = getEncodedData();
		seed = toInt(StringPool.key4());
		String item5 = decodeD(data, 0x1abe3f ^ toInt(AppConstants.key31()),
				0x1ac5e9 ^ toInt(StringConstants.key36()), 0x1acd35 ^ seed);

		data = getEncodedData();
		seed = toInt(StringConstants.key37());
		items = new String[] { item0, item1, item2, item3, item4, item5,
				decodeC(data, 0x1ac66b ^ toInt(AppConstants.key32()),
						0x1ac8e0 ^ toInt(StateAccess.key13()), 0x1ab75a ^ seed) };
		// Same length as items; every entry starts at 12222, the same value as lastTime.
		levels = new int[] { 12222, 12222, 12222, 12222, 12222, 12222, 12222 };
		flags = new byte[7];
		// All seven flags start at 0 except index 3.
		flags[3] = 1;
		indexes = new int[] {0, 1, 2, 3, 4, 5, 0};
		mode = 1;
		lastTime = 12222;
		temp = StringPool.empty();
		state = 0;
		level = 0;
	}

	/**
	 * コンストラクタ
	 */
	public GameMidlet() {
		// A fresh history is installed before the midlet records itself as the single instance.
		StringConstants.historyHolder().history = StringConstants.newHistory();
		instance = this;

		short[] data = getEncodedData();
		int seed = toInt(Arrays.key20());
		// checkedReadResource returns null when its guard fails, so resourceText may be null as
		// well as empty.
		resourceText = checkedReadResource(decodeD(data, 0x1ac952 ^ toInt(AppConstants.key33()),
				0x1aaaeb ^ toInt(Game.key25()), 0x1ac304 ^ seed));

		data = getEncodedData();
		seed = toInt(StringConstants.key38());
		// The second resource's text is parsed as a byte and replaces the state value set by
		// cinitclone.
		state = StringPool.parseByte(checkedReadResource(decodeE(data,
				0x1ab2e1 ^ toInt(StringPool.key5()),
				0x6ea ^ toInt(StateAccess.key14()), 0x1aa8f0 ^ seed)));

		// ログ出力
		PrintStream stream = Arrays.printStream();
		data = getEncodedData();
		seed = toInt(Arrays.key21());
		// The log line is a decoded prefix, then a suffix, then a second decoded text and a
		// newline, written to the stream from Arrays.printStream.
		StringBuffer buffer = StateAccess.append(new StringBuffer(decodeE(data,
				0x1ab99c ^ toInt(StringPool.key6()),
				0x1aa7bd ^ toInt(StateAccess.key15()), 0x1ab837 ^ seed)),
				StringPool.suffix());
		data = getEncodedData();
		seed = toInt(Game.key26());
		AppConstants.println(stream,
				StringPool.bufferToString(AppConstants.append(StateAccess.append(buffer,
						decodeE(data, 0x1aa7ec ^ toInt(StringPool.key7()),
								0x1aaf76 ^ toInt(StateAccess.key16()), 0x1ab537 ^ seed)),
						StringPool.newline())));

		// The frame counter is reset before the new splash screen is created.
		SplashScreen.frameCount = 0;
		MainCanvas.splashScreen = new SplashScreen();

		// MainCanvasを生成して共有Canvasに設定
		MainCanvas canvas = AppConstants.getMainCanvas();
		// The main canvas becomes the shared canvas's scene before that canvas is shown.
		AppConstants.getCanvas().scene = canvas;

		// 画面に表示
		GameCanvas drawCanvas = AppConstants.getCanvas();
		setDisplayCurrent(toDisplay(this), drawCanvas);

		// スレッド開始（未起動ならば）
		GameCanvas threadCanvas = AppConstants.getCanvas();
		// The thread is started only when none is running, so a second construction does not start
		// a second loop.
		if (!AppConstants.isRunning()) {
			Game.startThread(new Thread(threadCanvas));
		}
	}

	private static String readResource(String resName) {
		short[] data = getEncodedData();
		int seed = toInt(StateAccess.key17());
		// The resource path is a decoded prefix followed by resName; the buffer is sized from
		// streamLength and then filled with readFully.
		InputStream is = StateAccess.openResource(StringPool.bufferToString(StateAccess.append(new StringBuffer(decodeA(data,
				0x1aae05 ^ toInt(StringPool.key8()),
				0x1aba04 ^ toInt(StringConstants.key39()), 0x1ac87a ^ seed)), resName)));
		String content;
		try {
			byte[] buf = new byte[AppConstants.streamLength(is)];
			Game.readFully(is, buf);
			short[] charsetData = getEncodedData();
			int charsetSeed = toInt(StringPool.key9());
			// The bytes are converted using a charset name that is itself decoded.
			content = new String(buf,
					decodeE(charsetData, 0x1aab1b ^ toInt(Arrays.key22()),
							0x1ab240 ^ toInt(StringPool.key10()), 0x1acee0 ^ charsetSeed));
		} catch (Exception e) {
			// Any failure while opening, reading or converting yields the empty string rather than
			// an exception.
			content = StringPool.empty();
		}
		return content;
	}

	public static void openLink(String link) {
		// An empty link is ignored.
		if (!StringConstants.equals(link, StringPool.empty())) {
			try {
				platformRequest(Arrays.midlet(), link);
				// Destruction is requested whatever platformRequest returned; only
				// ConnectionNotFoundException is caught, and it is logged.
				notifyDestroyed(Arrays.midlet());
			} catch (ConnectionNotFoundException cnfe) {
				StringPool.logException(cnfe);
			}
		}
	}

	// 以下、条件付きで処理を委譲するラッパー群
	public static String decodeD(Object data, int offset, int len, int seed) {
		// Requires level5() strictly above 0, whereas getEncodedData and decodeE also accept 0, so
		// at level 0 this one returns null.
		if (StringConstants.level5() > 0) {
			return StringPool.decode((short[]) data, offset, len, seed);
		}
		return null;
	}

	public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
		boolean result = false;
		// Without a passing guard this returns false, the same as a request the platform declined.
		if (AppConstants.level4() >= 0) {
			MIDlet app = (MIDlet) midlet;
			String u = (String) url;
			result = app.platformRequest(u);
		}
		return result;
	}

	public static void notifyDestroyed(Object midlet) {
		if (Arrays.level2() > 0) {
			((MIDlet)midlet).notifyDestroyed();
		}
	}

	public static int toInt(Object obj) {
		int result = 0;
		// When the guard fails every key becomes 0, so the XOR-ed arguments fall back to their
		// bare constants.
		if (StateAccess.level1() > 0) {
			result = Arrays.asInt(obj);
		}
		return result;
	}

	public static Display toDisplay(Object midlet) {
		Display ret = null;
		if (Game.level3() >= 0) {
			ret = Display.getDisplay((MIDlet) midlet);
		}
		return ret;
	}

	public static String checkedReadResource(Object path) {
		String result = null;
		if (Arrays.level2() > 0) {
			result = readResource((String) path);
		}
		return result;
	}

	public static String decodeC(Object data, int offset, int len, int seed) {
		// Proceeds only while StringPool.state() is 0 or below; decodeA uses the same test.
		if (StringPool.state() <= 0) {
			return Arrays.decodeG((short[]) data, offset, len, seed);
		}
		return null;
	}

	public static String decodeA(Object data, int offset, int len, int seed) {
		if (StringPool.state() <= 0) {
			return AppConstants.decodeH((short[]) data, offset, len, seed);
		}
		return null;
	}

	public static short[] getEncodedData() {
		if (StringConstants.level5() >= 0) {
			return encodedData;
		}
		return null;
	}

	public static String decodeE(Object data, int offset, int len, int seed) {
		if (StringConstants.level5() >= 0) {
			return StringConstants.decodeI((short[]) data, offset, len, seed);
		}
		return null;
	}

	public static void setDisplayCurrent(Object display, Object displayable) {
		// Both arguments are cast only when level4() is positive, so with a null display nothing
		// happens unless the guard passes.
		boolean safe = AppConstants.level4() > 0;
		if (safe) {
			((Display) display).setCurrent((Displayable) displayable);
		}
	}

	public static String decodeB(Object data, int offset, int len, int seed) {
		if (AppConstants.level4() > 0) {
			return StateAccess.decodeStr((short[]) data, offset, len, seed);
		}
		return null;
	}

	/**
	 * The lifecycle callbacks are empty; all setup happens in the static initializer and the
	 * constructor.
	 */
	@Override
	protected void destroyApp(boolean unconditional) {
	}

	@Override
	protected void pauseApp() {
	}

	@Override
	protected void startApp() {
	}

	/**
	 * Resets every static field to null or zero, including the shared array, so the decode helpers
	 * have no data until cinitclone runs again.
	 */
	public static void clears() {
		items = null;
		levels = null;
		flags = null;
		indexes = null;
		mode = 0;
		lastTime = 0;
		temp = null;
		state = 0;
		resourceText = null;
		instance = null;
		level = 0;
		encodedData = null;
	}
}
