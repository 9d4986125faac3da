/*
 * Drives a three-area bottom bar of left, center and right buttons. Static layout values are
 * shared by all instances, and selectedSide records which area the pointer last hit (0 left, 1
 * center, 2 right, -1 none). handlePointer tests pointer hits against the areas, updateKeys
 * consumes pending key flags and selects the matching item, and paint draws the bar for the held
 * item, a group target or this handler's own items. init resets layout, binds the current screen,
 * registers this object as GameScreen.menuPanel and switches the canvas to full screen.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

import javax.microedition.lcdui.Canvas;

public class BaseHandler {
  public static int fontHeightOffset;
  public static int menuWidth;
  public static int menuY;
  public static int selectedSide;

  public Item2 leftKey;
  public Item2 rightKey;
  public Item2 centerKey;

  static { game.Static.regClass(83); cinitclone(); }

  public static void cinitclone() {
    // Font height plus 8 pixels, so a 16-pixel font gives 24; menuWidth is 70 platform units.
    fontHeightOffset = Platform.fontHeight(Clock.defaultFont()) + 8;
    menuWidth = Platform.unitSize() * 70;
    menuY = 22;
    selectedSide = -1;
  }

  public static void updateLayout() {
    // Replaces the initial 22 with 26 on large screens and 24 otherwise.
    if (StringTable.isLarge())
      menuY = 26;
    else
      menuY = 24;
  }

  // Hit-tests the left, center and right areas of the bottom bar; true when target's area is pressed.
  public static boolean handlePointer(Item2 target) {
    if (target == null)
      return false;
    // Items with a zero count or zero priority go through the bar hit test; any other item is
    // decided by StringTable.checkItem.
    if (Clock2.countOf(target) == 0 || SafeAccessors.getPriority(target) == 0) {
      if (StringTable.hovered() != null) {
        // The center area starts at (screenWidth - itemWidth) >> 1, because the shift binds after
        // the subtraction: 240 and 60 give 90. Every area is itemWidth wide, starts 5 pixels above
        // the row and is rowHeight + 10 tall.
        if (Buffers.lookupItem(StringTable.hovered()) != null && 
        StringTable.hitTest(Clock.screenWidth() - Clock2.itemWidth() >> 1, Clock.screenHeight() - Buffers.rowHeight() - 5, Clock2.itemWidth(), Buffers.rowHeight() + 10)) {
          // selectedSide is set on any hit, even without a press; true is returned only when the
          // target matches, the pointer is down and Buffers reports a press.
          selectedSide = 1;
          if (target == Buffers.lookupItem(StringTable.hovered()) && Clock.isPointerDown() && Buffers.isPressed())
            return true;
        }
        if (StringTable.getNeighbor(StringTable.hovered()) != null && StringTable.hitTest(0, Clock.screenHeight() - Buffers.rowHeight() - 5, Clock2.itemWidth(), Buffers.rowHeight() + 10)) {
          selectedSide = 0;
          if (target == StringTable.getNeighbor(StringTable.hovered()) && Clock.isPointerDown() && Buffers.isPressed())
            return true;
        }
        if (Clock2.firstOf(StringTable.hovered()) != null && StringTable.hitTest(Clock.screenWidth() - Clock2.itemWidth(), Clock.screenHeight() - Buffers.rowHeight() - 5, Clock2.itemWidth(), Buffers.rowHeight() + 10)) {
          selectedSide = 2;
          // The right area also accepts the parent of the current target.
          if (target == Clock2.firstOf(StringTable.hovered()) || target == Platform.getParent(Buffers.currentTarget()))
            if (Clock.isPointerDown() && Buffers.isPressed())
              return true;
        }
      } else {
        // With nothing hovered, the current screen's node, side item and slot take the place of
        // the hovered item's neighbor, first item and looked-up item.
        if (target == SafeAccessors.getNode(StringTable.current()) && StringTable.hitTest(0, Clock.screenHeight() - Buffers.rowHeight() - 5, Clock2.itemWidth(), Buffers.rowHeight() + 10)) {
          selectedSide = 0;
          if (Clock.isPointerDown() && Buffers.isPressed())
            return true;
        }
        if (target == Buffers.sideItem(StringTable.current()) && StringTable.hitTest(Clock.screenWidth() - Clock2.itemWidth(), Clock.screenHeight() - Buffers.rowHeight() - 5, Clock2.itemWidth(), Buffers.rowHeight() + 10)) {
          selectedSide = 2;
          if (Clock.isPointerDown() && Buffers.isPressed())
            return true;
        }
        // The held field's button, drawn in the center, also counts for the center area.
        if (target == Clock.slotOf(StringTable.current()) || Clock2.getHeld() != null && target == SafeAccessors.iconOf(Clock2.getHeld()))
          if (StringTable.hitTest(Clock.screenWidth() - Clock2.itemWidth() >> 1, Clock.screenHeight() - Buffers.rowHeight() - 5, Clock2.itemWidth(), Buffers.rowHeight() + 10)) {
            selectedSide = 1;
            if (Clock.isPointerDown() && Buffers.isPressed())
              return true;
          }
      }
      // A miss in every area returns false without consulting checkItem.
      return false;
    }
    return StringTable.checkItem(target);
  }

  public static void setFullScreen(Object canvas, boolean fullscreen) {
    // Only acts when StringTable.activeCheck() is positive; canvas must be a Canvas or the cast
    // throws.
    if (StringTable.activeCheck() > 0)
      ((Canvas) canvas).setFullScreenMode(fullscreen);
  }

  public void onShow() {

  }

  public void updateKeys() {
    // Flag 5 or a match on the current slot fires the center button; each branch clears its flag,
    // resets selectedSide to -1 and GameScreen.tapped, then selects the item if it exists.
    if (Clock2.flags()[5] || Clock2.matchesSlot(Clock.slotOf(StringTable.current()))) {
      Clock2.flags()[5] = false;
      selectedSide = -1;
      GameScreen.tapped = false;
      if (Clock.slotOf(this) != null)
        Clock2.select(Clock.slotOf(this));
    }
    if (Clock2.flags()[12] || Clock2.matchesSlot(SafeAccessors.getNode(StringTable.current()))) {
      Clock2.flags()[12] = false;
      selectedSide = -1;
      GameScreen.tapped = false;
      // For a group target the left button selects its child, while the right button below selects
      // its parent.
      if (Clock2.isGroup(Buffers.currentTarget())) {
        if (Clock2.childOf(Buffers.currentTarget()) != null)
          Clock2.select(Clock2.childOf(Buffers.currentTarget()));
      } else {
        if (SafeAccessors.getNode(this) != null)
          Clock2.select(SafeAccessors.getNode(this));
      }
    }
    if (Clock2.flags()[13] || Clock2.matchesSlot(Buffers.sideItem(StringTable.current()))) {
      Clock2.flags()[13] = false;
      selectedSide = -1;
      GameScreen.tapped = false;
      if (Clock2.isGroup(Buffers.currentTarget())) {
        if (Platform.getParent(Buffers.currentTarget()) != null)
          Clock2.select(Platform.getParent(Buffers.currentTarget()));
      } else {
        if (Buffers.sideItem(this) != null)
          Clock2.select(Buffers.sideItem(this));
      }
    }
  }

  public void onKey(int keyCode) {

  }

  public void paint(ScaledGraphics g) {
    // Translates by the negated values read from g, then clips to the screen plus one extra row of
    // pixels.
    Clock.translate(g, -Clock.getWidth(g), -Buffers.getHeight(g));
    Buffers.resetClip(g, 0, 0, Clock.screenWidth(), Clock.screenHeight() + 1);
    Buffers.paintFrame(g);
    // A held item takes precedence and is drawn alone in the center; otherwise a group target, or
    // this handler's own items when nothing is hovered and the current flag is non-empty, fill the
    // three slots.
    if (Clock2.getHeld() != null)
      Buffers.drawItem(g, null, SafeAccessors.iconOf(Clock2.getHeld()), null);
    else {
      if (Clock2.isGroup(Buffers.currentTarget()))
        Buffers.drawItem(g, Clock2.childOf(Buffers.currentTarget()), Clock.slotIndex(Buffers.currentTarget()), Platform.getParent(Buffers.currentTarget()));
      else if (StringTable.hovered() == null && !Platform.isEmpty(Buffers.currentFlag()))
        Buffers.drawItem(g, SafeAccessors.getNode(this), Clock.slotOf(this), Buffers.sideItem(this));
    }
  }

  public void onHide() {

  }

  public void init() {
    SafeAccessors.reset();
    Buffers.resetLayout();
    if (StringTable.current() != null)
      SafeAccessors.bind(StringTable.current());
    // Registering as GameScreen.menuPanel comes after the reset and binding, so the panel is
    // published with fresh layout.
    GameScreen.menuPanel = this;
    setFullScreen(Buffers.getCanvas(), true);
  }

  public static void clears() {
    // Zeroes every static, selectedSide included, so it reads as the left area until cinitclone or
    // updateKeys sets it again.
    fontHeightOffset = 0;
    menuWidth = 0;
    menuY = 0;
    selectedSide = 0;
  }
}
