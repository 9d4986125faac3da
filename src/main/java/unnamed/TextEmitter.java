/*
 * Collects text lines into a buffer for display. Each appended string is wrapped to width 160, and
 * the buffer is trimmed to 50 entries after every append. When this emitter is the one on the
 * active panel and the list selection sits on its last line, the view is moved to the new last
 * line so it keeps following the output. Decoded prefixes come from the static shortData table
 * through decodeWith and decodeString.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class TextEmitter
{

	public SynchronizedVector buffer;
	public long timestamp;
	public String label;
	public int count;
	private static short shortData[];

	public TextEmitter(String label, int id)
	{
		buffer = new SynchronizedVector();
		timestamp = 0L;
		this.label = label;
		count = id;
	}

	// keeps at most 50 entries in the buffer
	private void trimToLimit()
	{
		// Removes index 1 rather than 0, so the first entry stays and the oldest entry after it is
		// dropped; for example, 52 entries lose index 1 twice to get down to 50.
		do
		{
			if(StringConstants2.countOf(ListUtil.getBuffer(this)) <= 50)
				return;
			ListUtil.removeAt(ListUtil.getBuffer(this), 1);
		} while(true);
	}

	public final void append(String s)
	{
		// This must be computed before any lines are added, because once lines are appended the
		// selected index no longer equals the last index.
		boolean needsTrim = Buffers.isActive() && ListUtil.getEmitter(Fields.getPanel()) == this && StringConstants2.getSelectedIndex() == StringConstants2.countOf(ListUtil.getBuffer(this)) - 1;
		SynchronizedVector parts = Texts.wrapLines(Buffers.getFont(), s, 160);
		for(int i = 0; i < StringConstants2.countOf(parts); i++)
			StringConstants.addElement(ListUtil.getBuffer(this), ListUtil.elementAt(parts, i));

		if(needsTrim)
			StringConstants.selectLast(ListUtil.getListView());
		trimEmitter(this);
	}

	public final void appendPair(String s, String s1)
	{
		boolean needsTrim = Buffers.isActive() && ListUtil.getEmitter(Fields.getPanel()) == this && StringConstants2.getSelectedIndex() == StringConstants2.countOf(ListUtil.getBuffer(this)) - 1;
		// Adds one unwrapped header line made of a decoded prefix followed by s, then adds the
		// wrapped lines of s1, each behind a second decoded prefix.
		StringConstants.addElement(ListUtil.getBuffer(this), Fields.bufferToString(Buffers.append(new StringBuffer(decodeWith(getShortData(), 0x1aa7de ^ sizeOf(StringConstants2.getStartSeed()), 0xdc04 ^ sizeOf(StringConstants.getCountSeed()), 0x1ac5a1 ^ sizeOf(Fields.getKeySeed()))), s)));
		SynchronizedVector parts = Texts.wrapLines(Buffers.getFont(), s1, 160);
		for(int i = 0; i < StringConstants2.countOf(parts); i++)
			StringConstants.addElement(ListUtil.getBuffer(this), Fields.bufferToString(ListUtil.append(new StringBuffer(decodeString(getShortData(), 0x1ab2e1 ^ sizeOf(Texts.getStartSeed()), 0x1ac241 ^ sizeOf(Texts.getCountSeed()), 0xd3a1 ^ sizeOf(Texts.getKeySeed()))), ListUtil.elementAt(parts, i))));

		if(needsTrim)
			StringConstants.selectLast(ListUtil.getListView());
		trimEmitter(this);
	}

	public static String decodeWith(Object obj, int a, int b, int c)
	{
		return Buffers.guardValue() > 0 ? Fields.decode((short[])obj, a, b, c) : null;
	}
	
	public static String decodeString(Object obj, int a, int b, int c)
	{
		return StringConstants2.guardValue() > 0 ? StringConstants2.decode((short[])obj, a, b, c) : null;
	}
	
	public static int sizeOf(Object obj)
	{
		return Buffers.guardValue() > 0 ? ListUtil.lengthOf(obj) : 0;
	}
	
	public static void trimEmitter(Object self)
	{
		if(Texts.guardValue() >= 0) ((TextEmitter)self).trimToLimit();
	}

	public static short[] getShortData()
	{
		return StringConstants.guardValue() > 0 ? shortData : null;
	}
	
	public static void clears()
	{
		shortData = null;
	}
	
	static
	{
		Static.regClass(123);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		shortData = (new short[]
		{
			3143, 3095, 3172, 2090, 2169
		});
	}
}
