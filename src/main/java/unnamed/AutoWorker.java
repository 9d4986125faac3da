/*
 * Drives one automated combat turn per step for the current battle unit. step() checks the
 * controlled unit's HP and a key code. It then picks a usable slot, aims it at a nearby unit or,
 * failing that, a nearby cell, records the action on the shared board and starts the slot's move
 * once its interval has passed. Last, it switches mode on health thresholds. Every static wrapper
 * checks a global counter or state before it delegates. toString rebuilds its text from the
 * encoded table and three hashed seeds.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class AutoWorker extends Mover
{
  /**
   * Registers class id 148 before the encoded table is filled, so both happen once, when the class
   * is first loaded.
   */
  static
  {
    Static.regClass( 148 );
    cinitclone();
  }
  
  public AutoWorker()
  {
    reset();
    // The bonus is drawn once per instance, after reset() has run.
    bonusPending = StringConstants2.randomBonus();
  }
  
  /**
   * Does nothing for a null unit; otherwise moves the console position onto the unit, records it
   * as the current unit's best unit and pauses 100 ms.
   */
  private static void queueTask( BattleUnit unit )
  {
    if( unit == null )
      return;
    BattleUnit current = StringConstants.getCurrent();
    Console.setPosition( Console.getX( unit ), Texts.getY( unit ) );
    current.bestUnit = unit;
    Texts.sleep( 100L );
  }
  
  @Override
  protected final void step()
  {
    // A unit at zero or negative HP only refreshes the mover and skips the rest of the step.
    if( Console.getCurrentHp( StringConstants.getCurrent() ) <= 0 )
    {
      refreshMover( true );
      return;
    }
    
    // Key code 33 is the only one that runs the turn logic; any other key goes to applyStatTo at
    // the end.
    if( Console.readKey() == 33 )
    {
      BattleUnit u = StringConstants.getCurrent();
      
      // Acts only in mode 17 and only while the table's found index is below its last position, so
      // the last entry or an index past it falls to the reset branch.
      if( Console.getMode( u ) == 17
          && StringConstants.findIndexOf( FieldAccessors.getTable( u ) ) < StringConstants2.tableOf( FieldAccessors.getTable( u ) ).length
            - 1 )
      {
        // With no target, sends action 17 and waits two seconds instead of picking a slot.
        if( Console.getTarget( u ) == null )
        {
          FieldAccessors2.sendAction( 17, 0, 0 );
          Texts.sleep( 2000L );
        }
        else
        {
          // Squared distances above 200 mean the target is out of reach, so the target is queued
          // to be moved toward first.
          if( Texts.distanceSq( Console.getX( u ), Texts.getY( u ),
                              Console.getX( Console.getTarget( u ) ),
                              Texts.getY( Console.getTarget( u ) ) ) > 200 )
            AutoWorker.enqueueUnit( Console.getTarget( u ) );
          
          BattleUnit current = StringConstants.getCurrent();
          // Starts from the empty widget, so when it is not our turn or no slot qualifies, the
          // later steps run against that widget.
          Widget slot = FieldAccessors.emptyWidget();
          if( Console.isTurn() )
          {
            for( int j = 0; j < StringConstants2.sizeOf( FieldAccessors.getSlots( current ) ); j++ )
            {
              Widget slot2 = (Widget)Console.get( FieldAccessors.getSlots( current ), j );
              if( slot2 != null )
              {
                // Slot 47 qualifies only under the HP limit. For example, with limit 1000 and
                // percent 30, it is used only when HP is below 300; other kind-2 slots need just
                // to be unlocked.
                if( !StringConstants.isLocked( slot2 )
                    && StringConstants2.kindOf( FieldAccessors2.getSlotCode( slot2 ) ) == 2
                    && ( Console.indexOf( FieldAccessors2.getSlotCode( slot2 ) ) != 47 || Console.getCurrentHp( current ) < FieldAccessors2.getLimit( current )
                        * Console.getPercent() / 100 ) )
                {
                  boolean found = false;
                  for( int k = 0; k < StringConstants2.sizeOf( Texts.getEntries( current ) ); k++ )
                  {
                    Stage entry = (Stage)Console.get( Texts.getEntries( current ), k );
                    if( entry != null )
                    {
                      // A slot whose code already appears among the unit's entries is skipped, so
                      // an effect that is already present is not applied again.
                      if( StringConstants.lookupCode( FieldAccessors.getCode( entry ) ) == FieldAccessors.toCode( FieldAccessors2.getSlotCode( slot2 ) ) )
                      {
                        found = true;
                        break;
                      }
                    }
                  }
                  // The first slot that passes every test wins, after a 500 ms pause.
                  if( !found )
                  {
                    slot = slot2;
                    Texts.sleep( 500L );
                    break;
                  }
                }
              }
            }
          }
          
          // left early when neither a unit nor a cell is in reach
          useSlot:
          {
            // Kind-2 slots resolve against the board directly; any other kind needs a unit or cell
            // to aim at.
            if( StringConstants2.kindOf( FieldAccessors2.getSlotCode( slot ) ) == 2 )
            {
              Console.resolveBoard( FieldAccessors2.getBoard() );
            }
            else
            {
              BattleUnit current2 = StringConstants.getCurrent();
              BattleUnit candidate = null;
              if( Console.getTarget( current2 ) != null )
              {
                SynchronizedVector unitlist = Console.newUnitList();
                for( int j = 0; j < StringConstants2.sizeOf( unitlist ); j++ )
                {
                  BattleUnit temp = (BattleUnit)Console.get( unitlist, j );
                  if( temp != null )
                  {
                    // Units of kind 14, 5 or 15 are never candidates.
                    if( StringConstants.getKind( temp ) != 14
                        && StringConstants.getKind( temp ) != 5
                        && StringConstants.getKind( temp ) != 15 )
                    {
                      // A unit is kept if either unit has tier 3, if both have tier 1, or if its
                      // team equals the current unit's non-negative owner index or sub-kind;
                      // otherwise the loop skips it.
                      if( !( Console.getTier( temp ) == 3 || Console.getTier( current2 ) == 3
                            || Console.getTier( temp ) == 1 && Console.getTier( current2 ) == 1
                            || FieldAccessors2.getOwnerIndex( current2 ) >= 0
                            && FieldAccessors2.getOwnerIndex( current2 ) == Texts.getTeam( temp ) || StringConstants2.getSubKind( current2 ) >= 0
                            && StringConstants2.getSubKind( current2 ) == Texts.getTeam( temp ) ) )
                        continue;
                      
                      // Takes the first kept unit within squared distance 200 of the current
                      // target, not the nearest one.
                      if( Texts.distanceSq( Console.getX( temp ), Texts.getY( temp ),
                                          Console.getX( Console.getTarget( current2 ) ),
                                          Texts.getY( Console.getTarget( current2 ) ) ) < 200 )
                      {
                        candidate = temp;
                        break;
                      }
                    }
                  }
                }
              }
              if( candidate != null )
              {
                if( Texts.distanceSq( Console.getX( candidate ), Texts.getY( candidate ),
                                    Console.getX( Console.getTarget( current ) ),
                                    Texts.getY( Console.getTarget( current ) ) ) < 200 )
                {
                  // The candidate is queued only when its offset on either axis exceeds the slot's
                  // gap for that axis, so a slot still in range needs no move.
                  if( StringConstants2.abs( Console.getX( current ) - Console.getX( candidate ) ) > FieldAccessors.getGapX( slot )
                      || StringConstants2.abs( Texts.getY( current ) - Texts.getY( candidate ) ) > Console.getGapY( slot ) )
                    AutoWorker.enqueueUnit( candidate );
                }
                
                // Adds the action, commits slot and timer, then aims the timer at the candidate;
                // the event is recorded with kind 2 for a unit.
                FieldAccessors.addAction( FieldAccessors2.getBoard(),
                                          Console.indexOf( FieldAccessors2.getSlotCode( slot ) ) );
                Console.commit( StringConstants.getSlot() );
                Console.commit( Texts.getTimer() );
                StringConstants.setTarget( Texts.getTimer(), candidate );
                Texts.recordEvent( FieldAccessors2.getBoard(), StringConstants.getSlot(),
                                          Texts.getTimer(), 2 );
              }
              else
              {
                BattleUnit current5 = StringConstants.getCurrent();
                Cell lastCell = null;
                if( Console.getTarget( current5 ) != null )
                {
                  SynchronizedVector cells = Console.newCellList();
                  for( int j = 0; j < StringConstants2.sizeOf( cells ); j++ )
                  {
                    Cell temp2 = (Cell)Console.get( cells, j );
                    if( temp2 != null )
                    {
                      // Cells must have a positive count and a kind other than 0 or 1.
                      if( FieldAccessors.countOf( temp2 ) > 0
                          && StringConstants.getCellKind( temp2 ) != 0 && StringConstants.getCellKind( temp2 ) != 1 )
                      {
                        if( Texts.distanceSq( StringConstants2.getCellX( temp2 ), Texts.getCellY( temp2 ),
                                            Console.getX( Console.getTarget( current5 ) ),
                                            Texts.getY( Console.getTarget( current5 ) ) ) < 200 )
                        {
                          lastCell = temp2;
                          break;
                        }
                      }
                    }
                  }
                }
                
                if( lastCell == null )
                  break useSlot;
                
                if( Texts.distanceSq( StringConstants2.getCellX( lastCell ), Texts.getCellY( lastCell ),
                                    Console.getX( Console.getTarget( current ) ),
                                    Texts.getY( Console.getTarget( current ) ) ) < 200 )
                {
                  // As with units, the mover is sent to the cell only when an axis offset exceeds
                  // the slot's gap.
                  if( StringConstants2.abs( Console.getX( current ) - StringConstants2.getCellX( lastCell ) ) > FieldAccessors.getGapX( slot )
                      || StringConstants2.abs( Texts.getY( current ) - Texts.getCellY( lastCell ) ) > Console.getGapY( slot ) )
                    AutoWorker.assignCell( this, lastCell );
                }
                
                FieldAccessors.addAction( FieldAccessors2.getBoard(),
                                          Console.indexOf( FieldAccessors2.getSlotCode( slot ) ) );
                Console.commit( StringConstants.getSlot() );
                Console.commit( Texts.getTimer() );
                // The cell is aimed through the slot rather than the timer, and the event is
                // recorded with kind 1.
                StringConstants.setTarget( StringConstants.getSlot(), lastCell );
                Texts.recordEvent( FieldAccessors2.getBoard(), StringConstants.getSlot(),
                                          Texts.getTimer(), 1 );
              }
            }
            // The cooldown is in the same units as getTime. If 500 have passed since the slot was
            // last used and its interval is 500, the slot fires, stamps the current time and
            // starts flashing.
            if( StringConstants.getTime() - FieldAccessors2.getLastTime( slot ) >= FieldAccessors2.getInterval( slot ) )
            {
              slot.timestamp = StringConstants.getTime();
              slot.flashing = true;
              // The move is taken from the order array at the slot code's index, and it is not
              // started once the board reports done.
              if( !FieldAccessors2.isDone() )
                StringConstants.startMove( current, FieldAccessors2.getOrder()[Console.indexOf( FieldAccessors2.getSlotCode( slot ) )], 0 );
            }
          }
          // Falling below the threshold percentage of maximum health sets mode 17.
          if( StringConstants2.getHealth( StringConstants.getCurrent() ) < StringConstants2.getMaxHealth( StringConstants.getCurrent() ) * FieldAccessors2.getThreshold()
              / 100 )
            StringConstants2.setMode( StringConstants.getCurrent(), 17 );
          if( Console.getCurrentHp( StringConstants.getCurrent() ) < FieldAccessors2.getLimit( StringConstants.getCurrent() )
              * Console.getPercent() / 100 )
          {
            // Works in whole seconds so it can be compared with the entries' start and end values.
            int time = (int)( StringConstants.getTime() / 1000L );
            for( int i = 0; i < StringConstants2.sizeOf( Texts.getEntries( StringConstants.getCurrent() ) ); i++ )
            {
              Stage e = (Stage)Console.get( Texts.getEntries( StringConstants.getCurrent() ), i );
              if( Texts.getCodeType( FieldAccessors.getCode( e ) ) == 21 )
              {
                // Any code-21 entry with at least two seconds left ends the step before mode 16 is
                // set. For example, at time 100 with start 95 and end 8, the remaining 3 makes the
                // step return.
                if( Console.getEnd( e ) - ( time - StringConstants.getStart( e ) ) >= 2 )
                  return;
              }
            }
            StringConstants2.setMode( StringConstants.getCurrent(), 16 );
          }
        }
      }
      else
      {
        // Out of mode 17, or at the table's end, clears the shared fields and flushes them.
        FieldAccessors.resetFields();
        FieldAccessors.flush();
      }
    }
    else
      AutoWorker.applyStatTo( this, 33, Texts.getKeyFor( this ), -1, -1 );
  }
  
  /**
   * Holds encoded text that only toString reads; it is filled by cinitclone and set to null by
   * clears.
   */
  private static short[] encodedTable;
  
  public static void cinitclone()
  {
    encodedTable = new short[] { 2508, 5923, 2534, 2472, 2556, 2554, 5939 };
  }
  
  public static void clears()
  {
    encodedTable = null;
  }
  
  /**
   * Gated on a positive state, so calls made while the state is zero or below are dropped.
   */
  public static void enqueueUnit( Object obj )
  {
    if( StringConstants2.getState() <= 0 )
      return;
    queueTask( (BattleUnit)obj );
  }
  
  /**
   * Returns null unless the state is positive; otherwise it decodes the given array with the three
   * keys.
   */
  public static String extractString( Object obj, int key2, int key3, int key1 )
  {
    if( StringConstants2.getState() <= 0 )
      return null;
    return Texts.buildString( (short[])obj, key2, key3, key1 );
  }
  
  /**
   * Returns null while the count is zero or below.
   */
  public static short[] getEncodedTable()
  {
    if( Texts.getCount() <= 0 )
      return null;
    return encodedTable;
  }
  
  /**
   * A negative state yields 0, which then enters the XOR keys in toString unchanged.
   */
  public static int hashOf( Object obj )
  {
    if( StringConstants2.getState() < 0 )
      return 0;
    return Console.hashOf( obj );
  }
  
  @Override
  public final String toString()
  {
    short[] encoded = getEncodedTable();
    int key1 = hashOf( Texts.getLabel() );
    int seedA = hashOf( StringConstants2.getTableSeed() );
    int key2 = hashOf( FieldAccessors2.getSeed() );
    
    // The keys are passed out of order: the table-seed hash goes in the second parameter, the seed
    // hash in the third and the label hash in the last.
    return extractString( encoded, 0x1ab623 ^ seedA, 0xdce6 ^ key2, 0x1aaeeb ^ key1 );
  }
  
  /**
   * Skipped only for a negative count; the object must be a Mover or the cast fails.
   */
  public static void applyStatTo( Object obj, int key1, int key2, int key3, int key4 )
  {
    if( Texts.getCount() < 0 )
      return;
    ( (Mover)obj ).applyStat( key1, key2, key3, key4 );
  }
  
  /**
   * Requires a positive status, and the cast requires a Mover and a Cell.
   */
  public static void assignCell( Object instance, Object obj )
  {
    if( FieldAccessors2.getStatus() <= 0 )
      return;
    ( (Mover)instance ).assign( (Cell)obj );
  }
  
  /**
   * Like applyStatTo, it is blocked only by a negative count, so a count of zero still refreshes.
   */
  public static void refreshMover( boolean valid )
  {
    if( Texts.getCount() < 0 )
      return;
    Mover.refresh( valid );
  }
}
