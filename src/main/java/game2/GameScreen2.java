/*
 * Runs a menu screen that shows two text fields, or four once message 1002 switches it to its
 * in-game layout, together with command items whose numeric ids come back through handleMessage.
 * The constructor stacks the fields 35 pixels apart and fills them from saved values.
 * processPendingKeys and onKeyPressed move focus and feed key presses to the focused field, onExit
 * advances the easing, the bounce counter and the tip rotation each time it runs, and paintMenu
 * draws the current state. Setting keys and labels are decoded from slices of the shared
 * encodedData table, using an offset, length and seed that are each a constant XORed with
 * guardedInt of a key object. Almost every field read goes through a static accessor that returns
 * the field only when an outside value passes a test, and a default otherwise; clears drops the
 * static state and cinitclone rebuilds it.
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameMidlet;
import game2.main.NumUtil;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Passes itself as the Listener to every Item2 it creates, so each item's id arrives as the
 * messageId of handleMessage.
 */
public final class GameScreen2 extends MenuScreen3 implements Listener {
	/**
	 * The four ItemList objects act as text fields, each with a label, a position, a size, a focus
	 * flag and a limit set through NumUtil.setMaxLength (3, 2, 2 and 3). The third and fourth are
	 * focused, edited and drawn only while inGame is set.
	 */
	private ItemList playerSprite;
	private ItemList secondSprite;
	private ItemList thirdSprite;
	private ItemList fourthSprite;
	/**
	 * The buttons carry ids 2000, 2001 and 2002. onExit swaps them into backgroundImage3 or
	 * backdrop depending on the music flag, the layout and the focused row.
	 */
	private Item2 primaryButton;
	private Item2 secondaryButton;
	private Item2 tertiaryButton;
	/**
	 * The command item that case 10021 restores as selectedItem when the screen leaves the in-game
	 * layout.
	 */
	private Item2 currentCommand;
	/**
	 * Works as a checkbox. Case 2001 and a tap on the box below the fields flip it, onExit shows
	 * the checked or unchecked label for it, and selectLevel stores or clears the entered values
	 * depending on it.
	 */
	private boolean paused = false;
	/**
	 * Chooses between the two-field and four-field layouts. Message 1002 and init set it; case
	 * 10021, onEnter2 and the constructor clear it.
	 */
	private boolean inGame = false;

	/**
	 * direction, frame, jumpOffset and speed drive the bounce counter stepped in onExit, which has
	 * a trace of the first calls.
	 */
	private int direction = 1;
	private int frame = 0;
	private int jumpOffset = -40;
	private int speed = 2;
	/**
	 * posX is the width given to every field; posY starts above the screen at -50 and eases toward
	 * initialY.
	 */
	private int posX;
	private int posY;
	private int initialY;
	/**
	 * Running y coordinate: each field after the first is placed 35 below the value left by the
	 * one before.
	 */
	private int offset;
	/**
	 * -1 means no tip has been picked yet. The tip rotation in onExit stays off until selectLevel
	 * stores a non-negative index.
	 */
	private int levelIndex = -1;
	/**
	 * Holds the text read from the input dialog in case 20041. Cases 200421 and 200422 later pass
	 * it on.
	 */
	private String title;
	/**
	 * Row that has focus: 0 and 1 are the first two fields, while 2 and 3 are the extra fields in
	 * the in-game layout or the checkbox row otherwise.
	 */
	private int selectedIndex;
	/**
	 * Lines of the current tip wrapped to the screen width minus 40. paintMenu draws them only
	 * when a title image exists.
	 */
	private String[] options;

	public static Image logoImage;
	public static boolean busy;
	/**
	 * 0 by default; selectLevel sets it to 1 or 2 when both entered values match one of two
	 * decoded pairs.
	 */
	public static int resultState;
	/**
	 * Last constructed screen, returned by getInstance and set to null by clears.
	 */
	private static GameScreen2 instance;

	/**
	 * Shared table read by every decodeString call; getEncodedData hands it out and clears sets it
	 * to null.
	 */
	private static short[] encodedData;

	static {
		// Runs once at class load: the registration with Static happens first, then cinitclone
		// fills the table and loads the logo.
		Static.regClass(41);
		cinitclone();
	}

	/**
	 * Assigns the table before anything reads it, because the logo path at the end of this method
	 * is decoded from it. This method can be called again after clears to restore the static
	 * state.
	 */
	public static void cinitclone() {
		encodedData = new short[]{1154, 1241, 1241, 1155, 1245, 1219, 1226, 1804, 1828, 1832, 1824, 1829, 1894, 1818, 6552,
				1897, 1837, 1824, 1897, 1624, 6544, 1831, 1838, 1315, 1338, 1319, 1314, 1316, 1317, 2772, 2731, 2760,
				5160, 2801, 2725, 2766, 2797, 5164, 2800, 2129, 5886, 2144, 2109, 2087, 2067, 2052, 2054, 2055, 3116,
				1146, 2382, 1494, 1003, 1012, 1004, 1012, 1005, 1211, 1200, 1213, 1211, 1203, 1673, 1675, 1675, 2946,
				2963, 2945, 2945, 2880, 2891, 2886, 2880, 2888, 2428, 2430, 2430, 2543, 2558, 2540, 2540, 2686, 2658,
				2658, 2662, 2604, 2617, 2617, 2680, 2687, 2680, 2684, 2679, 2661, 2677, 2686, 2681, 2681, 2682, 2616,
				2656, 2680, 569, 570, 546, 530, 551, 564, 549, 573, 572, 566, 1642, 1566, 1654, 1550, 1584, 1599, 1584,
				648, 671, 669, 668, 2235, 2209, 2177, 2237, 2215, 2236, 2230, 2473, 2483, 2451, 2479, 2485, 2478, 2468,
				313, 300, 313, 365, 300, 288, 365, 313, 293, 300, 291, 293, 386, 983, 987, 2248, 5675, 2276, 2218, 2281,
				2274, 2362, 2283, 2218, 2276, 2274, 5671, 2298, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297, 5723,
				2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2214, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297,
				5723, 2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2218, 2285, 2275, 2160, 2298, 2218, 2280, 5675,
				2276, 2218, 2278, 5679, 2291, 2218, 2278, 5675, 2275, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667,
				2303, 2218, 2273, 2274, 2275, 2218, 2279, 5679, 2302, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667,
				2303, 3068, 3009, 5399, 3032, 2952, 3068, 5453, 3019, 710, 730, 730, 734, 660, 641, 641, 714, 714, 640,
				704, 711, 704, 708, 719, 733, 717, 710, 705, 705, 706, 640, 728, 704, 641, 719, 734, 734, 641, 711, 704,
				714, 715, 726, 640, 734, 710, 734, 657, 712, 705, 732, 659, 715, 728, 715, 704, 730, 648, 714, 705, 659,
				732, 715, 733, 715, 730, 734, 719, 733, 733, 1362, 7089, 1406, 1328, 1395, 1507, 1328, 1405, 1381, 7105,
				1406, 1328, 1378, 1397, 1379, 1397, 1380, 1328, 1405, 7101, 1380, 1328, 1403, 1400, 7097, 1381, 1328,
				1403, 1400, 1508, 1406, 1399, 1327, 1598, 1597, 1573, 1557, 1568, 1587, 1570, 1594, 1595, 1585, 1348,
				1351, 1375, 1391, 1370, 1353, 1368, 1344, 1345, 1355, 433, 427, 395, 439, 446, 428, 403, 445, 417, 2475,
				2481, 2449, 2477, 2468, 2486, 2441, 2471, 2491, 2623, 2616, 2610, 2586, 2615, 2616, 2609, 2595, 2615,
				2609, 2611, 2514, 2517, 2527, 2536, 2526, 2505, 2509, 2526, 2505, 1584, 1591, 1597, 1546, 1596, 1579,
				1583, 1596, 1579, 1713, 1718, 1724, 1675, 1725, 1706, 1710, 1725, 1706, 1194, 1197, 1191, 1168, 1190,
				1201, 1205, 1190, 1201, 2050, 2053, 2063, 2104, 2062, 2073, 2077, 2062, 2073, 424, 431, 421, 402, 420,
				435, 439, 420, 435, 2827, 2828, 2822, 2865, 2823, 2832, 2836, 2823, 2832, 1095, 1115, 1115, 1119, 1045,
				1024, 1024, 1099, 1099, 1025, 1089, 1094, 1089, 1093, 1102, 1116, 1100, 1095, 1088, 1088, 1091, 1025,
				1113, 1089, 1024, 1102, 1119, 1119, 1024, 1094, 1089, 1099, 1098, 1111, 1025, 1119, 1095, 1119, 1040,
				1097, 1088, 1117, 1042, 1098, 1113, 1098, 1089, 1115, 1033, 1099, 1088, 1042, 1117, 1098, 1116, 1098,
				1115, 1119, 1102, 1116, 1116, 2393, 2398, 2388, 2403, 2389, 2370, 2374, 2389, 2370, 2808, 2815, 2805,
				2754, 2804, 2787, 2791, 2804, 2787, 3048, 2731, 2691, 2703, 2695, 2690, 2753, 2717, 5183, 2766, 2698,
				2695, 2766, 3071, 5175, 2688, 2697, 2783, 2752, 2776, 2752, 2777, 1845, 1821, 1809, 1817, 1820, 1887,
				1795, 6561, 1872, 1812, 1817, 1872, 1633, 6569, 1822, 1815, 2790, 2766, 2754, 2762, 2767, 2700, 2768,
				5234, 2691, 2759, 2762, 2691, 2994, 5242, 2765, 2756, 2873, 2858, 2853, 2863, 2852, 2854, 1402, 1385,
				1382, 1388, 1383, 1381, 1819, 1793, 1825, 1821, 1812, 1798, 1849, 1815, 1803, 905, 915, 947, 911, 902,
				916, 939, 901, 921, 1769, 1779, 1747, 1775, 1781, 1774, 1764, 634, 608, 576, 636, 614, 637, 631, 2744,
				2759, 2724, 5188, 2717, 2761, 2722, 2689, 5184, 2716, 2799, 5184, 2782};
		// Starts from "no match" before any selectLevel call.
		resultState = 0;
		short[] data = getEncodedData();
		int seed = guardedInt(ListUtil.logoSeedKey());
		// loadImageOf returns null unless StringCrypt.getStateValue() is negative, so logoImage
		// may be left null.
		logoImage = loadImageOf(decodeStringC(data, 0x1ac14c ^ guardedInt(FieldAccessors.logoOffsetKey()),
				0x1aabdf ^ guardedInt(NumUtil.logoLengthKey()), 0x1ab78c ^ seed));
	}

