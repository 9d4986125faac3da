/*
 * Vector subclass whose six overridden element methods each run their superclass call inside a
 * block synchronized on the vector itself.
 */
package unnamed;

import java.util.Vector;

public final class SynchronizedVector extends Vector {
    static {
        Static.regClass(97);
        cinitclone();
    }
    
    
    public static void cinitclone() {
        /* empty */
    }
    
    /**
     * Locks the same monitor that Vector's own synchronized methods use. A caller that wraps
     * several calls in synchronized on the vector therefore keeps other threads out for the whole
     * sequence.
     */
    @Override
    public final void addElement(Object object) {
        synchronized (this) {
            super.addElement(object);
        }
    }
    
    @Override
    public final Object elementAt(int i) {
        synchronized (this) {
            return super.elementAt(i);
        }
    }
    
    @Override
    public final void insertElementAt(Object object, int i) {
        synchronized (this) {
            super.insertElementAt(object, i);
        }
    }
    
    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }
    
    @Override
    public final boolean removeElement(Object object) {
        synchronized (this) {
            return super.removeElement(object);
        }
    }
    
    @Override
    public final void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }
    
    public static void clears() {
        /* empty */
    }
}
