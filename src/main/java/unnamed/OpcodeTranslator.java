/*
 * Drives a Mover through a state machine for each unit. step takes the current unit and does one
 * of three things: it prints a message and advances when this mover is the target; otherwise it
 * reads the next op and argument and either resets the unit's slot, applies the op as a stat, or
 * hands off to Texts.dispatch. processOp switches on the unit's kind and then on its slot's state.
 * It either stores a value into the current slot and commits, or attacks and thinks when the
 * current op matches an expected code. Text comes from the shared static shortTable, with start,
 * length and key values formed by XOR-ing constants with values read from other classes. Each
 * small static helper runs its call only when a check value passes.
 */
package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public class OpcodeTranslator extends Mover
{
	/**
	 * Shared by every instance. cinitclone fills it during class initialisation, and clears sets
	 * it to null, after which loadShortTable returns null.
	 */
	private static short[] shortTable;
	
	static 
	{
		// Registers with Static under id 39 before the table is filled.
		Static.regClass(39);
		cinitclone();
	}
	
	/**
	 * Assigns a fresh array each time, so calling it again after clears restores the table.
	 */
	public static void cinitclone() {
		shortTable=new short[] {
			1171, 1070, 1204, 1277, 1214, 1205, 1192, 1188, 
			6682, 1203, 2967, 2858, 2992, 3065, 3002, 2993, 
			2988, 2976, 5406, 2999, 1607, 1648, 1649, 1656, 
			1598, 1427, 1447, 1446, 1469, 1522, 1436, 1466, 
			1467, 6933, 1471, 1522, 1412, 6967, 1522, 1507, 
			1506};
	}
	
	/**
	 * Each new instance calls the reset inherited from Mover.
	 */
	public OpcodeTranslator() {super.reset();};
	
	public static void clears() { shortTable=null; }
	
	public static short[] loadShortTable()
	{
		short[] table=null;
		// Returns the table only when Texts.flag() is zero or more; otherwise null is handed on to
		// the text builders.
		if (Texts.flag() >= 0) { table=shortTable; }
		return table;
	}
	
  public static void thinkIf(Object mover,int first,int second)
  {
		// The cast means a non-Mover argument throws ClassCastException once the check passes; a
		// negative check skips the call.
		if (Console.check() >= 0) { 
			((Mover) mover).think(first,second); 
		}
  }
  
  public static void refreshIf(boolean flag)
  {
		// Strict test: refresh runs only when Console.check() is positive, whereas thinkIf also
		// accepts zero.
		if (Console.check() > 0) {
			Mover.refresh(flag);
		}
  }  
	
	public static void attackIf(Object mover,int value)
	{
		if (StringConstants2.armed()>=0) { ((Mover) mover).attack(value); }
	}
	
	public static int asInt(Object obj)
	{
		int result=0;
		// When the check fails this returns 0, so a derived value falls back to the bare constant,
		// e.g. 0xdc01 ^ 0 stays 0xdc01.
		if (FieldAccessors2.valid()>=0) { result=Console.toInt(obj); }
		return result;
	}
	
	public static String readText(Object chars,int start,int length,int key)
	{
		String text=null;
		if (StringConstants.ready()>=0){ text=FieldAccessors.readChars((short[])chars,start,length,key); }
		return text;
	}
	
	public static String textTwo(Object chars,int start,int length,int key)
	{
		String text=null;
		// Same strict gate as refreshIf; this reader uses Texts.buildText, readText uses
		// FieldAccessors.readChars and textThree uses Console.makeString.
		if (Console.check() > 0) {
			text=Texts.buildText((short[])chars,start,length,key);
		}
		return text;
	}
	
	public static String textThree(Object chars,int start,int length,int key)
	{
		String text=null;
		if (StringConstants.ready()>=0) { text=Console.makeString((short[])chars,start,length,key); }
		return text;
	}
	
	public static void applyStatIf(Object mover,int stat,int first,int second,int third)
	{
	// Inverted gate: the stat is applied only when FieldAccessors.disabled() is negative.
	if (FieldAccessors.disabled()<0) { ((Mover) mover).applyStat(stat,first,second,third); }  
	}
  
	public void processOp(BattleUnit unit,byte op,byte arg)
  {
  	
    // The kind picks the case and, in most cases, the slot state picks the action; kinds outside 0
    // to 8 reach the empty default and nothing happens.
    switch(Console.kindOf(unit)) {
      case 0:
        Table2[] tables=StringConstants2.tables();
        // arg indexes the array directly, so a negative byte or one past the end throws
        // ArrayIndexOutOfBoundsException.
        Table2 table=tables[arg];
        int row=0;
        // The first row whose first column equals the built text becomes the slot row, is
        // committed, and ends the method; if no row matches, nothing is stored.
        for(row=0;row<Console.rowsOf(table).length;row++)
        {
          String name=Console.rowsOf(table)[row][0];
          
          short[] chars=loadShortTable();
          int seed=asInt(Console.seedObj());
          
          String expected=textTwo(chars,0xdc01^asInt(StringConstants2.keyS1()),0x1ac268^asInt(Texts.keyT()),0x1aaff9^seed);
          if (StringConstants2.equalsText(name,expected))
          {
            FieldAccessors2.setSlot(arg,row,0);
            FieldAccessors2.commit();
            return;
          }
        }
        break;
      case 1:
      	// stateOf is evaluated again in each branch; states above 4 change nothing, and only state
      	// 0 resets the slot before storing.
      	if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
      	  FieldAccessors2.setSlot(arg,0,0);
      		Console.store(FieldAccessors2.currentSlot(),arg,1);
      	  FieldAccessors2.commit();
      	} else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
      		Console.store(FieldAccessors2.currentSlot(),arg,0);
      	  FieldAccessors2.commit();
      	} else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==2){
	        Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==3){
	        Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==4){
	        Console.store(FieldAccessors2.currentSlot(),arg,0);
          FieldAccessors2.commit();
        }
        break;
      case 2:
      	if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
          // This unbraced if guards only setMark; commit runs in state 0 whether or not the first
          // slot is null.
          if (StringConstants2.slotsOf(unit)[0]!=null)
          FieldAccessors2.setMark(FieldAccessors2.currentSlot(),0);
        FieldAccessors2.commit();  
      	} else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
					// If the current op equals the expected code (22 here), the mover attacks and
					// thinks; otherwise that code is applied as a stat. Later cases repeat this
					// pattern with other codes and arguments.
					if (Console.currentOp()==22) { attackIf(this,-1); thinkIf(this,0,1); }
					else { applyStatIf(this,22,-1,-1,-1); }
      	} 
        break;
      case 3:
        if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
        	// Calls Texts.pause with 2000, then resets slot 4 and sets a range on it before
        	// committing.
        	Texts.pause(2_000L);
        	FieldAccessors2.setSlot(4,0,0);
					FieldAccessors2.setRange(FieldAccessors2.currentSlot(),9,0,3);
          FieldAccessors2.commit();
	      } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
	          if (StringConstants2.slotsOf(unit)[0]!=null) {
	            FieldAccessors2.setMark(FieldAccessors2.currentSlot(),0);
	          }
	          FieldAccessors2.commit();
	      } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==2) {
					if (Console.currentOp()==23) { attackIf(this,-1); thinkIf(this,1,1); } 
					else { applyStatIf(this,23,-1,-1,-1); }
          
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==3) {
        	if (Console.currentOp()==23) { attackIf(this,-1); thinkIf(this,2,1); }
        	else { applyStatIf(this,23,-1,-1,-1); }
	      }
        break;
      case 4:
      	if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
      	  if (Console.currentOp()==21) { attackIf(this,-1); thinkIf(this,-1,1); }
      	  else { applyStatIf(this,21,-1,-1,-1); }
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
          // Unlike state 0, a match here attacks with 209 and thinks with 3.
          if (Console.currentOp()==21) { attackIf(this,209); thinkIf(this,3,1); } 
          else { applyStatIf(this,21,-1,-1,-1); }
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==2){
          if (Console.currentOp()==23) { attackIf(this,210); thinkIf(this,4,1); }
          else { applyStatIf(this,23,-1,-1,-1); }
      	}
        	break;
      case 5:
      	if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
      		if (Console.currentOp()==20) { attackIf(this,-1); thinkIf(this,3,1); }
      	  else { applyStatIf(this,20,-1,-1,-1); }
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
          // A match attacks with 211 and passes 54 as think's first argument.
          if (Console.currentOp()==20) { attackIf(this,211); thinkIf(this,54,1); }
          else { applyStatIf(this,20,-1,-1,-1); }
        }
        	break;
      case 6:
      	if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
      		if (Console.currentOp()==26) { attackIf(this,-1); thinkIf(this,-1,1); }
      	  else { applyStatIf(this,26,-1,-1,-1); }
      	} else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
          // States 1 to 3 call the superclass applyStat directly, without the applyStatIf gate,
          // and then pause for 500.
          super.applyStat(2,-2,-1,-1);
          Texts.pause(500L);
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==2){
          super.applyStat(71,-2,-1,-1);
          Texts.pause(500L); 
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==3){
          super.applyStat(26,-2,-1,-1);
          Texts.pause(500L);
      	}
        break;
      case 7:
      	if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
          if (Console.currentOp()==71) { attackIf(this,-1); thinkIf(this,-1,1); }
      	  else { applyStatIf(this,71,-1,-1,-1); }
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==1){
          
          // State 1 applies the incoming op and then resets the slot before storing 1; states 6
          // and 11 also reset, while the others only store 0, 1 or 2.
          super.applyStat(op,-2,-1,-1);
          FieldAccessors2.setSlot(arg,0,0);
          Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
          
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==2){
          Console.store(FieldAccessors2.currentSlot(),arg,0);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==3){
          Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==4){
          Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==5){
          Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==6){
          FieldAccessors2.setSlot(arg,0,0);
          Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==7){
          Console.store(FieldAccessors2.currentSlot(),arg,0);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==8){
          Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==9){
          Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==10){
          Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==11){
          FieldAccessors2.setSlot(arg,0,0);
          Console.store(FieldAccessors2.currentSlot(),arg,0);
          FieldAccessors2.commit(); 
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==12){
          Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==13){
          Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==14){
          Console.store(FieldAccessors2.currentSlot(),arg,2);
          FieldAccessors2.commit();
        } else if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==15){
          Console.store(FieldAccessors2.currentSlot(),arg,1);
          FieldAccessors2.commit();
      	}
        break;
      
      case 8:
        if (StringConstants.stateOf(FieldAccessors.slotOf(unit))==0) {
          if (Console.currentOp()==26) { attackIf(this,-1); thinkIf(this,-1,1); }
          else { applyStatIf(this,26,-1,-1,-1); }
        } else {
          // Any nonzero state applies op, switches the mode to arg, and runs the same row search
          // as case 0, but with textThree and other keys; a match also pauses for 1000 after
          // committing.
          super.applyStat(op,-2,-1,-1);
	        
		    StringConstants.setMode(arg);
	        Table2[] modeTables=StringConstants2.tables();
	        Table2 modeTable=modeTables[arg];
	        int modeRow=0;
	        for(modeRow=0;modeRow<Console.rowsOf(modeTable).length;modeRow++)
	        {
	          String modeName=Console.rowsOf(modeTable)[modeRow][0];
	          short[] modeChars=loadShortTable();
	          int modeSeed=asInt(StringConstants.currentObj());
	          String modeExpected=textThree(modeChars,0x1ab62c^asInt(StringConstants2.keyS2()),0x1ac254^asInt(Console.keyC()),0x1aa063^modeSeed);
	          if (StringConstants2.equalsText(modeName,modeExpected))
	          {
	            FieldAccessors2.setSlot(arg,modeRow,0);
	            FieldAccessors2.commit();
	            Texts.pause(1_000L);
	            return;
	          }
	        }
	  }    
          break;
      default:
      	
        
    }
  }
	
	public boolean isWideOp(BattleUnit unit)
  {
    boolean wide=false;
    // Kinds 9 and above also fall to processOp's empty default.
    if (Console.kindOf(unit) >= 9) { wide=true; } 
    return wide;
  }
	
	@Override
	public final void step()
  {
    BattleUnit unit=StringConstants.currentUnit();

  	// For the target, the message is printed, then finish and advance are called in that order.
  	if (FieldAccessors.isTarget(this,unit)) {
	    short[] chars=loadShortTable();
	    int seed=asInt(StringConstants2.idObj());
	    String message=readText(chars,0x1abe51^asInt(Console.keyF()),0x1aaf5e^asInt(FieldAccessors.keyG()),0x1ab079^seed);
	    Texts.print(message);
	    FieldAccessors.finish(); 
  	  FieldAccessors.advance(); 
  	  
    } else {
      byte op=Console.nextOp();
      byte arg=StringConstants.currentArg();
			
		  // A unit value of zero or less only triggers refreshIf(false).
		  if (Console.unitValue(StringConstants.currentUnit())<=0) {
        refreshIf(false);
      }else if (FieldAccessors.slotOf(unit)==null) { 
      	
        // With no slot, a mismatched op is applied as a stat; a matching op opens the slot for arg
        // at row 0, stores 0, commits and sets bonusPending to -1.
        if (Console.currentOp()!=op) { super.applyStat(op,-2,-1,-1); } else {
        	FieldAccessors2.setSlot(arg,0,0);
          Console.store(FieldAccessors2.currentSlot(),arg,0);
          FieldAccessors2.commit(); 
          bonusPending=-1;
	      }
		  } else {
		  	
		    // The slot counts as used up once its state reaches the last row index; with 4 rows,
		    // states 3 and up take this branch, which repeats the no-slot handling.
		    if (StringConstants.stateOf(FieldAccessors.slotOf(unit))>=StringConstants2.slotRows(FieldAccessors.slotOf(unit)).length-1) {
		  	
  			  if (Console.currentOp()!=op) {
	  		    super.applyStat(op,-2,-1,-1);
	  			} else {
	  			  FieldAccessors2.setSlot(arg,0,0);
	  		    Console.store(FieldAccessors2.currentSlot(),arg,0);
	  		    FieldAccessors2.commit();
	  		    bonusPending=-1;
	  		  }
	  		 
	      } else {
        	// A unit still inside its sequence is passed with op and arg to Texts.dispatch.
        	Texts.dispatch(this,unit,op,arg);
        }
      }
    }
  }
	
	@Override
	public String toString()
  {
    String text;
    short[] chars=loadShortTable();
    int seed=asInt(Console.keyD());
    // Rebuilt on every call; it returns null when StringConstants.ready() is negative.
    text=textThree(chars,0x1aaf25^asInt(Console.keyE()),0x1aa775^asInt(FieldAccessors.keyH()),0x1abff0^seed);
    return text;
  }
	
}
