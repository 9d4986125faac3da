/*
 * Drives one battle participant's turn from a static table of shorts and a set of guarded helpers.
 * onTurnStart either prints a name read from the table, when StringPool matches this object
 * against the current unit, or picks an action for that unit. applyAction maps a unit's code and
 * its classified mode to state updates or actions. Each static wrapper first tests a status value
 * and returns early, with null, 0 or nothing, when the test fails. Otherwise it forwards to
 * BattleBase, StringPool, Accessor or tempFuncLength. State edits go through StateAccess and are
 * followed by StateAccess.commit().
 */
package game5;

import game5.main.Accessor;
import app.main4.Game;
import app.main4.StringConstants;

public class ShortTableCodec extends game5.BattleBase
{

	/**
	 * Shared by every instance; filled by cinitclone from the static initializer and set to null
	 * by clears.
	 */
	private static short[] nameTable;
	
	static {
		int handle = 39;
		// Registers the class under handle 39 before the table is filled.
		Static.regClass(handle);
		cinitclone();
	}
	
	public static void cinitclone() {
		// The values are only ever passed to the read helpers together with three computed ints;
		// the trailing comma in the literal adds no element.
		short[] table = new short[]{1171,1070,1204,1277,1214,1205,1192,1188,6682,1203,2967,2858,2992,3065,3002,2993,2988,2976,5406,2999,1607,1648,1649,1656,1598,1427,1447,1446,1469,1522,1436,1466,1467,6933,1471,1522,1412,6967,1522,1507,1506,};
		nameTable = table;
	}
	
