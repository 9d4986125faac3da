/*
 * Stores and fetches Record objects in Clock.recordMap() under Short keys. put builds the key from
 * StringTable.recordKey and get builds it from the id. Each call boxes a fresh Short, so matching
 * relies on value equality.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class RecordStore2
{
  public static SyncTable store;
  public static void clears()
  {
    store = null;
  }
  
  public static Record getRecord(short id)
  {
       Record result = (Record)Buffers.lookup(Clock.recordMap(), new Short(id));
       return result;
  }
  public static short getRecordId(short id)
  {
       short result = SafeAccessors.shortValue(SafeAccessors.recordOf(id));
       return result;
  }
  public static void putRecord(Record r)
  {
      Clock2.put(Clock.recordMap(), new Short(StringTable.recordKey(r)), r);
  }
  public static void cinitclone()
  {
    store = new SyncTable();
  }
  static
  {
    Static.regClass(21);
    cinitclone();
  }
}
