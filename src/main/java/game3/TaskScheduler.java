package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class TaskScheduler extends Entity {
    private static short[] encodedStrings;
    private long lastActionTime = 0;

    private boolean flagged;
    private boolean blocked;

    public final void setup(int i, int n, boolean relativeX, boolean relativeY) {
        super.onUpdate();

        this.targetId = i;
        this.pathIndex = n;
        this.paused = Constants.isPaused(i);
        this.flagged = relativeX;
        this.blocked = relativeY;
        this.moving = true;
    }

    static {
        Static.regClass(128);
        cinitclone();
    }
    public static void cinitclone() {
        encodedStrings = (new short[]{2580, 2595, 2608, 2608, 2678, 2590, 2565, 2678, 2574, 2615, 1266, 1257, 1235, 1236, 1234, 1178, 1250, 1243, 3167, 3176, 3195, 3195, 3133, 3141, 3196});
    }
    @Override
    public final void doAction() {
        if(isBusyNow()) {
            resetStateIfReady(true);
            return;
        }

        if(ConfigAccess.getTarget(this) != ConfigAccess.getNoneId() || !Constants.isPaused(ConfigAccess.getTarget(this)) && Geometry.getState(this) != Resources.getPhase()) {
            addActionTo(this, ConfigAccess.getTarget(this), Geometry.getState(this), -1, -1);
            return;
        }
        final AnimationOffsets localPlayer = GameState.getLocalPlayer();
        if(isBlockedOf(this) && (Resources.sizeOf(Resources.getBlockIndex()) > 1 || Resources.sizeOf(Geometry.getRegionCount()) > 0) && ConfigAccess.typeOf(Guard.getKeyE(localPlayer)) == 6) {
            for(int i = 0; i < Resources.sizeOf(Constants.getSlots(localPlayer)); ++i) {
                final Button button = (Button) ConfigAccess.get(Constants.getSlots(localPlayer), i);
                if(button != null && Resources.getCategory(Guard.getItemId(button)) == 4) {
                    if(GameState.now() - lastUpdateOf(this) > 3000L) {
                        for(int k = 0; k < Resources.sizeOf(Resources.getBlockIndex()); ++k) {
                            final Entry2 entry = (Entry2) ConfigAccess.get(Resources.getBlockIndex(), k);
                            if(ConfigAccess.getOwnerId(entry) != Geometry.getTypeId(localPlayer) && ConfigAccess.getItem(entry) != null && ConfigAccess.getCount(ConfigAccess.getItem(entry)) <= 0) {
                                final int countX = ConfigAccess.getX(localPlayer);
                                final int countY = Geometry.getY(localPlayer);
                                final AnimationOffsets item = ConfigAccess.getItem(entry);
                                ConfigAccess.setPosition(ConfigAccess.getX(item), Geometry.getY(item));
                                Geometry.sleep(500L);
                                if(isStationaryOf(item)) {
                                    lastActionTime = GameState.now();
                                    Guard.setTargetId(Guard.getPlayerId(), ConfigAccess.getOwnerId(entry));
                                    button.lastClick = GameState.now();
                                    button.clicked = true;
                                    GameState.sendAction(localPlayer, Guard.getActionTable()[ConfigAccess.itemAt(Guard.getItemId(button))], 0);
                                    Geometry.sleep(1000L);
                                }
                                ConfigAccess.setPosition(countX, countY);
                                return;
                            }
                        }

                        for(int l = 0; l < Resources.sizeOf(ConfigAccess.getList()); ++l) {
                            final AnimationOffsets source = (AnimationOffsets) ConfigAccess.get(ConfigAccess.getList(), l);
                            if(source != null && isStationaryOf(source) && Geometry.isPassable(Guard.getId(source))) {
                                final int countX2 = ConfigAccess.getX(localPlayer);
                                final int countY2 = Geometry.getY(localPlayer);
                                ConfigAccess.setPosition(ConfigAccess.getX(source), Geometry.getY(source));
                                Geometry.sleep(500L);
                                if(isStationaryOf(source)) {
                                    lastActionTime = GameState.now();
                                    Guard.setTargetId(Guard.getPlayerId(), Geometry.getTypeId(source));
                                    button.lastClick = GameState.now();
                                    button.clicked = true;
                                    GameState.sendAction(localPlayer, Guard.getActionTable()[ConfigAccess.itemAt(Guard.getItemId(button))], 0);
                                    Geometry.sleep(1000L);
                                }
                                ConfigAccess.setPosition(countX2, countY2);
                                return;
                            }
                        }
                        break;
                    }
                    break;
                }
            }
        }
        final boolean hasBlocks = Resources.sizeOf(Resources.getBlockIndex()) > 0;
        final AnimationOffsets blockTarget = hasBlocks ? ConfigAccess.getItem((Entry2) GameState.getEntryAt(Resources.getBlockIndex())) : null;
        if(isFlaggedOf(this) && isInteractingOf(this) && blockTarget != null && ConfigAccess.typeOf(Guard.getKeyE(localPlayer)) == 6) {
            for(int i = 0; i < Resources.sizeOf(Constants.getSlots(localPlayer)); ++i) {
                final Button slot = (Button) ConfigAccess.get(Constants.getSlots(localPlayer), i);
                if(slot != null && !GameState.isEmptySlot(slot) && Resources.getCategory(Guard.getItemId(slot)) == 2 && (ConfigAccess.itemAt(Guard.getItemId(slot)) < 67 || ConfigAccess.itemAt(Guard.getItemId(slot)) > 72) && (ConfigAccess.itemAt(Guard.getItemId(slot)) != 47 || ConfigAccess.getCount(blockTarget) < Guard.getMaxHp(blockTarget) * ConfigAccess.getRate() / 100)) {
                    GameState.now();
                    // reads every entry of the target; the values are not used
                    for(int n = 0; n < Resources.sizeOf(Geometry.getEntries(blockTarget)); ++n) {
                        ConfigAccess.get(Geometry.getEntries(blockTarget), n);
                    }
                    final int savedX = ConfigAccess.getX(localPlayer);
                    final int savedY = Geometry.getY(localPlayer);
                    ConfigAccess.setPosition(ConfigAccess.getX(blockTarget), Geometry.getY(blockTarget));
                    Constants.setSlot(Guard.getPlayerId(), ConfigAccess.itemAt(Guard.getItemId(slot)));
                    ConfigAccess.applySelection(Guard.getPlayerId());
                    slot.lastClick = GameState.now();
                    slot.clicked = true;
                    GameState.sendAction(localPlayer, Guard.getActionTable()[ConfigAccess.itemAt(Guard.getItemId(slot))], 0);
                    Geometry.sleep(1000L);
                    ConfigAccess.setPosition(savedX, savedY);
                    return;
                }
            }
        }
        if(!Resources.hasFreeSlot()) {
            return;
        }
        AnimationOffsets target = GameState.findNeighbor(localPlayer);
        if(target == null || !GameState.isFree(Guard.getId(target)) && !canAttackOf(localPlayer, target)) {
            target = findTileFor(this, localPlayer, -1);
            if(target == null) {
                target = findTargetOf(localPlayer);
            }
        }
        final boolean targetFree = target != null && GameState.isFree(Guard.getId(target));
        if(target == null && isInCombatOf(this)) {
            GameState.setFlag(Guard.getPlayerId(), 0);
            inCombat = false;
        }
        if(Geometry.getRank(localPlayer) >= 5 && GameState.now() - lastHitOf(this) > 5000L) {
            final Item2 itemById = Resources.getItemById(257);
            if(itemById != null && Resources.getKindOfItem(Guard.getItemCode(itemById)) == 257) {
                Guard.setItem(Guard.getPlayerId(), Guard.getItemValue(itemById));
            }
            lastHit = GameState.now();
        }
        if(target == null || target == null || isStationaryOf(target) || !targetFree && !canAttackOf(localPlayer, target)) {
            return;
        }
        final Button activeButton = Constants.createButton();
        if(targetFree) {
            if((Resources.getCategory(Guard.getItemId(activeButton)) == 1 || Resources.getCategory(Guard.getItemId(activeButton)) == 3) && (Resources.abs(ConfigAccess.getX(localPlayer) - ConfigAccess.getX(target)) > Constants.getSpacingX(activeButton) + 30 || Resources.abs(Geometry.getY(localPlayer) - Geometry.getY(target)) > ConfigAccess.getSpacingY(activeButton) + 30) && GameState.now() - lastActionOf(this) > 1500L) {
                moveToOf(target);
                lastAction = GameState.now();
            }
            if(Guard.getOwnerType(target) != Geometry.getTypeId(localPlayer) && ConfigAccess.getSide(target) != 3) {
                inCombat = true;
                GameState.setFlag(Guard.getPlayerId(), 3);
            }
        }
        final int spacingX = Constants.getSpacingX(activeButton);
        final int spacingY = ConfigAccess.getSpacingY(activeButton);
        ConfigAccess.selectSlot(GameState.getSourceSlot());
        ConfigAccess.selectSlot(Geometry.getActiveSlot());
        GameState.setTarget(Geometry.getActiveSlot(), target);
        for(int index = 0; index < Resources.sizeOf(ConfigAccess.getList()) && Resources.sizeOf(GameState.getSourceSlot()) + Resources.sizeOf(Geometry.getActiveSlot()) < Geometry.getCapacity(activeButton); ++index) {
            final AnimationOffsets other = (AnimationOffsets) ConfigAccess.get(ConfigAccess.getList(), index);
            if(ConfigAccess.getCount(other) > 0 && GameState.getKind(other) != 14 && GameState.getKind(other) != 5 && GameState.getKind(other) != 15 && !Resources.isSameAs(other, target) && (ConfigAccess.getSide(other) == 3 || ConfigAccess.getSide(localPlayer) == 3 || ConfigAccess.getSide(other) == 1 && ConfigAccess.getSide(localPlayer) == 1 || Guard.getOwnerType(localPlayer) >= 0 && Guard.getOwnerType(localPlayer) == Geometry.getTypeId(other) || Resources.getLinkId(localPlayer) >= 0 && Resources.getLinkId(localPlayer) == Geometry.getTypeId(other)) && !Guard.isLocked(Guard.getId(other))) {
                if(ConfigAccess.getX(target) - spacingX <= ConfigAccess.getX(other) && ConfigAccess.getX(other) <= ConfigAccess.getX(target) + spacingX) {
                    if(Geometry.getY(target) - spacingY <= Geometry.getY(other) && Geometry.getY(other) <= Geometry.getY(target) + spacingY) {
                        GameState.setTarget(Geometry.getActiveSlot(), other);
                    }
                }
            }
        }
        Geometry.updateSlot(Guard.getPlayerId(), GameState.getSourceSlot(), Geometry.getActiveSlot(), 2);
        if(GameState.now() - Guard.getSlotTime(activeButton) >= Guard.getDelay(activeButton)) {
            activeButton.lastClick = GameState.now();
            activeButton.clicked = true;
            if(!Guard.isSilent()) {
                GameState.sendAction(localPlayer, Guard.getActionTable()[ConfigAccess.itemAt(Guard.getItemId(activeButton))], 0);
            }
        }
        lastMoveTime = GameState.now();
    }

    @Override
    public final String toString() {
        String s;
        if (isFlaggedOf(this) && isBlockedOf(this)) {
            final short[] decoded = getEncoded();
            final int keyHash = hashOf(ConfigAccess.getKeyA());
            s = decodeString2(decoded, 0x1ac222 ^ hashOf(Geometry.getKeyD()), 0x1ac926 ^ hashOf(Geometry.getKeyE()), 0x1ab7dc ^ keyHash);
        } else if (isBlockedOf(this)) {
            final short[] decoded2 = getEncoded();
            final int keyHash2 = hashOf(Resources.getKeyB());
            s = decodeString(decoded2, 0x1aae82 ^ hashOf(GameState.getKeyH()), 0x1aaf68 ^ hashOf(Guard.getKeyI()), 0x1ab6f1 ^ keyHash2);
        } else {
            final short[] decoded3 = getEncoded();
            final int keyHash3 = hashOf(Geometry.getKeyC());
            s = decodeString3(decoded3, 0x1ab693 ^ hashOf(Geometry.getKeyF()), 0x1abe9a ^ hashOf(Resources.getKeyG()), 0xd0c5 ^ keyHash3);
        }
        return s;
    }
    public static short[] getEncoded() {
        return Constants.getGuardLevel() <= 0 ? encodedStrings : null;
    }
    public static void clears() {
        encodedStrings = null;
    }
    public static long lastHitOf(final Object o) {
        return ConfigAccess.getSeed() >= 0 ? ((Entity)o).lastHit : 0L;
    }
    public static boolean isStationaryOf(final Object o) {
        return Geometry.getFlag() >= 0 && Entity.isStationary((AnimationOffsets)o);
    }
    public static boolean canAttackOf(final Object o, final Object o2) {
        return GameState.validState() > 0 && Entity.canAttack((AnimationOffsets)o, (AnimationOffsets)o2);
    }
    public static String decodeString(final Object o, final int n, final int n2, final int n3) {
        return (Resources.getSign() >= 0) ? ConfigAccess.decodeText((short[])o, n, n2, n3) : null;
    }
    public static void addActionTo(final Object o, final int n, final int n2, final int n3, final int n4) {
        if (GameState.validState() > 0) {
            ((Entity)o).addAction(n, n2, n3, n4);
        }
    }
    public static String decodeString2(final Object o, final int n, final int n2, final int n3) {
        return (GameState.validState() >= 0) ? Constants.decodeChars((short[])o, n, n2, n3) : null;
    }
    public static AnimationOffsets findTileFor(final Object o, final Object o2, final int n) {
        return (GameState.validState() >= 0) ? ((Entity)o).findTile((AnimationOffsets)o2, n) : null;
    }
    public static void resetStateIfReady(final boolean b) {
        if (Guard.getStatus() > 0) {
            Entity.resetState(b);
        }
    }
    public static long lastUpdateOf(final Object o) {
        return (Geometry.getFlag() >= 0) ? ((TaskScheduler)o).lastActionTime : 0L;
    }
    public static long lastActionOf(final Object o) {
        return (Geometry.getFlag() >= 0) ? ((Entity)o).lastAction : 0L;
    }
    public static String decodeString3(final Object o, final int n, final int n2, final int n3) {
        return (Geometry.getFlag() >= 0) ? Geometry.decodeData((short[])o, n, n2, n3) : null;
    }
    public static boolean isInteractingOf(final Object o) {
        return Geometry.getFlag() >= 0 && ((Entity)o).isInteracting();
    }
    public static boolean isInCombatOf(final Object o) {
        return GameState.validState() >= 0 && ((Entity)o).inCombat;
    }
    public static boolean isFlaggedOf(final Object o) {
        return Geometry.getFlag() >= 0 && ((TaskScheduler)o).flagged;
    }
    public static boolean isBlockedOf(final Object o) {
        return Constants.getGuardLevel() < 0 && ((TaskScheduler)o).blocked;
    }
    public static AnimationOffsets findTargetOf(final Object o) {
        return (GameState.validState() > 0) ? Entity.findTarget((AnimationOffsets)o) : null;
    }
    public static int hashOf(final Object o) {
        return Constants.getGuardLevel() < 0 ? ConfigAccess.getHash(o) : 0;
    }
    public static boolean isBusyNow() {
        return Resources.getSign() > 0 && Entity.isBusy();
    }
    public static void moveToOf(final Object o) {
        if (Geometry.getFlag() >= 0) {
            Entity.moveTo((AnimationOffsets)o);
        }
    }
}
