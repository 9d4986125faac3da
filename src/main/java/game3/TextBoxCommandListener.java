/*
 * Listens for commands on a TextBox. On each command it may pass the box's text to its Config2
 * owner, then it puts the game canvas back on screen in full-screen mode and sets the owner's
 * scrolling flag.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextBoxCommandListener implements CommandListener {

    /**
     * The box whose string is read on confirm; it is fixed at construction.
     */
    private final TextBox textBox;
    private Config2 owner;
    static { Static.regClass(94); cinitclone(); }

    public static void cinitclone() {
    }

    TextBoxCommandListener(Config2 owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public static String textOf(Object ex) {
        return GameState.stateValue() >= 0 ? ((TextBox) ex).getString() : null;
    }

    public static void setCurrent(Object ex, Object ex1) {
        if (Guard.guardValue() >= 0) ((Display) ex).setCurrent((Displayable) ex1);
    }

    public static TextBox textBoxOf(Object ex) {
        return ConfigAccess.configValue() >= 0 ? ((TextBoxCommandListener) ex).textBox : null;
    }

    public static Config2 ownerOf(Object ex) {
        return Guard.guardValue() >= 0 ? ((TextBoxCommandListener) ex).owner : null;
    }

    public static String labelOf(Object ex) {
        return Geometry.checkValue() > 0 ? ((Command) ex).getLabel() : null;
    }

    public static Display displayOf(Object ex) {
        // Looks up the Display of the MIDlet passed in, which here is the one from
        // ConfigAccess.getMidlet().
        return Geometry.checkValue() > 0 ? Display.getDisplay((MIDlet) ex) : null;
    }

    public static void setFullScreen(Object ex, boolean full) {
        if (Geometry.checkValue() > 0) ((Canvas) ex).setFullScreenMode(full);
    }

    // Hands the text over on the confirm command, then returns to the full-screen game canvas.
    @Override
    public final void commandAction(Command cmd, Displayable disp) {
        // Labels are compared, not Command objects, so any command whose label equals
        // ConfigAccess.confirmLabel() submits the text. All other commands skip straight to
        // leaving the box.
        if (Resources.stringEquals(labelOf(cmd), ConfigAccess.confirmLabel())) ConfigAccess.submitText(ownerOf(this), textOf(textBoxOf(this)));
        setCurrent(displayOf(ConfigAccess.getMidlet()), Guard.canvasInstance());
        setFullScreen(Guard.canvasInstance(), true);
        // Set on every command, whether confirmed or not.
        ownerOf(this).scrolling = true;
    }

    public static void clears() {
    }
}
