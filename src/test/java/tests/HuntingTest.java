package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.ArchiveWriter;
import game.GameScreen;
import game.Group2;
import game.Sprite4;
import game3.AppSettings;
import game3.Card2;
import game5.AutoTask;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Hunting (AutoTask, class 14): switched on for a map, it goes there along the map route, sweeps
 * the zones announcing where monsters are, and fights in that zone with the selected skill.
 */
public class HuntingTest {
    private final Jobs world = new Jobs();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enterWithoutScreens("hunter");
    }

    @After
    public void leave() throws Exception {
        world.stop();
    }

    @Test
    public void onItsMapItSweepsTheZonesThenFights() throws Exception {
        Card2 monster = Jobs.monster(7, 190, 300, 120, 40);
        AutoTask task = new AutoTask(GameScreen.mapId);
        Jobs.step(task);

        // the sweep starts at zone 29 and tells the map and the zone of the monster it saw
        DataInputStream zone = world.next(28, Jobs.NONE);
        assertNotNull("no zone change reached the server", zone);
        assertEquals(29, zone.readByte());
        // next drops what it passes over, so these two reads must come in this order: first the
        // map message, then the zone message.
        assertNotNull("no map message", world.next(-28, -126));
        assertNotNull("no zone message", world.next(-28, -126));
        // nextDir holds the zone the sweep has reached, which is the zone the client now stands
        // in.
        assertEquals(GameScreen.zoneId, task.nextDir);

        Sprite4 skill = new Sprite4();
        skill.owner = new Group2();
        skill.owner.type = 1;
        // This value is what the skill selection sends to the server, checked as 5 below.
        skill.owner.value = 5;
        skill.extra = 1;
        GameScreen.currentSkill = skill;
        GameScreen.quietSkills = true;
        Jobs.step(task);

        // The skill is selected first (command 15), then the attack (command 60) carries the
        // monster's id, 7.
        DataInputStream select = world.next(15, Jobs.NONE);
        assertNotNull("no skill reached the server", select);
        assertEquals(5, select.readByte());
        DataInputStream attack = world.next(60, Jobs.NONE);
        assertNotNull("no attack reached the server", attack);
        assertEquals(7, attack.readByte());
        assertSame(monster, hero.targetCell);
        assertEquals(300, GameScreen.destX);
    }

    @Test
    public void offItsMapItGoesAlongTheMapRouteItsLevelOpens() throws Exception {
        // Map 0 links only to map 27, which opens at level 6: below it there is no route, and a
        // notice shows.
        hero.level = 5;
        // The dialog is cleared so that the notice checked below can only come from this step.
        game3.main.GameScreen.dialog = null;
        Jobs.step(new AutoTask(2));
        // -1 for map 2 means no route was found at level 5.
        assertEquals(-1, AppSettings.getIndexTable()[2]);
        assertNotNull("no notice", game3.main.GameScreen.dialog);

        hero.level = 6;
        Jobs.step(new AutoTask(2));
        // The short array links each map to the one before it on the route: 2 comes from 1, 1 from
        // 27 and 27 from 0. That is three steps, matching the 3 stored for map 2.
        assertEquals(3, AppSettings.getIndexTable()[2]);
        assertEquals(1, AppSettings.getShortArray()[2]);
        assertEquals(27, AppSettings.getShortArray()[1]);
        assertEquals(0, AppSettings.getShortArray()[27]);
    }
}
