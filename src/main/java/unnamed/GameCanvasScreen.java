/*
 * Runs a menu screen with a name field and a password field, plus two more fields once event 1002
 * sets inGame; the 2002 checks validate all four before a registration dialog is shown. The
 * constructor lays out the fields and fills the soft-key slots inherited from MenuLayout. open or
 * restartGame reset the screen, and onEnter advances the scrolling, soft keys and animation.
 * processInput and onKey move focus and route keys, paint draws everything, and handleEvent maps
 * numeric command ids to login, registration, settings and exit actions. All decoded text comes
 * from one shared short table, which the static initializer fills before anything reads it.
 */
package unnamed;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

import main.GameCanvas;
import main.GameMidlet;
import main.Texts;
import main.StringConstants;
import main.StringConstants2;

/**
 * The constructor records itself in the static instance field, which getInstance returns and
 * clears() resets. Focus among the fields is carried by each Config2's history flag. The
 * constructor, processInput, startLogin and the 1002 and 10021 handlers set one field's flag true
 * and clear the others they touch, then put that field's getSpriteA command in the right soft-key
 * slot.
 */
public final class GameCanvasScreen extends MenuLayout implements Paintable {

    /**
     * Last constructed screen, read through currentInstance, which returns it only when
     * StringConstants.getFlagState() is positive.
     */
    private static GameCanvasScreen instance;

    /**
     * Set by event 1002 and restartGame, and cleared by the constructor, open and event 10021.
     * While it is true, the title and help fields are painted, can take focus, receive keys and
     * are updated in onEnter.
     */
    private boolean inGame = false;
    /**
     * Toggled by event 2001 and by a tap on the 80x20 box in processInput. startLogin reads it to
     * decide whether the name and password are saved or blanked, and onEnter mirrors it as the
     * checked or unchecked label of pauseCommand. The field starts false, but the constructor sets
     * it true.
     */
    private boolean optionSelected = false;

    /**
     * Index into FieldAccessors2.getMenuItems(). It is -1 until startLogin picks a page, and
     * onEnter only rotates pages once it is zero or more.
     */
    private int pageIndex = -1;
    /**
     * Step size of the bounce in onEnter: bounceOffset changes by this value on each call, and
     * drops by twice this value when fallSpeed turns positive.
     */
    private int lives = 2;
    /**
     * Eased toward cursorY by onEnter; the constructor, open and restartGame reset it to -50 so
     * the easing starts over.
     */
    private int scrollY;
    /**
     * Accumulates bounceOffset on each bounce step in onEnter; once it becomes positive,
     * bounceDirection is reversed.
     */
    private int fallSpeed = -40;
    /**
     * Running vertical position used while laying out the fields. The name field takes its start
     * value, and each later field adds 35 before taking it and storing it back.
     */
    private int frameTimer;

    /**
     * Command with id 2000; the constructor and onEnter place it in a soft-key slot, and
     * getCurrentSprite returns it.
     */
    private Sprite2 menuSprite;
    /**
     * Left soft-key command. open installs id 2005 and restartGame installs id 20051, and event
     * 10021 puts it back into leftSlot after event 1002 replaced it.
     */
    private Sprite2 currentCommand;
    /**
     * Command with id 2001, whose label onEnter switches between checked and unchecked to mirror
     * optionSelected.
     */
    private Sprite2 pauseCommand;
    /**
     * Command with id 2002, which runs the registration checks; onEnter shows it in a soft-key
     * slot while inGame is set.
     */
    private Sprite2 exitCommand;

    /**
     * Name field, laid out first. Its y is the anchor for the panel, image, message lines and
     * narrow-screen labels in paint.
     */
    private Config2 cursorSprite;
    /**
     * Password field. startLogin sends its text with the name, and showMessage passes its text to
     * showDialog.
     */
    private Config2 optionSprite;
    /**
     * Field shown only while inGame is set; event 2002 requires its text to equal the password
     * field's text.
     */
    private Config2 titleSprite;
    /**
     * Field shown only while inGame is set. Event 2002 picks one of two confirmation flows by
     * whether it is empty, and showMessage passes its text on.
     */
    private Config2 helpSprite;

    /**
     * startLogin sets this to 1 or 2 when the entered name and password match one of two decoded
     * pairs; the static setup and clears() reset it to 0.
     */
    public static int state;

    /**
     * Loaded once by cinitclone from a decoded path; it stays null when loadImage's guard check
     * fails.
     */
    public static Image logoImage;
    /**
     * Set true by startLogin once a login request has been handed to sendLogin; only clears()
     * resets it.
     */
    public static boolean soundEnabled;
    /**
     * Shared table that every decodeString variant reads. cinitclone must fill it before
     * getEncodedChars is called, which the static block ensures.
     */
    private static short[] encodedChars;

    /**
     * Either +1 or -1: the sign applied to bounceOffset on each bounce step.
     */
    private int bounceDirection = 1;
    /**
     * Target for scrollY: FieldAccessors.randomX() minus 80 on screens taller than 200, and minus
     * 65 otherwise.
     */
    private int cursorY;
    /**
     * Clamped to 135..155 and copied into each field's binder.
     */
    private int cursorX;
    /**
     * Grows by lives on each onEnter call while bounceDirection is +1 and shrinks while it is -1;
     * the bounce step only runs while this is zero or more.
     */
    private int bounceOffset = 0;

    /**
     * Name read from the recovery prompt by event 20041, then used by events 200421 and 200422.
     */
    private String playerName;
    /**
     * Wrapped lines of the current menu item, rebuilt by startLogin and by page rotation in
     * onEnter; paint draws them when getMenuArray() is non-null.
     */
    private String[] messageLines;
    /**
     * Focused field index 0..3: 0 is the name field, 1 the password field, and 2 and 3 the fields
     * shown only while inGame is set.
     */
    private int selection;

    static {
        Static.regClass(41);
        // cinitclone runs inside the static block, so encodedChars and logoImage exist before any
        // constructor or static helper decodes a string.
        cinitclone();
    }

    /**
     * Builds the four fields, restores saved credentials and fills the soft-key slots; it depends
     * on the static block having filled the shared table.
     */
    public GameCanvasScreen() {
        this.playerName = FieldAccessors.emptyString();
        // Published before the layout work, so getInstance returns this screen from here on.
        instance = this;
        this.inGame = false;

        // A long remainder by 9 lies in -8..8, so direction takes one of those 17 values. A value
        // of 5, or an update mode of 6, is replaced by 4.
        byte direction = (byte) (int) (StringConstants.randomLong() % 9L);
        GameState.direction = (byte) direction;
        if (direction == 5 || FieldAccessors.updateMode() == 6) {
            GameState.direction = (byte) 4;
        }

        // GameScreen.frameCount starts at 100, the same value onEnter wraps back to.
        StringConstants.setFlagEnabled(true);
        GameScreen.frameCount = 100;

        // Screens taller than 200 subtract 80 instead of 65, giving a scroll target 15 smaller.
        if (Texts.getScreenHeight() > 200) {
            this.cursorY = FieldAccessors.randomX() - 80;
        } else {
            this.cursorY = FieldAccessors.randomX() - 65;
        }

        // scrollY starts far from cursorY, so onEnter visibly eases it into place.
        this.scrollY = -50;
        // Placed 30 from the right edge, then clamped. Width 176 gives 146, width 240 gives 210
        // which is lowered to 155, and width 128 gives 98 which is raised to 135.
        this.cursorX = Texts.getScreenWidth() - 30;

        if (this.getCursorX(this) < 135) {
            this.cursorX = 135;
        }
        if (this.getCursorX(this) > 155) {
            this.cursorX = 155;
        }

        // Start position for the first field; screens 160 high or less use a fixed 20 instead.
        // With a start of 20, the four fields land at 20, 55, 90 and 125.
        this.frameTimer = FieldAccessors.randomX() - FieldAccessors.randomY() - 5;
        if (Texts.getScreenHeight() <= 160) {
            this.frameTimer = 20;
        }

        // Name field setup: placeholder label, getLabelWidth() minus 77, the running position,
        // cursorX, and FieldAccessors.randomY() plus 2. Setting history to true gives this field
        // the initial focus.
        this.cursorSprite = new Config2();
        this.getCursorSprite(this).pendingItem = StringConstants2.getNameLabel();
        this.getCursorSprite(this).mainItem = FieldAccessors2.getLabelWidth() - 20 - 57;
        this.getCursorSprite(this).focusItem = this.getFrameTimer(this);
        this.getCursorSprite(this).binder = this.getCursorX(this);
        this.getCursorSprite(this).cellSize = FieldAccessors.randomY() + 2;
        this.getCursorSprite(this).history = true;
        // setSpriteFlag receives 3 for this field and for the help field, and 2 for the password
        // and repeat fields.
        StringConstants2.setSpriteFlag(this.getCursorSprite(this), 3);

        this.optionSprite = new Config2();
        this.getOptionSprite(this).pendingItem = Console.getLabelA();
        this.getOptionSprite(this).mainItem = FieldAccessors2.getLabelWidth() - 20 - 57;
        // The running position advances by 35 before this field takes it, and is stored back so
        // the next field starts 35 further on.
        Config2 option = this.getOptionSprite(this);
        int optionY = this.getFrameTimer(this) + 35;
        this.frameTimer = optionY;
        option.focusItem = optionY;
        this.getOptionSprite(this).binder = this.getCursorX(this);
        this.getOptionSprite(this).cellSize = FieldAccessors.randomY() + 2;
        this.getOptionSprite(this).history = false;
        StringConstants2.setSpriteFlag(this.getOptionSprite(this), 2);

        this.titleSprite = new Config2();
        this.getTitleSprite(this).pendingItem = FieldAccessors2.getLabelB();
        this.getTitleSprite(this).mainItem = FieldAccessors2.getLabelWidth() - 20 - 57;
        Config2 title = this.getTitleSprite(this);
        int titleY = this.getFrameTimer(this) + 35;
        this.frameTimer = titleY;
        title.focusItem = titleY;
        this.getTitleSprite(this).binder = this.getCursorX(this);
        this.getTitleSprite(this).cellSize = FieldAccessors.randomY() + 2;
        this.getTitleSprite(this).history = false;
        StringConstants2.setSpriteFlag(this.getTitleSprite(this), 2);

        // Unlike the other three fields, the help field's placeholder is decoded from the shared
        // table rather than taken from a label getter.
        this.helpSprite = new Config2();
        Config2 help = this.getHelpSprite(this);
        short[] encoded = getEncodedChars();
        int seed = unmask(StringConstants.getKeyD());
        help.pendingItem = decodeString3(encoded, 0x1ac60f ^ unmask(StringConstants2.getKeyE()),
                0x6f0 ^ unmask(FieldAccessors2.getKeyF()), 0xdbc8 ^ seed);
        this.getHelpSprite(this).mainItem = FieldAccessors2.getLabelWidth() - 20 - 57;
        Config2 helpField = this.getHelpSprite(this);
        int helpY = this.getFrameTimer(this) + 35;
        this.frameTimer = helpY;
        helpField.focusItem = helpY;
        this.getHelpSprite(this).binder = this.getCursorX(this);
        this.getHelpSprite(this).cellSize = FieldAccessors.randomY() + 2;
        this.getHelpSprite(this).history = false;
        StringConstants2.setSpriteFlag(this.getHelpSprite(this), 3);

        // The option starts selected, so startLogin saves the credentials unless the user toggles
        // it off first.
        optionSelected = true;

        // When a saved name exists: if it equals a decoded value, both fields are cleared;
        // otherwise the name and the saved password are prefilled. With no saved name, the fields
        // keep their empty defaults.
        if (StringConstants2.getSavedName() != null) {
            String saved = StringConstants2.getSavedName();
            short[] encoded1 = getEncodedChars();
            int seed1 = unmask(Texts.getKeyG());
            if (FieldAccessors2.equalsDecoded(saved,
                    decodeString(encoded1, 0x1ac15a ^ unmask(StringConstants.getKeyH()),
                    0x1ab2f8 ^ unmask(FieldAccessors.getKeyI()), 0x1ab248 ^ seed1))) {
                Console.setText(this.getCursorSprite(this), FieldAccessors.emptyString());
                Console.setText(this.getOptionSprite(this), FieldAccessors.emptyString());
            } else {
                Console.setText(this.getCursorSprite(this), StringConstants2.getSavedName());
                Console.setText(this.getOptionSprite(this), StringConstants.getSavedPassword());
            }
        }

        // The focus index matches the history flag set on the name field above.
        this.selection = 0;

        // Commands are created with this screen as listener, so their ids come back through
        // handleEvent: 2000 menu, 2001 option toggle, 2002 registration checks, 2004 recovery
        // prompt.
        this.menuSprite = new Sprite2(Console.getLabelC(), this, 2000, null);
        this.pauseCommand = new Sprite2(StringConstants.getUncheckedLabel(), this, 2001, null);
        this.exitCommand = new Sprite2(Console.getLabelC(), this, 2002, null);
        new Sprite2(FieldAccessors.getPromptLabel(), this, 2004, null);

        // The left soft key gets command 2005 when inGame is false and 20051 otherwise, the same
        // pair that open and restartGame install.
        if (!this.isInGame(this)) {
            short[] encoded2 = getEncodedChars();
            int seed2 = unmask(StringConstants.getKeyJ());
            Sprite2 cmd = new Sprite2(decodeString5(encoded2, 0x1ac9b7 ^ unmask(Console.getKeyK()),
                    0x1ac962 ^ unmask(FieldAccessors2.getKeyL()), 0x1aad06 ^ seed2), this, 2005, null);
            this.currentCommand = cmd;
            super.leftSlot = cmd;
        } else {
            short[] encoded2 = getEncodedChars();
            int seed2 = unmask(StringConstants.getKeyM());
            Sprite2 cmd = new Sprite2(decodeString6(encoded2, 0x1abde2 ^ unmask(StringConstants.getKeyN()),
                    0x1ab31e ^ unmask(FieldAccessors.getKeyO()), 0x1ababb ^ seed2), this, 20051, null);
            this.currentCommand = cmd;
            super.leftSlot = cmd;
        }

        // Debug mode on screens at least 320 wide leaves the middle slot empty and puts the menu
        // command on the right. Otherwise the menu command sits in the middle, and the right slot
        // holds the command getSpriteA returns for the name field.
        if (StringConstants2.isDebug() && Texts.getScreenWidth() >= 320) {
            super.middleSlot = null;
            super.rightSlot = this.getCurrentSprite(this);
        } else {
            super.middleSlot = this.getCurrentSprite(this);
            super.rightSlot = StringConstants.getSpriteA(this.getCursorSprite(this));
        }
    }

