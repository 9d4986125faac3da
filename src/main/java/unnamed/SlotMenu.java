/*
 * Builds a menu of seven single-line text editors, one per row 50 units apart, each under a label;
 * the labels array has an eighth row with no editor under it. The constructor decodes labels and
 * names from the static short table, derives the layout and creates the editors. Only the first
 * editor starts marked dirty. processInput moves the selection with keys or a press inside the
 * list, re-marks which editor is dirty and scrolls the shared Scroller. Message 1 sends the seven
 * editor values, unpauses the canvas and switches screen. cinitclone must fill shortData before
 * any instance is built, and clears empties both statics.
 */
package unnamed;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class SlotMenu extends MenuLayout implements Paintable {

	/**
	 * Points at the most recently constructed SlotMenu until clears sets it back to null.
	 */
	public static SlotMenu instance;
	
	/**
	 * The length fixes how many editors exist. The constructor reads labels[i] and names[i] for
	 * each index, and handleMessage reads indices 0 to 6 directly, so the array must keep at least
	 * seven entries.
	 */
	private TextEditor[] slots = new TextEditor[7];
	
	/**
	 * Eight entries, one per drawn row; paint uses a different font for the final entry, which has
	 * no editor.
	 */
	private String[] labels;
	/**
	 * Eight entries, but the constructor loop binds only the first seven to editors; the last
	 * comes from FieldAccessors.getLastName rather than the table.
	 */
	private String[] names;
	
	private int marginLeft;
	private int marginTop;
	private int originBottom;
	private int originRight;
	private int cellSize;
	private int spacing;
	/**
	 * Row index driven by keys and presses, in the range 0 to labels.length - 1; onEnter can
	 * overwrite it from the model's counter, and -1 there means no editor is dirty.
	 */
	private int selected;
	
	/**
	 * Shared by processInput for scrolling, by paint for the grid and frame, and by onEnter and
	 * open.
	 */
	public Scroller model;
	
	public SlotMenu () {
		int i;
		
		labels = new String[] { 
			
			decodeString4(getShortData(), 0x1ac9a8 ^ unboxInt(StringConstants.getKeyD()), 0x1ac237 ^ unboxInt(StringConstants.getKeyE()), 0x1abecd ^unboxInt(Console.getSeedA())),
			decodeString3(getShortData(), 0x1abde2 ^ unboxInt(FieldAccessors.getSeedP()), 0x1aaaf0 ^ unboxInt(Texts.getKeyX()), 0x1aaa27 ^ unboxInt(StringConstants.getKeyF())),
			decodeString3(getShortData(), 0x1ab2bf ^ unboxInt(Texts.getKeyC()), 0x1aaeed ^ unboxInt(FieldAccessors.getSeedQ()), 0xd510 ^ unboxInt(FieldAccessors.getSeedO())),
			decodeString2(getShortData(), 0x1ab692 ^ unboxInt(Console.getSeedE()), 0x1ab620 ^ unboxInt(FieldAccessors.getKeyT()), 0x1aa9c0 ^ unboxInt(Console.getSeedB())),
			decodeString3(getShortData(), 0x1ac8e5 ^ unboxInt(StringConstants.getKeyG()), 0x1abd8f ^ unboxInt(StringConstants.getKeyH()), 0x1acc09 ^ unboxInt(Console.getSeedC())),
			decodeString5(getShortData(), 0x1abe62 ^ unboxInt(StringConstants2.getSeedL()), 0x1ac500 ^ unboxInt(Console.getKeyW()), 0x1ac1e6 ^ unboxInt(Console.getSeedD())),
			decodeString4(getShortData(), 0x1ac21e ^ unboxInt(StringConstants2.getSeedM()), 0x1ab6cc ^ unboxInt(StringConstants.getKeyN()), 0x1aa517 ^ unboxInt(StringConstants2.getKeyM())),
			decodeString2(getShortData(), 0xdc4c ^ unboxInt(StringConstants2.getSeedN()), 0x1aab74 ^ unboxInt(FieldAccessors.getKeyO()), 0x1aaf37 ^ unboxInt(StringConstants2.getKeyS())),
			
		};

		names = new String[] { 
			
			decodeString1(getShortData(), 0x1ac2b1 ^ unboxInt(FieldAccessors2.getSeedU()), 0x1ac5c6 ^ unboxInt(Console.getSeedI()), 0x1aa304 ^ unboxInt(Console.getSeedG())), 
			decodeString5(getShortData(), 0x1ac920 ^ unboxInt(FieldAccessors.getSeedT()), 0x1ac202 ^ unboxInt(StringConstants.getKeyL()), 0x1aa485 ^ unboxInt(Texts.getPageCount())),  
			decodeString1(getShortData(), 0x1abd48 ^ unboxInt(StringConstants2.getKeyP()), 0x1ab731 ^unboxInt(StringConstants2.getKeyQ()), 0x1ab4f4 ^ unboxInt(FieldAccessors.getSeedS())), 
			decodeString2(getShortData(), 0x1aba1e ^ unboxInt(StringConstants.getKeyI()), 0x1ac62b ^ unboxInt(StringConstants.getKeyJ()), 0x1ab1ad ^ unboxInt(Console.getSeedF())),    
			decodeString4(getShortData(), 0x1ac168 ^ unboxInt(StringConstants.getKeyK()), 0x1abae8 ^ unboxInt(Console.getSeedJ()), 0x1ab614 ^ unboxInt(FieldAccessors.getSeedR())), 
			decodeString5(getShortData(), 0x1ac9f9 ^ unboxInt(Texts.getKeyA()), 0x1ac520 ^ unboxInt(Texts.getKeyB()), 0x1aae0f ^ unboxInt(Console.getSeedH())), 
			decodeString4(getShortData(), 0x1aab03 ^ unboxInt(FieldAccessors2.getSeedV()), 0x1ab6f1 ^ unboxInt(StringConstants2.getKeyY()), 0x1abb5c ^ unboxInt(Texts.getSeed())), 
			FieldAccessors.getLastName()
		};
		
		model = new Scroller();
		
		instance = this;
		
		// These four values are passed together to intersects and drawCursor, so they describe one
		// list area; with a half width of 120, marginLeft is 20 and the 200-wide cellSize spans 20
		// to 220, centred.
		marginLeft = FieldAccessors2.getHalfWidth() - 100;
		spacing = 10;
		cellSize = 200;
		marginTop = Texts.getScreenHeight() - 40;
		// When both getters return their fields, originRight is 200 - 40 = 160 and originBottom is
		// halfWidth - 80, so with a half width of 120 a 160-wide editor starts at 40 and is
		// centred.
		originRight = getCellSize(this) - 40;
		originBottom = FieldAccessors2.getHalfWidth() - getOriginRight(this) / 2;
		
		
		// Editor i gets offset (i + 1) * 50, the same step paint uses for label i at (i + 1) * 50
		// - 13, so each label is drawn 13 units above its editor's offset.
		for (i = 0; i < getSlots(this).length; i++) {
			getSlots(this)[i] = new TextEditor();
			getSlots(this)[i].initialText = getLabels(this)[i];
			getSlots(this)[i].maxLength = getOriginBottom(this);
			getSlots(this)[i].offset = (i + 1) * 50;
			getSlots(this)[i].row = getOriginRight(this);
			getSlots(this)[i].selectionStart = FieldAccessors.getPadding() + 2;
			getSlots(this)[i].dirty = false;
			StringConstants2.setFlags(getSlots(this)[i], 3);
			Console.bindLabel(getSlots(this)[i], getNames(this)[i]);
			
			// Matches the default selected value of 0, so the first row starts as the active
			// editor.
			if (i == 0) getSlots(this)[i].dirty = true; 
		}
		
		super.leftSlot = new Sprite2(FieldAccessors2.getTitle(), this, 1, null);
		
	}
	
	@Override
	public final void processInput() {
		if (StringConstants.getKeyStates()[2]) {
			selected = getSelected(this) - 1;
			// Wraps upward past the first row to labels.length - 1 (7), the last row, which has a
			// label but no slot.
			if (getSelected(this) < 0) selected = getLabels(this).length - 1;
			// The scroll position is selected times the model's size, e.g. selected 3 with a size
			// of 50 scrolls to 150.
			StringConstants2.scrollTo(FieldAccessors.getModel(this), getSelected(this) * Texts.sizeOf(FieldAccessors.getModel(this))); 
		} else if (StringConstants.getKeyStates()[8]) {
			selected = getSelected(this) + 1;
			// Wraps to 0 after passing labels.length - 1, so the reachable range is 0 to 7
			// inclusive, one more than the number of slots.
			if (getSelected(this) > getLabels(this).length - 1) selected = 0;
			StringConstants2.scrollTo(FieldAccessors.getModel(this), getSelected(this) * Texts.sizeOf(FieldAccessors.getModel(this))); 
		}
		
		// Runs after either movement key: every editor is cleared first so that at most the
		// selected one ends up dirty.
		if (StringConstants.getKeyStates()[2] || StringConstants.getKeyStates()[8]) {
			
			FieldAccessors.refreshInput();
			for (int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].dirty = false;
			}
			
			// Selected runs from 0 to labels.length - 1 (7) while there are only 7 slots, so the
			// value past the last slot selects no editor; without this check it would index past
			// the array.
			if (getSelected(this) < getSlots(this).length) getSlots(this)[getSelected(this)].dirty = true;
			StringConstants2.scrollTo(FieldAccessors.getModel(this), getSelected(this) * Texts.sizeOf(FieldAccessors.getModel(this))); 
			
		}
		
		
		// A press inside the list area selects the last editor whose bounds contain the point,
		// because the loop does not stop at the first hit; if no editor is hit, selected keeps its
		// old value.
		if (StringConstants2.intersects(getMarginLeft(this), getSpacing(this), getCellSize(this), getMarginTop(this))) {
			if (FieldAccessors2.isPressed()){
				for (int i = 0; i < getSlots(this).length; i++) {
					if (StringConstants2.intersects(StringConstants.getSlotX(getSlots(this)[i]), FieldAccessors2.getSlotY(getSlots(this)[i]), StringConstants.getSlotWidth(getSlots(this)[i]), Console.getSlotHeight(getSlots(this)[i]))) {
						selected = i;
					}
				}
				// Re-marks the dirty flags from selected; when selected is 7, the row without an
				// editor, every flag ends false.
				for (int i = 0; i < getSlots(this).length; i++) getSlots(this)[i].dirty = i == getSelected(this);
			}
		}
		
		// The parent handles its own input before the input state is refreshed, so both see the
		// same key and press state.
		super.processInput();
		FieldAccessors.refreshInput();
	}
	
	@Override
	public final void onKey(int key) {
		super.onKey(key);
		// Keys go to every visible editor, not only the selected one, so visibility decides which
		// editors receive typing.
		for (int i = 0; i < getSlots(this).length; i++) {
			if (Console.isVisible(getSlots(this)[i])) StringConstants2.dispatchKey(getSlots(this)[i], key);
		}
		
	}
	
	@Override
	public final void handleMessage(int i, Object arg) {
		switch (i) {
			case 1:
				// Only message 1 is handled; it reads editors 0 to 6 in order, and any other id
				// does nothing.
				Console.sendSlots(FieldAccessors2.getRootId(), FieldAccessors2.getSlotValue(getSlots(this)[0]), FieldAccessors2.getSlotValue(getSlots(this)[1]), FieldAccessors2.getSlotValue(getSlots(this)[2]), FieldAccessors2.getSlotValue(getSlots(this)[3]), FieldAccessors2.getSlotValue(getSlots(this)[4]), FieldAccessors2.getSlotValue(getSlots(this)[5]), FieldAccessors2.getSlotValue(getSlots(this)[6]));
				GameCanvas.paused = false;
				Texts.setScreen(Console.getScreenId());
				break;
		}
	}	
	
	@Override
	public final void paint(ScaledGraphics g) {
		// Draws back to front: background, header, cursor, title, grid and frame, labels, editors,
		// then the parent last so it sits on top.
		FieldAccessors.setColor(g, 0);
		FieldAccessors.fillBackground(g, 0, 0, Texts.getScreenWidth(), Texts.getScreenHeight());
		FieldAccessors2.paintHeader(g);
		StringConstants2.drawCursor(getMarginLeft(this), getSpacing(this), getCellSize(this), getMarginTop(this), g);
		FieldAccessors2.drawText(FieldAccessors.getTitleFont(), g, FieldAccessors2.getTitle(), FieldAccessors2.getHalfWidth(), getSpacing(this) + 10, 2);
		// The grid is given labels.length rows of 50, eight rows, starting 25 below spacing and 25
		// shorter than marginTop.
		StringConstants.drawSlotGrid(FieldAccessors.getModel(this), getLabels(this).length, 50, getMarginLeft(this), getSpacing(this) + 25, getCellSize(this), getMarginTop(this) - 25, true, 0);
		StringConstants2.drawFrame(FieldAccessors.getModel(this), g, getMarginLeft(this), getSpacing(this) + 25, getCellSize(this), getMarginTop(this) - 25);
		
		for (int i = 0; i < getLabels(this).length; i++) {
			// Every label but the final one uses the regular font.
			if (i != getLabels(this).length - 1) {
				FieldAccessors2.drawText(FieldAccessors2.getFont(), g, getLabels(this)[i], FieldAccessors2.getHalfWidth(), (i + 1) * 50 - 13, 2);
			} else {
				FieldAccessors2.drawText(StringConstants.getLastFont(), g, getLabels(this)[i], FieldAccessors2.getHalfWidth(), (i + 1) * 50 - 13, 2);
			}
		}
		
		for (int i = 0; i < getSlots(this).length; i++) {
			Console.paintSlot(getSlots(this)[i], g);
		}
		
		super.paint(g);
	}
	
	@Override
	public final void onEnter() {
		super.onEnter();
		// The frame count is advanced by one and wraps back to 100 once it passes three screen
		// widths plus 100, e.g. 820 for a width of 240.
		GameScreen.frameCount = FieldAccessors.currentFrame() + 1;
		
		Counter counter;
		
		if (GameScreen.frameCount > Texts.getScreenWidth() * 3 + 100) {
			GameScreen.frameCount = 100;
		}
		
		for (int i = 0; i < getSlots(this).length; i++) {
			// Every editor is reset on entry, before the saved selection is restored.
			FieldAccessors2.resetSlot(getSlots(this)[i]);
		}
		
		counter = new Counter();
		
		
		counter = FieldAccessors.pollCounter(FieldAccessors.getModel(this));
		// The counter is polled from the model before clearModel runs, so the saved selection is
		// read before it is discarded.
		if (FieldAccessors2.isActive(counter) || Console.isStarted(counter)) {
			// The byte cast keeps only the low eight bits, so a stored 200 becomes -56.
			selected = (byte) Console.readValue(counter);
		}
		
		Console.clearModel(FieldAccessors.getModel(this));
		
		// Only -1 clears the flags here; any other restored value leaves them as resetSlot left
		// them.
		if (getSelected(this) == -1) {
			for (int i = 0; i < getSlots(this).length; i++) {
				getSlots(this)[i].dirty = false;
			}
		} 
	}
	
	@Override
	public final void open() {
		super.open();
		// The model is released after the parent's open has run.
		Texts.release(FieldAccessors.getModel(this));
	}

	/**
	 * Nulls both statics; after this, getShortData returns null until cinitclone fills the table
	 * again.
	 */
	public static void clears() {
		instance = null;
		shortData = null;
	}
	/**
	 * Each instance accessor casts its argument to SlotMenu and returns the field only while its
	 * stage or screen check holds, and otherwise returns 0 or null; the check differs from
	 * accessor to accessor.
	 */
	public static int getOriginRight(Object o){
		if(StringConstants2.getStage() > 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.originRight;
		}
		return 0;
	}
	
	public static int getMarginLeft(Object o){
		if(FieldAccessors.getStage() < 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.marginLeft;
		}
		return 0;
	}
	
	/**
	 * Returns Console.asInt(o) only when the stage is negative and otherwise returns 0, in which
	 * case a key expression such as 0x1ac9a8 ^ unboxInt(...) yields the constant unchanged.
	 */
	public static int unboxInt(Object o){
		if(FieldAccessors.getStage() < 0){
			return Console.asInt(o);
		}
		return 0;
	}
	
	public static String[] getLabels(Object o){
		if(Console.getStage() > 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.labels;
		}
		return null;
	}
	
	/**
	 * Each decodeString variant casts the table to short[] and hands it and the three ints to a
	 * different decoder, returning null when its screen-id check fails; the constructor picks a
	 * variant per entry.
	 */
	public static String decodeString1(Object o, int i, int j, int k){
		if(Texts.getScreenId() >= 0){
		      short as[] = (short[])o;
		      return StringConstants2.decodeStringB(as, i, j, k);
		}
		return null;
	}
	
	public static String[] getNames(Object o){
		if(FieldAccessors2.getStage() >= 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.names;
		}
		return null;
	}
	
	public static String decodeString3(Object o, int i, int j, int k){
		if(Texts.getScreenId() > 0){
		      short as[] = (short[])o;
		      return Texts.decodeStringA(as, i, j, k);
		}
		return null;
	}
	
	public static int getMarginTop(Object o){
		if(Console.getStage() > 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.marginTop;
		}
		return 0;
	}
	
	public static String decodeString4(Object o, int i, int j, int k){
		if(Texts.getScreenId() > 0){
		      short as[] = (short[])o;
		      return FieldAccessors.decodeStringD(as, i, j, k);
		}
		return null;
	}
	
	public static String decodeString2(Object o, int i, int j, int k){
		if(Console.getStage() >= 0){
		      short as[] = (short[])o;
		      return FieldAccessors2.decodeStringC(as, i, j, k);
		}
		return null;
	}
	
	public static String decodeString5(Object o, int i, int j, int k){
		if(Texts.getScreenId() >= 0){
		      short as[] = (short[])o;
		      return StringConstants.decodeStringC(as, i, j, k);
		}
		return null;
	}
	
	public static int getSpacing(Object o){
		if(FieldAccessors2.getStage() > 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.spacing;
		}
		return 0;
	}
	
	public static int getCellSize(Object o){
		if(StringConstants.getStage() >= 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.cellSize;
		}
		return 0;
	}
	
	public static int getOriginBottom(Object o){
		if(FieldAccessors2.getStage() >= 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.originBottom;
		}
		return 0;
	}
	
	/**
	 * Gated on Console.getStage() being non-negative, returning 0 otherwise, which the wrap checks
	 * in processInput treat as the first row.
	 */
	public static int getSelected(Object o){
		if(Console.getStage() >= 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.selected;
		}
		return 0;
	}
	
	/**
	 * Returns the table only while the screen id is positive, so construction under any other
	 * screen id gives every decoder a null table.
	 */
	public static short[] getShortData(){
		if(Texts.getScreenId() > 0){
			return shortData;
		}
		return null;
	}
	
	/**
	 * Returns null unless the stage is negative; every loop in this class dereferences the result.
	 */
	public static TextEditor[] getSlots(Object o){
		if(FieldAccessors.getStage() < 0){
		      SlotMenu cls = (SlotMenu)o;
		      return cls.slots;
		}
		return null;
	}
	
	/**
	 * Filled by cinitclone from the static initializer and read only through getShortData.
	 */
	private static short[] shortData;
	
	
	static { Static.regClass(46); cinitclone();  };    
		
