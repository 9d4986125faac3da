package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.GameCanvas;
import game.HudPanel;
import game.Item2;
import game3.main.GameScreen;
import game4.MenuScreen2;
import game4.MenuScreen3;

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
 * the canvas field (class 60), the password in its field; the login command (the centre key on a
 * touch screen) hands both to the menu screen (class 63), whose OK row, tapped, sends them to the
 * server; its answer, the account's character slots, fills the slot screen and shows it.
 */
public class LoginTest {
    private final Jobs jobs = new Jobs();

    @Before
    public void start() throws Exception {
        jobs.serve();
        jobs.start(true, true);
        jobs.toMainScreen();
    }

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    @Test
    public void theTypedNameAndPasswordGoToTheServerAndTheSlotsComeBack() throws Exception {
        // The character is made before the login, so the slot answer carries "hero".
        Jobs.character("alice", "hero");
        // the clear key on the focused name field opens the phone's text box
        jobs.press(-8);
        Jobs.check("no text box", new Callable<Boolean>() {
            public Boolean call() {
                return jobs.display.getCurrent() instanceof TextBox;
            }
        });
        TextBox box = (TextBox) jobs.display.getCurrent();
        box.setString("alice");
        // MIDP gives no public access to a screen's commands, so the OK command is looked up by
        // reflection (command).
        jobs.display.commandAction(command(box, Command.OK), box);
        Jobs.check("the text box does not give the canvas back", new Callable<Boolean>() {
            public Boolean call() {
                return jobs.display.getCurrent() == GameCanvas.instance;
            }
        });
        // The down key moves the focus to the password field.
        jobs.press(-2);
        Jobs.password(MenuScreen2.getSecondItem(GameScreen.mainScreen), "secret");
        // The centre key is the login command on a touch screen.
        jobs.press(-5);
        assertSame(GameScreen.menuScreen, GameScreen.menuPanel);
        // the OK row comes first
        assertEquals(4, MenuScreen3.getMenuItems().length);
        jobs.tapRow(0);

        // The login arrives as command -29 with sub-command -127; name and password follow.
        DataInputStream login = jobs.next(-29, -127);
        assertNotNull("no login reached the server", login);
        assertEquals("alice", login.readUTF());
        assertEquals("secret", login.readUTF());
        Jobs.check("the slot screen is not shown", new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.menuPanel == HudPanel.getInstance();
            }
        });
        assertEquals("hero", HudPanel.getInstance().labels[0]);
        // next has already taken the first login, so any -29/-127 packet still queued would be a
        // second send.
        assertFalse("one tap sent the login again", jobs.receivedAny(-29, -127));
    }

    @Test
    public void aNameWithoutPasswordLeavesTheMenuWithoutItsOkRow() throws Exception {
        // the name typed on the canvas field, key by key
        jobs.type("bob");
        assertEquals("bob", MenuScreen2.getFirstItem(GameScreen.mainScreen).getText());
        jobs.press(-5);
        assertSame(GameScreen.menuScreen, GameScreen.menuPanel);
        assertEquals(3, MenuScreen3.getMenuItems().length);
    }

    /**
     * The main screen's own login (its server entries 20000 to 20006 are in no list that a file of
     * the program builds, so the entry is fired as a list fires its items; the only test of that
     * code): the typed pair goes to the server as a -123 login.
     */
    @Test
    public void theMainScreensServerEntrySendsItsOwnLogin() throws Exception {
        jobs.type("bob");
        jobs.press(-2);
        Jobs.password(MenuScreen2.getSecondItem(GameScreen.mainScreen), "secret");
        // The entry, 20000, is fired as a list fires its items.
        new Item2("", GameScreen.mainScreen, 20000, null).drawSelf();
        // The main screen's own login arrives with sub-command -123, not the menu's -127.
        DataInputStream login = jobs.next(-29, -123);
        assertNotNull("no login reached the server", login);
        assertEquals("bob", login.readUTF());
        assertEquals("secret", login.readUTF());
    }

    static Command command(Displayable screen, int type) throws Exception {
        // getCommands is not public in Displayable, so it is made accessible. It returns null when
        // the screen has no command of the type.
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
