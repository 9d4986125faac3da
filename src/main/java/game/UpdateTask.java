/*
 * Runs on its own thread, dispatching the owner's item to the active screen once per 20 ms pass,
 * up to the owner's count. The loop runs while work remains and the current screen is a
 * GameScreen, and GameScreen.running is true for the duration.
 */
package game;

import app.main.Clock;
import app.main.StringTable;

public final class UpdateTask implements Runnable {

    private final Item3 owner;

    UpdateTask(Item3 parent) {
        owner = parent;
    }

    public static Item3 ownerOf(Object owner) {
        return (Platform.status() > 0 ? ((UpdateTask) owner).owner : null);
    }

    @Override
    public final void run() {
        GameScreen.running = true;
        try {
            // The loop also stops once remaining reaches 0, so fewer passes than the count may
            // run.
            for (int i = 0; i < Clock.countOf(ownerOf(this)) && SafeAccessors.remaining() > 0; i++) {
                if (!(StringTable.currentScreen() instanceof GameScreen)) {
                    break;
                }
                Buffers.dispatch(Buffers.activeScreen(), Buffers.itemOf(ownerOf(this)));
                Clock.pause(20L);
            }
        } catch (InterruptedException e) {
        }
        GameScreen.running = false;
    }

    public static void clears() {
    }

    static {
        Static.regClass(43);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
