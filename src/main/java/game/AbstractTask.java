package game;

/**
 * Base of the automated play tasks.
 */
public abstract class AbstractTask {
}
