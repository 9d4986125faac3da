/*
 * Builds display text for an item by joining a looked-up name, pieces decoded from a static short
 * table, and a looked-up suffix. Each piece comes from one of six static helpers, which check a
 * guard value read from another class and then pass the table and three int arguments to a decoder
 * elsewhere. Each of those arguments is a constant XORed with an integer read from a seed
 * accessor. decodeMessage picks one of five layouts by the item's type code, and four of them
 * chain four decoded pieces through StringBuffer appends. The static initializer fills the table,
 * clears empties it and cinitclone refills it, and the shown readers all fetch it through
 * getShortTable.
 */
package app;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main.TextDecoder;

public final class StringDecoder
{

    /**
     * Source data for every decoded piece. It is null after clears until cinitclone runs again,
     * and readers only get it through getShortTable.
     */
    private static short shortTable[];

    public StringDecoder()
    {
    }

    /**
     * Keeps the offset and selects one entry of the shared sub-item array. The index must be
     * non-negative and below that array's length, or the array access throws.
     */
    public StringDecoder(byte index, int offset)
    {
        this.offset = offset;
        table = StaticAccessors.getSubItems()[index];
    }

    // Each decode helper returns null when its guard value fails.
    public static String decodeFirst(Object obj, int i, int j, int k)
    {
        // The guard must be strictly positive here, so a zero guard yields null. The fourth, fifth
        // and sixth helpers use < 0, so zero passes for them.
        return (String)(ConstantAccessors.guardState() <= 0 ? null : ((Object) (StaticAccessors.decodeChars((short[])obj, i, j, k))));
    }

    public static String decodeSecond(Object obj, int i, int j, int k)
    {
        return (String)(StaticAccessors.guardCount() <= 0 ? null : ((Object) (FieldAccessors.decodeFields((short[])obj, i, j, k))));
    }

    public static String decodeThird(Object obj, int i, int j, int k)
    {
        return (String)(StaticAccessors.guardCount() <= 0 ? null : ((Object) (ConstantAccessors.decodeRange((short[])obj, i, j, k))));
    }

    public static String decodeFourth(Object obj, int i, int j, int k)
    {
        // Guard zero still decodes here, unlike the first three helpers. The table argument must
        // be a short[] or null, or the cast throws ClassCastException.
        return (String)(StaticAccessors.guardCount() < 0 ? null : ((Object) (TextDecoder.decodeGroup((short[])obj, i, j, k))));
    }

    public static String decodeFifth(Object obj, int i, int j, int k)
    {
        return (String)(TextDecoder.guardValue() < 0 ? null : ((Object) (StringCrypt.decodeBlock((short[])obj, i, j, k))));
    }

    public static short[] getShortTable()
    {
        // Returns null rather than the table when the guard flag is zero or negative. Callers pass
        // that null straight on to the decode helpers.
        return (short[])(FieldAccessors.guardFlag() <= 0 ? null : ((Object) (shortTable)));
    }

    public static String decodeSixth(Object obj, int i, int j, int k)
    {
        return (String)(ConstantAccessors.guardState() < 0 ? null : ((Object) (Config.decodeSeq((short[])obj, i, j, k))));
    }

    public static int toIntOrZero(Object obj)
    {
        // Falls back to 0 when Config reports a negative readiness. Otherwise the seed object is
        // converted by Config.toIntValue, so every XORed argument below depends on that readiness
        // check.
        return Config.isReady() < 0 ? 0 : Config.toIntValue(obj);
    }

    public final String describe()
    {
        // Uses the same three-part shape as the plain branch of decodeMessage: name, decoded
        // middle, suffix chosen by keyOffset.
        String name = ConstantAccessors.lookupString(ConstantAccessors.getKeyIndex(this));
        short chars[] = getShortTable();
        int key = toIntOrZero(StaticAccessors.labelKeySeed());
        // Each decode argument is a fixed constant XORed with a seed's int value. A changed seed
        // therefore shifts the start, length or key that reaches the decoder, and the constants
        // cannot be edited independently of the seeds.
        return FieldAccessors.concat3(name, decodeFourth(chars, 0x1ac148 ^ toIntOrZero(TextDecoder.labelStartSeed()), 0x1abe82 ^ toIntOrZero(Config.labelLengthSeed()), 0x1abfe0 ^ key), ConstantAccessors.lookupSuffix(StringCrypt.keyOffset(this)));
    }

