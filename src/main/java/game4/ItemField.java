/*
 * Maintains a field of moving sprite items (Bubble objects) that are spawned at random around the
 * current view, advanced each tick by update and drawn by paint, with behaviour chosen by the kind
 * byte. Kind 1 items fall and animate through frames, and kind 3 items drift at row-dependent
 * speeds with a parallax offset. Any other kind still creates items, but paint and update do
 * nothing with them. The images, sprite sheets and code table are static and shared by every
 * instance: the static initializer decodes two image paths from the code table and loads the
 * images, and the constructor builds the sprite sheets from them the first time each kind is
 * created. The static accessors return a field only when their guard check passes, and otherwise
 * return null or 0.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

import javax.microedition.lcdui.Image;

public final class ItemField extends Actor {
    /**
     * Short codes from which cinitclone decodes the two image paths, each slice read with its own
     * offset, length and key.
     */
    private static short[] tileCodes;
    private static Image sheetA;
    private static Image sheetB;

    /**
     * Built from sheetA with arguments 5, 5 by the first kind 3 constructor, and kept until
     * clears.
     */
    private static SpriteSheet2 smallLayer;
    /**
     * Built from sheetB with arguments 16, 10 by the first kind 1 constructor, and kept until
     * clears.
     */
    private static SpriteSheet2 mainLayer;

    private byte kind = 0;
    private int count = 0;
    /**
     * Bubble items whose x and y are kept in tenths of a pixel, since paint and update divide them
     * by 10.
     */
    private ItemList entries = new ItemList();

    public ItemField(byte kind, int count) {
        this.kind = kind;
        this.count = count;
        // Kind 1 always creates exactly 10 items, whatever count was passed, and sets count to 10
        // so paint and update loop over those.
        int itemCount = count;
        switch (kind) {
        case 1:
            if (mainLayer() == null) {
                mainLayer = new SpriteSheet2(sheetB(), 16, 10);
            }
            itemCount = 10;
            this.count = itemCount;
            break;
        case 3:
            if (smallLayer() == null) {
                smallLayer = new SpriteSheet2(sheetA(), 5, 5);
            }
            break;
        case 2:
        default:
            break;
        }
        for (int i = 0; i < itemCount; i++) {
            // Spawn x is (centerX - 20 + k * 5) * 10 with k = randomInt((screenWidth + 40) / 5);
            // for a 240 wide screen that gives 56 steps of 5 px starting 20 px left of the view.
            // Spawn y is picked the same way over the screen height from baseY - 20.
            Bubble item = new Bubble((View.centerX() - 20 + Lists.randomInt((Display2.screenWidth() + 40) / 5) * 5) * 10,
                    (Scene.baseY() - 20 + Lists.randomInt(Display2.screenHeight() / 5) * 5) * 10);
            switch (kind) {
            case 3:
                // Kind 3 items pick one of three kind values; all other kinds pick one of four.
                item.kind = Lists.randomInt(3);
                break;
            default:
                item.kind = Lists.randomInt(4);
                break;
            }
            // For example, randomInt(3) returning 2 gives a radius of 16 + 8 = 24.
            item.radius = 16 + (Lists.randomInt(3) << 2);
            item.speed = Scene.randomRange(-1, 1);
            // A random starting frame keeps items from animating in step.
            item.frame = Lists.randomInt(Lists.frameCount(item));
            SafeAccessors.append(entriesOf(this), item);
        }
    }

    /**
     * Respawns an item at a fresh random x across the view and a y measured from baseY - offsetY,
     * then rerolls its kind; radius, speed and frame are left as they were.
     */
    private void resetItem(Bubble item) {
        item.x = (View.centerX() - 20 + Lists.randomInt((Display2.screenWidth() + 40) / 5) * 5) * 10;
        item.y = (Scene.baseY() - View.offsetY() + Lists.randomInt(Display2.screenHeight() / 5) * 5) * 10;
        switch (kindOf(this)) {
        case 3:
            item.kind = Lists.randomInt(3);
            break;
        default:
            item.kind = Lists.randomInt(4);
            break;
        }
    }

    @Override
    public final void paint(Graphics g) {
        // Cancels the current translation so items are drawn relative to the screen, then widens
        // the clip to 200 px above the top edge.
        Display2.translate(g, -Display2.translateX(g), -Scene.translateY(g));
        Scene.setClipRect(g, 0, -200, Display2.screenWidth(), Display2.screenHeight() + 200);
        switch (kindOf(this)) {
        case 1:
            for (int i = 0; i < countOf(this); i++) {
                Bubble item = (Bubble) Relay.elementAt(entriesOf(this), i);
                // The sprite index is frame / (frameCount / 4); with a frameCount of 8, frames 0
                // to 7 map to sprites 0 to 3.
                View.drawSprite(mainLayer(), Scene.frameIndex(item) / (Lists.frameCount(item) / 4),
                        View.getX(item) / 10 - View.centerX(), Relay.yOf(item) / 10 - Scene.baseY(), 0, 3, g);
            }
            break;
        case 3:
            for (int i = 0; i < countOf(this); i++) {
                Bubble item = (Bubble) Relay.elementAt(entriesOf(this), i);
                // Row 0 items are not drawn, although update still moves them.
                if (Scene.rowOf(item) > 0) {
                    // When View.scroll() returns null, a new BitmapPool is installed before the
                    // scroll length is read.
                    if (View.scroll() == null) {
                        BitmapPool.instance = new BitmapPool();
                    }
                    // Horizontal parallax offset for this row
                    int xx = Lists.lengthOf(View.scroll()) * (2 - Scene.rowOf(item)) * 20 / 120;
                    // With a scroll length of 120, row 1 gives xx = 120 * 1 * 20 / 120 = 20 px and
                    // row 2 gives 0, so lower rows shift further.
                    int cx = View.centerX();
                    View.drawSprite(smallLayer(), Scene.rowOf(item), xx - cx + View.getX(item) / 10,
                            Relay.yOf(item) / 10 - Scene.baseY(), 2, 0, g);
                }
            }
            break;
        }
    }

    @Override
    public final void update() {
        int xx;
        switch (kindOf(this)) {
        case 1:
            for (int i = 0; i < countOf(this); i++) {
                Bubble item = (Bubble) Relay.elementAt(entriesOf(this), i);
                // Each tick a kind 1 item falls 10 tenths (one pixel), moves sideways by colOf *
                // 10, and its frame wraps to 0 at frameCount.
                item.y = Relay.yOf(item) + 10;
                item.x = View.getX(item) + SafeAccessors.colOf(item) * 10;
                int nextFrame = Scene.frameIndex(item) + 1;
                item.frame = nextFrame;
                if (nextFrame >= Lists.frameCount(item)) {
                    item.frame = 0;
                }
                // Respawns when the item drops below a row-dependent floor, for row 1 that is
                // baseY + screenHeight - 80, or leaves the view sideways by more than
                // Scene.margin().
                if (Relay.yOf(item) / 10 > Scene.baseY() + Display2.screenHeight() - (3 - Scene.rowOf(item)) * 40
                        || View.getX(item) / 10 < View.centerX() - Scene.margin()
                        || View.getX(item) / 10 > View.centerX() + Display2.screenWidth() + Scene.margin()) {
                    resetEntry(this, item);
                }
            }
            break;
        case 3:
            for (int i = 0; i < countOf(this); i++) {
                Bubble item = (Bubble) Relay.elementAt(entriesOf(this), i);
                // Row r moves (r + 1) * 5 tenths down and (r + 1) * 2 tenths across, since the
                // addition binds before the shift; row 2 moves 15 and 6.
                item.y = Relay.yOf(item) + (Scene.rowOf(item) + 1) * 5;
                item.x = View.getX(item) + (Scene.rowOf(item) + 1 << 1);
                if (Relay.yOf(item) / 10 > Scene.baseY() + Display2.screenHeight() - (3 - Scene.rowOf(item)) * 30) {
                    resetEntry(this, item);
                }
                // After parallax, an item more than 10 px outside either edge is moved by
                // screenWidth + 20 px to the other side.
                xx = View.centerX() * (2 - Scene.rowOf(item)) * 20 / 120;
                if (View.getX(item) / 10 + xx < View.centerX() - 10) {
                    item.x = View.getX(item) + (Display2.screenWidth() + 20) * 10;
                }
                if (xx + View.getX(item) / 10 > View.centerX() + Display2.screenWidth() + 10) {
                    item.x = View.getX(item) - (Display2.screenWidth() + 20) * 10;
                }
            }
            break;
        }
    }

    /**
     * The path argument must be a String or the cast throws; null is returned when the guard is
     * not positive.
     */
    public static Image loadImage(Object path) {
        Image result = null;
        if (Display2.guard() > 0) {
            result = GameMain.loadImage((String) path);
        } else {
            result = null;
        }
        return result;
    }

    public static Image sheetB() {
        Image result = null;
        if (View.guard() < 0) {
            result = sheetB;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Instance accessors like this one cast their argument to ItemField, so any other type throws
     * ClassCastException when the guard passes.
     */
    public static int countOf(Object field) {
        int result = 0;
        if (Display2.guard() >= 0) {
            result = ((ItemField) field).count;
        } else {
            result = 0;
        }
        return result;
    }

    public static ItemList entriesOf(Object field) {
        ItemList result = null;
        if (View.guard() < 0) {
            result = ((ItemField) field).entries;
        } else {
            result = null;
        }
        return result;
    }

    public static SpriteSheet2 smallLayer() {
        SpriteSheet2 result = null;
        if (View.guard() < 0) {
            result = smallLayer;
        } else {
            result = null;
        }
        return result;
    }

    public static Image sheetA() {
        Image result = null;
        if (SafeAccessors.guard() >= 0) {
            result = sheetA;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The sprite sheets are rebuilt by later constructors, but the images and code table come back
     * only through another cinitclone call.
     */
    public static void clears() {
        sheetB = null;
        smallLayer = null;
        sheetA = null;
        tileCodes = null;
        mainLayer = null;
    }

    /**
     * Respawns the item only when View.guard() is negative.
     */
    public static void resetEntry(Object field, Object item) {
        if (View.guard() < 0) {
            ((ItemField) field).resetItem((Bubble) item);
        }
    }

    public static SpriteSheet2 mainLayer() {
        SpriteSheet2 result = null;
        if (Lists.guard() > 0) {
            result = mainLayer;
        } else {
            result = null;
        }
        return result;
    }

    public static short[] tileCodes() {
        short[] result = null;
        if (Scene.guard() > 0) {
            result = tileCodes;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Delegates to Scene.decodeChars, whereas readShortString uses Display2.decodeShorts.
     */
    public static String readString(Object codes, int offset, int length, int key) {
        String result = null;
        if (SafeAccessors.guard() >= 0) {
            result = Scene.decodeChars((short[]) codes, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    public static byte kindOf(Object field) {
        byte result = 0;
        if (Display2.guard() > 0) {
            result = ((ItemField) field).kind;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Returns Relay.hashOf of the seed while View.guard() is not positive, otherwise 0.
     */
    public static int resourceId(Object seed) {
        int result = 0;
        if (View.guard() <= 0) {
            result = Relay.hashOf(seed);
        } else {
            result = 0;
        }
        return result;
    }

    public static String readShortString(Object codes, int offset, int length, int key) {
        String result = null;
        if (SafeAccessors.guard() > 0) {
            result = Display2.decodeShorts((short[]) codes, offset, length, key);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The table is assigned before tileCodes() reads it. Each path's offset, length and key are a
     * constant XORed with resourceId of a seed, so they depend on Relay.hashOf. sheetA is read
     * through readShortString and sheetB through readString.
     */
    public static void cinitclone() {
        tileCodes = new short[] { 1317, 1407, 1317, 1406, 1407, 1395, 1391, 1406, 1316, 1402, 1380, 1389, 975, 917,
                975, 899, 911, 898, 897, 921, 974, 912, 910, 903 };
        short[] codes = tileCodes();
        int key = resourceId(Relay.keySeed());
        sheetA = loadImage(readShortString(codes, 0x1AC5A7 ^ resourceId(Relay.offsetSeed()),
                0xDBED ^ resourceId(SafeAccessors.lengthSeed()), 0x1AC0C0 ^ key));
        short[] codes2 = tileCodes();
        int key2 = resourceId(SafeAccessors.keySeed());
        sheetB = loadImage(readString(codes2, 0x1ABAB0 ^ resourceId(View.offsetSeed()),
                0x1ABA2A ^ resourceId(Scene.lengthSeed()), 0x1AA85A ^ key2));
    }

    static {
        // Runs at class load, so both images are loaded before any constructor builds a sprite
        // sheet from them.
        Static.regClass(152);
        cinitclone();
    }
}
