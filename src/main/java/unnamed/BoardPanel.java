/*
 * A horizontally scrolling strip of fixed 60×60 cells, one per sprite item, drawn along the bottom
 * of the screen. setItems lays out the strip and resets scrolling, and it must run before update
 * or paint because cellSize stays zero until then and update divides by it. Each frame, update
 * reads key flags and pointer samples to move the selection, drag or fling the strip. updateScroll
 * then eases the drawn offset toward the target, decays fling momentum and counts down phase, and
 * paint draws the cells at the drawn offset. The scroll offsets and images are static, so every
 * instance shares them until clears resets them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class BoardPanel
implements Paintable
{
/**
 * Index of the highlighted cell; -1 means none, which is set in demo mode and whenever a drag
 * moves the strip.
 */
public int selectedIndex;
private int cellSize;
private int boardHeight;
/**
 * Left edge of the strip, chosen by setItems to center it, never below 1.
 */
private int leftMargin;
/**
 * Current top of the cells; updateScroll slides it toward bottomY by halving the gap.
 */
private int pageTop;
/**
 * Width of the strip rectangle used with leftMargin, bottomY and boardHeight in the intersects
 * checks, capped at screenWidth-2.
 */
private int maxScrollY;
private int bottomY;
/**
 * Target horizontal scroll in pixels, kept within 0..maxOffset by update and updateScroll.
 */
private static int offsetX;
/**
 * Drawn horizontal scroll, used by paint; it chases offsetX and, while dragging near an edge, may
 * pass the 0..maxOffset range.
 */
private static int offsetY;
private static int maxOffset;
/**
 * velocity and fraction form a fixed-point step with 4 fractional bits, used by updateScroll for
 * easing.
 */
private int velocity;
private int fraction;
private static int scrollSpeed;
private static Image spriteSheet;
private static Image backgroundImage;
private static final int SLOT_W = 60;
private static final int SLOT_H = 60;
private ItemList items;
public boolean animating;
/**
 * Pointer x where the current drag began, or -1000 once a press has already picked a cell.
 */
private int scoreDelta;
private static short[] shortData;
private Sprite2 pendingItem;
/**
 * Last three pointer x samples, newest first.
 */
private int[] history;
private boolean scrolling;
/**
 * Frame countdown; updateScroll ends the animation when it reaches zero.
 */
private int phase;
/**
 * Frames counted since the current drag began.
 */
private int streak;
private boolean bonusPending;
/**
 * Fling momentum in hundredths of a pixel per frame.
 */
private int bonusScore;
private Sprite2 focusItem;
private Sprite2 mainItem;
boolean dirty;

/**
 * Fills the encoded table and loads the two cell images from strings decoded out of it.
 */
public static void initStatics()
{
shortData = new short[]
{
(short)1355, (short)1292, (short)1280, (short)1355, (short)1286, (short)1296, (short)1290, (short)1288,
(short)1318, (short)1293, (short)1283, (short)1364, (short)1354, (short)1300, (short)1290, (short)1283,
(short)2098, (short)2165, (short)2169, (short)2098, (short)2175, (short)2153, (short)2163, (short)2161,
(short)2143, (short)2164, (short)2170, (short)2092, (short)2099, (short)2157, (short)2163, (short)2170
};
spriteSheet = loadImageOrNull(decodeString(getShortData(), (0x1ab62b^sizeOfValue(Console.keyA())), (0x1aba18^sizeOfValue(FieldAccessors2.keyB())), (0x1aa205^sizeOfValue(FieldAccessors2.codes()))));
backgroundImage = loadImageOrNull(decodeString(getShortData(), (0x1aa70f^sizeOfValue(StringConstants2.offsetB())), (0x1aba33^sizeOfValue(Console.lengthKey())), (0x1ac179^sizeOfValue(Console.keyC()))));
}

/**
 * Registers the class and then loads the statics when the class is first used.
 */
static
{
Static.regClass(114);
initStatics();
}
/**
 * This accessor and the ones after it return the field only when the named probe passes its
 * comparison; otherwise they return null, zero or false.
 */
public static short[] getShortData()
{
return StringConstants.probeD()>=0?shortData:null;
}

