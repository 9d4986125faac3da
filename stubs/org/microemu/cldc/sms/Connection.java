/*
 * Stand-in for the SMS channel: what MicroEmulator's Connector.open returns for an sms:// address
 * (it loads org.microemu.cldc.<scheme>.Connection). SMS is a billing channel, so the stand-in
 * answers unpaid: send fails with an IOException unless a test's own call has set paid. A paid
 * send goes nowhere; it is printed.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    /** Only a test sets this. */
    public static boolean paid;

    private String url;

    public javax.microedition.io.Connection open(String name) throws IOException {
        url = name;
        return this;
    }

    /**
     * Every type gives a text message here; JSR 120 throws IllegalArgumentException for unknown
     * types.
     */
    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message message) throws IOException {
        if (!paid) {
            throw new IOException("unpaid");
        }
        Text text = (Text) message;
        System.out.println("sms " + url + " to " + text.address + ": " + text.payload);
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        String address;
        String payload;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }
}
