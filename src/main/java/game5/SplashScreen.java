/*
 * Splash screen that paints a cleared background, an optional banner with a credit line, and two
 * text lines, then moves on after enough frames. All text comes from the short table filled by
 * cinitclone and is decoded through gate-checked helpers. Each decode call gets a length, mask and
 * offset, each formed by XORing a constant with a length from sizeOf. onDismiss counts frames and,
 * past the threshold, picks the next screen by whether a record store exists.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

public final class SplashScreen extends PointerMenu {
	/**
	 * Written by onDismiss and reset to zero by clears().
	 */
	public static int frameCount;
	/**
	 * Text table shared by every decode call; null after clears() until cinitclone runs again.
	 */
	private static short[] encodedChars;

	public static void cinitclone() {
		// Encoded text table, read through the decode helpers below
		encodedChars = new short[]{1773, 1722, 1779, 1773, 1713, 1718, 1699, 1712, 1718, 1775, 1252, 1231, 1095, 1224, 1159,
				1226, 6732, 1225, 1216, 1159, 1222, 1225, 1231, 1159, 1218, 1226, 1159, 1462, 6680, 1225, 1159, 1233,
				6780, 1230, 1159, 1268, 1265, 1159, 1259, 1224, 1227, 1230, 1220, 1224, 1225, 265, 290, 432, 297, 362,
				299, 292, 290, 362, 303, 295, 362, 297, 290, 235, 291, 362, 301, 299, 295, 303, 362, 316, 319, 291, 362,
				316, 8177, 363, 776, 783, 773, 813, 768, 783, 774, 788, 768, 774, 772};
	}

	/**
	 * Drops the table, after which encodedData hands null to the decoders until cinitclone refills
	 * it.
	 */
	public static void clears() {
		frameCount = 0;
		encodedChars = null;
	}

	public static String decodeFirst(final Object data, final int len, final int mask, final int off) {
		if (DataBridge.gate() >= 0) {
			return AppConstants.decode((short[]) data, len, mask, off);
		}
		return null;
	}

	public static String decodeThird(final Object data, final int len, final int mask, final int off) {
		if (Game.gate() >= 0) {
			return GfxBridge.decode((short[]) data, len, mask, off);
		}
		return null;
	}

	public static short[] encodedData() {
		if (AppConstants.gate() > 0) {
			return SplashScreen.encodedChars;
		}
		return null;
	}

	public static String decodeSecond(final Object data, final int len, final int mask, final int off) {
		if (StringConstants.gate() > 0) {
			return StringConstants.decode((short[]) data, len, mask, off);
		}
		return null;
	}

	public static void drawImageAt(final Object graphics, final Object image, final int x, final int y, final int anchor) {
		if (Game.gate() >= 0) {
			((ScaledGraphics) graphics).drawImage6((Image) image, x, y, anchor);
		}
	}

	/**
	 * Returns 0 when the gate check fails; since x ^ 0 is x, each decode argument then falls back
	 * to its bare constant.
	 */
	public static int sizeOf(final Object data) {
		if (GfxBridge.gate() < 0) {
			return DataBridge.length(data);
		}
		return 0;
	}

	@Override
	public final void paint(final ScaledGraphics graphics) {
		// The whole screen is filled with colour 0 before anything else is drawn.
		GfxBridge.setColor(graphics, 0);
		GfxBridge.fillScreen(graphics, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());

		// Banner and credit line are drawn only when a banner image exists; the two text lines
		// below are drawn either way.
		if (GfxBridge.getBanner() != null) {
			drawImageAt(graphics, GfxBridge.getBanner(), UiBridge.offsetX() + 0, GfxBridge.bottomY() - 55, 3);

			final short[] data = encodedData();
			// The offset length is computed first, the length and mask inline, and each is XORed
			// with its own constant to form the decode arguments.
			final int captionOffLen = sizeOf(AppConstants.captionOff());
			final String creditStr = decodeFirst(data, 0x1aaac0 ^ sizeOf(Game.captionLen()),
					0x1ab6ca ^ sizeOf(Game.captionMask()), 0x1aad81 ^ captionOffLen);
			// The credit text sits 40 pixels below the banner's y and 45 pixels left of the
			// horizontal offset.
			Game.drawLabel(graphics, creditStr, 35, UiBridge.offsetX() - 45, GfxBridge.bottomY() - 15);
		}

		final GameFont footerFont = AppConstants.getFont();
		final short[] footerData = encodedData();
		final int footerOffLen = sizeOf(Game.footerOff());
		// Both text lines share the same x and anchor 2 and are stacked 14 pixels apart, at
		// bottomY + 7 and bottomY + 21.
		UiBridge.drawFontText(footerFont, graphics,
				decodeThird(footerData,
						0x1aba97 ^ sizeOf(StringConstants.footerLen()), 0x1abe82 ^ sizeOf(AppConstants.footerMask()),
						0x1abea2 ^ footerOffLen),
				UiBridge.offsetX(), GfxBridge.bottomY() + 7, 2);
		final GameFont noteFont = AppConstants.getFont();
		final short[] noteData = encodedData();
		final int noteOffLen = sizeOf(StringConstants.noteOff());
		UiBridge.drawFontText(noteFont, graphics,
				decodeFirst(noteData,
						0x1ac90a ^ sizeOf(Game.noteLen()), 0x1abaa2 ^ sizeOf(GfxBridge.noteMask()),
						0x1abfcc ^ noteOffLen),
				UiBridge.offsetX(), GfxBridge.bottomY() + 21, 2);
	}

	@Override
	public final void onDismiss() {
		// The counter is taken from frameTick and stored plus one, so frameCount is one ahead of
		// the value tested below.
		final int previous = UiBridge.frameTick();
		SplashScreen.frameCount = previous + 1;
		// Strictly greater than 50: a tick of 50 only advances the counter, while 51 or more moves
		// on.
		if (previous > 50) {
			final short[] data = encodedData();
			final int recordOffLen = sizeOf(UiBridge.recordOff());
			final String res = decodeSecond(data,
					0x1ab2cb ^ sizeOf(UiBridge.recordLen()), 0x1ab601 ^ sizeOf(Game.recordMask()),
					0x1aada6 ^ recordOffLen);
			// A non-negative result from the record store check shows the screen object, otherwise
			// navigation goes to nextScreen; both paths clear UI state first.
			if (GfxBridge.os_class_RecordStore_exists(res) >= 0) {
				UiBridge.clearState();
				AppConstants.showScreen(Game.screenObj());
			} else {
				UiBridge.clearState();
				StringConstants.navigate(GfxBridge.nextScreen());
			}
		}
	}

	static {
		// Registers the class with id 2 before filling the text table.
		Static.regClass(2);
		cinitclone();
	}
}
