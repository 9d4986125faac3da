package game;

public class SafeAccessors {
}
