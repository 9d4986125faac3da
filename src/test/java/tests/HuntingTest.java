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
    private final PlayWorld world = new PlayWorld();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        PlayWorld.start();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enter("hunter");
    }

    @After
    public void leave() throws Exception {
        world.leave();
    }

    @Test
    public void onItsMapItSweepsTheZonesThenFights() throws Exception {
        Card2 monster = PlayWorld.monster(7, 190, 300, 120, 40);
        AutoTask task = new AutoTask(GameScreen.mapId);
        PlayWorld.step(task);

        // the sweep starts at zone 29 and tells the map and the zone of the monster it saw
        DataInputStream zone = world.next(28, PlayWorld.NONE);
        assertNotNull("no zone change reached the server", zone);
        assertEquals(29, zone.readByte());
        assertNotNull("no map message", world.next(-28, -126));
        assertNotNull("no zone message", world.next(-28, -126));
        assertEquals(GameScreen.zoneId, task.nextDir);

        Sprite4 skill = new Sprite4();
        skill.owner = new Group2();
        skill.owner.type = 1;
        skill.owner.value = 5;
        skill.extra = 1;
        GameScreen.currentSkill = skill;
        GameScreen.quietSkills = true;
        PlayWorld.step(task);

        DataInputStream select = world.next(15, PlayWorld.NONE);
        assertNotNull("no skill reached the server", select);
        assertEquals(5, select.readByte());
        DataInputStream attack = world.next(60, PlayWorld.NONE);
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
        game3.main.GameScreen.dialog = null;
        PlayWorld.step(new AutoTask(2));
        assertEquals(-1, AppSettings.getIndexTable()[2]);
        assertNotNull("no notice", game3.main.GameScreen.dialog);

        hero.level = 6;
        PlayWorld.step(new AutoTask(2));
        assertEquals(3, AppSettings.getIndexTable()[2]);
        assertEquals(1, AppSettings.getShortArray()[2]);
        assertEquals(27, AppSettings.getShortArray()[1]);
        assertEquals(0, AppSettings.getShortArray()[27]);
    }
}
