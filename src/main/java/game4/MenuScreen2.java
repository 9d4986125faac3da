/*
 * A login and registration screen that lays out four multi-tap editors on a framed panel, sends
 * key presses and pointer taps to the focused one, and paints hints, a banner and rotating tip
 * lines. Every Item2 command it creates carries an integer code that matches a case in onMessage,
 * which validates input, opens dialogs, stores settings, selects a server entry, sends login or
 * registration data, or quits the MIDlet. The paused flag separates login mode (two editors) from
 * register mode (all four), and baseY holds the focus index shared by updateKeys, refreshMenu and
 * onHide. onHide advances the panel slide, the bounce values and the tip rotation each time it
 * runs. Every text comes from one of the decode helpers reading the shared short table with keys
 * from keyFor, and most field reads go through static accessors that return the field only when a
 * guard value from another class passes its test.
 */
package game4;

import game.main.Display2;
import app.main.GameMidlet;
import game.BaseHandler;
import game.BoardPanel;
import game.EnabledFlag;
import game.Font;
import game.GameScreen;
import game.Item2;
import game.ItemList;
import game.ListMenu;
import game.Listener;
import game.ScaledGraphics;
import game.Static;
import game.main.Lists;
import game.main.SafeAccessors;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import game5.MultiTapTextField;

import javax.microedition.midlet.MIDlet;

/**
 * Acts as both the screen handler and the Listener given to each Item2 it builds, and those items'
 * integer codes (2000, 2001, 2002, 2004, 2005, 20051 and others) match the cases of onMessage
 * below.
 */
public final class MenuScreen2 extends BaseHandler implements Listener
{
	/**
	 * Set to 1 or 2 by refreshMenu when both editor texts match one of two decoded built-in pairs,
	 * and back to 0 by cinitclone and clears. If neither pair matches, refreshMenu leaves the
	 * previous value in place.
	 */
	public static int				presetAccount;
	/**
	 * Holds the most recently constructed screen; getInstance hands it out only while
	 * SafeAccessors' guard A is positive, and clears sets it to null.
	 */
	private static MenuScreen2		instance;
	/**
	 * Loaded once in cinitclone from an image name decoded out of the string table, and released
	 * by clears.
	 */
	public static Image				bgImage;
	/**
	 * Set true by refreshMenu right after sendLogin; only clears sets it back to false.
	 */
	public static boolean			loginSent;
	/**
	 * Shared source for every decoded string in this class; each decode helper receives it through
	 * getStringTable, and clears sets it to null.
	 */
	private static short[]			stringTable;
	
	/**
	 * Command with code 2000; the constructor puts it on the centre soft key on wide displays of
	 * 320 pixels or more and on the right soft key otherwise, and onHide places it again each time
	 * it runs.
	 */
	private Item2				loginCommand;
	/**
	 * Editor at focus index 0; its text is the account name used by refreshMenu, the 2000 and 2002
	 * cases, and startService.
	 */
	private MultiTapTextField				userField;
	/**
	 * Starts as the shared null text and is replaced in case 20041 by the text entered in the 2004
	 * input dialog; cases 200421 and 200422 read it back.
	 */
	private String					lastMessage;
	/**
	 * Lines of the current tip after wrapping to the screen width minus 40; paint draws them only
	 * when Lists.isNetworkEventFlag is non-null.
	 */
	private String[]				tipLines;
	/**
	 * Despite the name, this is the index of the focused editor: 0 user, 1 password, 2 confirm, 3
	 * extra. updateKeys wraps it within 0..3.
	 */
	private int						baseY;
	private MultiTapTextField				passwordField;
	/**
	 * Chooses what refreshMenu does with the credentials after sending them: true stores flag 1
	 * and both texts, false stores flag 2 and empty texts. The constructor sets it true; case 2001
	 * and a tap in the box below the editors flip it.
	 */
	private boolean					selectPressed		= false;
	/**
	 * Width shared by all four editors: screen width minus 30, clamped to the range 135 to 155.
	 */
	private int						fieldWidth;
	private MultiTapTextField				confirmField;
	/**
	 * Marks register mode: when true, the third and fourth editors are drawn, updated, given keys
	 * and reachable by focus or tap.
	 */
	private boolean					paused				= false;
	/**
	 * Current panel position. onHide eases it toward leftMargin, and init and showRegister reset
	 * it to -50 so the panel slides in again.
	 */
	private int						itemY;
	private MultiTapTextField				extraField;
	/**
	 * Target position for itemY; onHide moves itemY halfway toward it each time it runs.
	 */
	private int						leftMargin;
	/**
	 * Command with code 2001, put on the right soft key by onHide in login mode when the focus
	 * index is 2.
	 */
	private Item2				toggleCommand;
	/**
	 * Running y used to stack the editors; each editor after the first is placed 35 pixels below
	 * the value left by the one before.
	 */
	private int						fieldY;
	/**
	 * Command with code 2002, returned by getOkEvent and used as the right or centre soft key in
	 * register mode.
	 */
	private Item2				registerCommand;
	/**
	 * Stays -1 until refreshMenu picks a tip. onHide only rotates tips once this is 0 or more.
	 */
	private int						highlightIndex		= -1;
	/**
	 * Current left-key command; the constructor, init and showRegister each rebuild it, and case
	 * 10021 puts it back on the left key when leaving register mode.
	 */
	private Item2				menuCommand;
	/**
	 * Together with bounceY, bounceDir and animOffset, this drives the bounce in onHide.
	 * animOffset starts at 0, so the bounce step runs from the first frame.
	 */
	private int						bounceAccel			= 2;
	private int						animOffset			= 0;
	private int						bounceY				= -40;
	private int						bounceDir			= 1;
	
	static
	{
		// Registers id 41 with Static and then fills the static fields, once when the class is
		// first loaded.
		Static.regClass(41);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		// Each decode helper is given this table plus three ints, and each int is a constant
		// XOR-ed with a keyFor value, so both the table and every key source must be ready before
		// any text can be produced.
		stringTable = new short[] { 1154, 1241, 1241, 1155, 1245, 1219, 1226, 1804, 1828, 1832, 1824, 1829, 1894, 1818, 6552, 1897, 1837, 1824, 1897, 1624, 6544, 1831, 1838, 1315, 1338, 1319, 1314, 1316, 1317, 2772, 2731, 2760, 5160, 2801, 2725, 2766, 2797, 5164, 2800, 2129, 5886, 2144, 2109, 2087, 2067, 2052, 2054, 2055, 3116, 1146, 2382, 1494, 1003, 1012, 1004, 1012, 1005, 1211, 1200, 1213, 1211, 1203, 1673, 1675, 1675, 2946, 2963, 2945, 2945, 2880, 2891, 2886, 2880, 2888, 2428, 2430, 2430, 2543, 2558, 2540, 2540, 2686, 2658, 2658, 2662, 2604, 2617, 2617, 2680, 2687, 2680, 2684, 2679, 2661, 2677, 2686, 2681, 2681, 2682, 2616, 2656, 2680, 569, 570, 546, 530, 551, 564, 549, 573, 572, 566, 1642, 1566, 1654, 1550, 1584, 1599, 1584, 648, 671, 669, 668, 2235, 2209, 2177, 2237, 2215, 2236, 2230, 2473, 2483, 2451, 2479, 2485, 2478, 2468, 313, 300, 313, 365, 300, 288, 365, 313, 293, 300, 291, 293, 386, 983, 987, 2248, 5675, 2276, 2218, 2281, 2274, 2362, 2283, 2218, 2276, 2274, 5671, 2298, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297, 5723, 2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2214, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297, 5723, 2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2218, 2285, 2275, 2160, 2298, 2218, 2280, 5675, 2276, 2218, 2278, 5679, 2291, 2218, 2278, 5675, 2275, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667, 2303, 2218, 2273, 2274, 2275, 2218, 2279, 5679, 2302, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667, 2303, 3068, 3009, 5399, 3032, 2952, 3068, 5453, 3019, 710, 730, 730, 734, 660, 641, 641, 714, 714, 640, 704, 711, 704, 708, 719, 733, 717, 710, 705, 705, 706, 640, 728, 704, 641, 719, 734, 734, 641, 711, 704, 714, 715, 726, 640, 734, 710, 734, 657, 712, 705, 732, 659, 715, 728, 715, 704, 730, 648, 714, 705, 659, 732, 715, 733, 715, 730, 734, 719, 733, 733, 1362, 7089, 1406, 1328, 1395, 1507, 1328, 1405, 1381, 7105, 1406, 1328, 1378, 1397, 1379, 1397, 1380, 1328, 1405, 7101, 1380, 1328, 1403, 1400, 7097, 1381, 1328, 1403, 1400, 1508, 1406, 1399, 1327, 1598, 1597, 1573, 1557, 1568, 1587, 1570, 1594, 1595, 1585, 1348, 1351, 1375, 1391, 1370, 1353, 1368, 1344, 1345, 1355, 433, 427, 395, 439, 446, 428, 403, 445, 417, 2475, 2481, 2449, 2477, 2468, 2486, 2441, 2471, 2491, 2623, 2616, 2610, 2586, 2615, 2616, 2609, 2595, 2615, 2609, 2611, 2514, 2517, 2527, 2536, 2526, 2505, 2509, 2526, 2505, 1584, 1591, 1597, 1546, 1596, 1579, 1583, 1596, 1579, 1713, 1718, 1724, 1675, 1725, 1706, 1710, 1725, 1706, 1194, 1197, 1191, 1168, 1190, 1201, 1205, 1190, 1201, 2050, 2053, 2063, 2104, 2062, 2073, 2077, 2062, 2073, 424, 431, 421, 402, 420, 435, 439, 420, 435, 2827, 2828, 2822, 2865, 2823, 2832, 2836, 2823, 2832, 1095, 1115, 1115, 1119, 1045, 1024, 1024, 1099, 1099, 1025, 1089, 1094, 1089, 1093, 1102, 1116, 1100, 1095, 1088, 1088, 1091, 1025, 1113, 1089, 1024, 1102, 1119, 1119, 1024, 1094, 1089, 1099, 1098, 1111, 1025, 1119, 1095, 1119, 1040, 1097, 1088, 1117, 1042, 1098, 1113, 1098, 1089, 1115, 1033, 1099, 1088, 1042, 1117, 1098, 1116, 1098, 1115, 1119, 1102, 1116, 1116, 2393, 2398, 2388, 2403, 2389, 2370, 2374, 2389, 2370, 2808, 2815, 2805, 2754, 2804, 2787, 2791, 2804, 2787, 3048, 2731, 2691, 2703, 2695, 2690, 2753, 2717, 5183, 2766, 2698, 2695, 2766, 3071, 5175, 2688, 2697, 2783, 2752, 2776, 2752, 2777, 1845, 1821, 1809, 1817, 1820, 1887, 1795, 6561, 1872, 1812, 1817, 1872, 1633, 6569, 1822, 1815, 2790, 2766, 2754, 2762, 2767, 2700, 2768, 5234, 2691, 2759, 2762, 2691, 2994, 5242, 2765, 2756, 2873, 2858, 2853, 2863, 2852, 2854, 1402, 1385, 1382, 1388, 1383, 1381, 1819, 1793, 1825, 1821, 1812, 1798, 1849, 1815, 1803, 905, 915, 947, 911, 902, 916, 939, 901, 921, 1769, 1779, 1747, 1775, 1781, 1774, 1764, 634, 608, 576, 636, 614, 637, 631, 2744, 2759, 2724, 5188, 2717, 2761, 2722, 2689, 5184, 2716, 2799, 5184, 2782 };
		presetAccount = 0;
		short[] table = getStringTable();
		// The seed comes from one key source and the other two decode arguments from two more, the
		// same three-key pattern every decode call in this class uses.
		int seed = keyFor(ResourceAccess.getKeyA());
		// The image name is decoded at class load, so bgImage is ready before any instance exists.
		bgImage = loadImageNamed(decodeField(table, 0x1ac14c ^ keyFor(SafeAccessors.getKeyA()), 0x1aabdf ^ keyFor(Lists.getKeyA()), 0x1ab78c ^ seed));
	}
	