    /**
     * Returns the screen recorded by the constructor, or null when currentInstance's flag check
     * fails.
     */
    public static GameCanvasScreen getInstance() {
        return currentInstance();
    }

    @Override
    public final void onExit() {
        super.onExit();
    }

    /**
     * Hands the registration data to the session. The tag comes from status slot 6, the loading
     * screen is shown while state is cleared, and then the register screen takes over. showDialog
     * receives the given text plus the password and help field texts. Events 4000 and 4001 call
     * this with the name field text.
     */
    private void showMessage(String text) {
        GameMidlet.tag = FieldAccessors2.getStatusArray()[6];
        StringConstants2.setMode(StringConstants2.getLoadingScreen());
        FieldAccessors.clearState();
        StringConstants2.setMode(Console.getRegisterScreen());
        FieldAccessors2.setScreenMode(FieldAccessors2.getSession());
        StringConstants.showDialog(FieldAccessors2.getSession(), text,
                FieldAccessors2.getText(this.getOptionSprite(this)), FieldAccessors2.getText(this.getHelpSprite(this)));
    }

    /**
     * Sets GameCanvas.scrolling to the flag and stores 1 when enabled or 2 when disabled under a
     * decoded key. Events 3000 and 3001 reach it through setSoundEnabledChecked with false and
     * true.
     */
    private static void setSoundEnabled(boolean enabled) {
        GameCanvas.scrolling = enabled;
        short[] encoded = getEncodedChars();
        int seed = unmask(FieldAccessors.getKeyP());
        String key = decodeString2(encoded, 0x1ac26a ^ unmask(StringConstants.getKeyQ()),
                0x1ab680 ^ unmask(Console.getKeyR()), 0xd430 ^ seed);
        int mode = enabled ? 1 : 2;
        StringConstants2.setSoundMode(key, mode);
    }

    /**
     * Moves focus with key flags 2 and 8 or a pointer tap, keeps the history flags and right soft
     * key in step, then lets MenuLayout handle the rest.
     */
    @Override
    public final void processInput() {
        // Flag 2 steps back and flag 8 steps forward, wrapping across 0..3. Back from 0 gives -1,
        // replaced by 3; forward from 3 gives 4, replaced by 0. The wrap spans four entries even
        // when inGame is false.
        if (StringConstants.getKeyPressed()[2]) {
            selection = this.getSelection(this) - 1;
            if (this.getSelection(this) < 0) {
                selection = 3;
            }
        } else if (StringConstants.getKeyPressed()[8]) {
            selection = this.getSelection(this) + 1;
            if (this.getSelection(this) > 3) {
                selection = 0;
            }
        }

        // Focus flags and the right soft key are rebuilt only after a key step, and input is
        // flushed before they are.
        if (StringConstants.getKeyPressed()[2] || StringConstants.getKeyPressed()[8]) {
            FieldAccessors.flushInput();
            // Selections 0 and 1 focus the name or password field. Selections 2 and 3 clear both
            // of those and, only while inGame is set, focus the title or help field. When inGame
            // is false, those two selections leave no field focused and the right slot unchanged.
            if (this.getSelection(this) == 1) {
                this.getCursorSprite(this).history = false;
                this.getOptionSprite(this).history = true;
                this.getTitleSprite(this).history = false;
                this.getHelpSprite(this).history = false;
                super.rightSlot = StringConstants.getSpriteA(this.getOptionSprite(this));
            } else if (this.getSelection(this) == 0) {
                this.getCursorSprite(this).history = true;
                this.getOptionSprite(this).history = false;
                this.getTitleSprite(this).history = false;
                this.getHelpSprite(this).history = false;
                super.rightSlot = StringConstants.getSpriteA(this.getCursorSprite(this));
            } else {
                this.getCursorSprite(this).history = false;
                this.getOptionSprite(this).history = false;
                if (this.isInGame(this)) {
                    if (this.getSelection(this) == 2) {
                        this.getTitleSprite(this).history = true;
                        this.getHelpSprite(this).history = false;
                        super.rightSlot = StringConstants.getSpriteA(this.getTitleSprite(this));
                    } else if (this.getSelection(this) == 3) {
                        this.getHelpSprite(this).history = true;
                        this.getTitleSprite(this).history = false;
                        super.rightSlot = StringConstants.getSpriteA(this.getHelpSprite(this));
                    }
                }
            }
        }

        // Pointer selection: a tap inside a field's rectangle selects it. In the short layout, a
        // tap on the 80x20 box beside the name field toggles the option instead. Any other tap that
        // misses the first two fields ends with selection 2.
        if (FieldAccessors2.getMenuFlag()) {
            if (StringConstants2.isInside(StringConstants.getX(this.getCursorSprite(this)), FieldAccessors2.getY(this.getCursorSprite(this)), StringConstants.getWidth(this.getCursorSprite(this)), Console.getHeight(this.getCursorSprite(this)))) {
                selection = 0;
            } else if (StringConstants2.isInside(StringConstants.getX(this.getOptionSprite(this)), FieldAccessors2.getY(this.getOptionSprite(this)), StringConstants.getWidth(this.getOptionSprite(this)), Console.getHeight(this.getOptionSprite(this)))) {
                selection = 1;
            } else {
                // Selection 2 is the fallback for any tap outside the first two fields. When
                // inGame is false, that fallback makes onEnter show pauseCommand in the middle
                // slot.
                selection = 2;
                if (this.isInGame(this)) {
                    if (StringConstants2.isInside(StringConstants.getX(this.getTitleSprite(this)), FieldAccessors2.getY(this.getTitleSprite(this)), StringConstants.getWidth(this.getTitleSprite(this)), Console.getHeight(this.getTitleSprite(this)))) {
                        selection = 2;
                    } else if (StringConstants2.isInside(StringConstants.getX(this.getHelpSprite(this)), FieldAccessors2.getY(this.getHelpSprite(this)), StringConstants.getWidth(this.getHelpSprite(this)), Console.getHeight(this.getHelpSprite(this)))) {
                        selection = 3;
                    }
                } else if (StringConstants2.isInside(StringConstants.getX(this.getCursorSprite(this)) - 20, FieldAccessors.randomX() + 40, 80, 20)) {
                    optionSelected = !this.isOptionSelected(this);
                }
            }
        }

        // MenuLayout's own handling runs after focus has been updated, and input is flushed once
        // more afterwards.
        super.processInput();
        FieldAccessors.flushInput();
    }

    /**
     * Sends the key to the first field for which Console.isSet is true, checking name, then
     * password, then the two fields used only while inGame is set. The key is passed on to
     * MenuLayout afterwards in every case.
     */
    @Override
    public final void onKey(int keyCode) {
        if (Console.isSet(this.getCursorSprite(this))) {
            StringConstants2.moveSprite(this.getCursorSprite(this), keyCode);
        } else if (Console.isSet(this.getOptionSprite(this))) {
            StringConstants2.moveSprite(this.getOptionSprite(this), keyCode);
        } else if (this.isInGame(this) && Console.isSet(this.getTitleSprite(this))) {
            StringConstants2.moveSprite(this.getTitleSprite(this), keyCode);
        } else if (this.isInGame(this) && Console.isSet(this.getHelpSprite(this))) {
            StringConstants2.moveSprite(this.getHelpSprite(this), keyCode);
        }

        super.onKey(keyCode);
    }

