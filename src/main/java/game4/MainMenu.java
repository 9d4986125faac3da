/*
 * A menu screen with a text header and two cyclic choosers, a column and a row, that previews the
 * chosen combination as three stacked sprite frames. All selection state lives in static fields,
 * so every instance reads the same column, row and selection. processKeys and handleMessage change
 * that state, and paint reads it through guarded accessors that look up frame indexes in the
 * static tables. cinitclone fills those tables when the class loads; after clears nulls them,
 * cinitclone must run again before paint can look anything up.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

import java.io.PrintStream;

public final class MainMenu extends CommandScreen implements Listener {
private Message2 startButton;
private static int column;
/**
 * Text field whose centre position is recomputed on every paint from the current text width.
 */
private static TextEditor header;
private static int[] sizes;
private static int[] offsets;
private static int row;
/**
 * Which line has focus: 0 is the header, 1 the column chooser, 2 the row chooser.
 */
private static int selection;
/**
 * Two rows of four frame indexes, read as indexes[column][row], so lookups need column 0..1 and
 * row 0..3.
 */
private static int[][] indexes;
private static MainMenu instance;
private static short[] labelChars;
private Message2 exitButton;
/**
 * Starts at 0 and is set to 1 or 2 by the button messages 8002 and 8003.
 */
private int kind = 0;

/**
 * Builds the lookup tables; sizes and offsets are indexed by column, like the rows of indexes.
 */
