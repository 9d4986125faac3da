package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.Connection2;
import game.GameCanvas;
import game.HudPanel;
import game.Item2;
import game3.main.GameScreen;
import game4.MenuScreen2;

import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Login on the main screen (class 41): the name typed in the phone's own text box (class 94) or on
 * the canvas field (class 60), the password in its field, a server chosen; the login goes to the
 * server and its answer, the account's character slots, fills the slot screen and shows it. The
 * screen's server entries (20000 to 20006) are in no list that a file of the program builds: the
 * entry is fired as a list fires its items.
 */
public class LoginTest {
    private final Jobs jobs = new Jobs();

    @Before
    public void start() throws Exception {
        jobs.serve();
        jobs.start(true);
        jobs.toMainScreen();
    }

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    @Test
    public void theTypedNameAndPasswordGoToTheServerAndTheSlotsComeBack() throws Exception {
        Jobs.character("alice", "hero");
        final MenuScreen2 form = GameScreen.mainScreen;
        // the clear key on the focused name field opens the phone's text box
        jobs.press(-8);
        Jobs.check("no text box", new Callable<Boolean>() {
            public Boolean call() {
                return jobs.display.getCurrent() instanceof TextBox;
            }
        });
        TextBox box = (TextBox) jobs.display.getCurrent();
        box.setString("alice");
        jobs.display.commandAction(command(box, Command.OK), box);
        Jobs.check("the text box does not give the canvas back", new Callable<Boolean>() {
            public Boolean call() {
                return jobs.display.getCurrent() == GameCanvas.instance;
            }
        });
        assertEquals("alice", MenuScreen2.getFirstItem(form).getText());
        jobs.press(-2);
        Jobs.password(MenuScreen2.getSecondItem(form), "secret");
        // the first server's entry
        new Item2("", form, 20000, null).drawSelf();

        DataInputStream login = jobs.next(-29, -123);
        assertNotNull("no login reached the server", login);
        assertEquals("alice", login.readUTF());
        assertEquals("secret", login.readUTF());
        Jobs.check("the slot screen is not shown", new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.menuPanel == HudPanel.getInstance();
            }
        });
        assertEquals("hero", HudPanel.getInstance().labels[0]);
        assertNull(HudPanel.getInstance().labels[1]);
    }

    @Test
    public void aNameWithoutPasswordOnlyMovesToThePasswordField() throws Exception {
        MenuScreen2 form = GameScreen.mainScreen;
        // the name typed on the canvas field, key by key
        jobs.type("bob");
        assertEquals("bob", MenuScreen2.getFirstItem(form).getText());
        new Item2("", form, 20000, null).drawSelf();
        assertTrue(MenuScreen2.getSecondItem(form).focused);
        assertFalse(MenuScreen2.getFirstItem(form).focused);
        Thread.sleep(500);
        assertFalse("something was sent", Connection2.instance.connected || !jobs.received.isEmpty());
    }

    static Command command(Displayable screen, int type) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector) commands.invoke(screen)) {
            if (((Command) command).getCommandType() == type) {
                return (Command) command;
            }
        }
        return null;
    }
}
