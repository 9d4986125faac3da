package tests;

import app.main.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.BaseHandler;
import game.GameCanvas;
import game.TitleScreen;
import game3.main.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The start in MicroEmulator's headless host: StartMidlet builds what GameMidlet builds, and the
 * canvas loop runs the title screen and the controller.
 */
public class StartTest {
    private static final long WAIT = 15000;

    @After
    public void stopLoop() throws Exception {
        // The loop runs while GameCanvas.running; it ends here so later tests run without it.
        GameCanvas.running = false;
        // This gives the loop time to see the flag and stop before the next test.
        Thread.sleep(200);
    }

    /**
     * Polls every 20 ms and gives false once WAIT has passed, so the assertion can report.
     */
    private static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    @Test
    public void loopRunsTitleScreenAndController() throws Exception {
        // The system class loader loads the MIDlet, so the classes seen here are the ones it runs.
        Headless.main(new String[] {"--appclassloader", "system", "tests.StartMidlet"});
        // Read right after Headless.main returns, so the controller must be built by then.
        final GameScreen controller = GameScreen.instance;
        assertNotNull("no controller", controller);
        assertSame(controller, GameCanvas.instance.session);
        final DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        assertTrue("the canvas is not made current", waitFor(() -> display.getCurrent() == GameCanvas.instance));
        final BaseHandler title = GameScreen.menuPanel;
        assertTrue(title instanceof TitleScreen);

        final int frames = GameScreen.frameCounter;
        // More than three frames past the snapshot shows the update keeps running.
        assertTrue("the controller's update does not run", waitFor(() -> GameScreen.frameCounter > frames + 3));
        assertTrue("the title screen does not tick", waitFor(() -> TitleScreen.frameCount > 3));
        assertTrue("the controller's paint does not run", waitFor(() -> GameScreen.painterOf(controller).graphics != null));

        // 53 is the key code of '5'.
        display.keyPressed(53);
        assertTrue("a key does not reach the controller", waitFor(() -> GameScreen.lastKey == 53));
        display.keyReleased(53);
        // A release resets lastKey to 0.
        assertTrue("a key release does not reach the controller", waitFor(() -> GameScreen.lastKey == 0));

        assertTrue("the title screen does not hand over", waitFor(() -> GameScreen.menuPanel != title));
        assertNotNull(GameScreen.menuPanel);
        // The title screen hands over after exactly 52 ticks and stops counting there.
        assertEquals(52, TitleScreen.frameCount);
    }
}
