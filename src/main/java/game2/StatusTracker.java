/*
 * Tracks a shared numeric status for a game creature, fills it from text commands and reports
 * progress through decoded messages on each update. The static initializer fills a short table and
 * decodes three command labels from it, which applyCommand then uses to find a number inside a
 * command. onUpdate picks one branch per call from the status, an elapsed-time check, the
 * per-instance session entry and external readiness checks. Most helpers forward to another class
 * only when a gate or check value passes, and otherwise return null, 0 or do nothing. The status,
 * labels and table are static, so every instance shares them, while session belongs to each
 * instance.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

/**
 * Adds a session entry and command-driven status on top of Creature's reset, idle and update
 * hooks.
 */
public final class StatusTracker extends Creature {

	// Fills the encoded string table and decodes the command labels from it
	public static void cinitclone()
	{
		// Every decode call in this class reads windows of this table, with offset, end and seed
		// built by XOR-ing a constant with a value from toInt.
		encodedTable6 = new short[]{
		720, 620, 757, 696, 758, 761, 737, 696, 763, 759, 758, 696, 905, 635, 696, 756, 632, 757, 
		696, 752, 7207, 748, 696, 758, 752, 753, 7263, 757, 696, 750, 7293, 696, 748, 761, 696, 767, 
		753, 761, 759, 694, 696, 720, 635, 737, 696, 745, 749, 761, 737, 696, 756, 7225, 753, 696, 
		750, 632, 759, 696, 758, 767, 632, 737, 696, 752, 620, 757, 696, 747, 761, 749, 694, 1156, 
		1398, 1517, 1460, 1528, 1396, 1460, 1528, 6963, 1530, 1460, 1530, 1532, 6969, 1530, 1460, 1530, 
		1532, 1533, 6995, 1529, 1460, 1506, 7025, 1460, 1504, 1532, 7037, 1460, 2933, 2849, 2855, 2874, 
		2875, 2866, 2933, 2875, 2866, 2997, 2860, 2933, 2877, 2977, 2872, 2933, 2875, 2868, 2860, 2939, 
		2933, 2840, 5506, 2876, 2933, 2875, 2866, 2997, 2860, 2933, 2628, 2789, 5558, 2870, 2933, 2875, 
		2877, 5624, 2875, 2933, 2849, 5508, 2876, 2933, 2628, 2868, 2933, 2919, 2917, 2933, 2873, 5618, 
		2875, 2933, 2870, 2874, 2875, 2933, 2875, 2877, 3004, 2939, 790, 816, 7669, 822, 888, 790, 782, 
		888, 2783, 2754, 2752, 415, 311, 441, 447, 503, 419, 421, 438, 441, 432, 503, 198, 8048, 430, 
		1078, 1041, 1182, 1040, 1118, 1034, 1046, 1182, 1040, 1046, 1118, 1072, 1064, 1118, 2948, 2969, 
		2971, 1674, 2035, 1978, 2038, 1914, 2039, 1978, 2004, 1996, 1978, 422, 443, 441, 2237, 2203, 
		2202, 5684, 2206, 2259, 2181, 5654, 2259, 1934, 1939, 1937, 1947, 1921, 2246, 1859, 1866, 1901, 
		2018, 1900, 1826, 1910, 1898, 2018, 1900, 1898, 1827, 1499, 1519, 1518, 1525, 1466, 1492, 1522, 
		1523, 7005, 1527, 1466, 1516, 7039, 1466, 1522, 6955, 1524, 1533, 1466, 1524, 1533, 1402, 1507, 
		1440, 1466, 867, 894, 892
		};
		// Starts inactive; the frame branch of onUpdate also sets this back to false after it
		// emits its report.
		active = false;

		String first = decodeJoined(getEncodedTable(), 0x1AB362 ^ toInt(StringDecoder.firstLabelOffset()), 0x1AC58D ^ toInt(Config.firstLabelEnd()),
				0x1AB89C ^ toInt(StringDecoder.firstLabelSeed()));
		String second = decodeJoined(getEncodedTable(), 0x1AA746 ^ toInt(Config.secondLabelOffset()), 0x1AAADE ^ toInt(ConstantAccessors.key63()),
				0x1AC09B ^ toInt(StringCrypt.secondLabelSeed()));
		// The labels array keeps a fixed order: index 0 is the whole-command match, index 1 opens
		// a number and index 2 closes it, as applyCommand reads them.
		labels = new String[]{first, second,
				decodeSpanOf(getEncodedTable(), 0x1AB2E1 ^ toInt(StringCrypt.thirdLabelOffset()), 0x1ABABA ^ toInt(Config.thirdLabelEnd()),
						0x1AA4D4 ^ toInt(StaticAccessors.thirdLabelSeed()))};
	}