    // The text layout depends on the type code of the referenced item.
    public final String decodeMessage()
    {
        // Re-reads the type code for every comparison. Codes 0, 1 and 21 through 26 skip all
        // nested tests and use the else branch at the bottom. Any other code falls through to the
        // next set of checks.
        if(FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 0 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 1 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 21 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 22 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 23 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 24 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 25 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 26)
        {
            // Codes 6, 7, 8, 9 and 19 fail this test and reach the layout that follows the block,
            // which is offset by 10.
            if(FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 6 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 7 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 8 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 9 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 19)
            {
                // Codes 2 to 5, 10 to 15, 17, 18 and 20 fail this test and reach the layout offset
                // by 5. The remaining codes, including 16 and any unlisted value, enter the block.
                if(FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 2 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 3 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 4 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 5 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 10 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 11 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 12 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 13 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 14 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 15 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 17 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 18 && FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) != 20)
                {
                    // Only code 16 gets the four-part layout offset by 3. Every other code
                    // reaching here, such as 27 or a negative value, takes the plain three-part
                    // layout.
                    if(FieldAccessors.typeCode(ConstantAccessors.getKeyIndex(this)) == 16)
                    {
                        // The level is read once and then used in the first appendTail. The second
                        // appendTail calls keyOffset again, so both values must agree for the
                        // layout to stay consistent.
                        int level = StringCrypt.keyOffset(this);
                        String name = ConstantAccessors.lookupString(ConstantAccessors.getKeyIndex(this));
                        short openingChars[] = getShortTable();
                        int openingKey = toIntOrZero(StringCrypt.tierThreeOpeningKeySeed());
                        // The opening wraps name, decoded text and suffix, passes that through
                        // Config.formatString, and uses the result to seed a new StringBuffer. The
                        // other pieces are appended to this buffer.
                        StringBuffer opening = new StringBuffer(Config.formatString(FieldAccessors.concat3(name, decodeThird(openingChars, 0x1ac148 ^ toIntOrZero(StringCrypt.tierThreeOpeningStartSeed()), 0xdc9b ^ toIntOrZero(TextDecoder.tierThreeOpeningLengthSeed()), 0x1ab133 ^ openingKey), ConstantAccessors.lookupSuffix(StringCrypt.keyOffset(this)))));
                        short fromChars[] = getShortTable();
                        int fromKey = toIntOrZero(TextDecoder.tierThreeFromKeySeed());
                        // The second appendTail argument is level - 3 + 1. With a keyOffset of 5
                        // it is 3, and with 3 it is 1.
                        StringBuffer from = TextDecoder.appendTail(StaticAccessors.appendChars(opening, decodeThird(fromChars, 0x1aaec4 ^ toIntOrZero(Config.tierThreeFromStartSeed()), 0x1aaf5c ^ toIntOrZero(Config.tierThreeFromLengthSeed()), 0x1aa882 ^ fromKey)), level - 3 + 1);
                        short toChars[] = getShortTable();
                        int toKey = toIntOrZero(TextDecoder.tierThreeToKeySeed());
                        // This appendTail receives the raw keyOffset instead of the adjusted
                        // level, so the two tails differ by the tier constant minus one.
                        StringBuffer to = TextDecoder.appendTail(StaticAccessors.appendChars(from, decodeSecond(toChars, 0x1abe41 ^ toIntOrZero(Config.tierThreeToStartSeed()), 0x1aaaff ^ toIntOrZero(StringCrypt.tierThreeToLengthSeed()), 0x1ab350 ^ toKey)), StringCrypt.keyOffset(this));
                        short closingChars[] = getShortTable();
                        int closingKey = toIntOrZero(StringCrypt.tierThreeClosingKeySeed());
                        // Appends the closing piece and converts the whole buffer once, so no
                        // intermediate pieces are turned into strings.
                        return StringCrypt.bufferToString(StaticAccessors.appendChars(to, decodeFourth(closingChars, 0x1ab300 ^ toIntOrZero(FieldAccessors.tierThreeClosingStartSeed()), 0xdc5f ^ toIntOrZero(Config.tierThreeClosingLengthSeed()), 0x1aba6a ^ closingKey)));
                    } else
                    {
                        // Falls back to the single three-part layout with no StringBuffer chaining
                        // and no level arithmetic.
                        String name = ConstantAccessors.lookupString(ConstantAccessors.getKeyIndex(this));
                        short chars[] = getShortTable();
                        int key = toIntOrZero(TextDecoder.plainKeySeed());
                        return FieldAccessors.concat3(name, decodeSecond(chars, 0x1aab27 ^ toIntOrZero(ConstantAccessors.plainStartSeed()), 0x1ac244 ^ toIntOrZero(Config.plainLengthSeed()), 0x1ab161 ^ key), ConstantAccessors.lookupSuffix(StringCrypt.keyOffset(this)));
                    }
                }
                // Same four-part chain as code 16, but the tail uses level - 5 + 1. A keyOffset of
                // 7 gives 3. Its opening and from steps both read tierFiveSharedSeed, one for a
                // length and one for a key.
                int level = StringCrypt.keyOffset(this);
                String name = ConstantAccessors.lookupString(ConstantAccessors.getKeyIndex(this));
                short openingChars[] = getShortTable();
                int openingKey = toIntOrZero(StringCrypt.tierFiveOpeningKeySeed());
                StringBuffer opening = new StringBuffer(Config.formatString(FieldAccessors.concat3(name, decodeFirst(openingChars, 0x1aa7ff ^ toIntOrZero(StringCrypt.tierFiveOpeningStartSeed()), 0x1abe46 ^ toIntOrZero(FieldAccessors.tierFiveSharedSeed()), 0x1aa215 ^ openingKey), ConstantAccessors.lookupSuffix(StringCrypt.keyOffset(this)))));
                short fromChars[] = getShortTable();
                int fromKey = toIntOrZero(FieldAccessors.tierFiveSharedSeed());
                StringBuffer from = TextDecoder.appendTail(StaticAccessors.appendChars(opening, decodeSecond(fromChars, 0x1ac18d ^ toIntOrZero(Config.tierFiveFromStartSeed()), 0x1ab28b ^ toIntOrZero(FieldAccessors.tierFiveFromLengthSeed()), 0x1abd07 ^ fromKey)), level - 5 + 1);
                short toChars[] = getShortTable();
                int toKey = toIntOrZero(StaticAccessors.tierFiveToKeySeed());
                StringBuffer to = TextDecoder.appendTail(StaticAccessors.appendChars(from, decodeFirst(toChars, 0x1aa789 ^ toIntOrZero(FieldAccessors.tierFiveToStartSeed()), 0x1ac566 ^ toIntOrZero(TextDecoder.tierFiveToLengthSeed()), 0x1acafc ^ toKey)), StringCrypt.keyOffset(this));
                short closingChars[] = getShortTable();
                int closingKey = toIntOrZero(StringCrypt.tierFiveClosingKeySeed());
                return StringCrypt.bufferToString(StaticAccessors.appendChars(to, decodeSixth(closingChars, 0x1ac9a8 ^ toIntOrZero(FieldAccessors.tierFiveClosingStartSeed()), 0x1aba28 ^ toIntOrZero(Config.tierFiveClosingLengthSeed()), 0x1ab32e ^ closingKey)));
            }
            // Layout for codes 6 to 9 and 19. The first tail is level - 10 + 1, so a keyOffset of
            // 12 gives 3. Three of the four pieces go through decodeSixth.
            int level = StringCrypt.keyOffset(this);
            String name = ConstantAccessors.lookupString(ConstantAccessors.getKeyIndex(this));
            short openingChars[] = getShortTable();
            int openingKey = toIntOrZero(FieldAccessors.tierTenOpeningKeySeed());
            StringBuffer opening = new StringBuffer(Config.formatString(FieldAccessors.concat3(name, decodeFirst(openingChars, 0x1ab68c ^ toIntOrZero(TextDecoder.tierTenOpeningStartSeed()), 0x1ab608 ^ toIntOrZero(StringCrypt.tierTenOpeningLengthSeed()), 0x1ab07a ^ openingKey), ConstantAccessors.lookupSuffix(StringCrypt.keyOffset(this)))));
            short fromChars[] = getShortTable();
            int fromKey = toIntOrZero(Config.tierTenFromKeySeed());
            StringBuffer from = TextDecoder.appendTail(StaticAccessors.appendChars(opening, decodeSixth(fromChars, 0x1ac944 ^ toIntOrZero(TextDecoder.tierTenFromStartSeed()), 0x1ac988 ^ toIntOrZero(StringCrypt.tierTenFromLengthSeed()), 0x1ace16 ^ fromKey)), level - 10 + 1);
            short toChars[] = getShortTable();
            int toKey = toIntOrZero(StringCrypt.tierTenToKeySeed());
            StringBuffer to = TextDecoder.appendTail(StaticAccessors.appendChars(from, decodeSixth(toChars, 0x1aabd7 ^ toIntOrZero(ConstantAccessors.tierTenToStartSeed()), 0x1ac620 ^ toIntOrZero(ConstantAccessors.tierTenToLengthSeed()), 0x1ab500 ^ toKey)), StringCrypt.keyOffset(this));
            short closingChars[] = getShortTable();
            int closingKey = toIntOrZero(FieldAccessors.tierTenClosingKeySeed());
            return StringCrypt.bufferToString(StaticAccessors.appendChars(to, decodeSixth(closingChars, 0x1aa6ef ^ toIntOrZero(StringCrypt.tierTenClosingStartSeed()), 0x1ab683 ^ toIntOrZero(Config.tierTenClosingLengthSeed()), 0x1aa875 ^ closingKey)));
        } else
        {
            // Layout for codes 0, 1 and 21 to 26. The first tail is level - 50 + 1, so a keyOffset
            // of 55 gives 6. The middle two pieces both use decodeFifth, whose guard comes from
            // TextDecoder.
            int level = StringCrypt.keyOffset(this);
            String name = ConstantAccessors.lookupString(ConstantAccessors.getKeyIndex(this));
            short openingChars[] = getShortTable();
            int openingKey = toIntOrZero(StringCrypt.tierFiftyOpeningKeySeed());
            StringBuffer opening = new StringBuffer(Config.formatString(FieldAccessors.concat3(name, decodeFourth(openingChars, 0x1aab0e ^ toIntOrZero(FieldAccessors.tierFiftyOpeningStartSeed()), 0x1aa762 ^ toIntOrZero(TextDecoder.tierFiftyOpeningLengthSeed()), 0x1aada4 ^ openingKey), ConstantAccessors.lookupSuffix(StringCrypt.keyOffset(this)))));
            short fromChars[] = getShortTable();
            int fromKey = toIntOrZero(StaticAccessors.tierFiftyFromKeySeed());
            // If the TextDecoder guard is negative, decodeFifth returns null. That null is still
            // handed to appendChars for both middle pieces.
            StringBuffer from = TextDecoder.appendTail(StaticAccessors.appendChars(opening, decodeFifth(fromChars, 0x1ac91f ^ toIntOrZero(Config.tierFiftyFromStartSeed()), 0x1ab286 ^ toIntOrZero(FieldAccessors.tierFiftyFromLengthSeed()), 0x1abf4d ^ fromKey)), level - 50 + 1);
            short toChars[] = getShortTable();
            int toKey = toIntOrZero(Config.tierFiftyToKeySeed());
            StringBuffer to = TextDecoder.appendTail(StaticAccessors.appendChars(from, decodeFifth(toChars, 0x1ab2ea ^ toIntOrZero(StringCrypt.tierFiftyToStartSeed()), 0xdcbf ^ toIntOrZero(StringCrypt.tierFiftyToLengthSeed()), 0x1aba2c ^ toKey)), StringCrypt.keyOffset(this));
            short closingChars[] = getShortTable();
            int closingKey = toIntOrZero(TextDecoder.tierFiftyClosingKeySeed());
            return StringCrypt.bufferToString(StaticAccessors.appendChars(to, decodeFourth(closingChars, 0xdcef ^ toIntOrZero(Config.tierFiftyClosingStartSeed()), 0x1ac928 ^ toIntOrZero(FieldAccessors.tierFiftyClosingLengthSeed()), 0x1aca21 ^ closingKey)));
        }
    }

    /**
     * Releases the table so later getShortTable calls return null until cinitclone runs again.
     */
    public static void clears()
    {
        shortTable = null;
    }

    static 
    {
        // Registers the class with number 146 before the table is built, so registration happens
        // even if the table fill were to fail.
        Static.regClass(146);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Replaces the static reference with a freshly allocated 22-element array on each call, so
        // earlier references keep their old array.
        shortTable = (new short[] {
            1509, 888, 898, 906, 2329, 1998, 1629, 1430, 864, 872, 
            886, 1052, 563, 2035, 2043, 2213, 1689, 806, 2401, 2409, 
            2335, 2062
        });
    }

    /**
     * These public fields are read by no shown method. The constructor sets offset and table, and
     * keyIndex stays at its default unless set elsewhere.
     */
    public int offset;
    public SubItem table;
    public byte keyIndex;
}
