package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import game.MenuScreen3;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import game5.MultiTapTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The personal-information form (class 46): the keys move the input between its seven fields, and
 * its left soft key sends what they hold. No screen of the program opens the form, so the test
 * shows the instance the controller builds with its screens.
 */
public class PersonalFormTest {
    private final Jobs play = new Jobs();

    @Before
    public void start() throws Exception {
        // The server is up before the program starts, and the connection is made before the form
        // sends.
        play.serve();
        play.start(true, false);
        play.connect();
    }

    @After
    public void stop() throws Exception {
        play.stop();
    }

    @Test
    public void theFieldsAreSentWithTheLeftSoftKey() throws Exception {
        final MenuScreen3 form = MenuScreen3.instance;
        // init puts the selection and the input on the first field.
        form.init();
        MultiTapTextField[] fields = MenuScreen3.itemsOf(form);
        assertEquals(7, fields.length);
        assertTrue(fields[0].focused);

        play.press(Jobs.DOWN);
        play.press(Jobs.DOWN);
        // the input moves with the selection: one field takes keys at a time
        assertEquals(2, MenuScreen3.selectedIndexOf(form));
        for (int i = 0; i < fields.length; i++) {
            assertEquals("field " + i, i == 2, fields[i].focused);
        }
        play.press(Jobs.UP);
        assertTrue(fields[1].focused);
        // the selection wraps between the first and the last row, and stays on a row
        play.press(Jobs.UP);
        play.press(Jobs.UP);
        assertEquals(MenuScreen3.itemLabelsOf(form).length - 1, MenuScreen3.selectedIndexOf(form));
        // DOWN from the last row wraps back to row 0.
        play.press(Jobs.DOWN);
        assertEquals(0, MenuScreen3.selectedIndexOf(form));
        // Row 1 is left selected when the form is sent.
        play.press(Jobs.DOWN);

        play.press(Jobs.LEFT_SOFT);
        // The form goes out as command 123.
        DataInputStream sent = play.next(123, Jobs.NONE);
        assertNotNull("the form was not sent", sent);
        for (int i = 0; i < fields.length; i++) {
            // Each field is one UTF string, in field order, with nothing after the seventh.
            assertEquals(fields[i].getText(), sent.readUTF());
        }
        assertEquals(-1, sent.read());
        // the form then hands over to the login screen
        assertTrue(Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game3.main.GameScreen.menuPanel == game3.main.GameScreen.mainScreen;
            }
        }));
    }
}
