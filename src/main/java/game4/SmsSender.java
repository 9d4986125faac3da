/*
 * Sends a text message through the wireless messaging API on its own thread and reports the
 * outcome through one of two callbacks. send5 builds an instance and starts the thread. run opens
 * a MessageConnection to the address, creates a text message, sets its address and body, and sends
 * it. It then prints a line built from the body and recipient to an output stream and invokes the
 * success callback. Any exception along the way routes to the fallback callback instead, and the
 * connection is closed in every case.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
    /**
     * Encoded values read only through getStringTable and decoded by offset, length and key;
     * clears sets the table to null.
     */
    private static short[] stringTable;
    /**
     * Invoked after the message has been sent and printed.
     */
    private final Message2 callback;
    private final String address;
    /**
     * Invoked instead when any step of run throws.
     */
    private final Message2 fallbackCallback;
    private final String body;
    private final String recipient;

    public static void cinitclone() {
        stringTable = new short[]{1900, 1917, 1888, 1900, 2647, 2633, 2647, 2596, 2656, 2661, 2672, 2661, 2622, 2596, 2191, 2179, 2263, 2252, 2201, 2179};
    }

    /**
     * Private, so instances come only from send5.
     */
    private SmsSender(String address, String body, String recipient, Message2 callback, Message2 fallbackCallback) {
        this.address = address;
        this.body = body;
        this.recipient = recipient;
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
    }

    // Sends the text on a background thread; the address is also used as the recipient.
    public static void send5(String body, String address, Message2 callback, Message2 fallbackCallback) {
        // The arguments are reordered for the constructor: body comes first here, but address
        // comes first there.
        SafeAccessors.startThread(new Thread(new SmsSender(address, body, address, callback, fallbackCallback)));
    }

    // Sends the message, prints it, then notifies callback, or fallbackCallback on any failure.
    public final void run() {
        // Declared outside the try so finally can close it; it stays null if opening throws.
        MessageConnection connection = null;
        try {
            // The address string goes to Connector.open, and the result is cast to
            // MessageConnection; a connection of another type throws ClassCastException, which the
            // catch routes to the fallback callback.
            connection = (MessageConnection) openConnection(getAddress(this));
            short[] table = getStringTable();
            int seed = sizeOf(Display2.getTagObject());
            // The message type passed to newMessage is decoded from the table, using three
            // constants that are each XORed with a sizeOf result.
            TextMessage message = (TextMessage) newTextMessage(connection, decodeString(table,
                    0x1AB29F ^ sizeOf(ValueAccessors.getSeedA()),
                    0x1ABA81 ^ sizeOf(Lists.getTargetInfo()), 0x1AA99C ^ seed));
            setAddress(message, getAddress(this));
            setBodyText(message, getBody(this));
            // Sending comes before printing, so a send failure skips both the log line and the
            // success callback.
            sendMessage(connection, message);
            PrintStream stream = ResourceAccess.getOut();
            short[] prefixTable = getStringTable();
            int prefixSeed = sizeOf(SafeAccessors.getDestination());
            // Builds the log line in this order: a decoded prefix, the body, a decoded separator,
            // then the recipient.
            StringBuffer buffer = CodecUtil.append(new StringBuffer(decodeText(prefixTable,
                    0x1ABE5A ^ sizeOf(Lists.getOffsetB()),
                    0x1AAEED ^ sizeOf(SafeAccessors.getSeedB()), 0x1ABC2C ^ prefixSeed)), getBody(this));
            short[] separatorTable = getStringTable();
            int separatorSeed = sizeOf(SafeAccessors.getSeedC());
            Display2.printTo(stream,
                    ValueAccessors.toText(CodecUtil.append(CodecUtil.append(buffer,
                    decodeString(separatorTable, 0x1ABE2E ^ sizeOf(Display2.getSlotIndex()),
                    0x1AA7FE ^ sizeOf(ValueAccessors.getOffsetA()), 0x1AAF7B ^ separatorSeed)), getRecipient(this))));
            // Reached only when every step above returned without throwing.
            SafeAccessors.invokeCallback(getCallback(this));
        }
        catch(Exception exception) {
            // Catching Exception means IOException from the connection and runtime errors such as
            // ClassCastException both take this path.
            SafeAccessors.invokeCallback(getFallbackCallback(this));
        }
        finally {
            if(connection != null) {
                try {
                    // An error while closing is ignored, so it cannot trigger a second callback.
                    connection.close();
                }
                catch(IOException closeException) {
                }
            }
        }
    }

    public static void clears() {
        stringTable = null;
    }

    /**
     * Like the other static helpers here, this does its work only when a global flag test passes;
     * otherwise it returns null or 0, or does nothing. This one returns the table while
     * Display2.getActiveCount() is positive.
     */
    public static short[] getStringTable() {
        short[] table;
        if(Display2.getActiveCount() > 0) {
            table = SmsSender.stringTable;
        }
        else {
            table = null;
        }

        return table;
    }

    /**
     * Casts the table to short[] and delegates to Display2.decodeShortString.
     */
    public static String decodeString(Object table, int offset, int length, int key) {
        String text;
        if(CodecUtil.getBufferFlag() <= 0) {
            text = null;
        }
        else {
            text = Display2.decodeShortString((short[]) table, offset, length, key);
        }

        return text;
    }

    /**
     * Returns ResourceAccess.sizeOf(value) only while getSignFlag is negative, else 0, which
     * leaves the XOR constants in run unchanged, since x ^ 0 is x.
     */
    public static int sizeOf(Object value) {
        int size;
        if(ValueAccessors.getSignFlag() < 0) {
            size = ResourceAccess.sizeOf(value);
        }
        else {
            size = 0;
        }

        return size;
    }

    public static Message2 getFallbackCallback(Object sender) {
        Message2 result;
        if(CodecUtil.getBufferFlag() <= 0) {
            result = null;
        }
        else {
            result = ((SmsSender)sender).fallbackCallback;
        }

        return result;
    }

    public static String getAddress(Object sender) {
        String result;
        if(ValueAccessors.getSignFlag() >= 0) {
            result = null;
        }
        else {
            result = ((SmsSender)sender).address;
        }

        return result;
    }

    /**
     * Sends only when getSendFlag is positive; otherwise it returns without sending, and run still
     * goes on to the success callback.
     */
    public static void sendMessage(Object connection, Object message) throws IOException {
        if(ResourceAccess.getSendFlag() > 0) {
            ((MessageConnection)connection).send(((Message)message));
        }
    }

    /**
     * The type argument is cast to String and used as the message type for
     * MessageConnection.newMessage.
     */
    public static Message newTextMessage(Object connection, Object type) {
        Message message;
        if(CodecUtil.getBufferFlag() < 0) {
            message = null;
        }
        else {
            message = ((MessageConnection)connection).newMessage(((String)type));
        }

        return message;
    }

    public static String decodeText(Object table, int offset, int length, int key) {
        String text;
        if(Lists.getActiveLevel() <= 0) {
            text = null;
        }
        else {
            text = SafeAccessors.decodeShortText((short[]) table, offset, length, key);
        }

        return text;
    }

    /**
     * Skipped when getActiveLevel is negative.
     */
    public static void setAddress(Object message, Object address) {
        if(Lists.getActiveLevel() < 0) {
            return;
        }

        ((Message)message).setAddress(((String)address));
    }

    public static String getRecipient(Object sender) {
        String result;
        if(CodecUtil.getBufferFlag() <= 0) {
            result = null;
        }
        else {
            result = ((SmsSender)sender).recipient;
        }

        return result;
    }

    public static String getBody(Object sender) {
        String result;
        if(Lists.getActiveLevel() <= 0) {
            result = null;
        }
        else {
            result = ((SmsSender)sender).body;
        }

        return result;
    }

    public static Message2 getCallback(Object sender) {
        Message2 result;
        if(SafeAccessors.getFlagB() >= 0) {
            result = ((SmsSender)sender).callback;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Casts the url to String for Connector.open; any IOException propagates to the catch in run.
     */
    public static Connection openConnection(Object url) throws IOException {
        Connection connection;
        if(ValueAccessors.getSignFlag() < 0) {
            connection = Connector.open(((String)url));
        }
        else {
            connection = null;
        }

        return connection;
    }

    /**
     * setPayloadText needs a TextMessage, so a message of another type throws ClassCastException.
     */
    public static void setBodyText(Object message, Object text) {
        if(SafeAccessors.getFlagB() <= 0) {
            return;
        }

        ((TextMessage)message).setPayloadText(((String)text));
    }

    static {
        // Passes id 155 to Static.regClass, then fills the string table.
        Static.regClass(155);
        SmsSender.cinitclone();
    }
}
