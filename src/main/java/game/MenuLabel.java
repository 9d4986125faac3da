/*
 * Stores small values in MIDP record stores and builds MenuLabel objects from delimited text. Each
 * store helper checks a gate value from another class before calling the RecordStore API, and
 * returns null or zero, or does nothing, when that check fails. writeBytes and readBytes keep one
 * value per store, in record 1, under a name made of a decoded prefix followed by the caller's
 * key. The text constants used here (separators, store prefixes, encoding names, labels) come from
 * passing shortTable, three computed ints and a decoder choice into one of the shortText methods.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MenuLabel {
  public static long totalBytes;
  /**
   * Filled by cinitclone and set to null by clears; shortTableOrNull hands it to the decoders.
   */
  private static short[] shortTable;
  public String name;
  public int width;
  public int height;
  public int depth;
  public int offsetX;
  public int offsetY;
  public int flags;
  /**
   * Set by load to the Record passed in.
   */
  public Record owner;
  public static boolean ready;
  public static int revision;
  /**
   * Resets all static state; after this, decoders receive a null table until cinitclone runs
   * again.
   */
  public static void clears() { totalBytes = 0; ready = false; revision = 0; shortTable = null; }
  

  static {
      // The class is registered before the table is filled, and the table must exist before any
      // shortText call made while loading.
      Static.regClass(44);
      cinitclone();
  }
  
  // Encoded text used by the shortText* decoders below.
  public static void cinitclone() {
          shortTable = new short[]{ 1328, 1331, 1330, 1312, 1355, 1374, 2407, 2403, 2390, 2408, 2427, 2427, 2406, 2430, 510, 506, 463, 501, 502, 502, 501, 499, 484, 3089, 3093, 3104, 3094, 3090, 3102, 3096, 3098, 2691, 2695, 2738, 2717, 2700, 2719, 2713, 1538, 1542, 1587, 1567, 1543, 1541, 1536, 1536, 1293, 1288, 1309, 1288, 849, 852, 833, 852, 867, 848, 839, 838, 860, 858, 859, 2605, 2593, 2608, 666, 662, 647, 673, 658, 645, 644, 670, 664, 665, 1594, 1570, 1568, 1573, 1573, 1181, 1183, 1178, 1178, 1184, 1171, 1156, 1157, 1183, 1177, 1176, 575, 546, 563, 571, 1509, 1528, 1513, 1505, 1498, 1513, 1534, 1535, 1509, 1507, 1506, 1497, 1477, 1797, 1796, 1814, 1917, 1896, 1520, 1516, 1314, 1342, 967, 523, 3024, 3138, 2307, 2616 }; 
  }
  /**
   * Passes the table and the three ints to the decoder only when gate1 is negative; otherwise
   * returns null.
   */
  public static String shortText(Object o,int v1,int v2,int v3) { 
      if (SafeAccessors.gate1() < 0) {
          return Buffers.decodeShorts((short[]) o, v1, v2, v3);
      } else {
          return null;
      }
   }
  /**
   * Same pattern as shortText, but with a different decoder and gated on gate2 being zero or more.
   */
  public static String shortTextB(Object o,int v1,int v2,int v3) { 
      if (Clock.gate2() >= 0) {
          return SafeAccessors.decodeShortsAlt((short[]) o, v1, v2, v3);
      } else {
          return null;
      }
   }
  public static String shortTextC(Object o,int v1,int v2,int v3) { 
      if (Clock.gate2() >= 0) {
          return Clock2.decodeShortsB((short[]) o, v1, v2, v3);
      } else {
          return null;
      }
  }
  /**
   * Unlike shortTextE, this needs gate5 to be strictly positive; a zero gate gives null here but
   * decodes there.
   */
  public static String shortTextD(Object o,int v1,int v2,int v3) { 
      if (StringTable.gate5() > 0) {
          return StringTable.decodeShortsC((short[]) o, v1, v2, v3);
      } else {
          return null;
      }
   }
  public static String shortTextE(Object o,int v1,int v2,int v3) { 
      if (StringTable.gate5() >= 0) {
          return Clock.decodeShortsD((short[]) o, v1, v2, v3);
      } else {
          return null;
      }
   }
  public static String shortTextF(Object o,int v1,int v2,int v3) { 
      if (Platform.gate4() >= 0) {
          return Platform.decodeShortsE((short[]) o, v1, v2, v3);
      } else {
          return null;
      }
   }
  /**
   * Callers XOR this result into decoder arguments, so a zero leaves the constant unchanged, for
   * example 0xdc5d ^ 0 stays 0xdc5d.
   */
  public static int lengthOf(Object v) {
      return Buffers.gate3() > 0 ? Platform.sizeOf(v) : 0;
  }
  /**
   * Returns 0 when the gate fails, so writeBytes then takes the addRecord branch.
   */
  public static int recordCount(Object o) throws RecordStoreException {
      if (Clock.gate2() >= 0) {
          return ((RecordStore) o).getNumRecords();
      } else {
          return 0;
      }
  }
  /**
   * When gate6 is negative, nothing is written and no exception is raised.
   */
  public static void setRecord(Object o,int i, Object v1,int v2,int v3) throws RecordStoreException {
      if (Clock2.gate6() >= 0) {
          ((RecordStore) o).setRecord(i, (byte[]) v1, v2, v3);
      } 
  }
  public static byte[] recordBytes(Object o,int i) throws RecordStoreException {
      if (Clock.gate2() >= 0) {
          return ((RecordStore) o).getRecord(i);
      } else {
          return null;
      }
  }
  public static void closeStore(Object o) throws RecordStoreException {
      if (Clock.gate2() >= 0) {
          ((RecordStore) o).closeRecordStore();
      } 
  }
  /**
   * Returns the id of the new record, or 0 without writing when gate1 is positive.
   */
  public static int addRecord(Object r,Object data,int off,int len) throws RecordStoreException {
      return SafeAccessors.gate1() > 0 ? 0 : ((RecordStore) r).addRecord((byte[]) data, off, len);
  }

  // First byte of the stored value, or -1 when nothing is stored.
  public static int readByte(String s) {
    byte abyte0[] = Clock2.toBytes(s);
    if (abyte0 == null)
      return -1;
    return abyte0[0];
  }

  /**
   * Splits the text on a decoded separator: part 0 is the name, parts 1 to 3 are height, width and
   * depth, and parts 4 to 6 are offsetX, offsetY and flags.
   */
  public static MenuLabel load(Record g, String file) {
    MenuLabel am = new MenuLabel();
    am.owner = g;
    short[] l1 = shortTableOrNull();
    int k1 = lengthOf(StringTable.key3());
    String[] as = Buffers.splitText(file, shortTextB(l1, 0xdc5d ^ lengthOf(Clock2.key1()), 0xdc83 ^ lengthOf(Clock2.key2()), 0x1aa2af ^ k1));
    am.name = as[0];
    try {
      // Parsing stops at the first bad or missing part: if as[2] is not a number, height is set
      // while width and depth stay 0.
      am.height = StringTable.parseInt(as[1]);
	   am.width = StringTable.parseInt(as[2]);
      am.depth = StringTable.parseInt(as[3]);
    } catch (Exception e) {
      am.offsetX = 0;
      am.offsetY = 0;
    }
    try {
      // With only five parts, offsetX is read from as[4], then as[5] throws and the catch zeroes
      // both offsets; flags stays 0.
      am.offsetX = StringTable.parseInt(as[4]);
      am.offsetY = StringTable.parseInt(as[5]);
      am.flags = StringTable.parseInt(as[6]);
    } catch (Exception e) {
      am.offsetX = 0;
      am.offsetY = 0;
    }
    // Returns null unless one of the two length checks on the new object is nonzero.
    return Platform.selfLengthP(am) != 0 || Buffers.selfLengthB(am)!=0 ? am : null;
  }

  public static InputStream openResource(String s) {
    return Clock.resourceStream(Buffers.classOf(SafeAccessors.resourceAnchor()), s);
  }
  
  /**
   * Takes the store name as a String and runs only when gate1 is negative.
   */
  public static void deleteRecordStore(Object o) throws RecordStoreException {
      if (SafeAccessors.gate1() < 0) {
          javax.microedition.rms.RecordStore.deleteRecordStore((String) o);
      }
  }
  
  /**
   * Passing true creates the store if it is missing; with false, a missing store raises an
   * exception from the RecordStore API.
   */
  public static RecordStore openStore(Object l,boolean flag) throws RecordStoreException {
      if (StringTable.gate5() > 0) {
          return javax.microedition.rms.RecordStore.openRecordStore((String) l, flag);
      } else {
          return null;
      }
  }
  /**
   * Turns the stored bytes into text using a decoded encoding name; if that name is null or not
   * supported, the catch uses the platform default encoding instead.
   */
  public static String decodeString(String s) {
    byte abyte0[] = Clock2.toBytes(s);
    if (abyte0 == null)
      return null;
    try {
    	short[] l1 = shortTableOrNull();
    	int k1 = lengthOf(Clock.key5());
      return new String(abyte0, shortTextB(l1, 0x1aba04 ^ lengthOf(StringTable.key6()), 0x1abe64 ^ lengthOf(StringTable.key7()), 0x1abfe7 ^ k1));
    } catch (Exception e) {
      return new String(abyte0);
    }
  }

  /**
   * Runs the delete only when gate4 is positive; otherwise the call does nothing.
   */
  public static void deleteStoreGuarded(Object o) {
      if (Platform.gate4() > 0) {
          deleteStore((String) o);
      }
  }
  
  /**
   * Deletes thirteen stores whose names are decoded one by one. deleteStore swallows every
   * failure, so a store that does not exist does not stop the later deletes.
   */
  public static void initTables() {
	  short[] s1 = shortTableOrNull();
	  int j1 = lengthOf(Buffers.key8());
    deleteStoreGuarded(shortTextD(s1, 0x1abde0 ^ lengthOf(Platform.key9()), 0x1aa755 ^ lengthOf(Platform.key10()), 0x1ac0c8 ^ j1));
	  short[] v = shortTableOrNull();
	  int i = lengthOf(SafeAccessors.key11());
    deleteStoreGuarded(shortText(v, 0xdc6d ^ lengthOf(SafeAccessors.key12()), 0x1aaecd ^ lengthOf(Clock.key13()), 0x1ab718 ^ i));
	  short[] abyte1 = shortTableOrNull();
	  int j = lengthOf(StringTable.key14());
    deleteStoreGuarded(shortTextE(abyte1, 0x1aabad ^ lengthOf(Clock2.key15()), 0x1aa7f5 ^ lengthOf(StringTable.key16()), 0x1ac9b8 ^ j));
	  short[] abyte2 = shortTableOrNull();
	  int k = lengthOf(Clock.key17());
    deleteStoreGuarded(shortTextF(abyte2, 0x1abaa1 ^ lengthOf(Platform.key18()), 0x1ab303 ^ lengthOf(Clock2.key19()), 0x1ac308 ^ k));
	  short[] abyte3 = shortTableOrNull();
	  int l = lengthOf(StringTable.key20());
    deleteStoreGuarded(shortText(abyte3, 0x1aaec0 ^ lengthOf(StringTable.key21()), 0xdc48 ^ lengthOf(Platform.key22()), 0x1ab068 ^ l));
	  short[] abyte4 = shortTableOrNull();
	  int i1 = lengthOf(Platform.key23());
    deleteStoreGuarded(shortTextF(abyte4, 0x1aab0b ^ lengthOf(Platform.key24()), 0xdcdb ^ lengthOf(Clock2.key25()), 0x1ab316 ^ i1));
	 short[] abyte5 = shortTableOrNull();
	 int j2 = lengthOf(Clock.key26());
    deleteStoreGuarded(shortText(abyte5, 0x1ac1ba ^ lengthOf(Buffers.key27()), 0x1aae89 ^ lengthOf(Buffers.key28()), 0x1ab951 ^ j2));
    short[] abyte6 = shortTableOrNull();
    int k2 = lengthOf(StringTable.key29());
    deleteStoreGuarded(shortTextC(abyte6, 0xdbdb ^ lengthOf(Clock.key30()), 0x1ac92e ^ lengthOf(SafeAccessors.key31()), 0x1aa161 ^ k2));
	 short[] abyte7 = shortTableOrNull();
	 int l2 = lengthOf(Clock.key32());
    deleteStoreGuarded(shortText(abyte7, 0xdc81 ^ lengthOf(SafeAccessors.key33()), 0x1aabd1 ^ lengthOf(Buffers.key34()), 0x1aca3f ^ l2));
    short[] l7 = shortTableOrNull();
    int j5 = lengthOf(Clock.key17());
    deleteStoreGuarded(shortTextE(l7, 0x1abd8f ^ lengthOf(Clock2.key35()), 0x1abd8e ^ lengthOf(StringTable.key36()), 0x1acfac ^ j5));
    short[] i2 = shortTableOrNull();
    int i3 = lengthOf(Clock.key37());
    deleteStoreGuarded(shortTextE(i2, 0x1ab689 ^ lengthOf(StringTable.key38()), 0x1ab2f6^ lengthOf(StringTable.key39()), 0xd82e ^ i3));
	 short[] l3 = shortTableOrNull();
	 int i4 = lengthOf(Platform.key40());
    deleteStoreGuarded(shortTextB(l3, 0x1ab31b ^ lengthOf(Buffers.key41()), 0x1aaf46 ^ lengthOf(Clock.key42()), 0xde68 ^ i4));
	 short[] j4 = shortTableOrNull();
	 int i5 = lengthOf(StringTable.key43());
    deleteStoreGuarded(shortText(j4, 0x1aa73c ^ lengthOf(SafeAccessors.key44()), 0x1aa81d ^ lengthOf(Clock2.key45()), 0x1abfcc ^ i5));
  }

  /**
   * Keeps only the low 8 bits: 300 is stored as 44, and 200 is stored as -56, which readByte
   * returns as -56 because bytes are signed.
   */
  public static void writeByte(String s, int i) {
    try {
      byte abyte0[] = new byte[1];
      abyte0[0] = (byte) i;
      Platform.putBytes(s, abyte0);
    } catch (Exception e1) {
    }
  }

  /**
   * The full store name is the decoded prefix plus s, the same pattern writeBytes and readBytes
   * use; any exception, such as a missing store, is ignored.
   */
  private static void deleteStore(String s) {
    try {
    	short[] u = shortTableOrNull();
    	int j = lengthOf(Clock2.key46());
      deleteRecordStore(SafeAccessors.toStr(Buffers.appendText(new StringBuffer(shortTextC(u, 0x1aab32 ^ lengthOf(Clock.key47()), 0x1ab320^ lengthOf(Platform.key48()), 0x1abfca ^ j)), s)));
    } catch (Exception e1) {
    }
  }

  /**
   * Encodes s1 with a decoded encoding name before storing it. Unlike the other writers, failures
   * here are passed to logError rather than ignored.
   */
  public static void writeString(String s, String s1) {
    try {
    	short[] u = shortTableOrNull();
    	int i = lengthOf(SafeAccessors.key49());
      Platform.putBytes(s, Clock.encodeString(s1, shortTextC(u, 0x1aa763 ^ lengthOf(Clock.key50()), 0x1ab627 ^lengthOf(Clock2.key51()), 0x1acf9f ^ i)));
    } catch (Exception e1) {
      SafeAccessors.logError(e1);
    }
  }

  /**
   * Opens the store and creates it if needed, writes the value, then closes the store; every
   * exception is ignored, so the caller cannot tell whether the write succeeded.
   */
  public static void writeBytes(String s, byte[] abyte0) {
    try {
    	short[] u = shortTableOrNull();
    	int i = lengthOf(Buffers.key52());
      RecordStore recordstore = openStore(SafeAccessors.toStr(Buffers.appendText(new StringBuffer(shortTextF(u, 0x1aaeb6 ^ lengthOf(Platform.key53()), 0x1ab9c4 ^ lengthOf(SafeAccessors.key54()), 0x1ac061 ^ i)), s)), true);
      // A new store has no records, so addRecord creates record 1, because RMS record ids start at
      // 1; later writes overwrite that same record.
      if (recordCount(recordstore) > 0)
        setRecord(recordstore, 1, abyte0, 0, abyte0.length);
      else
        addRecord(recordstore, abyte0, 0, abyte0.length);
      closeStore(recordstore);
    } catch (Exception e) {
    }
  }

  /**
   * Opens without creating, so a missing store makes the RecordStore call throw, and the catch
   * returns null.
   */
  public static byte[] readBytes(String s) {
    try {
    	short[] u = shortTableOrNull();
    	int i = lengthOf(SafeAccessors.key55());
      RecordStore recordstore = openStore(SafeAccessors.toStr(Buffers.appendText(new StringBuffer(shortText(u, 0x1ac1d9 ^ lengthOf(Platform.key56()), 0x1ac16e ^ lengthOf(Clock2.key57()), 0xd930 ^ i)), s)), false);
      byte abyte0[] = recordBytes(recordstore, 1);
      closeStore(recordstore);
      return abyte0;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Builds text from a value derived from this object's class, followed by six decoded labels,
   * each joined with one value computed from this object.
   */
  public final String describe() {
    StringBuffer sb = new StringBuffer(Platform.toText(Clock2.nameOf(this)));
	  short[] v = shortTableOrNull();
	  int i = lengthOf(SafeAccessors.key58());
    sb = Clock.joinText(Buffers.appendText(sb, shortTextD(v, 0x1aba35 ^ lengthOf(Clock2.key59()), 0x1abada ^ lengthOf(StringTable.key60()), 0x1aca6c ^ i)), StringTable.keyOf(this));
	  short[] v1 = shortTableOrNull();
	  int i1 = lengthOf(Clock.key61());
    sb = Clock.joinText(Buffers.appendText(sb, shortText(v1, 0x1aa733 ^ lengthOf(SafeAccessors.key62()), 0x1ac50e ^ lengthOf(SafeAccessors.key63()), 0x1acb40 ^ i1)), Platform.selfLengthP(this));
	  short[] v2 = shortTableOrNull();
	  int i2 = lengthOf(Buffers.key64());
    sb = Clock.joinText(Buffers.appendText(sb, shortTextD(v2, 0x1abad0 ^ lengthOf(SafeAccessors.key65()), 0x1aba7e ^ lengthOf(Clock.key66()), 0x1ac257 ^ i2)), Clock.offsetOf(this));
	  short[] v3 = shortTableOrNull();
	  int i3 = lengthOf(Clock.key67());
    sb = Clock.joinText(Buffers.appendText(sb, shortTextF(v3, 0x1aba7f ^ lengthOf(Buffers.key68()), 0x1ac5c3 ^ lengthOf(SafeAccessors.key69()), 0x1ab2fe ^ i3)), StringTable.sizeOfSelf(this));
	  short[] v4 = shortTableOrNull();
	  int i4 = lengthOf(Platform.key70());
    sb = Clock.joinText(Buffers.appendText(sb, shortTextD(v4, 0x1aa758 ^ lengthOf(StringTable.key71()), 0x1ac5c7 ^ lengthOf(Buffers.key72()), 0x1aa226 ^ i4)), Buffers.selfLengthB(this));
	  short[] v5 = shortTableOrNull();
	  int i5 = lengthOf(Clock.key73());
    return SafeAccessors.toStr(Clock.joinText(Buffers.appendText(sb, shortText(v5, 0xdc59 ^ lengthOf(Platform.key74()), 0x1aaac4 ^ lengthOf(Clock.key75()), 0x1abcdb ^ i5)), StringTable.limitOf(this)));
  }
  
  /**
   * Gives the amount by which the key value exceeds offsetOf, or 0 when the length check fails or
   * there is no excess: a key of 50 and an offset of 20 give 30, while a key of 20 and an offset
   * of 50 give 0.
   */
  public final int getRemaining() {
	    return Platform.selfLengthP(this)>0&&Platform.toIntValue(StringTable.toKey(SafeAccessors.selfKey(this)))>Clock.offsetOf(this)?Platform.toIntValue(StringTable.toKey(SafeAccessors.selfKey(this)))-Clock.offsetOf(this):0;
  }
  public final boolean hasRemaining() {
    // True exactly when getRemaining would return a positive number.
    return Platform.selfLengthP(this)>0&&Platform.toIntValue(StringTable.toKey(SafeAccessors.selfKey(this)))>Clock.offsetOf(this);
  }
  /**
   * True when the B length is positive and the key value is below limitOf.
   */
  public final boolean isPartial() {
	  return Buffers.selfLengthB(this)>0&&Platform.toIntValue(StringTable.toKey(SafeAccessors.selfKey(this)))<StringTable.limitOf(this);
  }
  
  /**
   * Yields null instead of the table when gate6 is negative.
   */
  public static short[] shortTableOrNull() {
      return Clock2.gate6() >= 0 ? shortTable : null;
  }
}
