/*
 * Holds one page layout record: a type code, offset, length, label, depth and a flag, set by the
 * full constructor. The no-argument constructor leaves every field at its default. Loading the
 * class registers it under id 48.
 */
package game2;

public final class PageSpec {

    public int code;
    /**
     * Neither constructor sets this, so it stays 0 unless assigned directly.
     */
    public int flags;
    public int depth;
    public int offset;
    public int length;
    public String label;
    public boolean flag;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public PageSpec() {
    }

    public PageSpec(int type, int offset, int length, String label, int depth, boolean flag) {
        // Map the type index to its fixed code.
        switch (type) {
            case 0:
                this.code = 647;
                break;
            case 1:
                this.code = 1182;
                break;
            case 2:
                this.code = 1181;
                break;
            case 3:
                this.code = 643;
                break;
            case 4:
                this.code = 645;
                break;
            case 5:
                this.code = 676;
                break;
            case 6:
                this.code = 1119;
                break;
        }
        this.offset = offset;
        this.length = length;
        this.label = label;
        this.depth = depth;
        this.flag = flag;
    }

    public static void cinitclone() {}

    public static void clears() {}

}
