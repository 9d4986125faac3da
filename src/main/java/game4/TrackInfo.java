/*
 * Holds the size, label, priority, enabled flag and a resource id for one entry, with the id
 * picked from a small fixed mapping of codes; the static block only registers the class.
 */
package game4;

public final class TrackInfo
{
    public int width;
    public int height;
    public int resourceId;
    public int sortOrder;
    public String label;
    public int priority;
    public boolean enabled;
    
    static {
        Static.regClass(48);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    /**
     * n selects resourceId for codes 0 to 6, and any other code leaves it at the int default of 0;
     * width and height come from n2 and n3.
     */
    public TrackInfo(final int n, final int n2, final int n3, final String label, final int priority, final boolean enabled) {
        switch (n) {
            case 0: {
                this.resourceId = 647;
                break;
            }
            case 1: {
                this.resourceId = 1182;
                break;
            }
            case 2: {
                this.resourceId = 1181;
                break;
            }
            case 3: {
                this.resourceId = 643;
                break;
            }
            case 4: {
                this.resourceId = 645;
                break;
            }
            case 5: {
                this.resourceId = 676;
                break;
            }
            case 6: {
                this.resourceId = 1119;
                break;
            }
        }
        this.width = n2;
        this.height = n3;
        this.label = label;
        this.priority = priority;
        this.enabled = enabled;
    }
    
    /**
     * Leaves every field at its Java default: zero, null or false.
     */
    public TrackInfo() {
    }
    
    public static void clears() {
    }
}
