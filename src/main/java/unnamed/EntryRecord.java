/*
 * Holds one entry's settings in public fields, which the six-argument constructor fills after
 * mapping a small kind code to a stored number.
 */
package unnamed;

public final class EntryRecord {
    // variables pertaining to entry specifications
    public boolean enabled;
    public int kind;
    public int weight;
    public String text;
    public int extra;
    public int limit;
    public int priority;


    static {
        // Runs once at class load. It registers with Static.regClass(48) and then calls
        // cinitclone, which is empty here.
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
    }

    // constructor method
    public EntryRecord(int kind, int weight, int priority, String value, int duration, boolean enabled) {
        // Kind codes 0 through 6 each map to a fixed stored number, so kind 2 stores 1181. Any
        // other code matches no case, and this.kind keeps its default 0.
        switch (kind) {
            case 0:
                this.kind = 647;
                break;
            case 1:
                this.kind = 1182;
                break;
            case 2:
                this.kind = 1181;
                break;
            case 3:
                this.kind = 643;
                break;
            case 4:
                this.kind = 645;
                break;
            case 5:
                this.kind = 676;
                break;
            case 6:
                this.kind = 1119;
                break;
        }
        this.weight = weight;
        this.priority = priority;
        this.text = value;
        // The duration argument lands in limit. The extra field is not set by this constructor.
        this.limit = duration;
        this.enabled = enabled;
    }

    public EntryRecord() {
        super();
    }
    
    public static void clears() {
    }
}