public static int sizeOfValue(Object value)
{
return StringConstants.probeD()>0?             Console.sizeOfObject(value):0    ;
}

public static int getCellSize(Object panel)
{
return Texts.probeA()>0?((BoardPanel)panel).cellSize:0;
}

public static Sprite2 getFocusItem(Object panel)
{
return StringConstants.probeD()>0?((BoardPanel)panel).focusItem:null;
}

public static String decodeString(Object data, int offset, int length, int key)
{
return StringConstants2.probeE()>=0?StringConstants2.decode((short[])data, offset, length, key):null;
}

public static Image getBackgroundImage()
{
return StringConstants2.probeE()>0?backgroundImage:null;
}

public static int getBonusScore(Object panel)
{
return StringConstants.probeD()>=0?((BoardPanel)panel).bonusScore:0;
}

public static int getVelocity(Object panel)
{
return Console.probeF()>=0?((BoardPanel)panel).velocity:0;
}

public static int getLeftMargin(Object panel)
{
return Console.probeF()>0?((BoardPanel)panel).leftMargin:0;
}

public static int getStreak(Object panel)
{
return Console.probeF()>0?((BoardPanel)panel).streak:0;
}

public static boolean isScrolling(Object panel)
{
return Console.probeF()>=0?((BoardPanel)panel).scrolling:false;
}

public static ItemList getItems(Object panel)
{
return FieldAccessors2.probeC()>0?((BoardPanel)panel).items:null;
}

public static int getPageTop(Object panel)
{
return StringConstants.probeD()>0?((BoardPanel)panel).pageTop:0;
}

public static Sprite2 getPendingItem(Object panel)
{
return StringConstants.probeD()>0?((BoardPanel)panel).pendingItem:null;
}

public static int getBottomY(Object panel)
{
return StringConstants.probeD()>=0?((BoardPanel)panel).bottomY:0;
}

public static int getMaxScrollY(Object panel)
{
return FieldAccessors.probeB()<=0?((BoardPanel)panel).maxScrollY:0;
}

public static int getBoardHeight(Object panel)
{
return Texts.probeA()>=0?((BoardPanel)panel).boardHeight:0;
}

public static int getScoreDelta(Object panel)
{
return FieldAccessors.probeB()<0?((BoardPanel)panel).scoreDelta:0;
}

public static boolean isBonusPending(Object panel)
{
return FieldAccessors2.probeC()>0?((BoardPanel)panel).bonusPending:false;
}

public static int getPhase(Object panel)
{
return FieldAccessors.probeB()<0?((BoardPanel)panel).phase:0;
}

public static Image getSpriteSheet()
{
return StringConstants2.probeE()>=0?spriteSheet:null;
}

public static boolean isDirty(Object panel)
{
return FieldAccessors.probeB()<0?((BoardPanel)panel).dirty:false;
}

public static int getScrollSpeed()
{
return FieldAccessors2.probeC()>=0?scrollSpeed:0;
}

public static int[] getHistory(Object panel)
{
return FieldAccessors.probeB()<0?((BoardPanel)panel).history:null;
}

public static Image loadImageOrNull(Object path)
{
return Console.probeF()>0?GameCanvas.loadImage((String)path):null;
}

public static int getMaxOffset()
{
return Texts.probeA()>0?maxOffset:0;
}

public static int getFraction(Object panel)
{
return FieldAccessors2.probeC()>=0?((BoardPanel)panel).fraction:0;
}

public static int getOffsetX()
{
return StringConstants.probeD()>0?offsetX:0;
}

public static Sprite2 getMainItem(Object panel)
{
return StringConstants2.probeE()>=0?((BoardPanel)panel).mainItem:null;
}

/**
 * Draws nothing when probeB is positive.
 */
public static void drawSprite(Object graphics, Object image, int x, int y, int anchor)
{
if(FieldAccessors.probeB()>0)return;
((ScaledGraphics)graphics).drawImage7((Image)image,x,y,anchor);
}

public static int getOffsetY()
{
return Texts.probeA()>0?offsetY:0;
}

