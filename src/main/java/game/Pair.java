package game;

/**
 * Holds two SyncVectors. The constructor replaces the default empty vectors with the ones passed
 * in.
 */
public final class Pair {
   public SyncVector first = new SyncVector();
   public SyncVector second = new SyncVector();

   public Pair(SyncVector first, SyncVector second) {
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
