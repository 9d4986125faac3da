/*
 * Animates a set of drifting particles in one of two styles, chosen by kind. The constructor fills
 * an ItemList with Bubble objects at random positions. tick moves them each frame and respawns or
 * wraps those that leave the play area, and paint draws them from shared sprite sheets. Positions
 * are stored in tenths of a pixel and divided by 10 before comparing or drawing. Images and sheets
 * are static and shared by all instances; cinitclone builds them and clears releases them.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Image;

public final class Dial extends Actor {
    private static short[] encodedNames;
    private static Image instanceImage;
    private static SpriteSheet2 bgSheet;
    private static Image bg;
    private static SpriteSheet2 instance;

    /**
     * 1 selects the 16x10 falling sheet and 3 the 5x5 layered sheet. Any other value creates
     * particles that tick and paint ignore.
     */
    private byte kind;
    private ItemList items;
    /**
     * Number of particles that tick and paint iterate over; forced to 10 for kind 1.
     */
    private int count;

    static {
        Static.regClass(152);
        cinitclone();
    }

    /**
     * Each sheet is created on the first Dial of its kind and reused until clears.
     */
    public Dial(byte kind, int count) {
        this.items = new ItemList();
        this.kind = kind;
        this.count = count;

        int total = count;
        switch (kind) {
            case 1:
                if (getInstance() == null) {
                    Dial.instance = new SpriteSheet2(getInstanceImage(), 16, 10);
                }
                total = 10;
                this.count = total;
                break;
            case 3:
                if (getBgSheet() == null) {
                    Dial.bgSheet = new SpriteSheet2(getBg(), 5, 5);
                }
                break;
        }
        for (int i = 0; i < total; ++i) {
            // Spawn x starts 20 px left of the screen origin and adds a multiple of 5 from
            // randomInt((playWidth + 40) / 5); with playWidth 200 that is randomInt(48). y spans
            // the play height the same way, and both results are scaled by 10.
            final Bubble bubble = new Bubble((StringCrypt.getScreenWidth() - 20 + ConstantAccessors.randomInt((StringDecoder.getPlayWidth() + 40) / 5) * 5) * 10, (StaticAccessors.getScreenHeight() - 20 + ConstantAccessors.randomInt(StringDecoder.getPlayHeight() / 5) * 5) * 10);
            if (kind == 3) {
                bubble.dx = ConstantAccessors.randomInt(3);
            } else {
                bubble.dx = ConstantAccessors.randomInt(4);
            }
            // The period is 16 plus four times randomInt(3). The frame starts at a random phase
            // within it, so particles do not animate in step.
            bubble.period = (ConstantAccessors.randomInt(3) << 2) + 16;
            bubble.layer = StaticAccessors.randomRange(-1, 1);
            bubble.frame = ConstantAccessors.randomInt(ConstantAccessors.getPeriod(bubble));
            FieldAccessors.addItem(getItems(this), bubble);
        }
    }

    /**
     * Respawns a particle at a new random spot and drift. Unlike the constructor, y is offset by
     * the header height instead of 20, and period, layer and frame are kept.
     */
    private void updateItem(final Bubble bubble) {
        bubble.x = (StringCrypt.getScreenWidth() - 20 + ConstantAccessors.randomInt((StringDecoder.getPlayWidth() + 40) / 5) * 5) * 10;
        bubble.y = (StaticAccessors.getScreenHeight() - StringCrypt.getHeaderHeight() + ConstantAccessors.randomInt(StringDecoder.getPlayHeight() / 5) * 5) * 10;
        if (getKind(this) == 3) {
            bubble.dx = ConstantAccessors.randomInt(3);
        } else {
            bubble.dx = ConstantAccessors.randomInt(4);
        }
    }

    @Override
    public final void tick() {
        switch (getKind(this)) {
            case 1: {
                for (int n = 0; n < getCount(this); ++n) {
                    final Bubble bubble = (Bubble) Config.getItem(getItems(this), n);
                    // Each tick a kind-1 particle falls 1 px and moves dx px sideways, and its
                    // frame wraps to 0 at the period.
                    bubble.y = Config.getY(bubble) + 10;
                    bubble.x = StringCrypt.getX(bubble) + FieldAccessors.getDx(bubble) * 10;
                    final int frame = StaticAccessors.getFrame(bubble) + 1;
                    bubble.frame = frame;
                    if (frame >= ConstantAccessors.getPeriod(bubble)) {
                        bubble.frame = 0;
                    }
                    // The bottom bound depends on layer, with margin (3 - layer) * 40: 120 px for
                    // layer 0 and 80 px for layer 1. The sides allow one tile width beyond the
                    // view.
                    if (Config.getY(bubble) / 10 > StaticAccessors.getScreenHeight() + StringDecoder.getPlayHeight() - (3 - StaticAccessors.getLayer(bubble)) * 40 || StringCrypt.getX(bubble) / 10 < StringCrypt.getScreenWidth() - StaticAccessors.getTileWidth() || StringCrypt.getX(bubble) / 10 > StringCrypt.getScreenWidth() + StringDecoder.getPlayWidth() + StaticAccessors.getTileWidth()) {
                        updateItemOf(this, bubble);
                    }
                }
                break;
            }
            case 3: {
                for (int n = 0; n < getCount(this); ++n) {
                    final Bubble bubble = (Bubble) Config.getItem(getItems(this), n);
                    // Speed grows with layer. Layer -1 stays still, layer 0 moves 0.5 px down and
                    // 0.2 px right per tick, and layer 1 moves 1 px down and 0.4 px right, since
                    // (layer + 1 << 1) shifts the sum.
                    bubble.y = Config.getY(bubble) + (StaticAccessors.getLayer(bubble) + 1) * 5;
                    bubble.x = StringCrypt.getX(bubble) + (StaticAccessors.getLayer(bubble) + 1 << 1);
                    if (Config.getY(bubble) / 10 > StaticAccessors.getScreenHeight() + StringDecoder.getPlayHeight() - (3 - StaticAccessors.getLayer(bubble)) * 30) {
                        updateItemOf(this, bubble);
                    }
                    // Parallax offset by layer; particles leaving one side wrap to the other.
                    final int n2 = StringCrypt.getScreenWidth() * (2 - StaticAccessors.getLayer(bubble)) * 20 / 120;
                    if (StringCrypt.getX(bubble) / 10 + n2 < StringCrypt.getScreenWidth() - 10) {
                        bubble.x = StringCrypt.getX(bubble) + (StringDecoder.getPlayWidth() + 20) * 10;
                    }
                    if (n2 + StringCrypt.getX(bubble) / 10 > StringCrypt.getScreenWidth() + StringDecoder.getPlayWidth() + 10) {
                        bubble.x = StringCrypt.getX(bubble) - (StringDecoder.getPlayWidth() + 20) * 10;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void paint(final ScaledGraphics g) {
        // Cancels the graphics origin so drawing uses play-area coordinates. It then fills a band
        // reaching 200 px above the area as the backdrop.
        StringDecoder.translateBy(g, -StringDecoder.getOriginX(g), -StaticAccessors.getOriginY(g));
        StaticAccessors.fillBand(g, 0, -200, StringDecoder.getPlayWidth(), StringDecoder.getPlayHeight() + 200);
        switch (getKind(this)) {
            case 1: {
                for (int n = 0; n < getCount(this); ++n) {
                    final Bubble bubble = (Bubble) Config.getItem(getItems(this), n);
                    // The sheet frame is frame / (period / 4), which gives 0 to 3 for period 16
                    // and frames 0..15. The period is at least 16, so the divisor is never 0.
                    StringCrypt.drawFrame(getInstance(), StaticAccessors.getFrame(bubble) / (ConstantAccessors.getPeriod(bubble) / 4), StringCrypt.getX(bubble) / 10 - StringCrypt.getScreenWidth(), Config.getY(bubble) / 10 - StaticAccessors.getScreenHeight(), 0, 3, g);
                }
                break;
            }
            case 3: {
                for (int n = 0; n < getCount(this); ++n) {
                    final Bubble bubble = (Bubble) Config.getItem(getItems(this), n);
                    // Kind 3 draws only layers above 0, and the sheet frame index is the layer
                    // itself. The scroll controller is created on demand so that its position can
                    // be read.
                    if (StaticAccessors.getLayer(bubble) > 0) {
                        if (StringCrypt.getScrollController() == null) {
                            ScrollController.instance = new ScrollController();
                        }
                        // The parallax offset here uses the scroll position, whereas tick uses the
                        // screen width.
                        final int n2 = ConstantAccessors.getScrollPosition(StringCrypt.getScrollController()) * (2 - StaticAccessors.getLayer(bubble)) * 20 / 120;
                        final int screenWidth = StringCrypt.getScreenWidth();
                        StringCrypt.drawFrame(getBgSheet(), StaticAccessors.getLayer(bubble), n2 - screenWidth + StringCrypt.getX(bubble) / 10, Config.getY(bubble) / 10 - StaticAccessors.getScreenHeight(), 2, 0, g);
                    }
                }
                break;
            }
        }
    }

    /**
     * After this runs, getEncodedNames and the image accessors yield null until cinitclone runs
     * again.
     */
    public static void clears() {
        Dial.instance = null;
        Dial.bg = null;
        Dial.bgSheet = null;
        Dial.instanceImage = null;
        Dial.encodedNames = null;
    }

    // Decodes the image names and loads both sprite images.
    public static void cinitclone() {
        // Both image names share this array. Each decode call selects its part using arguments
        // formed by XORing fixed constants with configuration lookups.
        encodedNames = new short[]{
                1317, 1407, 1317, 1406, 1407, 1395, 1391, 1406, 1316, 1402, 1380, 1389, 975, 917
                , 975, 899, 911, 898, 897, 921, 974, 912, 910, 903
        };
        final short[] names = getEncodedNames();
        final int key = toInt(Config.getConfigInt());
        Dial.bg = loadImage(decodeWithStringDecoder(names, 0x1ac5a7 ^ toInt(Config.getConfigValue()), 0xdbed ^ toInt(FieldAccessors.getKeyA()), 0x1ac0c0 ^ key));
        final short[] names2 = getEncodedNames();
        final int key2 = toInt(FieldAccessors.getKeyC());
        Dial.instanceImage = loadImage(decodeWithStatic(names2, 0x1abab0 ^ toInt(StringCrypt.getSeed()), 0x1aba2a ^ toInt(StaticAccessors.getKeyB()), 0x1aa85a ^ key2));
    }

    /**
     * Each accessor below returns its field or result only when its guard value has the required
     * sign. Otherwise it gives null or 0, or does nothing.
     */
    public static short[] getEncodedNames() {
        return (StaticAccessors.guardStatic() > 0) ? Dial.encodedNames : null;
    }

    public static ItemList getItems(final Object o) {
        return (StringCrypt.guardStr() >= 0) ? null : ((Dial) o).items;
    }

    public static String decodeWithStatic(final Object o, final int n, final int n2, final int n3) {
        return (FieldAccessors.guardFields() < 0) ? null : StaticAccessors.decodeChars((short[]) o, n, n2, n3);
    }

    public static Image getBg() {
        return (FieldAccessors.guardFields() >= 0) ? Dial.bg : null;
    }

    public static String decodeWithStringDecoder(final Object o, final int n, final int n2, final int n3) {
        return (FieldAccessors.guardFields() <= 0) ? null : StringDecoder.decodeShorts((short[]) o, n, n2, n3);
    }

    public static Image loadImage(final Object o) {
        return (StringDecoder.guardDecoder() <= 0) ? null : GameCanvas.loadImage((String) o);
    }

    /**
     * Returns 0 instead of the lookup when guardStr() is positive.
     */
    public static int toInt(final Object o) {
        return (StringCrypt.guardStr() > 0) ? 0 : Config.lookup(o);
    }

    public static Image getInstanceImage() {
        return (StringCrypt.guardStr() < 0) ? Dial.instanceImage : null;
    }

    public static void updateItemOf(final Object o, final Object o2) {
        if (StringCrypt.guardStr() >= 0) {
            return;
        }
        ((Dial) o).updateItem((Bubble) o2);
    }

    public static int getCount(final Object o) {
        return (StringDecoder.guardDecoder() >= 0) ? ((Dial) o).count : 0;
    }

    public static SpriteSheet2 getInstance() {
        return (ConstantAccessors.guardConstants() > 0) ? Dial.instance : null;
    }

    /**
     * A result of 0 matches neither case, so tick and paint then do nothing.
     */
    public static byte getKind(final Object o) {
        return (byte) ((StringDecoder.guardDecoder() > 0) ? ((Dial) o).kind : 0);
    }

    public static SpriteSheet2 getBgSheet() {
        return (StringCrypt.guardStr() < 0) ? Dial.bgSheet : null;
    }
}