/**
 * focusItem sits 71 px from the right edge near the bottom margin and is absent in demo mode; the
 * three history slots feed the three-sample fling velocity in update.
 */
public BoardPanel()
{
mainItem = new Sprite2(FieldAccessors.blankTag(), 0);
focusItem = StringConstants2.isDemoMode()?null:new Sprite2(StringConstants2.defaultName(), Texts.screenWidth()-71, Texts.screenHeight()-FieldAccessors2.bottomMargin()+1  );
pendingItem = null;
history = new int[3];
}

/**
 * Per-frame input step. Keys change the selection first, then the pointer logic may start,
 * continue or end a drag.
 */
public final void update()
{
if(!Console.isActive(this))return;
boolean moved = false;
// Flags 2 or 4 step left, wrapping to the last cell; flags 8 or 6 step right; 5 acts on
// pendingItem; 12 acts on mainItem; 13 or a press on focusItem ends the animation.
if(!StringConstants.keyFlags()[2]&&!StringConstants.keyFlags()[4])
{
if(StringConstants.keyFlags()[8]||StringConstants.keyFlags()[6])
{
selectedIndex = Console.selectedIndexOf(this)+1;
// Wrap to the start: with 5 items and index 4, the new index 5 exceeds 4, so it becomes 0.
if(Console.selectedIndexOf(this)>StringConstants2.sizeOf(getItems(this))-1)
{
selectedIndex = 0;
}
moved = true;
}
else
if(StringConstants.keyFlags()[5])
{
if(getPendingItem(this)==null)
{
// Phase 2 lets updateScroll run two frames before it ends the animation and resets the selected
// sprite.
phase = 2;
}
else
if(StringConstants2.xOf(getPendingItem(this))>0)
{
if(FieldAccessors.kindOf(getPendingItem(this)) == Console.kindNone())
{
Console.applyMove(Console.kindNone(), StringConstants2.xOf(getPendingItem(this)), FieldAccessors.yOf(getPendingItem(this)) );
}
else
{
Texts.slideTo(this, StringConstants2.xOf(getPendingItem(this)), FieldAccessors.yOf(getPendingItem(this)) );
}
}
}
else
if(StringConstants.keyFlags()[12])
{
if(StringConstants2.xOf(getMainItem(this))>0)
{
Texts.slideTo(this, StringConstants2.xOf(getMainItem(this)), FieldAccessors.yOf(getMainItem(this)) );
}
else
{
phase = 2;
}
}
else
if(!isDirty(this)&&(StringConstants.keyFlags()[13]||StringConstants.isPressed(getFocusItem(this))))
{
animating = false;
Console.clearPending();
}
}
else
{
selectedIndex = Console.selectedIndexOf(this)-1;
if(Console.selectedIndexOf(this)<0)
{
selectedIndex = StringConstants2.sizeOf(getItems(this))-1;
}
moved = true;
}
// pendingItem is rebuilt every frame, and only when the selected item maps to a card of kind 2 in
// the current deck.
pendingItem = null;
if(StringConstants.isEnabledFlag()&&!StringConstants2.isDemoMode()&&Console.selectedIndexOf(this)!=-1)
{
Sprite2 item = (Sprite2)Console.itemAt(getItems(this), Console.selectedIndexOf(this));
Card card = Texts.lookupCard(FieldAccessors.currentDeck(), StringConstants.spriteKey(item));
if(card!=null&&StringConstants2.cardKind(card) ==2  )
{
pendingItem= new Sprite2(FieldAccessors2.timerName(), this, 1000, card);
}
}
if(moved)
{
// Puts the selected cell's right edge at the screen center: with cellSize 60, screen 240 and index
// 5, this gives 300+60-120 = 240, then it is clamped to maxOffset.
offsetX = Console.selectedIndexOf(this)*getCellSize(this)+getCellSize(this)-(Texts.screenWidth()/(2));
if(offsetX>getMaxOffset())
{
offsetX = getMaxOffset();
}
if(getOffsetX()<0)
{
offsetX = 0;
}
// At the first or last cell the drawn offset jumps straight to the target instead of easing.
if(Console.selectedIndexOf(this) ==StringConstants2.sizeOf(getItems(this)) -1 ||Console.selectedIndexOf(this) ==0  )
{
offsetY = getOffsetX();
}
}
// With no drag active and the strip rectangle check failing, all drag state is cleared.
if((!isDirty(this)&&FieldAccessors2.isEnabled()&&!Console.intersects(getLeftMargin(this),getBottomY(this) ,getMaxScrollY(this) ,getBoardHeight(this)))&&!isScrolling(this) )
{
scoreDelta = 0;
streak = 0;
scrolling = false;
animating = false;
GameCanvas.inputLocked = false;
}
else
{
if(Texts.allowScroll())
{
if(!isScrolling(this)&&Console.intersects(getLeftMargin(this),getBottomY(this) ,getMaxScrollY(this) ,getBoardHeight(this)))
{
// A new drag fills the history with the current x so the first delta is zero; bonusPending records
// that a fling was still running, so this press only stops it and does not count as a tap.
int i = 0;
while(i<getHistory(this).length)
{
getHistory(this)[i] = StringConstants.pointerX();
i++;
}
scoreDelta =StringConstants.pointerX();
scrolling= true;
bonusPending = getBonusScore(this) !=0;
bonusScore= 0;
}
else
if(isScrolling(this))
{
streak = getStreak(this) +1;
// A press held for more than 5 frames without moving picks the cell under the pointer: offsetX
// 120, x 70 and leftMargin 10 give (120+70-10)/60 = 3.
if(getStreak(this)>5&&getScoreDelta(this) ==StringConstants.pointerX()&&!isBonusPending(this))
{
scoreDelta = -1000;
selectedIndex = (getOffsetX() +StringConstants.pointerX()-getLeftMargin(this))/ getCellSize(this);
}
int delta =StringConstants.pointerX()-getHistory(this)[0];
// Any movement cancels the selection.
if(delta!= 0 &&Console.selectedIndexOf(this)!=-1)
{
selectedIndex = -1;
}
for(int idx  = getHistory(this).length -1;idx>0;--idx)
{
getHistory(this)[idx] = getHistory(this)[idx-1];
}
getHistory(this)[0] =StringConstants.pointerX();
// The target moves opposite to the finger and is clamped, while the drawn offset moves the full
// delta inside the range and half the delta beyond it, so the strip stretches at its ends.
offsetX = getOffsetX()-delta;
if(offsetX<0)
{
offsetX = 0;
}
if(getOffsetX()>getMaxOffset())
{
offsetX = getMaxOffset();
}
offsetY = getOffsetY()-(getOffsetY()<0||getOffsetY()>getMaxOffset( )?delta/(2):delta);
}
}
if(FieldAccessors2.isEnabled()&&isScrolling(this))
{
int test = 20;
int moveX = StringConstants.pointerX()-getHistory(this)[0];
GameCanvas.inputLocked = false;
// A tap is movement under 20 px since the last sample and from the start point with no fling
// interrupted; it selects the cell under the pointer, freezes the target at the drawn offset and
// starts a 10-frame phase.
if(StringConstants2.absValue(moveX) <test&&StringConstants2.absValue(StringConstants.pointerX()-getScoreDelta(this))< test&&!isBonusPending(this))
{
bonusScore= 0;
offsetX = getOffsetY();
scoreDelta = -1000;
selectedIndex = (getOffsetX() +StringConstants.pointerX()-getLeftMargin(this))/ getCellSize(this);
streak = 0;
phase = 10;
}
else
if(Console.selectedIndexOf(this)!=-1&&getStreak(this)>5)
{
streak = 0;
phase = 1;
}
else
if(Console.selectedIndexOf(this)==-1&&!isBonusPending(this))
{
// Past an edge, the target snaps to that edge so updateScroll springs back.
if(getOffsetY()<0)
{
offsetX = 0;
}
else
if(getOffsetY()>getMaxOffset())
{
offsetX = getMaxOffset();
}
else
{
// The three differences add up to pointerX-history[2]; values from -10 to 10 give no fling, and v
// = 25 gives inc 10 and momentum -1000, so updateScroll first moves the target 10 px left.
int v = StringConstants.pointerX()-getHistory(this)[0] +(getHistory(this)[0] -getHistory(this)[1])+(getHistory(this)[1] -getHistory(this)[2] );
int inc = 0;
if(v>10)
{
inc = 10;
}
else
if(v<-10)
{
inc = -10;
}
bonusScore= -inc*(100);
}
}
// Clearing these ends the drag after every release path.
scrolling= false;
streak = 0;
GameCanvas.inputLocked = false;
}
FieldAccessors.flushFrame();
FieldAccessors2.flushDisplay();
}
}

