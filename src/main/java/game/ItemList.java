/*
 * Wraps six Vector mutators and readers in blocks synchronized on the list itself, and all other
 * Vector methods are inherited unchanged.
 */
package game;

import java.util.Vector;

public final class ItemList extends Vector {

    @Override
    public final void addElement(Object obj) {
        // java.util.Vector already locks on the same instance, so external synchronized(list)
        // blocks still exclude these calls.
        synchronized (this) {
            super.addElement(obj);
        }
    }

    @Override
    public final Object elementAt(int index) {
        synchronized (this) {
            return super.elementAt(index);
        }
    }

    @Override
    public final void insertElementAt(Object obj,
            int index) {
        synchronized (this) {
            super.insertElementAt(obj, index);
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(Object obj) {
        synchronized (this) {
            return super.removeElement(obj);
        }
    }

    @Override
    public final void removeElementAt(int index) {
        synchronized (this) {
            super.removeElementAt(index);
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(97);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
