/*
 * Main menu screen of the game. It lays out a centered panel of menu rows, paints them with the
 * chosen row highlighted, and turns key presses, pointer taps and soft-key picks into command
 * codes that handleCommand acts on. Shared static state holds the decoded label and fallbackText
 * strings, four buttons, and two button rows: one for when no label or bound account is known, one
 * for when either is. show() builds that state and processKeys and onDismiss index it by
 * selectedIndex. handleCommand starts logins, opens the login screen, builds a server list and
 * stores the chosen server's key, limit and flag in GameMidlet and in saved settings, while
 * clears() drops all static state.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.GameMidlet;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

/**
 * Panel geometry and selectedIndex belong to each instance, but buttons, menu texts and decoded
 * strings are static, so every instance shares them and a later show() sees buttons built by an
 * earlier one.
 */
public final class MainMenuScreen extends PointerMenu implements Paintable {
    private static Button startButton;
    public static String label;
    /**
     * Built by show(), so it stays null until the first show(); paint and processKeys read its
     * length and need show() to have run.
     */
    private static String[] menuItems;
    /**
     * Row 0 holds start, back and options (commands 1000, 1001, 1002) for the three logged-out
     * menu rows; row 1 holds save, start, back and options (1003, 1000, 1001, 1002) for the four
     * logged-in rows, so each row length matches its menuItems array.
     */
    private static Button[][] buttonGrid;
    public static String fallbackText;
    public static String titleText;
    public static String subtitleText;
    private static Button backButton;
    private static Button saveButton;
    private static Button optionsButton;
    /**
     * Set in cinitclone and nulled by clears; every decodeText call reads a slice of it chosen by
     * three XOR-derived keys.
     */
    private static short[] codeTable;
    /**
     * Panel size and top-left corner are set in show(): 170 by 175, or 126 by 160 on small
     * screens, centered on the screen.
     */
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    /**
     * -1 means no row is chosen; show() keeps it at -1 in touch mode so nothing is highlighted
     * until a tap.
     */
    private int selectedIndex = -1;

    static {
        Static.regClass(63);
        // Public, so calling it again after clears() reassigns codeTable, the strings and the
        // button fields; menuItems and the buttons are only rebuilt by show().
        cinitclone();
    }

    public static void cinitclone() {
        // encoded character table read by the decodeText helpers
        codeTable = new short[]{557, 559, 559, 769, 784, 770, 770, 3079, 3072, 3082, 3133, 3083, 3100, 3096, 3083, 3100, 2429, 2404, 2425, 2428, 2426, 2427, 2052, 2072, 2634, 2633, 2632, 2639, 2638, 1063, 1080, 1056, 1080, 1057, 2544, 2547, 2559, 2557, 2544, 2460, 2440, 2440, 2498, 2501, 2511, 2552, 2510, 2521, 2525, 2510, 2521, 547, 548, 558, 537, 559, 568, 572, 559, 568, 756, 759, 763, 761, 756, 664, 652, 654, 2275, 2273, 2273, 2761, 2776, 2762, 2762, 3173, 3194, 3170, 3194, 3171, 2664, 2676, 2161, 2162, 2163, 2164, 2165, 2841, 2822, 2846, 2822, 2847, 657, 659, 659, 3021, 3036, 3022, 3022, 1165, 1162, 1152, 1207, 1153, 1174, 1170, 1153, 1174, 796, 795, 785, 806, 784, 775, 771, 784, 775, 2670, 2665, 2659, 2644, 2658, 2677, 2673, 2658, 2677, 891, 892, 886, 833, 887, 864, 868, 887, 864, 971, 972, 966, 1009, 967, 976, 980, 967, 976, 1890, 1893, 1903, 1880, 1902, 1913, 1917, 1902, 1913, 528, 535, 541, 554, 540, 523, 527, 540, 523, 1371, 1372, 1366, 1377, 1367, 1344, 1348, 1367, 1344, 2272, 2279, 2285, 2266, 2284, 2299, 2303, 2284, 2299, 2118, 2140, 3070, 3047, 3066, 3071, 3065, 3064, 1393, 1387, 1897, 1914, 1909, 1919, 1908, 1910, 2808, 2795, 2788, 2798, 2789, 2791, 1276, 1275, 1265, 1222, 1264, 1255, 1251, 1264, 1255};
        // Fields are reset before the decoded loads below so a failed lookup still leaves defined
        // values.
        titleText = StringPool.emptyString();
        subtitleText = StringPool.emptyString();
        startButton = null;
        backButton = null;
        saveButton = null;
        optionsButton = null;
        buttonGrid = null;
        // Each decode key is a constant XORed with an int unwrapped from a seed object; when
        // unwrapInt returns 0 the key is the constant alone.
        label = Game.loadString(decodeText4(getCodeTable(), 0x1ab609 ^ unwrapInt(StringPool.labelOffsetSeed()), 0x1ac164 ^ unwrapInt(StringPool.labelLengthSeed()), 0x1abcd0 ^ unwrapInt(AppConstants.labelMaskSeed())));
        fallbackText = Game.loadString(decodeText5(getCodeTable(), 0x1aafa3 ^ unwrapInt(StringConstants.fallbackOffsetSeed()), 0x1ac581 ^ unwrapInt(StateAccess.fallbackLengthSeed()), 0x1aa40d ^ unwrapInt(StateAccess.fallbackMaskSeed())));
        // These checks read StringConstants.getLabel() and Game.getFallbackText(), not the fields
        // just assigned, and fall back to the empty string only when those accessors report null.
        if (StringConstants.getLabel() == null) {
            label = StringPool.emptyString();
        }
        if (Game.getFallbackText() == null) {
            fallbackText = StringPool.emptyString();
        }
    }
    
