/*
 * Drives a horizontal strip of fixed-size buttons. setItems lays the strip out and resets
 * scrolling, update turns keys and pointer drags into selection changes, scroll targets and a
 * close countdown, step animates toward those targets, and render draws each item's image and text
 * lines shifted by the drawn offset. scrollOffset is the clamped target and snapOffset the drawn
 * position that step eases toward it. Code 1000 events to onEvent rebuild the list from the active
 * card list. The scroll fields and both images are static, so all instances share them until
 * clears resets them.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Image;

/**
 * onEvent acts only on code 1000, the code update passes together with this screen and a card when
 * it builds titleCell.
 */
public final class MenuScreen implements Listener{

	private static Image backgroundImage;
	private static Image iconImage;
	private Button titleCell;
	private SyncVector items;
	public boolean active;
	/**
	 * The last three pointer X values, newest at index 0; update uses them for drag deltas and
	 * fling speed.
	 */
	private int[] dragHistory;
	/**
	 * Despite its name this is the x of the first item: centred when the strip fits, else 1.
	 */
	private int topMargin;
	private Button overlay;
	public int selectedIndex;
	/**
	 * Resting y of the strip's top edge; viewBottom is the drawn y, which step eases down to this
	 * value.
	 */
	private int bottomY;
	private static int scrollOffset;
	private static int snapOffset;
	private static int maxScroll;
	private static int momentum;
	/**
	 * Fling speed in hundredths of a pixel per step; step adds velocity / 100 to scrollOffset.
	 */
	private int velocity;
	private int itemWidth;
	private Button tooltip = new Button(StringCrypt.getDefaultLabel(), 0);
	private int viewBottom;
	private int itemHeight;
	private int phase;
	private int pitch;
	boolean pressed;
	private int limit;
	/**
	 * Pointer X where the current press began, or -1000 once a tap or long hold has selected an
	 * item.
	 */
	private int flashOffset;
	/**
	 * Number of update frames the tracked press has lasted.
	 */
	private int streak;
	private int pendingAction;
	/**
	 * True while a pointer press that began inside the strip is being tracked.
	 */
	private boolean settled;
	/**
	 * Records that the press began during a fling, so releasing it stops the fling instead of
	 * selecting or flinging again.
	 */
	private boolean hasSelection;
	private static short[] labelData;

	static
	{
		Static.regClass(0x72);
		// The images load once per class load; clears() nulls them and labelData, and only another
		// cinitclone call restores them.
		cinitclone();
	}

	public static void cinitclone(){
		labelData=new short[]{1355,1292,1280,1355,1286,1296,
				1290,1288,1318,1293,1283,1364,1354,1300,1290,1283,2098,
				2165,2169,2098,2175,2153,2163,2161,2143,2164,2170,2092,2099,
				2157,2163,2170};
		// Each path is read from labelData with three arguments, each a constant XORed with sizeOf
		// of a key object; when sizeOf returns 0 the constant is used as is.
		backgroundImage=loadImage(readText(getLabelData(),0x1ab62b ^ MenuScreen.sizeOf(ListUtil.getKeyC()) ,0x1aba18 ^ MenuScreen.sizeOf(StaticAccessors.getKeyB()),0x1aa205 ^ MenuScreen.sizeOf(StaticAccessors.getKeyA())));
		iconImage=loadImage(readText(getLabelData(),0x1aa70f ^ MenuScreen.sizeOf(ConstantAccessors.getKeyE()) ,0x1aba33 ^ MenuScreen.sizeOf(ListUtil.getKeyF()),0x1ac179 ^ MenuScreen.sizeOf(ListUtil.getKeyD())));
	}

	public MenuScreen()
	{
		// Placed 71 px from the right edge on the bottom text line; in debug mode there is none,
		// so the overlay test in update never sees a button.
		overlay = ConstantAccessors.isDebug() ? null : new Button(ConstantAccessors.getMenuIcon(),StringDecoder.screenWidth() - 71,StringDecoder.screenHeight() - StaticAccessors.lineHeight() + 1);
		titleCell = null;
		dragHistory = new int[3];
	}

