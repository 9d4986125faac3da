/*
 * Holds one quest's title, level range, goal, summary, reward items, stage, bonus and priority,
 * all supplied through its single constructor. The class registers itself when it loads.
 */
package game;

import app.main.Clock2;

/**
 * <pre>
 * 任务
 * </pre>
 */
public final class Quest {

	public String title = Fields.empty();
	/**
	 * <pre>
	 * 所需
	 * </pre>
	 */
	public short minLevel;

	public short maxLevel;

	public int goal = -1;
	public String summary = Fields.empty();
	public ItemList reward = new ItemList();
	public int stage = -1;
	public int bonus = -1;
	public long deadline;
	public byte priority;

	public Quest(String title, byte priority, short minLevel, short maxLevel, int goal, String summary, ItemList reward, int stage, int bonus) {
		this.title = title;
		this.minLevel = (short) minLevel;
		this.maxLevel = (short) maxLevel;
		this.goal = goal;
		this.summary = summary;
		this.reward = reward;
		this.stage = stage;
		this.bonus = bonus;
		// The deadline is not a parameter; it is stamped with Clock2.currentTime() at the moment
		// the quest is constructed.
		this.deadline = Clock2.currentTime();
		this.priority = (byte) priority;
	}

	public static void clears() {
	}

	static {
		Static.regClass(119);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
