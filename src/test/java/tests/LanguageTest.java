package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import game.MenuLabel;
import game.Point2;
import game3.main.GameScreen;

import org.junit.After;
import org.junit.Test;

/**
 * The language choice (class 7) on a phone that has none stored: the second option is chosen with
 * the keys, kept in the record store, and leads to the main screen (class 41); the next start
 * reads it back and goes to the main screen at once.
 */
public class LanguageTest {
    private final Jobs jobs = new Jobs();

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    @Test
    public void theChosenLanguageIsKeptAndTheNextStartSkipsTheChoice() throws Exception {
        jobs.start(true, true);
        assertSame(GameScreen.battleScreen, GameScreen.menuPanel);
        // on a touch screen nothing is highlighted until a key: the first press lands on option 0
        jobs.press(-2);
        // The second press moves the highlight to option 1, the value checked below.
        jobs.press(-2);
        // The right soft key confirms the choice.
        jobs.press(-7);
        assertSame(GameScreen.mainScreen, GameScreen.menuPanel);
        assertEquals(1, Point2.option);
        // the record's name is a hidden string: every record the program keeps has the same name
        assertEquals(1, MenuLabel.readByte(""));

        jobs.stop();
        // A start that is not fresh gets the record stores of the last start, so the stored choice
        // is read back.
        jobs.start(false, true);
        assertSame(GameScreen.mainScreen, GameScreen.menuPanel);
    }
}