/**
 * Lays out a new item list. An empty list returns early after clearing the pending state, keeping
 * the previous items and layout.
 */
public final void setItems(ItemList i)
{
dirty= false;
HealthBar.target = null;
Console.clearPending();
if(StringConstants2.sizeOf(i)==0)
{
return;
}
items = i;
cellSize = SLOT_W;
boardHeight = SLOT_H;
for(int idx = 0;idx<StringConstants2.sizeOf(i);idx++)
{
Sprite2 item = (Sprite2)Console.itemAt(i, idx);
int pw = Console.measureText(FieldAccessors2.defaultFont(), StringConstants.spriteKey(item));
int sw = getCellSize(this)-8;
// Labels wider than the cell less 8 px get line frames computed for wrapping.
if(pw>sw)
{
item.frames = StringConstants2.computeFrames(FieldAccessors2.defaultFont(), StringConstants.spriteKey(item), sw);
}
}
// Centers the strip: with screen 240 and 3 items, (240-180)/2 = 30; 5 items give a negative value,
// which becomes 1.
leftMargin = (Texts.screenWidth() -StringConstants2.sizeOf(i) *getCellSize(this))/ 2;
if(getLeftMargin(this)<=0)
{
leftMargin = 1;
}
bottomY = Texts.screenHeight() -getBoardHeight(this)-(Texts.padding() +1);
if(StringConstants2.isDemoMode())
{
bottomY = getBottomY(this) -3;
}
// pageTop starts at bottomY, so no slide happens after a fresh layout.
pageTop = getBottomY(this);
animating= true;
selectedIndex = 0;
// Scroll limit: 5 cells on a 240 px screen give 300-240 = 60; fewer cells than fit give 0.
maxOffset = StringConstants2.sizeOf(getItems(this)) *getCellSize(this)-Texts.screenWidth();
if(maxOffset<0)
{
maxOffset = 0;
}
offsetX = 0;
offsetY = 0;
scrollSpeed = 50;
// 3 cells give 179; 5 cells give 299, which is capped to 238 on a 240 px screen.
maxScrollY =StringConstants2.sizeOf(i)*getCellSize(this)- 1 ;
if(getMaxScrollY(this) >Texts.screenWidth()- 2 )
{
maxScrollY = Texts.screenWidth()- 2 ;
}
if(StringConstants2.isDemoMode())
{
selectedIndex= -1;
}
}

