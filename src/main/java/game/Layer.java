package game;

/**
 * Something that lives in a layer list of the world: it is updated and painted every frame.
 */
public abstract class Layer {
    /**
     * Runs once per frame, so its cost repeats every frame.
     */
    public abstract void update();

    public abstract void paint(ScaledGraphics g);
}
