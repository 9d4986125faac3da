package tests;

import app.main.Clock;
import app.main.Clock2;
import app.main.GameMidlet;
import app.main.StringTable;

import game.TitleScreen;

import java.lang.reflect.Field;
import java.util.Map;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.objenesis.ObjenesisStd;

/**
 * GameMidlet's start behind the hidden resource that its constructor parses as a byte: the title
 * screen, the controller, the canvas made current and the canvas thread, built as GameMidlet
 * builds them. What that constructor does before the point runs first: the history holder is set up
 * and the instance is stored (a GameMidlet made without its constructor, which would stop at the
 * byte; MIDlet's members reach MicroEmulator through its static bridge, so it serves as the MIDlet).
 * The controller is then built behind its own hidden strings (ControllerStart), so that
 * Clock.createCanvas() hands on that instance.
 */
public class StartMidlet extends MIDlet {
	public StartMidlet() throws Exception {
		StringTable.getHistoryHolder().names=StringTable.createHistory();
		GameMidlet.instance=(GameMidlet) new ObjenesisStd().newInstance(GameMidlet.class);
		// It works on this MIDlet's context in MicroEmulator (for its display, as the text box asks).
		Field contexts=MIDletBridge.class.getDeclaredField("midletContexts");
		contexts.setAccessible(true);
		((Map) contexts.get(null)).put(GameMidlet.instance,MIDletBridge.getMIDletContext());
		// Reset so the title screen counts from frame 0; StartTest expects 52 at its handover.
		TitleScreen.frameCount=0;
		game3.main.GameScreen.menuPanel=new TitleScreen();
		ControllerStart.build();
		game3.main.GameScreen canvas=Clock.createCanvas();
		// Set before the canvas is shown and its thread starts, so the first frame finds the
		// controller.
		Clock.gameCanvas().session=canvas;
		GameMidlet.setDisplay(GameMidlet.getDisplay(this),Clock.gameCanvas());
		// Only one canvas thread: none is started if the loop already runs.
		if(!Clock.isRunning()) {
			Clock2.startThread(new Thread(Clock.gameCanvas()));
		}
	}
	@Override
	protected void destroyApp(boolean b) {
	}
	@Override
	protected void pauseApp() {
	}
	/**
	 * All setup is in the constructor, so the lifecycle calls do nothing.
	 */
	@Override
	protected void startApp() {
	}
}
