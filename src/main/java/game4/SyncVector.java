/*
 * A Vector whose six overridden methods each wrap the inherited call in synchronized(this). Adds,
 * inserts, reads and removals through these methods therefore hold the vector's lock for the whole
 * call. Methods that are not overridden are inherited unchanged.
 */
package game4;

import java.util.Vector;

public final class SyncVector extends Vector {

    static {
Static.regClass(97);
cinitclone(  );
	}

public static void cinitclone(){
}

    public final void addElement( Object element ) {
      synchronized( this ) {
        super.addElement( element );
    }
}

    public final void removeAllElements() {
      synchronized( this ) {
        super.removeAllElements();
      }
    }

  public final void insertElementAt( Object element, int index ) {
      synchronized( this ) {
        super.insertElementAt( element, index );
      }
    }

  /**
   * Passes an out-of-range index straight to Vector, which throws.
   */
  public final Object elementAt( int index ) {
      synchronized( this ) {
        return super.elementAt( index );
      }
    }

  public final void removeElementAt( int index ) {
      synchronized( this ) {
        super.removeElementAt( index );
      }
    }

  public final boolean removeElement( Object element ) {
      synchronized( this ) {
        return super.removeElement( element );
      }
    }

    public static void clears() {
  }
}
