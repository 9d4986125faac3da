/*
 * Runnable that repeats a job's task code a counted number of times. Each round dispatches it to
 * the first slot, then pauses 20 ms. GameScreen.luckVisible stays raised while the loop runs.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.StringDecoder;

public final class LoopWorker implements Runnable {
    private final Post job;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
    }

    LoopWorker(Post dishdialog) {
        job = dishdialog;
    }

    /**
     * Returns the stored job only while Config reports a positive job count, otherwise null.
     */
    public static Post getJob(Object o) {
        if (Config.getJobCount() > 0)
            return ((LoopWorker) o).job;
        return null;
    }

    @Override
    public final void run() {
        GameScreen.luckVisible = true;
        try {
            // repeats the job's task every 20 ms while the game screen stays current
            for (int i = 0; StringDecoder.getCount(getJob(this)) > i && (StringCrypt.isRunning() > 0) && (ConstantAccessors.currentScreen() instanceof GameScreen); i++) {
                StaticAccessors.dispatchToSlot(StaticAccessors.getFirstSlot(), StaticAccessors.getTaskCode(getJob(this)));
                StringDecoder.sleep(20L);
            }

        } catch (InterruptedException e) { }
        GameScreen.luckVisible = false;
    }

    public static void clears() {
        
    }
}
