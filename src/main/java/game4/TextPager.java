/*
 * Keeps a static queue of text entries and shows one at a time in a bar near the bottom of the
 * screen, moved by a stage machine. addEntry and addStyledEntry queue text, first dropping or
 * merging repeats through matchesEntry. updateStage, called once per tick, scrolls the current
 * entry in, holds it, scrolls it out, pauses, then takes the next queued entry, and draw paints it
 * at x = scrollY. All state is shared static fields read through guarded getters. cinitclone
 * starts in stage 5 so the first update pulls from the queue.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class TextPager {
	// 0 scrolls in, 2 holds, 3 scrolls out, 4 pauses, 5 takes the next queued entry
	private static int stage;

	private static SyncVector pages;

	private static TextEntry currentEntry;

	private static int tick;

	private static int scrollY;

	private static int offset;

	private static int lineHeight;

	private static int pageHeight;

	private static short[] codes;

	public static void updateStage() {
		if (getStage() == 0) {
			// Eases toward lineHeight by a third of the gap: with scrollY 300 and lineHeight 2,
			// (2-300)/3 truncates to -99, giving 201.
			int scrollY2 = getScrollY() + (getLineHeight() - getScrollY()) / 3;
			scrollY = scrollY2;
			// Once the gap is under 3 the truncated step is 0, so without this snap scrollY would
			// stop short and never leave stage 0.
			if (scrollY2 - getLineHeight() < 3) {
				scrollY = getLineHeight() + 2;
				stage = 2;
				tick = 0;
			}
		} else if ((getStage() == 2)) {
			int tick2 = getTick() + 1;
			tick = tick2;
			// The hold lasts the number of ticks CodecUtil.ticksFor gives for the entry.
			if (tick2 > CodecUtil.ticksFor(getCurrentEntry()))
			{
				stage = 3;
				tick = 0;
			}
		} else if ((getStage() == 3)) {
			// The right end of the text is scrollY + offset; while that end lies beyond lineHeight
			// + width - 20 the text moves 2 per tick, and once it is inside that point it moves 6.
			if (getScrollY() + getOffset() < getLineHeight() + Display2.getWidth() - 20)
			{
				int scrollY2 = getScrollY() - 6;
				scrollY = scrollY2;
			}
			else
			{
				int scrollY2 = getScrollY() - 2;
				scrollY = scrollY2;
			}
			// Stage 3 ends when the text's right end has passed the left margin, so the whole text
			// is out of view.
			if (getScrollY() + getOffset() < getLineHeight())
			{
				stage = 4;
				tick = 0;
			}
		} else if ((getStage() == 4)) {
			int tick2 = getTick() + 1;
			tick = tick2;
			// The pause runs 11 updates, because tick must exceed 10.
			if (tick2 > 10) {
				stage = 5;
				tick = 0;
			}
		} else if ((getStage() == 5)) {
			// A dequeued entry whose text equals the shown one is discarded with the stage left at
			// 5, so the next update tries the following entry.
			if (Lists.size(getPages()) > 0) {
				TextEntry next = (TextEntry) SafeAccessors.firstItem(getPages());
				ResourceAccess.removeAt(getPages(), 0);
				if (getCurrentEntry() == null || !Lists.equalsText(Display2.getText(next), Display2
								.getText(getCurrentEntry())))
				{
					currentEntry = next;
					// offset keeps the measured text width for stage 3, and scrollY starts at the
					// screen width so the text enters from the right edge.
					int fontOf = ResourceAccess.measureText(fontOf(next), Display2.getText(getCurrentEntry()));
					offset = fontOf;
					tick = 0;
					stage = 0;
					scrollY = Display2.getWidth();
				}
				return;
			}
			// With the queue empty the shown entry is cleared, so draw paints nothing and isReady
			// can report true.
			currentEntry = null;
		}
	}

	public static void draw(ScaledGraphics g) {
		// Default layout uses lineHeight as the left margin, a y 23 pixels above the bottom and
		// the full width.
		int marginX = getLineHeight();
		int y = Display2.getHeight() - 23;
		int pageWidth = Display2.getWidth();
		if (Lists.isCompact()) {
			// Compact layout example: width 480 gives margin 130 and width 220; width 320 gives
			// margin 80 and width 150.
			if (Display2.getWidth() >= 450) {
				marginX = 130;
				pageWidth = Display2.getWidth() - 260;
			} else {
				marginX = 80;
				pageWidth = Display2.getWidth() - 160 - 10;
			}
			y = Display2.getHeight();
			// Moving lineHeight with the margin makes the scroll-in target and the scroll-out
			// limit follow the compact panel.
			lineHeight = marginX + 2;
			y -= 60;
		}
		// Nothing is drawn without a current entry, or while Lists.getOwner has a font from
		// CodecUtil.findFont.
		if (getCurrentEntry() != null
				&& (Lists.getOwner() == null || CodecUtil
						.findFont(Lists.getOwner()) == null)) {
			CodecUtil.drawPanel(g, 0, 0, Display2.getWidth(), Display2
					.getHeight());
			if (Lists.isCompact())
				Lists.drawFrame(marginX, y - 4, pageWidth + 10,
						getPageHeight() + 8, g);
			else {
				// Outside compact mode a bar in colour 0 is drawn behind the panel, two pixels
				// wider on the left.
				ValueAccessors.setColor(g, 0);
				ValueAccessors.drawBar(g, marginX - 2, y, pageWidth + 2,
						getPageHeight());
			}
			CodecUtil.drawPanel(g, marginX, y, pageWidth, getPageHeight());
			CodecUtil.renderText(fontOf(getCurrentEntry()), g,
					Display2.getText(getCurrentEntry()), getScrollY(), y
							+ 3, 0);
		}
	}

	/**
	 * Repeats are dropped or merged first; when more than 10 entries wait, the oldest is removed
	 * before adding.
	 */
	public static void addEntry(String s) {
		if (matchesEntryChecked(s))
			return;
		if (Display2.getWidth() == 128)
			lineHeight = 1;
		if (Lists.size(getPages()) > 10)
			ResourceAccess.removeAt(getPages(), 0);
		SafeAccessors.addItem(getPages(), new TextEntry(s));
	}

	/**
	 * Same path as addEntry, but the entry keeps the given font and timeout.
	 */
	public static void addStyledEntry(String s, int timeout, Font fontOf) {
		if (matchesEntryChecked(s))
			return;
		if (Display2.getWidth() == 128)
			lineHeight = 1;
		if (Lists.size(getPages()) > 10)
			ResourceAccess.removeAt(getPages(), 0);
		SafeAccessors.addItem(getPages(), new TextEntry(s, fontOf, timeout));
	}

	/**
	 * True only when idle between entries with nothing queued.
	 */
	public static boolean isReady() {
		return getStage() == 5 && Lists.size(getPages()) == 0;
	}

	// True when the text repeats the shown or last queued entry; a similar text is merged into the shown one
	private static boolean matchesEntry(String s) {
		int i = 7;
		boolean result;
		if (getCurrentEntry() != null && Display2.getText(getCurrentEntry()) != null
				&& Lists.equalsText(s, Display2.getText(getCurrentEntry()))) {
			result = true;
		} else if (Lists.size(getPages()) > 0 && Lists.equalsText(s,
				Display2.getText((TextEntry) Lists.getEntry(getPages())))) {
			result = true;
		} else if (Lists.length(s) < 8) {
			result = false;
		} else if (getCurrentEntry() != null && Display2.getText(getCurrentEntry()) != null
				&& getStage() < 3
				&& Lists.length(Display2.getText(getCurrentEntry())) >= 8
				&& Lists.equalsText(SafeAccessors.substring(s, 0, 8),
						SafeAccessors.substring(Display2.getText(getCurrentEntry()), 0, 8))) {
			int j;
			// Scans from index 7 while both texts continue, the character is not a digit and both
			// agree; for "Picked up 3" shown and "Picked up 5" given, it stops at index 10 and
			// sDiff is "5".
			for (j = 7; j < Lists.length(s)
					&& j < Lists.length(Display2.getText(getCurrentEntry()))
					&& ((Lists.charAt(s, j) < '0') || (Lists.charAt(s, j) > '9'))
					&& (Lists.charAt(s, j) == Lists.charAt(Display2.getText(getCurrentEntry()), j)); j++)
				;
			String sDiff = SafeAccessors.substring(s, j, Lists.length(s));
			TextEntry entry = getCurrentEntry();
			StringBuffer buffer = new StringBuffer(ResourceAccess.copyText(Display2.getText(getCurrentEntry())));
			short[] keys = getCodes();
			int seed = hashOf(Display2.getSeedE());
			// The shown text is copied, a string built from codes is appended, then sDiff, and the
			// result replaces the shown text.
			entry.text = ValueAccessors.joinText(CodecUtil.appendTo(CodecUtil.appendTo(buffer, toStringViaLists(keys, 0x0001aa726 ^ hashOf(ValueAccessors.seedC()), 0x0001aba40 ^ hashOf(ResourceAccess.seedA()), 0x0000d6d7 ^ seed)), sDiff));
			// An entry still scrolling in keeps scrolling; otherwise it holds again, with tick 0
			// restarting the hold time.
			if (getStage() != 0)
				stage = 2;
			tick = 0;
			result = true;
		} else {
			// The queued entry is merged the same way, and the joined text is stored back into it.
			if (Lists.size(getPages()) > 0) {
				String latest = Display2.getText((TextEntry) Lists.getEntry(getPages()));
				if (Lists.length(latest) >= 8
						&& Lists.equalsText(SafeAccessors.substring(s, 0, 8),
								SafeAccessors.substring(latest, 0, 8))) {
					for (; (i < Lists.length(s))
							&& (i < Lists.length(latest))
							&& ((Lists.charAt(s, i) < '0') || (Lists
									.charAt(s, i) > '9'))
							&& (Lists.charAt(s, i) == Lists
									.charAt(latest, i)); i++)
						;
					String sDiff = SafeAccessors.substring(s, i, Lists
							.length(s));
					StringBuffer buffer = new StringBuffer(ResourceAccess.copyText(latest));
					short[] keys = getCodes();
					int seed = hashOf(Display2.getSeedF());
					((TextEntry) Lists.getEntry(getPages())).text = ValueAccessors.joinText(CodecUtil.appendTo(CodecUtil.appendTo(buffer, toStringViaResource(keys, 0x0001ac14b ^ hashOf(ValueAccessors.seedD()), 0x0001ab6e0 ^ hashOf(ResourceAccess.seedB()), 0x0001abdc5 ^ seed)),
							sDiff));
					return true;
				}
			}
			result = false;
		}
		return result;
	}

	/**
	 * Leaves stage 0 and pages and codes null, unlike the values cinitclone sets.
	 */
	public static void clears() {
		game4.TextPager.stage = 0;
		game4.TextPager.pages = null;
		currentEntry = null;
		game4.TextPager.tick = 0;
		game4.TextPager.scrollY = 0;
		game4.TextPager.offset = 0;
		game4.TextPager.lineHeight = 0;
		game4.TextPager.pageHeight = 0;
		codes = null;
	}

	static {
		Static.regClass(20);
		cinitclone();
	}

	/**
	 * Each getter returns its field only when its guard call passes, otherwise 0 or null.
	 */
	public static int getStage() {
		return Display2.guardDisplay() >= 0 ? stage : 0;
	}

	public static SyncVector getPages() {
		return CodecUtil.guardValue() > 0 ? pages : null;
	}

	public static TextEntry getCurrentEntry() {
		return Lists.count() > 0 ? currentEntry : null;
	}

	public static int getTick() {
		return CodecUtil.guardValue() >= 0 ? tick : 0;
	}

	public static int getScrollY() {
		return CodecUtil.guardValue() > 0 ? scrollY : 0;
	}

	public static int getOffset() {
		return CodecUtil.guardValue() > 0 ? offset : 0;
	}

	public static int getLineHeight() {
		return ResourceAccess.guardCheck() > 0 ? lineHeight : 0;
	}

	public static int getPageHeight() {
		return Display2.guardDisplay() >= 0 ? pageHeight : 0;
	}

	public static short[] getCodes() {
		return ResourceAccess.guardCheck() >= 0 ? codes : null;
	}

	/**
	 * Builds a string from the short codes and three keys, or returns null when checkState is
	 * positive.
	 */
	public static String toStringViaLists(Object objectA, int k1, int k2, int k3) {
		return ValueAccessors.checkState() <= 0 ? Lists.shortsToText((short[]) objectA, k1, k2, k3)
				: null;
	}

	public static String toStringViaResource(Object objectA, int k1, int k2, int k3) {
		return ValueAccessors.checkState() <= 0 ? ResourceAccess.shortsToString((short[]) objectA, k1, k2, k3)
				: null;
	}

	/**
	 * Gives 0 unless checkState is negative.
	 */
	public static int hashOf(Object objectA) {
		return ValueAccessors.checkState() < 0 ? ResourceAccess.hashCodeOf(objectA) : 0;
	}

	/**
	 * Casts its argument to String; when guardCheck is negative it reports no match, so the text
	 * is queued as it is.
	 */
	public static boolean matchesEntryChecked(Object objectA) {
		return ResourceAccess.guardCheck() >= 0 ? matchesEntry((String) objectA) : false;
	}

	public static Font fontOf(Object objectA) {
		return CodecUtil.guardValue() >= 0 ? ((TextEntry) objectA).style : null;
	}

	/**
	 * Stage 5 makes the first updateStage take from the queue, lineHeight 2 is the default left
	 * margin and pageHeight 20 is the bar height.
	 */
	public static void cinitclone() {
		codes = new short[] { (short) 0xae4, (short) 0xae8, (short) 0x34a,
				(short) 0x346 };
		pages = new SyncVector();
		game4.TextPager.stage = 5;
		lineHeight = 2;
		pageHeight = 20;
	}
}