    /**
     * Starts a login from the name and password fields. It picks and wraps a message page for
     * paint, and records special credential pairs in state. It then returns on a missing or empty
     * name, moves focus to an empty password, and otherwise sends the login and saves or blanks
     * the stored credentials. startLoginOn reaches it from the 20000-20006 and 200041/200042
     * events.
     */
    private void startLogin() {
        // The page is chosen by randomIndex() modulo the menu item count; setting pageIndex here
        // is what enables page rotation in onEnter.
        pageIndex = StringConstants.randomIndex() % FieldAccessors2.getMenuItems().length;

        // Lines are wrapped 40 pixels narrower than the screen, for the centered message block in
        // paint.
        messageLines = StringConstants2.getStringsAt(FieldAccessors2.getFontA(), FieldAccessors2.getMenuItems()[this.getPageIndex(this)], Texts.getScreenWidth() - 40);

        // Only the first line of each field is used, and it is trimmed before any comparison.
        String playerName = FieldAccessors.trimText(StringConstants2.getFirstLine(FieldAccessors2.getText(this.getCursorSprite(this))));
        String optionName = FieldAccessors.trimText(StringConstants2.getFirstLine(FieldAccessors2.getText(this.getOptionSprite(this))));

        short[] encoded = getEncodedChars();
        int seed = unmask(FieldAccessors.getKeyS());
        // If the first decoded name and password pair matches, state becomes 1 and the labeled
        // block exits, skipping the second check. If only the second pair matches, state becomes
        // 2. Otherwise state keeps its previous value.
        checked: {
            if (StringConstants2.equalsText(playerName,
                    decodeString4(encoded, 0x1aabee ^ unmask(FieldAccessors.getKeyT()),
                    0x1aaf81 ^ unmask(StringConstants.getKeyU()), 0x1abe0f ^ seed))) {
                short[] encoded1 = getEncodedChars();
                int seed1 = unmask(StringConstants.getKeyV());
                if (StringConstants2.equalsText(optionName,
                        decodeString6(encoded1, 0x1abdb8 ^ unmask(FieldAccessors2.getKeyW()),
                        0x1abde5 ^ unmask(StringConstants.getKeyX()), 0x1aac1b ^ seed1))) {
                    state = 1;
                    break checked;
                }
            }
            short[] encoded1 = getEncodedChars();
            int seed1 = unmask(StringConstants.getKeyY());
            if (StringConstants2.equalsText(playerName,
                    decodeString(encoded1, 0x1ab675 ^ unmask(Texts.getKeyZ()),
                    0xdc23 ^ unmask(StringConstants.getKeyAA()), 0xd571 ^ seed1))) {
                short[] encoded2 = getEncodedChars();
                int seed2 = unmask(StringConstants.getKeyAB());
                if (StringConstants2.equalsText(optionName,
                        decodeString2(encoded2, 0x1ac253 ^ unmask(StringConstants.getKeyAC()),
                        0x1ab33c ^ unmask(FieldAccessors.getKeyAD()), 0x353 ^ seed2))) {
                    state = 2;
                }
            }
        }

        // A null or empty name ends the method here, after the message page and state have already
        // been updated.
        if (playerName == null || optionName == null || StringConstants2.equalsText(playerName, FieldAccessors.emptyString())) return;

        // An empty password moves focus and the right soft key to the password field instead of
        // sending anything.
        if (StringConstants2.equalsText(optionName, FieldAccessors.emptyString())) {
            selection = 1;
            this.getCursorSprite(this).history = false;
            this.getOptionSprite(this).history = true;
            super.rightSlot = StringConstants.getSpriteA(this.getOptionSprite(this));
        } else {
            // The loading screen is shown while state is cleared, then the login screen takes over
            // before the request goes out with a decoded extra argument.
            StringConstants2.setMode(StringConstants2.getLoadingScreen());
            FieldAccessors.clearState();
            StringConstants2.setMode(FieldAccessors.getLoginScreen());
            Session session = FieldAccessors2.getSession();
            short[] encoded1 = getEncodedChars();
            int seed1 = unmask(FieldAccessors2.getKeyAE());
            FieldAccessors.sendLogin(session, playerName, optionName,
                    decodeString4(encoded1, 0x1ac212 ^ unmask(FieldAccessors2.getKeyAF()),
                    0x1aba84 ^ unmask(Texts.getKeyAG()), 0x1aa803 ^ seed1));
            // Set once the request has been handed to sendLogin, whatever its outcome.
            soundEnabled = true;
            // With optionSelected, a decoded setting is stored as 1 and the name and password are
            // saved under decoded keys. Otherwise the setting is stored as 2 and empty strings are
            // saved under decoded keys instead.
            if (this.isOptionSelected(this)) {
                short[] encoded2 = getEncodedChars();
                int seed2 = unmask(StringConstants.getKeyAH());
                StringConstants2.setSoundMode(decodeString6(encoded2,
                        0x1ab6da ^ unmask(FieldAccessors2.getKeyAI()),
                        0x1ab60f ^ unmask(StringConstants2.getKeyAJ()), 0x1aabc6 ^ seed2), 1);
                short[] encoded3 = getEncodedChars();
                int seed3 = unmask(FieldAccessors.getKeyAK());
                StringConstants2.saveText(decodeString3(encoded3,
                        0x1ab280 ^ unmask(StringConstants.getKeyAL()),
                        0x1aaea5 ^ unmask(StringConstants2.getKeyAM()), 0x1acf63 ^ seed3), playerName);
                short[] encoded4 = getEncodedChars();
                int seed4 = unmask(FieldAccessors.getKeyAN());
                StringConstants2.saveText(decodeString3(encoded4,
                        0x1ab628 ^ unmask(StringConstants2.getKeyAO()),
                        0x1ac90b ^ unmask(FieldAccessors2.getKeyAP()), 0x1ac9d1 ^ seed4), optionName);
            } else {
                short[] encoded2 = getEncodedChars();
                int seed2 = unmask(Texts.getKeyAQ());
                StringConstants2.setSoundMode(decodeString3(encoded2,
                        0x1aaf59 ^ unmask(FieldAccessors2.getKeyAR()),
                        0x1aa779 ^ unmask(FieldAccessors2.getKeyAS()), 0x1aa078 ^ seed2), 2);
                short[] encoded3 = getEncodedChars();
                int seed3 = unmask(StringConstants2.getKeyAT());
                StringConstants2.saveText(decodeString5(encoded3,
                        0x1aa7b5 ^ unmask(StringConstants2.getKeyAU()),
                        0x1ac185 ^ unmask(Texts.getKeyAV()), 0x1ab3bc ^ seed3),
                        FieldAccessors.emptyString());
                short[] encoded4 = getEncodedChars();
                int seed4 = unmask(StringConstants.getKeyAW());
                StringConstants2.saveText(decodeString6(encoded4,
                        0x1ab293 ^ unmask(StringConstants2.getKeyAX()),
                        0x1ac23b ^ unmask(Texts.getKeyAY()), 0x1acc3b ^ seed4),
                        FieldAccessors.emptyString());
            }
            // The focus index returns to 0 after a login has been sent.
            selection = 0;
        }
    }