/**
 * Handles only code 1000, whose payload is a timer card. The card is registered in the current
 * deck, and the items are rebuilt as one entry per deck card, tagged 12001 with its index,
 * followed by two fixed entries tagged 12006 and 12008. Long labels are then wrapped, the scroll
 * limit is recomputed and the view is recentered as in update.
 */
@Override
public final void onEvent(int code, Object p)
{
if(code==1000)
{
Card timer = (Card)p;
Console.clearList(getItems(this));
FieldAccessors2.registerCard(FieldAccessors.currentDeck(), FieldAccessors.cardCode(timer));
Console.addCard(Console.entriesOf(FieldAccessors.currentDeck()), timer);
for(int idx = 0;idx<StringConstants2.sizeOf(Console.entriesOf(FieldAccessors.currentDeck()));idx++)
{
Card card = (Card)Console.itemAt(Console.entriesOf(FieldAccessors.currentDeck()), idx);
StringConstants.addChild(getItems(this), new Sprite2(FieldAccessors.cardCode(card), null, 12001, new Integer(idx) ) );
}
StringConstants.addChild(getItems(this), new Sprite2(Texts.nameA(), null, 12006, null));
StringConstants.addChild(getItems(this), new Sprite2(Texts.nameB(), null, 12008, null));
for(int idx = 0;idx<StringConstants2.sizeOf(getItems(this));idx++)
{
Sprite2 item = (Sprite2)Console.itemAt(getItems(this), idx);
int pw = Console.measureText(FieldAccessors2.defaultFont(), StringConstants.spriteKey(item));
int sw = getCellSize(this)-8;
if(pw>sw)
{
item.frames = StringConstants2.computeFrames(FieldAccessors2.defaultFont(), StringConstants.spriteKey(item), sw);
}
}
maxOffset = StringConstants2.sizeOf(getItems(this)) *getCellSize(this)-Texts.screenWidth();
if(maxOffset<0)
{
maxOffset = 0;
}
offsetX = Console.selectedIndexOf(this)*getCellSize(this)+getCellSize(this)-(Texts.screenWidth()/(2));
if(offsetX>getMaxOffset())
{
offsetX = getMaxOffset();
}
if(getOffsetX()<0)
{
offsetX = 0;
}
// The drawn offset jumps only at the first or last cell; otherwise it is left to ease.
if(Console.selectedIndexOf(this) !=StringConstants2.sizeOf(getItems(this)) - 1 &&Console.selectedIndexOf(this)!=0  )
{
return;
}
offsetY = getOffsetX();
}
}

