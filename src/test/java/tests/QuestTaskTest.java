package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.ArchiveWriter;
import game.Cell;
import game.CellList;
import game.GameScreen;
import game.Gauge;
import game.OverlayRenderer;
import game.Selector;
import game3.Editor;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Quests and talking (Gauge, class 39) and the quest line that follows it (Editor, class 112,
 * extends Gauge): each step runs the current step of the player's quest line, talking to the
 * quest's NPC through its menu; a finished line ends the task.
 */
public class QuestTaskTest {
    private final Jobs world = new Jobs();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        // Steps run only when a test calls Jobs.step, on the test thread.
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enterWithoutScreens("quester");
        // the player's quest line and its current row: step 0 of five
        hero.selector = new Selector();
        hero.selector.target = new CellList();
        // Five empty cells; the cursor indexes them, so cursor 4 is the last step.
        hero.selector.target.cells = new Cell[5];
    }

    @After
    public void leave() throws Exception {
        world.stop();
    }

    @Test
    public void talksToTheQuestNpcThroughItsMenu() throws Exception {
        hero.kind = 1;
        Jobs.step(new Gauge());

        // the NPC's menu opens, and its entry 1 is chosen
        DataInputStream open = world.next(13, Jobs.NONE);
        assertNotNull("no menu request reached the server", open);
        // The NPC's id comes as an int, but the choice at 449 sends it back as one byte.
        byte npc = (byte) open.readInt();
        assertEquals(0, open.readInt());
        DataInputStream choose = world.next(28, Jobs.NONE);
        assertNotNull("no menu choice reached the server", choose);
        assertEquals(npc, choose.readByte());
        assertEquals(1, choose.readByte());
    }

    @Test
    public void aHuntingQuestFightsItsMonsterAndDrinksWhenLow() throws Exception {
        // quest type 20: monster kind 221 on map 74, where the server has put the player
        hero.type = 20;
        GameScreen.mapId = 74;
        hero.hp = 60;
        // Monster 2 is of another kind and only monster 3 is of kind 221, so the attack has to
        // name 3.
        Jobs.monster(2, 205, 120, 100, 30);
        Jobs.monster(3, 221, 400, 100, 30);
        Jobs.step(new game.StringTable());

        DataInputStream attack = world.next(60, Jobs.NONE);
        assertNotNull("no attack reached the server", attack);
        assertEquals(3, attack.readByte());
        // below three quarters of its hit points the player takes a health potion (state 16)
        assertEquals(16, hero.state);
    }

    @Test
    public void aFinishedQuestLineEndsTheTask() throws Exception {
        Gauge task = new Gauge();
        app.main.StringTable.submit(task);
        // submit makes the task the current one; null after a step means the task ended.
        assertSame(task, GameScreen.task);
        // the lines of class 39 run to kind 8; the one that follows (class 112) ends at level 20
        hero.kind = 9;
        Jobs.step(task);
        assertNull(GameScreen.task);

        Editor next = new Editor(1);
        app.main.StringTable.submit(next);
        hero.level = 19;
        // The last of the five steps; at level 19 the line goes on, and at 20 it ends.
        hero.selector.cursor = 4;
        Jobs.step(next);
        assertSame(next, GameScreen.task);
        hero.level = 20;
        Jobs.step(next);
        assertNull(GameScreen.task);
    }

    @Test
    public void theLastDepthOfTheFollowingLineStopsWithAMessage() throws Exception {
        Editor task = new Editor(0);
        app.main.StringTable.submit(task);
        hero.kind = 9;
        hero.type = 0;
        // Cleared so the message checked below can only come from this step.
        OverlayRenderer.pending = false;
        Jobs.step(task);

        assertTrue(OverlayRenderer.pending);
        assertNull(GameScreen.task);
        // Nothing else is queued after the task stops.
        assertTrue(GameScreen.tasks.isEmpty());
    }
}
