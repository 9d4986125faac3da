/*
 * Runs a one-line chat ticker. onMessage queues incoming text in store, dropping repeats and
 * folding a message that shares its first 8 characters with the shown or last queued one into that
 * message. update, called once per tick, drives a state machine that takes the next queued
 * message, slides it in from the right, holds it, scrolls it out to the left and pauses. draw
 * paints the bar and the current text at horizontal position target. All state is static and
 * shared, and the getters return a field only when a guard check passes, otherwise 0 or null.
 */
package game3;

import game3.main.ArrayHolder;
import app.main3.Geometry;
import app.main3.Resources;

public final class ChatController
{

	static
	{
		Static.regClass(0x9d);
		cinitclone();
	}

	/**
	 * Pending ChatMessage objects, oldest first; onMessage keeps the count at eleven or fewer.
	 */
	private static SyncVector store;
	private static ChatMessage current;
	/**
	 * Current x position of the text, moved by update and read by draw.
	 */
	private static int state;
	private static int counter;
	private static int target;
	/**
	 * Pixel width of the current text, used to find when its right end has left the bar.
	 */
	private static int offset;
	/**
	 * Left margin the text settles at: 2 by default, set to 1 by onMessage on a 128-pixel-wide
	 * screen.
	 */
	private static int mode;
	private static short[] shortData;

	public static int timer;

	public static void cinitclone()
	{
		shortData = new short[] { 0x4e6, 0x4ea, 0xa64, 0xa68 };
		store = new SyncVector();
		state = 5;
		mode = 2;
		timer = 0xf;
	}

	// States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take next queued message
	public static void update()
	{

		if (Resources.isPlainStyle())
		{
			timer = 0x14;
		}

		if (getState() == 0)
		{

			// Eases in by a third of the remaining gap per tick, e.g. target 240, mode 2: 240 +
			// (-238/3) = 161, then 109, and so on.
			int next = getTarget() + (getMode() - getTarget()) / 3;
			target = next;
			// Once within 3 pixels of the margin, snap to mode + 2 and start the hold.
			if (next - getMode() < 3)
			{
				target = getMode() + 2;
				state = 2;
				counter = 0;
			}

		}
		else if (getState() == 2)
		{

			counter = getCounter() + 1;
			// Hold length comes from Guard.displayTime for the shown message.
			if (counter > Guard.displayTime(getCurrent()))
			{
				state = 3;
				counter = 0;
			}

		}
		else if (getState() == 3)
		{

			// Fast scroll of 6 pixels while the text's right end is more than 160 pixels left of
			// the screen edge, otherwise 2, so the tail moves slowly.
			if (getTarget() + getOffset() < getMode() + Geometry.getWidth() - 0xa0)
			{
				target = getTarget() - 6;
			}
			else
			{
				target = getTarget() - 2;
			}
			// The right end has passed the margin, so the text is fully out.
			if (getTarget() + getOffset() < getMode())
			{
				state = 4;
				counter = 0;
			}

		}
		else if (getState() == 4)
		{

			counter = getCounter() + 1;
			// Counter reaches 11 on the eleventh tick, giving a pause of eleven ticks.
			if (counter > 10)
			{
				state = 5;
				counter = 0;
			}

		}
		else if (getState() == 5)
		{

			if (Resources.size(getStore()) > 0)
			{
				ChatMessage msg = (ChatMessage) ArrayHolder.firstElement(getStore());
				ListUtil.removeElementAt(getStore(), 0);

				// skip a message identical to the one just shown
				if (getCurrent() != null
						&& Resources.textEquals(Geometry.getText(msg), Geometry.getText(getCurrent())))
				{
					// The repeat is already removed from the queue; state stays 5, so the next
					// tick tries the following entry.
					return;
				}

				current = msg;
				offset = ListUtil.stringWidth(getFont(msg), Geometry.getText(getCurrent()));

				counter = 0;
				state = 0;
				// Starts at the right screen edge for the slide-in.
				target = Geometry.getWidth();
			}
			else
			{
				// With the queue empty, nothing is drawn and state 5 keeps polling.
				current = null;

				if (Resources.isPlainStyle())
				{
					timer = 0;
				}
			}

		}
	}

	public static void draw(Painter g)
	{
		final int w = Geometry.getWidth();

		if (getCurrent() != null)
		{

			Guard.setClip(g, 0, 0, Geometry.getWidth(), Geometry.getHeight());

			if (!Resources.isPlainStyle())
			{
				// Styled frame drawn slightly past the screen edges; the plain style fills a black
				// bar instead.
				Resources.drawFrame(-6, -4, w + 10, Resources.getBarHeight() + 8, g);
			}
			else
			{
				Constants.setColor(g, 0);
				Constants.fillRect(g, 0, 0, w, Resources.getBarHeight());
			}

			// Clip to the bar plus 5 pixels so scrolling text stays inside it.
			Guard.setClip(g, 0, 0, w, Resources.getBarHeight() + 5);
			Guard.drawString(getFont(getCurrent()), g, Geometry.getText(getCurrent()), getTarget(), 5, 0);
		}
	}

