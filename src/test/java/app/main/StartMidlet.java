package app.main;

import game.TitleScreen;

import javax.microedition.midlet.MIDlet;

/**
 * GameMidlet's start behind the hidden resource that its constructor parses as a byte: the title
 * screen, the controller, the canvas made current and the canvas thread, built as GameMidlet
 * builds them.
 */
public class StartMidlet extends MIDlet {
	public StartMidlet() {
		TitleScreen.frameCount=0;
		game3.main.GameScreen.menuPanel=new TitleScreen();
		game3.main.GameScreen canvas=Clock.createCanvas();
		Clock.gameCanvas().session=canvas;
		GameMidlet.setDisplay(GameMidlet.getDisplay(this),Clock.gameCanvas());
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
	@Override
	protected void startApp() {
	}
}
