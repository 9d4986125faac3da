/*
 * A panel of three side-by-side selectable cells. The constructor sizes and places the cells from
 * the screen width and tablet mode. updateKeys moves the shared selection field with keys or
 * touch, and paint draws the boxes, the glyph layers and the text for each cell. onMessage and
 * onHide confirm the selection through tryUpdateKeys and confirmSelection; a touch arms a
 * countdown that onHide runs down. The static fields act as a singleton; clears empties them and
 * cinitclone fills them again.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class HudPanel extends BaseHandler implements Listener
{
  /**
   * Singleton holder, built lazily by getInstance and nulled by clears.
   */
  private static HudPanel instance = null;
  public boolean active = true;
  public static String message;
  /**
   * Six-entry table set in cinitclone; getCodes hands it to textOf and textOfBytes during paint.
   */
  private static short[] codes;
  public byte[] rawBytes;
  /**
   * 0 to 2 names a cell; -1 is set after a touch outside the cells, and onMessage and onHide
   * confirm only when the value is at least 0.
   */
  public int selection = 0;
  public int[] indices;
  public String[] names;
  public int[] itemIds;
  public int[] rowIndices;
  public int[] keyNames;
  public int[] nameIndices;
  public String[] labels;
  /**
   * Starts at 48, drops to 32 below 160 px of width, and becomes 74 on tablets wider than 200 px.
   */
  private int cellWidth = 48;
  private int gap;
  /**
   * Used as the y of the top of the cells.
   */
  private int offsetY;
  /**
   * Used as the x of the left edge of the first cell.
   */
  private int offsetX;
  private int cellHeight = 85;
  /**
   * Set to 5 by a touch inside the cells; each onHide call lowers it by one and confirms the
   * selection when it reaches 0.
   */
  private int cooldown;
  private Item2 timer;

  /**
   * currentInstance returns null whenever Clock2.getCount() is not positive, so in that state each
   * call builds a new panel and still returns null.
   */
  public static HudPanel getInstance()
  {
    if (currentInstance() == null) {
      instance = new HudPanel();
    }
    return currentInstance();
  }

  /**
   * Indexes the labels with the selection, so the caller must ensure it is in 0..2. A non-null
   * label is stored in message, shown, and sets GameScreen.running; a null label moves to the next
   * screen instead.
   */
  private void confirmSelection() {
    if (StringTable.getLabels(this)[Platform.getSelection(this)] != null) {
      message = StringTable.getLabels(this)[Platform.getSelection(this)];
      SafeAccessors.showMessage(Buffers.getCurrentScreen(), StringTable.getLabels(this)[Platform.getSelection(this)]);
      StringTable.setSlot(Clock.getCurrentItem());
      game3.main.GameScreen.running = true;
      return;
    }
    Clock.showScreen(Clock2.getNextScreen());
  }

  public HudPanel()
  {
    if (Clock.getWidth() < 160) {
      this.cellWidth = 32;
    }
    this.gap = 7;
    // The gap is left out of the centring. For example, width 176 with cellWidth 48 gives (176 -
    // 144) >> 1 = 16, then 16 - 5 = 11.
    this.offsetY = (Clock.getWidth() - cellWidthOf(this) * 3 >> 1) - 5;
    // With cellHeight 85, 85 >> 1 = 42, so the cells start 32 px above the value from
    // SafeAccessors.getHeight().
    this.offsetX = SafeAccessors.getHeight() - (cellHeightOf(this) >> 1) + 10;

    if ((StringTable.isTablet()) && (Clock.getWidth() > 200)) {
      this.cellWidth = 74;
      this.gap = 25;
      this.cellHeight = 110;
      // At width 480: (480 - 222) >> 1 = 129, minus 20 gives 109.
      this.offsetY = (Clock.getWidth() - cellWidthOf(this) * 3 >> 1) - 20;
      this.offsetX = (SafeAccessors.getHeight() - (cellHeightOf(this) >> 1));
      // Between 201 and 319 px the gap shrinks to 6 so the row fits. At width 240, (240 - 222) >>
      // 1 = 9, so offsetY becomes 3.
      if (Clock.getWidth() < 320) {
        this.gap = 6;
        this.offsetY = (Clock.getWidth() - cellWidthOf(this) * 3 >> 1) - 6;
      }
    }

    this.leftKey = null;
    // The Items carry event ids 1000 and 1001, which onMessage handles; leftKey ends up as the
    // timer item.
    this.timer = new Item2(SafeAccessors.getTimerImage(), this, 1000, null);
    this.rightKey = new Item2(SafeAccessors.readMessage(), this, 1000, null);
    this.centerKey = new Item2(StringTable.getTitle(), this, 1001, null);
    this.leftKey = timerOf(this);

    // Tablets show no left or right soft key; the timer item is still kept in the timer field.
    if (StringTable.isTablet()) {
      this.rightKey = null;
      this.leftKey = null;
    }
    if ((StringTable.isTablet()) && (Clock.getWidth() >= 320)) {
      Buffers.getTimer(this).imageX = (Clock.getWidth() / 2 + 88);
      Buffers.getTimer(this).imageY = (Clock.getHeight() - 26);
    }
  }

  @Override
  public final void updateKeys()
  {
    super.updateKeys();
    // Key 6 steps right and wraps from 2 to 0; key 4 steps left and wraps from 0 to 2.
    if (Clock2.getKeys()[6]) {
      this.selection = (Platform.getSelection(this) + 1);
      if (Platform.getSelection(this) >= 3) {
        this.selection = 0;
      }
    }
    if (Clock2.getKeys()[4]) {
      this.selection = (Platform.getSelection(this) - 1);
      if (Platform.getSelection(this) < 0) {
        this.selection = 2;
      }
    }
    // Map the touch position to one of the three cells.
    if ((Clock.isReady()) && 
      (StringTable.contains(offsetYOf(this), offsetXOf(this), (cellWidthOf(this) + gapOf(this)) * 3, cellHeightOf(this)))) {
      // Example: offsetY 11, cellWidth 48 and gap 7 with pointer x 80 give (80 - 11) / 55 = 1. The
      // clamps keep the result in 0..2.
      this.selection = (Clock2.pointerX() - offsetYOf(this)) / (cellWidthOf(this) + gapOf(this));
      if (this.selection > 2) {
        this.selection = 2;
      }
      if (this.selection < 0) {
        this.selection = 0;
      }
    }

    // A touch inside the cells starts the 5-step cooldown; a touch outside sets selection to -1,
    // which blocks confirmation.
    if (Buffers.isSelected()) {
      if (StringTable.contains(offsetYOf(this), offsetXOf(this), (cellWidthOf(this) + gapOf(this)) * 3, cellHeightOf(this)))
      {
        this.cooldown = 5;
      }
      else
        this.selection = -1;
    }
    Buffers.resetInput();
    SafeAccessors.resetKeys();
  }

  public static short[] getCodes()
  {
    short[] result = null;
    if (Clock2.getCount() > 0) {
      result = codes;
    }

    return result;
  }

  @Override
  public final void onMessage(int event, Object data) {
    // 1000 confirms only a valid selection; 1001 applies the flag value as the volume, then stores
    // the cursor as the flag.
    switch (event) {
    case 1000:
      if (Platform.getSelection(this) >= 0)
        tryUpdateKeys(this);
      break;
    case 1001:
      Clock.setVolume(StringTable.getFlagValue());
      StringTable.setFlag(Platform.getCursor());
      break;
    }
  }

  public static int sizeOf(Object obj)
  {
    // Returns 0 when Clock2.getCount() is not positive.
    return (Clock2.getCount() > 0) ? Platform.sizeOf(obj) : 0;
  }

  public static int gapOf(Object obj) {
    return (StringTable.getCount() > 0) ? ((HudPanel)obj).gap : 0;
  }

  public static String textOf(Object data, int first, int second, int third) {
    return (StringTable.getCount() >= 0) ? Platform.decodeText((short[])data, first, second, third) : null;
  }

  /**
   * cellWidthOf, gapOf, offsetXOf, offsetYOf and cooldownOf all return the field only while their
   * guard count is positive, and 0 otherwise.
   */
  public static int cellWidthOf(Object obj) {
    return (Platform.isLoaded() > 0) ? ((HudPanel)obj).cellWidth : 0;
  }

  public static void tryUpdateKeys(Object obj) {
    // Confirms only while SafeAccessors.isDisabled() is not positive.
    if (SafeAccessors.isDisabled() <= 0)
      ((HudPanel)obj).confirmSelection();
  }

  @Override
  public final void paint(ScaledGraphics graphics)
  {
    Buffers.drawBackground(graphics);

    // First pass draws all three boxes, highlighting the selected one, with a frame over each.
    for (int i = 0; i < 3; i++)
    {
      if (Platform.getSelection(this) == i) {
        Clock2.drawBox(offsetYOf(this) + (cellWidthOf(this) + gapOf(this)) * i, offsetXOf(this), cellWidthOf(this), cellHeightOf(this), graphics);
      }
      else
        Clock2.drawBoxInactive(offsetYOf(this) + (cellWidthOf(this) + gapOf(this)) * i, offsetXOf(this), cellWidthOf(this), cellHeightOf(this), graphics);
      StringTable.drawFrame(offsetYOf(this) + (cellWidthOf(this) + gapOf(this)) * i, offsetXOf(this), cellWidthOf(this), cellHeightOf(this), graphics);
    }

    for (int i = 0; i < 3; i++) {
      // Cells with no label get a box but no content.
      if (StringTable.getLabels(this)[i] == null) {
        continue;
      }
      FrameData indexGroup = Buffers.getSlotGroups()[StringTable.getIndices(this)[i]];
      FrameData itemGroup = Buffers.getSlotGroups()[Clock2.getItemIds(this)[i]];
      FrameData rowGroup = Buffers.getSlotGroups()[Buffers.getRowIndices(this)[i]];
      FrameData keyGroup = Buffers.getSlotGroups()[Platform.getKeyNames(this)[i]];
      boolean invalid = false;
      // The index group is rejected if it has fewer than 8 slots, or any slot that is null or has
      // an invalid code. In that case the queue is reset and the group is taken from nameIndices
      // instead.
      if ((SafeAccessors.getSlots(indexGroup) == null) || (SafeAccessors.getSlots(indexGroup).length < 8)) {
        invalid = true;
      }
      else {
        for (int j = 0; j < SafeAccessors.getSlots(indexGroup).length; j++) {
          if ((SafeAccessors.getSlots(indexGroup)[j] == null) || 
            (!StringTable.isValid(Buffers.getCode(SafeAccessors.getSlots(indexGroup)[j])))) {
            invalid = true;
            break;
          }
        }
      }
      if (invalid) {
        Clock2.resetQueue();
        indexGroup = Buffers.getSlotGroup(StringTable.getNameIndices(this)[i]);
      }

      // k is the horizontal centre of cell i; for example, 11 + 55 * 1 + 24 = 90 for i = 1.
      int k = offsetYOf(this) + (cellWidthOf(this) + gapOf(this)) * i + cellWidthOf(this) / 2;
      // Each layout row [0][n] gives a slot index, an x offset and a y offset that is subtracted.
      // The layers are drawn in order key, index, item, row, using rows 3, 0, 1, 2.
      if (!StringTable.isTablet()) {
        int m = offsetXOf(this) + cellHeightOf(this) / 2 + 16;
        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(keyGroup)[SafeAccessors.getLayout()[0][3][0]]), k + SafeAccessors.getLayout()[0][3][1] + Clock2.getByteOf(SafeAccessors.getSlots(keyGroup)[SafeAccessors.getLayout()[0][3][0]]), m + Buffers.getY(SafeAccessors.getSlots(keyGroup)[SafeAccessors.getLayout()[0][3][0]]) - SafeAccessors.getLayout()[0][3][2], 0, 0);

        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(indexGroup)[SafeAccessors.getLayout()[0][0][0]]), k + SafeAccessors.getLayout()[0][0][1] + Clock2.getByteOf(SafeAccessors.getSlots(indexGroup)[SafeAccessors.getLayout()[0][0][0]]), m + Buffers.getY(SafeAccessors.getSlots(indexGroup)[SafeAccessors.getLayout()[0][0][0]]) - SafeAccessors.getLayout()[0][0][2], 0, 0);

        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(itemGroup)[SafeAccessors.getLayout()[0][1][0]]), k + SafeAccessors.getLayout()[0][1][1] + Clock2.getByteOf(SafeAccessors.getSlots(itemGroup)[SafeAccessors.getLayout()[0][1][0]]), m + Buffers.getY(SafeAccessors.getSlots(itemGroup)[SafeAccessors.getLayout()[0][1][0]]) - SafeAccessors.getLayout()[0][1][2], 0, 0);

        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(rowGroup)[SafeAccessors.getLayout()[0][2][0]]), k + SafeAccessors.getLayout()[0][2][1] + Clock2.getByteOf(SafeAccessors.getSlots(rowGroup)[SafeAccessors.getLayout()[0][2][0]]), m + Buffers.getY(SafeAccessors.getSlots(rowGroup)[SafeAccessors.getLayout()[0][2][0]]) - SafeAccessors.getLayout()[0][2][2], 0, 0);

        if (Platform.getSelection(this) != i)
        {
          continue;
        }
        // The decode arguments are constants XORed with sizeOf results; sizeOf yields 0 whenever
        // getCodes yields null.
        Buffers.drawText(Clock.getFont(), graphics, SafeAccessors.toStr(Buffers.append(Buffers.append(new StringBuffer(Platform.label(Clock2.getStrings()[0])), textOfBytes(getCodes(), 0x1ac928 ^ sizeOf(Clock.getSeedA()), 0x1ac9e7 ^ sizeOf(Clock.getSeedB()), 0x1aa196 ^ sizeOf(Buffers.getLabelSeed()))), StringTable.getLabels(this)[i])), 
          Buffers.getAnchor(), 
          offsetXOf(this) - 45, 
          2);

        Clock.drawTextWith(SafeAccessors.getSubFont(), graphics, SafeAccessors.toStr(Clock.toDisplay(Buffers.append(new StringBuffer(Platform.label(Clock2.getStrings()[1])), textOf(getCodes(), 0x1ac5e0 ^ sizeOf(Platform.getCursorSeed()), 0xdc05 ^ sizeOf(Clock2.getMask()), 0x1ab5cb ^ sizeOf(SafeAccessors.getSeed2()))), Platform.getNames(this)[i])), 
          Buffers.getAnchor(), 
          offsetXOf(this) - 28, 
          2, 
          SafeAccessors.getTextColor());

        Clock.drawTextWith(SafeAccessors.getSubFont(), graphics, Buffers.getNames(this)[i], Buffers.getAnchor(), 
          offsetXOf(this) - 16, 
          2, SafeAccessors.getTextColor());
      } else {
        // On tablets every cell shows its glyphs 5 px above its vertical centre, with text lines
        // below at +5, +22 and +34.
        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(keyGroup)[SafeAccessors.getLayout()[0][3][0]]), k + SafeAccessors.getLayout()[0][3][1] + Clock2.getByteOf(SafeAccessors.getSlots(keyGroup)[SafeAccessors.getLayout()[0][3][0]]), offsetXOf(this) + cellHeightOf(this) / 2 - 5 + Buffers.getY(SafeAccessors.getSlots(keyGroup)[SafeAccessors.getLayout()[0][3][0]]) - SafeAccessors.getLayout()[0][3][2], 0, 0);

        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(indexGroup)[SafeAccessors.getLayout()[0][0][0]]), k + SafeAccessors.getLayout()[0][0][1] + Clock2.getByteOf(SafeAccessors.getSlots(indexGroup)[SafeAccessors.getLayout()[0][0][0]]), offsetXOf(this) + cellHeightOf(this) / 2 - 5 + Buffers.getY(SafeAccessors.getSlots(indexGroup)[SafeAccessors.getLayout()[0][0][0]]) - SafeAccessors.getLayout()[0][0][2], 0, 0);

        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(itemGroup)[SafeAccessors.getLayout()[0][1][0]]), k + SafeAccessors.getLayout()[0][1][1] + Clock2.getByteOf(SafeAccessors.getSlots(itemGroup)[SafeAccessors.getLayout()[0][1][0]]), offsetXOf(this) + cellHeightOf(this) / 2 - 5 + Buffers.getY(SafeAccessors.getSlots(itemGroup)[SafeAccessors.getLayout()[0][1][0]]) - SafeAccessors.getLayout()[0][1][2], 0, 0);

        Clock2.drawGlyph(graphics, Buffers.getCode(SafeAccessors.getSlots(rowGroup)[SafeAccessors.getLayout()[0][2][0]]), k + SafeAccessors.getLayout()[0][2][1] + Clock2.getByteOf(SafeAccessors.getSlots(rowGroup)[SafeAccessors.getLayout()[0][2][0]]), offsetXOf(this) + cellHeightOf(this) / 2 - 5 + Buffers.getY(SafeAccessors.getSlots(rowGroup)[SafeAccessors.getLayout()[0][2][0]]) - SafeAccessors.getLayout()[0][2][2], 0, 0);

        Buffers.drawText(Clock.getFont(), graphics, StringTable.getLabels(this)[i], k, offsetXOf(this) + cellHeightOf(this) / 2 + 5, 2);

        Buffers.drawText(SafeAccessors.getSubFont(), graphics, SafeAccessors.toStr(Clock.toDisplay(Buffers.append(new StringBuffer(Platform.label(Clock2.getStrings()[1])), textOf(getCodes(), 0x1ab6d8 ^ sizeOf(Clock2.getFlags()), 0x1abadf ^ sizeOf(StringTable.getSeedC()), 0x1ac1b7 ^ sizeOf(Buffers.getHint()))), Platform.getNames(this)[i])), 
          k, 
          offsetXOf(this) + cellHeightOf(this) / 2 + 22, 
          2);

        // The third line appears only on screens wider than 200 px.
        if (Clock.getWidth() > 200)
          Buffers.drawText(SafeAccessors.getSubFont(), graphics, Buffers.getNames(this)[i], k, offsetXOf(this) + cellHeightOf(this) / 2 + 34, 2);
      }
    }
    // Drawn last, so base-class content appears over the cells.
    super.paint(graphics);
  }

  public static int offsetXOf(Object obj) {
    return (StringTable.getCount() > 0) ? ((HudPanel)obj).offsetX : 0;
  }

  public static int cooldownOf(Object obj) {
    return (Buffers.getIndex() > 0) ? ((HudPanel)obj).cooldown : 0;
  }

  public static String textOfBytes(Object data, int first, int second, int third) {
    return (Platform.isLoaded() > 0) ? Clock.formatText((short[])data, first, second, third) : null;
  }

  public static HudPanel currentInstance() {
    return (Clock2.getCount() > 0) ? instance : null;
  }

  @Override
  public final void onHide() {
    // Wraps back to 100 once it exceeds three screen widths plus 100; at width 176 that limit is
    // 628.
    GameScreen.inBattle = (SafeAccessors.nextTick() + 1);
    if (GameScreen.inBattle > Clock.getWidth() * 3 + 100)
      GameScreen.inBattle = 100;
    // Example: after a touch sets 5, the fifth call brings it to 0 and confirms the selection if
    // it is still valid.
    if (cooldownOf(this) > 0) {
      this.cooldown = (cooldownOf(this) - 1);
      if ((cooldownOf(this) == 0) && (Platform.getSelection(this) >= 0))
        tryUpdateKeys(this);
    }
  }

  public static int cellHeightOf(Object obj)
  {
    return (SafeAccessors.isDisabled() > 0) ? 0 : ((HudPanel)obj).cellHeight;
  }

  @Override
  public final void init() {
    Clock2.beginFrame();
    StringTable.reset();
    super.init();

    // active stays true only when every label is null.
    for (int i = 0; i < StringTable.getLabels(this).length; i++) {
      if (StringTable.getLabels(this)[i] != null) {
        this.active = false;
        break;
      }
    }

    // Runs after the label scan, so active is already set before the panel switches to the next
    // screen.
    if (StringTable.isDirty(this))
      Clock.showScreen(Clock2.getNextScreen());
  }

  public static int offsetYOf(Object obj)
  {
    return (StringTable.getCount() > 0) ? ((HudPanel)obj).offsetY : 0;
  }

  public static Item2 timerOf(Object obj) {
    return (Buffers.getIndex() >= 0) ? ((HudPanel)obj).timer : null;
  }

  /**
   * After this, getInstance rebuilds the panel, and codes stays null until cinitclone runs.
   */
  public static void clears()
  {
    instance = null;
    message = null;
    codes = null;
  }

  static
  {
    // Registers id 90 before the static fields are filled.
    Static.regClass(90);

    cinitclone();
  }

  public static void cinitclone()
  {
    codes = new short[] { 2920, 2930, 3092, 3086, 1030, 1052 };

    message = SafeAccessors.readMessage();
  }
}
