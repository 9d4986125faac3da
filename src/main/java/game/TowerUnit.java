/*
 * Runs one control step for the current unit each update. While its hp is above zero and the
 * current key is 33, it picks a slot, moves toward the target, finds a nearby unit or card near
 * that target, marks and emits the slot, restarts the slot's timer, and changes the unit's state
 * when hp falls below percentage thresholds. When hp is not positive it ticks all tasks instead.
 * Each static helper checks a gate value before it forwards to AbstractTask, queueUnit or
 * Clock.decode.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;
import game3.Card2;

public final class TowerUnit extends AbstractTask
{
	/**
	 * super.init() runs before mode is set, so the base state exists before mode takes its initial
	 * value.
	 */
	public TowerUnit()
	{
		super.init();
		mode = StringTable.initialMode();
	}


	@Override
	protected final void onUpdate()
	{
		done:
		{
			if( Platform.currentHp( Clock2.currentUnit() ) > 0 )
			{
				// On any other key, input is forwarded with code 33, this task's id, and -1 for
				// both extra arguments.
				if( Platform.currentKey() != 33 )
				{
					handleInput( this, 33, Clock.idOf( this ), -1, -1 );
				}
				else
				{
					ArchiveWriter unit;
					unit = Clock2.currentUnit();
					// Resets when the unit type is not 17 or its template index has reached the
					// last entry; for a table of length 4, an index of 3 or more resets.
					if( Platform.unitType( unit ) != 17 || Clock2.templateOf( SafeAccessors.templateId( unit ) ) >= StringTable.tableFor( SafeAccessors.templateId( unit ) ).length - 1 )
					{
						SafeAccessors.resetState();
						SafeAccessors.update();
					}
					else if( Platform.targetOf( unit ) == null )
					{
						// With no target, an op is pushed and the task waits 2000 ms.
						Buffers.pushOp( 0x11, 0, 0 );
						Clock.delay( 2000L );
					}
					else
					{
						// A target farther than 200 units makes the unit move toward it first.
						if( Clock.distance( Platform.xOf( unit ), Clock.yOf( unit ), Platform.xOf( Platform.targetOf( unit ) ), Clock.yOf( Platform.targetOf( unit ) ) ) > 200 )
						{
							queueUnitIfReady( Platform.targetOf( unit ) );
						}
						ArchiveWriter current;
						current = Clock2.currentUnit();
						// The new slot is the default; auto mode may replace it with the first
						// usable candidate.
						Sprite4 slot = SafeAccessors.newSlot();
						if( Platform.isAutoMode() )
						{
							for( int i = 0; i < StringTable.lengthOf( SafeAccessors.slotArray( current ) ); i++ )
							{
								Sprite4 candidate = (Sprite4) Platform.elementAt( SafeAccessors.slotArray( current ), i );
								// Integer math sets the hp threshold: maxHp 1000 and percentBase
								// 30 give 300. Glyph 0x2f slots pass only below that threshold.
								boolean usable = candidate != null && Clock2.isBusy( candidate ) == false && StringTable.slotKind( Buffers.slotIndex( candidate ) ) == 2 && (Platform.glyphOf( Buffers.slotIndex( candidate ) ) != 0x2f || Platform.currentHp( current ) < (Buffers.maxHp( current ) * Platform.percentBase()) / 100);
								if( !usable )
								{
									continue;
								}
								boolean hasCell = false;
								// A candidate is taken only if no cell's kind matches its slot
								// template.
								for( int j = 0; j < StringTable.lengthOf( Clock.cellArray( current ) ); j++ )
								{
									Unit cell = (Unit) Platform.elementAt( Clock.cellArray( current ), j );
									if( cell != null && Clock2.cellKind( SafeAccessors.templateOf( cell ) ) == SafeAccessors.slotTemplate( Buffers.slotIndex( candidate ) ) )
									{
										hasCell = true;
										break;
									}
								}
								if( !hasCell )
								{
									Clock.delay( 500L );
									slot = candidate;
									break;
								}
							}
						}
						slotUse:
						{
							// Kind 2 slots only reset the slot list. Other kinds look for a nearby
							// unit first and then for a card.
							if( StringTable.slotKind( Buffers.slotIndex( slot ) ) == 2 )
							{
								Platform.resetList( Buffers.slotList() );
							}
							else
							{
								ArchiveWriter seeker;
								seeker = Clock2.currentUnit();
								ArchiveWriter nearUnit = null;
								if( Platform.targetOf( seeker ) != null )
								{
									ItemList units = Platform.newList();
									for( int k = 0; k < StringTable.lengthOf( units ); k++ )
									{
										ArchiveWriter other = (ArchiveWriter) Platform.elementAt( units, k );
										// A unit qualifies if it is not kind 14, 5 or 15. It must
										// also share a mode or owner relation with the seeker and
										// be within 200 of the seeker's target.
										boolean eligible = other != null && Clock2.unitKind( other ) != 14 && Clock2.unitKind( other ) != 5 && Clock2.unitKind( other ) != 15 && (Platform.modeOf( other ) == 3 || Platform.modeOf( seeker ) == 3 || (Platform.modeOf( other ) == 1 && Platform.modeOf( seeker ) == 1) || (Buffers.ownerOf( seeker ) >= 0 && Buffers.ownerOf( seeker ) == Clock.ownerIndex( other )) || (StringTable.ownerIndexOf( seeker ) >= 0 && StringTable.ownerIndexOf( seeker ) == Clock.ownerIndex( other ))) && Clock.distance( Platform.xOf( other ), Clock.yOf( other ), Platform.xOf( Platform.targetOf( seeker ) ), Clock.yOf( Platform.targetOf( seeker ) ) ) < 200;
										if( !eligible )
										{
											continue;
										}
										nearUnit = other;
										break;
									}
								}
								ArchiveWriter ally = nearUnit;
								if( ally != null )
								{
									if( Clock.distance( Platform.xOf( ally ), Clock.yOf( ally ), Platform.xOf( Platform.targetOf( current ) ), Clock.yOf( Platform.targetOf( current ) ) ) < 200 )
									{
										// If the ally is beyond the slot's reach on either axis,
										// the unit moves to the ally before the slot is marked.
										if( StringTable.absOf( Platform.xOf( current ) - Platform.xOf( ally ) ) > SafeAccessors.reachX( slot ) || StringTable.absOf( Clock.yOf( current ) - Clock.yOf( ally ) ) > Platform.reachY( slot ) )
										{
											queueUnitIfReady( ally );
										}
									}
									SafeAccessors.markSlot( Buffers.slotList(), Platform.glyphOf( Buffers.slotIndex( slot ) ) );
									Platform.markDirty( Clock2.nextIndex() );
									Platform.markDirty( Clock.nowTick() );
									// This branch stores the ally at the tick index and emits with
									// kind 2. The card branch below stores at the next index and
									// emits kind 1.
									Clock2.setOccupant( Clock.nowTick(), ally );
									Clock.emit( Buffers.slotList(), Clock2.nextIndex(), Clock.nowTick(), 2 );
								}
								else
								{
									ArchiveWriter picker;
									picker = Clock2.currentUnit();
									Card2 foundCard = null;
									if( Platform.targetOf( picker ) != null )
									{
										ItemList items = Platform.itemList();
										for( int k = 0; k < StringTable.lengthOf( items ); k++ )
										{
											Card2 card = (Card2) Platform.elementAt( items, k );
											// A card needs a count above zero and a kind other
											// than 0 or 1, and it must lie within 200 of the
											// target.
											boolean eligible = card != null && SafeAccessors.cardCount( card ) > 0 && Clock2.cardKind( card ) != 0 && Clock2.cardKind( card ) != 1 && Clock.distance( StringTable.cardX( card ), Clock.cardY( card ), Platform.xOf( Platform.targetOf( picker ) ), Clock.yOf( Platform.targetOf( picker ) ) ) < 200;
											if( !eligible )
											{
												continue;
											}
											foundCard = card;
											break;
										}
									}
									Card2 item = foundCard;
									if( item == null )
									{
										// With no card, this leaves slotUse, so the slot is
										// neither marked nor has its timer restarted.
										break slotUse;
									}
									if( Clock.distance( StringTable.cardX( item ), Clock.cardY( item ), Platform.xOf( Platform.targetOf( current ) ), Clock.yOf( Platform.targetOf( current ) ) ) < 200 )
									{
										if( StringTable.absOf( Platform.xOf( current ) - StringTable.cardX( item ) ) > SafeAccessors.reachX( slot ) || StringTable.absOf( Clock.yOf( current ) - Clock.cardY( item ) ) > Platform.reachY( slot ) )
										{
											applyItem( this, item );
										}
									}
									SafeAccessors.markSlot( Buffers.slotList(), Platform.glyphOf( Buffers.slotIndex( slot ) ) );
									Platform.markDirty( Clock2.nextIndex() );
									Platform.markDirty( Clock.nowTick() );
									Clock2.setOccupant( Clock2.nextIndex(), item );
									Clock.emit( Buffers.slotList(), Clock2.nextIndex(), Clock.nowTick(), 1 );
								}
							}
							// The timer restarts once elapsed time reaches the duration: start
							// 1000, duration 500, now 1600 gives 600 ≥ 500. The cost is charged
							// unless muted.
							if( Clock2.now() - Buffers.startTimeOf( slot ) >= Buffers.durationOf( slot ) )
							{
								slot.startTime = Clock2.now();
								slot.visible = true;
								if( Buffers.isMuted() == false )
								{
									Clock2.assign( current, Buffers.costTable()[ Platform.glyphOf( Buffers.slotIndex( slot ) ) ], 0 );
								}
							}
						}
						if( StringTable.currentHp( Clock2.currentUnit() ) < (StringTable.maxHpOf( Clock2.currentUnit() ) * Buffers.percent()) / 100 )
						{
							StringTable.setState( Clock2.currentUnit(), 17 );
						}
						if( Platform.currentHp( Clock2.currentUnit() ) < (Buffers.maxHp( Clock2.currentUnit() ) * Platform.percentBase()) / 100 )
						{
							// Whole seconds are used so they can be compared with the cell's row
							// and column values.
							int nowSeconds = (int) (Clock2.now() / 1000L);
							int index = 0;
							while( true )
							{
								if( index >= StringTable.lengthOf( Clock.cellArray( Clock2.currentUnit() ) ) )
								{
									break;
								}
								Unit cell = (Unit) Platform.elementAt( Clock.cellArray( Clock2.currentUnit() ), index );
								// A kind 21 cell with at least 2 remaining skips state 16. For
								// example, col 10, row 100 and now 107 give 10 - 7 = 3.
								if( Clock.kindOf( SafeAccessors.templateOf( cell ) ) == 21 && Platform.cellCol( cell ) - (nowSeconds - Clock2.cellRow( cell )) >= 2 )
								{
									break done;
								}
								index++;
							}
							StringTable.setState( Clock2.currentUnit(), 16 );
						}
					}
				}
			}
			else
			{
				tickAllIfReady( true );
			}
		}
	}


	public static void tickAllIfReady(boolean flag)
	{
		// Ticks run only when the gate is non-negative.
		if( Clock.runGate() >= 0 )
		{
			AbstractTask.tickAll( flag );
		}
	}


	/**
	 * The task argument must be an AbstractTask; it is cast before forwarding.
	 */
	public static void handleInput(Object task, int code, int id, int arg1, int arg2)
	{
		if( Clock.runGate() >= 0 )
		{
			((AbstractTask) task).handleInput( code, id, arg1, arg2 );
		}
	}


	public static void queueUnitIfReady(Object target)
	{
		// Forwards only when state is positive. The target must be an ArchiveWriter.
		if( StringTable.state() > 0 )
		{
			queueUnit( (ArchiveWriter) target );
		}
	}


	/**
	 * A null target does nothing. Otherwise the unit moves to the target's position, stores it as
	 * its target, and waits 100 ms.
	 */
	private static void queueUnit(ArchiveWriter target)
	{
		if( target != null )
		{
			ArchiveWriter current = Clock2.currentUnit();
			Platform.moveTo( Platform.xOf( target ), Clock.yOf( target ) );
			current.target = target;
			Clock.delay( 100L );
		}
	}


	public static void applyItem(Object task, Object card)
	{
		// The card is applied only when isReady is positive.
		if( Buffers.isReady() > 0 )
		{
			((AbstractTask) task).applyItem( (Card2) card );
		}
	}


	// The name is kept encoded and decoded on each call.
	@Override
	public final String toString()
	{
		// The result is null when the gate is not positive, or when state is not positive, because
		// decodeString then skips decoding.
		short[] table = tableData();
		int seed = safeIndex( Clock.seedC() );
		// Each key is a fixed constant XORed with a hash from safeIndex.
		return decodeString( table, 0x1ab623 ^ safeIndex( StringTable.seedA() ), 0xdce6 ^ safeIndex( Buffers.key2() ), 0x1aaeeb ^ seed );
	}


	/**
	 * Returns 0 when state is negative; otherwise returns the value's hash.
	 */
	public static int safeIndex(Object value)
	{
		int result = 0;
		if( StringTable.state() >= 0 )
		{
			result = Platform.hashOf( value );
		}
		return result;
	}


	public static String decodeString(Object data, int key1, int key2, int key3)
	{
		String result = null;
		if( StringTable.state() > 0 )
		{
			result = Clock.decode( (short[]) data, key1, key2, key3 );
		}
		return result;
	}


	/**
	 * After this, tableData returns null until cinitclone runs again.
	 */
	public static void clears()
	{
		TowerUnit.encodedTable2 = null;
	}


	/**
	 * Fills the seven-entry table that toString passes to the decoder.
	 */
	public static void cinitclone()
	{
		TowerUnit.encodedTable2 = new short[]
		{
			(short) 0x09cc, (short) 0x1723,
			(short) 0x09e6, (short) 0x09a8,
			(short) 0x09fc, (short) 0x09fa,
			(short) 0x1733,
		};
	}


	public static short[] tableData()
	{
		short[] table = null;
		// This returns null unless runGate is strictly positive, unlike the non-negative checks
		// elsewhere.
		if( Clock.runGate() > 0 )
		{
			table = TowerUnit.encodedTable2;
		}
		return table;
	}


	/**
	 * Registers the class, then fills the table so it exists before any toString call.
	 */
	static
	{
		Static.regClass( 148 );
		cinitclone();
	}

	/**
	 * Shared by all instances. cinitclone sets it, and clears nulls it.
	 */
	private static short[] encodedTable2;
}
