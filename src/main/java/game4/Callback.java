/*
 * Contract for reporting completion and for sending a message tagged with a priority string.
 */
package game4;

public interface Callback {

    void onComplete();

    void sendMessage(String message, String priority);
}
