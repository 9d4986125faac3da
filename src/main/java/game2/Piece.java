/*
 * Defines a world piece built from a tile record that draws itself according to the item it holds
 * and, on each tick, picks which shared buffer its animation plays from. The constructor copies a
 * position, a vertical target and an id into inherited fields and looks up the piece's tile in the
 * shared tile table. paint returns early for inactive pieces, status 15 or a non-zero mode, and
 * otherwise draws either one fixed sprite for three item kinds or a three-part composite with the
 * item name. tick chooses a buffer only while no sprite is set, resetting the cursor to 0 whenever
 * it assigns one, and every path ends in the parent's tick.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

import javax.microedition.lcdui.Image;

public final class Piece
extends ArchiveWriter {
    /**
     * Tile record taken from the shared tile table at construction; an out-of-range ttId makes the
     * constructor throw ArrayIndexOutOfBoundsException.
     */
    public Record tile;
    /**
     * Static tile array; clears sets it back to null.
     */
    public static Record[] tiles;
    /**
     * Static image reference, also dropped to null by clears.
     */
    private static Image hinhanh;

    static {
        // Runs once when the class is first initialised, registering it before cinitclone is
        // called.
        Static.regClass(142);
        cinitclone();
    }

    /**
     * Has an empty body, so class initialisation does nothing beyond the registration.
     */
    public static void cinitclone() {
    }

    /**
     * id is stored as phase, tx as posX and ty as targetY; ttId is not bounds-checked before the
     * lookup.
     */
    public Piece(int id, int tx, int ty, int ttId) {
        this.posX = tx;
        this.targetY = ty;
        this.phase = id;
        this.tile = ConstantAccessors.getTiles()[ttId];
    }

    // Clears the buffer and cursor of every piece in the list.
    public static void updateLayout() {
        // The list is fetched again on each pass, and each element is cast to Piece, so any other
        // element type throws ClassCastException.
        for (int i = 0; i < ConstantAccessors.lengthOf(StaticAccessors.getPieceList()); ++i) {
            ArchiveWriter piece = (Piece)Config.elementAt(StaticAccessors.getPieceList(), i);
            piece.bufferA = null;
            piece.cursor = -1;
        }
    }

    @Override
    public final void paint(Graphics2 ep) {
        // Inactive pieces and pieces with status 15 draw nothing.
        if (!Config.isActive(this) || FieldAccessors.getStatus(this) == 15) {
            return;
        }
        // Any non-zero mode falls back to the parent's drawing.
        if (Config.getMode(this) != 0) {
            super.paint(ep);
            return;
        }
        // A piece with no item draws nothing here.
        if (Config.getItem(this) != null) {
            int i;
            // Item kinds 13, 31 and 27 each draw one fixed sprite at the piece's position; kind 13
            // also draws a text line centred above it, raised by 12 plus the scaled line height.
            if (StaticAccessors.getKind(Config.getItem(this)) == 13) {
                // The marker above the piece is drawn only when the current creature exists and is
                // adjacent to this piece; it sits one unit above y minus height.
                if (StaticAccessors.findCreature(FieldAccessors.currentId()) != null && ConstantAccessors.isAdjacent(StaticAccessors.findCreature(FieldAccessors.currentId()), this)) {
                    FieldAccessors.drawSprite(ep, 988, Config.getX(this), StringDecoder.getY(this) - StringDecoder.getHeight(this) - 1, 0, 33);
                }
                FieldAccessors.drawSprite(ep, 1060, Config.getX(this), StringDecoder.getY(this), 0, 33);
                StaticAccessors.drawText(StaticAccessors.getFont(), ep, ConstantAccessors.textOf(ConstantAccessors.messageId()), Config.getX(this), StringDecoder.getY(this) - 10 - 2 - Config.scaled(StringCrypt.lineHeight()), 2);
            } else if (StaticAccessors.getKind(Config.getItem(this)) == 31) {
                if (StaticAccessors.findCreature(FieldAccessors.currentId()) != null && ConstantAccessors.isAdjacent(StaticAccessors.findCreature(FieldAccessors.currentId()), this)) {
                    FieldAccessors.drawSprite(ep, 988, Config.getX(this), StringDecoder.getY(this) - StringDecoder.getHeight(this) - 1, 0, 33);
                }
                FieldAccessors.drawSprite(ep, 1291, Config.getX(this), StringDecoder.getY(this), 0, 33);
            } else if (StaticAccessors.getKind(Config.getItem(this)) == 27) {
                if (StaticAccessors.findCreature(FieldAccessors.currentId()) != null && ConstantAccessors.isAdjacent(StaticAccessors.findCreature(FieldAccessors.currentId()), this)) {
                    FieldAccessors.drawSprite(ep, 988, Config.getX(this), StringDecoder.getY(this) - StringDecoder.getHeight(this) - 1, 0, 33);
                }
                FieldAccessors.drawSprite(ep, 1224, Config.getX(this), StringDecoder.getY(this), 0, 33);
            } else {
                int x;
                // All other kinds draw a composite from three frames, selected by the item's
                // primary, secondary and tertiary indices.
                FrameData f = StaticAccessors.getFrameArray()[ConstantAccessors.frameIndexOf(Config.getItem(this))];
                FrameData f2 = StaticAccessors.getFrameArray()[StringDecoder.secondaryIndex(Config.getItem(this))];
                FrameData f3 = StaticAccessors.getFrameArray()[StringDecoder.tertiaryIndex(Config.getItem(this))];
                // On layer 1 each part is placed to the right: each offsets row supplies an image
                // index, an x offset and a y offset, and x adds the offset plus the image span.
                // For example, x 100, offset 4 and span 6 give 110.
                if (FieldAccessors.getLayer(this) == 1) {
                    i = StaticAccessors.shortIdOf(StringCrypt.imagesOf(f)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][0]]);
                    x = Config.getX(this);
                    int y = StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][1];
                    FieldAccessors.drawSprite(ep, i, FieldAccessors.imageSpan(StringCrypt.imagesOf(f)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][0]]) + (x + y), StringDecoder.getY(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][2] + StaticAccessors.imageWidth(StringCrypt.imagesOf(f)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][0]]), 0, 0);
                    FieldAccessors.drawSprite(ep, StaticAccessors.shortIdOf(StringCrypt.imagesOf(f2)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][0]]), Config.getX(this) + StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][1] + FieldAccessors.imageSpan(StringCrypt.imagesOf(f2)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][0]]), StringDecoder.getY(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][2] + StaticAccessors.imageWidth(StringCrypt.imagesOf(f2)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][0]]), 0, 0);
                    FieldAccessors.drawSprite(ep, StaticAccessors.shortIdOf(StringCrypt.imagesOf(f3)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][0]]), Config.getX(this) + StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][1] + FieldAccessors.imageSpan(StringCrypt.imagesOf(f3)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][0]]), StringDecoder.getY(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][2] + StaticAccessors.imageWidth(StringCrypt.imagesOf(f3)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][0]]), 0, 0);
                } else {
                    // Other layers mirror the placement by subtracting the offset and span, so the
                    // same numbers give 100 - 4 - 6 = 90, and they pass 2 and 24 as the last two
                    // arguments instead of 0 and 0.
                    FieldAccessors.drawSprite(ep, StaticAccessors.shortIdOf(StringCrypt.imagesOf(f)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][0]]), Config.getX(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][1] - FieldAccessors.imageSpan(StringCrypt.imagesOf(f)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][0]]), StringDecoder.getY(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][2] + StaticAccessors.imageWidth(StringCrypt.imagesOf(f)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][0][0]]), 2, 24);
                    FieldAccessors.drawSprite(ep, StaticAccessors.shortIdOf(StringCrypt.imagesOf(f2)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][0]]), Config.getX(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][1] - FieldAccessors.imageSpan(StringCrypt.imagesOf(f2)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][0]]), StringDecoder.getY(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][2] + StaticAccessors.imageWidth(StringCrypt.imagesOf(f2)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][1][0]]), 2, 24);
                    FieldAccessors.drawSprite(ep, StaticAccessors.shortIdOf(StringCrypt.imagesOf(f3)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][0]]), Config.getX(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][1] - FieldAccessors.imageSpan(StringCrypt.imagesOf(f3)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][0]]), StringDecoder.getY(this) - StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][2] + StaticAccessors.imageWidth(StringCrypt.imagesOf(f3)[StringCrypt.offsets()[StaticAccessors.rowOf(this)][2][0]]), 2, 24);
                }
                // The animated overlay is drawn only with a non-negative index and a sprite set;
                // its position adds the current frame's tile span to x and its height to y.
                if (FieldAccessors.getIndex(this) >= 0 && FieldAccessors.getSprite(this) != null && Config.getMode(this) == 0) {
                    FieldAccessors.drawSprite(ep, StaticAccessors.intIdOf(StringDecoder.framesOf(FieldAccessors.getSprite(this))[FieldAccessors.getIndex(this)]), Config.getX(this) + FieldAccessors.tileSpan(StringDecoder.framesOf(FieldAccessors.getSprite(this))[FieldAccessors.getIndex(this)]), StringDecoder.getY(this) + ConstantAccessors.heightOf(StringDecoder.framesOf(FieldAccessors.getSprite(this))[FieldAccessors.getIndex(this)]), 0, 3);
                    // advance the animation every second frame, wrapping at the end
                    if (FieldAccessors.frameCounter() % 2 == 0) {
                        this.cursor = FieldAccessors.getIndex(this) + 1;
                        if (FieldAccessors.getIndex(this) >= StringDecoder.framesOf(FieldAccessors.getSprite(this)).length) {
                            this.cursor = 0;
                        }
                    }
                }
                // Adjacency changes the name placement: when adjacent, the name sits at y - height
                // - line height - 7 and a marker is drawn 2 above the top; otherwise the name sits
                // 4 units lower at y - height - 3 - line height and no marker is drawn.
                if (StaticAccessors.findCreature(FieldAccessors.currentId()) != null && ConstantAccessors.isAdjacent(StaticAccessors.findCreature(FieldAccessors.currentId()), this)) {
                    StringDecoder.drawString(StaticAccessors.getNameFont(), ep, StaticAccessors.nameOf(Config.getItem(this)), Config.getX(this), StringDecoder.getY(this) - StringDecoder.getHeight(this) - Config.scaled(StringCrypt.lineHeight()) - 7, 2, ConstantAccessors.colorOf());
                    FieldAccessors.drawSprite(ep, 988, Config.getX(this), StringDecoder.getY(this) - StringDecoder.getHeight(this) - 2, 0, 33);
                } else {
                    StringDecoder.drawString(StaticAccessors.getNameFont(), ep, StaticAccessors.nameOf(Config.getItem(this)), Config.getX(this), StringDecoder.getY(this) - StringDecoder.getHeight(this) - 3 - Config.scaled(StringCrypt.lineHeight()), 2, ConstantAccessors.colorOf());
                }
            }
        }
    }

    @Override
    public final void tick() {
        // A buffer is chosen only while no sprite is set; otherwise only the parent's tick runs.
        if (FieldAccessors.getSprite(this) == null) {
            // the table maps the owner's slot index to the item kind it expects
            if (Config.rankOf(FieldAccessors.currentId()) >= 9 && Config.rankOf(FieldAccessors.currentId()) <= 10 && Config.slotIndexOf(StaticAccessors.getOwner(FieldAccessors.currentId())) > 0 && new byte[]{-1, 9, 9, 10, 10, 11, 11}[Config.slotIndexOf(StaticAccessors.getOwner(FieldAccessors.currentId()))] == StaticAccessors.getKind(Config.getItem(this))) {
                if (StringCrypt.getSelected(FieldAccessors.currentId()) != null) {
                    // Buffer 62 is chosen only when the selected index is the last row, for
                    // example index 4 of 5 rows; otherwise the buffer and cursor stay unchanged
                    // before the parent's tick.
                    if (StringCrypt.getSelected(FieldAccessors.currentId()) != null && FieldAccessors.indexOfSelected(StringCrypt.getSelected(FieldAccessors.currentId())) + 1 == ConstantAccessors.rowsOf(StringCrypt.getSelected(FieldAccessors.currentId())).length) {
                        this.bufferA = FieldAccessors.getBuffers()[62];
                        this.cursor = 0;
                    }
                    super.tick();
                    return;
                }
                // With no selection, buffer 57 is assigned and the cursor restarts at 0.
                this.bufferA = FieldAccessors.getBuffers()[57];
                this.cursor = 0;
                super.tick();
                return;
            }
            // Outside the owner path, flush runs first and then a random kind is drawn; the buffer
            // changes only when that kind equals this item's kind.
            Config.flush();
            byte x = FieldAccessors.randomKind();
            if (StringCrypt.getSelected(FieldAccessors.currentId()) == null && x == StaticAccessors.getKind(Config.getItem(this))) {
                this.bufferA = FieldAccessors.getBuffers()[57];
                this.cursor = 0;
            } else if (StringCrypt.getSelected(FieldAccessors.currentId()) != null && x == StaticAccessors.getKind(Config.getItem(this))) {
                // Same last-row rule as the owner path: buffer 62 on the last selected row,
                // otherwise buffer 57.
                this.bufferA = FieldAccessors.indexOfSelected(StringCrypt.getSelected(FieldAccessors.currentId())) + 1 == ConstantAccessors.rowsOf(StringCrypt.getSelected(FieldAccessors.currentId())).length ? FieldAccessors.getBuffers()[62] : FieldAccessors.getBuffers()[57];
                this.cursor = 0;
            }
        }
        super.tick();
    }

    /**
     * After this call both static references are null until something reassigns them.
     */
    public static void clears() {
        tiles = null;
        hinhanh = null;
    }

}
