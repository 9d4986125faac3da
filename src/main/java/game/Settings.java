package game;

/**
 * Handler that a connection hands each incoming packet to (Connection2.settings); it is told when
 * the link comes up. When the connection drops, it is told to retry if the link had been up for a
 * while (more than 500 ms since the last event), and of the disconnect otherwise.
 */
public interface Settings {
    void receive(Packet packet);

    /**
     * For any one drop, only one of retry and onDisconnect is called, chosen by the 500 ms rule.
     */
    void retry();

    void onDisconnect();

    /** The link is up and the opening packet is sent. */
    void onConnect();
}
