/*
 * Runs an account menu screen: it lays out a framed column of rows, moves a highlighted row by
 * keys or pointer, and turns the row's button into an event code that onEvent handles. When a
 * saved or pending id exists, the rows are continue, login, register and server; otherwise they
 * are login, register and server. The ids, the session fields, the four buttons and the two button
 * sets are static, so every instance shares them. cinitclone fills them and clears empties them.
 * activate builds the geometry, labels and button sets that update, paint and onExit index, so it
 * has to run first. Setting keys and some text come from the short table through the decode
 * helpers, using start, length and mask values computed by XOR.
 */
package game2;

import app.main.AccountState;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameMidlet;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Image;

/**
 * Buttons built with this as their listener carry codes 1000–1003, 10001, 10004 and 20000–200042
 * back to onEvent. Buttons given Accessors.getDefaultListener() (8882, 8885) are handled
 * elsewhere.
 */
public final class MenuScreen2 extends BaseScreen implements ActionListener
{
    /**
     * Built once by activate and shared by both button sets; while it is null, the next activate
     * rebuilds all four buttons.
     */
    private static Button quickLoginButton;
    /**
     * Holds the persisted id. A value of emptyString, rather than null, is what the menu treats as
     * having no account.
     */
    public static String savedId;
    private static String[] itemLabels;
    /**
     * Index 0 is used when there is no saved or pending id and holds three buttons; index 1 holds
     * four. The row order matches itemLabels, so a selection index picks the button shown on that
     * row.
     */
    private static Button[][] buttonSets;
    /**
     * Persisted key paired with savedId. It is replaced by the pending key whenever a pending id
     * is promoted.
     */
    public static String savedKey;
    /**
     * Emptied together with sessionToken whenever a pending id replaces the saved one.
     */
    public static String sessionName;
    public static String sessionToken;
    private static Button registerButton;
    private static Button continueButton;
    private static Button serverButton;
    // Encoded string table read by the decode helpers below
    private static short[] stringData;
    /**
     * Panel size set by activate: 170x175 normally, or 126x160 on narrow or short screens.
     */
    private int width;
    private int height;
    /**
     * Top-left corner of the panel, centred on the screen by activate; paint and the pointer test
     * both measure rows from it.
     */
    private int x;
    private int y;
    /**
     * -1 means no row is highlighted, which is how activate starts pointer devices; key devices
     * start at 0.
     */
    private int selection = -1;

    /**
     * Registers the class with Static before filling the static fields, so registration happens
     * before any field is read.
     */
    static
    {
        // Class id used for registration.
        Static.regClass(63);
        cinitclone();
    }