/**
 * Called by the static initializer right after the class registers itself under id 46, so the
 * table exists before any constructor runs.
 */
public static void cinitclone(){
		shortData= new short[]{
		  1191, 6690, 1231, 1177, 1039, 1231, 1179, 1029, 1153, 1196, 1157, 1026, 1179, 1230, 1218
		, 1174, 1162, 1027, 1164, 1157, 1230, 1218, 1164, 1505, 1167, 1218, 1169, 1163, 1164, 1162, 2265, 5890
		, 2472, 2537, 2474, 2465, 5888, 2537, 2493, 2465, 2169, 5908, 2471, 2478, 2537, 2493, 2491, 2355, 1726
		, 1712, 1715, 1721, 1196, 1157, 1026, 1179, 1218, 1153, 6727, 1170, 2275, 2316, 2244, 2189, 2254, 5640
		, 2269, 2950, 5380, 3061, 2756, 3004, 5394, 3003, 3061, 2977, 3005, 3002, 5492, 3004, 3065, 3061, 2756
		, 5406, 2996, 3061, 2998, 3005, 5404, 3061, 2977, 3005, 2661, 3061, 2756, 3004, 5394, 3003, 3061, 2977
		, 5432, 3061, 3069, 3003, 5482, 2976, 3061, 2998, 2854, 3068, 3067, 2169, 2163, 2071, 2531, 5768, 2106
		, 2163, 2146, 2155, 2163, 2087, 2086, 5766, 2106, 2163, 2096, 2107, 5786, 2163, 2096, 2208, 2163, 2087
		, 2107, 5776, 2163, 2096, 2107, 2546, 2106, 2163, 2146, 2155, 2147, 2083, 2163, 2146, 2163, 2109, 2100
		, 2227, 2090, 1100, 1125, 1143, 1147, 1127, 1132, 1058, 1108, 1123, 1132, 1058, 1091, 2641, 2647, 2637
		, 2640, 2643, 2637, 2641, 2649, 2649, 2641, 988, 987, 975, 959, 903, 910, 897, 975, 942, 975, 927, 961
		, 990, 989, 975, 926, 961, 941, 955, 2832, 2833, 2846, 2847, 2844, 2845, 2842, 2843, 2840, 3175, 3174
		, 3194, 3175, 3174, 3194, 3173, 3175, 3174, 3174, 1188, 1184, 1246, 1208, 6691, 1232, 1203, 1176, 1053
		, 1232, 1213, 1177, 1182, 1176, 2527, 2524, 2525, 2558, 2521, 2515, 2527, 2519, 2514, 2448, 2525, 2513
		, 2515};
  }
	
}
