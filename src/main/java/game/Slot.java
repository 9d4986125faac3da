/*
 * Holds one slot's settings: a code fixed by its kind index, plus level, cost, label, count and
 * enabled flag copied from the caller.
 */
package game;

public final class Slot
{
  static
  {
    Static.regClass(48);
    cinitclone();
  }
  
  static public void cinitclone() {}
  
  public int code;
  public int cost;
  
   public int count;
  public boolean enabled;
  public int extra;
  public int level;
  public String label;
  
   /**
    * Leaves every field at its default of 0, false or null.
    */
   public  Slot() {}
  
   public  Slot(int kind, int level, int cost, String label, int count, boolean enabled)
  {
    // maps the kind index to its fixed code
    switch (kind)
    {
    case 0: 
      this.code = 647;
      break;
    case 1: 
      this.code = 1182;
      break;
    case 2: 
      this.code = 1181;
      break;
    case 3: 
      this.code = 643;
      break;
    case 4: 
      this.code = 645;
      break;
    case 5: 
      this.code = 676;
      break;
    case 6: 
      this.code = 1119;
    }
    // A kind outside 0 to 6 matches no case and leaves code at 0; the other fields are stored as
    // given.
    this.level = level;
    this.cost = cost;
    this.label = label;
    this.count = count;
    this.enabled = enabled;
  }
  
   static public void clears() {}
}
