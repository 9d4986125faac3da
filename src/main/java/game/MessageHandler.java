package game;

import java.io.DataInputStream;

/**
 * The connection's message handler (Connection2.settings): the reader hands it every packet but
 * the key packet, and tells it when the link is lost.
 *
 * No file of the client names the commands of the server's packets or reads their payloads. A
 * reply carries the command of the request it answers (game4.PacketWriter), and the reply to a
 * -29 or -28 request carries the request's sub-command byte first, as the request does. Each
 * payload holds what its consumer takes, in the consumer's order. A command not listed here is
 * ignored.
 * -29/-123 and -29/-127 (login), -28/-125 (new character): the character slots for HudPanel: a
 *   count byte, then for each slot its label and name (UTF) and five shorts: indices, itemIds,
 *   rowIndices, keyNames, nameIndices. Slots past the count stay empty.
 * -29/-122 (enter the world with a character): the player's unit: int id, short map, short x,
 *   short y, int hp, int maxHp. The world screen (GameScreen.instance, which the login and
 *   language screens drop) then becomes the current screen.
 * 92 (chat): short channel, the line (UTF), for the chat ticker.
 * 34 (image of an id, ObjectCache.loadRecord): short id, then the image bytes after a two-byte
 *   length.
 */
public final class MessageHandler implements Settings {

    public final void receive(Packet packet) {
        try {
            DataInputStream in = packet.inputStream();
            // Only -29 and -28 packets carry a sub-command byte. Other packets get 0, which no
            // branch tests for, and their payload starts at the first byte.
            byte sub = packet.type == -29 || packet.type == -28 ? in.readByte() : 0;
            if (packet.type == -29 && (sub == -123 || sub == -127) || packet.type == -28 && sub == -125) {
                HudPanel panel = HudPanel.getInstance();
                // These are new arrays of three on every slot packet, so slots past the count keep
                // null or 0. A count above 3 throws: the panel keeps the new arrays, but init is
                // skipped.
                panel.labels = new String[3];
                panel.names = new String[3];
                panel.indices = new int[3];
                panel.itemIds = new int[3];
                panel.rowIndices = new int[3];
                panel.keyNames = new int[3];
                panel.nameIndices = new int[3];
                // readByte is signed, so a count of 0 or below reads no slots and init still runs.
                int count = in.readByte();
                for (int i = 0; i < count; i++) {
                    panel.labels[i] = in.readUTF();
                    panel.names[i] = in.readUTF();
                    panel.indices[i] = in.readShort();
                    panel.itemIds[i] = in.readShort();
                    panel.rowIndices[i] = in.readShort();
                    panel.keyNames[i] = in.readShort();
                    panel.nameIndices[i] = in.readShort();
                }
                panel.init();
            } else if (packet.type == -29 && sub == -122) {
                ArchiveWriter hero = new ArchiveWriter();
                hero.id = in.readInt();
                // mapId is stored before the unit is complete, so a short packet leaves the new
                // map id set without adding the unit.
                GameScreen.mapId = in.readShort();
                hero.x = in.readShort();
                hero.y = in.readShort();
                hero.hp = in.readInt();
                hero.maxHp = in.readInt();
                GameScreen.hero = hero;
                // Each -122 appends, and a hero from an earlier packet stays in the list.
                GameScreen.units.addElement(hero);
                if (GameScreen.instance == null) {
                    GameScreen.instance = new GameScreen();
                }
                GameScreen.instance.init();
            } else if (packet.type == 92) {
                // The channel is skipped, so every channel feeds the same ticker.
                in.readShort();
                ChatManager.add(in.readUTF());
            } else if (packet.type == 34) {
                ObjectCache.storeRecord(in.readShort(), TextUtil.readByteArrayCopy(packet));
            }
        } catch (Exception e) {
            // A packet the handler cannot read is dropped; the reader goes on with the next one.
            e.printStackTrace();
        }
    }

    /**
     * The link was lost after it had been up: connect again to the chosen server; the login thread
     * (ConnectionWorker) sends the login again on the new link.
     */
    public final void retry() {
        game3.main.GameScreen.connect();
    }

    /**
     * The link failed as it came up: back to the login screen.
     */
    public final void onDisconnect() {
        game3.main.GameScreen.mainScreen.init();
    }

    /** Nothing waits for the link to come up: the screen that connected sends its request. */
    public final void onConnect() {
    }
}
