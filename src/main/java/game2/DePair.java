/*
 * Holds two SyncVectors as a pair; the constructor replaces the vectors that the field
 * initialisers create.
 */
package game2;

public final class DePair {
   public SyncVector first = new SyncVector();
   public SyncVector second = new SyncVector();

   public DePair(SyncVector first, SyncVector second) {
      this.first = first;
      this.second = second;
   }

   public static void clears() {
   }

   static {
      Static.regClass(28);
      cinitclone();
   }

   public static void cinitclone() {
   }
}
