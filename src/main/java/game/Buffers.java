package game;

public final class Buffers {
}