	/**
	 * Builds the four editors stacked 35 pixels apart, chooses the left-key command from the paused
	 * flag, and places the login command on the right or centre soft key according to display width.
	 */
	public MenuScreen2()
	{
		// Starting from the shared null text lets the equality check in case 20041 treat an
		// unchanged message as empty.
		lastMessage = ValueAccessors.getNullText();
		instance = this;
		paused = false;
		// The random value modulo 9 picks a direction, e.g. 23 gives 5; a result of 5, or a mode
		// code of 6, forces the direction to 4 instead.
		byte theme = (byte) (int) (SafeAccessors.nextRandom() % 9L);
		game3.AppSettings.direction = (byte) theme;
		if (theme == 5 || ValueAccessors.getModeCode() == 6) game3.AppSettings.direction = (byte) 4;
		SafeAccessors.setBase(true);
		// Start value of the counter that onHide overwrites and wraps back to 100.
		GameScreen.inBattle = 100;
		
		// Target for the panel slide depends on screen height; e.g. if getRandomWidth returns 120
		// it is 40 on screens taller than 200 and 55 otherwise.
		if (Display2.screenHeight() > 200) leftMargin = ValueAccessors.getRandomWidth() - 80;
		else leftMargin = ValueAccessors.getRandomWidth() - 65;
		
		// Starting at -50 makes the easing in onHide slide the panel in from above its target.
		itemY = -50;
		
		// E.g. a width of 176 gives 146 and stays, 240 gives 210 and is cut to 155, and 128 gives
		// 98 and is raised to 135.
		fieldWidth = Display2.screenWidth() - 30;
		if (getFieldWidth(this) < 135) fieldWidth = 135;
		if (getFieldWidth(this) > 155) fieldWidth = 155;
		
		// Top of the first editor is derived from width and the fixed offset, but on screens 160
		// or fewer pixels tall it is fixed at 20.
		fieldY = ValueAccessors.getRandomWidth() - ValueAccessors.getFixedOffset() - 5;
		if (Display2.screenHeight() <= 160) fieldY = 20;
		
		userField = new MultiTapTextField();
		getFirstItem(this).label = Lists.getEmptyBuffer();
		// All four editors share x = text width − 77, so they sit 8 pixels inside the 170-wide box
		// that paint draws from text width − 85.
		getFirstItem(this).x = CodecUtil.getTextWidth() - 20 - 57;
		getFirstItem(this).y = getFieldY(this);
		getFirstItem(this).width = getFieldWidth(this);
		getFirstItem(this).height = ValueAccessors.getFixedOffset() + 2;
		getFirstItem(this).focused = true;
		// The first and fourth editors get setLabels value 3 and the second and third get 2.
		Lists.setLabels(getFirstItem(this), 3);
		
		passwordField = new MultiTapTextField();
		getSecondItem(this).label = ResourceAccess.getNullBuffer();
		getSecondItem(this).x = CodecUtil.getTextWidth() - 20 - 57;
		// The chained assignment both places this editor and advances fieldY, so with a start of
		// 60 the editors land at 60, 95, 130 and 165. getFieldY returns fieldY only while
		// ValueAccessors' guard C is negative and 0 otherwise.
		getSecondItem(this).y = fieldY = getFieldY(this) + 35;
		getSecondItem(this).width = getFieldWidth(this);
		getSecondItem(this).height = ValueAccessors.getFixedOffset() + 2;
		getSecondItem(this).focused = false;
		Lists.setLabels(getSecondItem(this), 2);
		
		confirmField = new MultiTapTextField();
		getThirdItem(this).label = CodecUtil.getBufferB();
		getThirdItem(this).x = CodecUtil.getTextWidth() - 20 - 57;
		getThirdItem(this).y = fieldY = getFieldY(this) + 35;
		getThirdItem(this).width = getFieldWidth(this);
		getThirdItem(this).height = ValueAccessors.getFixedOffset() + 2;
		getThirdItem(this).focused = false;
		Lists.setLabels(getThirdItem(this), 2);
		
		extraField = new MultiTapTextField();
		short[] table = getStringTable();
		int seed = keyFor(SafeAccessors.getKeyB());
		getFourthItem(this).label = decodeChunk(table, 0x1ac60f ^ keyFor(Lists.getKeyB()), 0x6f0 ^ keyFor(CodecUtil.getKeyA()), 0xdbc8 ^ seed);
		getFourthItem(this).x = CodecUtil.getTextWidth() - 20 - 57;
		getFourthItem(this).y = fieldY = getFieldY(this) + 35;
		getFourthItem(this).width = getFieldWidth(this);
		getFourthItem(this).height = ValueAccessors.getFixedOffset() + 2;
		getFourthItem(this).focused = false;
		Lists.setLabels(getFourthItem(this), 3);
		
		// Default for the choice that refreshMenu uses to keep or clear the stored credentials.
		selectPressed = true;
		// A pending label pre-fills the editors: if it matches a decoded marker both editors are
		// emptied, otherwise the user editor gets the label and the password editor gets
		// SafeAccessors.getSeedD().
		if (Lists.getPendingLabel() != null)
		{
			String pending = Lists.getPendingLabel();
			short[] table1 = getStringTable();
			int seed1 = keyFor(Display2.getKeyA());
			if (CodecUtil.matchText(pending, decodeWithCodec(table1, 0x1ac15a ^ keyFor(SafeAccessors.getKeyC()), 0x1ab2f8 ^ keyFor(ValueAccessors.getKeyA()), 0x1ab248 ^ seed1)))
			{
				ResourceAccess.setEditorText(getFirstItem(this), ValueAccessors.getNullText());
				ResourceAccess.setEditorText(getSecondItem(this), ValueAccessors.getNullText());
			} else
			{
				ResourceAccess.setEditorText(getFirstItem(this), Lists.getPendingLabel());
				ResourceAccess.setEditorText(getSecondItem(this), SafeAccessors.getSeedD());
			}
		}
		
		// Focus starts on the user editor, matching the focused flags set above.
		this.baseY = 0;
		// Codes 2000, 2001 and 2002 are kept in fields for the soft keys; the 2004 item is built
		// with this as listener but not assigned to a field.
		loginCommand = new Item2(ResourceAccess.getMsgTargetA(), this, 2000, null);
		toggleCommand = new Item2(SafeAccessors.getMsgTargetB(), this, 2001, null);
		registerCommand = new Item2(ResourceAccess.getMsgTargetA(), this, 2002, null);
		new Item2(ValueAccessors.getMsgTargetC(), this, 2004, null);
		// paused was set false above, so whenever isPaused reads the field this takes the 2005
		// branch; the 20051 branch is the register-mode variant also used by showRegister.
		if (!isPaused(this))
		{
			short[] table1 = getStringTable();
			int seed1 = keyFor(SafeAccessors.getKeyD());
			Item2 command = new Item2(decodeFrom(table1, 0x1ac9b7 ^ keyFor(ResourceAccess.getKeyB()), 0x1ac962 ^ keyFor(CodecUtil.getKeyB()), 0x1aad06 ^ seed1), this, 2005, null);
			menuCommand = command;
			super.leftKey = command;
		} else
		{
			short[] table1 = getStringTable();
			int seed1 = keyFor(SafeAccessors.getKeyE());
			Item2 command = new Item2(decodeRange(table1, 0x1abde2 ^ keyFor(SafeAccessors.getKeyF()), 0x1ab31e ^ keyFor(ValueAccessors.getKeyB()), 0x1ababb ^ seed1), this, 20051, null);
			menuCommand = command;
			super.leftKey = command;
		}
		
		// On wide displays of 320 pixels or more, the login command moves to the centre soft key
		// and the right key is empty.
		if (Lists.isWideDisplay() && Display2.screenWidth() >= 320)
		{
			super.rightKey = null;
			super.centerKey = getLoadEvent(this);
		} else
		{
			super.rightKey = getLoadEvent(this);
			// On other displays the centre soft key is the user editor's default event, matching
			// focus index 0.
			super.centerKey = SafeAccessors.getDefaultEvent(getFirstItem(this));
		}
	}
	
	public static MenuScreen2 getInstance()
	{
		// Returns null unless SafeAccessors' guard A is positive, even if a screen has been built.
		return getInstanceIfValid();
	}
	
