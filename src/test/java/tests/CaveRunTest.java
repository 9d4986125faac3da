package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.ArchiveWriter;
import game.Brain;
import game.GameScreen;
import game3.AppSettings;
import game3.Card2;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Cave runs (Brain, class 126): the cave's floors are maps 157, 158 and 159, each with its own
 * monster kind (199, 200, 198). On a floor the player fights; a floor with no monster left sends
 * the run on to the next floor.
 */
public class CaveRunTest {
    private final Jobs world = new Jobs();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enterWithoutScreens("caver");
        // the server has put the player in the cave's first floor
        GameScreen.mapId = 157;
    }

    @After
    public void leave() throws Exception {
        world.stop();
    }

    @Test
    public void onAFloorItFightsItsMonster() throws Exception {
        // Kind 199 is the monster of map 157, the floor set in enter.
        Card2 monster = Jobs.monster(4, 199, 260, 140, 30);
        Brain task = new Brain();
        Jobs.step(task);

        assertSame(monster, hero.targetCell);
        DataInputStream attack = world.next(60, Jobs.NONE);
        assertNotNull("no attack reached the server", attack);
        assertEquals(4, attack.readByte());
        // Fighting on a floor leaves the target floor at the current one.
        assertEquals(157, task.targetIndex);
    }

    @Test
    public void aClearedFloorSendsTheRunToTheNextFloor() throws Exception {
        Brain task = new Brain();
        hero.level = 50;
        // No monster was added, so the floor counts as cleared and the first step picks map 158.
        Jobs.step(task);
        assertEquals(158, task.targetIndex);

        // The second step moves on: the cursor reaches 158, and entry 158 of the short array
        // records 157, the floor the run left.
        Jobs.step(task);
        assertEquals(158, AppSettings.cursorIndex);
        assertEquals(157, AppSettings.getShortArray()[158]);
    }
}
