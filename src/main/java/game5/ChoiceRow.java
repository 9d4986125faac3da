/*
 * Runs a two-field text entry dialog: a wrapped message inside a box, with a title field and a
 * value field under it, each with a caption to its left. The state field picks which field has
 * focus. refreshAll moves focus on keys or taps, and handleKey sends each key only to the focused
 * field. configure sizes and places both fields, and setup wraps the message, attaches the two
 * buttons and makes this the current dialog. setup reads padding, which configure sets, so before
 * any configure call the message wraps at the full screen width.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class ChoiceRow extends BaseScreen implements Paintable {
    private int padding;
    // 0 = title field has focus, 1 = value field has focus
    private int state;
    private int textWidth;
    private String[] lines;
    private int rowIndex;
    public MultiTapTextField valueLabel;
    public MultiTapTextField titleLabel;

    /**
     * Holds the character data from which draw builds both captions; clears() empties it and
     * initKeyTable() fills it again.
     */
    private static short[] keyTable;
    static {
        Static.regClass(135);
        initKeyTable();
    }

    public static void initKeyTable() {
        keyTable = new short[]{1373, 1351, 464, 458};
    }

    /**
     * Each accessor returns the field only when its mode check passes and otherwise returns null
     * or 0.
     */
    public static String[] getLines(Object o) { return Arrays.getMode() >= 0 ? ((ChoiceRow) o).lines : null; }
    public static int getState(Object o) { return Arrays.getMode() >= 0 ? ((ChoiceRow) o).state : 0; }
    public static String sliceString(Object o, int a, int b, int c) { return StringPool.getMode() <= 0 ? Game.sliceString((short[]) o, a, b, c) : null; }
    public static String shortsToString(Object o, int a, int b, int c) { return Arrays.getMode() > 0 ? Arrays.shortsToString((short[]) o, a, b, c) : null; }
    public static int getRowIndex(Object o) { return Game.getMode() >= 0 ? ((ChoiceRow) o).rowIndex : 0; }
    public static short[] getKeyTable() { return Arrays.getMode() >= 0 ? keyTable : null; }
    public static int hashOf(Object o) { return AppConstants.getMode() > 0 ? Arrays.sizeOf(o) : 0; }
    public static int getTextWidth(Object o) { return StringConstants.getMode() >= 0 ? ((ChoiceRow) o).textWidth : 0; }
    public static int getPadding(Object o) { return StringPool.getMode() < 0 ? ((ChoiceRow) o).padding : 0; }

    public ChoiceRow() {
        new Button(StringPool.getDefault(), 1000, null);
        this.titleLabel = new MultiTapTextField();
        this.valueLabel = new MultiTapTextField();
    }

    /**
     * Key index 2 gives focus to the title field and index 8 to the value field; if both are down
     * in one frame, the later check leaves the value field focused.
     */
    @Override
    public final void refreshAll() {
        if (Game.getKeys()[2]
        ) {
            this.state = 0;
        }
        if (Game.getKeys()[8]
        ) {
            this.state = 1;
        }
        // The caret shows only in the focused field, and the side bar is rebuilt from that field
        // on every refresh.
        if (getState(this) == 0) {
            StringPool.getTitleLabel(this).caretVisible = true;
            StateAccess.getValueLabel(this).caretVisible = false;
            this.sideBar = Game.makeButton(StringPool.getTitleLabel(this));
            StateAccess.refreshText(StringPool.getTitleLabel(this));
        } else {
            StringPool.getTitleLabel(this).caretVisible = false;
            StateAccess.getValueLabel(this).caretVisible = true;
            this.sideBar = Game.makeButton(StateAccess.getValueLabel(this));
            StateAccess.refreshText(StateAccess.getValueLabel(this));
        }
        // A tap inside a field's rectangle gives it focus, and this runs after the key checks, so
        // a tap wins over a key in the same frame.
        if (StringConstants.isEnabled() && StateAccess.isActive() && AppConstants.isReady()) {
            if (StringConstants.hitTest(Game.getX(StringPool.getTitleLabel(this)), StateAccess.getY(StringPool.getTitleLabel(this)), Game.getWidth(StringPool.getTitleLabel(this)), Arrays.getHeight(StringPool.getTitleLabel(this)))) {
                this.state = 0;
            }
            if (StringConstants.hitTest(Game.getX(StateAccess.getValueLabel(this)), StateAccess.getY(StateAccess.getValueLabel(this)), Game.getWidth(StateAccess.getValueLabel(this)), Arrays.getHeight(StateAccess.getValueLabel(this)))) {
                this.state = 1;
            }
        }
        // The three bars sit in one row 26 px above the bottom. On a 320 px wide screen their x
        // values are 0, 125 and 248.
        if (StringConstants.getTitleBar(this) != null) {
            StringConstants.getTitleBar(this).x = AppConstants.getScreenWidth() / 2 - 160;
            StringConstants.getTitleBar(this).y = AppConstants.getScreenHeight() - 26;
        }
        if (StateAccess.getBottomBar(this) != null) {
            StateAccess.getBottomBar(this).x = AppConstants.getScreenWidth() / 2 - 35;
            StateAccess.getBottomBar(this).y = AppConstants.getScreenHeight() - 26;
        }
        if (Game.getSideBar(this) != null) {
            Game.getSideBar(this).x = AppConstants.getScreenWidth() / 2 + 88;
            Game.getSideBar(this).y = AppConstants.getScreenHeight() - 26;
        }
        // The superclass refresh runs last, so it sees the focus and bar positions chosen above.
        super.refreshAll();
    }

    /**
     * Sends the key to the title field when state is 0 and to the value field otherwise, then lets
     * the superclass handle it.
     */
    @Override
    public final void handleKey(int key) {
        if (getState(this) == 0) {
            StringConstants.sendKey(StringPool.getTitleLabel(this), key);
        } else {
            StringConstants.sendKey(StateAccess.getValueLabel(this), key);
        }
        super.handleKey(key);
    }

    /**
     * Ignores any data passed to this dialog.
     */
    @Override
    public final void onData(int a, Object b) {}

    @Override
    public final void draw(ScaledGraphics g) {
        AppConstants.beginFrame();
        // The bottom of the box is always screenHeight - 5 - topMargin, and each wrapped line adds
        // 13 px at the top. With 3 lines, a 320 px screen and margin 0, the box starts at y 196
        // and is 119 px tall.
        StateAccess.drawBox(g, getPadding(this), AppConstants.getScreenHeight() - 85 - StateAccess.getTopMargin() - getRowIndex(this) * 13, AppConstants.getScreenWidth() - (getPadding(this) << 1), getRowIndex(this) * 13 + 80, getLines(this));
        BitmapFont titleFont = AppConstants.getFont();
        StringBuffer titleText = new StringBuffer(Arrays.copyOf(StateAccess.getText(StringPool.getTitleLabel(this))));
        short[] titleKeys = getKeyTable();
        int titleSeed = hashOf(StateAccess.getHashSeed());
        // The caption is the field's text plus a string sliced from keyTable. It is drawn at the
        // field's x - textWidth - 5, which configure makes padding + 5.
        StateAccess.drawText(titleFont, g, StringPool.toStr(StateAccess.append(titleText, shortsToString(titleKeys, 1748677 ^ hashOf(Game.getKeyA()), 1755341 ^ hashOf(StringPool.getKeyC()), 1754945 ^ titleSeed))), Game.getX(StringPool.getTitleLabel(this)) - getTextWidth(this) - 5, StateAccess.getY(StringPool.getTitleLabel(this)) + 5, 0);
        StringConstants.drawField(StringPool.getTitleLabel(this), g);
        StateAccess.fillArea(g, 0, 0, AppConstants.getScreenWidth(), AppConstants.getScreenHeight());
        BitmapFont valueFont = AppConstants.getFont();
        StringBuffer valueText = new StringBuffer(Arrays.copyOf(StateAccess.getText(StateAccess.getValueLabel(this))));
        short[] valueKeys = getKeyTable();
        int valueSeed = hashOf(StringConstants.getValueKey());
        StateAccess.drawText(valueFont, g, StringPool.toStr(StateAccess.append(valueText, sliceString(valueKeys, 1753633 ^ hashOf(StringPool.getKeyD()), 56441 ^ hashOf(Game.getKeyB()), 1748747 ^ valueSeed))), Game.getX(StateAccess.getValueLabel(this)) - getTextWidth(this) - 5, StateAccess.getY(StateAccess.getValueLabel(this)) + 5, 0);
        StringConstants.drawField(StateAccess.getValueLabel(this), g);
        super.draw(g);
    }

    /**
     * Both fields get their default text and column, and the wrapped line count becomes rowIndex,
     * which sets the box height in draw.
     */
    public final void setup(String message, Button titleButton, Button bottomButton, int titleColumn, int valueColumn) {
        Arrays.setField(StringPool.getTitleLabel(this), StringPool.getDefault());
        StringConstants.setColumn(StringPool.getTitleLabel(this), titleColumn);
        Arrays.setField(StateAccess.getValueLabel(this), StringPool.getDefault());
        StringConstants.setColumn(StateAccess.getValueLabel(this), valueColumn);
        // The message wraps at screenWidth - 3 * padding, which is narrower than the box.
        this.lines = StringConstants.splitText(AppConstants.getFont(), message, AppConstants.getScreenWidth() - getPadding(this) * 3);
        this.rowIndex = StringConstants.countLines(AppConstants.wrapLines(AppConstants.getFont(), message, AppConstants.getScreenWidth() - getPadding(this) * 3));
        this.titleBar = titleButton;
        this.bottomBar = bottomButton;
        // Makes this the dialog that GameCanvas treats as current.
        GameCanvas.currentDialog = this;
    }

    public final void configure(String titleText, String valueText) {
        // textWidth is the wider of the two caption strings, so both fields start at the same x.
        this.textWidth = Arrays.widthOf(AppConstants.getFont(), titleText) > Arrays.widthOf(AppConstants.getFont(), valueText) ? Arrays.widthOf(AppConstants.getFont(), titleText) : Arrays.widthOf(AppConstants.getFont(), valueText);
        this.padding = 40;
        this.state = 0;
        // Screens up to 176 px wide use a 10 px margin instead of 40 px.
        if (AppConstants.getScreenWidth() <= 176) {
            this.padding = 10;
        }
        // Each field starts at padding + textWidth + 10 and is screenWidth - 2 * padding -
        // textWidth - 20 wide, so it ends at screenWidth - padding - 10. For example, a 240 px
        // screen with textWidth 50 gives x 100 and width 90.
        StringPool.getTitleLabel(this).inputState = getPadding(this) + getTextWidth(this) + 10;
        // With lineHeight 12 on a 320 px screen, this gives 246 for the title field and 265 for
        // the value field, 19 px lower. Each field is 14 px tall.
        StringPool.getTitleLabel(this).lineCount = AppConstants.getScreenHeight() - StringPool.getLineHeight() * 2 - 50;
        StringPool.getTitleLabel(this).width = AppConstants.getScreenWidth() - getPadding(this) * 2 - getTextWidth(this) - 20;
        StringPool.getTitleLabel(this).height = StringPool.getLineHeight() + 2;
        StringPool.getTitleLabel(this).caretVisible = true;
        StringPool.getTitleLabel(this).defaultText = titleText;
        StateAccess.getValueLabel(this).inputState = getPadding(this) + getTextWidth(this) + 10;
        StateAccess.getValueLabel(this).lineCount = AppConstants.getScreenHeight() - StringPool.getLineHeight() - 43;
        StateAccess.getValueLabel(this).width = AppConstants.getScreenWidth() - getPadding(this) * 2 - getTextWidth(this) - 20;
        StateAccess.getValueLabel(this).height = StringPool.getLineHeight() + 2;
        StateAccess.getValueLabel(this).defaultText = valueText;
        // Focus starts on the title field, so the side bar is built from it.
        this.sideBar = Game.makeButton(StringPool.getTitleLabel(this));
    }

    /**
     * Once keyTable is null, getKeyTable returns null until initKeyTable runs again.
     */
    public static void clears() {
        keyTable = null;
    }
}
