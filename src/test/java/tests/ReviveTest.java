package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.ArchiveWriter;
import game.CellList;
import game.GameScreen;
import game.Group2;
import game.ListItem;
import game.Sprite4;
import game.Unit2;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Ranged revive and buff (Unit2, class 128) for a player of class 6 in a party: it steps to a
 * fallen member and casts its revive skill (kind 4) on it, or its buff (kind 2) on the party's
 * first member, shows the skill's effect and steps back.
 */
public class ReviveTest {
    private final Jobs world = new Jobs();
    private ArchiveWriter hero;

    @BeforeClass
    public static void start() throws Exception {
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        hero = world.enterWithoutScreens("healer");
        hero.kind = 6;
        // Empties the party and gives 20 frame slots; skill ids index them, so they stay under 20.
        GameScreen.bucket.removeAllElements();
        GameScreen.frameTable = new CellList[20];
    }

    @After
    public void leave() throws Exception {
        world.stop();
    }

    /**
     * The skill's kind and id are on its owner; the id also picks the frame slot, which becomes
     * the hero's current slot once the skill is cast.
     */
    private Sprite4 skill(int kind, int id) {
        Sprite4 skill = new Sprite4();
        skill.owner = new Group2();
        skill.owner.type = (byte) kind;
        skill.owner.value = id;
        GameScreen.frameTable[id] = new CellList();
        hero.skills.addElement(skill);
        return skill;
    }

    /**
     * A unit with 100 as its most hit points, put both among the units and in the party list.
     */
    private static ArchiveWriter member(int id, int x, int y, int hp) {
        ArchiveWriter unit = new ArchiveWriter();
        unit.id = id;
        unit.x = x;
        unit.y = y;
        unit.hp = hp;
        unit.maxHp = 100;
        GameScreen.units.addElement(unit);
        ListItem entry = new ListItem(id, (byte) 0, "", false);
        entry.data = unit;
        GameScreen.bucket.addElement(entry);
        return unit;
    }

    @Test
    public void revivesAFallenMemberAndStepsBack() throws Exception {
        Sprite4 revive = skill(4, 3);
        // The hero is in the party list too, ahead of the member.
        ListItem self = new ListItem(hero.id, (byte) 0, "", false);
        self.data = hero;
        GameScreen.bucket.addElement(self);
        // Member 99 at 0 hit points is the fallen one.
        member(99, 400, 90, 0);
        Unit2 task = new Unit2();
        // on this map and zone, reviving (locked) and buffing (active)
        task.setup(GameScreen.mapId, GameScreen.zoneId, true, true);
        Jobs.step(task);

        DataInputStream cast = world.next(15, Jobs.NONE);
        assertNotNull("no revive reached the server", cast);
        // The revive names its target by id, as one byte.
        assertEquals(99, cast.readByte());
        assertTrue(revive.visible);
        assertSame(GameScreen.frameTable[3], hero.currentSlot);
        // After the cast the hero steps back to 100, 100.
        assertEquals(100, GameScreen.destX);
        assertEquals(100, GameScreen.destY);
    }

    @Test
    public void revivesAFallenUnitOutsideTheParty() throws Exception {
        skill(4, 3);
        ListItem self = new ListItem(hero.id, (byte) 0, "", false);
        self.data = hero;
        GameScreen.bucket.addElement(self);
        member(12, 250, 140, 50);
        // Unit 77 is among the units but not in the party list, and its hit points are never set.
        ArchiveWriter fallen = new ArchiveWriter();
        fallen.id = 77;
        GameScreen.units.addElement(fallen);
        Unit2 task = new Unit2();
        task.setup(GameScreen.mapId, GameScreen.zoneId, true, true);
        Jobs.step(task);

        DataInputStream cast = world.next(15, Jobs.NONE);
        assertNotNull("no revive reached the server", cast);
        assertEquals(77, cast.readByte());
    }

    @Test
    public void buffsThePartysFirstMember() throws Exception {
        Sprite4 buff = skill(2, 10);
        // With no entry for the hero, member 12 is the party's first.
        member(12, 250, 140, 50);
        Unit2 task = new Unit2();
        task.setup(GameScreen.mapId, GameScreen.zoneId, true, false);
        Jobs.step(task);

        DataInputStream cast = world.next(15, Jobs.NONE);
        assertNotNull("no buff reached the server", cast);
        // The buff's packet starts with the skill's id, 10, where the revive's starts with the
        // target's id.
        assertEquals(10, cast.readByte());
        // The cast is closed with command -17.
        assertNotNull("the cast was not closed", world.next(-17, Jobs.NONE));
        assertTrue(buff.visible);
        assertEquals(100, GameScreen.destX);
    }
}
