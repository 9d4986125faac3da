/*
 * Runs a three-cell choice screen and keeps a single shared instance. The constructor sizes and
 * places the cells from the display width and layout mode. processKeys moves the selection with
 * keys, the pointer or focus. paint draws the cells, then the layered figures and texts of each
 * filled cell. A selection takes effect through command 1000 or through the cooldown that onShow
 * counts down; apply then copies the chosen label into the static title. Command 1001 switches to
 * the main menu page.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;
import game.main.GameMain;

public final class Hud extends CommandScreen implements Listener {
	/**
	 * Shared instance created lazily by getInstance and dropped by clearStatics; it is read only
	 * through peekInstance.
	 */
	private static Hud INSTANCE;
	/**
	 * Static label: initStatics sets it to the default title, apply overwrites it with the chosen
	 * label, and clearStatics nulls it.
	 */
	public static String title;
	/**
	 * Table that getCodes hands to paint, which decodes caption pieces from it.
	 */
	private static short[] codes;

	public String[] labels;
	/**
	 * Index of the chosen cell, 0 to 2, or -1 when the pointer focus lands outside the grid.
	 */
	public int selection;
	public int[] slotIds;
	public int[] slotTypes;
	public int[] slotX;
	public int[] slotY;
	public String[] slotNames;
	public byte[] flags;
	public int[] offsets;
	/**
	 * Starts true and is cleared by activate when any label is filled; nothing shown sets it back
	 * to true.
	 */
	public boolean active = true;

	/**
	 * Besides its layout role, this value is added to cellWidth as the gap between cells, so one
	 * cell step is cellWidth + rows pixels.
	 */
	private int rows;
	private Message2 handler;
	private int cooldown;
	private int cellWidth = 48;
	private int cellHeight = 85;
	private int originX, originY;

	/**
	 * Builds the instance on first call and returns what peekInstance reports, not the field
	 * directly.
	 */
	public static Hud getInstance() {
		if (peekInstance() == null) {
			INSTANCE = new Hud();
		}
		return peekInstance();
	}

	public static void initStatics() {
		codes = new short[]{2920, 2930, 3092, 3086, 1030, 1052};
		title = ValueAccessors.defaultTitle();
	}

	/**
	 * For example, at width 176 with cellWidthOf giving 48, (176 - 144) >> 1 = 16 and minus 5
	 * gives originY 11; the shift applies to the whole difference because subtraction binds
	 * tighter than >>.
	 */
	public Hud() {
		if (Display2.getWidth() < 160) {
			this.cellWidth = 32;
		}

		this.rows = 7;
		this.originY = (Display2.getWidth() - cellWidthOf(this) * 3 >> 1) - 5;
		// With cellHeight 85 this is displayHeight - 42 + 10, which sets the vertical position of
		// the grid.
		this.originX = ValueAccessors.displayHeight() - (cellHeightOf(this) >> 1) + 10;
		// Wide full layout uses bigger cells. At width 240: (240 - 222) >> 1 = 9, so the 20-pixel
		// inset would give -11. The narrower branch below cuts the gap to 6 and the inset to 6,
		// giving 3.
		if (Lists.isFullLayout() && Display2.getWidth() > 200) {
			this.cellWidth = 74;
			this.rows = 25;
			this.cellHeight = 110;
			this.originY = (Display2.getWidth() - cellWidthOf(this) * 3 >> 1) - 20;
			this.originX = ValueAccessors.displayHeight() - (cellHeightOf(this) >> 1);
			if (Display2.getWidth() < 320) {
				this.rows = 6;
				this.originY = (Display2.getWidth() - cellWidthOf(this) * 3 >> 1) - 6;
			}
		}

		super.leftCommand = null;
		// The handler sends command 1000 to onEvent, and the center command sends 1001. The left
		// command is reset to null first and then set to the handler.
		this.handler = new Message2(ValueAccessors.leftLabel(), this, 1000, null);
		super.rightCommand = new Message2(ValueAccessors.defaultTitle(), this, 1000, null);
		super.centerCommand = new Message2(Lists.centerLabel(), this, 1001, null);
		super.leftCommand = handlerOf(this);
		// Full layout keeps only the center command.
		if (Lists.isFullLayout()) {
			super.rightCommand = null;
			super.leftCommand = null;
		}

		if (Lists.isFullLayout() && Display2.getWidth() >= 320) {
			// At width 320 this places the position at x 248 and 26 pixels above the bottom edge.
			CodecUtil.positionOf(this).x = Display2.getWidth() / 2 + 88;
			CodecUtil.positionOf(this).y = Display2.getHeight() - 26;
		}

	}

	/**
	 * Does nothing while no cell is selected. A filled label becomes the title and the target
	 * text, the current display refreshes and GameMain.isDirty is raised. An empty slot returns to
	 * the main screen instead.
	 */
	private void apply() {
		if (ResourceAccess.selectionOf(this) < 0) {
			return;
		}
		if (Lists.labelsOf(this)[ResourceAccess.selectionOf(this)] != null) {
			title = Lists.labelsOf(this)[ResourceAccess.selectionOf(this)];
			ValueAccessors.setText(CodecUtil.target(), Lists.labelsOf(this)[ResourceAccess.selectionOf(this)]);
			Lists.refresh(Display2.current());
			GameMain.isDirty = true;
		} else {
			Display2.setCurrent(SafeAccessors.mainScreen());
		}

	}

	public static short[] getCodes() {
		return SafeAccessors.stateCount() > 0 ? codes : null;
	}

	public static int sizeOf(Object o) {
		return SafeAccessors.stateCount() > 0 ? ResourceAccess.lengthOf(o) : 0;
	}

	/**
	 * The static getters from here to cellHeightOf return the field only when their stateCount
	 * check holds, and otherwise return 0 or null; the constructor and paint read geometry through
	 * them.
	 */
	public static int cellWidthOf(Object o) {
		return ResourceAccess.stateCount() > 0 ? ((Hud) o).cellWidth : 0;
	}

	public static int originYOf(Object o) {
		return Lists.stateCount() > 0 ? ((Hud) o).originY : 0;
	}

	public static Message2 handlerOf(Object o) {
		return CodecUtil.stateCount() >= 0 ? ((Hud) o).handler : null;
	}

	public static Hud peekInstance() {
		return SafeAccessors.stateCount() > 0 ? INSTANCE : null;
	}

	// decodes a piece of the code table
	public static String sliceText(Object table, int offset, int count, int key) {
		return Lists.stateCount() >= 0 ? ResourceAccess.decode((short[]) table, offset, count, key) : null;
	}

	public static int cooldownOf(Object o) {
		return CodecUtil.stateCount() > 0 ? ((Hud) o).cooldown : 0;
	}

	public static int originXOf(Object o) {
		return Lists.stateCount() > 0 ? ((Hud) o).originX : 0;
	}

	/**
	 * onEvent and onShow both reach apply through this gate.
	 */
	public static void tryApply(Object o) {
		if (ValueAccessors.stateCount() <= 0) {
			((Hud) o).apply();
		}
	}

	// decodes a piece of the code table
	public static String sliceWords(Object table, int offset, int count, int key) {
		return ResourceAccess.stateCount() > 0 ? Display2.decode((short[]) table, offset, count, key) : null;
	}

	public static int rowsOf(Object o) {
		return Lists.stateCount() > 0 ? ((Hud) o).rows : 0;
	}

	public static int cellHeightOf(Object o) {
		return ValueAccessors.stateCount() <= 0 ? ((Hud) o).cellHeight : 0;
	}

	@Override
	public final void processKeys() {
		// picked falls back to 2 when the pointer column exceeds 2, and first replaces a negative
		// column.
		int first = 0;
		int picked = 2;
		super.processKeys();
		// Key 6 steps right and wraps 3 to 0. Key 4 below steps left and wraps -1 to 2, so from -1
		// it lands on 2.
		if (SafeAccessors.pressedKeys()[6]) {
			this.selection = ResourceAccess.selectionOf(this) + 1;
			if (ResourceAccess.selectionOf(this) >= 3) {
				this.selection = 0;
			}
		}

		if (SafeAccessors.pressedKeys()[4]) {
			this.selection = ResourceAccess.selectionOf(this) - 1;
			if (ResourceAccess.selectionOf(this) < 0) {
				this.selection = 2;
			}
		}

		// The hit area is three cell steps wide and one cell tall, starting at originY
		// horizontally and originX vertically.
		if (Display2.isSelecting() && Lists.inRect(originYOf(this), originXOf(this), (cellWidthOf(this) + rowsOf(this)) * 3, cellHeightOf(this))) {
			// With originY 11 and a step of 48 + 7 = 55, a pointer at x 131 gives (131 - 11) / 55
			// = 2.
			int column = (SafeAccessors.pointerX() - originYOf(this)) / (cellWidthOf(this) + rowsOf(this));
			if (column <= 2) {
				picked = column;
			}

			if (picked < 0) {
				picked = first;
			}

			this.selection = picked;
		}

		if (CodecUtil.hasFocus()) {
			if (Lists.inRect(originYOf(this), originXOf(this), (cellWidthOf(this) + rowsOf(this)) * 3, cellHeightOf(this))) {
				// Focus inside the grid starts a five-call countdown that onShow finishes. Focus
				// outside clears the selection, and then onShow will not apply anything.
				this.cooldown = 5;
			} else {
				this.selection = -1;
			}
		}

		CodecUtil.flush();
		ValueAccessors.tick();
	}

	@Override
	public final void onEvent(int command, Object target) {
		// Other command codes are ignored.
		switch (command) {
			case 1000:
				tryApply(this);
				break;
			case 1001:
				Display2.setPage(Lists.mainMenuId());
				Lists.setDefault(ResourceAccess.currentPage());
				break;
			default:
				break;
		}

	}

	@Override
	public final void paint(ScaledGraphics g) {
		// Pass one draws every cell; pass two draws the contents of cells whose label is filled.
		CodecUtil.beginPaint(g);

		// cell backgrounds and borders
		for (int m = 0; m < 3; ++m) {
			// The selected cell is highlighted instead of filled plainly, and its border is drawn
			// either way.
			if (ResourceAccess.selectionOf(this) == m) {
				SafeAccessors.highlight(originYOf(this) + (cellWidthOf(this) + rowsOf(this)) * m, originXOf(this), cellWidthOf(this), cellHeightOf(this), g);
			} else {
				SafeAccessors.drawCell(originYOf(this) + (cellWidthOf(this) + rowsOf(this)) * m, originXOf(this), cellWidthOf(this), cellHeightOf(this), g);
			}

			Lists.drawBorder(originYOf(this) + (cellWidthOf(this) + rowsOf(this)) * m, originXOf(this), cellWidthOf(this), cellHeightOf(this), g);
		}

		// figures and texts of the filled cells
		for (int m = 0; m < 3; ++m) {
			if (Lists.labelsOf(this)[m] != null) {
				SlotBank slotLeg = CodecUtil.frames()[Lists.legIndexes(this)[m]];
				SlotBank slotBody = CodecUtil.frames()[SafeAccessors.bodyIndexes(this)[m]];
				SlotBank slotShield = CodecUtil.frames()[CodecUtil.shieldIndexes(this)[m]];
				SlotBank slotWeapon = CodecUtil.frames()[ResourceAccess.weaponIndexes(this)[m]];
				// Only the leg bank is checked. It needs at least eight slots, each non-null with
				// a valid frame id; otherwise the miss is reported and the cell's default bank is
				// used.
				if (ValueAccessors.slotsOf(slotLeg) != null && ValueAccessors.slotsOf(slotLeg).length >= 8) {
					for (int k = 0; k < ValueAccessors.slotsOf(slotLeg).length; ++k) {
						if (ValueAccessors.slotsOf(slotLeg)[k] == null || !Lists.isValidFrame(CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotLeg)[k]))) {
							SafeAccessors.reportMissing();
							slotLeg = CodecUtil.frameAt(Lists.defaultIndexes(this)[m]);
							break;
						}
					}
				} else {
					SafeAccessors.reportMissing();
					slotLeg = CodecUtil.frameAt(Lists.defaultIndexes(this)[m]);
				}

				// Horizontal center of cell m, for example 11 + 55 * 1 + 48 / 2 = 90.
				int cellCenter = originYOf(this) + (cellWidthOf(this) + rowsOf(this)) * m + cellWidthOf(this) / 2;
				if (!Lists.isFullLayout()) {
					// Compact mode sits the figure 16 pixels below the cell middle; full layout
					// below uses 5 pixels above it.
					int baseY = originXOf(this) + cellHeightOf(this) / 2 + 16;
					short frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotWeapon)[ValueAccessors.layoutTable()[0][3][0]]);
					int dx = ValueAccessors.layoutTable()[0][3][1];
					byte frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotWeapon)[ValueAccessors.layoutTable()[0][3][0]]);
					int dy = ValueAccessors.layoutTable()[0][3][2];
					// Part order is weapon, leg, body, shield, so the weapon is drawn beneath the
					// rest. layoutTable()[0][part] gives the slot index, an x offset that is added
					// and a y offset that is subtracted.
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotWeapon)[ValueAccessors.layoutTable()[0][3][0]]) + (baseY - dy), 0, 0);
					frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotLeg)[ValueAccessors.layoutTable()[0][0][0]]);
					dx = ValueAccessors.layoutTable()[0][0][1];
					frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotLeg)[ValueAccessors.layoutTable()[0][0][0]]);
					dy = ValueAccessors.layoutTable()[0][0][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotLeg)[ValueAccessors.layoutTable()[0][0][0]]) + (baseY - dy), 0, 0);
					frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotBody)[ValueAccessors.layoutTable()[0][1][0]]);
					dx = ValueAccessors.layoutTable()[0][1][1];
					frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotBody)[ValueAccessors.layoutTable()[0][1][0]]);
					dy = ValueAccessors.layoutTable()[0][1][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotBody)[ValueAccessors.layoutTable()[0][1][0]]) + (baseY - dy), 0, 0);
					frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotShield)[ValueAccessors.layoutTable()[0][2][0]]);
					dx = ValueAccessors.layoutTable()[0][2][1];
					frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotShield)[ValueAccessors.layoutTable()[0][2][0]]);
					dy = ValueAccessors.layoutTable()[0][2][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotShield)[ValueAccessors.layoutTable()[0][2][0]]) + (baseY - dy), 0, 0);
					// In compact mode only the selected cell gets text. It is centered on the
					// screen above the grid at 45, 28 and 16 pixels over originX.
					if (ResourceAccess.selectionOf(this) == m) {
						Font font = Display2.font();
						StringBuffer buffer = new StringBuffer(ResourceAccess.labelText(SafeAccessors.labelTexts()[0]));
						short[] codeTable = getCodes();
						int key = sizeOf(CodecUtil.lenKey2());
						// The line is the first label text plus a piece decoded from the code
						// table, followed by the cell's label. The offset, count and key come from
						// XORing constants with sizeOf results.
						CodecUtil.drawText(font, g, ValueAccessors.toText(CodecUtil.appendCode(CodecUtil.appendCode(buffer, sliceWords(codeTable, 0x1ac928 ^ sizeOf(Display2.keyOne()), 0x1ac9e7 ^ sizeOf(Display2.keyTwo()), 0x1aa196 ^ key)), Lists.labelsOf(this)[m])), CodecUtil.centerX(), originXOf(this) - 45, 2);
						Font smallFont = ValueAccessors.altFont();
						StringBuffer captionBuffer = new StringBuffer(ResourceAccess.labelText(SafeAccessors.labelTexts()[1]));
						short[] captionCodes = getCodes();
						int captionKey = sizeOf(ValueAccessors.keySeed());
						Display2.drawTextBlock(smallFont, g, ValueAccessors.toText(Display2.formatLabel(CodecUtil.appendCode(captionBuffer, sliceText(captionCodes, 0x1ac5e0 ^ sizeOf(ResourceAccess.keySeed1()), 0xdc05 ^ sizeOf(SafeAccessors.keySeed()), 0x1ab5cb ^ captionKey)), ResourceAccess.captionsOf(this)[m])), CodecUtil.centerX(), originXOf(this) - 28, 2, ValueAccessors.alignment());
						Display2.drawTextBlock(ValueAccessors.altFont(), g, CodecUtil.slotNamesOf(this)[m], CodecUtil.centerX(), originXOf(this) - 16, 2, ValueAccessors.alignment());
					}
				} else {
					int baseY = originXOf(this) + cellHeightOf(this) / 2 - 5;
					short frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotWeapon)[ValueAccessors.layoutTable()[0][3][0]]);
					int dx = ValueAccessors.layoutTable()[0][3][1];
					byte frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotWeapon)[ValueAccessors.layoutTable()[0][3][0]]);
					int dy = ValueAccessors.layoutTable()[0][3][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotWeapon)[ValueAccessors.layoutTable()[0][3][0]]) + (baseY - dy), 0, 0);
					frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotLeg)[ValueAccessors.layoutTable()[0][0][0]]);
					dx = ValueAccessors.layoutTable()[0][0][1];
					frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotLeg)[ValueAccessors.layoutTable()[0][0][0]]);
					dy = ValueAccessors.layoutTable()[0][0][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotLeg)[ValueAccessors.layoutTable()[0][0][0]]) + (baseY - dy), 0, 0);
					frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotBody)[ValueAccessors.layoutTable()[0][1][0]]);
					dx = ValueAccessors.layoutTable()[0][1][1];
					frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotBody)[ValueAccessors.layoutTable()[0][1][0]]);
					dy = ValueAccessors.layoutTable()[0][1][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotBody)[ValueAccessors.layoutTable()[0][1][0]]) + (baseY - dy), 0, 0);
					frame = CodecUtil.frameIdOf(ValueAccessors.slotsOf(slotShield)[ValueAccessors.layoutTable()[0][2][0]]);
					dx = ValueAccessors.layoutTable()[0][2][1];
					frameX = SafeAccessors.frameByteOf(ValueAccessors.slotsOf(slotShield)[ValueAccessors.layoutTable()[0][2][0]]);
					dy = ValueAccessors.layoutTable()[0][2][2];
					SafeAccessors.drawFrame(g, frame, frameX + (dx + cellCenter), CodecUtil.frameOffsetOf(ValueAccessors.slotsOf(slotShield)[ValueAccessors.layoutTable()[0][2][0]]) + (baseY - dy), 0, 0);
					// Full layout writes the label, caption and slot name under every filled cell,
					// at 5, 22 and 34 pixels below its middle.
					CodecUtil.drawText(Display2.font(), g, Lists.labelsOf(this)[m], cellCenter, originXOf(this) + cellHeightOf(this) / 2 + 5, 2);
					Font smallFont = ValueAccessors.altFont();
					StringBuffer captionBuffer = new StringBuffer(ResourceAccess.labelText(SafeAccessors.labelTexts()[1]));
					short[] captionCodes = getCodes();
					int captionKey = sizeOf(CodecUtil.lenKey1());
					CodecUtil.drawText(smallFont, g, ValueAccessors.toText(Display2.formatLabel(CodecUtil.appendCode(captionBuffer, sliceText(captionCodes, 0x1ab6d8 ^ sizeOf(SafeAccessors.keySeed2()), 0x1abadf ^ sizeOf(Lists.keyFour()), 0x1ac1b7 ^ captionKey)), ResourceAccess.captionsOf(this)[m])), cellCenter, originXOf(this) + cellHeightOf(this) / 2 + 22, 2);
					// Narrow screens drop the slot name line.
					if (Display2.getWidth() > 200) {
						CodecUtil.drawText(ValueAccessors.altFont(), g, CodecUtil.slotNamesOf(this)[m], cellCenter, originXOf(this) + cellHeightOf(this) / 2 + 34, 2);
					}
				}
			}
		}

		// Called last so the inherited command drawing lands over the cells.
		super.paint(g);
	}

	@Override
	public final void onShow() {
		// Advances the camera by one more than nextTick and wraps it back to 100 once it passes
		// three screen widths plus 100, for example beyond 628 at width 176.
		int camX = ValueAccessors.nextTick() + 1;
		GameScreen.cameraX = camX;
		if (camX > Display2.getWidth() * 3 + 100) {
			GameScreen.cameraX = 100;
		}

		// Counts down the cooldown set by focus in processKeys. On the step that reaches zero with
		// a cell still selected, the selection is applied.
		if (cooldownOf(this) > 0) {
			this.cooldown = cooldownOf(this) - 1;
			if (cooldownOf(this) == 0 && ResourceAccess.selectionOf(this) >= 0) {
				tryApply(this);
			}
		}

	}

	@Override
	public final void activate() {
		// Pending keys are cleared before the inherited activation.
		SafeAccessors.clearKeys();
		Lists.resetFrame();
		super.activate();

		// Stops at the first filled label.
		for (int n = 0; n < Lists.labelsOf(this).length; ++n) {
			if (Lists.labelsOf(this)[n] != null) {
				this.active = false;
				break;
			}
		}

		// Leaves for the main screen when Lists.shouldExit approves, after the flag above is
		// updated.
		if (Lists.shouldExit(this)) {
			Display2.setCurrent(SafeAccessors.mainScreen());
		}

	}

	/**
	 * Afterwards getInstance builds a fresh instance, and codes stay null until initStatics runs
	 * again.
	 */
	public static void clearStatics() {
		INSTANCE = null;
		title = null;
		codes = null;
	}

	static {
		// Registers with id 90 before filling the statics.
		Static.regClass(90);
		initStatics();
	}
}
