/*
 * Keeps one shared playlist: an ordered list of Page objects with a cursor index, plus a separate
 * list of name strings. getInstance creates the instance on first use. The constructor adds four
 * default pages and fills their text from the short table. advance and previous move the cursor
 * and wrap at either end, while the name methods add, test and remove entries by text equality.
 * Each static decode and access helper first checks a value from another class and returns null or
 * 0 when that check fails.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Playlist
{
 /**
  * Set by getInstance and cleared by reset and clears; currentOrNull returns it only when its
  * guard passes.
  */
 private static Playlist instance;
 /**
  * Reset to false by clears together with the other static flags.
  */
 public static boolean loaded;
 public static boolean dirty;
 public static boolean locked;
 public static boolean ready;
 // Encoded string table, decoded through the decode helpers below
 private static short[] codes;
 /**
  * Cursor into the page list; advance and previous keep it within 0 to size-1 when the list is
  * non-empty.
  */
 public int index;
 /**
  * Name strings used by addNameIfAbsent, containsName and removeName, which reach the list through
  * Arrays.getEntries(this).
  */
 public SyncVector entries = new SyncVector();
 public SyncVector history;

 static {
     // The table is filled here, so it is in place before any constructor decodes from it.
     Static.regClass(111);
     cinitclone();
 }

 public static void cinitclone() {
     codes = new short[14];
     codes[0] = 2966;
     codes[1] = 3021;
     codes[2] = 3298;
     codes[3] = 3257;
     codes[4] = 429;
     codes[5] = 502;
     codes[6] = 2893;
     codes[7] = 2838;
     codes[8] = 732;
     codes[9] = 647;
     codes[10] = 2979;
     codes[11] = 3064;
     codes[12] = 2966;
     codes[13] = 3015;
 }

 /**
  * Starts the cursor at 0 and appends four pages with type numbers 0, 1, 3 and 4 (addPage uses 2).
  * It then finds each page by name and sets its text from decoded strings.
  */
 public Playlist() {
     this.index = 0;
     this.history = new SyncVector();
     Game.addItem(Arrays.getPages(this), new Page(StringConstants.kinds()[0], 0));
     Game.addItem(Arrays.getPages(this), new Page(StringConstants.groups()[0], 1));
     Game.addItem(Arrays.getPages(this), new Page(StringConstants.labels()[0], 3));
     Game.addItem(Arrays.getPages(this), new Page(AppConstants.typesA()[0], 4));
     Page labelsPage = AppConstants.pageFor(this, StringConstants.labels()[0]);
     // Each decode argument is lengthOf(seed) XOR a constant. If the guard in lengthOf fails,
     // lengthOf gives 0, so the argument is the constant itself.
     StringPool.setText(labelsPage, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeThird(getCodes(), lengthOf(StringPool.seedR()) ^ 0x1ac565, lengthOf(StringConstants.seedC()) ^ 0xdc7e, lengthOf(StateAccess.seedU()) ^ 0x1aa06c)), StringConstants.labels()[1])));
     StringPool.setText(labelsPage, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeFirst(getCodes(), lengthOf(StringConstants.seedA()) ^ 0x1ab2ff, lengthOf(StateAccess.seedV()) ^ 0x1ac5c6, lengthOf(Arrays.seedN()) ^ 0x1ab2c5)), StringConstants.labels()[2])));
     StringPool.setText(labelsPage, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeThird(getCodes(), lengthOf(StringConstants.seedB()) ^ 0x1ac908, lengthOf(StateAccess.seedX()) ^ 0x1ac92c, lengthOf(AppConstants.seedH()) ^ 0x1abf52)), StringConstants.labels()[3])));
     Page groupsPage = AppConstants.pageFor(this, StringConstants.groups()[0]);
     StringPool.setText(groupsPage, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeThird(getCodes(), lengthOf(AppConstants.seedG()) ^ 0x1ac90f, lengthOf(Arrays.seedO()) ^ 0x1ac5ea, lengthOf(StateAccess.seedW()) ^ 0x1aca65)), StringConstants.groups()[1])));
     Page typesPage = AppConstants.pageFor(this, AppConstants.typesA()[0]);
     StringPool.setText(typesPage, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeFirst(getCodes(), lengthOf(AppConstants.seedJ()) ^ 0x1aab53, lengthOf(Arrays.seedP()) ^ 0x1ac1cb, lengthOf(Arrays.seedQ()) ^ 0x1aca72)), AppConstants.typesA()[1])));
     Page kindsPage = AppConstants.pageFor(this, StringConstants.kinds()[0]);
     StringPool.setText(kindsPage, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeSecond(getCodes(), lengthOf(Game.seedL()) ^ 0x1abdc6, lengthOf(AppConstants.seedI()) ^ 0x1aa762, lengthOf(StringPool.seedS()) ^ 0xd73b)), StringConstants.kinds()[1])));
 }

 /**
  * When currentOrNull returns null, whether because nothing is stored yet or because its check
  * fails, a new Playlist is built and stored on this call.
  */
 public static Playlist getInstance() {
     Playlist playlist;
     if (currentOrNull() == null) {
         playlist = new Playlist();
         instance = playlist;
     } else {
         playlist = currentOrNull();
     }
     return playlist;
 }

 /**
  * The next getInstance call builds a fresh playlist, which adds the four default pages again.
  */
 public static void reset() {
     instance = null;
 }

 /**
  * Hides the stored instance whenever Arrays.sanityCheck() is negative.
  */
 public static Playlist currentOrNull() {
     Playlist playlist;
     if (Arrays.sanityCheck() >= 0) {
         playlist = instance;
     } else {
         playlist = null;
     }
     return playlist;
 }

 /**
  * All four decode helpers cast obj to short[], which throws ClassCastException for other types.
  * Each returns null when its guard fails; decodeSecond needs a negative guard value, and the
  * others need a non-negative one.
  */
 public static String decodeFirst(Object obj, int offset, int count, int key) {
     String result;
     if (StringConstants.recordCount() > 0) {
         result = Game.decodeChunk((short[]) obj, offset, count, key);
     } else {
         result = null;
     }
     return result;
 }

 public static String decodeSecond(Object obj, int offset, int count, int key) {
     String result;
     if (StringPool.sanityB() < 0) {
         result = StringPool.decodeTail((short[]) obj, offset, count, key);
     } else {
         result = null;
     }
     return result;
 }

 public static String decodeThird(Object obj, int offset, int count, int key) {
     String result;
     if (Arrays.sanityCheck() >= 0) {
         result = Arrays.decodeBlock((short[]) obj, offset, count, key);
     } else {
         result = null;
     }
     return result;
 }

 /**
  * Returns the table only when StringPool.sanityB() is negative. Otherwise it returns null, and
  * the decode helpers receive that null.
  */
 public static short[] getCodes() {
     short[] result;
     if (StringPool.sanityB() < 0) {
         result = codes;
     } else {
         result = null;
     }
     return result;
 }

 public static int lengthOf(Object obj) {
     int length;
     if (Arrays.sanityCheck() >= 0) {
         length = Arrays.objectLength(obj);
     } else {
         length = 0;
     }
     return length;
 }

 public static String decodeFourth(Object obj, int offset, int count, int key) {
     String result;
     if (AppConstants.checkRange() >= 0) {
         result = AppConstants.decodeRange((short[]) obj, offset, count, key);
     } else {
         result = null;
     }
     return result;
 }

 public final Page getCurrent() {
     return (Page) Arrays.getAt(Arrays.getPages(this), AppConstants.getIndex(this));
 }

 /**
  * Scans pages in order and returns the first one whose text equals str. If the loop runs past the
  * end, page is set to null.
  */
 public final Page findPage(String str) {
     Page page;
     boolean found = false;
     int i = 0;
     while (true) {
         if (i >= StringConstants.sizeOf(Arrays.getPages(this))) {
             page = null;
             break;
         }
         page = (Page) Arrays.getAt(Arrays.getPages(this), i);
         if (StringConstants.equalsText(StringPool.textOf(page), str)) {
             found = true;
         }
         if (found) {
             break;
         }
         i++;
     }
     return page;
 }

 /**
  * With 3 pages, index 2 becomes 3, which exceeds 2, so it wraps to 0. With no pages, index 1
  * exceeds -1 and becomes 0.
  */
 public final void advance() {
     this.index = AppConstants.getIndex(this) + 1;
     if (AppConstants.getIndex(this) > StringConstants.sizeOf(Arrays.getPages(this)) - 1) {
         this.index = 0;
     }
 }

 /**
  * Stores i without a range check, so a later getCurrent may read outside the list.
  */
 public final void setIndex(int i) {
     this.index = i;
 }

 /**
  * Takes whatever position StringPool.indexOfPage reports for the page.
  */
 public final void seekTo(Page page) {
     this.index = StringPool.indexOfPage(Arrays.getPages(this), page);
 }

 /**
  * Appends only after every entry has been compared without a match, which keeps each name in the
  * list once.
  */
 public final void addNameIfAbsent(String str) {
     boolean found = false;
     int i = 0;
     while (true) {
         if (i < StringConstants.sizeOf(Arrays.getEntries(this))) {
             if (StringConstants.equalsText((String) Arrays.getAt(Arrays.getEntries(this), i), str)) {
                 found = true;
             }
             if (found) {
                 break;
             }
             i++;
         } else {
             Game.addItem(Arrays.getEntries(this), str);
             break;
         }
     }
 }

 /**
  * When no page has this name, Game.createPage makes one, and then the key and value are set on
  * it.
  */
 public final void updatePage(String name, String key, String value) {
     Page pageFor = AppConstants.pageFor(this, name);
     if (pageFor == null) {
         pageFor = Game.createPage(this, name);
     }
     Game.setPageFields(pageFor, key, value);
 }

 public final boolean containsName(String str) {
     boolean found = false;
     int i = 0;
     while (true) {
         if (i >= StringConstants.sizeOf(Arrays.getEntries(this))) {
             break;
         }
         if (StringConstants.equalsText((String) Arrays.getAt(Arrays.getEntries(this), i), str)) {
             found = true;
             break;
         }
         i++;
     }
     return found;
 }

 /**
  * New pages get type 2 and are appended at the end, so the cursor does not move. Text is set only
  * when StringConstants.isEnabled() is false.
  */
 public final Page addPage(String str) {
     Page page = new Page(str, 2);
     if (!StringConstants.isEnabled()) {
         StringPool.setText(page, StringPool.wrapText(StateAccess.toText(new StringBuffer(decodeFourth(getCodes(), lengthOf(StringConstants.seedD()) ^ 0x1aa72f, lengthOf(Game.seedM()) ^ 0xdc86, lengthOf(StringPool.seedT()) ^ 0x1aacb3)), Arrays.flagValue())));
     }
     Game.addItem(Arrays.getPages(this), page);
     return page;
 }

 /**
  * With 3 pages, index 0 becomes -1 and wraps to 2. With no pages, it stays at -1.
  */
 public final void previous() {
     this.index = AppConstants.getIndex(this) - 1;
     if (AppConstants.getIndex(this) < 0) {
         this.index = StringConstants.sizeOf(Arrays.getPages(this)) - 1;
     }
 }

 /**
  * Removes only the first match and returns at once, so the loop never continues over shifted
  * positions.
  */
 public final void removeName(String str) {
     for (int i = 0; i < StringConstants.sizeOf(Arrays.getEntries(this)); i++) {
         if (StringConstants.equalsText((String) Arrays.getAt(Arrays.getEntries(this), i), str)) {
             Arrays.removeAt(Arrays.getEntries(this), i);
             return;
         }
     }
 }

 /**
  * On an empty page list this sets the cursor to -1.
  */
 public final void seekToLast() {
     this.index = StringConstants.sizeOf(Arrays.getPages(this)) - 1;
 }

 /**
  * Clears only static state, including the table; the fields of existing instances are left as
  * they are.
  */
 public static void clears() {
     instance = null;
     loaded = false;
     dirty = false;
     locked = false;
     ready = false;
     codes = null;
 }
}