	private void startService(String name)
	{
		// Uses label entry 6, the same one cases 200421 and the fixed-limit server cases use.
		GameMidlet.label = CodecUtil.getLabels()[6];
		// Status is shown, state A reset and a second status shown before any dialog, so the
		// dialogs open on the reset state.
		Lists.showStatus(Lists.isPendingFlag());
		ValueAccessors.resetStateA();
		Lists.showStatus(ResourceAccess.getBlankB());
		CodecUtil.showDialogA(CodecUtil.getBlankC());
		// Sends the given name together with the password editor's and extra editor's texts
		// through showDialogB with the blank packet writer; cases 4000 and 4001 reach this with
		// the user editor's text.
		SafeAccessors.showDialogB(CodecUtil.getBlankC(), name, CodecUtil.getTextOf(getSecondItem(this)), CodecUtil.getTextOf(getFourthItem(this)));
	}
	
	private static void setSound(boolean enabled)
	{
		// Sets the shared option flag and stores a decoded setting as 1 when enabled and 2 when
		// disabled; cases 3000 and 3001 reach it through setSoundIfReady.
		game3.main.GameScreen.optionEnabled = enabled;
		short[] table = getStringTable();
		int seed = keyFor(ValueAccessors.getKeyC());
		String key = decodeField(table, 0x1ac26a ^ keyFor(SafeAccessors.getKeyG()), 0x1ab680 ^ keyFor(ResourceAccess.getKeyC()), 0xd430 ^ seed);
		Lists.writeSetting(key, enabled ? 1 : 2);
	}
	
	private void refreshMenu()
	{
		// Tip index is nextCode modulo the label table length, e.g. nextCode 17 with 5 labels
		// gives 2; onHide later rotates it.
		highlightIndex = SafeAccessors.nextCode() % CodecUtil.getLabelTable().length;
		// Wraps the chosen label into lines no wider than the screen width minus 40 for paint.
		tipLines = Lists.getOptionList(CodecUtil.getLabelSource(), CodecUtil.getLabelTable()[getHighlightIndex(this)], Display2.screenWidth() - 40);
		// Both texts go through getTextA and then getStringA before being compared and sent.
		String t1 = ValueAccessors.getStringA(Lists.getTextA(CodecUtil.getTextOf(getFirstItem(this))));
		String t2 = ValueAccessors.getStringA(Lists.getTextA(CodecUtil.getTextOf(getSecondItem(this))));
		short[] table = getStringTable();
		int seed = keyFor(ValueAccessors.getKeyD());
		// marks the two built-in account pairs
		preset:
		{
			// Breaking out of the labelled block after the first pair matches skips the second
			// pair's check, so presetAccount becomes 1 or 2 but never both.
			if (Lists.equalsText(t1, decodeSlice(table, 0x1aabee ^ keyFor(ValueAccessors.getKeyE()), 0x1aaf81 ^ keyFor(SafeAccessors.getKeyH()), 0x1abe0f ^ seed)))
			{
				short[] table1 = getStringTable();
				int seed1 = keyFor(SafeAccessors.getKeyI());
				if (Lists.equalsText(t2, decodeRange(table1, 0x1abdb8 ^ keyFor(CodecUtil.getKeyC()), 0x1abde5 ^ keyFor(SafeAccessors.getKeyJ()), 0x1aac1b ^ seed1)))
				{
					presetAccount = 1;
					break preset;
				}
			}
			short[] table1 = getStringTable();
			int seed1 = keyFor(SafeAccessors.getKeyK());
			if (Lists.equalsText(t1, decodeWithCodec(table1, 0x1ab675 ^ keyFor(Display2.getKeyB()), 0xdc23 ^ keyFor(SafeAccessors.getKeyL()), 0xd571 ^ seed1)))
			{
				short[] table2 = getStringTable();
				int seed2 = keyFor(SafeAccessors.getKeyM());
				if (Lists.equalsText(t2, decodeField(table2, 0x1ac253 ^ keyFor(SafeAccessors.getKeyN()), 0x1ab33c ^ keyFor(ValueAccessors.getKeyF()), 0x353 ^ seed2)))
				{
					presetAccount = 2;
				}
			}
		}
		// Nothing is sent unless both texts are non-null and the user text is non-empty.
		if (t1 != null && t2 != null && !Lists.equalsText(t1, ValueAccessors.getNullText()))
		{
			// An empty password moves focus to the password editor and makes it the centre soft
			// key instead of sending.
			if (Lists.equalsText(t2, ValueAccessors.getNullText()))
			{
				baseY = 1;
				getFirstItem(this).focused = false;
				getSecondItem(this).focused = true;
				super.centerKey = SafeAccessors.getDefaultEvent(getSecondItem(this));
			} else
			{
				// Same status, reset, status order as startService, done before the login is
				// written.
				Lists.showStatus(Lists.isPendingFlag());
				ValueAccessors.resetStateA();
				Lists.showStatus(ValueAccessors.getBlankD());
				
				PacketWriter writer = CodecUtil.getBlankC();
				short[] table1 = getStringTable();
				int seed1 = keyFor(CodecUtil.getKeyD());
				// Sends user, password and a third decoded value through the blank packet writer,
				// then marks loginSent.
				ValueAccessors.sendLogin(writer, t1, t2, decodeSlice(table1, 0x1ac212 ^ keyFor(CodecUtil.getKeyE()), 0x1aba84 ^ keyFor(Display2.getKeyC()), 0x1aa803 ^ seed1));
				loginSent = true;
				
				// With selectPressed true it stores flag 1 and the user and password under decoded
				// names; otherwise it stores flag 2 and empty texts under other decoded names.
				if (isSelectPressed(this))
				{
					short[] table2 = getStringTable();
					int seed2 = keyFor(SafeAccessors.getKeyO());
					Lists.writeSetting(decodeRange(table2, 0x1ab6da ^ keyFor(CodecUtil.getKeyF()), 0x1ab60f ^ keyFor(Lists.getKeyC()), 0x1aabc6 ^ seed2), 1);
					short[] table3 = getStringTable();
					int seed3 = keyFor(ValueAccessors.getKeyG());
					Lists.sendName(decodeChunk(table3, 0x1ab280 ^ keyFor(SafeAccessors.getKeyP()), 0x1aaea5 ^ keyFor(Lists.getKeyD()), 0x1acf63 ^ seed3), t1);
					short[] table4 = getStringTable();
					int seed4 = keyFor(ValueAccessors.getKeyH());
					Lists.sendName(decodeChunk(table4, 0x1ab628 ^ keyFor(Lists.getKeyE()), 0x1ac90b ^ keyFor(CodecUtil.getKeyG()), 0x1ac9d1 ^ seed4), t2);
				} else
				{
					short[] table2 = getStringTable();
					int seed2 = keyFor(Display2.getKeyD());
					Lists.writeSetting(decodeChunk(table2, 0x1aaf59 ^ keyFor(CodecUtil.getKeyH()), 0x1aa779 ^ keyFor(CodecUtil.getKeyI()), 0x1aa078 ^ seed2), 2);
					short[] table3 = getStringTable();
					int seed3 = keyFor(Lists.getKeyF());
					Lists.sendName(decodeFrom(table3, 0x1aa7b5 ^ keyFor(Lists.getKeyG()), 0x1ac185 ^ keyFor(Display2.getKeyE()), 0x1ab3bc ^ seed3), ValueAccessors.getNullText());
					short[] table4 = getStringTable();
					int seed4 = keyFor(SafeAccessors.getKeyQ());
					Lists.sendName(decodeRange(table4, 0x1ab293 ^ keyFor(Lists.getKeyH()), 0x1ac23b ^ keyFor(Display2.getKeyF()), 0x1acc3b ^ seed4), ValueAccessors.getNullText());
				}
				// Only the focus index returns to 0 here; the focused flags and centre key stay as
				// they were.
				baseY = 0;
			}
		}
	}
	
	public static Item2 getCurrentEventOf(Object object)
	{
		// Returns menuCommand only while ResourceAccess.getCountA is positive, null otherwise;
		// case 10021 uses it to restore the left key.
		return ResourceAccess.getCountA() > 0 ? ((MenuScreen2) object).menuCommand : null;
	}
	
	// key values for decoding the string table
	public static int keyFor(Object object)
	{
		// Hash of the given object when CodecUtil's guard B is non-negative, otherwise 0.
		return CodecUtil.getGuardB() >= 0 ? ResourceAccess.hashOf(object) : 0;
	}
	
	public static String decodeWithCodec(Object x, int n, int n2, int n3)
	{
		// Each decode helper here casts x to short[] and passes the three ints to a decoder in
		// another class, returning null when its guard check fails; the guard class and comparison
		// differ, e.g. >= 0 here but > 0 in decodeField and decodeFrom.
		return SafeAccessors.getGuardA() >= 0 ? CodecUtil.decodeTextA((short[]) x, n, n2, n3) : null;
	}
	
	public static void callStringAction(Object object, Object text)
	{
		// Calls startService with the text cast to String only while SafeAccessors' guard A is
		// non-negative.
		if (SafeAccessors.getGuardA() >= 0) ((MenuScreen2) object).startService((String) text);
	}
	
	public static void invokeRefreshMenu(Object object)
	{
		// Refreshes only when CodecUtil's guard B is strictly positive, so the server-selection
		// cases have no visible effect on the tip or login while it is 0 or below.
		if (CodecUtil.getGuardB() > 0) ((MenuScreen2) object).refreshMenu();
	}
	
	public static void drawScaledImage(Object graphics, Object image, int x, int y, int anchor)
	{
		// Anchor values follow the MIDP Graphics constants, so paint's anchor 3 centres the image
		// both horizontally and vertically on the given point.
		if (SafeAccessors.getGuardA() >= 0) ((ScaledGraphics) graphics).drawImage((Image) image, x, y, anchor);
	}
	
	public static String decodeField(Object x, int n, int n2, int n3)
	{
		return CodecUtil.getGuardB() > 0 ? SafeAccessors.decodeData((short[]) x, n, n2, n3) : null;
	}
	
	public static short[] getStringTable()
	{
		// Returns the table only while SafeAccessors' guard A is positive; after clears it is null
		// either way.
		return SafeAccessors.getGuardA() > 0 ? MenuScreen2.stringTable : null;
	}
	
	public static boolean isSelectPressed(Object object)
	{
		// Reads selectPressed when ValueAccessors' guard C is 0 or below, otherwise reports false.
		return ValueAccessors.getGuardC() <= 0 ? ((MenuScreen2) object).selectPressed : false;
	}
	
