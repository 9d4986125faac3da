/*
 * Runs a per-frame step on the current unit. Depending on its state, it refreshes, updates all
 * frames, runs an action sequence for code 74, or sends a full command. toString rebuilds text
 * from the static short table using three key lengths XORed with constants. The static block fills
 * that table; after clears, the table is null. Each static helper runs its call only when a check
 * value passes, and otherwise returns null, zero or does nothing.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class StringCodec extends AbstractTask
{
   static
   {
      Static.regClass(96);
      cinitclone();
   }
   private static short[] shortTable;
   public StringCodec()
   {
      super.reset();
   }
   @Override protected final void updateFrame()
   {
      final Unit unit;
      unit = Lists.getUnit();
      // A count of zero or less triggers a refresh with true and ends this frame's work.
      if (UnitAccess.getCount(unit) <= 0) {refresh(true); return;}
      // The action branch needs kind 20 and a frame-key index below the last entry index; with 5
      // entries, the index must be at most 3.
      if (!((UnitAccess.getKind(unit) == 20) && (Lists.indexOf(FrameAccess.getFrameKey(unit)) < SafeAccessors.getEntries(FrameAccess.getFrameKey(unit)).length - 1)))
      {
         FrameAccess.setAll();
         FrameAccess.updateAll();
      }
      else if (UnitAccess.peekCode() == 74)
      {
         callLeft((AbstractTask)this, 69,  -1);
         callChoose((AbstractTask)this, 221);
         // Integer division sets the threshold, so a max hp of 9 sets flag 17 below 4 current hp.
         if (SafeAccessors.currentHp(Lists.getUnit()) < SafeAccessors.maxHp(Lists.getUnit()) / 2) {SafeAccessors.setFlag(Lists.getUnit(), 17);}
         // Capacity 10 gives 30 / 4 = 7, so only counts of 6 or less go on to scan the cells.
         if (UnitAccess.getCount(Lists.getUnit()) < FlagAccess.getCapacity(Lists.getUnit()) * 3 / 4)
         {
            final int now = (int) (Lists.currentTimeMs() / 1000L);
            for (int i = 0; i < SafeAccessors.length(Display2.getCells(Lists.getUnit())); i ++)
            {
               final Item2 item2 = (Item2) UnitAccess.get(Display2.getCells(Lists.getUnit()), i);
               // a kind-21 item with at least 2 seconds left means nothing to do
               if ((Display2.kindOf(FrameAccess.idOf(item2)) == 21) && (UnitAccess.getCost(item2) - (now - Lists.startTime(item2)) >= 2))
               {
                  return;
               }
            }
            // Reached only when no kind-21 item has two or more seconds left.
            SafeAccessors.setFlag(Lists.getUnit(), 16);
         }
      }
      else
      {
         sendFull((AbstractTask)this, 74,  -2,  -1,  -1);
      }
   }
   // decodes the encoded text held in shortTable
   @Override public final String toString()
   {
      final short[] table = getShortTable();
      final int third = lengthOf(Display2.thirdKey());
      return buildString(table, lengthOf(Display2.firstKey()) ^ 0x001ABAA3, lengthOf(UnitAccess.secondKey()) ^ 0x0000DC48, third ^ 0x001AB873);
   }
   public static void clears() {shortTable = null;}
   public static void cinitclone() {shortTable = (new short[] {796, 749, 610, 612, 556, 580, 617, 611});}
   public static String buildString(final Object obj, final int i1, final int i0, final int i2) {if (SafeAccessors.check() >= 0) {return Lists.build((short[])obj, i1, i0, i2);}
   return null;}
   public static int lengthOf(final Object obj) {if (Display2.ready() >= 0) {return UnitAccess.len(obj);}
   return  (char) 0;}
   public static short[] getShortTable() {if (UnitAccess.size() > 0) {return shortTable;}
   return null;}
   public static void sendFull(final Object obj, final int i0, final int i1, final int i2, final int i3) {if (SafeAccessors.check() >= 0) {((AbstractTask)obj).sendCommandFull(i0, i1, i2, i3);}}
   /**
    * The check must be strictly positive here, whereas buildString and sendFull also accept zero.
    */
   public static void callLeft(final Object obj, final int i0, final int i1) {if (SafeAccessors.check() > 0) {((AbstractTask)obj).leftBuffer(i0, i1);}}
   public static void callChoose(final Object obj, final int i0) {if (FlagAccess.flag() >= 0) {((AbstractTask)obj).chooseAttack(i0);}}
   public static void refresh(final boolean b) {if (UnitAccess.size() >= 0) {refreshNetwork(b);}}
}