    public MainMenuScreen() {
        // Slot 6 is the default server; it stays chosen when the saved value matches no entry of
        // serverIds().
        StateAccess.serverState().selectedIndex = StringPool.serverIds()[6];
        GameMidlet.key = StateAccess.keyValues()[6];
        // Scans serverIds() for the saved integer and takes the first match. For example, a saved
        // value equal to serverIds()[2] selects serverIds()[2] with keyValues()[2]; loadInt is
        // called again on each pass.
        for (int i = 0; i < StringPool.serverIds().length; i++) {
            if (StringPool.loadInt(decodeText4(getCodeTable(), 0x1ab622 ^ unwrapInt(Arrays.ctorServerOffsetSeed()), 0x1aa72b ^ unwrapInt(AppConstants.ctorServerLengthSeed()), 0x1abad3 ^ unwrapInt(Arrays.ctorServerMaskSeed()))) == StringPool.serverIds()[i]) {
                StateAccess.serverState().selectedIndex = StringPool.serverIds()[i];
                GameMidlet.key = StateAccess.keyValues()[i];
                break;
            }
        }
    }

    
    /**
     * Starts from the empty string and appends twelve values from StateAccess.randomInt(0, 9),
     * each turned into text with Game.intToString.
     */
    public static String randomToken() {
        String s = StringPool.emptyString();
        for (int i = 0; i < 12; i++) {
            s = StringPool.bufferToString(StateAccess.append(new StringBuffer(Arrays.stringOf(s)), Game.intToString(StateAccess.randomInt(0, 9))));
        }
        return s;
    }
    
