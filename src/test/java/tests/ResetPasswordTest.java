package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import game.Item2;
import game3.main.GameScreen;
import game4.MenuScreen2;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/**
 * The reset-password question on the main screen (class 41): the name typed in its input, sent to
 * the server once confirmed; and the screen's link, which the phone is asked to open
 * (platformRequest; the address is a hidden string). The screen's menu entries for both (2004,
 * 1003) are in no list that a file of the program builds: they are fired as a list fires its items
 * (the only tests of that code).
 */
public class ResetPasswordTest {
    private final Jobs jobs = new Jobs();
    private MenuScreen2 form;

    @Before
    public void start() throws Exception {
        jobs.serve();
        jobs.start(true, true);
        jobs.toMainScreen();
        form = GameScreen.mainScreen;
    }

    @After
    public void stop() throws Exception {
        jobs.stop();
    }

    @Test
    public void theAnswerIsSentToTheServer() throws Exception {
        // the question: its entry in the screen's menu sends 2004 to the screen
        new Item2("", form, 2004, null).drawSelf();
        // The question opens as the screen's game board.
        assertSame(GameScreen.gameBoard, GameScreen.dialog);
        jobs.type("alice");
        // Typed keys land in the board's body.
        assertEquals("alice", GameScreen.gameBoard.body.getText());
        // the input's button is on the left key; the confirmation's on the centre key
        jobs.press(-6);
        assertNotNull("no confirmation", GameScreen.dialog);
        jobs.press(-5);
        // The answer goes out as command -29 with -122.
        DataInputStream request = jobs.next(-29, -122);
        assertNotNull("nothing reached the server", request);
        assertEquals("alice", request.readUTF());
    }

    @Test
    public void theLinkIsHandedToThePhone() throws Exception {
        // The appender is called on the emulator's threads, so the list is synchronized.
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        LoggerAppender appender = new LoggerAppender() {
            public void append(LoggingEvent event) {
                log.add(event.getMessage());
            }
        };
        Logger.addAppender(appender);
        try {
            new Item2("", form, 1003, null).drawSelf();
            // The request is handled off the test thread, so the test waits for the log line.
            Jobs.check("no request to the phone", new Callable<Boolean>() {
                public Boolean call() {
                    return log.contains("Message: info: MIDlet requests that the device handle the following URL: ");
                }
            });
        } finally {
            // Removed even on failure, so later tests log nothing into it.
            Logger.removeAppender(appender);
        }
    }
}
