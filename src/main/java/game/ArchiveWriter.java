package game;

/**
 * A unit on the map.
 */
public class ArchiveWriter {
}
