/*
 * Wraps a creature whose static helpers each check a readiness, availability or tick value before
 * they delegate, returning null or zero when the check fails. The static block calls
 * Static.regClass(96) and then fills encodedChars, which toString and getEncodedChars read and
 * clears nulls. onUpdate reads the current page and chooses to clear the selection, reset
 * StringCrypt, apply an action, or update the frame, choose a slot and set page flags.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class StringDecoder2 extends Creature {

  /**
   * Refills encodedChars, so calling it after clears makes getEncodedChars return the array again.
   */
  public static void cinitclone() {
    encodedChars =
        new short [] {(short) 796, (short) 749, (short) 610, (short) 612, (short) 556, (short) 580,
            (short) 617, (short) 611};
  }

  static {
    Static.regClass(96);
    cinitclone();
  }

  public StringDecoder2() {
    super.reset();
  }

  /**
   * The chars argument must be a short array, or the cast throws ClassCastException.
   */
  public static String decode(Object chars, int factorA, int factorB, int factorC) {
    String result;
    if (ConstantAccessors.ready() >= 0) {
      result = FieldAccessors.decodeChars((short[]) chars, factorA, factorB, factorC);
    } else {
      result = null;
    }
    return result;
  }

  public static int lengthOf(Object x) {
    int result;
    if (StringDecoder.ready() >= 0) {
      result = Config.measure(x);
    } else {
      // A value XORed with itself is zero, so a negative readiness gives a length of 0.
      result = 0x9a5bc ^ 0x9a5bc;
    }
    return result;
  }

  public static short[] getEncodedChars() {
    short[] result;
    // The test is strictly positive here, so an availability of zero yields null.
    if (Config.available() > 0) {
      result = encodedChars;
    } else {
      result = null;
    }
    return result;
  }

  public static void applyTo(Object V, int x, int duration, int delta, int lower) {
    if (ConstantAccessors.ready() >= 0) {
      ((Creature) V).applyAction(x, duration, delta, lower);
    }
  }

  public static void updateFrameOf(Object V, int x, int increment) {
    // Unlike applyTo, a readiness of exactly zero skips the frame update.
    if (ConstantAccessors.ready() > 0) {
      ((Creature) V).updateFrame(x, increment);
    }
  }

  public static void chooseSlotOf(Object V, int nowTicks) {
    if (StaticAccessors.ticks() >= 0) {
      ((Creature) V).chooseNextSlot(nowTicks);
    }
  }

  public static void clearSelection(boolean selected) {
    if (Config.available() >= 0) {
      resetSelection(selected);
    }
  }

  @Override
  protected final void onUpdate() {
    PageLayout page = FieldAccessors.currentPage();
    if (Config.sizeOf(page) <= 0) {
      clearSelection(true);
    } else {
      // The page type must equal 20, and the position must lie before the last index of the table
      // for the page key.
      if (Config.typeOf(page) == 226 - 206
          && FieldAccessors.positionOf(StringCrypt.pageKey(page)) < ConstantAccessors
              .lookupTable(StringCrypt.pageKey(page))
              .length - 1) {
        if (Config.currentState() == 88 - 14) {
          updateFrameOf(this, 51 + 18 + 0, -1);
          chooseSlotOf(this, 221);
          // Integer halving: a capacity of 7 gives 3, so counts up to 2 set flag 17.
          if (ConstantAccessors.countOf(FieldAccessors.currentPage()) < ConstantAccessors
              .capacityOf(FieldAccessors.currentPage()) / 2) {
            ConstantAccessors.setFlag(FieldAccessors.currentPage(), 64 - 47);
          }
          // Multiplying before dividing keeps precision: a page size of 10 gives 30 / 4 = 7, so
          // sizes up to 6 qualify.
          final boolean tryFastClear =
              Config.sizeOf(FieldAccessors.currentPage()) < StaticAccessors
                  .sizeOfPage(FieldAccessors.currentPage())
                  * 3
                  / 4;
          if (tryFastClear) {
            final int n2 = (int) (FieldAccessors.timeMillis() / 1000L);
            int n3 = 0;
            // Any matching event with at least 2 ticks left keeps the flag from being set.
            while (n3 < ConstantAccessors.lengthOf(StringDecoder.cellsOf(FieldAccessors
                .currentPage()))) {
              Event event =
                  (Event) Config.itemAt(StringDecoder.cellsOf(FieldAccessors.currentPage()), n3);
              if (StringDecoder.kindOf(StringCrypt.cellKey(event)) == 156 - 135) {
                final int elapsed = n2 - FieldAccessors.durationOf(event);
                // With n2 = 100 and durationOf = 95, elapsed is 5; a tick of 6 leaves 1 and the
                // loop goes on, while a tick of 7 leaves 2 and onUpdate returns without flag 16.
                if (Config.tickOf(event) - elapsed < 64 - 62) {
                } else {
                  return;
                }
              }
              n3++;
            }
            ConstantAccessors.setFlag(FieldAccessors.currentPage(), 35 - 19);
          }
        } else {
          applyTo(this, 77 + -3 + 0, -2, -1, -1);
        }
      } else {
        // Reached when the page type or position test fails.
        StringCrypt.reset();
        StringCrypt.advance();
      }
    }
  }

  @Override
  public final String toString() {
    final short[] content = getEncodedChars();
    // The three lengths are XORed into the decode factors, so a zero length passes a constant
    // through unchanged.
    final int cpl = lengthOf(StringDecoder.firstText());
    return decode(content, 0x1abaa3 ^ lengthOf(StringDecoder.secondText()),
        0xdc48 ^ lengthOf(Config.thirdText()), 0x1ab873 ^ cpl);
  }

  public static void clears() {
    encodedChars = (short[]) ((short[]) null);
  }

  /**
   * Shared by cinitclone, clears and getEncodedChars; it is null after clears until cinitclone
   * runs again.
   */
  private static short[] encodedChars;
}
