package game;

/**
 * Receives the action id and data of a soft key or list entry (Item2.target).
 */
public interface Listener {
    /**
     * ListUtil.post, applyToPanel and Platform.dispatch pass id and data through unchanged.
     */
    void onMessage(int id, Object data);
}