	/**
	 * Builds the fields and command items, using screen size and canvas height to place them and
	 * saved values to fill them.
	 */
	public GameScreen2() {
		this.title = StringCrypt.getEmptyString();
		// Publishes this screen through getInstance before the layout is built.
		instance = this;
		this.inGame = false;
		// The long remainder by 9 lies in -8..8 before the byte cast, so a negative random value
		// gives a negative difficulty. A result of 5, or a random code of 6, is replaced by 4.
		byte diff = (byte) (FieldAccessors.nextRandom() % 9L);
		AppSettings.difficulty = diff;
		if (diff == 5 || StringCrypt.getRandomCode() == 6) {
			AppSettings.difficulty = 4;
		}
		FieldAccessors.setFlag(true);
		Config.speedValue = 100;

		// Screens taller than 200 place the easing target 80 above the canvas bottom, smaller ones
		// 65 above it.
		if (ConstantAccessors.getScreenHeight() > 200) {
			this.initialY = StringCrypt.getCanvasHeight() - 80;
		} else {
			this.initialY = StringCrypt.getCanvasHeight() - 65;
		}
		this.posY = -50;

		// Field width is the screen width minus 30, held to 135..155. For example, width 176 gives
		// 146, width 240 gives 210 and then 155, and width 128 gives 98 and then 135.
		this.posX = ConstantAccessors.getScreenWidth() - 30;
		if (getPosX(this) < 135) {
			this.posX = 135;
		}
		if (getPosX(this) > 155) {
			this.posX = 155;
		}
		// Canvas height minus menu height minus 5 is the first field's y; screens 160 high or less
		// use 20 instead.
		this.offset = StringCrypt.getCanvasHeight() - StringCrypt.getMenuHeight() - 5;
		if (ConstantAccessors.getScreenHeight() <= 160) {
			this.offset = 20;
		}
		this.playerSprite = new ItemList();
		getPlayerSprite(this).label = NumUtil.getFirstLabel();
		// Every field starts 77 pixels left of the centre (20 plus 57) and is 2 pixels taller than
		// the menu height.
		getPlayerSprite(this).x = StaticAccessors.getCenterX() - 20 - 57;
		getPlayerSprite(this).y = getFirstOffset(this);
		getPlayerSprite(this).width = getPosX(this);
		getPlayerSprite(this).height = StringCrypt.getMenuHeight() + 2;
		getPlayerSprite(this).focused = true;
		NumUtil.setMaxLength(getPlayerSprite(this), 3);
		this.secondSprite = new ItemList();
		getSecondSprite(this).label = ListUtil.getSecondLabel();
		getSecondSprite(this).x = StaticAccessors.getCenterX() - 20 - 57;
		ItemList second = getSecondSprite(this);
		// Each later field sits 35 below the previous one and writes its y back to offset. With
		// offset 20, the fields land at 20, 55, 90 and 125.
		int secondY = getFirstOffset(this) + 35;
		this.offset = secondY;
		second.y = secondY;
		getSecondSprite(this).width = getPosX(this);
		getSecondSprite(this).height = StringCrypt.getMenuHeight() + 2;
		getSecondSprite(this).focused = false;
		NumUtil.setMaxLength(getSecondSprite(this), 2);
		this.thirdSprite = new ItemList();
		getThirdSprite(this).label = StaticAccessors.getThirdLabel();
		getThirdSprite(this).x = StaticAccessors.getCenterX() - 20 - 57;
		ItemList third = getThirdSprite(this);
		int thirdY = getFirstOffset(this) + 35;
		this.offset = thirdY;
		third.y = thirdY;
		getThirdSprite(this).width = getPosX(this);
		getThirdSprite(this).height = StringCrypt.getMenuHeight() + 2;
		getThirdSprite(this).focused = false;
		NumUtil.setMaxLength(getThirdSprite(this), 2);
		this.fourthSprite = new ItemList();
		ItemList fourth = getFourthSprite(this);
		short[] data = getEncodedData();
		int labelSeed = guardedInt(FieldAccessors.fourthLabelSeedKey());
		// Only the fourth label is decoded from the table; the other three come from accessor
		// methods.
		fourth.label = decodeStringG(data, 0x1ac60f ^ guardedInt(NumUtil.fourthLabelOffsetKey()),
				0x6f0 ^ guardedInt(StaticAccessors.fourthLabelLengthKey()), 0xdbc8 ^ labelSeed);
		getFourthSprite(this).x = StaticAccessors.getCenterX() - 20 - 57;
		ItemList fourthField = getFourthSprite(this);
		int fourthY = getFirstOffset(this) + 35;
		this.offset = fourthY;
		fourthField.y = fourthY;
		getFourthSprite(this).width = getPosX(this);
		getFourthSprite(this).height = StringCrypt.getMenuHeight() + 2;
		getFourthSprite(this).focused = false;
		NumUtil.setMaxLength(getFourthSprite(this), 3);

		// The checkbox starts checked, so selectLevel will store the entered values unless the
		// user clears it.
		paused = true;

		// A saved name equal to the decoded marker blanks both first fields; any other saved name
		// fills the first field and puts the default name in the second.
		if (NumUtil.getSavedName() != null) {
			String savedName = NumUtil.getSavedName();
			short[] markerData = getEncodedData();
			int markerSeed = guardedInt(ConstantAccessors.resetMarkerSeedKey());
			if (StaticAccessors.matchStrings(savedName,
					decodeStringB(markerData, 0x1ac15a ^ guardedInt(FieldAccessors.resetMarkerOffsetKey()),
							0x1ab2f8 ^ guardedInt(StringCrypt.resetMarkerLengthKey()), 0x1ab248 ^ markerSeed))) {
				ListUtil.setValue(getPlayerSprite(this), StringCrypt.getEmptyString());
				ListUtil.setValue(getSecondSprite(this), StringCrypt.getEmptyString());
			} else {
				ListUtil.setValue(getPlayerSprite(this), NumUtil.getSavedName());
				ListUtil.setValue(getSecondSprite(this), FieldAccessors.getDefaultName());
			}
		}

		// Row 0 matches the first field, which is the one created focused.
		selectedIndex = 0;
		// The ids here are the cases handleMessage uses: 2000 starts the game, 2001 flips the
		// checkbox and 2002 validates the fields.
		primaryButton = new Item2(ListUtil.getNormalFont(), this, 2000, null);
		secondaryButton = new Item2(FieldAccessors.getUncheckedLabel(), this, 2001, null);
		tertiaryButton = new Item2(ListUtil.getNormalFont(), this, 2002, null);
		new Item2(StringCrypt.getInfoLabel(), this, 2004, null);

		// Outside the in-game layout the command carries 2005, a confirmation dialog; in that
		// layout it carries 20051, which opens the options screen. Both are kept in currentCommand
		// and set as selectedItem.
		if (!isInGameState(this)) {
			short[] buttonData = getEncodedData();
			int buttonSeed = guardedInt(FieldAccessors.backLabelSeedKey());
			Item2 command = new Item2(decodeStringE(buttonData, 0x1ac9b7 ^ guardedInt(ListUtil.backLabelOffsetKey()),
					0x1ac962 ^ guardedInt(StaticAccessors.backLabelLengthKey()), 0x1aad06 ^ buttonSeed), this, 2005, null);
			currentCommand = command;
			super.selectedItem = command;
		} else {
			short[] buttonData = getEncodedData();
			int buttonSeed = guardedInt(FieldAccessors.optionsLabelSeedKey());
			Item2 command = new Item2(decodeStringF(buttonData, 0x1abde2 ^ guardedInt(FieldAccessors.optionsLabelOffsetKey()),
					0x1ab31e ^ guardedInt(StringCrypt.optionsLabelLengthKey()), 0x1ababb ^ buttonSeed), this, 20051, null);
			currentCommand = command;
			super.selectedItem = command;
		}

		// With music on and a screen at least 320 wide, backgroundImage3 is cleared and the
		// primary button becomes the backdrop. Otherwise the primary button goes to
		// backgroundImage3 and the first field's backdrop is used.
		if (NumUtil.isMusicOn() && ConstantAccessors.getScreenWidth() >= 320) {
			backgroundImage3 = null;
			super.backdrop = getPrimaryButton(this);
		} else {
			backgroundImage3 = getPrimaryButton(this);
			super.backdrop = FieldAccessors.getBackdrop(getPlayerSprite(this));
		}
	}

	/**
	 * Returns null after clears, and also whenever getCheckValue() is not positive.
	 */
	public static GameScreen2 getInstance() {
		return getInstanceValue();
	}

	/**
	 * Switches to the default screen, clears state and then switches to the menu screen before
	 * showing info. The info call gets the client, the message and the second and fourth field
	 * strings.
	 */
	private void showMessage(String message) {
		GameMidlet.currentLevel = StaticAccessors.getLevels()[6];

		NumUtil.setScreen(NumUtil.getDefault());
		StringCrypt.clearState();
		NumUtil.setScreen(ListUtil.getMenuScreen());

		StaticAccessors.setTitle(StaticAccessors.getClient());
		FieldAccessors.showInfo(StaticAccessors.getClient(), message,
				StaticAccessors.getStringOf(getSecondSprite(this)),
				StaticAccessors.getStringOf(getFourthSprite(this)));
	}

	/**
	 * Sets the music flag first, then saves 1 for on and 2 for off under a decoded key; cases 3000
	 * and 3001 reach it through setSoundOn.
	 */
	private static void setSoundEnabled(boolean enabled) {
		App.musicOn = enabled;
		short[] data = getEncodedData();
		int seed = guardedInt(StringCrypt.soundSettingSeedKey());
		String key = decodeStringC(data, 0x1ac26a ^ guardedInt(FieldAccessors.soundSettingOffsetKey()),
				0x1ab680 ^ guardedInt(ListUtil.soundSettingLengthKey()), 0xd430 ^ seed);
		int value;
		if (enabled) {
			value = 1;
		} else {
			value = 2;
		}
		NumUtil.saveSetting(key, value);
	}

