/*
 * Clamps a stored index into the bounds of a list and passes it to Fields.setIndex, then flushes
 * pending strings, shows a message when one is pending, finishes text output and clears
 * GameCanvas.busy.
 */
package unnamed;

import main.GameCanvas;
import main.StringConstants2;
import main.Texts;

public final class IndexClampTask implements Runnable
{
    private final int index;
    
    IndexClampTask(final int index) {
        super();
        this.index = index;
    }
    
    public static int indexOf(final Object obj) {
        // Yields the stored index only while Fields.check() is zero or below; otherwise 0.
        return (Fields.check() <= 0) ? ((IndexClampTask)obj).index : 0;
    }
    
    static {
        Static.regClass(49);
        cinitclone();
    }
    
    public static void clears() {
    }
    
    public static void cinitclone() {
    }
    
    @Override
    public final void run() {
        try {
            int index = indexOf(this);
            if (index < 0) {
                index = 0;
            }
            // Worked values: with a list of size 5, index 7 becomes 4 and index -2 becomes 0; with
            // an empty list the result is -1.
            int j = index;
            if (index >= StringConstants2.size(ListUtil.list())) {
                j = StringConstants2.size(ListUtil.list()) - 1;
            }
            Fields.setIndex(j);
        }
        catch (Exception e) {
            Fields.logError(e);
        }
        // Clamping errors are logged and swallowed, so these closing steps still run.
        StringConstants2.flush();
        if (ListUtil.check(StringConstants2.pending())) {
            Texts.show(ListUtil.message());
        }
        Texts.finish();
        GameCanvas.busy = false;
    }
}
