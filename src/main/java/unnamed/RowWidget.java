/*
 * Runs a screen with two stacked text editors, a name row and a value row, above a box of wrapped
 * message lines, with up to three sprites placed along the bottom edge. Call initLabels before
 * setup: setup wraps the message to a width that depends on rowHeight, and initLabels is what sets
 * rowHeight. setup then installs the sprites and makes this widget the current screen. On each
 * refresh the widget picks the focused editor from key flags or a pointer hit; handleKeyCode sends
 * keys to that editor and draw renders the box, both labels and both editors.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class RowWidget
        extends BaseWidget implements EventHandler {

    public TextEditor nameLabel;
    /**
     * 0 gives focus to the name editor; refresh only ever sets 0 or 1, and every other check
     * treats any nonzero value as the value editor.
     */
    private int selected;
    public TextEditor valueLabel;
    /**
     * 40 pixels, or 10 on screens at most 176 wide; it serves as the left margin of the box and
     * editors, and as a third of the wrap margin.
     */
    private int rowHeight;
    /**
     * Width of the wider of the two label texts in the current font.
     */
    private int textWidth;
    private int lineCount;
    private String[] wrappedLines;
    // Encoded character data for the label suffixes drawn in draw()
    private static short[] keyTable;

    /**
     * Like the other static accessors, it reads a field of an Object cast to RowWidget after a
     * guard check, and returns null or zero when the guard fails.
     */
    public static String[] getWrappedLines(Object widget) {
        String[] lines = null;
        if (Console.checkState() < 0)
            return lines;
        lines = ((RowWidget) widget).wrappedLines;
        return lines;
    }

    public static int getSelected(Object widget) {
        int sel = 0;
        if (Console.checkState() < 0)
            return sel;
        sel = ((RowWidget) widget).selected;
        return sel;
    }

    public static String readKeys(Object table, int start, int end, int seed) {
        String text = null;
        if (FieldAccessors.getMode() > 0)
            return text;
        text = StringConstants.readKey((short[]) table, start, end, seed);
        return text;
    }

    /**
     * The guard here also fails when checkState is exactly zero, unlike the getters that fail only
     * below zero.
     */
    public static String readChars(Object table, int start, int end, int seed) {
        String text = null;
        if (Console.checkState() <= 0)
            return text;
        text = Console.readChars((short[]) table, start, end, seed);
        return text;
    }

    public static int getLineCount(Object widget) {
        int count = 0;
        if (StringConstants.getSlot() < 0)
            return count;
        count = ((RowWidget) widget).lineCount;
        return count;
    }

    public static short[] getKeyTable() {
        short[] keys = null;
        if (Console.checkState() < 0)
            return keys;
        keys = keyTable;
        return keys;
    }

    /**
     * Returns 0 unless Texts.getPresence() is positive; draw XORs these results with fixed
     * constants to get the start, end and seed for reading keyTable.
     */
    public static int getCodeOffset(Object source) {
        int offset = 0;
        if (Texts.getPresence() <= 0)
            return offset;
        offset = Console.getCodeValue(source);
        return offset;
    }

    public RowWidget() {
        // The instance is discarded.
        new Sprite2(FieldAccessors.defaultId(), 1000, null);
        this.nameLabel = new TextEditor();
        this.valueLabel = new TextEditor();
    }

    public static int getTextWidth(Object widget) {
        int width = 0;
        if (StringConstants2.checkMode() < 0)
            return width;
        width = ((RowWidget) widget).textWidth;
        return width;
    }

    /**
     * The guard is inverted compared with the other getters: the field is returned only while
     * getMode() is negative, and 0 otherwise.
     */
    public static int getRowHeight(Object widget) {
        int height = 0;
        if (FieldAccessors.getMode() >= 0)
            return height;
        height = ((RowWidget) widget).rowHeight;
        return height;
    }

    public final void initLabels(String nameText, String valueText) {
        // Measures both texts and keeps the larger, so a 60-pixel name and a 48-pixel value give
        // textWidth 60.
        this.textWidth = Console.measureText(Texts.getFont(), nameText) > Console.measureText(Texts.getFont(), valueText) ? Console.measureText(Texts.getFont(), nameText) : Console.measureText(Texts.getFont(), valueText);
        this.selected = 0;
        this.rowHeight = 40;
        if (Texts.getWidth() <= 176)
            this.rowHeight = 10;
        // With rowHeight 40 and textWidth 60 this is 40 + 60 + 10 = 110, and the value editor
        // below gets the same.
        FieldAccessors.getNameLabel(this).maxLength = getRowHeight(this) + getTextWidth(this) + 10;
        // The name editor sits spacing*2 + 50 above the bottom, while the value editor sits
        // spacing + 43 above it.
        FieldAccessors.getNameLabel(this).offset = Texts.getHeight() - (FieldAccessors.getSpacing() * 2) - 50;
        // On a 240-wide screen with rowHeight 40 and textWidth 60 this is 240 - 80 - 60 - 20 = 80,
        // the same for both editors.
        FieldAccessors.getNameLabel(this).row = Texts.getWidth() - (getRowHeight(this) * 2) - getTextWidth(this) - 20;
        FieldAccessors.getNameLabel(this).selectionStart = FieldAccessors.getSpacing() + 2;
        // Only the name editor is marked dirty here, so it starts with focus, which matches
        // selected = 0.
        FieldAccessors.getNameLabel(this).dirty = true;
        FieldAccessors.getNameLabel(this).title = nameText;
        FieldAccessors2.getValueLabel(this).maxLength = getRowHeight(this) + getTextWidth(this) + 10;
        FieldAccessors2.getValueLabel(this).offset = Texts.getHeight() - FieldAccessors.getSpacing() - 43;
        FieldAccessors2.getValueLabel(this).row = Texts.getWidth() - (getRowHeight(this) * 2) - getTextWidth(this) - 20;
        FieldAccessors2.getValueLabel(this).selectionStart = FieldAccessors.getSpacing() + 2;
        FieldAccessors2.getValueLabel(this).title = valueText;
        this.tertiaryTimer = StringConstants.getTimerTicks(FieldAccessors.getNameLabel(this));
    }

    @Override
    public final void refresh() {
        // Flag 8 is checked after flag 2, so if both are set the value editor wins.
        if (StringConstants.getKeyFlags()[2]) {
            this.selected = 0;
        }
        if (StringConstants.getKeyFlags()[8]) {
            this.selected = 1;
        }
        // Only the focused editor is marked dirty and refreshed, and tertiaryTimer takes that
        // editor's tick value.
        if (getSelected(this) == 0) {
            FieldAccessors.getNameLabel(this).dirty = true;
            FieldAccessors2.getValueLabel(this).dirty = false;
            this.tertiaryTimer = StringConstants.getTimerTicks(FieldAccessors.getNameLabel(this));
            FieldAccessors2.refreshLabel(FieldAccessors.getNameLabel(this));
        } else {
            FieldAccessors.getNameLabel(this).dirty = false;
            FieldAccessors2.getValueLabel(this).dirty = true;
            this.tertiaryTimer = StringConstants.getTimerTicks(FieldAccessors2.getValueLabel(this));
            FieldAccessors2.refreshLabel(FieldAccessors2.getValueLabel(this));
        }
        // Pointer hits are tested after the key flags, so a hit overrides them; if both rectangles
        // are hit, the value editor wins.
        if (StringConstants2.isActive() && FieldAccessors2.isEnabled() && Texts.canInteract()) {
            if (StringConstants2.isHit(StringConstants.getX(FieldAccessors.getNameLabel(this)), FieldAccessors2.getY(FieldAccessors.getNameLabel(this)), StringConstants.getWidth(FieldAccessors.getNameLabel(this)), Console.getHeight(FieldAccessors.getNameLabel(this)))) {
                this.selected = 0;
            }
            if (StringConstants2.isHit(StringConstants.getX(FieldAccessors2.getValueLabel(this)), FieldAccessors2.getY(FieldAccessors2.getValueLabel(this)), StringConstants.getWidth(FieldAccessors2.getValueLabel(this)), Console.getHeight(FieldAccessors2.getValueLabel(this)))) {
                this.selected = 1;
            }
        }
        // Sprites sit 26 above the bottom at center - 160, center - 35 and center + 88; a 240-wide
        // screen gives x = -40, 85 and 208.
        if (StringConstants2.getPrimary(this) != null) {
            StringConstants2.getPrimary(this).x = Texts.getWidth() / 2 - 160;
            StringConstants2.getPrimary(this).y = Texts.getHeight() - 26;
        }
        if (FieldAccessors2.getSecondary(this) != null) {
            FieldAccessors2.getSecondary(this).x = Texts.getWidth() / 2 - 35;
            FieldAccessors2.getSecondary(this).y = Texts.getHeight() - 26;
        }
        if (StringConstants.getTertiary(this) != null) {
            StringConstants.getTertiary(this).x = Texts.getWidth() / 2 + 88;
            StringConstants.getTertiary(this).y = Texts.getHeight() - 26;
        }
        // The base refresh runs last, after the sprite positions are set.
        super.refresh();
    }

    @Override
    public final void onEventArgs(int eventId, Object arg) {
    }

    /**
     * The key goes to the focused editor first, then to the base handler.
     */
    @Override
    public final void handleKeyCode(int keyCode) {
        if (getSelected(this) == 0) {
            StringConstants2.forwardKey(FieldAccessors.getNameLabel(this), keyCode);
        } else {
            StringConstants2.forwardKey(FieldAccessors2.getValueLabel(this), keyCode);
        }
        super.handleKeyCode(keyCode);
    }

    @Override
    public final void draw(ScaledGraphics graphics) {
        Texts.beginFrame();
        // Each wrapped line adds 13 pixels. With 3 lines the box is 39 + 80 = 119 high and its top
        // is at height - 85 - rowOffset - 39, so it grows upward. Its width is the screen width
        // minus two rowHeights.
        FieldAccessors2.drawRowBox(graphics, getRowHeight(this), Texts.getHeight() - 85 - FieldAccessors2.getRowOffset() - (getLineCount(this) * 13), Texts.getWidth() - (getRowHeight(this) << 1), (getLineCount(this) * 13) + 80, getWrappedLines(this));
        // The label is the editor's text plus a suffix read from keyTable, drawn textWidth + 5 to
        // the left of the editor and 5 below its y.
        FieldAccessors2.drawLabel(Texts.getFont(), graphics, FieldAccessors.finish(FieldAccessors2.appendText(new StringBuffer(Console.asString(FieldAccessors2.getText(FieldAccessors.getNameLabel(this)))), readChars(getKeyTable(), getCodeOffset(StringConstants.getSourceA()) ^ 0x1aaec5, getCodeOffset(FieldAccessors.getSeedB()) ^ 0x1ac8cd, getCodeOffset(FieldAccessors2.getDrawTarget()) ^ 0x1ac741))), StringConstants.getX(FieldAccessors.getNameLabel(this)) - getTextWidth(this) - 5, FieldAccessors2.getY(FieldAccessors.getNameLabel(this)) + 5, 0);
        StringConstants2.drawEditor(FieldAccessors.getNameLabel(this), graphics);
        // The full-screen background is drawn after the name row and before the value row.
        FieldAccessors2.drawBackground(graphics, 0, 0, Texts.getWidth(), Texts.getHeight());
        // This suffix is read through readKeys, whose guard and reader differ from the readChars
        // call used for the name row.
        FieldAccessors2.drawLabel(Texts.getFont(), graphics, FieldAccessors.finish(FieldAccessors2.appendText(new StringBuffer(Console.asString(FieldAccessors2.getText(FieldAccessors2.getValueLabel(this)))), readKeys(getKeyTable(), getCodeOffset(FieldAccessors.getSeedA()) ^ 0x1ac221, getCodeOffset(StringConstants.getSourceB()) ^ 0xdc79, getCodeOffset(StringConstants2.getSourceC()) ^ 0x1aaf0b))), StringConstants.getX(FieldAccessors2.getValueLabel(this)) - getTextWidth(this) - 5, FieldAccessors2.getY(FieldAccessors2.getValueLabel(this)) + 5, 0);
        StringConstants2.drawEditor(FieldAccessors2.getValueLabel(this), graphics);
        super.draw(graphics);
    }

    public final void setup(String message, Sprite2 primary, Sprite2 secondary, int nameX, int valueX) {
        // Both editors get the default tag, and their x positions come from the caller.
        Console.setTag(FieldAccessors.getNameLabel(this), FieldAccessors.defaultId());
        StringConstants2.setX(FieldAccessors.getNameLabel(this), nameX);
        Console.setTag(FieldAccessors2.getValueLabel(this), FieldAccessors.defaultId());
        StringConstants2.setX(FieldAccessors2.getValueLabel(this), valueX);
        // The wrap width is screen width minus three rowHeights. If initLabels has not run yet,
        // rowHeight is still 0 and the message wraps to the full width.
        this.wrappedLines = StringConstants2.wrapLines(Texts.getFont(), message, Texts.getWidth() - (getRowHeight(this) * 3));
        // The line count is measured with the same width as the wrap, so the box height in draw
        // matches the lines it shows.
        this.lineCount = StringConstants2.countLines(Texts.measureWrap(Texts.getFont(), message, Texts.getWidth() - (getRowHeight(this) * 3)));
        this.primaryTimer = primary;
        this.secondaryTimer = secondary;
        // From here on this widget is the screen in use.
        main.GameCanvas.currentScreen = this;
    }

    /**
     * After this, getKeyTable returns null and the label suffixes can't be read until cinitclone
     * runs again.
     */
    public static void clears() {
        keyTable = null;
    }

    public static void cinitclone() {
        keyTable = new short[]{1373, 1351, 464, 458};
    }

    static {
        // Registers the class under id 135, then fills keyTable.
        Static.regClass(135);
        cinitclone();
    }
}
