package tests;

import game.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * A text message sent by the program (SmsSender) through MicroEmulator's Connector to the SMS
 * stand-in, a billing channel that answers unpaid unless a test has set it paid.
 */
public class SmsTest {
    /**
     * Ids handed to the two Item2s; the listener queues the one its outcome belongs to.
     */
    private static final int SENT = 1;
    private static final int FAILED = 2;

    private final LinkedBlockingQueue<Integer> outcomes = new LinkedBlockingQueue<Integer>();

    @BeforeClass
    public static void startEmulator() {
        // Started once; the system class loader lets the program see the same Connection.paid this
        // test sets.
        Headless.main(new String[] {"--appclassloader", "system", "app.main.GameMidlet"});
    }

    @After
    public void unpaid() {
        // paid is static, so each test resets it to keep later tests unpaid.
        org.microemu.cldc.sms.Connection.paid = false;
    }

    /** Sends as the program does and returns the id of the listener its thread notified. */
    private int send(String body, String address) throws InterruptedException {
        Listener listener = new Listener() {
            public void onMessage(int id, Object data) {
                outcomes.add(id);
            }
        };
        SmsSender.send2(body, address, new Item2("", listener, SENT, null), new Item2("", listener, FAILED, null));
        // The send runs on its own thread, so the outcome is awaited for up to ten seconds.
        Integer outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertTrue("no listener was notified", outcome != null);
        return outcome;
    }

    @Test
    public void anUnpaidMessageNotifiesTheFailListener() throws Exception {
        assertEquals(FAILED, send("GOLD 100", "sms://+15550100"));
    }

    @Test
    public void aPaidMessageReachesTheStandInAndNotifiesTheSentListener() throws Exception {
        org.microemu.cldc.sms.Connection.paid = true;
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // A paid send only prints, so the console is captured to check it.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(SENT, send("GOLD 100", "sms://+15550100"));
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString(), printed.toString().contains("sms sms://+15550100 to sms://+15550100: GOLD 100"));
    }
}
