package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.ArchiveWriter;
import game.Cell;
import game.CellList;
import game.GameScreen;
import game.Group2;
import game.Selector;
import game.Sprite4;
import game.TowerUnit;
import game3.Card2;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Escort (TowerUnit, class 148): on the escort quest (quest type 17) on map 33, the player keeps up
 * with the unit it escorts and strikes the monsters near it.
 */
public class EscortTest {
    private final Jobs world = new Jobs();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enterWithoutScreens("escort");
        // Quest type 17 is the escort quest; the task acts only when the player carries it.
        hero.type = 17;
        hero.selector = new Selector();
        hero.selector.target = new CellList();
        hero.selector.target.cells = new Cell[3];
    }

    @After
    public void leave() throws Exception {
        world.stop();
    }

    @Test
    public void keepsUpWithTheEscortedUnitAndStrikesTheMonsterNearIt() throws Exception {
        // the server has put the player on map 33, the escort's map
        GameScreen.mapId = 33;
        ArchiveWriter escorted = new ArchiveWriter();
        escorted.id = 44;
        escorted.x = 500;
        escorted.y = 300;
        escorted.hp = 10;
        hero.target = escorted;
        // The monster stands 60 pixels right of and 20 below the escorted unit (500, 300), so the
        // destination asserted below is the monster's point (560, 320), not the escort's.
        Card2 monster = Jobs.monster(6, 200, 560, 320, 30);
        Sprite4 strike = new Sprite4();
        strike.owner = new Group2();
        strike.owner.type = 1;
        strike.width = 40;
        strike.height = 40;
        strike.extra = 2;
        GameScreen.currentSkill = strike;
        GameScreen.quietSkills = true;
        Jobs.step(new TowerUnit());

        // The escorted unit stays the target; the monster is kept apart, in targetCell.
        assertSame(escorted, hero.target);
        assertSame(monster, hero.targetCell);
        assertEquals(560, GameScreen.destX);
        assertEquals(320, GameScreen.destY);
        // With Jobs.NONE nothing is read, so the first byte of the strike is the monster's id, 6.
        DataInputStream attack = world.next(60, Jobs.NONE);
        assertNotNull("no strike reached the server", attack);
        assertEquals(6, attack.readByte());
    }
}
