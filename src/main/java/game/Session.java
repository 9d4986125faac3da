package game;

import javax.microedition.lcdui.Graphics;

/**
 * The controller the game canvas forwards its frames, keys, pointer events and painting to
 * (GameCanvas.session).
 */
public abstract class Session {
    /**
     * Receives each frame from the game canvas; painting arrives separately through paint.
     */
    public abstract void update();

    protected abstract void keyPressed(int keyCode);

    protected abstract void keyReleased(int keyCode);

    protected abstract void pointerPressed(int x, int y);

    protected abstract void pointerReleased(int x, int y);

    protected abstract void pointerDragged(int x, int y);

    protected abstract void paint(Graphics g);
}
