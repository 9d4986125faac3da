package game.main;

public final class Lists {
}
