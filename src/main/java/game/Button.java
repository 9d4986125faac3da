package game;

/**
 * Kind of an attribute (Attribute.kind): its code and its name.
 */
public final class Button {
    public int id;
    public String name;
}