	public static int getBounceAccel(Object object)
	{
		return ResourceAccess.getCountA() > 0 ? ((MenuScreen2) object).bounceAccel : 0;
	}
	
	public static int getItemY(Object object)
	{
		return SafeAccessors.getGuardA() >= 0 ? ((MenuScreen2) object).itemY : 0;
	}
	
	public static int getHighlightIndex(Object object)
	{
		return Display2.getGuardD() >= 0 ? ((MenuScreen2) object).highlightIndex : 0;
	}
	
	public static Item2 getToggleEvent(Object object)
	{
		return SafeAccessors.getGuardA() >= 0 ? ((MenuScreen2) object).toggleCommand : null;
	}
	
	public static Image loadImageNamed(Object name)
	{
		// Loads the image only when ValueAccessors' guard C is negative, otherwise yields null.
		return ValueAccessors.getGuardC() < 0 ? game3.main.GameScreen.loadImage((String) name) : null;
	}
	
	public static String decodeSlice(Object x, int n, int n2, int n3)
	{
		return Lists.getGuardE() >= 0 ? ValueAccessors.decodeSliceA((short[]) x, n, n2, n3) : null;
	}
	
	public static String decodeFrom(Object x, int n, int n2, int n3)
	{
		return Lists.getGuardE() > 0 ? ResourceAccess.decodeFrom((short[]) x, n, n2, n3) : null;
	}
	
	public static int getBounceY(Object object)
	{
		return ValueAccessors.getGuardC() <= 0 ? ((MenuScreen2) object).bounceY : 0;
	}
	
	public static MultiTapTextField getFirstItem(Object object)
	{
		// The editor accessors use different guards: the first editor needs ValueAccessors' guard
		// C at 0 or below, the third needs it strictly negative, and the second and fourth need
		// ResourceAccess.getCountA at 0 or more.
		return ValueAccessors.getGuardC() <= 0 ? ((MenuScreen2) object).userField : null;
	}
	
	public static Item2 getLoadEvent(Object object)
	{
		return SafeAccessors.getGuardA() >= 0 ? ((MenuScreen2) object).loginCommand : null;
	}
	
	public static boolean isPaused(Object object)
	{
		// Reports false when the guard fails, so all register-mode drawing, input and validation
		// depend on this guard as well as the flag.
		return ValueAccessors.getGuardC() <= 0 ? ((MenuScreen2) object).paused : false;
	}
	
	public static String decodeRange(Object x, int n, int n2, int n3)
	{
		return SafeAccessors.getGuardA() >= 0 ? Lists.decodeRangeA((short[]) x, n, n2, n3) : null;
	}
	
	public static boolean requestPlatform(Object midlet, Object url) throws ConnectionNotFoundException
	{
		// MIDlet.platformRequest returns true when the MIDlet must exit before the request can be
		// served and throws ConnectionNotFoundException when the URL cannot be handled.
		return Lists.getGuardE() > 0 ? ((MIDlet) midlet).platformRequest((String) url) : false;
	}
	
	public static void destroyMidlet(Object midlet)
	{
		// notifyDestroyed tells the platform the MIDlet has entered the destroyed state; case
		// 10061 calls it after storing its setting.
		if (SafeAccessors.getGuardA() >= 0) ((MIDlet) midlet).notifyDestroyed();
	}
	
	public static MultiTapTextField getSecondItem(Object object)
	{
		return ResourceAccess.getCountA() >= 0 ? ((MenuScreen2) object).passwordField : null;
	}
	
	public static void setSoundIfReady(boolean enabled)
	{
		if (ResourceAccess.getCountA() >= 0) setSound(enabled);
	}
	
	public static int getBaseY(Object object)
	{
		// Unlike getFirstItem, only a strictly negative guard C value returns baseY; otherwise
		// focus reads as 0.
		return ValueAccessors.getGuardC() < 0 ? ((MenuScreen2) object).baseY : 0;
	}
	
	public static String[] getTipLines(Object object)
	{
		return ValueAccessors.getGuardC() <= 0 ? ((MenuScreen2) object).tipLines : null;
	}
	
	public static MultiTapTextField getThirdItem(Object object)
	{
		return ValueAccessors.getGuardC() < 0 ? ((MenuScreen2) object).confirmField : null;
	}
	
	public static int getFieldY(Object object)
	{
		// Returns 0 unless guard C is negative, so the constructor's stacking then restarts from 0
		// + 35 for each later editor.
		return ValueAccessors.getGuardC() < 0 ? ((MenuScreen2) object).fieldY : 0;
	}
	
	public static int getLeftMargin(Object object)
	{
		return ResourceAccess.getCountA() >= 0 ? ((MenuScreen2) object).leftMargin : 0;
	}
	
	public static int getBounceDir(Object object)
	{
		return SafeAccessors.getGuardA() >= 0 ? ((MenuScreen2) object).bounceDir : 0;
	}
	
	public static int getAnimOffset(Object object)
	{
		// A 0 fallback still passes the >= 0 test in onHide, so the bounce step runs either way.
		return ValueAccessors.getGuardC() < 0 ? ((MenuScreen2) object).animOffset : 0;
	}
	
	public static int getFieldWidth(Object object)
	{
		return SafeAccessors.getGuardA() >= 0 ? ((MenuScreen2) object).fieldWidth : 0;
	}
	
	public static MenuScreen2 getInstanceIfValid()
	{
		// Backs getInstance; a positive guard A is required.
		return SafeAccessors.getGuardA() > 0 ? MenuScreen2.instance : null;
	}
	
	public static String getLastMessage(Object object)
	{
		return SafeAccessors.getGuardA() > 0 ? ((MenuScreen2) object).lastMessage : null;
	}
	
	public static String decodeChunk(Object x, int n, int n2, int n3)
	{
		return SafeAccessors.getGuardA() > 0 ? Display2.decodeChunk((short[]) x, n, n2, n3) : null;
	}
	
	public static Item2 getOkEvent(Object object)
	{
		return SafeAccessors.getGuardA() > 0 ? ((MenuScreen2) object).registerCommand : null;
	}
	
	public static MultiTapTextField getFourthItem(Object object)
	{
		return ResourceAccess.getCountA() >= 0 ? ((MenuScreen2) object).extraField : null;
	}
	
	@Override
	public final void onShow()
	{
		// Only delegates to the base class; all setup happens in init or showRegister.
		super.onShow();
	}
	
	/**
	 * Up and down keys (indices 2 and 8) move focus with wrap-around: up from 0 gives 3, and down
	 * from 3 gives 0. The focused editor is then the only one that accepts input, and it becomes
	 * the centre soft key.
	 */
	@Override
	public final void updateKeys()
	{
		// Set by a tap in the toggle box and never read afterwards.
		boolean toggled = false;
		if (SafeAccessors.getKeysArray()[2])
		{
			baseY = getBaseY(this) - 1;
			if (getBaseY(this) < 0) baseY = 3;
		} else if (SafeAccessors.getKeysArray()[8])
		{
			baseY = getBaseY(this) + 1;
			if (getBaseY(this) > 3) baseY = 0;
		}
		if (SafeAccessors.getKeysArray()[2] || SafeAccessors.getKeysArray()[8])
		{
			ValueAccessors.playTick();
			
			// Only indices 0 and 1 set all four focused flags; in login mode indices 2 and 3 clear
			// the first two and leave the centre key as it was, so index 2 becomes the row for
			// which onHide shows the toggle command.
			if (getBaseY(this) == 1)
			{
				getFirstItem(this).focused = false;
				getSecondItem(this).focused = true;
				getThirdItem(this).focused = false;
				getFourthItem(this).focused = false;
				super.centerKey = SafeAccessors.getDefaultEvent(getSecondItem(this));
			} else if (getBaseY(this) == 0)
			{
				getFirstItem(this).focused = true;
				getSecondItem(this).focused = false;
				getThirdItem(this).focused = false;
				getFourthItem(this).focused = false;
				super.centerKey = SafeAccessors.getDefaultEvent(getFirstItem(this));
			} else
			{
				getFirstItem(this).focused = false;
				getSecondItem(this).focused = false;
				if (isPaused(this))
				{
					if (getBaseY(this) == 2)
					{
						getThirdItem(this).focused = true;
						getFourthItem(this).focused = false;
						super.centerKey = SafeAccessors.getDefaultEvent(getThirdItem(this));
					} else if (getBaseY(this) == 3)
					{
						getFourthItem(this).focused = true;
						getThirdItem(this).focused = false;
						super.centerKey = SafeAccessors.getDefaultEvent(getFourthItem(this));
					}
				}
			}
		}
		// A tap inside the first or second editor's bounds sets index 0 or 1; any other tap sets
		// 2, which register mode may then refine to 2 or 3. Only baseY changes here; the focused
		// flags are left as they are.
		if (CodecUtil.isKeyDown())
		{
			if (Lists.isPointInside(SafeAccessors.getBoundsX(getFirstItem(this)), CodecUtil.getBoundsY(getFirstItem(this)), SafeAccessors.getBoundsW(getFirstItem(this)), ResourceAccess.getBoundsH(getFirstItem(this))))
			{
				baseY = 0;
			} else if (Lists.isPointInside(SafeAccessors.getBoundsX(getSecondItem(this)), CodecUtil.getBoundsY(getSecondItem(this)), SafeAccessors.getBoundsW(getSecondItem(this)), ResourceAccess.getBoundsH(getSecondItem(this))))
			{
				baseY = 1;
			} else
			{
				baseY = 2;
				if (isPaused(this))
				{
					if (Lists.isPointInside(SafeAccessors.getBoundsX(getThirdItem(this)), CodecUtil.getBoundsY(getThirdItem(this)), SafeAccessors.getBoundsW(getThirdItem(this)), ResourceAccess.getBoundsH(getThirdItem(this))))
					{
						baseY = 2;
					} else if (Lists.isPointInside(SafeAccessors.getBoundsX(getFourthItem(this)), CodecUtil.getBoundsY(getFourthItem(this)), SafeAccessors.getBoundsW(getFourthItem(this)), ResourceAccess.getBoundsH(getFourthItem(this))))
					{
						baseY = 3;
					}
				} else if (Lists.isPointInside(SafeAccessors.getBoundsX(getFirstItem(this)) - 20, ValueAccessors.getRandomWidth() + 40, 80, 20))
				{
					if (!isSelectPressed(this)) toggled = true;
					selectPressed = toggled;
				}
			}
		}
		// The base class gets the key state after this screen's focus handling.
		super.updateKeys();
		ValueAccessors.playTick();
	}
	
