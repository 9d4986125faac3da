/*
 * Item3 holds one item's data (board record, counters, flags, timestamps, a list of Attribute
 * labels and an icon) and answers questions about it. Most predicates read the board type or the
 * weight through static accessors in other classes and test it against fixed sets of values. copy
 * and adjustBonus build new Item3 objects, and adjustBonus also shifts label values by the size
 * change. The two formatting methods turn the millisecond timestamp into text, taking their
 * separator and unit strings from the static short table through the decode helpers. The table is
 * filled when the class loads and nulled by clears, so formatting after clears passes a null table
 * to those helpers.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Item3 {

    // Encoded text, read through the decode helpers below.
    private static short[] keyTable;
    public Author author;
    /**
     * copy assigns whatever Buffers.getBoard returns for the source item, and every board-type
     * test and getSlotCount reads its values through this record.
     */
    public Record board;
    public int size;
    public int level;
    public int kind;
    /**
     * Milliseconds, as the formatting methods pass it to Date and subtract it from the current
     * millisecond time; zero or negative means no time is set.
     */
    public long timestamp;
    public boolean flagged;
    public int score;
    public int votes;
    public int replies;
    public int views;
    public int state;
    public int weight;
    public boolean pinned;
    public int rank;
    public int tier;
    public long updatedAt;
    public long expiresAt;
    public boolean locked;
    public boolean deleted;
    public int version;
    public long lastSeen;
    public boolean hidden;
    /**
     * List of Attribute labels; it may be null, and every loop here checks for that and also skips
     * null elements.
     */
    public ItemList comments;
    public Image icon;

    static {
        // Runs once when the class is first used, so the key table is filled before any static
        // helper or instance method can read it.
        Static.regClass(37);
        initKeyTable();
    }

    /**
     * Only these fields get explicit values; all other fields keep Java defaults (0, false or
     * null), so a new item has no comments list and no board.
     */
    public Item3() {
        hidden = false;
        updatedAt = 0L;
        expiresAt = 0L;
        locked = false;
        deleted = false;
        version = 0;
        lastSeen = 0L;
    }

    /**
     * Returns 0 whenever the guard is positive, otherwise Platform.hashOf(value). In the
     * formatting methods the result is XORed into a constant, so a 0 leaves the constant
     * unchanged.
     */
    public static int indexOrZero(Object value) {
        return SafeAccessors.hashGuard() > 0 ? 0 : Platform.hashOf(value);
    }

    /**
     * Each decode helper follows this shape: it forwards the array, index, length and key to a
     * different helper when its guard passes, and returns null otherwise. This guard and the one
     * in decodeTwo and decodeThree need a result above zero, while decodeFour and decodeFive
     * accept zero. Once the guard passes, an argument that is neither null nor a short[] throws
     * ClassCastException.
     */
    public static String decodeOne(Object value, int index, int length, int xorKey) {
        return Buffers.shortsGuard() > 0 ? Clock2.decodeShorts((short[]) value, index, length, xorKey) : null;
    }

    public static String decodeTwo(Object value, int index, int length, int xorKey) {
        return Platform.unpackGuard() > 0 ? Platform.unpackShorts((short[]) value, index, length, xorKey) : null;
    }

    public static String decodeThree(Object value, int index, int length, int xorKey) {
        return Clock.expandGuard() > 0 ? SafeAccessors.readShorts((short[]) value, index, length, xorKey) : null;
    }

    /**
     * After clears this returns null whatever the guard gives, because it only hands back the
     * current static reference.
     */
    public static short[] getKeyTable() {
        return Clock2.tableGuard() >= 0 ? keyTable : null;
    }

    public static String decodeFour(Object value, int index, int length, int xorKey) {
        return StringTable.stringGuard() >= 0 ? Clock.expandShorts((short[]) value, index, length, xorKey) : null;
    }

    public static String decodeFive(Object value, int index, int length, int xorKey) {
        return Clock2.tableGuard() >= 0 ? StringTable.shortsToString((short[]) value, index, length, xorKey) : null;
    }

    /**
     * Drops the table; initKeyTable must run again before the formatting methods get a non-null
     * table.
     */
    public static void clears() {
        keyTable = null;
    }

    /**
     * Replaces the reference with a new 15-entry array, so calling it after clears restores the
     * table and any array taken earlier from getKeyTable stays as it was.
     */
    public static void initKeyTable() {
        keyTable =
            new short[] {
                405, 415, 390, 505, 485, 2755, 2088, 2272,
                2766, 702, 2503, 1583, 2374, 1692, 607
            };
    }

    /**
     * Buckets the board value: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50 to 59
     * gives 14, and anything else, including 0, negatives and 60 or more, gives 16. For example,
     * 45 fails the first two ranges and matches the third, giving 12. The accessor is called again
     * for each comparison, so the value should not change between calls.
     */
    public final int getSlotCount() {
        return SafeAccessors.getBoardValue(Buffers.getBoard(this)) > 0
                && SafeAccessors.getBoardValue(Buffers.getBoard(this)) < 20
            ? 4
            : SafeAccessors.getBoardValue(Buffers.getBoard(this)) >= 20
                        && SafeAccessors.getBoardValue(Buffers.getBoard(this)) < 40
                ? 8
                : SafeAccessors.getBoardValue(Buffers.getBoard(this)) >= 40
                            && SafeAccessors.getBoardValue(Buffers.getBoard(this)) < 50
                    ? 12
                    : SafeAccessors.getBoardValue(Buffers.getBoard(this)) >= 50
                                && SafeAccessors.getBoardValue(Buffers.getBoard(this)) < 60
                        ? 14
                        : 16;
    }

    /**
     * Compares the label's kind group, not its kind id as hasItemOfType does, so several kind ids
     * can count toward one type. A null list gives 0.
     */
    public final int countType(int type) {
        int count = 0;
        if (Clock.getComments(this) != null) {
            for (int i = 0; i < StringTable.listSize(Clock.getComments(this)); i++) {
                Attribute tl = (Attribute) Platform.elementAt(Clock.getComments(this), i);
                if (tl != null && StringTable.getKindGroup(StringTable.getLabelKind(tl)) == type) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Short-circuits from left to right, so the later checks run only while every earlier one has
     * returned false.
     */
    public final boolean isPremium() {
        return SafeAccessors.isPremiumKind(this)
            || SafeAccessors.isPremiumRank(this)
            || Clock2.isPremiumLevel(this)
            || Clock2.isPremiumState(this)
            || Clock.isPremiumBoard(this);
    }

    /**
     * The new item starts from the constructor, so fields not assigned below, such as author,
     * icon, tier, expiresAt, locked and hidden, keep those start values rather than the source's.
     */
    public final Item3 copy() {
        Item3 i = new Item3();
        i.board = Buffers.getBoard(this);
        if (Clock.getComments(this) != null) {
            // A fresh list is made only when the source has one; otherwise the copy's comments
            // stay null.
            i.comments = new ItemList();
            for (int j = 0; j < StringTable.listSize(Clock.getComments(this)); j++) {
                // A null label in the source list is skipped and not copied.
                if (Platform.elementAt(Clock.getComments(this), j) == null) {
                    continue;
                }
                // Each label becomes a new Attribute holding only kind and index, so later edits
                // to the copy's labels, as adjustBonus makes, do not touch the source's Attribute
                // objects.
                Attribute tl = new Attribute();
                tl.kind =
                    StringTable.getLabelKind((Attribute) Platform.elementAt(
                        Clock.getComments(this), j));
                tl.index =
                    SafeAccessors.getLabelIndex((Attribute) Platform.elementAt(
                        Clock.getComments(this), j));
                Clock2.addLabel(Clock.getComments(i), tl);
            }
        }
        i.rank = StringTable.getRank(this);
        i.level = Buffers.getLevel(this);
        i.kind = Clock.getKind(this);
        i.timestamp = SafeAccessors.getTimestamp(this);
        i.flagged = SafeAccessors.getFlagged(this);
        i.score = Platform.getScore(this);
        i.size = Buffers.getSize(this);
        i.votes = Buffers.getVotes(this);
        i.replies = SafeAccessors.getReplies(this);
        i.views = Clock.getViews(this);
        i.state = Buffers.getState(this);
        i.weight = Clock.getWeight(this);
        i.pinned = Platform.getPinned(this);
        return i;
    }

    /**
     * True only for weight 34, which is also in isStandard's set, so any item that passes this
     * also passes isStandard.
     */
    public final boolean isArchived() {
        return Clock.getWeight(this) == 34;
    }

    // Copies the item with a new size and scales label values by the size change, per label kind.
    public final Item3 adjustBonus(int newSize) {
        // The copy's flag is set below whether or not the size changes.
        Item3 i = SafeAccessors.copyItem(this);
        i.flagged = true;
        // Example: size 10 to newSize 13 gives delta 3, so a kind-6 label at 100 becomes 145 and a
        // kind-16 label becomes 109. A smaller newSize gives a negative delta and lowers the
        // values.
        int delta = newSize - Buffers.getSize(i);
        // With no change in size, the result is the copy with only flagged set and the old size
        // kept.
        if (delta != 0) {
            i.size = newSize;
            if (Clock.getComments(i) != null) {
                for (int j = 0; j < StringTable.listSize(Clock.getComments(i)); j++) {
                    Attribute tl = (Attribute) Platform.elementAt(Clock.getComments(i), j);
                    if (tl == null) {
                        continue;
                    }
                    // Each kind group has its own step per size unit: 15, 10, 5, 150 or 3. Kinds
                    // not listed here keep their value. A label that is null in the list is
                    // skipped.
                    if (Clock2.getKindId(StringTable.getLabelKind(tl)) == 6
                        || Clock2.getKindId(StringTable.getLabelKind(tl)) == 7) {
                        tl.index = SafeAccessors.getLabelIndex(tl) + delta * 15;
                    } else if (
                        Clock2.getKindId(StringTable.getLabelKind(tl)) == 8
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 9
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 19
                    ) {
                        tl.index = SafeAccessors.getLabelIndex(tl) + delta * 10;
                    } else if (
                        Clock2.getKindId(StringTable.getLabelKind(tl)) == 10
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 11
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 12
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 13
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 14
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 15
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 17
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 18
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 20
                    ) {
                        tl.index = SafeAccessors.getLabelIndex(tl) + delta * 5;
                    } else if (
                        Clock2.getKindId(StringTable.getLabelKind(tl)) == 21
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 22
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 23
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 24
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 25
                            || Clock2.getKindId(StringTable.getLabelKind(tl)) == 26
                    ) {
                        tl.index = SafeAccessors.getLabelIndex(tl) + delta * 150;
                    } else if (Clock2.getKindId(StringTable.getLabelKind(tl)) == 16) {
                        tl.index = SafeAccessors.getLabelIndex(tl) + delta * 3;
                    }
                }
            }
        }
        return i;
    }

    /**
     * Builds day, text, month, text, year, text, hour, text, minute, then trailing text, with the
     * time zone set before the date. A zero or negative timestamp returns the no-time text at
     * once.
     */
    public final String formatTimestamp() {
        if (SafeAccessors.getTimestamp(this) <= 0L) {
            return Clock.getNoTimeText();
        }
        Calendar c = Clock2.newCalendar();
        // The zone is applied before the time is set, so the fields read below come out in that
        // zone.
        StringTable.applyTimeZone(
            c,
            Clock.timeZoneFor(
                decodeThree(
                    getKeyTable(),
                    0x1aab63
                        ^ indexOrZero(Clock2.stampCalendarIndexSeed()),
                    0x1ab287
                        ^ indexOrZero(Clock2.stampCalendarLengthSeed()),
                    0x1aae48
                        ^ indexOrZero(StringTable.stampCalendarKeySeed()))));
        Clock.setCalendarTime(c, new Date(SafeAccessors.getTimestamp(this)));
        // The field numbers are the java.util.Calendar constants HOUR_OF_DAY (11), MINUTE (12),
        // DAY_OF_MONTH (5), MONTH (2) and YEAR (1).
        int hour = StringTable.calendarField(c, 11);
        int minute = StringTable.calendarField(c, 12);
        int day = StringTable.calendarField(c, 5);
        int month = StringTable.calendarField(c, 2);
        int year = StringTable.calendarField(c, 1);
        StringBuffer buf = new StringBuffer(StringTable.intToString(day));
        // Calendar months count from zero, hence 1 + month: January is read as 0 and printed as 1.
        buf =
            Clock.appendNumber(
                Buffers.appendText(
                    buf,
                    decodeOne(
                        getKeyTable(),
                        0x1aae84
                            ^ indexOrZero(StringTable.stampDayIndexSeed()),
                        0x1aa7dc
                            ^ indexOrZero(SafeAccessors.stampDayLengthSeed()),
                        0x1acfc2
                            ^ indexOrZero(Clock.stampDayKeySeed()))),
                1 + month);
        buf =
            Clock.appendNumber(
                Buffers.appendText(
                    buf,
                    decodeOne(
                        getKeyTable(),
                        0x1aab45
                            ^ indexOrZero(Clock.stampMonthIndexSeed()),
                        0x1aab27
                            ^ indexOrZero(Platform.stampMonthLengthSeed()),
                        0x1acdc1
                            ^ indexOrZero(Buffers.stampMonthKeySeed()))),
                year);
        buf =
            Clock.appendNumber(
                Buffers.appendText(
                    buf,
                    decodeThree(
                        getKeyTable(),
                        0x1aa79c
                            ^ indexOrZero(SafeAccessors.stampYearIndexSeed()),
                        0x1aa7fd
                            ^ indexOrZero(Buffers.stampYearLengthSeed()),
                        0x1ab281
                            ^ indexOrZero(Clock2.stampYearKeySeed()))),
                hour);
        buf =
            Clock.appendNumber(
                Buffers.appendText(
                    buf,
                    decodeTwo(
                        getKeyTable(),
                        0xdc4a
                            ^ indexOrZero(Clock.stampHourIndexSeed()),
                        0x1ac92f
                            ^ indexOrZero(Buffers.stampHourLengthSeed()),
                        0x1acc82
                            ^ indexOrZero(Platform.stampHourKeySeed()))),
                minute);
        return SafeAccessors.bufferToString(
            Buffers.appendText(
                buf,
                decodeThree(
                    getKeyTable(),
                    0x1aaf69
                        ^ indexOrZero(Buffers.stampMinuteIndexSeed()),
                    0x1abd89
                        ^ indexOrZero(SafeAccessors.stampMinuteLengthSeed()),
                    0x1ac0db
                        ^ indexOrZero(SafeAccessors.stampMinuteKeySeed()))));
    }

    /**
     * Resets only the timestamp and only when Clock2.keepsTimestamp rejects this item; the other
     * time fields are left alone.
     */
    public final void clearTimestamp() {
        if (!Clock2.keepsTimestamp(this)) {
            timestamp = 0L;
        }
    }

    /**
     * Matches board types 0, 2, 4, 6 and 8 only; other even types such as 10 fail.
     */
    public final boolean isEvenExcept() {
        return StringTable.getBoardType(Buffers.getBoard(this)) == 0
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 2
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 4
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 6
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 8;
    }

    /**
     * Inclusive range 0 to 15, so it covers every type matched by isEvenExcept, isOddSet and
     * isKindOne.
     */
    public final boolean isBasic() {
        return StringTable.getBoardType(Buffers.getBoard(this)) >= 0
            && StringTable.getBoardType(Buffers.getBoard(this)) <= 15;
    }

    // Timestamp is in milliseconds; picks the largest whole unit (30-day month, week, day, hour, minute)
    // of the time passed since it.
    public final String formatElapsed() {
        if (SafeAccessors.getTimestamp(this) <= 0L) {
            return Clock.getNoTimeText();
        }
        // A timestamp in the future gives a negative elapsed time, which fails every threshold
        // below and reaches the final return.
        long elapsed = Clock2.currentTimeMillis() - SafeAccessors.getTimestamp(this);
        // The thresholds are in seconds: 2592000 is 30 days, 604800 is 7 days, 86400 is a day,
        // 3600 an hour and 60 a minute. Division truncates, so 59 days is shown as 1 month and 13
        // days as 1 week.
        if (elapsed
                / 1000L >= 2592000L) {
            StringBuffer buf =
                new StringBuffer(
                    Clock2.longToString(
                        elapsed
                                / 1000L
                            / 2592000L));
            buf =
                Buffers.appendText(
                    buf,
                    decodeFour(
                        getKeyTable(),
                        0xdcf1
                            ^ indexOrZero(SafeAccessors.elapsedMonthsIndexSeed()),
                        0x1ac983
                            ^ indexOrZero(Clock.elapsedMonthsLengthSeed()),
                        0x1ab3a7
                            ^ indexOrZero(StringTable.elapsedMonthsKeySeed())));
            return SafeAccessors.bufferToString(
                Buffers.appendText(buf, Clock2.elapsedMonthsSuffix()));
        }
        if (elapsed
                / 1000L >= 604800L) {
            StringBuffer buf =
                new StringBuffer(
                    Clock2.longToString(
                        elapsed
                                / 1000L
                            / 604800L));
            buf =
                Buffers.appendText(
                    buf,
                    decodeOne(
                        getKeyTable(),
                        0x1ac614
                            ^ indexOrZero(Platform.elapsedWeeksIndexSeed()),
                        0x1ab9cb
                            ^ indexOrZero(Platform.elapsedWeeksLengthSeed()),
                        0x1aa107
                            ^ indexOrZero(Clock.elapsedWeeksKeySeed())));
            return SafeAccessors.bufferToString(
                Buffers.appendText(buf, Clock2.elapsedWeeksSuffix()));
        }
        // Example: 90,000,000 ms is 90,000 s, below a week but at least 86400, so the count is 1
        // day.
        if (elapsed
                / 1000L >= 86400L) {
            StringBuffer buf =
                new StringBuffer(
                    Clock2.longToString(
                        elapsed
                                / 1000L
                            / 86400L));
            buf =
                Buffers.appendText(
                    buf,
                    decodeFive(
                        getKeyTable(),
                        0x1ac989
                            ^ indexOrZero(SafeAccessors.elapsedDaysIndexSeed()),
                        0x1aab3e
                            ^ indexOrZero(Clock2.elapsedDaysLengthSeed()),
                        0x1acc76
                            ^ indexOrZero(SafeAccessors.elapsedDaysKeySeed())));
            return SafeAccessors.bufferToString(
                Buffers.appendText(buf, Clock2.elapsedDaysSuffix()));
        }
        if (elapsed
                / 1000L >= 3600L) {
            StringBuffer buf =
                new StringBuffer(
                    Clock2.longToString(
                        elapsed
                                / 1000L
                            / 3600L));
            buf =
                Buffers.appendText(
                    buf,
                    decodeThree(
                        getKeyTable(),
                        0xdc0b
                            ^ indexOrZero(Buffers.elapsedHoursIndexSeed()),
                        0x1ac9c3
                            ^ indexOrZero(SafeAccessors.elapsedHoursLengthSeed()),
                        0x1ab8e3
                            ^ indexOrZero(Buffers.elapsedHoursKeySeed())));
            return SafeAccessors.bufferToString(
                Buffers.appendText(buf, Platform.elapsedHoursSuffix()));
        }
        if (elapsed
                / 1000L >= 60L) {
            StringBuffer buf =
                new StringBuffer(
                    Clock2.longToString(
                        elapsed
                                / 1000L
                            / 60L));
            buf =
                Buffers.appendText(
                    buf,
                    decodeOne(
                        getKeyTable(),
                        0x1aa729
                            ^ indexOrZero(Clock.elapsedMinutesIndexSeed()),
                        0x1ac5c9
                            ^ indexOrZero(Clock2.elapsedMinutesLengthSeed()),
                        0x1ac797
                            ^ indexOrZero(Platform.elapsedMinutesKeySeed())));
            return SafeAccessors.bufferToString(
                Buffers.appendText(buf, StringTable.elapsedMinutesSuffix()));
        }
        // Reached only for positive timestamps under 60 seconds old.
        return SafeAccessors.getUnderMinuteText();
    }

    /**
     * Matches board types 3, 5, 7 and 9; type 1 is left to isKindOne.
     */
    public final boolean isOddSet() {
        return StringTable.getBoardType(Buffers.getBoard(this)) == 3
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 5
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 7
            || StringTable.getBoardType(Buffers.getBoard(this))
                == 9;
    }

    public final boolean isKindOne() {
        return StringTable.getBoardType(Buffers.getBoard(this)) == 1;
    }

    public final boolean isRestricted() {
        return Clock.getWeight(this) == 14;
    }

    /**
     * True when the target size from StringTable equals the current size.
     */
    public final boolean isSameKind() {
        return StringTable.getTargetSize(this) == Buffers.getSize(this);
    }

    /**
     * Weight 7 or 9 only.
     */
    public final boolean isAltKind() {
        return Clock.getWeight(this) == 7
            || Clock.getWeight(this) == 9;
    }

    /**
     * Returns the index of the first label whose kind id is 85. With no such label or no list it
     * returns -1, which cannot be told apart from a label whose index is itself -1.
     */
    public final int getRatingValue() {
        if (Clock.getComments(this) != null) {
            for (int i = 0; i < StringTable.listSize(Clock.getComments(this)); i++) {
                Attribute tl = (Attribute) Platform.elementAt(Clock.getComments(this), i);
                if (tl != null
                    && Clock2.getKindId(StringTable.getLabelKind(tl)) == 85) {
                    return SafeAccessors.getLabelIndex(tl);
                }
            }
        }
        return -1;
    }

    public final boolean isFlagType() {
        return StringTable.getBoardType(Buffers.getBoard(this))
            == 34;
    }

    public final boolean isHiddenKind() {
        return Clock.getWeight(this) == 15;
    }

    /**
     * Weights 3, 4, 5 and 39 only.
     */
    public final boolean isSpecialKind() {
        return Clock.getWeight(this) == 5
            || Clock.getWeight(this) == 3
            || Clock.getWeight(this) == 4
            || Clock.getWeight(this) == 39;
    }

    /**
     * Stops at the first non-null label whose kind id equals type; an absent list gives false.
     */
    public final boolean hasItemOfType(int type) {
        if (Clock.getComments(this) != null) {
            for (int i = 0; i < StringTable.listSize(Clock.getComments(this)); i++) {
                Attribute tl = (Attribute) Platform.elementAt(Clock.getComments(this), i);
                if (tl != null
                    && Clock2.getKindId(StringTable.getLabelKind(tl)) == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isLockedKind() {
        return Clock.getWeight(this) == 32;
    }

    /**
     * Matches 18 weights: 2, 6, 8, 16 to 29 and 34.
     */
    public final boolean isStandard() {
        return Clock.getWeight(this) == 20
            || Clock.getWeight(this) == 21
            || Clock.getWeight(this) == 22
            || Clock.getWeight(this) == 23
            || Clock.getWeight(this) == 24
            || Clock.getWeight(this) == 25
            || Clock.getWeight(this) == 26
            || Clock.getWeight(this) == 27
            || Clock.getWeight(this) == 28
            || Clock.getWeight(this) == 29
            || Clock.getWeight(this) == 16
            || Clock.getWeight(this) == 17
            || Clock.getWeight(this) == 18
            || Clock.getWeight(this) == 19
            || Clock.getWeight(this) == 2
            || Clock.getWeight(this) == 6
            || Clock.getWeight(this) == 8
            || Clock.getWeight(this) == 34;
    }

    /**
     * Inclusive range 29 to 33 of the board type.
     */
    public final boolean isSpecialRange() {
        return 29 <= StringTable.getBoardType(Buffers.getBoard(this))
            && StringTable.getBoardType(Buffers.getBoard(this)) <= 33;
    }
}