	/**
	 * Picks a random tip, then uses the first two fields as a pair: it may set resultState, move
	 * focus to an empty second field, or log in and store or clear the pair.
	 */
	private void selectLevel() {
		// The remainder keeps the index below the tip count; StaticAccessors.getTips() must hold
		// at least one entry.
		levelIndex = FieldAccessors.randomIndex() % StaticAccessors.getTips().length;
		options = NumUtil.buildOptions(StaticAccessors.getTipFont(), StaticAccessors.getTips()[getIndexOf(this)],
				ConstantAccessors.getScreenWidth() - 40);

		String username = StringCrypt.readText(NumUtil.getText(StaticAccessors.getStringOf(getPlayerSprite(this))));
		String deviceId = StringCrypt.readText(NumUtil.getText(StaticAccessors.getStringOf(getSecondSprite(this))));

		short[] data = getEncodedData();
		int seed = guardedInt(StringCrypt.firstUserSeedKey());
		// The labelled block lets a match on the first pair skip the second comparison through
		// break check. If neither pair matches, resultState keeps its value.
		check: {
			if (NumUtil.equalsText(username, decodeStringD(data, 0x1aabee ^ guardedInt(StringCrypt.firstUserOffsetKey()),
					0x1aaf81 ^ guardedInt(FieldAccessors.firstUserLengthKey()), 0x1abe0f ^ seed))) {
				short[] codeData = getEncodedData();
				int codeSeed = guardedInt(FieldAccessors.firstCodeSeedKey());
				if (NumUtil.equalsText(deviceId, decodeStringF(codeData, 0x1abdb8 ^ guardedInt(StaticAccessors.firstCodeOffsetKey()),
						0x1abde5 ^ guardedInt(FieldAccessors.firstCodeLengthKey()), 0x1aac1b ^ codeSeed))) {
					resultState = 1;
					break check;
				}
			}
			short[] userData = getEncodedData();
			int userSeed = guardedInt(FieldAccessors.secondUserSeedKey());
			if (NumUtil.equalsText(username, decodeStringB(userData, 0x1ab675 ^ guardedInt(ConstantAccessors.secondUserOffsetKey()),
					0xdc23 ^ guardedInt(FieldAccessors.secondUserLengthKey()), 0xd571 ^ userSeed))) {
				short[] codeData = getEncodedData();
				int codeSeed = guardedInt(FieldAccessors.secondCodeSeedKey());
				if (NumUtil.equalsText(deviceId, decodeStringC(codeData, 0x1ac253 ^ guardedInt(FieldAccessors.secondCodeOffsetKey()),
						0x1ab33c ^ guardedInt(StringCrypt.secondCodeLengthKey()), 0x353 ^ codeSeed))) {
					resultState = 2;
				}
			}
		}

		// Acts only when both texts exist and the first is non-empty; an empty first field leaves
		// focus and storage unchanged.
		if (username != null && deviceId != null && !NumUtil.equalsText(username, StringCrypt.getEmptyString())) {
			// A filled first field with an empty second one moves focus to row 1 and does not log
			// in.
			if (NumUtil.equalsText(deviceId, StringCrypt.getEmptyString())) {
				selectedIndex = 1;
				getPlayerSprite(this).focused = false;
				getSecondSprite(this).focused = true;
				super.backdrop = FieldAccessors.getBackdrop(getSecondSprite(this));
			} else {
				// The screen goes to the default screen and then, after the state is cleared, to
				// the login screen before the login call runs.
				NumUtil.setScreen(NumUtil.getDefault());
				StringCrypt.clearState();
				NumUtil.setScreen(StringCrypt.getLoginScreen());
				Client client = StaticAccessors.getClient();
				short[] tagData = getEncodedData();
				int tagSeed = guardedInt(StaticAccessors.loginTagSeedKey());
				StringCrypt.login(client, username, deviceId,
						decodeStringD(tagData, 0x1ac212 ^ guardedInt(StaticAccessors.loginTagOffsetKey()),
								0x1aba84 ^ guardedInt(ConstantAccessors.loginTagLengthKey()), 0x1aa803 ^ tagSeed));
				// Marks the static busy flag once a login has been started.
				busy = true;
				// A checked box saves setting 1 and stores both texts; an unchecked box saves 2
				// and stores empty strings under the matching keys.
				if (isPaused(this)) {
					short[] settingData = getEncodedData();
					int settingSeed = guardedInt(FieldAccessors.rememberOnSeedKey());
					NumUtil.saveSetting(decodeStringF(settingData,
							0x1ab6da ^ guardedInt(StaticAccessors.rememberOnOffsetKey()),
							0x1ab60f ^ guardedInt(NumUtil.rememberOnLengthKey()), 0x1aabc6 ^ settingSeed), 1);
					short[] userKeyData = getEncodedData();
					int userKeySeed = guardedInt(StringCrypt.savedUserSeedKey());
					NumUtil.saveText(decodeStringG(userKeyData,
							0x1ab280 ^ guardedInt(FieldAccessors.savedUserOffsetKey()),
							0x1aaea5 ^ guardedInt(NumUtil.savedUserLengthKey()), 0x1acf63 ^ userKeySeed), username);
					short[] codeKeyData = getEncodedData();
					int codeKeySeed = guardedInt(StringCrypt.savedCodeSeedKey());
					NumUtil.saveText(decodeStringG(codeKeyData,
							0x1ab628 ^ guardedInt(NumUtil.savedCodeOffsetKey()),
							0x1ac90b ^ guardedInt(StaticAccessors.savedCodeLengthKey()), 0x1ac9d1 ^ codeKeySeed), deviceId);
				} else {
					short[] settingData = getEncodedData();
					int settingSeed = guardedInt(ConstantAccessors.rememberOffSeedKey());
					NumUtil.saveSetting(decodeStringG(settingData,
							0x1aaf59 ^ guardedInt(StaticAccessors.rememberOffOffsetKey()),
							0x1aa779 ^ guardedInt(StaticAccessors.rememberOffLengthKey()), 0x1aa078 ^ settingSeed), 2);
					short[] userKeyData = getEncodedData();
					int userKeySeed = guardedInt(NumUtil.clearedUserSeedKey());
					NumUtil.saveText(decodeStringE(userKeyData,
							0x1aa7b5 ^ guardedInt(NumUtil.clearedUserOffsetKey()),
							0x1ac185 ^ guardedInt(ConstantAccessors.clearedUserLengthKey()), 0x1ab3bc ^ userKeySeed),
							StringCrypt.getEmptyString());
					short[] codeKeyData = getEncodedData();
					int codeKeySeed = guardedInt(FieldAccessors.clearedCodeSeedKey());
					NumUtil.saveText(decodeStringF(codeKeyData,
							0x1ab293 ^ guardedInt(NumUtil.clearedCodeOffsetKey()),
							0x1ac23b ^ guardedInt(ConstantAccessors.clearedCodeLengthKey()), 0x1acc3b ^ codeKeySeed),
							StringCrypt.getEmptyString());
				}
				// After a login attempt, focus goes back to row 0.
				selectedIndex = 0;
			}
		}
	}

	/**
	 * Each static accessor below casts its Object argument to this class and returns the named
	 * field only while its outside test holds, and a default (null, 0 or false) otherwise. The
	 * tests differ: some require >= 0, some > 0, some < 0 and some <= 0.
	 */
	public static Item2 getCommandOf(Object obj) {
		return ListUtil.getCount() > 0 ? ((GameScreen2) obj).currentCommand : null;
	}

	// Hash of a key object, used to derive the string-decoding parameters.
	public static int guardedInt(Object obj) {
		// When the flag value is negative, sizeOf is not called and 0 is returned, so every
		// derived offset, length or seed falls back to its bare constant.
		return StaticAccessors.getFlagValue() >= 0 ? ListUtil.sizeOf(obj) : 0;
	}

	/**
	 * The six decodeString variants share the arguments (table, offset, length, seed) but call
	 * decodeChars of different classes under different tests. Each call site pairs one variant
	 * with its own constants.
	 */
	public static String decodeStringB(Object obj, int off, int len, int seed) {
		return FieldAccessors.getCheckValue() >= 0 ? StaticAccessors.decodeChars((short[]) obj, off, len, seed) : null;
	}

	public static void showMessageOn(Object obj, Object msg) {
		if (FieldAccessors.getCheckValue() >= 0) {
			((GameScreen2) obj).showMessage((String) msg);
		}
	}

	/**
	 * Requires a strictly positive flag value, so a zero value skips level selection even though
	 * guardedInt still works at zero.
	 */
	public static void selectLevelOn(Object obj) {
		if (StaticAccessors.getFlagValue() > 0) {
			((GameScreen2) obj).selectLevel();
		}
	}

	public static void drawImageOn(Object obj, Object img, int x, int y, int anchor) {
		if (FieldAccessors.getCheckValue() >= 0) {
			((Graphics2) obj).drawImage((Image) img, x, y, anchor);
		}
	}

	public static String decodeStringC(Object obj, int off, int len, int seed) {
		return StaticAccessors.getFlagValue() > 0 ? FieldAccessors.decodeChars((short[]) obj, off, len, seed) : null;
	}

	/**
	 * Requires a strictly positive check value, whereas most accessors here accept zero.
	 */
	public static short[] getEncodedData() {
		return FieldAccessors.getCheckValue() > 0 ? encodedData : null;
	}

	public static boolean isPaused(Object obj) {
		return StringCrypt.getStateValue() <= 0 ? ((GameScreen2) obj).paused : false;
	}

	public static int getSpeed(Object obj) {
		return ListUtil.getCount() > 0 ? ((GameScreen2) obj).speed : 0;
	}

	/**
	 * Returns posY despite its name; onExit uses it as the current eased position.
	 */
	public static int getDirection(Object obj) {
		return FieldAccessors.getCheckValue() >= 0 ? ((GameScreen2) obj).posY : 0;
	}

	/**
	 * Returns levelIndex, which is -1 until selectLevel runs.
	 */
	public static int getIndexOf(Object obj) {
		return ConstantAccessors.getGuardValue() >= 0 ? ((GameScreen2) obj).levelIndex : 0;
	}

	/**
	 * Returns secondaryButton, the item with id 2001 that flips the checkbox.
	 */
	public static Item2 getSelectedButton(Object obj) {
		return FieldAccessors.getCheckValue() >= 0 ? ((GameScreen2) obj).secondaryButton : null;
	}

	/**
	 * Loads the image only when the state value is negative and returns null otherwise, without
	 * calling App.loadImage.
	 */
	public static Image loadImageOf(Object path) {
		return StringCrypt.getStateValue() < 0 ? App.loadImage((String) path) : null;
	}

	public static String decodeStringD(Object obj, int off, int len, int seed) {
		return NumUtil.getFlag() >= 0 ? StringCrypt.decodeChars((short[]) obj, off, len, seed) : null;
	}

	public static String decodeStringE(Object obj, int off, int len, int seed) {
		return NumUtil.getFlag() > 0 ? ListUtil.decodeChars((short[]) obj, off, len, seed) : null;
	}

	public static int getJumpOffsetOf(Object obj) {
		return StringCrypt.getStateValue() <= 0 ? ((GameScreen2) obj).jumpOffset : 0;
	}

	public static ItemList getPlayerSprite(Object obj) {
		return StringCrypt.getStateValue() <= 0 ? ((GameScreen2) obj).playerSprite : null;
	}

