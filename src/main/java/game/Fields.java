package game;

public class Fields {
}
