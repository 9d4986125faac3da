/*
 * Runs a battle turn handler on top of BattleBase. onTurnStart reads the current writer and either
 * resets and commits fields, runs an attack sequence that may set state 16 or 17, or hands the
 * turn to BattleBase.processTurn. The static wrappers forward to BattleBase methods only when
 * their guard check passes. toString passes the static short table and three XOR-mixed lengths to
 * Game.decodeChars.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class StringTable2 extends BattleBase
{

  /**
   * Filled by cinitclone and set to null by clears; getTable hands out whatever it holds at that
   * moment.
   */
  private static short table[];
  
  static {
    Static.regClass(0x60);
    // Runs at class load, so table is filled before any static method can read it.
    cinitclone();
  }

  public static void cinitclone()
  {
    table = (new short[] {
      796, 749, 610, 612, 556, 580, 617, 611
    });
  }

  public StringTable2()
  {
    super.reset();
  }

  /**
   * Yields null when the guard is negative; otherwise obj is cast to short[], so any other type
   * throws ClassCastException.
   */
  public static String decodeString(Object obj, int i, int j, int k)
  {
    String stringResult = null;
    if(StringConstants.genx() >= 0)
      stringResult = Game.decodeChars((short[])obj, i, j, k);
    return stringResult;
  }
  
  public static int lengthOf(Object obj)
  {
    int result;
    if(AppConstants.checkedFlag() >= 0)
      result = ListUtil.toInt(obj);
    else
      result = 0;
      
    return result;
  }

  public static short[] getTable()
  {
    short aresult[] = null;
    // Requires a strictly positive arrayLength, so the table can be set and still not be returned.
    if(ListUtil.arrayLength() > 0)
      aresult = table;
    return aresult;
  }

  public static void performAction(Object target, int i, int j, int k, int l)
  {
    if(StringConstants.genx() >= 0)
      ((BattleBase) target).performAction(i, j, k, l);
  }

  /**
   * Unlike performAction, this wrapper needs genx strictly above zero, so a zero result skips the
   * attack.
   */
  public static void selectAndAttack(Object target, int i, int j)
  {
    if(StringConstants.genx() > 0)
      ((BattleBase) target).selectAndAttack(i, j);  
  }

  public static void prepareTurn(Object target, int i)
  {
    if(Buffers.isReady() >= 0)
      ((BattleBase) target).prepareTurn(i);
  }

  public static void processTurn(boolean flag)
  {
    if(ListUtil.arrayLength() >= 0)
      BattleBase.processTurn(flag);
  }

  @Override
  protected final void onTurnStart()
  {
    ArchiveWriter sg_writer = null;
	  
    sg_writer = Game.currentWriter();
    
    if(ListUtil.countItems(sg_writer) > 0)
    {
      // Resets when the kind is not 20 or the index has reached the route's last entry, e.g. a
      // route of length 5 and index 4.
      if(ListUtil.kindOf(sg_writer) != 20 || Game.indexOf(Fields.getIdOf(sg_writer)) >= StringConstants.getRoute(Fields.getIdOf(sg_writer)).length - 1)
      {
        Fields.resetFields();
        Fields.commit();
      } else
      {
        if(ListUtil.currentOp() == 74)
        {
          selectAndAttack(this, 69, -1);
          prepareTurn(this, 221);
          if(StringConstants.getHp(Game.currentWriter()) < StringConstants.getMaxHp(Game.currentWriter()) / 2)
            StringConstants.setState(Game.currentWriter(), 17);
          // Integer arithmetic: capacity 10 gives 30 / 4 = 7, so only counts 0 to 6 enter.
          if(ListUtil.countItems(Game.currentWriter()) < Buffers.capacity(Game.currentWriter()) * 3 / 4)
          {
            int i = (int)(Game.currentTimeMillis() / 1000L);
            for(int j = 0; j < StringConstants.sizeOf(AppConstants.listOf(Game.currentWriter())); j++)
            {
              Cell3 s4cell3 = (Cell3)ListUtil.getAt(AppConstants.listOf(Game.currentWriter()), j);
              if(AppConstants.kindOf(Fields.typeOf(s4cell3)) == 21)
              {
                // seconds elapsed since this cell started
                int k = i - Game.startOf(s4cell3);
                // Any kind-21 cell with at least 2 seconds left ends the turn without setting
                // state 16.
                if(ListUtil.timeOf(s4cell3) - k >= 2)
                  return;
              }
            }

            StringConstants.setState(Game.currentWriter(), 16);
            return;
          }
        } else
        {
          performAction(this, 74, -2, -1, -1);
        }
      }
    } else
    {
      processTurn(true);
    }
  }

  @Override
  public final String toString()
  {
    short aword0[] = getTable();
    int i = lengthOf(AppConstants.sourceA());
    int j = lengthOf(AppConstants.sourceB());
    int k = lengthOf(ListUtil.sourceC());
    
    // Each length is XORed with its own constant to form one decodeChars argument.
    String stringDecode = decodeString(aword0, 0x1abaa3 ^ j, 0xdc48 ^ k, 0x1ab873 ^ i);
    return stringDecode;
  }
  
  public static void clears()
  {
    table = null;  
  }
}
