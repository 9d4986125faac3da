package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.ArchiveWriter;
import game.GameScreen;
import game.PageRenderer;
import game.SpriteLayer;
import game3.Card2;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Auto attack (PageRenderer, class 42) and attack all (SpriteLayer, class 137), switched on in the
 * world the server stand-in described: on their map and zone they take the nearest live monster,
 * go to it and send the attack; elsewhere they go to their zone first.
 */
public class AutoAttackTest {
    private final Jobs world = new Jobs();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enterWithoutScreens("attacker");
    }

    @After
    public void leave() throws Exception {
        world.stop();
    }

    @Test
    public void attackAllTakesTheNearestLiveMonster() throws Exception {
        // Monster 5 stands nearer than 7 but its last argument is 0, and monster 8 is farther.
        // Only 7 is both near and has 40, so taking it shows the other two were passed over.
        Jobs.monster(5, 180, 110, 100, 0);
        Card2 near = Jobs.monster(7, 181, 300, 120, 40);
        Jobs.monster(8, 180, 700, 100, 40);
        SpriteLayer task = new SpriteLayer();
        // switched on where the player stands: its map, zone and position
        task.resetState();
        Jobs.step(task);

        assertSame(near, hero.targetCell);
        assertEquals(300, GameScreen.destX);
        assertEquals(120, GameScreen.destY);
        DataInputStream attack = world.next(60, Jobs.NONE);
        assertNotNull("no attack reached the server", attack);
        // The attack packet holds the target's id, 7. read() returning -1 shows that nothing
        // follows it.
        assertEquals(7, attack.readByte());
        assertEquals(-1, attack.read());
    }

    @Test
    public void autoAttackOutsideItsZoneChangesZoneFirst() throws Exception {
        Jobs.monster(7, 181, 300, 120, 40);
        PageRenderer task = new PageRenderer();
        // monster page 0, on this map (0) in zone 3; the player is in zone 0
        task.checkBlockers(0, 0, 3);
        Jobs.step(task);

        DataInputStream zone = world.next(28, Jobs.NONE);
        assertNotNull("no zone change reached the server", zone);
        // readByte throws EOFException at the end of the stream. Unlike the attack packet, this
        // one therefore needs a second byte equal to -1.
        assertEquals(3, zone.readByte());
        assertEquals(-1, zone.readByte());
        // No target is taken while the zone change is under way.
        assertEquals(null, hero.targetCell);
    }
}
