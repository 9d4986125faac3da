/*
 * Manages a list of Card objects reached through Console.cardList(this), a separate list of name
 * strings reached through Console.nameList(this), and a cursor, mainItem, over the cards. The
 * constructor appends four built-in cards of types 0, 1, 3 and 4. It then gives them values built
 * from the shared static short table through the guarded decoder helpers at the end of the class.
 * One static instance is created lazily by getInstance, and resetInstance or clears drops it. The
 * navigation methods move the cursor and wrap around at both ends of the card list.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class ItemNavigator {
    public ItemList primaryList = new ItemList();
    public ItemList secondaryList;
    /**
     * Cursor into the card list. It starts at 0 and is changed only by setIndex, setIndexOf and
     * the navigation methods.
     */
    public int mainItem;

    /**
     * Shared instance returned by getInstance. It is cleared by resetInstance and clears.
     */
    private static ItemNavigator instance;

    public static boolean selectedIndex, primaryFlag, secondaryFlag, tertiaryFlag;
    private static short[] shortData;

    public ItemNavigator() {
        secondaryList = new ItemList();
        mainItem = 0;

        // The built-in cards are appended in the order type 0, 1, 3, 4, so a new navigator starts
        // with four cards and mainItem 0 points at the type-0 card.
        StringConstants.add(Console.cardList(this), new Card(StringConstants2.codesB()[0], 0));
        StringConstants.add(Console.cardList(this), new Card(StringConstants2.codesC()[0], 1));
        StringConstants.add(Console.cardList(this), new Card(StringConstants2.codesD()[0], 3));
        StringConstants.add(Console.cardList(this), new Card(Texts.codesA()[0], 4));

        // give the built-in cards their decoded default texts
        Card kindThreeCard = Texts.lookup(this, StringConstants2.codesD()[0]);
        // Each value below is built the same way. The shared table and a key go through one of the
        // decoder helpers, and the arguments are formed by XOR of constants with accessor values.
        // The resulting string is combined with an entry of the card's code array and stored with
        // FieldAccessors.setValue.
        short[] data = shortData();
        int key = intOf(FieldAccessors2.kindThreeFirstKey());
        FieldAccessors.setValue(kindThreeCard,
                FieldAccessors.toText(FieldAccessors2.buildText(new StringBuffer(decodeC(data,
                0x1ac565 ^ intOf(FieldAccessors.kindThreeFirstOffset()),
                0xdc7e ^ intOf(StringConstants2.kindThreeFirstLength()), 0x1aa06c ^ key)),
                StringConstants2.codesD()[1])));
        // The type-3 card receives three setValue calls in turn, each with a different code-array
        // suffix (indexes 1, 2, 3).
        data = shortData();
        key = intOf(Console.kindThreeSecondKey());
        FieldAccessors.setValue(kindThreeCard,
                FieldAccessors.toText(FieldAccessors2.buildText(new StringBuffer(decodeA(data,
                0x1ab2ff ^ intOf(StringConstants2.kindThreeSecondOffset()),
                0x1ac5c6 ^ intOf(FieldAccessors2.kindThreeSecondLength()), 0x1ab2c5 ^ key)),
                StringConstants2.codesD()[2])));
        data = shortData();
        key = intOf(Texts.kindThreeThirdKey());
        FieldAccessors.setValue(kindThreeCard,
                FieldAccessors.toText(FieldAccessors2.buildText(new StringBuffer(decodeC(data,
                0x1ac908 ^ intOf(StringConstants2.kindThreeThirdOffset()),
                0x1ac92c ^ intOf(FieldAccessors2.kindThreeThirdLength()), 0x1abf52 ^ key)),
                StringConstants2.codesD()[3])));

        Card kindOneCard = Texts.lookup(this, StringConstants2.codesC()[0]);
        data = shortData();
        key = intOf(FieldAccessors2.kindOneKey());
        FieldAccessors.setValue(kindOneCard,
                FieldAccessors.toText(FieldAccessors2.buildText(new StringBuffer(decodeC(data,
                0x1ac90f ^ intOf(Texts.kindOneOffset()),
                0x1ac5ea ^ intOf(Console.kindOneLength()), 0x1aca65 ^ key)),
                StringConstants2.codesC()[1])));

        Card kindFourCard = Texts.lookup(this, Texts.codesA()[0]);
        data = shortData();
        key = intOf(Console.kindFourKey());
        FieldAccessors.setValue(kindFourCard,
                FieldAccessors.toText(FieldAccessors2.buildText(new StringBuffer(decodeA(data,
                0x1aab53 ^ intOf(Texts.kindFourOffset()),
                0x1ac1cb ^ intOf(Console.kindFourLength()), 0x1aca72 ^ key)),
                Texts.codesA()[1])));

        Card kindZeroCard = Texts.lookup(this, StringConstants2.codesB()[0]);
        data = shortData();
        key = intOf(FieldAccessors.kindZeroKey());
        FieldAccessors.setValue(kindZeroCard,
                FieldAccessors.toText(FieldAccessors2.buildText(new StringBuffer(decodeB(data,
                0x1abdc6 ^ intOf(StringConstants.kindZeroOffset()),
                0x1aa762 ^ intOf(Texts.kindZeroLength()), 0xd73b ^ key)),
                StringConstants2.codesB()[1])));
    }

    public static ItemNavigator getInstance() {
        ItemNavigator navigator;
        // When Console.state() is negative, currentInstance reports null. A fresh navigator is
        // then built and replaces the stored one, even if one was already held.
        if (currentInstance() == null) {
            navigator = new ItemNavigator();
            instance = navigator;
        } else {
            navigator = currentInstance();
        }
        return navigator;
    }

    public static ItemNavigator currentInstance() {
        return (Console.state() < 0)? null : instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * Linear scan that returns the first card whose name matches, or null when the list is empty
     * or nothing matches.
     */
    public Card findByName(String name) {
        for (int i = 0; i < StringConstants2.sizeOf(Console.cardList(this)); i++) {
            Card card = (Card)Console.get(Console.cardList(this), i);
            if (StringConstants2.equalsStr(FieldAccessors.cardName(card), name))
                return card;
        }
        return null;
    }

    public void applyEntry(String itemName, String key, String value) {
        // When no card with this name exists, one is created first, so the key/value pair is
        // always stored on some card.
        Card card = Texts.lookup(this, itemName);
        if (card == null)
            card = StringConstants.createByName(this, itemName);
        StringConstants.setPair(card, key, value);
    }

    public Card getCurrent() {
        // The card is read at the position reported by Texts.getIndex(this).
        return (Card)Console.get(Console.cardList(this), Texts.getIndex(this));
    }

    /**
     * Stops at the first match. An empty name list gives false.
     */
    public boolean containsName(String name) {
        boolean found = false;
        for (int i = 0; i < StringConstants2.sizeOf(Console.nameList(this)); i++) {
            if (StringConstants2.equalsStr((String)Console.get(Console.nameList(this), i), name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public void addName(String name) {
        // Duplicate names are ignored, so each name appears at most once when added through this
        // method.
        for (int i = 0; i < StringConstants2.sizeOf(Console.nameList(this)); i++) {
            if (StringConstants2.equalsStr((String)Console.get(Console.nameList(this), i), name))
                return;
        }
        StringConstants.add(Console.nameList(this), name);
    }

    public void removeName(String name) {
        // Removes only the first match and returns at once, which keeps the loop index valid after
        // the removal.
        for (int i = 0; i < StringConstants2.sizeOf(Console.nameList(this)); i++) {
            if (StringConstants2.equalsStr((String)Console.get(Console.nameList(this), i), name)) {
                Console.removeAt(Console.nameList(this), i);
                return;
            }
        }
    }

    public Card addNamedItem(String name) {
        // Named cards always get type 2 and are always appended at the end. Their value is set
        // only when StringConstants2.flag() is false.
        Card card = new Card(name, 2);
        if (!StringConstants2.flag()) {
            short[] data = shortData();
            int key = intOf(FieldAccessors.kindTwoKey());
            FieldAccessors.setValue(card, FieldAccessors.toText(FieldAccessors2.
                    buildText(new StringBuffer(decodeD(data,
                    0x1aa72f ^ intOf(StringConstants2.kindTwoOffset()),
                    0xdc86 ^ intOf(StringConstants.kindTwoLength()), 0x1aacb3 ^ key)), Console.kindTwoSuffix())));
        }
        StringConstants.add(Console.cardList(this), card);
        return card;
    }

    public void setIndex(int index) {
        // Stores the index as given, without a range check, so callers keep it within the card
        // list.
        mainItem = index;
    }

    public void setIndexOf(Card card) {
        mainItem = FieldAccessors.indexOf(Console.cardList(this), card);
    }

    /**
     * The wrap check rereads the index through Texts.getIndex after the increment. With 4 cards
     * and index 3, the new value 4 is greater than 3, so mainItem becomes 0.
     */
    public void next() {
        // move to the next index
        mainItem = Texts.getIndex(this) + 1;

        // loop to start if at end
        if (Texts.getIndex(this) > StringConstants2.sizeOf(Console.cardList(this)) - 1)
            mainItem = 0;
    }

    /**
     * Starting from index 0, the decrement gives -1, which is below 0, so mainItem wraps to the
     * size minus 1. With an empty list that is -1.
     */
    public void previous() {
        // move to the previous index
        mainItem = Texts.getIndex(this) - 1;

        // loop to end if at start
        if (Texts.getIndex(this) < 0)
            mainItem = StringConstants2.sizeOf(Console.cardList(this)) - 1;
    }

    public void moveToLast() {
        // With an empty card list this sets mainItem to -1.
        mainItem = StringConstants2.sizeOf(Console.cardList(this)) - 1;
    }

    // the decoders below read from the shared short table
    public static String decodeA(Object typedJunk, int charSum, int seedHi, int seedLo) {
        // Returns null when StringConstants2.isPositive() is 0 or less. Otherwise it passes the
        // same arguments, with the first cast to short[], to StringConstants.decodeG. The sibling
        // decoders follow the same guard-then-delegate pattern with different guards and targets.
        return (StringConstants2.isPositive() <= 0) ? null : StringConstants.decodeG((short[])typedJunk, charSum, seedHi, seedLo);
    }

    public static String decodeB(Object typedJunk, int charSum, int seedHi, int seedLo) {
        // Proceeds only when FieldAccessors.checkFlag() is negative. Any value of 0 or more yields
        // null.
        return (FieldAccessors.checkFlag() >= 0) ? null : FieldAccessors.decodeF((short[])typedJunk, charSum, seedHi, seedLo);
    }

    public static String decodeC(Object typedJunk, int charSum, int seedHi, int seedLo) {
        return (Console.state() < 0) ? null : Console.decodeStr((short[])typedJunk, charSum, seedHi, seedLo);
    }

    public static short[] shortData() {
        // Uses the same negative-checkFlag guard as decodeB, so the table and decodeB are both
        // available or both null.
        return (FieldAccessors.checkFlag() >= 0) ? null : shortData;
    }

    public static int intOf(Object o) {
        // Falls back to 0 instead of converting when Console.state() is negative.
        return (Console.state() < 0) ? 0 : Console.toInt(o);
    }

    static {
        Static.regClass(111);
        cinitclone();
    }

    public static void cinitclone() {
        // Refills the shared table. The static block calls this at class load, and clears sets the
        // table to null, after which shortData() returns null until this runs again.
        shortData = new short[]{2966, 3021, 3298, 3257, 429, 502, 2893, 2838, 732, 647, 2979, 3064, 2966, 3015};
    }

    public static String decodeD(Object typedJunk, int charSum, int seedHi, int seedLo) {
        // Delegates to Texts.decodeH unless Texts.isValid() is negative, in which case it returns
        // null.
        return (Texts.isValid() < 0)? null : Texts.decodeH((short[])typedJunk, charSum, seedHi, seedLo);
    }

    public static void clears() {
        // Resets every static field to its default, so the next getInstance builds a new
        // navigator.
        instance = null;
        selectedIndex = false;
        primaryFlag = false;
        secondaryFlag = false;
        tertiaryFlag = false;
        shortData = null;
    }
}
