package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.EnabledFlag;
import game.GameScreen;
import game.Item2;
import game.MenuLabel;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

/**
 * The main screen's options (class 41): sound and the play mode switched off from its menu, kept
 * in the record store and read back when the screen is shown on the next start. The screen's menu
 * entries for them (1007, 10052) are in no list that a file of the program builds: they are fired
 * as a list fires its items (the only test of that code).
 */
public class OptionsTest {
    private final Jobs jobs = new Jobs();

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    @Test
    public void soundAndModeAreKeptAndReadBackOnTheNextStart() throws Exception {
        jobs.start(true, true);
        jobs.toMainScreen();
        // The main screen the menu entries below are fired on.
        game4.MenuScreen2 form = game3.main.GameScreen.mainScreen;
        assertTrue(EnabledFlag.enabled);
        assertTrue(GameScreen.running);
        // the menu's entries: sound on or off, and the mode's off entry
        new Item2("", form, 1007, null).drawSelf();
        assertFalse(EnabledFlag.enabled);
        new Item2("", form, 10052, null).drawSelf();
        assertFalse(GameScreen.running);
        // every record the program keeps has the same name (a hidden string): 2 is "off"
        assertEquals(2, MenuLabel.readByte(""));

        // Set back to on, so reading them off after the restart can only come from the record
        // store.
        EnabledFlag.enabled = true;
        GameScreen.running = true;
        jobs.stop();
        // The second start, which reads the options back.
        jobs.start(false, true);
        // The restart shows the main screen at once.
        assertSame(game3.main.GameScreen.mainScreen, game3.main.GameScreen.menuPanel);
        // The options are read back as the screen is shown, so the test waits for them.
        Jobs.check("sound and mode are not read back", new Callable<Boolean>() {
            public Boolean call() {
                return !EnabledFlag.enabled && !GameScreen.running;
            }
        });
    }
}
