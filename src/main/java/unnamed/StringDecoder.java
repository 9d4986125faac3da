/*
 * Holds a static array of encoded short values and, per instance, a table taken from
 * Buffers.tables() and an offset, and turns them into descriptive text. describe and describeKind
 * each fetch the array through getShorts, derive a start, length and key by passing helper values
 * through toInt and XOR-ing each with a constant, and hand these to one of the guarded decoder
 * wrappers. describeKind chooses among four four-segment layouts by the kind of this entry's mode
 * and falls back to a single segment otherwise. The static initializer fills the array, and clears
 * empties it until cinitclone runs again.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * Instances are built either empty or from a table index and offset, and their text comes from
 * describe or describeKind.
 */
public final class StringDecoder
{

/**
 * No constructor shown assigns this, so it stays at its default of 0 unless set from outside.
 */
public byte type;
public int offset;
/**
 * Points at one entry of Buffers.tables(), shared with that array rather than copied.
 */
public Table table;
static {Static.regClass(146); cinitclone();
}

/**
 * Runs from the static initializer right after the class is registered, so the array is filled
 * before any decoder can ask for it. Each call assigns a fresh array of 22 values, which is how
 * the data comes back after clears.
 */
public static void cinitclone()
{
shorts = (new short[] {
1509, 888, 898, 906, 2329, 
1998, 1629, 1430, 864, 872, 
886, 1052, 563, 2035, 2043, 
2213, 1689, 806, 2401, 2409, 
2335, 2062
});
}

/**
 * Construct with no source table
 */
public StringDecoder()
{
}

/**
 * Shared by every instance and every decode call; getShorts hands out this same reference, not a
 * copy.
 */
private static short shorts[];

/**
 * Construct with a source table.
 * @param tableIndex Index into Buffers.tables()
 * @param offset Offset value stored in this entry
 */
public StringDecoder(byte tableIndex, int offset)
{
    // A byte index from -128 to -1, or one past the end of the table array, makes the next line
    // throw ArrayIndexOutOfBoundsException, after the offset has already been stored.
    this.offset = offset;
    this.table = Buffers.tables()[tableIndex];
}

/**
 * Guarded decoder wrappers: each one decodes only while its check passes and returns null otherwise.
 */
public static String decodeA(Object data, int start, int length, int key)
{
if (StringConstants2.count() > 0)
	return Buffers.decodeRange((short[]) data, start, length, key);
return null;
}

public static String decodeB(Object data, int start, int length, int key)
{
if (Buffers.count() > 0)
	return StringConstants.decodeA((short[]) data, start, length, key);
return null;
}

public static String decodeC(Object data, int start, int length, int key)
{
if (Buffers.count() > 0)
	return StringConstants2.decodeB((short[]) data, start, length, key);
return null;
}

public static String decodeD(Object data, int start, int length, int key)
{
if (Buffers.count() >= 0)
	return Texts.decodeA((short[]) data, start, length, key);
return null;
}

public static String decodeE(Object data, int start, int length, int key)
{
if (Texts.keyT1() >= 0)
	return Fields.decodeChunk((short[]) data, start, length, key);
return null; 
}

/**
 * Returns the encoded data, or null when the check fails.
 */
public static short[] getShorts()
{
if (StringConstants.count() > 0) {
	return shorts;
}
return null;
}

public static String decodeF(Object data, int start, int length, int key)
{
if (StringConstants2.count() >= 0)
	return ListUtil.decodeB((short[]) data, start, length, key);
return null;
}

/**
 * When the check fails this yields 0, so each caller's XOR constant passes through unchanged: 0 ^
 * 0x1ac148 gives 0x1ac148.
 */
public static int toInt(Object value)
{
if (ListUtil.keyL1() >= 0)
	return ListUtil.toIndex(value);
return 0;
}

/**
 * Builds the name of this entry's mode followed by a decoded text and the offset value.
 */
public final String describe()
{
// Java evaluates the arguments of the return call left to right, so the name, the array, the key
// and the two XOR-ed positions are all fetched before StringConstants.finish runs.
String name = StringConstants2.nameOf(StringConstants2.modeOf(this));
Object data = getShorts();
int key = toInt(Buffers.keyB3());
return StringConstants.finish(name, decodeD(data, toInt(Texts.keyT2()) ^ 0x1ac148, toInt(ListUtil.keyL2()) ^ 0x1abe82, key ^ 0x1abfe0), StringConstants2.tail(Fields.getOffset(this)));
}

/**
 * Builds a longer description; its layout depends on the kind of this entry's mode.
 */
public final String describeKind()
{
Object buffer;

// Each test calls modeOf and kindOf again rather than caching the kind. Kinds 0 through 26 each
// fall into exactly one of the four branches, so only kinds outside that range reach the
// single-segment fallback at the end.
if (StringConstants.kindOf(StringConstants2.modeOf(this)) == 0 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 1 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 21 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 22 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 23 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 24 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 25 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 26) {

/* decodeD, decodeE, decodeE, decodeD; offset shifted by 50 */

int baseOffset = Fields.getOffset(this);

String name = StringConstants2.nameOf(StringConstants2.modeOf(this));

Object firstData = getShorts();

int firstKey = toInt(Fields.keyF11());

String first = decodeD(firstData, toInt(StringConstants.keyH8()) ^ 0x1aab0e, toInt(Texts.keyA8()) ^ 0x1aa762, firstKey ^ 0x1aada4);

int tailValue = StringConstants2.tail(Fields.getOffset(this));

// The first segment is built exactly as in describe, passed through ListUtil.keyL3, and becomes
// the starting content of the buffer that each later segment appends to.
buffer = new StringBuffer(ListUtil.keyL3(StringConstants.finish(name, first, tailValue)));

Object secondData = getShorts();

int secondKey = toInt(Buffers.keyB2());

String second = decodeE(secondData, toInt(ListUtil.keyL13()) ^ 0x1ac91f, toInt(StringConstants.keyH9()) ^ 0x1ab286, secondKey ^ 0x1abf4d);

StringBuffer withSecond = Texts.appendTo(Buffers.append((StringBuffer) buffer, second), baseOffset - 50 + 1);

Object thirdData = getShorts();

int thirdKey = toInt(ListUtil.keyL14());

String third = decodeE(thirdData, toInt(Fields.keyF12()) ^ 0x1ab2ea, toInt(Fields.keyF14()) ^ 0xdcbf, thirdKey ^ 0x1aba2c);

// The unshifted offset follows the third text, so the buffer ends up holding the first segment,
// the second text, the shifted offset, the third text, the raw offset and the fourth text, in that
// order.
StringBuffer withThird = Texts.appendTo(Buffers.append(withSecond, third), Fields.getOffset(this));

Object fourthData = getShorts();

int fourthKey = toInt(Texts.keyA9());

String fourth = decodeD(fourthData, toInt(ListUtil.keyL15()) ^ 0xdcef, toInt(StringConstants.keyH10()) ^ 0x1ac928, fourthKey ^ 0x1aca21);

return Fields.finish(Buffers.append(withThird, fourth));
}
/* decodeA, decodeF, decodeF, decodeF; offset shifted by 10 */
if (StringConstants.kindOf(StringConstants2.modeOf(this)) == 6 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 7 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 8 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 9 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 19) {

// With an offset of 60 this branch appends 60 - 10 + 1 = 51 after its second text.
int baseOffset = Fields.getOffset(this);

String name = StringConstants2.nameOf(StringConstants2.modeOf(this));

Object firstData = getShorts();

int firstKey = toInt(StringConstants.keyH6());

String first = decodeA(firstData, toInt(Texts.keyA6()) ^ 0x1ab68c, toInt(Fields.keyF7()) ^ 0x1ab608, firstKey ^ 0x1ab07a);

int tailValue = StringConstants2.tail(Fields.getOffset(this));

buffer = new StringBuffer(ListUtil.keyL3(StringConstants.finish(name, first, tailValue)));

Object secondData = getShorts();

int secondKey = toInt(ListUtil.keyL11());

String second = decodeF(secondData, toInt(Texts.keyA7()) ^ 0x1ac944, toInt(Fields.keyF8()) ^ 0x1ac988, secondKey ^ 0x1ace16);

StringBuffer withSecond = Texts.appendTo(Buffers.append((StringBuffer) buffer, second), baseOffset - 10 + 1);

Object thirdData = getShorts();

int thirdKey = toInt(Fields.keyF9());

String third = decodeF(thirdData, toInt(StringConstants2.keyS2()) ^ 0x1aabd7, toInt(StringConstants2.keyS3()) ^ 0x1ac620, thirdKey ^ 0x1ab500);

StringBuffer withThird = Texts.appendTo(Buffers.append(withSecond, third), Fields.getOffset(this));

Object fourthData = getShorts();

int fourthKey = toInt(StringConstants.keyH7());

String fourth = decodeF(fourthData, toInt(Fields.keyF10()) ^ 0x1aa6ef, toInt(ListUtil.keyL12()) ^ 0x1ab683, fourthKey ^ 0x1aa875);

return Fields.finish(Buffers.append(withThird, fourth));
}
/* decodeA, decodeB, decodeA, decodeF; offset shifted by 5 */
if (StringConstants.kindOf(StringConstants2.modeOf(this)) == 2 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 3 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 4 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 5 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 10 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 11 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 12 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 13 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 14 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 15 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 17 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 18 || StringConstants.kindOf(StringConstants2.modeOf(this)) == 20) {

// With an offset of 60 this branch appends 60 - 5 + 1 = 56 after its second text.
int baseOffset = Fields.getOffset(this);

String name = StringConstants2.nameOf(StringConstants2.modeOf(this));

Object firstData = getShorts();

int firstKey = toInt(Fields.keyF5());

String first = decodeA(firstData, toInt(Fields.keyF13()) ^ 0x1aa7ff, toInt(StringConstants.keyH2()) ^ 0x1abe46, firstKey ^ 0x1aa215);

int tailValue = StringConstants2.tail(Fields.getOffset(this));

buffer = new StringBuffer(ListUtil.keyL3(StringConstants.finish(name, first, tailValue)));

Object secondData = getShorts();

int secondKey = toInt(StringConstants.keyH2());

String second = decodeB(secondData, toInt(ListUtil.keyL9()) ^ 0x1ac18d, toInt(StringConstants.keyH3()) ^ 0x1ab28b, secondKey ^ 0x1abd07);

StringBuffer withSecond = Texts.appendTo(Buffers.append((StringBuffer) buffer, second), baseOffset - 5 + 1);

Object thirdData = getShorts();

int thirdKey = toInt(Buffers.keyB1());

String third = decodeA(thirdData, toInt(StringConstants.keyH4()) ^ 0x1aa789, toInt(Texts.keyA5()) ^ 0x1ac566, thirdKey ^ 0x1acafc);

StringBuffer withThird = Texts.appendTo(Buffers.append(withSecond, third), Fields.getOffset(this));

Object fourthData = getShorts();

int fourthKey = toInt(Fields.keyF6());

String fourth = decodeF(fourthData, toInt(StringConstants.keyH5()) ^ 0x1ac9a8, toInt(ListUtil.keyL10()) ^ 0x1aba28, fourthKey ^ 0x1ab32e);

return Fields.finish(Buffers.append(withThird, fourth));
}
/* decodeC, decodeC, decodeB, decodeD; offset shifted by 3 */
if (StringConstants.kindOf(StringConstants2.modeOf(this)) == 16) {

// Only kind 16 reaches this branch. With an offset of 60 it appends 60 - 3 + 1 = 58 after its
// second text.
int baseOffset = Fields.getOffset(this);

String name = StringConstants2.nameOf(StringConstants2.modeOf(this));

Object firstData = getShorts();

int firstKey = toInt(Fields.keyF1());

String first = decodeC(firstData, toInt(Fields.keyF2()) ^ 0x1ac148, toInt(Texts.keyA1()) ^ 0xdc9b, firstKey ^ 0x1ab133);

int tailValue = StringConstants2.tail(Fields.getOffset(this));

buffer = new StringBuffer(ListUtil.keyL3(StringConstants.finish(name, first, tailValue)));

Object secondData = getShorts();

int secondKey = toInt(Texts.keyA2());

String second = decodeC(secondData, toInt(ListUtil.keyL4()) ^ 0x1aaec4, toInt(ListUtil.keyL5()) ^ 0x1aaf5c, secondKey ^ 0x1aa882);

StringBuffer withSecond = Texts.appendTo(Buffers.append((StringBuffer) buffer, second), baseOffset - 3 + 1);

Object thirdData = getShorts();

int thirdKey = toInt(Texts.keyA3());

String third = decodeB(thirdData, toInt(ListUtil.keyL6()) ^ 0x1abe41, toInt(Fields.keyF3()) ^ 0x1aaaff, thirdKey ^ 0x1ab350);

StringBuffer withThird = Texts.appendTo(Buffers.append(withSecond, third), Fields.getOffset(this));

Object fourthData = getShorts();

int fourthKey = toInt(Fields.keyF4());

String fourth = decodeD(fourthData, toInt(StringConstants.keyH1()) ^ 0x1ab300, toInt(ListUtil.keyL7()) ^ 0xdc5f, fourthKey ^ 0x1aba6a);

return Fields.finish(Buffers.append(withThird, fourth));
}

/* Any other kind: name, one decodeB text and the offset value */
String name = StringConstants2.nameOf(StringConstants2.modeOf(this));

// The fallback builds no buffer and does no offset shifting, so its result has the same shape as
// describe's, only decoded with decodeB and different keys.
Object firstData = getShorts();

int firstKey = toInt(Texts.keyA4());

String first = decodeB(firstData, toInt(StringConstants2.keyS1()) ^ 0x1aab27, toInt(ListUtil.keyL8()) ^ 0x1ac244, firstKey ^ 0x1ab161);

return StringConstants.finish(name, first, StringConstants2.tail(Fields.getOffset(this)));
}

/**
 * Clears the static array
 */
public static void clears()
{
// Until cinitclone runs again, getShorts returns null even when its check passes, and every
// decoder wrapper then receives null as its data.
shorts = null;
}

}
