/*
 * Handles commands from a TextBox that edits text for a TextEditor. A command whose label matches
 * Config.okLabel() passes the typed text to Config.applyText, and every command then returns the
 * display to the game canvas in full-screen mode. Static helpers wrap each MIDP call behind a
 * guard value, and the getters return null when their guard fails.
 */
package game2;

import game2.App;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener implements CommandListener {
	private TextEditor owner;
	private final TextBox textBox;
	public static void cinitclone() {
	}

	static {
		Static.regClass(94);
		cinitclone();
	}
	TextBoxListener(TextEditor owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}
	@Override
	public final void commandAction(Command command, Displayable displayable) {
		// Only a command whose label matches Config.okLabel() commits the text; any other command
		// discards it but still leaves the text box.
		if (ConstantAccessors.matches(labelOf(command), Config.okLabel()))
			Config.applyText(getOwner(this), textOf(getTextBox(this)));
		// Return to the game canvas in full-screen mode.
		setCurrent(getDisplay(Config.getMidlet()), StaticAccessors.instance());
		setFullScreen(StaticAccessors.instance(), true);
		// The owner is marked editable again only after the canvas is back on screen and in
		// full-screen mode.
		getOwner(this).editable = true;
	}
	public static void setCurrent(Object target, Object displayable) {
		if (StaticAccessors.sign() >= 0)
			((Display) target).setCurrent((Displayable) displayable);
	}
	public static void setFullScreen(Object target, boolean fullScreen) {
		if (App.sign() > 0) ((Canvas) target).setFullScreenMode(fullScreen);
	}
	public static TextEditor getOwner(Object target) {
		return StaticAccessors.sign() >= 0 ? ((TextBoxListener) target).owner
			: null;
	}
	public static Display getDisplay(Object target) {
		return App.sign() > 0 ? Display.getDisplay((MIDlet) target)
			: null;
	}
	public static TextBox getTextBox(Object target) {
		return Config.sign() >= 0 ? ((TextBoxListener) target).textBox
			: null;
	}
	public static String textOf(Object target) {
		return FieldAccessors.level() >= 0 ? ((TextBox) target).getString()
			: null;
	}
	public static String labelOf(Object target) {
		return App.sign() > 0 ? ((Command) target).getLabel()
			: null;
	}
	public static void clears() {
	}
}
