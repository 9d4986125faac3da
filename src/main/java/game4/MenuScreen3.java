/*
 * Draws and drives the main menu. init() sizes and centers a panel, builds the shared commands and
 * the three- or four-row menuItems, and picks a starting slot. updateKeys() moves selectedIndex by
 * keys or pointer, paint() draws one box per row, and onMessage() handles the codes those
 * commands, dialogs and slot entries send. Texts come from packedData through the decode methods,
 * each given an offset, length and key made by XORing a constant with keyOf() of a seed.
 * cinitclone() must run before decoding, and init() before updateKeys(), paint() or onHide(),
 * which dereference menuItems and commandGrid.
 */
package game4;

import game.main.Display2;
import app.main.GameMidlet;
import game.BaseHandler;
import game.BoardPanel;
import game.Font;
import game.GameScreen;
import game.Item2;
import game.ItemList;
import game.Listener;
import game.ScaledGraphics;
import game.Static;
import game.main.Lists;
import game.main.SafeAccessors;
import game3.AppSettings;

import javax.microedition.lcdui.Image;

/**
 * Main menu screen. It keeps its commands, row texts and packed string data in static fields
 * shared by every instance, and per-instance layout fields that init() sets.
 */
public final class MenuScreen3 extends BaseHandler implements Listener {

    /**
     * Sends code 1000 to onMessage. init() creates it only while getStartCommand() reports null,
     * and it is shared through commandGrid by all instances.
     */
    private static Item2 startCommand;
    /**
     * Set from decoded text in cinitclone(), reset to the empty string there when no stored name
     * exists, and replaced by the title on codes 1003 and 10001.
     */
    public static String currentLabel;
    /**
     * Row texts drawn by paint(). It has three entries when the stored name and title are both
     * empty and four otherwise, and is rebuilt on every init().
     */
    private static String[] menuItems;
    /**
     * First index picks the row set and second index is the selected row; the row counts match
     * menuItems.
     */
    private static Item2[][] commandGrid;
    /**
     * Filled like currentLabel in cinitclone(), blanked when SafeAccessors.currentHint() is null,
     * and set from ResourceAccess.joinedText() on codes 1003 and 10001.
     */
    public static String hintText;
    /**
     * Only ever set to the empty string by this class, or to null by clears().
     */
    public static String titleText;
    public static String subtitleText;
    private static Item2 backCommand;
    private static Item2 exitCommand;
    private static Item2 helpCommand;
    /**
     * Table that every decode call slices by offset and length; getPackedData() hands it out only
     * while its guard passes.
     */
    private static short[] packedData;

    /**
     * Panel size in pixels: 170 by 175, or 126 by 160 on a 128-wide screen or one at most 208
     * high. Rows are inset 10 pixels on each side of this width.
     */
    private int menuWidth;
    private int menuHeight;
    /**
     * Top-left corner of the centered panel. For example, a 240 by 320 screen gives menuX = 120 -
     * 85 = 35 and menuY = 160 - 87 = 73, with no upward shift because 320 is above 250.
     */
    private int menuX;
    private int menuY;
    /**
     * -1 means no row is selected. init() resets it to -1 and then to 0 unless
     * Lists.isFlagSet() holds, so row 0 starts highlighted in the usual case.
     */
    private int selectedIndex = -1;

    static {
        // Runs before cinitclone(), so Static.regClass is called before any static field of this
        // class is filled.
        Static.regClass(63);
        // Fills the static state when the class loads; clears() undoes it and cinitclone() can be
        // called again to refill it.
        cinitclone();
    }

    /**
     * Static setup, kept in its own method so it can run again after clears() has nulled every
     * field. After it runs, packedData is set, the title and subtitle texts are empty, and all
     * commands and commandGrid are null, so the next init() rebuilds them.
     */
    public static void cinitclone() {
        // Fixed table read only through the decode methods; its values are used as given.
        packedData = new short[]{557, 559, 559, 769, 784, 770, 770, 3079, 3072, 3082, 3133, 3083, 3100, 3096, 3083, 3100,
                2429, 2404, 2425, 2428, 2426, 2427, 2052, 2072, 2634, 2633, 2632, 2639, 2638, 1063, 1080, 1056, 1080,
                1057, 2544, 2547, 2559, 2557, 2544, 2460, 2440, 2440, 2498, 2501, 2511, 2552, 2510, 2521, 2525, 2510,
                2521, 547, 548, 558, 537, 559, 568, 572, 559, 568, 756, 759, 763, 761, 756, 664, 652, 654, 2275, 2273,
                2273, 2761, 2776, 2762, 2762, 3173, 3194, 3170, 3194, 3171, 2664, 2676, 2161, 2162, 2163, 2164, 2165,
                2841, 2822, 2846, 2822, 2847, 657, 659, 659, 3021, 3036, 3022, 3022, 1165, 1162, 1152, 1207, 1153, 1174,
                1170, 1153, 1174, 796, 795, 785, 806, 784, 775, 771, 784, 775, 2670, 2665, 2659, 2644, 2658, 2677, 2673,
                2658, 2677, 891, 892, 886, 833, 887, 864, 868, 887, 864, 971, 972, 966, 1009, 967, 976, 980, 967, 976,
                1890, 1893, 1903, 1880, 1902, 1913, 1917, 1902, 1913, 528, 535, 541, 554, 540, 523, 527, 540, 523, 1371,
                1372, 1366, 1377, 1367, 1344, 1348, 1367, 1344, 2272, 2279, 2285, 2266, 2284, 2299, 2303, 2284, 2299,
                2118, 2140, 3070, 3047, 3066, 3071, 3065, 3064, 1393, 1387, 1897, 1914, 1909, 1919, 1908, 1910, 2808,
                2795, 2788, 2798, 2789, 2791, 1276, 1275, 1265, 1222, 1264, 1255, 1251, 1264, 1255};
        // Both texts start empty on every run, whatever an earlier session left in them.
        titleText = Login.emptyString();
        subtitleText = Login.emptyString();
        // Nulling the commands and grid makes the next init() build a fresh set, created with that
        // screen as their second argument.
        startCommand = null;
        backCommand = null;
        exitCommand = null;
        helpCommand = null;
        commandGrid = null;
        // Every decode in this class has the same shape: fetch the table, hash three seed objects
        // with keyOf(), and XOR each hash with a constant to form offset, length and key. When
        // keyOf()'s guard fails it returns 0, so the constant passes through unchanged.
        short[] p = getPackedData();
        int idx = keyOf(Display2.labelKeySeed());
        // decodeC yields text only while Login.guardValue() is negative and null otherwise; the
        // result is then passed through SafeAccessors.concatCheck before it is stored.
        currentLabel = SafeAccessors.concatCheck(decodeC(p,
                0x1ab609 ^ keyOf(Login.labelOffsetSeed()),
                0x1ac164 ^ keyOf(Login.labelLengthSeed()),
                0x1abcd0 ^ idx));
        short[] p1 = getPackedData();
        int idx1 = keyOf(CodecUtil.hintKeySeed());
        // Same pattern as currentLabel, but decoded through decodeE, which has the same
        // negative-guard condition on Login.
        hintText = SafeAccessors.concatCheck(decodeE(p1,
                0x1aafa3 ^ keyOf(Lists.hintOffsetSeed()),
                0x1ac581 ^ keyOf(CodecUtil.hintLengthSeed()),
                0x1aa40d ^ idx1));
        // This check comes after decoding, so with no stored name the decoded label is discarded
        // and the empty string is kept instead.
        if (Lists.storedName() == null) {
            currentLabel = Login.emptyString();
        }

        // A null current hint likewise replaces the decoded hint with the empty string.
        if (SafeAccessors.currentHint() == null) {
            hintText = Login.emptyString();
        }
    }

