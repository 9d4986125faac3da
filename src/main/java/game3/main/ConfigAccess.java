package game3.main;

public final class ConfigAccess {
}
