/*
 * Holds one game post's state and derives display text and classifications from it: a contents
 * reference, an attribute list, timestamps, and rank, level and other counters. Most reads go
 * through static accessor helpers in other classes rather than through the fields themselves,
 * while copy and withLevel write fields directly on the new object. Date and elapsed-time text is
 * built by decoding segments of the shared static short array. Each decode helper returns null
 * unless a readiness check in some class passes. The array is filled at class load by cinitclone
 * and released by clears, so cinitclone must run again after clears before any text is built.
 */
package game2;

import game2.main.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Post {

    // Encoded text data, read through the decode helpers below.
    private static short[] shortData;

    static {
        // This runs once when the class loads, and registration with Static comes before the array
        // is filled.
        Static.regClass(37);
        Post.cinitclone();
    }

    /**
     * This is public, so it can be called again to refill the array after clears has nulled it.
     * Each call allocates a fresh 15-element array and replaces the previous reference.
     */
    public static void cinitclone() {
        Post.shortData = new short[]{
                405, 415, 390, 505, 485, 2755, 2088, 2272, 2766, 702, 2503, 1583, 2374, 1692, 607
        };
    }

    public int kind;

    /**
     * copy passes this same reference to the new post rather than duplicating it, and the tier and
     * level checks read it through MemberAccessors.contentsOf.
     */
    public PieceRef contents;

    public Attachment attachments;

    /**
     * copy creates a fresh, empty list here when the source has attributes, then fills it with new
     * Attribute objects.
     */
    public AttributeList cache;

    public long stamp;

    public long lastSeen;

    /**
     * withLevel overwrites this with the requested level whenever that level differs from the
     * current rank.
     */
    public int rank;

    public int level;

    public int score;

    public int slot;

    public int count;

    public int index;

    public int limit;

    public int group;

    /**
     * withLevel always sets this to true on the post it returns.
     */
    public boolean flagged;

    public boolean inRange;

    public int order;

    public int weight;

    public Image image;

    public boolean ready = false;

    public boolean hidden;

    public boolean pinned;

    /**
     * clearTime resets this to zero unless the flag check it consults reports a flag.
     */
    public long time;

    public long timeText;

    public int revision;

    /**
     * Several fields are set to zero or false explicitly, and ready already starts false from its
     * initializer. The remaining ints default to 0 and references to null, so a new post has no
     * contents, attachments, image or attribute list.
     */
    public Post() {
        timeText = 0L;
        stamp = 0L;
        hidden = false;
        pinned = false;
        revision = 0;
        lastSeen = 0L;
    }

    /**
     * Turns a seed object into an int through Config.toInt, but only while
     * ValueAccessors.readyState() is zero or below. Otherwise it falls back to 0. The text
     * builders XOR each result with a fixed constant to form a start, length or key.
     */
    public static int valueOrZero(final Object o) {
        int n;
        if (ValueAccessors.readyState() <= 0) {
            n = Config.toInt(o);
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * The check is on MemberAccessors and the decode is on FieldAccessors. The result is null when
     * readyState() is zero or below. data must be a short[], otherwise the cast throws
     * ClassCastException.
     */
    public static String decodeViaFieldAccessors(final Object data, final int start, final int length, final int key) {
        String text;
        if (MemberAccessors.readyState() > 0) {
            text = FieldAccessors.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Same pattern as the helper above, with both the readiness check and the decode on Config. A
     * readyState() of zero or below yields null.
     */
    public static String decodeViaConfig(final Object data, final int start, final int length, final int key) {
        String text;
        if (Config.readyState() > 0) {
            text = Config.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * The readiness check uses StringDecoder, but the decode itself goes through ValueAccessors.
     * The result is null unless StringDecoder.readyState() is positive.
     */
    public static String decodeViaValueAccessors(final Object data, final int start, final int length, final int key) {
        String text;
        if (StringDecoder.readyState() > 0) {
            text = ValueAccessors.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the shared array only when FieldAccessors.isReady() is zero or above. After clears
     * it returns null even in that case.
     */
    public static short[] shortDataOrNull() {
        short[] shortData;
        if (FieldAccessors.isReady() >= 0) {
            shortData = Post.shortData;
        } else {
            shortData = null;
        }
        return shortData;
    }

    /**
     * Unlike the helpers gated on a positive readyState, this one accepts zero as well:
     * ConstantAccessors.readyState() only has to be non-negative for StringDecoder to decode.
     */
    public static String decodeViaStringDecoder(final Object data, final int start, final int length, final int key) {
        String text;
        if (ConstantAccessors.readyState() >= 0) {
            text = StringDecoder.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * The check is on FieldAccessors.isReady() being non-negative, and the decoding goes through
     * ConstantAccessors.
     */
    public static String decodeViaConstantAccessors(final Object data, final int start, final int length, final int key) {
        String text;
        if (FieldAccessors.isReady() >= 0) {
            text = ConstantAccessors.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Maps the tier value of the contents into bands: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49
     * gives 12, and 50 to 59 gives 14. Anything else gives 16, including 0, negatives and 60 or
     * more. For example, 45 fails the first two tests and returns 12, while 0 fails every range
     * and returns 16. The contents and tier are fetched again for each comparison.
     */
    public final int getTier() {
        int n;
        if (ValueAccessors.toTier(MemberAccessors.contentsOf(this)) > 0 && ValueAccessors.toTier(MemberAccessors.contentsOf(this)) < 20) {
            n = 4;
        } else if (ValueAccessors.toTier(MemberAccessors.contentsOf(this)) >= 20 && ValueAccessors.toTier(MemberAccessors.contentsOf(this)) < 40) {
            n = 8;
        } else if (ValueAccessors.toTier(MemberAccessors.contentsOf(this)) >= 40 && ValueAccessors.toTier(MemberAccessors.contentsOf(this)) < 50) {
            n = 12;
        } else if (ValueAccessors.toTier(MemberAccessors.contentsOf(this)) >= 50 && ValueAccessors.toTier(MemberAccessors.contentsOf(this)) < 60) {
            n = 14;
        } else {
            n = 16;
        }
        return n;
    }

    /**
     * Counts the non-null attributes whose ConstantAccessors.codeOf value equals n. It returns 0
     * when there is no list. Note that it compares codeOf, whereas hasType and findValue compare
     * FieldAccessors.typeOf.
     */
    public final int countType(final int n) {
        int n2;
        if (StringDecoder.itemsOf(this) != null) {
            int n3 = 0;
            for (int i = 0; i < ConstantAccessors.sizeOf(StringDecoder.itemsOf(this)); ++i) {
                final Attribute attribute = (Attribute) Config.get(StringDecoder.itemsOf(this), i);
                if (attribute != null && ConstantAccessors.codeOf(ConstantAccessors.rawOf(attribute)) == n) {
                    ++n3;
                }
            }
            n2 = n3;
        } else {
            n2 = 0;
        }
        return n2;
    }

    /**
     * Builds a new post that shares the contents reference but gets its own Attribute objects.
     * Each new Attribute keeps the source's table reference and offset, so changing an offset on
     * the copy leaves the source's attributes untouched. Fields not set here keep their
     * constructor defaults. These are stamp, lastSeen, limit, attachments, image, ready, hidden,
     * pinned, timeText and revision.
     */
    public final Post copy() {
        final Post post = new Post();
        post.contents = MemberAccessors.contentsOf(this);
        if (StringDecoder.itemsOf(this) != null) {
            post.cache = new AttributeList();
            for (int i = 0; i < ConstantAccessors.sizeOf(StringDecoder.itemsOf(this)); ++i) {
                // A null attribute in the source list is skipped and not copied.
                if (Config.get(StringDecoder.itemsOf(this), i) == null) {
                    continue;
                }
                final Attribute attribute = new Attribute();
                attribute.table = ConstantAccessors.rawOf((Attribute) Config.get(StringDecoder.itemsOf(this), i));
                attribute.offset = ValueAccessors.offsetOf((Attribute) Config.get(StringDecoder.itemsOf(this), i));
                // Additions go to the list that StringDecoder.itemsOf yields for the copy. The
                // copy's list is created just above, before this loop runs.
                FieldAccessors.add(StringDecoder.itemsOf(post), attribute);
            }
        }
        // Every value copied below is read from the source through an accessor rather than from
        // the field itself. The post's order field receives StringDecoder.typeOf.
        post.level = ConstantAccessors.levelOf(this);
        post.score = MemberAccessors.scoreOf(this);
        post.count = StringDecoder.countOf(this);
        post.time = ValueAccessors.timeOf(this);
        post.flagged = ValueAccessors.flagOf(this);
        post.kind = Config.kindOf(this);
        post.rank = MemberAccessors.rankOf(this);
        post.index = MemberAccessors.indexOf(this);
        post.group = ValueAccessors.groupOf(this);
        post.slot = StringDecoder.slotOf(this);
        post.weight = MemberAccessors.weightOf(this);
        post.order = StringDecoder.typeOf(this);
        post.inRange = Config.inRangeOf(this);
        return post;
    }

    /**
     * Returns a clone, obtained through ValueAccessors.cloneOf, that is always flagged. When the
     * requested level equals the current rank, n is 0 and neither rank nor offsets change.
     * Otherwise rank becomes the new level and each attribute offset shifts by n times a step
     * chosen by its type. Lowering the level gives a negative n, which reduces the offsets.
     */
    public final Post withLevel(final int levelOf) {
        final Post clone = ValueAccessors.cloneOf(this);
        clone.flagged = true;
        final int n = levelOf - MemberAccessors.rankOf(clone);
        if (n != 0) {
            clone.rank = levelOf;
            if (StringDecoder.itemsOf(clone) != null) {
                for (int i = 0; i < ConstantAccessors.sizeOf(StringDecoder.itemsOf(clone)); ++i) {
                    final Attribute attribute = (Attribute) Config.get(StringDecoder.itemsOf(clone), i);
                    // The nested tests pick the step: types 6 and 7 use 15; types 8, 9 and 19 use
                    // 10; types 10 to 15, 17, 18 and 20 use 5; types 21 to 26 use 150; type 16
                    // uses 3. Any other type keeps its offset. For example, going from rank 3 to 5
                    // gives n = 2, so a type 8 offset of 40 becomes 60.
                    if (FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 6 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 7) {
                        if (FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 8 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 9 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 19) {
                            if (FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 10 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 11 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 12 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 13 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 14 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 15 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 17 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 18 && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 20) {
                                if (FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 21 || FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 22 || FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 23 || FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 24 || FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 25 || FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 26) {
                                    attribute.offset = ValueAccessors.offsetOf(attribute) + n * 150;
                                } else if (FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == 16) {
                                    attribute.offset = ValueAccessors.offsetOf(attribute) + n * 3;
                                }
                            } else {
                                attribute.offset = ValueAccessors.offsetOf(attribute) + n * 5;
                            }
                        } else {
                            attribute.offset = ValueAccessors.offsetOf(attribute) + n * 10;
                        }
                    } else {
                        attribute.offset = ValueAccessors.offsetOf(attribute) + n * 15;
                    }
                }
            }
        }
        return clone;
    }

    /**
     * Returns the empty text for a non-positive time. Otherwise it formats the time as day,
     * separator, month, separator, year, separator, hour, separator, minute, then a trailing
     * suffix. Every separator and the suffix are decoded from the shared array.
     */
    public final String getDateText() {
        String text;
        if (ValueAccessors.timeOf(this) <= 0L) {
            text = StringDecoder.emptyText();
        } else {
            final Calendar calendar = FieldAccessors.newCalendar();
            final short[] zoneData = shortDataOrNull();
            final int zoneKey = valueOrZero(ConstantAccessors.zoneKeySeed());
            // The time zone is set from decoded text before the time is applied, so the fields
            // read below are in that zone. The start, length and key are each a constant XORed
            // with a seed passed through valueOrZero.
            ConstantAccessors.setTimeZone(calendar, StringDecoder.timeZoneFor(decodeViaValueAccessors(zoneData,
                    0x1aab63 ^ valueOrZero(FieldAccessors.zoneStartSeed()),
                    0x1ab287 ^ valueOrZero(FieldAccessors.zoneLengthSeed()), 0x1aae48 ^ zoneKey)));
            StringDecoder.setTime(calendar, new Date(ValueAccessors.timeOf(this)));
            // 11, 12, 5, 2 and 1 are the java.util.Calendar constants for HOUR_OF_DAY (0 to 23),
            // MINUTE, DAY_OF_MONTH, MONTH and YEAR.
            final int calendarField = ConstantAccessors.calendarField(calendar, 11);
            final int calendarField2 = ConstantAccessors.calendarField(calendar, 12);
            final int calendarField3 = ConstantAccessors.calendarField(calendar, 5);
            final int calendarField4 = ConstantAccessors.calendarField(calendar, 2);
            final int calendarField5 = ConstantAccessors.calendarField(calendar, 1);
            final StringBuffer buffer = new StringBuffer(ConstantAccessors.numText(calendarField3));
            final short[] daySeparatorData = shortDataOrNull();
            final int daySeparatorKey = valueOrZero(StringDecoder.daySeparatorKeySeed());
            // Calendar months count from zero, so 1 is added before appending. For example, a
            // month index of 2 is shown as 3.
            final StringBuffer buffer1 = StringDecoder.appendInt(MemberAccessors.append(buffer,
                    decodeViaFieldAccessors(daySeparatorData, 0x1aae84 ^ valueOrZero(ConstantAccessors.daySeparatorStartSeed()),
                    0x1aa7dc ^ valueOrZero(ValueAccessors.daySeparatorLengthSeed()), 0x1acfc2 ^ daySeparatorKey)), calendarField4 + 1);
            final short[] monthSeparatorData = shortDataOrNull();
            final int monthSeparatorKey = valueOrZero(MemberAccessors.monthSeparatorKeySeed());
            final StringBuffer buffer2 = StringDecoder.appendInt(MemberAccessors.append(buffer1,
                    decodeViaFieldAccessors(monthSeparatorData, 0x1aab45 ^ valueOrZero(StringDecoder.monthSeparatorStartSeed()),
                    0x1aab27 ^ valueOrZero(Config.monthSeparatorLengthSeed()), 0x1acdc1 ^ monthSeparatorKey)), calendarField5);
            final short[] dateTimeSeparatorData = shortDataOrNull();
            final int dateTimeSeparatorKey = valueOrZero(FieldAccessors.dateTimeSeparatorKeySeed());
            // The hour comes from HOUR_OF_DAY, so it is in 24-hour form. For example, 3 pm appends
            // 15.
            final StringBuffer buffer3 = StringDecoder.appendInt(MemberAccessors.append(buffer2,
                    decodeViaValueAccessors(dateTimeSeparatorData, 0x1aa79c ^ valueOrZero(ValueAccessors.dateTimeSeparatorStartSeed()),
                    0x1aa7fd ^ valueOrZero(MemberAccessors.dateTimeSeparatorLengthSeed()), 0x1ab281 ^ dateTimeSeparatorKey)), calendarField);
            final short[] hourSeparatorData = shortDataOrNull();
            final int hourSeparatorKey = valueOrZero(Config.hourSeparatorKeySeed());
            final StringBuffer buffer4 = StringDecoder.appendInt(MemberAccessors.append(buffer3,
                    decodeViaConfig(hourSeparatorData, 0xdc4a ^ valueOrZero(StringDecoder.hourSeparatorStartSeed()),
                    0x1ac92f ^ valueOrZero(MemberAccessors.hourSeparatorLengthSeed()), 0x1acc82 ^ hourSeparatorKey)), calendarField2);
            final short[] timeSuffixData = shortDataOrNull();
            final int timeSuffixKey = valueOrZero(ValueAccessors.timeSuffixKeySeed());
            text = ValueAccessors.toText(MemberAccessors.append(buffer4,
                    decodeViaValueAccessors(timeSuffixData, 0x1aaf69 ^ valueOrZero(MemberAccessors.timeSuffixStartSeed()),
                    0x1abd89 ^ valueOrZero(ValueAccessors.timeSuffixLengthSeed()), 0x1ac0db ^ timeSuffixKey)));
        }
        return text;
    }

    /**
     * The time is cleared only when FieldAccessors.hasFlagSet reports false. A flagged post keeps
     * its time.
     */
    public final void clearTime() {
        if (!FieldAccessors.hasFlagSet(this)) {
            this.time = 0L;
        }
    }

    /**
     * True for level codes 0 through 15 inclusive. Negative codes and codes of 16 or more give
     * false.
     */
    public final boolean isLowTier() {
        return ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) >= 0 && ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) <= 15;
    }

    /**
     * Skips null entries and stops at the first attribute whose type equals n. With no list it
     * returns false.
     */
    public final boolean hasType(final int n) {
        boolean b = false;
        if (StringDecoder.itemsOf(this) != null) {
            for (int i = 0; i < ConstantAccessors.sizeOf(StringDecoder.itemsOf(this)); ++i) {
                final Attribute attribute = (Attribute) Config.get(StringDecoder.itemsOf(this), i);
                if (attribute != null && FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) == n) {
                    b = true;
                    break;
                }
            }
        }
        return b;
    }

    /**
     * Returns the offset of the first non-null attribute of type 85. It returns -1 when there is
     * no list or no match. A matching attribute whose offset is itself -1 cannot be told apart
     * from a missing one.
     */
    public final int findValue() {
        int offset = -1;
        if (StringDecoder.itemsOf(this) != null) {
            int i = 0;
            while (i < ConstantAccessors.sizeOf(StringDecoder.itemsOf(this))) {
                final Attribute attribute = (Attribute) Config.get(StringDecoder.itemsOf(this), i);
                if (attribute == null || FieldAccessors.typeOf(ConstantAccessors.rawOf(attribute)) != 85) {
                    ++i;
                } else {
                    offset = ValueAccessors.offsetOf(attribute);
                    break;
                }
            }
        }
        return offset;
    }

    /**
     * Measures the milliseconds passed since time and picks the largest unit that fits: 30-day
     * months (2,592,000 s), weeks (604,800 s), days, hours, then minutes. Integer division
     * truncates the count, so 5,400,000 ms is 5,400 s and prints as 1 hour.
     */
    public final String getElapsedText() {
        String text;
        // A time in the future makes elapsed negative. Every threshold test then fails, so the
        // less-than-a-minute text is returned. For example, 200,000,000 ms is 200,000 s, which is
        // below a week but at least 86,400 s, so it prints as 2 days.
        final long elapsed = System.currentTimeMillis() - ValueAccessors.timeOf(this);
        if (ValueAccessors.timeOf(this) <= 0L) {
            text = StringDecoder.emptyText();
        } else if (elapsed / 1000L >= 2592000L) {
            final StringBuffer buffer = new StringBuffer(FieldAccessors.longText(elapsed / 1000L / 2592000L));
            final short[] data = shortDataOrNull();
            final int key = valueOrZero(ConstantAccessors.monthUnitKeySeed());
            // Each unit branch appends two things after the number: a segment decoded from the
            // shared array, then a unit suffix supplied by an accessor.
            text = ValueAccessors.toText(MemberAccessors.append(MemberAccessors.append(buffer,
                    decodeViaStringDecoder(data, 0xdcf1 ^ valueOrZero(ValueAccessors.monthUnitStartSeed()),
                    0x1ac983 ^ valueOrZero(StringDecoder.monthUnitLengthSeed()), 0x1ab3a7 ^ key)),
                    FieldAccessors.monthUnitSuffix()));
        } else if (elapsed / 1000L >= 604800L) {
            final StringBuffer buffer = new StringBuffer(FieldAccessors.longText(elapsed / 1000L / 604800L));
            final short[] data = shortDataOrNull();
            final int key = valueOrZero(StringDecoder.weekUnitKeySeed());
            text = ValueAccessors.toText(MemberAccessors.append(MemberAccessors.append(buffer,
                    decodeViaFieldAccessors(data, 0x1ac614 ^ valueOrZero(Config.weekUnitStartSeed()),
                    0x1ab9cb ^ valueOrZero(Config.weekUnitLengthSeed()), 0x1aa107 ^ key)),
                    FieldAccessors.weekUnitSuffix()));
        } else if (elapsed / 1000L >= 86400L) {
            final StringBuffer buffer = new StringBuffer(FieldAccessors.longText(elapsed / 1000L / 86400L));
            final short[] data = shortDataOrNull();
            final int key = valueOrZero(ValueAccessors.dayUnitKeySeed());
            text = ValueAccessors.toText(MemberAccessors.append(MemberAccessors.append(buffer,
                    decodeViaConstantAccessors(data, 0x1ac989 ^ valueOrZero(ValueAccessors.dayUnitStartSeed()),
                    0x1aab3e ^ valueOrZero(FieldAccessors.dayUnitLengthSeed()), 0x1acc76 ^ key)),
                    FieldAccessors.dayUnitSuffix()));
        } else if (elapsed / 1000L >= 3600L) {
            final StringBuffer buffer = new StringBuffer(FieldAccessors.longText(elapsed / 1000L / 3600L));
            final short[] data = shortDataOrNull();
            final int key = valueOrZero(MemberAccessors.hourUnitKeySeed());
            text = ValueAccessors.toText(MemberAccessors.append(MemberAccessors.append(buffer,
                    decodeViaValueAccessors(data, 0xdc0b ^ valueOrZero(MemberAccessors.hourUnitStartSeed()),
                    0x1ac9c3 ^ valueOrZero(ValueAccessors.hourUnitLengthSeed()), 0x1ab8e3 ^ key)),
                    Config.hourUnitSuffix()));
        } else if (elapsed / 1000L >= 60L) {
            final StringBuffer buffer = new StringBuffer(FieldAccessors.longText(elapsed / 1000L / 60L));
            final short[] data = shortDataOrNull();
            final int key = valueOrZero(Config.minuteUnitKeySeed());
            text = ValueAccessors.toText(MemberAccessors.append(MemberAccessors.append(buffer,
                    decodeViaFieldAccessors(data, 0x1aa729 ^ valueOrZero(StringDecoder.minuteUnitStartSeed()),
                    0x1ac5c9 ^ valueOrZero(FieldAccessors.minuteUnitLengthSeed()), 0x1ac797 ^ key)),
                    ConstantAccessors.minuteUnitSuffix()));
        } else {
            text = ValueAccessors.underMinuteText();
        }
        return text;
    }

    /**
     * True for level codes 29 through 33 inclusive.
     */
    public final boolean isMidTier() {
        return 29 <= ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) && ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) <= 33;
    }

    /**
     * This checks the level code of the contents, whereas isType34Kind checks
     * StringDecoder.typeOf. The two can differ for the same post.
     */
    public final boolean isType34() {
        return ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 34;
    }

    /**
     * True when the type is 3, 4, 5 or 39.
     */
    public final boolean isSpecial() {
        return StringDecoder.typeOf(this) == 5 || StringDecoder.typeOf(this) == 3 || StringDecoder.typeOf(this) == 4 || StringDecoder.typeOf(this) == 39;
    }

    /**
     * True when any of the five accessor predicates holds, tested left to right and stopping at
     * the first true one.
     */
    public final boolean isFlagged() {
        return ValueAccessors.isAlpha(this) || ValueAccessors.isBeta(this) || FieldAccessors.isGamma(this) || FieldAccessors.isDelta(this) || StringDecoder.isEpsilon(this);
    }

    /**
     * True for 18 type values: 16 through 29, plus 2, 6, 8 and 34.
     */
    public final boolean isRankedHigh() {
        return StringDecoder.typeOf(this) == 20 || StringDecoder.typeOf(this) == 21 || StringDecoder.typeOf(this) == 22 || StringDecoder.typeOf(this) == 23 || StringDecoder.typeOf(this) == 24 || StringDecoder.typeOf(this) == 25 || StringDecoder.typeOf(this) == 26 || StringDecoder.typeOf(this) == 27 || StringDecoder.typeOf(this) == 28 || StringDecoder.typeOf(this) == 29 || StringDecoder.typeOf(this) == 16 || StringDecoder.typeOf(this) == 17 || StringDecoder.typeOf(this) == 18 || StringDecoder.typeOf(this) == 19 || StringDecoder.typeOf(this) == 2 || StringDecoder.typeOf(this) == 6 || StringDecoder.typeOf(this) == 8 || StringDecoder.typeOf(this) == 34;
    }

    public final boolean isType7or9() {
        return StringDecoder.typeOf(this) == 7 || StringDecoder.typeOf(this) == 9;
    }

    public final boolean isType14() {
        return StringDecoder.typeOf(this) == 14;
    }

    public final boolean isType15() {
        return StringDecoder.typeOf(this) == 15;
    }

    public final boolean isType32() {
        return StringDecoder.typeOf(this) == 32;
    }

    public final boolean isType34Kind() {
        return StringDecoder.typeOf(this) == 34;
    }

    /**
     * Compares the default level from ConstantAccessors with the rank read through
     * MemberAccessors.
     */
    public final boolean isDefaultLevel() {
        return ConstantAccessors.defaultLevelOf(this) == MemberAccessors.rankOf(this);
    }

    /**
     * True for the even level codes 0 to 8. Together with isNotBasic (3, 5, 7, 9) and isTypeOne
     * (1), these checks split codes 0 to 9 with no overlap.
     */
    public final boolean isActive() {
        return ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 0 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 2 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 4 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 6 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 8;
    }

    public final boolean isNotBasic() {
        return ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 3 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 5 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 7 || ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 9;
    }

    public final boolean isTypeOne() {
        return ConstantAccessors.levelCode(MemberAccessors.contentsOf(this)) == 1;
    }

    /**
     * Nulls the shared array, after which shortDataOrNull returns null. Call cinitclone to refill
     * it before building any text again.
     */
    public static void clears() {
        Post.shortData = null;
    }
}
