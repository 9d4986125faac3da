package game;

/**
 * A point of a trail: its position, the index of the point it joins in its segment, and two
 * markers that start unset (-1). option holds the last choice made on the two-option screen.
 * The static texts and name tables are the game's labels; they come from hidden text and none is
 * set here.
 */
public final class Point2 {
    /**
     * Static, so one value is shared across all points and screens; it reads 0 before any choice
     * is made.
     */
    public static int option;
    public static String acceptText;
    public static String attackText;
    public static String backText;
    public static String buyText;
    public static String cancelText;
    public static String chatText;
    public static String closeText;
    public static String confirmText;
    public static String connectText;
    public static String deleteText;
    public static String disconnectText;
    public static String dropText;
    public static String emptyText;
    public static String equipText;
    public static String errorText;
    public static String exitText;
    public static String expText;
    public static String friendText;
    public static String fullText;
    public static String goldText;
    public static String guildText;
    public static String helpText;
    public static String inviteText;
    public static String levelText;
    public static String loadText;
    public static String loadingText;
    public static String loginText;
    public static String logoutText;
    public static String loseText;
    public static String menuText;
    public static String nextText;
    public static String noMoneyText;
    public static String noText;
    public static String okText;
    public static String partyText;
    public static String pauseText;
    public static String prevText;
    public static String rejectText;
    public static String resumeText;
    public static String retryText;
    public static String saveText;
    public static String sellText;
    public static String sendText;
    public static String serverText;
    public static String settingsText;
    public static String soundText;
    public static String startText;
    public static String timeoutText;
    public static String titleText;
    public static String tradeText;
    public static String unequipText;
    public static String useText;
    public static String waitText;
    public static String winText;
    public static String yesText;
    /**
     * Unlike serverNames and tips, these arrays and the ones below start null, so indexing one
     * before the labels are assigned throws NullPointerException.
     */
    public static String[] classNames;
    public static String[] elementNames;
    public static String[] equipLabels;
    public static String[] itemTypeNames;
    public static String[] mapNames;
    public static String[] menuItems;
    public static String[] monsterNames;
    public static String[] optionLabels;
    public static String[] questLabels;
    public static String[] rankLabels;
    public static String[] shopLabels;
    public static String[] skillNames;
    public static String[] statusLabels;
    public static String[][] dialogTexts;
    public static String[][] tipTexts;
    /** The servers' names by server id (GameMidlet.indices: 0 to 5): hidden text, so empty. */
    public static String[] serverNames = {"", "", "", "", "", ""};
    /** The tips shown while the login screen connects: hidden text, so one empty tip. */
    public static String[] tips = {""};
    public static String[] registerLabels;
    public static String[] entryFragments;

    /**
     * Position fields are plain ints with no bounds check here.
     */
    public int x;
    public int y;
    public int index;
    /**
     * A short, so any link stored here must fit -32768 to 32767.
     */
    public short link = (short) -1;
    /**
     * A byte, so any mark stored here must fit -128 to 127.
     */
    public byte mark = (byte) -1;

    /**
     * The constructor sets only position and index, so link and mark keep their -1 until something
     * else assigns them.
     */
    public Point2(int x, int y, int index) {
        this.x = x;
        this.y = y;
        this.index = index;
    }
}