	public final void update()
	{
		if(!ListUtil.isActive(this))
			return;
		boolean scrolled = false;
		if(!FieldAccessors.getKeys()[2] && !FieldAccessors.getKeys()[4]){
			if(!FieldAccessors.getKeys()[8] && !FieldAccessors.getKeys()[6]){
				// Key 5 with no title cell starts a two-step close countdown; otherwise a cell
				// with a positive count is applied, directly when its target is the none id.
				if(FieldAccessors.getKeys()[5])
				{
					if(getTitleCell(this) == null)
						pendingAction = 2;
					else
					if(ConstantAccessors.countOf(getTitleCell(this)) > 0)
						if(StringCrypt.getTarget(getTitleCell(this)) == ListUtil.getNoneId())
							ListUtil.applyAction(ListUtil.getNoneId(), ConstantAccessors.countOf(getTitleCell(this)), StringCrypt.getAmount(getTitleCell(this)));
						else
							StringDecoder.setPosition(this, ConstantAccessors.countOf(getTitleCell(this)), StringCrypt.getAmount(getTitleCell(this)));
				} else
				if(FieldAccessors.getKeys()[12])
				{
					// Key 12 uses the tooltip's position when its count is positive, else starts
					// the same two-step close.
					if(ConstantAccessors.countOf(getTooltip(this)) > 0)
						StringDecoder.setPosition(this, ConstantAccessors.countOf(getTooltip(this)), StringCrypt.getAmount(getTooltip(this)));
					else
						pendingAction = 2;
				} else
				if(!isPressed(this) && (FieldAccessors.getKeys()[13] || FieldAccessors.hasOverlay(getOverlay(this))))
				{
					active = false;
					ListUtil.clearSelection();
				}
			} else
			{
				// Step forward; when the index read back through ListUtil lies past the last item,
				// it wraps to 0.
				selectedIndex = ListUtil.getSelectedIndex(this) + 1;
				if(ListUtil.getSelectedIndex(this) > ConstantAccessors.lengthOf(getItems(this)) - 1)
					selectedIndex = 0;
				scrolled = true;
			}
		} else
		{
			// Step back, wrapping from before the first item to the last.
			selectedIndex = ListUtil.getSelectedIndex(this) - 1;
			if(ListUtil.getSelectedIndex(this) < 0)
				selectedIndex = ConstantAccessors.lengthOf(getItems(this)) - 1;
			scrolled = true;
		}
		// titleCell is rebuilt every frame and exists only when the flag is set, debug is off, an
		// item is selected and that item's card has kind 2.
		titleCell = null;
		if(FieldAccessors.isFlagSet() && !ConstantAccessors.isDebug()&& ListUtil.getSelectedIndex(this) != -1)
		{
			Button cell = (Button)ListUtil.getAt(getItems(this), ListUtil.getSelectedIndex(this));
			Item2 itm = StringDecoder.findCard(StringCrypt.getActiveList(), FieldAccessors.getItemLabel(cell));
			if(itm != null && ConstantAccessors.getCardKind(itm)==2)
				titleCell = new Button(StaticAccessors.getTimerIcon(), this, 1000, itm);
		}
		if(scrolled)
		{
			// keep the selected item near the middle of the screen
			scrollOffset = ListUtil.getSelectedIndex(this) * getItemWidth(this) + getItemWidth(this) - StringDecoder.screenWidth() / 2;
			if(scrollOffset > getMaxScroll())
				scrollOffset = getMaxScroll();
			if(getScrollOffset() < 0)
				scrollOffset = 0;
			// At either end the drawn offset jumps straight to the target instead of easing.
			if(ListUtil.getSelectedIndex(this) == ConstantAccessors.lengthOf(getItems(this)) - 1 || ListUtil.getSelectedIndex(this) == 0)
				snapOffset = getScrollOffset();
		}

		// With flagOn() holding, the pointer outside the strip and no tracked press, press state
		// is reset and the menu deactivated; this branch skips refreshAll and endFrame.
		if(!isPressed(this) && StaticAccessors.flagOn() && !ListUtil.isInside(getTopMargin(this), getBottomY(this), getLimit(this), getItemHeight(this)) && !isSettled(this))
		{
			flashOffset = 0;
			streak = 0;
			settled = false;
			active = false;
			GameCanvas.redrawPending = false;
		} else{
			if(StringDecoder.isEnabled())
				if(!isSettled(this) && ListUtil.isInside(getTopMargin(this), getBottomY(this), getLimit(this), getItemHeight(this)))
				{
					for(int i = 0; i < getDragHistory(this).length; i++)
						getDragHistory(this)[i] = FieldAccessors.getPointerX();

					flashOffset = FieldAccessors.getPointerX();
					settled = true;
					hasSelection = getVelocity(this) != 0;
					velocity = 0;
				} else
				if(isSettled(this))
				{
					// Holding still for more than five frames at the start point selects the item
					// under the pointer.
					streak = getStreak(this) + 1;
					if(getStreak(this) > 5 && getFlashOffset(this) == FieldAccessors.getPointerX() && !hasSelection(this))
					{
						flashOffset = -1000;
						// Example: scroll 40, pointer 130, margin 1, width 60 gives 169 / 60 = 2.
						selectedIndex = (getScrollOffset() + FieldAccessors.getPointerX() - getTopMargin(this)) / getItemWidth(this);
					}
					// Despite the name this is horizontal movement since the previous frame; any
					// movement drops the selection to -1.
					int deltaY = FieldAccessors.getPointerX() - getDragHistory(this)[0];
					if(deltaY != 0 && ListUtil.getSelectedIndex(this) != -1)
						selectedIndex = -1;
					for(int i = getDragHistory(this).length - 1; i > 0; i--)
						getDragHistory(this)[i] = getDragHistory(this)[i - 1];

					getDragHistory(this)[0] = FieldAccessors.getPointerX();
					// The target moves opposite the drag and is clamped, while snapOffset is not,
					// so the drawn strip can pass the ends until step pulls it back.
					scrollOffset = getScrollOffset() - deltaY;
					if(scrollOffset < 0)
						scrollOffset = 0;
					if(getScrollOffset() > getMaxScroll())
						scrollOffset = getMaxScroll();
					// the visible offset follows at half speed beyond the ends
					if(getSnapOffset() < 0 || getSnapOffset() > getMaxScroll())
						snapOffset = getSnapOffset() - deltaY / 2;
					else
						snapOffset = getSnapOffset() - deltaY;
				}

			// Ends a tracked press once flagOn() holds; the outcome is a tap, a long-hold confirm,
			// a bounce back or a fling.
			if(StaticAccessors.flagOn() && isSettled(this))
			{
				GameCanvas.redrawPending = false;
				// A tap means less than 20 px from both the previous frame and the start, with no
				// fling interrupted; it selects the item and closes after ten steps.
				if(ConstantAccessors.absValue(FieldAccessors.getPointerX() - getDragHistory(this)[0]) < 20 && ConstantAccessors.absValue(FieldAccessors.getPointerX() - getFlashOffset(this)) < 20 && !hasSelection(this))
				{
					velocity = 0;
					scrollOffset = getSnapOffset();
					flashOffset = -1000;
					selectedIndex = (getScrollOffset() + FieldAccessors.getPointerX() - getTopMargin(this)) / getItemWidth(this);
					streak = 0;
					pendingAction = 10;
				} else
				if(ListUtil.getSelectedIndex(this) != -1 && getStreak(this) > 5)
				{
					streak = 0;
					pendingAction = 1;
				} else if(ListUtil.getSelectedIndex(this) == -1 && !hasSelection(this))
				{
					// A release while overscrolled only resets the target to the nearest end; step
					// then eases the drawn offset back.
					if(getSnapOffset() < 0)
						scrollOffset = 0;
					else if(getSnapOffset() > getMaxScroll())
						scrollOffset = getMaxScroll();
					else
					{
						// fling speed from the last pointer movements
						int kineticVelocity = FieldAccessors.getPointerX() - getDragHistory(this)[0] + (getDragHistory(this)[0] - getDragHistory(this)[1]) + (getDragHistory(this)[1] - getDragHistory(this)[2]);
						// Only three results are possible: speeds within ±10 give 0 and no fling,
						// larger ones give ±10.
						int effectiveVelocity = 0;
						if(kineticVelocity > 10)
							effectiveVelocity = 10;
						else if(kineticVelocity < -10)
							effectiveVelocity = -10;
						// Example: 15 px rightward gives 10, so velocity is -1000 and step first
						// moves the target 10 px left.
						velocity = -effectiveVelocity * 100;
					}
				}
				settled = false;
				streak = 0;
				GameCanvas.redrawPending = false;
			}
			// These run on every frame that did not take the deactivating branch above.
			StringCrypt.refreshAll();
			StaticAccessors.endFrame();
		}
	}

