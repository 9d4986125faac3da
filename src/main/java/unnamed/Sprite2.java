/*
 * A labelled, positioned widget that paints either its image or an icon with its name beside it,
 * tests touches against its box, and forwards a value on update. Constructors differ in which of
 * id, position, owner and tag they set; every one takes height from FieldAccessors2.defaultHeight,
 * and width comes from StringConstants.defaultWidth. The static helpers wrap drawing, image size
 * and selection reads behind flag checks. checkHit sets the private selected flag, which paint
 * then reads through isSelected to choose between the placeholder and the selected icon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Sprite2 {

    public int x = 0;
    public int y = 0;
    public int width = StringConstants.defaultWidth();
    public int height;

    static {
        Static.regClass(75);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public Sprite2(String s, int i) {
        height = FieldAccessors2.defaultHeight();
        selected = false;
        name = s;
        id = i;
    }

    public Sprite2(String s, int i, int j) {
        height = FieldAccessors2.defaultHeight();
        selected = false;
        name = s;
        // Here id is fixed at 0, and the two ints are the x and y position.
        id = 0;
        x = i;
        y = j;
    }

    public Sprite2(String s, int i, Object obj) {
        height = FieldAccessors2.defaultHeight();
        selected = false;
        name = s;
        id = i;
        tag = obj;
    }

    public Sprite2(String s, Paintable paintable, int i, int j, int k) {
        height = FieldAccessors2.defaultHeight();
        selected = false;
        name = s;
        id = i;
        owner = paintable;
        tag = null;
        x = j;
        y = k;
        width = StringConstants.defaultWidth();
        // Width and height are assigned again with the same calls used by the field initializer
        // and the line above, so they end with the same values.
        height = FieldAccessors2.defaultHeight();
    }

    public Sprite2(String s, Paintable paintable, int i, Object obj) {
        height = FieldAccessors2.defaultHeight();
        selected = false;
        name = s;
        id = i;
        owner = paintable;
        tag = obj;
    }

    // Guarded helpers: each does its work only when the flag check passes, else returns a default
    public static void drawImageAt(Object obj, Object obj1, int i, int j, int k) {
        if (Texts.isDrawEnabled() >= 0)
            ((ScaledGraphics) obj).drawImage7((Image) obj1, i, j, k);
    }

    public static int safeImageWidth(Object obj) {
        int i = FieldAccessors.flagValue() >= 0 ? 0 : ScaledGraphics.imageWidth((Image) obj);
        return i;
    }

    public static int safeImageHeight(Object obj) {
        int i = Console.guardValue() <= 0 ? 0 : ScaledGraphics.imageHeight((Image) obj);
        return i;
    }

    public static boolean isSelected(Object obj) {
        boolean flag = Console.guardValue() >= 0 ? ((Sprite2) obj).selected : false;
        return flag;
    }

    public final void update() {
        // Does nothing unless the value is positive. With an owner, the value and id go to
        // sendMove on that owner; without one, they are enqueued on Console's queue.
        if (StringConstants2.getValue(this) > 0)
            if (FieldAccessors.getOwner(this) != null)
                StringConstants.sendMove(FieldAccessors.getOwner(this), StringConstants2.getValue(this), FieldAccessors.getId(this));
            else
                Console.enqueue(Console.queue(), StringConstants2.getValue(this), FieldAccessors.getId(this));
    }

    public final void paint(ScaledGraphics scaledgraphics) {
        if (Texts.getImage(this) != null) {
            // The image is drawn with anchor 3 at the point half its width and half its height
            // past (x, y).
            drawImageAt(scaledgraphics, Texts.getImage(this), StringConstants.getX(this) + safeImageWidth(Texts.getImage(this)) / 2,
                    FieldAccessors.getY(this) + safeImageHeight(Texts.getImage(this)) / 2, 3);
        } else {
            // The icon is drawn only when the name is not the same reference as the default name;
            // != compares identity, so an equal but separate string still counts as different.
            if (StringConstants.getName(this) != FieldAccessors.defaultName())
                if (!isSelected(this))
                    drawImageAt(scaledgraphics, FieldAccessors.getPlaceholderImage(), StringConstants.getX(this), FieldAccessors.getY(this), 0);
                else
                    drawImageAt(scaledgraphics, StringConstants2.getSelectedImage(), StringConstants.getX(this), FieldAccessors.getY(this), 0);
            // The name is drawn 36 pixels right of and 6 pixels below the position, even when the
            // icon is skipped.
            FieldAccessors2.drawText(FieldAccessors.getFont(), scaledgraphics, StringConstants.getName(this), StringConstants.getX(this) + 36,
                    FieldAccessors.getY(this) + 6, 2);
        }
    }

    public final boolean checkHit() {
        // Clearing first means selected ends true only while the touch is inside the box in
        // selection mode.
        selected = false;
        // The box is grown by 3 on each side: at x 10, y 20, width 40 and height 16, it starts at
        // (7, 17) with width 46 and height 22.
        if (StringConstants2.rectContainsTouch(StringConstants.getX(this) - 3, FieldAccessors.getY(this) - 3, FieldAccessors2.getWidth(this) + 6, StringConstants.getHeight(this) + 6)) {
            if (Texts.isSelectionMode())
                selected = true;
            // A hit is reported only when touch is supported and pressed; being selected alone
            // still returns false.
            if (FieldAccessors2.isTouchSupported() && Texts.isTouchPressed() == true)
                return true;
        }
        return false;
    }

    public final void reset() {
        // Commits only while dragging and with both coordinates above 0, so a sprite at x 0 is
        // never committed; a commit also clears the pending repaint and the selection.
        if (StringConstants.getX(this) > 0 && FieldAccessors.getY(this) > 0 && StringConstants2.isDragging(this)) {
            StringConstants.commitMove(this);
            GameCanvas.repaintPending = false;
            selected = false;
        }
    }

    public Paintable owner;
    public int id;
    public String name;
    public Object tag;
    public String[] frames;
    public Image image;
    private boolean selected;

    public static void clears() {
    }

}