	static
	{
		// Registration runs before cinitclone, so the labels and table are filled by the time any
		// static method of this class can be called.
		Static.regClass(120);
		cinitclone();
	}

	public static boolean			active;

	private Entry					session;
	private static String[]			labels;
	private static int				status;
	private static short[]		encodedTable6;

	public static void applyCommand(String command)
	{
		// A match on the first label sets status to 21, just over the 20 threshold, so the next
		// onUpdate takes its finishing branch.
		if (ConstantAccessors.matchesLabel(command, getLabels()[0]))
		{
			status = 21;
			Config.key10();
		}
		else
		{
			int index = ConstantAccessors.indexOfLabel(command, getLabels()[1]);
			// The number starts right after the opening label; for example, an opening label found
			// at 4 with length 6 gives start 10.
			int start = index + ConstantAccessors.labelLength(getLabels()[1]);
			int end = ConstantAccessors.indexOfLabel(command, getLabels()[2]);

			// The index check is needed because a missing opening label gives -1, which would
			// still yield a start equal to the label length minus one.
			if (index >= 0 && end >= start)
			{
				// With the closing label at 13 in the example, the text from 10 to 13 is trimmed
				// and parsed.
				String value = StringCrypt.trim(FieldAccessors.substring(command, start, end));

				try
				{
					// Text that does not parse leaves the previous status unchanged.
					status = ConstantAccessors.parseInt(value);
				}
				catch (NumberFormatException ignored)
				{
				}
			}
		}
	}

	public static int toInt(Object value)
	{
		
		// Every offset, end and seed in this class passes through here, so a failed gate turns
		// them all into a plain XOR constant.
		return StringDecoder.gate() >= 0 ? Config.asInt(value) : 0;
	}

	public static void resetSelection(boolean initialSelection)
	{
		if (StaticAccessors.gate() >= 0)
		{
			Creature.resetSelection(initialSelection);
		}
	}

	public static String decodeCrypt(Object table, int offset, int end, int seed)
	{
		
		return ConstantAccessors.gate() >= 0 ? StringCrypt.decodeWindow((short[]) table, offset, end, seed) : null;
	}

	public static void chooseSlot(Object self, int previousIndex)
	{
		if (StringCrypt.check() <= 0)
		{
			((Creature) self).chooseNextSlot(previousIndex);
		}
	}

	public static String[] getLabels()
	{
		
		// Returns null when the gate is zero or negative, so applyCommand indexes this array only
		// when the gate is positive.
		return StringDecoder.gate() > 0 ? labels : null;
	}

	public static String decodeSpanOf(Object table, int offset, int end, int seed)
	{
		
		return StringCrypt.check() < 0 ? Config.decodeSpan((short[]) table, offset, end, seed) : null;
	}

	public static String decodeJoined(Object table, int offset, int end, int seed)
	{
		
		return StaticAccessors.gate() > 0 ? FieldAccessors.decodeSegment((short[]) table, offset, end, seed) : null;
	}

	public static void moveCreatureToSlot(Object self, int slotIndex)
	{
		if (StringDecoder.gate() > 0)
		{
			((Creature) self).moveToSlot(slotIndex);
		}
	}

	public static void updateTimers()
	{
		if (StringCrypt.check() < 0)
		{
			Creature.updateTimers();
		}
	}

	public static int getStatus()
	{
		
		return StringCrypt.check() < 0 ? status : 0;
	}

	public static Entry getSession(Object self)
	{
		
		// Takes the instance as Object and casts it, so any caller outside a StatusTracker must
		// pass one or get a ClassCastException.
		return Config.check() >= 0 ? ((StatusTracker) self).session : null;
	}

	public static void updateFrame(Object self, int index, int times)
	{
		if (StringCrypt.check() < 0)
		{
			((Creature) self).updateFrame(index, times);
		}
	}