	@Override
	public final void onEvent(int n, Object obj)
	{
		// Any other code is ignored.
		if(n != 1000)
			return;
		Item2 c = (Item2)obj;
		// The list is rebuilt: card c is added to the active list, then one button per card
		// carrying code 12001 and its index, then two fixed buttons with codes 12006 and 12008.
		ListUtil.clearItems(getItems(this));
		StaticAccessors.setCardText(StringCrypt.getActiveList(), StringCrypt.getCardId(c));
		ListUtil.addCard( ListUtil.getCardList(StringCrypt.getActiveList()), c);
		for(int i = 0; i < ConstantAccessors.lengthOf( ListUtil.getCardList(StringCrypt.getActiveList())); i++)
		{
			Item2 itm = (Item2)ListUtil.getAt( ListUtil.getCardList(StringCrypt.getActiveList()), i);
			FieldAccessors.addItem(getItems(this),new Button(StringCrypt.getCardId( itm), null, 12001, new Integer(i)));
		}

		FieldAccessors.addItem(getItems(this), new Button(StringDecoder.getIconA(), null, 12006, null));
		FieldAccessors.addItem(getItems(this), new Button(StringDecoder.getIconB(), null, 12008, null));
		for(int i=0;i<ConstantAccessors.lengthOf(getItems(this));i++){
			Button button=(Button)ListUtil.getAt(getItems(this),i);
			// With width 60, labels wider than 52 px get their pulse value from setCardSlot, as
			// setItems does.
			if(ListUtil.measureText(StaticAccessors.defaultFont(),FieldAccessors.getItemLabel(button))>getItemWidth(this)-8)
				button.pulse=ConstantAccessors.setCardSlot(StaticAccessors.defaultFont(),FieldAccessors.getItemLabel(button),getItemWidth(this)-8);
		}
		// Here maxScroll is floored at 0, as in setItems(). When the items fit on screen the
		// later clamps then leave scrollOffset at 0.
		maxScroll = ConstantAccessors.lengthOf(getItems(this)) * getItemWidth(this) - StringDecoder.screenWidth();
		if(maxScroll < 0)
			maxScroll = 0;
		// Re-centres on the current selection with the same formula and clamps as update.
		scrollOffset = ListUtil.getSelectedIndex(this) * getItemWidth(this) + getItemWidth(this) - StringDecoder.screenWidth() / 2;
		if(scrollOffset > getMaxScroll())
			scrollOffset = getMaxScroll();
		if(getScrollOffset() < 0)
			scrollOffset = 0;
		if(ListUtil.getSelectedIndex(this) == ConstantAccessors.lengthOf(getItems(this)) - 1 || ListUtil.getSelectedIndex(this) == 0)
			snapOffset = getScrollOffset();
	}

