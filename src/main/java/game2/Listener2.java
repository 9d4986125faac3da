/*
 * Callback with a completion signal and a named event carrying string data.
 */
package game2;

public interface Listener2 {
  public void onFinish();
  public void onEvent(String event, String data);
}
