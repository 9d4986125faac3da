/*
 * A task whose update step picks one action per call from the current writer's state. It ticks
 * when nothing remains. It flushes and resets when the entry is not kind 20 or has reached the end
 * of its lookup table. On peek code 74 it moves, attacks and may change state; otherwise it
 * forwards input. Static helpers run each call only when a status check passes. A short table,
 * built in the static initializer and cleared by clears, feeds toString.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

public final class StringTable extends AbstractTask {
  @Override
  public final String toString(){
    short[] codes = StringTable.readTable();
    int key3 = StringTable.readLength(Clock.first());
    // Each key is a constant XORed with a length from readLength, which gives 0 when
    // Clock.status() is negative.
    return StringTable.readText(codes,1751715 ^ StringTable.readLength(Clock.second()),56392 ^ StringTable.readLength(Platform.keyC()),1751155 ^ key3);
  }

  public static String readText(Object _codes,int _key1,int _key2,int _key3){
    // Yields null rather than decoding when the status is negative.
    return app.main.StringTable.status() >= 0 ? Clock2.decodeText((short[])_codes,_key1,_key2,_key3) : null;
  }

  public static int readLength(Object _codes){
    return Clock.status() >= 0 ? Platform.lengthOf(_codes) : 0;
  }

  public static short[] readTable(){
    // Null after clears() until cinitclone runs again.
    return Platform.size() > 0 ? table : null;
  }

  public static void callOnTask(Object _task,int _key1,int _key2,int _key3,int _key4){
    if (app.main.StringTable.status() >= 0)
      ((AbstractTask)_task).handleInput(_key1,_key2,_key3,_key4);
  }

  public static void moveTask(Object _task,int _key1,int _key2){
    if (app.main.StringTable.status() > 0)
      ((AbstractTask)_task).updateMovement(_key1,_key2);
  }

  public static void attackTask(Object _task,int _key1){
    if (Buffers.available() >= 0)
      ((AbstractTask)_task).attackNearby(_key1);
  }

  public static void tickTask(boolean _flag){
    if (Platform.size() >= 0)
      AbstractTask.tick(_flag);
  }

  @Override
  protected final void onUpdate(){
    ArchiveWriter current;
    current = Clock2.current();
    // Checked first, so the later branches only run when remaining is above zero.
    if (Platform.remaining(current) <= 0){
      StringTable.tickTask(true);
    } else if (Platform.kind(current) != 20 || Clock2.positionOf(SafeAccessors.index(current)) >= app.main.StringTable.lookupTable(SafeAccessors.index(current)).length - 1){
      SafeAccessors.flushAll();
      SafeAccessors.reset();
    } else if (Platform.peekCode() == 74){
      StringTable.moveTask(this,69,-1);
      StringTable.attackTask(this,221);
      // Integer halving: with capacity 10 and 4 used slots, 4 < 5 sets state 17.
      if (app.main.StringTable.usedSlots(Clock2.current()) < app.main.StringTable.capacity(Clock2.current()) / 2)
        app.main.StringTable.setState(Clock2.current(),17);

      // Integer math: with limit 10, 30 / 4 gives 7, so the scan runs only when remaining is below
      // 7.
      if (Platform.remaining(Clock2.current()) < Buffers.limit(Clock2.current()) * 3 / 4){
        int index;
        // Converts milliseconds to whole seconds to match the entry offsets.
        int now = (int)(Clock2.time() / 1000L);
        // Keep the current state while any kind-21 entry still has a remaining weight of at least 2.
        for (index = 0;index < app.main.StringTable.size(Clock.listOf(Clock2.current()));index++){
          Unit cell;
          cell = (Unit)Platform.get(Clock.listOf(Clock2.current()),index);
          if (Clock.kindOf(SafeAccessors.itemId(cell)) == 21 && Platform.weight(cell) - (now - Clock2.offsetOf(cell)) >= 2)
            return;
        }
        // Reached only when no entry matched inside the loop.
        app.main.StringTable.setState(Clock2.current(),16);
      }
    } else
      StringTable.callOnTask(this,74,-2,-1,-1);
  }

  public static void clears(){
    table = null;
  }

  public StringTable(){super.init();}

  private static short[] table;

  static

  {
    Static.regClass(96);
    StringTable.cinitclone();
  }

  public static void cinitclone(){
    table = new short[]{796,749,610,612,556,580,617,611 };
  }
}
