package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import game.ArchiveWriter;
import game.GameScreen;
import game.Item3;
import game2.CacheLoader;
import game2.main.TradeWindow;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Trade by chat (CacheLoader, class 22): a player's trade request is accepted, and once the trade
 * window is ready the task offers what the quick bar holds, answering the player by chat. Its chat
 * commands are hidden strings, so the request comes in through setSource.
 */
public class TradeChatTest {
    private final Jobs world = new Jobs();

    @BeforeClass
    public static void start() throws Exception {
        // No canvas loop runs, so the test steps the task itself with Jobs.step.
        Jobs.startWithoutLoop();
    }

    @Before
    public void enter() throws Exception {
        world.enterWithoutScreens("trader");
    }

    @After
    public void leave() throws Exception {
        world.stop();
        // TradeWindow.current is shared, so it is closed and reset for the next test.
        TradeWindow.current.open = false;
        TradeWindow.current.state = 0;
    }

    @Test
    public void aRequestIsAcceptedAndAnEmptyQuickBarIsAnswered() throws Exception {
        ArchiveWriter partner = new ArchiveWriter();
        // Id 12 is the one setSource names and the one the accept packet carries.
        partner.id = 12;
        partner.name = "friend";
        GameScreen.units.addElement(partner);
        // Four empty quick slots leave nothing to offer.
        GameScreen.quickSlots = new Item3[4];
        CacheLoader task = new CacheLoader();
        task.resetState();
        task.setSource("friend", 12);

        // Accepting is command 15 with the partner's id as its first byte.
        DataInputStream accept = world.next(15, Jobs.NONE);
        assertNotNull("the request was not accepted", accept);
        assertEquals(12, accept.readByte());

        // the server opens the trade window, ready for the offer
        TradeWindow.current.open = true;
        TradeWindow.current.state = 1;
        // One step with the window open in state 1 makes the task answer by chat.
        Jobs.step(task);
        DataInputStream reply = world.next(-22, Jobs.NONE);
        assertNotNull("no chat reply reached the server", reply);
        assertEquals("friend", reply.readUTF());
        // Once it has answered, the task needs no further update.
        assertFalse(CacheLoader.needsUpdateOf(task));
    }
}
