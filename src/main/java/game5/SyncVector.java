/*
 * Vector whose add, get, insert, remove and clear-all methods are overridden as synchronized
 * wrappers that delegate straight to Vector. Methods not overridden keep Vector's own behaviour.
 */
package game5;

import java.util.Vector;

public final class SyncVector extends Vector {
   static {
      Static.regClass(97);
      cinitclone();
   }

   public static void cinitclone() {
   }

   @Override
   public final synchronized void addElement(Object element) {
      super.addElement(element);
   }

   @Override
   public final synchronized Object elementAt(int index) {
      return super.elementAt(index);
   }

   @Override
   public final synchronized void insertElementAt(Object element, int index) {
      super.insertElementAt(element, index);
   }

   @Override
   public final synchronized void removeAllElements() {
      super.removeAllElements();
   }

   @Override
   public final synchronized boolean removeElement(Object element) {
      return super.removeElement(element);
   }

   @Override
   public final synchronized void removeElementAt(int index) {
      super.removeElementAt(index);
   }

   public static void clears() {
   }
}