    /**
     * Dispatches command ids from the Sprite2 commands and dialog buttons this class builds; ids
     * without a case are ignored.
     */
    @Override
    public final void handleEvent(int eventId, Object arg) {
        switch (eventId) {
            // 1002 switches into the four-field mode: focus returns to the name field, and the
            // left key becomes command 10021, which undoes this.
            case 1002:
                this.inGame = true;
                this.getTitleSprite(this).history = false;
                this.getHelpSprite(this).history = false;
                this.getOptionSprite(this).history = false;
                this.getCursorSprite(this).history = true;
                super.rightSlot = StringConstants.getSpriteA(this.getCursorSprite(this));
                super.leftSlot = new Sprite2(Console.getCmdLabel(), this, 10021, null);
                break;

            // 1003 asks the platform to handle a decoded request through MIDlet.platformRequest. A
            // ConnectionNotFoundException, thrown when the platform cannot handle it, is logged
            // and the screen carries on.
            case 1003:
                try {
                    GameMidlet midlet = Console.getMidlet();
                    short[] encoded = getEncodedChars();
                    int seed = unmask(Console.getKeyAZ());
                    requestPlatform(midlet, decodeString2(encoded, 0x1ab74f ^ unmask(StringConstants2.getKeyBA()),
                            0x1aaba8 ^ unmask(Texts.getKeyBB()), 0x1abc71 ^ seed));
                } catch (ConnectionNotFoundException e) {
                    FieldAccessors.logException(e);
                }
                break;

            // 1004 rebuilds the menu panel. Outside debug mode it adds a mute entry when a stored
            // value equals 1 and an unmute entry otherwise. Exit (1006) is always added, and
            // restart (1009) only when this screen is the active one.
            case 1004: {
                MenuList menuList = new MenuList();
                short[] encoded = getEncodedChars();
                int seed = unmask(FieldAccessors2.getKeyBC());
                int playSound = FieldAccessors.getModeValue(decodeString5(encoded,
                        0x1ac921 ^ unmask(StringConstants2.getKeyBD()),
                        0x1ac8c5 ^ unmask(FieldAccessors.getKeyBE()), 0x1aad0a ^ seed));
                if (!StringConstants2.isDebug()) {
                    if (playSound == 1) {
                        StringConstants.addItem(menuList, new Sprite2(FieldAccessors.getMuteLabel(), this, 10041, null));
                    } else {
                        StringConstants.addItem(menuList, new Sprite2(FieldAccessors.getUnmuteLabel(), this, 10042, null));
                    }
                }
                StringConstants.addItem(menuList, new Sprite2(StringConstants2.getExitLabel(), this, 1006, null));
                if (StringConstants2.getActiveScreen() == this) {
                    StringConstants.addItem(menuList, new Sprite2(StringConstants2.getRestartLabel(), this, 1009, null));
                }
                StringConstants2.setScreenItems(FieldAccessors2.getMenuPanel(), menuList);
                break;
            }

            // 1005 shows the status text with two decoded buttons; 3000 and 3001 then disable or
            // enable through setSoundEnabled.
            case 1005: {
                String msg = StringConstants2.getStatusText();
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants2.getKeyBF());
                Sprite2 yes = new Sprite2(decodeString6(encoded, 0x1aabac ^ unmask(FieldAccessors.getKeyBG()),
                        0x1ac962 ^ unmask(StringConstants2.getKeyBH()), 0x1abbd5 ^ seed), this, 3000, null);
                short[] encoded1 = getEncodedChars();
                int seed1 = unmask(Texts.getKeyBI());
                FieldAccessors.showConfirm(msg, yes,
                        new Sprite2(decodeString6(encoded1, 0x1aa737 ^ unmask(Texts.getKeyBJ()),
                        0x1aae83 ^ unmask(FieldAccessors2.getKeyBK()), 0x1ac785 ^ seed1), this, 3001, null));
                break;
            }

            // 1006 asks for exit confirmation: accepting sends 10061, while cancel goes to the
            // shared dialog listener with id 8882.
            case 1006:
                FieldAccessors.showConfirm(StringConstants2.getConfirmText(),
                        new Sprite2(Console.getConfirmLabel(), this, 10061, null),
                        new Sprite2(FieldAccessors.getCancelLabel(), Texts.getDialogListener(), 8882, null));
                break;

            // 1007 flips the sound state read from isSoundOn. Turning on stores 1; turning off
            // stores 2 and prints a decoded line to the console stream.
            case 1007: {
                boolean soundOn = !StringConstants2.isSoundOn();
                Flags.enabled = soundOn;
                if (soundOn) {
                    short[] encoded = getEncodedChars();
                    int seed = unmask(StringConstants2.getKeyBL());
                    StringConstants2.setSoundMode(decodeString3(encoded,
                            0x1ac23c ^ unmask(StringConstants2.getKeyBM()),
                            0x1ac1c3 ^ unmask(StringConstants2.getKeyBN()), 0x1ab2b1 ^ seed), 1);
                    break;
                }
                short[] encoded = getEncodedChars();
                int seed = unmask(Console.getKeyBO());
                StringConstants2.setSoundMode(decodeString6(encoded,
                        0x1ac5e4 ^ unmask(StringConstants2.getKeyBP()),
                        0x1ac929 ^ unmask(FieldAccessors2.getKeyBQ()), 0x1abb21 ^ seed), 2);
                PrintStream stream = Console.getStream();
                short[] encoded1 = getEncodedChars();
                int seed1 = unmask(Console.getKeyBR());
                Texts.printLine(stream, decodeString6(encoded1, 0x1aab08 ^ unmask(StringConstants2.getKeyBS()),
                        0x1abac9 ^ unmask(Texts.getKeyBT()), 0xdd6c ^ seed1));
                break;
            }

            // 1009 resets the screen through Texts.
            case 1009:
                Texts.resetScreen();
                break;

            // 2000 copies the name and password into Player only when both are non-empty, then
            // shows the main screen in every case.
            case 2000:
                if (!StringConstants2.equalsText(FieldAccessors2.getText(this.getCursorSprite(this)), FieldAccessors.emptyString())
                        && !StringConstants2.equalsText(FieldAccessors2.getText(this.getOptionSprite(this)), FieldAccessors.emptyString())) {
                    Player.userName = FieldAccessors2.getText(this.getCursorSprite(this));
                    Player.password = FieldAccessors2.getText(this.getOptionSprite(this));
                }
                Texts.showStatus(StringConstants2.getMainScreen());
                break;

            // 2001 toggles the option flag that pauseCommand's label reflects.
            case 2001:
                optionSelected = !this.isOptionSelected(this);
                break;

            // 2002 validates the four-field form in order and stops at the first problem with a
            // notice. The checks are: empty name, any non-letter in the name, empty password,
            // empty repeat field, name shorter than 5, and password differing from the repeat
            // text. A valid form opens a confirmation whose accept id is 4000 when the help field
            // has text and 4001 when it is empty.
            case 2002: {
                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getCursorSprite(this)), FieldAccessors.emptyString())) {
                    StringConstants2.showNotice(StringConstants2.getEmptyNameText());
                    break;
                }

                // Scans until the first character that isLetter rejects; an empty name never
                // reaches this loop because it was rejected above.
                boolean hasNonLetter = false;
                char[] chars = Console.getChars(FieldAccessors2.getText(this.getCursorSprite(this)));
                for (int i = 0; i < chars.length; i++) {
                    if (!StringConstants.isLetter(chars[i])) {
                        hasNonLetter = true;
                        break;
                    }
                }

                if (hasNonLetter) {
                    StringConstants2.showNotice(Console.getInvalidNameText());
                    break;
                }
                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getOptionSprite(this)), FieldAccessors.emptyString())) {
                    StringConstants2.showNotice(Console.getEmptyPasswordText());
                    break;
                }
                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getTitleSprite(this)), FieldAccessors.emptyString())) {
                    StringConstants2.showNotice(StringConstants.getEmptyConfirmText());
                    break;
                }
                StringConstants2.equalsText(FieldAccessors2.getText(this.getTitleSprite(this)), FieldAccessors.emptyString());

                // A name of 4 characters is rejected, and one of 5 passes.
                if (StringConstants2.getLength(FieldAccessors2.getText(this.getCursorSprite(this))) < 5) {
                    StringConstants2.showNotice(StringConstants2.getShortNameText());
                } else if (!StringConstants2.equalsText(FieldAccessors2.getText(this.getOptionSprite(this)), FieldAccessors2.getText(this.getTitleSprite(this)))) {
                    StringConstants2.showNotice(FieldAccessors2.getMismatchText());
                } else if (!StringConstants2.equalsText(FieldAccessors2.getText(this.getHelpSprite(this)), FieldAccessors.emptyString())) {
                    // With help text present, the dialog text is built from string table entry 0,
                    // a decoded piece, the name, another decoded piece and table entry 1. The
                    // dialog is then made the current screen directly.
                    DialogPanel dialog = StringConstants.getDialog();
                    StringBuffer sb = new StringBuffer(Console.toStringValue(Console.getStringTable()[0]));
                    short[] encoded = getEncodedChars();
                    int seed = unmask(StringConstants.getKeyBU());
                    StringBuffer sb1 = FieldAccessors2.append(FieldAccessors2.append(sb,
                            decodeString2(encoded, 0x1abd5e ^ unmask(FieldAccessors.getKeyBV()),
                            0x1ac54a ^ unmask(FieldAccessors2.getKeyBW()), 0x1ac46b ^ seed)),
                            FieldAccessors2.getText(this.getCursorSprite(this)));
                    short[] encoded1 = getEncodedChars();
                    int seed1 = unmask(StringConstants.getKeyBU());
                    Console.setDialogContent(dialog,
                            FieldAccessors.toText(FieldAccessors2.append(FieldAccessors2.append(sb1,
                            decodeString(encoded1, 0x1aafec ^ unmask(FieldAccessors2.getKeyBX()),
                            0x1aa81e ^ unmask(StringConstants.getKeyBY()), 0x1ac632 ^ seed1)),
                            Console.getStringTable()[1])),
                            new Sprite2(Console.getConfirmLabel(), this, 4000, null), null,
                            new Sprite2(FieldAccessors.getCancelLabel(), Console.getDialogListener(), 8882, null));
                    GameCanvas.currentScreen = StringConstants.getDialog();
                } else {
                    // Without help text, a confirm with a decoded message and a decoded accept
                    // label is shown instead.
                    short[] encoded = getEncodedChars();
                    int seed = unmask(Texts.getKeyBZ());
                    String msg1 = decodeString6(encoded, 0x1ab782 ^ unmask(StringConstants2.getKeyCA()),
                            0x1ac59d ^ unmask(FieldAccessors2.getKeyCB()), 0x1ac042 ^ seed);
                    short[] encoded1 = getEncodedChars();
                    int seed1 = unmask(Console.getKeyCC());
                    FieldAccessors.showConfirm(msg1,
                            new Sprite2(decodeString(encoded1, 0x1abe8d ^ unmask(Texts.getKeyCD()),
                            0x1ab6af ^ unmask(StringConstants2.getKeyCE()), 0x1ab1a3 ^ seed1), this, 4001, null),
                            new Sprite2(FieldAccessors.getCancelLabel(), Console.getDialogListener(), 8882, null));
                }
                break;
            }

            // 2003 appends decoded text through Console.
            case 2003: {
                short[] encoded = getEncodedChars();
                int seed = unmask(Texts.getKeyCF());
                Console.appendText(decodeString3(encoded, 0x1abada ^ unmask(Console.getKeyCG()),
                        0x1aaf47 ^ unmask(FieldAccessors2.getKeyBX()), 0x1ac0aa ^ seed));
                break;
            }

            // 2004 opens the prompt box, whose OK command 20041 reads what was typed.
            case 2004:
                FieldAccessors.showPrompt(StringConstants.getPromptBox(), FieldAccessors2.getPromptTitle(),
                        new Sprite2(Console.getLabelC(), this, 20041, null), 0);
                break;

            // 2005 asks for confirmation with a decoded message; accepting sends 20052, which
            // appends decoded text.
            case 2005: {
                short[] encoded = getEncodedChars();
                int seed = unmask(Texts.getKeyCH());
                FieldAccessors.showConfirm(decodeString(encoded, 0x1ac09d ^ unmask(StringConstants2.getKeyCI()),
                        0x1ab9ec ^ unmask(Console.getKeyCJ()), 0x1abbb4 ^ seed),
                        new Sprite2(Console.getLabelC(), this, 20052, null),
                        new Sprite2(FieldAccessors.getCancelLabel(), Console.getDialogListener(), 8882, null));
                break;
            }

            // Both buttons close the dialog after the setting is applied.
            case 3000:
                setSoundEnabledChecked(false);
                Texts.closeDialog();
                break;

            case 3001:
                setSoundEnabledChecked(true);
                Texts.closeDialog();
                break;

            // 4000 and 4001 both pass the name field text to showMessage; only the dialog that led
            // here differs.
            case 4000:
                showMessageOn(this, FieldAccessors2.getText(this.getCursorSprite(this)));
                break;

            case 4001:
                showMessageOn(this, FieldAccessors2.getText(this.getCursorSprite(this)));
                break;

            // 10021 leaves the four-field mode: focus goes back to the name field, and the left
            // key returns to currentCommand.
            case 10021:
                this.inGame = false;
                this.getTitleSprite(this).history = false;
                this.getOptionSprite(this).history = false;
                this.getCursorSprite(this).history = true;
                super.rightSlot = StringConstants.getSpriteA(this.getCursorSprite(this));
                super.leftSlot = getCurrentCommand(this);
                break;

            // 10041 and 10042 store 0 and 1 under decoded keys and return to the menu screen with
            // code 8885. Event 1004 offers 10041 when its stored value is 1 and 10042 otherwise.
            case 10041: {
                short[] encoded = getEncodedChars();
                int seed = unmask(Console.getKeyCK());
                StringConstants2.setSoundMode(decodeString2(encoded, 0x1abc93 ^ unmask(Texts.getKeyCL()),
                        0x1aba55 ^ unmask(StringConstants2.getKeyCM()), 0x1abbfb ^ seed), 0);
                Console.setScreen(StringConstants.getMenuScreen(), 8885);
                break;
            }

            case 10042: {
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants.getKeyX());
                StringConstants2.setSoundMode(decodeString6(encoded, 0x1ac98c ^ unmask(StringConstants2.getKeyCN()),
                        0x1ac208 ^ unmask(FieldAccessors2.getKeyCO()), 0x1ab8cc ^ seed), 1);
                Console.setScreen(StringConstants.getMenuScreen(), 8885);
                break;
            }

            // 10051 and 10052 store 1 or 2 and set GameScreen.portalOpen to true or false.
            case 10051: {
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants2.getKeyCP());
                StringConstants2.setSoundMode(decodeString6(encoded, 0x1ab8aa ^ unmask(Console.getKeyCQ()),
                        0x1ac5ab ^ unmask(FieldAccessors2.getKeyCR()), 0x1ac8d4 ^ seed), 1);
                GameScreen.portalOpen = true;
                break;
            }

            case 10052: {
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants.getKeyCS());
                StringConstants2.setSoundMode(decodeString(encoded, 0x1abcf0 ^ unmask(Console.getKeyCT()),
                        0x1aaf74 ^ unmask(FieldAccessors.getKeyCU()), 0xd5c5 ^ seed), 2);
                GameScreen.portalOpen = false;
                break;
            }

            // 10061 closes the dialog, stores -1 under a decoded key, then calls
            // MIDlet.notifyDestroyed, which tells the application manager the MIDlet has entered
            // the destroyed state without calling destroyApp.
            case 10061: {
                Texts.closeDialog();
                short[] encoded = getEncodedChars();
                int seed = unmask(FieldAccessors2.getKeyCV());
                StringConstants2.setSoundMode(decodeString6(encoded, 0x1ac0f8 ^ unmask(FieldAccessors2.getKeyCW()),
                        0x1abe0f ^ unmask(StringConstants2.getKeyCX()), 0xd6e9 ^ seed), -1);
                notifyDestroyed(Console.getMidlet());
                break;
            }

            // Cases 20000 to 20006 differ only in the index i they use. Each hides the menu panel,
            // copies entry i of the status, code, byte and number arrays into GameMidlet.tag,
            // limit, phase and a stored setting, then starts the login. For example, 20003 reads
            // index 3 of each array.
            case 20000: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[0];
                GameMidlet.limit = StringConstants2.getCodeArray()[0];
                GameMidlet.phase = (byte) Console.getByteArray()[0];
                int value = FieldAccessors.getNumberArray()[0];
                short[] encoded = getEncodedChars();
                int seed = unmask(FieldAccessors.getKeyCY());
                StringConstants2.setSoundMode(decodeString3(encoded, 0x1ac48d ^ unmask(Console.getKeyCZ()),
                        0x1abe2c ^ unmask(FieldAccessors.getKeyDA()), 0x1aa1a0 ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 20001: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[1];
                GameMidlet.limit = StringConstants2.getCodeArray()[1];
                GameMidlet.phase = (byte) Console.getByteArray()[1];
                int value = FieldAccessors.getNumberArray()[1];
                short[] encoded = getEncodedChars();
                int seed = unmask(FieldAccessors.getKeyDB());
                StringConstants2.setSoundMode(decodeString2(encoded, 0x1abc55 ^ unmask(StringConstants.getKeyDC()),
                        0x1aae8a ^ unmask(FieldAccessors.getKeyDD()), 0x1ab07d ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 20002: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[2];
                GameMidlet.limit = StringConstants2.getCodeArray()[2];
                GameMidlet.phase = (byte) Console.getByteArray()[2];
                int value = FieldAccessors.getNumberArray()[2];
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants.getKeyDE());
                StringConstants2.setSoundMode(decodeString6(encoded, 0x1ac3ff ^ unmask(StringConstants.getKeyDF()),
                        0x1ac900 ^ unmask(Texts.getKeyDG()), 0x1ab41f ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 20003: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[3];
                GameMidlet.limit = StringConstants2.getCodeArray()[3];
                GameMidlet.phase = (byte) Console.getByteArray()[3];
                int value = FieldAccessors.getNumberArray()[3];
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants2.getKeyDH());
                StringConstants2.setSoundMode(decodeString2(encoded, 0x1aaad9 ^ unmask(FieldAccessors2.getKeyDI()),
                        0xdcd3 ^ unmask(Console.getKeyDJ()), 0x1aaa22 ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 20004: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[4];
                GameMidlet.limit = StringConstants2.getCodeArray()[4];
                GameMidlet.phase = (byte) Console.getByteArray()[4];
                int value = FieldAccessors.getNumberArray()[4];
                short[] encoded = getEncodedChars();
                int seed = unmask(Texts.getKeyDK());
                StringConstants2.setSoundMode(decodeString2(encoded, 0x1aaf6a ^ unmask(Texts.getKeyDL()),
                        0xdcb5 ^ unmask(StringConstants.getKeyDM()), 0x1aafa9 ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 20005: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[5];
                GameMidlet.limit = StringConstants2.getCodeArray()[5];
                GameMidlet.phase = (byte) Console.getByteArray()[5];
                int value = FieldAccessors.getNumberArray()[5];
                short[] encoded = getEncodedChars();
                int seed = unmask(FieldAccessors2.getKeyDN());
                StringConstants2.setSoundMode(decodeString(encoded, 0x1ac851 ^ unmask(StringConstants.getKeyDO()),
                        0xdc4a ^ unmask(Texts.getKeyDP()), 0x1ab7c6 ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 20006: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[6];
                GameMidlet.limit = StringConstants2.getCodeArray()[6];
                GameMidlet.phase = (byte) Console.getByteArray()[6];
                int value = FieldAccessors.getNumberArray()[6];
                short[] encoded = getEncodedChars();
                int seed = unmask(Console.getKeyDQ());
                StringConstants2.setSoundMode(decodeString3(encoded, 0x1aaafe ^ unmask(StringConstants.getKeyDR()),
                        0x1ab9c5 ^ unmask(Texts.getKeyDS()), 0x1ab87c ^ seed), value);
                startLoginOn(this);
                break;
            }

            // 20041 closes the dialog, then normalizes the prompt text into playerName. An empty
            // name shows a notice; otherwise a question follows whose buttons lead to 200421 or
            // 200422.
            case 20041:
                playerName = Console.normalize(FieldAccessors2.getText(StringConstants.getInputField(StringConstants.getPromptBox())));
                Texts.closeDialog();
                if (StringConstants2.equalsText(this.getPlayerName(this), FieldAccessors.emptyString())) {
                    StringConstants2.showNotice(StringConstants2.getEmptyNameText());
                    break;
                }
                FieldAccessors.showConfirm(Console.getRecoverQuestion(),
                        new Sprite2(FieldAccessors.getYesLabel(), this, 200421, null),
                        new Sprite2(FieldAccessors.getCancelLabel(), this, 200422, null));
                break;

            // 20051 replaces the shown content with the menu text.
            case 20051:
                Texts.setContent(Console.getMenuText());
                break;

            case 20052: {
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants.getKeyDT());
                Console.appendText(decodeString6(encoded, 0xddcc ^ unmask(Texts.getKeyDU()),
                        0x1ac1df ^ unmask(FieldAccessors2.getKeyDV()), 0x1ab30c ^ seed));
                break;
            }

            // 200041 and 200042 follow the 20000-20006 pattern with index 6 for the tag and
            // number, but set limit to 14444 and leave phase unchanged.
            case 200041: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[6];
                GameMidlet.limit = 14444;
                int value = FieldAccessors.getNumberArray()[6];
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants.getKeyDW());
                StringConstants2.setSoundMode(decodeString5(encoded, 0x1acb20 ^ unmask(FieldAccessors2.getKeyDX()),
                        0x1ab600 ^ unmask(FieldAccessors.getKeyDY()), 0x1ab38d ^ seed), value);
                startLoginOn(this);
                break;
            }

            case 200042: {
                FieldAccessors2.getMenuPanel().visible = false;
                GameMidlet.tag = FieldAccessors2.getStatusArray()[6];
                GameMidlet.limit = 14444;
                int value = FieldAccessors.getNumberArray()[6];
                short[] encoded = getEncodedChars();
                int seed = unmask(StringConstants.getKeyAW());
                StringConstants2.setSoundMode(decodeString4(encoded, 0xdf0f ^ unmask(FieldAccessors.getKeyDZ()),
                        0x1ab6a8 ^ unmask(StringConstants.getKeyEA()), 0x1acf35 ^ seed), value);
                startLoginOn(this);
                break;
            }

            // 200421 closes the question, shows the loading screen while state is cleared,
            // switches to the password screen, and passes the name to the session through
            // setStatus.
            case 200421: {
                Texts.closeDialog();
                String name2 = this.getPlayerName(this);
                GameMidlet.tag = FieldAccessors2.getStatusArray()[6];
                StringConstants2.setMode(StringConstants2.getLoadingScreen());
                FieldAccessors.clearState();
                StringConstants2.setMode(Texts.getPasswordScreen());
                StringConstants.setStatus(FieldAccessors2.getSession(), name2);
                break;
            }

            // 200422 shows the help format with a decoded placeholder replaced by the entered
            // name.
            case 200422: {
                String format = StringConstants.getHelpFormat();
                String name3 = this.getPlayerName(this);
                short[] encoded = getEncodedChars();
                int seed = unmask(Texts.getKeyEB());
                StringConstants2.showNotice(StringConstants.replace(format,
                        decodeString5(encoded, 0x1aac9d ^ unmask(Console.getKeyEC()),
                        0x1ab605 ^ unmask(StringConstants2.getKeyED()), 0x1aa072 ^ seed), name3));
                break;
            }

            default:
                break;
        }
    }

    /**
     * Clears the screen to color 0 and draws the frame. It then draws either the form or the
     * wrapped message lines, then the caption, and finally the MenuLayout parts on top.
     */
    @Override
    public final void paint(ScaledGraphics g) {
        FieldAccessors.setColor(g, 0);
        FieldAccessors.fillRect(g, 0, 0, Texts.getScreenWidth(), Texts.getScreenHeight());
        FieldAccessors2.drawBackgroundFrame(g);

        // Decoration is placed relative to the name field's y. The image is drawn 47 above it, or
        // 42 above on screens 220 high or less.
        int baseY = FieldAccessors2.getY(this.getCursorSprite(this)) - 45;
        int drawY = Texts.getScreenHeight() <= 220 ? baseY + 5 : baseY;

        // With no menu array the form is drawn; otherwise only the message lines are drawn, and
        // only if startLogin has produced them.
        if (StringConstants2.getMenuArray() == null) {
            // The backing panel starts at getLabelWidth() minus 85 and 15 above the name field,
            // with size arguments 170 and 150 in four-field mode and 170 and 90 otherwise.
            if (this.isInGame(this)) {
                StringConstants2.drawCheckbox(FieldAccessors2.getLabelWidth() - 85, FieldAccessors2.getY(this.getCursorSprite(this)) - 15, 170, 150, g);
            } else {
                StringConstants2.drawCheckbox(FieldAccessors2.getLabelWidth() - 85, FieldAccessors2.getY(this.getCursorSprite(this)) - 15, 170, 90, g);
            }

            // The image is skipped on screens 160 high or less and when none is loaded.
            if (Texts.getScreenHeight() > 160 && FieldAccessors.getHelpImage() != null) {
                drawImageOn(g, FieldAccessors.getHelpImage(), FieldAccessors2.getLabelWidth(), drawY - 2, 3);
            }

            StringConstants2.paintSprite(this.getCursorSprite(this), g);
            StringConstants2.paintSprite(this.getOptionSprite(this), g);
            if (this.isInGame(this)) {
                StringConstants2.paintSprite(this.getTitleSprite(this), g);
                StringConstants2.paintSprite(this.getHelpSprite(this), g);
            }

            // The clip is reset to the full screen after the fields have painted and before the
            // labels are drawn.
            FieldAccessors2.setClip(g, 0, 0, Texts.getScreenWidth(), Texts.getScreenHeight());

            // Screens wider than 200 draw each placeholder inside its empty field, 5 right and 7
            // down from the field origin. The highlight font is used when Console.isSet reports
            // the field, the editor font otherwise. Typed text suppresses the placeholder.
            if (Texts.getScreenWidth() > 200) {
                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getCursorSprite(this)), FieldAccessors.emptyString())) {
                    if (!Console.isSet(this.getCursorSprite(this))) {
                        FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, StringConstants2.getNameLabel(), StringConstants.getX(this.getCursorSprite(this)) + 5, FieldAccessors2.getY(this.getCursorSprite(this)) + 7, 0);
                    } else {
                        FieldAccessors2.drawLabel(StringConstants2.getHighlightFont(), g, StringConstants2.getNameLabel(), StringConstants.getX(this.getCursorSprite(this)) + 5, FieldAccessors2.getY(this.getCursorSprite(this)) + 7, 0);
                    }
                }

                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getOptionSprite(this)), FieldAccessors.emptyString())) {
                    if (!Console.isSet(this.getOptionSprite(this))) {
                        FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, Console.getLabelA(), StringConstants.getX(this.getOptionSprite(this)) + 5, FieldAccessors2.getY(this.getOptionSprite(this)) + 7, 0);
                    } else {
                        FieldAccessors2.drawLabel(StringConstants2.getHighlightFont(), g, Console.getLabelA(), StringConstants.getX(this.getOptionSprite(this)) + 5, FieldAccessors2.getY(this.getOptionSprite(this)) + 7, 0);
                    }
                }

                if (this.isInGame(this)) {
                    if (StringConstants2.equalsText(FieldAccessors2.getText(this.getTitleSprite(this)), FieldAccessors.emptyString())) {
                        if (!Console.isSet(this.getTitleSprite(this))) {
                            FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, Texts.getRepeatLabel(), StringConstants.getX(this.getTitleSprite(this)) + 5, FieldAccessors2.getY(this.getTitleSprite(this)) + 7, 0);
                            FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, Console.getLabelA(), StringConstants.getX(this.getTitleSprite(this)) + 50, FieldAccessors2.getY(this.getTitleSprite(this)) + 7, 0);
                        } else {
                            FieldAccessors2.drawLabel(StringConstants2.getHighlightFont(), g, Texts.getRepeatLabel(), StringConstants.getX(this.getTitleSprite(this)) + 5, FieldAccessors2.getY(this.getTitleSprite(this)) + 7, 0);
                            FieldAccessors2.drawLabel(StringConstants2.getHighlightFont(), g, Console.getLabelA(), StringConstants.getX(this.getTitleSprite(this)) + 50, FieldAccessors2.getY(this.getTitleSprite(this)) + 7, 0);
                        }
                    }

                    if (StringConstants2.equalsText(FieldAccessors2.getText(this.getHelpSprite(this)), FieldAccessors.emptyString())) {
                        if (!Console.isSet(this.getHelpSprite(this))) {
                            GameFont font = FieldAccessors.getEditorFont();
                            short[] encoded = getEncodedChars();
                            int seed = unmask(StringConstants.getKeyEE());
                            FieldAccessors2.drawLabel(font, g,
                                    decodeString(encoded, 0x1acbbc ^ unmask(Texts.getKeyEF()),
                                    0x1aabd1 ^ unmask(FieldAccessors2.getKeyEG()), 0x1ab070 ^ seed),
                                    StringConstants.getX(this.getHelpSprite(this)) + 5, FieldAccessors2.getY(this.getHelpSprite(this)) + 5, 0);
                        } else {
                            GameFont font = StringConstants2.getHighlightFont();
                            short[] encoded = getEncodedChars();
                            int seed = unmask(FieldAccessors2.getKeyEH());
                            FieldAccessors2.drawLabel(font, g,
                                    decodeString6(encoded, 0xd9ca ^ unmask(Console.getKeyEI()),
                                    0x1ac251 ^ unmask(FieldAccessors2.getKeyEJ()), 0x1aa9f2 ^ seed),
                                    StringConstants.getX(this.getHelpSprite(this)) + 5, FieldAccessors2.getY(this.getHelpSprite(this)) + 5, 0);
                        }
                    }
                }
            } else {
                // Narrow screens draw short labels 35 to the left of an empty name or password
                // field. In four-field mode the repeat and help labels are always drawn, the
                // repeat field getting two stacked labels at -1 and +13.
                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getCursorSprite(this)), FieldAccessors.emptyString())) {
                    FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, StringConstants.getShortNameLabel(), StringConstants.getX(this.getCursorSprite(this)) - 35, FieldAccessors2.getY(this.getCursorSprite(this)) + 7, 0);
                }
                if (StringConstants2.equalsText(FieldAccessors2.getText(this.getOptionSprite(this)), FieldAccessors.emptyString())) {
                    FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, Texts.getShortPasswordLabel(), StringConstants.getX(this.getOptionSprite(this)) - 35, FieldAccessors2.getY(this.getOptionSprite(this)) + 7, 0);
                }
                if (this.isInGame(this)) {
                    FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, FieldAccessors2.getShortRepeatLabel(), StringConstants.getX(this.getTitleSprite(this)) - 35, FieldAccessors2.getY(this.getTitleSprite(this)) - 1, 0);
                    FieldAccessors2.drawLabel(FieldAccessors.getEditorFont(), g, Texts.getShortPasswordLabel(), StringConstants.getX(this.getTitleSprite(this)) - 35, FieldAccessors2.getY(this.getTitleSprite(this)) + 13, 0);
                    GameFont font = FieldAccessors.getEditorFont();
                    short[] encoded = getEncodedChars();
                    int seed = unmask(StringConstants2.getKeyEK());
                    FieldAccessors2.drawLabel(font, g,
                            decodeString6(encoded, 0x1aa538 ^ unmask(Console.getKeyEL()),
                            0x1ac9f1 ^ unmask(FieldAccessors.getKeyEM()), 0x1ab040 ^ seed),
                            StringConstants.getX(this.getHelpSprite(this)) - 35, FieldAccessors2.getY(this.getHelpSprite(this)) + 5, 0);
                }
            }
        } else if (getMessageLines(this) != null) {
            // Lines are centered at half the screen width, 10 pixels apart, starting 15 above the
            // name field; three lines land at y-15, y-5 and y+5.
            for (int i = 0; i < getMessageLines(this).length; i++) {
                Texts.drawMessage(FieldAccessors2.getFontA(), g, getMessageLines(this)[i], Texts.getScreenWidth() / 2,
                        i * 10 + (FieldAccessors2.getY(this.getCursorSprite(this)) - 15), 2, StringConstants2.getHighlightFont());
            }
        }

        // The decoded caption is replaced by debug text in debug mode, and drawn 5 from the right
        // edge and 5 from the top.
        short[] encoded = getEncodedChars();
        int seed = unmask(StringConstants2.getKeyEN());
        String caption = decodeString3(encoded, 0x1aa8cf ^ unmask(FieldAccessors.getKeyEO()),
                0x1ac983 ^ unmask(FieldAccessors.getKeyEP()), 0x1acf68 ^ seed);
        if (Console.isDebugMode()) {
            caption = FieldAccessors.getDebugText(StringConstants2.getDebugInfo());
        }

        FieldAccessors2.drawLabel(StringConstants2.getHighlightFont(), g, caption, Texts.getScreenWidth() - 5, 5, 1);
        // MenuLayout paints last, so its soft-key parts cover anything drawn before.
        super.paint(g);
    }

    /**
     * On each call, advances the frame counter, updates the visible fields and eases scrollY. It
     * then rebuilds the soft keys, steps the bounce, and sometimes rotates the message page.
     */
    @Override
    public final void onEnter() {
        // The counter runs from 100 up to three screen widths plus 100, then restarts at 100; on a
        // 240-wide screen it wraps once it exceeds 820.
        int frame = FieldAccessors.getFrameCount() + 1;
        GameScreen.frameCount = frame;
        if (frame > Texts.getScreenWidth() * 3 + 100) {
            GameScreen.frameCount = 100;
        }

        // Only fields visible in the current mode are updated, matching what paint draws.
        FieldAccessors2.updateSprite(this.getCursorSprite(this));
        FieldAccessors2.updateSprite(this.getOptionSprite(this));
        if (this.isInGame(this)) {
            FieldAccessors2.updateSprite(this.getTitleSprite(this));
            FieldAccessors2.updateSprite(this.getHelpSprite(this));
        }

        // ease the scroll position halfway towards its target each frame
        if (this.getCursorY(this) != this.getScrollY(this)) {
            // With scrollY -50 and cursorY 100, the sequence is 25, 62, 81 and so on. Because >>
            // rounds toward negative infinity, a gap of 1 gives a step of 0 and scrollY stays one
            // short, while a gap of -1 still closes.
            this.scrollY = this.getScrollY(this) + (this.getCursorY(this) - this.getScrollY(this) >> 1);
        }

        // Debug mode empties the middle slot and puts exitCommand (four-field mode) or the menu
        // command on the right. Otherwise four-field mode puts exitCommand in the middle,
        // selection 2 puts pauseCommand there labeled from optionSelected, and anything else the
        // menu command.
        if (StringConstants2.isDebug()) {
            super.middleSlot = null;
            if (this.isInGame(this)) {
                super.rightSlot = this.getExitCommand(this);
            } else {
                super.rightSlot = this.getCurrentSprite(this);
            }
        } else if (this.isInGame(this)) {
            super.middleSlot = this.getExitCommand(this);
        } else if (this.getSelection(this) == 2) {
            super.middleSlot = this.getPauseCommand(this);
            if (this.isOptionSelected(this)) {
                Texts.getMiddleSlot(this).label = StringConstants.getCheckedLabel();
            } else {
                Texts.getMiddleSlot(this).label = StringConstants.getUncheckedLabel();
            }
        } else {
            super.middleSlot = this.getCurrentSprite(this);
        }

        // Starting from fallSpeed -40, offset 0, direction 1 and lives 2, fallSpeed goes -40, -38,
        // -34, -28, -20, -10, 2 while the offset climbs by 2 up to 14. At 2, fallSpeed is
        // positive, so the direction flips to -1 and the offset drops to 10.
        if (this.getBounceOffset(this) >= 0) {
            this.fallSpeed = this.getFallSpeed(this) + this.getBounceDirection(this) * this.getBounceOffset(this);
            this.bounceOffset = this.getBounceOffset(this) + this.getBounceDirection(this) * this.getLives(this);
            // Reaching zero or below on the way down flips the direction back, so the offset
            // climbs again on the next call.
            if (this.getBounceOffset(this) <= 0) {
                this.bounceDirection = -this.getBounceDirection(this);
            }
            // If this subtraction leaves the offset negative, the bounce step stops running on
            // later calls.
            if (this.getFallSpeed(this) > 0) {
                this.bounceDirection = -this.getBounceDirection(this);
                this.bounceOffset = this.getBounceOffset(this) - this.getLives(this) * 2;
            }
        }

        // Page rotation runs only after startLogin has set pageIndex, and then only on calls where
        // randomIndex() % 100 is 0. The index wraps to 0 at the item count, and the lines are
        // rewrapped for the new page.
        if (this.getPageIndex(this) >= 0 && StringConstants.randomIndex() % 100 == 0) {
            this.pageIndex = this.getPageIndex(this) + 1;
            if (this.getPageIndex(this) >= FieldAccessors2.getMenuItems().length) {
                this.pageIndex = 0;
            }
            messageLines = StringConstants2.getStringsAt(FieldAccessors2.getFontA(), FieldAccessors2.getMenuItems()[this.getPageIndex(this)], Texts.getScreenWidth() - 40);
        }
    }

    /**
     * Returns the screen to two-field mode and applies stored settings. It writes a default text
     * under a decoded key if none exists, resets scroll and board, reads the portal and sound
     * settings, and installs command 2005 on the left key.
     */
    @Override
    public final void open() {
        short[] encoded = getEncodedChars();
        int seed = unmask(Texts.getKeyDG());
        // Only a missing value (null) gets the default; an existing value is kept as it is.
        if (StringConstants.loadText(decodeString(encoded, 0x1ac3e6 ^ unmask(StringConstants2.getKeyEQ()),
                0xdcfb ^ unmask(Texts.getKeyER()), 0x1ac242 ^ seed)) == null) {
            short[] encoded1 = getEncodedChars();
            int seed1 = unmask(Texts.getKeyES());
            StringConstants2.saveText(decodeString4(encoded1, 0x1abcd7 ^ unmask(Console.getKeyET()),
                    0x1abe27 ^ unmask(StringConstants.getKeyEU()), 0x1acde2 ^ seed1),
                    FieldAccessors.getDefaultText());
        }

        // Scroll restarts from -50, so the easing in onEnter replays each time the screen opens.
        this.scrollY = -50;
        this.inGame = false;
        GameScreen.viewHeight = Texts.getScreenHeight();

        // Board mode 2 resets the board directly; every other mode calls updateMode first.
        if (Texts.getBoardMode() == 2) {
            FieldAccessors2.resetBoard();
        } else {
            FieldAccessors.updateMode();
            FieldAccessors2.resetBoard();
        }

        // MenuLayout's open runs after the board reset and before the title image and menu panel
        // checks.
        super.open();

        if (StringConstants2.getTitleImage() != null) {
            GameScreen.instance = null;
        }
        if (FieldAccessors2.getMenuPanel() != null) {
            GameCanvas.boardPanel = new BoardPanel();
        }

        GameCanvas.scrolling = false;

        short[] encoded1 = getEncodedChars();
        int seed1 = unmask(Texts.getKeyEV());
        // A portal value of 0 or below is replaced by 1 and opens the portal. A value of 1 opens
        // it, 2 closes it, and any larger value leaves portalOpen as it was.
        int portalState = FieldAccessors.getModeValue(decodeString5(encoded1, 0x1ab87e ^ unmask(StringConstants2.getKeyEW()),
                0x1ac922 ^ unmask(FieldAccessors2.getKeyEX()), 0x1aa04c ^ seed1));
        if (portalState <= 0) {
            short[] encoded2 = getEncodedChars();
            int seed2 = unmask(Texts.getKeyEY());
            StringConstants2.setSoundMode(decodeString4(encoded2, 0x1aaa63 ^ unmask(StringConstants.getKeyV()),
                    0x1abac9 ^ unmask(StringConstants.getKeyEZ()), 0x1acaa6 ^ seed2), 1);
            GameScreen.portalOpen = true;
        } else if (portalState == 1) {
            GameScreen.portalOpen = true;
        } else if (portalState == 2) {
            GameScreen.portalOpen = false;
        }

        short[] encoded2 = getEncodedChars();
        int seed2 = unmask(Console.getKeyFA());
        // Only negative sound values are replaced by 1. A value of 1 enables sound, 2 disables it,
        // and 0 or anything above 2 leaves Flags.enabled unchanged.
        int soundState = FieldAccessors.getModeValue(decodeString2(encoded2, 0x1abc0e ^ unmask(FieldAccessors.getKeyFB()),
                0x1ac8e9 ^ unmask(Texts.getKeyFC()), 0x1acf44 ^ seed2));
        if (soundState < 0) {
            short[] encoded3 = getEncodedChars();
            int seed3 = unmask(Console.getKeyFD());
            StringConstants2.setSoundMode(decodeString2(encoded3, 0x1ac7d8 ^ unmask(Texts.getKeyFE()),
                    0x1aaf47 ^ unmask(Console.getKeyFF()), 0x1ac75a ^ seed3), 1);
            Flags.enabled = true;
        } else if (soundState == 1) {
            Flags.enabled = true;
        } else if (soundState == 2) {
            Flags.enabled = false;
        }

        short[] encoded3 = getEncodedChars();
        int seed3 = unmask(StringConstants.getKeyFG());
        Sprite2 menuCmd = new Sprite2(decodeString4(encoded3, 0x1aa559 ^ unmask(StringConstants2.getKeyFH()),
                0x1aa728 ^ unmask(Texts.getKeyFI()), 0x1ac8ee ^ seed3), this, 2005, null);
        this.currentCommand = menuCmd;
        super.leftSlot = menuCmd;
    }

    /**
     * Follows the same reset path as open, but enters four-field mode, skips the stored-setting
     * checks, and installs command 20051 on the left key.
     */
    public final void restartGame() {
        this.inGame = true;
        this.scrollY = -50;
        GameScreen.viewHeight = Texts.getScreenHeight();

        if (Texts.getBoardMode() == 2) {
            FieldAccessors2.resetBoard();
        } else {
            FieldAccessors.updateMode();
            FieldAccessors2.resetBoard();
        }

        super.open();

        if (StringConstants2.getTitleImage() != null) {
            GameScreen.instance = null;
        }
        if (FieldAccessors2.getMenuPanel() != null) {
            GameCanvas.boardPanel = new BoardPanel();
        }

        GameCanvas.scrolling = false;
        short[] encoded = getEncodedChars();
        int seed = unmask(FieldAccessors.getKeyFJ());
        Sprite2 menuCmd = new Sprite2(decodeString5(encoded, 0x1ab483 ^ unmask(FieldAccessors2.getKeyDN()),
                0x1aaae4 ^ unmask(FieldAccessors2.getKeyFK()), 0x1ac880 ^ seed), this, 20051, null);
        this.currentCommand = menuCmd;
        super.leftSlot = menuCmd;
    }

    /**
     * Each static helper from here on forwards to a field, method or library call only when its
     * external state check passes, and otherwise returns null, 0 or false. The instance helpers
     * take the screen as an Object and cast it back.
     */
    public static Sprite2 getCurrentCommand(Object obj) { if (Console.checkState() > 0) return ((GameCanvasScreen)obj).currentCommand; return null; }
    /**
     * Turns a key object into an int with Console.hashOf; callers XOR the result with fixed
     * constants to form the three decode arguments.
     */
    public static int unmask(Object o) { if (FieldAccessors2.getFlagState() >= 0) return Console.hashOf(o); return 0; }
    /**
     * decodeString and its five numbered variants read the shared table with the same argument
     * layout, each through a different class's decode.
     */
    public static String decodeString(Object o, int x, int y, int z) { if (StringConstants.getFlagState() >= 0) return FieldAccessors2.decode((short[])o, x, y, z); return null; }
    public static void showMessageOn(Object obj, Object msg) { if (StringConstants.getFlagState() >= 0) ((GameCanvasScreen)obj).showMessage((String)msg); }
    public static void startLoginOn(Object obj) { if (FieldAccessors2.getFlagState() > 0) ((GameCanvasScreen)obj).startLogin(); }
    public static void drawImageOn(Object obj, Object img, int x, int y, int s) { if (StringConstants.getFlagState() >= 0) ((ScaledGraphics)obj).drawImage((Image)img, x, y, s); }
    public static String decodeString2(Object o, int x, int y, int z) { if (FieldAccessors2.getFlagState() > 0) return StringConstants.decode((short[])o, x, y, z); return null; }
    /**
     * Returns the shared table only when the flag state is positive; otherwise the decoders
     * receive null.
     */
    public static short[] getEncodedChars() { if (StringConstants.getFlagState() > 0) return encodedChars; return null; }
    public static boolean isOptionSelected(Object obj) { if (FieldAccessors.getGuard() <= 0) return ((GameCanvasScreen)obj).optionSelected; return false; }
    public static int getLives(Object obj) { if (Console.checkState() > 0) return ((GameCanvasScreen)obj).lives; return 0; }
    public static int getScrollY(Object obj) { if (StringConstants.getFlagState() >= 0) return ((GameCanvasScreen)obj).scrollY; return 0; }
    public static int getPageIndex(Object obj) { if (Texts.getGuardB() >= 0) return ((GameCanvasScreen)obj).pageIndex; return 0; }
    public static Sprite2 getPauseCommand(Object obj) { if (StringConstants.getFlagState() >= 0) return ((GameCanvasScreen)obj).pauseCommand; return null; }
    /**
     * Loads only when getGuard() is negative; otherwise logoImage stays null.
     */
    public static Image loadImage(Object file) { if (FieldAccessors.getGuard() < 0) return GameCanvas.loadImage((String)file); return null; }
    public static String decodeString4(Object o, int x, int y, int z) { if (StringConstants2.getFlagState() >= 0) return FieldAccessors.decode((short[])o, x, y, z); return null; }
    public static String decodeString5(Object o, int x, int y, int z) { if (StringConstants2.getFlagState() > 0) return Console.decode((short[])o, x, y, z); return null; }
    public static int getFallSpeed(Object obj) { if (FieldAccessors.getGuard() <= 0) return ((GameCanvasScreen)obj).fallSpeed; return 0; }
    public static Config2 getCursorSprite(Object obj) { if (FieldAccessors.getGuard() <= 0) return ((GameCanvasScreen)obj).cursorSprite; return null; }
    public static Sprite2 getCurrentSprite(Object obj) { if (StringConstants.getFlagState() >= 0) return ((GameCanvasScreen)obj).menuSprite; return null; }
    public static boolean isInGame(Object obj) { if (FieldAccessors.getGuard() <= 0) return ((GameCanvasScreen)obj).inGame; return false; }
    public static String decodeString6(Object o, int x, int y, int z) { if (StringConstants.getFlagState() >= 0) return StringConstants2.decode((short[])o, x, y, z); return null; }
    /**
     * MIDlet.platformRequest returns true when the MIDlet must exit before the platform can handle
     * the request.
     */
    public static boolean requestPlatform(Object midlet, Object url) throws ConnectionNotFoundException { if (StringConstants2.getFlagState() > 0) return ((MIDlet)midlet).platformRequest((String)url); return false; }
    public static void notifyDestroyed(Object midlet) { if (StringConstants.getFlagState() >= 0) ((MIDlet)midlet).notifyDestroyed(); }
    public static Config2 getOptionSprite(Object obj) { if (Console.checkState() >= 0) return ((GameCanvasScreen)obj).optionSprite; return null; }
    /**
     * Bridge that events 3000 and 3001 use to reach the private setSoundEnabled.
     */
    public static void setSoundEnabledChecked(boolean enabled) { if (Console.checkState() >= 0) setSoundEnabled(enabled); }
    public static int getSelection(Object obj) { if (FieldAccessors.getGuard() < 0) return ((GameCanvasScreen)obj).selection; return 0; }
    public static String[] getMessageLines(Object obj) { if (FieldAccessors.getGuard() <= 0) return ((GameCanvasScreen)obj).messageLines; return null; }
    public static Config2 getTitleSprite(Object obj) { if (FieldAccessors.getGuard() < 0) return ((GameCanvasScreen)obj).titleSprite; return null; }
    public static int getFrameTimer(Object obj) { if (FieldAccessors.getGuard() < 0) return ((GameCanvasScreen)obj).frameTimer; return 0; }
    public static int getCursorY(Object obj) { if (Console.checkState() >= 0) return ((GameCanvasScreen)obj).cursorY; return 0; }
    public static int getBounceDirection(Object obj) { if (StringConstants.getFlagState() >= 0) return ((GameCanvasScreen)obj).bounceDirection; return 0; }
    public static int getBounceOffset(Object obj) { if (FieldAccessors.getGuard() < 0) return ((GameCanvasScreen)obj).bounceOffset; return 0; }
    public static int getCursorX(Object obj) { if (StringConstants.getFlagState() >= 0) return ((GameCanvasScreen)obj).cursorX; return 0; }
    public static GameCanvasScreen currentInstance() { if (StringConstants.getFlagState() > 0) return instance; return null; }
    public static String getPlayerName(Object obj) { if (StringConstants.getFlagState() > 0) return ((GameCanvasScreen)obj).playerName; return null; }
    public static String decodeString3(Object o, int x, int y, int z) { if (StringConstants.getFlagState() > 0) return Texts.decode((short[])o, x, y, z); return null; }
    public static Sprite2 getExitCommand(Object obj) { if (StringConstants.getFlagState() > 0) return ((GameCanvasScreen)obj).exitCommand; return null; }
    public static Config2 getHelpSprite(Object obj) { if (Console.checkState() >= 0) return ((GameCanvasScreen)obj).helpSprite; return null; }

    /**
     * Resets every static to its default and drops the instance, logo and table; getEncodedChars
     * returns null until cinitclone runs again.
     */
    public static void clears() {
        state = 0;
        instance = null;
        logoImage = null;
        soundEnabled = false;
        encodedChars = null;
    }

    /**
     * Fills the shared table, resets state and loads the logo. The table is assigned first because
     * the logo path is decoded from it.
     */
    public static void cinitclone() {
        encodedChars = new short[]{1154, 1241, 1241, 1155, 1245, 1219, 1226, 1804, 1828, 1832, 1824, 1829, 1894, 1818, 6552,
                1897, 1837, 1824, 1897, 1624, 6544, 1831, 1838, 1315, 1338, 1319, 1314, 1316, 1317, 2772, 2731, 2760,
                5160, 2801, 2725, 2766, 2797, 5164, 2800, 2129, 5886, 2144, 2109, 2087, 2067, 2052, 2054, 2055, 3116,
                1146, 2382, 1494, 1003, 1012, 1004, 1012, 1005, 1211, 1200, 1213, 1211, 1203, 1673, 1675, 1675, 2946,
                2963, 2945, 2945, 2880, 2891, 2886, 2880, 2888, 2428, 2430, 2430, 2543, 2558, 2540, 2540, 2686, 2658,
                2658, 2662, 2604, 2617, 2617, 2680, 2687, 2680, 2684, 2679, 2661, 2677, 2686, 2681, 2681, 2682, 2616,
                2656, 2680, 569, 570, 546, 530, 551, 564, 549, 573, 572, 566, 1642, 1566, 1654, 1550, 1584, 1599, 1584,
                648, 671, 669, 668, 2235, 2209, 2177, 2237, 2215, 2236, 2230, 2473, 2483, 2451, 2479, 2485, 2478, 2468,
                313, 300, 313, 365, 300, 288, 365, 313, 293, 300, 291, 293, 386, 983, 987, 2248, 5675, 2276, 2218, 2281,
                2274, 2362, 2283, 2218, 2276, 2274, 5671, 2298, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297, 5723,
                2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2214, 2218, 2255, 2279, 2283, 2275, 2278, 2213, 2297,
                5723, 2218, 2286, 2275, 2218, 2459, 5715, 2276, 2285, 2218, 2285, 2275, 2160, 2298, 2218, 2280, 5675,
                2276, 2218, 2278, 5679, 2291, 2218, 2278, 5675, 2275, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667,
                2303, 2218, 2273, 2274, 2275, 2218, 2279, 5679, 2302, 2218, 2279, 5671, 2302, 2218, 2273, 2274, 5667,
                2303, 3068, 3009, 5399, 3032, 2952, 3068, 5453, 3019, 710, 730, 730, 734, 660, 641, 641, 714, 714, 640,
                704, 711, 704, 708, 719, 733, 717, 710, 705, 705, 706, 640, 728, 704, 641, 719, 734, 734, 641, 711, 704,
                714, 715, 726, 640, 734, 710, 734, 657, 712, 705, 732, 659, 715, 728, 715, 704, 730, 648, 714, 705, 659,
                732, 715, 733, 715, 730, 734, 719, 733, 733, 1362, 7089, 1406, 1328, 1395, 1507, 1328, 1405, 1381, 7105,
                1406, 1328, 1378, 1397, 1379, 1397, 1380, 1328, 1405, 7101, 1380, 1328, 1403, 1400, 7097, 1381, 1328,
                1403, 1400, 1508, 1406, 1399, 1327, 1598, 1597, 1573, 1557, 1568, 1587, 1570, 1594, 1595, 1585, 1348,
                1351, 1375, 1391, 1370, 1353, 1368, 1344, 1345, 1355, 433, 427, 395, 439, 446, 428, 403, 445, 417, 2475,
                2481, 2449, 2477, 2468, 2486, 2441, 2471, 2491, 2623, 2616, 2610, 2586, 2615, 2616, 2609, 2595, 2615,
                2609, 2611, 2514, 2517, 2527, 2536, 2526, 2505, 2509, 2526, 2505, 1584, 1591, 1597, 1546, 1596, 1579,
                1583, 1596, 1579, 1713, 1718, 1724, 1675, 1725, 1706, 1710, 1725, 1706, 1194, 1197, 1191, 1168, 1190,
                1201, 1205, 1190, 1201, 2050, 2053, 2063, 2104, 2062, 2073, 2077, 2062, 2073, 424, 431, 421, 402, 420,
                435, 439, 420, 435, 2827, 2828, 2822, 2865, 2823, 2832, 2836, 2823, 2832, 1095, 1115, 1115, 1119, 1045,
                1024, 1024, 1099, 1099, 1025, 1089, 1094, 1089, 1093, 1102, 1116, 1100, 1095, 1088, 1088, 1091, 1025,
                1113, 1089, 1024, 1102, 1119, 1119, 1024, 1094, 1089, 1099, 1098, 1111, 1025, 1119, 1095, 1119, 1040,
                1097, 1088, 1117, 1042, 1098, 1113, 1098, 1089, 1115, 1033, 1099, 1088, 1042, 1117, 1098, 1116, 1098,
                1115, 1119, 1102, 1116, 1116, 2393, 2398, 2388, 2403, 2389, 2370, 2374, 2389, 2370, 2808, 2815, 2805,
                2754, 2804, 2787, 2791, 2804, 2787, 3048, 2731, 2691, 2703, 2695, 2690, 2753, 2717, 5183, 2766, 2698,
                2695, 2766, 3071, 5175, 2688, 2697, 2783, 2752, 2776, 2752, 2777, 1845, 1821, 1809, 1817, 1820, 1887,
                1795, 6561, 1872, 1812, 1817, 1872, 1633, 6569, 1822, 1815, 2790, 2766, 2754, 2762, 2767, 2700, 2768,
                5234, 2691, 2759, 2762, 2691, 2994, 5242, 2765, 2756, 2873, 2858, 2853, 2863, 2852, 2854, 1402, 1385,
                1382, 1388, 1383, 1381, 1819, 1793, 1825, 1821, 1812, 1798, 1849, 1815, 1803, 905, 915, 947, 911, 902,
                916, 939, 901, 921, 1769, 1779, 1747, 1775, 1781, 1774, 1764, 634, 608, 576, 636, 614, 637, 631, 2744,
                2759, 2724, 5188, 2717, 2761, 2722, 2689, 5184, 2716, 2799, 5184, 2782};
        state = 0;
        short[] encoded = getEncodedChars();
        int seed = unmask(Console.getKeyC());
        logoImage = loadImage(decodeString2(encoded, 0x1ac14c ^ unmask(StringConstants.getKeyA()),
                0x1aabdf ^ unmask(StringConstants2.getKeyB()), 0x1ab78c ^ seed));
    }
}
