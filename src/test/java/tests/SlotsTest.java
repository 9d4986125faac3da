package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.GameScreen;
import game.HudPanel;
import game.SlotMenu;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Character slots and creation (classes 90 and 59): the slot screen the login's answer fills, the
 * creation screen's choices cycled by keys and sent with the right soft key, and the character
 * tapped to enter the world. The name goes out as the name field holds it: a typed character
 * stops the canvas field where it measures the text with the bitmap font, whose glyph data is a
 * resource named by a hidden string.
 */
public class SlotsTest {
    private final Jobs play = new Jobs();

    @Before
    public void start() throws Exception {
        play.serve();
        play.start(true, false);
    }

    @After
    public void stop() throws Exception {
        play.stop();
    }

    private static Callable<Boolean> showing(final Object screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return game3.main.GameScreen.menuPanel == screen;
            }
        };
    }

    @Test
    public void aCharacterIsMadeAndEntersTheWorld() throws Exception {
        // Cleared so the wait below sees the unit this world entry makes, not one left from an
        // earlier test.
        GameScreen.hero = null;
        // Each test logs in with its own account, so its slot screen holds only the characters
        // that test made.
        play.logIn("slots1");
        // an account with no character goes on to the creation screen
        assertTrue("no creation screen", Jobs.waitFor(showing(SlotMenu.getInstance())));
        play.press(Jobs.DOWN);
        int choice = SlotMenu.getRow1Index();
        play.press(Jobs.RIGHT);
        // The first row has two choices, so one press right toggles between 0 and 1.
        assertEquals(1 - choice, SlotMenu.getRow1Index());
        play.press(Jobs.DOWN);
        int look = SlotMenu.getRow2Index();
        play.press(Jobs.RIGHT);
        // The second row wraps through four looks: from 3, right gives 0.
        assertEquals((look + 1) % 4, SlotMenu.getRow2Index());
        // Read before sending, because the request must carry the field's text unchanged.
        String name = SlotMenu.getPanel().getText();

        play.press(Jobs.RIGHT_SOFT);
        // The new-character request: command -28, sub-command -125.
        DataInputStream create = play.next(-28, -125);
        assertNotNull("no new character request", create);
        assertEquals(name, create.readUTF());
        assertEquals(1 - choice, create.readByte());
        // The head part is the cell id for the chosen body and look, not the look index.
        assertEquals(SlotMenu.getCellIds()[1 - choice][(look + 1) % 4], create.readByte());

        // the answer lists the character on the slot screen
        final HudPanel slots = HudPanel.getInstance();
        assertTrue("no slot screen", Jobs.waitFor(showing(slots)));
        assertTrue(Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return slots.labels[0] != null;
            }
        }));
        assertEquals(name, slots.labels[0]);
        // Only the one new character fills a slot.
        assertNull(slots.labels[1]);

        play.tapCell(0);
        DataInputStream enter = play.next(-29, -122);
        assertNotNull("no world entry request", enter);
        assertEquals(name, enter.readUTF());
        assertTrue("no player's unit", Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return GameScreen.hero != null;
            }
        }));
        // These are the values the world-entry answer gives every character.
        assertEquals(0, GameScreen.mapId);
        assertEquals(100, GameScreen.hero.x);
        assertEquals(100, GameScreen.hero.y);
        assertEquals(100, GameScreen.hero.maxHp);
        assertTrue(GameScreen.units.contains(GameScreen.hero));
    }

    @Test
    public void theCentreKeyGoesBackToTheMainMenu() throws Exception {
        play.logIn("slots3");
        assertTrue(Jobs.waitFor(showing(SlotMenu.getInstance())));
        play.press(Jobs.RIGHT_SOFT);
        assertTrue(Jobs.waitFor(showing(HudPanel.getInstance())));
        // Once a character is made with the right soft key, the slot screen shows and fire leaves
        // it.
        play.press(Jobs.FIRE);
        assertTrue("the centre key does not lead to the main menu", Jobs.waitFor(showing(game3.main.GameScreen.menuScreen)));
    }

    @Test
    public void tappingAnEmptyCellOpensTheCreationScreen() throws Exception {
        play.logIn("slots2");
        assertTrue(Jobs.waitFor(showing(SlotMenu.getInstance())));
        play.press(Jobs.RIGHT_SOFT);
        // The slot screen shows only after the creation request has gone out.
        assertNotNull(play.next(-28, -125));
        final HudPanel slots = HudPanel.getInstance();
        assertTrue(Jobs.waitFor(showing(slots)));
        // Cell 2 is empty because this account has one character.
        play.tapCell(2);
        assertTrue("an empty cell does not lead to the creation screen", Jobs.waitFor(showing(SlotMenu.getInstance())));
        assertSame(SlotMenu.getInstance(), game3.main.GameScreen.menuPanel);
        // No world-entry request (-29, -122) may follow a tap on an empty cell.
        assertFalse("an empty cell enters the world", play.receivedAny(-29, -122));
        // with a character made, back goes to the slot screen
        play.press(Jobs.LEFT_SOFT);
        assertTrue("back does not lead to the slot screen", Jobs.waitFor(showing(slots)));
    }

    @Test
    public void theBackKeyWithNoCharacterGoesToTheMainMenu() throws Exception {
        play.logIn("slots4");
        assertTrue(Jobs.waitFor(showing(SlotMenu.getInstance())));
        play.press(Jobs.LEFT_SOFT);
        assertTrue("back does not lead to the main menu", Jobs.waitFor(showing(game3.main.GameScreen.menuScreen)));
    }
}
