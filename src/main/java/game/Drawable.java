package game;

/**
 * Target a session handler is bound to (SessionHandler.handler).
 */
public interface Drawable {
}