	public static void onMessage(String text, int style, BitmapFont style1)
	{

		boolean isSpam = false;

		if (getCurrent() != null && Geometry.getText(getCurrent()) != null
				&& Resources.textEquals(text, Geometry.getText(getCurrent())))
		{
			isSpam = true;
		}
		else if (Resources.size(getStore()) > 0
				&& Resources.textEquals(text, Geometry.getText((ChatMessage) Resources.lastElement(getStore()))))
		{
			isSpam = true;
		}
		else if (Resources.length(text) >= 8)
		{
			// same 8-character prefix as the shown message: append the differing tail to it
			if (getCurrent() != null && Geometry.getText(getCurrent()) != null && getState() < 3
					&& Resources.length(Geometry.getText(getCurrent())) >= 8
					&& Resources.textEquals(ArrayHolder.substring(text, 0, 8),
							ArrayHolder.substring(Geometry.getText(getCurrent()), 0, 8)))
			{

				// Finds the first differing index from 7 on, e.g. shown "Player A joined", new
				// "Player A left": index 9, suffix "left".
				int i = 7;
				for (; i < Resources.length(text) && i < Resources.length(Geometry.getText(getCurrent()))
						&& Resources.charAt(text, i) == Resources.charAt(Geometry.getText(getCurrent()), i); i++)
				{
				}

				String suffix = ArrayHolder.substring(text, i, Resources.length(text));
				ChatMessage message = getCurrent();
				StringBuffer buffer = new StringBuffer(ListUtil.valueOf(Geometry.getText(getCurrent())));
				short[] data = getShortData();
				int keyHash = hashOf(Geometry.keySeed());

				// New text is the old text, then a string decoded from shortData, then the
				// differing suffix.
				message.text = Constants
						.asString(Guard
								.append(
										Guard.append(buffer,
												decodeShorts(data, 0x1ab6c4 ^ hashOf(ListUtil.startSeed()),
														0x1abe04 ^ hashOf(ListUtil.endSeed()), 0x1aafea ^ keyHash)),
										suffix));

				// Restarting the hold gives the merged text a full display time.
				state = 2;
				counter = 0;
				isSpam = true;

			}
			else if (Resources.size(getStore()) > 0)
			{

				String lastText = Geometry.getText((ChatMessage) Resources.lastElement(getStore()));

				if (Resources.length(lastText) >= 8 && Resources.textEquals(
						ArrayHolder.substring(text, 0, 8), ArrayHolder.substring(lastText, 0, 8)))
				{

					int j = 7;
					for (; j < Resources.length(text) && j < Resources.length(lastText)
							&& Resources.charAt(text, j) == Resources.charAt(lastText, j); j++)
					{
					}

					String lastSuffix = ArrayHolder.substring(text, j, Resources.length(text));
					StringBuffer lastBuffer = new StringBuffer(ListUtil.valueOf(lastText));
					short[] lastData = getShortData();

					// Same merge as above, applied to the newest queued message instead of the
					// shown one.
					int lastKeyHash = hashOf(Geometry.altKeySeed());
					((ChatMessage) Resources.lastElement(getStore())).text = Constants.asString(Guard.append(
							Guard.append(lastBuffer, decodeAlt(lastData, 0x1aaee7 ^ hashOf(Geometry.startSeed()),
									0x1ac50e ^ hashOf(Guard.endSeed()), 0x1aadd7 ^ lastKeyHash)),
							lastSuffix));
					isSpam = true;
				}
			}
		}

		if (!isSpam)
		{

			if (Geometry.getWidth() == 0x80)
			{
				mode = 1;
			}

			// Removing the oldest at more than 10 before adding caps the queue at 11.
			if (Resources.size(getStore()) > 0xa)
			{
				ListUtil.removeElementAt(getStore(), 0);
			}

			ArrayHolder.addElement(getStore(), new ChatMessage(text, style1, style));
		}
	}

	public static int getCounter()
	{
		return (Geometry.guard() >= 0) ? counter : 0;
	}

	public static BitmapFont getFont(Object ch)
	{
		return (Guard.guard() > 0) ? ((ChatMessage) ch).style : null;
	}

	public static int getTarget()
	{
		return (Resources.guard() > 0) ? target : 0;
	}

	public static int getOffset()
	{
		return (ListUtil.guard() > 0) ? offset : 0;
	}

	public static int getState()
	{
		return (Resources.guard() >= 0) ? state : 0;
	}

	public static String decodeShorts(Object s, int start, int end, int flags)
	{
		return (ArrayHolder.guard() > 0) ? Resources.decode((short[]) s, start, end, flags) : null;
	}

	public static int hashOf(Object obj)
	{
		return (Resources.guard() >= 0) ? ListUtil.hashOf(obj) : 0;
	}

	public static short[] getShortData()
	{
		return (ListUtil.guard() > 0) ? shortData : null;
	}

	public static String decodeAlt(Object s, int start, int end, int flags)
	{
		return (Resources.guard() > 0) ? Geometry.decode((short[]) s, start, end, flags) : null;
	}

	public static ChatMessage getCurrent()
	{
		return (Resources.guard() >= 0) ? current : null;
	}

	public static SyncVector getStore()
	{
		return (ListUtil.guard() >= 0) ? store : null;
	}

	public static int getMode()
	{
		return (Guard.guard() > 0) ? mode : 0;
	}

	/**
	 * Leaves store null; cinitclone must run again before update or onMessage are used.
	 */
	public static void clears()
	{
		timer = 0;
		store = null;
		current = null;
		state = 0;
		counter = 0;
		target = 0;
		offset = 0;
		mode = 0;
		shortData = null;
	}

}
