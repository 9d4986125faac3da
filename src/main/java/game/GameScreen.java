package game;

/**
 * The game screen: its shared layout values and the state its helper tasks report back to.
 */
public class GameScreen extends BaseHandler {
    public static GameScreen instance;
    public static int inBattle;
    public static int currentPage;
    public static int ammo;
    public static int barWidth;
    public static boolean running;
    public static boolean confirmPopup;
    public static int score;

    public int[] heights;
    public String[] labels;
    public byte result;

    public static void writeByte(GameScreen screen, byte value) {
        screen.result = value;
    }
}
