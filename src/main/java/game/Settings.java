package game;

/**
 * Handler that a connection hands each incoming packet to (Connection2.settings).
 */
public interface Settings {
    void receive(Packet packet);
}
