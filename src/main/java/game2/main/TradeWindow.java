package game2.main;

/**
 * The trade window that the chat-driven trade task (class 22, game2.CacheLoader) works against: it
 * is open while a trade runs and closed once the other side gives up; heightPx is the total this
 * side offers and countW this side's step (1 offered, 2 confirmed); state is the other side's step
 * and cells the number of cells it shows.
 */
public final class TradeWindow {
    /**
     * The one shared window, created when the class loads. hasPending in StringDecoder reads its
     * open flag through this reference.
     */
    public static TradeWindow current = new TradeWindow();
    public boolean open;
    public boolean closed;
    public int heightPx;
    public int countW;
    public int state;
    public int cells;
}