    /**
     * True only when the label is non-null and either starts with a decoded prefix or is empty, so
     * an empty label counts as a session here.
     */
    public static boolean hasSession() {
        return StringConstants.getLabel() != null
                && (StateAccess.startsWith(StringConstants.getLabel(),
                decodeText1(getCodeTable(), 0x1ac1f9 ^ unwrapInt(Game.prefixOffsetSeed()), 0x1abaa0 ^ unwrapInt(StringPool.prefixLengthSeed()), 0x1aa2b4 ^ unwrapInt(AppConstants.prefixMaskSeed()))) || StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString()));
    }

    @Override
    public final void processKeys() {
        // Key indices 2 or 4 step up and 8 or 6 step down; the else-if means up wins when both are
        // held. With four items, up from 0 gives -1 and wraps to 3, and down from 3 gives 4 and
        // wraps to 0.
        if (Game.keyStates()[2] || Game.keyStates()[4]) {
            selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
                selectedIndex = getMenuItems().length - 1;
            }
        } else if (Game.keyStates()[8] || Game.keyStates()[6]) {
            selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > getMenuItems().length - 1) {
                selectedIndex = 0;
            }
        }
        // The hit area starts at panelY + 45 and is 140 pixels tall, which is four 35-pixel rows,
        // while painted rows start at panelY + 50.
        if (StateAccess.hasPointerEvent() && StringConstants.pointerInRect(getPanelX(this) + 10, getPanelY(this) + 45, getPanelWidth(this) - 10, 140)) {
            if (AppConstants.isPointerPressed()) {
                // Row index comes from the pointer's offset into the area; for example pointerY =
                // panelY + 45 + 70 gives 70 / 35 = 2. The index changes only on press, but a
                // command fires for any pointer event inside the area.
                selectedIndex = (AppConstants.pointerY() - (getPanelY(this) + 45)) / 35;
            }
            // A non-empty label or bound account selects button row 1; the bounds checks mean an
            // index of -1, or one past the row, fires nothing.
            if (!StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString()) || !StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
                if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[1].length) {
                    Game.fireCommand(getButtonGrid()[1][getSelectedIndex(this)]);
                }
            } else if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[0].length) {
                Game.fireCommand(getButtonGrid()[0][getSelectedIndex(this)]);
            }
        }
        // Key states are read above before StringPool.resetKeys clears them, and after the base
        // menu has had its own pass.
        super.processKeys();
        StringPool.resetKeys();
    }
    
    /**
     * Prepares state only when the connection state is not active, then applies it in every case.
     */
    private static void refreshState() {
        if (!Arrays.isActive(StringConstants.connectionState())) {
            StringPool.prepareState();
        }
        StringConstants.applyState();
    }
    
    /**
     * Refreshes only when StringPool.poolCheck() is zero or less; each login path calls this
     * first.
     */
    public static void ensureState() {
        if (StringPool.poolCheck() <= 0) {
            refreshState();
        }
    }
    
    @Override
    public final void handleCommand(int command, Object data) {
        // Codes 1000 to 1003 come from the menu buttons, 10001 and 10004 from confirm dialogs, and
        // 20000 upward from the server list built under 1002.
        switch (command) {
            case 1000:
                // With an account and a non-empty label, a confirm dialog comes first and its
                // continue button sends 10001 back here, while cancel goes to the default listener
                // with 8882; otherwise it logs in at once with three decoded strings.
                if (AppConstants.hasAccount() && !StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString())) {
                    StringPool.showConfirm(AppConstants.warningText(), new Button(Game.continueText(), this, 10001, null), new Button(StringPool.cancelText(), Arrays.defaultListener(), 8882, null));
                } else {
                    ensureState();
                    StringPool.login(StateAccess.connection(), decodeText1(getCodeTable(), 0x1ac15a ^ unwrapInt(Game.guestUserOffsetSeed()), 0x1aaf60 ^ unwrapInt(StringConstants.guestUserLengthSeed()), 0x1aa037 ^ unwrapInt(Arrays.guestUserMaskSeed())),
                            decodeText6(getCodeTable(), 0x1abe7c ^ unwrapInt(StringConstants.guestPasswordOffsetSeed()), 0xdc43 ^ unwrapInt(StringConstants.guestPasswordLengthSeed()), 0x1aa49e ^ unwrapInt(AppConstants.guestPasswordMaskSeed())),
                            decodeText4(getCodeTable(), 0x1ac9da ^ unwrapInt(StringConstants.guestExtraOffsetSeed()), 0x1ac96e ^ unwrapInt(AppConstants.guestExtraLengthSeed()), 0x1aafd7 ^ unwrapInt(StateAccess.guestExtraMaskSeed())));
                }
                break;
            case 1001:
                // The warning shows only when an account exists, the label is non-empty and no
                // account is bound; its confirm button sends 10004, and every other case opens the
                // login screen directly.
                if (AppConstants.hasAccount() && !StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString()) && StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
                    StringPool.showConfirm(AppConstants.warningText(), new Button(Game.confirmText(), this, 10004, null), new Button(StringPool.cancelText(), Arrays.defaultListener(), 8882, null));
                } else {
                    StringPool.showScreen(AppConstants.loginScreen());
                }
                break;
            case 1002:
                // Items are added in display order, so the optional extra entry for sound mode 1
                // or 2 comes before the six server entries.
                SyncVector list = new SyncVector();

                if (AppConstants.soundMode() == 1) {
                    Game.addCommand(list, new Button(decodeText2(getCodeTable(), 0x1ac8c9 ^ unwrapInt(Arrays.firstExtraServerOffsetSeed()), 0x1abde0 ^ unwrapInt(StringConstants.firstExtraServerLengthSeed()), 0x1aae9a ^ unwrapInt(StringPool.firstExtraServerMaskSeed())), this, 200041, null));
                } else if (AppConstants.soundMode() == 2) {
                    Game.addCommand(list, new Button(decodeText4(getCodeTable(), 0x1ac91b ^ unwrapInt(StringConstants.secondExtraServerOffsetSeed()), 0x1aa811 ^ unwrapInt(StringPool.secondExtraServerLengthSeed()), 0x1ab4f2 ^ unwrapInt(Arrays.secondExtraServerMaskSeed())), this, 200042, null));
                }

                // Each entry is named by serverNames() at the index held in serverIds() and sends
                // 20000 plus its position; no entry here sends 20006.
                Game.addCommand(list, new Button(StateAccess.serverNames()[StringPool.serverIds()[0]], this, 20000, null));
                Game.addCommand(list, new Button(StateAccess.serverNames()[StringPool.serverIds()[1]], this, 20001, null));
                Game.addCommand(list, new Button(StateAccess.serverNames()[StringPool.serverIds()[2]], this, 20002, null));
                Game.addCommand(list, new Button(StateAccess.serverNames()[StringPool.serverIds()[3]], this, 20003, null));
                Game.addCommand(list, new Button(StateAccess.serverNames()[StringPool.serverIds()[4]], this, 20004, null));
                Game.addCommand(list, new Button(StateAccess.serverNames()[StringPool.serverIds()[5]], this, 20005, null));
                StringConstants.setCommandList(StateAccess.serverState(), list);
                // Pre-selection is skipped when the saved value is -1 or in touch mode, leaving
                // the list's current selectedIndex.
                if (StringPool.loadInt(decodeText2(getCodeTable(), 0x1aa74b ^ unwrapInt(StateAccess.savedServerCheckOffsetSeed()), 0x1ab28e ^ unwrapInt(AppConstants.savedServerCheckLengthSeed()), 0x1ac161 ^ unwrapInt(StringPool.savedServerCheckMaskSeed()))) == -1 || StringConstants.isTouchMode()) {
                    break;
                }
                StateAccess.serverState().selectedIndex = StringPool.loadInt(decodeText1(getCodeTable(), 0x1aab8b ^ unwrapInt(StringPool.savedServerReadOffsetSeed()), 0xdcb4 ^ unwrapInt(StringConstants.savedServerReadLengthSeed()), 0x1ac323 ^ unwrapInt(AppConstants.savedServerReadMaskSeed())));
                break;

            case 1003:
                // A bound account is copied into label and fallbackText and saved under two
                // decoded keys before the login, which then passes StringConstants.getLabel() and
                // Game.getFallbackText().
                ensureState();

                if (!StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
                    label = StateAccess.boundAccount();
                    fallbackText = Arrays.boundPassword();
                    titleText = StringPool.emptyString();
                    subtitleText = StringPool.emptyString();
                    StringConstants.saveString(decodeText5(getCodeTable(), 0x1ac56c ^ unwrapInt(StateAccess.userKeyOffsetSeed()), 0x1ab718 ^ unwrapInt(StringPool.userKeyLengthSeed()), 0x1abe01 ^ unwrapInt(StringPool.userKeyMaskSeed())), StringConstants.getLabel());
                    StringConstants.saveString(decodeText6(getCodeTable(), 0x1ac26f ^ unwrapInt(StateAccess.passwordKeyOffsetSeed()), 0x1abaa0 ^ unwrapInt(StringConstants.passwordKeyLengthSeed()), 0x1acf93 ^ unwrapInt(AppConstants.passwordKeyMaskSeed())), Game.getFallbackText());
                }

                StringPool.login(StateAccess.connection(), StringConstants.getLabel(), Game.getFallbackText(), decodeText5(getCodeTable(), 0x1ac9a8 ^ unwrapInt(StateAccess.connection()), 0xdc3a ^ unwrapInt(AppConstants.loginExtraLengthSeed()), 0xd008 ^ unwrapInt(StateAccess.loginExtraMaskSeed())));
                break;

            case 10001:
                ensureState();
                // Logs in with decoded credentials first; the bound account, if any, is stored
                // only afterwards.
                StringPool.login(StateAccess.connection(), decodeText1(getCodeTable(), 0x1aafd1 ^ unwrapInt(StateAccess.boundUserOffsetSeed()), 0x1aaf79 ^ unwrapInt(Game.boundUserLengthSeed()), 0x1ac2ad ^ unwrapInt(StringPool.boundUserMaskSeed())), decodeText3(getCodeTable(), 0x1ac97b ^ unwrapInt(Game.boundPasswordOffsetSeed()), 0x1ab2a7 ^ unwrapInt(Game.boundPasswordLengthSeed()), 0x1abec1 ^ unwrapInt(AppConstants.boundPasswordMaskSeed())), decodeText3(getCodeTable(), 0x1aab15 ^ unwrapInt(StateAccess.boundExtraOffsetSeed()), 0x1aa746 ^ unwrapInt(StringConstants.boundExtraLengthSeed()), 0x1aa08a ^ unwrapInt(Game.boundExtraMaskSeed())));
                if (!StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
                    label = StateAccess.boundAccount();
                    fallbackText = Arrays.boundPassword();
                    titleText = StringPool.emptyString();
                    subtitleText = StringPool.emptyString();
                    StringConstants.saveString(decodeText2(getCodeTable(), 0xdc1e ^ unwrapInt(AppConstants.boundUserKeyOffsetSeed()), 0x1ab341 ^ unwrapInt(StringPool.boundUserKeyLengthSeed()), 0x1ac354 ^ unwrapInt(Arrays.boundUserKeyMaskSeed())), StringConstants.getLabel());
                    StringConstants.saveString(decodeText1(getCodeTable(), 0x1ac640 ^ unwrapInt(Arrays.boundPasswordKeyOffsetSeed()), 0x1abdc1 ^ unwrapInt(Game.boundPasswordKeyLengthSeed()), 0x1ab53e ^ unwrapInt(Arrays.boundPasswordKeyMaskSeed())), Game.getFallbackText());
                }
                break;

            case 10004:
                // The dialog is dropped before the switch so it is not left over the login screen.
                GameCanvas.currentDialog = null;
                StringPool.showScreen(AppConstants.loginScreen());
                break;


            case 20000:
                // Cases 20000 to 20006 differ only in their index: each closes the list, copies
                // keyValues, limitValues and enabledValues at that index into GameMidlet and saves
                // serverIds() at that index. For example, 20003 uses index 3 in all four places.
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[0];
                GameMidlet.limit = StringConstants.limitValues()[0];
                // The cast keeps only the low 8 bits of the stored value.
                GameMidlet.enabled = (byte) Arrays.enabledValues()[0];

                StringConstants.saveInt(decodeText1(getCodeTable(), 0x1aaff8 ^ unwrapInt(Game.slot0OffsetSeed()), 0x1aa78a ^ unwrapInt(Game.slot0LengthSeed()), 0x1aa379 ^ unwrapInt(AppConstants.slot0MaskSeed())), StringPool.serverIds()[0]);
                break;

            case 20001:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[1];
                GameMidlet.limit = StringConstants.limitValues()[1];
                GameMidlet.enabled = (byte) Arrays.enabledValues()[1];

                StringConstants.saveInt(decodeText3(getCodeTable(), 0x1ab30c ^ unwrapInt(StateAccess.slot1OffsetSeed()), 0x1ab640 ^ unwrapInt(StringPool.slot1LengthSeed()), 0x1abd17 ^ unwrapInt(StringPool.slot1MaskSeed())), StringPool.serverIds()[1]);
                break;

            case 20002:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[2];
                GameMidlet.limit = StringConstants.limitValues()[2];
                GameMidlet.enabled = (byte) Arrays.enabledValues()[2];

                StringConstants.saveInt(decodeText4(getCodeTable(), 0x1ab656 ^ unwrapInt(StringConstants.slot2OffsetSeed()), 0x1aabb0 ^ unwrapInt(AppConstants.slot2LengthSeed()), 0x1abcd8 ^ unwrapInt(StateAccess.slot2MaskSeed())), StringPool.serverIds()[2]);
                break;

            case 20003:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[3];
                GameMidlet.limit = StringConstants.limitValues()[3];
                GameMidlet.enabled = (byte) Arrays.enabledValues()[3];

                StringConstants.saveInt(decodeText5(getCodeTable(), 0x1ac67a ^ unwrapInt(Game.slot3OffsetSeed()), 0x1ac5ca ^ unwrapInt(AppConstants.slot3LengthSeed()), 0x1ac2d4 ^ unwrapInt(Arrays.slot3MaskSeed())), StringPool.serverIds()[3]);

                break;

            case 20004:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[4];
                GameMidlet.limit = StringConstants.limitValues()[4];
                GameMidlet.enabled = (byte) Arrays.enabledValues()[4];

                StringConstants.saveInt(decodeText5(getCodeTable(), 0x1aae47 ^ unwrapInt(Arrays.slot4OffsetSeed()), 0x1ab337 ^ unwrapInt(StateAccess.slot4LengthSeed()), 0x1ac625 ^ unwrapInt(Arrays.slot4MaskSeed())), StringPool.serverIds()[4]);
                break;

            case 20005:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[5];
                GameMidlet.limit = StringConstants.limitValues()[5];
                GameMidlet.enabled = (byte) Arrays.enabledValues()[5];

                StringConstants.saveInt(decodeText6(getCodeTable(), 0x1ab6b4 ^ unwrapInt(StringPool.slot5OffsetSeed()), 0x1aab0e ^ unwrapInt(Arrays.slot5LengthSeed()), 0x1abdae ^ unwrapInt(StringPool.slot5MaskSeed())), StringPool.serverIds()[5]);
                break;
                
            case 20006:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[6];
                GameMidlet.limit = StringConstants.limitValues()[6];
                GameMidlet.enabled = (byte) Arrays.enabledValues()[6];

                StringConstants.saveInt(decodeText3(getCodeTable(), 0x1aa720 ^ unwrapInt(StateAccess.slot6OffsetSeed()), 0x1aabab ^ unwrapInt(Game.boundExtraMaskSeed()), 0x1ab0f9 ^ unwrapInt(StringConstants.slot6MaskSeed())), StringPool.serverIds()[6]);
                break;

            // The two extra entries reuse slot 6's key, flag and saved server id but set a fixed
            // limit instead of limitValues()[6].
            case 200041:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[6];
                GameMidlet.limit = 14444;
                GameMidlet.enabled = (byte) Arrays.enabledValues()[6];

                StringConstants.saveInt(decodeText5(getCodeTable(), 0xdcdd ^ unwrapInt(AppConstants.extraSlotOneOffsetSeed()), 0x1ab60d ^ unwrapInt(StringConstants.extraSlotOneLengthSeed()), 0x1ab8be ^ unwrapInt(StringConstants.extraSlotOneMaskSeed())), StringPool.serverIds()[6]);
                break;

            case 200042:
                StateAccess.serverState().active = false;
                GameMidlet.key = StateAccess.keyValues()[6];
                GameMidlet.limit = 14446;
                GameMidlet.enabled = (byte) Arrays.enabledValues()[6];

                StringConstants.saveInt(decodeText5(getCodeTable(), 0x1abee9 ^ unwrapInt(Arrays.extraSlotTwoOffsetSeed()), 0x1abae8 ^ unwrapInt(Game.extraSlotTwoLengthSeed()), 0x1aafcd ^ unwrapInt(StringConstants.extraSlotTwoMaskSeed())), StringPool.serverIds()[6]);
                break;

            // Unknown codes are ignored.
            default:
                return;
        }
    }

    /**
     * Each decodeText variant forwards the same table and keys to a different class's decode, but
     * only when that class's check passes, and returns null otherwise; the checks compare with >
     * 0, >= 0 or < 0, so each gate must be read on its own.
     */
    public static String decodeText1(Object array, int key1, int key2, int key3) {
        if (Arrays.arraysCheck() > 0) {
            return Arrays.decode((short[]) array, key1, key2, key3);
        }
        return null;
    }

    /**
     * Returns null when Game.gameCheck() is zero or less, and that null is then passed on to the
     * decoders.
     */
    public static short[] getCodeTable() {
        if (Game.gameCheck() > 0) {
            return codeTable;
        }
        return null;
    }

    /**
     * Yields 0 when the check fails, which makes paint place the logo by its position alone.
     */
    public static int imageHeight(Object image) {
        if (StringConstants.constantsCheck() >= 0) {
            return ((Image) image).getHeight();
        }
        return 0;
    }

    public static String decodeText2(Object array, int key1, int key2, int key3) {
        if (StateAccess.stateCheck() > 0) {
            return StringConstants.decode((short[]) array, key1, key2, key3);
        }
        return null;
    }

    public static String decodeText3(Object array, int key1, int key2, int key3) {
        if (AppConstants.appCheck() > 0) {
            return StateAccess.decode((short[]) array, key1, key2, key3);
        }
        return null;
    }

    /**
     * Stays null before show() or after clears() even when the check passes.
     */
    public static String[] getMenuItems() {
        if (Game.gameCheck() >= 0) {
            return menuItems;
        }
        return null;
    }

    public static String decodeText4(Object array, int key1, int key2, int key3) {
        if (StringPool.poolCheck() < 0) {
            return Game.decode((short[]) array, key1, key2, key3);
        }
        return null;
    }

    /**
     * Converts the seed objects used in every decode key; a 0 result leaves the XORed constant
     * unchanged.
     */
    public static int unwrapInt(Object obj) {
        if (StateAccess.stateCheck() >= 0) {
            return Arrays.intValueOf(obj);
        }
        return 0;
    }

    public static String decodeText5(Object array, int key1, int key2, int key3) {
        if (StringPool.poolCheck() < 0) {
            return StringPool.decode((short[]) array, key1, key2, key3);
        }
        return null;
    }
    
    public static String decodeText6(Object array, int key1, int key2, int key3) {
        if (StringConstants.constantsCheck() > 0) {
            return AppConstants.decode((short[]) array, key1, key2, key3);
        }
        return null;
    }

    /**
     * These static accessors cast their argument to MainMenuScreen, so passing any other object
     * throws ClassCastException.
     */
    public static int getPanelX(Object menu) {
        if (StateAccess.stateCheck() >= 0) {
            return ((MainMenuScreen) menu).panelX;
        }
        return 0;
    }

    public static int imageWidth(Object image) {
        if (StateAccess.stateCheck() >= 0) {
            return ((Image) image).getWidth();
        }
        return 0;
    }

    public static int getPanelWidth(Object menu) {
        if (Game.gameCheck() > 0) {
            return ((MainMenuScreen) menu).panelWidth;
        }
        return 0;
    }

    public static int getPanelHeight(Object menu) {
        if (AppConstants.appCheck() > 0) {
            return ((MainMenuScreen) menu).panelHeight;
        }
        return 0;
    }

    public static Button getStartButton() {
        if (StringConstants.constantsCheck() > 0) {
            return startButton;
        }
        return null;
    }

    public static int getPanelY(Object menu) {
        if (StateAccess.stateCheck() > 0) {
            return ((MainMenuScreen) menu).panelY;
        }
        return 0;
    }

    /**
     * Nothing is drawn when Game.gameCheck() is negative.
     */
    public static void drawImage(Object gfx, Object image, int x, int y, int anchor) {
        if (Game.gameCheck() >= 0) {
            ((ScaledGraphics) gfx).drawImage6((Image) image, x, y, anchor);
        }
    }

    /**
     * Returns 0, not -1, when the check fails, so callers then see the first row as chosen.
     */
    public static int getSelectedIndex(Object menu) {
        if (StringPool.poolCheck() < 0) {
            return ((MainMenuScreen) menu).selectedIndex;
        }
        return 0;
    }

    public static Button[][] getButtonGrid() {
        if (StringConstants.constantsCheck() > 0) {
            return buttonGrid;
        }
        return null;
    }

    public static Button getOptionsButton() {
        if (StateAccess.stateCheck() > 0) {
            return optionsButton;
        }
        return null;
    }

    public static Button getSaveButton() {
        if (Arrays.arraysCheck() > 0) {
            return saveButton;
        }
        return null;
    }

    public static Button getBackButton() {
        if (Arrays.arraysCheck() >= 0) {
            return backButton;
        }
        return null;
    }
    
    @Override
    public final void paint(ScaledGraphics gfx) {
        // Fills the whole screen with color 0 before the background so nothing from the previous
        // frame shows through.
        StringPool.setColor(gfx, 0);
        StringPool.fillRect(gfx, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());
        StateAccess.drawBackground(gfx);
        // Centers the logo horizontally and puts its vertical middle at panelY + 10.
        drawImage(gfx, StringPool.logoImage(), StateAccess.centerX() - imageWidth(StringPool.logoImage()) / 2, getPanelY(this) + 10 - imageHeight(StringPool.logoImage()) / 2, 0);
        // A -1 selection is reset to 0 so serverNames() is not indexed with -1 further down.
        if (Arrays.selectedServer(StateAccess.serverState()) == -1) {
            StateAccess.serverState().selectedIndex = 0;
        }
        // Rows are 28 pixels tall on a 35-pixel pitch; with panelY 100 they start at 150, 185, 220
        // and 255, and text sits 8 pixels below each top, centered on the panel.
        int startY = getPanelY(this) + 50;
        
        for (int i = 0; i < getMenuItems().length; i++) {
            StringPool.setColor(gfx, StateAccess.itemColor());
            StringPool.fillRect(gfx, getPanelX(this) + 10, i * 35 + startY, getPanelWidth(this) - 20, 28);
            StringConstants.drawFrame(getPanelX(this) + 10, i * 35 + startY, getPanelWidth(this) - 20, 28, gfx);
            // The chosen row is filled a second time in the highlight color over its base fill.
            if (i == getSelectedIndex(this)) {
                StringPool.setColor(gfx, StringConstants.highlightColor());
                StringPool.fillRect(gfx, getPanelX(this) + 10, i * 35 + startY, getPanelWidth(this) - 20, 28);
                StringConstants.drawFrame(getPanelX(this) + 10, i * 35 + startY, getPanelWidth(this) - 20, 28, gfx);
            }
            if (i < getMenuItems().length) {
                // Logged-out layout has three rows, and row 2 gets the selected server's name
                // appended; the logged-in layout appends it to row 3 instead.
                if (StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString()) && StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
                    if (i == 2) {
                        StateAccess.drawText(StringPool.font(), gfx, StringPool.bufferToString(StateAccess.append(new StringBuffer(Arrays.stringOf(getMenuItems()[i])), StateAccess.serverNames()[Arrays.selectedServer(StateAccess.serverState())])), getPanelWidth(this) / 2 + getPanelX(this), i * 35 + startY + 8, 2);
                    } else {
                        StateAccess.drawText(StringPool.font(), gfx, getMenuItems()[i], getPanelWidth(this) / 2 + getPanelX(this), i * 35 + startY + 8, 2);
                    }
                } else if (i == 0) {
                    // Row 0's suffix is a decoded text plus the bound account if one exists, empty
                    // when the label starts with a decoded prefix, and otherwise another decoded
                    // text plus the label.
                    StringBuffer buffer = new StringBuffer(Arrays.stringOf(getMenuItems()[i]));
                    String suffix;
                    if (!StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
                        suffix = StringPool.bufferToString(StateAccess.append(new StringBuffer(decodeText3(getCodeTable(), 0x1ac952 ^ unwrapInt(Game.boundLabelOffsetSeed()), 0x1ab684 ^ unwrapInt(Arrays.boundLabelLengthSeed()), 0x1ab2fe ^ unwrapInt(StateAccess.boundLabelMaskSeed()))), StateAccess.boundAccount()));
                    } else if (StateAccess.startsWith(StringConstants.getLabel(), decodeText3(getCodeTable(), 0x1ac554 ^ unwrapInt(Arrays.prefixCheckOffsetSeed()), 0x1ab6f9 ^ unwrapInt(AppConstants.prefixCheckLengthSeed()), 0x1ac249 ^ unwrapInt(StringPool.prefixCheckMaskSeed())))) {
                        suffix = StringPool.emptyString();
                    } else {
                        suffix = StringPool.bufferToString(StateAccess.append(new StringBuffer(decodeText2(getCodeTable(), 0x1abab8 ^ unwrapInt(AppConstants.prefixTextOffsetSeed()), 0x1ab31f ^ unwrapInt(StringPool.prefixTextLengthSeed()), 0x1ab3b0 ^ unwrapInt(Arrays.prefixTextMaskSeed()))), StringConstants.getLabel()));
                    }
                    StateAccess.drawText(StringPool.font(), gfx, StringPool.bufferToString(StateAccess.append(buffer, suffix)), getPanelWidth(this) / 2 + getPanelX(this), i * 35 + startY + 8, 2);
                } else if (i == 3) {
                    StateAccess.drawText(StringPool.font(), gfx, StringPool.bufferToString(StateAccess.append(new StringBuffer(Arrays.stringOf(getMenuItems()[i])), StateAccess.serverNames()[Arrays.selectedServer(StateAccess.serverState())])), getPanelWidth(this) / 2 + getPanelX(this), i * 35 + startY + 8, 2);
                } else {
                    StateAccess.drawText(StringPool.font(), gfx, getMenuItems()[i], getPanelWidth(this) / 2 + getPanelX(this), i * 35 + startY + 8, 2);
                }
            }
        }
        // Soft keys are drawn only without an active dialog, and super.paint runs last so
        // base-class drawing goes on top.
        if (StringConstants.activeDialog() == null) {
            StateAccess.drawSoftKeys(gfx, StringPool.leftSoftKey(this), AppConstants.middleSoftKey(this), StateAccess.rightSoftKey(this));
        }
        super.paint(gfx);
    }

    @Override
    public final void onDismiss() {
        // Sets the right command from the same button row that processKeys would use for the
        // current selection, and leaves it unchanged when the index is out of range.
        if (StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString()) && StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
            if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[0].length) {
                super.rightCommand = getButtonGrid()[0][getSelectedIndex(this)];
            }
        } else if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getButtonGrid()[1].length) {
            super.rightCommand = getButtonGrid()[1][getSelectedIndex(this)];
        }
        // Advances countH by one and wraps it to 100 once it passes three screen widths plus 100;
        // at width 240 the limit is 820, so 821 becomes 100.
        GameScreen2.countH = StringPool.getCountH() + 1;
        if (GameScreen2.countH > AppConstants.screenWidth() * 3 + 100) {
            GameScreen2.countH = 100;
        }
        super.onDismiss();
    }
    
    @Override
    public final void show() {
        GameScreen2.contentHeight = AppConstants.screenHeight();
        // Platform type 2 loads resources directly; every other type calls StringPool.stageIndex()
        // first.
        if (AppConstants.platformType() == 2) {
            StateAccess.loadResources();
        } else {
            StringPool.stageIndex();
            StateAccess.loadResources();
        }
        super.show();
        // A pending screen clears the GameScreen2 instance after the base show has run.
        if (StringConstants.pendingScreen() != null) {
            GameScreen2.instance = null;
        }
        // The remainder is 0 to 8 for a non-negative time; 5, or a stage index of 6, becomes 4.
        BoardRenderer.phase = (byte) ((byte) (Game.currentMillis() % 9));
        if (BoardRenderer.phase == 5 || StringPool.stageIndex() == 6) {
            BoardRenderer.phase = (byte) 4;
        }
        Game.setMenuMode(true);
        GameScreen2.countH = 100;
        panelWidth = 170;
        panelHeight = 175;
        // A 128-pixel width or a height of 208 or less selects the smaller panel. At 240 by 320
        // the large panel gives panelX 120 - 85 = 35 and panelY 160 - 87 = 73.
        if (AppConstants.screenWidth() == 128 || AppConstants.screenHeight() <= 208) {
            panelWidth = 126;
            panelHeight = 160;
        }
        panelX = AppConstants.screenWidth() / 2 - getPanelWidth(this) / 2;
        panelY = AppConstants.screenHeight() / 2 - getPanelHeight(this) / 2;
        // Screens 250 pixels high or less raise the panel by 10 pixels.
        if (AppConstants.screenHeight() <= 250) {
            panelY = getPanelY(this) - 10;
        }
        super.subtitleButton = new Button(StringConstants.exitText(), Arrays.defaultListener(), 8885, null);
        // Touch mode leaves no row chosen; key mode starts on row 0.
        selectedIndex = -1;
        if (!StringConstants.isTouchMode()) {
            selectedIndex = 0;
        }
        // On wide touch screens the right soft key is moved to 88 pixels right of center.
        if (StringConstants.isTouchMode() && AppConstants.screenWidth() >= 320) {
            StateAccess.rightSoftKey(this).posX = AppConstants.screenWidth() / 2 + 88;
        }
        // Buttons are built only once because they are static. Touch mode gives them empty labels,
        // and later changes to touch mode do not relabel them.
        if (getStartButton() == null) {
            startButton = new Button(StringConstants.isTouchMode() ? StringPool.emptyString() : Arrays.selectText(), this, 1000, null);
            this.backButton = new Button(StringConstants.isTouchMode() ? StringPool.emptyString() : Arrays.selectText(), this, 1001, null);
            this.optionsButton = new Button(StringConstants.isTouchMode() ? StringPool.emptyString() : Arrays.selectText(), this, 1002, null);
            this.saveButton = new Button(StringConstants.isTouchMode() ? StringPool.emptyString() : Arrays.selectText(), this, 1003, null);
            this.buttonGrid = new Button[][]{new Button[]{getStartButton(), getBackButton(), getOptionsButton()}, new Button[]{getSaveButton(), getStartButton(), getBackButton(), getOptionsButton()}};
        }
        // && binds tighter than ||, so either a non-null non-empty label or a non-empty bound
        // account gives the four-item menu, matching button row 1.
        if (StringConstants.getLabel() != null && !StringConstants.stringEquals(StringConstants.getLabel(), StringPool.emptyString()) || !StringConstants.stringEquals(StateAccess.boundAccount(), StringPool.emptyString())) {
            menuItems = new String[]{Game.continueText(), AppConstants.playText(), StringConstants.loginText(), StateAccess.serverText()};
        } else {
            menuItems = new String[]{AppConstants.playText(), StringConstants.loginText(), StateAccess.serverText()};
        }
        // Repeats the constructor's server scan so the selection follows the saved value each time
        // the menu is shown.
        StateAccess.serverState().selectedIndex = StringPool.serverIds()[6];
        GameMidlet.key = StateAccess.keyValues()[6];
        for (int i = 0; i < StringPool.serverIds().length; i++) {
            if (StringPool.loadInt(decodeText3(getCodeTable(), 0x1ac6c8 ^ unwrapInt(Game.showServerOffsetSeed()), 0x1ab309 ^ unwrapInt(Arrays.showServerLengthSeed()), 0x1ac13c ^ unwrapInt(Game.showServerMaskSeed()))) == StringPool.serverIds()[i]) {
                StateAccess.serverState().selectedIndex = StringPool.serverIds()[i];
                GameMidlet.key = StateAccess.keyValues()[i];
                break;
            }
        }
        // When no string is stored under the decoded key, a default setting is written under
        // another decoded key.
        if (Game.loadString(decodeText1(getCodeTable(), 0x1abd7a ^ unwrapInt(StringConstants.defaultCheckOffsetSeed()), 0x1ac562 ^ unwrapInt(StringPool.defaultCheckLengthSeed()), 0x1acefc ^ unwrapInt(StringPool.defaultCheckMaskSeed()))) == null) {
            StringConstants.saveString(decodeText4(getCodeTable(), 0x1aabc3 ^ unwrapInt(Arrays.slot5LengthSeed()), 0x1ac8e1 ^ unwrapInt(StringPool.defaultSaveLengthSeed()), 0x1aa513 ^ unwrapInt(Game.defaultSaveMaskSeed())), StringPool.defaultSetting());
        }
    }

    /**
     * After this, getMenuItems and getCodeTable return null until show() and cinitclone run again;
     * a null startButton makes the next show() rebuild all buttons.
     */
    public static void clears() {
        startButton = null;
        label = null;
        menuItems = null;
        buttonGrid = null;
        fallbackText = null;
        titleText = null;
        subtitleText = null;
        backButton = null;
        saveButton = null;
        optionsButton = null;
        codeTable = null;
    }
}
