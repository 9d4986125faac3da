/*
 * A text bubble bound to a Unit. create wraps the text to the bubble width, stores it as the
 * unit's effect and adds it to the hint list. tick follows the owner, counts down the lifetime and
 * the vertical offset, and removes the bubble from the tick and hint lists once it runs out or is
 * replaced. paint draws a rounded box, an icon and the wrapped lines above the unit. show splits
 * long text into pages kept in the static current, and an Item2 timer posts message 8000 so
 * handleMessage can open each next page.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class HealthBar extends Actor implements Listener {

    private int x, y;
    private static short[] shortData;
    private String[] lines;
    private int width = 100;
    private int height;
    private Unit owner;
    private int remaining;
    private int offset;
    private String[] texts;
    private int index;
    public Item2 timer;
    public static HealthBar current;

    /**
     * Width starts at 100 and drops to 64 for text that measures under 10. A 128-wide screen sets
     * it to 128 whatever the text, because that check runs last. Lines wrap at width minus 10, so
     * 90 px by default. The offset starts at 7.
     */
    public static HealthBar create(String text, int duration, Unit unit) {
        HealthBar healthBar = new HealthBar();
        if (Lists.measure(text) < 10) {
            healthBar.width = 64;
        }
        if (Display2.screenWidth() == 128) {
            healthBar.width = 128;
        }
        healthBar.lines = Lists.wrapText(SafeAccessors.getFont(), text, widthOf(healthBar) - 10);
        healthBar.remaining = duration;
        healthBar.owner = unit;
        healthBar.x = ResourceAccess.unitX(unit);
        healthBar.y = Display2.unitY(unit);
        unit.effect = healthBar;
        healthBar.offset = 7;
        SafeAccessors.register(ResourceAccess.hintList(), healthBar);
        return healthBar;
    }

    /**
     * Each static accessor returns the field only when its probe check passes, and otherwise
     * returns 0 or null.
     */
    public static int getRemaining(Object object) {
        int result = 0;
        if (SafeAccessors.hasCurrent() > 0) {
            result = ((HealthBar)object).remaining;
        }
        return result;
    }

    public static String readText(Object object, int start, int length, int key) {
        String result = null;
        if (Display2.guard() >= 0) {
            result = ResourceAccess.readText((short[])object, start, length, key);
        }
        return result;
    }

    public static int widthOf(Object object) {
        int result = 0;
        if (SafeAccessors.hasCurrent() >= 0) {
            result = ((HealthBar)object).width;
        }
        return result;
    }

    public static int offsetOf(Object object) {
        int result = 0;
        if (ValueAccessors.probeB() < 0) {
            result = ((HealthBar)object).offset;
        }
        return result;
    }

    public static int heightOf(Object object) {
        int result = 0;
        if (SafeAccessors.hasCurrent() >= 0) {
            result = ((HealthBar)object).height;
        }
        return result;
    }

    public static String[] linesOf(Object object) {
        String[] result = null;
        if (Display2.guard() > 0) {
            result = ((HealthBar)object).lines;
        }
        return result;
    }

    public static short[] getShortData() {
        short[] result = null;
        if (Display2.guard() > 0) {
            result = shortData;
        }
        return result;
    }

    public static int xOf(Object object) {
        int result = 0;
        if (CodecUtil.probeD() >= 0) {
            result = ((HealthBar)object).x;
        }
        return result;
    }

    public static Unit ownerOf(Object object) {
        Unit result = null;
        if (ValueAccessors.probeB() <= 0) {
            result = ((HealthBar)object).owner;
        }
        return result;
    }

    public static int indexOf(Object object) {
        int result = 0;
        if (CodecUtil.probeD() > 0) {
            result = ((HealthBar)object).index;
        }
        return result;
    }

    public static int intOf(Object object) {
        int result = 0;
        if (Display2.guard() >= 0) {
            result = ResourceAccess.toInt(object);
        }
        return result;
    }

    public static String[] textsOf(Object object) {
        String[] result = null;
        if (ValueAccessors.probeB() < 0) {
            result = ((HealthBar)object).texts;
        }
        return result;
    }

    public static int yOf(Object object) {
        int result = 0;
        if (ResourceAccess.probeC() >= 0) {
            result = ((HealthBar)object).y;
        }
        return result;
    }

    /**
     * Height is the owner's height plus 10, so paint clears the unit. remaining stops at 0 and
     * offset stops at 1, so the offset goes from 7 to 1 in six ticks.
     */
    @Override
    public final void tick() {
        if (ownerOf(this) != null) {
            this.x = ResourceAccess.unitX(ownerOf(this));
            this.y = Display2.unitY(ownerOf(this));
            this.height = Display2.unitHeight(ownerOf(this)) + 10;
        }
        if (getRemaining(this) > 0) {
            this.remaining = getRemaining(this) - 1;
        }
        if (offsetOf(this) > 1) {
            this.offset = offsetOf(this) - 1;
        }
        // Removal happens when the owner's linked value is some other object, when the owner has
        // no linked value, or when remaining reaches 0. A bubble made with 1000 therefore lasts at
        // most 1000 ticks. A null owner triggers only the timeout.
        if (ownerOf(this) != null && ValueAccessors.getLinked(ownerOf(this)) != null && ValueAccessors.getLinked(ownerOf(this)) != this || ownerOf(this) != null && ValueAccessors.getLinked(ownerOf(this)) == null || getRemaining(this) == 0) {
            ResourceAccess.removeFrom(CodecUtil.tickList(), this);
            ResourceAccess.removeFrom(ResourceAccess.hintList(), this);
        }
    }

    @Override
    public final void handleMessage(int message, Object argument) {
        // 8000: advance a multi-page hint to its next page
        if (message == 8000) {
            // Works on SafeAccessors.getCurrent() rather than this. With 3 pages at index 2, next
            // is 3, which is not below the length, so the owner's effect and current are cleared.
            int next = indexOf(SafeAccessors.getCurrent()) + 1;
            if (next >= textsOf(SafeAccessors.getCurrent()).length) {
                ownerOf(SafeAccessors.getCurrent()).effect = null;
                current = null;
            } else {
                // The next page keeps the same remaining count, owner and page array, and gets a
                // fresh timer from ValueAccessors.createTimer.
                HealthBar healthBar = SafeAccessors.createHint(textsOf(SafeAccessors.getCurrent())[next], getRemaining(SafeAccessors.getCurrent()), ownerOf(SafeAccessors.getCurrent()));
                healthBar.index = next;
                healthBar.texts = textsOf(SafeAccessors.getCurrent());
                healthBar.timer = ValueAccessors.createTimer(SafeAccessors.getCurrent());
                current = healthBar;
            }
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        int baseX = xOf(this);
        int baseY = yOf(this);
        ValueAccessors.setColor(graphics, 0xFFFFFF);
        // Box top is y minus height minus 15 plus offset minus 12 per line minus 10. For y 200,
        // height 40, offset 1 and 2 lines, that is 112, with a box height of 36. The white box is
        // one pixel wider and taller than the black fill drawn over it.
        ResourceAccess.drawRoundBox(graphics, baseX - widthOf(this) / 2 - 1, baseY - heightOf(this) - 15 + offsetOf(this) - linesOf(this).length * 12 - 10, widthOf(this) + 2, (linesOf(this).length + 1) * 12 + 1, 12, 12);
        ValueAccessors.setColor(graphics, 0);
        Display2.fillBox(graphics, baseX - widthOf(this) / 2 - 1, baseY - heightOf(this) - 15 + offsetOf(this) - linesOf(this).length * 12 - 10, widthOf(this) + 1, (linesOf(this).length + 1) * 12, 12, 12);
        SafeAccessors.drawIcon(graphics, 941, baseX - 3, baseY - heightOf(this) - 15 + offsetOf(this) + 2, 0, 17);
        for (int i = 0; i < linesOf(this).length; ++i) {
            CodecUtil.drawLabel(ValueAccessors.defaultFont(), graphics, linesOf(this)[i], baseX, baseY - heightOf(this) - 15 + offsetOf(this) + i * 12 - linesOf(this).length * 12 - 4, 2);
        }
    }

    public static void show(String text, Unit unit) {
        short[] data = getShortData();
        int seed = intOf(SafeAccessors.getSource());
        // Pages come from splitting the text on a separator read from shortData through readText.
        String[] pages = CodecUtil.splitText(text, readText(data, 0x1AB646 ^ intOf(Lists.seedA()), 0x1AB283 ^ intOf(SafeAccessors.seedB()), 0x1AB1C9 ^ seed), 0);
        // One page only needs a 1000-tick bubble. With more pages the first bubble becomes current
        // at index 0 and gets the page array and an Item2 carrying message 8000.
        if (pages.length == 1) {
            SafeAccessors.createHint(pages[0], 1000, unit);
        } else {
            HealthBar healthBar = SafeAccessors.createHint(pages[0], 1000, unit);
            current = healthBar;
            healthBar.index = 0;
            SafeAccessors.getCurrent().texts = pages;
            SafeAccessors.getCurrent().timer = new Item2(SafeAccessors.getListener(), SafeAccessors.getCurrent(), 8000, null);
        }
    }

    /**
     * Resets both statics. cinitclone refills shortData.
     */
    public static void clears() {
        current = null;
        shortData = null;
    }

    public static void cinitclone() {
        shortData = new short[]{2847};
    }

    static {
        // Registers the class with Static under id 18, then fills shortData.
        Static.regClass(18);
        HealthBar.cinitclone();
    }

}
