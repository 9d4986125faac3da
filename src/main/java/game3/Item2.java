/*
 * Item2 holds one item's public fields (stats, timing, flags and a vector of sub-entries) and
 * offers classification checks, copying, price-based shifting of sub-entries, and two text
 * formatters. Most methods read the item through static helpers in Guard, ThreadUtil, StringGuard,
 * ValueGuard, Constants and ConfigAccess rather than reading the fields directly. The formatters
 * build strings by appending numbers and pieces of text decoded from the shared static keyTable,
 * passing XOR-masked offsets and keys. The static initializer fills keyTable through cinitclone.
 * After clears runs, getKeyTable returns null until cinitclone runs again.
 */
package game3;

import game3.main.StringGuard;
import game3.main.ThreadUtil;
import game3.main.ValueGuard;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Item2 {

    /**
     * Shared by every instance and read only through getKeyTable; the formatters pass it as the
     * source array to the decodeBy methods.
     */
    private static short[] keyTable;

    public Image icon;
    public int kind;
    public int level;
    public int rank;
    public int quality;
    public int durability;
    public int power;
    public int speed;
    public int reach;
    public int weight;
    public int slot;
    public long created = 0;
    public long expires = 0;
    public int count = 0;
    public int price;
    public BlockState state;
    public Block context;
    public boolean locked = false;
    public boolean broken = false;
    public boolean rare;
    public SyncVector subItems;
    /**
     * resetTimeLeft sets this to zero for items that ValueGuard.isDurable rejects; copy fills it
     * from Constants.getTimeLeft.
     */
    public long timeLeft;
    public boolean active;
    public boolean equipped = false;
    public long lastUsed = 0;

    /**
     * Returns ConfigAccess.lookup(value) only when Constants.getMode() is zero or less, and 0
     * otherwise; with 0 the XOR masks in the formatters leave their constants as written.
     */
    public static int safeValue(Object value) {
        int key = 0;
        if (Constants.getMode() <= 0) {
            key = ConfigAccess.lookup(value);
        }
        return key;
    }

    /**
     * Returns null when ThreadUtil.checkThread() is zero or less; otherwise casts value to
     * short[], so a non-array argument throws ClassCastException, and decodes through Constants.
     */
    public static String decodeByConstants(Object value, int offsetA, int offsetB, int key) {
        String result = null;
        if (ThreadUtil.checkThread() > 0) {
            result = Constants.decodeText((short[]) value, offsetA, offsetB, key);
        }
        return result;
    }

    /**
     * Same shape as decodeByConstants, but gated on ConfigAccess.checkConfig() being positive and
     * decoded through ConfigAccess.
     */
    public static String decodeByConfig(Object value, int offsetA, int offsetB, int key) {
        String result = null;
        if (ConfigAccess.checkConfig() > 0) {
            result = ConfigAccess.decodeText((short[]) value, offsetA, offsetB, key);
        }
        return result;
    }

    /**
     * Gated on ValueGuard.checkStatus() being zero or more, unlike the strictly positive gates of
     * the other variants, and decoded through StringGuard.
     */
    public static String decodeByValueGuard(Object value, int offsetA, int offsetB, int key) {
        String result = null;
        if (ValueGuard.checkStatus() >= 0) {
            result = StringGuard.decodeText((short[]) value, offsetA, offsetB, key);
        }
        return result;
    }

    /**
     * Gated on StringGuard.checkStringGuard() being zero or more and decoded through ThreadUtil,
     * so the gating class and the decoding class differ here.
     */
    public static String decodeByThreadUtil(Object value, int offsetA, int offsetB, int key) {
        String result = null;
        if (StringGuard.checkStringGuard() >= 0) {
            result = ThreadUtil.decodeText((short[]) value, offsetA, offsetB, key);
        }
        return result;
    }

    /**
     * Gated on Guard.checkGuard() being positive and decoded through ValueGuard.
     */
    public static String decodeByGuard(Object value, int offsetA, int offsetB, int key) {
        String result = null;
        if (Guard.checkGuard() > 0) {
            result = ValueGuard.decodeText((short[]) value, offsetA, offsetB, key);
        }
        return result;
    }

    /**
     * Yields null when ValueGuard.checkStatus() is negative or after clears; callers hand the
     * result straight to the decodeBy methods.
     */
    public static short[] getKeyTable() {
        return ValueGuard.checkStatus() >= 0 ? keyTable : null;
    }

    /**
     * Maps the normalized kind into bands: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12,
     * 50 to 59 gives 14. Anything else gives 16, including zero and negatives. For example, 25
     * gives 8. Each test recomputes Constants.normalize(Guard.getKind(this)).
     */
    public int getStars() {
        int stars;
        if (Constants.normalize(Guard.getKind(this)) > 0 && Constants.normalize(Guard.getKind(this)) < 20) {
            stars = 4;
        } else if (Constants.normalize(Guard.getKind(this)) >= 20 && Constants.normalize(Guard.getKind(this)) < 40) {
            stars = 8;
        } else if (Constants.normalize(Guard.getKind(this)) >= 40 && Constants.normalize(Guard.getKind(this)) < 50) {
            stars = 12;
        } else if (Constants.normalize(Guard.getKind(this)) >= 50 && Constants.normalize(Guard.getKind(this)) < 60) {
            stars = 14;
        } else {
            stars = 16;
        }
        return stars;
    }

    /**
     * Counts non-null entries whose StringGuard.entryType equals type; a missing vector or no
     * match gives 0. It matches on entryType, not on the ValueGuard.getCode used by hasSubItemKind
     * and withLevel.
     */
    public int countSubItems(int type) {
        int count = 0;
        if (ThreadUtil.getItems(this) != null) {
            for (int i = 0; i < StringGuard.sizeOf(ThreadUtil.getItems(this)); i++) {
                EncodedText entry = (EncodedText) ConfigAccess.getItem(ThreadUtil.getItems(this), i);
                if (entry != null && StringGuard.entryType(StringGuard.getEntry(entry)) == type) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Builds a new item with fresh EncodedText wrappers, so changing an index on the copy leaves
     * the source's wrappers alone. icon, weight, created, expires, count, state, locked, broken,
     * equipped and lastUsed are not copied and keep their defaults.
     */
    public Item2 copy() {
        final Item2 copy = new Item2();
        copy.context = Guard.getKind(this);
        if (ThreadUtil.getItems(this) != null) {
            // The vector must exist before the loop, because entries are added through
            // ThreadUtil.getItems(copy).
            copy.subItems = new SyncVector();
            for (int i = 0; i < StringGuard.sizeOf(ThreadUtil.getItems(this)); i++) {
                // A null slot in the vector is skipped, as in the counting loops, and not copied.
                if (ConfigAccess.getItem(ThreadUtil.getItems(this), i) == null) {
                    continue;
                }
                final EncodedText entry = new EncodedText();
                entry.entry = StringGuard.getEntry((EncodedText) ConfigAccess.getItem(ThreadUtil.getItems(this), i));
                entry.index = Constants.getIndex((EncodedText) ConfigAccess.getItem(ThreadUtil.getItems(this), i));
                ValueGuard.addItem(ThreadUtil.getItems(copy), entry);
            }
        }
        copy.level = StringGuard.getLevel(this);
        copy.durability = Guard.getDurability(this);
        copy.kind = ThreadUtil.getKindId(this);
        copy.timeLeft = Constants.getTimeLeft(this);
        copy.active = Constants.isActive(this);
        copy.quality = ConfigAccess.getQuality(this);
        copy.price = Guard.getPrice(this);
        copy.slot = Guard.getSlot(this);
        copy.rank = Constants.getRank(this);
        copy.power = ThreadUtil.getPower(this);
        copy.reach = Guard.getReach(this);
        // speed is filled from ThreadUtil.getKindValue, the same value the is-kind checks below
        // test.
        copy.speed = ThreadUtil.getKindValue(this);
        copy.rare = ConfigAccess.getRare(this);
        return copy;
    }

    /**
     * Works on a Constants.duplicate of this item and always sets active on it. The entries are
     * shifted only when the requested price differs from the duplicate's current Guard.getPrice
     * value.
     */
    public Item2 withLevel(int price) {
        final Item2 copy = Constants.duplicate(this);
        copy.active = true;
        int delta = price - Guard.getPrice(copy);
        // With a zero difference the duplicate keeps its price and entry indexes, and only active
        // changes.
        if (delta != 0) {
            copy.price = price;
            if (ThreadUtil.getItems(copy) != null) {
                // scale each bonus by the difference, step size depends on the bonus code
                for (int i = 0; i < StringGuard.sizeOf(ThreadUtil.getItems(copy)); i++) {
                    final EncodedText text = (EncodedText) ConfigAccess.getItem(ThreadUtil.getItems(copy), i);
                    if (text == null) {
                        continue;
                    }
                    // Worked example: the current price is 3 and the requested price is 5, so
                    // delta is 2. An entry with code 7 and index 40 becomes 70, and one with code
                    // 16 moves up by 6. Codes not listed keep their index. A lower price gives a
                    // negative delta and lowers the indexes by the same steps.
                    if (ValueGuard.getCode(StringGuard.getEntry(text)) == 6 || ValueGuard.getCode(StringGuard.getEntry(text)) == 7) {
                        text.index = Constants.getIndex(text) + 15 * delta;
                    } else if (ValueGuard.getCode(StringGuard.getEntry(text)) == 8 || ValueGuard.getCode(StringGuard.getEntry(text)) == 9 || ValueGuard.getCode(StringGuard.getEntry(text)) == 19) {
                        text.index = Constants.getIndex(text) + 10 * delta;
                    } else if (ValueGuard.getCode(StringGuard.getEntry(text)) == 10 || ValueGuard.getCode(StringGuard.getEntry(text)) == 11 || ValueGuard.getCode(StringGuard.getEntry(text)) == 12 || ValueGuard.getCode(StringGuard.getEntry(text)) == 13 || ValueGuard.getCode(StringGuard.getEntry(text)) == 14 || ValueGuard.getCode(StringGuard.getEntry(text)) == 15 || ValueGuard.getCode(StringGuard.getEntry(text)) == 17 || ValueGuard.getCode(StringGuard.getEntry(text)) == 18 || ValueGuard.getCode(StringGuard.getEntry(text)) == 20) {
                        text.index = Constants.getIndex(text) + 5 * delta;
                    } else if (ValueGuard.getCode(StringGuard.getEntry(text)) == 21 || ValueGuard.getCode(StringGuard.getEntry(text)) == 22 || ValueGuard.getCode(StringGuard.getEntry(text)) == 23 || ValueGuard.getCode(StringGuard.getEntry(text)) == 24 || ValueGuard.getCode(StringGuard.getEntry(text)) == 25 || ValueGuard.getCode(StringGuard.getEntry(text)) == 26) {
                        text.index = Constants.getIndex(text) + 150 * delta;
                    } else if (ValueGuard.getCode(StringGuard.getEntry(text)) == 16) {
                        text.index = Constants.getIndex(text) + 3 * delta;
                    }
                }
            }
        }
        return copy;
    }

    /**
     * Returns the unknown text when the stored time is zero or less. Otherwise it reads the time
     * as milliseconds and builds day, month, year, hour and minute, with a decoded piece of text
     * after each number.
     */
    public String getDateText() {
        String value;
        if (Constants.getTimeLeft(this) <= 0) {
            value = ThreadUtil.unknownText();
        } else {
            final Calendar calendar = ValueGuard.newCalendar();
            final short[] keyTable = getKeyTable();
            // Used only as the mask for the key argument on the next line.
            final int versionSalt = safeValue(StringGuard.getKeyN());
            // The calendar is first set from a parsed decoded value and then to the item's time;
            // both calls run before any field is read.
            StringGuard.setTime(calendar, ThreadUtil.parseMillis(decodeByConstants(keyTable, 0x1aab63 ^ safeValue(ValueGuard.seedVa()), 0x1ab287 ^ safeValue(ValueGuard.seedVb()), 0x1aae48 ^ versionSalt)));
            ThreadUtil.setCalendarTime(calendar, new Date(Constants.getTimeLeft(this)));
            final int hour = StringGuard.getField(calendar, Calendar.HOUR_OF_DAY);
            final int minute = StringGuard.getField(calendar, Calendar.MINUTE);
            final int day = StringGuard.getField(calendar, Calendar.DAY_OF_MONTH);
            final int month = StringGuard.getField(calendar, Calendar.MONTH);
            final int year = StringGuard.getField(calendar, Calendar.YEAR);
            StringBuffer buffer = new StringBuffer(StringGuard.formatInt(day));
            buffer = Guard.append(buffer, decodeByGuard(getKeyTable(), 0x1aae84 ^ safeValue(StringGuard.seedU()), 0x1aa7dc ^ safeValue(Constants.seedA()), 0x1acfc2 ^ safeValue(ThreadUtil.seedRc())));
            // Calendar.MONTH counts from 0, so January is read as 0 and written as 1.
            buffer = ThreadUtil.insertAt(buffer, month + 1);
            buffer = Guard.append(buffer, decodeByGuard(getKeyTable(), 0x1aab45 ^ safeValue(ThreadUtil.seedRb()), 0x1aab27 ^ safeValue(ConfigAccess.seedCfgG()), 0x1acdc1 ^ safeValue(Guard.seedR())));
            buffer = ThreadUtil.insertAt(buffer, year);
            buffer = Guard.append(buffer, decodeByConstants(getKeyTable(), 0x1aa79c ^ safeValue(Constants.seedF()), 0x1aa7fd ^ safeValue(Guard.seedW()), 0x1ab281 ^ safeValue(ValueGuard.seedL())));
            buffer = ThreadUtil.insertAt(buffer, hour);
            buffer = Guard.append(buffer, decodeByConfig(getKeyTable(), 0xdc4a ^ safeValue(ThreadUtil.seedRa()), 0x1ac92f ^ safeValue(Guard.seedY()), 0x1acc82 ^ safeValue(ConfigAccess.seedCfgD())));
            buffer = ThreadUtil.insertAt(buffer, minute);
            buffer = Guard.append(buffer, decodeByConstants(getKeyTable(), 0x1aaf69 ^ safeValue(Guard.seedZ()), 0x1abd89 ^ safeValue(Constants.seedD()), 0x1ac0db ^ safeValue(Constants.seedC())));
            value = Constants.finish(buffer);
        }
        return value;
    }

    /**
     * Durable items keep their time; every other item has its time cleared, which makes both
     * formatters return the unknown text.
     */
    public void resetTimeLeft() {
        if (!ValueGuard.isDurable(this)) {
            this.timeLeft = 0;
        }
    }

    /**
     * True only when the category is between 0 and 15 inclusive; negative categories and those
     * above 15 give false.
     */
    public boolean isBasic() {
        return (StringGuard.categoryOf(Guard.getKind(this)) < 0) || (StringGuard.categoryOf(Guard.getKind(this)) > 15) ? false : true;
    }

    /**
     * Stops at the first non-null entry whose ValueGuard.getCode equals kind; no vector or no
     * match gives false.
     */
    public boolean hasSubItemKind(int kind) {
        if (ThreadUtil.getItems(this) != null) {
            for (int i = 0; i < StringGuard.sizeOf(ThreadUtil.getItems(this)); i++) {

                final EncodedText entry = (EncodedText) ConfigAccess.getItem(ThreadUtil.getItems(this), i);
                if (entry != null && ValueGuard.getCode(StringGuard.getEntry(entry)) == kind) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first non-null entry with code 85. It returns -1 when there is no
     * vector or no such entry, which cannot be told apart from an entry whose index is itself -1.
     */
    public int findValue() {
        if (ThreadUtil.getItems(this) != null) {
            for (int i = 0; i < StringGuard.sizeOf(ThreadUtil.getItems(this)); i++) {

                final EncodedText entry = (EncodedText) ConfigAccess.getItem(ThreadUtil.getItems(this), i);
                if (entry != null && ValueGuard.getCode(StringGuard.getEntry(entry)) == 85) {
                    return Constants.getIndex(entry);
                }
            }
        }
        return -1;
    }

    /**
     * Picks the largest whole unit of the time passed since the stored time, using 30-day months
     * and 7-day weeks, and truncates by integer division. For example, 45 days gives "1" month
     * and 10 days gives "1" week.
     */
    public String getDurationText() {
        String value;
        // elapsed is computed before the zero check, but a non-positive stored time returns the
        // unknown text regardless. Worked example: 5,400,000 ms is 90 minutes, which fails the
        // month, week and day tests and gives "1" in the hour branch.
        long elapsed = System.currentTimeMillis() - Constants.getTimeLeft(this);
        if (Constants.getTimeLeft(this) <= 0) {
            value = ThreadUtil.unknownText();
        } else if (((elapsed / 1000) / 60 / 60 / 24 / 30) >= 1) {
            StringBuffer buffer = new StringBuffer(ValueGuard.formatLong(((elapsed / 1000) / 60 / 60 / 24 / 30)));
            buffer = Guard.append(buffer, decodeByThreadUtil(getKeyTable(), 0xdcf1 ^ safeValue(Constants.seedG()), 0x1ac983 ^ safeValue(ThreadUtil.seedQ()), 0x1ab3a7 ^ safeValue(StringGuard.seedJ())));
            buffer = Guard.append(buffer, ValueGuard.suffixMonth());
            value = Constants.finish(buffer);
        } else if (((elapsed / 1000) / 60 / 60 / 24 / 7) >= 1) {
            StringBuffer buffer = new StringBuffer(ValueGuard.formatLong(((elapsed / 1000) / 60 / 60 / 24 / 7)));
            buffer = Guard.append(buffer, decodeByGuard(getKeyTable(), 0x1ac614 ^ safeValue(ConfigAccess.seedCfgE()), 0x1ab9cb ^ safeValue(ConfigAccess.seedCfgF()), 0x1aa107 ^ safeValue(ThreadUtil.seedK())));
            buffer = Guard.append(buffer, ValueGuard.suffixWeek());
            value = Constants.finish(buffer);
        } else if (((elapsed / 1000) / 60 / 60 / 24) >= 1) {
            StringBuffer buffer = new StringBuffer(ValueGuard.formatLong(((elapsed / 1000) / 60 / 60 / 24)));
            buffer = Guard.append(buffer, decodeByValueGuard(getKeyTable(), 0x1ac989 ^ safeValue(Constants.seedE()), 0x1aab3e ^ safeValue(ValueGuard.seedO()), 0x1acc76 ^ safeValue(Constants.seedB())));
            buffer = Guard.append(buffer, ValueGuard.suffixDay());
            value = Constants.finish(buffer);
        } else if (((elapsed / 1000) / 60 / 60) >= 1) {
            StringBuffer buffer = new StringBuffer(ValueGuard.formatLong((elapsed / 1000) / 60 / 60));
            buffer = Guard.append(buffer, decodeByConstants(getKeyTable(), 0xdc0b ^ safeValue(Guard.seedH()), 0x1ac9c3 ^ safeValue(Constants.seedHr()), 0x1ab8e3 ^ safeValue(Guard.seedM())));
            buffer = Guard.append(buffer, ConfigAccess.suffixHour());
            value = Constants.finish(buffer);
        } else if (((elapsed / 1000) / 60) >= 1) {
            StringBuffer buffer = new StringBuffer(ValueGuard.formatLong((elapsed / 1000) / 60));
            buffer = Guard.append(buffer, decodeByGuard(getKeyTable(), 0x1aa729 ^ safeValue(ThreadUtil.seedMinute()), 0x1ac5c9 ^ safeValue(ValueGuard.seedV()), 0x1ac797 ^ safeValue(ConfigAccess.seedCfgC())));
            buffer = Guard.append(buffer, StringGuard.suffixMinute());
            value = Constants.finish(buffer);
        } else {
            // Reached when less than a minute has passed, or when the stored time lies in the
            // future and elapsed is negative. This branch uses Constants.unknownText, while the
            // zero-time branch above uses ThreadUtil.unknownText.
            value = Constants.unknownText();
        }
        return value;
    }

    /**
     * True for categories 29 through 33 inclusive; it does not read the rare field that copy
     * fills.
     */
    public boolean isRare() {
        return (29 <= StringGuard.categoryOf(Guard.getKind(this))) && (StringGuard.categoryOf(Guard.getKind(this)) <= 33);
    }

    /**
     * Uses the same category lookup as isRare, so category 34 is never also rare.
     */
    public boolean isSpecial() {
        return StringGuard.categoryOf(Guard.getKind(this)) == 34;
    }

    /**
     * True for kind values 3, 4, 5 and 39.
     */
    public boolean isEquipment() {
        return (ThreadUtil.getKindValue(this) == 5) || (ThreadUtil.getKindValue(this) == 3) || (ThreadUtil.getKindValue(this) == 4) || (ThreadUtil.getKindValue(this) == 39);
    }

    public boolean isPassive() {
        return Constants.isTagged(this) || Constants.isMarked(this) || ValueGuard.isSpecialA(this) || ValueGuard.isSpecialB(this) || ThreadUtil.isSpecialC(this);
    }

    /**
     * True for 18 kind values: 2, 6, 8, 16 through 29, and 34. Because of 34, every item passing
     * isSpecialKind also passes this check.
     */
    public boolean isConsumable() {
        return (ThreadUtil.getKindValue(this) == 20) || (ThreadUtil.getKindValue(this) == 21) || (ThreadUtil.getKindValue(this) == 22) || (ThreadUtil.getKindValue(this) == 23) || (ThreadUtil.getKindValue(this) == 24) || (ThreadUtil.getKindValue(this) == 25) || (ThreadUtil.getKindValue(this) == 26) || (ThreadUtil.getKindValue(this) == 27) || (ThreadUtil.getKindValue(this) == 28) || (ThreadUtil.getKindValue(this) == 29) || (ThreadUtil.getKindValue(this) == 16) || (ThreadUtil.getKindValue(this) == 17) || (ThreadUtil.getKindValue(this) == 18) || (ThreadUtil.getKindValue(this) == 19) || (ThreadUtil.getKindValue(this) == 2) || (ThreadUtil.getKindValue(this) == 6) || (ThreadUtil.getKindValue(this) == 8) || (ThreadUtil.getKindValue(this) == 34);
    }

    /**
     * True for kind values 7 and 9, neither of which is an equipment or consumable value.
     */
    public boolean isWeapon() {
        return (ThreadUtil.getKindValue(this) == 7) || (ThreadUtil.getKindValue(this) == 9);
    }

    public boolean isHelm() {
        return ThreadUtil.getKindValue(this) == 14;
    }

    public boolean isRing() {
        return ThreadUtil.getKindValue(this) == 15;
    }

    public boolean isCharm() {
        return ThreadUtil.getKindValue(this) == 32;
    }

    public boolean isSpecialKind() {
        return ThreadUtil.getKindValue(this) == 34;
    }

    /**
     * Compares StringGuard.getMaxLevel with the same Guard.getPrice value that withLevel measures
     * its difference from.
     */
    public boolean isMaxLevel() {
        return StringGuard.getMaxLevel(this) == Guard.getPrice(this);
    }

    /**
     * The even categories 0 through 8; isArmor takes the odd ones from 3 to 9, and isNone takes 1,
     * so the three checks do not overlap.
     */
    public boolean isUsable() {
        return (StringGuard.categoryOf(Guard.getKind(this)) == 0) || (StringGuard.categoryOf(Guard.getKind(this)) == 2) || (StringGuard.categoryOf(Guard.getKind(this)) == 4) || (StringGuard.categoryOf(Guard.getKind(this)) == 6) || (StringGuard.categoryOf(Guard.getKind(this)) == 8);
    }

    public boolean isArmor() {
        return (StringGuard.categoryOf(Guard.getKind(this)) == 3) || (StringGuard.categoryOf(Guard.getKind(this)) == 5) || (StringGuard.categoryOf(Guard.getKind(this)) == 7) || (StringGuard.categoryOf(Guard.getKind(this)) == 9);
    }

    public boolean isNone() {
        return (StringGuard.categoryOf(Guard.getKind(this)) == 1);
    }

    /**
     * Until cinitclone runs again, getKeyTable returns null and the formatters pass null to the
     * decodeBy methods.
     */
    public static void clears() {
        keyTable = null;
    }

    static {
        // Registration runs before the table is filled, and both happen once when the class is
        // initialized.
        Static.regClass(37);
        cinitclone();
    }

    /**
     * Replaces keyTable with a new 15-element array; it can be called again after clears to
     * restore the table.
     */
    public static void cinitclone() {
        keyTable = new short[]{405, 415, 390, 505, 485, 2755, 2088, 2272, 2766, 702, 2503, 1583, 2374, 1692, 607};
    }
}
