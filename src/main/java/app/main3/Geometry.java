package app.main3;

public final class Geometry {
}
