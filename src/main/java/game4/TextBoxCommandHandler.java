/*
 * Handles commands from a TextBox used to edit text for a TextEditor. For any command, the box
 * text is copied into the editor through AppState.setText if the command label matches
 * AppState.commandName(). Then the display always goes back to CanvasState.current() in
 * full-screen mode, and the editor's locked flag is set. The static helpers cast their arguments
 * and forward each call only when a state check passes, and otherwise return null.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.TextBox;

public final class TextBoxCommandHandler implements CommandListener {
   private final TextBox textBox;
   private TextEditor menu;

   static {
      Static.regClass(94);
      cinitclone();
   }

   public static void cinitclone() {
   }

   TextBoxCommandHandler(TextEditor menu, TextBox textBox) {
      this.menu = menu;
      this.textBox = textBox;
   }

   public static Display create(Object midlet) {
      return Display2.guard() > 0 ? Display.getDisplay((MIDlet)midlet) : null;
   }

   public static void display(Object display, Object displayable) {
      if (CanvasState.level() >= 0) {
         ((Display)display).setCurrent((Displayable)displayable);
      }

   }

   public static void setFullScreen(Object canvas, boolean fullScreen) {
      if (Display2.guard() > 0) {
         ((Canvas)canvas).setFullScreenMode(fullScreen);
      }

   }

   public static TextBox getTextBox(Object handler) {
      return AppState.check() >= 0 ? ((TextBoxCommandHandler)handler).textBox : null;
   }

   public static TextEditor getMenu(Object handler) {
      return CanvasState.level() >= 0 ? ((TextBoxCommandHandler)handler).menu : null;
   }

   public static String textOf(Object textBox) {
      return SafeAccessors.depth() >= 0 ? ((TextBox)textBox).getString() : null;
   }

   public static String labelOf(Object command) {
      return Display2.guard() > 0 ? ((Command)command).getLabel() : null;
   }

   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // Commands are matched by label, so any command whose label matches saves the text, and
      // every other command only closes the box.
      if (Lists.matches(labelOf(command), AppState.commandName())) {
         AppState.setText(getMenu(this), textOf(getTextBox(this)));
      }

      // This runs for every command, so dismissing without saving also returns to the canvas.
      display(create(AppState.midlet()), CanvasState.current());
      setFullScreen(CanvasState.current(), true);
      getMenu(this).locked = true;
   }

   public static void clears() {
   }
}
