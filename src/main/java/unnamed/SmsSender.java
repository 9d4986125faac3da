/*
 * Sends one text message on a background thread and reports the outcome through one of two Item2
 * callbacks. start wraps the text, address and callbacks in a runner and hands its thread to
 * StringConstants.addThread. run opens a connection on the address and builds a message, passing
 * newMessage a string decoded from the shared encodedKeys array. It then sends the message, logs a
 * line to Console's output stream and passes onSuccess to StringConstants.sendResult. Any
 * exception passes onFailure instead, and an opened connection is always closed.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class SmsSender implements Runnable
{
    /**
     * Used both as the URL for Connector.open and as the message's destination.
     */
    private final String address;
    private final String text;
    /**
     * start sets this to the same value as address, so the logged line ends with the address.
     */
    private final String sender;
    private final Item2 onSuccess;
    private final Item2 onFailure;

    static {
        Static.regClass(155);
        cinitclone();
    }
    
    private SmsSender(String address, String text, String sender, Item2 onSuccess, Item2 onFailure) {
        this.address = address;
        this.text = text;
        this.sender = sender;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
    
    public static void cinitclone() {
        // Shared source for every decodeText and decodeTextAlt call in run; clears() sets it to
        // null and cinitclone rebuilds it.
        encodedKeys = new short[] {1900, 1917, 1888, 1900, 2647, 2633, 2647, 2596, 2656, 2661, 2672, 2661, 2622, 2596, 2191, 2179, 2263, 2252, 2201, 2179};
    }

    
    public static void clears() {
        encodedKeys = null;
    }

    // Sends the message on its own thread; the address is also used as the sender
    public static void start(String text, String address, Item2 onSuccess, Item2 onFailure) {
        Thread td = new Thread(new SmsSender(address, text, address, onSuccess, onFailure));
        // The thread goes to StringConstants.addThread rather than being started here, so when it
        // runs depends on that method.
        StringConstants.addThread(td);
    }
    
    private static short[] encodedKeys;
    
    public static short[] getEncodedKeys() {
        return Texts.count() > 0 ? encodedKeys : null;
    }
    
    public static String decodeText(Object encoded, int k0, int k1, int k2) {
        return FieldAccessors2.size() > 0 ? Texts.readText((short[])encoded, k0, k1, k2) : null;
    }
    
    /**
     * Returns Console.lengthOf(text) when FieldAccessors.signum() is negative, and 0 otherwise;
     * run XORs these results into its decode keys.
     */
    public static int toInt(Object text) {
        return FieldAccessors.signum() < 0 ? Console.lengthOf(text) : 0;
    }
    
    public static Item2 getOnFailure(Object obj) {
        return FieldAccessors2.size() > 0 ? ((SmsSender)obj).onFailure : null;
    }
    
    public static String getAddress(Object obj) {
        return FieldAccessors.signum() < 0 ? ((SmsSender)obj).address : null;
    }
    
    /**
     * Nothing is sent unless Console.getPriority() is positive, and no exception is raised in that
     * case, so run still reports success.
     */
    public static void sendMessage(Object conn, Object message) throws IOException {
        if (Console.getPriority() > 0) {
            ((MessageConnection)conn).send((Message)message);
        }
    }
    
    /**
     * The message is obtained from the connection rather than constructed directly; in run, the
     * string passed here comes from decodeText.
     */
    public static Message newMessage(Object conn, Object address) {
        return FieldAccessors2.size() >= 0 ? ((MessageConnection)conn).newMessage((String)address) : null;
    }
    
    public static String decodeTextAlt(Object encoded, int k0, int k1, int k2) {
        return StringConstants2.getOrder() > 0 ? StringConstants.readText((short[])encoded, k0, k1, k2) : null;
    }
    
    public static void setAddress(Object message, Object address) {
        if (StringConstants2.getOrder() >= 0) {
            ((Message)message).setAddress((String)address);
        }
    }
    
    public static String getSender(Object obj) {
        return FieldAccessors2.size() > 0 ? ((SmsSender)obj).sender : null;
    }
    
    public static String getText(Object obj) {
        return StringConstants2.getOrder() > 0 ? ((SmsSender)obj).text : null;
    }
    
    public static Item2 getOnSuccess(Object obj) {
        return StringConstants.getStatus() >= 0 ? ((SmsSender)obj).onSuccess : null;
    }
    
    public static Connection open(Object address) {
        return FieldAccessors.signum() < 0 ? Connector.open((String)address) : null;
    }
    
    public static void setPayloadText(Object message, Object text) {
        if (StringConstants.getStatus() > 0) {
            ((TextMessage)message).setPayloadText((String)text);
        }
    }
    
    @Override
    public final void run() {
        MessageConnection conn = null;
        try {
            // If the connection is not a MessageConnection, the cast fails and control goes to the
            // failure callback; conn stays null, so finally skips close.
            conn = (MessageConnection)open(getAddress(this));
            
            final short[] encodedKeys = getEncodedKeys();
            final int addressXor = toInt(Texts.currentAddress());
            // Each key is a constant XORed with toInt of another value, so the decoded string
            // changes whenever any of those inputs change.
            TextMessage msg = (TextMessage)newMessage(conn, decodeText(encodedKeys, 0x001ab29f ^ toInt(FieldAccessors.getHost()), 0x001aba81 ^ toInt(StringConstants2.getDestination()), 0x001aa99c ^ addressXor));
            // The destination is set on the message explicitly, even though the connection was
            // opened on the same address.
            setAddress(msg, getAddress(this));
            setPayloadText(msg, getText(this));
            
            // Sending comes before logging, so a failure here skips both the log line and
            // onSuccess.
            sendMessage(conn, msg);

            PrintStream out = Console.getOut();
            final short[] textKeys = getEncodedKeys();
            final int textXor = toInt(StringConstants.getDivision());
            // The log line is a decoded prefix, then the message text, then a second decoded piece
            // and the sender.
            StringBuffer line = FieldAccessors2.append(new StringBuffer(decodeTextAlt(textKeys, 0x001abe5a ^ toInt(StringConstants2.getCode()), 0x001aaeed ^ toInt(StringConstants.getBody()), 0x001abc2c ^ textXor)), getText(this));
            final short[] senderKeys = getEncodedKeys();
            final int senderXor = toInt(StringConstants.getTarget());
            Texts.println(out, FieldAccessors.asString(FieldAccessors2.append(FieldAccessors2.append(line, decodeText(senderKeys, 0x001abe2e ^ toInt(Texts.getPort()), 0x001aa7fe ^ toInt(FieldAccessors.getKey()), 0x001aaf7b ^ senderXor)), getSender(this))));
            // Reached only after the send and the log line both finish without an exception.
            StringConstants.sendResult(getOnSuccess(this));
        } catch (Exception e) {
            // Any exception from opening, building, sending or logging ends here, and onFailure is
            // reported.
            StringConstants.sendResult(getOnFailure(this));
        } finally {
            if (conn != null) {
                try {
                    // Close errors are ignored, so the callback already sent remains the only
                    // reported outcome.
                    conn.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
