package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.main.GameMidlet;
import game.Connection2;
import game.MenuLabel;
import game3.main.GameScreen;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;

/**
 * The server choice on the menu screen (class 63): the list of servers, the chosen one kept in the
 * record store, read back on the next start and used for the next connection (which the game.server
 * setting points at the stand-in; the server's address is a hidden string). The menu screen is
 * reached by the main screen's login command (the centre key on a touch screen) with nothing typed.
 */
public class ServerChoiceTest {
    private final Jobs jobs = new Jobs();

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    private void toMenuScreen() throws Exception {
        jobs.toMainScreen();
        // With nothing typed, the centre key opens the menu screen.
        jobs.press(-5);
        assertSame(GameScreen.menuScreen, GameScreen.menuPanel);
    }

    @Test
    public void theChosenServerIsKeptAndUsedForTheNextConnection() throws Exception {
        jobs.serve();
        jobs.start(true, true);
        toMenuScreen();
        // the third row opens the server list; on a touch screen no row is highlighted at first
        jobs.press(-2);
        jobs.press(-2);
        jobs.press(-2);
        jobs.press(-5);
        // The list is open while the menu animates.
        Jobs.check("no server list", new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.menu.animating;
            }
        });
        // the list: an extra entry first, then the servers; the fourth server is chosen
        for (int i = 0; i < 5; i++) {
            jobs.press(-4);
        }
        jobs.press(-5);
        Jobs.check("the server is not chosen", new Callable<Boolean>() {
            public Boolean call() {
                return !GameScreen.menu.animating;
            }
        });
        // The store keeps the entry from indices, not the position 3.
        assertEquals(GameMidlet.indices[3], MenuLabel.readByte(""));
        assertEquals(1, GameMidlet.serverType);

        // A fresh server for the second start, which reads the choice back.
        jobs.stop();
        jobs.serve();
        jobs.start(false, true);
        toMenuScreen();
        // the menu screen reads the choice back: the list's selection and the server's address
        assertEquals(GameMidlet.indices[3], GameScreen.menu.selectedIndex);
        // the first row starts the game: it connects to the chosen server and logs in
        jobs.press(-2);
        jobs.press(-5);
        assertNotNull("nothing reached the server", jobs.next(-29, -127));
        // The connection's host is the chosen server's label itself.
        assertSame(GameMidlet.label, Connection2.host);
    }
}
