package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

/**
 * Sends one text message on its own thread and reports the outcome to one of two listeners.
 */
public final class SmsSender implements Runnable {
   // encoded text, read through decodeText / decodeText2
   private static short[] shortTable;
   private final String subject;
   private final Item2 sentListener;
   private final String address;
   private final Item2 failListener;
   private final String body;

   static {
      Static.regClass(155);
      cinitclone();
   }

   public static void cinitclone() {
      shortTable = new short[]{1900, 1917, 1888, 1900, 2647, 2633, 2647, 2596, 2656, 2661, 2672, 2661, 2622, 2596, 2191,
              2179, 2263, 2252, 2201, 2179};
   }

   private SmsSender(String address, String body, String subject, Item2 sentListener, Item2 failListener) {
      this.address = address;
      this.body = body;
      this.subject = subject;
      this.sentListener = sentListener;
      this.failListener = failListener;
   }

   public static void send2(String body, String address, Item2 sentListener, Item2 failListener) {
      // The address is passed as the subject too, so the log line names the recipient.
      Thread t = new Thread(new SmsSender(address, body, address, sentListener, failListener));
      // The blocking connection and send run off the caller's thread; send2 returns at once.
      Clock2.startThread(t);
   }

   @Override
   public final void run() {
      MessageConnection conn = null;
      try {
         conn = (MessageConnection)openConnection(getAddress(this));
         // The connection is opened on the stored address, and the message is created with a type
         // string decoded from the table.
         TextMessage message = (TextMessage)newMessage(conn, decodeText(getShortTable(), 0x1ab29f ^ keyOf(SafeAccessors.key1()), 0x1aba81 ^ keyOf(StringTable.key()), 0x1aa99c ^ keyOf(Clock.source())));
         // The recipient is set on the message as well as on the connection, using the same stored
         // address.
         setAddress(message, getAddress(this));
         setPayloadText(message, getBody(this));
         sendMessage(conn, message);
         // Logs the body and the subject between two decoded text fragments, after the send has
         // returned.
         Clock.println(Platform.out(), SafeAccessors.text(Buffers.append(Buffers.append(Buffers.append(new StringBuffer(decodeText2(getShortTable(), 0x1abe5a ^ keyOf(StringTable.key2()), 0x1aaeed ^ keyOf(Clock2.source4()), 0x1abc2c ^ keyOf(Clock2.source3()))), getBody(this)), decodeText(getShortTable(), 0x1abe2e ^ keyOf(Clock.cellsOfSource()), 0x1aa7fe ^ keyOf(SafeAccessors.key3()), 0x1aaf7b ^ keyOf(Clock2.source2()))), getSubject(this))));
         // The sent listener is notified only when every step above completed without throwing.
         Clock2.notifyListener(getSentListener(this));
      } catch (Exception e) {
         Clock2.notifyListener(getFailListener(this));
      } finally {
         if(conn != null) {
            try {
               conn.close();
            } catch (IOException e) {
            }
         }
      }

   }

   /**
    * Returns null when the count is not positive, which leaves nothing for the decode calls to
    * read.
    */
   public static short[] getShortTable() {
      short[] table;
      if(Clock.count() > 0) {
         table = shortTable;
      } else {
         table = null;
      }

      return table;
   }

   public static String decodeText(Object src, int len, int a, int b) {
      String text;
      if(Buffers.length() > 0) {
         text = Clock.decode((short[])src, len, a, b);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Yields zero unless the state is negative, so the XOR constants above are then used unchanged.
    */
   public static int keyOf(Object ch) {
      int key;
      if(SafeAccessors.state() < 0) {
         key = Platform.sizeOf(ch);
      } else {
         key = 0;
      }

      return key;
   }

   public static String decodeText2(Object src, int a, int len, int end) {
      String text;
      if(StringTable.check() > 0) {
         text = Clock2.decode((short[])src, a, len, end);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * When the platform state is not positive, no send happens and the run still counts as a
    * success.
    */
   public static void sendMessage(Object conn, Object message) throws IOException {
      if(Platform.state() > 0) {
         ((MessageConnection)conn).send((Message)message);
      }

   }

   public static Item2 getFailListener(Object that) {
      Item2 listener;
      if(Buffers.length() > 0) {
         listener = ((SmsSender)that).failListener;
      } else {
         listener = null;
      }

      return listener;
   }

   public static String getAddress(Object that) {
      String address;
      if(SafeAccessors.state() < 0) {
         address = ((SmsSender)that).address;
      } else {
         address = null;
      }

      return address;
   }

   public static String getBody(Object that) {
      String body;
      if(StringTable.check() > 0) {
         body = ((SmsSender)that).body;
      } else {
         body = null;
      }

      return body;
   }

   public static Connection openConnection(Object address) throws IOException {
      Connection connection;
      if(SafeAccessors.state() < 0) {
         connection = Connector.open((String)address);
      } else {
         connection = null;
      }

      return connection;
   }

   public static Message newMessage(Object conn, Object address) {
      Message message;
      if(Buffers.length() >= 0) {
         message = ((MessageConnection)conn).newMessage((String)address);
      } else {
         message = null;
      }

      return message;
   }

   public static void setPayloadText(Object message, Object body) {
      if(Clock2.checkState() > 0) {
         ((TextMessage)message).setPayloadText((String)body);
      }

   }

   public static String getSubject(Object that) {
      String subject;
      if(Buffers.length() > 0) {
         subject = ((SmsSender)that).subject;
      } else {
         subject = null;
      }

      return subject;
   }

   public static Item2 getSentListener(Object that) {
      Item2 listener;
      if(Clock2.checkState() >= 0) {
         listener = ((SmsSender)that).sentListener;
      } else {
         listener = null;
      }

      return listener;
   }

   public static void setAddress(Object message, Object address) {
      if(StringTable.check() >= 0) {
         ((Message)message).setAddress((String)address);
      }

   }

   /**
    * After this the table is null, and a later run reaches the decode step with no table.
    */
   public static void clears() {
      shortTable = null;
   }
}
