/*
 * Turns an encoded text of delimited entries into formatted lines that collect in result.
 * decodeEntry splits the input on a delimiter and splits each nonblank entry into fields. It picks
 * a layout from the numeric second field, then builds the line from text pieces, the entry's own
 * fields and Lists.fragments(). Each piece comes from the static short table through getTable,
 * with start, end and seed values XORed with sizeOf results, and is passed to one of the slice
 * helpers. The static initializer fills the table and clears empties it, so cinitclone must have
 * run for getTable to return data.
 */
package game4;

import game.Item3;
import game.ItemList;
import game.Static;
import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class ImageBank {
	public String marker = TextCalls.emptyText();
	/**
	 * Holds the lines that decodeEntry builds, each followed by a line-end piece; decodeEntry
	 * resets it to empty at the start of every call.
	 */
	public String result = TextCalls.emptyText();
	public int limit;
	public int height;
	public int count;
	public int lineCount;
	public int offset;
	public int flags;
	public int mode;
	public int depth;
	public int width;
	public Item3[] entries;
	public String prefix = TextCalls.emptyText();
	public String suffix = TextCalls.emptyText();
	public String separator = TextCalls.emptyText();
	public int index;

	/**
	 * Static, so every ImageBank shares one table; cinitclone fills it and clears sets it to null.
	 */
	private static short[] table;

	public ImageBank() {
		new ItemList();
	}

	static {
		// The class registers itself first, then the table is filled, so the table is ready once
		// class initialization finishes.
		Static.regClass(103);
		cinitclone();
	}

	/**
	 * Replaces result with one formatted line per usable entry in encoded; entries that fail to
	 * split or format are skipped, not reported.
	 */
	public final void decodeEntry(String encoded) {
		// Every text piece below is fetched the same way: take the table, compute a seed through
		// sizeOf, and pass the XORed start, end and seed to a slice helper.
		short[] keys = getTable();
		int delimiterSeed = sizeOf(SafeAccessors.delimiterSeed());
		String[] tokens = SafeAccessors.split(encoded,
				sliceC(keys, 0x1aab06 ^ sizeOf(ObjectCalls.delimiterStart()),
				0x1aab40 ^ sizeOf(SafeAccessors.delimiterEnd()), 0x1ac07d ^ delimiterSeed));
		// Clearing here means lines from an earlier call never carry over into this one.
		result = TextCalls.emptyText();
		int i = 0;
		while (true) {
			String decoded;
			boolean blank;
			try {
				// The loop's only normal exit; when tokens is empty the method returns with result
				// still empty.
				if (i >= tokens.length) {
					return;
				}
				decoded = TextCalls.trimmed(tokens[i]);
				// An entry that trims to empty text adds nothing and the loop moves to the next
				// token.
				blank = Lists.textEquals(decoded, TextCalls.emptyText());
			} catch (Exception exception) {
				// Any exception while reading a token ends the whole call, and the lines already
				// added stay in result.
				return;
			}
			if (!blank) {
				entry: {
					String[] elements;
					try {
						short[] separatorKeys = getTable();
						int separatorSeed = sizeOf(BufferCalls.fieldSeparatorSeed());
						elements = SafeAccessors.split(decoded,
								sliceE(separatorKeys, 0x1ac56b ^ sizeOf(SafeAccessors.fieldSeparatorStart()),
								0x1ab2e0 ^ sizeOf(ObjectCalls.fieldSeparatorEnd()), 0x1aceaa ^ separatorSeed));
					} catch (Exception exception) {
						// If the entry cannot be split into fields, the labelled block is left and
						// only this entry is skipped.
						break entry;
					}
					// Field 0 is the name, field 1 the layout number, field 2 goes through
					// BufferCalls.formatField and field 3 is appended unchanged.
					String name = elements[0];
					try {
						// the second element selects how the entry is formatted
						int typeFlags = Lists.parseNumber(elements[1]);
						String line;
						// Layout 0 adds fragment 1 straight after the prefixed name, before the
						// middle piece and the formatted field 2.
						if (typeFlags == 0) {
							short[] prefixKeys = getTable();
							int prefixSeed = sizeOf(TextCalls.typeZeroPrefixSeed());
							String prefixed = TextCalls.toText(BufferCalls.append(new StringBuffer(sliceA(prefixKeys,
									0x1ab643 ^ sizeOf(SafeAccessors.typeZeroPrefixStart()),
									0x1ac264 ^ sizeOf(TextCalls.typeZeroPrefixEnd()), 0x1ab074 ^ prefixSeed)), name));
							StringBuffer buffer = BufferCalls.append(new StringBuffer(ObjectCalls.textOf(prefixed)),
									Lists.fragments()[1]);
							short[] middleKeys = getTable();
							int middleSeed = sizeOf(TextCalls.typeZeroMiddleSeed());
							StringBuffer withMiddle = BufferCalls.append(BufferCalls.append(buffer,
									sliceA(middleKeys, 0x1aa804 ^ sizeOf(SafeAccessors.typeZeroMiddleStart()),
									0x1abdc5 ^ sizeOf(Lists.typeZeroMiddleEnd()), 0x1aa2e2 ^ middleSeed)),
									BufferCalls.formatField(elements[2]));
							short[] joinKeys = getTable();
							int joinSeed = sizeOf(SafeAccessors.typeZeroJoinSeed());
							StringBuffer withJoin = BufferCalls.append(BufferCalls.append(withMiddle,
									sliceD(joinKeys, 0x1aa79e ^ sizeOf(TextCalls.typeZeroJoinStart()),
									0x1aaee3 ^ sizeOf(BufferCalls.typeZeroJoinEnd()), 0x1ab82d ^ joinSeed)),
									Lists.fragments()[0]);
							short[] suffixKeys = getTable();
							int suffixSeed = sizeOf(SafeAccessors.typeZeroSuffixSeed());
							line = TextCalls.toText(BufferCalls.append(BufferCalls.append(withJoin,
									sliceA(suffixKeys, 0x1abe67 ^ sizeOf(Lists.typeZeroSuffixStart()),
									0x1ab9cc ^ sizeOf(ObjectCalls.typeZeroSuffixEnd()), 0x1aca8a ^ suffixSeed)), elements[3]));
						} else if (typeFlags == 1) {
							// Layouts 1, 2, 3 and 5 share one shape: prefix and name, middle
							// piece, one fragment, field piece, formatted field 2, join piece,
							// fragment 0, suffix piece, field 3.
							short[] prefixKeys = getTable();
							int prefixSeed = sizeOf(ObjectCalls.typeOnePrefixSeed());
							String prefixed = TextCalls.toText(BufferCalls.append(new StringBuffer(sliceB(prefixKeys,
									0x1abe56 ^ sizeOf(Lists.typeOnePrefixStart()),
									0x1aba28 ^ sizeOf(TextCalls.typeOnePrefixEnd()), 0x1ab658 ^ prefixSeed)), name));
							StringBuffer buffer = new StringBuffer(ObjectCalls.textOf(prefixed));
							short[] middleKeys = getTable();
							int middleSeed = sizeOf(TextCalls.typeOneMiddleSeed());
							// Fragment 2 marks layout 1; layouts 2, 3 and 5 use fragments 3, 4 and
							// 6 in this place.
							StringBuffer withMiddle = BufferCalls.append(BufferCalls.append(buffer,
									sliceB(middleKeys, 0x1ac521 ^ sizeOf(TextCalls.typeOneMiddleStart()),
									0xdc64 ^ sizeOf(SafeAccessors.typeOneMiddleEnd()), 0xd427 ^ middleSeed)),
									Lists.fragments()[2]);
							short[] fieldKeys = getTable();
							int fieldSeed = sizeOf(Display2.typeOneFieldSeed());
							StringBuffer withField = BufferCalls.append(BufferCalls.append(withMiddle,
									sliceF(fieldKeys, 0x1aab4a ^ sizeOf(SafeAccessors.delimiterEnd()),
									0x1ac16d ^ sizeOf(SafeAccessors.typeOneFieldEnd()), 0x1ab0b5 ^ fieldSeed)),
									BufferCalls.formatField(elements[2]));
							// Every layout ends with a join piece, fragment 0, a suffix piece and
							// the raw field 3.
							short[] joinKeys = getTable();
							int joinSeed = sizeOf(SafeAccessors.typeOneJoinSeed());
							StringBuffer withJoin = BufferCalls.append(BufferCalls.append(withField,
									sliceC(joinKeys, 0x1abe2e ^ sizeOf(ObjectCalls.typeOneJoinStart()),
									0x1ac169 ^ sizeOf(TextCalls.typeOneJoinEnd()), 0x1ab82f ^ joinSeed)),
									Lists.fragments()[0]);
							short[] suffixKeys = getTable();
							int suffixSeed = sizeOf(BufferCalls.typeOneSuffixSeed());
							line = TextCalls.toText(BufferCalls.append(BufferCalls.append(withJoin,
									sliceC(suffixKeys, 0x1ab2e8 ^ sizeOf(TextCalls.typeOneSuffixStart()),
									0x1aba09 ^ sizeOf(BufferCalls.typeOneSuffixEnd()), 0x1aa0e7 ^ suffixSeed)), elements[3]));
						} else if (typeFlags == 2) {
							// Layout 2 follows the same shape as layout 1, with fragment 3 after
							// its middle piece.
							short[] prefixKeys = getTable();
							int prefixSeed = sizeOf(Lists.typeTwoPrefixSeed());
							String prefixed = TextCalls.toText(BufferCalls.append(new StringBuffer(sliceA(prefixKeys,
									0x1ac22f ^ sizeOf(Lists.typeTwoPrefixStart()),
									0xdcda ^ sizeOf(Display2.typeTwoPrefixEnd()), 0x1ab6a3 ^ prefixSeed)), name));
							StringBuffer buffer = new StringBuffer(ObjectCalls.textOf(prefixed));
							short[] middleKeys = getTable();
							int middleSeed = sizeOf(Display2.typeTwoMiddleSeed());
							StringBuffer withMiddle = BufferCalls.append(BufferCalls.append(buffer,
									sliceC(middleKeys, 0x1ab730 ^ sizeOf(BufferCalls.typeTwoMiddleStart()),
									0x1ac5a9 ^ sizeOf(SafeAccessors.typeTwoMiddleEnd()), 0x1ab9ce ^ middleSeed)),
									Lists.fragments()[3]);
							short[] fieldKeys = getTable();
							int fieldSeed = sizeOf(SafeAccessors.typeTwoFieldSeed());
							StringBuffer withField = BufferCalls.append(BufferCalls.append(withMiddle,
									sliceB(fieldKeys, 0x1aabac ^ sizeOf(Display2.typeTwoFieldStart()),
									0x1ab2bf ^ sizeOf(SafeAccessors.typeTwoFieldEnd()), 0x1acfb8 ^ fieldSeed)),
									BufferCalls.formatField(elements[2]));
							short[] joinKeys = getTable();
							int joinSeed = sizeOf(ObjectCalls.typeTwoJoinSeed());
							StringBuffer withJoin = BufferCalls.append(BufferCalls.append(withField,
									sliceE(joinKeys, 0x1aa710 ^ sizeOf(SafeAccessors.typeTwoJoinStart()),
									0x1ab684 ^ sizeOf(TextCalls.typeTwoJoinEnd()), 0x1ac09a ^ joinSeed)),
									Lists.fragments()[0]);
							short[] suffixKeys = getTable();
							int suffixSeed = sizeOf(SafeAccessors.typeTwoSuffixSeed());
							line = TextCalls.toText(BufferCalls.append(BufferCalls.append(withJoin,
									sliceA(suffixKeys, 0x1aaaed ^ sizeOf(TextCalls.typeTwoSuffixStart()),
									0xdc44 ^ sizeOf(SafeAccessors.typeTwoSuffixEnd()), 0x1aadfe ^ suffixSeed)), elements[3]));
						} else if (typeFlags == 3) {
							// Layout 3 follows the same shape, with fragment 4 after its middle
							// piece.
							short[] prefixKeys = getTable();
							int prefixSeed = sizeOf(BufferCalls.typeThreePrefixSeed());
							String prefixed = TextCalls.toText(BufferCalls.append(new StringBuffer(sliceF(prefixKeys,
									0x1aa7d6 ^ sizeOf(Display2.typeThreePrefixStart()),
									0x1abe0a ^ sizeOf(BufferCalls.typeThreePrefixEnd()), 0x1aa55e ^ prefixSeed)), name));
							StringBuffer buffer = new StringBuffer(ObjectCalls.textOf(prefixed));
							short[] middleKeys = getTable();
							int middleSeed = sizeOf(TextCalls.typeThreeMiddleSeed());
							StringBuffer withMiddle = BufferCalls.append(BufferCalls.append(buffer,
									sliceF(middleKeys, 0x1aaadf ^ sizeOf(ObjectCalls.typeThreeMiddleStart()),
									0x1aa79e ^ sizeOf(Display2.typeThreeMiddleEnd()), 0x1ac1a4 ^ middleSeed)),
									Lists.fragments()[4]);
							short[] fieldKeys = getTable();
							int fieldSeed = sizeOf(Lists.typeThreeFieldSeed());
							StringBuffer withField = BufferCalls.append(BufferCalls.append(withMiddle,
									sliceD(fieldKeys, 0x1ac59e ^ sizeOf(TextCalls.typeThreeFieldStart()),
									0xdc5c ^ sizeOf(SafeAccessors.typeThreeFieldEnd()), 0x1abb1e ^ fieldSeed)),
									BufferCalls.formatField(elements[2]));
							short[] joinKeys = getTable();
							int joinSeed = sizeOf(SafeAccessors.typeThreeJoinSeed());
							StringBuffer withJoin = BufferCalls.append(BufferCalls.append(withField,
									sliceE(joinKeys, 0x1ab63f ^ sizeOf(Lists.typeThreeJoinStart()),
									0x1ab2e4 ^ sizeOf(TextCalls.typeOneSuffixStart()), 0xda74 ^ joinSeed)),
									Lists.fragments()[0]);
							short[] suffixKeys = getTable();
							int suffixSeed = sizeOf(SafeAccessors.typeThreeSuffixSeed());
							line = TextCalls.toText(BufferCalls.append(BufferCalls.append(withJoin,
									sliceE(suffixKeys, 0x1ac57e ^ sizeOf(Display2.typeThreeSuffixStart()),
									0x1ac1eb ^ sizeOf(Display2.typeThreeSuffixEnd()), 0x1aa77c ^ suffixSeed)), elements[3]));
						} else if (typeFlags == 4) {
							// Layout 4 has no middle piece; fragment 5 follows the prefixed name
							// directly, then the field piece and the formatted field 2.
							short[] prefixKeys = getTable();
							int prefixSeed = sizeOf(ObjectCalls.typeFourPrefixSeed());
							String prefixed = TextCalls.toText(BufferCalls.append(new StringBuffer(sliceD(prefixKeys,
									0xdc1f ^ sizeOf(Display2.typeFourPrefixStart()),
									0x1aba28 ^ sizeOf(TextCalls.typeOnePrefixEnd()), 0x1aaba4 ^ prefixSeed)), name));
							StringBuffer buffer = BufferCalls.append(new StringBuffer(ObjectCalls.textOf(prefixed)),
									Lists.fragments()[5]);
							short[] fieldKeys = getTable();
							int fieldSeed = sizeOf(BufferCalls.typeOneSuffixSeed());
							StringBuffer withField = BufferCalls.append(BufferCalls.append(buffer,
									sliceE(fieldKeys, 0x1ac1b0 ^ sizeOf(TextCalls.typeFourFieldStart()),
									0x1abde5 ^ sizeOf(SafeAccessors.typeFourFieldEnd()), 0x1aac6c ^ fieldSeed)),
									BufferCalls.formatField(elements[2]));
							short[] joinKeys = getTable();
							int joinSeed = sizeOf(TextCalls.typeFourJoinSeed());
							StringBuffer withJoin = BufferCalls.append(BufferCalls.append(withField,
									sliceC(joinKeys, 0x1ac9ff ^ sizeOf(Lists.typeFourJoinStart()),
									0x1ab6fc ^ sizeOf(Lists.typeFourJoinEnd()), 0x1aaf39 ^ joinSeed)),
									Lists.fragments()[0]);
							short[] suffixKeys = getTable();
							int suffixSeed = sizeOf(Lists.typeFourSuffixSeed());
							line = TextCalls.toText(BufferCalls.append(BufferCalls.append(withJoin,
									sliceA(suffixKeys, 0x1aab63 ^ sizeOf(TextCalls.typeFourSuffixStart()),
									0x1aa81b ^ sizeOf(ObjectCalls.typeFourSuffixEnd()), 0x1acb8b ^ suffixSeed)), elements[3]));
						} else {
							// Any other layout number keeps the bare name; for example an entry
							// whose second field parses to 7 adds only its name and the line end.
							line = name;
							if (typeFlags == 5) {
								// Layout 5 replaces the bare name with the full shape, using
								// fragment 6 after its middle piece.
								short[] prefixKeys = getTable();
								int prefixSeed = sizeOf(TextCalls.typeFivePrefixSeed());
								String prefixed = TextCalls.toText(BufferCalls.append(new StringBuffer(sliceC(prefixKeys,
										0x1aaf1e ^ sizeOf(TextCalls.typeFivePrefixStart()),
										0x1aaea3 ^ sizeOf(TextCalls.typeFivePrefixEnd()), 0x1aba7d ^ prefixSeed)), name));
								StringBuffer buffer = new StringBuffer(ObjectCalls.textOf(prefixed));
								short[] middleKeys = getTable();
								int middleSeed = sizeOf(SafeAccessors.typeFiveMiddleSeed());
								StringBuffer withMiddle = BufferCalls.append(BufferCalls.append(buffer,
										sliceD(middleKeys, 0x1ac14d ^ sizeOf(SafeAccessors.typeOneFieldEnd()),
										0x1aba47 ^ sizeOf(ObjectCalls.typeFiveMiddleEnd()), 0xdf26 ^ middleSeed)),
										Lists.fragments()[6]);
								short[] fieldKeys = getTable();
								int fieldSeed = sizeOf(SafeAccessors.typeFiveFieldSeed());
								StringBuffer withField = BufferCalls.append(BufferCalls.append(withMiddle,
										sliceE(fieldKeys, 0x1ac5c3 ^ sizeOf(BufferCalls.typeFiveFieldStart()),
										0x1ac16b ^ sizeOf(TextCalls.typeFiveFieldEnd()), 0x1ab1ef ^ fieldSeed)),
										BufferCalls.formatField(elements[2]));
								short[] joinKeys = getTable();
								int joinSeed = sizeOf(BufferCalls.typeFiveJoinSeed());
								StringBuffer withJoin = BufferCalls.append(BufferCalls.append(withField,
										sliceE(joinKeys, 0x1aa7fe ^ sizeOf(TextCalls.typeFiveJoinStart()),
										0x1aaf24 ^ sizeOf(TextCalls.typeFiveJoinEnd()), 0xd829 ^ joinSeed)),
										Lists.fragments()[0]);
								short[] suffixKeys = getTable();
								int suffixSeed = sizeOf(ObjectCalls.typeFiveSuffixSeed());
								line = TextCalls.toText(BufferCalls.append(BufferCalls.append(withJoin,
										sliceC(suffixKeys, 0x1aa7c4 ^ sizeOf(BufferCalls.typeFiveSuffixStart()),
										0x1aaf5d ^ sizeOf(SafeAccessors.typeFiveSuffixEnd()), 0x1ac3bf ^ suffixSeed)), elements[3]));
							}
						}
						// The new line is added after the text that SafeAccessors.resultOf gives
						// for this bank, so result grows entry by entry.
						StringBuffer lineBuffer = BufferCalls.append(
								new StringBuffer(ObjectCalls.textOf(SafeAccessors.resultOf(this))), line);
						short[] endKeys = getTable();
						int endSeed = sizeOf(Lists.lineEndSeed());
						// Result is assigned only after the whole line is built, so an exception
						// from a missing field or a bad number leaves result as it was before this
						// entry.
						result = TextCalls.toText(BufferCalls.append(lineBuffer,
								sliceB(endKeys, 0x1aaea7 ^ sizeOf(Display2.lineEndStart()),
								0x1ab6e3 ^ sizeOf(ObjectCalls.lineEndLimit()), 0x1ace46 ^ endSeed)));
					} catch (Exception exception) {
						// a malformed entry is skipped
					}
				}
			}
			// Reached after skipped and blank entries too, so every token is visited once.
			i++;
		}
	}

	/**
	 * After this, getTable has no data to give until cinitclone runs again.
	 */
	public static void clears() {
		table = null;
	}

	/**
	 * Returns 0 unless SafeAccessors.accessState() is positive; when it returns 0 the XOR leaves a
	 * value as written, for example 0x1aab06 ^ 0 stays 0x1aab06.
	 */
	public static int sizeOf(Object o) {
		if (SafeAccessors.accessState() > 0)
			return ObjectCalls.measure(o);
		return 0;
	}

	/**
	 * Replaces the shared table with a new 37-entry array; the static initializer calls it once,
	 * and it can be called again after clears.
	 */
	public static void cinitclone() {
		table = new short[] {2449 ,1862 ,1684 ,1735 ,1474 ,2770 ,3047 ,2853
		 ,1339 ,1385 ,2147 ,1584 ,2661 ,2910 ,1158 ,1239 ,971 ,2609 ,1463 ,2566
		 ,2562 ,2640 ,2062 ,1339 ,1781 ,2555 ,1126 ,1076 ,2005 ,1223 ,2656
		 ,1148 ,1069 ,804 ,2986 ,1239 ,2582 };
	}

	/**
	 * Gives the shared table only while ObjectCalls.objectState() is positive, and null otherwise.
	 */
	public static short[] getTable() {
		if (ObjectCalls.objectState() > 0)
			return table;
		return null;
	}

	/**
	 * Each slice helper checks its own state value, casts arr to short[] and passes start, end and
	 * seed to a different helper, returning null when the check fails; this one needs
	 * accessState() of zero or more.
	 */
	public static String sliceA(Object arr, int start, int end, int seed) {
		if (SafeAccessors.accessState() >= 0) {
			return Display2.decodeRange((short[]) arr, start, end, seed);
		}
		return null;
	}

	/**
	 * Delegates only while TextCalls.textState() is zero or negative.
	 */
	public static String sliceB(Object arr, int start, int end, int seed) {
		if (TextCalls.textState() <= 0) {
			return ObjectCalls.decodeChars((short[]) arr, start, end, seed);
		}
		return null;
	}

	/**
	 * Delegates only while Display2.displayState() is zero or more.
	 */
	public static String sliceC(Object arr, int start, int end, int seed) {
		if (Display2.displayState() >= 0) {
			return SafeAccessors.decodeSlice((short[]) arr, start, end, seed);
		}
		return null;
	}

	/**
	 * Delegates only while Lists.listState() is zero or more.
	 */
	public static String sliceD(Object arr, int start, int end, int seed) {
		if (Lists.listState() >= 0) {
			return BufferCalls.decodeRun((short[]) arr, start, end, seed);
		}
		return null;
	}

	/**
	 * Delegates only while BufferCalls.bufferState() is strictly positive.
	 */
	public static String sliceE(Object arr, int start, int end, int seed) {
		if (BufferCalls.bufferState() > 0) {
			return TextCalls.decodeTable((short[]) arr, start, end, seed);
		}
		return null;
	}

	/**
	 * Delegates only while TextCalls.textState() is strictly negative, so a textState of zero
	 * gives null here but not in sliceB.
	 */
	public static String sliceF(Object arr, int start, int end, int seed) {
		if (TextCalls.textState() < 0) {
			return Lists.decodeSegment((short[]) arr, start, end, seed);
		}
		return null;
	}
}
