package game3;

/**
 * The interface for all scene controllers.
 */
public interface Scene {

    /**
     * Start the scene.
     */
    void start();

    /**
     * Stop the scene.
     */
    void stop();

    /**
     * Update the scene.
     */
    void update();

    /**
     * Receive a packet for the scene.
     */
    void receive(Packet p);

}
