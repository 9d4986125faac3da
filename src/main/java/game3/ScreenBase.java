/*
 * Base for screens that turn raw key codes into entries in two shared flag arrays. Those flags
 * dismiss a main menu, a secondary menu and an overlay, which are drawn over a cleared background.
 * mapKeyCode only raises flags. updateKeys reads flags 5, 12 and 13, clears each one and resets
 * pointer, drag and focus state before dismissing the matching menu, then flushes input.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public abstract class ScreenBase
{
  public Item2 menuTimer;
  public Item2 gameTimer;
  public Item2 logTimer;

  public static void cinitclone()
  {
  }

  public void updateKeys()
  {
    // A menu is dismissed either when its flag was raised by a key or when the menu reports itself
    // active. The flag is cleared first so the same press is not handled again on the next call.
    if ((Buffers.getMainMenu(this) != null) && 
      ((GameState.getFlags()[5]) || 
      (GameState.isActive(Buffers.getMainMenu(this)))))
    {
      GameState.getFlags()[5] = ((byte)0 != 0);
      game3.main.GameScreen.pointerActive = ((byte)0 != 0);
      MenuScreen2.focusIndex = -1;
      game3.main.GameScreen.dragging = ((byte)0 != 0);
      if (Buffers.getMainMenu(this) != null) {
        GameState.dismiss(Buffers.getMainMenu(this));
      }
      MenuScreen2.focusIndex = -1;
    }
    if ((Resources.getSecondaryMenu(this) != null) && 
      ((GameState.getFlags()[12]) || 
      (GameState.isActive(Resources.getSecondaryMenu(this)))))
    {
      GameState.getFlags()[12] = ((byte)0 != 0);
      game3.main.GameScreen.pointerActive = ((byte)0 != 0);
      MenuScreen2.focusIndex = -1;
      game3.main.GameScreen.dragging = ((byte)0 != 0);
      if (Resources.getSecondaryMenu(this) != null) {
        GameState.dismiss(Resources.getSecondaryMenu(this));
      }
      MenuScreen2.focusIndex = -1;
    }
    if ((GameState.getOverlay(this) != null) && 
      ((GameState.getFlags()[13]) || 
      (GameState.isActive(GameState.getOverlay(this)))))
    {
      GameState.getFlags()[13] = ((byte)0 != 0);
      game3.main.GameScreen.pointerActive = ((byte)0 != 0);
      game3.main.GameScreen.dragging = ((byte)0 != 0);
      MenuScreen2.focusIndex = -1;
      if (GameState.getOverlay(this) != null) {
        GameState.dismiss(GameState.getOverlay(this));
      }
      MenuScreen2.focusIndex = -1;
    }
    // Both flushes happen after all three checks, even when nothing was dismissed.
    Fields.flushInput();
    Buffers.flush();
  }

  /**
   * Each action has two key codes, and both set the same index to true in both flag arrays. For
   * example, key 10 or -5 sets index 5, which updateKeys then reads to dismiss the main menu.
   * Unlisted codes change nothing, and no flag is cleared here.
   */
  public void mapKeyCode(int key)
  {
    switch (key) {
    case -1:
    case -38:
      Buffers.getFlags()[2] = ((byte)0 == 0);
      GameState.getFlags()[2] = ((byte)0 == 0);
      break;
    case -2:
    case -39:
      Buffers.getFlags()[8] = ((byte)0 == 0);
      GameState.getFlags()[8] = ((byte)0 == 0);
      break;
    case 10:
    case -5:
      Buffers.getFlags()[5] = ((byte)0 == 0);
      GameState.getFlags()[5] = ((byte)0 == 0);
      break;
    case -6:
    case -21:
      Buffers.getFlags()[12] = ((byte)0 == 0);
      GameState.getFlags()[12] = ((byte)0 == 0);
      break;
    case -7:
    case -22:
      Buffers.getFlags()[13] = ((byte)0 == 0);
      GameState.getFlags()[13] = ((byte)0 == 0);
    }
  }

  public void drawFrame(Graphics2 g)
  {
    // Translating by the negated current offsets undoes any earlier translation, so the background
    // fill starts at the screen's top-left corner.
    Geometry.translate(g, -Geometry.getTranslateX(g), -Buffers.getTranslateY(g));
    Buffers.fillBackground(g, 0, 0, Geometry.getWidth(), Geometry.getHeight());
    Buffers.drawCursor(g);
    Buffers.drawMenus(g, Resources.getSecondaryMenu(this), Buffers.getMainMenu(this), GameState.getOverlay(this));
  }

  public static void clears()
  {
  }

  static
  {
    Static.regClass(129);
    ScreenBase.cinitclone();
  }
}
