/*
 * Vector subclass whose add, insert, lookup and removal overrides each run inside a synchronized
 * block on the vector itself before delegating to Vector.
 */
package game2;

import java.util.Vector;

/* thread-safe vector wrapper. */
public final class SyncVector extends Vector {
    static {
        Static.regClass(97);
        cinitclone();
    }

    public static void cinitclone() {
    }

    @Override
    public final void addElement(Object obj) {
        // Locking on this uses the same monitor as Vector's own synchronized methods, so a caller
        // that synchronizes on the vector for compound steps excludes these calls.
        synchronized (this) {
            super.addElement(obj);
        }
    }

    @Override
    public final Object elementAt(int i) {
        synchronized (this) {
            // An out-of-range index throws from super, and the lock is released as the exception
            // leaves.
            return super.elementAt(i);
        }
    }

    @Override
    public final void insertElementAt(Object obj, int i) {
        synchronized (this) {
            super.insertElementAt(obj, i);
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
    public final void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }

    /**
     * No static state to release.
     */
    public static void clears() {
        
    }
}
