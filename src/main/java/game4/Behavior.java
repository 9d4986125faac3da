/*
 * Lifecycle contract for packet handlers: handle, tick, reset and finish.
 */
package game4;

public interface Behavior {
    public void handle(Packet packet);

    public void finish();

    public void tick();

    public void reset();
}
