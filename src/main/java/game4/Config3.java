/*
 * Holds a static list of item records and a table of encoded text fragments, and turns the records
 * into status strings: a list of lines, a single rotating label, lines written per record to a
 * named target, or a summary report. Each string is built fragment by fragment: the shared short[]
 * table goes to one of the decodeVia helpers with three ints, each formed as a constant XOR
 * guardedKey of some accessor's result, and record fields are appended with CodecUtil.appendTo or
 * Display2.appendPart. The static block fills the table and an empty list before any outside
 * caller can reach the static methods. getEntries, getEncodedTable, guardedKey and the decode
 * helpers each check a guardState value first and return null or 0 instead when that value is
 * negative, or non-positive for some of them. After clears both fields are null, so getEntries and
 * getEncodedTable return null until initTables runs again.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

/**
 * 항목 레코드 목록을 보관하고 항목별 상태 문자열을 만들어 출력하는 유틸리티
 */
public final class Config3 {
	/** 순환 조회에 쓰이는 현재 항목 인덱스 */
	public static int cursor;
	/** 항목 레코드 목록 */
	private static SyncVector entries;
	/** 인코딩된 문자열 테이블 */
	private static short[] encodedTable;

	static {
		// Registration runs first and table setup second, both during class initialization, so
		// they are done before any static method here is first called from outside.
		Static.regClass(5); // 클래스 레지스트리 등록
		initTables();
	}

	/** 문자열 테이블과 항목 목록 초기화 */
	public static void initTables() {
		// Fragments in this array are never indexed directly; every use hands the whole array to a
		// decodeVia helper together with start, length and key ints derived at the call site.
		encodedTable = new short[] { 2230, 2232, 1810, 1883, 1878, 1810, 728, 736, 756, 693, 1344, 1284, 1276, 1201,
				1213, 1188, 1276, 2005, 1910, 2041, 1975, 2309, 2369, 1032, 1093, 1089, 1094, 1032, 2816, 2888, 2826,
				2953, 2822, 2888, 2526, 438, 509, 2881, 2818, 2944, 2824, 2893, 2881, 2828, 2836, 2816, 2881, 300, 359,
				892, 831, 829, 821, 880, 892, 817, 809, 829, 892, 830, 957, 818, 892, 812, 817, 525, 947, 1009, 882,
				1021, 947, 912, 2021, 1966, 2597, 2662, 2788, 2668, 2601, 2597, 2664, 2672, 2660, 2597, 2677, 2664,
				1359, 899, 974, 982, 962, 899, 1280, 1870, 1797, 2689, 2754, 2624, 2760, 2701, 2689, 2755, 2624, 2767,
				2689, 2769, 2764, 2689, 2761, 2766, 5142, 2754, 2689, 2758, 2757, 2089, 2084, 2170, 2144, 3170, 1948,
				2014, 1885, 2002, 1926, 1948, 2900, 2832, 2778, 2648, 2768, 2709, 2713, 2772, 2764, 2776, 2691, 2713,
				1974, 2034, 702, 765, 639, 759, 688, 702, 733, 620, 752, 702, 814, 877, 1007, 871, 800, 2399, 2386,
				2316, 2326, 1181, 1942, 2004, 1879, 2008, 1932, 1942, 1752, 1692, 1846, 1972, 1852, 1915, 1909, 1814,
				1959, 1851, 1909, 1672, 1739, 1609, 1729, 1670, 1561, 1556, 1610, 1616, 1412, 1000, 933, 957, 937, 1010,
				1000, 2051, 2119, 2784, 2723, 2593, 2729, 2798, 2784, 2691, 2610, 2734, 2784, 2733, 2741, 2721, 2810,
				2784, 1084, 1073, 1281, 6866, 1073, 1148, 1124, 1136, 1073, 1145, 1265, 1151, 1142, 1073, 1138, 1145,
				1136, 1125, 1073, 1139, 1124, 1128, 1073, 1144, 1141, 1127, 1121, 1073, 1122, 1150, 1149, 1142, 1073,
				1145, 1150, 6822, 1138, 1073, 1148, 1124, 1136, 1073, 1122, 1150, 1149, 1142, 1073, 1144, 1141, 1127,
				1121, 2093, 2093, 2093, 2093, 2093, 2139, 2153, 2093, 2144, 2168, 2156, 2093, 2108, 2111, 2093, 810,
				810, 810, 810, 810, 873, 866, 875, 894, 810, 871, 895, 875, 810, 827, 824, 810, 2796, 2724, 2723, 5243,
				2735, 2796, 2734, 2745, 2741, 2796, 822, 807, 804, 1535, 1522, 1218, 6929, 1522, 1456, 1331, 1468, 1522,
				1466, 1330, 1468, 1461, 1522, 1457, 1466, 1459, 1446, 1522, 1441, 1463, 1470, 1470, 1522, 1466, 1469,
				7013, 1457, 1522, 1461, 1467, 1459, 1469, 1522, 1462, 6937, 1457, 1466, 657, 668, 940, 7295, 668, 760,
				723, 722, 733, 712, 729, 668, 735, 724, 733, 712, 668, 728, 723, 722, 733, 712, 729, 658, 668, 744, 724,
				733, 722, 727, 2816, 2829, 2621, 5614, 2829, 2880, 2904, 2892, 2829, 2885, 3021, 2883, 2890, 2829, 2894,
				2885, 2892, 2905, 2829, 2895, 2904, 2900, 2829, 2884, 2889, 2907, 2909, 2844, 2829, 2910, 2882, 2881,
				2890, 2844, 2829, 2884, 2889, 2907, 2909, 2847, 2829, 2910, 2882, 2881, 2890, 2847, 2819, 2819, 2819,
				2819, 2829, 2885, 2882, 5530, 2894, 2829, 2880, 2904, 2892, 2829, 2910, 2882, 2881, 2890, 2844, 2829,
				2884, 2889, 2907, 2909, 2844, 2829, 2910, 2882, 2881, 2890, 2847, 2829, 2884, 2889, 2907, 2909, 2847,
				2819, 2819, 2819, 803, 803, 803, 803, 803, 853, 871, 803, 878, 886, 866, 803, 822, 803, 2014, 1995,
				2014, 950, 950, 950, 950, 950, 1013, 1022, 1015, 994, 950, 1019, 995, 1015, 950, 931, 950, 2582, 2563,
				2582, 3042, 2986, 2989, 5493, 2977, 3042, 2976, 2999, 3003, 3042, 2737, 2724, 2737, 2350, 2363 };
		// A fresh empty list replaces any earlier one, so calling initTables again drops every
		// stored record.
		entries = new SyncVector();
		// -1 is not a valid index; nextLabel resets the position to 0 whenever the value it reads
		// back is negative or at least the list size.
		cursor = -1;
	}

