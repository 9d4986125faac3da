/*
 * Holds two SyncVector lists together, replacing the defaults built at field initialisation with
 * the constructor's arguments.
 */
package game5;

public final class DataPair {
    public SyncVector left = new SyncVector();
    public SyncVector right = new SyncVector();

    public DataPair(SyncVector left, SyncVector right) {
        this.left = left;
        this.right = right;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(28);
        cinitclone();
    }
}
