package game.main;

public final class Display2 {
}
