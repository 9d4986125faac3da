/*
 * Screen that paints a black background, an optional image and three lines of text, and on entry
 * advances a tick count and later chooses between the next screen and an alert. Every piece of
 * text comes from a static table of 85 encoded shorts, passed with three indices to one of three
 * lookup helpers. Each index is a literal constant XORed with an int that toInt derives from a
 * runtime key, so indices are only known at run time. cinitclone fills the table when the class
 * loads; after clears, getData returns null until cinitclone runs again. The static helpers cast
 * their Object arguments and act only when a flag from another class passes, otherwise yielding
 * null, 0 or nothing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class MenuScreen2 extends MenuLayout {

	/**
	 * Set in onEnter to one more than FieldAccessors2.tick(); reset to 0 by clears.
	 */
	public static int tickCount;
	/**
	 * Table read by every text lookup in paint and onEnter; null after clears.
	 */
	private static short[] data;

	static {
		Static.regClass(2);
		cinitclone();
	}

	public static void clears() {
		tickCount = 0;
		data = null;
	}

	// Encoded text table, read through the lookup helpers below
	public static void cinitclone() {
		short[] table = new short[85];
		table[0] = 1773;
		table[1] = 1722;
		table[2] = 1779;
		table[3] = 1773;
		table[4] = 1713;
		table[5] = 1718;
		table[6] = 1699;
		table[7] = 1712;
		table[8] = 1718;
		table[9] = 1775;
		table[10] = 1252;
		table[11] = 1231;
		table[12] = 1095;
		table[13] = 1224;
		table[14] = 1159;
		table[15] = 1226;
		table[16] = 6732;
		table[17] = 1225;
		table[18] = 1216;
		table[19] = 1159;
		table[20] = 1222;
		table[21] = 1225;
		table[22] = 1231;
		table[23] = 1159;
		table[24] = 1218;
		table[25] = 1226;
		table[26] = 1159;
		table[27] = 1462;
		table[28] = 6680;
		table[29] = 1225;
		table[30] = 1159;
		table[31] = 1233;
		table[32] = 6780;
		table[33] = 1230;
		table[34] = 1159;
		table[35] = 1268;
		table[36] = 1265;
		table[37] = 1159;
		table[38] = 1259;
		table[39] = 1224;
		table[40] = 1227;
		table[41] = 1230;
		table[42] = 1220;
		table[43] = 1224;
		table[44] = 1225;
		table[45] = 265;
		table[46] = 290;
		table[47] = 432;
		table[48] = 297;
		table[49] = 362;
		table[50] = 299;
		table[51] = 292;
		table[52] = 290;
		table[53] = 362;
		table[54] = 303;
		table[55] = 295;
		table[56] = 362;
		table[57] = 297;
		table[58] = 290;
		table[59] = 235;
		table[60] = 291;
		table[61] = 362;
		table[62] = 301;
		table[63] = 299;
		table[64] = 295;
		table[65] = 303;
		table[66] = 362;
		table[67] = 316;
		table[68] = 319;
		table[69] = 291;
		table[70] = 362;
		table[71] = 316;
		table[72] = 8177;
		table[73] = 363;
		table[74] = 776;
		table[75] = 783;
		table[76] = 773;
		table[77] = 813;
		table[78] = 768;
		table[79] = 783;
		table[80] = 774;
		table[81] = 788;
		table[82] = 768;
		table[83] = 774;
		table[84] = 772;

		// The table is assigned only after all 85 entries are set.
		MenuScreen2.data = table;
	}

	/**
	 * Delegates to Texts.lookup with the three indices; yields null when Console.state() is
	 * negative.
	 */
	public static String textAt(final Object o, final int n, final int n2,
								final int n3) {
		String string = null;
		if (Console.state() >= 0) {
			string = Texts.lookup(
					(short[]) o, n, n2, n3);
		}
		return string;
	}

	/**
	 * Same shape as textAt but goes through FieldAccessors.lookupShort and is gated on getMode()
	 * instead.
	 */
	public static String textAt2(final Object o, final int n, final int n2,
								 final int n3) {
		String string = null;
		if (StringConstants2.getMode() >= 0) {
			string = FieldAccessors.lookupShort(
					(short[]) o, n, n2, n3);
		}
		return string;
	}

	/**
	 * Hands out the shared array itself, not a copy, and only when Texts.level() is positive;
	 * otherwise null.
	 */
	public static short[] getData() {
		short[] data = null;
		if (Texts.level() > 0) {
			data = MenuScreen2.data;
		}
		return data;
	}

	/**
	 * Third variant, through StringConstants.lookupText, which runs only for a positive getFlag();
	 * onEnter uses it for the text it compares.
	 */
	public static String textAt3(final Object o, final int n, final int n2,
								 final int n3) {
		String lookupText = null;
		if (StringConstants.getFlag() > 0) {
			lookupText = StringConstants.lookupText(
					(short[]) o, n, n2, n3);
		}
		return lookupText;
	}

	public static void drawImage(final Object o, final Object o2,
								 final int n, final int n2, final int n3) {
		if (StringConstants2.getMode() >= 0) {
			((ScaledGraphics) o).drawImage7(
					(Image) o2, n, n2, n3);
		}
	}

	/**
	 * Converts through Console.toInt only when FieldAccessors.mode() is negative; otherwise it
	 * returns 0. In that case each XORed index keeps its literal value, for example 0x1aaac0 ^ 0 =
	 * 0x1aaac0.
	 */
	public static int toInt(final Object o) {
		int result = 0;
		if (FieldAccessors.mode() < 0) {
			result = Console.toInt(o);
		}
		return result;
	}

	@Override
	public final void paint(final ScaledGraphics scaledGraphics) {
		// Fills the whole screen with colour 0 before anything else is drawn, so nothing from the
		// previous frame remains.
		FieldAccessors.setColor(scaledGraphics, 0);
		FieldAccessors.fillRect(scaledGraphics, 0, 0,
				Texts.screenWidth(),
				Texts.screenHeight());
		// The image and its caption are drawn only when an image is available; the two font lines
		// below are drawn either way.
		if (FieldAccessors.getImage() != null) {
			drawImage(scaledGraphics, FieldAccessors.getImage(),
					FieldAccessors2.getPanelX() + 0,
					FieldAccessors.getPanelY() - 55, 3);
			// The caption is placed 45 left of and 15 above the panel origin, with its indices
			// resolved from three runtime keys at each paint.
			final short[] data = getData();
			final int toInt = toInt(Texts.getSlotA());
			StringConstants2.drawString(scaledGraphics,
					textAt(data, 0x1aaac0 ^ toInt(StringConstants2.getKeyF()), 0x1ab6ca ^ toInt(StringConstants2.getKeyD()
					), 0x1aad81 ^ toInt), 35, FieldAccessors2.getPanelX() - 45,
					FieldAccessors.getPanelY() - 15);
		}
		final BitmapFont font = Texts.getFont();
		final short[] data2 = getData();
		final int toInt2 = toInt(StringConstants2.getKeyB());
		// The two font lines share the panel's x and sit 14 pixels apart (y + 7 and y + 21), both
		// with anchor argument 2.
		FieldAccessors2.drawFontText(font, scaledGraphics,
				textAt2(data2, 0x1aba97 ^ toInt(StringConstants.getKeyH()), 0x1abe82 ^ toInt(Texts.getSlotB()),
						0x1abea2 ^ toInt2), FieldAccessors2.getPanelX(), FieldAccessors.getPanelY() + 7, 2);
		final BitmapFont font2 = Texts.getFont();
		final short[] data3 = getData();
		final int toInt3 = toInt(StringConstants.getKeyG());
		FieldAccessors2.drawFontText(font2, scaledGraphics,
				textAt(data3, 0x1ac90a ^ toInt(StringConstants2.getKeyE()), 0x1abaa2 ^ toInt(
						FieldAccessors.getKeyJ()), 0x1abfcc ^ toInt3),
				FieldAccessors2.getPanelX(), FieldAccessors.getPanelY() + 21, 2);
	}

	@Override
	public final void onEnter() {
		// The value read before the increment decides the branch, so the check first runs when
		// tick() returns 51.
		final int tick = FieldAccessors2.tick();
		MenuScreen2.tickCount = tick + 1;
		if (tick > 50) {
			final short[] data = getData();
			final int toInt = toInt(FieldAccessors2.getKeyK());
			// A non-negative compareText result opens the next screen, and a negative one shows an
			// alert instead. Pending state is cleared in both branches before either happens.
			if (FieldAccessors.compareText(
					textAt3(data, 0x1ab2cb ^ toInt(FieldAccessors2.getKeyL()),
							0x1ab601 ^ toInt(StringConstants2.getKeyC()), 0x1aada6 ^ toInt)) >= 0) {
				FieldAccessors2.clearPending();
				Texts.openScreen(StringConstants2.getNextScreen());
			} else {
				FieldAccessors2.clearPending();
				StringConstants.alert(FieldAccessors.getAlertMessage());
			}
		}
	}

}
