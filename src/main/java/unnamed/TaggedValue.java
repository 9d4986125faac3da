/*
 * Pairs a name with a byte value; the static initializer registers the class through
 * Static.regClass(9).
 */
package unnamed;

public final class TaggedValue
{

	public String name;
	public byte value;

	public TaggedValue(String name, byte value)
	{
		this.name = name;
		this.value = (byte)value;
	}

	public static void clears()
	{
	}
	
	static
	{
		Static.regClass(9);
		cinitclone();
	}
	
	public static void cinitclone()
	{
	}
}