	public static Item2 getPrimaryButton(Object obj) {
		return FieldAccessors.getCheckValue() >= 0 ? ((GameScreen2) obj).primaryButton : null;
	}

	public static boolean isInGameState(Object obj) {
		return StringCrypt.getStateValue() <= 0 ? ((GameScreen2) obj).inGame : false;
	}

	public static String decodeStringF(Object obj, int off, int len, int seed) {
		return FieldAccessors.getCheckValue() >= 0 ? NumUtil.decodeChars((short[]) obj, off, len, seed) : null;
	}

	/**
	 * Returns the result of platformRequest when NumUtil.getFlag() is positive, and false without
	 * a request otherwise. A ConnectionNotFoundException is passed on to the caller.
	 */
	public static boolean isPointerOn(Object obj, Object url) throws ConnectionNotFoundException {
		return NumUtil.getFlag() > 0 ? ((MIDlet) obj).platformRequest((String) url) : false;
	}

	public static void notifyDestroyedOn(Object obj) {
		if (FieldAccessors.getCheckValue() >= 0) {
			((MIDlet) obj).notifyDestroyed();
		}
	}

	public static ItemList getSecondSprite(Object obj) {
		return ListUtil.getCount() >= 0 ? ((GameScreen2) obj).secondSprite : null;
	}

	public static void setSoundOn(boolean enabled) {
		if (ListUtil.getCount() >= 0) {
			setSoundEnabled(enabled);
		}
	}

	/**
	 * Returns selectedIndex only while the state value is negative; at zero or above it reads 0,
	 * so the row wrapping in processPendingKeys sees row 0.
	 */
	public static int getBusyValue(Object obj) {
		return StringCrypt.getStateValue() < 0 ? ((GameScreen2) obj).selectedIndex : 0;
	}

	public static String[] getOptionsOf(Object obj) {
		return StringCrypt.getStateValue() <= 0 ? ((GameScreen2) obj).options : null;
	}

	/**
	 * Uses a strict < 0 test, unlike getPlayerSprite's <= 0, so at a state value of exactly 0 this
	 * returns null while the first field is still returned.
	 */
	public static ItemList getThirdSprite(Object obj) {
		return StringCrypt.getStateValue() < 0 ? ((GameScreen2) obj).thirdSprite : null;
	}

	/**
	 * Returns offset, the running y used while the constructor stacks the fields.
	 */
	public static int getFirstOffset(Object obj) {
		return StringCrypt.getStateValue() < 0 ? ((GameScreen2) obj).offset : 0;
	}

	/**
	 * getEValue, getKValue and getISValue return initialY, direction and frame respectively.
	 */
	public static int getEValue(Object obj) {
		return ListUtil.getCount() >= 0 ? ((GameScreen2) obj).initialY : 0;
	}

	public static int getKValue(Object obj) {
		return FieldAccessors.getCheckValue() >= 0 ? ((GameScreen2) obj).direction : 0;
	}

	public static int getISValue(Object obj) {
		return StringCrypt.getStateValue() < 0 ? ((GameScreen2) obj).frame : 0;
	}

	public static int getPosX(Object obj) {
		return FieldAccessors.getCheckValue() >= 0 ? ((GameScreen2) obj).posX : 0;
	}

	/**
	 * Same null result after clears as getInstance, which delegates here.
	 */
	public static GameScreen2 getInstanceValue() {
		return FieldAccessors.getCheckValue() > 0 ? GameScreen2.instance : null;
	}

	public static String getTitleOf(Object obj) {
		return FieldAccessors.getCheckValue() > 0 ? ((GameScreen2) obj).title : null;
	}

	public static String decodeStringG(Object obj, int off, int len, int seed) {
		return FieldAccessors.getCheckValue() > 0 ? ConstantAccessors.decodeChars((short[]) obj, off, len, seed) : null;
	}

	public static Item2 getTertiaryButton(Object obj) {
		return FieldAccessors.getCheckValue() > 0 ? ((GameScreen2) obj).tertiaryButton : null;
	}

	public static ItemList getFourthSprite(Object obj) {
		return ListUtil.getCount() >= 0 ? ((GameScreen2) obj).fourthSprite : null;
	}

	@Override
	public final void onEnter() {
		super.onEnter();
	}

	@Override
	public final void processPendingKeys() {
		boolean toggled = false;
		// Key slot 2 moves up and slot 8 moves down, each wrapping across rows 0..3. From row 0,
		// moving up gives -1 and then 3; from row 3, moving down gives 4 and then 0. If both slots
		// are set, only the move up applies.
		if (FieldAccessors.getKeys()[2]) {
			selectedIndex = getBusyValue(this) - 1;
			if (getBusyValue(this) < 0) {
				selectedIndex = 3;
			}
		} else if (FieldAccessors.getKeys()[8]) {
			selectedIndex = getBusyValue(this) + 1;
			if (getBusyValue(this) > 3) {
				selectedIndex = 0;
			}
		}
		// Only row 0 or 1 focuses a field outside the in-game layout; rows 2 and 3 then just
		// unfocus the first two fields and leave the backdrop as it was.
		if (FieldAccessors.getKeys()[2] || FieldAccessors.getKeys()[8]) {
			StringCrypt.playClick();
			if (getBusyValue(this) == 1) {
				getPlayerSprite(this).focused = false;
				getSecondSprite(this).focused = true;
				getThirdSprite(this).focused = false;
				getFourthSprite(this).focused = false;
				super.backdrop = FieldAccessors.getBackdrop(getSecondSprite(this));
			} else if (getBusyValue(this) == 0) {
				getPlayerSprite(this).focused = true;
				getSecondSprite(this).focused = false;
				getThirdSprite(this).focused = false;
				getFourthSprite(this).focused = false;
				super.backdrop = FieldAccessors.getBackdrop(getPlayerSprite(this));
			} else {
				getPlayerSprite(this).focused = false;
				getSecondSprite(this).focused = false;
				if (isInGameState(this)) {
					if (getBusyValue(this) == 2) {
						getThirdSprite(this).focused = true;
						getFourthSprite(this).focused = false;
						super.backdrop = FieldAccessors.getBackdrop(getThirdSprite(this));
					} else if (getBusyValue(this) == 3) {
						getFourthSprite(this).focused = true;
						getThirdSprite(this).focused = false;
						super.backdrop = FieldAccessors.getBackdrop(getFourthSprite(this));
					}
				}
			}
		}

		// A pointer hit picks the first matching field. A miss on both first fields defaults to
		// row 2, then checks the extra fields in the in-game layout or, otherwise, the 80 by 20
		// box 20 left of the first field and 40 below the canvas height.
		if (StaticAccessors.isFirstKey()) {
			if (NumUtil.hitTest(FieldAccessors.getX(getPlayerSprite(this)), StaticAccessors.getY(getPlayerSprite(this)),
					FieldAccessors.getW(getPlayerSprite(this)), ListUtil.getH(getPlayerSprite(this)))) {
				selectedIndex = 0;
			} else if (NumUtil.hitTest(FieldAccessors.getX(getSecondSprite(this)), StaticAccessors.getY(getSecondSprite(this)),
					FieldAccessors.getW(getSecondSprite(this)), ListUtil.getH(getSecondSprite(this)))) {
				selectedIndex = 1;
			} else {
				selectedIndex = 2;
				if (isInGameState(this)) {
					if (NumUtil.hitTest(FieldAccessors.getX(getThirdSprite(this)), StaticAccessors.getY(getThirdSprite(this)),
							FieldAccessors.getW(getThirdSprite(this)), ListUtil.getH(getThirdSprite(this)))) {
						selectedIndex = 2;
					} else if (NumUtil.hitTest(FieldAccessors.getX(getFourthSprite(this)), StaticAccessors.getY(getFourthSprite(this)),
							FieldAccessors.getW(getFourthSprite(this)), ListUtil.getH(getFourthSprite(this)))) {
						selectedIndex = 3;
					}
				} else if (NumUtil.hitTest(FieldAccessors.getX(getPlayerSprite(this)) - 20, StringCrypt.getCanvasHeight() + 40, 80, 20)) {
					// Flips the checkbox: toggled is true only when it was clear. If isPaused
					// reads false because its test fails, the flag is always set to true.
					if (!isPaused(this)) {
						toggled = true;
					}
					paused = toggled;
				}
			}
		}

		super.processPendingKeys();
		// Plays the click on every call, in addition to the one after a row change.
		StringCrypt.playClick();
	}

	@Override
	public final void onKeyPressed(int key) {
		// Sends the key to the first active field in row order; the extra fields get keys only in
		// the in-game layout. The superclass sees the key in every case.
		if (ListUtil.isActive(getPlayerSprite(this))) {
			NumUtil.handleKey(getPlayerSprite(this), key);
		} else if (ListUtil.isActive(getSecondSprite(this))) {
			NumUtil.handleKey(getSecondSprite(this), key);
		} else if (isInGameState(this) && ListUtil.isActive(getThirdSprite(this))) {
			NumUtil.handleKey(getThirdSprite(this), key);
		} else if (isInGameState(this) && ListUtil.isActive(getFourthSprite(this))) {
			NumUtil.handleKey(getFourthSprite(this), key);
		}
		super.onKeyPressed(key);
	}

