/*
 * A task whose update step either prints a decoded message and releases shared state, or works
 * through a sequence of steps chosen by the kind of the current archive and the slot of its
 * current row. onUpdate handles the first and last steps itself and hands middle steps to
 * Clock.schedule, while emitOpcode maps each kind and slot pair to buffer writes, emits and
 * flushes, or to attack, movement and input calls on this task. The static wrappers run their
 * action only when a condition from another helper holds. The short table is filled when the class
 * loads and emptied by clears.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

/**
 * A task whose behaviour lives in onUpdate and emitOpcode; the superclass supplies the input,
 * attack and movement actions these call.
 */
public class Gauge extends AbstractTask{
    // Encoded string data, read through the decode helpers below.
    private static short[] shortTable;
     static{Static.regClass(39); cinitclone();}
    /**
     * Replaces the table with a new array each time it is called, so calling it after clears
     * restores the data that getShortTable returns.
     */
    public static void cinitclone() {
        shortTable = new short[]{
            1171, 1070, 1204, 1277, 1214, 1205, 1192, 1188, 6682, 1203, 2967, 2858, 2992, 3065, 3002, 2993, 2988, 2976, 5406, 2999, 1607, 1648, 1649, 1656, 1598, 1427, 1447, 1446, 1469, 1522, 1436, 1466, 1467, 6933, 1471, 1522, 1412, 6967, 1522, 1507, 1506
        };
    }
  public Gauge(){
      super.resetState();
  }
    /**
     * Returns null while Clock.phase() is negative, and the decode calls then receive a null
     * table.
     */
    public static short[] getShortTable(){ return (Clock.phase()>= 0)?shortTable:null;}
  /**
   * Casts o to AbstractTask, so any other object throws ClassCastException, but only when
   * ListUtil.count() is at least zero.
   */
  public static void updateMovement(Object o, int a, int b){if(ListUtil.count()>= 0){((AbstractTask)o).updateMovement(a,b);}}
    /**
     * Needs a strictly positive count, unlike updateMovement, which also runs when the count is
     * zero.
     */
    public static void tickGate(boolean c){if(ListUtil.count()>0){  AbstractTask.tick(c);}}
    public static void attackAt(Object o, int a){if(StringTable.check()>= 0){((AbstractTask)o).attackNearby(a);}}
    /**
     * With a negative capacity this yields 0, so each XOR key built from it equals the bare
     * constant, for example 0xdc01 ^ 0 stays 0xdc01.
     */
    public static int toInt(Object o){ return (Buffers.capacity()>= 0)?ListUtil.toInt(o):0;}
    /**
     * Each decode variant passes its three key values through to a different helper and returns
     * null when its own gate fails.
     */
    public static String decodeA(Object o, int a, int b, int c){ return (Clock2.state()>= 0)?Fields.decodeAt((short[])o, a,b,c):null;}
    public static String decodeB(Object o, int a, int b, int c){ return (ListUtil.count()>0)?Clock.decode((short[])o, a,b,c):null;}
    public static String decodeC(Object o, int a, int b, int c){ return (Clock2.state()>= 0)?ListUtil.decodeString((short[])o, a,b,c):null;}
    /**
     * The gate is inverted compared with the other wrappers: input is forwarded only while
     * Fields.level() is negative.
     */
    public static void handleInput(Object o, int a, int b, int c, int d){
        if(Fields.level()<0){
            ((AbstractTask)o).handleInput(a,b,c,d);
        }
    }

