/*
 * Builds display strings for an attribute by joining a code string, pieces decoded from a shared
 * static short table, and an index suffix. The static initializer fills the table once through
 * cinitclone(), and clears() can drop it. Every text method fetches the table through
 * getShortTable() and passes it to one of several decode helpers. Each helper forwards only when
 * its gate value allows and otherwise yields null. Decode arguments are never stored; each is
 * computed at call time by XORing a fixed constant with an int read through safeInt. getLabel
 * picks one of five formats from the code id, and four of them shape a StringBuffer through a
 * fixed sequence of append and trim steps.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class Attribute
{
    public byte code;
    /**
     * Set by the two-argument constructor; the no-argument constructor leaves it at zero.
     */
    public int index;
    /**
     * Looked up from Buffers.kinds() by the constructor's code argument; stays null when the
     * no-argument constructor is used.
     */
    public Button kind;
    // Encoded string data read by the decode helpers below
    private static short[] shortTable;
    
    static {
        // Registers the class first, so registration happens before cinitclone() fills the table.
        Static.regClass(146);
        cinitclone();
    }
    
    /**
     * Public so the table can be rebuilt after clears(). Each call installs a new 22-entry array,
     * so references fetched earlier keep pointing at the previous one.
     */
    public static void cinitclone() {
        Attribute.shortTable = new short[] { 1509, 888, 898, 906, 2329, 1998, 1629, 1430, 864, 872, 886, 1052, 563, 2035, 2043, 2213, 1689, 806, 2401, 2409, 2335, 2062 };
    }
    
    /**
     * Every decode helper has this shape: check a gate value from another class, then cast the
     * Object to short[] and forward the three ints unchanged, or return null. A non-short[]
     * argument throws ClassCastException, while null passes the cast. This gate needs
     * StringTable.checkCount() strictly above zero.
     */
    public static String decodeBuffers(final Object array, final int n, final int n2, final int n3) {
        return (StringTable.checkCount() > 0) ? Buffers.decodeBuf((short[])array, n, n2, n3) : null;
    }
    
    /**
     * A bufferCount of zero returns null here, while decodeAccessor still forwards in that case.
     */
    public static String decodeArrays(final Object array, final int n, final int n2, final int n3) {
        return (Buffers.bufferCount() > 0) ? Clock2.decodeArr((short[])array, n, n2, n3) : null;
    }
    
    /**
     * Same gate as decodeArrays but forwards to StringTable.decodeRange.
     */
    public static String decodeNums(final Object array, final int n, final int n2, final int n3) {
        return (Buffers.bufferCount() > 0) ? StringTable.decodeRange((short[])array, n, n2, n3) : null;
    }
    
    /**
     * Uses >= 0, so only a negative bufferCount makes this return null.
     */
    public static String decodeAccessor(final Object array, final int n, final int n2, final int n3) {
        return (Buffers.bufferCount() >= 0) ? Clock.decodeClock((short[])array, n, n2, n3) : null;
    }
    
    /**
     * Gated on Clock.keyGate() being non-negative rather than on a count.
     */
    public static String decodeSafe(final Object array, final int n, final int n2, final int n3) {
        return (Clock.keyGate() >= 0) ? SafeAccessors.decodeSafeAt((short[])array, n, n2, n3) : null;
    }
    
    /**
     * Returns null when Clock2.shortCount() is zero or negative, or after clears(); callers pass
     * the result on without checking it.
     */
    public static short[] getShortTable() {
        return (Clock2.shortCount() > 0) ? Attribute.shortTable : null;
    }
    
    /**
     * Non-negative checkCount, so unlike decodeBuffers it still forwards when the count is zero.
     */
    public static String decodeList(final Object array, final int n, final int n2, final int n3) {
        return (StringTable.checkCount() >= 0) ? Platform.decodeStrings((short[])array, n, n2, n3) : null;
    }
    
    /**
     * Falls back to 0 when Platform.checkPlatform() is negative. Every derived argument then
     * equals its bare constant, since for example 0x1ac148 ^ 0 is 0x1ac148.
     */
    public static int safeInt(final Object o) {
        return (Platform.checkPlatform() >= 0) ? Platform.toInt(o) : 0;
    }
    
    /**
     * Joins the code string, one decoded piece and the index suffix, with no trimming. The three
     * accessors are read in order before the decode runs, and each result is XORed with its own
     * constant.
     */
    public final String getText() {
        final String codeString = StringTable.codeString(StringTable.getCode(this));
        final short[] shortTable = getShortTable();
        final int safeInt = safeInt(Buffers.bufferA());
        final int safeInt2 = safeInt(Clock.keyA());
        final int safeInt3 = safeInt(Platform.pA());
        return Clock2.concat(codeString, decodeAccessor(shortTable, 0x1ac148 ^ safeInt2, 0x1abe82 ^ safeInt3, 0x1abfe0 ^ safeInt), StringTable.toSuffix(SafeAccessors.getIndex(this)));
    }
    
    // The label format depends on which group the attribute's code id belongs to
    public final String getLabel() {
        // Assigned only on the plain path; every grouped path returns directly.
        String text;
        // Each comparison calls codeId again, and && stops at the first id that matches. Ids 0, 1
        // and 21 to 26 go to the final else branch.
        if (Clock2.codeId(StringTable.getCode(this)) != 0 && Clock2.codeId(StringTable.getCode(this)) != 1 && Clock2.codeId(StringTable.getCode(this)) != 21 && Clock2.codeId(StringTable.getCode(this)) != 22 && Clock2.codeId(StringTable.getCode(this)) != 23 && Clock2.codeId(StringTable.getCode(this)) != 24 && Clock2.codeId(StringTable.getCode(this)) != 25 && Clock2.codeId(StringTable.getCode(this)) != 26) {
            // Ids 6 to 9 and 19 go to the else branch with a first trim of index - 9.
            if (Clock2.codeId(StringTable.getCode(this)) != 6 && Clock2.codeId(StringTable.getCode(this)) != 7 && Clock2.codeId(StringTable.getCode(this)) != 8 && Clock2.codeId(StringTable.getCode(this)) != 9 && Clock2.codeId(StringTable.getCode(this)) != 19) {
                // Ids 2 to 5, 10 to 15, 17, 18 and 20 take the else branch with a first trim of
                // index - 4.
                if (Clock2.codeId(StringTable.getCode(this)) != 2 && Clock2.codeId(StringTable.getCode(this)) != 3 && Clock2.codeId(StringTable.getCode(this)) != 4 && Clock2.codeId(StringTable.getCode(this)) != 5 && Clock2.codeId(StringTable.getCode(this)) != 10 && Clock2.codeId(StringTable.getCode(this)) != 11 && Clock2.codeId(StringTable.getCode(this)) != 12 && Clock2.codeId(StringTable.getCode(this)) != 13 && Clock2.codeId(StringTable.getCode(this)) != 14 && Clock2.codeId(StringTable.getCode(this)) != 15 && Clock2.codeId(StringTable.getCode(this)) != 17 && Clock2.codeId(StringTable.getCode(this)) != 18 && Clock2.codeId(StringTable.getCode(this)) != 20) {
                    // Together with the groups above, this covers every id from 0 to 26; any other
                    // id reaches the plain format below.
                    if (Clock2.codeId(StringTable.getCode(this)) == 16) {
                        final int index = SafeAccessors.getIndex(this);
                        final String codeString = StringTable.codeString(StringTable.getCode(this));
                        final short[] shortTable = getShortTable();
                        final int safeInt = safeInt(SafeAccessors.rawA());
                        final int safeInt2 = safeInt(SafeAccessors.rawB());
                        final int safeInt3 = safeInt(Clock.keyB());
                        // Uses the same code, decoded piece and suffix as getText, then normalizes
                        // the result and wraps it in a new StringBuffer for the appends that
                        // follow.
                        final StringBuffer normalize = new StringBuffer(Platform.normalize(Clock2.concat(codeString, decodeNums(shortTable, safeInt2 ^ 0x1ac148, 56475 ^ safeInt3, 0x1ab133 ^ safeInt), StringTable.toSuffix(SafeAccessors.getIndex(this)))));
                        final short[] shortTable2 = getShortTable();
                        final int safeInt6 = safeInt(Clock.keyC());
                        final int safeInt4 = safeInt(Platform.pB());
                        final int safeInt5 = safeInt(Platform.pC());
                        // Appends a second piece, then passes index - 2 to trimTo; an index of 10
                        // gives 8. This uses the index read at the top of the branch.
                        final StringBuffer trimTo = Clock.trimTo(Buffers.appendBuf(normalize, decodeNums(shortTable2, safeInt4 ^ 0x1aaec4, safeInt5 ^ 0x1aaf5c, safeInt6 ^ 0x1aa882)), index - 3 + 1);
                        final short[] shortTable3 = getShortTable();
                        final int safeInt9 = safeInt(Clock.keyD());
                        final int safeInt7 = safeInt(Platform.pD());
                        final int safeInt8 = safeInt(SafeAccessors.rawC());
                        // Appends a third piece, then trims with getIndex read afresh rather than
                        // the earlier local.
                        final StringBuffer trimTo2 = Clock.trimTo(Buffers.appendBuf(trimTo, decodeArrays(shortTable3, safeInt7 ^ 0x1abe41, safeInt8 ^ 0x1aaaff, safeInt9 ^ 0x1ab350)), SafeAccessors.getIndex(this));
                        final short[] shortTable4 = getShortTable();
                        final int safeInt10 = safeInt(SafeAccessors.rawD());
                        final int safeInt12 = safeInt(Clock2.partA());
                        final int safeInt11 = safeInt(Platform.pE());
                        // The last piece is appended, and SafeAccessors.toText turns the buffer
                        // into the returned String.
                        return SafeAccessors.toText(Buffers.appendBuf(trimTo2, decodeAccessor(shortTable4, safeInt12 ^ 0x1ab300, safeInt11 ^ 56415, safeInt10 ^ 0x1aba6a)));
                    }
                    // Same shape as getText, but it decodes through decodeArrays with different
                    // constants.
                    text = StringTable.codeString(StringTable.getCode(this));
                    final short[] shortTable5 = getShortTable();
                    final int safeInt15 = safeInt(Clock.keyE());
                    final int safeInt13 = safeInt(StringTable.sA());
                    final int safeInt14 = safeInt(Platform.pF());
                    text = Clock2.concat(text, decodeArrays(shortTable5, safeInt13 ^ 0x1aab27, safeInt14 ^ 0x1ac244, safeInt15 ^ 0x1ab161), StringTable.toSuffix(SafeAccessors.getIndex(this)));
                }
                else {
                    final int index2 = SafeAccessors.getIndex(this);
                    final String codeString2 = StringTable.codeString(StringTable.getCode(this));
                    final short[] shortTable6 = getShortTable();
                    final int safeInt16 = safeInt(SafeAccessors.rawE());
                    final int safeInt17 = safeInt(SafeAccessors.rawH());
                    final int safeInt18 = safeInt(Clock2.partC());
                    // Follows the same four-step pattern as id 16, but with decodeBuffers for the
                    // first piece.
                    final StringBuffer normalize2 = new StringBuffer(Platform.normalize(Clock2.concat(codeString2, decodeBuffers(shortTable6, safeInt17 ^ 0x1aa7ff, safeInt18 ^ 0x1abe46, safeInt16 ^ 0x1aa215), StringTable.toSuffix(SafeAccessors.getIndex(this)))));
                    final short[] shortTable7 = getShortTable();
                    // Clock2.partC() is read a second time, and here its result feeds the third
                    // argument instead of the second.
                    final int safeInt21 = safeInt(Clock2.partC());
                    final int safeInt19 = safeInt(Platform.pI());
                    final int safeInt20 = safeInt(Clock2.partD());
                    // Offset 5: for an index of 12, the first trim length is 12 - 5 + 1 = 8.
                    final StringBuffer trimTo3 = Clock.trimTo(Buffers.appendBuf(normalize2, decodeArrays(shortTable7, safeInt19 ^ 0x1ac18d, safeInt20 ^ 0x1ab28b, safeInt21 ^ 0x1abd07)), index2 - 5 + 1);
                    final short[] shortTable8 = getShortTable();
                    final int safeInt24 = safeInt(Buffers.bufferE());
                    final int safeInt22 = safeInt(Clock2.partE());
                    final int safeInt23 = safeInt(Clock.keyI());
                    final StringBuffer trimTo4 = Clock.trimTo(Buffers.appendBuf(trimTo3, decodeBuffers(shortTable8, safeInt22 ^ 0x1aa789, safeInt23 ^ 0x1ac566, safeInt24 ^ 0x1acafc)), SafeAccessors.getIndex(this));
                    final short[] shortTable9 = getShortTable();
                    final int safeInt25 = safeInt(SafeAccessors.rawL());
                    final int safeInt26 = safeInt(Clock2.partG());
                    final int safeInt27 = safeInt(Platform.pK());
                    // decodeList supplies the last piece in this group.
                    return SafeAccessors.toText(Buffers.appendBuf(trimTo4, decodeList(shortTable9, safeInt26 ^ 0x1ac9a8, safeInt27 ^ 0x1aba28, safeInt25 ^ 0x1ab32e)));
                }
            }
            else {
                final int index3 = SafeAccessors.getIndex(this);
                final String codeString3 = StringTable.codeString(StringTable.getCode(this));
                final short[] shortTable10 = getShortTable();
                final int safeInt28 = safeInt(Clock2.partB());
                final int safeInt29 = safeInt(Clock.keyF());
                final int safeInt30 = safeInt(SafeAccessors.rawJ());
                // Group for ids 6 to 9 and 19, whose first piece comes from decodeBuffers.
                final StringBuffer normalize3 = new StringBuffer(Platform.normalize(Clock2.concat(codeString3, decodeBuffers(shortTable10, safeInt29 ^ 0x1ab68c, safeInt30 ^ 0x1ab608, safeInt28 ^ 0x1ab07a), StringTable.toSuffix(SafeAccessors.getIndex(this)))));
                final short[] shortTable11 = getShortTable();
                final int safeInt31 = safeInt(Platform.pG());
                final int safeInt32 = safeInt(Clock.keyG());
                final int safeInt33 = safeInt(SafeAccessors.rawI());
                // Offset 10: an index of 15 gives 6. The remaining pieces all come from
                // decodeList.
                final StringBuffer trimTo5 = Clock.trimTo(Buffers.appendBuf(normalize3, decodeList(shortTable11, safeInt32 ^ 0x1ac944, safeInt33 ^ 0x1ac988, safeInt31 ^ 0x1ace16)), index3 - 10 + 1);
                final short[] shortTable12 = getShortTable();
                final int safeInt35 = safeInt(SafeAccessors.rawM());
                final int safeInt34 = safeInt(StringTable.sB());
                final int safeInt36 = safeInt(StringTable.sC());
                final StringBuffer trimTo6 = Clock.trimTo(Buffers.appendBuf(trimTo5, decodeList(shortTable12, safeInt34 ^ 0x1aabd7, safeInt36 ^ 0x1ac620, safeInt35 ^ 0x1ab500)), SafeAccessors.getIndex(this));
                final short[] shortTable13 = getShortTable();
                final int safeInt39 = safeInt(Clock2.partI());
                final int safeInt37 = safeInt(SafeAccessors.rawG());
                final int safeInt38 = safeInt(Platform.pJ());
                return SafeAccessors.toText(Buffers.appendBuf(trimTo6, decodeList(shortTable13, safeInt37 ^ 0x1aa6ef, safeInt38 ^ 0x1ab683, safeInt39 ^ 0x1aa875)));
            }
        }
        else {
            final int index4 = SafeAccessors.getIndex(this);
            final String codeString4 = StringTable.codeString(StringTable.getCode(this));
            final short[] shortTable14 = getShortTable();
            final int safeInt40 = safeInt(SafeAccessors.rawK());
            final int safeInt41 = safeInt(Clock2.partH());
            final int safeInt42 = safeInt(Clock.keyH());
            // Group for ids 0, 1 and 21 to 26. decodeAccessor produces the first and last pieces,
            // and decodeSafe the two middle ones.
            final StringBuffer normalize4 = new StringBuffer(Platform.normalize(Clock2.concat(codeString4, decodeAccessor(shortTable14, safeInt41 ^ 0x1aab0e, safeInt42 ^ 0x1aa762, safeInt40 ^ 0x1aada4), StringTable.toSuffix(SafeAccessors.getIndex(this)))));
            final short[] shortTable15 = getShortTable();
            final int safeInt45 = safeInt(Buffers.bufferD());
            final int safeInt43 = safeInt(Platform.pL());
            final int safeInt44 = safeInt(Clock2.partF());
            // Offset 50, the largest of the groups: an index of 60 gives 11, and any index below
            // 49 passes a negative value to trimTo.
            final StringBuffer trimTo7 = Clock.trimTo(Buffers.appendBuf(normalize4, decodeSafe(shortTable15, safeInt43 ^ 0x1ac91f, safeInt44 ^ 0x1ab286, safeInt45 ^ 0x1abf4d)), index4 - 50 + 1);
            final short[] shortTable16 = getShortTable();
            final int safeInt46 = safeInt(Platform.pM());
            final int safeInt47 = safeInt(SafeAccessors.rawF());
            final int safeInt48 = safeInt(SafeAccessors.rawN());
            // The second trim again reads getIndex afresh.
            final StringBuffer trimTo8 = Clock.trimTo(Buffers.appendBuf(trimTo7, decodeSafe(shortTable16, safeInt47 ^ 0x1ab2ea, safeInt48 ^ 0xdcbf, safeInt46 ^ 0x1aba2c)), SafeAccessors.getIndex(this));
            final short[] shortTable17 = getShortTable();
            final int safeInt49 = safeInt(Clock.keyJ());
            final int safeInt50 = safeInt(Platform.pH());
            final int safeInt51 = safeInt(Clock2.partJ());
            return SafeAccessors.toText(Buffers.appendBuf(trimTo8, decodeAccessor(shortTable17, safeInt50 ^ 0xdcef, safeInt51 ^ 0x1ac928, safeInt49 ^ 0x1aca21)));
        }
        // Reached only from the plain format.
        return text;
    }
    
    /**
     * Nulls the shared table; until cinitclone() runs again, getShortTable returns null to every
     * caller.
     */
    public static void clears() {
        Attribute.shortTable = null;
    }
    
    /**
     * Leaves index at zero and kind null.
     */
    public Attribute() {
    }
    
    /**
     * code must be a valid position in Buffers.kinds(). A negative byte, or one at or past the
     * array's length, throws ArrayIndexOutOfBoundsException.
     */
    public Attribute(final byte code, final int index) {
        this.index = index;
        this.kind = Buffers.kinds()[code];
    }
}
