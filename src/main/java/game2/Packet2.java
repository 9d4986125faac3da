package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public class Packet2 extends Counter {
    private static int[] codeA;
    private static int[] codeB;
    private static int[] parityMask;
    private static int[] letterCodes;
    private static int[] offsets1;
    private static int[] offsets2;
    private static int[] offsets3;
    private static short[] encodedStrings;
    private int index;

    static {
        Static.regClass(112);
        cinitclone();
    }

  public static void cinitclone(){
        encodedStrings = new short[]{(short)1327, (short)1412, (short)1310, (short)1351, (short)1297, (short)1415, (short)1288,
            (short)1351, (short)1291, (short)7100, (short)1303, (short)1350, (short)2605, (short)5288,
            (short)2566, (short)2629, (short)2582, (short)2692, (short)2566, (short)2573, (short)2629, (short)2574,
            (short)2892, (short)2629, (short)2571, (short)2918, (short)2571, (short)2562, (short)1062,
            (short)6819, (short)1037, (short)1102, (short)1053, (short)1167, (short)1037, (short)1030, (short)1102,
            (short)1029, (short)1351, (short)1102, (short)1024, (short)1389, (short)1024, (short)1033,
            (short)2818, (short)2870, (short)2871, (short)2860, (short)2915, (short)2829, (short)2859, (short)2858,
            (short)5508, (short)2862, (short)2915, (short)2837, (short)5542, (short)2915, (short)2929,
            (short)2931};
        codeA = new int[7];
        codeA[1] = 1;
        codeA[2] = 1;
        codeA[3] = 72;
        codeA[4] = 72;
        codeA[5] = 27;
        codeA[6] = 27;
        codeB = new int[7];
        codeB[1] = 9;
        codeB[2] = 9;
        codeB[3] = 10;
        codeB[4] = 10;
        codeB[5] = 11;
        codeB[6] = 11;
        parityMask = new int[7];
        parityMask[2] = 1;
        parityMask[4] = 1;
        parityMask[6] = 1;
        letterCodes = new int[7];
        letterCodes[1] = 94;
        letterCodes[2] = 114;
        letterCodes[3] = 99;
        letterCodes[4] = 109;
        letterCodes[5] = 105;
        letterCodes[6] = 119;
        offsets1 =new int[]{-1, 40, 49, 58, 67, 76, 85};
        offsets2 = new int[]{-1, 41, 50, 59, 68, 77, 86};
        offsets3 = new int[]{-1, 42, 51, 60, 69, 78, 87};
    }

    public Packet2(int gate) {
        super.reset();
        this.index = gate;
    }

    public static void updateFrameOf(Object player, int frame, int tick){
        if(Fields.gateState() < 0)((Creature)player).updateFrame(frame, tick);
    }

    public static String decodeText(Object arr, int xorA, int xorB, int xorC){
        return ListUtil.stateC() > 0 ? ListUtil.decodeChars((short[]) arr, xorA, xorB, xorC) : null;
    }

    public static int[] letterCodes() {
        return (Fields.gateState() <= 0) ? letterCodes : null;
    }

    public static void updateTimersIfReady(){
        if(FieldAccessors.gateB() >= 0)Creature.updateTimers();
    }

    public static void chooseSlotIfReady(Object player, int slot){
        if(Buffers.gateD() >= 0)((Creature)player).chooseNextSlot(slot);
    }

    public static String decodeA(Object arr, int xorA, int xorB, int xorC){
        return Fields.gateState() < 0 ? ConstantAccessors.decodeNum((short[]) arr, xorA, xorB, xorC) : null;
    }

    public static int intValueOf(Object obj){
        return Fields.gateState() < 0 ? ListUtil.intOf(obj) : 0;
    }

    public static int[] offsets3(){
        return StringDecoder.gateE() >= 0 ? offsets3 : null;
    }

    public static int[] codeA(){
        return FieldAccessors.gateB() >= 0 ? codeA : null;
    }

    public static int[] codeB() {
        return ListUtil.stateC() >= 0 ? codeB : null;
    }

    public static short[] encodedStrings() {
        return (Fields.gateState() <= 0) ? encodedStrings : null;
    }

    public static void writeArgs(Object writer, Object target, Object items){
        if(StringDecoder.gateE() >= 0)((PacketWriter) writer).writeArgAndArgs((Post) target, (Post[]) items);
    }

    public static String decodeB(Object arr, int xorA, int xorB, int xorC){
        return (ListUtil.stateC() > 0) ?  Fields.decodeStr((short[]) arr, xorA, xorB, xorC) : null;
    }

    public static void writeArgsFlagged(Object writer, Object target, Object items, boolean flag){
        if(FieldAccessors.gateB() >= 0)((PacketWriter) writer).writeArgsFlagged((Post) target, (Post[]) items, flag);
    }

    public static void applyAction(Object player, int key1, int key2, int key3, int key4){
        if(Fields.gateState() < 0)((Creature) player).applyAction(key1, key2, key3, key4);
    }

    public static int[] parityMask(){
        return  Buffers.gateD() > 0 ? parityMask : null;
    }

    public static String decodeC(Object arr, int xorA, int xorB, int xorC){
        return (FieldAccessors.gateB() > 0) ? StringDecoder.decode((short[]) arr, xorA, xorB, xorC) : null ;
    }

    public static int[] offsets2(){
        return  ConstantAccessors.gateF() >= 0 ? offsets2 : null;
    }

    public static int[] offsets1(){
        return FieldAccessors.gateB() >= 0 ? offsets1 : null;
    }

    public static int indexOf(Object packet) {
        return ListUtil.stateC() > 0 ? ((Packet2) packet).index : 0;
    }

    @Override
    public boolean isJump(PageLayout layout) {
        return Buffers.levelOf(layout) >= 20;
    }

    @Override
    public void transform(PageLayout layout, byte action, byte command) {
        boolean dirB;
        int bestScore = 0;
        int gate = 0;
        if (ListUtil.typeCode(layout) < 9) {
            super.transform(layout, action, command);
            return;
        }

        switch (ListUtil.typeCode(layout)) {
            case 9: {
                if (ListUtil.clampIndex(Buffers.cellIndexOf(layout)) == 0) {
                    if (indexOf(this) == 0) {
                        StringDecoder.sendText(decodeA(encodedStrings(), 0x1abe29 ^ intValueOf(Buffers.keyC()), 0x1ac986 ^ intValueOf(Fields.keyB()), 0x1abf01 ^ intValueOf(Buffers.keyA())));
                        Fields.flushPending();
                        Fields.resetBuffer();
                    } else {
                        int needed = codeA()[indexOf(this)];
                        if (ListUtil.currentAction() == needed) {
                            Buffers.sendCommand(5, 1, 0);
                            for (int i = 0; i < ConstantAccessors.cellsOf(layout).length; i++) {
                                Post s = ConstantAccessors.cellsOf(layout)[i];
                                if (s != null && (ConstantAccessors.kindOf(Buffers.cellOf(s)) == 22 || ConstantAccessors.kindOf(Buffers.cellOf(s)) == 27)) {
                                    Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(s));
                                }
                            }
                            StringDecoder.pause(1000);
                            Post center = StringDecoder.getCells(layout)[1];
                            if (center != null) {
                                ListUtil.sendKind(Buffers.activeContext(), ConstantAccessors.kindOf(Buffers.cellOf(center)));
                                FieldAccessors.flushAll();
                            }
                            Buffers.sendCommand(codeB()[indexOf(this)], 1, parityMask()[indexOf(this)]);
                            int polls = 0;
                            do {
                                StringDecoder.pause(1000);
                            } while (ConstantAccessors.postOf(letterCodes()[indexOf(this)]) == null && ++polls < 5);
                            Post place = ConstantAccessors.postOf(offsets1()[indexOf(this)]);
                            if (place != null) {
                                Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(place));
                            }
                            place = ConstantAccessors.postOf(letterCodes()[indexOf(this)]);
                            if (place != null) {
                                Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(place));
                            }
                            StringDecoder.pause(1000);
                            Buffers.sendCommand(4, 0, 0);
                            for (int i = 0; i < ConstantAccessors.cellsOf(layout).length; i++) {
                                Post s = ConstantAccessors.cellsOf(layout)[i];
                                if (s != null && (ConstantAccessors.kindOf(Buffers.cellOf(s)) < 10 || ConstantAccessors.kindOf(Buffers.cellOf(s)) == 16 || ConstantAccessors.kindOf(Buffers.cellOf(s)) == 17 || ConstantAccessors.subKindOf(Buffers.cellOf(s)) == 23)) {
                                    ConstantAccessors.placeCell(Buffers.activeContext(), Buffers.indexOfPost(s), Buffers.indexOfPost(s));
                                }
                            }
                            Buffers.finishTurn(Buffers.activeContext());
                            FieldAccessors.commit();
                        } else {
                            applyAction(this, needed, -2, -1, -1);
                        }
                    }
                } else {
                    if (ListUtil.currentAction() == 28) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, -1, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                }
                return;
            }
            case 10:
                if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                    if (ListUtil.currentAction() == 28) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, 5, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 1) {
                    if (ListUtil.currentAction() == 4) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, 6, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 2) {
                    if (ListUtil.currentAction() == 46) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, 7, 1);
                    } else {
                        applyAction(this, 46, -1, -1, -1);
                    }
                }
                return;
            case 11:
                if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                    if (ListUtil.currentAction() == 28) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, -1, 1);
                    } else {
                        applyAction(this, 28, -1, -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 1) {
                    for (int i = 0; i < ConstantAccessors.sizeOf(ListUtil.activeList()); i++) {
                        PageLayout cc = (PageLayout) ListUtil.listItem(ListUtil.activeList(), i);
                        if (cc != null) {
                            FieldAccessors.addSlotItem(Buffers.activeContext(), Buffers.itemOf(cc));
                        }
                    }
                    GameScreen gs;
                    gs = ListUtil.gameScreen();
                    int startIdx = StringDecoder.indexOf(this);
                    int blockedIdx = -1;
                    Piece p = ConstantAccessors.pieceAt(13);
                    if (p != null && FieldAccessors.bwKind(p) != 15) {
                        if (FieldAccessors.absVal(ListUtil.xOf(p) - ListUtil.xOf(FieldAccessors.centerPiece())) > 22 || FieldAccessors.absVal(StringDecoder.yOf(p) - StringDecoder.yOf(FieldAccessors.centerPiece())) > 22) {
                            ListUtil.placeAt(ListUtil.xOf(p), StringDecoder.yOf(p));
                        }
                        FieldAccessors.beginUpdate(Buffers.activeContext());
                        StringDecoder.resetView();
                        int current = (startIdx < 0 ? StringDecoder.slotsOf(gs).length - 1 : (startIdx >= StringDecoder.slotsOf(gs).length ? 0 : startIdx));
                        // walk once around the slots after the current one, keeping the highest value below 20
                        int candidate = (current + 1) % StringDecoder.slotsOf(gs).length;
                        while (candidate != current) {
                            if (StringDecoder.slotsOf(gs)[candidate] < 20 && StringDecoder.slotsOf(gs)[candidate] > bestScore) {
                                blockedIdx = candidate;
                                bestScore = StringDecoder.slotsOf(gs)[candidate];
                            }
                            candidate = (candidate + 1) % StringDecoder.slotsOf(gs).length;
                        }
                        bonusPending = blockedIdx;
                        FieldAccessors.setCursor(Buffers.activeContext(), blockedIdx, -1);
                        StringDecoder.clearScreen();
                        StringDecoder.pause(100);
                    } else {
                        bonusPending = ConstantAccessors.defaultSlot();
                    }
                }
                return;
            case 12: {
                {
                    int targetVerb, targetArg;
                    Post slot = null;
                    if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                        if (ListUtil.currentAction() == 3) {
                            chooseSlotIfReady(this, -1);
                            updateFrameOf(this, -1, 1);
                        } else {
                            applyAction(this, 3, -1, -1, -1);
                        }
                    } else {
                        if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 1) {
                            targetVerb = (new int[]{194, 94, 114, 99, 109, 105, 119})[ListUtil.clampIndex(Buffers.cellIndexOf(layout))];
                            slot = StringDecoder.getCells(layout)[1];
                            if (slot == null) {
                                slot = ConstantAccessors.postOf(targetVerb);
                                dirB = false;
                            } else {
                                dirB = true;
                            }
                        } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 2) {
                            targetVerb = 174;
                            slot = StringDecoder.getCells(layout)[9];
                            if (slot == null) {
                                slot = ConstantAccessors.postOf(174);
                                dirB = false;
                            } else {
                                dirB = true;
                            }
                        } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 3) {
                            targetVerb = (Buffers.variantOf(layout) == 1 ? 124 : 125);
                            slot = StringDecoder.getCells(layout)[8];
                            if (slot == null) {
                                slot = ConstantAccessors.postOf(targetVerb);
                                dirB = false;
                            } else {
                                dirB = true;
                            }
                        } else {
                            targetVerb = -1;
                            dirB = false;
                        }
                        if (slot != null) {
                            targetArg = 0;
                            if (FieldAccessors.isTypeA(slot)) {
                                targetArg = Fields.stepTable()[Buffers.tierIndex(slot)] / 2;
                                gate = FieldAccessors.heights()[Buffers.tierIndex(slot)];
                            } else if (FieldAccessors.isTypeB(slot)) {
                                targetArg = ListUtil.colWidths()[Buffers.tierIndex(slot)] / 2;
                                gate = Fields.rowTable()[Buffers.tierIndex(slot)];
                            } else if (ListUtil.isTypeC(slot)) {
                                targetArg = StringDecoder.sizes()[Buffers.tierIndex(slot)] / 2;
                                gate = ListUtil.rowWidths()[Buffers.tierIndex(slot)];
                            }
                            if (targetArg << 1 > Buffers.limitX() || gate << 1 > Buffers.limitY(layout)) {
                                if (ListUtil.currentAction() == 46) {
                                    chooseSlotIfReady(this, 1);
                                    updateFrameOf(this, -1, 1);
                                } else {
                                    applyAction(this, 46, -1, -1, -1);
                                }
                            } else if (ListUtil.currentAction() == 22) {
                                if (dirB) {
                                    Fields.beginAction(Buffers.activeContext(), ConstantAccessors.kindOf(Buffers.cellOf(slot)));
                                    FieldAccessors.flushAll();
                                }
                                int prevTier = Buffers.tierIndex(slot);
                                Buffers.sendCommand(6, 0, 0);
                                FieldAccessors.flushAll();
                                GameScreen.backdrop = slot;
                                for (int pass = 0; pass < 2 && Buffers.tierIndex(slot) == prevTier; pass++) {
                                    GameScreen.frameIcons = new Post[18];
                                    int cellIdx = 0;
                                    int total = 0;
                                    int count = 0;
                                    while (cellIdx < ConstantAccessors.cellsOf(layout).length && total < targetArg) {
                                        Post s = ConstantAccessors.cellsOf(layout)[cellIdx];
                                        if (s != null && ConstantAccessors.kindOf(Buffers.cellOf(s)) == 26 && ConstantAccessors.subKindOf(Buffers.cellOf(s)) <= 3) {
                                            ConstantAccessors.cellsOf(layout)[cellIdx] = null;
                                            ConstantAccessors.scratch()[count++] = s;
                                            total += Fields.stepTable()[ConstantAccessors.subKindOf(Buffers.cellOf(s))];
                                        }
                                        ++cellIdx;
                                    }
                                    do {
                                        StringDecoder.pause(3000);
                                        writeArgs(Buffers.activeContext(), slot, ConstantAccessors.scratch());
                                        FieldAccessors.flushAll();
                                    } while (ConstantAccessors.scratch()[0] != null);
                                }
                                GameScreen.backdrop = null;
                                Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(slot));
                                if (Buffers.tierIndex(slot) > prevTier) {
                                    Buffers.advanceTurn();
                                }
                            } else {
                                applyAction(this, 22, -2, -1, -1);
                            }
                        } else if (ListUtil.currentAction() == 4) {
                            chooseSlotIfReady(this, targetVerb);
                            updateFrameOf(this, -1, 1);
                        } else {
                            applyAction(this, 4, -1, -1, -1);
                        }
                    }
                }
                return;
            }
            case 13: {
                Post focused = null;
                int w, h;
                focused = StringDecoder.getCells(layout)[1];
                if (focused != null && Buffers.tierIndex(focused) < 2) {
                    w = StringDecoder.sizes()[Buffers.tierIndex(focused)] / 2;
                    h = ListUtil.rowWidths()[Buffers.tierIndex(focused)];
                    if (w << 1 > Buffers.limitX() || h << 1 > Buffers.limitY(layout)) {
                        if (ListUtil.currentAction() == 4) {
                            chooseSlotIfReady(this, 1);
                            updateFrameOf(this, -1, 1);
                        } else {
                            applyAction(this, 4, -1, -1, -1);
                        }
                    } else if (ListUtil.currentAction() == 22) {
                        Fields.beginAction(Buffers.activeContext(), ConstantAccessors.kindOf(Buffers.cellOf(focused)));
                        FieldAccessors.flushAll();
                        int prevTier = Buffers.tierIndex(focused);
                        Buffers.sendCommand(6, 0, 0);
                        FieldAccessors.flushAll();
                        GameScreen.backdrop = focused;
                        for (int pass = 0; pass < 2 && Buffers.tierIndex(focused) == prevTier; pass++) {
                            GameScreen.frameIcons = new Post[18];
                            int count = 0;
                            int total = 0;
                            int slotIdx = 0;
                            while (slotIdx < ConstantAccessors.cellsOf(layout).length && total < w) {
                                Post p = ConstantAccessors.cellsOf(layout)[slotIdx];
                                if (p != null && ConstantAccessors.kindOf(Buffers.cellOf(p)) == 26 && ConstantAccessors.subKindOf(Buffers.cellOf(p)) <= 3) {
                                    ConstantAccessors.cellsOf(layout)[slotIdx] = null;
                                    ConstantAccessors.scratch()[count++] = p;
                                    total += Fields.stepTable()[ConstantAccessors.subKindOf(Buffers.cellOf(p))];
                                }
                                ++slotIdx;
                            }
                            do {
                                StringDecoder.pause(3000);
                                writeArgsFlagged(Buffers.activeContext(), focused, ConstantAccessors.scratch(), false);
                                FieldAccessors.flushAll();
                            } while (ConstantAccessors.scratch()[0] != null);
                        }
                        GameScreen.backdrop = null;
                        Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(focused));
                    } else {
                        applyAction(this, 22, -2, -1, -1);
                        return;
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                    if (ListUtil.currentAction() == 4) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, -1, 1);
                    } else {
                        applyAction(this, 4, -1, -1, -1);
                    }
                } else {
                    int targetAction;
                    if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 1) {
                        targetAction = 56;
                    } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 2) {
                        targetAction = 0;
                    } else {
                        targetAction = 73;
                    }
                    if (ListUtil.currentAction() == targetAction) {
                        if (ListUtil.lengthOf(layout) < Buffers.widthOf(layout) / 2 && ListUtil.lengthOf(layout) > 0) {
                            ConstantAccessors.addFlag(layout, 16);
                        }
                        if (ConstantAccessors.countA(layout) < ConstantAccessors.countB(layout) / 2 && ListUtil.lengthOf(layout) > 0) {
                            ConstantAccessors.addFlag(layout, 17);
                        }
                        if (ConstantAccessors.sizeOf(ListUtil.activeList()) > 0) {
                            PageLayout hv = (PageLayout) ListUtil.listItem(ListUtil.activeList(), 0);
                            if (hv != null) {
                                Slot s2 = Fields.currentSlot();
                                if (ConstantAccessors.absDiff(ListUtil.xOf(layout) - ListUtil.xOf(hv)) > Fields.slotLimit(s2) || ConstantAccessors.absDiff(StringDecoder.yOf(layout) - StringDecoder.yOf(hv)) > ListUtil.maxLimit(s2)) {
                                    ListUtil.placeAt(ListUtil.xOf(hv) < ConstantAccessors.boundary() ? ListUtil.xOf(hv) : ConstantAccessors.boundary() - 50, StringDecoder.yOf(hv));
                                }
                                ListUtil.pushValue(FieldAccessors.focusIndex());
                                ListUtil.pushValue(StringDecoder.selectedSlot());
                                FieldAccessors.linkSlots(StringDecoder.selectedSlot(), hv);
                                StringDecoder.placeUnit(Buffers.activeContext(), FieldAccessors.focusIndex(), StringDecoder.selectedSlot(), 1);
                                if (FieldAccessors.currentTime() - Buffers.lastTimeOf(s2) >= Buffers.delayOf(s2)) {
                                    s2.startTime = FieldAccessors.currentTime();
                                    s2.ready = true;
                                    FieldAccessors.applyItem(layout, Buffers.itemTable()[ListUtil.indexOfSlot(Buffers.slotCodeOf(s2))], 0);
                                }
                            }
                        }
                    } else if (ListUtil.currentAction() == action) {
                        if (Buffers.rankValue() < 10 && Buffers.limitY(layout) >= (10 - Buffers.rankValue()) * 300) {
                            Buffers.sendCommand(3, 0, 0);
                            Buffers.queueMessage(Buffers.activeContext(), 7, 1, 10 - Buffers.rankValue());
                            Fields.resetCounters();
                        } else {
                            Buffers.sendCommand(command, 0, 0);
                            ListUtil.placeRecord(Buffers.activeContext(), command, 0);
                            StringDecoder.clearScreen();
                        }
                    } else {
                        super.applyAction(action, -2, -1, -1);
                    }
                }
                return;
            }
            case 14:
                if (Buffers.levelOf(layout) >= 15) {
                    Post post = ConstantAccessors.postOf(offsets2()[ListUtil.clampIndex(Buffers.cellIndexOf(layout))]);
                    if (post != null) {
                        StringDecoder.sendText(decodeC(encodedStrings(), 0x1aab97 ^ intValueOf(FieldAccessors.keyH()), 0x1aa7ab ^ intValueOf(Buffers.keyI()), 0x1abca6 ^ intValueOf(StringDecoder.keyD())));
                        Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(post));
                        StringDecoder.pause(1000);
                    }
                }
                if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                    if (ListUtil.currentAction() == 29) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, -1, 1);
                    } else {
                        applyAction(this, 29, -1, -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 1) {
                    if (ListUtil.currentAction() == 29 && StringDecoder.indexOf(this) == ConstantAccessors.defaultSlot()) {
                        // nearest matching slot by squared distance, limited by the cursor range if set
                        int bestMetric = StringDecoder.cursorValue() < 0 ? -1 : StringDecoder.cursorValue() * StringDecoder.cursorValue();
                        Cursor2 winner = null;
                        for (int i = 0; i < ConstantAccessors.sizeOf(FieldAccessors.slotList()); i++) {
                            Cursor2 ds = (Cursor2) ListUtil.listItem(FieldAccessors.slotList(), i);
                            int dx = FieldAccessors.absVal(Buffers.slotPos(ds) - ListUtil.xOf(layout));
                            int dy = FieldAccessors.absVal(FieldAccessors.cursorY(ds) - StringDecoder.yOf(layout));
                            int calc = dx * dx + dy * dy;
                            if (!StringDecoder.isDisabledSlot(ds) && ConstantAccessors.subKindOf(Buffers.slotKindOf(ds)) == 212 && (Fields.levelCount() > 2 || ConstantAccessors.hasTarget(212)) && (bestMetric < 0 || calc < bestMetric)) {
                                winner = ds;
                                bestMetric = calc;
                            }
                        }
                        if (winner == null) {
                            bonusPending = (StringDecoder.indexOf(this) + 1) % 30;
                        } else {
                            ListUtil.placeAt(StringDecoder.slotIndex(winner), Buffers.slotCode(winner));
                            Buffers.attachSlot(Buffers.activeContext(), StringDecoder.slotValue(winner));
                            for (int attempt = 0; attempt < 5 && !ListUtil.isStopped(); attempt++) ;
                            winner.triggered = true;
                        }
                    } else {
                        applyAction(this, 29, StringDecoder.indexOf(this), -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 2) {
                    if (ListUtil.currentAction() == 40) {
                        updateFrameOf(this, 15, 1);
                        chooseSlotIfReady(this, 213);
                    } else {
                        applyAction(this, 40, -1, -1, -1);
                    }
                }
                return;
            case 15:
                if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                    if (ListUtil.currentAction() == 8) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, -1, 1);
                    } else {
                        applyAction(this, 8, -1, -1, -1);
                    }
                } else if (ListUtil.currentAction() == action) {
                    Buffers.sendCommand(command, 0, 0);
                    Buffers.advanceTurn();
                    updateTimersIfReady();
                } else {
                    super.applyAction(action, -2, -1, -1);
                }
                return;
            case 16:
                if (Buffers.levelOf(layout) >= 20) {
                    Post post = ConstantAccessors.postOf(offsets3()[ListUtil.clampIndex(Buffers.cellIndexOf(layout))]);
                    if (post != null) {
                        StringDecoder.sendText(decodeB(encodedStrings(), 0x1ab6a3 ^ intValueOf(StringDecoder.keyF()), 0x1ac8d9 ^ intValueOf(FieldAccessors.keyG()), 0x1ab6ef ^ intValueOf(Buffers.keyJ())));
                        Buffers.placeItem(Buffers.activeContext(), Buffers.indexOfPost(post));
                        StringDecoder.pause(1000);
                    }
                }
                if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 0) {
                    if (ListUtil.currentAction() == 8) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, -1, 1);
                    } else {
                        applyAction(this, 8, -1, -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 1) {
                    if (ListUtil.currentAction() == 63) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, 23, 1);
                    } else {
                        applyAction(this, 63, -1, -1, -1);
                    }
                } else if (FieldAccessors.modeOf(Fields.stateOf(layout)) == 2) {
                    if (ListUtil.currentAction() == 47) {
                        chooseSlotIfReady(this, -1);
                        updateFrameOf(this, 24, 1);
                    } else {
                        applyAction(this, 47, -1, -1, -1);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public String toString() {
        return decodeText(encodedStrings(), 0x1aabfb ^ intValueOf(ConstantAccessors.keyY()), 0x1aaeb6 ^ intValueOf(ConstantAccessors.keyZ()), 0xd7d9 ^ intValueOf(StringDecoder.keyE()));
    }

  public static void clears(){
        codeA = null;
        codeB = null;
        parityMask = null;
        letterCodes = null;
        offsets1 = null;
        offsets2 = null;
        offsets3 = null;
        encodedStrings = null;
    }

}
