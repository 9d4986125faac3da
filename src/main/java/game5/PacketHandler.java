/*
 * Contract for components that receive packets and can be updated, reset and closed.
 */
package game5;

public interface PacketHandler
{
    void update();
    
    void receive(Packet packet);
    
    void reset();
    
    void close();
}
