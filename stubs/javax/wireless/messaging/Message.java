/* Stand-in for JSR 120 (Wireless Messaging), which no registry serves: only the members the program calls. */
package javax.wireless.messaging;

public interface Message {
    void setAddress(String address);
}