	/** 항목별 표시 문자열 목록 생성 */
	public static SyncVector buildDisplayList() {
		// Builds a new list on each call and only reads the stored records, so callers may keep or
		// change the result without affecting the stored list.
		SyncVector list = new SyncVector();
		// The size is read through getEntries on every pass, so the loop bound reflects the list
		// as it is during iteration.
		for (int i = 0; i < Lists.size(getEntries()); i++) {
			RecordCache2 info = (RecordCache2) ResourceAccess.getAt(getEntries(), i);
			// Starting capacity comes from Lists.toCapacity of the loop index, not from the length
			// of the text that follows.
			StringBuffer sb = new StringBuffer(Lists.toCapacity(i));
			short[] table = getEncodedTable();
			// The key argument is derived before the call, and start and length are derived inline
			// the same way; when Display2.guardState() is negative guardedKey returns 0, so each
			// argument equals its bare constant, for example 0x1ab623 ^ 0 = 0x1ab623.
			int key = guardedKey(CodecUtil.listIndexKey());
			// The first line for a record is a fragment plus the record's kind label, then a
			// second fragment plus the record's name, all added to the result as one string.
			StringBuffer item = CodecUtil.appendTo(CodecUtil.appendTo(sb,
					decodeViaCodec(table, 0x1ab623 ^ guardedKey(Lists.listIndexStart()),
							0x1abaa1 ^ guardedKey(Display2.listIndexLength()), 0x1acebe ^ key)),
					ResourceAccess.kindLabel(ValueAccessors.kindOf(info)));
			// The table is fetched again before every fragment, so each decode sees the guard
			// state at the moment it runs.
			table = getEncodedTable();
			key = guardedKey(ValueAccessors.listKindKey());
			SafeAccessors.addRecord(list,
					ValueAccessors.toText(CodecUtil.appendTo(CodecUtil.appendTo(item,
							decodeViaCodec(table, 0x1ac949 ^ guardedKey(ResourceAccess.listKindStart()),
									0x1abd82 ^ guardedKey(ResourceAccess.listKindLength()), 0x1aa0ae ^ key)),
							SafeAccessors.nameOf(info))));

			// A count line is added only for records with a positive item count; it combines the
			// record's label, its item count and Lists.countOf between fixed fragments.
			if (CodecUtil.itemCount(info) > 0) {
				table = getEncodedTable();
				key = guardedKey(ResourceAccess.listCountHeadKey());
				StringBuffer extra = Display2.appendPart(new StringBuffer(
						decodeViaDisplay(table, 0x1ab727 ^ guardedKey(ResourceAccess.listCountHeadStart()),
								0x1ac580 ^ guardedKey(Display2.listCountHeadLength()), 0x1abb5f ^ key)),
						Lists.labelOf(info));
				table = getEncodedTable();
				key = guardedKey(ValueAccessors.listCountMiddleKey());
				extra = Display2.appendPart(CodecUtil.appendTo(extra,
						decodeViaValue(table, 0x1aaf34 ^ guardedKey(Lists.listCountMiddleStart()),
								0x6dd ^ guardedKey(SafeAccessors.listCountMiddleLength()), 0x1ac328 ^ key)),
						CodecUtil.itemCount(info));
				table = getEncodedTable();
				key = guardedKey(CodecUtil.listCountTailKey());
				SafeAccessors.addRecord(list, ValueAccessors.toText(Display2.appendPart(
						CodecUtil.appendTo(extra,
								decodeViaResource(table, 0xdc73 ^ guardedKey(Display2.listCountTailStart()),
										0x1ab71f ^ guardedKey(Lists.listCountTailLength()), 0x1aaf45 ^ key)),
						Lists.countOf(info))));
			}
			// A second extra line appears only when the secondary count is positive; it shows the
			// secondary label, that count and Display2.secondaryLimitOf, so a record yields one to
			// three lines, e.g. item count 2 and secondary count 0 give two.
			if (ResourceAccess.secondaryCount(info) > 0) {
				table = getEncodedTable();
				key = guardedKey(SafeAccessors.listSecondaryHeadKey());
				StringBuffer stat = Display2.appendPart(
						new StringBuffer(decodeViaSafe(table,
								0x1abdf5 ^ guardedKey(SafeAccessors.listSecondaryHeadStart()),
								0x1aaf04 ^ guardedKey(SafeAccessors.listSecondaryHeadLength()), 0x1aba51 ^ key)),
						Lists.secondaryLabelOf(info));
				table = getEncodedTable();
				key = guardedKey(Lists.listSecondaryMiddleKey());
				stat = Display2.appendPart(CodecUtil.appendTo(stat,
						decodeViaDisplay(table, 0xdc4a ^ guardedKey(ResourceAccess.listSecondaryMiddleStart()),
								0x1ac565 ^ guardedKey(Display2.listSecondaryMiddleLength()), 0x1ab3ca ^ key)),
						ResourceAccess.secondaryCount(info));
				table = getEncodedTable();
				key = guardedKey(Display2.listSecondaryTailKey());
				SafeAccessors.addRecord(list, ValueAccessors.toText(Display2.appendPart(
						CodecUtil.appendTo(stat,
								decodeViaValue(table, 0xdcec ^ guardedKey(ValueAccessors.listSecondaryTailStart()),
										0x1ab241 ^ guardedKey(Display2.listSecondaryTailLength()), 0x1ac5ae ^ key)),
						Display2.secondaryLimitOf(info))));
			}
		}
		// Lines keep record order, and within a record the main line comes before the count line
		// and that before the secondary line.
		return list;
	}