public static void cinitclone()
{
	labelChars = new short []{2860,2845,2826,2830,2843,2826,2860,2823,2830,2845,2876,2828,2845,2881,2847,2830,2822,2817,2843,2887,2886,2901,2895,2911};
indexes = new int[][] {{11,26,27,28},{2,23,24,25}};
sizes= new int[] {9, 0};
offsets = new int[]{10,1};
}

    /**
     * Resets every static to zero or null; the instance is dropped too, so the next getInstance
     * call builds a new screen.
     */
    public static void clears() {
        column = 0;
        instance = null;
        header = null;
        sizes = null;
        indexes = null;
        row = 0;
        offsets = null;
        selection = 0;
        labelChars = null;
    }

    static {
        // Registers the class before its tables are built.
        Static.regClass(59);
        cinitclone();
    }

 /**
  * The instance is read through getInstanceRef, which only returns it while sizeSign() is
  * negative, so the result depends on that condition too.
  */
 public static MainMenu getInstance() {
    if (getInstanceRef() == null) {
        instance = new MainMenu();
    }

    return getInstanceRef();
}

 /**
  * The guarded accessors below all follow one pattern: they return the field only while an outside
  * counter or code meets the stated sign test, otherwise null or 0.
  */
 public static TextEditor getHeader() {
    return (CodecUtil.stateCode() >= 0) ? header : null;
}

 public MainMenu() {
    // A 128-pixel-wide display gets a 128x120 area at the top; otherwise a 170x190 area is
    // centred, e.g. 240x320 gives baseX 35 and baseY 50.
    if  (Display2.width() == 128)
    {
        ResourceAccess.setSize(128,120);
        GameScreen.baseX = (Display2.width() - 128 )/ 2;
        GameScreen.baseY = 0;
    }
    else
    {
        ResourceAccess.setSize(170,190);
        GameScreen.baseX = (Display2.width() - 170)/ 2;
        GameScreen.baseY = (Display2.height() - 220)/ 2;
    }
    column = 1;
    TextEditor editor = new TextEditor();
    header = editor;
    editor.buffer = SafeAccessors.getFont();
    this.getHeader().editStyle = 100;
    this.getHeader().lastKey = Display2.left()+45;
    // Overrides the fixed left+45 position just assigned and centres the header at the middle of
    // the content area instead.
    this.getHeader().lastKey = ((Display2.left() + (ValueAccessors.contentWidth() / 2)) - (SafeAccessors.textWidth(this.getHeader()) / 2));
    this.getHeader().tag  = Display2.top()+62;
    if (Display2.width() ==128)
    {
        this.getHeader().editStyle = 60;
    }
    this.getHeader().rowIndex = 26;
    this.getHeader().accepting = true;
    Lists.setupEditor( this.getHeader(),0);
    column = 1;
    row = 0;
    // The ids 8000 to 8003 given to these four messages are the cases that handleMessage switches
    // on.
    super.rightCommand = new Message2(SafeAccessors.iconImage(), this,8000,null);
    super.leftCommand = new Message2(SafeAccessors.backImage(), this,8001,null);
    // Both buttons are centred horizontally, at top+100 and top+140.
    startButton = new Message2(ValueAccessors.buttonImage(),this,8002,(Display2.left() + (ValueAccessors.contentWidth() / 2)) -(SafeAccessors.buttonWidth()/2),Display2.top()+ 70 +30);
    exitButton = new Message2(ValueAccessors.buttonImage(),this,8003,(Display2.left() + (ValueAccessors.contentWidth() / 2)) -(SafeAccessors.buttonWidth()/2),Display2.top()+ 70 +70);
    super.centerCommand = SafeAccessors.makeCommand(this.getHeader());
}

 public static MainMenu getInstanceRef() {
    return (ValueAccessors.sizeSign() < 0) ? instance : null;
}

 public static int[][] getIndexes() {
    return (CodecUtil.stateCode() >= 0) ? indexes : null;
}

 public static int[] getOffsets() {
    return (Display2.activeCount() > 0) ? offsets : null;
}

 public static int[] getSizes() {
    return (Display2.activeCount() > 0) ? sizes : null;
}

 public static Message2 exitButtonOf(Object subclassRef) {
    return (SafeAccessors.readyCount() >= 0) ? ((MainMenu) subclassRef).exitButton : null;
}

 public static short[] getLabelChars() {
    return (ValueAccessors.sizeSign() <= 0) ? labelChars : null;
}

 public static int safeHash(Object p) {
    return (SafeAccessors.readyCount() > 0) ? ResourceAccess.hashOf(p) : 0;
}

 public static int kindOf(Object subclassRef) {
    return (Lists.modeCode() >= 0) ? ((MainMenu) subclassRef).kind : 0;
}

 public static Message2 startButtonOf(Object subclassRef) {
    return (Display2.activeCount() > 0) ? ((MainMenu) subclassRef).startButton : null;
}

 public static int getRow() {
    return (Lists.modeCode()  > 0) ? row : 0;
}

 public static String decodeText(Object encodedText, int a, int b, int c) {
    return (ValueAccessors.sizeSign() < 0) ? ValueAccessors.decodeString((short[])encodedText, a, b, c) : null;
}

 public static int getColumn() {
    return (SafeAccessors.readyCount() > 0) ? column : 0;
}

 public static int getSelection() {
    return (ResourceAccess.rowCount() > 0) ? selection : 0;
}

 @Override
 public final void processKeys() {
    // Key 2 moves focus up and key 8 moves it down, wrapping at both ends; with three commands,
    // going up from 0 gives 2.
    if (SafeAccessors.keyStates()[2]) {
        int next = getSelection() - 1;
        selection = next;

        if (next < 0) {
            selection = ResourceAccess.commands().length - 1;
        }
    }

    if (SafeAccessors.keyStates()[8]) {
        int next = getSelection() + 1;
        selection = next;

        if (next >= ResourceAccess.commands().length) {
            selection = 0;
        }
    }

    // While the header has focus, the centre command is rebuilt from it on every frame, and it is
    // removed while a chooser has focus.
    if (getSelection() == 0) {
        super.centerCommand = SafeAccessors.makeCommand(getHeader());
        CodecUtil.layoutHeader(getHeader());
    }

    if (getSelection() == 1) {
        // Keys 4 and 6 step the column through the label list and wrap around.
        if (SafeAccessors.keyStates()[4]) {
            int next = getColumn() - 1;
            column = next;

            if (next < 0) {
                column = Lists.labels().length - 1;
            }
        }

        if (SafeAccessors.keyStates()[6]) {
            int next = getColumn() + 1;
            column = next;

            if (next > (Lists.labels().length - 1)) {
                column = 0;
            }
        }

        super.centerCommand = null;
    }

    if (getSelection() == 2) {
        // Rows wrap by the length of subLabels()[0], whatever column is chosen.
        if (SafeAccessors.keyStates()[4]) {
            int next = getRow() - 1;
            row = next;

            if (next < 0) {
                row = Lists.subLabels()[0].length - 1;
            }
        }

        if (SafeAccessors.keyStates()[6]) {
            int next = getRow() + 1;
            row = next;

            if (next > (Lists.subLabels()[0].length - 1)) {
                row = 0;
            }
        }
    }

    // A press inside the content area below top+65 returns focus to the header.
    if (CodecUtil.isPressed() && Lists.inRect(5 + Display2.left(), Display2.top() + 65, ValueAccessors.contentWidth() - 5, ValueAccessors.areaHeight())) {
        selection = 0;
    }

    // The parent handles its own keys first; input is flushed and the frame is closed only after
    // that.
    super.processKeys();
    CodecUtil.flushInput();
    ValueAccessors.endFrame();
}

 @Override
 public final void onKeyEvent(int keyCode) {
    // Each raw key code goes to the header editor.
    Lists.setFocus(getHeader(), keyCode);
}

 @Override
 public final void handleMessage(int param, Object data) {
    switch (param) {
    case 8000: {
      // Submits the header's choice index, the column and the frame index at indexes[column][row];
      // e.g. column 1 and row 2 give 24.
      CodecUtil.submitChoice(CodecUtil.currentId(), CodecUtil.choiceIndex(getHeader()), getColumn(), getIndexes()[getColumn()][getRow()]);

        break;
    }

    case 8001: {
      // Goes to the next screen when the main screen is valid, otherwise pushes the main screen.
      if (Lists.isValid(ValueAccessors.mainScreen())) {
        Display2.setCurrent(Lists.nextScreen());
    } else {
        Display2.pushScreen(ValueAccessors.mainScreen());
    }

        break;
    }

    case 8002: {
      kind = 1;

      selection = 1;

      // The column steps back only when both guarded reads return their fields, since kind and
      // selection have just been set to 1.
      if (kindOf(this)  == getSelection()) {
        int next = getColumn() - 1;
        column = next;

        if (next < 0) {
            column = Lists.labels().length - 1;
        }
    }

        break;
    }

    case 8003: {
      kind = 2;

      selection = 2;

      if (kindOf(this)  == getSelection()) {
        // Steps the row forward with wrap, just as key 6 does while focus is on the row chooser.
        int next = getRow() + 1;
        row = next;

        if (next > Lists.subLabels()[0].length - 1)
        {
            row = 0;
        }
    }

        break;
    }

    default: {
        break;
    }
    }
}

 @Override
 public final void paint(ScaledGraphics g) {
    try {
        CodecUtil.beginPaint(g);
        Lists.fillArea(Display2.left(), Display2.top(), ValueAccessors.contentWidth(), ResourceAccess.fillHeight(), g);

        int yFine = 0;

        // yFine is the vertical spacing between menu lines, 20 on narrow displays and 40
        // otherwise.
        if (Display2.width() == 128) {
            yFine = 20;
        } else {
            yFine = 40;
        }


        // Three frames are chosen: part1 by column and row, part2 and part3 by column only; column
        // 0 and row 2 select frames 27, 9 and 10.
        int finalVal = getIndexes()[getColumn()][getRow()];

        int temp1 = getSizes()[getColumn()];

        int temp2 = getOffsets()[getColumn()];

        SlotBank part1 = CodecUtil.frameTable()[finalVal];

        SlotBank part2 = CodecUtil.frameTable()[temp1];

        SlotBank part3 = CodecUtil.frameTable()[temp2];

        int xx = Display2.width() / 2;

        int yy = Display2.top() + 50;

        // Each sprite is placed at its partIndexes offset from the centre point plus the sprite's
        // own origin; the y term works out to yy minus the offset plus spriteY.
        SafeAccessors.drawSprite(g, CodecUtil.spriteId(ValueAccessors.partsOf(part1)[ValueAccessors.partIndexes()[0][0][0]]), (xx + ValueAccessors.partIndexes()[0][0][1]) + SafeAccessors.spriteX(ValueAccessors.partsOf(part1)[ValueAccessors.partIndexes()[0][0][0]]), yy - (ValueAccessors.partIndexes()[0][0][2] - CodecUtil.spriteY(ValueAccessors.partsOf(part1)[ValueAccessors.partIndexes()[0][0][0]])), 0, 0);

        // The byte cast folds spriteX into -128..127, so 200 becomes -56.
        SafeAccessors.drawSprite(g, CodecUtil.spriteId(ValueAccessors.partsOf(part2)[ValueAccessors.partIndexes()[0][1][0]]), (xx + (ValueAccessors.partIndexes()[0][1][1])) + ((byte) SafeAccessors.spriteX(ValueAccessors.partsOf(part2)[ValueAccessors.partIndexes()[0][1][0]])), (yy - (ValueAccessors.partIndexes()[0][1][2])) + CodecUtil.spriteY(ValueAccessors.partsOf(part2)[ValueAccessors.partIndexes()[0][1][0]]), 0, 0);

        SafeAccessors.drawSprite(g, CodecUtil.spriteId(ValueAccessors.partsOf(part3)[ValueAccessors.partIndexes()[0][2][0]]), (xx + (ValueAccessors.partIndexes()[0][2][1])) + ((byte) SafeAccessors.spriteX(ValueAccessors.partsOf(part3)[ValueAccessors.partIndexes()[0][2][0]])), (yy - (ValueAccessors.partIndexes()[0][2][2])) + CodecUtil.spriteY(ValueAccessors.partsOf(part3)[ValueAccessors.partIndexes()[0][2][0]]), 0, 0);

        if (!Lists.isSplit()) {
            for (int i = 0; i < ResourceAccess.commands().length; i++) {
            if (getSelection() == i) {
                int yshadow = 0;

                if (i > 0) {
                    yshadow = -5;
                } else {
                    yshadow = 0;
                }

                // tick%7 above 3 nudges both markers one pixel inward, which makes them pulse.
                boolean glow = (SafeAccessors.tick() % 7) > 3;

                SafeAccessors.drawSprite(g,989,(10 + Display2.left()) + (glow ? 1 : 0),((Display2.top() + 76) + ((i* yFine)) + yshadow),2,ValueAccessors.iconFrame());
                glow = (SafeAccessors.tick() % 7) > 3;
                SafeAccessors.drawSprite(g,989,(Display2.left()+ValueAccessors.contentWidth() -15) - (glow ? 1 : 0),((Display2.top() + 76) + (i* yFine) + (yshadow)),0,ValueAccessors.iconFrame());

            }
        }

    }
        // In split mode the buttons draw the chosen label texts themselves; otherwise their icons
        // are drawn, and the one with focus is redrawn under a glow.
        if (Lists.isSplit()) {
            startButtonOf(this).items = Lists.labels()[this.getColumn()];

            Lists.paintItem(startButtonOf(this), g);

            exitButtonOf(this).items = Lists.subLabels()[this.getColumn()][getRow()];

            Lists.paintItem(exitButtonOf(this), g);
        } else {
            Lists.drawIcon( (SafeAccessors.itemImage(startButtonOf(this))),  (ValueAccessors.itemX(startButtonOf(this))),  (CodecUtil.itemY(startButtonOf(this))), (SafeAccessors.itemHeight(startButtonOf(this))), g);

            if (getSelection() == 1) {
                ValueAccessors.applyGlow(g, Lists.glowImage());
                ValueAccessors.drawPiece(g,  (SafeAccessors.itemImage(startButtonOf(this))),  (ValueAccessors.itemX(startButtonOf(this))),  (CodecUtil.itemY(startButtonOf(this))), (SafeAccessors.itemHeight(startButtonOf(this))));
                Lists.drawIcon( (SafeAccessors.itemImage(startButtonOf(this))),  (ValueAccessors.itemX(startButtonOf(this))),  (CodecUtil.itemY(startButtonOf(this))), (SafeAccessors.itemHeight(startButtonOf(this))), g);
            }

            Lists.drawIcon( (SafeAccessors.itemImage(exitButtonOf(this))),  (ValueAccessors.itemX(exitButtonOf(this))),  (CodecUtil.itemY(exitButtonOf(this))), (SafeAccessors.itemHeight(exitButtonOf(this))), g);

            if (getSelection() == 2) {
                ValueAccessors.applyGlow(g, Lists.glowImage());

                ValueAccessors.drawPiece(g,  (SafeAccessors.itemImage(exitButtonOf(this))),  (ValueAccessors.itemX(exitButtonOf(this))),  (CodecUtil.itemY(exitButtonOf(this))), (SafeAccessors.itemHeight(exitButtonOf(this))));

                Lists.drawIcon( (SafeAccessors.itemImage(exitButtonOf(this))),  (ValueAccessors.itemX(exitButtonOf(this))),  (CodecUtil.itemY(exitButtonOf(this))), (SafeAccessors.itemHeight(exitButtonOf(this))), g);
            }

            // The labels are drawn at top+66 plus one or two yFine steps, e.g. top+106 and top+146
            // when yFine is 40.
            CodecUtil.drawLabel(ValueAccessors.labelFont(), g, Lists.labels()[getColumn()], Display2.left() + 85, Display2.top() + 6 + 60 + yFine, 2);
            CodecUtil.drawLabel(ValueAccessors.labelFont(), g, Lists.subLabels()[getColumn()][getRow()], Display2.left() + 85, (Display2.top() + 66) + (yFine<<1), 2);
        }

        this.getHeader().lastKey = ((Display2.left() + (ValueAccessors.contentWidth() / 2)) - (SafeAccessors.textWidth(this.getHeader()) / 2));

        this.getHeader().tag  = Display2.top()+62;

        this.getHeader().font = SafeAccessors.getFont();

        Lists.paintEditor(this.getHeader(), g);

        super.paint(g);

        // Resets the glow to 0 so that it does not carry over into the next paint.
        ValueAccessors.applyGlow(g, 0);
    } catch (Exception l) {
        // Log a decoded message, then the error itself
        PrintStream stream = ResourceAccess.logStream();
        short[] chars = getLabelChars();
        int hostHash = safeHash(Display2.hostTag());
        // Each decode key is a constant XORed with the hash of an object, and each hash is 0 while
        // readyCount() is not positive.
        String message = decodeText(chars, 0x1ab665 ^ safeHash(ValueAccessors.menuObject()), 0x1ac911 ^ safeHash(Display2.displayObject()), 0x1aa0b2 ^ hostHash);
        Display2.printf(stream, message);
        ValueAccessors.logError(l);
    }

}

 @Override
 public final void onShow() {
    // The camera advances one step per call and jumps back to 100 once it passes three widths plus
    // 100; a 240-wide display resets after 820.
    int temp = ValueAccessors.tickCount() + 1;

    GameScreen.cameraX = temp;

    if (temp > (Display2.width()*3)+100) {
        GameScreen.cameraX = 100;
    }

    // Only split layouts at least 320 wide move the three command items to a bottom row 26 pixels
    // above the edge.
    if (!Lists.isSplit() || (Display2.width() < 320)) {
    } else  {
        if (ValueAccessors.leftItem(this) != null) {
        ValueAccessors.leftItem(this).x = ( Display2.width() / 2) -160;
        ValueAccessors.leftItem(this).y = Display2.height()-26;
    }

        if (Display2.rightItem(this) != null) {
        Display2.rightItem(this).x = ( Display2.width() / 2) -35;
        Display2.rightItem(this).y = Display2.height()-26;
    }

        if (CodecUtil.centerItem(this) != null) {
        CodecUtil.centerItem(this).x = ( Display2.width() / 2) +88;
        CodecUtil.centerItem(this).y = Display2.height()-26;
    }
    }

    // Both buttons are null-checked because the accessor returns null when its guard fails.
    if (null != exitButtonOf(this)) {
        Lists.updateItem(exitButtonOf(this));
    }

    if (startButtonOf(this) != null) {
        Lists.updateItem(startButtonOf(this));
    }
}


@Override
public final void activate()
{
    // The starting column and row come from the tick modulo 2 and 4, which keeps them inside the
    // bounds of indexes.
    column = SafeAccessors.tick()%2;
    row = SafeAccessors.tick()%4;
    super.activate();
}


}
