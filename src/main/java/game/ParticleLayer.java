/*
 * Keeps a list of randomly placed particles for one of two effects, kind 1 and kind 3, and moves
 * and draws them each frame. Positions are kept in tenths of a pixel. The constructor builds the
 * items and lazily creates a shared TileStrip for its kind. Update moves each item and re-places
 * it through moveItem once it leaves its area, and paint draws the same items. The static images
 * are loaded once when the class initialises and are shared by every instance until clears nulls
 * them.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class ParticleLayer extends Layer {
    /**
     * Shared by all instances and built by the first kind-1 layer; the null check in the
     * constructor keeps later layers from rebuilding it.
     */
    private static TileStrip bubbleSheet;

    private static Image smallImage;
    private static short[] imageData;
    private static TileStrip smallSheet;
    private static Image bubbleImage;

    /**
     * Holds Cursor2 items in build order; update and paint read them by index from 0 up to count.
     */
    private ItemList items;
    private int count;
    private byte kind;

    static { Static.regClass(152); cinitclone(); }

    /**
     * k picks the kind; n is the item count, but kind 1 always builds 10 items and stores a
     * count of 10.
     */
    public ParticleLayer(byte k, int n) {
        // Local copy so that kind 1 can change the loop bound without reading the field back.
        int count = n;
        this.kind = (byte) 0;
        this.count = 0;
        this.items = new ItemList();
        this.kind = (byte) k;
        this.count = count;
        switch (k) {
            case 1:
                if (getBubbleSheet() == null) {
                    // Cut from smallImage with 16 and 10 as the TileStrip arguments; kind-1 paint
                    // draws from this strip.
                    bubbleSheet = new TileStrip(getSmallImage(), 16, 10);
                }
                // This overrides both the local loop bound and the count field, so update and
                // paint walk the 10 items built.
                count = 10;
                this.count = count;
                break;
            case 3:
                if (getSmallSheet() == null) {
                    // Cut from bubbleImage with arguments 5 and 5; kind-3 paint picks its tile by
                    // level.
                    smallSheet = new TileStrip(getBubbleImage(), 5, 5);
                }
                break;
            default:
                break;
        }
        Cursor2 bubble;
        for (int i = 0; i < count; i++) {
            // Starts x at originX - 20 plus a random multiple of 5, then scales by 10; with
            // originX 0 and a draw of 10 this gives (0 - 20 + 50) * 10 = 300, pixel 30.
            bubble = new Cursor2((SafeAccessors.originX() - 20 + StringTable.randomInt((Clock.width() + 40) / 5) * 5) * 10,
                    (Buffers.centerY() - 20 + StringTable.randomInt(Clock.height() / 5) * 5) * 10);
            if (k == 3) {
                bubble.height = StringTable.randomInt(3);
            } else {
                bubble.height = StringTable.randomInt(4);
            }
            // A random draw of 2 gives (2 << 2) + 16 = 24.
            bubble.index = (StringTable.randomInt(3) << 2) + 16;
            bubble.width = Buffers.randomRange(-1, 1);
            // Starts each item at a random animation frame so the items do not animate in step.
            bubble.count = StringTable.randomInt(StringTable.frames(bubble));
            Clock2.addTo(getItems(this), bubble);
        }
    }

    private void moveItem(Cursor2 particle) {
        // Re-places a particle with the same x rule as the constructor, but y starts from centerY
        // - originY instead of centerY - 20.
        particle.x = (SafeAccessors.originX() - 20 + StringTable.randomInt((Clock.width() + 40) / 5) * 5) * 10;
        particle.y = (Buffers.centerY() - SafeAccessors.originY() + StringTable.randomInt(Clock.height() / 5) * 5) * 10;
        if (getKind(this) == 3) {
            particle.height = StringTable.randomInt(3);
        } else {
            particle.height = StringTable.randomInt(4);
        }
    }

    @Override
    public final void update() {
        int i;
        Cursor2 bubble;
        switch (getKind(this)) {
            case 1:
                i = 0;
                while (true) {
                    // Ends at the stored count, which matches the number of items built.
                    if (i >= getCount(this)) {
                        return;
                    }
                    bubble = (Cursor2) Platform.itemAt(getItems(this), i);
                    // Adds 10 tenths, so each kind-1 item moves down one pixel per update.
                    bubble.y = Platform.getY(bubble) + 10;
                    bubble.x = SafeAccessors.getX(bubble) + Clock2.speed(bubble) * 10;
                    // Advances the frame and wraps it to 0 when it reaches the frame count.
                    bubble.count = Buffers.getFrame(bubble) + 1;
                    if (bubble.count >= StringTable.frames(bubble)) {
                        bubble.count = 0;
                    }
                    // Re-places the item once it falls past a limit that rises by 40 pixels for
                    // each step its level is below 3, or once it drifts beyond the particle margin
                    // on either side of the view.
                    if (Platform.getY(bubble) / 10 > Buffers.centerY() + Clock.height() - (3 - Buffers.getLevel(bubble)) * 40 || SafeAccessors.getX(bubble) / 10 < SafeAccessors.originX() - Buffers.particleMargin() || SafeAccessors.getX(bubble) / 10 > SafeAccessors.originX() + Clock.width() + Buffers.particleMargin()) {
                        invokeMoveItem(this, bubble);
                    }
                    i++;
                }
            case 3:
                i = 0;
                while (true) {
                    if (i >= getCount(this)) {
                        return;
                    }
                    bubble = (Cursor2) Platform.itemAt(getItems(this), i);
                    // Deeper levels move faster: level 2 adds 15 tenths down and, through (2 + 1)
                    // << 1, 6 tenths to the right.
                    bubble.y = Platform.getY(bubble) + (Buffers.getLevel(bubble) + 1) * 5;
                    bubble.x = SafeAccessors.getX(bubble) + (Buffers.getLevel(bubble) + 1 << 1);
                    if (Platform.getY(bubble) / 10 > Buffers.centerY() + Clock.height() - (3 - Buffers.getLevel(bubble)) * 30) {
                        invokeMoveItem(this, bubble);
                    }
                    // Parallax offset shrinks as the level rises and is zero at level 2; originX
                    // 120 at level 0 gives 120 * 2 * 20 / 120 = 40.
                    int shift = SafeAccessors.originX() * (2 - Buffers.getLevel(bubble)) * 20 / 120;
                    if (SafeAccessors.getX(bubble) / 10 + shift < SafeAccessors.originX() - 10) {
                        // Wraps the item across by width + 20 pixels, so with a width of 240 it
                        // moves 2600 tenths, to just past the opposite edge.
                        bubble.x = SafeAccessors.getX(bubble) + (Clock.width() + 20) * 10;
                    }
                    if (SafeAccessors.getX(bubble) / 10 + shift > SafeAccessors.originX() + Clock.width() + 10) {
                        bubble.x = SafeAccessors.getX(bubble) - (Clock.width() + 20) * 10;
                    }
                    i++;
                }
            default:
                break;
        }
    }

    @Override
    public final void paint(ScaledGraphics g2) {
        // Removes the current translation so that items can be drawn at positions relative to the
        // view.
        Clock.translate(g2, -Clock.translateX(g2), -Buffers.translateY(g2));
        // The clip starts 200 pixels above the top so that items placed above the view are still
        // drawn.
        Buffers.setClip(g2, 0, -200, Clock.width(), Clock.height() + 200);
        Cursor2 bubble;
        int i;
        switch (getKind(this)) {
            case 1:
                int i2 = 0;
                while (true) {
                    if (i2 >= getCount(this)) {
                        return;
                    }
                    bubble = (Cursor2) Platform.itemAt(getItems(this), i2);
                    // Groups frames into four tiles: with 12 frames, frame 7 gives 7 / 3 = tile 2.
                    SafeAccessors.drawSprite(getBubbleSheet(), Buffers.getFrame(bubble) / (StringTable.frames(bubble) / 4), SafeAccessors.getX(bubble) / 10 - SafeAccessors.originX(), Platform.getY(bubble) / 10 - Buffers.centerY(), 0, 3, g2);
                    i2++;
                }
            case 3:
                for (i = 0; i < getCount(this); i++) {
                    bubble = (Cursor2) Platform.itemAt(getItems(this), i);
                    // Items at level 0 are moved by update but never drawn.
                    if (Buffers.getLevel(bubble) > 0) {
                        if (SafeAccessors.pool() == null) {
                            ScrollState.instance = new ScrollState();
                        }
                        // Uses the pool size where update uses originX, so the drawn offset can
                        // differ from the one used for wrapping.
                        int shift = StringTable.sizeOf(SafeAccessors.pool()) * (2 - Buffers.getLevel(bubble)) * 20 / 120;
                        int originX = SafeAccessors.originX();
                        SafeAccessors.drawSprite(getSmallSheet(), Buffers.getLevel(bubble), shift - originX + SafeAccessors.getX(bubble) / 10, Platform.getY(bubble) / 10 - Buffers.centerY(), 2, 0, g2);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Every accessor below returns the field only when its global check passes, and 0 or null
     * otherwise; callers do not test for the fallback.
     */
    public static int getCount(Object instance) {
        int count = 0;
        if (Clock.check() >= 0) {
            count = ((ParticleLayer) instance).count;
        }
        return count;
    }

    public static int hashOf(Object string) {
        int hash = 0;
        if (SafeAccessors.sentinel() <= 0) {
            hash = Platform.hash(string);
        }
        return hash;
    }

    /**
     * Returns null unless ticks() is positive; decodeChars also accepts zero.
     */
    public static String decodeWide(Object encrypted, int shift, int len, int mask) {
        String decrypted = null;
        if (Clock2.ticks() > 0) {
            decrypted = Clock.decodeWide((short[]) encrypted, shift, len, mask);
        }
        return decrypted;
    }

    // Decodes two image names from imageData and loads both images.
    public static void cinitclone() {
        ParticleLayer.imageData = new short[]{1317, 1407, 1317, 1406, 1407, 1395, 1391, 1406, 1316, 1402, 1380, 1389, 975, 917, 975, 899, 911, 898, 897, 921, 974, 912, 910, 903};
        short[] data = getImageData();
        // Each decode argument is a constant XORed with the hash of a key, and hashOf gives 0
        // unless sentinel() is at most 0.
        int mask = hashOf(Platform.mixKey());
        bubbleImage = loadImage(decodeWide(data, 0x1ac5a7 ^ hashOf(Platform.offsetKey()),
                0xdbed ^ hashOf(Clock2.lengthKey()), 0x1ac0c0 ^ mask));
        short[] data2 = getImageData();
        int mask2 = hashOf(Clock2.maskKey());
        smallImage = loadImage(decodeChars(data2, 0x1abab0 ^ hashOf(SafeAccessors.nameKey()),
                0x1aba2a ^ hashOf(Buffers.countKey()), 0x1aa85a ^ mask2));
    }

    public static short[] getImageData() {
        short[] data = null;
        if (Buffers.ready() > 0) {
            data = ParticleLayer.imageData;
        }
        return data;
    }

    public static String decodeChars(Object encrypted, int shift, int len, int mask) {
        String decrypted = null;
        if (Clock2.ticks() >= 0) {
            decrypted = Buffers.decodeChars((short[]) encrypted, shift, len, mask);
        }
        return decrypted;
    }

    /**
     * Returns null unless check() is positive, so either image can stay null.
     */
    public static Image loadImage(Object name) {
        Image image = null;
        if (Clock.check() > 0) {
            image = GameScreen.loadImage((String) name);
        }
        return image;
    }

    /**
     * After this, the constructor's null checks rebuild the sheets from whatever the image fields
     * then hold, and getImageData returns null.
     */
    public static void clears() {
        bubbleSheet = null;
        bubbleImage = null;
        smallSheet = null;
        smallImage = null;
        imageData = null;
    }

    public static Image getBubbleImage() {
        Image image = null;
        if (Clock2.ticks() >= 0) {
            image = ParticleLayer.bubbleImage;
        }
        return image;
    }

    public static byte getKind(Object instance) {
        byte kind = 0;
        if (Clock.check() > 0) {
            kind = ((ParticleLayer) instance).kind;
        }
        return kind;
    }

    /**
     * moveItem runs only when sentinel() is negative; otherwise the particle is left where it is.
     */
    public static void invokeMoveItem(Object instance, Object particle) {
        if (SafeAccessors.sentinel() < 0) {
            ((ParticleLayer) instance).moveItem((Cursor2) particle);
        }
    }

    public static TileStrip getSmallSheet() {
        TileStrip sheet = null;
        if (SafeAccessors.sentinel() < 0) {
            sheet = ParticleLayer.smallSheet;
        }
        return sheet;
    }

    public static Image getSmallImage() {
        Image image = null;
        if (SafeAccessors.sentinel() < 0) {
            image = ParticleLayer.smallImage;
        }
        return image;
    }

    public static ItemList getItems(Object instance) {
        ItemList items = null;
        if (SafeAccessors.sentinel() < 0) {
            items = ((ParticleLayer) instance).items;
        }
        return items;
    }

    public static TileStrip getBubbleSheet() {
        TileStrip sheet = null;
        if (StringTable.countCheck() > 0) {
            sheet = ParticleLayer.bubbleSheet;
        }
        return sheet;
    }
}
