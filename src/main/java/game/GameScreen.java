package game;

import app.main.Clock;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The game screen: its shared layout values, the state its helper tasks report back to, and the
 * world it shows: the player's unit and its target, the units, map entities, layers and trails on
 * the map, the camera, the inventory and tables the tasks read, and the labels of its menus.
 * Labels and names come from hidden text or from the server; none is set here.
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

    /** The player's unit and the unit it targets. */
    public static ArchiveWriter hero;
    public static ArchiveWriter target;
    /** The map the player is on, its mode, and the zone within it. */
    public static int mapId;
    public static int mapMode;
    public static int zoneId;
    /** Top left corner of the view on the map, in pixels. */
    public static int cameraX;
    public static int cameraY;
    /** The map point the player's unit walks to. */
    public static int destX;
    public static int destY;

    /** Units (ArchiveWriter), map entities, NPC records, party members. */
    public static ItemList units = new ItemList();
    public static ItemList cards = new ItemList();
    public static ItemList npcs = new ItemList();
    public static ItemList party = new ItemList();
    /** Layers (Layer), running animations (Animation), trails (Trail) and sprites on the map. */
    public static ItemList layers = new ItemList();
    public static ItemList animationList = new ItemList();
    public static ItemList trails = new ItemList();
    public static ItemList sprites = new ItemList();
    /** Lists the play tasks fill while choosing targets. */
    public static ItemList targetsA = new ItemList();
    public static ItemList targetsB = new ItemList();
    public static ItemList bucket = new ItemList();
    public static ItemList altBucket = new ItemList();
    public static ItemList tiles = new ItemList();
    public static ItemList listItems = new ItemList();
    public static ItemList pickups = new ItemList();
    public static ItemList messages = new ItemList();
    /** The player's items (Item3), the quests by id, the running play task and the queued ones. */
    public static ItemList inventory = new ItemList();
    public static Hashtable quests = new Hashtable();
    public static AbstractTask task;
    public static ItemList tasks = new ItemList();
    public static ItemList taskQueue = new ItemList();

    /** Animation definitions by id, skill animations, body part frames and their layout. */
    public static CellList[] animations;
    public static CellList[] frameTable;
    public static FrameData[] partFrames;
    public static int[][][] partLayout;
    /** Item slots, bag, ground and shop items; the map data and its size; the message channels. */
    public static Item3[] itemSlots;
    public static Item3[] bagItems;
    public static Item3[] groundItems;
    public static Item3[] shopItems;
    public static byte[][] mapData;
    public static int rowCount;
    public static int columnCount;
    public static Message2[] channels;
    public static ItemList currentList;
    public static ItemList effects = new ItemList();
    public static ScrollState scrollState;
    public static Cursor3 selection;
    public static Image backgroundImage;
    public static Image iconImage;
    public static Image actorImage;
    public static byte mode;
    public static byte subMode;
    public static int selectedIndex;
    public static int scrollOffset;
    public static int frameCounter;
    public static boolean visible;
    /** Sprite strips of the effect types 0 to 5 (Sprite), and tile images by name. */
    public static Image[] effectImages;
    public static Hashtable tileImages = new Hashtable();
    /** Item templates by id; attribute kinds, effect kinds and state types by code. */
    public static Item3[] items;
    public static Button[] attributeKinds;
    public static int[] effectKinds;
    public static int[] stateTypes;
    public static boolean[] fixedTemplates;
    /** Per map id: blocked for play tasks, town. */
    public static boolean[] blocked;
    public static boolean[] townMaps;
    public static long[] timestamps;
    /** The character creation screen's rows: the name and its two choices (SlotMenu). */
    public static int[] menuRows = new int[3];

    public static String titleLabel;
    public static String listLabel;
    public static String noTimeLabel;
    public static String defaultLabel;
    public static String overrideText;
    public static String agoText;
    public static String leftLabel;
    public static String rightLabel;
    public static String imageFolder;
    /** The history pages' names and texts (PageHistory): hidden strings, so each is empty. */
    public static String[] pageLabelsE = {"", ""};
    public static String[] textTableA = {"", ""};
    public static String[] textTableB = {"", ""};
    public static String[] textTableC = {"", "", "", ""};
    public static String[] hudLabels;
    public static String[] pageNames;
    /**
     * The names of the creation screen's choices: two of the first (SlotMenu's row1Ids) and four of
     * the second for each (its cellIds). Their text is hidden, so each is empty.
     */
    public static String[] menuLabels = {"", ""};
    public static String[] routeNames;
    public static String[][] subMenuLabels = {{"", "", "", ""}, {"", "", "", ""}};

    public static Sprite4 currentSkill;
    public static Object heldItem;
    public static Object currentView;
    public static Object currentItem;
    public static BaseHandler nextScreen;
    public static Object map;
    public static Object grid;
    public static Object bounds;

    public static boolean autoMode;
    public static boolean enabled;
    public static boolean paused;
    public static boolean locked;
    public static boolean hidden;
    public static boolean idle;
    public static boolean ready;
    public static boolean waiting;
    public static boolean timed;
    public static boolean viewReady;
    public static boolean chatOpen;
    public static boolean quietSkills;
    public static boolean reserveHealth;
    public static boolean defaultSizes;
    public static boolean hasTool;
    public static boolean lowMemory;
    public static byte chatMode;
    public static byte selectedTable;
    public static int state;
    public static int percentBase;
    public static int hpPercent;
    public static int panelWidth;
    public static int panelHeight;
    public static int freeSlots;
    public static int pendingCount;
    public static int pendingId;
    public static int flagBits;
    public static int potions;
    public static int turn;
    public static int progress;
    public static int targetId;
    public static long pauseTime;
    /** Whether chat messages show, and the screen that takes them. */
    public static boolean messagesEnabled;
    public static BaseHandler messageQueue;
    /** Hit flash on the player's target (map entities set animFrame 1 and animTick 0). */
    public static int animFrame;
    public static int animTick;
    /** Badge icon regions by badge type, step offsets by lifted frame, and the third badge image. */
    public static Rect[] badgeIcons;
    public static int[] stepOffsets;
    public static Image markImage;
    /** By upgrade level: stone points and gold of weapons, armour and jewels; stones held, offered. */
    public static int[] stonePoints;
    public static int[] armorStonePoints;
    public static int[] jewelStonePoints;
    public static int[] weaponUpgradeCosts;
    public static int[] armorUpgradeCosts;
    public static int[] jewelUpgradeCosts;
    public static int stoneTotal;
    public static Item3[] upgradeStones;
    public static int[] skillIds;
    public static int searchRadius;
    /** Sent with the login request. */
    public static long buildTime;
    public static long userId;
    public static long sessionId;
    /** Play task settings: PvP, waiting for the party, the party leader and member names, the task thread. */
    public static boolean pvpMode;
    public static boolean waitForParty;
    public static String leaderName;
    public static ItemList partyNames = new ItemList();
    public static Thread worker;

    public int[] heights;
    public String[] labels;
    public byte result;
    public String title;
    public int cursorX;
    public int cursorY;
    public int viewWidth;
    public int viewHeight;
    public long lastTick;

    public static void writeByte(GameScreen screen, byte value) {
        // Sets the result of the given screen only; a null screen throws NullPointerException.
        screen.result = value;
    }

    /**
     * True when the map point lies in the view.
     */
    public static boolean isOnScreen(int x, int y) {
        // Both edges count: with cameraX 100 and a view width of 240, x from 100 to 340 is on
        // screen, 241 pixels in all.
        return x >= cameraX && x <= cameraX + Clock.width() && y >= cameraY && y <= cameraY + Clock.height();
    }

    /**
     * Sends the player's unit walking to the map point.
     */
    public static void moveTo(int x, int y) {
        // Only records the destination; nothing in this method moves the unit.
        destX = x;
        destY = y;
    }

    public static void setPanelSize(int width, int height) {
        panelWidth = width;
        panelHeight = height;
    }

    /**
     * The next byte of the shared random sequence.
     */
    public static byte nextByte() {
        // The cast keeps the low eight bits, so a draw of 128 or more wraps negative: 200 becomes
        // -56.
        return (byte) MathUtil.randomUpTo(256);
    }

    public static void selectTable(byte index) {
        selectedTable = index;
    }

    /**
     * Drops the references to the player's unit, its target, the running task and what the
     * screen holds.
     */
    public static void clearRefs() {
        // Only these references are dropped; the lists (units, inventory, tasks and the rest) and
        // the tables keep their contents.
        hero = null;
        target = null;
        task = null;
        currentSkill = null;
        heldItem = null;
        currentView = null;
        currentItem = null;
    }

    public static boolean isTownMap(int id) {
        // Throws NullPointerException until townMaps is set, and ArrayIndexOutOfBoundsException
        // for an id outside it.
        return townMaps[id];
    }

    public static boolean isBlockedMap(int id) {
        // Same preconditions as isTownMap, on the blocked array.
        return blocked[id];
    }

    /**
     * The unit of the given id, or null.
     */
    public static ArchiveWriter unitFor(int id) {
        // Linear scan; if two units share an id, the first in the list is returned.
        for (int i = 0; i < units.size(); i++) {
            ArchiveWriter unit = (ArchiveWriter) units.elementAt(i);
            if (unit.id == id) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The unit on the map that is the given unit (the same id), or null once it has gone.
     */
    public static ArchiveWriter unitOf(Object unit) {
        // Matches by id, so the result can be another object than the argument; an argument that
        // is not an ArchiveWriter throws ClassCastException.
        return unitFor(((ArchiveWriter) unit).id);
    }

    public static BwRecord recordAt(int index) {
        // The index is a position in npcs, not an NPC id; npcById looks records up by id.
        return (BwRecord) npcs.elementAt(index);
    }

    /**
     * The NPC record of the given id, or null.
     */
    public static BwRecord npcById(int id) {
        for (int i = 0; i < npcs.size(); i++) {
            BwRecord record = (BwRecord) npcs.elementAt(i);
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }

    public static Quest questById(int id) {
        // Keys must be Integer objects; an entry stored under another key type is never found.
        return (Quest) quests.get(new Integer(id));
    }

    /**
     * Index in the inventory of the first item of the given kind, or -1.
     */
    public static int slotIndex(int kind) {
        // Returns the first match, so later items of the same kind are never reached.
        for (int i = 0; i < inventory.size(); i++) {
            if (((Item3) inventory.elementAt(i)).kind == kind) {
                return i;
            }
        }
        return -1;
    }

    public static Item3 itemByKind(int kind) {
        int index = slotIndex(kind);
        return index < 0 ? null : (Item3) inventory.elementAt(index);
    }

    public static int countItems(int kind) {
        // Counts inventory entries, not stack sizes: two entries of the kind give 2 whatever each
        // holds.
        int count = 0;
        for (int i = 0; i < inventory.size(); i++) {
            if (((Item3) inventory.elementAt(i)).kind == kind) {
                count++;
            }
        }
        return count;
    }

    /*
     * Read by app.main.StringTable (host 118), whose members for them no file calls yet.
     */

    /**
     * True when the chat line is a command, one that starts with a slash.
     */
    public static boolean isCommand(String text) {
        // Only a slash in the very first place counts: " /x" is not a command. A null text throws
        // NullPointerException.
        return text.startsWith("/");
    }

    public static void clearMessages() {
        messages.removeAllElements();
    }

    /**
     * The waiting chat lines go to the chat ticker.
     */
    public static void flushMessages() {
        // Lines go out in queue order. The list is emptied only after the loop, so if
        // ChatManager.add throws, every line stays queued, including those already passed on, and
        // goes again on the next flush.
        for (int i = 0; i < messages.size(); i++) {
            ChatManager.add((String) messages.elementAt(i));
        }
        messages.removeAllElements();
    }

    /**
     * Shows the task's text as a notice.
     */
    public static void showNotice(AbstractTask task) {
        // String.valueOf gives the text "null" for a null task instead of throwing.
        game3.main.GameScreen.showNotice(String.valueOf(task));
    }

    /**
     * Sends a chat line (the first text) with its second text to the server.
     */
    public static void sendMessage(String text, String other) {
        // The chat line is written first, then the second text.
        game4.PacketWriter.getInstance().writePair(text, other);
    }

    /**
     * The battle on the map entity starts, in the given mode.
     */
    public static void startBattle(game3.Card2 card, int mode) {
        // Only records the entity and the mode; whatever state held is overwritten.
        currentItem = card;
        state = mode;
    }

    /**
     * Every unit on the map moves on by one step of its animation.
     */
    public static void update() {
        // units.size() is read on every pass; a tick that adds or removes a unit shifts the
        // indices, so a unit may be skipped or ticked twice.
        for (int i = 0; i < units.size(); i++) {
            ((ArchiveWriter) units.elementAt(i)).tick();
        }
    }

    public static void refresh() {
        // Same effect as redraw, but callable without an instance.
        GameCanvas.getInstance().repaint();
    }

    public final void redraw() {
        GameCanvas.getInstance().repaint();
    }

    /** The trade window's items, the item being upgraded, the quick bar. */
    public static Item3[] tradeItems;
    public static Item3 upgradeTarget;
    public static Item3[] quickSlots;
    /** The item templates (records of class 44), looked up by name or by index. */
    public static ItemList itemLabels = new ItemList();

    /**
     * The bag's stack of the given kind and exactly the given size, or null.
     */
    public static Item3 stackOf(int kind, int size) {
        // A null bagItems gives null and empty slots are skipped. The size must match exactly:
        // asking for 3 misses a stack of 5.
        for (int i = 0; bagItems != null && i < bagItems.length; i++) {
            if (bagItems[i] != null && bagItems[i].kind == kind && bagItems[i].size == size) {
                return bagItems[i];
            }
        }
        return null;
    }

    public static MenuLabel labelNamed(String name) {
        // Exact, case-sensitive match, first one wins; a label with a null name throws
        // NullPointerException.
        for (int i = 0; i < itemLabels.size(); i++) {
            MenuLabel label = (MenuLabel) itemLabels.elementAt(i);
            if (label.name.equals(name)) {
                return label;
            }
        }
        return null;
    }

    public static MenuLabel labelFor(int index) {
        // Out-of-range indexes, negative ones included, give null rather than throwing.
        return index >= 0 && index < itemLabels.size() ? (MenuLabel) itemLabels.elementAt(index) : null;
    }
}
