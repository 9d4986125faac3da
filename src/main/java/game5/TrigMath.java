/*
 * Integer fixed-point trigonometry on whole degrees, scaled by 1024, plus integer square root and
 * distance, random-number helpers, a few geometry and string helpers, and a formatter that turns a
 * remaining time into text. All of it works on static tables. The static initializer calls
 * cinitclone, which fills the sine and lookup tables and the Random. initTables must then run
 * before cos or angle, because it derives the cosine and tangent tables from the sine table. Every
 * table is read through a getter that returns the field or null depending on the sign of an
 * external guard value, and clears drops all of them.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

public final class TrigMath {
   /**
    * Shared generator, handed out by getRandom only while StringPool.guard() is not positive.
    */
   private static Random random;
   /**
    * Tangent of 0..90 degrees scaled by 1024, filled by initTables. Entry 90 is Integer.MAX_VALUE
    * because its cosine is 0.
    */
   private static int[] inverseTable;
   private static short[] sineTable;
   /**
    * Cosine of 0..90 degrees scaled by 1024, mirrored from the sine table in initTables and null
    * until then.
    */
   private static short[] cosTable;
   /**
    * Table of shorts that every decode helper receives as its first argument.
    */
   private static short[] lookupTable;

   // Sine of an angle in degrees, scaled by 1024.
   public static final int sin(int degrees) {
      // The quadrant branches below index 91-entry tables, so they need this result to fall in
      // 0..360.
      int angle = AppConstants.normalizeAngle(degrees);
      // Each quadrant is folded onto 0..90 and the sign is fixed afterwards. For example, 210
      // falls in the third branch and reads -table[30] = -512, which is -0.5 scaled by 1024. At
      // exactly 90 the second branch reads table[90] = 1024.
      return angle >= 0 && angle < 90      ? getSineTable()[angle]
           : angle >= 90 && angle < 180    ? getSineTable()[180 - angle]
           : angle >= 180 && angle < 270   ? -getSineTable()[angle - 180]
           :                                 -getSineTable()[360 - angle];
   }

   // Cosine of an angle in degrees, scaled by 1024.
   public static final int cos(int degrees) {
      int angle = AppConstants.normalizeAngle(degrees);
      if      (angle >= 0 && angle < 90)   return  getCosTable()[angle];
      // For example, 120 reads -cosTable[60], which initTables copied from sineTable[30], giving
      // -512.
      if      (angle >= 90 && angle < 180) return -getCosTable()[180 - angle];
      if      (angle >= 180 && angle < 270) return -getCosTable()[angle - 180];
      /* else                               */ return  getCosTable()[360 - angle];
   }

   // Direction in degrees of the vector (dx, dy), looked up in the tangent table.
   public static final int angle(int dx, int dy) {
      // A vertical vector needs no table lookup. Note that dy == 0 also lands here, so the zero
      // vector yields 270.
      if (dx == 0) {
         return dy > 0 ? 90 : 270;
      }
      // The slope |dy/dx| is scaled by 1024 to match the tangent table. For example, dx = -10 and
      // dy = 10 give 10240 / -10 = -1024, and then 1024.
      int ratio = Game.abs((dy << 10) / dx);
      int found = 0;
      // The search picks the first whole degree whose tangent reaches the ratio, so the result
      // rounds up. Because entry 90 is Integer.MAX_VALUE, the loop stops by 90 for any
      // non-negative ratio. For a ratio of 1024, entry 44 is 987 and entry 45 is 1024, so found is
      // 45.
      for (int i = 0; i <= 90; i++) {
         if (getInverseTable()[i] >= ratio) {
            found = i;
            break;
         }
      }
      // found is the angle in the first quadrant. The checks below mirror it by the signs of dx
      // and dy. For example, dx = -10 and dy = 10 give 180 - 45 = 135, and dy = 0 with dx < 0
      // gives 180.
      int result = found;
      if (dy >= 0 && dx < 0)
         result = 180 - found;
      if (dy < 0 && dx < 0)
         result = result + 180;
      // Fourth quadrant: a vector pointing down and to the right, for example found 45, yields
      // 315.
      if (dy < 0 && dx >= 0)
         result = 360 - result;
      return result;
   }

   // Integer distance between two points, square root by Newton's method.
   public static int distance(int x1, int y1, int x2, int y2) {
      // If the squared sum overflows to a negative int, the r > 0 test fails and the method
      // returns 0.
      int r = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
      if (r > 0) {
         // Newton's iteration x' = (x + r/x)/2. The loop stops when two steps differ by at most 1,
         // so the result may be off by one. For example, r=25 goes 13 to 7 to 5 and returns 5.
         int x = (r + 1) / 2;
         while (true) {
            int next = (x + r / x) / 2;
            if (Game.abs(x - next) <= 1) {
               return next;
            }
            x = next;
         }
      }
      return 0;
   }

   // Integer square root by Newton's method.
   public static int sqrt(int value) {
      // Same iteration as distance. For example, value 10 starts at 5, then (5+2)/2 = 3, then
      // (3+3)/2 = 3, and returns 3. Zero and negative input return 0.
      if (value > 0) {
         // The start value (value+1)/2 keeps x at 1 or more for value 1, so value / x never
         // divides by zero on the first step.
         int x = (value + 1) / 2;
         while (true) {
            int next = (x + value / x) / 2;
            if (Game.abs(x - next) <= 1) {
               return next;
            }
            x = next;
         }
      }
      return 0;
   }

   /**
    * Zero returns 0. Integer.MIN_VALUE comes back unchanged because its negation overflows.
    */
   public static int abs(int value) {
      return value > 0
           ? value
           : -value;
   }

   // Brings an angle that is at most one turn out of range back into [0, 360).
   public static final int wrapAngle(int degrees) {
      // Only one turn is removed or added. For example, 725 becomes 365 and -10 becomes 350, while
      // -400 stays negative at -40.
      if (degrees >= 360) {
         degrees -= 360;
      }
      if (degrees < 0) {
         degrees += 360;
      }
      return degrees;
   }

   // Builds the cosine table and the tangent table (tan scaled by 1024) from the sine table.
   public static void initTables() {
      // Both arrays have 91 entries so that indices 0..90 line up with the sine table. This needs
      // cinitclone to have filled sineTable first.
      cosTable    = new short[91];
      inverseTable = new int[91];
      for (int i = 0; i <= 90; i++) {
         // cos(i) = sin(90 - i), so the cosine table is the sine table read backwards.
         getCosTable()[i]   = (short)getSineTable()[90 - i];
         // tan scaled by 1024 is (sin << 10) / cos. For i = 30 that is 524288 / 887 = 591. At i =
         // 90 the cosine is 0, so Integer.MAX_VALUE is stored instead of dividing by zero.
         getInverseTable()[i] = getCosTable()[i] == 0 ? Integer.MAX_VALUE : (getSineTable()[i] << 10) / getCosTable()[i];
      }
   }

   public static int randomBetween(int lo, int hi) {
      // Draws using the width hi - lo and then shifts the result up by lo. For example, lo = 5 and
      // hi = 8 draw with bound 3 and return 5 plus the draw.
      return StringConstants.randomInt(getRandom(), hi - lo) + lo;
   }

   public static int randomBelow(int hi) {
      // Draws with bound hi from the shared generator that getRandom returns.
      return StringConstants.randomInt(getRandom(), hi);
   }

   public static void resetPosition(ScaledGraphics graphics) {
      // Translating by the negated origin brings the drawing origin back to (0, 0). Only after
      // that does the next fill cover the screen from its top-left corner.
      AppConstants.translateBy(graphics, -AppConstants.getOriginX(graphics), -StateAccess.getOriginY(graphics));
      // Paints the whole screen area, from the AppConstants width and height, starting at the
      // corner restored above.
      StateAccess.fillBackground(graphics, 0, 0, AppConstants.getWidth(), AppConstants.getHeight());
   }

   public static boolean inRect(int x, int y, int rectX, int rectY
                               ,int rectWidth, int rectHeight) {
      // The rectangle is half-open: the left and top edges count, the right and bottom edges do
      // not. For rect (0, 0, 10, 10), x = 10 is outside. A zero width or height contains no point.
      return (x >= rectX) && (x < rectX + rectWidth) &&
             (y >= rectY) && (y < rectY + rectHeight);
   }

   public static String[] split(String input, String delimiter, int limit) {
      // Only the first occurrence of the delimiter matters here. Everything after it goes to
      // StateAccess.partsOf.
      int index = StringConstants.indexOf(input, delimiter);
      String[] parts;
      if (index >= 0) {
         // The rest of the text, starting just past the delimiter, is split with limit + 1. The
         // array returned must have at least limit + 1 slots for the store below.
         parts = StateAccess.partsOf(StringConstants.substring(input, StringConstants.length(delimiter) + index), delimiter, limit + 1);
      } else {
         // With no delimiter, a fresh array of limit + 1 slots is made and index becomes the input
         // length, so the whole input fills slot limit.
         parts = new String[limit + 1];
         index = StringConstants.length(input);
      }
      // Slot limit gets the text before the first delimiter, from 0 up to index. For example,
      // split("abc", ",", 0) returns a single slot holding the range 0..3 of "abc".
      parts[limit] = Game.substringRange(input, 0, index);
      return parts;
   }

   public static String formatDuration(long startMs, int durationMs) {
      String result = StringPool.emptyString();
      // Seconds left until startMs + durationMs, counted from Game.startTime(), truncated toward
      // zero by the integer division.
      long remainingSeconds = (startMs + durationMs - Game.startTime()) / 1000L;
      String text = result;
      // No time left, or already past the deadline, gives the empty string.
      if (remainingSeconds <= 0L) {
         text = StringPool.emptyString();
      } else {
         long days = 0L;
         long hours = 0L;
         // Defaults for the unit breakdown. Each tier below reads only the pair of units its own
         // range sets correctly, so the defaults that remain unconverted (total minutes, total
         // seconds) are never shown.
         long minutes = remainingSeconds / 60L;
         long seconds = remainingSeconds;
         // For example, 90061 seconds give days 1 and hours 3661 / 3600 = 1.
         if (remainingSeconds >= 86400L) {
            days = remainingSeconds / 86400L;
            hours = remainingSeconds % 86400L / 3600L;
         } else if (remainingSeconds >= 3600L) {
            hours = remainingSeconds / 3600L;
            minutes = remainingSeconds % 3600L / 60L;
         } else if (remainingSeconds >= 60L) {
            // Under an hour, minutes stays the total remainingSeconds / 60 and seconds becomes the
            // leftover. Below 60, seconds stays the whole count and minutes is 0.
            seconds = remainingSeconds % 60L;
         }
         // Text is chosen by the largest non-zero unit. The sub-branches then pick by whether that
         // unit has one or two digits, and by whether the next unit is zero, one digit or more.
         if (days > 0L) {
            if (days >= 10L) {
               // When the second unit is zero, only the leading number and one decoded piece are
               // emitted.
               if (hours < 1L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(days));
                  short[] table = getLookupTable();
                  int seed = codeOf(Game.seed1());
                  text = StringPool.toText(StateAccess.appendChars(buffer,
                        decodeA(table, 0x1ac9e6 ^ codeOf(Game.seed2()),
                              0x1aab23 ^ codeOf(ListUtil.seed1()), 0x1ac149 ^ seed)));
               } else if (hours < 10L) {
                  // Two-unit pattern: the leading number's digits, a decoded piece, then the
                  // buffer and the second unit passed to StringConstants.padNumber. The returned
                  // buffer gets a closing decoded piece.
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(days));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringPool.seed1());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeC(table, 0x1aa709 ^ codeOf(AppConstants.seed1()),
                              0x1ab29d ^ codeOf(StringPool.seed2()), 0x1ac235 ^ seed)), hours);
                  // Each decoded piece reads its own copy of the lookup table reference and its
                  // own three masks. Each mask is a constant XORed with codeOf of a seed.
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(StringPool.seed3());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeF2(tail, 0xdbe3 ^ codeOf(StateAccess.seed1()),
                              0x1ac584 ^ codeOf(StateAccess.seed2()), 0x1aa278 ^ tailSeed)));
               } else {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(days));
                  short[] table = getLookupTable();
                  int seed = codeOf(ListUtil.seed2());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeC(table, 0x1ac56e ^ codeOf(Game.seed3()),
                              0x1ab2c3 ^ codeOf(ListUtil.seed3()), 0x1aaec6 ^ seed)), hours);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(Game.seed4());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeB(tail, 0x1ac580 ^ codeOf(StateAccess.seed2()),
                              0xdc07 ^ codeOf(StateAccess.seed3()), 0x1aace3 ^ tailSeed)));
               }
            } else if (days < 10L) {
               // Single-digit days go through the same three cases as above, but with different
               // decode helpers and masks.
               if (hours < 1L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(days));
                  short[] table = getLookupTable();
                  int seed = codeOf(Game.seed5());
                  text = StringPool.toText(StateAccess.appendChars(buffer,
                        decodeF2(table, 0x1aaf3a ^ codeOf(ListUtil.seed4()),
                              0xdc43 ^ codeOf(AppConstants.seed2()), 0x1aaca2 ^ seed)));
               } else if (hours < 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(days));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringConstants.seed1());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeD(table, 0x1abd82 ^ codeOf(StringPool.seed4()),
                              0x1ab2dc ^ codeOf(StringConstants.seed2()), 0x1ac1c1 ^ seed)), hours);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(Game.seed6());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeD(tail, 0x1ac5cd ^ codeOf(StateAccess.seed4()),
                              0x1ab265 ^ codeOf(AppConstants.seed3()), 0x1aca84 ^ tailSeed)));
               } else {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(days));
                  short[] table = getLookupTable();
                  int seed = codeOf(ListUtil.seed5());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeC(table, 0xdc97 ^ codeOf(ListUtil.seed6()),
                              0xdbfe ^ codeOf(StringPool.seed5()), 0x1aa8d6 ^ seed)), hours);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(StateAccess.seed5());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeB(tail, 0x1ac24b ^ codeOf(Game.seed7()),
                              0x1ac948 ^ codeOf(AppConstants.seed4()), 0x1ab963 ^ tailSeed)));
               }
            }
         } else if (hours > 0L) {
            // Reached only when days is 0 and remainingSeconds is 3600 or more, so hours and
            // minutes both come from the second branch of the breakdown.
            if (hours >= 10L) {
               if (minutes < 1L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(hours));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringPool.seed6());
                  text = StringPool.toText(StateAccess.appendChars(buffer,
                        decodeE(table, 0x1ab9e5 ^ codeOf(ListUtil.seed7()),
                              0x1ab9e9 ^ codeOf(StringConstants.seed3()), 0x1ab8e5 ^ seed)));
               } else if (minutes < 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(hours));
                  short[] table = getLookupTable();
                  int seed = codeOf(StateAccess.seed6());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeD(table, 0x1ac1ce ^ codeOf(StringPool.seed7()),
                              0x1ab319 ^ codeOf(StringPool.seed8()), 0x1acdfe ^ seed)), minutes);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(ListUtil.seed8());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeC(tail, 0xdc28 ^ codeOf(StateAccess.seed7()),
                              0xdcdb ^ codeOf(ListUtil.seed9()), 0x1ab120 ^ tailSeed)));
               } else {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(hours));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringPool.seed9());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeC(table, 0x1aa7ec ^ codeOf(StateAccess.seed8()),
                              0x1ab602 ^ codeOf(Game.seed8()), 0xddc9 ^ seed)), minutes);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(StringPool.seed10());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeA(tail, 0x1aaf2d ^ codeOf(ListUtil.seed4()),
                              0x1ac1e9 ^ codeOf(AppConstants.seed5()), 0x1aae74 ^ tailSeed)));
               }
            } else if (hours < 10L) {
               if (minutes < 1L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(hours));
                  short[] table = getLookupTable();
                  int seed = codeOf(AppConstants.seed6());
                  text = StringPool.toText(StateAccess.appendChars(buffer,
                        decodeB(table, 0x1ac616 ^ codeOf(Game.seed9()),
                              0x1ac5c4 ^ codeOf(StringPool.seed11()), 0x1abf76 ^ seed)));
               } else if (minutes < 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(hours));
                  short[] table = getLookupTable();
                  int seed = codeOf(StateAccess.seed9());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeB(table, 0x1ac17b ^ codeOf(StringPool.seed12()),
                              0x1aba00 ^ codeOf(StateAccess.seed10()), 0x176 ^ seed)), minutes);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(StringConstants.seed4());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeB(tail, 0x1ac53d ^ codeOf(StateAccess.seed11()),
                              0x1ab249 ^ codeOf(StateAccess.seed12()), 0x1ac9ad ^ tailSeed)));
               } else {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(hours));
                  short[] table = getLookupTable();
                  int seed = codeOf(Game.seed10());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeC(table, 0x1aba1d ^ codeOf(ListUtil.seed10()),
                              0x1abe47 ^ codeOf(ListUtil.seed11()), 0x1accb8 ^ seed)), minutes);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(ListUtil.seed12());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeF2(tail, 0x1aa713 ^ codeOf(StringConstants.seed5()),
                              0x1ac927 ^ codeOf(StateAccess.seed13()), 0x1aa602 ^ tailSeed)));
               }
            }
         } else if (minutes > 0L) {
            // Reached only for 60..3599 seconds, where seconds holds remainingSeconds % 60.
            if (minutes >= 10L) {
               // In this tier the split is only between the seconds being two digits or one. Zero
               // seconds takes the one-digit branch.
               if (seconds >= 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(minutes));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringConstants.seed6());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeD(table, 0x1ab325 ^ codeOf(StringPool.seed13()),
                              0x1ac5e6 ^ codeOf(StateAccess.seed14()), 0x1aad3c ^ seed)), seconds);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(StateAccess.seed15());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeA(tail, 0x1ac231 ^ codeOf(StateAccess.seed16()),
                              0x1ac5cb ^ codeOf(ListUtil.seed13()), 0x1aa7d4 ^ tailSeed)));
               } else if (seconds < 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(minutes));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringConstants.seed7());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeC(table, 0x1ab6fe ^ codeOf(StringConstants.seed8()),
                              0x1ac92a ^ codeOf(AppConstants.seed7()), 0x1ab5cc ^ seed)), seconds);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(AppConstants.seed8());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeC(tail, 0x1aaf9c ^ codeOf(Game.seed11()),
                              0x1ab6de ^ codeOf(StateAccess.seed17()), 0xdff2 ^ tailSeed)));
               }
            } else if (minutes < 10L) {
               if (seconds >= 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(minutes));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringConstants.seed9());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeE(table, 0x1aba17 ^ codeOf(Game.seed12()),
                              0x1ab360 ^ codeOf(AppConstants.seed9()), 0x1abb7d ^ seed)), seconds);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(StateAccess.seed18());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeE(tail, 0x1ac573 ^ codeOf(StateAccess.seed19()),
                              0x1aab01 ^ codeOf(StringPool.seed14()), 0x1aa915 ^ tailSeed)));
               } else if (seconds < 10L) {
                  StringBuffer buffer = new StringBuffer(Game.digitsOf(minutes));
                  short[] table = getLookupTable();
                  int seed = codeOf(StringConstants.seed10());
                  StringBuffer withNext = StringConstants.padNumber(StateAccess.appendChars(buffer,
                        decodeD(table, 0x1ab2be ^ codeOf(AppConstants.seed10()),
                              0x1ab263 ^ codeOf(StringPool.seed15()), 0x1acb84 ^ seed)), seconds);
                  short[] tail = getLookupTable();
                  int tailSeed = codeOf(Game.seed13());
                  text = StringPool.toText(StateAccess.appendChars(withNext,
                        decodeF2(tail, 0x1aab7a ^ codeOf(AppConstants.seed11()),
                              0x1ab33a ^ codeOf(StringPool.seed16()), 0xa4f ^ tailSeed)));
               }
            }
         } else if (seconds < 10L) {
            // Under ten seconds the text starts with a decoded piece rather than digits. The
            // seconds value then goes through padNumber and a closing piece follows.
            short[] table = getLookupTable();
            int seed = codeOf(ListUtil.seed14());
            StringBuffer withNext = StringConstants.padNumber(new StringBuffer(decodeB(table,
                  0xdbc4 ^ codeOf(AppConstants.seed12()),
                  0x1aba22 ^ codeOf(ListUtil.seed15()), 0x1ace06 ^ seed)), seconds);
            short[] tail = getLookupTable();
            int tailSeed = codeOf(StringPool.seed14());
            text = StringPool.toText(StateAccess.appendChars(withNext,
                  decodeA(tail, 0x1aa7d4 ^ codeOf(AppConstants.seed13()),
                        0x1ac526 ^ codeOf(StringConstants.seed11()), 0x1aaabb ^ tailSeed)));
         } else {
            // For 10..59 seconds, the text is the seconds' digits followed by one decoded piece.
            StringBuffer buffer = new StringBuffer(Game.digitsOf(seconds));
            short[] table = getLookupTable();
            int seed = codeOf(StringConstants.seed12());
            text = StringPool.toText(StateAccess.appendChars(buffer,
                  decodeF2(table, 0x1ac9c2 ^ codeOf(Game.seed2()),
                        0x1ab9c6 ^ codeOf(ListUtil.seed16()), 0x1acd18 ^ seed)));
         }
      }
      // Empty when no time remains. Otherwise it is the tier text converted by StringPool.toText.
      return text;
   }

   public static Calendar getCalendar() {
      // The calendar comes from one decoded string, parsed by AppConstants.parseCalendar and
      // converted by StateAccess.toCalendar.
      short[] table = getLookupTable();
      int seed = codeOf(StringConstants.seed13());
      return StateAccess.toCalendar(AppConstants.parseCalendar(decodeC(table,
                                              0x1aa7e7 ^ codeOf(AppConstants.seed14()),
                                              0x1ac8c8 ^ codeOf(ListUtil.seed17()),
                                              0x1abf9c ^ seed)));
   }

   public static void cinitclone() {
      // Read only through getLookupTable and passed to the decode helpers together with the masks.
      lookupTable  = new short[]{ 2276, 3028, 2944, 1489, 1535,
                                  1841, 2885, 2217, 2301, 573,
                                  2038, 1902, 2638, 3102, 3142,
                                  3306, 258, 1350, 1306, 2044,
                                  1956, 2052, 1463, 3240, 915,
                                  3196, 871, 826, 926, 1301,
                                  679, 675, 766, 3284, 2034,
                                  456, 1204, 1535, 1525, 1516,
                                  1427, 1423 };

      // sin(0..90 degrees) scaled by 1024
      sineTable   = new short[]{ 0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
                                 178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
                                 350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
                                 512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
                                 658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
                                 784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
                                 887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
                                 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
                                 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
                                 1024 };
      // cosTable and inverseTable are not built here. They stay null until initTables runs.
      random      = new Random();
   }

   public static Random getRandom() {
      // Returns null when StringPool.guard() is positive. That is the same test under which
      // getSineTable returns null.
      return StringPool.guard() > 0
             ? null
             : random;
   }

   public static int[] getInverseTable() {
      // Returns null only when StateAccess.guardState() is negative.
      return StateAccess.guardState() < 0
             ? null
             : inverseTable;
   }

   public static short[] getCosTable() {
      // Unlike the other getters, this one needs a strictly positive ListUtil.guard() to return
      // the table.
      return ListUtil.guard() > 0
             ? cosTable
             : null;
   }

   public static short[] getSineTable() {
      return StringPool.guard() <= 0
             ? sineTable
             : null;
   }

   public static short[] getLookupTable() {
      // The table is returned only when StateAccess.guardState() is strictly positive, so
      // guardState() of 0 gives null here but not from getInverseTable.
      return StateAccess.guardState() > 0
             ? lookupTable
             : null;
   }

   public static DataInputStream openStream(String path) {
      // The resource is looked up under the root that StateAccess.resourceRoot yields for the
      // empty string. A missing resource gives null rather than a stream, so callers must check
      // for it.
      InputStream inputStream = AppConstants.openResource(StateAccess.resourceRoot(StringPool.emptyString()), path);
      return inputStream != null
             ? new DataInputStream(inputStream)
             : null;
   }

   /**
    * Each helper checks its own guard, casts lookup to short[] (anything else throws
    * ClassCastException) and hands the table and masks to one class's decodeText. If the guard
    * fails it returns null.
    */
   public static String decodeA(Object   lookup, int mask1, int mask2, int mask3) {  return ListUtil     .guard()  > 0 ? ListUtil     .decodeText((short[])lookup, mask1, mask2, mask3) : null; }
   public static String decodeB(Object   lookup, int mask1, int mask2, int mask3) {  return AppConstants.guardAc() > 0 ? StringPool    .decodeText((short[])lookup, mask1, mask2, mask3) : null; }
   public static String decodeC(Object   lookup, int mask1, int mask2, int mask3) {  return StringPool   .guard()   < 0 ? Game           .decodeText((short[])lookup, mask1, mask2, mask3) : null; }
   public static String decodeD(Object   lookup, int mask1, int mask2, int mask3) {  return StringPool   .guard()   < 0 ? StringConstants.decodeText((short[])lookup, mask1, mask2, mask3) : null; }
   public static String decodeE(Object   lookup, int mask1, int mask2, int mask3) {  return Game         .guardGame() > 0 ? AppConstants .decodeText((short[])lookup, mask1, mask2, mask3) : null; }
   public static String decodeF2(Object  lookup, int mask1, int mask2, int mask3) {  return StateAccess .guardState()>=0? StateAccess  .decodeText((short[])lookup, mask1, mask2, mask3) : null; }
   /**
    * When AppConstants.guardAc() is not positive this returns 0, so every mask XORed with it is
    * left as its bare constant.
    */
   public static int    codeOf(Object obj) {  return AppConstants.guardAc()  > 0 ? ListUtil.codeOfValue(obj) : 0; }

   public static void clears() {
      // After this, sin, cos, angle and the decode helpers fail on null arrays until cinitclone
      // and initTables run again.
      random = null;
      inverseTable = null;
      sineTable =
      cosTable = null;
      lookupTable = null;
   }

   static { Static.regClass(98); cinitclone(); }
}