	@Override
	public final void onKey(int code)
	{
		// Only the first editor whose key-held check passes receives the code, tested in order
		// user, password, then confirm and extra in register mode; the base class always gets it
		// afterwards.
		if (ResourceAccess.isKeyHeld(getFirstItem(this))) Lists.setKey(getFirstItem(this), code);
		else if (ResourceAccess.isKeyHeld(getSecondItem(this))) Lists.setKey(getSecondItem(this), code);
		else if (isPaused(this) && ResourceAccess.isKeyHeld(getThirdItem(this))) Lists.setKey(getThirdItem(this), code);
		else if (isPaused(this) && ResourceAccess.isKeyHeld(getFourthItem(this))) Lists.setKey(getFourthItem(this), code);
		super.onKey(code);
	}
	
	@Override
	public final void onMessage(int i, Object data)
	{
		boolean enabled = false;
		switch (i)
		{
			// Switches to register mode and puts focus on the user field. The left-key command
			// becomes 10021, which switches back.
			case 1002:
				paused = true;
				getThirdItem(this).focused = false;
				getFourthItem(this).focused = false;
				getSecondItem(this).focused = false;
				getFirstItem(this).focused = true;
				super.centerKey = SafeAccessors.getDefaultEvent(getFirstItem(this));
				// Code 10021 returns to login mode and puts menuCommand back on the left key.
				super.leftKey = new Item2(ResourceAccess.getMsgTargetB(), this, 10021, null);
				break;
			// Opens a decoded address through platformRequest; a ConnectionNotFoundException is
			// logged and the switch ends normally.
			case 1003:
				try
				{
					GameMidlet midlet = ResourceAccess.getMidletA();
					short[] table = getStringTable();
					int seed = keyFor(ResourceAccess.getKeyD());
					requestPlatform(midlet, decodeField(table, 0x1ab74f ^ keyFor(Lists.getKeyI()), 0x1aaba8 ^ keyFor(Display2.getKeyG()), 0x1abc71 ^ seed));
					break;
				} catch (ConnectionNotFoundException e)
				{
					ValueAccessors.logException(e);
					break;
				}
			case 1004:
			{
				// On displays that are not wide, the first entry is 10041 when the stored state
				// equals 1 and 10042 otherwise; entry 1006 is always added, and 1009 only when
				// this screen owns the current list.
				ItemList menu = new ItemList();
				short[] table = getStringTable();
				int seed = keyFor(CodecUtil.getKeyJ());
				int userStatus = ValueAccessors.getStateCode(decodeFrom(table, 0x1ac921 ^ keyFor(Lists.getKeyJ()), 0x1ac8c5 ^ keyFor(ValueAccessors.getKeyI()), 0x1aad0a ^ seed));
				if (!Lists.isWideDisplay())
				{
					if (userStatus == 1) SafeAccessors.addEntry(menu, new Item2(ValueAccessors.getEntryKeyA(), this, 10041, null));
					else SafeAccessors.addEntry(menu, new Item2(ValueAccessors.getEntryKeyB(), this, 10042, null));
				}
				SafeAccessors.addEntry(menu, new Item2(Lists.getEntryKeyC(), this, 1006, null));
				if (Lists.getOwner() == this) SafeAccessors.addEntry(menu, new Item2(Lists.getEntryKeyD(), this, 1009, null));
				Lists.storeList(CodecUtil.getNoticeG(), menu);
				break;
			}
			// Two-button dialog whose codes 3000 and 3001 turn the option flag off or on and then
			// resume the screen.
			case 1005:
			{
				String text = Lists.getMessageText();
				short[] table = getStringTable();
				int seed = keyFor(Lists.getKeyK());
				Item2 first = new Item2(decodeRange(table, 0x1aabac ^ keyFor(ValueAccessors.getKeyJ()), 0x1ac962 ^ keyFor(Lists.getKeyL()), 0x1abbd5 ^ seed), this, 3000, null);
				short[] table1 = getStringTable();
				int seed1 = keyFor(Display2.getKeyH());
				ValueAccessors.showTwoButtons(text, first, new Item2(decodeRange(table1, 0x1aa737 ^ keyFor(Display2.getKeyI()), 0x1aae83 ^ keyFor(CodecUtil.getKeyK()), 0x1ac785 ^ seed1), this, 3001, null));
				break;
			}
			case 1006:
				// Exit confirmation: 10061 resumes, stores -1 under a decoded name and destroys
				// the MIDlet; the other button sends 8882 to the menu tag.
				ValueAccessors.showTwoButtons(Lists.getMenuTextA(), new Item2(ResourceAccess.getMsgTargetC(), this, 10061, null), new Item2(ValueAccessors.getMsgTargetD(), Display2.getMenuTag(), 8882, null));
				break;
			case 1007:
			{
				// Inverts the sound state read from Lists: off becomes enabled and stores 1; on
				// becomes disabled, stores 2 and prints a decoded line to the stream.
				if (!Lists.isSoundOn()) enabled = true;
				EnabledFlag.enabled = enabled;
				if (enabled)
				{
					short[] table = getStringTable();
					int seed = keyFor(Lists.getKeyM());
					Lists.writeSetting(decodeChunk(table, 0x1ac23c ^ keyFor(Lists.getKeyN()), 0x1ac1c3 ^ keyFor(Lists.getKeyO()), 0x1ab2b1 ^ seed), 1);
					break;
				}
				short[] table = getStringTable();
				int seed = keyFor(ResourceAccess.getKeyE());
				Lists.writeSetting(decodeRange(table, 0x1ac5e4 ^ keyFor(Lists.getKeyP()), 0x1ac929 ^ keyFor(CodecUtil.getKeyL()), 0x1abb21 ^ seed), 2);
				PrintStream out = ResourceAccess.getStream();
				short[] table1 = getStringTable();
				int seed1 = keyFor(ResourceAccess.getKeyF());
				Display2.printLine(out, decodeRange(table1, 0x1aab08 ^ keyFor(Lists.getKeyQ()), 0x1abac9 ^ keyFor(Display2.getKeyJ()), 0xdd6c ^ seed1));
				break;
			}
			case 1009:
				Display2.flushScreen();
				break;
			case 2000:
				// Credentials are copied into the menu screen's title and subtitle texts only when
				// both fields are non-empty. The screen change happens in either case.
				if (!Lists.equalsText(CodecUtil.getTextOf(getFirstItem(this)), ValueAccessors.getNullText()) && !Lists.equalsText(CodecUtil.getTextOf(getSecondItem(this)), ValueAccessors.getNullText()))
				{
					MenuScreen3.titleText = CodecUtil.getTextOf(getFirstItem(this));
					MenuScreen3.subtitleText = CodecUtil.getTextOf(getSecondItem(this));
				}
				Display2.showScreenA(Lists.getKeyBufferA());
				break;
			// Flips selectPressed; the result decides what refreshMenu stores.
			case 2001:
				if (isSelectPressed(this))
				{
					selectPressed = false;
					break;
				}
				selectPressed = true;
				break;
			case 2002:
			{
				// Checks run in this order and each failure shows its own notice and stops: empty
				// user (A), any character failing isLetterChar (F), empty password (B), empty
				// confirm (C), user shorter than 5 (D), password differing from confirm (E).
				if (Lists.equalsText(CodecUtil.getTextOf(getFirstItem(this)), ValueAccessors.getNullText()))
				{
					Lists.showMessageB(Lists.getNoticeA());
					break;
				}
				char[] cs = ResourceAccess.toCharArray(CodecUtil.getTextOf(getFirstItem(this)));
				int index = 0;
				// The loop scans every character before the later checks, because those checks run
				// only once index reaches the length; e.g. a 4-letter name passes the scan and
				// then fails the length check.
				while (true)
				{
					if (index >= cs.length)
					{
						if (Lists.equalsText(CodecUtil.getTextOf(getSecondItem(this)), ValueAccessors.getNullText()))
						{
							Lists.showMessageB(ResourceAccess.getNoticeB());
							break;
						}
						if (Lists.equalsText(CodecUtil.getTextOf(getThirdItem(this)), ValueAccessors.getNullText()))
						{
							Lists.showMessageB(SafeAccessors.getNoticeC());
							break;
						}
						Lists.equalsText(CodecUtil.getTextOf(getThirdItem(this)), ValueAccessors.getNullText());
						if (Lists.getLength(CodecUtil.getTextOf(getFirstItem(this))) < 5)
						{
							Lists.showMessageB(Lists.getNoticeD());
							break;
						}
						if (!Lists.equalsText(CodecUtil.getTextOf(getSecondItem(this)), CodecUtil.getTextOf(getThirdItem(this))))
						{
							Lists.showMessageB(CodecUtil.getNoticeE());
							break;
						}
						// A non-empty extra field opens a list dialog titled from label pieces,
						// the decoded texts and the user name, with code 4000; an empty one opens
						// a two-button dialog with code 4001. Both lead to startService.
						if (!Lists.equalsText(CodecUtil.getTextOf(getFourthItem(this)), ValueAccessors.getNullText()))
						{
							ListMenu dialog = SafeAccessors.getListMenu();
							StringBuffer buffer = new StringBuffer(ResourceAccess.getCharOf(ResourceAccess.getLabelsA()[0]));
							short[] table = getStringTable();
							int seed = keyFor(SafeAccessors.getKeyR());
							StringBuffer message = CodecUtil.appendText(CodecUtil.appendText(buffer, decodeField(table, 0x1abd5e ^ keyFor(ValueAccessors.getKeyK()), 0x1ac54a ^ keyFor(CodecUtil.getKeyM()), 0x1ac46b ^ seed)), CodecUtil.getTextOf(getFirstItem(this)));
							short[] table1 = getStringTable();
							int seed1 = keyFor(SafeAccessors.getKeyR());
							ResourceAccess.setTitle(dialog, ValueAccessors.getTextB(CodecUtil.appendText(CodecUtil.appendText(message, decodeWithCodec(table1, 0x1aafec ^ keyFor(CodecUtil.getKeyN()), 0x1aa81e ^ keyFor(SafeAccessors.getKeyS()), 0x1ac632 ^ seed1)), ResourceAccess.getLabelsA()[1])), new Item2(ResourceAccess.getMsgTargetC(), this, 4000, null), null, new Item2(ValueAccessors.getMsgTargetD(), ResourceAccess.getMenuTag2(), 8882, null));
							game3.main.GameScreen.dialog = SafeAccessors.getListMenu();
							break;
						}
						short[] table = getStringTable();
						int seed = keyFor(Display2.getKeyK());
						String value = decodeRange(table, 0x1ab782 ^ keyFor(Lists.getKeyR()), 0x1ac59d ^ keyFor(CodecUtil.getKeyO()), 0x1ac042 ^ seed);
						short[] table1 = getStringTable();
						int seed1 = keyFor(ResourceAccess.getKeyG());
						ValueAccessors.showTwoButtons(value, new Item2(decodeWithCodec(table1, 0x1abe8d ^ keyFor(Display2.getKeyL()), 0x1ab6af ^ keyFor(Lists.getKeyS()), 0x1ab1a3 ^ seed1), this, 4001, null), new Item2(ValueAccessors.getMsgTargetD(), ResourceAccess.getMenuTag2(), 8882, null));
						break;
					}
					if (!SafeAccessors.isLetterChar(cs[index]))
					{
						Lists.showMessageB(ResourceAccess.getNoticeF());
						break;
					}
					index++;
				}
				break;
			}
			case 2003:
			{
				short[] table = getStringTable();
				int seed = keyFor(Display2.getKeyM());
				ResourceAccess.showNoticeB(decodeChunk(table, 0x1abada ^ keyFor(ResourceAccess.getKeyH()), 0x1aaf47 ^ keyFor(CodecUtil.getKeyN()), 0x1ac0aa ^ seed));
				break;
			}
			case 2004:
				// The entered text comes back with code 20041, where it is saved in lastMessage.
				ValueAccessors.showInputDialog(SafeAccessors.getTargetKey(), CodecUtil.getInputTitle(), new Item2(ResourceAccess.getMsgTargetA(), this, 20041, null), 0);
				break;
			case 2005:
			{
				short[] table = getStringTable();
				int seed = keyFor(Display2.getKeyN());
				// Confirmation dialog whose code 20052 shows a decoded notice.
				ValueAccessors.showTwoButtons(decodeWithCodec(table, 0x1ac09d ^ keyFor(Lists.getKeyT()), 0x1ab9ec ^ keyFor(ResourceAccess.getKeyI()), 0x1abbb4 ^ seed), new Item2(ResourceAccess.getMsgTargetA(), this, 20052, null), new Item2(ValueAccessors.getMsgTargetD(), ResourceAccess.getMenuTag2(), 8882, null));
				break;
			}
			case 3000:
				setSoundIfReady(false);
				Display2.resumeScreen();
				break;
			case 3001:
				setSoundIfReady(true);
				Display2.resumeScreen();
				break;
			case 4000:
				callStringAction(this, CodecUtil.getTextOf(getFirstItem(this)));
				break;
			case 4001:
				callStringAction(this, CodecUtil.getTextOf(getFirstItem(this)));
				break;
			case 10021:
				paused = false;
				getThirdItem(this).focused = false;
				getSecondItem(this).focused = false;
				getFirstItem(this).focused = true;
				super.centerKey = SafeAccessors.getDefaultEvent(getFirstItem(this));
				// The fourth editor's focused flag is not changed here, and the left key returns
				// to menuCommand.
				super.leftKey = getCurrentEventOf(this);
				break;
			case 10041:
			{
				// Cases 10041 and 10042 store 0 and 1 under different decoded names and both send
				// code 8885 to the code target.
				short[] table = getStringTable();
				int seed = keyFor(ResourceAccess.getKeyJ());
				Lists.writeSetting(decodeField(table, 0x1abc93 ^ keyFor(Display2.getKeyO()), 0x1aba55 ^ keyFor(Lists.getKeyU()), 0x1abbfb ^ seed), 0);
				ResourceAccess.sendCode(SafeAccessors.getCodeTarget(), 8885);
				break;
			}
			case 10042:
			{
				short[] table = getStringTable();
				int seed = keyFor(SafeAccessors.getKeyJ());
				Lists.writeSetting(decodeRange(table, 0x1ac98c ^ keyFor(Lists.getKeyV()), 0x1ac208 ^ keyFor(CodecUtil.getKeyP()), 0x1ab8cc ^ seed), 1);
				ResourceAccess.sendCode(SafeAccessors.getCodeTarget(), 8885);
				break;
			}
			case 10051:
			{
				short[] table = getStringTable();
				int seed = keyFor(Lists.getKeyW());
				// Cases 10051 and 10052 store 1 or 2 and set GameScreen.running to match.
				Lists.writeSetting(decodeRange(table, 0x1ab8aa ^ keyFor(ResourceAccess.getKeyK()), 0x1ac5ab ^ keyFor(CodecUtil.getKeyQ()), 0x1ac8d4 ^ seed), 1);
				GameScreen.running = true;
				break;
			}
			case 10052:
			{
				short[] table = getStringTable();
				int seed = keyFor(SafeAccessors.getKeyT());
				Lists.writeSetting(decodeWithCodec(table, 0x1abcf0 ^ keyFor(ResourceAccess.getKeyL()), 0x1aaf74 ^ keyFor(ValueAccessors.getKeyL()), 0xd5c5 ^ seed), 2);
				GameScreen.running = false;
				break;
			}
			case 10061:
			{
				Display2.resumeScreen();
				short[] table = getStringTable();
				int seed = keyFor(CodecUtil.getKeyR());
				Lists.writeSetting(decodeRange(table, 0x1ac0f8 ^ keyFor(CodecUtil.getKeyS()), 0x1abe0f ^ keyFor(Lists.getKeyX()), 0xd6e9 ^ seed), -1);
				destroyMidlet(ResourceAccess.getMidletA());
				break;
			}
			case 20000:
			{
				// Each case from 20000 to 20006 selects server entry n: it stops the notice
				// animation, copies label, limit and state n into GameMidlet, stores index value n
				// under a decoded name and refreshes, which may send the login.
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[0];
				GameMidlet.limit = Lists.getLimits()[0];
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[0];
				int serverId = ValueAccessors.getIndices()[0];
				short[] table = getStringTable();
				int seed = keyFor(ValueAccessors.getKeyM());
				Lists.writeSetting(decodeChunk(table, 0x1ac48d ^ keyFor(ResourceAccess.getKeyM()), 0x1abe2c ^ keyFor(ValueAccessors.getKeyN()), 0x1aa1a0 ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20001:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[1];
				GameMidlet.limit = Lists.getLimits()[1];
				// The state entry is narrowed to a byte when stored as the server type.
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[1];
				int serverId = ValueAccessors.getIndices()[1];
				short[] table = getStringTable();
				int seed = keyFor(ValueAccessors.getKeyO());
				Lists.writeSetting(decodeField(table, 0x1abc55 ^ keyFor(SafeAccessors.getKeyU()), 0x1aae8a ^ keyFor(ValueAccessors.getKeyP()), 0x1ab07d ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20002:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[2];
				GameMidlet.limit = Lists.getLimits()[2];
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[2];
				int serverId = ValueAccessors.getIndices()[2];
				short[] table = getStringTable();
				int seed = keyFor(SafeAccessors.getKeyV());
				Lists.writeSetting(decodeRange(table, 0x1ac3ff ^ keyFor(SafeAccessors.getKeyW()), 0x1ac900 ^ keyFor(Display2.getKeyP()), 0x1ab41f ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20003:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[3];
				GameMidlet.limit = Lists.getLimits()[3];
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[3];
				int serverId = ValueAccessors.getIndices()[3];
				short[] table = getStringTable();
				int seed = keyFor(Lists.getKeyY());
				Lists.writeSetting(decodeField(table, 0x1aaad9 ^ keyFor(CodecUtil.getKeyT()), 0xdcd3 ^ keyFor(ResourceAccess.getKeyN()), 0x1aaa22 ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20004:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[4];
				GameMidlet.limit = Lists.getLimits()[4];
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[4];
				int serverId = ValueAccessors.getIndices()[4];
				short[] table = getStringTable();
				int seed = keyFor(Display2.getKeyQ());
				Lists.writeSetting(decodeField(table, 0x1aaf6a ^ keyFor(Display2.getKeyR()), 0xdcb5 ^ keyFor(SafeAccessors.getKeyX()), 0x1aafa9 ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20005:
			{
				CodecUtil.getNoticeG().animating = false;
				// Same as 20000 using entry 5.
				GameMidlet.label = CodecUtil.getLabels()[5];
				GameMidlet.limit = Lists.getLimits()[5];
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[5];
				int serverId = ValueAccessors.getIndices()[5];
				short[] table = getStringTable();
				int seed = keyFor(CodecUtil.getKeyU());
				Lists.writeSetting(decodeWithCodec(table, 0x1ac851 ^ keyFor(SafeAccessors.getKeyY()), 0xdc4a ^ keyFor(Display2.getKeyS()), 0x1ab7c6 ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20006:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[6];
				GameMidlet.limit = Lists.getLimits()[6];
				GameMidlet.serverType = (byte) ResourceAccess.getStates()[6];
				int serverId = ValueAccessors.getIndices()[6];
				short[] table = getStringTable();
				int seed = keyFor(ResourceAccess.getKeyO());
				Lists.writeSetting(decodeChunk(table, 0x1aaafe ^ keyFor(SafeAccessors.getKeyZ()), 0x1ab9c5 ^ keyFor(Display2.getKeyT()), 0x1ab87c ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 20041:
				// Reads the current target's text, resumes the screen and rejects an empty message
				// with notice A before offering the 200421 and 200422 choices.
				lastMessage = ResourceAccess.getText(CodecUtil.getTextOf(SafeAccessors.getCurrentTarget(SafeAccessors.getTargetKey())));
				Display2.resumeScreen();
				if (Lists.equalsText(getLastMessage(this), ValueAccessors.getNullText()))
				{
					Lists.showMessageB(Lists.getNoticeA());
					break;
				}
				ValueAccessors.showTwoButtons(ResourceAccess.getMenuTextB(), new Item2(ValueAccessors.getEntryKeyE(), this, 200421, null), new Item2(ValueAccessors.getMsgTargetD(), this, 200422, null));
				break;
			case 20051:
				Display2.showResultScreen(ResourceAccess.getResultCode());
				break;
			case 20052:
			{
				short[] table = getStringTable();
				int seed = keyFor(SafeAccessors.getKeyAA());
				ResourceAccess.showNoticeB(decodeRange(table, 0xddcc ^ keyFor(Display2.getKeyU()), 0x1ac1df ^ keyFor(CodecUtil.getKeyV()), 0x1ab30c ^ seed));
				break;
			}
			case 200041:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[6];
				// Uses label 6 with a fixed limit of 14444 and leaves serverType as it was, unlike
				// cases 20000 to 20006.
				GameMidlet.limit = 14444;
				int serverId = ValueAccessors.getIndices()[6];
				short[] table = getStringTable();
				int seed = keyFor(SafeAccessors.getKeyAB());
				Lists.writeSetting(decodeFrom(table, 0x1acb20 ^ keyFor(CodecUtil.getKeyW()), 0x1ab600 ^ keyFor(ValueAccessors.getKeyQ()), 0x1ab38d ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 200042:
			{
				CodecUtil.getNoticeG().animating = false;
				GameMidlet.label = CodecUtil.getLabels()[6];
				GameMidlet.limit = 14444;
				int serverId = ValueAccessors.getIndices()[6];
				short[] table = getStringTable();
				int seed = keyFor(SafeAccessors.getKeyQ());
				Lists.writeSetting(decodeSlice(table, 0xdf0f ^ keyFor(ValueAccessors.getKeyR()), 0x1ab6a8 ^ keyFor(SafeAccessors.getKeyAC()), 0x1acf35 ^ seed), serverId);
				invokeRefreshMenu(this);
				break;
			}
			case 200421:
			{
				Display2.resumeScreen();
				// Sends lastMessage with the blank packet writer after the same status, reset and
				// status steps as startService.
				String st1 = getLastMessage(this);
				GameMidlet.label = CodecUtil.getLabels()[6];
				Lists.showStatus(Lists.isPendingFlag());
				ValueAccessors.resetStateA();
				Lists.showStatus(Display2.getSoundOn());
				SafeAccessors.showNoticeC(CodecUtil.getBlankC(), st1);
				break;
			}
			case 200422:
			{
				String name = SafeAccessors.getBlankText();
				String desc = getLastMessage(this);
				short[] table = getStringTable();
				int seed = keyFor(Display2.getKeyV());
				// The notice is formatted from a blank name, a decoded text and lastMessage.
				Lists.showMessageB(SafeAccessors.getNoticeTextA(name, decodeFrom(table, 0x1aac9d ^ keyFor(ResourceAccess.getKeyP()), 0x1ab605 ^ keyFor(Lists.getKeyZ()), 0x1aa072 ^ seed), desc));
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	public final void paint(ScaledGraphics ep1)
	{
		ValueAccessors.fillRectA(ep1, 0);
		ValueAccessors.drawRectA(ep1, 0, 0, Display2.screenWidth(), Display2.screenHeight());
		CodecUtil.setColorA(ep1);
		// The banner's y is the first editor's y minus 45, plus 5 on screens 220 or fewer pixels
		// tall; e.g. 60 gives 15, or 20 on a short screen.
		int v4 = CodecUtil.getBoundsY(getFirstItem(this)) - 45;
		if (Display2.screenHeight() <= 220) v4 += 5;
		// With no network event the form is drawn; otherwise only the tip lines are, starting 15
		// pixels above the first editor.
		if (Lists.isNetworkEventFlag() == null)
		{
			// The box is 150 tall in register mode and 90 in login mode, tall enough for four or
			// two editors spaced 35 apart.
			if (isPaused(this)) Lists.drawBoxA(CodecUtil.getTextWidth() - 85, CodecUtil.getBoundsY(getFirstItem(this)) - 15, 170, 150, ep1);
			else Lists.drawBoxA(CodecUtil.getTextWidth() - 85, CodecUtil.getBoundsY(getFirstItem(this)) - 15, 170, 90, ep1);
			// The banner is drawn only on screens taller than 160 with a banner image present.
			if (Display2.screenHeight() > 160 && ValueAccessors.getBannerImage() != null) drawScaledImage(ep1, ValueAccessors.getBannerImage(), CodecUtil.getTextWidth(), v4 - 2, 3);
			Lists.drawEntry(getFirstItem(this), ep1);
			Lists.drawEntry(getSecondItem(this), ep1);
			if (isPaused(this))
			{
				Lists.drawEntry(getThirdItem(this), ep1);
				Lists.drawEntry(getFourthItem(this), ep1);
			}
			CodecUtil.drawFrameA(ep1, 0, 0, Display2.screenWidth(), Display2.screenHeight());
			
			if (Display2.screenWidth() > 200)
			{
				// hints inside empty fields
				if (Lists.equalsText(CodecUtil.getTextOf(getFirstItem(this)), ValueAccessors.getNullText()))
				{
					if (!ResourceAccess.isKeyHeld(getFirstItem(this))) CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, Lists.getEmptyBuffer(), SafeAccessors.getBoundsX(getFirstItem(this)) + 5, CodecUtil.getBoundsY(getFirstItem(this)) + 7, 0);
					else CodecUtil.drawTextA(Lists.getFontB(), ep1, Lists.getEmptyBuffer(), SafeAccessors.getBoundsX(getFirstItem(this)) + 5, CodecUtil.getBoundsY(getFirstItem(this)) + 7, 0);
				}
				if (Lists.equalsText(CodecUtil.getTextOf(getSecondItem(this)), ValueAccessors.getNullText()))
				{
					if (!ResourceAccess.isKeyHeld(getSecondItem(this))) CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, ResourceAccess.getNullBuffer(), SafeAccessors.getBoundsX(getSecondItem(this)) + 5, CodecUtil.getBoundsY(getSecondItem(this)) + 7, 0);
					else CodecUtil.drawTextA(Lists.getFontB(), ep1, ResourceAccess.getNullBuffer(), SafeAccessors.getBoundsX(getSecondItem(this)) + 5, CodecUtil.getBoundsY(getSecondItem(this)) + 7, 0);
				}
				if (isPaused(this))
				{
					if (Lists.equalsText(CodecUtil.getTextOf(getThirdItem(this)), ValueAccessors.getNullText()))
					{
						if (!ResourceAccess.isKeyHeld(getThirdItem(this)))
						{
							// The third editor's hint draws two texts, the second 50 pixels right
							// of the first.
							CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, Display2.getSeedI(), SafeAccessors.getBoundsX(getThirdItem(this)) + 5, CodecUtil.getBoundsY(getThirdItem(this)) + 7, 0);
							CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, ResourceAccess.getNullBuffer(), SafeAccessors.getBoundsX(getThirdItem(this)) + 50, CodecUtil.getBoundsY(getThirdItem(this)) + 7, 0);
						} else
						{
							CodecUtil.drawTextA(Lists.getFontB(), ep1, Display2.getSeedI(), SafeAccessors.getBoundsX(getThirdItem(this)) + 5, CodecUtil.getBoundsY(getThirdItem(this)) + 7, 0);
							CodecUtil.drawTextA(Lists.getFontB(), ep1, ResourceAccess.getNullBuffer(), SafeAccessors.getBoundsX(getThirdItem(this)) + 50, CodecUtil.getBoundsY(getThirdItem(this)) + 7, 0);
						}
					}
					if (Lists.equalsText(CodecUtil.getTextOf(getFourthItem(this)), ValueAccessors.getNullText()))
					{
						if (!ResourceAccess.isKeyHeld(getFourthItem(this)))
						{
							Font font = ValueAccessors.getFontA();
							short[] table = getStringTable();
							int seed = keyFor(SafeAccessors.getKeyAD());
							CodecUtil.drawTextA(font, ep1, decodeWithCodec(table, 0x1acbbc ^ keyFor(Display2.getKeyW()), 0x1aabd1 ^ keyFor(CodecUtil.getKeyX()), 0x1ab070 ^ seed), SafeAccessors.getBoundsX(getFourthItem(this)) + 5, CodecUtil.getBoundsY(getFourthItem(this)) + 5, 0);
						} else
						{
							Font font = Lists.getFontB();
							short[] table = getStringTable();
							int seed = keyFor(CodecUtil.getKeyY());
							CodecUtil.drawTextA(font, ep1, decodeRange(table, 0xd9ca ^ keyFor(ResourceAccess.getKeyQ()), 0x1ac251 ^ keyFor(CodecUtil.getKeyZ()), 0x1aa9f2 ^ seed), SafeAccessors.getBoundsX(getFourthItem(this)) + 5, CodecUtil.getBoundsY(getFourthItem(this)) + 5, 0);
						}
					}
				}
			} else
			{
				// labels to the left of the fields
				if (Lists.equalsText(CodecUtil.getTextOf(getFirstItem(this)), ValueAccessors.getNullText())) CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, SafeAccessors.getSeedJ(), SafeAccessors.getBoundsX(getFirstItem(this)) - 35, CodecUtil.getBoundsY(getFirstItem(this)) + 7, 0);
				if (Lists.equalsText(CodecUtil.getTextOf(getSecondItem(this)), ValueAccessors.getNullText())) CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, Display2.getSeedM(), SafeAccessors.getBoundsX(getSecondItem(this)) - 35, CodecUtil.getBoundsY(getSecondItem(this)) + 7, 0);
				if (isPaused(this))
				{
					CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, CodecUtil.getSeedL(), SafeAccessors.getBoundsX(getThirdItem(this)) - 35, CodecUtil.getBoundsY(getThirdItem(this)) - 1, 0);
					CodecUtil.drawTextA(ValueAccessors.getFontA(), ep1, Display2.getSeedM(), SafeAccessors.getBoundsX(getThirdItem(this)) - 35, CodecUtil.getBoundsY(getThirdItem(this)) + 13, 0);
					Font font = ValueAccessors.getFontA();
					short[] table = getStringTable();
					int seed = keyFor(Lists.getKeyAA());
					CodecUtil.drawTextA(font, ep1, decodeRange(table, 0x1aa538 ^ keyFor(ResourceAccess.getKeyR()), 0x1ac9f1 ^ keyFor(ValueAccessors.getKeyS()), 0x1ab040 ^ seed), SafeAccessors.getBoundsX(getFourthItem(this)) - 35, CodecUtil.getBoundsY(getFourthItem(this)) + 5, 0);
				}
			}
		} else if (getTipLines(this) != null)
		{
			// Lines are 10 pixels apart and centred on half the screen width.
			for (int i = 0; i < getTipLines(this).length; i++)
				Display2.drawOption(CodecUtil.getLabelSource(), ep1, getTipLines(this)[i], Display2.screenWidth() / 2, i * 10 + (CodecUtil.getBoundsY(getFirstItem(this)) - 15), 2, Lists.getFontB());
		}
		short[] table = getStringTable();
		int seed = keyFor(Lists.getKeyAB());
		// The corner text is a decoded default, replaced while loading by a notice built from the
		// pending text, and drawn 5 pixels in from the top-right.
		String text = decodeChunk(table, 0x1aa8cf ^ keyFor(ValueAccessors.getKeyT()), 0x1ac983 ^ keyFor(ValueAccessors.getKeyU()), 0x1acf68 ^ seed);
		if (ResourceAccess.isLoading()) text = ValueAccessors.getNoticeI(Lists.getPendingText());
		CodecUtil.drawTextA(Lists.getFontB(), ep1, text, Display2.screenWidth() - 5, 5, 1);
		
		// The base class draws after this screen's content, so its output lies on top.
		super.paint(ep1);
	}
	
	@Override
	public final void onHide()
	{
		int tick = ValueAccessors.getFrameTick() + 1;
		// The counter takes the frame tick plus one and falls back to 100 once it exceeds three
		// screen widths plus 100, e.g. 628 on a 176-wide screen.
		if ((GameScreen.inBattle = tick) > Display2.screenWidth() * 3 + 100) GameScreen.inBattle = 100;
		CodecUtil.updateEntry(getFirstItem(this));
		CodecUtil.updateEntry(getSecondItem(this));
		if (isPaused(this))
		{
			CodecUtil.updateEntry(getThirdItem(this));
			CodecUtil.updateEntry(getFourthItem(this));
		}
		// ease the panel towards its target position
		if (getLeftMargin(this) != getItemY(this)) itemY = getItemY(this) + (getLeftMargin(this) - getItemY(this) >> 1);
		// Soft keys are reset each time this runs: wide displays use the centre key (OK in
		// register mode, login otherwise), narrow register mode uses the right key for OK, and
		// narrow login mode shows the toggle at focus index 2 or login elsewhere.
		if (Lists.isWideDisplay())
		{
			super.rightKey = null;
			if (isPaused(this)) super.centerKey = getOkEvent(this);
			else super.centerKey = getLoadEvent(this);
		} else if (isPaused(this))
		{
			super.rightKey = getOkEvent(this);
		} else if (getBaseY(this) == 2)
		{
			super.rightKey = getToggleEvent(this);
			if (isSelectPressed(this)) Display2.getMenuHolder(this).text = SafeAccessors.getSeedN();
			else Display2.getMenuHolder(this).text = SafeAccessors.getMsgTargetB();
		} else
		{
			super.rightKey = getLoadEvent(this);
		}
		if (getAnimOffset(this) >= 0)
		{
			// With the start values the bounce rises -40, -40, -38, -34, -28, -20, -10, then 2;
			// once above 0 the direction reverses and the step loses twice the accel (14 becomes
			// 10), falling back to -28 before the step reaches 0 and turns upward again with a
			// smaller swing.
			bounceY = getBounceY(this) + getBounceDir(this) * getAnimOffset(this);
			this.animOffset = getAnimOffset(this) + getBounceDir(this) * getBounceAccel(this);
			if (getAnimOffset(this) <= 0) bounceDir = -getBounceDir(this);
			if (getBounceY(this) > 0)
			{
				bounceDir = -getBounceDir(this);
				this.animOffset = getAnimOffset(this) - getBounceAccel(this) * 2;
			}
		}
		// About one call in 100, as decided by nextCode modulo 100, advances to the next tip and
		// wraps to 0 at the table's end; it runs only after refreshMenu has set an index.
		if (getHighlightIndex(this) >= 0 && SafeAccessors.nextCode() % 100 == 0)
		{
			highlightIndex = getHighlightIndex(this) + 1;
			if (getHighlightIndex(this) >= CodecUtil.getLabelTable().length) highlightIndex = 0;
			tipLines = Lists.getOptionList(CodecUtil.getLabelSource(), CodecUtil.getLabelTable()[getHighlightIndex(this)], Display2.screenWidth() - 40);
		}
	}
	
	@Override
	public final void init()
	{
		short[] table = getStringTable();
		int seed = keyFor(Display2.getKeyP());
		// If a decoded stored text is missing, an empty buffer is written under another decoded
		// name before anything else.
		if (SafeAccessors.readText(decodeWithCodec(table, 0x1ac3e6 ^ keyFor(Lists.getKeyAC()), 0xdcfb ^ keyFor(Display2.getKeyX()), 0x1ac242 ^ seed)) == null)
		{
			short[] table1 = getStringTable();
			int seed1 = keyFor(Display2.getKeyY());
			Lists.sendName(decodeSlice(table1, 0x1abcd7 ^ keyFor(ResourceAccess.getKeyS()), 0x1abe27 ^ keyFor(SafeAccessors.getKeyAE()), 0x1acde2 ^ seed1), ValueAccessors.getNullBuffer2());
		}
		// Reset to login mode and to the slide's starting position, so the panel slides in again
		// every time.
		itemY = -50;
		paused = false;
		GameScreen.currentPage = Display2.screenHeight();
		if (Display2.getFlagA() == 2) CodecUtil.resetSlots();
		else
		{
			ValueAccessors.getModeCode();
			CodecUtil.resetSlots();
		}
		// The base init runs after the slots are reset and before the shared screen and menu
		// references are replaced.
		super.init();
		if (Lists.getCurrentList() != null) GameScreen.instance = null;
		if (CodecUtil.getNoticeG() != null) game3.main.GameScreen.menu = new BoardPanel();
		game3.main.GameScreen.optionEnabled = false;
		short[] table1 = getStringTable();
		int seed1 = keyFor(Display2.getKeyZ());
		// Stored state 0 or below is stored as 1 and starts running, 1 sets running, 2 clears it,
		// and any other value leaves running as it was.
		int lb = ValueAccessors.getStateCode(decodeFrom(table1, 0x1ab87e ^ keyFor(Lists.getKeyAD()), 0x1ac922 ^ keyFor(CodecUtil.getKeyAA()), 0x1aa04c ^ seed1));
		if (lb <= 0)
		{
			short[] table2 = getStringTable();
			int seed2 = keyFor(Display2.getKeyAA());
			Lists.writeSetting(decodeSlice(table2, 0x1aaa63 ^ keyFor(SafeAccessors.getKeyI()), 0x1abac9 ^ keyFor(SafeAccessors.getKeyAF()), 0x1acaa6 ^ seed2), 1);
			GameScreen.running = true;
		} else if (lb == 1)
		{
			GameScreen.running = true;
		} else if (lb == 2)
		{
			GameScreen.running = false;
		}
		short[] table2 = getStringTable();
		int seed2 = keyFor(ResourceAccess.getKeyT());
		int soundState = ValueAccessors.getStateCode(decodeField(table2, 0x1abc0e ^ keyFor(ValueAccessors.getKeyV()), 0x1ac8e9 ^ keyFor(Display2.getKeyAB()), 0x1acf44 ^ seed2));
		// Unlike the check above, only a negative value writes the default 1; a stored 0 or a
		// value above 2 leaves EnabledFlag unchanged.
		if (soundState < 0)
		{
			short[] table3 = getStringTable();
			int seed3 = keyFor(ResourceAccess.getKeyU());
			Lists.writeSetting(decodeField(table3, 0x1ac7d8 ^ keyFor(Display2.getKeyAC()), 0x1aaf47 ^ keyFor(ResourceAccess.getKeyV()), 0x1ac75a ^ seed3), 1);
			EnabledFlag.enabled = true;
		} else if (soundState == 1)
		{
			EnabledFlag.enabled = true;
		} else if (soundState == 2)
		{
			EnabledFlag.enabled = false;
		}
		short[] table3 = getStringTable();
		int seed3 = keyFor(SafeAccessors.getKeyAG());
		// The left key is rebuilt with code 2005, replacing whatever the constructor or
		// showRegister put there.
		Item2 command = new Item2(decodeSlice(table3, 0x1aa559 ^ keyFor(Lists.getKeyAE()), 0x1aa728 ^ keyFor(Display2.getKeyAD()), 0x1ac8ee ^ seed3), this, 2005, null);
		menuCommand = command;
		super.leftKey = command;
	}
	
	/**
	 * Same preparation as init, but enters register mode and uses left-key command 20051. It does
	 * not read the stored flags.
	 */
	public final void showRegister()
	{
		paused = true;
		// Starts the slide from -50 as init does, but in register mode.
		itemY = -50;
		GameScreen.currentPage = Display2.screenHeight();
		if (Display2.getFlagA() == 2) CodecUtil.resetSlots();
		else
		{
			ValueAccessors.getModeCode();
			CodecUtil.resetSlots();
		}
		super.init();
		if (Lists.getCurrentList() != null) GameScreen.instance = null;
		if (CodecUtil.getNoticeG() != null) game3.main.GameScreen.menu = new BoardPanel();
		game3.main.GameScreen.optionEnabled = false;
		short[] table = getStringTable();
		int seed = keyFor(ValueAccessors.getKeyW());
		// Code 20051 makes the left key open the result screen with ResourceAccess's result code.
		Item2 command = new Item2(decodeFrom(table, 0x1ab483 ^ keyFor(CodecUtil.getKeyU()), 0x1aaae4 ^ keyFor(CodecUtil.getKeyAB()), 0x1ac880 ^ seed), this, 20051, null);
		menuCommand = command;
		super.leftKey = command;
	}
	
	public static void clears()
	{
		// Returns all statics to their start values; afterwards getInstance and getStringTable
		// both yield null until the class sets them again.
		presetAccount = 0;
		instance = null;
		bgImage = null;
		loginSent = false;
		stringTable = null;
	}
}