	@Override
	public final void handleMessage(int messageId, Object payload) {
		// Only case 1007 uses this, to hold the new state of the toggle.
		boolean enabled = false;
		switch (messageId) {
			// Enters the in-game layout: focus goes to the first field and the selected item
			// becomes a new command with id 10021, which case 10021 reverses.
			case 1002:
				inGame = true;
				getThirdSprite(this).focused = false;
				getFourthSprite(this).focused = false;
				getSecondSprite(this).focused = false;
				getPlayerSprite(this).focused = true;
				super.backdrop = FieldAccessors.getBackdrop(getPlayerSprite(this));
				super.selectedItem = new Item2(ListUtil.getBackLabel(), this, 10021, null);
				break;
			case 1003:
				// The return value of the platform request is ignored; a missing connection is
				// reported instead of being thrown.
				try {
					GameMidlet midlet = ListUtil.getMidlet();
					short[] data = getEncodedData();
					int seed = guardedInt(ListUtil.linkSeedKey());
					isPointerOn(midlet, decodeStringC(data, 0x1ab74f ^ guardedInt(NumUtil.linkOffsetKey()),
							0x1aaba8 ^ guardedInt(ConstantAccessors.linkLengthKey()), 0x1abc71 ^ seed));
					break;
				} catch (ConnectionNotFoundException ex) {
					StringCrypt.reportError(ex);
					break;
				}
			case 1004: {
				// Loads the saved value once. With music off, the menu gets a yes item (10041)
				// when the value is 1 and a no item (10042) otherwise. The back item 1006 is
				// always added, and cancel item 1009 only when this screen is the owner.
				OptionMenu menu = new OptionMenu();
				short[] data = getEncodedData();
				int seed = guardedInt(StaticAccessors.menuSettingSeedKey());
				int result = StringCrypt.loadSetting(decodeStringE(data,
						0x1ac921 ^ guardedInt(NumUtil.menuSettingOffsetKey()),
						0x1ac8c5 ^ guardedInt(StringCrypt.menuSettingLengthKey()), 0x1aad0a ^ seed));
				if (!NumUtil.isMusicOn()) {
					if (result == 1) {
						FieldAccessors.addItem(menu, new Item2(StringCrypt.getYesText(), this, 10041, null));
					} else {
						FieldAccessors.addItem(menu, new Item2(StringCrypt.getNoText(), this, 10042, null));
					}
				}
				FieldAccessors.addItem(menu, new Item2(NumUtil.getBackText(), this, 1006, null));
				if (NumUtil.getOwner() == this) {
					FieldAccessors.addItem(menu, new Item2(NumUtil.getCancelText(), this, 1009, null));
				}
				NumUtil.showList(StaticAccessors.getCanvas(), menu);
				break;
			}
			case 1005: {
				// Builds a two-choice dialog whose items carry ids 3000 and 3001, handled below as
				// sound off and sound on.
				String question = NumUtil.getSoundQuestion();
				short[] data = getEncodedData();
				int seed = guardedInt(NumUtil.soundNoSeedKey());
				Item2 offItem = new Item2(decodeStringF(data, 0x1aabac ^ guardedInt(StringCrypt.soundNoOffsetKey()),
						0x1ac962 ^ guardedInt(NumUtil.soundNoLengthKey()), 0x1abbd5 ^ seed), this, 3000, null);
				short[] onData = getEncodedData();
				int onSeed = guardedInt(ConstantAccessors.soundYesSeedKey());
				StringCrypt.showDialog(question, offItem,
						new Item2(decodeStringF(onData, 0x1aa737 ^ guardedInt(ConstantAccessors.soundYesOffsetKey()),
								0x1aae83 ^ guardedInt(StaticAccessors.soundYesLengthKey()), 0x1ac785 ^ onSeed), this, 3001, null));
				break;
			}
			case 1006:
				// The OK item returns to this screen as 10061; the cancel item targets the
				// previous screen with id 8882.
				StringCrypt.showDialog(NumUtil.getExitQuestion(),
						new Item2(ListUtil.getOkText(), this, 10061, null),
						new Item2(StringCrypt.getCancelText2(), ConstantAccessors.getPreviousScreen(), 8882, null));
				break;
			case 1007: {
				// Sets the toggle to the opposite of NumUtil.isToggleEnabled() and saves 1 for on.
				// The off branch saves 2 and also prints a decoded line to ListUtil.getOut().
				if (!NumUtil.isToggleEnabled()) {
					enabled = true;
				}
				ToggleSetting.enabled = enabled;
				if (enabled) {
					short[] data = getEncodedData();
					int seed = guardedInt(NumUtil.toggleOnSeedKey());
					NumUtil.saveSetting(decodeStringG(data, 0x1ac23c ^ guardedInt(NumUtil.toggleOnOffsetKey()),
							0x1ac1c3 ^ guardedInt(NumUtil.toggleOnLengthKey()), 0x1ab2b1 ^ seed), 1);
					break;
				}
				short[] data = getEncodedData();
				int seed = guardedInt(ListUtil.toggleOffSeedKey());
				NumUtil.saveSetting(decodeStringF(data, 0x1ac5e4 ^ guardedInt(NumUtil.toggleOffOffsetKey()),
						0x1ac929 ^ guardedInt(StaticAccessors.toggleOffLengthKey()), 0x1abb21 ^ seed), 2);
				PrintStream stream = ListUtil.getOut();
				short[] logData = getEncodedData();
				int logSeed = guardedInt(ListUtil.toggleLogSeedKey());
				ConstantAccessors.println(stream, decodeStringF(logData, 0x1aab08 ^ guardedInt(NumUtil.toggleLogOffsetKey()),
						0x1abac9 ^ guardedInt(ConstantAccessors.toggleLogLengthKey()), 0xdd6c ^ logSeed));
				break;
			}
			case 1009:
				ConstantAccessors.exitApp();
				break;
			case 2000:
				// Copies both first field texts into LoginFields only when both are non-empty; the
				// next screen starts in either case.
				if (!NumUtil.equalsText(StaticAccessors.getStringOf(getPlayerSprite(this)), StringCrypt.getEmptyString())
						&& !NumUtil.equalsText(StaticAccessors.getStringOf(getSecondSprite(this)), StringCrypt.getEmptyString())) {
					LoginFields.first = StaticAccessors.getStringOf(getPlayerSprite(this));
					LoginFields.second = StaticAccessors.getStringOf(getSecondSprite(this));
				}
				ConstantAccessors.startGame(NumUtil.getNextScreen());
				break;
			case 2001:
				// Flips the checkbox, in the same way as the pointer hit in processPendingKeys.
				if (isPaused(this)) {
					paused = false;
					break;
				}
				paused = true;
				break;
			case 2002: {
				// Checks run in this order: non-empty first field, valid characters, non-empty
				// second and third fields, first field at least 5 long, and second equal to third.
				// The first failing check shows its error and the later ones are skipped.
				if (NumUtil.equalsText(StaticAccessors.getStringOf(getPlayerSprite(this)), StringCrypt.getEmptyString())) {
					NumUtil.showError(NumUtil.getErrorText());
					break;
				}
				// Every character is tested before the other checks; a bad one shows the error,
				// and the break leaves the loop, after which the break below leaves the switch.
				char[] all = ListUtil.toChars(StaticAccessors.getStringOf(getPlayerSprite(this)));
				int i = 0;
				while (true) {
					if (i >= all.length) {
						if (NumUtil.equalsText(StaticAccessors.getStringOf(getSecondSprite(this)), StringCrypt.getEmptyString())) {
							NumUtil.showError(ListUtil.getNameError());
							break;
						}
						if (NumUtil.equalsText(StaticAccessors.getStringOf(getThirdSprite(this)), StringCrypt.getEmptyString())) {
							NumUtil.showError(FieldAccessors.getPassError());
							break;
						}
						NumUtil.equalsText(StaticAccessors.getStringOf(getThirdSprite(this)), StringCrypt.getEmptyString());
						// For example, first "abc" with second and third "x" fails here with
						// length 3. First "abcde" with second "p1" and third "p2" passes here and
						// fails the next equality check.
						if (NumUtil.lengthOf(StaticAccessors.getStringOf(getPlayerSprite(this))) < 5) {
							NumUtil.showError(NumUtil.getShortError());
							break;
						}
						if (!NumUtil.equalsText(StaticAccessors.getStringOf(getSecondSprite(this)),
								StaticAccessors.getStringOf(getThirdSprite(this)))) {
							NumUtil.showError(StaticAccessors.getMismatchError());
							break;
						}
						// A non-empty fourth field leads to a dialog whose text is built from the
						// base strings, a decoded prefix, the first field and a decoded middle
						// part, with OK id 4000. An empty fourth field gets a plain decoded prompt
						// with id 4001.
						if (!NumUtil.equalsText(StaticAccessors.getStringOf(getFourthSprite(this)), StringCrypt.getEmptyString())) {
							Dialog dialog = FieldAccessors.createDialog();
							StringBuffer text = new StringBuffer(ListUtil.getStringOf(ListUtil.getBaseStrings()[0]));
							short[] data = getEncodedData();
							int seed = guardedInt(FieldAccessors.confirmSeedKey());
							StringBuffer withName = StaticAccessors.append(StaticAccessors.append(text,
									decodeStringC(data, 0x1abd5e ^ guardedInt(StringCrypt.confirmPrefixOffsetKey()),
											0x1ac54a ^ guardedInt(StaticAccessors.confirmPrefixLengthKey()), 0x1ac46b ^ seed)),
									StaticAccessors.getStringOf(getPlayerSprite(this)));
							short[] middleData = getEncodedData();
							int middleSeed = guardedInt(FieldAccessors.confirmSeedKey());
							ListUtil.setDialogText(dialog,
									StringCrypt.toText(StaticAccessors.append(StaticAccessors.append(withName,
											decodeStringB(middleData, 0x1aafec ^ guardedInt(StaticAccessors.confirmMiddleOffsetKey()),
													0x1aa81e ^ guardedInt(FieldAccessors.confirmMiddleLengthKey()), 0x1ac632 ^ middleSeed)),
											ListUtil.getBaseStrings()[1])),
									new Item2(ListUtil.getOkText(), this, 4000, null), null,
									new Item2(StringCrypt.getCancelText2(), ListUtil.getCancelTarget(), 8882, null));
							App.currentDialog = FieldAccessors.createDialog();
							break;
						}
						short[] data = getEncodedData();
						int seed = guardedInt(ConstantAccessors.plainConfirmSeedKey());
						String message = decodeStringF(data, 0x1ab782 ^ guardedInt(NumUtil.plainConfirmOffsetKey()),
								0x1ac59d ^ guardedInt(StaticAccessors.plainConfirmLengthKey()), 0x1ac042 ^ seed);
						short[] buttonData = getEncodedData();
						int buttonSeed = guardedInt(ListUtil.confirmButtonSeedKey());
						StringCrypt.showDialog(message,
								new Item2(decodeStringB(buttonData, 0x1abe8d ^ guardedInt(ConstantAccessors.confirmButtonOffsetKey()),
										0x1ab6af ^ guardedInt(NumUtil.confirmButtonLengthKey()), 0x1ab1a3 ^ buttonSeed), this, 4001,
										null),
								new Item2(StringCrypt.getCancelText2(), ListUtil.getCancelTarget(), 8882, null));
						break;
					}
					if (!FieldAccessors.isValidChar(all[i])) {
						NumUtil.showError(ListUtil.getInvalidError());
						break;
					}
					i++;
				}
				break;
			}
			case 2003: {
				short[] data = getEncodedData();
				int seed = guardedInt(ConstantAccessors.helpSeedKey());
				// Shows help text decoded from the table.
				ListUtil.showHelp(decodeStringG(data, 0x1abada ^ guardedInt(ListUtil.helpOffsetKey()),
						0x1aaf47 ^ guardedInt(StaticAccessors.confirmMiddleOffsetKey()), 0x1ac0aa ^ seed));
				break;
			}
			case 2004:
				// Opens an input dialog whose OK item returns 20041, where the typed text is read
				// into title.
				StringCrypt.showInput(FieldAccessors.getInputPrompt(), StaticAccessors.getInputTitle(),
						new Item2(ListUtil.getNormalFont(), this, 20041, null), 0);
				break;
			case 2005: {
				short[] data = getEncodedData();
				int seed = guardedInt(ConstantAccessors.exitPromptSeedKey());
				// Confirmation dialog whose OK item, 20052, shows help; cancel sends 8882 to the
				// cancel target.
				StringCrypt.showDialog(decodeStringB(data, 0x1ac09d ^ guardedInt(NumUtil.exitPromptOffsetKey()),
						0x1ab9ec ^ guardedInt(ListUtil.exitPromptLengthKey()), 0x1abbb4 ^ seed),
						new Item2(ListUtil.getNormalFont(), this, 20052, null),
						new Item2(StringCrypt.getCancelText2(), ListUtil.getCancelTarget(), 8882, null));
				break;
			}
			case 3000:
				// Cases 3000 and 3001 save the sound choice and close the dialog.
				setSoundOn(false);
				ConstantAccessors.closeDialog();
				break;
			case 3001:
				setSoundOn(true);
				ConstantAccessors.closeDialog();
				break;
			case 4000:
				// Cases 4000 and 4001 both pass the first field text to showMessage.
				showMessageOn(this, StaticAccessors.getStringOf(getPlayerSprite(this)));
				break;
			case 4001:
				showMessageOn(this, StaticAccessors.getStringOf(getPlayerSprite(this)));
				break;
			case 10021:
				// Leaves the in-game layout and restores currentCommand as the selected item.
				inGame = false;
				getThirdSprite(this).focused = false;
				getSecondSprite(this).focused = false;
				getPlayerSprite(this).focused = true;
				super.backdrop = FieldAccessors.getBackdrop(getPlayerSprite(this));
				super.selectedItem = getCommandOf(this);
				break;
			case 10041: {
				short[] data = getEncodedData();
				int seed = guardedInt(ListUtil.settingClearSeedKey());
				// Cases 10041 and 10042 save 0 and 1 under decoded keys and then show the same
				// notice with id 8885.
				NumUtil.saveSetting(decodeStringC(data, 0x1abc93 ^ guardedInt(ConstantAccessors.settingClearOffsetKey()),
						0x1aba55 ^ guardedInt(NumUtil.settingClearLengthKey()), 0x1abbfb ^ seed), 0);
				ListUtil.showNotice(FieldAccessors.getNoticeKey(), 8885);
				break;
			}
			case 10042: {
				short[] data = getEncodedData();
				int seed = guardedInt(FieldAccessors.firstCodeLengthKey());
				NumUtil.saveSetting(decodeStringF(data, 0x1ac98c ^ guardedInt(NumUtil.settingSetOffsetKey()),
						0x1ac208 ^ guardedInt(StaticAccessors.settingSetLengthKey()), 0x1ab8cc ^ seed), 1);
				ListUtil.showNotice(FieldAccessors.getNoticeKey(), 8885);
				break;
			}
			case 10051: {
				short[] data = getEncodedData();
				int seed = guardedInt(NumUtil.warningOnSeedKey());
				// Cases 10051 and 10052 save 1 or 2 and mirror that in Config.warningOn.
				NumUtil.saveSetting(decodeStringF(data, 0x1ab8aa ^ guardedInt(ListUtil.warningOnOffsetKey()),
						0x1ac5ab ^ guardedInt(StaticAccessors.warningOnLengthKey()), 0x1ac8d4 ^ seed), 1);
				Config.warningOn = true;
				break;
			}
			case 10052: {
				short[] data = getEncodedData();
				int seed = guardedInt(FieldAccessors.warningOffSeedKey());
				NumUtil.saveSetting(decodeStringB(data, 0x1abcf0 ^ guardedInt(ListUtil.warningOffOffsetKey()),
						0x1aaf74 ^ guardedInt(StringCrypt.warningOffLengthKey()), 0xd5c5 ^ seed), 2);
				Config.warningOn = false;
				break;
			}
			case 10061: {
				// Closes the dialog and saves -1 before asking the platform to destroy the midlet,
				// so the setting is written first.
				ConstantAccessors.closeDialog();
				short[] data = getEncodedData();
				int seed = guardedInt(StaticAccessors.exitSettingSeedKey());
				NumUtil.saveSetting(decodeStringF(data, 0x1ac0f8 ^ guardedInt(StaticAccessors.exitSettingOffsetKey()),
						0x1abe0f ^ guardedInt(NumUtil.exitSettingLengthKey()), 0xd6e9 ^ seed), -1);
				notifyDestroyedOn(ListUtil.getMidlet());
				break;
			}
			case 20000: {
				// Cases 20000 to 20006 each take index n from four parallel arrays (levels,
				// limits, flags and level ids), save the id under a decoded key and run
				// selectLevel. Every array therefore needs at least seven entries.
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[0];
				GameMidlet.levelLimit = NumUtil.getLimits()[0];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[0];
				int musicScore = StringCrypt.getLevelIds()[0];
				short[] data = getEncodedData();
				int seed = guardedInt(StringCrypt.level0SeedKey());
				NumUtil.saveSetting(decodeStringG(data, 0x1ac48d ^ guardedInt(ListUtil.level0OffsetKey()),
						0x1abe2c ^ guardedInt(StringCrypt.level0LengthKey()), 0x1aa1a0 ^ seed), musicScore);
				selectLevelOn(this);
				break;
			}
			case 20001: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[1];
				GameMidlet.levelLimit = NumUtil.getLimits()[1];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[1];
				int musicScore2 = StringCrypt.getLevelIds()[1];
				short[] data = getEncodedData();
				int seed = guardedInt(StringCrypt.level1SeedKey());
				NumUtil.saveSetting(decodeStringC(data, 0x1abc55 ^ guardedInt(FieldAccessors.level1OffsetKey()),
						0x1aae8a ^ guardedInt(StringCrypt.level1LengthKey()), 0x1ab07d ^ seed), musicScore2);
				selectLevelOn(this);
				break;
			}
			case 20002: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[2];
				GameMidlet.levelLimit = NumUtil.getLimits()[2];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[2];
				int musicScore3 = StringCrypt.getLevelIds()[2];
				short[] data = getEncodedData();
				int seed = guardedInt(FieldAccessors.level2SeedKey());
				NumUtil.saveSetting(decodeStringF(data, 0x1ac3ff ^ guardedInt(FieldAccessors.level2OffsetKey()),
						0x1ac900 ^ guardedInt(ConstantAccessors.level2LengthKey()), 0x1ab41f ^ seed), musicScore3);
				selectLevelOn(this);
				break;
			}
			case 20003: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[3];
				GameMidlet.levelLimit = NumUtil.getLimits()[3];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[3];
				int musicScore31 = StringCrypt.getLevelIds()[3];
				short[] data = getEncodedData();
				int seed = guardedInt(NumUtil.level3SeedKey());
				NumUtil.saveSetting(decodeStringC(data, 0x1aaad9 ^ guardedInt(StaticAccessors.level3OffsetKey()),
						0xdcd3 ^ guardedInt(ListUtil.level3LengthKey()), 0x1aaa22 ^ seed), musicScore31);
				selectLevelOn(this);
				break;
			}
			case 20004: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[4];
				GameMidlet.levelLimit = NumUtil.getLimits()[4];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[4];
				int musicScore32 = StringCrypt.getLevelIds()[4];
				short[] data = getEncodedData();
				int seed = guardedInt(ConstantAccessors.level4SeedKey());
				NumUtil.saveSetting(decodeStringC(data, 0x1aaf6a ^ guardedInt(ConstantAccessors.level4OffsetKey()),
						0xdcb5 ^ guardedInt(FieldAccessors.level4LengthKey()), 0x1aafa9 ^ seed), musicScore32);
				selectLevelOn(this);
				break;
			}
			case 20005: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[5];
				GameMidlet.levelLimit = NumUtil.getLimits()[5];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[5];
				int musicScore33 = StringCrypt.getLevelIds()[5];
				short[] data = getEncodedData();
				int seed = guardedInt(StaticAccessors.level5SeedKey());
				NumUtil.saveSetting(decodeStringB(data, 0x1ac851 ^ guardedInt(FieldAccessors.level5OffsetKey()),
						0xdc4a ^ guardedInt(ConstantAccessors.level5LengthKey()), 0x1ab7c6 ^ seed), musicScore33);
				selectLevelOn(this);
				break;
			}
			case 20006: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[6];
				GameMidlet.levelLimit = NumUtil.getLimits()[6];
				GameMidlet.levelFlag = (byte) ListUtil.getFlags()[6];
				int musicScore34 = StringCrypt.getLevelIds()[6];
				short[] data = getEncodedData();
				int seed = guardedInt(ListUtil.level6SeedKey());
				NumUtil.saveSetting(decodeStringG(data, 0x1aaafe ^ guardedInt(FieldAccessors.level6OffsetKey()),
						0x1ab9c5 ^ guardedInt(ConstantAccessors.level6LengthKey()), 0x1ab87c ^ seed), musicScore34);
				selectLevelOn(this);
				break;
			}
			case 20041:
				// Reads the input field text into title before closing the dialog. An empty text
				// shows an error; otherwise a yes/cancel question returns 200421 or 200422.
				title = ListUtil.getText(StaticAccessors.getStringOf(FieldAccessors.getInputField(FieldAccessors.getInputPrompt())));
				ConstantAccessors.closeDialog();
				if (NumUtil.equalsText(getTitleOf(this), StringCrypt.getEmptyString())) {
					NumUtil.showError(NumUtil.getErrorText());
					break;
				}
				StringCrypt.showDialog(ListUtil.getLevelQuestion(),
						new Item2(StringCrypt.getYesKey(), this, 200421, null),
						new Item2(StringCrypt.getCancelText2(), this, 200422, null));
				break;
			case 20051:
				ConstantAccessors.showScreen(ListUtil.getOptionsScreen());
				break;
			case 20052: {
				short[] data = getEncodedData();
				int seed = guardedInt(FieldAccessors.optionsHelpSeedKey());
				ListUtil.showHelp(decodeStringF(data, 0xddcc ^ guardedInt(ConstantAccessors.optionsHelpOffsetKey()),
						0x1ac1df ^ guardedInt(StaticAccessors.optionsHelpLengthKey()), 0x1ab30c ^ seed));
				break;
			}
			case 200041: {
				StaticAccessors.getCanvas().paused = false;
				// Cases 200041 and 200042 use level slot 6 with a fixed limit of 14444 and no flag
				// update, then run selectLevel in the same way as the numbered cases.
				GameMidlet.currentLevel = StaticAccessors.getLevels()[6];
				GameMidlet.levelLimit = 14444;
				int levelId = StringCrypt.getLevelIds()[6];
				short[] data = getEncodedData();
				int seed = guardedInt(FieldAccessors.customLevelSeedKey());
				NumUtil.saveSetting(decodeStringE(data, 0x1acb20 ^ guardedInt(StaticAccessors.customLevelOffsetKey()),
						0x1ab600 ^ guardedInt(StringCrypt.customLevelLengthKey()), 0x1ab38d ^ seed), levelId);
				selectLevelOn(this);
				break;
			}
			case 200042: {
				StaticAccessors.getCanvas().paused = false;
				GameMidlet.currentLevel = StaticAccessors.getLevels()[6];
				GameMidlet.levelLimit = 14444;
				int levelId = StringCrypt.getLevelIds()[6];
				short[] data = getEncodedData();
				int seed = guardedInt(FieldAccessors.clearedCodeSeedKey());
				NumUtil.saveSetting(decodeStringD(data, 0xdf0f ^ guardedInt(StringCrypt.customLevelAltOffsetKey()),
						0x1ab6a8 ^ guardedInt(FieldAccessors.customLevelAltLengthKey()), 0x1acf35 ^ seed), levelId);
				selectLevelOn(this);
				break;
			}
			case 200421: {
				// Closes the dialog, switches screens through default, cleared state and the level
				// screen, then asks the client to load the level named by title.
				ConstantAccessors.closeDialog();
				String seednum = getTitleOf(this);
				GameMidlet.currentLevel = StaticAccessors.getLevels()[6];
				NumUtil.setScreen(NumUtil.getDefault());
				StringCrypt.clearState();
				NumUtil.setScreen(ConstantAccessors.getLevelScreen());
				FieldAccessors.loadLevel(StaticAccessors.getClient(), seednum);
				break;
			}
			case 200422: {
				// Shows an error made of the prefix text, a decoded middle part and title.
				String prefix = FieldAccessors.getLevelCodeText();
				String seednum2 = getTitleOf(this);
				short[] data = getEncodedData();
				int seed = guardedInt(ConstantAccessors.levelCodeSeedKey());
				NumUtil.showError(FieldAccessors.concat(prefix,
						decodeStringE(data, 0x1aac9d ^ guardedInt(ListUtil.levelCodeOffsetKey()),
								0x1ab605 ^ guardedInt(NumUtil.levelCodeLengthKey()), 0x1aa072 ^ seed), seednum2));
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void paintMenu(Graphics2 g) {
		StringCrypt.setColor(g, 0);
		StringCrypt.fillRect(g, 0, 0, ConstantAccessors.getScreenWidth(), ConstantAccessors.getScreenHeight());
		StaticAccessors.drawBackground(g);
		// The icon sits 45 above the first field, lowered by 5 on screens 220 high or less.
		int boxY = StaticAccessors.getY(getPlayerSprite(this)) - 45;
		int iconY = boxY;
		if (ConstantAccessors.getScreenHeight() <= 220) {
			iconY = boxY + 5;
		}

		if (NumUtil.getTitleImage() == null) {
			// The frame starts 15 above the first field and is 170 wide. It is 150 tall for four
			// fields and 90 for two, matching the 35-pixel row spacing.
			if (isInGameState(this)) {
				NumUtil.drawBox(StaticAccessors.getCenterX() - 85, StaticAccessors.getY(getPlayerSprite(this)) - 15,
						170, 150, g);
			} else {
				NumUtil.drawBox(StaticAccessors.getCenterX() - 85, StaticAccessors.getY(getPlayerSprite(this)) - 15,
						170, 90, g);
			}
			if (ConstantAccessors.getScreenHeight() > 160 && StringCrypt.getIconImage() != null) {
				drawImageOn(g, StringCrypt.getIconImage(), StaticAccessors.getCenterX(), iconY - 2, 3);
			}
			NumUtil.drawField(getPlayerSprite(this), g);
			NumUtil.drawField(getSecondSprite(this), g);
			if (isInGameState(this)) {
				NumUtil.drawField(getThirdSprite(this), g);
				NumUtil.drawField(getFourthSprite(this), g);
			}
			// The clip is reset to the whole screen so the placeholder text is not cut off by
			// clipping left from the fields.
			StaticAccessors.setClip(g, 0, 0, ConstantAccessors.getScreenWidth(), ConstantAccessors.getScreenHeight());
			// Wider screens draw placeholders inside empty fields at x+5, y+7, in the text font
			// when the field is active and the hint font otherwise. Narrower screens draw short
			// labels 35 pixels to the left of the field instead.
			if (ConstantAccessors.getScreenWidth() > 200) {
				if (NumUtil.equalsText(StaticAccessors.getStringOf(getPlayerSprite(this)), StringCrypt.getEmptyString())) {
					if (!ListUtil.isActive(getPlayerSprite(this))) {
						StaticAccessors.drawText(StringCrypt.getHintFont(), g, NumUtil.getFirstLabel(),
								FieldAccessors.getX(getPlayerSprite(this)) + 5, StaticAccessors.getY(getPlayerSprite(this)) + 7, 0);
					} else {
						StaticAccessors.drawText(NumUtil.getTextFont(), g, NumUtil.getFirstLabel(),
								FieldAccessors.getX(getPlayerSprite(this)) + 5, StaticAccessors.getY(getPlayerSprite(this)) + 7, 0);
					}
				}
				if (NumUtil.equalsText(StaticAccessors.getStringOf(getSecondSprite(this)), StringCrypt.getEmptyString())) {
					if (!ListUtil.isActive(getSecondSprite(this))) {
						StaticAccessors.drawText(StringCrypt.getHintFont(), g, ListUtil.getSecondLabel(),
								FieldAccessors.getX(getSecondSprite(this)) + 5, StaticAccessors.getY(getSecondSprite(this)) + 7, 0);
					} else {
						StaticAccessors.drawText(NumUtil.getTextFont(), g, ListUtil.getSecondLabel(),
								FieldAccessors.getX(getSecondSprite(this)) + 5, StaticAccessors.getY(getSecondSprite(this)) + 7, 0);
					}
				}
				if (isInGameState(this)) {
					if (NumUtil.equalsText(StaticAccessors.getStringOf(getThirdSprite(this)), StringCrypt.getEmptyString())) {
						if (!ListUtil.isActive(getThirdSprite(this))) {
							StaticAccessors.drawText(StringCrypt.getHintFont(), g, ConstantAccessors.getThirdHint(),
									FieldAccessors.getX(getThirdSprite(this)) + 5, StaticAccessors.getY(getThirdSprite(this)) + 7, 0);
							StaticAccessors.drawText(StringCrypt.getHintFont(), g, ListUtil.getSecondLabel(),
									FieldAccessors.getX(getThirdSprite(this)) + 50, StaticAccessors.getY(getThirdSprite(this)) + 7, 0);
						} else {
							StaticAccessors.drawText(NumUtil.getTextFont(), g, ConstantAccessors.getThirdHint(),
									FieldAccessors.getX(getThirdSprite(this)) + 5, StaticAccessors.getY(getThirdSprite(this)) + 7, 0);
							StaticAccessors.drawText(NumUtil.getTextFont(), g, ListUtil.getSecondLabel(),
									FieldAccessors.getX(getThirdSprite(this)) + 50, StaticAccessors.getY(getThirdSprite(this)) + 7, 0);
						}
					}
					if (NumUtil.equalsText(StaticAccessors.getStringOf(getFourthSprite(this)), StringCrypt.getEmptyString())) {
						if (!ListUtil.isActive(getFourthSprite(this))) {
							GameFont font = StringCrypt.getHintFont();
							short[] data = getEncodedData();
							int seed = guardedInt(FieldAccessors.fourthHintSeedKey());
							StaticAccessors.drawText(font, g,
									decodeStringB(data, 0x1acbbc ^ guardedInt(ConstantAccessors.fourthHintOffsetKey()),
											0x1aabd1 ^ guardedInt(StaticAccessors.fourthHintLengthKey()), 0x1ab070 ^ seed),
									FieldAccessors.getX(getFourthSprite(this)) + 5, StaticAccessors.getY(getFourthSprite(this)) + 5, 0);
						} else {
							GameFont font = NumUtil.getTextFont();
							short[] data = getEncodedData();
							int seed = guardedInt(StaticAccessors.fourthFocusedSeedKey());
							StaticAccessors.drawText(font, g,
									decodeStringF(data, 0xd9ca ^ guardedInt(ListUtil.fourthFocusedOffsetKey()),
											0x1ac251 ^ guardedInt(StaticAccessors.fourthFocusedLengthKey()), 0x1aa9f2 ^ seed),
									FieldAccessors.getX(getFourthSprite(this)) + 5, StaticAccessors.getY(getFourthSprite(this)) + 5, 0);
						}
					}
				}
			} else {
				if (NumUtil.equalsText(StaticAccessors.getStringOf(getPlayerSprite(this)), StringCrypt.getEmptyString())) {
					StaticAccessors.drawText(StringCrypt.getHintFont(), g, FieldAccessors.getShortFirstLabel(),
							FieldAccessors.getX(getPlayerSprite(this)) - 35, StaticAccessors.getY(getPlayerSprite(this)) + 7, 0);
				}
				if (NumUtil.equalsText(StaticAccessors.getStringOf(getSecondSprite(this)), StringCrypt.getEmptyString())) {
					StaticAccessors.drawText(StringCrypt.getHintFont(), g, ConstantAccessors.getShortSecondLabel(),
							FieldAccessors.getX(getSecondSprite(this)) - 35, StaticAccessors.getY(getSecondSprite(this)) + 7, 0);
				}
				if (isInGameState(this)) {
					StaticAccessors.drawText(StringCrypt.getHintFont(), g, StaticAccessors.getShortThirdLabel(),
							FieldAccessors.getX(getThirdSprite(this)) - 35, StaticAccessors.getY(getThirdSprite(this)) - 1, 0);
					StaticAccessors.drawText(StringCrypt.getHintFont(), g, ConstantAccessors.getShortSecondLabel(),
							FieldAccessors.getX(getThirdSprite(this)) - 35, StaticAccessors.getY(getThirdSprite(this)) + 13, 0);
					GameFont font = StringCrypt.getHintFont();
					short[] data = getEncodedData();
					int seed = guardedInt(NumUtil.smallFourthSeedKey());
					StaticAccessors.drawText(font, g,
							decodeStringF(data, 0x1aa538 ^ guardedInt(ListUtil.smallFourthOffsetKey()),
									0x1ac9f1 ^ guardedInt(StringCrypt.smallFourthLengthKey()), 0x1ab040 ^ seed),
							FieldAccessors.getX(getFourthSprite(this)) - 35, StaticAccessors.getY(getFourthSprite(this)) + 5, 0);
				}
			}
		} else if (getOptionsOf(this) != null) {
			// Tip lines are centred on the screen and spaced 10 apart, starting 15 above the first
			// field.
			for (int i2 = 0; i2 < getOptionsOf(this).length; i2++) {
				ConstantAccessors.drawOption(StaticAccessors.getTipFont(), g, getOptionsOf(this)[i2],
						ConstantAccessors.getScreenWidth() / 2,
						i2 * 10 + (StaticAccessors.getY(getPlayerSprite(this)) - 15), 2,
						NumUtil.getTextFont());
			}
		}

		short[] data = getEncodedData();
		int seed = guardedInt(NumUtil.versionSeedKey());
		String msg = decodeStringG(data, 0x1aa8cf ^ guardedInt(StringCrypt.versionOffsetKey()),
				0x1ac983 ^ guardedInt(StringCrypt.versionLengthKey()), 0x1acf68 ^ seed);
		// Once ListUtil.isReady() is true, the formatted tail value replaces the decoded corner
		// text, which is drawn 5 pixels from the top-right corner.
		if (ListUtil.isReady()) {
			msg = StringCrypt.formatTail(NumUtil.getTailValue());
		}
		StaticAccessors.drawText(NumUtil.getTextFont(), g, msg, ConstantAccessors.getScreenWidth() - 5, 5, 1);

		super.paintMenu(g);
	}

	@Override
	public final void onExit() {
		// Takes the timer plus one and wraps it to 100 once it passes three times the screen width
		// plus 100. For width 240 the limit is 820, so 821 becomes 100.
		int nextSpeed = StringCrypt.getTimerValue() + 1;
		Config.speedValue = nextSpeed;
		if (nextSpeed > ConstantAccessors.getScreenWidth() * 3 + 100) {
			Config.speedValue = 100;
		}

		StaticAccessors.updateItem(getPlayerSprite(this));
		StaticAccessors.updateItem(getSecondSprite(this));
		if (isInGameState(this)) {
			StaticAccessors.updateItem(getThirdSprite(this));
			StaticAccessors.updateItem(getFourthSprite(this));
		}
		// Ease posY halfway towards initialY on each frame.
		if (getEValue(this) != getDirection(this)) {
			// Shift binds looser than subtraction, so the gap is halved. Going from -50 toward 240
			// gives 95, then 167. A gap of 1 halves to 0, so posY can stop one short of initialY
			// when approaching from below.
			posY = getDirection(this) + (getEValue(this) - getDirection(this) >> 1);
		}

		// With music on, the tertiary button (in-game layout) or the primary button becomes the
		// backdrop. Otherwise backgroundImage3 gets the tertiary button in the in-game layout, the
		// checkbox button with a checked or unchecked left label on row 2, or the primary button.
		if (NumUtil.isMusicOn()) {
			backgroundImage3 = null;
			if (isInGameState(this)) {
				super.backdrop = getTertiaryButton(this);
			} else {
				super.backdrop = getPrimaryButton(this);
			}
		} else if (isInGameState(this)) {
			backgroundImage3 = getTertiaryButton(this);
		} else if (getBusyValue(this) == 2) {
			backgroundImage3 = getSelectedButton(this);
			if (isPaused(this)) {
				ConstantAccessors.getLeftCommand(this).label = FieldAccessors.getCheckedLabel();
			} else {
				ConstantAccessors.getLeftCommand(this).label = FieldAccessors.getUncheckedLabel();
			}
		} else {
			backgroundImage3 = getPrimaryButton(this);
		}

		// Starting from direction 1, frame 0, jumpOffset -40 and speed 2, jumpOffset goes -40,
		// -38, -34, -28, -20, -10 while frame climbs by 2. On the seventh call jumpOffset reaches
		// 2, so direction becomes -1 and frame drops from 14 to 10. frame then counts down to 0
		// and direction flips back.
		if (getISValue(this) >= 0) {
			jumpOffset = getJumpOffsetOf(this) + getKValue(this) * getISValue(this);
			frame = getISValue(this) + getKValue(this) * getSpeed(this);
			if (getISValue(this) <= 0) {
				direction = -getKValue(this);
			}
			if (getJumpOffsetOf(this) > 0) {
				direction = -getKValue(this);
				frame = getISValue(this) - getSpeed(this) * 2;
			}
		}

		// About one call in a hundred moves to the next tip, wrapping at the tip count, and
		// rewraps it; nothing happens while levelIndex is still -1.
		if (getIndexOf(this) >= 0 && FieldAccessors.randomIndex() % 100 == 0) {
			levelIndex = getIndexOf(this) + 1;
			if (getIndexOf(this) >= StaticAccessors.getTips().length) {
				levelIndex = 0;
			}
			options = NumUtil.buildOptions(StaticAccessors.getTipFont(), StaticAccessors.getTips()[getIndexOf(this)],
					ConstantAccessors.getScreenWidth() - 40);
		}
	}

	@Override
	public final void onEnter2() {
		short[] data = getEncodedData();
		int seed = guardedInt(ConstantAccessors.level2LengthKey());
		if (FieldAccessors.loadText(decodeStringB(data, 0x1ac3e6 ^ guardedInt(NumUtil.defaultTextOffsetKey()),
				0xdcfb ^ guardedInt(ConstantAccessors.defaultTextLengthKey()), 0x1ac242 ^ seed)) == null) {
			short[] valueData = getEncodedData();
			int valueSeed = guardedInt(ConstantAccessors.defaultValueSeedKey());
			NumUtil.saveText(decodeStringD(valueData, 0x1abcd7 ^ guardedInt(ListUtil.defaultValueOffsetKey()),
					0x1abe27 ^ guardedInt(FieldAccessors.defaultValueLengthKey()), 0x1acde2 ^ valueSeed),
					StringCrypt.getDefaultText());
		}
		posY = -50;
		inGame = false;
		Config.lastHeight = ConstantAccessors.getScreenHeight();
		if (ConstantAccessors.getStartMode() == 2) {
			StaticAccessors.resetState();
		} else {
			// The random code is requested but its value is not used; resetState runs in both
			// branches.
			StringCrypt.getRandomCode();
			StaticAccessors.resetState();
		}
		super.onEnter2();

		if (NumUtil.getHint() != null) {
			Config.hint = null;
		}
		if (StaticAccessors.getCanvas() != null) {
			App.spriteManager = new SpriteManager();
		}
		App.musicOn = false;

		short[] warningData = getEncodedData();
		int warningSeed = guardedInt(ConstantAccessors.warningSettingSeedKey());
		int sid = StringCrypt.loadSetting(decodeStringE(warningData,
				0x1ab87e ^ guardedInt(NumUtil.warningSettingOffsetKey()),
				0x1ac922 ^ guardedInt(StaticAccessors.warningSettingLengthKey()), 0x1aa04c ^ warningSeed));
		// A value of 0 or less is treated as unset: 1 is saved and warnings are turned on. 1 and 2
		// set on and off, and any other value leaves Config.warningOn as it was.
		if (sid <= 0) {
			short[] defaultData = getEncodedData();
			int defaultSeed = guardedInt(ConstantAccessors.warningDefaultSeedKey());
			NumUtil.saveSetting(decodeStringD(defaultData, 0x1aaa63 ^ guardedInt(FieldAccessors.firstCodeSeedKey()),
					0x1abac9 ^ guardedInt(FieldAccessors.warningDefaultLengthKey()), 0x1acaa6 ^ defaultSeed), 1);
			Config.warningOn = true;
		} else if (sid == 1) {
			Config.warningOn = true;
		} else if (sid == 2) {
			Config.warningOn = false;
		}

		short[] toggleData = getEncodedData();
		int toggleSeed = guardedInt(ListUtil.toggleSettingSeedKey());
		int toggle = StringCrypt.loadSetting(decodeStringC(toggleData,
				0x1abc0e ^ guardedInt(StringCrypt.toggleSettingOffsetKey()),
				0x1ac8e9 ^ guardedInt(ConstantAccessors.toggleSettingLengthKey()), 0x1acf44 ^ toggleSeed));
		// Only negative values count as unset here, so 0, like any value other than 1 or 2, leaves
		// ToggleSetting.enabled unchanged.
		if (toggle < 0) {
			short[] defaultData = getEncodedData();
			int defaultSeed = guardedInt(ListUtil.toggleDefaultSeedKey());
			NumUtil.saveSetting(decodeStringC(defaultData, 0x1ac7d8 ^ guardedInt(ConstantAccessors.toggleDefaultOffsetKey()),
					0x1aaf47 ^ guardedInt(ListUtil.toggleDefaultLengthKey()), 0x1ac75a ^ defaultSeed), 1);
			ToggleSetting.enabled = true;
		} else if (toggle == 1) {
			ToggleSetting.enabled = true;
		} else if (toggle == 2) {
			ToggleSetting.enabled = false;
		}

		short[] buttonData = getEncodedData();
		int buttonSeed = guardedInt(FieldAccessors.exitButtonSeedKey());
		Item2 command = new Item2(decodeStringD(buttonData, 0x1aa559 ^ guardedInt(NumUtil.exitButtonOffsetKey()),
				0x1aa728 ^ guardedInt(ConstantAccessors.exitButtonLengthKey()), 0x1ac8ee ^ buttonSeed), this, 2005, null);
		currentCommand = command;
		super.selectedItem = command;
	}

	/**
	 * Follows the same entry steps as onEnter2 but starts in the four-field layout, skips the text
	 * and settings defaults, and installs the command with id 20051.
	 */
	public final void init() {
		inGame = true;
		posY = -50;
		Config.lastHeight = ConstantAccessors.getScreenHeight();
		if (ConstantAccessors.getStartMode() == 2) {
			StaticAccessors.resetState();
		} else {
			StringCrypt.getRandomCode();
			StaticAccessors.resetState();
		}
		super.onEnter2();

		if (NumUtil.getHint() != null) {
			Config.hint = null;
		}
		if (StaticAccessors.getCanvas() != null) {
			App.spriteManager = new SpriteManager();
		}
		App.musicOn = false;

		short[] data = getEncodedData();
		int seed = guardedInt(StringCrypt.optionsButtonSeedKey());
		Item2 command = new Item2(decodeStringE(data, 0x1ab483 ^ guardedInt(StaticAccessors.level5SeedKey()),
				0x1aaae4 ^ guardedInt(StaticAccessors.optionsButtonLengthKey()), 0x1ac880 ^ seed), this, 20051, null);
		currentCommand = command;
		super.selectedItem = command;
	}

	/**
	 * Drops the static state; after this getEncodedData returns null and getInstance returns null
	 * until cinitclone and a new constructor call restore them.
	 */
	public static void clears() {
		resultState = 0;
		instance = null;
		logoImage = null;
		busy = false;
		encodedData = null;
	}
}
