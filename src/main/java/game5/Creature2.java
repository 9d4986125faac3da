/*
 * Background actor that owns a list of Bubble particles and moves and draws them according to its
 * kind. Kind 1 drops bubbles one pixel per update and cycles their frames. Kind 3 moves them at a
 * speed set by each bubble's tier and wraps them sideways. Other kinds do nothing. The static
 * initializer decodes and loads two shared images. The first constructor of kind 1 or 3 builds the
 * matching shared sprite sheet. Bubble coordinates are kept multiplied by 10.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

public final class Creature2 extends Actor {
  private static Image iconImage;
  private static Image secondImage;
  /**
   * Built from secondImage as a 16 by 10 sheet and used only by kind 1.
   */
  private static SpriteSheet2 frames;
  /**
   * Built from iconImage as a 5 by 5 sheet and used only by kind 3, where the tier picks the cell.
   */
  private static SpriteSheet2 secondFrames;
  private byte kind = 0;
  /**
   * Number of bubbles created and iterated; kind 1 forces it to 10.
   */
  private int level = 0;
  private ItemList items = new ItemList();

  private static short[] encodedChars;

  static{
    Static.regClass(152);
    cinitclone();
  }
  /**
   * Each image name is decoded with three keys. Each key is a constant XORed with hashOrZero of a
   * value, so when hashOrZero returns 0 the bare constants are used.
   */
  public static void cinitclone(){
    short [] array = {1317, 1407, 1317, 1406, 1407, 1395, 1391, 1406, 1316, 1402, 1380, 1389, 975, 917, 975, 899, 911, 898, 897, 921, 974, 912, 910, 903};
    encodedChars = array;
    // both image names are stored XOR-encoded in encodedChars
    short[] chars = getEncodedChars();
    int seed = hashOrZero(Arrays.getSeed());
    iconImage = loadImage(decodeChars(chars, 0x1ac5a7 ^ hashOrZero(Arrays.getKey()), 0xdbed ^ hashOrZero(Game.getSalt()), 0x1ac0c0 ^ seed));
    short[] chars2 = getEncodedChars();
    int seed2 = hashOrZero(Game.seedB());
    secondImage = loadImage(decodeString(chars2, 0x1abab0 ^ hashOrZero(StringPool.getMark()), 0x1aba2a ^ hashOrZero(StateAccess.getSaltB()), 0x1aa85a ^ seed2));
  }

  /**
   * Like the accessors below, this returns the field only when a global check passes and otherwise
   * returns null or 0, which the callers then receive unchanged.
   */
  public static short[] getEncodedChars() {
    if (StateAccess.flagValue()>0){
      return encodedChars;
    }else{
    }
    return null;
  }

  public static ItemList getItems(Object object) {
    if (StringPool.tamperState()<0){
      return ((Creature2) object).items;
    }else{
    }
    return null;
  }

  public static SpriteSheet2 getFrames() {
    if (StringConstants.guardSlot()>0){
      return frames;
    }else{
    }
    return null;
  }

  public static byte getKind(Object object) {
    if (AppConstants.guard()>0){
      return ((Creature2) object).kind;
    }else{
    }
    return (byte) 0;
  }

  /**
   * Returns 0 when tamperState() is positive, while getItems and the other accessors only return
   * their field when it is negative.
   */
  public static int hashOrZero(Object object){
    if (StringPool.tamperState()>0){
      return 0;
    }else{
      return Arrays.hashOf(object);
    }
  }

  /**
   * Accepts integrity() of zero, whereas decodeChars needs it strictly positive.
   */
  public static String decodeString(Object encoded, int salt, int mask, int key) {
    if (Game.integrity()>=0){
      return StateAccess.decodeString((short[]) encoded, salt, mask, key);
    }else{}
    return null;
  }

  public static String decodeChars(Object encoded, int salt, int mask, int key) {
    if (Game.integrity()>0){
      return AppConstants.decodeChars((short[]) encoded, salt, mask, key);
    }else{}
    return null;
  }
  public static Image getSecondImage() {
    if (StringPool.tamperState()<0){
      return secondImage;
    }else{}
    return null;
  }

  public static Image getIconImage(){
    if (Game.integrity()>=0){
      return iconImage;
    }else{}
    return null;
  }

  public static SpriteSheet2 getSecondFrames() {
    if (StringPool.tamperState()<0){
      return secondFrames;
    }else{
    }
    return null;
  }

  public static void resetItemOf(Object object, Object object2) {
    if (StringPool.tamperState()<0){
      ((Creature2) object).resetItem((Bubble) object2);
    }else{
    }
  }

  public static int getLevel(Object object) {
    if (AppConstants.guard()>=0){
      return ((Creature2) object).level;
    }else{}
    return 0;
  }

  public static Image loadImage(Object name) {
    if (AppConstants.guard()>0){
      return GameCanvas.loadImage((String) name);
    }else{
    }
    return null;
  }

  /**
   * Stores kind and level, creates the shared sheet this kind needs if it is still null, then
   * spawns level bubbles on a 5-pixel grid around the view.
   */
  public Creature2(byte kind, int level) {
    this.kind = kind;
    this.level = level;
    switch (kind) {
      case 1:
        // This sets both the parameter and the field, so a kind 1 creature always spawns 10 bubbles
        // and the level field matches that count.
        level = this.level = 10;
        if (getFrames() == null) {
          frames = new SpriteSheet2(getSecondImage(), 16, 10);
        } else {
        }
        break;
      case 2:
      default:
        break;
      case 3:
        if (getSecondFrames() == null) {
          secondFrames = new SpriteSheet2(getIconImage(), 5, 5);
        } else {
        }
    }
    for (int i = 0; i < level; i++) {
      // With getWidth() 100 and random index 3, x = (100 - 20 + 15) * 10 = 950, i.e. 95 pixels,
      // starting 20 pixels left of the view edge plus the grid offset.
      Bubble b = new Bubble((StringPool.getWidth() - 20 + (StringConstants.randomIndex((AppConstants.getViewWidth() + 40) / 5) * 5))*10,
          (StateAccess.getBaseY() - 20 + (StringConstants.randomIndex(AppConstants.getViewHeight() / 5) * 5))*10);
      if (kind == 3) {
        // Kind 3 draws the bubble kind from a range of 3 values; other kinds use a range of 4, and
        // resetItem keeps the same rule.
        b.kind = StringConstants.randomIndex(3);
      } else {
        b.kind = StringConstants.randomIndex(4);
      }
      // Span is 16 plus 4 per step, so index 2 gives 24.
      b.span = (StringConstants.randomIndex(3) << 2) + 16;
      b.dx = StateAccess.randomBetween(-1, 1);
      b.frame = StringConstants.randomIndex(StringConstants.frameCount(b));
      Game.addToList(getItems(this), b);
    }
  }
  /**
   * Respawns a bubble that left its area at a new random grid spot; y starts getHeight() above the
   * base instead of 20, and dx, span and frame are kept.
   */
  private void resetItem(Bubble b1){
    b1.x = (StringPool.getWidth() - 20 + (StringConstants.randomIndex((AppConstants.getViewWidth() + 40) / 5) * 5))*10;
    b1.y = (StateAccess.getBaseY() - StringPool.getHeight() + (StringConstants.randomIndex(AppConstants.getViewHeight() / 5) * 5))*10;
    if (getKind(this) != 3) {
      b1.kind = StringConstants.randomIndex(4);
    } else {
      b1.kind = StringConstants.randomIndex(3);
    }
  }

  @Override
  public final void update() {
    switch (getKind(this)) {
      case 1:
        for (int i = 0; i < getLevel(this); i++) {
          Bubble b2 = (Bubble) Arrays.getAt(getItems(this), i);
          // One pixel down per update in scaled units, plus dx whole pixels sideways.
          b2.y = Arrays.getY(b2) + 10;
          b2.x = StringPool.getX(b2) + (Game.getDx(b2) *10);
          b2.frame = StateAccess.getFrame(b2) + 1;
          if (b2.frame >= StringConstants.frameCount(b2)) {
            b2.frame = 0;
          }
          // The floor rises with lower tiers: tier 1 resets 80 pixels above the view bottom, tier
          // 3 at the bottom itself; leaving the view sideways by more than getMargin() also
          // resets.
          if (Arrays.getY(b2)/10 > (StateAccess.getBaseY()+AppConstants.getViewHeight()) - ((3 - StateAccess.getTier(b2)) * 40) ||
            StringPool.getX(b2)/10 < StringPool.getWidth() - StateAccess.getMargin() ||
            StringPool.getX(b2)/10 > (StringPool.getWidth() + AppConstants.getViewWidth()) + StateAccess.getMargin()){
            resetItemOf(this, b2);
          }
        }
        break;
      case 2:
      default:
        break;
      case 3:
        for (int i2 = 0; i2 < getLevel(this); i2++) {
          Bubble b3 = (Bubble) Arrays.getAt(getItems(this), i2);
          // Speed grows with tier: tier 0 moves 5 down and 2 right, tier 2 moves 15 down and 6
          // right, both in tenths of a pixel.
          b3.y = Arrays.getY(b3) + ((StateAccess.getTier(b3) + 1) * 5);
          b3.x = StringPool.getX(b3) + ((StateAccess.getTier(b3) + 1)<<1);
          if (Arrays.getY(b3) / 10 > (StateAccess.getBaseY() + AppConstants.getViewHeight())
              - ((3 - StateAccess.getTier(b3)) * 30)) {
            resetItemOf(this, b3);
          }
          // Parallax shift in pixels: tier 0 with width 120 gives 2 * 120 * 20 / 120 = 40, and
          // tier 2 gives 0.
          int levelEnemy1 = ((2 - StateAccess.getTier(b3)) * (StringPool.getWidth()) * 20) / 120;
          // Wrapping by the view width plus 20 pixels keeps a bubble that leaves one side moving
          // in from the other.
          if (StringPool.getX(b3) /10+levelEnemy1 < StringPool.getWidth() - 10) {
            b3.x = StringPool.getX(b3) + ((AppConstants.getViewWidth() + 20)*10);
          } else {
          }
          if (levelEnemy1 + StringPool.getX(b3)/10 > (StringPool.getWidth() + AppConstants.getViewWidth()) + 10) {
            b3.x = StringPool.getX(b3) - ((AppConstants.getViewWidth() + 20)*10);
          } else {
          }
        }
    }
  }

  @Override
  public final void render(ScaledGraphics g) {
    // Cancels the current offset so bubbles are drawn relative to the view; the clip also reaches
    // 200 pixels above it so falling bubbles appear before entering.
    AppConstants.translate(g, -AppConstants.getOffsetX(g), -StateAccess.getOffsetY(g));
    StateAccess.setClip(g, 0, -200, AppConstants.getViewWidth(), AppConstants.getViewHeight() + 200);
    switch (getKind(this)) {
      case 1:
        for (int i2 = 0; i2 < getLevel(this); i2++) {
          Bubble b2 = (Bubble) Arrays.getAt(getItems(this), i2);
          // Spreads the frame counter over four sheet cells, e.g. frameCount 8 maps frames 0..7 to
          // cells 0..3.
          StringPool.drawRegion(getFrames(), StateAccess.getFrame(b2) / (StringConstants.frameCount(b2) / 4),
              StringPool.getX(b2)/10 - StringPool.getWidth(), (Arrays.getY(b2)/10 - StateAccess.getBaseY()), 0, 3, g);
        }
        break;
      case 2:
      default:
        break;
      case 3:
        for (int i2 = 0; i2 < getLevel(this); i2++) {
          Bubble b22 = (Bubble) Arrays.getAt(getItems(this), i2);
          // Tier 0 bubbles still move but are never drawn.
          if (StateAccess.getTier(b22) > 0) {
            if (StringPool.getScroller() == null) {
              Scroller.instance = new Scroller();
            }
            // Same parallax formula as update but scaled by the scroller's range instead of
            // getWidth().
            int levelEnemy1 = ((2 - StateAccess.getTier(b22)) * (StringConstants.scrollRange(StringPool.getScroller())) * 20) / 120;
            int width = StringPool.getWidth();
            StringPool.drawRegion(getSecondFrames(), StateAccess.getTier(b22),
             (levelEnemy1 - width) + StringPool.getX(b22) / 10,
             (Arrays.getY(b22)/10 - StateAccess.getBaseY()), 2, 0, g);
          }
        }
    }
  }

  /**
   * Releases every shared image, sheet and the encoded table; instance bubble lists are untouched.
   */
  public static void clears() {
    frames = null;
    iconImage = null;
    secondFrames = null;
    secondImage = null;
    encodedChars = null;
  }
}