	/** 이름으로 아이템 상태 검색 */
	public static RecordCache2 findByName(String name) {
		// Linear scan from the front, so when several records share a name only the first is ever
		// returned.
		for (int i = 0; i < Lists.size(getEntries()); i++) {
			RecordCache2 slot = (RecordCache2) ResourceAccess.getAt(getEntries(), i);
			// Name matching is delegated to Lists.equalsText rather than done with String.equals
			// here.
			if (Lists.equalsText(SafeAccessors.nameOf(slot), name))
				return slot;
		}
		// No matching record, including an empty list, gives null.
		return null;
	}

	/** 종류 코드로 항목 검색 */
	public static RecordCache2 findByType(short type) {
		for (int i = 0; i < Lists.size(getEntries()); i++) {
			RecordCache2 slot = (RecordCache2) ResourceAccess.getAt(getEntries(), i);
			// Compares the numeric code of each record's kind against the given short, returning
			// the first record whose code matches.
			if (Lists.kindCode(ValueAccessors.kindOf(slot)) == type)
				return slot;
		}
		// Returns null when no record has that kind code.
		return null;
	}

	/** 다음 항목으로 순환하며 표시 문자열 반환, 해당 항목이 없으면 빈 문자열 */
	public static String nextLabel() {
		// With no records the method returns the empty text at once and leaves the position
		// unchanged.
		if (Lists.size(getEntries()) != 0) {
			// Range checks and later reads go through Display2.getCursor(), while writes go to the
			// cursor field here.
			if (Display2.getCursor() >= Lists.size(getEntries()) || Display2.getCursor() < 0)
				cursor = 0;
			// base remembers where the scan started; the loop ends once the position read back
			// equals it again, so a full pass with no usable record stops instead of spinning.
			int base = Display2.getCursor();
			do {
				SyncVector all = getEntries();
				// The position advances before anything is examined and wraps with modulo, e.g.
				// with 3 records a position of 2 moves to 0.
				int next = (Display2.getCursor() + 1) % Lists.size(getEntries());
				// The new position is stored before the record is checked, so the next call
				// continues after whichever record this call returns.
				cursor = next;
				RecordCache2 curr = (RecordCache2) ResourceAccess.getAt(all, next);
				// Visibility and activity together select the format: both, visible only or active
				// only; a record with neither is skipped and the loop moves on.
				boolean sel = CodecUtil.isVisible(curr);
				boolean fl = Lists.isActive(curr);
				// Record both visible and active: the fullest line, wrapped key, name, secondary
				// label and count, label, item count and a closing fragment.
				if (sel && fl) {
					short[] table = getEncodedTable();
					int key = guardedKey(ValueAccessors.nextBothHeadKey());
					StringBuffer st = CodecUtil.appendTo(new StringBuffer(decodeViaDisplay(table,
							0xdc14 ^ guardedKey(Display2.nextBothHeadStart()),
							0x1aa7b8 ^ guardedKey(CodecUtil.nextBothHeadLength()), 0x1ac283 ^ key)),
							CodecUtil.wrapKey(SafeAccessors.activeKey()));
					table = getEncodedTable();
					key = guardedKey(ValueAccessors.nextBothNameKey());
					st = CodecUtil.appendTo(CodecUtil.appendTo(st,
							decodeViaCodec(table, 0x1ab6c1 ^ guardedKey(SafeAccessors.nextBothNameStart()),
									0xdc03 ^ guardedKey(CodecUtil.nextBothNameLength()), 0x1ac3a3 ^ key)),
							SafeAccessors.nameOf(curr));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.nextBothSecondaryKey());
					st = Display2.appendPart(CodecUtil.appendTo(st,
							decodeViaCodec(table, 0x1ac63d ^ guardedKey(ResourceAccess.nextBothSecondaryStart()),
									0x1ab2c4 ^ guardedKey(Display2.nextBothSecondaryLength()), 0x1ac839 ^ key)),
							Lists.secondaryLabelOf(curr));
					table = getEncodedTable();
					key = guardedKey(Lists.nextBothSecondaryCountKey());
					st = Display2.appendPart(CodecUtil.appendTo(st,
							decodeViaLists(table, 0x1aaae0 ^ guardedKey(Lists.nextBothSecondaryCountStart()),
									0x1ab2a0 ^ guardedKey(SafeAccessors.nextBothSecondaryCountLength()),
									0x1ab2df ^ key)),
							ResourceAccess.secondaryCount(curr));
					table = getEncodedTable();
					key = guardedKey(Display2.nextBothLabelKey());
					st = Display2.appendPart(CodecUtil.appendTo(st,
							decodeViaCodec(table, 0x1abe22 ^ guardedKey(ResourceAccess.nextBothLabelStart()),
									0x1aabcb ^ guardedKey(CodecUtil.nextBothLabelLength()), 0xd7fb ^ key)),
							Lists.labelOf(curr));
					table = getEncodedTable();
					key = guardedKey(SafeAccessors.nextBothCountKey());
					st = Display2.appendPart(CodecUtil.appendTo(st,
							decodeViaSafe(table, 0x1ab2ea ^ guardedKey(Display2.nextBothSecondaryLength()),
									0x1aa819 ^ guardedKey(ValueAccessors.nextBothCountLength()), 0x1ab207 ^ key)),
							CodecUtil.itemCount(curr));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.nextBothTailKey());
					return ValueAccessors.toText(CodecUtil.appendTo(st,
							decodeViaResource(table, 0xdcf1 ^ guardedKey(ValueAccessors.nextBothTailStart()),
									0xdcac ^ guardedKey(SafeAccessors.nextBothTailLength()), 0x1ac6b9 ^ key)));
				} else if (sel) {
					short[] table = getEncodedTable();
					int key = guardedKey(Lists.nextVisibleHeadKey());
					StringBuffer st = CodecUtil.appendTo(new StringBuffer(decodeViaValue(table,
							0x1ac186 ^ guardedKey(CodecUtil.nextBothSecondaryKey()),
							0x1ac969 ^ guardedKey(CodecUtil.nextVisibleHeadLength()), 0x1abc4e ^ key)),
							CodecUtil.wrapKey(SafeAccessors.activeKey()));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.nextVisibleNameKey());
					st = CodecUtil.appendTo(CodecUtil.appendTo(st,
							decodeViaCodec(table, 0x1ab22b ^ guardedKey(CodecUtil.nextVisibleNameStart()),
									0x1ac9a2 ^ guardedKey(CodecUtil.nextVisibleNameLength()), 0x1ac1bb ^ key)),
							SafeAccessors.nameOf(curr));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.nextVisibleSecondaryKey());
					st = Display2.appendPart(CodecUtil.appendTo(st,
							decodeViaSafe(table, 0x1aae84 ^ guardedKey(CodecUtil.nextVisibleSecondaryStart()),
									0x1ac241 ^ guardedKey(SafeAccessors.nextVisibleSecondaryLength()),
									0x1ac657 ^ key)),
							Lists.secondaryLabelOf(curr));
					table = getEncodedTable();
					key = guardedKey(Lists.nextVisibleSecondaryCountKey());
					st = Display2.appendPart(CodecUtil.appendTo(st,
							decodeViaSafe(table,
									0x1ac122 ^ guardedKey(ValueAccessors.nextVisibleSecondaryCountStart()),
									0x1ab6bf ^ guardedKey(ResourceAccess.nextVisibleSecondaryCountLength()),
									0x1aa0ea ^ key)),
							ResourceAccess.secondaryCount(curr));
					table = getEncodedTable();
					key = guardedKey(SafeAccessors.nextVisibleTailKey());
					return ValueAccessors.toText(CodecUtil.appendTo(st,
							decodeViaResource(table, 0x1aa6b5 ^ guardedKey(ValueAccessors.nextVisibleTailStart()),
									0x1ab66c ^ guardedKey(Lists.nextVisibleTailLength()), 0x1ab881 ^ key)));
				} else if (fl) {
					short[] table = getEncodedTable();
					int key = guardedKey(SafeAccessors.nextActiveHeadKey());
					StringBuffer base2 = CodecUtil.appendTo(new StringBuffer(decodeViaSafe(table,
							0x1aabea ^ guardedKey(ValueAccessors.nextActiveHeadStart()),
							0x1aabd9 ^ guardedKey(Lists.nextActiveHeadLength()), 0xd92d ^ key)),
							CodecUtil.wrapKey(SafeAccessors.activeKey()));
					table = getEncodedTable();
					key = guardedKey(Lists.nextActiveNameKey());
					base2 = CodecUtil.appendTo(CodecUtil.appendTo(base2,
							decodeViaValue(table, 0x1ac59f ^ guardedKey(SafeAccessors.nextActiveNameStart()),
									0x1ab6d9 ^ guardedKey(SafeAccessors.nextBothNameStart()), 0x1aa83d ^ key)),
							SafeAccessors.nameOf(curr));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.nextActiveLabelKey());
					base2 = Display2.appendPart(CodecUtil.appendTo(base2,
							decodeViaSafe(table, 0x1ac1b8 ^ guardedKey(ValueAccessors.nextActiveLabelStart()),
									0x1aba26 ^ guardedKey(ValueAccessors.nextActiveLabelLength()), 0x1aaa40 ^ key)),
							Lists.labelOf(curr));
					table = getEncodedTable();
					key = guardedKey(ResourceAccess.nextActiveCountKey());
					base2 = Display2.appendPart(CodecUtil.appendTo(base2,
							decodeViaCodec(table, 0x1abe20 ^ guardedKey(ValueAccessors.nextActiveCountStart()),
									0xdcc2 ^ guardedKey(ValueAccessors.nextBothTailStart()), 0x1aa9c5 ^ key)),
							CodecUtil.itemCount(curr));
					table = getEncodedTable();
					key = guardedKey(ResourceAccess.nextActiveTailKey());
					return ValueAccessors.toText(CodecUtil.appendTo(base2,
							decodeViaValue(table, 0x1ab993 ^ guardedKey(Display2.nextActiveTailStart()),
									0x1aae90 ^ guardedKey(Display2.nextActiveTailLength()), 0x1ac26d ^ key)));
				}
			} while (base != Display2.getCursor());
			// Every record was passed over without one that is visible or active, so the result is
			// empty while the position stays where the scan last advanced.
			return ValueAccessors.emptyText();
		}
		// Reached only when the record list is empty.
		return ValueAccessors.emptyText();
	}

	/** 해당 종류의 첫 항목 제거 */
	public static void removeCategory(Kind cat) {
		// Only the first record of the given kind is removed; others of the same kind stay.
		for (int i = 0; i < Lists.size(getEntries()); i++) {
			if (Lists.kindCode(ValueAccessors.kindOf((RecordCache2) ResourceAccess.getAt(getEntries(), i)))
					== Lists.kindCode(cat)) {
				// Stopping right after removal matters because removing shifts later records down
				// one index.
				ResourceAccess.removeAt(getEntries(), i);
				break;
			}
		}
	}

	/** 해당 종류의 항목을 교체하고, 없으면 추가 */
	public static void setCategory(Kind cat, String name) {
		// Looks up a record for this kind and name; when the lookup returns null the stored list
		// is left untouched.
		RecordCache2 slot = CodecUtil.lookup(cat, name);
		if (slot != null) {
			for (int i = 0; i < Lists.size(getEntries()); i++) {
				if (Lists.kindCode(ValueAccessors.kindOf((RecordCache2) ResourceAccess.getAt(getEntries(), i))) == Lists
						.kindCode(cat)) {
					// An existing record of the same kind is replaced at its index, so list order
					// is kept and only the first record of that kind is replaced.
					ValueAccessors.setAt(getEntries(), slot, i);
					return;
				}
			}
			// No record of this kind yet, so the new one goes on the end of the list.
			SafeAccessors.addRecord(getEntries(), slot);
		}
	}

	/** 종류가 등록된 각 항목의 상태 문자열을 대상에 출력 */
	public static void updateAll(String pat) {
		for (int i = 0; i < Lists.size(getEntries()); i++) {
			RecordCache2 s = (RecordCache2) ResourceAccess.getAt(getEntries(), i);
			// Records whose kind code has no entry in Lists.findKind are skipped and produce no
			// output.
			if (Lists.findKind(
					Lists.kindCode(ValueAccessors.kindOf(s))) != null) {
				boolean sel = CodecUtil.isVisible(s);
				boolean fl = Lists.isActive(s);
				// For a visible and active record the line carries name, kind label, secondary
				// label and count, label, item count and key text; each qualifying record writes
				// one line to the target through ResourceAccess.setText.
				if (sel && fl) {
					short[] table = getEncodedTable();
					int key = guardedKey(ValueAccessors.updateBothHeadKey());
					StringBuffer buf = CodecUtil.appendTo(new StringBuffer(decodeViaDisplay(table,
							0x1aaef2 ^ guardedKey(Lists.updateBothHeadStart()),
							0xdc3a ^ guardedKey(ResourceAccess.updateBothHeadLength()), 0xd4e0 ^ key)),
							SafeAccessors.nameOf(s));
					table = getEncodedTable();
					key = guardedKey(ValueAccessors.updateBothKindKey());
					buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
							decodeViaResource(table, 0x1ab23c ^ guardedKey(Lists.updateBothKindStart()),
									0x1ac588 ^ guardedKey(ValueAccessors.updateBothKindLength()), 0x1ab6e4 ^ key)),
							ResourceAccess.kindLabel(ValueAccessors.kindOf(s)));
					table = getEncodedTable();
					key = guardedKey(Lists.updateBothSecondaryKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaDisplay(table, 0x1aa799 ^ guardedKey(ValueAccessors.updateBothSecondaryStart()),
									0x1ac580 ^ guardedKey(Lists.updateBothSecondaryLength()), 0x1ac5bc ^ key)),
							Lists.secondaryLabelOf(s));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.updateBothSecondaryCountKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaResource(table,
									0xdc3f ^ guardedKey(ValueAccessors.updateBothSecondaryCountStart()),
									0x1ab700 ^ guardedKey(SafeAccessors.updateBothSecondaryCountLength()),
									0x1ab1bd ^ key)),
							ResourceAccess.secondaryCount(s));
					table = getEncodedTable();
					key = guardedKey(Lists.nextVisibleHeadKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaSafe(table, 0xdc20 ^ guardedKey(ValueAccessors.updateBothHeadKey()),
									0x1ab68e ^ guardedKey(CodecUtil.updateBothLabelLength()), 0x1ab4ba ^ key)),
							Lists.labelOf(s));
					table = getEncodedTable();
					key = guardedKey(ValueAccessors.updateBothCountKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaValue(table, 0x1aabb5 ^ guardedKey(SafeAccessors.updateBothCountStart()),
									0x1ac981 ^ guardedKey(ValueAccessors.updateBothCountLength()), 0x1aa920 ^ key)),
							CodecUtil.itemCount(s));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.updateBothExtraKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaSafe(table, 0xdc52 ^ guardedKey(CodecUtil.updateBothExtraStart()),
									0x1ac90d ^ guardedKey(ResourceAccess.updateBothExtraLength()), 0x1aadc1 ^ key)),
							ValueAccessors.keyText(s));
					table = getEncodedTable();
					key = guardedKey(ValueAccessors.updateBothTailKey());
					ResourceAccess.setText(pat, ValueAccessors.toText(CodecUtil.appendTo(buf,
							decodeViaLists(table, 0x1ac6b2 ^ guardedKey(ResourceAccess.updateBothTailStart()),
									0x1aab26 ^ guardedKey(ValueAccessors.updateBothTailLength()), 0x1ab5ae ^ key))));
				} else if (sel) {
					short[] table = getEncodedTable();
					int key = guardedKey(Display2.updateVisibleHeadKey());
					StringBuffer buf = CodecUtil.appendTo(new StringBuffer(decodeViaLists(table,
							0x1aabc6 ^ guardedKey(ResourceAccess.updateVisibleHeadStart()),
							0x1aab65 ^ guardedKey(Display2.updateVisibleHeadLength()), 0x1ab394 ^ key)),
							SafeAccessors.nameOf(s));
					table = getEncodedTable();
					key = guardedKey(Lists.updateVisibleKindKey());
					buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
							decodeViaLists(table, 0x1aaa57 ^ guardedKey(Display2.updateVisibleKindStart()),
									0x1ac1c8 ^ guardedKey(ResourceAccess.updateVisibleKindLength()), 0xd842 ^ key)),
							ResourceAccess.kindLabel(ValueAccessors.kindOf(s)));
					table = getEncodedTable();
					key = guardedKey(ResourceAccess.updateVisibleSecondaryKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaValue(table, 0x1abd05 ^ guardedKey(ResourceAccess.updateVisibleSecondaryStart()),
									0x1ac182 ^ guardedKey(Lists.updateVisibleSecondaryLength()), 0x1acefa ^ key)),
							Lists.secondaryLabelOf(s));
					table = getEncodedTable();
					key = guardedKey(ResourceAccess.updateVisibleSecondaryCountKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaDisplay(table,
									0x1ac86b ^ guardedKey(ResourceAccess.updateVisibleSecondaryCountStart()),
									0x1ab343 ^ guardedKey(CodecUtil.updateVisibleSecondaryCountLength()),
									0x1ab096 ^ key)),
							ResourceAccess.secondaryCount(s));
					table = getEncodedTable();
					key = guardedKey(CodecUtil.updateVisibleExtraKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaResource(table, 0x1abe08 ^ guardedKey(Display2.updateVisibleExtraStart()),
									0x1ab70b ^ guardedKey(SafeAccessors.updateBothSecondaryCountLength()),
									0x1abd33 ^ key)),
							ValueAccessors.keyText(s));
					table = getEncodedTable();
					key = guardedKey(ValueAccessors.updateVisibleTailKey());
					ResourceAccess.setText(pat, ValueAccessors.toText(CodecUtil.appendTo(buf,
							decodeViaDisplay(table, 0x1abd5b ^ guardedKey(SafeAccessors.updateVisibleTailStart()),
									0x1ab609 ^ guardedKey(CodecUtil.updateVisibleTailLength()), 0x1aa80c ^ key))));
				} else if (fl) {
					short[] table = getEncodedTable();
					int key = guardedKey(Lists.updateActiveHeadKey());
					StringBuffer buf = CodecUtil.appendTo(new StringBuffer(decodeViaCodec(table,
							0x1aabf2 ^ guardedKey(ValueAccessors.updateActiveHeadStart()),
							0x1aab44 ^ guardedKey(Lists.updateActiveHeadLength()), 0x1ac414 ^ key)),
							SafeAccessors.nameOf(s));
					table = getEncodedTable();
					key = guardedKey(ResourceAccess.updateActiveKindKey());
					buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
							decodeViaSafe(table, 0x1aba24 ^ guardedKey(SafeAccessors.updateActiveKindStart()),
									0x1abd86 ^ guardedKey(SafeAccessors.updateActiveKindLength()), 0xd958 ^ key)),
							ResourceAccess.kindLabel(ValueAccessors.kindOf(s)));
					table = getEncodedTable();
					key = guardedKey(Lists.updateActiveLabelKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaResource(table, 0x1abd71 ^ guardedKey(Display2.updateActiveLabelStart()),
									0x1ac52b ^ guardedKey(Lists.updateActiveLabelLength()), 0x1aac68 ^ key)),
							Lists.labelOf(s));
					table = getEncodedTable();
					key = guardedKey(ResourceAccess.updateActiveCountKey());
					buf = Display2.appendPart(CodecUtil.appendTo(buf,
							decodeViaSafe(table, 0x1aaf5d ^ guardedKey(SafeAccessors.updateActiveCountStart()),
									0x1ab604 ^ guardedKey(Display2.updateActiveCountLength()), 0x1abeac ^ key)),
							CodecUtil.itemCount(s));
					table = getEncodedTable();
					key = guardedKey(SafeAccessors.updateActiveRemainingKey());
					buf = CodecUtil.appendTo(buf,
							decodeViaDisplay(table, 0x1abaa4 ^ guardedKey(Display2.updateActiveRemainingStart()),
									0x1ac529 ^ guardedKey(Display2.updateActiveRemainingLength()), 0x1ab826 ^ key));
					// 종류별 현재 수량이 한도보다 적을 때만 남은 수량 표시
					int remaining;
					// Example: item count 4, Lists.countOf 5 and ResourceAccess.countOfKind 3
					// gives 5 - 3 = 2 remaining; when the kind count is 5 or more, or the item
					// count is 0, the value is 0, so it never goes negative.
					if (CodecUtil.itemCount(s) > 0
							&& ResourceAccess.countOfKind(Lists.kindCode(ValueAccessors.kindOf(s)))
									< Lists.countOf(s)) {
						remaining = Lists.countOf(s)
								- ResourceAccess.countOfKind(Lists.kindCode(ValueAccessors.kindOf(s)));
					} else {
						remaining = 0;
					}
					// The remaining count is appended last with no closing fragment after it.
					ResourceAccess.setText(pat, ValueAccessors.toText(Display2.appendPart(buf, remaining)));
				}
			}
		}
	}

	/** 활성 상태인 아이템이 존재하는지 확인 */
	public static boolean hasFlagged() {
		// Stops at the first active record; an empty list gives false, and visibility plays no
		// part in this check.
		for (int i = 0; i < Lists.size(getEntries()); i++)
			if (Lists
					.isActive((RecordCache2) ResourceAccess
							.getAt(getEntries(), i)))
				return true;
		return false;
	}

	/** 표시 중인 항목들의 요약 문자열을 대상에 출력 */
	public static void rebuild(String target) {
		// Gathers the visible records in list order into a temporary list; the stored list is not
		// changed.
		SyncVector act = new SyncVector();
		for (int i = 0; i < Lists.size(getEntries()); i++) {
			RecordCache2 c = (RecordCache2) ResourceAccess.getAt(getEntries(), i);
			if (CodecUtil.isVisible(c))
				SafeAccessors.addRecord(act, c);
		}
		// With no visible records both report branches are skipped and only the optional hint and
		// the final fragment are written.
		if (Lists.size(act) > 0) {
			// A single visible record gives three writes: an intro, a kind line, and a line
			// repeating the record's name with fragments between.
			if (Lists.size(act) == 1) {
				RecordCache2 s = (RecordCache2) SafeAccessors.firstOf(act);
				short[] table = getEncodedTable();
				int key = guardedKey(Display2.reportSingleIntroKey());
				ResourceAccess.setText(target, decodeViaValue(table,
						0x1ac177 ^ guardedKey(Lists.reportSingleIntroStart()),
						0x1aaf49 ^ guardedKey(CodecUtil.reportSingleIntroLength()), 0x1acce1 ^ key));
				table = getEncodedTable();
				key = guardedKey(Lists.reportSingleKindKey());
				ResourceAccess.setText(target,
						ValueAccessors.toText(CodecUtil.appendTo(
								new StringBuffer(decodeViaValue(table,
										0x1aaa78 ^ guardedKey(ValueAccessors.reportSingleKindStart()),
										0x1ac963 ^ guardedKey(Lists.reportSingleKindLength()), 0x1ab245 ^ key)),
								ResourceAccess.kindLabel(ValueAccessors.kindOf(s)))));
				table = getEncodedTable();
				key = guardedKey(CodecUtil.reportSingleNameKey());
				StringBuffer buf = CodecUtil.appendTo(new StringBuffer(decodeViaSafe(table,
						0x1abcd1 ^ guardedKey(SafeAccessors.reportSingleNameStart()),
						0x1aaace ^ guardedKey(SafeAccessors.reportSingleNameLength()), 0x1ac241 ^ key)),
						SafeAccessors.nameOf(s));
				table = getEncodedTable();
				key = guardedKey(ResourceAccess.reportSingleRepeatKey());
				buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
						decodeViaValue(table, 0x1ab36d ^ guardedKey(CodecUtil.reportSingleRepeatStart()),
								0x1abe08 ^ guardedKey(CodecUtil.reportSingleRepeatLength()), 0x1ac21c ^ key)),
						SafeAccessors.nameOf(s));
				table = getEncodedTable();
				key = guardedKey(ValueAccessors.reportSingleTailKey());
				ResourceAccess.setText(target,
						ValueAccessors.toText(CodecUtil.appendTo(buf,
								decodeViaLists(table, 0x1ac8e9 ^ guardedKey(ValueAccessors.reportSingleTailStart()),
										0x1aa7fb ^ guardedKey(ValueAccessors.nextVisibleSecondaryCountStart()),
										0xd8e9 ^ key))));
			} else {
				// Two or more visible records: only the first two in list order are reported and
				// any others are ignored.
				RecordCache2 vis = (RecordCache2) ResourceAccess.getAt(act, 0);
				RecordCache2 sec = (RecordCache2) ResourceAccess.getAt(act, 1);
				short[] table = getEncodedTable();
				int key = guardedKey(CodecUtil.reportPairIntroKey());
				// Writes the intro, then a line naming both kinds, then a line naming both records
				// with each name given twice.
				ResourceAccess.setText(target, decodeViaCodec(table,
						0x1ac4b3 ^ guardedKey(ValueAccessors.reportPairIntroStart()),
						0x1ac237 ^ guardedKey(Display2.reportPairIntroLength()), 0x1ace02 ^ key));
				table = getEncodedTable();
				key = guardedKey(CodecUtil.reportPairFirstKindKey());
				StringBuffer buf = CodecUtil.appendTo(new StringBuffer(decodeViaResource(table,
						0x1ab7c0 ^ guardedKey(CodecUtil.updateVisibleTailLength()),
						0x1aaaed ^ guardedKey(Lists.reportPairFirstKindLength()), 0xdfe2 ^ key)),
						ResourceAccess.kindLabel(ValueAccessors.kindOf(vis)));
				table = getEncodedTable();
				key = guardedKey(ResourceAccess.reportPairSecondKindKey());
				ResourceAccess.setText(target,
						ValueAccessors.toText(CodecUtil.appendTo(CodecUtil.appendTo(buf,
								decodeViaDisplay(table, 0x1abbd3 ^ guardedKey(ValueAccessors.reportPairSecondKindStart()),
										0x1abae7 ^ guardedKey(ResourceAccess.reportPairSecondKindLength()),
										0x1aa0a2 ^ key)),
								ResourceAccess.kindLabel(ValueAccessors.kindOf(sec)))));
				table = getEncodedTable();
				key = guardedKey(ResourceAccess.reportPairFirstNameKey());
				buf = CodecUtil.appendTo(new StringBuffer(decodeViaResource(table,
						0x1abf5b ^ guardedKey(SafeAccessors.reportPairFirstNameStart()),
						0x1ac9f3 ^ guardedKey(CodecUtil.reportPairFirstNameLength()), 0x1ab0cc ^ key)),
						SafeAccessors.nameOf(vis));
				table = getEncodedTable();
				key = guardedKey(CodecUtil.reportPairSecondNameKey());
				buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
						decodeViaResource(table, 0x1aa6f3 ^ guardedKey(ValueAccessors.reportPairSecondNameStart()),
								0x1ac90a ^ guardedKey(Display2.reportPairSecondNameLength()), 0x1acb90 ^ key)),
						SafeAccessors.nameOf(sec));
				table = getEncodedTable();
				key = guardedKey(SafeAccessors.reportPairFirstRepeatKey());
				buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
						decodeViaValue(table, 0x1ac036 ^ guardedKey(ResourceAccess.reportPairFirstRepeatStart()),
								0x1aaf14 ^ guardedKey(SafeAccessors.reportPairFirstRepeatLength()), 0x1ab97c ^ key)),
						SafeAccessors.nameOf(vis));
				table = getEncodedTable();
				key = guardedKey(SafeAccessors.reportPairSecondRepeatKey());
				buf = CodecUtil.appendTo(CodecUtil.appendTo(buf,
						decodeViaResource(table, 0xdd47 ^ guardedKey(Lists.reportPairSecondRepeatStart()),
								0x1ac90d ^ guardedKey(Lists.reportPairSecondRepeatLength()), 0x1abcd2 ^ key)),
						SafeAccessors.nameOf(sec));
				table = getEncodedTable();
				key = guardedKey(SafeAccessors.reportPairTailKey());
				ResourceAccess.setText(target,
						ValueAccessors.toText(CodecUtil.appendTo(buf,
								decodeViaResource(table, 0x1aaadc ^ guardedKey(Lists.reportPairTailStart()),
										0x1aabc2 ^ guardedKey(ResourceAccess.reportPairTailLength()),
										0x1aa24f ^ key))));
			}
		}
		// The hint line depends only on ValueAccessors.hintEnabled(), not on how many records were
		// visible.
		if (ValueAccessors.hintEnabled()) {
			short[] table = getEncodedTable();
			int key = guardedKey(SafeAccessors.listSecondaryHeadLength());
			ResourceAccess.setText(target, decodeViaLists(table,
					0xdd92 ^ guardedKey(ValueAccessors.updateBothHeadKey()),
					0x1ac1e3 ^ guardedKey(Display2.reportHintLength()), 0x1aaad2 ^ key));
		}
		// The closing fragment is always the last write to the target, even when nothing else was
		// reported.
		short[] table = getEncodedTable();
		int key = guardedKey(ResourceAccess.reportEndKey());
		ResourceAccess.setText(target, decodeViaDisplay(table,
				0x1ac997 ^ guardedKey(ValueAccessors.reportEndStart()),
				0x6ff ^ guardedKey(CodecUtil.reportEndLength()), 0x1ac35b ^ key));
	}

	/**
	 * Decode a string through ResourceAccess, or null according to current state
	 */
	public static String decodeViaResource(Object enc, int a0, int a1,
			int a2) {
		// Gives null when CodecUtil.guardState() is negative; otherwise the argument is cast to
		// short[], so passing any other array type raises ClassCastException.
		return CodecUtil.guardState() < 0 ? null : ResourceAccess.decodeChars((short[]) enc, a0, a1, a2);
	}

	/**
	 * Decode a string through CodecUtil, or null according to current state
	 */
	public static String decodeViaCodec(Object enc, int a0, int a1,
			int a2) {
		// Same shape as the other decode helpers, but gated on Display2.guardState() and decoding
		// through CodecUtil.decodeChars.
		return Display2.guardState() < 0 ? null : CodecUtil.decodeChars((short[]) enc, a0, a1, a2);
	}

	/**
	 * Decode a string through SafeAccessors, or null according to current state
	 */
	public static String decodeViaSafe(Object enc, int a0, int a1,
			int a2) {
		// This helper returns null when the state is zero as well as negative, a stricter gate
		// than decodeViaCodec even though both read Display2.guardState().
		return Display2.guardState() <= 0 ? null : SafeAccessors.decodeChars((short[]) enc, a0, a1, a2);
	}

	/**
	 * Decode a string through Lists, or null according to current state
	 */
	public static String decodeViaLists(Object enc, int a0, int a1,
			int a2) {
		// Gated on and decoded by Lists; null only when Lists.guardState() is negative.
		return Lists.guardState() < 0 ? null : Lists.decodeChars((short[]) enc, a0, a1, a2);
	}

	/**
	 * Decode a string through Display2, or null according to current state
	 */
	public static String decodeViaDisplay(Object enc, int a0, int a1, int a2) {
		// Checks SafeAccessors.guardState() but decodes through Display2.decodeChars; null when
		// that state is negative.
		return SafeAccessors.guardState() < 0 ? null : Display2.decodeChars((short[]) enc, a0, a1, a2);
	}

	/**
	 * Decode a string through ValueAccessors, or null according to current state
	 */
	public static String decodeViaValue(Object enc, int a0, int a1, int a2) {
		// Null when CodecUtil.guardState() is zero or negative; otherwise decoded through
		// ValueAccessors.decodeChars.
		return CodecUtil.guardState() <= 0 ? null : ValueAccessors.decodeChars((short[]) enc, a0, a1, a2);
	}

	/**
	 * Return the key value of an object, or 0 according to current state
	 */
	public static int guardedKey(Object etc) {
		// Returns 0 when Display2.guardState() is negative; since call sites XOR this value into a
		// constant, a 0 leaves that constant as is.
		return Display2.guardState() < 0 ? 0 : ResourceAccess.keyLength(etc);
	}

	/**
	 * Return encoded data, or null according to current state
	 */
	public static short[] getEncodedTable() {
		// Returns the shared array itself, not a copy, so writes through the returned reference
		// change the table for every later decode.
		return ResourceAccess.guardState() <= 0 ? null : Config3.encodedTable;
	}

	/**
	 * Return entries, or null according to current state
	 */
	public static SyncVector getEntries() {
		// Returns the stored list itself, so callers adding through it, as setCategory does,
		// change the stored records directly.
		return SafeAccessors.guardState() <= 0 ? null : Config3.entries;
	}

	/**
	 * Clear tables/storages
	 */
	public static void clears() {
		// Resets the position to 0, not the -1 that initTables uses; table and list become null
		// until initTables is called again, which restores both but with no records.
		cursor = 0;
		encodedTable = null;
		entries = null;
	}
}