    /**
     * Chooses the starting slot: index 6 first, then the first slot key that matches a decoded
     * text.
     */
    public MenuScreen3() {
        // Index 6 is the fallback, so labelKeys() and labelValues() need at least seven entries.
        CodecUtil.selection().selectedIndex = Login.labelKeys()[6];
        GameMidlet.label = CodecUtil.labelValues()[6];

        // The loop stops at the first i whose key equals Login.indexOfKey(s); if none matches,
        // slot 6 stays. The decode arguments do not depend on i, so every pass compares the same s
        // against a different key.
        for (int i = 0; i < Login.labelKeys().length; i++) {
            short[] p = getPackedData();
            int idx = keyOf(ResourceAccess.initLabelKeySeed());
            String s = decodeC(
                    p,
                    0x1ab622 ^ keyOf(ResourceAccess.initLabelOffsetSeed()),
                    0x1aa72b ^ keyOf(Display2.initLabelLengthSeed()),
                    0x1abad3 ^ idx
            );

            if (Login.indexOfKey(s) == Login.labelKeys()[i]) {
                CodecUtil.selection().selectedIndex = Login.labelKeys()[i];
                GameMidlet.label = CodecUtil.labelValues()[i];
                break;
            }
        }
    }

    // Builds a string of twelve random digit parts.
    public static String randomDigits() {
        String s = Login.emptyString();
        // Each of the 12 passes takes a value from CodecUtil.randomRange(0, 9), turns it into a
        // part, and appends it by copying the running string into a new StringBuffer.
        for (int i = 0; i < 12; i++) {
            String chunk = SafeAccessors.randomPart(CodecUtil.randomRange(0, 9));

            s = Login.concat(CodecUtil.appendPart(new StringBuffer(ResourceAccess.copyOf(s)), chunk));
        }
        return s;
    }

