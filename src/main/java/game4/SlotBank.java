/*
 * Holds an array of SpriteFrame slots whose length depends on the kind given at construction;
 * loading the class registers it under id 35 and runs an empty hook.
 */
package game4;

public final class SlotBank
{
    public SpriteFrame slots[];

    // the kind selects the slot count: 0 -> 8, 1 -> 18, 2 -> 10, 3 -> 2
    public SlotBank(int kind)
    {
        // A kind outside 0 to 3 matches no branch and leaves slots null.
        if(kind == 0){
            slots = new SpriteFrame[8];
        }
        if(kind == 1){
            slots = new SpriteFrame[18];
        }
        if(kind == 2){
            slots = new SpriteFrame[10];
        }
        if(kind == 3){
            slots = new SpriteFrame[2];
        }
    }
    

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void clears() {
    
    }

    public static void cinitclone() {
    }
}
