/*
 * Holds two ItemList references; the constructor replaces the default empty lists with the given
 * ones.
 */
package game;

public final class Pair {
   public ItemList first = new ItemList();
   public ItemList second = new ItemList();

   public Pair(ItemList first, ItemList second) {
      this.first = first;
      this.second = second;
   }

   public static void clears() {
   }

   public static void cinitclone() {
   }

   static {
      Static.regClass(28);
      cinitclone();
   }
}
