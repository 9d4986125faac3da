/*
 * Listens for commands on a TextBox that edits a MultiTapTextField: a command whose label matches
 * Platform.getCommandName() hands the box's text to Platform.applyText for the owner. Any command
 * then returns the display to the canvas from Buffers in full-screen mode and gives the owner
 * focus.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextCommandHandler
  implements CommandListener {

    /**
     * The box read on a matching command; fixed at construction.
     */
    private final TextBox textBox;
    private game5.MultiTapTextField owner;

    static
    {
        Static.regClass(94);
        cinitclone();
    }

    @Override
    public final void commandAction(Command command, Displayable displayable)
    {
        // Labels are compared through StringTable.textEquals; a non-matching command discards the
        // typed text.
        if(StringTable.textEquals(labelOf(command), Platform.getCommandName()))
            Platform.applyText(ownerOf(this), getTextOf(textBoxOf(this)));
        // Runs for every command; the object from Platform.getCurrentDisplay() must be a MIDlet
        // for Display.getDisplay.
        setCurrent(getDisplayOf(Platform.getCurrentDisplay()), Buffers.getCanvas());
        setFullScreen(Buffers.getCanvas(), true);
        ownerOf(this).focused = true;
    }

    public TextCommandHandler(game5.MultiTapTextField config2, TextBox textbox)
    {
        owner = config2;
        textBox = textbox;
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
    }

    public static String getTextOf(Object textbox)
    {
        if (Clock2.state() >= 0)
            return ((TextBox) textbox).getString();
        return null;
    }

    public static void setCurrent(Object display, Object displayable1)
    {
        if (Buffers.state() >= 0)
            ((Display) display).setCurrent((Displayable) displayable1);
    }

    public static TextBox textBoxOf(Object cx)
    {
        if (Platform.state() >= 0)
            return ((TextCommandHandler) cx).textBox;
        return null;
    }

    /**
     * Returns null when Buffers.state() is negative, as the other accessors here return null when
     * their checks fail.
     */
    public static game5.MultiTapTextField ownerOf(Object cx)
    {
        if (Buffers.state() >= 0)
            return ((TextCommandHandler) cx).owner;
        return null;
    }

    public static String labelOf(Object command)
    {
        if (Clock.state() > 0)
            return ((Command) command).getLabel();
        return null;
    }

    public static Display getDisplayOf(Object b1)
    {
        if (Clock.state() > 0)
            return Display.getDisplay((MIDlet) b1);
        return null;
    }

    public static void setFullScreen(Object k, boolean flag)
    {
        if (Clock.state() > 0)
            ((Canvas) k).setFullScreenMode(flag);
    }
}
