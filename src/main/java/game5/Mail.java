/*
 * Holds one mail's data in public fields and answers questions about it by reading those values
 * back through static accessors in other classes. The kind predicates and getSize classify the
 * mail by a posY code or by its folder's code and size, and the item scans walk the item list,
 * skipping null entries. applyBonus and copy build new Mail objects. formatAge and formatDate turn
 * the timestamp into text, taking the fixed pieces from decoder helpers that share one static
 * short table. That table is filled when the class initializes, can be dropped by clears and is
 * restored only by initTable.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

public final class Mail {

    public int type;

    /**
     * Holds StringDecoder entries; the list may be null and may contain null entries, and every
     * scan here handles both by skipping.
     */
    public SyncVector items;

    /**
     * Read back through StateAccess.getFolder; its folderCode feeds the folder predicates and its
     * folderSize feeds getSize.
     */
    public Folder folder;

    public int tier;

    public int rank;

    public int score;

    /**
     * formatAge and formatDate read the timestamp through StringPool.getTimestamp and treat it as
     * epoch milliseconds; zero or less makes both return the unknown text.
     */
    public long timestamp;

    /**
     * Like state, locked, posZ, sender, hidden, icon, lastSeen, duration and deadline, this field
     * is not carried over by copy.
     */
    public boolean ready = false;

    public int state;

    public boolean flagged;

    public boolean locked;

    public int posX;

    public int posY;
    public int posZ;
    public Account sender;
    /**
     * applyBonus overwrites this on its copy, and isDefaultType compares the count from
     * StateAccess.getCount against a posZ code.
     */
    public int count;

    public int height;

    public boolean active;

    public int width;

    public int slot;

    public boolean hidden;

    public Image icon;

    public long lastSeen = 0L;

    public long duration = 0L;

    public long deadline = 0L;
    /**
     * Leaves every field at its Java default; copy fills a new instance field by field.
     */
    public Mail() {
    }
    /**
     * Codes 7 and 9 appear in no other posY predicate, so isKindC never overlaps isKindA or
     * isKindB.
     */
    public final boolean isKindC() {
        return AppConstants.getPosY(this) == 7 || AppConstants.getPosY(this) == 9;
    }
    public final boolean isKind14() {
        return AppConstants.getPosY(this) == 14;
    }
    /**
     * True only when the value from StringConstants.getPosZ equals the count from
     * StateAccess.getCount, for example both 3.
     */
    public final boolean isDefaultType() {
        return StringConstants.getPosZ(this) == StateAccess.getCount(this);
    }
    public final boolean isKind15() {
        return AppConstants.getPosY(this) == 15;
    }
    public final boolean isKind32() {
        return AppConstants.getPosY(this) == 32;
    }
    /**
     * Stops at the first item whose Game.slotCode equals typeCode; a null or empty list gives
     * false. countType groups by slotGroup instead, so the same number can match different items
     * in the two methods.
     */
    public final boolean hasType(int typeCode) {
        if(AppConstants.getItems(this) != null) for(int i = 0; i < StringConstants.sizeOf(AppConstants.getItems(this)); i++) {
            StringDecoder item = (StringDecoder)Arrays.get(AppConstants.getItems(this), i);
            if(item != null && Game.slotCode(StringConstants.getSlot(item)) == typeCode) return true;
        } return false;
    }
    // Copies this mail with the new count and shifts each item's offset by the count difference.
    public final Mail applyBonus(int targetCount) {
        // flagged is set before the zero-delta check, so even an unchanged count returns a flagged
        // copy.
        Mail result = StringPool.copyOf(this);
        result.flagged = true;
        // Example: a copy with count 2 and targetCount 5 gives delta 3; a lower target gives a
        // negative delta and lowers the offsets.
        int delta = targetCount - StateAccess.getCount(result);
        if(delta == 0) return result;
        result.count = targetCount;
        if(AppConstants.getItems(result) != null) {
            for(int i = 0; i < StringConstants.sizeOf(AppConstants.getItems(result)); i++) {
                // As in the other item scans, a null entry in items is skipped.
                StringDecoder item = (StringDecoder)Arrays.get(AppConstants.getItems(result), i);
                if(item == null) continue;
                // Multipliers by slot code: 6 and 7 use 15, 8, 9 and 19 use 10, 10 to 15, 17, 18
                // and 20 use 5, 21 to 26 use 150, and 16 uses 3; other codes keep their offset.
                // Example: code 8, offset 40 and delta 3 give 40 + 30 = 70.
                if(Game.slotCode(StringConstants.getSlot(item)) == 6 || Game.slotCode(StringConstants.getSlot(item)) == 7) item.offset = StringPool.offsetOf(item) + delta * 15; else if(Game.slotCode(StringConstants.getSlot(item)) == 8 || Game.slotCode(StringConstants.getSlot(item)) == 9 || Game.slotCode(StringConstants.getSlot(item)) == 19) item.offset = StringPool.offsetOf(item) + delta * 10; else if(Game.slotCode(StringConstants.getSlot(item)) == 10 || Game.slotCode(StringConstants.getSlot(item)) == 11 || Game.slotCode(StringConstants.getSlot(item)) == 12 || Game.slotCode(StringConstants.getSlot(item)) == 13 || Game.slotCode(StringConstants.getSlot(item)) == 14 || Game.slotCode(StringConstants.getSlot(item)) == 15 || Game.slotCode(StringConstants.getSlot(item)) == 17 || Game.slotCode(StringConstants.getSlot(item)) == 18 || Game.slotCode(StringConstants.getSlot(item)) == 20) item.offset = StringPool.offsetOf(item) + delta * 5; else if(Game.slotCode(StringConstants.getSlot(item)) == 21 || Game.slotCode(StringConstants.getSlot(item)) == 22 || Game.slotCode(StringConstants.getSlot(item)) == 23 || Game.slotCode(StringConstants.getSlot(item)) == 24 || Game.slotCode(StringConstants.getSlot(item)) == 25 || Game.slotCode(StringConstants.getSlot(item)) == 26) item.offset = StringPool.offsetOf(item) + delta * 150; else if(Game.slotCode(StringConstants.getSlot(item)) == 16) item.offset = StringPool.offsetOf(item) + delta * 3;
            } 
        }
        return result;
    }
    /**
     * Even codes 0 to 8 land here, odd codes 3 to 9 in isKindE and code 1 in isKindF, so codes 0
     * to 9 go to exactly one of the three, all inside isBasic's range.
     */
    public final boolean isKindD() {
        return StringConstants.folderCode(StateAccess.getFolder(this)) == 0 || StringConstants.folderCode(StateAccess.getFolder(this)) == 2 || StringConstants.folderCode(StateAccess.getFolder(this)) == 4 || StringConstants.folderCode(StateAccess.getFolder(this)) == 6 || StringConstants.folderCode(StateAccess.getFolder(this)) == 8;
    }
    public final boolean isKindA() {
        return AppConstants.getPosY(this) == 5 || AppConstants.getPosY(this) == 3 || AppConstants.getPosY(this) == 4 || AppConstants.getPosY(this) == 39;
    }
    public final boolean isKindE() {
        return StringConstants.folderCode(StateAccess.getFolder(this)) == 3 || StringConstants.folderCode(StateAccess.getFolder(this)) == 5 || StringConstants.folderCode(StateAccess.getFolder(this)) == 7 || StringConstants.folderCode(StateAccess.getFolder(this)) == 9;
    }
    /**
     * Code 34 is also the single code of isKind34, so any mail for which isKind34 holds also
     * passes isKindB.
     */
    public final boolean isKindB() {
        return AppConstants.getPosY(this) == 20 || AppConstants.getPosY(this) == 21 || AppConstants.getPosY(this) == 22 || AppConstants.getPosY(this) == 23 || AppConstants.getPosY(this) == 24 || AppConstants.getPosY(this) == 25 || AppConstants.getPosY(this) == 26 || AppConstants.getPosY(this) == 27 || AppConstants.getPosY(this) == 28 || AppConstants.getPosY(this) == 29 || AppConstants.getPosY(this) == 16 || AppConstants.getPosY(this) == 17 || AppConstants.getPosY(this) == 18 || AppConstants.getPosY(this) == 19 || AppConstants.getPosY(this) == 2 || AppConstants.getPosY(this) == 6 || AppConstants.getPosY(this) == 8 || AppConstants.getPosY(this) == 34;
    }
    /**
     * The five checks are evaluated left to right with short-circuit, so the checks after the
     * first true one are not called.
     */
    public final boolean isFlagged() {
        return StringPool.isUrgent(this) || StringPool.isArchived(this) || Game.isSpam(this) || Game.isMarked(this) || AppConstants.isRead(this);
    }
    public final boolean isKindF() {
        return StringConstants.folderCode(StateAccess.getFolder(this)) == 1;
    }
    public final boolean isKind34() {
        return AppConstants.getPosY(this) == 34;
    }
    /**
     * Clears the timestamp only when Game.isExpired is false; an expired mail keeps its value.
     */
    public final void resetTimestamp() {
        if(Game.isExpired(this)) return;
        this.timestamp = 0L;
    }
    /**
     * Returns the StringPool.offsetOf value of the first item with slot code 85, or -1 when the
     * list is null or holds no such item.
     */
    public final int getBonusValue() {
        if(AppConstants.getItems(this) != null) for(int i = 0; i < StringConstants.sizeOf(AppConstants.getItems(this)); i++) {
            StringDecoder item = (StringDecoder)Arrays.get(AppConstants.getItems(this), i);
            if(item != null && Game.slotCode(StringConstants.getSlot(item)) == 85) return StringPool.offsetOf(item);
        } return -1;
    }
    public final int getSize() {
        // Bands by folder size: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50 to 59
        // gives 14, and 60 or more gives 16. Zero or negative sizes miss every band and also give
        // 16. Example: 45 gives 12.
        return StringPool.folderSize(StateAccess.getFolder(this)) > 0 && StringPool.folderSize(StateAccess.getFolder(this)) < 20 ? 4 : StringPool.folderSize(StateAccess.getFolder(this)) >= 20 && StringPool.folderSize(StateAccess.getFolder(this)) < 40 ? 8 : StringPool.folderSize(StateAccess.getFolder(this)) >= 40 && StringPool.folderSize(StateAccess.getFolder(this)) < 50 ? 12 : StringPool.folderSize(StateAccess.getFolder(this)) >= 50 && StringPool.folderSize(StateAccess.getFolder(this)) < 60 ? 14 : 16;
    }
    public final boolean isSpecial() {
        // Codes 29 to 33 inclusive, outside isBasic's 0 to 15 and separate from isCustom's 34.
        return 29 <= StringConstants.folderCode(StateAccess.getFolder(this)) && StringConstants.folderCode(StateAccess.getFolder(this)) <= 33;
    }
    public final String formatAge() {
        // The time since the timestamp, in ms, is converted to seconds. The largest unit that
        // fits wins: 30-day months, then weeks, days, hours and minutes, with integer division
        // dropping the remainder. Example: 90,000,000 ms is 90,000 s, which is at least 86,400, so
        // it shows as 1 day. Anything under 60 s gives the just-now text, and a zero or negative
        // timestamp gives the unknown text.
        long elapsed = System.currentTimeMillis() - StringPool.getTimestamp(this);
        // Each branch builds the number text with Game.longText, appends a piece decoded from the
        // shared table, then the unit text. If a decoder's guard fails, that decoder returns null
        // and the null is passed on to StateAccess.append.
        if(StringPool.getTimestamp(this) <= 0L) return AppConstants.unknownText(); else if(elapsed / 1000L >= 2592000L) return StringPool.toText(StateAccess.append(StateAccess.append(new StringBuffer(Game.longText(elapsed / 1000L / 2592000L)), decodeConst(currentTable(), 0xdcf1 ^ guardedHash(StringPool.keyS()), 0x1ac983 ^ guardedHash(AppConstants.keyT()), 0x1ab3a7 ^ guardedHash(StringConstants.keyU()))), Game.unitMonths())); else if(elapsed / 1000L >= 604800L) return StringPool.toText(StateAccess.append(StateAccess.append(new StringBuffer(Game.longText(elapsed / 1000L / 604800L)), decodeGame(currentTable(), 0x1ac614 ^ guardedHash(Arrays.keyW()), 0x1ab9cb ^ guardedHash(Arrays.keyX()), 0x1aa107 ^ guardedHash(AppConstants.keyV()))), Game.unitWeeks())); else if(elapsed / 1000L >= 86400L) return StringPool.toText(StateAccess.append(StateAccess.append(new StringBuffer(Game.longText(elapsed / 1000L / 86400L)), decodeSmall(currentTable(), 0x1ac989 ^ guardedHash(StringPool.keyY()), 0x1aab3e ^ guardedHash(Game.keyZ()), 0x1acc76 ^ guardedHash(StringPool.keyAA()))), Game.unitDays())); else if(elapsed / 1000L >= 3600L) return StringPool.toText(StateAccess.append(StateAccess.append(new StringBuffer(Game.longText(elapsed / 1000L / 3600L)), decodePool(currentTable(), 0xdc0b ^ guardedHash(StateAccess.keyAB()), 0x1ac9c3 ^ guardedHash(StringPool.keyAC()), 0x1ab8e3 ^ guardedHash(StateAccess.keyAD()))), Arrays.unitHours())); else if(elapsed / 1000L >= 60L) return StringPool.toText(StateAccess.append(StateAccess.append(new StringBuffer(Game.longText(elapsed / 1000L / 60L)), decodeGame(currentTable(), 0x1aa729 ^ guardedHash(AppConstants.keyAE()), 0x1ac5c9 ^ guardedHash(Game.keyAF()), 0x1ac797 ^ guardedHash(Arrays.keyAG()))), StringConstants.unitMinutes())); else return StringPool.justNow();
    }
    public final String formatDate() {
        if(StringPool.getTimestamp(this) <= 0L) return AppConstants.unknownText(); else {
            // The calendar is adjusted by a value parsed from a decoded string before the time is
            // set, so the fields read below reflect that adjustment.
            Calendar calendar = Game.getCalendar();
            StringConstants.adjustCalendar(calendar, AppConstants.parseDate(decodePool(currentTable(), 0x1aab63 ^ guardedHash(Game.keyA()), 0x1ab287 ^ guardedHash(Game.keyB()), 0x1aae48 ^ guardedHash(StringConstants.keyC()))));
            AppConstants.setCalendarTime(calendar, new Date(StringPool.getTimestamp(this)));
            // 11, 12, 5, 2 and 1 match java.util.Calendar's HOUR_OF_DAY, MINUTE, DAY_OF_MONTH,
            // MONTH and YEAR constants.
            int hour = StringConstants.calendarField(calendar, 11);
            int minute = StringConstants.calendarField(calendar, 12);
            int day = StringConstants.calendarField(calendar, 5);
            // Calendar months start at 0, so the builder below adds 1; month index 2 is shown as
            // 3.
            int month = StringConstants.calendarField(calendar, 2);
            int year = StringConstants.calendarField(calendar, 1);
            // The text is built in this order: day, decoded piece, month + 1, decoded piece, year,
            // decoded piece, hour, decoded piece, minute, decoded piece.
            return StringPool.toText(StateAccess.append(AppConstants.addPart(StateAccess.append(AppConstants.addPart(StateAccess.append(AppConstants.addPart(StateAccess.append(AppConstants.addPart(StateAccess.append(new StringBuffer(StringConstants.intText(day)), decodeGame(currentTable(), 0x1aae84 ^ guardedHash(StringConstants.keyD()), 0x1aa7dc ^ guardedHash(StringPool.keyE()), 0x1acfc2 ^ guardedHash(AppConstants.keyF()))), month + 1), decodeGame(currentTable(), 0x1aab45 ^ guardedHash(AppConstants.keyH()), 0x1aab27 ^ guardedHash(Arrays.keyI()), 0x1acdc1 ^ guardedHash(StateAccess.keyG()))), year), decodePool(currentTable(), 0x1aa79c ^ guardedHash(StringPool.keyJ()), 0x1aa7fd ^ guardedHash(StateAccess.keyK()), 0x1ab281 ^ guardedHash(Game.keyL()))), hour), decodeArray(currentTable(), 0xdc4a ^ guardedHash(AppConstants.keyM()), 0x1ac92f ^ guardedHash(StateAccess.keyN()), 0x1acc82 ^ guardedHash(Arrays.keyO()))), minute), decodePool(currentTable(), 0x1aaf69 ^ guardedHash(StateAccess.keyP()), 0x1abd89 ^ guardedHash(StringPool.keyQ()), 0x1ac0db ^ guardedHash(StringPool.keyR()))));
        }
    }
    /**
     * Every decode key is a constant XORed with this result. While StringPool.count() is positive
     * it returns 0 and the constant is used unchanged; otherwise Arrays.hashOf(value) is mixed in.
     */
    public static final int guardedHash(Object value) {
        if(StringPool.count() <= 0) return Arrays.hashOf(value); else return 0;
    }
    /**
     * Each non-null item is rebuilt as a new StringDecoder holding only its slot and offset.
     * folder is assigned the object returned by StateAccess.getFolder, not duplicated. The fields
     * listed at ready stay at their defaults.
     */
    public final Mail copy() {
        Mail result = new Mail();
        result.folder = StateAccess.getFolder(this);
        if(AppConstants.getItems(this) != null) {
            result.items = new SyncVector();
            for(int i = 0; i < StringConstants.sizeOf(AppConstants.getItems(this)); i++) {
                // Null entries are dropped, so the copy's list can be shorter than the source list
                // and later items move to lower positions.
                if(Arrays.get(AppConstants.getItems(this), i) == null) continue;
                StringDecoder item = new StringDecoder();
                item.slot = StringConstants.getSlot((StringDecoder)Arrays.get(AppConstants.getItems(this), i));
                item.offset = StringPool.offsetOf((StringDecoder)Arrays.get(AppConstants.getItems(this), i));
                Game.addItem(AppConstants.getItems(result), item);
            } 
        }
        result.tier = StringConstants.getTier(this);
        result.rank = StateAccess.getRank(this);
        result.score = AppConstants.getScore(this);
        result.timestamp = StringPool.getTimestamp(this);
        result.flagged = StringPool.getFlagged(this);
        result.type = Arrays.getType(this);
        result.count = StateAccess.getCount(this);
        result.slot = StateAccess.getSlot(this);
        result.width = StringPool.getWidth(this);
        result.height = AppConstants.getHeight(this);
        result.posX = StateAccess.getPosX(this);
        result.posY = AppConstants.getPosY(this);
        result.active = Arrays.getActive(this);
        return result;
    }
    public final boolean isBasic() {
        // Folder codes 0 to 15 inclusive, which covers every code that isKindD, isKindE and
        // isKindF accept.
        return StringConstants.folderCode(StateAccess.getFolder(this)) >= 0 && StringConstants.folderCode(StateAccess.getFolder(this)) <= 15;
    }
    public final boolean isCustom() {
        // This tests the folder code 34; isKind34 tests the posY code 34, which is a separate
        // value.
        return StringConstants.folderCode(StateAccess.getFolder(this)) == 34;
    }
    /**
     * Each decode helper passes the table and three keys to its own class's decoder when that
     * class's guard passes, and returns null otherwise. This guard needs a value above zero, while
     * decodeConst and decodeSmall accept zero. The cast throws ClassCastException if encoded is
     * not a short array.
     */
    public static final String decodeGame(Object encoded, int keyA, int keyB, int keyC) {
        if(StateAccess.guardLevel() > 0) return Game.decodeStrings((short[])encoded, keyA, keyB, keyC); else return null;
    }
    public static final String decodeArray(Object encoded, int keyA, int keyB, int keyC) {
        if(Arrays.countA() > 0) return Arrays.decodeArrayStr((short[])encoded, keyA, keyB, keyC); else return null;
    }
    public static final String decodePool(Object encoded, int keyA, int keyB, int keyC) {
        if(AppConstants.countItems() > 0) return StringPool.decodePoolStr((short[])encoded, keyA, keyB, keyC); else return null;
    }
    public static final String decodeConst(Object encoded, int keyA, int keyB, int keyC) {
        if(StringConstants.statusCode() >= 0) return AppConstants.decodeConstStr((short[])encoded, keyA, keyB, keyC); else return null;
    }
    public static final String decodeSmall(Object encoded, int keyA, int keyB, int keyC) {
        if(Game.guardValue() >= 0) return StringConstants.decodeSmallStr((short[])encoded, keyA, keyB, keyC); else return null;
    }
    /**
     * Returns null when Game.guardValue() is negative, and also after clears until initTable runs
     * again.
     */
    public static final short[] currentTable() {
        if(Game.guardValue() >= 0) return lookupTable; else return null;
    }
    /**
     * Replaces the table with a new 15-entry array; the static initializer calls it, and calling
     * it after clears restores the table.
     */
    public static final void initTable() {
        lookupTable = new short[] {
                405, 415, 390, 505, 485, 2755, 2088, 2272, 2766, 702, 2503, 1583, 2374, 1692, 607
            };
    }
    /**
     * Returns 0 for a null or empty list; items are matched by StringConstants.slotGroup, not by
     * the slot code that hasType uses.
     */
    public final int countType(int typeCode) {
        int count = 0;
        if(AppConstants.getItems(this) != null) {
            for(int i = 0; i < StringConstants.sizeOf(AppConstants.getItems(this)); i++) {
                StringDecoder item = (StringDecoder)Arrays.get(AppConstants.getItems(this), i);
                if(item != null && StringConstants.slotGroup(StringConstants.getSlot(item)) == typeCode) count++;
            } 
        }
        return count;
    }
    public static void clears() {
        // After this, the format methods pass a null table to the decoders.
        lookupTable = null;
    }
    static {
        // Runs once when the class initializes: registration with 37, then the table fill.
        Static.regClass(37);
        Mail.initTable();
    }
    /**
     * Shared by all instances. It has no initializer of its own, so the assignment made by the
     * static block above is not overwritten even though the declaration comes later.
     */
    private static short[] lookupTable;
}