/**
 * Resets the translation, then shifts by the drawn offset so the whole strip scrolls. The selected
 * cell uses backgroundImage and the others use spriteSheet. Outside demo mode the cells are drawn
 * 23 px higher.
 */
public final void paint(ScaledGraphics graphics)
{
try
{
Texts.translateBy(graphics, -Texts.translateX(graphics), -FieldAccessors2.translateY(graphics));
Texts.translateBy(graphics, -getOffsetY(), 0);
int idx = 0;
if(StringConstants2.isDemoMode())
{
while(idx<StringConstants2.sizeOf(getItems(this)))
{
if(idx==Console.selectedIndexOf(this))
{
drawSprite(graphics, getBackgroundImage(), getLeftMargin(this)+getCellSize(this) *idx+( 1 ),getPageTop(this) +( 1 ), 0 );
}
else
{
drawSprite(graphics, getSpriteSheet(), getLeftMargin(this)+getCellSize(this) *idx+( 1 ),getPageTop(this) +( 1 ), 0 );
}
String[] t = StringConstants2.linesOf((Sprite2)Console.itemAt(getItems(this), idx));
if(t==null)
{
t = new String[]
{
StringConstants.spriteKey((Sprite2)Console.itemAt(getItems(this), idx))
};
}
// Centers 14 px lines vertically: boardHeight 60 with 2 lines gives (60-28)>>1 = 16, plus 1, so ty
// = pageTop+17.
int ty = getPageTop(this) +((getBoardHeight(this) -t.length*( 14  ))>>(1))+ 1;
for(int txt = 0;txt<t.length;txt++)
{
if(StringConstants.isEnabledFlag())
{
if(FieldAccessors2.containsCard(FieldAccessors.currentDeck(), t[txt] ))
{
// A line that names a card in the current deck switches between bold and the default font from
// frame to frame.
if(StringConstants.randomValue() %10>5)
{
FieldAccessors2.drawText(StringConstants.fontBold(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
else
{
FieldAccessors2.drawText(FieldAccessors2.defaultFont(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
}
else
{
FieldAccessors2.drawText(FieldAccessors2.defaultFont(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
}
else
{
FieldAccessors2.drawText(FieldAccessors2.defaultFont(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
}
idx++;
}
}
else
{
while(idx<StringConstants2.sizeOf(getItems(this)))
{
if(idx==Console.selectedIndexOf(this))
{
drawSprite(graphics, getBackgroundImage(), getLeftMargin(this)+getCellSize(this) *idx+( 1 ),getPageTop(this) +( 1 )-23, 0 );
}
else
{
drawSprite(graphics, getSpriteSheet(), getLeftMargin(this)+getCellSize(this) *idx+( 1 ),getPageTop(this) +( 1 )-23, 0 );
}
String[] t = StringConstants2.linesOf((Sprite2)Console.itemAt(getItems(this), idx));
if(t==null)
{
t = new String[]
{
StringConstants.spriteKey((Sprite2)Console.itemAt(getItems(this), idx))
};
}
int ty = getPageTop(this) +((getBoardHeight(this) -t.length*( 14  ))>>(1))+ 1-23;
for(int txt = 0;txt<t.length;txt++)
{
if(StringConstants.isEnabledFlag())
{
if(FieldAccessors2.containsCard(FieldAccessors.currentDeck(), t[txt] ))
{
if(StringConstants.randomValue() %10>5)
{
FieldAccessors2.drawText(StringConstants.fontBold(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
else
{
FieldAccessors2.drawText(FieldAccessors2.defaultFont(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
}
else
{
FieldAccessors2.drawText(FieldAccessors2.defaultFont(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
}
else
{
FieldAccessors2.drawText(FieldAccessors2.defaultFont(), graphics, t[txt], getLeftMargin(this)+getCellSize(this) *idx+getCellSize(this)/(2)-2, ty+txt*( 14  ), 2 );
}
}
idx++;
}
}
Texts.translateBy(graphics, -Texts.translateX(graphics), -FieldAccessors2.translateY(graphics));
}
catch(Exception e)
{
// Exceptions while drawing are logged, so a failing frame does not stop the caller.
FieldAccessors.logError(e);
}
}

/**
 * Per-frame animation step, run after update. It applies fling momentum, eases the drawn offset,
 * slides the page and counts down phase.
 */
public final void updateScroll()
{
if(getBonusScore(this) !=0&&!isScrolling(this))
{
// Momentum -1000 moves the target 10 px left; unless it is clamped at an edge, the drawn offset
// follows directly.
offsetX = getOffsetX() + getBonusScore(this) /100;
if(offsetX<0)
{
offsetX = 0;
}
else
if(getOffsetX()>getMaxOffset())
{
offsetX = getMaxOffset();
}
else
{
offsetY = getOffsetX();
}
// Momentum decays to nine tenths each frame (-1000, -900, -810, …) and stops once its magnitude
// falls below 100.
bonusScore= (getBonusScore(this) *9)/10;
if(getBonusScore(this) <100&&getBonusScore(this) >-100  )
{
bonusScore= 0;
}
}
if(getOffsetY() !=getOffsetX()&&!isScrolling(this))
{
// Moves a quarter of the gap and carries the remainder: a gap of 40 gives velocity 160, a step of
// 10 and a kept fraction of 0.
velocity = (getOffsetX() -getOffsetY())<<(2);
fraction = getFraction(this)+getVelocity(this);
offsetY = getOffsetY()+(getFraction(this)>>4);
fraction = getFraction(this)&0x0f;
}
if(getPageTop(this)>getBottomY(this))
{
// Halves the distance to bottomY, at least 1 px, so the slide always finishes.
int scrollY = (getPageTop(this) -getBottomY(this))>>(1);
if(scrollY<=0)
{
scrollY = 1;
}
pageTop = getPageTop(this)-scrollY;
}
if(getScrollSpeed() != 0 )
{
// 50 halves each frame to 25, 12, 6, 3, 1 and then 0.
scrollSpeed = getScrollSpeed()>>1;
if(getScrollSpeed() <0)
{
scrollSpeed = 0;
}
}
if(getPhase(this)>0)
{
phase = getPhase(this)-1;
GameScreen.bonusRound = false;
// When the countdown ends, the animation stops and the selected sprite is reset.
if(getPhase(this) ==0 )
{
animating= false;
if(Console.selectedIndexOf(this) >=0 )
{
Sprite2 item = (Sprite2)Console.itemAt(getItems(this), Console.selectedIndexOf(this) );
if(item!=null)
{
StringConstants.resetSprite(item);
}
}
}
}
}

/**
 * Drops the shared images, offsets and table; getShortData returns null afterwards until
 * initStatics runs again.
 */
public static void clears()
{
spriteSheet = null;
backgroundImage = null;
offsetX = 0;
offsetY = 0;
maxOffset = 0;
scrollSpeed = 0;
shortData = null;
}
}
