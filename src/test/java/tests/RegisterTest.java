package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import game.Item2;
import game.OverlayRenderer;
import game.main.SafeAccessors;
import game4.CodecUtil;
import game4.ResourceAccess;
import game3.main.GameScreen;
import game4.MenuScreen2;
import game5.MultiTapTextField;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Registering on the main screen (class 41) in its register mode: a new name, a password and its
 * confirmation are checked and sent to the server; the name and password rules stop what they
 * reject with a notice and send nothing. The screen's menu entry for its register mode (1002) is in
 * no list that a file of the program builds: it is fired as a list fires its items (these are the
 * only tests of the register code).
 */
public class RegisterTest {
    private final Jobs jobs = new Jobs();
    private MenuScreen2 form;

    @Before
    public void start() throws Exception {
        jobs.serve();
        jobs.start(true, true);
        jobs.toMainScreen();
        form = GameScreen.mainScreen;
        // register mode: its entry in the screen's menu sends 1002 to the screen
        new Item2("", form, 1002, null).drawSelf();
        // Register mode pauses the screen.
        assertTrue(MenuScreen2.isPaused(form));
    }

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    private void fill(String name, String password, String confirmation) throws Exception {
        jobs.type(name);
        // The -2 key moves the input to the next field.
        jobs.press(-2);
        // Passwords are set on the field directly, not typed key by key.
        Jobs.password(MenuScreen2.getSecondItem(form), password);
        jobs.press(-2);
        Jobs.password(MenuScreen2.getThirdItem(form), confirmation);
        // Cleared so a notice after the press comes from this press.
        OverlayRenderer.pending = false;
        // on a touch screen the register command is the centre key
        jobs.press(-5);
    }

    @Test
    public void aNewNameAndItsPasswordAreSentToTheServer() throws Exception {
        fill("carola", "secret", "secret");
        // with the last field empty the screen asks once more; the centre key goes on
        assertNotNull("no question", GameScreen.dialog);
        jobs.press(-5);
        // Registering goes out as command -29 with -127.
        DataInputStream register = jobs.next(-29, -127);
        assertNotNull("nothing reached the server", register);
        assertEquals("carola", register.readUTF());
        assertEquals("secret", register.readUTF());
        // The fourth field is sent as it is, empty.
        assertEquals("", register.readUTF());
    }

    @Test
    public void aTapOnTheLastFieldGivesItTheInput() throws Exception {
        MultiTapTextField last = MenuScreen2.getFourthItem(form);
        // A tap at the middle of the fourth field's bounds.
        jobs.tap(SafeAccessors.getBoundsX(last) + SafeAccessors.getBoundsW(last) / 2,
                CodecUtil.getBoundsY(last) + ResourceAccess.getBoundsH(last) / 2);
        // The selection moves to the fourth field, index 3.
        assertEquals(3, MenuScreen2.getBaseY(form));
        assertTrue(last.focused);
    }

    @Test
    public void aShortNameOrPasswordsThatDifferAreStoppedWithANotice() throws Exception {
        // "caro" is stopped and "carola" goes on.
        fill("caro", "secret", "secret");
        assertTrue("no notice for a short name", OverlayRenderer.pending);
        // The name is set straight, so only the case of one password letter differs.
        MenuScreen2.getFirstItem(form).setText("carola");
        Jobs.password(MenuScreen2.getThirdItem(form), "secreT");
        OverlayRenderer.pending = false;
        jobs.press(-5);
        assertTrue("no notice for passwords that differ", OverlayRenderer.pending);
        // A stopped entry opens no question.
        assertEquals(null, GameScreen.dialog);
        // Gives a send already under way half a second to land before nothing-sent is checked.
        Thread.sleep(500);
        assertFalse("something was sent", game.Connection2.instance.connected || !jobs.received.isEmpty());
    }
}