    /**
     * Also usable after clears to rebuild the table, the empty session fields and the saved id and
     * key; it leaves itemLabels alone, which activate builds.
     */
    public static void cinitclone()
    {
        stringData = new short[]{557, 559, 559, 769, 784, 770, 770, 3079, 3072, 3082, 3133, 3083, 3100, 3096, 3083, 3100,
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
        // Session fields start out empty rather than null, so textEquals comparisons against
        // emptyString work on them from the start.
        sessionName = StringCrypt.emptyString();
        sessionToken = StringCrypt.emptyString();
        // Buttons and sets are nulled so the next activate sees a null quick-login button and
        // builds fresh ones.
        quickLoginButton = null;
        registerButton = null;
        continueButton = null;
        serverButton = null;
        buttonSets = null;
        // Each setting key is decoded from the same table. The start, length and mask are each XOR
        // of a literal with toInt of an accessor result, and the decoded string is passed to
        // readSetting.
        short[] idData = getStringData();
        int idMask = toInt(StringDecoder.idSettingMask());
        // The start, length and mask here must stay consistent with the decode used when this
        // setting is written, or the id is read from a different key.
        savedId = FieldAccessors.readSetting(decodeWithFields(idData, 0x1ab609 ^ toInt(StringCrypt.idSettingStart()),
                0x1ac164 ^ toInt(StringCrypt.idSettingLength()), 0x1abcd0 ^ idMask));
        short[] keyData = getStringData();
        int keyMask = toInt(Util.keySettingMask());
        // Same pattern as savedId but through decodeWithCrypt; the key is stored under its own
        // decoded setting name.
        savedKey = FieldAccessors.readSetting(decodeWithCrypt(keyData,
                0x1aafa3 ^ toInt(ConstantAccessors.keySettingStart()),
                0x1ac581 ^ toInt(Util.keySettingLength()), 0x1aa40d ^ keyMask));
        // When the accessor reports null, savedId falls back to emptyString, so later checks treat
        // a missing setting like an empty one.
        if (ConstantAccessors.getSavedId() == null) {
            savedId = StringCrypt.emptyString();
        }
        // Same fallback for the key, so savedKey is never left null after initialisation.
        if (FieldAccessors.getSavedKey() == null) {
            savedKey = StringCrypt.emptyString();
        }
    }

    /**
     * Chooses the starting server: slot 6 by default, replaced by the first slot whose id equals
     * the stored integer setting.
     */
    public MenuScreen2()
    {
        // Default applied before the scan; if no id matches, selectedServer and url stay at slot
        // 6.
        Util.getMenuScreen().selectedServer = StringCrypt.getServerIds()[6];
        GameMidlet.url = Util.getServerUrls()[6];
        // Example: if the stored value equals getServerIds()[2], index 2 sets both selectedServer
        // and url, and break stops the loop. The key is decoded again on each pass with the same
        // inputs.
        for (int i = 0; i < StringCrypt.getServerIds().length; i++) {
            short[] data = getStringData();
            int mask = toInt(Accessors.initServerMask());
            if (StringCrypt.readIntSetting(decodeWithFields(data, 0x1ab622 ^ toInt(Accessors.initServerStart()),
                    0x1aa72b ^ toInt(StringDecoder.initServerLength()), 0x1abad3 ^ mask))
                    == StringCrypt.getServerIds()[i]) {
                Util.getMenuScreen().selectedServer = StringCrypt.getServerIds()[i];
                GameMidlet.url = Util.getServerUrls()[i];
                break;
            }
        }
    }

    /**
     * Builds the result by appending twelve pieces, each intToString of randomInt(0, 9), to a
     * string that starts empty; each pass makes a new StringBuffer from the current string.
     */
    public static String randomDigits()
    {
        String s = StringCrypt.emptyString();
        for (int i = 0; i < 12; i++) {
            String digit = FieldAccessors.intToString(Util.randomInt(0, 9));
            s = StringCrypt.bufferToString(Util.append(new StringBuffer(Accessors.stringOf(s)), digit));
        }
        return s;
    }

    /**
     * Returns true only for a non-null saved id that equals the decoded placeholder or is empty; a
     * null id returns false.
     */
    public static boolean hasNoAccount()
    {
        if (ConstantAccessors.getSavedId() != null) {
            String s = ConstantAccessors.getSavedId();
            short[] data = getStringData();
            int mask = toInt(StringDecoder.placeholderIdMask());
            // Either test is enough, because of the ||; the placeholder string comes from the
            // table, not from a literal.
            if (Util.stringEquals(s,
                    decodeWithAccessors(data, 0x1ac1f9 ^ toInt(FieldAccessors.placeholderIdStart()),
                    0x1abaa0 ^ toInt(StringCrypt.placeholderIdLength()), 0x1aa2b4 ^ mask))
                    || ConstantAccessors.textEquals(ConstantAccessors.getSavedId(), StringCrypt.emptyString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the network only when it is not running, but resets the session every time, so a
     * second call still clears session state.
     */
    private static void connect()
    {
        if (!Accessors.isRunning(ConstantAccessors.getNetwork())) {
            StringCrypt.startNetwork();
        }
        ConstantAccessors.resetSession();
    }

    // The accessors below are guarded by checks that always pick the first branch

    public static String decodeWithAccessors(Object o, int start, int length, int mask)
    {
        // Passes the table and the computed start, length and mask to Accessors.decode; returns
        // null when the guard is not positive.
        String s;
        if (Accessors.guard() > 0) {
            s = Accessors.decode((short[]) o, start, length, mask);
        }
        else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the shared table for the decode helpers; every decode call site fetches it again
     * through this method.
     */
    public static short[] getStringData()
    {
        short[] data;
        if (FieldAccessors.guard() > 0) {
            data = MenuScreen2.stringData;
        }
        else {
            data = null;
        }
        return data;
    }

    /**
     * Casts its argument to Image, so a non-Image argument throws ClassCastException; returns 0
     * when the guard is negative.
     */
    public static int imageHeight(Object o)
    {
        int height;
        if (ConstantAccessors.guard() >= 0) {
            height = ((Image) o).getHeight();
        }
        else {
            height = 0;
        }
        return height;
    }

    /**
     * Routes decoding to ConstantAccessors; its sibling helpers differ only in the decoder class
     * and guard test.
     */
    public static String decodeWithConstants(Object o, int start, int length, int mask)
    {
        String s;
        if (Util.guard() > 0) {
            s = ConstantAccessors.decode((short[]) o, start, length, mask);
        }
        else {
            s = null;
        }
        return s;
    }

    /**
     * Routes decoding to Util.decode when StringDecoder's guard is positive.
     */
    public static String decodeWithUtil(Object o, int start, int length, int mask)
    {
        String s;
        if (StringDecoder.guard() > 0) {
            s = Util.decode((short[]) o, start, length, mask);
        }
        else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the row labels built by activate; update and paint read .length from it, so it must
     * be non-null by then.
     */
    public static String[] getItemLabels()
    {
        String[] labels;
        if (FieldAccessors.guard() >= 0) {
            labels = MenuScreen2.itemLabels;
        }
        else {
            labels = null;
        }
        return labels;
    }

    /**
     * Unlike most helpers, this one decodes only when the guard is negative.
     */
    public static String decodeWithFields(Object o, int start, int length, int mask)
    {
        String s;
        if (StringCrypt.guard() < 0) {
            s = FieldAccessors.decode((short[]) o, start, length, mask);
        }
        else {
            s = null;
        }
        return s;
    }

    /**
     * Turns an accessor's result into the int used in the XOR that forms start, length and mask;
     * returns 0 when the guard is negative.
     */
    public static int toInt(Object o)
    {
        int i;
        if (Util.guard() >= 0) {
            i = Accessors.hashOf(o);
        }
        else {
            i = 0;
        }
        return i;
    }

    /**
     * Calls connect only when StringCrypt's guard is zero or negative.
     */
    public static void startConnection()
    {
        if (StringCrypt.guard() <= 0) {
            connect();
        }
    }

    /**
     * Decodes through StringCrypt when its guard is negative, the same test decodeWithFields uses.
     */
    public static String decodeWithCrypt(Object o, int start, int length, int mask)
    {
        String s;
        if (StringCrypt.guard() < 0) {
            s = StringCrypt.decode((short[]) o, start, length, mask);
        }
        else {
            s = null;
        }
        return s;
    }

    /**
     * Decodes through StringDecoder when ConstantAccessors' guard is positive.
     */
    public static String decodeWithDecoder(Object o, int start, int length, int mask)
    {
        String s;
        if (ConstantAccessors.guard() > 0) {
            s = StringDecoder.decode((short[]) o, start, length, mask);
        }
        else {
            s = null;
        }
        return s;
    }

    /**
     * Reads the panel's x through a cast, so the argument must be a MenuScreen2.
     */
    public static int xOf(Object o)
    {
        int x;
        if (Util.guard() >= 0) {
            x = ((MenuScreen2) o).x;
        }
        else {
            x = 0;
        }
        return x;
    }

    /**
     * Returns the image width used to centre the title in paint.
     */
    public static int imageWidth(Object o)
    {
        int width;
        if (Util.guard() >= 0) {
            width = ((Image) o).getWidth();
        }
        else {
            width = 0;
        }
        return width;
    }

    /**
     * The panel width read here sets row width (width - 20) and the text centre (x + width / 2).
     */
    public static int widthOf(Object o)
    {
        int width;
        if (FieldAccessors.guard() > 0) {
            width = ((MenuScreen2) o).width;
        }
        else {
            width = 0;
        }
        return width;
    }

    /**
     * Used only by activate to centre the panel vertically.
     */
    public static int heightOf(Object o)
    {
        int height;
        if (StringDecoder.guard() > 0) {
            height = ((MenuScreen2) o).height;
        }
        else {
            height = 0;
        }
        return height;
    }

    /**
     * activate tests this for null to decide whether to build the buttons.
     */
    public static Button getQuickLoginButton()
    {
        Button button;
        if (ConstantAccessors.guard() > 0) {
            button = MenuScreen2.quickLoginButton;
        }
        else {
            button = null;
        }
        return button;
    }

    /**
     * Returns 0 instead of y when Util's guard is not positive.
     */
    public static int yOf(Object o)
    {
        int y;
        if (Util.guard() > 0) {
            y = ((MenuScreen2) o).y;
        }
        else {
            y = 0;
        }
        return y;
    }

    /**
     * Draws only when FieldAccessors' guard is zero or more; otherwise it does nothing.
     */
    public static void drawImage(Object o, Object image, int x, int y, int anchor)
    {
        if (FieldAccessors.guard() >= 0) {
            ((ScaledGraphics) o).drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Every read of selection in update, paint and onExit goes through this accessor.
     */
    public static int selectionOf(Object o)
    {
        int selection;
        if (StringCrypt.guard() < 0) {
            selection = ((MenuScreen2) o).selection;
        }
        else {
            selection = 0;
        }
        return selection;
    }

    /**
     * Outer index 0 is the no-account set and 1 the account set; callers check the inner length
     * before indexing.
     */
    public static Button[][] getButtonSets()
    {
        Button[][] sets;
        if (ConstantAccessors.guard() > 0) {
            sets = MenuScreen2.buttonSets;
        }
        else {
            sets = null;
        }
        return sets;
    }

    /**
     * Returns the button whose code 1002 opens the server list.
     */
    public static Button getServerButton()
    {
        Button button;
        if (Util.guard() > 0) {
            button = MenuScreen2.serverButton;
        }
        else {
            button = null;
        }
        return button;
    }

    /**
     * Only set 1 contains the continue button, which sends code 1003.
     */
    public static Button getContinueButton()
    {
        Button button;
        if (Accessors.guard() > 0) {
            button = MenuScreen2.continueButton;
        }
        else {
            button = null;
        }
        return button;
    }

    /**
     * Returns the button whose code 1001 starts registration.
     */
    public static Button getRegisterButton()
    {
        Button button;
        if (Accessors.guard() >= 0) {
            button = MenuScreen2.registerButton;
        }
        else {
            button = null;
        }
        return button;
    }

    @Override
    public final void update()
    {
        // Key states 2 or 4 step the selection up; otherwise 8 or 6 step it down. Example with
        // four labels: down from 3 gives 4, which wraps to 0; up from 0 gives -1, which wraps to
        // 3. From the pointer start of -1, down gives 0.
        if (!FieldAccessors.getKeyStates()[2] && !FieldAccessors.getKeyStates()[4]) {
            if (FieldAccessors.getKeyStates()[8] || FieldAccessors.getKeyStates()[6]) {
                selection = selectionOf(this) + 1;
                if (selectionOf(this) > getItemLabels().length - 1) {
                    selection = 0;
                }
            }
        }
        else {
            selection = selectionOf(this) - 1;
            if (selectionOf(this) < 0) {
                selection = getItemLabels().length - 1;
            }
        }
        // The hit rectangle starts at y + 45, while paint draws rows from y + 50 with a 35-pixel
        // pitch. Example: a press 80 pixels below y + 45 gives 80 / 35 = 2, so row 2 is selected.
        if (Util.pointerEnabled()
                && ConstantAccessors.pointerInRect(xOf(this) + 10, yOf(this) + 45, widthOf(this) - 10, 140)) {
            if (StringDecoder.pointerPressed()) {
                selection = (StringDecoder.pointerY() - (yOf(this) + 45)) / 35;
            }
            // With no saved or pending id, the three-button set is used. The button for the
            // current selection is pressed whenever the pointer is inside the rectangle, not only
            // on the frame that moved the selection.
            if (ConstantAccessors.textEquals(ConstantAccessors.getSavedId(), StringCrypt.emptyString())
                    && ConstantAccessors.textEquals(Util.getPendingId(), StringCrypt.emptyString())) {
                // The bounds check skips -1 and any row past the set. Example: an offset of 130
                // gives row 3, which is out of range for the three-button set.
                if (selectionOf(this) >= 0 && selectionOf(this) < getButtonSets()[0].length) {
                    FieldAccessors.pressButton(getButtonSets()[0][selectionOf(this)]);
                }
            }
            else if (selectionOf(this) >= 0 && selectionOf(this) < getButtonSets()[1].length) {
                FieldAccessors.pressButton(getButtonSets()[1][selectionOf(this)]);
            }
        }
        // Key states are cleared only after the base update has run, so the base class sees the
        // same key states this method used.
        super.update();
        StringCrypt.clearKeys();
    }

    @Override
    public final void onEvent(int event, Object o)
    {
        // Codes 1000–1003 come from the menu buttons, 10001 and 10004 from the confirm dialogs,
        // and 20000 and above from the server list.
        switch (event) {
            case 1000:
                {
                    // When online with a saved id, login waits for a confirm dialog; its continue
                    // button re-enters here as 10001.
                    if (StringDecoder.isOnline()
                            && !ConstantAccessors.textEquals(ConstantAccessors.getSavedId(),
                            StringCrypt.emptyString())) {
                        StringCrypt.showConfirm(StringDecoder.confirmMessage(),
                                new Button(FieldAccessors.continueLabel(), this, 10001, null),
                                new Button(StringCrypt.cancelLabel(), Accessors.getDefaultListener(), 8882, null));
                        break;
                    }
                    // The connection is started before Util.getConnection is read, so login gets
                    // the connection after any network start and session reset.
                    startConnection();
                    Connection connection = Util.getConnection();
                    short[] idData = getStringData();
                    int idMask = toInt(Accessors.quickIdMask());
                    String id = decodeWithAccessors(idData, 0x1ac15a ^ toInt(FieldAccessors.quickIdStart()),
                            0x1aaf60 ^ toInt(ConstantAccessors.quickIdLength()), 0x1aa037 ^ idMask);
                    short[] keyData = getStringData();
                    int keyMask = toInt(StringDecoder.quickKeyMask());
                    String key = decodeWithDecoder(keyData, 0x1abe7c ^ toInt(ConstantAccessors.quickKeyStart()),
                            0xdc43 ^ toInt(ConstantAccessors.quickKeyLength()), 0x1aa49e ^ keyMask);
                    short[] extraData = getStringData();
                    int extraMask = toInt(Util.quickExtraMask());
                    StringCrypt.login(connection, id, key,
                            decodeWithFields(extraData, 0x1ac9da ^ toInt(ConstantAccessors.quickExtraStart()),
                            0x1ac96e ^ toInt(StringDecoder.quickExtraLength()), 0x1aafd7 ^ extraMask));
                    break;
                }
            case 1001:
                // A confirm is shown only when online, a saved id exists and nothing is pending;
                // otherwise registration opens at once.
                if (StringDecoder.isOnline()
                        && !ConstantAccessors.textEquals(ConstantAccessors.getSavedId(),
                        StringCrypt.emptyString())
                        && ConstantAccessors.textEquals(Util.getPendingId(),
                        StringCrypt.emptyString())) {
                    StringCrypt.showConfirm(StringDecoder.confirmMessage(),
                            new Button(FieldAccessors.registerConfirmLabel(), this, 10004, null),
                            new Button(StringCrypt.cancelLabel(), Accessors.getDefaultListener(), 8882, null));
                    break;
                }
                StringCrypt.showScreen(StringDecoder.getRegisterScreen());
                break;
            case 1002:
                {
                    // A fresh list is built on each press. At most one extra entry comes first,
                    // chosen by variant 1 or 2, followed by six server entries.
                    ItemList itemList = new ItemList();
                    if (StringDecoder.getVariant() == 1) {
                        short[] data = getStringData();
                        int mask = toInt(StringCrypt.primaryExtraLabelMask());
                        FieldAccessors.addItem(itemList,
                                new Button(decodeWithConstants(data, 0x1ac8c9 ^ toInt(Accessors.primaryExtraLabelStart()),
                                0x1abde0 ^ toInt(ConstantAccessors.primaryExtraLabelLength()), 0x1aae9a ^ mask), this,
                                200041, null));
                    }
                    else if (StringDecoder.getVariant() == 2) {
                        short[] data = getStringData();
                        int mask = toInt(Accessors.secondaryExtraLabelMask());
                        FieldAccessors.addItem(itemList,
                                new Button(decodeWithFields(data, 0x1ac91b ^ toInt(ConstantAccessors.secondaryExtraLabelStart()),
                                0x1aa811 ^ toInt(StringCrypt.secondaryExtraLabelLength()), 0x1ab4f2 ^ mask), this, 200042,
                                null));
                    }
                    // Names are indexed by server id, not by position. Example: if
                    // getServerIds()[0] is 4, this entry shows getServerNames()[4] but still sends
                    // 20000. No entry sending 20006 is built in this file.
                    FieldAccessors.addItem(itemList,
                            new Button(Util.getServerNames()[StringCrypt.getServerIds()[0]], this, 20000,
                            null));
                    FieldAccessors.addItem(itemList,
                            new Button(Util.getServerNames()[StringCrypt.getServerIds()[1]], this, 20001,
                            null));
                    FieldAccessors.addItem(itemList,
                            new Button(Util.getServerNames()[StringCrypt.getServerIds()[2]], this, 20002,
                            null));
                    FieldAccessors.addItem(itemList,
                            new Button(Util.getServerNames()[StringCrypt.getServerIds()[3]], this, 20003,
                            null));
                    FieldAccessors.addItem(itemList,
                            new Button(Util.getServerNames()[StringCrypt.getServerIds()[4]], this, 20004,
                            null));
                    FieldAccessors.addItem(itemList,
                            new Button(Util.getServerNames()[StringCrypt.getServerIds()[5]], this, 20005,
                            null));
                    ConstantAccessors.showList(Util.getMenuScreen(), itemList);
                    short[] data = getStringData();
                    int mask = toInt(StringCrypt.storedServerMask());
                    // After the list is shown, devices without a pointer take selectedServer from
                    // a stored integer, but only when the stored setting is not -1.
                    if (StringCrypt.readIntSetting(decodeWithConstants(data,
                            0x1aa74b ^ toInt(Util.storedServerStart()),
                            0x1ab28e ^ toInt(StringDecoder.storedServerLength()), 0x1ac161 ^ mask)) != -1
                            && !ConstantAccessors.hasPointer()) {
                        MenuScreen menuScreen = Util.getMenuScreen();
                        short[] reloadData = getStringData();
                        int reloadMask = toInt(StringDecoder.reloadServerMask());
                        menuScreen.selectedServer = StringCrypt.readIntSetting(decodeWithAccessors(reloadData,
                                0x1aab8b ^ toInt(StringCrypt.reloadServerStart()),
                                0xdcb4 ^ toInt(ConstantAccessors.reloadServerLength()), 0x1ac323 ^ reloadMask));
                    }
                    break;
                }
            case 1003:
                {
                    // Starts the connection first, then promotes a pending account if one exists,
                    // then logs in.
                    startConnection();
                    if (!ConstantAccessors.textEquals(Util.getPendingId(),
                            StringCrypt.emptyString())) {
                        // Promotion copies the pending id and key into the saved fields and clears
                        // both session fields before the writes, so the stored values and the
                        // login below use the new account.
                        savedId = Util.getPendingId();
                        savedKey = Accessors.getPendingKey();
                        sessionName = StringCrypt.emptyString();
                        sessionToken = StringCrypt.emptyString();
                        short[] idData = getStringData();
                        int idMask = toInt(StringCrypt.continueIdMask());
                        // Persists the promoted id under a decoded key; the value comes from
                        // getSavedId, read after the assignment above.
                        ConstantAccessors.writeSetting(decodeWithCrypt(idData,
                                0x1ac56c ^ toInt(Util.continueIdStart()),
                                0x1ab718 ^ toInt(StringCrypt.continueIdLength()), 0x1abe01 ^ idMask),
                                ConstantAccessors.getSavedId());
                        short[] keyData = getStringData();
                        int keyMask = toInt(StringDecoder.continueKeyMask());
                        ConstantAccessors.writeSetting(decodeWithDecoder(keyData,
                                0x1ac26f ^ toInt(Util.continueKeyStart()),
                                0x1abaa0 ^ toInt(ConstantAccessors.continueKeyLength()), 0x1acf93 ^ keyMask),
                                FieldAccessors.getSavedKey());
                    }
                    // Login uses the saved id and key, which are the promoted ones whenever a
                    // pending id existed.
                    Connection connection = Util.getConnection();
                    String id = ConstantAccessors.getSavedId();
                    String key = FieldAccessors.getSavedKey();
                    short[] data = getStringData();
                    int mask = toInt(Util.continueLoginMask());
                    StringCrypt.login(connection, id, key,
                            decodeWithCrypt(data, 0x1ac9a8 ^ toInt(Util.getConnection()),
                            0xdc3a ^ toInt(StringDecoder.continueLoginLength()), 0xd008 ^ mask));
                    break;
                }
            case 10001:
                {
                    // Confirmed login: it logs in with decoded id and key strings first, and only
                    // then promotes any pending account. This order is the reverse of case 1003.
                    startConnection();
                    Connection connection = Util.getConnection();
                    short[] idData = getStringData();
                    int idMask = toInt(StringCrypt.confirmIdMask());
                    String id = decodeWithAccessors(idData, 0x1aafd1 ^ toInt(Util.confirmIdStart()),
                            0x1aaf79 ^ toInt(FieldAccessors.confirmIdLength()), 0x1ac2ad ^ idMask);
                    short[] keyData = getStringData();
                    int keyMask = toInt(StringDecoder.confirmKeyMask());
                    String key = decodeWithUtil(keyData, 0x1ac97b ^ toInt(FieldAccessors.confirmKeyStart()),
                            0x1ab2a7 ^ toInt(FieldAccessors.confirmKeyLength()), 0x1abec1 ^ keyMask);
                    short[] extraData = getStringData();
                    int extraMask = toInt(FieldAccessors.confirmExtraMask());
                    StringCrypt.login(connection, id, key,
                            decodeWithUtil(extraData, 0x1aab15 ^ toInt(Util.confirmExtraStart()),
                            0x1aa746 ^ toInt(ConstantAccessors.confirmExtraLength()), 0x1aa08a ^ extraMask));
                    // This promotion runs after login, so the login call above never sees the
                    // pending values.
                    if (!ConstantAccessors.textEquals(Util.getPendingId(),
                            StringCrypt.emptyString())) {
                        savedId = Util.getPendingId();
                        savedKey = Accessors.getPendingKey();
                        sessionName = StringCrypt.emptyString();
                        sessionToken = StringCrypt.emptyString();
                        short[] saveIdData = getStringData();
                        int saveIdMask = toInt(Accessors.confirmSaveIdMask());
                        ConstantAccessors.writeSetting(decodeWithConstants(saveIdData,
                                0xdc1e ^ toInt(StringDecoder.confirmSaveIdStart()),
                                0x1ab341 ^ toInt(StringCrypt.confirmSaveIdLength()), 0x1ac354 ^ saveIdMask),
                                ConstantAccessors.getSavedId());
                        short[] saveKeyData = getStringData();
                        int saveKeyMask = toInt(Accessors.confirmSaveKeyMask());
                        ConstantAccessors.writeSetting(decodeWithAccessors(saveKeyData,
                                0x1ac640 ^ toInt(Accessors.confirmSaveKeyStart()),
                                0x1abdc1 ^ toInt(FieldAccessors.confirmSaveKeyLength()), 0x1ab53e ^ saveKeyMask),
                                FieldAccessors.getSavedKey());
                    }
                    break;
                }
            case 10004:
                // Clears the current account state before registration opens; this path runs only
                // after the 1001 confirm.
                AccountState.current = null;
                StringCrypt.showScreen(StringDecoder.getRegisterScreen());
                break;
            case 20000:
                {
                    // Each server case clears promptPending, copies url, port and region from the
                    // same slot index, and stores that slot's id under a decoded key. The region
                    // is cast to byte, so values outside -128..127 wrap.
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[0];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[0];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[0];
                    // The stored id is what the constructor and activate later match against
                    // getServerIds() to restore this choice.
                    int serverId = StringCrypt.getServerIds()[0];
                    short[] data = getStringData();
                    int mask = toInt(StringDecoder.firstServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithAccessors(data,
                            0x1aaff8 ^ toInt(FieldAccessors.firstServerStart()),
                            0x1aa78a ^ toInt(FieldAccessors.firstServerLength()), 0x1aa379 ^ mask), serverId);
                    break;
                }
            case 20001:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[1];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[1];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[1];
                    int serverId = StringCrypt.getServerIds()[1];
                    short[] data = getStringData();
                    int mask = toInt(StringCrypt.secondServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithUtil(data,
                            0x1ab30c ^ toInt(Util.secondServerStart()),
                            0x1ab640 ^ toInt(StringCrypt.secondServerLength()), 0x1abd17 ^ mask), serverId);
                    break;
                }
            case 20002:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[2];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[2];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[2];
                    int serverId = StringCrypt.getServerIds()[2];
                    short[] data = getStringData();
                    int mask = toInt(Util.thirdServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithFields(data,
                            0x1ab656 ^ toInt(ConstantAccessors.thirdServerStart()),
                            0x1aabb0 ^ toInt(StringDecoder.thirdServerLength()), 0x1abcd8 ^ mask), serverId);
                    break;
                }
            case 20003:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[3];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[3];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[3];
                    int serverId = StringCrypt.getServerIds()[3];
                    short[] data = getStringData();
                    int mask = toInt(Accessors.fourthServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithCrypt(data,
                            0x1ac67a ^ toInt(FieldAccessors.fourthServerStart()),
                            0x1ac5ca ^ toInt(StringDecoder.fourthServerLength()), 0x1ac2d4 ^ mask), serverId);
                    break;
                }
            case 20004:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[4];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[4];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[4];
                    int serverId = StringCrypt.getServerIds()[4];
                    short[] data = getStringData();
                    int mask = toInt(Accessors.fifthServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithCrypt(data,
                            0x1aae47 ^ toInt(Accessors.fifthServerStart()),
                            0x1ab337 ^ toInt(Util.fifthServerLength()), 0x1ac625 ^ mask), serverId);
                    break;
                }
            case 20005:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[5];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[5];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[5];
                    int serverId = StringCrypt.getServerIds()[5];
                    short[] data = getStringData();
                    int mask = toInt(StringCrypt.sixthServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithDecoder(data,
                            0x1ab6b4 ^ toInt(StringCrypt.sixthServerStart()),
                            0x1aab0e ^ toInt(Accessors.sixthServerLength()), 0x1abdae ^ mask), serverId);
                    break;
                }
            case 20006:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[6];
                    GameMidlet.port = ConstantAccessors.getServerPorts()[6];
                    GameMidlet.region = (byte) Accessors.getServerRegions()[6];
                    int serverId = StringCrypt.getServerIds()[6];
                    short[] data = getStringData();
                    int mask = toInt(ConstantAccessors.seventhServerMask());
                    ConstantAccessors.writeIntSetting(decodeWithUtil(data,
                            0x1aa720 ^ toInt(Util.seventhServerStart()),
                            0x1aabab ^ toInt(FieldAccessors.confirmExtraMask()), 0x1ab0f9 ^ mask), serverId);
                    break;
                }
            // Uses slot 6 for url, region and stored id, but a fixed port literal instead of
            // getServerPorts()[6].
            case 200041:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[6];
                    GameMidlet.port = 14444;
                    GameMidlet.region = (byte) Accessors.getServerRegions()[6];
                    int serverId = StringCrypt.getServerIds()[6];
                    short[] data = getStringData();
                    int mask = toInt(ConstantAccessors.primaryExtraMask());
                    ConstantAccessors.writeIntSetting(decodeWithCrypt(data,
                            0xdcdd ^ toInt(StringDecoder.primaryExtraStart()),
                            0x1ab60d ^ toInt(ConstantAccessors.primaryExtraLength()), 0x1ab8be ^ mask), serverId);
                    break;
                }
            // Same as 200041 apart from its port literal and the decoded setting key.
            case 200042:
                {
                    Util.getMenuScreen().promptPending = false;
                    GameMidlet.url = Util.getServerUrls()[6];
                    GameMidlet.port = 14446;
                    GameMidlet.region = (byte) Accessors.getServerRegions()[6];
                    int serverId = StringCrypt.getServerIds()[6];
                    short[] data = getStringData();
                    int mask = toInt(ConstantAccessors.secondaryExtraMask());
                    ConstantAccessors.writeIntSetting(decodeWithCrypt(data,
                            0x1abee9 ^ toInt(Accessors.secondaryExtraStart()),
                            0x1abae8 ^ toInt(FieldAccessors.secondaryExtraLength()), 0x1aafcd ^ mask), serverId);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics)
    {
        // Clears the whole screen to colour 0 before the background and title, so nothing from the
        // previous frame remains.
        StringCrypt.setColor(graphics, 0);
        StringCrypt.fillRect(graphics, 0, 0, StringDecoder.screenWidth(), StringDecoder.screenHeight());
        Util.drawBackground(graphics);
        // Centres the title horizontally on centerX and vertically on y + 10, using half the
        // image's width and height.
        drawImage(graphics, StringCrypt.getTitleImage(),
                Util.centerX() - imageWidth(StringCrypt.getTitleImage()) / 2,
                yOf(this) + 10 - imageHeight(StringCrypt.getTitleImage()) / 2, 0);
        // A selectedServer of -1 is set to 0 here, before it indexes getServerNames in the rows
        // below.
        if (Accessors.selectedServerOf(Util.getMenuScreen()) == -1) {
            Util.getMenuScreen().selectedServer = 0;
        }
        // Row r spans top + 35r to top + 35r + 28. Example: with y = 73, row 2 starts at 73 + 50 +
        // 70 = 193.
        int top = yOf(this) + 50;
        int row = 0;
        while (true) {
            // The loop ends only through this branch: soft keys are drawn when no dialog is
            // active, then the base paint runs on top.
            if (row >= getItemLabels().length) {
                if (ConstantAccessors.getActiveDialog() == null) {
                    Util.drawSoftKeys(graphics, StringCrypt.leftItemOf(this),
                            StringDecoder.middleItemOf(this), Util.rightItemOf(this));
                }
                super.paint(graphics);
                return;
            }
            StringCrypt.setColor(graphics, Util.rowColor());
            StringCrypt.fillRect(graphics, xOf(this) + 10, row * 35 + top, widthOf(this) - 20, 28);
            ConstantAccessors.drawFrame(xOf(this) + 10, row * 35 + top, widthOf(this) - 20, 28, graphics);
            // The selected row is filled and framed again in the selected colour over the normal
            // row; with selection -1, no row matches.
            if (row == selectionOf(this)) {
                StringCrypt.setColor(graphics, ConstantAccessors.selectedRowColor());
                StringCrypt.fillRect(graphics, xOf(this) + 10, row * 35 + top, widthOf(this) - 20, 28);
                ConstantAccessors.drawFrame(xOf(this) + 10, row * 35 + top, widthOf(this) - 20, 28, graphics);
            }
            if (row < getItemLabels().length) {
                // With no saved or pending id, row 2 is the server row and gets the selected
                // server's name appended.
                if (ConstantAccessors.textEquals(ConstantAccessors.getSavedId(), StringCrypt.emptyString())
                        && ConstantAccessors.textEquals(Util.getPendingId(),
                        StringCrypt.emptyString())) {
                    if (row == 2) {
                        BitmapFont font = StringCrypt.getFont();
                        String s = StringCrypt.bufferToString(Util.append(new StringBuffer(Accessors.stringOf(getItemLabels()[row])),
                                Util.getServerNames()[Accessors.selectedServerOf(Util.getMenuScreen())]));
                        int left = xOf(this);
                        Util.drawString(font, graphics, s, widthOf(this) / 2 + left, row * 35 + top + 8, 2);
                    }
                    else {
                        BitmapFont font = StringCrypt.getFont();
                        String s = getItemLabels()[row];
                        int left = xOf(this);
                        Util.drawString(font, graphics, s, widthOf(this) / 2 + left, row * 35 + top + 8, 2);
                    }
                }
                else if (row == 0) {
                    BitmapFont font = StringCrypt.getFont();
                    StringBuffer buffer = new StringBuffer(Accessors.stringOf(getItemLabels()[row]));
                    String account;
                    // A pending id is shown after a decoded prefix. A saved id equal to the
                    // decoded placeholder shows nothing, and any other saved id is shown after its
                    // own decoded prefix.
                    if (!ConstantAccessors.textEquals(Util.getPendingId(),
                            StringCrypt.emptyString())) {
                        short[] data = getStringData();
                        int mask = toInt(Util.pendingPrefixMask());
                        account = StringCrypt.bufferToString(Util.append(new StringBuffer(decodeWithUtil(data,
                                0x1ac952 ^ toInt(FieldAccessors.pendingPrefixStart()),
                                0x1ab684 ^ toInt(Accessors.pendingPrefixLength()), 0x1ab2fe ^ mask)),
                                Util.getPendingId()));
                    }
                    else {
                        String id = ConstantAccessors.getSavedId();
                        short[] data = getStringData();
                        int mask = toInt(StringCrypt.shownPlaceholderMask());
                        if (Util.stringEquals(id,
                                decodeWithUtil(data, 0x1ac554 ^ toInt(Accessors.shownPlaceholderStart()),
                                0x1ab6f9 ^ toInt(StringDecoder.shownPlaceholderLength()), 0x1ac249 ^ mask))) {
                            account = StringCrypt.emptyString();
                        }
                        else {
                            short[] prefixData = getStringData();
                            int prefixMask = toInt(Accessors.savedPrefixMask());
                            account = StringCrypt.bufferToString(Util.append(new StringBuffer(decodeWithConstants(prefixData,
                                    0x1abab8 ^ toInt(StringDecoder.savedPrefixStart()),
                                    0x1ab31f ^ toInt(StringCrypt.savedPrefixLength()), 0x1ab3b0 ^ prefixMask)),
                                    ConstantAccessors.getSavedId()));
                        }
                    }
                    // The label and the account text are joined, then centred at x + width / 2, 8
                    // pixels below the row top, with anchor 2.
                    String s = StringCrypt.bufferToString(Util.append(buffer, account));
                    int left = xOf(this);
                    Util.drawString(font, graphics, s, widthOf(this) / 2 + left, row * 35 + top + 8, 2);
                }
                else if (row == 3) {
                    BitmapFont font = StringCrypt.getFont();
                    String s = StringCrypt.bufferToString(Util.append(new StringBuffer(Accessors.stringOf(getItemLabels()[row])),
                            Util.getServerNames()[Accessors.selectedServerOf(Util.getMenuScreen())]));
                    int left = xOf(this);
                    Util.drawString(font, graphics, s, widthOf(this) / 2 + left, row * 35 + top + 8, 2);
                }
                else {
                    BitmapFont font = StringCrypt.getFont();
                    String s = getItemLabels()[row];
                    int left = xOf(this);
                    Util.drawString(font, graphics, s, widthOf(this) / 2 + left, row * 35 + top + 8, 2);
                }
            }
            row++;
        }
    }

    @Override
    public final void onExit()
    {
        // Copies the highlighted button into the base class's selectedButton, choosing the set the
        // same way update does; -1 or an out-of-range row leaves it unchanged.
        if (ConstantAccessors.textEquals(ConstantAccessors.getSavedId(), StringCrypt.emptyString())
                && ConstantAccessors.textEquals(Util.getPendingId(), StringCrypt.emptyString())) {
            if (selectionOf(this) >= 0 && selectionOf(this) < getButtonSets()[0].length) {
                selectedButton = getButtonSets()[0][selectionOf(this)];
            }
        }
        else if (selectionOf(this) >= 0 && selectionOf(this) < getButtonSets()[1].length) {
            selectedButton = getButtonSets()[1][selectionOf(this)];
        }
        // The marquee moves one step per call and goes back to 100 once it passes three screen
        // widths plus 100. Example: at width 240, the limit is 820, so 821 resets to 100.
        int marquee = StringCrypt.getMarqueeX() + 1;
        ScreenState.marqueeX = marquee;
        if (marquee > StringDecoder.screenWidth() * 3 + 100) {
            ScreenState.marqueeX = 100;
        }
        super.onExit();
    }

    @Override
    public final void activate()
    {
        // Records the screen height in ScreenState before any state update or base activation.
        ScreenState.screenHeight = StringDecoder.screenHeight();
        // State 2 only resets; any other state runs updateState first.
        if (StringDecoder.getState() == 2) {
            Util.resetState();
        }
        else {
            StringCrypt.updateState();
            Util.resetState();
        }
        super.activate();
        // Clears any overlay left from an earlier screen, after the base activation.
        if (ConstantAccessors.getOverlay() != null) {
            ScreenState.overlay = null;
        }
        // currentTime % 9 gives 0..8 for a non-negative time. Style 5 becomes 4, and so does an
        // updateState result of 6; that call runs only when the style is not 5, because ||
        // short-circuits.
        byte style = (byte) (FieldAccessors.currentTime() % 9L);
        Background.style = style;
        if (style == 5 || StringCrypt.updateState() == 6) {
            Background.style = 4;
        }
        FieldAccessors.setBackdropVisible(true);
        ScreenState.marqueeX = 100;
        // Default panel size, shrunk when the screen width is exactly 128 or the height is at most
        // 208.
        width = 170;
        height = 175;
        if (StringDecoder.screenWidth() == 128 || StringDecoder.screenHeight() <= 208) {
            width = 126;
            height = 160;
        }
        // Centres the panel. Example: on a 240x320 screen, x = 120 - 85 = 35 and y = 160 - 87 =
        // 73. Heights of 250 or less move it up by 10.
        x = StringDecoder.screenWidth() / 2 - widthOf(this) / 2;
        y = StringDecoder.screenHeight() / 2 - heightOf(this) / 2;
        if (StringDecoder.screenHeight() <= 250) {
            y = yOf(this) - 10;
        }
        // The back item sends 8885 to the default listener, not to onEvent.
        super.rightItem = new Button(ConstantAccessors.backLabel(), Accessors.getDefaultListener(), 8885, null);
        // Pointer devices start with nothing highlighted; key devices start on row 0 so a select
        // key has a target.
        selection = -1;
        if (!ConstantAccessors.hasPointer()) {
            selection = 0;
        }
        // On pointer screens at least 320 wide, the right soft item is moved to 88 pixels right of
        // centre.
        if (ConstantAccessors.hasPointer() && StringDecoder.screenWidth() >= 320) {
            Util.rightItemOf(this).x = StringDecoder.screenWidth() / 2 + 88;
        }
        // Buttons are built only once. Pointer devices get empty labels and key devices the select
        // label, and the codes 1000–1003 route back to onEvent.
        if (getQuickLoginButton() == null) {
            String loginLabel;
            if (ConstantAccessors.hasPointer()) {
                loginLabel = StringCrypt.emptyString();
            }
            else {
                loginLabel = Accessors.selectLabel();
            }
            quickLoginButton = new Button(loginLabel, this, 1000, null);
            String registerLabel;
            if (ConstantAccessors.hasPointer()) {
                registerLabel = StringCrypt.emptyString();
            }
            else {
                registerLabel = Accessors.selectLabel();
            }
            registerButton = new Button(registerLabel, this, 1001, null);
            String serverLabel;
            if (ConstantAccessors.hasPointer()) {
                serverLabel = StringCrypt.emptyString();
            }
            else {
                serverLabel = Accessors.selectLabel();
            }
            serverButton = new Button(serverLabel, this, 1002, null);
            String continueLabel;
            if (ConstantAccessors.hasPointer()) {
                continueLabel = StringCrypt.emptyString();
            }
            else {
                continueLabel = Accessors.selectLabel();
            }
            continueButton = new Button(continueLabel, this, 1003, null);
            // Set 0 matches the three no-account labels and set 1 the four account labels, so row
            // i and button i always agree.
            buttonSets = new Button[][]{{getQuickLoginButton(), getRegisterButton(), getServerButton()},
                    {getContinueButton(), getQuickLoginButton(), getRegisterButton(), getServerButton()}};
        }
        // && binds tighter than ||: account mode needs a non-null, non-empty saved id or a
        // non-empty pending id.
        if (ConstantAccessors.getSavedId() != null
                && !ConstantAccessors.textEquals(ConstantAccessors.getSavedId(), StringCrypt.emptyString())
                || !ConstantAccessors.textEquals(Util.getPendingId(), StringCrypt.emptyString())) {
            itemLabels = new String[]{FieldAccessors.continueLabel(), StringDecoder.loginLabel(),
                    ConstantAccessors.registerLabel(), Util.serverLabel()};
        }
        else {
            itemLabels = new String[]{StringDecoder.loginLabel(), ConstantAccessors.registerLabel(),
                    Util.serverLabel()};
        }
        // Restores the server choice the same way the constructor does: slot 6, unless a stored id
        // matches an earlier slot.
        Util.getMenuScreen().selectedServer = StringCrypt.getServerIds()[6];
        GameMidlet.url = Util.getServerUrls()[6];
        for (int i = 0; i < StringCrypt.getServerIds().length; i++) {
            short[] data = getStringData();
            int mask = toInt(FieldAccessors.activeServerMask());
            if (StringCrypt.readIntSetting(decodeWithUtil(data, 0x1ac6c8 ^ toInt(FieldAccessors.activeServerStart()),
                    0x1ab309 ^ toInt(Accessors.activeServerLength()), 0x1ac13c ^ mask))
                    == StringCrypt.getServerIds()[i]) {
                Util.getMenuScreen().selectedServer = StringCrypt.getServerIds()[i];
                GameMidlet.url = Util.getServerUrls()[i];
                break;
            }
        }
        // A generated id is written only when its setting reads as null, so later activations keep
        // the first value.
        short[] data = getStringData();
        int mask = toInt(StringCrypt.generatedIdMask());
        if (FieldAccessors.readSetting(decodeWithAccessors(data, 0x1abd7a ^ toInt(ConstantAccessors.generatedIdStart()),
                0x1ac562 ^ toInt(StringCrypt.generatedIdLength()), 0x1acefc ^ mask)) == null) {
            short[] writeData = getStringData();
            int writeMask = toInt(FieldAccessors.newGeneratedIdMask());
            ConstantAccessors.writeSetting(decodeWithFields(writeData, 0x1aabc3 ^ toInt(Accessors.sixthServerLength()),
                    0x1ac8e1 ^ toInt(StringCrypt.newGeneratedIdLength()), 0x1aa513 ^ writeMask),
                    StringCrypt.generateId());
        }
    }

    /**
     * Nulls every static, including the table; afterwards getStringData hands null to the decoders
     * until cinitclone runs again, and the next activate rebuilds the buttons.
     */
    public static void clears()
    {
        quickLoginButton = null;
        savedId = null;
        itemLabels = null;
        buttonSets = null;
        savedKey = null;
        sessionName = null;
        sessionToken = null;
        registerButton = null;
        continueButton = null;
        serverButton = null;
        stringData = null;
    }
}
