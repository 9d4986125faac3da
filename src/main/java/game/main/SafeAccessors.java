package game.main;

public final class SafeAccessors {
}