	public final void setItems(SyncVector itemList)
	{
		// These resets happen even for an empty list, which returns before the old items are
		// replaced.
		pressed = false;
		SpeechBubble.current = null;
		ListUtil.clearSelection();
		if(ConstantAccessors.lengthOf(itemList) == 0)
			return;
		items = itemList;
		// Every item cell is a fixed 60 by 60.
		itemWidth = 60;
		itemHeight =60;
		for(int i=0;i<ConstantAccessors.lengthOf(itemList);i++){
			Button button=(Button)ListUtil.getAt(itemList,i);
			if(ListUtil.measureText(StaticAccessors.defaultFont(),FieldAccessors.getItemLabel(button))>getItemWidth(this)-8)
				button.pulse=ConstantAccessors.setCardSlot(StaticAccessors.defaultFont(),FieldAccessors.getItemLabel(button),getItemWidth(this)-8);
		}
		// Example: screen 240 with 3 items gives (240 - 180) / 2 = 30; with 5 items it is -30, so
		// 1 is used.
		topMargin = (StringDecoder.screenWidth() - ConstantAccessors.lengthOf(itemList) * getItemWidth(this)) / 2;
		if(getTopMargin(this) <= 0)
			topMargin = 1;
		// The strip rests one item height above the title area, and 3 px higher in debug mode.
		bottomY = StringDecoder.screenHeight() - getItemHeight(this) - (StringDecoder.titleHeight() + 1);
		if(ConstantAccessors.isDebug())
			bottomY = getBottomY(this) - 3;
		viewBottom = getBottomY(this);
		active = true;
		selectedIndex = 0;
		// Example: 6 items are 360 px wide, so on a 240 px screen maxScroll is 120.
		maxScroll = ConstantAccessors.lengthOf(getItems(this)) * getItemWidth(this) - StringDecoder.screenWidth();
		if(maxScroll < 0)
			maxScroll = 0;
		scrollOffset = 0;
		snapOffset = 0;
		// step halves this each call: 50, 25, 12, 6, 3, 1, 0.
		momentum = 50;
		// Width of the pointer hit area, capped at screen width minus 2.
		limit = ConstantAccessors.lengthOf(itemList) * getItemWidth(this) - 1;
		if(getLimit(this) > StringDecoder.screenWidth() - 2)
			limit = StringDecoder.screenWidth() - 2;
		// In debug mode nothing starts selected.
		if(ConstantAccessors.isDebug())
			selectedIndex = -1;
	}

