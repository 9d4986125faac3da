/*
 * Turns a delimited text into a result string: decode splits the input into entries and each entry
 * into fields, picks one of six layouts from the second field, and appends the built line plus a
 * closing piece to result. Every fixed piece of text in those layouts comes from the shared static
 * short table through one of six slice helpers. Each helper calls a different decoder only when a
 * guard value passes its own sign test. The table is filled when the class loads, can be dropped
 * by clears and can be rebuilt by cinitclone.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Template {
   /**
    * Shared by every instance and read only through shortTableOrNull; cinitclone allocates it and
    * clears sets it to null, so a decode that runs after clears and before the next cinitclone
    * gets no table.
    */
   private static short[] shortTable;
   public int offset;
   public String prefix = StringPool.empty();
   public Mail[] entries;
   public int depth;
   public String suffix = StringPool.empty();
   public int flags;
   public String label = StringPool.empty();
   public int length;
   /**
    * Output of decode: reset to the empty string at the start of each call and replaced after
    * every entry that formats without an exception, so a failure part-way keeps the lines built so
    * far.
    */
   public String result = StringPool.empty();
   public int limit;
   public String keyword = StringPool.empty();
   public int index;
   public int width;
   public int rounds;
   public int height;
   public int count;

   static {
      Static.regClass(103);
      // Runs once at class load, so the table exists before any static helper or decode can read
      // it.
      cinitclone();
   }

   public static void cinitclone() {
      // Public so the table can be rebuilt after clears; each call assigns a new array of 37
      // values in place of whatever array was there before.
      shortTable = new short[]{2449, 1862, 1684, 1735, 1474, 2770, 3047, 2853, 1339, 1385, 2147, 1584, 2661, 2910, 1158,
            1239, 971, 2609, 1463, 2566, 2562, 2640, 2062, 1339, 1781, 2555, 1126, 1076, 2005, 1223, 2656, 1148,
            1069, 804, 2986, 1239, 2582};
   }

   public Template() {
      new SyncVector();
   }

   // Each slice decodes a string from the short table; only the backing decoder differs.
   public static String sliceA(Object table, int offset, int length, int key) {
      // Returns null instead of decoding when Game.guard() is negative; decode wraps several of
      // these results in new StringBuffer, which throws on null, and that exception skips the
      // current entry.
      return Game.guard() >= 0 ? AppConstants.decodeShorts((short[])table, offset, length, key) : null;
   }

   public static String sliceB(Object table, int offset, int length, int key) {
      // Decodes only when StringPool.guard() is zero or negative, the reverse sign test from
      // sliceA; any positive guard yields null.
      return StringPool.guard() <= 0 ? Arrays.decodeShorts((short[])table, offset, length, key) : null;
   }

   public static String sliceC(Object table, int offset, int length, int key) {
      // Same pattern with AppConstants.guard() >= 0 as the gate and Game.decodeShorts as the
      // decoder; decode also uses it for the entry separator, before the loop.
      return AppConstants.guard() >= 0 ? Game.decodeShorts((short[])table, offset, length, key) : null;
   }

   public static String sliceD(Object table, int offset, int length, int key) {
      // Gate is StringConstants.guard() >= 0 and the decoder is StateAccess.decodeShorts; any
      // negative guard yields null.
      return StringConstants.guard() >= 0 ? StateAccess.decodeShorts((short[])table, offset, length, key) : null;
   }

   public static int lengthOf(Object value) {
      // Yields the hash of value when Game.guard() is positive and 0 otherwise; decode XORs this
      // into each constant, so with a 0 result an operand such as 0x1aab06 ^ 0 stays 0x1aab06,
      // while a nonzero hash flips the matching bits of the operand.
      return Game.guard() > 0 ? Arrays.hashOf(value) : 0;
   }

   public static String sliceE(Object table, int offset, int length, int key) {
      // Strict test: decodes only when StateAccess.guard() is above zero, so a guard of exactly 0
      // yields null.
      return StateAccess.guard() > 0 ? StringPool.decodeShorts((short[])table, offset, length, key) : null;
   }

   public static short[] shortTableOrNull() {
      // The table is handed out only when Arrays.guard() is positive; every slice call in decode
      // fetches the table through here first, so a zero or negative guard sends a null table to
      // the decoder.
      return Arrays.guard() > 0 ? Template.shortTable : null;
   }

   public static String sliceF(Object table, int offset, int length, int key) {
      // Decodes only for a negative StringPool.guard(); zero or positive yields null.
      return StringPool.guard() < 0 ? StringConstants.decodeShorts((short[])table, offset, length, key) : null;
   }

   // Each non-empty entry is split into fields; fields[1] selects how fields[0], fields[2] and fields[3] are combined.
   public final void decode(String text) {
      // The entry separator is decoded once per call, before the loop, and reused for every entry.
      short[] table = shortTableOrNull();
      int splitKey = lengthOf(Game.listSplitKey());
      String[] entries = Game.split(text, sliceC(table, 0x1aab06 ^ lengthOf(Arrays.listSplitOffset()),
            0x1aab40 ^ lengthOf(Game.listSplitLength()), 0x1ac07d ^ splitKey));
      // Cleared before any entry is read, so an input with no entries, or only blank ones, leaves
      // result empty.
      this.result = StringPool.empty();
      int entryIndex = 0;
      while (true) {
         String entry;
         boolean blank;
         // Reading and trimming the entry sit in their own try: any exception there ends decode at
         // once and keeps whatever result already holds, while later failures skip only one entry.
         try {
            if (entryIndex >= entries.length) {
               return;
            }
            entry = StringPool.trim(entries[entryIndex]);
            blank = StringConstants.sameText(entry, StringPool.empty());
         } catch (Exception e) {
            return;
         }
         // Entries that are blank after trimming skip all formatting and go straight to the index
         // increment at the bottom.
         if (!blank) {
            parse: {
               String[] fields;
               try {
                  short[] fieldTable = shortTableOrNull();
                  int fieldKey = lengthOf(StateAccess.fieldSplitKey());
                  // Fields come from a second separator, decoded per entry through sliceE; if
                  // fetching or splitting fails, break parse leaves the labelled block and the
                  // loop moves to the next entry.
                  fields = Game.split(entry, sliceE(fieldTable, 0x1ac56b ^ lengthOf(Game.fieldSplitOffset()),
                        0x1ab2e0 ^ lengthOf(Arrays.fieldSplitLength()), 0x1aceaa ^ fieldKey));
               } catch (Exception e) {
                  break parse;
               }
               String name = fields[0];
               try {
                  // The layout number comes from the second field; because fields[2] and fields[3]
                  // are read inside this try, an entry with only two fields and type 0 throws on
                  // fields[2], lands in the empty catch and adds nothing to result.
                  int type = StringConstants.toInt(fields[1]);
                  String formatted;
                  // Layout 0: decoded head plus the name, fragments[1], a decoded value label, the
                  // value formatted from fields[2], a decoded unit piece, fragments[0], a decoded
                  // tail and finally fields[3] as is.
                  if (type == 0) {
                     short[] headTable = shortTableOrNull();
                     int headKey = lengthOf(StringPool.zeroHeadKey());
                     // Each piece is fetched with a fresh table lookup and its own offset, length
                     // and key operands, each a constant XORed with lengthOf of a separate
                     // accessor.
                     String head = StringPool.textOf(StateAccess.append(new StringBuffer(sliceA(headTable,
                           0x1ab643 ^ lengthOf(Game.zeroHeadOffset()),
                           0x1ac264 ^ lengthOf(StringPool.zeroHeadLength()), 0x1ab074 ^ headKey)), name));
                     // fragments() is indexed directly; here index 1 follows the head, and index 0
                     // follows the unit piece in every layout.
                     StringBuffer buffer = StateAccess.append(new StringBuffer(Arrays.valueOf(head)),
                           StringConstants.fragments()[1]);
                     short[] valueTable = shortTableOrNull();
                     int valueKey = lengthOf(StringPool.zeroValueKey());
                     // Only fields[2] goes through StateAccess.formatValue; fields[3] is appended
                     // unchanged at the end of the line.
                     StringBuffer valued = StateAccess.append(StateAccess.append(buffer,
                           sliceA(valueTable, 0x1aa804 ^ lengthOf(Game.zeroValueOffset()),
                           0x1abdc5 ^ lengthOf(StringConstants.zeroValueLength()), 0x1aa2e2 ^ valueKey)),
                           StateAccess.formatValue(fields[2]));
                     short[] unitTable = shortTableOrNull();
                     int unitKey = lengthOf(Game.zeroUnitKey());
                     StringBuffer withUnit = StateAccess.append(StateAccess.append(valued,
                           sliceD(unitTable, 0x1aa79e ^ lengthOf(StringPool.zeroUnitOffset()),
                           0x1aaee3 ^ lengthOf(StateAccess.zeroUnitLength()), 0x1ab82d ^ unitKey)),
                           StringConstants.fragments()[0]);
                     short[] tailTable = shortTableOrNull();
                     int tailKey = lengthOf(Game.zeroTailKey());
                     formatted = StringPool.textOf(StateAccess.append(StateAccess.append(withUnit,
                           sliceA(tailTable, 0x1abe67 ^ lengthOf(StringConstants.zeroTailOffset()),
                           0x1ab9cc ^ lengthOf(Arrays.zeroTailLength()), 0x1aca8a ^ tailKey)), fields[3]));
                  } else if (type == 1) {
                     // Layout 1 differs from layout 0 by a decoded label placed between the head
                     // and its fragment, and it uses fragments[2]; the value, unit, fragments[0]
                     // and tail steps follow in the same order.
                     short[] headTable = shortTableOrNull();
                     int headKey = lengthOf(Arrays.oneHeadKey());
                     String head = StringPool.textOf(StateAccess.append(new StringBuffer(sliceB(headTable,
                           0x1abe56 ^ lengthOf(StringConstants.oneHeadOffset()),
                           0x1aba28 ^ lengthOf(StringPool.oneHeadLength()), 0x1ab658 ^ headKey)), name));
                     StringBuffer buffer = new StringBuffer(Arrays.valueOf(head));
                     short[] labelTable = shortTableOrNull();
                     int labelKey = lengthOf(StringPool.oneLabelKey());
                     StringBuffer labelled = StateAccess.append(StateAccess.append(buffer,
                           sliceB(labelTable, 0x1ac521 ^ lengthOf(StringPool.oneLabelOffset()),
                           0xdc64 ^ lengthOf(Game.oneLabelLength()), 0xd427 ^ labelKey)),
                           StringConstants.fragments()[2]);
                     short[] valueTable = shortTableOrNull();
                     int valueKey = lengthOf(AppConstants.oneValueKey());
                     StringBuffer valued = StateAccess.append(StateAccess.append(labelled,
                           sliceF(valueTable, 0x1aab4a ^ lengthOf(Game.listSplitLength()),
                           0x1ac16d ^ lengthOf(Game.oneValueLength()), 0x1ab0b5 ^ valueKey)),
                           StateAccess.formatValue(fields[2]));
                     short[] unitTable = shortTableOrNull();
                     int unitKey = lengthOf(Game.oneUnitKey());
                     StringBuffer withUnit = StateAccess.append(StateAccess.append(valued,
                           sliceC(unitTable, 0x1abe2e ^ lengthOf(Arrays.oneUnitOffset()),
                           0x1ac169 ^ lengthOf(StringPool.oneUnitLength()), 0x1ab82f ^ unitKey)),
                           StringConstants.fragments()[0]);
                     short[] tailTable = shortTableOrNull();
                     int tailKey = lengthOf(StateAccess.oneTailKey());
                     formatted = StringPool.textOf(StateAccess.append(StateAccess.append(withUnit,
                           sliceC(tailTable, 0x1ab2e8 ^ lengthOf(StringPool.oneTailOffset()),
                           0x1aba09 ^ lengthOf(StateAccess.oneTailLength()), 0x1aa0e7 ^ tailKey)), fields[3]));
                  } else if (type == 2) {
                     // Layout 2 has the same steps as layout 1, but with fragments[3] after the
                     // label and a different mix of slice helpers for the pieces.
                     short[] headTable = shortTableOrNull();
                     int headKey = lengthOf(StringConstants.twoHeadKey());
                     String head = StringPool.textOf(StateAccess.append(new StringBuffer(sliceA(headTable,
                           0x1ac22f ^ lengthOf(StringConstants.twoHeadOffset()),
                           0xdcda ^ lengthOf(AppConstants.twoHeadLength()), 0x1ab6a3 ^ headKey)), name));
                     StringBuffer buffer = new StringBuffer(Arrays.valueOf(head));
                     short[] labelTable = shortTableOrNull();
                     int labelKey = lengthOf(AppConstants.twoLabelKey());
                     StringBuffer labelled = StateAccess.append(StateAccess.append(buffer,
                           sliceC(labelTable, 0x1ab730 ^ lengthOf(StateAccess.twoLabelOffset()),
                           0x1ac5a9 ^ lengthOf(Game.twoLabelLength()), 0x1ab9ce ^ labelKey)),
                           StringConstants.fragments()[3]);
                     short[] valueTable = shortTableOrNull();
                     int valueKey = lengthOf(Game.twoValueKey());
                     StringBuffer valued = StateAccess.append(StateAccess.append(labelled,
                           sliceB(valueTable, 0x1aabac ^ lengthOf(AppConstants.twoValueOffset()),
                           0x1ab2bf ^ lengthOf(Game.twoValueLength()), 0x1acfb8 ^ valueKey)),
                           StateAccess.formatValue(fields[2]));
                     short[] unitTable = shortTableOrNull();
                     int unitKey = lengthOf(Arrays.twoUnitKey());
                     StringBuffer withUnit = StateAccess.append(StateAccess.append(valued,
                           sliceE(unitTable, 0x1aa710 ^ lengthOf(Game.twoUnitOffset()),
                           0x1ab684 ^ lengthOf(StringPool.twoUnitLength()), 0x1ac09a ^ unitKey)),
                           StringConstants.fragments()[0]);
                     short[] tailTable = shortTableOrNull();
                     int tailKey = lengthOf(Game.twoTailKey());
                     formatted = StringPool.textOf(StateAccess.append(StateAccess.append(withUnit,
                           sliceA(tailTable, 0x1aaaed ^ lengthOf(StringPool.twoTailOffset()),
                           0xdc44 ^ lengthOf(Game.twoTailLength()), 0x1aadfe ^ tailKey)), fields[3]));
                  } else if (type == 3) {
                     // Layout 3 repeats that shape with fragments[4]; its head and label both go
                     // through sliceF, so they decode only when StringPool.guard() is negative.
                     short[] headTable = shortTableOrNull();
                     int headKey = lengthOf(StateAccess.threeHeadKey());
                     String head = StringPool.textOf(StateAccess.append(new StringBuffer(sliceF(headTable,
                           0x1aa7d6 ^ lengthOf(AppConstants.threeHeadOffset()),
                           0x1abe0a ^ lengthOf(StateAccess.threeHeadLength()), 0x1aa55e ^ headKey)), name));
                     StringBuffer buffer = new StringBuffer(Arrays.valueOf(head));
                     short[] labelTable = shortTableOrNull();
                     int labelKey = lengthOf(StringPool.threeLabelKey());
                     StringBuffer labelled = StateAccess.append(StateAccess.append(buffer,
                           sliceF(labelTable, 0x1aaadf ^ lengthOf(Arrays.threeLabelOffset()),
                           0x1aa79e ^ lengthOf(AppConstants.threeLabelLength()), 0x1ac1a4 ^ labelKey)),
                           StringConstants.fragments()[4]);
                     short[] valueTable = shortTableOrNull();
                     int valueKey = lengthOf(StringConstants.threeValueKey());
                     StringBuffer valued = StateAccess.append(StateAccess.append(labelled,
                           sliceD(valueTable, 0x1ac59e ^ lengthOf(StringPool.threeValueOffset()),
                           0xdc5c ^ lengthOf(Game.threeValueLength()), 0x1abb1e ^ valueKey)),
                           StateAccess.formatValue(fields[2]));
                     short[] unitTable = shortTableOrNull();
                     int unitKey = lengthOf(Game.threeUnitKey());
                     StringBuffer withUnit = StateAccess.append(StateAccess.append(valued,
                           sliceE(unitTable, 0x1ab63f ^ lengthOf(StringConstants.threeUnitOffset()),
                           0x1ab2e4 ^ lengthOf(StringPool.oneTailOffset()), 0xda74 ^ unitKey)),
                           StringConstants.fragments()[0]);
                     short[] tailTable = shortTableOrNull();
                     int tailKey = lengthOf(Game.threeTailKey());
                     formatted = StringPool.textOf(StateAccess.append(StateAccess.append(withUnit,
                           sliceE(tailTable, 0x1ac57e ^ lengthOf(AppConstants.threeTailOffset()),
                           0x1ac1eb ^ lengthOf(AppConstants.threeTailLength()), 0x1aa77c ^ tailKey)), fields[3]));
                  } else if (type == 4) {
                     // Layout 4 follows layout 0's shape, with no separate label and with
                     // fragments[5] appended straight after head and name.
                     short[] headTable = shortTableOrNull();
                     int headKey = lengthOf(Arrays.fourHeadKey());
                     String head = StringPool.textOf(StateAccess.append(new StringBuffer(sliceD(headTable,
                           0xdc1f ^ lengthOf(AppConstants.fourHeadOffset()),
                           0x1aba28 ^ lengthOf(StringPool.oneHeadLength()), 0x1aaba4 ^ headKey)), name));
                     StringBuffer buffer = StateAccess.append(new StringBuffer(Arrays.valueOf(head)),
                           StringConstants.fragments()[5]);
                     short[] valueTable = shortTableOrNull();
                     int valueKey = lengthOf(StateAccess.oneTailKey());
                     StringBuffer valued = StateAccess.append(StateAccess.append(buffer,
                           sliceE(valueTable, 0x1ac1b0 ^ lengthOf(StringPool.fourValueOffset()),
                           0x1abde5 ^ lengthOf(Game.fourValueLength()), 0x1aac6c ^ valueKey)),
                           StateAccess.formatValue(fields[2]));
                     short[] unitTable = shortTableOrNull();
                     int unitKey = lengthOf(StringPool.fourUnitKey());
                     StringBuffer withUnit = StateAccess.append(StateAccess.append(valued,
                           sliceC(unitTable, 0x1ac9ff ^ lengthOf(StringConstants.fourUnitOffset()),
                           0x1ab6fc ^ lengthOf(StringConstants.fourUnitLength()), 0x1aaf39 ^ unitKey)),
                           StringConstants.fragments()[0]);
                     short[] tailTable = shortTableOrNull();
                     int tailKey = lengthOf(StringConstants.fourTailKey());
                     formatted = StringPool.textOf(StateAccess.append(StateAccess.append(withUnit,
                           sliceA(tailTable, 0x1aab63 ^ lengthOf(StringPool.fourTailOffset()),
                           0x1aa81b ^ lengthOf(Arrays.fourTailLength()), 0x1acb8b ^ tailKey)), fields[3]));
                  } else {
                     // Any type other than 0 to 5, such as 7 or -1, keeps the bare name, so the
                     // entry still adds a line made of the name and the closing piece.
                     formatted = name;
                     // Layout 5 is the labelled shape again with fragments[6], and it overwrites
                     // the bare name set just above.
                     if (type == 5) {
                        short[] headTable = shortTableOrNull();
                        int headKey = lengthOf(StringPool.fiveHeadKey());
                        String head = StringPool.textOf(StateAccess.append(new StringBuffer(sliceC(headTable,
                              0x1aaf1e ^ lengthOf(StringPool.fiveHeadOffset()),
                              0x1aaea3 ^ lengthOf(StringPool.fiveHeadLength()), 0x1aba7d ^ headKey)), name));
                        StringBuffer buffer = new StringBuffer(Arrays.valueOf(head));
                        short[] labelTable = shortTableOrNull();
                        int labelKey = lengthOf(Game.fiveLabelKey());
                        StringBuffer labelled = StateAccess.append(StateAccess.append(buffer,
                              sliceD(labelTable, 0x1ac14d ^ lengthOf(Game.oneValueLength()),
                              0x1aba47 ^ lengthOf(Arrays.fiveLabelLength()), 0xdf26 ^ labelKey)),
                              StringConstants.fragments()[6]);
                        short[] valueTable = shortTableOrNull();
                        int valueKey = lengthOf(Game.fiveValueKey());
                        StringBuffer valued = StateAccess.append(StateAccess.append(labelled,
                              sliceE(valueTable, 0x1ac5c3 ^ lengthOf(StateAccess.fiveValueOffset()),
                              0x1ac16b ^ lengthOf(StringPool.fiveValueLength()), 0x1ab1ef ^ valueKey)),
                              StateAccess.formatValue(fields[2]));
                        short[] unitTable = shortTableOrNull();
                        int unitKey = lengthOf(StateAccess.fiveUnitKey());
                        StringBuffer withUnit = StateAccess.append(StateAccess.append(valued,
                              sliceE(unitTable, 0x1aa7fe ^ lengthOf(StringPool.fiveUnitOffset()),
                              0x1aaf24 ^ lengthOf(StringPool.fiveUnitLength()), 0xd829 ^ unitKey)),
                              StringConstants.fragments()[0]);
                        short[] tailTable = shortTableOrNull();
                        int tailKey = lengthOf(Arrays.fiveTailKey());
                        formatted = StringPool.textOf(StateAccess.append(StateAccess.append(withUnit,
                              sliceC(tailTable, 0x1aa7c4 ^ lengthOf(StateAccess.fiveTailOffset()),
                              0x1aaf5d ^ lengthOf(Game.fiveTailLength()), 0x1ac3bf ^ tailKey)), fields[3]));
                     }
                  }
                  // Each formatted entry is placed after whatever Game.currentResult returns for
                  // this object, then followed by a closing piece decoded through sliceB, and the
                  // whole text becomes the new result.
                  StringBuffer line = StateAccess.append(new StringBuffer(Arrays.valueOf(Game.currentResult(this))),
                        formatted);
                  short[] closingTable = shortTableOrNull();
                  int closingKey = lengthOf(StringConstants.closingKey());
                  this.result = StringPool.textOf(StateAccess.append(line,
                        sliceB(closingTable, 0x1aaea7 ^ lengthOf(AppConstants.closingOffset()),
                        0x1ab6e3 ^ lengthOf(Arrays.closingLength()), 0x1ace46 ^ closingKey)));
               } catch (Exception e) {
                  // entries that fail to format are skipped
               }
            }
         }
         // Reached by blank entries, by entries whose split failed and by entries that formatted
         // or threw, so each index is visited once.
         entryIndex++;
      }
   }

   public static void clears() {
      // Drops the shared table for every instance; until cinitclone runs again, shortTableOrNull
      // returns null whatever the guard says.
      shortTable = null;
   }
}
