package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.main3.GameState;
import game.ChatManager;
import game.ChatMessage;
import game.GameScreen;
import game.HudPanel;
import game.Item2;
import game3.Constants;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Chat (classes 20 and 121): the line in the controller's input dialog sent with its soft key, and
 * the line the server sends back taken by the chat ticker the controller updates and draws. The
 * ticker then measures the line with the bitmap font to scroll it, and stops there: the font's
 * glyph data is a resource named by a hidden string.
 */
public class ChatTest {
    private final Jobs play = new Jobs();

    @Before
    public void enter() throws Exception {
        play.serve();
        play.start(true, false);
        // The name carries nanoTime, so each run enters under a name not used before.
        assertNotNull("not in the world", play.enterWorld("chat" + System.nanoTime()));
    }

    @After
    public void stop() throws Exception {
        play.stop();
    }

    @Test
    public void aLineIsSentAndTheAnswerReachesTheTicker() throws Exception {
        // The world screen's menu entry that opens the chat prompt is in no tree: the controller's
        // input dialog is opened as its own prompts open it, with its chat command (1700) on the
        // dialog's button.
        Constants.showInput(GameState.inputForm(), "", new Item2("", game3.main.GameScreen.instance, 1700, null), 0);
        String line = GameState.inputField(GameState.inputForm()).getText();
        play.press(Jobs.LEFT_SOFT);
        // Command 92 carries a short 100, then the line as UTF, then the chat mode byte, in that
        // order.
        DataInputStream sent = play.next(92, Jobs.NONE);
        assertNotNull("no chat line sent", sent);
        assertEquals(100, sent.readShort());
        assertEquals(line, sent.readUTF());
        assertEquals(GameScreen.chatMode, sent.readByte());
        // Sending the line also closes the dialog.
        assertNull(game3.main.GameScreen.dialog);

        // The ticker shows the line after HudPanel.message and ": ".
        final String shown = HudPanel.message + ": " + line;
        // The answer comes back in its own time, so the check is retried through waitFor rather
        // than made once.
        assertTrue("the answer does not reach the ticker", Jobs.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ChatManager.getCurrent() != null && shown.equals(ChatManager.getCurrent().text);
            }
        }));
    }

    @Test
    public void aLineMergedIntoTheWaitingOneIsKept() throws Exception {
        // the ticker's loop stopped, so both lines the server sends wait in its queue
        Jobs.endLoop();
        ChatManager.add("Courier: first");
        ChatManager.add("Courier: second");
        String waiting = ((ChatMessage) ChatManager.getMessages().lastElement()).text;
        // Only the start and the end are checked, not the whole text, so whatever joins the two
        // lines is left open.
        assertTrue(waiting, waiting.startsWith("Courier: first") && waiting.endsWith("second"));
    }
}
