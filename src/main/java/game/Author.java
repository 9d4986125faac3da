package game;

/**
 * Sender of an item (Item3.author).
 */
public final class Author {
}
