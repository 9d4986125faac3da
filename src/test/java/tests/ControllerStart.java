package tests;

import app.main3.GameState;
import game.BaseHandler;
import game.GameCanvas;
import game.GameScreen2;
import game.ListMenu;
import game.ScaledGraphics;
import game.UiPainter;
import game3.Accessor;
import game3.Constants;
import game3.Guard;
import game3.NumUtil;
import game3.main.ConfigAccess;
import game3.main.GameScreen;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.objenesis.ObjenesisStd;

/**
 * Builds the controller (class 149) behind the points where its constructor stops with the code's
 * hidden strings kept hidden: it compares an application property named by a hidden string, parses
 * hidden text as numbers and loads images named by hidden strings (one of which throws, and a
 * missing softkey image is measured). The instance is made without the constructor, and the
 * constructor's other statements run here in its order, the way it runs them; what the stopping
 * statements would set keeps its default (platformMatch false, Options.configValue 0, no images).
 */
public final class ControllerStart {
    public static GameScreen build() throws Exception {
        // Objenesis skips the constructor and the field initialisers alike, so every instance
        // field starts at 0, null or false. That is why painter has to be set by hand.
        GameScreen screen = (GameScreen) new ObjenesisStd().newInstance(GameScreen.class);
        set(screen, "painter", new ScaledGraphics());
        GameCanvas canvas = Accessor.canvas();
        GameScreen.setFullScreen(canvas, true);
        canvas.session = screen;
        GameScreen.canvasWidth = Guard.canvasWidth(canvas);
        GameScreen.canvasHeight = ConfigAccess.canvasHeight(canvas);
        // The halves round down: a screen 175 wide gives 87.
        GameScreen.centerX = Accessor.screenWidth() / 2;
        GameScreen.centerY = Accessor.screenHeight() / 2;
        if (GameScreen.hasPointer(Guard.currentCanvas())) {
            GameScreen.touchScreen = true;
            // The three width checks overlap: 240 sets wide and small, 320 sets wide and large,
            // and 176 sets small only. They apply only to a pointer screen.
            if (Accessor.screenWidth() >= 240) GameScreen.wideScreen = true;
            if (Accessor.screenWidth() < 320) GameScreen.smallScreen = true;
            if (Accessor.screenWidth() >= 320) GameScreen.largeScreen = true;
        }
        ConfigAccess.init();
        GameScreen.messageBox = new ListMenu();
        // A screen 160 or less high gets line height 15 and menu offset 17.
        if (Accessor.screenHeight() <= 160) {
            UiPainter.lineHeight = 15;
            BaseHandler.menuY = 17;
        }
        // The statements after this one run with instance already set, as in the constructor. Keep
        // new statements in that order.
        GameScreen.instance = screen;
        NumUtil.init();
        GameScreen.renderer = new UiPainter();
        GameState.init();
        if (!GameState.effectsDisabled()) {
            // An array kept from an earlier build is reused; only a missing one is made, 2 by 5.
            if (GameScreen.effectImages() == null) {
                set(null, "effectImages", GameState.newArray(Image.class, new int[] {2, 5}));
            }
            set(screen, "effectX", new int[2]);
            set(screen, "effectY", new int[2]);
            set(screen, "effectFrame", new int[] {-1, -1});
        }
        GameScreen.loadBursts();
        Constants.init();
        Guard.init();
        GameScreen.battleScreen = new GameScreen2();
        return screen;
    }

    private static void set(Object screen, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared in GameScreen itself. The null target passed
        // to set works for static fields only.
        Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(screen, value);
    }
}
