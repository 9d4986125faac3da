/*
 * A Vector whose add, read, insert and remove operations each run inside a block locked on the
 * list itself. Callers can hold the same lock to make several of these calls act as one step.
 */
package game3;

import java.util.Vector;

public final class ItemList extends Vector
{
  public static void cinitclone()
  {
  }

  @Override
  public final void addElement(Object obj)
  {
    synchronized (this)
    {
      super.addElement(obj);
    }
  }

  @Override
  public final Object elementAt(int index)
  {
    synchronized (this)
    {
      return super.elementAt(index);
    }
  }

  @Override
  public final void insertElementAt(Object obj, int index)
  {
    synchronized (this)
    {
      super.insertElementAt(obj, index);
    }
  }

  @Override
  public final void removeAllElements()
  {
    synchronized (this)
    {
      super.removeAllElements();
    }
  }

  @Override
  public final boolean removeElement(Object obj)
  {
    synchronized (this)
    {
      return super.removeElement(obj);
    }
  }

  @Override
  public final void removeElementAt(int index)
  {
    synchronized (this)
    {
      super.removeElementAt(index);
    }
  }

  public static void clears()
  {
  }

  /**
   * Static initialisation registers the class with Static and then runs the empty clone
   * initialiser.
   */
  static
  {
    Static.regClass(97);
    ItemList.cinitclone();
  }
}
