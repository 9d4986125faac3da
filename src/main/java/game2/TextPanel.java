/*
 * Runs a two-field text entry dialog with a wrapped message above a title editor and a body
 * editor, where only one editor is active at a time. refresh chooses the active editor from key
 * flags or pointer hits and lays out up to three buttons, onKey sends keys to the active editor,
 * and draw paints the message box, labels and both editors. The instance fields are shared by
 * these methods and are read through static getters. The constructor, setLabels and init must run
 * in that order before the dialog works, because init reads the margin that setLabels sets and
 * then registers the panel in GameCanvas.dialog.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class TextPanel extends BaseScreen implements Listener {
    public TextEditor titleBox;
    public TextEditor bodyBox;
    /**
     * Message lines wrapped by init; draw passes them to drawBox.
     */
    private String[] lines;
    /**
     * Active editor index: 0 for the titleBoxOf editor, any other value for the bodyBoxOf editor.
     */
    private int selected;
    /**
     * Number of wrapped message lines; draw adds 13 pixels of box height per line.
     */
    private int lineCount;
    private static short[] codeTable;
    /**
     * Left and right inset: 40 pixels, or 10 on screens 176 pixels wide or less.
     */
    private int topMargin;
    /**
     * Width of the wider of the two labels given to setLabels.
     */
    private int textWidth;

    @Override
    public final void refresh() {
        // Key flag 2 selects the title editor and flag 8 selects the body editor; if both are set,
        // flag 8 wins because it is checked last.
        if (FieldAccessors.keyFlags()[2]) {
            this.selected = 0;
        }
        if (FieldAccessors.keyFlags()[8]) {
            this.selected = 1;
        }
        // Only one editor is ready at a time, and the cursor follows it. A pointer hit below
        // changes selected only after this step, so it shows on the next refresh.
        if (getSelected(this) == 0) {
            StringCrypt.titleBoxOf(this).ready = true;
            StaticAccessors.bodyBoxOf(this).ready = false;
            this.cursor = FieldAccessors.cursorFor(StringCrypt.titleBoxOf(this));
            StaticAccessors.refreshEditor(StringCrypt.titleBoxOf(this));
        } else {
            StringCrypt.titleBoxOf(this).ready = false;
            StaticAccessors.bodyBoxOf(this).ready = true;
            this.cursor = FieldAccessors.cursorFor(StaticAccessors.bodyBoxOf(this));
            StaticAccessors.refreshEditor(StaticAccessors.bodyBoxOf(this));
        }
        if (ConstantAccessors.isEnabled() && StaticAccessors.bodyReady() && StringDecoder.isScreenReady()) {
            if (ConstantAccessors.isHit(FieldAccessors.xOf(StringCrypt.titleBoxOf(this)), StaticAccessors.topOf(StringCrypt.titleBoxOf(this)), FieldAccessors.widthOf(StringCrypt.titleBoxOf(this)), Config.heightOf(StringCrypt.titleBoxOf(this)))) {
                this.selected = 0;
            }
            if (ConstantAccessors.isHit(FieldAccessors.xOf(StaticAccessors.bodyBoxOf(this)), StaticAccessors.topOf(StaticAccessors.bodyBoxOf(this)), FieldAccessors.widthOf(StaticAccessors.bodyBoxOf(this)), Config.heightOf(StaticAccessors.bodyBoxOf(this)))) {
                this.selected = 1;
            }
        }
        if (ConstantAccessors.rightBoxOf(this) != null) {
            // Buttons are centred on screen and sit 26 pixels above the bottom edge; with a
            // 240-pixel width this button's dirty value is 120-160 = -40.
            ConstantAccessors.rightBoxOf(this).dirty = (StringDecoder.screenWidth() / 2) - 160;
            ConstantAccessors.rightBoxOf(this).rowCount = StringDecoder.screenHeight() - 26;
        }
        if (StaticAccessors.overlayOf(this) != null) {
            // Same 240-pixel width gives 85 here and 208 for the hint below.
            StaticAccessors.overlayOf(this).dirty = (StringDecoder.screenWidth() / 2) - 35;
            StaticAccessors.overlayOf(this).rowCount = StringDecoder.screenHeight() - 26;
        }
        if (FieldAccessors.hintOf(this) != null) {
            FieldAccessors.hintOf(this).dirty = (StringDecoder.screenWidth() / 2) + 88;
            FieldAccessors.hintOf(this).rowCount = StringDecoder.screenHeight() - 26;
        }
        super.refresh();
    }

    @Override
    public final void onKey(int key) {
        // Keys go only to the active editor, then to the base class.
        if (getSelected(this) == 0) {
            ConstantAccessors.handleKey(StringCrypt.titleBoxOf(this), key);
        } else {
            ConstantAccessors.handleKey(StaticAccessors.bodyBoxOf(this), key);
        }
        super.onKey(key);
    }

    @Override
    public final void onEvent(int key, Object param) {
    }

    @Override
    public final void draw(ScaledGraphics g) {
        StringDecoder.beginDraw();
        // The box grows upward as lines are added. With height 320, 3 lines and padding p, y =
        // 320-85-p-39 = 196-p and the box is 119 pixels high. Its width is the screen width minus
        // twice the margin.
        StaticAccessors.drawBox(g, getTopMargin(this), (((StringDecoder.screenHeight() - 85) - StaticAccessors.boxPadding()) - (getLineCount(this) * 13)), StringDecoder.screenWidth() - (getTopMargin(this) << 1), (getLineCount(this) * 13) + 80, getLines(this));
        BitmapFont font_ = StringDecoder.getFont();
        StringBuffer sb = new StringBuffer(Config.stringOf(StaticAccessors.textOf(StringCrypt.titleBoxOf(this))));
        short[] arr = getCodeTable();
        // The three salts combine fixed constants with hashes of runtime objects, so the decoded
        // suffix depends on those values.
        int salt = hashOf(StaticAccessors.currentItem());
        // label text is the box text followed by a suffix decoded from the code table
        StaticAccessors.drawLabel(font_, g, StringCrypt.toText(StaticAccessors.appendText(sb, decodeWithConfig(arr, 0x1aaec5 ^ hashOf(FieldAccessors.keyX()), 0x1ac8cd ^ hashOf(StringCrypt.keyA()), 0x1ac741 ^ salt))), (FieldAccessors.xOf(StringCrypt.titleBoxOf(this)) - getTextWidth(this)) - 5, StaticAccessors.topOf(StringCrypt.titleBoxOf(this)) + 5, 0);
        ConstantAccessors.paintBox(StringCrypt.titleBoxOf(this), g);
        // The body editor's label and box are drawn after this fill.
        StaticAccessors.fillArea(g, 0, 0, StringDecoder.screenWidth(), StringDecoder.screenHeight());
        BitmapFont font_2 = StringDecoder.getFont();
        StringBuffer sb2 = new StringBuffer(Config.stringOf(StaticAccessors.textOf(StaticAccessors.bodyBoxOf(this))));
        short[] arr2 = getCodeTable();
        int salt2 = hashOf(ConstantAccessors.selectedItem());
        StaticAccessors.drawLabel(font_2, g, StringCrypt.toText(StaticAccessors.appendText(sb2, decodeWithFields(arr2, 0x1ac221 ^ hashOf(StringCrypt.keyB()), 0xdc79 ^ hashOf(FieldAccessors.keyY()), 0x1aaf0b ^ salt2))), (FieldAccessors.xOf(StaticAccessors.bodyBoxOf(this)) - getTextWidth(this)) - 5, StaticAccessors.topOf(StaticAccessors.bodyBoxOf(this)) + 5, 0);
        ConstantAccessors.paintBox(StaticAccessors.bodyBoxOf(this), g);
        super.draw(g);
    }

    /**
     * p0 and p1 set the column counts of the title and body editors. The message is wrapped to the
     * screen width minus three margins, for example 240 - 120 = 120 pixels. init reads topMargin,
     * which only setLabels assigns, so without an earlier setLabels call the margin is still 0.
     */
    public final void init(String message, Button overlay_, Button hint_, int p0, int p1) {
        Config.setText(StringCrypt.titleBoxOf(this), StringCrypt.defaultLabel());
        ConstantAccessors.setColumns(StringCrypt.titleBoxOf(this), p0);
        Config.setText(StaticAccessors.bodyBoxOf(this), StringCrypt.defaultLabel());
        ConstantAccessors.setColumns(StaticAccessors.bodyBoxOf(this), p1);
        this.lines = ConstantAccessors.wrapLines(StringDecoder.getFont(), message, (StringDecoder.screenWidth() - (getTopMargin(this) * 3)));
        this.lineCount = ConstantAccessors.countLines(StringDecoder.splitLines(StringDecoder.getFont(), message, (StringDecoder.screenWidth() - (getTopMargin(this) * 3))));
        this.overlay = overlay_;
        super.hint = hint_;
        // Registers this panel as the canvas's current dialog.
        GameCanvas.dialog = this;
    }

    public final void setLabels(String titleLabel, String bodyLabel) {
        // Keeps the larger of the two measured label widths so both editors line up after the
        // longer label.
        this.textWidth = Config.measureText(StringDecoder.getFont(), titleLabel) > Config.measureText(StringDecoder.getFont(), bodyLabel) ? Config.measureText(StringDecoder.getFont(), titleLabel) : Config.measureText(StringDecoder.getFont(), bodyLabel);
        this.topMargin = 40;
        this.selected = 0;
        if (StringDecoder.screenWidth() <= 176) {
            this.topMargin = 10;
        }
        // Editors start 10 pixels right of margin plus label width. With width 176, margin 10 and
        // label width 50, the start is 70 and the width is 176-20-50-20 = 86.
        StringCrypt.titleBoxOf(this).keyState = (getTopMargin(this) + getTextWidth(this)) + 10;
        // The title editor sits above the body editor: it is one text height plus 7 pixels higher.
        StringCrypt.titleBoxOf(this).scrollPos = (StringDecoder.screenHeight() - (StringCrypt.textHeight() * 2)) - 50;
        StringCrypt.titleBoxOf(this).rowCount = ((StringDecoder.screenWidth() - (getTopMargin(this) * 2)) - getTextWidth(this)) - 20;
        StringCrypt.titleBoxOf(this).columns = StringCrypt.textHeight() + 2;
        StringCrypt.titleBoxOf(this).ready = true;
        StringCrypt.titleBoxOf(this).hint = titleLabel;
        StaticAccessors.bodyBoxOf(this).keyState = (getTopMargin(this) + getTextWidth(this)) + 10;
        StaticAccessors.bodyBoxOf(this).scrollPos = (StringDecoder.screenHeight() - StringCrypt.textHeight()) - 43;
        StaticAccessors.bodyBoxOf(this).rowCount = ((StringDecoder.screenWidth() - (getTopMargin(this) * 2)) - getTextWidth(this)) - 20;
        StaticAccessors.bodyBoxOf(this).columns = StringCrypt.textHeight() + 2;
        StaticAccessors.bodyBoxOf(this).hint = bodyLabel;
        // setLabels resets focus to the title editor.
        this.cursor = FieldAccessors.cursorFor(StringCrypt.titleBoxOf(this));
    }

    public static String[] getLines(Object obj) {
        // Each static getter returns the field only when its probe check passes, and otherwise
        // returns null or 0.
        return Config.probeE() >= 0 ? ((TextPanel) obj).lines : null;
    }

    public static int getSelected(Object obj) {
        return Config.probeE() >= 0 ? ((TextPanel) obj).selected : 0;
    }

    public static String decodeWithFields(Object arr, int salt1, int salt2, int salt3) {
        // Returns a value only when probeD is at most 0; otherwise it returns null.
        return StringCrypt.probeD() <= 0 ? FieldAccessors.decodeChars((short[]) arr, salt1, salt2, salt3) : null;
    }

    public static String decodeWithConfig(Object arr, int salt1, int salt2, int salt3) {
        return Config.probeE() > 0 ? Config.decodeChars((short[]) arr, salt1, salt2, salt3) : null;
    }

    public static int getLineCount(Object obj) {
        return FieldAccessors.probeA() >= 0 ? ((TextPanel) obj).lineCount : 0;
    }

    public static short[] getCodeTable() {
        return Config.probeE() >= 0 ? codeTable : null;
    }

    public static int hashOf(Object obj) {
        // Returns 0 unless probeC is positive, so every salt then falls back to its bare constant.
        return StringDecoder.probeC() > 0 ? Config.hashValue(obj) : 0;
    }

    static {
        // Registers the class before the code table is filled.
        Static.regClass(135);
        cinitclone();
    }

    public static void cinitclone() {
        codeTable = new short[]{(short) 1373, (short) 1351, (short) 464, (short) 458};
    }

    public static int getTextWidth(Object obj) {
        return ConstantAccessors.probeB() >= 0 ? ((TextPanel) obj).textWidth : 0;
    }

    public static void clears() {
        // After this call getCodeTable yields null until cinitclone runs again.
        codeTable = null;
    }

    public static int getTopMargin(Object obj) {
        // Unlike the other getters, this one returns the field only when probeD is negative.
        return StringCrypt.probeD() < 0 ? ((TextPanel) obj).topMargin : 0;
    }

    public TextPanel() {
        super();
        new Button(StringCrypt.defaultLabel(), 1000, null);
        // Both editors are created empty; setLabels and init give them position, size, labels,
        // text and columns.
        this.titleBox = new TextEditor();
        this.bodyBox = new TextEditor();
    }
}
