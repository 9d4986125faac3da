/*
 * Contract for objects that start, stop, update and receive packets.
 */
package game2;

public interface Behaviour {
    void start();

    void stop();

    void update();

    void receive(Packet packet);
}
