package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.GameCanvas;
import game.SlotMenu;
import game5.MultiTapTextField;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.device.ui.CommandUI;

/**
 * Native text entry (classes 94 and 60): fire on the creation screen's name field opens the
 * platform's TextBox with the field's text and its two commands, and OK puts the TextBox's text
 * back in the field and returns to the canvas. (Text the field has not held before stops where the
 * field measures it with the bitmap font, whose glyph data is a resource named by a hidden string.)
 */
public class TextEntryTest {
    private final Jobs play = new Jobs();

    @Before
    public void start() throws Exception {
        play.serve();
        play.start(true, false);
        // A new account each run, so it has no character and the creation screen opens.
        play.logIn("text" + System.nanoTime());
        assertTrue(Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game3.main.GameScreen.menuPanel == SlotMenu.getInstance();
            }
        }));
    }

    @After
    public void stop() throws Exception {
        play.stop();
    }

    @Test
    public void theTextBoxEditsTheField() throws Exception {
        MultiTapTextField name = SlotMenu.getPanel();
        // Row 0 is the name field, which fire opens in the TextBox.
        while (SlotMenu.getSelectedRow() != 0) {
            play.press(Jobs.UP);
        }
        play.press(Jobs.FIRE);
        assertTrue("no TextBox", Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return play.display.getCurrent() instanceof TextBox;
            }
        }));
        TextBox box = (TextBox) play.display.getCurrent();
        assertEquals(name.getText(), box.getString());
        // These are the field's two commands.
        assertEquals(2, play.display.getCurrentUI().getCommandsUI().size());
        // Cleared here so the check after OK shows that returning to the canvas focuses the field
        // again.
        name.focused = false;

        // The first command must be the OK one.
        Command ok = ((CommandUI) play.display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
        assertEquals(Command.OK, ok.getCommandType());
        // Fires the command as a soft key press on the TextBox would.
        play.display.commandAction(ok, box);
        assertTrue("not back on the canvas", Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return play.display.getCurrent() == GameCanvas.instance;
            }
        }));
        assertTrue(name.focused);
        assertEquals(box.getString(), name.getText());
    }
}