	public ShortTableCodec()
	{
		super();
		// Calls the inherited reset straight after construction, so each new instance begins from
		// whatever state reset sets.
		super.reset();
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static short[] getNameTable()
	{
		// Returns null when Accessor.checkLevel() is negative; callers cast this result to short[]
		// inside the read helpers, so a null table reaches them in that case.
		if (Accessor.checkLevel()<0)return null;
		return nameTable; 
	}
	
	/**
	 * @hidden
	 * 隐藏
	 */
	public static void selectAndAttackIfActive(java.lang.Object o, int i, int j){
		// Unlike processTurnIfActive, this guard uses < 0, so a list size of zero still lets the
		// call through; o must be a BattleBase or the cast throws ClassCastException.
		if (tempFuncLength.listSize()<0) return;
		((game5.BattleBase)o).selectAndAttack(i,j);
	}
		
	/**
	 * @hidden
	 * 隐藏
	 */
	public static void processTurnIfActive(boolean flag) {
		// Returns when the list size is zero or negative.
		if (tempFuncLength.listSize()<=0) return;
		game5.BattleBase.processTurn(flag);
	}
	
	/**
	 * @hidden
	 * 隐藏
	 */
	public static void prepareTurnIfActive(java.lang.Object o, int i) {
		// Gated on StringConstants.checkSave() rather than on the list size used by the other turn
		// wrappers.
		if (StringConstants.checkSave()<0) return;
		((game5.BattleBase)o).prepareTurn(i);
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static int asIndex(java.lang.Object o) {
		// Yields 0 when StateAccess.checkState() is negative, so a key built as constant XOR
		// asIndex(...) reduces to the constant alone, e.g. 56321^0 is 56321.
		if (StateAccess.checkState()<0) return 0;
		return tempFuncLength.toInt(o);
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static java.lang.String readName(java.lang.Object o, int i, int j, int k) {
		// A null return means Game.checkGame() was negative; onTurnStart passes whatever comes
		// back straight to Accessor.print.
		if (Game.checkGame()<0) return null;
		return StringPool.read((short[])o,i,j,k);
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static java.lang.String readNameAlt(java.lang.Object o, int i, int j, int k) {
		// Takes the same arguments as readName, but reads through Accessor and needs a positive
		// list size.
		if (tempFuncLength.listSize()<=0) return null;
		return Accessor.readNameAlt((short[])o,i,j,k);
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static java.lang.String readNameBase(java.lang.Object o, int i, int j, int k) {
		// Shares readName's guard but reads through tempFuncLength.
		if (Game.checkGame()<0) return null;
		return tempFuncLength.readNameBase((short[])o,i,j,k);
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static void performActionIfInactive(java.lang.Object o, int i, int j, int k, int l) {
		// Inverted guard: the action runs only when StringPool.poolStatus() is negative.
		// applyAction uses this as its fallback whenever the current code differs from the code a
		// branch wants.
		if (StringPool.poolStatus()>=0) return;
		((game5.BattleBase)o).performAction(i,j,k,l);
	}

	/**
	 * Dispatches on the unit's code; codes outside 0 to 8 do nothing. Inside most cases it
	 * dispatches on Game.classify of the unit's mode, recomputed for each else-if test. b2 selects
	 * the header and state slot, and b1 is the action issued in cases 7 and 8.
	 */
	public void applyAction(Unit e, byte b1, byte b2)
	{
		switch (tempFuncLength.getCode(e)) {
			case 0:
				// b2 must be a valid index into getHeaders(), or an ArrayIndexOutOfBoundsException
				// is thrown.
				Header t = StringConstants.getHeaders()[b2];
				// select the first row whose first column equals the decoded name
				for (int i = 0; i < tempFuncLength.getRows(t).length; i++)
				{
					String str = tempFuncLength.getRows(t)[i][0];
					// The name is recomputed on every row. The first matching row index is stored
					// and the loop stops; if no row matches, state is left unchanged.
					if (StringConstants.matches(str, readNameAlt(getNameTable(), 56321^asIndex(StringConstants.keyA()), 1753704^asIndex(Accessor.getTargetId()), 1748985^asIndex(tempFuncLength.firstKey())))) { 
						StateAccess.setState(b2, i, 0);
						StateAccess.commit();
						break;
					}
				}
				break;

			case 1:
				// Mode 0 resets state for b2 before setting its cell to 1; modes 1 to 4 only set
				// the cell, to 0, 1, 2 and 0 in turn, and other modes do nothing.
				if(Game.classify(StringPool.modeOf(e)) == 0){
					StateAccess.setState(b2, 0, 0);
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 1){
					tempFuncLength.setCell(StateAccess.getState(), b2, 0);
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 2){
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 3){
					tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 4){
					tempFuncLength.setCell(StateAccess.getState(), b2, 0);
					StateAccess.commit();
				}
				break;

			case 2:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					// setFlag runs only when slot 0 is occupied, but commit runs either way.
					if(StringConstants.getSlots(e)[0] != null){
						StateAccess.setFlag(StateAccess.getState(), 0);
					}
					StateAccess.commit();
				}
				else if(Game.classify(StringPool.modeOf(e)) == 1){
					// Recurring pattern: if the current code already equals the wanted one (0x16
					// here), prepare and attack; otherwise request that code through
					// performActionIfInactive.
					if(tempFuncLength.currentCode() == 0x16){
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, 0, 1);
					}
					else {
						performActionIfInactive(this, 0x16, -1, -1, -1);
					}
				}
				break;

			case 3:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					// Accessor.pause(2000) runs before state 4 and the slot values are written.
					Accessor.pause(2000);
					StateAccess.setState(4, 0, 0);
					StateAccess.setSlot(StateAccess.getState(), 9, 0, 3);
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 1){
					if(StringConstants.getSlots(e)[0] != null){
						StateAccess.setFlag(StateAccess.getState(), 0);
					}
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 2){
					if(tempFuncLength.currentCode() == 0x17){
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, 1, 1);
					}
					else {
						performActionIfInactive(this, 0x17, -1, -1, -1);
					}
				}else if(Game.classify(StringPool.modeOf(e)) == 3){
					if(tempFuncLength.currentCode() == 0x17){
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, 2, 1);
					}
					else {
						performActionIfInactive(this, 0x17, -1, -1, -1);
					}
				}
				break;
			case 4:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					if(tempFuncLength.currentCode() == 0x15) {
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, -1, 1);
					}
					else{
						performActionIfInactive(this, 0x15, -1, -1, -1);
					}
					
				}else if (Game.classify(StringPool.modeOf(e)) == 1){
					if(tempFuncLength.currentCode() == 0x15) {
						// Differs from mode 0 by passing 209 to prepareTurn and 3 as the attack
						// index.
						prepareTurnIfActive(this,209);
						selectAndAttackIfActive(this, 3, 1);
					}
					else{
						performActionIfInactive(this, 0x15, -1, -1, -1);
					}
				}else if (Game.classify(StringPool.modeOf(e)) == 2){
					if(tempFuncLength.currentCode() == 0x17){
						prepareTurnIfActive(this,210);
						selectAndAttackIfActive(this, 4, 1);
					}
					else {
						performActionIfInactive(this, 0x17, -1, -1, -1);
					}
				}
				
				break;
			case 5:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					if(tempFuncLength.currentCode() == 0x14) {
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, 3, 1);
					}
					else{
						performActionIfInactive(this, 0x14, -1, -1, -1);
					}
				}else if(Game.classify(StringPool.modeOf(e)) == 1){
					if(tempFuncLength.currentCode() == 0x14) {
						prepareTurnIfActive(this, 211);
						// Uses 211 for prepareTurn and 54 as the attack index, where mode 0 uses
						// -1 and 3.
						selectAndAttackIfActive(this, 54, 1);
					}
					else{
						performActionIfInactive(this, 0x14, -1, -1, -1);
					}
				}
				break;
			case 6:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					if(tempFuncLength.currentCode() == 0x1a) {
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, -1, 1);
					}
					else{
						performActionIfInactive(this, 0x1a, -1, -1, -1);
					}
				}else if(Game.classify(StringPool.modeOf(e)) == 1){
						// Modes 1 to 3 call the inherited performAction directly, skipping the
						// poolStatus guard, and then pause for 500.
						super.performAction(2, -2, -1, -1);
						Accessor.pause(500);
				}else if(Game.classify(StringPool.modeOf(e)) == 2){
					super.performAction(0x47, -2, -1, -1);
					Accessor.pause(500);
				}else if(Game.classify(StringPool.modeOf(e)) == 3){
					super.performAction(0x1a, -2, -1, -1);
					Accessor.pause(500);
				}
				break;
			case 7:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					if(tempFuncLength.currentCode() == 0x47){
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, -1, 1);
					}
					else {
						performActionIfInactive(this, 0x47, -1, -1, -1);
					}
				}else if(Game.classify(StringPool.modeOf(e)) == 1){
					// Issues b1, then resets state for b2 and sets its cell to 1. The remaining
					// modes only set the cell to 0, 1 or 2, with modes 6 and 11 also resetting
					// state first.
					super.performAction(b1, -2, -1, -1);
					StateAccess.setState(b2, 0, 0);
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}else if(Game.classify(StringPool.modeOf(e)) == 2){
					tempFuncLength.setCell(StateAccess.getState(), b2, 0);
					StateAccess.commit();
				}else if (Game.classify(StringPool.modeOf(e)) == 3){
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 4){
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 5){
					tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 6){
					StateAccess.setState(b2, 0, 0);
					 tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					 StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 7){
					tempFuncLength.setCell(StateAccess.getState(), b2, 0);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 8){
					tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 9){
					tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 10){
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 11){
					StateAccess.setState(b2, 0, 0);
					tempFuncLength.setCell(StateAccess.getState(), b2, 0);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 12){
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 13){
					tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 14){
					tempFuncLength.setCell(StateAccess.getState(), b2, 2);
					StateAccess.commit();
				}
				else if (Game.classify(StringPool.modeOf(e)) == 15){
					tempFuncLength.setCell(StateAccess.getState(), b2, 1);
					StateAccess.commit();
				}
				break;
			case 8:
				if(Game.classify(StringPool.modeOf(e)) == 0){
					if(tempFuncLength.currentCode() == 0x1a) {
						prepareTurnIfActive(this, -1);
						selectAndAttackIfActive(this, -1, 1);
					}
					else{
						performActionIfInactive(this, 0x1a, -1, -1, -1);
					}
				}else{
					// Any mode other than 0 issues b1, resets the target for b2 and reloads t. The
					// t reused here is the one declared in case 0, since all cases share one
					// scope. After commit a matching row adds a 1000 pause.
					super.performAction(b1, -2, -1, -1);
					Game.resetTarget(b2);
					t = StringConstants.getHeaders()[b2];
					for (int m = 0; m < tempFuncLength.getRows(t).length; m++)
					{
						String str = tempFuncLength.getRows(t)[m][0];
						if (StringConstants.matches(str, readNameBase(getNameTable(), 1750572^asIndex(StringConstants.keyB()), 1753684^asIndex(tempFuncLength.nextKey()), 1744995^asIndex(Game.currentTarget())))) { 
							StateAccess.setState(b2, m, 0);
							StateAccess.commit();
							Accessor.pause(1000);
							break;
						}
					}
				}
				break;
		}
	}

	public boolean is9(Unit e)
	{
		// True for codes 9 and above, for which applyAction has no case.
		return tempFuncLength.getCode(e) >= 9;
	}

	@Override
	public final void onTurnStart()
	{
		Unit end = Game.currentUnit();
		// On a match it prints a name, then advances and finishes the pool; otherwise it chooses
		// an action for the current unit.
		if(StringPool.isMatch(this,end)){
			Accessor.print(readName(getNameTable(), 1752657^asIndex(tempFuncLength.currentKeyAlt()), 1748830^asIndex(StringPool.poolKey()), 1749113^asIndex(StringConstants.currentKey())));
			StringPool.advance();
			StringPool.finish();
		}else{
			byte b1 = tempFuncLength.getByte();
			byte b2 = Game.getByte2();
			// A rank of zero or less hands the turn to processTurnIfActive(false) and leaves b1
			// and b2 unused.
			if(tempFuncLength.rank(Game.currentUnit()) <= 0) {
				processTurnIfActive(false);
			}else{
				Object e = StringPool.modeOf(end);
				if(e == null){
					// With no mode, the unit requests b1 if it is not current. Once b1 is current,
					// it clears slot b2 and sets selectedIndex to -1.
					if(tempFuncLength.currentCode()!=b1){
						super.performAction(b1,-2,-1,-1);
						}else{
							StateAccess.setState(b2, 0, 0);
							tempFuncLength.setCell(StateAccess.getState(), b2, 0);
							StateAccess.commit();
							selectedIndex = -1;
						}
				}
				else
				{
					// at or past the last step of the path
					if(Game.classify(StringPool.modeOf(end)) >= (StringConstants.getPath(StringPool.modeOf(end)).length - 1))
					{
							// Reached when classify is at least the path length minus one, e.g. a
							// path of 4 steps gives 3 or more; lower values go to
							// Accessor.chooseMoveFor.
							if(tempFuncLength.currentCode()!=b1){
								super.performAction(b1,-2,-1,-1);
							}else{
								StateAccess.setState(b2, 0, 0);
								tempFuncLength.setCell(StateAccess.getState(), b2, 0);
								StateAccess.commit();
								selectedIndex = -1;
							}
					}else{
						// Hands move selection for this unit, with b1 and b2, to Accessor.
						Accessor.chooseMoveFor(this, end, b1, b2);
					}
				}

			}
		}
	}

	@Override
	public java.lang.String toString()
	{
		// Returns null when Game.checkGame() is negative, because readNameBase does.
		return readNameBase(getNameTable(), 1748773^asIndex(tempFuncLength.nextCode()), 1746805^asIndex(StringPool.poolKeyAlt()), 1753072^asIndex(tempFuncLength.currentKeyAlt2()));
	}

	/**
	 * @hidden
	 * 隐藏
	 */
	public static void clears() {
		// After this the read helpers receive a null table until cinitclone fills it again.
		nameTable = null;
	}
}
