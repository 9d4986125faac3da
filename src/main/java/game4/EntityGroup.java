/*
 * Keeps a list of elements that are ticked and drawn as a group. handleEvent ticks every element
 * and removes each one that reports done. It then empties the whole list for two specific event
 * codes. paint and paintOverlay each walk the same list and hand every non-null element, with the
 * same two ints, to a separate draw call.
 */
package game4;

import game.main.SafeAccessors;
import game.main.Lists;

public class EntityGroup {
    
    public ItemList items = new ItemList();

    static {
        Static.regClass(108);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public final void handleEvent(byte b, int i) {
        // The list size is re-read on every pass, so removals inside the loop shorten the bound as
        // it runs.
        for (int i2 = 0; i2 < Lists.size(ValueAccessors.getItems(this)); i2++) {
            Element element = (Element) ResourceAccess.getAt(ValueAccessors.getItems(this), i2);
            if (element != null) {
                Lists.tick(element);
                if (ValueAccessors.isDone(element)) {
                    ResourceAccess.removeItem(ValueAccessors.getItems(this), element);
                }
            }
        }
        // Ticking happens before these checks, so elements are still ticked once on an event that
        // then clears the list. Only the pairs (0, 14) and (1, 0) clear it.
        if (b == 0 && i == 14) {
            ResourceAccess.clearList(ValueAccessors.getItems(this));
        }
        if (b == 1 && i == 0) {
            ResourceAccess.clearList(ValueAccessors.getItems(this));
        }
    }

    /**
     * The two ints are forwarded unchanged to each element. Null slots are skipped rather than
     * ending the loop.
     */
    public final void paint(ScaledGraphics graphics, int i, int i3) {
        for (int i4 = 0; i4 < Lists.size(ValueAccessors.getItems(this)); i4++) {
            Element element = (Element) ResourceAccess.getAt(ValueAccessors.getItems(this), i4);
            if (element != null) {
                SafeAccessors.drawElement(element, graphics, i, i3);
            }
        }
    }

    public final void paintOverlay(ScaledGraphics graphics, int i, int i3) {
        for (int i4 = 0; i4 < Lists.size(ValueAccessors.getItems(this)); i4++) {
            Element element = (Element) ResourceAccess.getAt(ValueAccessors.getItems(this), i4);
            if (element != null) {
                SafeAccessors.drawElementOverlay(element, graphics, i, i3);
            }
        }
    }

    public static void clears() {
    }

}
