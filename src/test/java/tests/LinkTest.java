package tests;

import game.*;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.main.GameMidlet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Headless;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/**
 * The program's links: platformRequest and the exit after it reach MicroEmulator, whose log shows
 * the address the device is asked to open and the MIDlet's exit.
 */
public class LinkTest {
    /**
     * The .invalid domain is reserved and never resolves, so the request opens nothing.
     */
    private static final String URL = "http://example.invalid/help";
    private static final String REQUEST = "MIDlet requests that the device handle the following URL: " + URL;
    private static final String EXIT = "notifyDestroyed";

    /**
     * The appender is called from MicroEmulator's threads while the test polls, so the list is
     * synchronized.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final LoggerAppender appender = new LoggerAppender() {
        public void append(LoggingEvent event) {
            log.add(event.getMessage());
        }
    };

    @Before
    public void startEmulator() {
        // The MIDlet's constructor stores the instance the links use, then stops at the hidden
        // resource.
        Headless.main(new String[] {"--appclassloader", "system", "app.main.GameMidlet"});
        // Only messages logged after the start reach log.
        Logger.addAppender(appender);
    }

    @After
    public void stopListening() {
        // The appender is removed so that later tests do not log into this test's list.
        Logger.removeAppender(appender);
    }

    private boolean logged(String text) throws InterruptedException {
        // The wait lasts at most 500 × 20 ms = 10 s.
        for (int i = 0; i < 500 && !log.contains(text); i++) {
            Thread.sleep(20);
        }
        return log.contains(text);
    }

    @Test
    public void openUrlHandsTheAddressToTheDeviceAndExits() throws Exception {
        GameMidlet.openUrl(URL);
        assertTrue("no platform request", logged("Message: info: " + REQUEST));
        assertTrue("no exit", logged(EXIT));
    }

    @Test
    public void anEmptyAddressOpensNothingAndTheProgramGoesOn() throws Exception {
        GameMidlet.openUrl("");
        // The absence of a message cannot be waited for, so the program is given a fixed 200 ms.
        Thread.sleep(200);
        // The whole log is the failure message, to show what was logged.
        assertFalse(log.toString(), log.contains(EXIT) || log.toString().contains("following URL"));
    }

    @Test
    public void openUrlAndExitHandsTheAddressToTheDeviceAndExits() throws Exception {
        TextUtil.openUrlAndExit(URL);
        assertTrue("no platform request", logged("Message: info: " + REQUEST));
        assertTrue("no exit", logged(EXIT));
    }
}
