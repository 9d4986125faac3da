package game;

/**
 * Outbound side of a connection: queues a packet for the writer thread.
 */
public interface PacketSink {
    /**
     * This only queues; the writer thread sends, so it may return before the packet leaves.
     */
    void enqueue(Packet packet);
}