	public static String decodeWindowOfFn(Object table, int offset, int end, int seed)
	{
		
		return StringDecoder.gate() >= 0 ? StringDecoder.decodeRange((short[]) table, offset, end, seed) : null;
	}

	public static short[] getEncodedTable()
	{
		
		// Passes on null when the check is positive; the decode helpers would then cast and pass
		// that null along.
		return StringCrypt.check() <= 0 ? encodedTable6 : null;
	}

	public static String decodeChunkOf(Object table, int offset, int end, int seed)
	{
		
		return StringCrypt.check() < 0 ? StaticAccessors.decodeChunk((short[]) table, offset, end, seed) : null;
	}

	@Override
	public final void reset()
	{
		// Status is static, so resetting one instance clears the shared value for all of them
		// before the fresh session and the superclass reset.
		status = 0;
		session = ConstantAccessors.createEntry(0);
		super.reset();
	}

	@Override
	public final void onIdle()
	{
		// Going idle discards the current session entry for a new one created with 0 but keeps the
		// shared status.
		session = ConstantAccessors.createEntry(0);
	}

	@Override
	public final void onUpdate()
	{
		// The status trigger or one hour (3600000 ms) since start with an Avatar as last actor
		// ends the run: emit a message, then key64, then finish.
		if (getStatus() > 20 || (Config.lastActor(this) instanceof Avatar && FieldAccessors.nowMillis() - Config.startTime(this) >= 3600000))
		{
			StringDecoder.emit(
					decodeJoined(getEncodedTable(), 0x1AC90A ^ toInt(StaticAccessors.key62()), 0x1AAAC8 ^ toInt(ConstantAccessors.key63()), 0xDBDB ^ toInt(StringCrypt.key61())));
			StringCrypt.key64();
			StringDecoder.finish();
		}
		else if (Config.currentTick(FieldAccessors.key17()) <= 0)
		{
			// When the current tick is zero or below, the selection is reset without the initial
			// flag and nothing else happens this update.
			resetSelection(false);
		}
		else if (StringCrypt.ready(Config.key18()))
		{
			// With no session yet, the message shows status + 1, followed by the 0 mode passed to
			// key24, a flush and a fresh entry.
			if (getSession(this) == null)
			{
				StringDecoder.emit(
						StringCrypt.toText(StaticAccessors.appendText(
								StringDecoder.padBuffer(
										new StringBuffer(
												decodeSpanOf(getEncodedTable(), 0x1ABD27 ^ toInt(StringCrypt.key20()), 0x1AB6F7 ^ toInt(StringDecoder.key3()),
														0x1AAC39 ^ toInt(StaticAccessors.key19()))),
										getStatus() + 1),
								decodeWindowOfFn(getEncodedTable(), 0x1AAB31 ^ toInt(FieldAccessors.key22()), 0x1ABAE2 ^ toInt(FieldAccessors.key23()),
										0x1AA02F ^ toInt(FieldAccessors.key21())))));
				StaticAccessors.key24(25, Config.key25(), 0);
				StringDecoder.flush();
				session = ConstantAccessors.createEntry(0);
			}
			else if (StaticAccessors.progress(getSession(this)) < StringCrypt.limit(getSession(this)))
			{
				StringDecoder.emit(
						StringCrypt.toText(StaticAccessors.appendText(
								StringDecoder.padBuffer(
										new StringBuffer(
												decodeCrypt(getEncodedTable(), 0xDC37 ^ toInt(StringCrypt.key36()), 0x1AC268 ^ toInt(StringDecoder.key37()),
														0x1ACF52 ^ toInt(StringDecoder.key35()))),
										getStatus()),
								decodeCrypt(getEncodedTable(), 0x1AB38F ^ toInt(FieldAccessors.key39()), 0x1AAB9A ^ toInt(StaticAccessors.key40()),
										0x76D ^ toInt(StaticAccessors.key38())))));
				StaticAccessors.key24(25, Config.key25(), 3);
				StringDecoder.advance();
				moveCreatureToSlot(this, StringDecoder.key41(this));
			}
			else
			{
				if (StringCrypt.key26() <= 0)
				{
					StringDecoder.emit(
							decodeWindowOfFn(getEncodedTable(), 0x1AC948 ^ toInt(StringDecoder.key28()), 0x1AB6F1 ^ toInt(StringDecoder.key3()), 0x1AC014 ^ toInt(StringCrypt.key27())));
				}
				else
				{
					StringDecoder.emit(
							StringCrypt.toText(StaticAccessors.appendText(
									StringDecoder.padBuffer(
											new StringBuffer(
													decodeJoined(getEncodedTable(), 0x1ABD12 ^ toInt(Config.key30()), 0x1AC9EF ^ toInt(StringCrypt.key31()),
															0x1AC1B8 ^ toInt(StaticAccessors.key29()))),
											getStatus()),
									decodeWindowOfFn(getEncodedTable(), 0x1AC2CD ^ toInt(StringDecoder.key33()), 0x1AB9CB ^ toInt(FieldAccessors.key34()),
											0x1AA3B6 ^ toInt(StringCrypt.key32())))));
					StaticAccessors.key24(25, Config.key25(), 2);
					// Clearing the session here means the next ready update goes back to the first
					// branch and creates a new entry.
					session = null;
				}
			}
		}
		else if (getSession(this) != null && Config.key18() == ConstantAccessors.key43(getSession(this)))
		{
			// Only runs when the session's key43 matches the current key18, so a null session
			// skips this branch entirely.
			if (StaticAccessors.progress(getSession(this)) < StringCrypt.limit(getSession(this)))
			{
				// Advances the frame by one step at the session's index, then picks the next slot
				// starting from -1.
				updateFrame(this, StringDecoder.key45(getSession(this)), 1);
				chooseSlot(this, -1);

				if (StringDecoder.isReady())
				{
					// The report joins, in order, a decoded prefix, the status, a decoded
					// separator, the progress, another separator, the limit, a final text and a
					// value looked up at the session's index.
					StringDecoder.emit(
							StringCrypt.toText(StaticAccessors.appendText(
									StaticAccessors.appendText(
											StringDecoder.padBuffer(
													StaticAccessors.appendText(
															StringDecoder.padBuffer(
																	StaticAccessors.appendText(
																			StringDecoder.padBuffer(
																					new StringBuffer(decodeChunkOf(getEncodedTable(), 0x1AAFA5 ^ toInt(StaticAccessors.key47()),
																							0x1AC236 ^ toInt(StringDecoder.key48()), 0xD490 ^ toInt(StringCrypt.key46()))),
																					getStatus()),
																			decodeJoined(getEncodedTable(), 0x1AC565 ^ toInt(Config.key50()), 0x1AC52A ^ toInt(StaticAccessors.key51()),
																					0x1AB49C ^ toInt(StringCrypt.key49()))),
																	StaticAccessors.progress(getSession(this))),
															decodeCrypt(getEncodedTable(), 0x1AC18A ^ toInt(StringDecoder.key53()),
																	0x1AA801 ^ toInt(FieldAccessors.key54()), 0x1ABA4B ^ toInt(FieldAccessors.key52()))),
													StringCrypt.limit(getSession(this))),
											decodeJoined(getEncodedTable(), 0x1AC6EF ^ toInt(Config.key56()), 0x1ABA47 ^ toInt(Config.key57()),
													0xDBF9 ^ toInt(StringDecoder.key55()))),
									Config.key58(FieldAccessors.key59()[StringDecoder.key45(getSession(this))]))));
					active = false;
				}
			}
			else
			{
				// Once progress reaches the limit, only the shared timers are updated.
				updateTimers();
			}
		}
	}

	@Override
	public final String toString()
	{
		// Builds the text from a decoded prefix, the shared status and a decoded suffix, so its
		// output changes whenever any instance changes status.
		return StringCrypt.toText(StaticAccessors.appendText(
				StringDecoder.padBuffer(
						new StringBuffer(decodeCrypt(getEncodedTable(), 0x1AABD6 ^ toInt(Config.key66()), 0x1ABD90 ^ toInt(StaticAccessors.key67()),
								0x1AC47E ^ toInt(StringCrypt.key65()))),
						getStatus()),
				decodeSpanOf(getEncodedTable(), 0x1AABC8 ^ toInt(StringDecoder.key69()), 0x1AB280 ^ toInt(StaticAccessors.key70()),
						0xDF94 ^ toInt(StringDecoder.key68()))));
	}

	/**
	 * Drops the table and labels; cinitclone fills both again before they can be decoded.
	 */
	public static void clears()
	{
		status = 0;
		active = false;
		labels = null;
		encodedTable6 = null;
	}
}
