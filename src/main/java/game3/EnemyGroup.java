/*
 * Keeps a group of moving sprite items for one scene. The constructor scatters count TouchPoint
 * items at random spots around the visible area and adds them to an item list. For kinds 1 and 3,
 * update moves each item every frame and sends items that leave their bounds back through
 * reposition, and paint draws them from one of two shared sprite sheets. The images behind those
 * sheets are static state that cinitclone loads from an encoded table and clears releases. The
 * static accessors only return a field or make a call while their gate check holds.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import game3.main.ImageLoader;
import app.main3.Resources;

import javax.microedition.lcdui.Image;

public final class EnemyGroup extends Task {

    /**
     * Sheet used to draw kind 1 items. It is built lazily in the constructor over backImage with
     * the arguments 16 and 10, and every group shares it until clears.
     */
    private static SpriteSheet2 sheet;
    private static Image image;
    /**
     * Sheet used to draw kind 3 items. It is built lazily over image with the arguments 5 and 5.
     */
    private static SpriteSheet2 backSheet;
    private static Image backImage;
    /**
     * Selects movement and drawing. Only kinds 1 and 3 have cases in update and paint.
     */
    private byte kind = 0;
    /**
     * Number of items created. Update and paint index the list from 0 up to count, so it must
     * match the list size.
     */
    private int count = 0;
    private ItemList items = new ItemList();

    private static short[] tableData;

    static {
        // Registers the class id and then loads the images, so the static state is present before
        // any constructor runs.
        Static.regClass(152);
        cinitclone();
    }

    /**
     * Creates the group's items at once. Every kind creates count items, but only kinds 1 and 3
     * are moved or drawn.
     */
    public EnemyGroup(final byte _kind, final int count) {
        super();
        kind = _kind;
        this.count = count;
        int maxIdx = count;
        switch (kind) {
            case 1:
                // When the sheet is missing, the images are reloaded first if backImage is null,
                // for example after clears.
                if (getSheet() == null) {
                    if (backImage == null) {
                        cinitclone();
                    }
                    sheet = new SpriteSheet2(getBackImage(), 16, 10);
                }
                maxIdx = count;
                break;
            case 2:
                break;
            case 3:
                if (getBackSheet() == null) {
                    if (image == null) {
                        cinitclone();
                    }
                    backSheet = new SpriteSheet2(getImage(), 5, 5);
                    maxIdx = count;
                }
                break;
            default:
                maxIdx = count;
                break;
        }
        // Coordinates are stored at ten times pixel scale. With baseX 0 and width 240, the pixel x
        // is -20 plus 5 times a random value drawn from (240+40)/5 = 56 steps, and the result is
        // then multiplied by 10.
        for (int i = 0; i < maxIdx; i++) {
            final TouchPoint it = new TouchPoint(
                    (Constants.getBaseX() - 20 + Resources.randomInt((
                            Geometry.getScreenWidth() + 40) / 5) * 5)
                            * 10,
                    (Guard.getBaseY() - 20 + Resources.randomInt(
                            Geometry.getScreenHeight() / 5) * 5) * 10);
            // Kind 3 draws the type from randomInt(3), and every other kind draws it from
            // randomInt(4).
            if (_kind == 3) {
                it.type = Resources.randomInt(3);
            } else {
                it.type = Resources.randomInt(4);
            }
            // Range is four times a value from randomInt(3), plus 16.
            it.range = (Resources.randomInt(3) << 2) + 16;
            it.dx = Guard.randomBetween(-1, 1);
            // The timer starts at a random point in its cell-size cycle, so the items do not
            // animate in step.
            it.timer = Resources.randomInt(
                    Resources.getCellSize(it));
            GameState.addElement(EnemyGroup.getItems(this), it);
        }
    }

    /**
     * Moves an item back to a random position, as the constructor does. The top offset here comes
     * from getOffsetY instead of 20, and range, dx and timer keep their values.
     */
    private void reposition(final TouchPoint it) {
        it.x = (Constants.getBaseX() - 20 + Resources.randomInt((Geometry.getScreenWidth()
                + 40) / 5) * 5)
                * 10;
        it.y = (Guard.getBaseY() - Constants.getOffsetY()
                + Resources.randomInt(Geometry.getScreenHeight() / 5) * 5)
                * 10;
        if (EnemyGroup.getKindOf(this) == 3) {
            it.type = Resources.randomInt(3);
        } else {
            it.type = Resources.randomInt(4);
        }
    }

    @Override
    public final void update() {
        switch (EnemyGroup.getKindOf(this)) {
            case 1:
                // Each frame a kind 1 item falls 10 units (one pixel), drifts by lane times 10,
                // and its timer wraps to 0 at the cell size.
                for (int i = 0; i < EnemyGroup.getCount(this); i++) {
                    final TouchPoint it = (TouchPoint) ConfigAccess.getAt(EnemyGroup.getItems(this), i);
                    it.y = ConfigAccess.getY(it) + 10;
                    it.x = Constants.getX(it) + GameState.getLane(it) * 10;
                    it.timer = Guard.getTimer(it) + 1;
                    if (it.timer >= Resources.getCellSize(it)) {
                        it.timer = 0;
                    }
                    // An item respawns when it falls past the bottom limit or leaves the side
                    // margins. With baseY 0, height 320 and item kind 0, the limit is 320 - 3*40 =
                    // 200 pixels.
                    if (ConfigAccess.getY(it) / 10 > Guard.getBaseY() + Geometry.getScreenHeight()
                            - (3 - Guard.getKind(it)) * 40
                            || Constants.getX(it) / 10 < Constants.getBaseX() - Guard.getMargin()
                            || Constants.getX(it) / 10 > Constants.getBaseX() + Geometry.getScreenWidth()
                            + Guard.getMargin()) {
                        repositionItem(this, it);
                    }
                }
                break;

            case 3:
                for (int i = 0; i < EnemyGroup.getCount(this); i++) {
                    final TouchPoint it = (TouchPoint) ConfigAccess.getAt(EnemyGroup.getItems(this), i);
                    // Kind 3 items fall (kind+1)*5 units and drift (kind+1)*2 units per frame, so
                    // a higher kind moves faster.
                    it.y = ConfigAccess.getY(it) + (Guard.getKind(it) + 1) * 5;
                    it.x = Constants.getX(it) + ((Guard.getKind(it) + 1) << 1);
                    if (ConfigAccess.getY(it) / 10 > Guard.getBaseY() + Geometry.getScreenHeight()
                            - (3 - Guard.getKind(it)) * 30) {
                        repositionItem(this, it);
                    }
                    // Horizontal offset that scales with baseX. With baseX 120 and item kind 0 it
                    // is 120*2*20/120 = 40 pixels, and at kind 2 it is 0.
                    final int delta = (Constants.getBaseX() * (2 - Guard.getKind(it)) * 20) / 120;
                    // An item more than 10 pixels past either side wraps to the other side by the
                    // screen width plus 20 pixels.
                    if (Constants.getX(it) / 10 + delta < Constants.getBaseX() - 10) {
                        it.x = Constants.getX(it) + (Geometry.getScreenWidth() + 20) * 10;
                    }
                    if (delta + Constants.getX(it) / 10 > Constants.getBaseX() + Geometry.getScreenWidth()
                            + 10) {
                        it.x = Constants.getX(it) - (Geometry.getScreenWidth() + 20) * 10;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void paint(final Painter gfx) {
        // Undoes the current translation so items draw in screen coordinates. The clip reaches 200
        // pixels above the screen so items entering from the top still show.
        Geometry.translate(gfx, -Geometry.getTranslateX(gfx), -Guard.getTranslateY(gfx));
        Guard.setClipArea(gfx, 0, -200, Geometry.getScreenWidth(),
                Geometry.getScreenHeight() + 200);
        switch (EnemyGroup.getKindOf(this)) {
            case 1:
                for (int i = 0; i < EnemyGroup.getCount(this); i++) {
                    final TouchPoint it = (TouchPoint) ConfigAccess.getAt(EnemyGroup.getItems(this), i);
                    // The frame index is timer/(cellSize/4). With a cell size of 8 and a timer of
                    // 5 this gives 5/2 = 2, so frames run from 0 to 3.
                    Constants.drawFrame(EnemyGroup.getSheet(),
                            Guard.getTimer(it) / (Resources.getCellSize(it) / 4),
                            Constants.getX(it) / 10 - Constants.getBaseX(),
                            ConfigAccess.getY(it) / 10 - Guard.getBaseY(), 0,
                            3, gfx);
                }
                break;
            case 3:
                for (int i = 0; i < EnemyGroup.getCount(this); i++) {
                    final TouchPoint it = (TouchPoint) ConfigAccess.getAt(EnemyGroup.getItems(this), i);
                    // In kind 3, items whose kind is 0 are skipped.
                    if (Guard.getKind(it) > 0) {
                        // A Scroller is created on demand because the horizontal offset reads its
                        // item size.
                        if (Constants.getScrollerInstance() == null) {
                            Scroller.instance = new Scroller();
                        }
                        Constants.drawFrame(EnemyGroup.getBackSheet(), Guard.getKind(it),
                                (((Resources.getItemSize(
                                        Constants.getScrollerInstance()) * (2
                                        - Guard.getKind(it))) * 20) / 120) - Constants.getBaseX()
                                        + Constants.getX(it) / 10,
                                ConfigAccess.getY(it) / 10 - Guard.getBaseY(), 2, 0, gfx);
                    }
                }
                break;
            default:
                break;
        }
    }

    // Each accessor yields its value only while the given gate check holds.
    public static ItemList getItems(final Object owner) {
        return Constants.gateA() < 0 ? ((EnemyGroup) owner).items : null;
    }

    public static int getCount(final Object owner) {
        return Geometry.gateA() >= 0 ? ((EnemyGroup) owner).count : 0;
    }

    public static byte getKindOf(final Object owner) {
        return Geometry.gateA() > 0 ? ((EnemyGroup) owner).kind : (byte) 0;
    }

    public static short[] getTableData() {
        return Guard.gateA() > 0 ? tableData : null;
    }

    public static SpriteSheet2 getSheet() {
        return Resources.gateA() > 0 ? sheet : null;
    }

    public static SpriteSheet2 getBackSheet() {
        return Constants.gateA() < 0 ? backSheet : null;
    }

    public static Image getImage() {
        return GameState.gateA() >= 0 ? image : null;
    }

    public static Image getBackImage() {
        return Constants.gateA() < 0 ? backImage : null;
    }

    /**
     * The path is cast to String before it is passed to ImageLoader.
     */
    public static Image loadImage(final Object path) {
        return Geometry.gateA() > 0 ? ImageLoader.loadImage((String) path) : null;
    }

    public static int hashOrZero(final Object value) {
        return Constants.gateA() <= 0 ? ConfigAccess.hashOf(value) : 0;
    }

    /**
     * Calls reposition only while the gate value is negative, and otherwise leaves the item where
     * it is.
     */
    public static void repositionItem(final Object owner, final Object item) {
        if (Constants.gateA() < 0) {
            ((EnemyGroup) owner).reposition((TouchPoint) item);
        }
    }

    public static String readChars(final Object data, final int offset, final int length, final int key) {
        return (GameState.gateA() >= 0 ? Guard.decodeChars((short[]) data, offset, length, key)
                : null);
    }

    public static String readString(final Object data, final int offset, final int length,
                                    final int key) {
        return (GameState.gateA() > 0 ? Geometry.decodeChars((short[]) data, offset, length, key) : null);
    }

    public static void cinitclone() {
        // Encoded character table. readString and readChars take an offset, a length and a key,
        // each formed by XORing a constant with a hash.
        tableData = new short[]{
                1317, 1407, 1317, 1406, 1407, 1395, 1391, 1406, 1316, 1402, 1380,
                1389, 975, 917, 975, 899, 911, 898, 897, 921, 974, 912, 910, 903
        };
        short[] table;
        int value;
        table = getTableData();
        // Hash computed first because it becomes the key argument of the readString call below.
        value = hashOrZero(ConfigAccess.getKeyA());
        image = loadImage(readString(table, 0x1AC5A7 ^ hashOrZero(
                ConfigAccess.getKeyB()), 0xDBED ^ hashOrZero(GameState.getKeyA()),
                0x1AC0C0 ^ value));
        table = getTableData();
        // Same pattern for the second image, which uses readChars and a different set of keys.
        value = hashOrZero(GameState.getKeyB());
        backImage = loadImage(readChars(table,
                0x1ABAB0 ^ hashOrZero(Constants.getKeyA()),
                0x1ABA2A ^ hashOrZero(Guard.getKeyB()), 0x1AA85A ^ value));
    }

    /**
     * Drops every static image, sheet and table. The next kind 1 or kind 3 constructor reloads
     * them through its null checks.
     */
    public static void clears() {
        sheet = null;
        image = null;
        backSheet = null;
        backImage = null;
        tableData = null;
    }
}
