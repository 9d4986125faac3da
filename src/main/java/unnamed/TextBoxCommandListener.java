/*
 * Handles commands on the TextBox opened for a TextEditor. When the command's label equals
 * Console.constantText(), the box's contents are written into the editor through
 * Console.setEditorText. Whatever the label, the display of Console.getApp() is then switched back
 * to the game canvas, full-screen mode is restored and the editor is marked editable again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class TextBoxCommandListener implements CommandListener {
	/**
	 * Editor that receives the entered text and is re-enabled after any command.
	 */
	private TextEditor menu;
	private final TextBox textBox;
	static {
		Static.regClass(94);
		cinitclone();
	}
	public static void cinitclone() {
	}
	TextBoxCommandListener(TextEditor m, TextBox t) {
		menu    = m;
		textBox = t;
	}
	public static String textOf(Object o) {
		String string;
		if (StringConstants.guardValue() >= 0) {
			string = ((TextBox) o).getString();
		} else {
			string = null;
		}
		return string;
	}
	public static void setCurrent(Object display, Object next) {
		if (FieldAccessors2.guardValue() >= 0) {
			((Display) display).setCurrent((Displayable) next);
		}
	}
	public static TextBox textBoxOf(Object o) {
		TextBox textBox;
		if (Console.guardValue() >= 0) {
			textBox = ((TextBoxCommandListener) o).textBox;
		} else {
			textBox = null;
		}
		return textBox;
	}
	public static TextEditor editorOf(Object o) {
		TextEditor editor;
		if (FieldAccessors2.guardValue() >= 0) {
			editor = ((TextBoxCommandListener) o).menu;
		} else {
			editor = null;
		}
		return editor;
	}
	public static String labelOf(Object o) {
		String label;
		if (Texts.guardValue() > 0) {
			label = ((Command) o).getLabel();
		} else {
			label = null;
		}
		return label;
	}
	public static Display getDisplay(Object o) {
		Display display;
		if (Texts.guardValue() > 0) {
			display = Display.getDisplay((MIDlet) o);
		} else {
			display = null;
		}
		return display;
	}
	public static void setFullScreen(Object o, boolean z) {
		if (Texts.guardValue() > 0) {
			((Canvas) o).setFullScreenMode(z);
		}
	}
	@Override
	public final void  commandAction(Command cmd, Displayable d) {
		if (StringConstants2.textEquals(labelOf(cmd), Console.constantText())) {
			// Text is copied only for the matching command; other commands leave the editor's text
			// as it was.
			Console.setEditorText(editorOf(this), textOf(textBoxOf(this)));
		}
		// Runs whatever the label, so the TextBox is dismissed whether or not its text was
		// accepted.
		setCurrent(getDisplay(Console.getApp()), FieldAccessors2.instance());
		setFullScreen(FieldAccessors2.instance(), true);
		// Re-enabled last, after the canvas is current again.
		editorOf(this).editable = true;
	}
	public static void clears() {
	}
}