	public final void render(ScaledGraphics g)
	{
		try{
			// The translation is reset to the origin, then shifted left by the drawn offset so
			// items can use layout x positions.
			StringDecoder.translateGraphics(g, -StringDecoder.getGraphicsX(g), -StaticAccessors.getGraphicsY(g));
			StringDecoder.translateGraphics(g, -getSnapOffset(), 0);

			// Debug mode draws at viewBottom + 1; the other branch is identical except 23 px
			// higher.
			if(ConstantAccessors.isDebug()){
				for(int i = 0;i < ConstantAccessors.lengthOf(getItems(this)); i++)
				{
					if(i == ListUtil.getSelectedIndex(this))
						drawIcon(g, getIconImage(), getTopMargin(this) + getItemWidth(this) * i + 1, getViewBottom(this) + 1, 0);
					else
						drawIcon(g, getBackgroundImage(), getTopMargin(this) + getItemWidth(this) * i + 1, getViewBottom(this) + 1, 0);
					String text[] = ConstantAccessors.getLines((Button)ListUtil.getAt(getItems(this), i));
					if(text == null)
						text = (new String[] {
								FieldAccessors.getItemLabel((Button)ListUtil.getAt(getItems(this), i))
						});
					// Lines are 14 px apart and centred in the cell: 2 lines in a 60 px cell start
					// at viewBottom + 16 + 1.
					int textY = (getViewBottom(this) + (getItemHeight(this) - (text.length * 14)) / 2) + 1;
					for(int n = 0; n < text.length; n++)
						if(FieldAccessors.isFlagSet())
						{
							// Text that isStaticAccessors.isSelectedText matches in the active
							// list uses altFont when randomInt() % 10 is above 5, else the default
							// font.
							if(StaticAccessors.isSelectedText(StringCrypt.getActiveList(), text[n]))
								if(FieldAccessors.randomInt() % 10 > 5)
									StaticAccessors.drawText(FieldAccessors.altFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
								else
									StaticAccessors.drawText(StaticAccessors.defaultFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
							else
								StaticAccessors.drawText(StaticAccessors.defaultFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
						} else
						{
							StaticAccessors.drawText(StaticAccessors.defaultFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
						}

				}

			} else{
				for(int i = 0;i < ConstantAccessors.lengthOf(getItems(this)); i++)
				{
					if(i == ListUtil.getSelectedIndex(this))
						drawIcon(g, getIconImage(), getTopMargin(this) + getItemWidth(this) * i + 1, getViewBottom(this) + 1 - 23, 0);
					else
						drawIcon(g, getBackgroundImage(), getTopMargin(this) + getItemWidth(this) * i + 1, getViewBottom(this) + 1-23, 0);
					String text[] = ConstantAccessors.getLines((Button)ListUtil.getAt(getItems(this), i));
					if(text == null)
						text = (new String[] {
								FieldAccessors.getItemLabel((Button)ListUtil.getAt(getItems(this), i))
						});
					int textY = (getViewBottom(this) + (getItemHeight(this) - (text.length * 14)) / 2) + 1-23;
					for(int n = 0; n < text.length; n++)
						if(FieldAccessors.isFlagSet())
						{
							if(StaticAccessors.isSelectedText(StringCrypt.getActiveList(), text[n]))
								if(FieldAccessors.randomInt() % 10 > 5)
									StaticAccessors.drawText(FieldAccessors.altFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
								else
									StaticAccessors.drawText(StaticAccessors.defaultFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
							else
								StaticAccessors.drawText(StaticAccessors.defaultFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
						} else
						{
							StaticAccessors.drawText(StaticAccessors.defaultFont(), g, text[n], getTopMargin(this) + getItemWidth(this) * i + getItemWidth(this) / 2 - 2, textY + n * 14, 2);
						}
				}
			}

			// The translation is restored to the origin for later drawing.
			StringDecoder.translateGraphics(g, -StringDecoder.getGraphicsX(g), -StaticAccessors.getGraphicsY(g));
		}catch(Exception exception)
		{
			// Any exception is logged and the rest of the frame is skipped.
			StringCrypt.logError(exception);
		}
	}

	public final void step()
	{
		// Fling motion is paused while a press is tracked.
		if(getVelocity(this) != 0 && !isSettled(this))
		{
			scrollOffset = getScrollOffset() + getVelocity(this) / 100;
			if(scrollOffset < 0)
				scrollOffset = 0;
			else
			if(getScrollOffset() > getMaxScroll())
				scrollOffset = getMaxScroll();
			else
				snapOffset = getScrollOffset();
			// Decays by a tenth each step and stops once below 100, which would move under 1 px.
			velocity = getVelocity(this) * 9 / 10;
			if(getVelocity(this) < 100 && getVelocity(this) > -100)
				velocity = 0;
		}
		// move the visible offset toward the scroll offset, carrying the remainder in 1/16 steps
		if(getSnapOffset() != getScrollOffset() && !isSettled(this))
		{
			// Parsed as (scroll - snap) << 2, four times the gap; phase >> 4 moves a quarter of it
			// and the low four bits carry over. Example: gap 3 gives 12, no move; the next step
			// gives 24, so 1 px with 8 kept.
			pitch = getScrollOffset() - getSnapOffset() << 2;
			phase = getPhase(this) + getPitch(this);
			snapOffset = getSnapOffset() + (getPhase(this) >> 4);
			phase = getPhase(this) & 0xf;
		}
		if(getViewBottom(this) > getBottomY(this))
		{
			// Parsed as (viewBottom - bottomY) >> 1, so half the gap with at least 1 px; a 1 px
			// gap halves to 0 and is raised to 1.
			int diff = getViewBottom(this) - getBottomY(this) >> 1;
			if(diff <= 0)
				diff = 1;
			viewBottom = getViewBottom(this) - diff;
		}
		if(getMomentum() != 0)
		{

			momentum = getMomentum() >> 1;
			if(momentum < 0)
				momentum = 0;
		}
		// Counts steps down to closing, hiding the game background on each; at zero the menu
		// deactivates and disposes the selected button.
		if(getPendingAction(this) > 0)
		{
			pendingAction = getPendingAction(this) - 1;
			GameScreen.bgVisible = false;
			if(getPendingAction(this) == 0)
			{
				active = false;
				if(ListUtil.getSelectedIndex(this) >= 0)
				{
					Button it = (Button)ListUtil.getAt(getItems(this), ListUtil.getSelectedIndex(this));
					if(it != null){
						FieldAccessors.disposeItem(it);
					}
				}
			}
		}
	}

	/**
	 * Returns ListUtil.computeSize(obj) only while gate1() is positive, else 0.
	 */
	public static int sizeOf(Object obj)
	{
		if(FieldAccessors.gate1()> 0)
			return ListUtil.computeSize(obj);
		else
			return 0;
	}

	public static Image getBackgroundImage()
	{
		// Each accessor below returns its field only when its gate check passes, else 0, null or
		// false; the checks differ between < 0, <= 0 and > 0.
		return ConstantAccessors.status() >= 0 ? backgroundImage : null;
	}

	public static Image getIconImage()
	{

		return ConstantAccessors.status() <= 0 ? null : iconImage;
	}

	/**
	 * Returns null unless gateC() is positive.
	 */
	public static Image loadImage(Object obj)
	{
		if(ListUtil.gateC() <= 0)
			return null;
		else
			return GameCanvas.loadImage((String)obj);
	}

	/**
	 * Draws the image only when stateCode() is not positive.
	 */
	public static void drawIcon(Object obj, Object obj1, int n, int n1, int n2)
	{
		if(StringCrypt.stateCode() > 0)
		{
			return;
		} else
		{
			((ScaledGraphics)obj).drawImage3((Image)obj1, n, n1, n2);
			return;
		}
	}

	/**
	 * Only static state is reset; instance fields keep their values.
	 */
	public static void clears()
	{
		backgroundImage = null;
		iconImage = null;
		scrollOffset = 0;
		snapOffset = 0;
		maxScroll = 0;
		momentum = 0;
		labelData = null;
	}

	public static boolean isPressed(Object obj){
		return StringCrypt.stateCode() < 0 ? ((MenuScreen)obj).pressed : false;
	}

	public static int getTopMargin(Object obj){
		return ListUtil.gateC() <=0 ? 0 : ((MenuScreen)obj).topMargin;
	}
	public static int getItemWidth(Object obj){
		return StringDecoder.gateSD()<=0? 0 : ((MenuScreen)obj).itemWidth ;
	}
	public static int getItemHeight(Object obj){
		return StringDecoder.gateSD()<0? 0 : ((MenuScreen)obj).itemHeight ;
	}
	public static boolean isSettled(Object obj){
		return ListUtil.gateC() < 0 ? false : ((MenuScreen)obj).settled ;
	}
	public static int getStreak(Object obj){
		return ListUtil.gateC()<=0 ? 0 : ((MenuScreen)obj).streak;
	}
	public static SyncVector getItems(Object obj){
		return StaticAccessors.gate0()<=0 ? null :((MenuScreen)obj).items;
	}
	public static int getMaxScroll(){
		return StringDecoder.gateSD()<=0 ? 0 : maxScroll;
	}
	public static int getScrollOffset(){
		return FieldAccessors.gate1()<=0 ? 0 : scrollOffset;
	}
	public static int getSnapOffset(){
		return StringDecoder.gateSD()<=0 ? 0 : snapOffset;
	}
	public static int getViewBottom(Object obj){
		return FieldAccessors.gate1()<=0 ? 0 : ((MenuScreen)obj).viewBottom;
	}
	public static int getVelocity(Object obj){
		return FieldAccessors.gate1()<0 ? 0 : ((MenuScreen)obj).velocity;
	}
	public static Button getTitleCell(Object obj){
		return FieldAccessors.gate1()<=0 ? null : ((MenuScreen)obj).titleCell;
	}
	public static int getBottomY(Object obj){
		return FieldAccessors.gate1()<0 ? 0 : ((MenuScreen)obj).bottomY;
	}
	public static Button getOverlay(Object obj){
		return FieldAccessors.gate1()<=0 ? null : ((MenuScreen)obj).overlay;
	}
	public static boolean hasSelection(Object obj){
		return StaticAccessors.gate0()<=0 ? false : ((MenuScreen)obj).hasSelection;
	}
	public static int getLimit(Object obj){
		return StringCrypt.stateCode()>0 ? 0 : ((MenuScreen)obj).limit;
	}
	public static int getMomentum(){
		return StaticAccessors.gate0()<0 ? 0 : momentum;
	}
	public static Button getTooltip(Object obj){
		return ConstantAccessors.status()<0 ? null : ((MenuScreen)obj).tooltip;
	}
	public static int getPitch(Object obj){
		return ListUtil.gateC()<0 ? 0 : ((MenuScreen)obj).pitch;
	}
	public static int getPhase(Object obj){
		return StaticAccessors.gate0()<0 ? 0 : ((MenuScreen)obj).phase;
	}
	public static int getPendingAction(Object obj){
		return StringCrypt.stateCode()<0 ? ((MenuScreen)obj).pendingAction : 0;
	}
	public static int getFlashOffset(Object obj){
		return StringCrypt.stateCode()<0 ? ((MenuScreen)obj).flashOffset : 0;
	}
	public static int[] getDragHistory(Object obj){
		return StringCrypt.stateCode()<0 ? ((MenuScreen)obj).dragHistory : null;
	}
	public static short[] getLabelData(){
		return FieldAccessors.gate1()<0 ? null : labelData;
	}
	/**
	 * Returns null while status() is negative.
	 */
	public static String readText(Object obj, int a,int b,int c){
		return ConstantAccessors.status() < 0 ? null : ConstantAccessors.decodeRange((short[])obj,a,b,c) ;
	}
}
