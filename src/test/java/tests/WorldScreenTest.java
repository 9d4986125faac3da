package tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.main3.GameState;
import game.GameScreen;
import game.Panel;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The world screen as the controller (class 149) runs it once the player's unit is in the world:
 * the world entry makes the world screen (game.GameScreen, whose drawing and menus are in no tree)
 * the current screen, the move keys are held for the unit there, and the controller's input
 * dialog (class 87) and message box (class 82) are worked with the soft keys, where an empty code
 * is refused.
 */
public class WorldScreenTest {
    private final Jobs play = new Jobs();

    @Before
    public void enter() throws Exception {
        play.serve();
        play.start(true, false);
        // A fresh account each run, so no character from another run is in its slots.
        assertNotNull("not in the world", play.enterWorld("world" + System.nanoTime()));
    }

    @After
    public void stop() throws Exception {
        play.stop();
    }

    @Test
    public void theWorldEntryShowsTheWorldScreenWhereAMoveKeyIsHeldUntilReleased() throws Exception {
        assertTrue("the world screen is not shown", Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.instance != null && game3.main.GameScreen.menuPanel == GameScreen.instance;
            }
        }));
        play.display.keyPressed('2');
        // One frame lets the loop take the key press into keysHeld.
        play.frames(1);
        assertTrue(game3.main.GameScreen.keysHeld[2]);
        play.display.keyReleased('2');
        // One more frame lets the release clear it.
        play.frames(1);
        assertFalse(game3.main.GameScreen.keysHeld[2]);
    }

    @Test
    public void anEmptyCodeIsRefusedWithAMessageBox() throws Exception {
        // The world screen's menu entry that asks for a code is in no tree: its command (88836)
        // goes to the controller as the entry sends it.
        game3.main.GameScreen.instance.onMessage(88836, null);
        // The code entry makes the input dialog the current dialog.
        assertTrue(game3.main.GameScreen.dialog instanceof Panel);
        // Left soft accepts the still empty field, which brings up the message box instead of a
        // send.
        play.press(Jobs.LEFT_SOFT);
        assertTrue("no message box", Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game3.main.GameScreen.dialog == game3.main.GameScreen.messageBox;
            }
        }));
        // Left soft closes the message box and leaves no dialog.
        play.press(Jobs.LEFT_SOFT);
        assertNull(game3.main.GameScreen.dialog);
        // Nothing with command -30, sub-command 170 may have gone out.
        assertFalse("an empty code was sent", play.receivedAny(-30, 170));
    }

    @Test
    public void aValueThatIsNoNumberIsRefusedWithAMessageBox() throws Exception {
        // The entry that asks for a slot's value is in no tree either: its command (88835) goes to
        // the controller with the slot as text, and the value is the input dialog's text.
        Jobs.password(GameState.inputField(GameState.inputForm()), "abc");
        game3.main.GameScreen.instance.onMessage(88835, "0");
        // Checked without waiting, because the refusal happens within onMessage.
        assertTrue(game3.main.GameScreen.dialog == game3.main.GameScreen.messageBox);
    }
}
