/*
 * Serves as the command listener of a TextBox used to edit a MultiTapTextField. When a command
 * fires, its label is compared with the OK label, and on a match the box's current string is
 * handed to the owning field through Arrays.applyText. In every case the display is then switched
 * back to the canvas from StateAccess.instance(), that canvas is put in full-screen mode, and the
 * field is marked editable again. Each static helper does one cast and one platform call, gated by
 * a guard value from another class, and returns null or does nothing when the gate fails.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class CommandHandler
    implements CommandListener
{
private final TextBox textBox;
private MultiTapTextField owner;

static
    {
    Static.regClass(94);
    cinitclone();
    }

public static void cinitclone()
    {
    
    }

/**
 * Binds the field that receives the text to the box the text is read from.
 */
CommandHandler(MultiTapTextField owner, TextBox textBox)
    {
    this.owner = owner;
    this.textBox = textBox;
    }

// On OK the typed text goes to the field; either way the canvas is shown again.
@Override
public final void commandAction(Command command, Displayable displayable)
    {
    // Matching is by label text, not by command identity, so any command whose label matches
    // Arrays.okLabel() commits the text, and every other label skips the copy.
    if (StringConstants.sameLabel(CommandHandler.labelOf(command), Arrays.okLabel()))
        {
        Arrays.applyText(CommandHandler.ownerOf(this), CommandHandler.textOf(CommandHandler.textBoxOf(this)));
        }
    
    CommandHandler.setCurrent(CommandHandler.displayOf(Arrays.midlet()), StateAccess.instance());
    CommandHandler.setFullScreen(StateAccess.instance(), true);
    // Editing is re-enabled only after the display has been switched back, and this happens for OK
    // and for every other command.
    CommandHandler.ownerOf(this).editable = true;
    }

public static MultiTapTextField ownerOf(Object handler)
    {
    MultiTapTextField result = StateAccess.guardA() >= 0 ? ((CommandHandler) handler).owner : null;
    
    return result;
    }

public static void setCurrent(Object display, Object displayable)
    {
    if (StateAccess.guardA() >= 0)
        {
        ((Display) display).setCurrent((Displayable) displayable);
        }
    }

public static TextBox textBoxOf(Object handler)
    {
    TextBox result = Arrays.guardA() >= 0 ? ((CommandHandler) handler).textBox : null;
    
    return result;
    }

public static String labelOf(Object command)
    {
    String result = AppConstants.guardA() > 0 ? ((Command) command).getLabel() : null;
    
    return result;
    }

public static void setFullScreen(Object canvas, boolean fullScreen)
    {
    if (AppConstants.guardA() > 0)
        {
        ((Canvas) canvas).setFullScreenMode(fullScreen);
        }
    }

public static String textOf(Object textBox)
    {
    String result = Game.guardB() >= 0 ? ((TextBox) textBox).getString() : null;
    
    return result;
    }

public static Display displayOf(Object midlet)
    {
    Display result = AppConstants.guardA() > 0 ? Display.getDisplay((MIDlet) midlet) : null;
    
    return result;
    }

public static void clears()
    {
    
    }
}