    /**
     * Returns true only when a stored name exists and either matches the decoded text or equals
     * the empty string. A null stored name gives false without any decoding.
     */
    public static boolean isRegistered() {
        if (Lists.storedName() != null) {
            String name = Lists.storedName();
            short[] p = getPackedData();
            int idx = keyOf(Display2.registeredKeySeed());
            if (CodecUtil.matches(
                    name,
                    decodeB(
                            p,
                            0x1ac1f9 ^ keyOf(SafeAccessors.registeredOffsetSeed()),
                            0x1abaa0 ^ keyOf(Login.registeredLengthSeed()),
                            0x1aa2b4 ^ idx
                    )
            ) || Lists.sameText(Lists.storedName(), Login.emptyString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets the items through Login when ResourceAccess.hasItems rejects the current count, then
     * flushes them in either case.
     */
    private static void ensureLoaded() {
        if (!ResourceAccess.hasItems(Lists.itemCount())) {
            Login.resetItems();
        }
        Lists.flushItems();
    }

    // Decodes a string from the packed data through ResourceAccess.
    public static String decodeB(Object data, int offset, int length, int key) {
        String s;
        // The guard must be strictly positive. Otherwise the method returns null without reading
        // data, and callers pass that null on.
        if (ResourceAccess.guardValue() > 0) {
            s = ResourceAccess.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    public static short[] getPackedData() {
        short[] data;
        // Returns the shared table only while SafeAccessors.guardValue() is positive. After
        // clears() it returns null even when the guard passes.
        if (SafeAccessors.guardValue() > 0) {
            data = MenuScreen3.packedData;
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Height of a MIDP Image, or 0 when Lists.guardValue() is negative. paint() halves it to place
     * the title image.
     */
    public static int imageHeight(Object image) {
        int height;
        if (Lists.guardValue() >= 0) {
            height = ((Image) image).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    // Decodes a string from the packed data through Lists.
    public static String decodeD(Object data, int offset, int length, int key) {
        String s;
        // Needs CodecUtil.guardValue() strictly positive; used by code 1002 and the restore and
        // name-prefix texts.
        if (CodecUtil.guardValue() > 0) {
            s = Lists.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    // Decodes a string from the packed data through CodecUtil.
    public static String decodeWithCodec(Object data, int offset, int length, int key) {
        String s;
        // Needs Display2.guardValue() strictly positive; used by the slot scan in init(), code
        // 10001 and the row-0 texts in paint().
        if (Display2.guardValue() > 0) {
            s = CodecUtil.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * updateKeys() and paint() read .length on this result without a null check. So the guard
     * must pass and init() must already have filled menuItems before either of them runs.
     */
    public static String[] getMenuItems() {
        String[] items;
        if (SafeAccessors.guardValue() >= 0) {
            items = MenuScreen3.menuItems;
        } else {
            items = null;
        }
        return items;
    }

    // Decodes a string from the packed data through SafeAccessors.
    public static String decodeC(Object data, int offset, int length, int key) {
        String s;
        // The test here is the reverse of decodeB's: text is decoded only while Login.guardValue()
        // is negative.
        if (Login.guardValue() < 0) {
            s = SafeAccessors.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Hash of the seed object from ResourceAccess.hashOf, or 0 when CodecUtil.guardValue() is
     * negative. Callers XOR it into constants, so a 0 leaves each constant as written.
     */
    public static int keyOf(Object source) {
        int i;
        if (CodecUtil.guardValue() >= 0) {
            i = ResourceAccess.hashOf(source);
        } else {
            i = 0;
        }
        return i;
    }

    public static void ensureLoadedIfNeeded() {
        // Calls ensureLoaded() only when Login.guardValue() is zero or less; codes 1000, 1003 and
        // 10001 call this before writing to the buffer.
        if (Login.guardValue() <= 0) {
            ensureLoaded();
        }
    }

    // Decodes a string from the packed data through Login.
    public static String decodeE(Object data, int offset, int length, int key) {
        String s;
        // Shares decodeC's condition of a negative Login.guardValue(), but decodes through Login
        // instead.
        if (Login.guardValue() < 0) {
            s = Login.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    // Decodes a string from the packed data through Display2.
    public static String decodeF(Object data, int offset, int length, int key) {
        String s;
        // Decodes only while Lists.guardValue() is strictly positive.
        if (Lists.guardValue() > 0) {
            s = Display2.decode((short[]) data, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Reads menuX from the given screen, which must be a MenuScreen3 or the cast throws
     * ClassCastException. Returns 0 when CodecUtil.guardValue() is negative.
     */
    public static int menuXOf(Object screen) {
        int x;
        if (CodecUtil.guardValue() >= 0) {
            x = ((MenuScreen3) screen).menuX;
        } else {
            x = 0;
        }
        return x;
    }

    /**
     * Width of a MIDP Image, or 0 when CodecUtil.guardValue() is negative. paint() halves it when
     * placing the title image.
     */
    public static int imageWidth(Object image) {
        int width;
        if (CodecUtil.guardValue() >= 0) {
            width = ((Image) image).getWidth();
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * The panel width is used only while SafeAccessors.guardValue() is positive. At 0 the row
     * boxes get width -20 and rows are labelled at menuX.
     */
    public static int menuWidthOf(Object screen) {
        int width;
        if (SafeAccessors.guardValue() > 0) {
            width = ((MenuScreen3) screen).menuWidth;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Read only by init() to center the panel vertically; it needs Display2.guardValue() strictly
     * positive.
     */
    public static int menuHeightOf(Object screen) {
        int height;
        if (Display2.guardValue() > 0) {
            height = ((MenuScreen3) screen).menuHeight;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * init() builds the commands whenever this returns null, so a failing Lists guard causes all
     * four commands and the grid to be rebuilt on each init().
     */
    public static Item2 getStartCommand() {
        Item2 command;
        if (Lists.guardValue() > 0) {
            command = MenuScreen3.startCommand;
        } else {
            command = null;
        }
        return command;
    }

    /**
     * Needs CodecUtil.guardValue() strictly positive, while menuXOf accepts zero; at 0 the rows
     * are laid out from the top of the screen.
     */
    public static int menuYOf(Object screen) {
        int y;
        if (CodecUtil.guardValue() > 0) {
            y = ((MenuScreen3) screen).menuY;
        } else {
            y = 0;
        }
        return y;
    }

    public static void drawImageAt(Object graphics, Object image, int x, int y, int anchor) {
        // Draws only when SafeAccessors.guardValue() is zero or more; otherwise the call does
        // nothing.
        if (SafeAccessors.guardValue() >= 0) {
            ((ScaledGraphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int selectedIndexOf(Object screen) {
        int index;
        // Every read of selectedIndex goes through here. It reports the field only while
        // Login.guardValue() is negative and 0 otherwise, so under a failing guard the menu acts
        // as if row 0 were selected.
        if (Login.guardValue() < 0) {
            index = ((MenuScreen3) screen).selectedIndex;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Row 0 of the grid holds the three commands used when both the stored name and the title are
     * empty. Row 1 holds the four used otherwise. These lengths match the three or four menu texts
     * that init() builds.
     */
    public static Item2[][] getCommandGrid() {
        Item2[][] grid;
        if (Lists.guardValue() > 0) {
            grid = MenuScreen3.commandGrid;
        } else {
            grid = null;
        }
        return grid;
    }

    public static Item2 getHelpCommand() {
        Item2 command;
        // Needs CodecUtil.guardValue() strictly positive; a null here leaves a null entry in the
        // new grid.
        if (CodecUtil.guardValue() > 0) {
            command = MenuScreen3.helpCommand;
        } else {
            command = null;
        }
        return command;
    }

    public static Item2 getExitCommand() {
        Item2 command;
        // Needs ResourceAccess.guardValue() strictly positive.
        if (ResourceAccess.guardValue() > 0) {
            command = MenuScreen3.exitCommand;
        } else {
            command = null;
        }
        return command;
    }

    public static Item2 getBackCommand() {
        Item2 command;
        // Same class guard as getExitCommand, but this one also accepts zero.
        if (ResourceAccess.guardValue() >= 0) {
            command = MenuScreen3.backCommand;
        } else {
            command = null;
        }
        return command;
    }

    @Override
    public final void updateKeys() {
        // Keys 2 or 4 move up and keys 8 or 6 move down; only one direction is applied per frame,
        // and up wins when both are held.
        if (SafeAccessors.keyStates()[2] || SafeAccessors.keyStates()[4]) {
            // Moving up from row 0 gives -1, which wraps to the last row, for example 3 with four
            // items.
            selectedIndex = selectedIndexOf(this) - 1;
            if (selectedIndexOf(this) < 0) {
                selectedIndex = getMenuItems().length - 1;
            }
        } else if (SafeAccessors.keyStates()[8] || SafeAccessors.keyStates()[6]) {
            // Moving down past the last row wraps to row 0.
            selectedIndex = selectedIndexOf(this) + 1;
            if (selectedIndexOf(this) > getMenuItems().length - 1) {
                selectedIndex = 0;
            }
        }

        // Pointer area starts 10 pixels inside the panel and 45 below menuY, and its 140-pixel
        // extent covers four 35-pixel rows.
        if (CodecUtil.pointerActive() && Lists.isInRect(menuXOf(this) + 10, menuYOf(this) + 45, menuWidthOf(this) - 10, 140)) {
            if (Display2.pointerPressed()) {
                // Row from pointer height: with menuY = 73, a press at y 198 gives (198 - 118) /
                // 35 = 2.
                selectedIndex = (Display2.pointerY() - (menuYOf(this) + 45)) / 35;
            }

            // Row set 0 is used only when both the stored name and the title are empty, which is
            // the same test paint() uses for the three-row layout.
            if (Lists.sameText(Lists.storedName(), Login.emptyString())
                    && Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {

                // The bounds check keeps a negative or too-large index out of the grid. The
                // command is activated on every frame the pointer is active inside the area, not
                // only on the frame of a press.
                if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getCommandGrid()[0].length) {
                    SafeAccessors.activateItem(getCommandGrid()[0][selectedIndexOf(this)]);
                }

            } else if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getCommandGrid()[1].length) {
                SafeAccessors.activateItem(getCommandGrid()[1][selectedIndexOf(this)]);
            }
        }

        // Base key handling runs after the menu's own handling, followed by Login.updateFrame().
        super.updateKeys();
        Login.updateFrame();
    }

    @Override
    public final void onMessage(int code, Object source) {
        // Codes 1000 to 1003 come from the four menu commands, 10001 and 10004 from dialogs, and
        // the 2000x and 20004x codes from the list built by 1002; any other code is ignored.
        switch (code) {
            case 1000: {
                // With a login and a non-empty stored name, the first step is a dialog whose OK
                // item sends 10001 back here and whose cancel item carries 8882. Nothing is
                // written to the buffer on this path.
                if (Display2.isLoggedIn() && !Lists.sameText(Lists.storedName(), Login.emptyString())) {
                    Login.showDialog(
                            Display2.dialogText(),
                            new Item2(SafeAccessors.okLabel(), this, 10001, null),
                            new Item2(Login.cancelLabel(), ResourceAccess.emptyLabel(), 8882, null)
                    );
                    break;
                }
                // Otherwise the three decoded strings go straight to the current PacketWriter
                // through Login.writeTriple, after any item reset.
                ensureLoadedIfNeeded();

                PacketWriter client = CodecUtil.currentBuffer();
                short[] p = getPackedData();
                int idx = keyOf(ResourceAccess.startFirstKeySeed());
                String v1 = decodeB(
                        p,
                        0x1ac15a ^ keyOf(SafeAccessors.startFirstOffsetSeed()),
                        0x1aaf60 ^ keyOf(Lists.startFirstLengthSeed()),
                        0x1aa037 ^ idx
                );
                short[] p1 = getPackedData();
                int idx1 = keyOf(Display2.startSecondKeySeed());
                String v2 = decodeF(
                        p1,
                        0x1abe7c ^ keyOf(Lists.startSecondOffsetSeed()),
                        0xdc43 ^ keyOf(Lists.startSecondLengthSeed()),
                        0x1aa49e ^ idx1
                );
                short[] p2 = getPackedData();
                int idx2 = keyOf(CodecUtil.startThirdKeySeed());
                Login.writeTriple(client, v1, v2, decodeC(
                        p2,
                        0x1ac9da ^ keyOf(Lists.startThirdOffsetSeed()),
                        0x1ac96e ^ keyOf(Display2.startThirdLengthSeed()),
                        0x1aafd7 ^ idx2
                ));
                break;
            }

            case 1001: {
                // Asks first only when logged in with a stored name and an empty title. The
                // dialog's first item sends 10004, which clears the dialog and then runs the same
                // command; otherwise the command runs at once.
                if (Display2.isLoggedIn() && !Lists.sameText(Lists.storedName(), Login.emptyString())
                        && Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
                    Login.showDialog(
                            Display2.dialogText(),
                            new Item2(SafeAccessors.helpLabel(), this, 10004, null),
                            new Item2(Login.cancelLabel(), ResourceAccess.emptyLabel(), 8882, null)
                    );
                    break;
                }
                Login.runCommand(Display2.commandValue());
                break;
            }

            case 1002: {
                // Builds a fresh list with one optional extra entry from Display2.itemMode(): 1
                // adds an entry sending 200041, 2 adds one sending 200042, and any other value
                // adds none. Six entries sending 20000 to 20005 follow.
                ItemList itemList = new ItemList();

                if (Display2.itemMode() == 1) {
                    short[] p = getPackedData();
                    int idx = keyOf(Login.firstExtraLabelKeySeed());
                    SafeAccessors.addItem(
                            itemList,
                            new Item2(
                                    decodeD(
                                            p,
                                            0x1ac8c9 ^ keyOf(ResourceAccess.firstExtraLabelOffsetSeed()),
                                            0x1abde0 ^ keyOf(Lists.firstExtraLabelLengthSeed()),
                                            0x1aae9a ^ idx
                                    ),
                                    this,
                                    200041,
                                    null
                            )
                    );
                } else if (Display2.itemMode() == 2) {
                    short[] p = getPackedData();
                    int idx = keyOf(ResourceAccess.secondExtraLabelKeySeed());
                    SafeAccessors.addItem(
                            itemList,
                            new Item2(
                                    decodeC(
                                            p,
                                            0x1ac91b ^ keyOf(Lists.secondExtraLabelOffsetSeed()),
                                            0x1aa811 ^ keyOf(Login.secondExtraLabelLengthSeed()),
                                            0x1ab4f2 ^ idx
                                    ),
                                    this,
                                    200042,
                                    null
                            )
                    );
                }

                // Labels are looked up through keys: labelKeys()[k] indexes labelsOf(), so each of
                // the first six keys must be a valid index there.
                SafeAccessors.addItem(itemList,
                        new Item2(CodecUtil.labelsOf()[Login.labelKeys()[0]], this, 20000, null));
                SafeAccessors.addItem(itemList,
                        new Item2(CodecUtil.labelsOf()[Login.labelKeys()[1]], this, 20001, null));
                SafeAccessors.addItem(itemList,
                        new Item2(CodecUtil.labelsOf()[Login.labelKeys()[2]], this, 20002, null));
                SafeAccessors.addItem(itemList,
                        new Item2(CodecUtil.labelsOf()[Login.labelKeys()[3]], this, 20003, null));
                SafeAccessors.addItem(itemList,
                        new Item2(CodecUtil.labelsOf()[Login.labelKeys()[4]], this, 20004, null));
                SafeAccessors.addItem(itemList,
                        new Item2(CodecUtil.labelsOf()[Login.labelKeys()[5]], this, 20005, null));

                // The list is installed before any selection is restored, so the restored index
                // refers to these new items.
                Lists.setItems(CodecUtil.selection(), itemList);

                short[] p = getPackedData();
                int idx = keyOf(Login.savedLabelKeySeed());
                // Restores a saved selection only when Login knows the decoded text, meaning
                // indexOfKey is not -1, and Lists.isFlagSet() is false. The index itself comes
                // from a second decoded text.
                if (Login.indexOfKey(decodeD(
                        p,
                        0x1aa74b ^ keyOf(CodecUtil.savedLabelOffsetSeed()),
                        0x1ab28e ^ keyOf(Display2.savedLabelLengthSeed()),
                        0x1ac161 ^ idx
                )) != -1 && !Lists.isFlagSet()) {
                    BoardPanel selection = CodecUtil.selection();
                    short[] p1 = getPackedData();
                    int idx1 = keyOf(Display2.restoredLabelKeySeed());
                    selection.selectedIndex =
                            Login.indexOfKey(
                                    decodeB(
                                            p1,
                                            0x1aab8b ^ keyOf(Login.restoredLabelOffsetSeed()),
                                            0xdcb4 ^ keyOf(Lists.restoredLabelLengthSeed()),
                                            0x1ac323 ^ idx1
                                    )
                            );
                }
                break;
            }

            case 1003: {
                ensureLoadedIfNeeded();

                // With a non-empty title, the title becomes currentLabel and title and subtitle
                // are blanked. The stored name and current hint are then passed to Lists.setText,
                // each with a decoded first argument.
                if (!Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
                    currentLabel = CodecUtil.titleOf();
                    hintText = ResourceAccess.joinedText();

                    titleText = Login.emptyString();
                    subtitleText = Login.emptyString();

                    short[] p = getPackedData();
                    int idx = keyOf(Login.saveNameKeySeed());
                    Lists.setText(
                            decodeE(
                                    p,
                                    0x1ac56c ^ keyOf(CodecUtil.saveNameOffsetSeed()),
                                    0x1ab718 ^ keyOf(Login.saveNameLengthSeed()),
                                    0x1abe01 ^ idx
                            ),
                            Lists.storedName()
                    );

                    short[] p1 = getPackedData();
                    int idx1 = keyOf(Display2.saveHintKeySeed());
                    Lists.setText(
                            decodeF(
                                    p1,
                                    0x1ac26f ^ keyOf(CodecUtil.saveHintOffsetSeed()),
                                    0x1abaa0 ^ keyOf(Lists.saveHintLengthSeed()),
                                    0x1acf93 ^ idx1
                            ),
                            SafeAccessors.currentHint()
                    );
                }

                // Sends the stored name, the current hint and a decoded third string, whether or
                // not the title block above ran.
                PacketWriter client = CodecUtil.currentBuffer();
                String a1 = Lists.storedName();
                String a2 = SafeAccessors.currentHint();
                short[] p = getPackedData();
                int idx = keyOf(CodecUtil.continueThirdKeySeed());
                Login.writeTriple(client, a1, a2, decodeE(
                        p,
                        0x1ac9a8 ^ keyOf(CodecUtil.currentBuffer()),
                        0xdc3a ^ keyOf(Display2.continueThirdLengthSeed()),
                        0xd008 ^ idx
                ));
                break;
            }

            // Reached from the dialog of code 1000. It writes three decoded strings without asking
            // again.
            case 10001: {
                ensureLoadedIfNeeded();

                PacketWriter client = CodecUtil.currentBuffer();
                short[] p = getPackedData();
                int idx = keyOf(Login.confirmFirstKeySeed());
                String a1 = decodeB(
                        p,
                        0x1aafd1 ^ keyOf(CodecUtil.confirmFirstOffsetSeed()),
                        0x1aaf79 ^ keyOf(SafeAccessors.confirmFirstLengthSeed()),
                        0x1ac2ad ^ idx
                );

                short[] p1 = getPackedData();
                int idx1 = keyOf(Display2.confirmSecondKeySeed());
                String a2 = decodeWithCodec(
                        p1,
                        0x1ac97b ^ keyOf(SafeAccessors.confirmSecondOffsetSeed()),
                        0x1ab2a7 ^ keyOf(SafeAccessors.confirmSecondLengthSeed()),
                        0x1abec1 ^ idx1
                );

                short[] p2 = getPackedData();
                int idx2 = keyOf(SafeAccessors.confirmThirdKeySeed());
                Login.writeTriple(client, a1, a2, decodeWithCodec(
                        p2,
                        0x1aab15 ^ keyOf(CodecUtil.confirmThirdOffsetSeed()),
                        0x1aa746 ^ keyOf(Lists.confirmThirdLengthSeed()),
                        0x1aa08a ^ idx2
                ));

                // Unlike 1003, the write comes before the title handover here, so the packet is
                // sent before currentLabel and the saved texts change.
                if (!Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
                    currentLabel = CodecUtil.titleOf();
                    hintText = ResourceAccess.joinedText();

                    titleText = Login.emptyString();
                    subtitleText = Login.emptyString();

                    short[] p3 = getPackedData();
                    int idx3 = keyOf(ResourceAccess.confirmSaveNameKeySeed());
                    Lists.setText(
                            decodeD(
                                    p3,
                                    0xdc1e ^ keyOf(Display2.confirmSaveNameOffsetSeed()),
                                    0x1ab341 ^ keyOf(Login.confirmSaveNameLengthSeed()),
                                    0x1ac354 ^ idx3
                            ),
                            Lists.storedName()
                    );

                    short[] p4 = getPackedData();
                    int idx4 = keyOf(ResourceAccess.confirmSaveHintKeySeed());
                    Lists.setText(
                            decodeB(
                                    p4,
                                    0x1ac640 ^ keyOf(ResourceAccess.confirmSaveHintOffsetSeed()),
                                    0x1abdc1 ^ keyOf(SafeAccessors.confirmSaveHintLengthSeed()),
                                    0x1ab53e ^ idx4
                            ),
                            SafeAccessors.currentHint()
                    );
                }
                break;
            }

            case 10004: {
                // The dialog is cleared before the command runs, so the command does not run with
                // the dialog still set.
                game3.main.GameScreen.dialog = null;
                Login.runCommand(Display2.commandValue());
                break;
            }

            case 20000: {
                // Each slot case stops the selection animation and copies entry k of labelValues,
                // limits and codes into GameMidlet. The code is narrowed to a byte, so values
                // outside -128 to 127 wrap.
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[0];
                GameMidlet.limit = Lists.limits()[0];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[0];
                int slotKey = Login.labelKeys()[0];
                short[] p = getPackedData();
                int idx = keyOf(Display2.firstModeKeySeed());
                // Passes a decoded text and the slot key to Lists.setSlot; across cases only the
                // decode method, constants and seeds differ.
                Lists.setSlot(decodeB(
                        p,
                        0x1aaff8 ^ keyOf(SafeAccessors.firstModeOffsetSeed()),
                        0x1aa78a ^ keyOf(SafeAccessors.firstModeLengthSeed()),
                        0x1aa379 ^ idx
                ), slotKey);
                break;
            }

            case 20001: {
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[1];
                GameMidlet.limit = Lists.limits()[1];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[1];
                int slotKey = Login.labelKeys()[1];
                short[] p = getPackedData();
                int idx = keyOf(Login.secondModeKeySeed());
                Lists.setSlot(decodeWithCodec(
                        p,
                        0x1ab30c ^ keyOf(CodecUtil.secondModeOffsetSeed()),
                        0x1ab640 ^ keyOf(Login.secondModeLengthSeed()),
                        0x1abd17 ^ idx
                ), slotKey);
                break;
            }

            case 20002: {
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[2];
                GameMidlet.limit = Lists.limits()[2];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[2];
                int slotKey = Login.labelKeys()[2];
                short[] p = getPackedData();
                int idx = keyOf(CodecUtil.thirdModeKeySeed());
                Lists.setSlot(decodeC(
                        p,
                        0x1ab656 ^ keyOf(Lists.thirdModeOffsetSeed()),
                        0x1aabb0 ^ keyOf(Display2.thirdModeLengthSeed()),
                        0x1abcd8 ^ idx
                ), slotKey);
                break;
            }

            case 20003: {
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[3];
                GameMidlet.limit = Lists.limits()[3];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[3];
                int slotKey = Login.labelKeys()[3];
                short[] p = getPackedData();
                int idx = keyOf(ResourceAccess.fourthModeKeySeed());
                Lists.setSlot(decodeE(
                        p,
                        0x1ac67a ^ keyOf(SafeAccessors.fourthModeOffsetSeed()),
                        0x1ac5ca ^ keyOf(Display2.fourthModeLengthSeed()),
                        0x1ac2d4 ^ idx
                ), slotKey);
                break;
            }

            case 20004: {
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[4];
                GameMidlet.limit = Lists.limits()[4];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[4];
                int slotKey = Login.labelKeys()[4];
                short[] p = getPackedData();
                int idx = keyOf(ResourceAccess.fifthModeKeySeed());
                Lists.setSlot(decodeE(
                        p,
                        0x1aae47 ^ keyOf(ResourceAccess.fifthModeOffsetSeed()),
                        0x1ab337 ^ keyOf(CodecUtil.fifthModeLengthSeed()),
                        0x1ac625 ^ idx
                ), slotKey);
                break;
            }

            case 20005: {
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[5];
                GameMidlet.limit = Lists.limits()[5];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[5];
                int slotKey = Login.labelKeys()[5];
                short[] p = getPackedData();
                int idx = keyOf(Login.sixthModeKeySeed());
                Lists.setSlot(decodeF(
                        p,
                        0x1ab6b4 ^ keyOf(Login.sixthModeOffsetSeed()),
                        0x1aab0e ^ keyOf(ResourceAccess.sixthModeLengthSeed()),
                        0x1abdae ^ idx
                ), slotKey);
                break;
            }

            case 20006: {
                // Slot 6 is also the fallback chosen by the constructor and init(); none of the
                // entries built by code 1002 sends this code.
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[6];
                GameMidlet.limit = Lists.limits()[6];
                GameMidlet.serverType = (byte) ResourceAccess.codes()[6];
                int slotKey = Login.labelKeys()[6];
                short[] p = getPackedData();
                int idx = keyOf(Lists.seventhModeKeySeed());
                Lists.setSlot(decodeWithCodec(
                        p,
                        0x1aa720 ^ keyOf(CodecUtil.seventhModeOffsetSeed()),
                        0x1aabab ^ keyOf(SafeAccessors.confirmThirdKeySeed()),
                        0x1ab0f9 ^ idx
                ), slotKey);
                break;
            }

            case 200041: {
                // Extra entry from item mode 1: it takes slot 6's label, code and key but a fixed
                // limit of 14444.
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[6];
                GameMidlet.limit = 14444;
                GameMidlet.serverType = (byte) ResourceAccess.codes()[6];
                int slotKey = Login.labelKeys()[6];
                short[] p = getPackedData();
                int idx = keyOf(Lists.firstExtraModeKeySeed());
                Lists.setSlot(decodeE(
                        p,
                        0xdcdd ^ keyOf(Display2.firstExtraModeOffsetSeed()),
                        0x1ab60d ^ keyOf(Lists.firstExtraModeLengthSeed()),
                        0x1ab8be ^ idx
                ), slotKey);
                break;
            }

            case 200042: {
                // Same as 200041 except for the fixed limit of 14446 and the decoded text.
                CodecUtil.selection().animating = false;
                GameMidlet.label = CodecUtil.labelValues()[6];
                GameMidlet.limit = 14446;
                GameMidlet.serverType = (byte) ResourceAccess.codes()[6];
                int slotKey = Login.labelKeys()[6];
                short[] p = getPackedData();
                int idx = keyOf(Lists.secondExtraModeKeySeed());
                Lists.setSlot(decodeE(
                        p,
                        0x1abee9 ^ keyOf(ResourceAccess.secondExtraModeOffsetSeed()),
                        0x1abae8 ^ keyOf(SafeAccessors.secondExtraModeLengthSeed()),
                        0x1aafcd ^ idx
                ), slotKey);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {

        // Clears the whole screen to color 0 before drawing the frame, so nothing from the
        // previous frame remains.
        Login.setColor(g, 0);
        Login.fillRect(g, 0, 0, Display2.screenWidth(), Display2.screenHeight());
        CodecUtil.drawPanelFrame(g);

        drawImageAt(g, Login.titleImage(),
                CodecUtil.screenWidth() - imageWidth(Login.titleImage()) / 2,
                menuYOf(this) + 10 - imageHeight(Login.titleImage()) / 2, 0);

        // An unknown selection is reset to 0 here, because the slot-label rows below index
        // labelsOf() with it.
        if (ResourceAccess.indexOf(CodecUtil.selection()) == -1) {
            CodecUtil.selection().selectedIndex = 0;
        }

        // Rows start 50 below menuY, each 28 high on a 35-pixel pitch: with menuY = 73, row 1
        // spans y 158 to 186.
        int yy = menuYOf(this) + 50;

        for (int i = 0; i < getMenuItems().length; i++) {
            Login.setColor(g, CodecUtil.colorOf());

            Login.fillRect(g, menuXOf(this) + 10, i * 35 + yy, menuWidthOf(this) - 20, 28);

            Lists.drawBox(menuXOf(this) + 10, i * 35 + yy, menuWidthOf(this) - 20, 28, g);

            // The highlight fills and outlines the same box again in the highlight color, over the
            // normal colors.
            if (i == selectedIndexOf(this)) {
                Login.setColor(g, Lists.highlightColor());
                Login.fillRect(g, menuXOf(this) + 10, i * 35 + yy, menuWidthOf(this) - 20, 28);
                Lists.drawBox(menuXOf(this) + 10, i * 35 + yy, menuWidthOf(this) - 20, 28, g);
            }

            if (i < getMenuItems().length) {
                // Three-row layout: row 2 gets the selected slot's label appended, and rows 0 and
                // 1 show their text as it is.
                if (Lists.sameText(Lists.storedName(), Login.emptyString())
                        && Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
                    if (i == 2) {
                        Font fnt = Login.fontOf();
                        String a = Login.concat(CodecUtil.appendPart(
                                new StringBuffer(ResourceAccess.copyOf(getMenuItems()[i])),
                                CodecUtil.labelsOf()[ResourceAccess.indexOf(CodecUtil.selection())]));
                        int n = menuXOf(this);
                        // The label is placed at the panel's horizontal midpoint, 8 pixels below
                        // the row top, with anchor 2.
                        CodecUtil.drawLabel(fnt, g, a, menuWidthOf(this) / 2 + n, i * 35 + yy + 8, 2);
                    } else {
                        Font fnt = Login.fontOf();
                        String a = getMenuItems()[i];
                        int n = menuXOf(this);
                        CodecUtil.drawLabel(fnt, g, a, menuWidthOf(this) / 2 + n, i * 35 + yy + 8, 2);
                    }
                } else if (i == 0) {
                    Font fnt = Login.fontOf();
                    StringBuffer sb = new StringBuffer(ResourceAccess.copyOf(getMenuItems()[i]));
                    String a;
                    if (!Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
                        short[] p = getPackedData();
                        int idx = keyOf(CodecUtil.titlePrefixKeySeed());
                        a = Login.concat(CodecUtil.appendPart(new StringBuffer(decodeWithCodec(
                                p,
                                0x1ac952 ^ keyOf(SafeAccessors.titlePrefixOffsetSeed()),
                                0x1ab684 ^ keyOf(ResourceAccess.titlePrefixLengthSeed()),
                                0x1ab2fe ^ idx
                        )), CodecUtil.titleOf()));
                    } else {
                        String name = Lists.storedName();
                        short[] p = getPackedData();
                        int idx = keyOf(Login.nameCheckKeySeed());
                        if (CodecUtil.matches(
                                name,
                                decodeWithCodec(
                                        p,
                                        0x1ac554 ^ keyOf(ResourceAccess.nameCheckOffsetSeed()),
                                        0x1ab6f9 ^ keyOf(Display2.nameCheckLengthSeed()),
                                        0x1ac249 ^ idx
                                )
                        )) {
                            a = Login.emptyString();
                        } else {
                            short[] p1 = getPackedData();
                            int idx1 = keyOf(ResourceAccess.namePrefixKeySeed());
                            a = Login.concat(CodecUtil.appendPart(new StringBuffer(decodeD(
                                    p1,
                                    0x1abab8 ^ keyOf(Display2.namePrefixOffsetSeed()),
                                    0x1ab31f ^ keyOf(Login.namePrefixLengthSeed()),
                                    0x1ab3b0 ^ idx1
                            )), Lists.storedName()));
                        }
                    }
                    // Whatever suffix was chosen is appended to a copy of the row text.
                    String text = Login.concat(CodecUtil.appendPart(sb, a));

                    int n = menuXOf(this);
                    CodecUtil.drawLabel(fnt, g, text, menuWidthOf(this) / 2 + n, i * 35 + yy + 8, 2);
                } else if (i == 3) {
                    Font fnt = Login.fontOf();
                    String a = Login.concat(CodecUtil.appendPart(
                            new StringBuffer(ResourceAccess.copyOf(getMenuItems()[i])),
                            CodecUtil.labelsOf()[ResourceAccess.indexOf(CodecUtil.selection())]));
                    int n = menuXOf(this);
                    CodecUtil.drawLabel(fnt, g, a, menuWidthOf(this) / 2 + n, i * 35 + yy + 8, 2);
                } else {
                    Font fnt = Login.fontOf();
                    String a = getMenuItems()[i];
                    int n = menuXOf(this);
                    CodecUtil.drawLabel(fnt, g, a, menuWidthOf(this) / 2 + n, i * 35 + yy + 8, 2);
                }
            }
        }

        // The soft-key text is skipped while Lists.activeOverlay() returns an overlay.
        if (Lists.activeOverlay() == null) {
            CodecUtil.drawText(
                    g,
                    Login.commandLabel(this),
                    Display2.labelFor(this),
                    CodecUtil.frameOf(this)
            );
        }

        // Base painting runs last, so anything it draws lies over the menu.
        super.paint(g);
    }

    @Override
    public final void onHide() {
        // Before hiding, the highlighted row's command becomes the base handler's centerKey. Row
        // set 1 is used when a stored name or title is present, the converse of the test in
        // updateKeys(). An out-of-range index leaves centerKey unchanged.
        if (!Lists.sameText(Lists.storedName(), Login.emptyString()) || !Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
            if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getCommandGrid()[1].length) {
                super.centerKey = getCommandGrid()[1][selectedIndexOf(this)];
            }

        } else if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < getCommandGrid()[0].length) {
            super.centerKey = getCommandGrid()[0][selectedIndexOf(this)];
        }

        // inBattle gets tickCount() + 1, and falls back to 100 once that exceeds three screen
        // widths plus 100; on a 240-wide screen, values above 820 become 100.
        int next = Login.tickCount() + 1;
        GameScreen.inBattle = next;
        if (next > Display2.screenWidth() * 3 + 100) {
            GameScreen.inBattle = 100;
        }

        // Base hiding runs after centerKey and inBattle are set.
        super.onHide();
    }

    @Override
    public final void init() {
        // Records the screen height in GameScreen.currentPage before any other setup.
        GameScreen.currentPage = Display2.screenHeight();

        // Mode 2 skips Login.resetTimers(); both paths then call CodecUtil.setupMenu().
        if (Display2.mode() == 2) {
            CodecUtil.setupMenu();
        } else {
            Login.resetTimers();
            CodecUtil.setupMenu();
        }

        // Base init runs before this screen's layout, soft key and commands are set.
        super.init();

        if (Lists.currentName() != null) {
            GameScreen.instance = null;
        }

        // Java's remainder keeps the sign of a negative dividend, so randomLong() % 9 lies in -8
        // to 8 before it is narrowed to a byte.
        byte randomVal = (byte) (int) (SafeAccessors.randomLong() % 9L);
        AppSettings.direction = randomVal;

        // A value of 5, or resetTimers() returning 6, forces direction 4. Because ||
        // short-circuits, resetTimers() is called here only when the value is not 5.
        if (randomVal == 5 || Login.resetTimers() == 6) {
            AppSettings.direction = (byte) 4;
        }

        SafeAccessors.setReady(true);
        GameScreen.inBattle = 100;

        menuWidth = 170; // 0xAA
        menuHeight = 175; // 0xAF

        // The small layout applies to a 128-pixel-wide screen or any screen at most 208 high.
        boolean isSmallScreen = Display2.screenWidth() == 128;
        if (isSmallScreen || Display2.screenHeight() <= 208) {
            menuWidth = 126;  // 0x7E
            menuHeight = 160; // 0xA0
        }

        // Centering uses integer division. With the small layout on a 128 by 160 screen, menuX is
        // 64 - 63 = 1 and menuY is 80 - 80 = 0, then -10 because the height is at most 250.
        menuX = Display2.screenWidth() / 2 - menuWidthOf(this) / 2;
        menuY = Display2.screenHeight() / 2 - menuHeightOf(this) / 2;

        // Screens at most 250 high raise the panel by 10 pixels.
        if (Display2.screenHeight() <= 250) {
            menuY = menuYOf(this) - 10;
        }

        // The right soft key is rebuilt on every init and carries code 8885.
        super.rightKey = new Item2(Lists.titleLabel(), ResourceAccess.emptyLabel(), 8885, null);
        // Row 0 is preselected unless Lists.isFlagSet() holds. From -1, the first down press goes
        // to row 0 and the first up press wraps to the last row.
        selectedIndex = -1;

        if (!Lists.isFlagSet()) {
            selectedIndex = 0;
        }

        // On screens at least 320 wide with the flag set, the frame's image x goes 88 right of
        // center, for example 248 on a 320-wide screen.
        if (Lists.isFlagSet() && Display2.screenWidth() >= 320) {
            CodecUtil.frameOf(this).imageX = Display2.screenWidth() / 2 + 88;
        }

        // The commands are built once and kept statically, so later instances reuse commands
        // created with the first building screen as their second argument.
        if (getStartCommand() == null) {

            // With the flag set, all four commands get empty labels; otherwise they share
            // ResourceAccess.defaultLabel().
            startCommand = new Item2(
                    Lists.isFlagSet() ? Login.emptyString() : ResourceAccess.defaultLabel(),
                    this,
                    1000,
                    null
            );

            backCommand = new Item2(
                    Lists.isFlagSet() ? Login.emptyString() : ResourceAccess.defaultLabel(),
                    this,
                    1001,
                    null
            );

            helpCommand = new Item2(
                    Lists.isFlagSet() ? Login.emptyString() : ResourceAccess.defaultLabel(),
                    this,
                    1002,
                    null
            );

            exitCommand = new Item2(
                    Lists.isFlagSet() ? Login.emptyString() : ResourceAccess.defaultLabel(),
                    this,
                    1003,
                    null
            );

            // Build the 2D grid of commands
            commandGrid = new Item2[][]{
                    {getStartCommand(), getBackCommand(), getHelpCommand()},
                    {getExitCommand(), getStartCommand(), getBackCommand(), getHelpCommand()}
            };
        }

        // A null stored name counts as empty here, so the three-row layout then depends only on
        // the title being empty.
        boolean current = Lists.storedName() == null
                || Lists.sameText(Lists.storedName(), Login.emptyString());
        if (current && Lists.sameText(CodecUtil.titleOf(), Login.emptyString())) {
            // Three rows of title, help and back text. The other branch puts an OK label in front
            // as row 0, which moves the rest down by one.
            menuItems = new String[]{
                    Display2.titleText(),
                    Lists.helpText(),
                    CodecUtil.backText()
            };
        } else {
            menuItems = new String[]{
                    SafeAccessors.okLabel(),
                    Display2.titleText(),
                    Lists.helpText(),
                    CodecUtil.backText()
            };
        }

        // Same default-then-scan as the constructor, but decoded through decodeWithCodec. Here too
        // the decoded text is the same on every pass.
        CodecUtil.selection().selectedIndex = Login.labelKeys()[6];
        GameMidlet.label = CodecUtil.labelValues()[6];
        for (int i = 0; i < Login.labelKeys().length; i++) {
            short[] p = getPackedData();
            int idx = keyOf(SafeAccessors.modeLabelKeySeed());

            String s = decodeWithCodec(
                    p,
                    0x1ac6c8 ^ keyOf(SafeAccessors.modeLabelOffsetSeed()),
                    0x1ab309 ^ keyOf(ResourceAccess.modeLabelLengthSeed()),
                    0x1ac13c ^ idx
            );

            if (Login.indexOfKey(s) == Login.labelKeys()[i]) {
                CodecUtil.selection().selectedIndex = Login.labelKeys()[i];
                GameMidlet.label = CodecUtil.labelValues()[i];
                break;
            }
        }
        short[] p = getPackedData();
        int idx = keyOf(Login.settingCheckKeySeed());
        // When the decoded text is null after concatCheck, Login's default value is passed to
        // Lists.setText with another decoded first argument.
        if (SafeAccessors.concatCheck(decodeB(
                p,
                0x1abd7a ^ keyOf(Lists.settingCheckOffsetSeed()),
                0x1ac562 ^ keyOf(Login.settingCheckLengthSeed()),
                0x1acefc ^ idx
        )) == null) {
            short[] p1 = getPackedData();
            int idx1 = keyOf(SafeAccessors.settingDefaultKeySeed());
            Lists.setText(
                    decodeC(
                            p1,
                            0x1aabc3 ^ keyOf(ResourceAccess.sixthModeLengthSeed()),
                            0x1ac8e1 ^ keyOf(Login.settingDefaultLengthSeed()),
                            0x1aa513 ^ idx1
                    ), Login.defaultSettingValue());
        }
    }

    /**
     * Releases all static state, including packedData. After this, getPackedData() and
     * getMenuItems() return null until cinitclone() and init() run again.
     */
    public static void clears() {
        // Unlike cinitclone(), this leaves currentLabel, hintText and the title texts null rather
        // than empty.
        startCommand = null;
        currentLabel = null;
        menuItems = null;
        commandGrid = null;
        hintText = null;
        titleText = null;
        subtitleText = null;
        backCommand = null;
        exitCommand = null;
        helpCommand = null;
        packedData = null;
    }
}
