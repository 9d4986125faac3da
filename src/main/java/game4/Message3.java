/*
 * Message3 holds one record's times, flags, kind and a list of Codec entries, and reads most of
 * its own values through static accessor classes instead of its fields. The entry list is reached
 * through Display2.listOf: countByType, hasType and findValueOfType85 scan it, applyLevel shifts
 * the offsets on a clone, and copy rebuilds it entry by entry. The kind predicates sort the record
 * by Lists.normalizeLevel of its kind or by Display2.kindCode. formatDate and formatTimeAgo turn
 * the timestamp into text by joining numbers with pieces decoded from the static shortTable. The
 * static initializer fills that table and clears() sets it to null, so it exists only between
 * cinitclone and a later clears().
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Message3 {
    /**
     * Passed as the seed to every decode call in the formatters; filled by cinitclone, set to null
     * by clears, and read only through getShortTable.
     */
    private static short[] shortTable;

    /**
     * copy gives its result a new SyncVector here before it adds entries through
     * Display2.listOf(copy).
     */
    public SyncVector children;
    public Kind parent;
    public Attachment attachment;
    public int level;
    public int weight;
    public int rank;
    public long timestamp;
    public long lastTime;
    public long nextTime;
    public long endTime;
    public boolean selected;
    public boolean locked;
    public boolean hidden;
    public int count;
    public int firstIndex;
    public int slot;
    public int offsetX;
    public int offsetY;
    public int maxValue;
    public int speed;
    public int value;
    public int state;
    public boolean special;
    public boolean dirty = false;
    public Image icon;

    /**
     * These assignments equal Java's defaults for the types, and dirty starts false from its
     * initializer, so a new instance has zero times and state 0 and is neither locked nor hidden.
     */
    public Message3() {
        lastTime = 0L;
        nextTime = 0L;
        locked = false;
        hidden = false;
        state = 0;
        endTime = 0L;
    }

    /**
     * Counts the non-null entries whose Lists.entryKind equals type, and returns 0 when the list
     * is missing. It tests entryKind, while hasType, findValueOfType85 and applyLevel test
     * SafeAccessors.codeOf.
     */
    public final int countByType(int type) {
        int count = 0;
        if (Display2.listOf(this) != null) {
            for (int i = 0; i < Lists.sizeOf(Display2.listOf(this)); i++) {
                Codec e = (Codec) ResourceAccess.elementAt(Display2.listOf(this), i);
                if (e != null && Lists.entryKind(Lists.entryOf(e)) == type) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Maps levelBucket of the kind by half-open ranges: (0,20) gives 4, [20,40) gives 8, [40,50)
     * gives 12 and [50,60) gives 14. Anything else, including 0, negative values and 60 or more,
     * gives 16. So 45 yields 12 and 60 yields 16.
     */
    public final int getSizeBucket() {
        if (ValueAccessors.levelBucket(CodecUtil.kindOf(this)) > 0
                && ValueAccessors.levelBucket(CodecUtil.kindOf(this)) < 20) {
            return 4;
        }
        if (ValueAccessors.levelBucket(CodecUtil.kindOf(this)) >= 20
                && ValueAccessors.levelBucket(CodecUtil.kindOf(this)) < 40) {
            return 8;
        }
        if (ValueAccessors.levelBucket(CodecUtil.kindOf(this)) >= 40
                && ValueAccessors.levelBucket(CodecUtil.kindOf(this)) < 50) {
            return 12;
        }
        if (ValueAccessors.levelBucket(CodecUtil.kindOf(this)) >= 50
                && ValueAccessors.levelBucket(CodecUtil.kindOf(this)) < 60) {
            return 14;
        }
        return 16;
    }

    /** Returns a copy moved to the given slot, with each entry's offset scaled by the slot change. */
    public final Message3 applyLevel(int deltaLevel) {
        Message3 result = ValueAccessors.cloneBase(this);
        // selected is set before the delta test, so a call that leaves the slot unchanged still
        // returns a selected copy.
        result.selected = true;
        // delta is the target slot minus the clone's current slot. A move from slot 2 to slot 5
        // gives 3, and a move from 5 to 2 gives -3.
        int delta = deltaLevel - CodecUtil.slotOf(result);
        if (delta == 0) {
            return result;
        }
        result.slot = deltaLevel;
        if (Display2.listOf(result) != null) {
            for (int i = 0; i < Lists.sizeOf(Display2.listOf(result)); i++) {
                Codec e = (Codec) ResourceAccess.elementAt(Display2.listOf(result), i);
                if (e == null) {
                    continue;
                }
                // The entry's code picks a factor per slot step: codes 6 and 7 use 15; 8, 9 and 19
                // use 10; 10 to 15, 17, 18 and 20 use 5; 21 to 26 use 150; 16 uses 3. Any other
                // code, 85 among them, keeps its offset. With delta 3, a code-8 entry at offset 40
                // moves to 70; with delta -3 it moves to 10.
                if (SafeAccessors.codeOf(Lists.entryOf(e)) == 6
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 7) {
                    e.offset = ValueAccessors.offsetOf(e) + (delta * 15);
                } else if (SafeAccessors.codeOf(Lists.entryOf(e)) == 8
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 9
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 19) {
                    e.offset = ValueAccessors.offsetOf(e) + (delta * 10);
                } else if (SafeAccessors.codeOf(Lists.entryOf(e)) == 10
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 11
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 12
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 13
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 14
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 15
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 17
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 18
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 20) {
                    e.offset = ValueAccessors.offsetOf(e) + (delta * 5);
                } else if (SafeAccessors.codeOf(Lists.entryOf(e)) == 21
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 22
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 23
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 24
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 25
                        || SafeAccessors.codeOf(Lists.entryOf(e)) == 26) {
                    e.offset = ValueAccessors.offsetOf(e) + (delta * 150);
                } else if (SafeAccessors.codeOf(Lists.entryOf(e)) == 16) {
                    e.offset = ValueAccessors.offsetOf(e) + (delta * 3);
                }
            }
        }
        return result;
    }

    /**
     * Returns 0 whenever ValueAccessors.countTotal() is positive, and otherwise
     * ResourceAccess.sizeOf(value). The formatters XOR these results into the decode arguments,
     * and XOR with 0 leaves a constant unchanged.
     */
    public static int valueOrZero(Object value) {
        if (ValueAccessors.countTotal() > 0) {
            return 0;
        }
        return ResourceAccess.sizeOf(value);
    }

    /**
     * decodeA to decodeE share one shape: test a counter, then cast seed to short[] and pass the
     * three ints to a delegate, or return null. A non-null seed that is not a short[] throws
     * ClassCastException. decodeA to decodeC need a positive count, while decodeD and decodeE also
     * accept zero.
     */
    public static String decodeA(Object seed, int a, int b, int c) {
        if (CodecUtil.codecCount() > 0) {
            return SafeAccessors.decodePiece((short[]) seed, a, b, c);
        }
        return null;
    }

    public static String decodeB(Object seed, int a, int b, int c) {
        if (ResourceAccess.shortCount() > 0) {
            return ResourceAccess.decodeSlice((short[]) seed, a, b, c);
        }
        return null;
    }

    public static String decodeC(Object seed, int a, int b, int c) {
        if (Display2.displayCount() > 0) {
            return ValueAccessors.decodeChunk((short[]) seed, a, b, c);
        }
        return null;
    }

    public static String decodeD(Object seed, int a, int b, int c) {
        if (Lists.listsCount() >= 0) {
            return Display2.decodeSpan((short[]) seed, a, b, c);
        }
        return null;
    }

    /**
     * Returns the current table, which is null after clears() until cinitclone runs again. A
     * negative safeCount also yields null.
     */
    public static short[] getShortTable() {
        if (SafeAccessors.safeCount() >= 0) {
            return shortTable;
        }
        return null;
    }

    public static String decodeE(Object seed, int a, int b, int c) {
        if (SafeAccessors.safeCount() >= 0) {
            return Lists.decodeRange((short[]) seed, a, b, c);
        }
        return null;
    }

    /**
     * Builds a new instance field by field through accessors. Each non-null entry becomes a new
     * Codec that holds the same entry reference and offset; null elements are skipped, so a source
     * list [a, null, b] becomes two entries and the indices after the gap shift down.
     */
    public final Message3 copy() {
        Message3 copy = new Message3();
        copy.parent = CodecUtil.kindOf(this);
        if (Display2.listOf(this) != null) {
            copy.children = new SyncVector();
            for (int i = 0; i < Lists.sizeOf(Display2.listOf(this)); i++) {
                if (ResourceAccess.elementAt(Display2.listOf(this), i) == null) {
                    continue;
                }
                Codec e = new Codec();
                e.entry = Lists.entryOf((Codec) ResourceAccess.elementAt(Display2.listOf(this), i));
                e.offset = ValueAccessors.offsetOf((Codec) ResourceAccess.elementAt(Display2.listOf(this), i));
                SafeAccessors.addCodec(Display2.listOf(copy), e);
            }
        }
        // Only these fields and parent are copied. lastTime, nextTime, endTime, locked, hidden and
        // state keep the constructor defaults, and attachment, value, icon and dirty are not set.
        copy.level = Lists.countOf(this);
        copy.weight = CodecUtil.weightOf(this);
        copy.rank = Display2.rankOf(this);
        copy.timestamp = ValueAccessors.timestampOf(this);
        copy.selected = ValueAccessors.isSelected(this);
        copy.count = ResourceAccess.getCount(this);
        copy.slot = CodecUtil.slotOf(this);
        copy.firstIndex = CodecUtil.firstOf(this);
        copy.offsetX = ValueAccessors.offsetXOf(this);
        copy.offsetY = Display2.offsetYOf(this);
        copy.maxValue = CodecUtil.maxOf(this);
        // speed receives the kind code, the same value that isSpecialKind, isVisibleKind and the
        // other kindCode predicates test.
        copy.speed = Display2.kindCode(this);
        copy.special = ResourceAccess.readSpecial(this);
        return copy;
    }

    /**
     * Returns the justNow text when the timestamp is zero or negative. Otherwise it prints day,
     * month, year, hour and minute in that order, with a decoded piece after each number.
     */
    public final String formatDate() {
        if (ValueAccessors.timestampOf(this) <= 0L) {
            return Display2.justNow();
        }
        Calendar c = SafeAccessors.getCalendar();
        short[] tab = getShortTable();
        int g0 = valueOrZero(Lists.timeSource());
        // The calendar is first configured through Lists.setCalendarDate with a wrapped, decoded
        // value and only then given the timestamp. The field reads below happen after both steps.
        Lists.setCalendarDate(c,
                Display2.wrapDate(decodeC(
                        tab,
                        0x1aab63 ^ valueOrZero(SafeAccessors.keyAA()),
                        0x1ab287 ^ valueOrZero(SafeAccessors.keyAB()),
                        0x1aae48 ^ g0)));

        Display2.setCalendarTime(c, new Date(ValueAccessors.timestampOf(this)));
        // The field numbers are java.util.Calendar's HOUR_OF_DAY (11), MINUTE (12), DAY_OF_MONTH
        // (5), MONTH (2) and YEAR (1).
        int hour = Lists.getField(c, 11);
        int minute = Lists.getField(c, 12);
        int day = Lists.getField(c, 5);
        int month = Lists.getField(c, 2);
        int year = Lists.getField(c, 1);

        StringBuffer b = new StringBuffer(Lists.toText(day));
        // The table is fetched again before each decode, so each decoder gets whatever
        // getShortTable returns at that moment.
        tab = getShortTable();
        int gA = valueOrZero(Display2.keyQ());
        // Calendar numbers months from 0, so month + 1 prints March, stored as 2, as 3.
        b = Display2.appendAt(
                CodecUtil.appendText(b, decodeA(
                        tab,
                        0x1aae84 ^ valueOrZero(Lists.keyY()),
                        0x1aa7dc ^ valueOrZero(ValueAccessors.keyA()),
                        0x1acfc2 ^ gA)),
                month + 1);
        tab = getShortTable();
        int gB = valueOrZero(CodecUtil.keyG());
        b = Display2.appendAt(
                CodecUtil.appendText(b, decodeA(
                        tab,
                        0x1aab45 ^ valueOrZero(Display2.keyR()),
                        0x1aab27 ^ valueOrZero(ResourceAccess.keyL()),
                        0x1acdc1 ^ gB)),
                year);
        tab = getShortTable();
        int gC = valueOrZero(SafeAccessors.keyZ());
        b = Display2.appendAt(
                CodecUtil.appendText(b, decodeC(
                        tab,
                        0x1aa79c ^ valueOrZero(ValueAccessors.keyE()),
                        0x1aa7fd ^ valueOrZero(CodecUtil.keyH()),
                        0x1ab281 ^ gC)),
                hour);
        tab = getShortTable();
        int gD = valueOrZero(ResourceAccess.keyP());
        b = Display2.appendAt(
                CodecUtil.appendText(b, decodeB(
                        tab,
                        0xdc4a ^ valueOrZero(Display2.keyS()),
                        0x1ac92f ^ valueOrZero(CodecUtil.keyI()),
                        0x1acc82 ^ gD)),
                minute);
        tab = getShortTable();
        int gE = valueOrZero(ValueAccessors.keyF());
        // The final decoded piece follows the minute, and the buffer is then converted to the
        // returned String.
        return ValueAccessors.toStringValue(
                CodecUtil.appendText(b, decodeC(
                        tab,
                        0x1aaf69 ^ valueOrZero(CodecUtil.keyK()),
                        0x1abd89 ^ valueOrZero(ValueAccessors.keyD()),
                        0x1ac0db ^ gE)));
    }

    /**
     * Sets timestamp to zero only when isTimed is false; timed records keep their value.
     */
    public final void resetTimestamp() {
        if (!SafeAccessors.isTimed(this)) {
            timestamp = 0L;
        }
    }

    /**
     * Checks the units from months down to minutes and takes the first one whose threshold the
     * elapsed seconds reach. It prints the whole count by integer division, then a decoded piece
     * and a unit suffix. Less than 60 seconds gives zeroText, and so does a future timestamp,
     * which makes elapsed negative.
     */
    public final String formatTimeAgo() {
        if (ValueAccessors.timestampOf(this) <= 0L) {
            return Display2.justNow();
        }
        long elapsed = System.currentTimeMillis() - ValueAccessors.timestampOf(this);
        // The timestamp is in milliseconds and the elapsed time is measured from it to now; 2592000
        // seconds is 30 days, so one "month" here is always 30 days.
        if ((elapsed / 1000L) >= 2592000L) {
            StringBuffer b = new StringBuffer(SafeAccessors.longToText(elapsed / 1000L / 2592000L));
            short[] tab = getShortTable();
            int g0 = valueOrZero(Lists.keyX());
            b = CodecUtil.appendText(b, decodeD(
                    tab,
                    0xdcf1 ^ valueOrZero(ValueAccessors.keyC()),
                    0x1ac983 ^ valueOrZero(Display2.keyV()),
                    0x1ab3a7 ^ g0));
            b = CodecUtil.appendText(b, SafeAccessors.suffixMonth());
            return ValueAccessors.toStringValue(b);
        }
        // 604800 seconds is 7 days. Twenty days is 1728000 seconds, which is below the month
        // threshold, and 1728000 / 604800 prints 2.
        if ((elapsed / 1000L) >= 604800L) {
            StringBuffer b = new StringBuffer(SafeAccessors.longToText(elapsed / 1000L / 604800L));
            short[] tab = getShortTable();
            int g0 = valueOrZero(Display2.keyT());
            b = CodecUtil.appendText(b, decodeA(
                    tab,
                    0x1ac614 ^ valueOrZero(ResourceAccess.keyO()),
                    0x1ab9cb ^ valueOrZero(ResourceAccess.keyM()),
                    0x1aa107 ^ g0));
            b = CodecUtil.appendText(b, SafeAccessors.suffixWeek());
            return ValueAccessors.toStringValue(b);
        }
        // 86400 seconds is one day, so 3 days and 5 hours prints 3.
        if ((elapsed / 1000L) >= 86400L) {
            StringBuffer b = new StringBuffer(SafeAccessors.longToText(elapsed / 1000L / 86400L));
            short[] tab = getShortTable();
            int g0 = valueOrZero(ValueAccessors.keyDays());
            b = CodecUtil.appendText(b, decodeE(
                    tab,
                    0x1ac989 ^ valueOrZero(ValueAccessors.keyB()),
                    0x1aab3e ^ valueOrZero(SafeAccessors.keyAC()),
                    0x1acc76 ^ g0));
            b = CodecUtil.appendText(b, SafeAccessors.suffixDay());
            return ValueAccessors.toStringValue(b);
        }
        // 3600 seconds is one hour. An elapsed 10,000,000 ms is 10000 seconds, and 10000 / 3600
        // truncates to 2.
        if ((elapsed / 1000L) >= 3600L) {
            StringBuffer b = new StringBuffer(SafeAccessors.longToText(elapsed / 1000L / 3600L));
            short[] tab = getShortTable();
            int g0 = valueOrZero(CodecUtil.hourKey());
            b = CodecUtil.appendText(b, decodeC(
                    tab,
                    0xdc0b ^ valueOrZero(CodecUtil.keyJ()),
                    0x1ac9c3 ^ valueOrZero(ValueAccessors.keyHours()),
                    0x1ab8e3 ^ g0));
            b = CodecUtil.appendText(b, ResourceAccess.suffixHour());
            return ValueAccessors.toStringValue(b);
        }
        // 60 seconds is one minute, so 150 seconds prints 2.
        if ((elapsed / 1000L) >= 60L) {
            StringBuffer b = new StringBuffer(SafeAccessors.longToText(elapsed / 1000L / 60L));
            short[] tab = getShortTable();
            int g0 = valueOrZero(ResourceAccess.keyN());
            b = CodecUtil.appendText(b, decodeA(
                    tab,
                    0x1aa729 ^ valueOrZero(Display2.keyU()),
                    0x1ac5c9 ^ valueOrZero(SafeAccessors.keyAD()),
                    0x1ac797 ^ g0));
            b = CodecUtil.appendText(b, Lists.suffixMinute());
            return ValueAccessors.toStringValue(b);
        }
        return ValueAccessors.zeroText();
    }

    /**
     * Returns the offset of the first non-null entry whose code is 85. It returns -1 when the list
     * is missing or holds no such entry, and a matching entry whose offset is itself -1 gives the
     * same result.
     */
    public final int findValueOfType85() {
        if (Display2.listOf(this) != null) {
            for (int i = 0; i < Lists.sizeOf(Display2.listOf(this)); i++) {
                Codec e = (Codec) ResourceAccess.elementAt(Display2.listOf(this), i);
                if (e != null && SafeAccessors.codeOf(Lists.entryOf(e)) == 85) {
                    return ValueAccessors.offsetOf(e);
                }
            }
        }
        return -1;
    }

    /**
     * Both bounds are inclusive, so normalized values 29 and 33 qualify.
     */
    public final boolean isSpecialRange() {
        return 29 <= Lists.normalizeLevel(CodecUtil.kindOf(this)) && Lists.normalizeLevel(CodecUtil.kindOf(this)) <= 33;
    }

    /**
     * This list holds normalized 0, 2, 4, 6 and 8, and isOddKind holds 3, 5, 7 and 9. Value 1 is
     * in neither list and is tested only by isKind1.
     */
    public final boolean isEvenKind() {
        return Lists.normalizeLevel(CodecUtil.kindOf(this)) == 0
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 2
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 4
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 6
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 8;
    }

    public final boolean isOddKind() {
        return Lists.normalizeLevel(CodecUtil.kindOf(this)) == 3
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 5
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 7
                || Lists.normalizeLevel(CodecUtil.kindOf(this)) == 9;
    }

    public final boolean isKind1() {
        return Lists.normalizeLevel(CodecUtil.kindOf(this)) == 1;
    }

    /**
     * Tests the normalized level of the kind. isKind34Alt tests Display2.kindCode for the same
     * number, so the two results can differ.
     */
    public final boolean isKind34() {
        return Lists.normalizeLevel(CodecUtil.kindOf(this)) == 34;
    }

    /**
     * True for kind codes 3, 4, 5 and 39. None of these is in isVisibleKind's set or isPairKind's
     * pair.
     */
    public final boolean isSpecialKind() {
        return Display2.kindCode(this) == 5
                || Display2.kindCode(this) == 3
                || Display2.kindCode(this) == 4
                || Display2.kindCode(this) == 39;
    }

    /**
     * Inclusive range 0 to 15 of the normalized level, which covers every value the even, odd and
     * isKind1 tests accept.
     */
    public final boolean isBasic() {
        return Lists.normalizeLevel(CodecUtil.kindOf(this)) >= 0
                && Lists.normalizeLevel(CodecUtil.kindOf(this)) <= 15;
    }

    /**
     * True if any of the five accessor tests holds. Evaluation stops at the first true one, so the
     * accessors after it are not called.
     */
    public final boolean isEmphasized() {
        return ValueAccessors.isHighlighted(this)
                || ValueAccessors.isMarked(this)
                || SafeAccessors.isEmpty(this)
                || SafeAccessors.isGhost(this)
                || Display2.isBurning(this);
    }

    /**
     * Stops at the first non-null entry whose SafeAccessors.codeOf equals type. Returns false when
     * the list is missing or empty.
     */
    public final boolean hasType(int type) {
        if (Display2.listOf(this) != null) {
            for (int i = 0; i < Lists.sizeOf(Display2.listOf(this)); i++) {
                Codec e = (Codec) ResourceAccess.elementAt(Display2.listOf(this), i);
                if (e != null && SafeAccessors.codeOf(Lists.entryOf(e)) == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts 18 kind codes: 2, 6, 8, 16 through 29, and 34.
     */
    public final boolean isVisibleKind() {
        return Display2.kindCode(this) == 20
                || Display2.kindCode(this) == 21
                || Display2.kindCode(this) == 22
                || Display2.kindCode(this) == 23
                || Display2.kindCode(this) == 24
                || Display2.kindCode(this) == 25
                || Display2.kindCode(this) == 26
                || Display2.kindCode(this) == 27
                || Display2.kindCode(this) == 28
                || Display2.kindCode(this) == 29
                || Display2.kindCode(this) == 16
                || Display2.kindCode(this) == 17
                || Display2.kindCode(this) == 18
                || Display2.kindCode(this) == 19
                || Display2.kindCode(this) == 2
                || Display2.kindCode(this) == 6
                || Display2.kindCode(this) == 8
                || Display2.kindCode(this) == 34;
    }

    /**
     * True only for kind codes 7 and 9.
     */
    public final boolean isPairKind() {
        return Display2.kindCode(this) == 7
                || Display2.kindCode(this) == 9;
    }

    public final boolean isKind14() {
        return Display2.kindCode(this) == 14;
    }

    public final boolean isKind15() {
        return Display2.kindCode(this) == 15;
    }

    public final boolean isKind32() {
        return Display2.kindCode(this) == 32;
    }

    public final boolean isKind34Alt() {
        return Display2.kindCode(this) == 34;
    }

    /**
     * Compares the value from Lists.indexOf with the one from CodecUtil.slotOf.
     */
    public final boolean isSameLevel() {
        return Lists.indexOf(this) == CodecUtil.slotOf(this);
    }

    /** Registers the class and fills the encoded string table. */
    static {
        Static.regClass(37);
        cinitclone();
    }

    /**
     * Assigns a new array on each call, so calling it after clears() makes the table available
     * again. The static initializer calls it after Static.regClass.
     */
    public static void cinitclone() {
        shortTable = new short[]{
                405, 415, 390,
                505, 485, 2755, 2088, 2272,
                2766, 702,
                2503, 1583, 2374, 1692, 607
        };
    }

    /**
     * After this, getShortTable returns null and each decode call receives a null seed.
     */
    public static void clears() {
        shortTable = null;
    }
}
