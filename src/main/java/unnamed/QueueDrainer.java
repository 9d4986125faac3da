/*
 * Runnable that walks the items of one message, dispatching each with the current key at 20 ms
 * intervals while GameScreen.draining is raised. The loop stops after the last item, when
 * isRunning drops to zero or below, or when the current screen is no longer a GameScreen.
 */
package unnamed;

import main.StringConstants2;
import main.Texts;

public final class QueueDrainer implements Runnable {
    private final Message2 task;
    
    static {
        Static.regClass(43);
        cinitclone();
    }
    
    
    public static void cinitclone() {
        /* empty */
    }
    
    QueueDrainer(Message2 message2) {
        task = message2;
    }
    
    /**
     * Returns null instead of the task when countFlag is zero or below; run then passes that null
     * to countItems.
     */
    public static Message2 taskOf(Object object) {
        if (Console.countFlag() > 0)
            return ((QueueDrainer) object).task;
        return null;
    }
    
    @Override
    public final void run() {
        // Set before the loop and reset after it, including when an interrupted pause ends the
        // loop early.
        GameScreen.draining = true;
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            for (int i = 0; i < Texts.countItems(taskOf(this)) && FieldAccessors.isRunning() > 0; i++) {
                if (!(StringConstants2.currentScreen() instanceof GameScreen))
                    break;
                Object object = FieldAccessors2.currentKey();
                FieldAccessors2.dispatch(object, FieldAccessors2.itemKey(taskOf(this)));
                Texts.pause(20L);
            }
        } catch (InterruptedException interruptedexception) {
            /* empty */
        }
        GameScreen.draining = false;
    }
    
    public static void clears() {
        /* empty */
    }
}
