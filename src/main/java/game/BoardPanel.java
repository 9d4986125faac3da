/*
 * A horizontally scrolling strip of fixed-size cells near the bottom of the screen, moved by keys
 * and pointer drags. setItems installs a list and computes the layout, update turns each tick's
 * input into selection changes, drags, taps and flings, step eases the drawn position one frame at
 * a time, and paint draws the cells. The static offsetX is the target scroll and offsetY the drawn
 * scroll that step moves toward it. Both are shared by every instance, as are maxOffset and the
 * two cell images. onMessage with id 1000 rebuilds the list from the deck after a card is chosen.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class BoardPanel implements Listener {
   /**
    * Set to 50 by setItems and halved by each step until it reaches 0.
    */
   private static int scrollSpeed;
   /**
    * Furthest scroll in pixels: item count times cellSize minus screen width, floored at 0. For
    * example, 6 cells of 60 on a 240-wide screen give 120.
    */
   private static int maxOffset;
   private static Image tileSheet;
   /**
    * Drawn scroll position, which paint translates by. Unlike offsetX it may go below 0 or above
    * maxOffset while dragging, which gives the overshoot at the ends.
    */
   private static int offsetY;
   private static Image spriteSheet;
   private static short[] shortData;
   /**
    * Target scroll position, kept within 0..maxOffset by every writer in this class.
    */
   private static int offsetX;
   boolean dirty;
   /**
    * The last three pointer positions, newest at index 0, used for drag deltas and the fling
    * estimate.
    */
   private int[] history;
   /**
    * Easing speed: the gap between target and drawn scroll, times 4.
    */
   private int velocity;
   /**
    * Y of the strip's top edge. step moves it halfway toward bottomMargin each frame while it is
    * greater.
    */
   private int topItemIndex;
   private ItemList items;
   private Item2 pendingItem;
   private Item2 focusItem;
   /**
    * Pointer position when the press began. -1000 marks the press as already used, so the release
    * can't count as a tap.
    */
   private int scoreDelta;
   private int bottomMargin;
   private int leftMargin;
   /**
    * Sub-pixel remainder of the easing, in sixteenths. Only the low 4 bits survive each step.
    */
   private int fraction;
   /**
    * Frame countdown. When it runs out, step clears animating and resets the selected item.
    */
   private int phase;
   /**
    * Frames the current drag has lasted. Above 5 it counts as a long hold.
    */
   private int streak;
   /**
    * Fling velocity in hundredths of a pixel per frame. It decays by a tenth each step.
    */
   private int bonusScore;
   /**
    * Whether a fling was still moving when the press began. Such a press only stops the fling and
    * neither taps nor selects.
    */
   private boolean bonusPending;
   private Item2 mainItem;
   /**
    * Index of the highlighted cell, or -1 for none.
    */
   public int selectedIndex;
   public boolean animating;
   /**
    * Pixel width of the strip, capped at screen width minus 2. It is passed with the margins and
    * cellWidth to ListUtil.isOverlapping.
    */
   private int maxScrollY;
   /**
    * Used as the cell's vertical extent: it sets bottomMargin and the vertical centring of labels.
    */
   private int cellWidth;
   /**
    * True from a press inside the strip until the drag ends.
    */
   private boolean scrolling;
   private int cellSize;

   /**
    * focusItem exists only outside special mode, placed 71 px from the right edge and one line
    * height from the bottom.
    */
   public BoardPanel() {
      this.mainItem = new Item2(Fields.createDefault(), 0);
      this.focusItem = StringTable.isSpecialMode() ? null : new Item2(StringTable.defaultImage(), Clock.getScreenWidth() - 71, Clock.getScreenHeight() - Buffers.lineHeight() + 1);
      this.pendingItem = null;
      this.history = new int[3];
   }

   /**
    * Runs only when ListUtil.canUpdate allows. Keys are checked in a fixed order, so at most one
    * key action runs per tick, before the pointer handling.
    */
   public final void update() {
      if (ListUtil.canUpdate(this)) {
         boolean someCondition = false;
         // Keys 2 or 4 move the selection back one cell and keys 8 or 6 move it forward, wrapping
         // at both ends.
         if (!Clock2.getKeys()[2] && !Clock2.getKeys()[4]) {
            if (!Clock2.getKeys()[8] && !Clock2.getKeys()[6]) {
               // Key 5 acts on the pending card prompt: with no prompt it starts a 2-frame
               // countdown, otherwise it applies the prompt's count and value.
               if (Clock2.getKeys()[5]) {
                  if (getPendingItem(this) == null) {
                     this.phase = 2;
                  } else if (StringTable.itemCount(getPendingItem(this)) > 0) {
                     if (Fields.itemKind(getPendingItem(this)) == ListUtil.typeFlag()) {
                        ListUtil.applyToPanel(ListUtil.typeFlag(), StringTable.itemCount(getPendingItem(this)), Fields.itemValue(getPendingItem(this)));
                        someCondition = false;
                     } else {
                        Clock.setPosition(this, StringTable.itemCount(getPendingItem(this)), Fields.itemValue(getPendingItem(this)));
                     }
                  }
               } else if (Clock2.getKeys()[12]) {
                  if (StringTable.itemCount(getMainItem(this)) > 0) {
                     Clock.setPosition(this, StringTable.itemCount(getMainItem(this)), Fields.itemValue(getMainItem(this)));
                  } else {
                     this.phase = 2;
                  }
               } else if (isDirty(this) || !Clock2.getKeys()[13] && !Clock2.isTouched(getFocusItem(this))) {
                  ;
               } else {
                  this.animating = false;
                  ListUtil.resetMovement();
               }
            } else {
               // Wraps to 0 past the last cell, so for 4 items index 3 becomes 0.
               this.selectedIndex = ListUtil.getSelectedIndex(this) + 1;
               if (ListUtil.getSelectedIndex(this) > StringTable.size(getItems(this)) - 1) {
                  this.selectedIndex = 0;
               }

               someCondition = true;
            }
         } else {
            this.selectedIndex = ListUtil.getSelectedIndex(this) - 1;
            if (ListUtil.getSelectedIndex(this) < 0) {
               this.selectedIndex = StringTable.size(getItems(this)) - 1;
            }

            someCondition = true;
         }

         // The prompt is rebuilt on every tick. It exists only while marking, outside special
         // mode, with a selection whose deck card has type 2.
         this.pendingItem = null;
         if (Clock2.isMarking() && !StringTable.isSpecialMode() && ListUtil.getSelectedIndex(this) != -1) {
            Item2 item2 = (Item2)ListUtil.getAt(getItems(this), ListUtil.getSelectedIndex(this));
            TextWriter card = Clock.lookupCard(Fields.deckList(), Clock2.itemLabel(item2));
            if (card != null && StringTable.cardType(card) == 2) {
               // 1000 is the message id that onMessage handles.
               this.pendingItem = new Item2(Buffers.promptTag(), this, 1000, card);
            }
         }

         if (someCondition) {
            // Aims the target so the selected cell sits near mid-screen. For index 2, cells of 60
            // and a 240 screen: 2*60+60-120 = 60.
            offsetX = ListUtil.getSelectedIndex(this) * getCellSize(this) + getCellSize(this) - Clock.getScreenWidth() / 2;
            if (offsetX > getMaxOffset()) {
               offsetX = getMaxOffset();
            }

            if (getOffsetX() < 0) {
               offsetX = 0;
            }

            // At the first or last cell the drawn offset jumps straight to the target, so a wrap
            // does not sweep across the whole strip.
            if (ListUtil.getSelectedIndex(this) == StringTable.size(getItems(this)) - 1 || ListUtil.getSelectedIndex(this) == 0) {
               offsetY = getOffsetX();
            }
         }

         // If a pointer is present outside the strip and no drag is active, all drag and tap state
         // is cleared.
         if (!isDirty(this) && Buffers.hasPointer() && !ListUtil.isOverlapping(getLeftMargin(this), getBottomMargin(this), getMaxScrollY(this), getCellWidth(this)) && !isScrolling(this)) {
            this.scoreDelta = 0;
            this.streak = 0;
            this.scrolling = false;
            this.animating = false;
            game3.main.GameScreen.tapped = false;
         } else {
            if (Clock.hasKey()) {
               // A press that starts inside the strip fills the history with the current position,
               // so the first delta is 0. It records the press point and stops any running fling,
               // remembering that one was running.
               if (!isScrolling(this) && ListUtil.isOverlapping(getLeftMargin(this), getBottomMargin(this), getMaxScrollY(this), getCellWidth(this))) {
                  for(int i = 0; i < getHistory(this).length; ++i) {
                     getHistory(this)[i] = Clock2.getPosition();
                  }

                  this.scoreDelta = Clock2.getPosition();
                  this.scrolling = true;
                  this.bonusPending = getBonusScore(this) != 0;
                  this.bonusScore = 0;
               } else if (isScrolling(this)) {
                  this.streak = getStreak(this) + 1;
                  // Holding still at the press point for more than 5 frames selects the cell under
                  // the pointer. For offsetX 60, position 100, leftMargin 1 and cells of 60:
                  // (60+100-1)/60 = 2.
                  if (getStreak(this) > 5 && getScoreDelta(this) == Clock2.getPosition() && !hasBonusPending(this)) {
                     this.scoreDelta = -1000;
                     this.selectedIndex = (getOffsetX() + Clock2.getPosition() - getLeftMargin(this)) / getCellSize(this);
                  }

                  int deltaY = Clock2.getPosition() - getHistory(this)[0];
                  // Any movement drops the selection, so a drag never leaves a cell highlighted.
                  if (deltaY != 0 && ListUtil.getSelectedIndex(this) != -1) {
                     this.selectedIndex = -1;
                  }

                  // keep the last positions, newest first
                  for(int i = getHistory(this).length - 1; i > 0; --i) {
                     getHistory(this)[i] = getHistory(this)[i - 1];
                  }

                  getHistory(this)[0] = Clock2.getPosition();
                  // The target moves against the pointer and is clamped. The drawn offset moves by
                  // the same delta unclamped, at half speed once past an end.
                  offsetX = getOffsetX() - deltaY;
                  if (offsetX < 0) {
                     offsetX = 0;
                  }

                  if (getOffsetX() > getMaxOffset()) {
                     offsetX = getMaxOffset();
                  }

                  // dragging past either end moves at half speed
                  if (getOffsetY() < 0 || getOffsetY() > getMaxOffset()) {
                     deltaY /= 2;
                  }

                  offsetY = getOffsetY() - deltaY;
               }
            }

            // While a drag is active and Buffers.hasPointer holds, the drag ends here and the
            // release is classified in this order: tap, long hold, no-op, back inside the bounds,
            // or fling.
            if (Buffers.hasPointer() && isScrolling(this)) {
               int posX = Clock2.getPosition();
               int posY = getHistory(this)[0];
               game3.main.GameScreen.tapped = false;
               // A tap is a release within 20 px of both the last sample and the press point, with
               // no fling being stopped. It snaps the target to the drawn offset, selects the cell
               // under the pointer and starts a 10-frame countdown.
               if (StringTable.abs(posX - posY) < 20 && StringTable.abs(Clock2.getPosition() - getScoreDelta(this)) < 20 && !hasBonusPending(this)) {
                  this.bonusScore = 0;
                  offsetX = getOffsetY();
                  this.scoreDelta = -1000;
                  this.selectedIndex = (getOffsetX() + Clock2.getPosition() - getLeftMargin(this)) / getCellSize(this);
                  this.streak = 0;
                  this.phase = 10;
               } else if (ListUtil.getSelectedIndex(this) != -1 && getStreak(this) > 5) {
                  this.streak = 0;
                  this.phase = 1;
               } else if (ListUtil.getSelectedIndex(this) != -1 || hasBonusPending(this)) {
                  ;
               } else if (getOffsetY() < 0) {
                  offsetX = 0;
               } else if (getOffsetY() > getMaxOffset()) {
                  offsetX = getMaxOffset();
               } else {
                  // the movement over the last frames decides the fling direction
                  int totalDelta = Clock2.getPosition() - getHistory(this)[0] + getHistory(this)[0] - getHistory(this)[1] + getHistory(this)[1] - getHistory(this)[2];
                  int clampedDelta = totalDelta > 10 ? 10 : (totalDelta < -10 ? -10 : 0);
                  this.bonusScore = -clampedDelta * 100;
               }

               this.scrolling = false;
               this.streak = 0;
               game3.main.GameScreen.tapped = false;
            }

            // Runs after every pointer pass that did not take the reset branch above.
            Fields.resetState();
            Buffers.flushBuffer();
         }
      }
   }

   @Override
   public final void onMessage(int msgId, Object data) {
      // Rebuilds the list from the deck: the chosen card is added, then one cell per deck card (id
      // 12001, its index as payload), then two fixed cells with ids 12006 and 12008.
      if (msgId == 1000) {
         TextWriter chosenCard = (TextWriter)data;
         ListUtil.clearList(getItems(this));
         Buffers.addCard(Fields.deckList(), Fields.typeOf(chosenCard));
         ListUtil.insert(ListUtil.getDeckOf(Fields.deckList()), chosenCard);

         for(int i = 0; i < StringTable.size(ListUtil.getDeckOf(Fields.deckList())); ++i) {
            TextWriter card = (TextWriter)ListUtil.getAt(ListUtil.getDeckOf(Fields.deckList()), i);
            Clock2.addChild(getItems(this), new Item2(Fields.typeOf(card), null, 12001, new Integer(i)));
         }

         Clock2.addChild(getItems(this), new Item2(Clock.titleTag(), null, 12006, null));
         Clock2.addChild(getItems(this), new Item2(Clock.listTag(), null, 12008, null));

         for(int i = 0; i < StringTable.size(getItems(this)); ++i) {
            Item2 item = (Item2)ListUtil.getAt(getItems(this), i);
            // Labels wider than the cell minus 8 px are truncated to fit, leaving 4 px on each
            // side.
            if (ListUtil.distanceTo(Buffers.defaultFont(), Clock2.itemLabel(item)) > getCellSize(this) - 8) {
               item.lines = StringTable.truncate(Buffers.defaultFont(), Clock2.itemLabel(item), getCellSize(this) - 8);
            }
         }

         // Centres the strip. For 3 cells of 60 on a 240 screen: (240-180)/2 = 30. A strip wider
         // than the screen gives 0 or less, which is raised to 1.
         this.leftMargin = (Clock.getScreenWidth() - StringTable.size(getItems(this)) * getCellSize(this)) / 2;
         if (getLeftMargin(this) <= 0) {
            this.leftMargin = 1;
         }

         this.maxScrollY = StringTable.size(getItems(this)) * getCellSize(this) - 1;
         if (getMaxScrollY(this) > Clock.getScreenWidth() - 2) {
            this.maxScrollY = Clock.getScreenWidth() - 2;
         }

         maxOffset = StringTable.size(getItems(this)) * getCellSize(this) - Clock.getScreenWidth();
         if (maxOffset < 0) {
            maxOffset = 0;
         }

         // Unlike setItems, the current selection is kept and scrolled into view.
         offsetX = ListUtil.getSelectedIndex(this) * getCellSize(this) + getCellSize(this) - Clock.getScreenWidth() / 2;
         if (offsetX > getMaxOffset()) {
            offsetX = getMaxOffset();
         }

         if (getOffsetX() < 0) {
            offsetX = 0;
         }

         if (ListUtil.getSelectedIndex(this) == StringTable.size(getItems(this)) - 1 || ListUtil.getSelectedIndex(this) == 0) {
            offsetY = getOffsetX();
         }
      }

   }

   /**
    * An empty list leaves the old items in place, but the dirty flag, HealthBar.current and
    * movement are still reset first.
    */
   public final void setItems(ItemList itemList) {
      this.dirty = false;
      HealthBar.current = null;
      ListUtil.resetMovement();
      if (StringTable.size(itemList) != 0) {
         this.items = itemList;
         this.cellSize = 60;
         this.cellWidth = 60;

         for(int i = 0; i < StringTable.size(itemList); ++i) {
            Item2 item = (Item2)ListUtil.getAt(itemList, i);
            if (ListUtil.distanceTo(Buffers.defaultFont(), Clock2.itemLabel(item)) > getCellSize(this) - 8) {
               item.lines = StringTable.truncate(Buffers.defaultFont(), Clock2.itemLabel(item), getCellSize(this) - 8);
            }
         }

         this.leftMargin = (Clock.getScreenWidth() - StringTable.size(itemList) * getCellSize(this)) / 2;
         if (getLeftMargin(this) <= 0) {
            this.leftMargin = 1;
         }

         // Bottom edge layout: the strip's top is one cell height plus lineGap+1 above the screen
         // bottom, and 3 px higher in special mode.
         this.bottomMargin = Clock.getScreenHeight() - getCellWidth(this) - (Clock.lineGap() + 1);
         if (StringTable.isSpecialMode()) {
            this.bottomMargin = getBottomMargin(this) - 3;
         }

         // The strip starts at its resting height, so step's slide only moves it if topItemIndex
         // is set greater elsewhere.
         this.topItemIndex = getBottomMargin(this);
         this.animating = true;
         this.selectedIndex = 0;
         maxOffset = StringTable.size(getItems(this)) * getCellSize(this) - Clock.getScreenWidth();
         if (maxOffset < 0) {
            maxOffset = 0;
         }

         offsetX = 0;
         offsetY = 0;
         scrollSpeed = 50;
         this.maxScrollY = StringTable.size(itemList) * getCellSize(this) - 1;
         if (getMaxScrollY(this) > Clock.getScreenWidth() - 2) {
            this.maxScrollY = Clock.getScreenWidth() - 2;
         }

         if (StringTable.isSpecialMode()) {
            // Special mode starts with no selection.
            this.selectedIndex = -1;
         }

      }
   }

   /**
    * Resets any translation to the origin, then shifts left by the drawn offset, so cells are
    * drawn at content x = leftMargin + cellSize*row. The two branches differ only in the 23 px
    * upward shift outside special mode.
    */
   public final void paint(ScaledGraphics g) {
      try {
         Clock.translate(g, -Clock.getTranslateX(g), -Buffers.getTranslateY(g));
         Clock.translate(g, -getOffsetY(), 0);
         int row;
         int lineIndex;
         int i;
         int contentHeight;
         if (StringTable.isSpecialMode()) {
            row = 0;

            while(true) {
               if (row >= StringTable.size(getItems(this))) {
                  break;
               }

               if (row == ListUtil.getSelectedIndex(this)) {
                  // The selected cell uses tileSheet and the others use spriteSheet.
                  drawImage(g, getTileSheet(), getLeftMargin(this) + getCellSize(this) * row + 1, getPageTop(this) + 1, 0);
               } else {
                  drawImage(g, getSpriteSheet(), getLeftMargin(this) + getCellSize(this) * row + 1, getPageTop(this) + 1, 0);
               }

               String[] lines = StringTable.labelLines((Item2)ListUtil.getAt(getItems(this), row));
               if (lines == null) {
                  lines = new String[]{Clock2.itemLabel((Item2)ListUtil.getAt(getItems(this), row))};
               }

               // Lines are 14 px apart and centred vertically. With a cell height of 60 and 2
               // lines, the first starts (60-28)/2 = 16 px down.
               contentHeight = (getCellWidth(this) - lines.length * 14) / 2;
               i = getPageTop(this) + contentHeight + 1;

               for(lineIndex = 0; lineIndex < lines.length; ++lineIndex) {
                  // While marking, labels found in the deck list switch to Clock2's font on frames
                  // where the random remainder mod 10 is above 5, so they flicker.
                  if (Clock2.isMarking()) {
                     if (Buffers.containsText(Fields.deckList(), lines[lineIndex])) {
                        int rand = Clock2.nextRandom();
                        if (rand % 10 > 5) {
                           Buffers.drawText(Clock2.getFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                        } else {
                           Buffers.drawText(Buffers.defaultFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                        }
                     } else {
                        Buffers.drawText(Buffers.defaultFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                     }
                  } else {
                     Buffers.drawText(Buffers.defaultFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                  }
               }

               ++row;
            }
         } else {
            row = 0;

            while(true) {
               if (row >= StringTable.size(getItems(this))) {
                  break;
               }

               if (row == ListUtil.getSelectedIndex(this)) {
                  drawImage(g, getTileSheet(), getLeftMargin(this) + getCellSize(this) * row + 1, getPageTop(this) + 1 - 23, 0);
               } else {
                  drawImage(g, getSpriteSheet(), getLeftMargin(this) + getCellSize(this) * row + 1, getPageTop(this) + 1 - 23, 0);
               }

               String[] lines = StringTable.labelLines((Item2)ListUtil.getAt(getItems(this), row));
               if (lines == null) {
                  lines = new String[]{Clock2.itemLabel((Item2)ListUtil.getAt(getItems(this), row))};
               }

               contentHeight = (getCellWidth(this) - lines.length * 14) / 2;
               i = getPageTop(this) + contentHeight + 1 - 23;

               for(lineIndex = 0; lineIndex < lines.length; ++lineIndex) {
                  if (Clock2.isMarking()) {
                     if (Buffers.containsText(Fields.deckList(), lines[lineIndex])) {
                        int rand = Clock2.nextRandom();
                        if (rand % 10 > 5) {
                           Buffers.drawText(Clock2.getFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                        } else {
                           Buffers.drawText(Buffers.defaultFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                        }
                     } else {
                        Buffers.drawText(Buffers.defaultFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                     }
                  } else {
                     Buffers.drawText(Buffers.defaultFont(), g, lines[lineIndex], getLeftMargin(this) + getCellSize(this) * row + getCellSize(this) / 2 - 2, i + lineIndex * 14, 2);
                  }
               }

               ++row;
            }
         }

         // Restores the origin so later painting is not shifted.
         Clock.translate(g, -Clock.getTranslateX(g), -Buffers.getTranslateY(g));
      } catch (Exception e) {
         // Exceptions are reported here and not propagated, so one bad frame does not stop the
         // caller's paint loop.
         Fields.reportError(e);
      }

   }

   // Advances the fling, the scroll easing, the slide-in and the countdown by one frame.
   public final void step() {
      // Flings are applied only once the drag has ended. For example, -1000 moves the target 10 px
      // left, then the speed decays to -900, -810 and so on until its magnitude is below 100, when
      // it becomes 0.
      if (getBonusScore(this) != 0 && !isScrolling(this)) {
         offsetX += getBonusScore(this) / 100;
         if (offsetX < 0) {
            offsetX = 0;
         } else if (getOffsetX() > getMaxOffset()) {
            offsetX = getMaxOffset();
         } else {
            // Within bounds the drawn offset follows the target directly. At a clamp it is left
            // for the easing below to catch up.
            offsetY = getOffsetX();
         }

         bonusScore = getBonusScore(this) * 9 / 10;
         if (getBonusScore(this) < 100 && getBonusScore(this) > -100) {
            bonusScore = 0;
         }
      }

      if (getOffsetY() != getOffsetX() && !isScrolling(this)) {
         // Moves a quarter of the gap per frame, keeping the sixteenths. For a gap of -10:
         // velocity -40, -40>>4 = -3 px, and -40&15 leaves 8.
         velocity = getOffsetX() - getOffsetY() << 2;
         fraction += getVelocity(this);
         offsetY += getFraction(this) >> 4;
         fraction &= 15;
      }

      if (getPageTop(this) > getBottomMargin(this)) {
         // Slides halfway to bottomMargin, at least 1 px, so a 40 px gap closes as 20, 10, 5 and
         // so on.
         int newPage = getPageTop(this) - getBottomMargin(this) >> 1;
         if (newPage <= 0) {
            newPage = 1;
         }

         topItemIndex = getPageTop(this) - newPage;
      }

      if (getScrollSpeed() != 0) {
         // Halving 50 gives 25, 12, 6, 3, 1 and then 0.
         scrollSpeed >>= 1;
         if (getScrollSpeed() < 0) {
            scrollSpeed = 0;
         }
      }

      // While the countdown runs, GameScreen.confirmPopup is cleared every frame. On reaching 0
      // the selected item, if any, is reset.
      if (getPhase(this) > 0) {
         phase = getPhase(this) - 1;
         GameScreen.confirmPopup = false;
         if (getPhase(this) == 0) {
            this.animating = false;
            if (ListUtil.getSelectedIndex(this) >= 0) {
               Item2 item = (Item2)ListUtil.getAt(getItems(this), ListUtil.getSelectedIndex(this));
               if (item != null) {
                  Clock2.resetItem(item);
               }
            }

         }
      }
   }


   /**
    * Each static accessor below reads its field only when its own gate value passes the shown
    * comparison, and otherwise gives 0, false or null. The comparison differs between accessors
    * (>0, >=0, <0, <=0).
    */
   public static int getBonusScore(Object mp) {
      if (Clock2.getStateGate() >= 0) return ((BoardPanel) mp).bonusScore;
      return 0;
   }

   public static Item2 getPendingItem(Object mp) {
      if (Clock2.getStateGate() > 0) return ((BoardPanel) mp).pendingItem;
      return null;
   }

   public static Item2 getFocusItem(Object mp) {
      if (Clock2.getStateGate() > 0) return ((BoardPanel) mp).focusItem;
      return null;
   }

   public static int getOffsetX() {
      if (Clock2.getStateGate() > 0) return offsetX;
      return 0;
   }

   /**
    * Returns ListUtil.getColumns of its argument. cinitclone calls it on seed objects.
    */
   public static int getItemCount(Object mp) {
      if (Clock2.getStateGate() > 0) return ListUtil.getColumns(mp);
      return 0;
   }

   public static int getOffsetY() {
      if (Clock.clockGate() > 0) return offsetY;
      return 0;
   }

   public static int getPageTop(Object mp) {
      if (Clock2.getStateGate() > 0) return ((BoardPanel) mp).topItemIndex;
      return 0;
   }

   public static int getLeftMargin(Object mp) {
      if (ListUtil.listGate() > 0) return ((BoardPanel) mp).leftMargin;
      return 0;
   }

   public static int getVelocity(Object mp) {
      if (ListUtil.listGate() >= 0) return ((BoardPanel) mp).velocity;
      return 0;
   }

   public static int getScrollSpeed() {
      if (Buffers.bufferGate() >= 0) return scrollSpeed;
      return 0;
   }

   public static int getFraction(Object mp) {
      if (Buffers.bufferGate() >= 0) return ((BoardPanel) mp).fraction;
      return 0;
   }

   public static boolean isScrolling(Object mp) {
      if (ListUtil.listGate() >= 0) return ((BoardPanel) mp).scrolling;
      return false;
   }

   public static boolean hasBonusPending(Object mp) {
      if (Buffers.bufferGate() > 0) return ((BoardPanel) mp).bonusPending;
      return false;
   }

   public static int getCellWidth(Object mp) {
      if (Clock.clockGate() >= 0) return ((BoardPanel) mp).cellWidth;
      return 0;
   }

   public static int getMaxOffset() {
      if (Clock.clockGate() > 0) return maxOffset;
      return 0;
   }

   /**
    * Gives the array only when Fields.fieldsGate() is negative, and null otherwise.
    */
   public static int[] getHistory(Object mp) {
      if (Fields.fieldsGate() < 0) return ((BoardPanel) mp).history;
      return null;
   }

   public static Image getSpriteSheet() {
      if (StringTable.tableGate() >= 0) return spriteSheet;
      return null;
   }

   public static int getStreak(Object mp) {
      if (ListUtil.listGate() > 0) return ((BoardPanel) mp).streak;
      return 0;
   }

   public static Image getTileSheet() {
      if (StringTable.tableGate() > 0) return tileSheet;
      return null;
   }

   public static ItemList getItems(Object mp) {
      if (Buffers.bufferGate() > 0) return ((BoardPanel) mp).items;
      return null;
   }

   public static int getScoreDelta(Object mp) {
      if (Fields.fieldsGate() < 0) return ((BoardPanel) mp).scoreDelta;
      return 0;
   }

   public static int getMaxScrollY(Object mp) {
      if (Fields.fieldsGate() <= 0) return ((BoardPanel) mp).maxScrollY;
      return 0;
   }

   public static short[] getShortData() {
      if (Clock2.getStateGate() >= 0) return shortData;
      return null;
   }

   public static int getPhase(Object mp) {
      if (Fields.fieldsGate() < 0) return ((BoardPanel) mp).phase;
      return 0;
   }

   public static boolean isDirty(Object mp) {
      if (Fields.fieldsGate() < 0) return ((BoardPanel) mp).dirty;
      return false;
   }

   public static int getBottomMargin(Object mp) {
      if (Clock2.getStateGate() >= 0) return ((BoardPanel) mp).bottomMargin;
      return 0;
   }

   /**
    * The argument must be a String, passed on to GameScreen.loadImage.
    */
   public static Image loadImageFor(Object name) {
      if (ListUtil.listGate() > 0) return game3.main.GameScreen.loadImage((String) name);
      return null;
   }

   public static int getCellSize(Object mp) {
      if (Clock.clockGate() > 0) return ((BoardPanel) mp).cellSize;
      return 0;
   }

   public static Item2 getMainItem(Object mp) {
      if (StringTable.tableGate() >= 0) return ((BoardPanel) mp).mainItem;
      return null;
   }

   /**
    * Draws only when Fields.fieldsGate() is at most 0.
    */
   public static void drawImage(Object g, Object img, int x, int y, int anchor) {
      if (Fields.fieldsGate() <= 0) ((ScaledGraphics) g).drawImage((Image) img, x, y, anchor);
   }

   static {
      // Registers class id 114, then fills the static data and loads both cell images.
      Static.regClass(114);
      cinitclone();
   }

   /**
    * The images must be loaded before paint, which draws them for every cell.
    */
   public static void cinitclone() {
      shortData = new short[]{1355, 1292, 1280, 1355, 1286, 1296, 1290, 1288, 1318, 1293, 1283, 1364, 1354, 1300, 1290,
            1283, 2098, 2165, 2169, 2098, 2175, 2153, 2163, 2161, 2143, 2164, 2170, 2092, 2099, 2157, 2163, 2170};
      // decode the two cell image names and load them
      short[] encoded = getShortData();
      // Each of the three arguments to readShortString is a constant XORed with a getItemCount
      // result, so the decoded range depends on those seed objects.
      int k1 = getItemCount(Buffers.bufferSeedA());
      int k2 = getItemCount(ListUtil.seedB());
      int k3 = getItemCount(Buffers.bufferSeedB());
      String decoded = readShortString(encoded, 0x1ab62b ^ k2, 0x1aba18 ^ k3, 0x1aa205 ^ k1);
      spriteSheet = loadImageFor(decoded);
      encoded = getShortData();
      k3 = getItemCount(ListUtil.seedD());
      k1 = getItemCount(StringTable.tableSeed());
      k2 = getItemCount(ListUtil.seedC());
      // The second decode uses a different set of seeds and constants and fills tileSheet, the
      // selected-cell image.
      decoded = readShortString(encoded, 0x1aa70f ^ k1, 0x1aba33 ^ k2, 0x1ac179 ^ k3);
      tileSheet = loadImageFor(decoded);
   }

   /**
    * Decodes a range of the short array through StringTable.decodeRange, or gives null when
    * tableGate() is negative.
    */
   public static String readShortString(Object data, int seed, int prefixLen, int suffixLen) {
      if (StringTable.tableGate() >= 0) return StringTable.decodeRange((short[]) data, seed, prefixLen, suffixLen);
      return null;
   }

   /**
    * Drops both images and zeroes the shared scroll state. shortData is also cleared, so
    * cinitclone must run again before images can be reloaded.
    */
   public static void clears() {
      spriteSheet = null;
      tileSheet = null;
      offsetX = 0;
      offsetY = 0;
      maxOffset = 0;
      scrollSpeed = 0;
      shortData = null;
   }
}