    /**
     * Dispatches on the archive kind (0 to 8) and, for most kinds, on the slot of the current row;
     * kinds outside 0 to 8 and slots without a branch do nothing. Stage-checked branches attack
     * and move only when ListUtil.stage() equals the kind's target value; otherwise they pass that
     * value to handleInput.
     */
    public void emitOpcode(ArchiveWriter archive, byte op, byte arg) {
        int kind=ListUtil.kindOf(archive);
        switch (kind){
            case 0: {
                // arg indexes the config array directly, so a negative or too-large arg throws
                // ArrayIndexOutOfBoundsException.
                Config config=StringTable.configs()[arg];
                for(int j=0;j<ListUtil.entriesOf(config).length;j++){
                    String val=ListUtil.entriesOf(config)[j][0];
                    // Builds each key by XORing a constant with toInt of a seed, then decodes the
                    // string to compare against.
                    String tmps= decodeB(getShortTable(), 0xdc01^toInt(StringTable.seedA()), 0x1ac268^toInt(Clock.seedC()), 0x1aaff9^toInt(ListUtil.seedD()));
                    // Only the first matching entry is written, with its index j, before
                    // returning; if no entry matches, nothing is written or flushed.
                    if(StringTable.matches(val, tmps)){
                        Buffers.write(arg, j, 0);
                        Buffers.flush();
                        return;
                    }
                }
                return;
            }
            case 1:
                // Slot 0 writes arg before emitting, while slots 1 to 4 only emit, with the third
                // argument 1, 0, 1, 2 and 0 in turn.
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    Buffers.write(arg, 0, 0);
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==2){
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==3){
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==4){
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                }
                break;
            case 2:
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    // The flag is written only when the first table element is non-null, but the
                    // flush runs in both cases.
                    if(StringTable.tableOf(archive)[0]!=null){
                        Buffers.writeFlag(Buffers.current(), 0);
                    }
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    // With stage 22 already set it attacks with -1 and moves with (0, 1);
                    // otherwise it only calls handleInput with 22, so no attack or movement
                    // happens on that call.
                    if(ListUtil.stage()==22){
                        attackAt(this,-1);
                        updateMovement(this,0,1);
                    }
                    else {
                        handleInput(this,22,-1,-1,-1);
                    }
                }
                break;
            case 3:
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                  // Waits with Clock.sleep(2000) before writing 4 and the block (9, 0, 3), and
                  // flushes only after both writes.
                  Clock.sleep(2000);
                  Buffers.write(4, 0, 0);
                  Buffers.writeBlock(Buffers.current(), 9, 0, 3);
                  Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    if(StringTable.tableOf(archive)[0]!=null){
                        Buffers.writeFlag(Buffers.current(), 0);
                    }
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==2){
                    // Slots 2 and 3 share target stage 23 and differ only in the first movement
                    // argument, 1 or 2.
                    if(ListUtil.stage()==23){
                        attackAt(this, -1);
                        updateMovement(this, 1,1);
                    }
                    else {
                        handleInput(this,23,-1,-1,-1);
                    }
                }
               else if(Clock2.slotOf(Fields.rowOf(archive))==3){
                    if(ListUtil.stage()==23){
                        attackAt(this, -1);
                        updateMovement(this, 2,1);
                    }
                    else {
                        handleInput(this,23,-1,-1,-1);
                    }
                }
                break;
            case 4:
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    // Slots 0 and 1 check stage 21 but slot 2 checks 23, and the attack argument
                    // differs per slot: -1, 209 and 210.
                    if(ListUtil.stage()==21){
                        attackAt(this, -1);
                        updateMovement(this, -1,1);
                    }
                    else {
                        handleInput(this,21,-1,-1,-1);
                    }
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    if(ListUtil.stage()==21){
                        attackAt(this, 209);
                        updateMovement(this, 3,1);
                    }
                    else {
                        handleInput(this,21,-1,-1,-1);
                    }
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==2){
                    if(ListUtil.stage()==23){
                        attackAt(this, 210);
                        updateMovement(this, 4,1);
                    }
                    else {
                        handleInput(this,23,-1,-1,-1);
                    }
                }
                break;
            case 5:
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    // Both slots require stage 20; slot 1 attacks with 211 and moves with 54
                    // instead of 3.
                    if(ListUtil.stage()==20){
                        attackAt(this, -1);
                        updateMovement(this, 3,1);
                    }
                    else {
                        handleInput(this,20,-1,-1,-1);
                    }
                }
              else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    if(ListUtil.stage()==20){
                        attackAt(this, 211);
                        updateMovement(this, 54,1);
                    }
                    else {
                        handleInput(this,20,-1,-1,-1);
                    }
                }
                break;
            case 6:
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    if(ListUtil.stage()==26){
                        attackAt(this, -1);
                        updateMovement(this, -1,1);
                    }
                    else {
                        handleInput(this,26,-1,-1,-1);
                    }
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    // Slots 1 to 3 call the superclass handleInput directly, skipping the level
                    // gate of the static wrapper, then pause with Clock.sleep(500).
                    super.handleInput(2,-2,-1,-1);
                    Clock.sleep(500);
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==2){
                    super.handleInput(71,-2,-1,-1);
                    Clock.sleep(500);
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==3){
                    super.handleInput(26,-2,-1,-1);
                    Clock.sleep(500);
                }
                break;
            case 7:
                 if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    if(ListUtil.stage()==71){
                        attackAt(this, -1);
                        updateMovement(this, -1,1);
                    }
                    else {
                        handleInput(this,71,-1,-1,-1);
                    }
                 }
                else if(Clock2.slotOf(Fields.rowOf(archive))==1){
                    // Slot 1 first passes op to the superclass input, then writes arg and emits
                    // with 1; slots 2 to 15 emit with a fixed third argument per slot, and slots 6
                    // and 11 also write arg first.
                    super.handleInput(op,-2,-1,-1);
                    Buffers.write(arg, 0, 0);
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==2){
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==3){
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==4){
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==5){
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==6){
                    Buffers.write(arg, 0, 0);
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==7){
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==8){
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==9){
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==10){
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }else if(Clock2.slotOf(Fields.rowOf(archive))==11){
                    Buffers.write(arg, 0, 0);
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==12){
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==13){
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==14){
                    ListUtil.emit(Buffers.current(), arg, 2);
                    Buffers.flush();
                }
                else if(Clock2.slotOf(Fields.rowOf(archive))==15){
                    ListUtil.emit(Buffers.current(), arg, 1);
                    Buffers.flush();
                }
                break;
            case 8:
                if(Clock2.slotOf(Fields.rowOf(archive))==0){
                    if(ListUtil.stage()==26){
                        attackAt(this, -1);
                        updateMovement(this, -1,1);
                    }
                    else {
                        handleInput(this,26,-1,-1,-1);
                    }
                }
                else{
                    // Any slot other than 0, including values past the last column, takes this
                    // path: it selects arg as the slot, then searches the config as kind 0 does,
                    // but with decodeC and other keys.
                    super.handleInput(op,-2,-1,-1);
                    Clock2.selectSlot(arg);
                    Config config=StringTable.configs()[arg];
                    for(int j=0;j<ListUtil.entriesOf(config).length;j++){
                         String val=ListUtil.entriesOf(config)[j][0];
                        String tmps= decodeC(getShortTable(), 0x1ab62c^toInt(StringTable.seedB()), 0x1ac254^toInt( ListUtil.seedF()), 0x1aa063^toInt(Clock2.seedE()));
                        if(StringTable.matches(val, tmps)){
                            Buffers.write(arg, j, 0);
                            Buffers.flush();
                           // After a match it pauses with Clock.sleep(1000) before returning;
                           // without a match it falls to the break with no write.
                           Clock.sleep(1000);
                            return;
                        }
                    }
                }
               break;
            default:
                break;
        }
    }

    /**
     * True exactly for the kinds the emitOpcode switch leaves to its default branch, such as 9.
     */
    public boolean isLongType(ArchiveWriter archive) {
    return ListUtil.kindOf(archive)>= 9;
    }

    @Override
    public final void onUpdate() {
        ArchiveWriter archive =Clock2.current();
        if(Fields.matches(this,archive)){
            // The message is printed before Fields.reset and Fields.release, so it is produced
            // while the matched state is still in place.
            String origin= decodeA(getShortTable(), 0x1abe51^toInt(ListUtil.prefix()), 0x1aaf5e^toInt(Fields.seedH()), 0x1ab079^toInt( StringTable.lookupKey()) );
            Clock.print(origin);
            Fields.reset();
            Fields.release();
        }else {
           // op and arg are read once here and shared by every branch below, including the
           // scheduled step.
           byte op=ListUtil.opcode(), arg=Clock2.seedE2();
            // With nothing remaining in the current archive, only tickGate(false) runs, and no
            // write or input happens in that update.
            if(ListUtil.remaining(Clock2.current())<=0)tickGate(false);
            else if(Fields.rowOf(archive)==null){
                if(ListUtil.stage()!=op){
                  super.handleInput(op, -2, -1,-1);
                }
                else{
                    Buffers.write(arg, 0, 0);
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                    bonusPending =-1;
                }
            }else if(Clock2.slotOf(Fields.rowOf(archive))>= StringTable.columnsOf(Fields.rowOf(archive)).length-1){
                if(ListUtil.stage()!=op){
                   super.handleInput(op, -2, -1,-1);
                }
                else{
                    Buffers.write(arg, 0, 0);
                    ListUtil.emit(Buffers.current(), arg, 0);
                    Buffers.flush();
                    bonusPending =-1;
                }
            }
            else {
                // Slots before the last column go to Clock.schedule with this task, the archive,
                // op and arg.
                Clock.schedule(this, archive, op, arg);
            }
        }
    }


    @Override
    public String toString() {
        // Returns null instead of text whenever the decodeC gate fails or the table has been
        // cleared.
        return decodeC(getShortTable(), 0x1aaf25^toInt(ListUtil.label()), 0x1aa775^toInt( Fields.extra()), 0x1abff0^toInt( ListUtil.tag()));
    }

    /**
     * After this, getShortTable returns null until cinitclone fills the table again.
     */
    public static void clears(){
        shortTable=null;
    }
}
