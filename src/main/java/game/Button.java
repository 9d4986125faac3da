package game;

/**
 * Kind of an attribute (Attribute.kind): its code, its name and its size.
 */
public final class Button {
    /**
     * The code this kind is looked up by in GameScreen.attributeKinds.
     */
    public int id;
    public String name;
    public int size;
}
