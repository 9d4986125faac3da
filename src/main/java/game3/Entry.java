/*
 * Holds a plain record of public fields describing one entry. The six-argument constructor turns a
 * kind number into a fixed code and copies the other arguments as given, leaving depth at its
 * default. The static initializer calls Static.regClass with 48 and then cinitclone, which does
 * nothing here.
 */
package game3;

public final class Entry
{
    public int code;
    public boolean enabled;
    public String label;
    public int count;
    public int size;
    public int priority;
    public int depth;
    
    public Entry() {
    }
    
    /**
     * The no-argument constructor leaves every field at its Java default, so code is 0, label is
     * null and enabled is false.
     */
    public Entry(final int kind, final int priority, final int size, final String label, final int count, final boolean enabled) {
        super();
        // A kind outside 0 to 6 matches no case, so code stays 0; for example kind 5 gives code
        // 676 and kind 7 gives 0.
        switch (kind) {
            case 0: {
                this.code = 647;
                break;
            }
            case 1: {
                this.code = 1182;
                break;
            }
            case 2: {
                this.code = 1181;
                break;
            }
            case 3: {
                this.code = 643;
                break;
            }
            case 4: {
                this.code = 645;
                break;
            }
            case 5: {
                this.code = 676;
                break;
            }
            case 6: {
                this.code = 1119;
                break;
            }
        }
        this.priority = priority;
        this.size = size;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }
    
    static {
        Static.regClass(48);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
    }
}
