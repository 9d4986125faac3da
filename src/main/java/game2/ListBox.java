/*
 * Shows a block of wrapped text above a text editor, with up to three controls along the bottom
 * edge. The constructor sizes the editor area from the screen size and the side margin. setItems
 * wraps the text, places the controls and makes this screen GameCanvas.dialog. refresh, onKey and
 * draw each handle the editor's field object first, then the base screen.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class ListBox extends BaseScreen
{
    /**
     * Side margin in pixels; the constructor lowers it to 10 on screens 176 pixels wide or less.
     */
    private int spacing
        = 40;
    public TextEditor box;
    private String[] labels;
    
    public final void setItems(final String s, final Button button, final int n) {
        try {
            Config.setColor(FieldAccessors.getFields(this), StringCrypt.getDefaultColor());
            ConstantAccessors.setSelectedIndex(FieldAccessors.getFields(this), n);
            // Wrap width is the screen width less both margins: 240 wide with margin 40 gives 160.
            this.labels = ConstantAccessors.wrapText(StringDecoder.getFont(), s, StringDecoder.getWidth() - (getSpacing(this) << 1));
            this.overlay = new Button(ConstantAccessors.getIcon(), StringDecoder.getSprite(), 8882, null);
            this.hint = button;
            if (ConstantAccessors.getButton(this) != null) {
                // The three controls sit 26 pixels above the bottom edge (8 plus 18), at x offsets
                // of -160, -35 and +88 from the screen centre.
                ConstantAccessors.getButton(this).x = StringDecoder.getWidth() / 2 - 160;
                ConstantAccessors.getButton(this).y = StringDecoder.getHeight() - 8 - 18;
            }
            if (StaticAccessors.getHint(this) != null) {
                StaticAccessors.getHint(this).x = StringDecoder.getWidth() / 2 - 35;
                StaticAccessors.getHint(this).y = StringDecoder.getHeight() - 8 - 18;
            }
            if (FieldAccessors.getScrollBar(this) != null) {
                FieldAccessors.getScrollBar(this).x = StringDecoder.getWidth() / 2 + 88;
                FieldAccessors.getScrollBar(this).y = StringDecoder.getHeight() - 8 - 18;
            }
            // This runs only if every earlier step succeeded, so a failure leaves
            // GameCanvas.dialog unchanged.
            GameCanvas.dialog = this;
        }
        catch (Exception ex) {
            StringCrypt.logError(ex);
        }
    }
    
    @Override
    public final void refresh() {
        StaticAccessors.refreshBox(FieldAccessors.getFields(this));
        super.refresh();
    }
    
    @Override
    public final void onKey(final int n) {
        ConstantAccessors.handleKey(FieldAccessors.getFields(this), n);
        super.onKey(n);
    }
    
    @Override
    public final void draw(final ScaledGraphics scaledGraphics) {
        StringDecoder.clearScreen();
        // The text block is 69 pixels tall, with its top 77 pixels plus
        // StaticAccessors.getOffset() above the bottom edge.
        StaticAccessors.drawItems(scaledGraphics, getSpacing(this), StringDecoder.getHeight() - 77 - StaticAccessors.getOffset(), StringDecoder.getWidth() - (getSpacing(this) << 1), 69, getLabels(this));
        ConstantAccessors.drawBox(FieldAccessors.getFields(this), scaledGraphics);
        super.draw(scaledGraphics);
    }
    
    static {
        Static.regClass(87);
        cinitclone();
    }
    
    public static void clears() {
    }
    
    public static void cinitclone() {
    }
    
    public static int getSpacing(final Object o) {
        // Returns 0 when the flag is negative, which removes the margins from every layout
        // computation.
        return (FieldAccessors.getFlag() >= 0) ? ((ListBox)o).spacing : 0;
    }
    
    public static String[] getLabels(final Object o) {
        // Returns the labels only when the mode is negative; otherwise it returns null.
        return (StringCrypt.getMode() >= 0) ? null : ((ListBox)o).labels;
    }
    
    public ListBox() {
        if (StringDecoder.getWidth() <= 176) {
            spacing = 10;
        }
        this.box = new TextEditor();
        FieldAccessors.getFields(this).mainItem = (getSpacing(this) + 10);
        FieldAccessors.getFields(this).focusItem = StringDecoder.getHeight() - StringCrypt.getCellSize() - 43;
        // The editor is inset 10 pixels beyond the margin on each side: 176 wide with margin 10
        // gives 136.
        FieldAccessors.getFields(this).width = StringDecoder.getWidth() - (getSpacing(this) + 10) * 2;
        FieldAccessors.getFields(this).cellSize = StringCrypt.getCellSize() + 2;
        FieldAccessors.getFields(this).history = true;
        this.cursor = FieldAccessors.createCursor(FieldAccessors.getFields(this));
    }
}
