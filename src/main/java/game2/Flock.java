/*
 * Moves and draws either one particle that rises above its start point and then homes in on a
 * sprite, or five particles that climb while swinging side to side within 20 pixels of a center.
 * Each update call advances positions once. When the particle reaches the sprite or times out, or
 * when a particle climbs above y 0, update enqueues the flock onto Fields.flockList(). Each draw
 * call picks one of two images per particle from FieldAccessors.nextInt().
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

public final class Flock {
    private int x;
    private int y;
    private int centerX;
    private int centerY;
    private int[] xs;
    private int[] ys;
    private int[] dirs;
    // 1 = rising, 2 = chasing the sprite
    private int state;
    // 1 = single particle following a sprite, 2 = group of particles rising from a point
    private int mode;
    private int timer;
    private ArchiveWriter sprite;
    
    /**
     * The target height is 20 plus ConstantAccessors.dp(40) above the start y; the first
     * constructor has no per-particle arrays.
     */
    public Flock(int x, int y, ArchiveWriter sprite) {
        this.x = x;
        this.y = y;
        centerX = x;
        centerY = y - 20 - ConstantAccessors.dp(40);
        state = 1;
        mode = 1;
        this.sprite = sprite;
    }
    
    public Flock(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        xs = new int[5];
        ys = new int[5];
        dirs = new int[5];
        state = 1;
        mode = 2;
        timer = 300;
        for (int i = 0; i < xs.length; i++) {
            // Particles start at random x within 20 of the center and 10 above centerY.
            xs[i] = Buffers.randomRange(centerX - 20, centerX + 20); 
            ys[i] = centerY - 10;
            // Even-indexed particles start moving right and odd ones left, so neighbours spread
            // apart.
            dirs[i] = i % 2 == 0 ? 1 : -1;
        }
    }
    
    public void update() {
        if (mode == 1) {
            // With no sprite to follow, the flock is enqueued straight away.
            if (sprite == null) {
                ListUtil.enqueue(Fields.flockList(), this);
            } else if (state == 1) {
                // Climbs 2 per update, so from y 100 to centerY 50 takes 25 updates.
                if (y > centerY) {
                    y -= 2;
                    x += 1 - FieldAccessors.nextInt() % 3;
                } else {
                    state = 2;
                }
                // The timer is reset on every rising update, so the chase always counts down from
                // 100.
                timer = 100;
            } else {
                timer--;
                // Within 50 on either axis, a quarter of the gap is closed per update; otherwise a
                // tenth. Integer division means a gap of 60 moves 6 in the far case.
                if (ConstantAccessors.abs(ListUtil.spriteX(sprite) - x) < 50 || 
                    ConstantAccessors.abs(StringDecoder.spriteY(sprite) - y) < 50) {
                    x += (ListUtil.spriteX(sprite) - x) / 4;
                    y += (StringDecoder.spriteY(sprite) - y) / 4;
                } else {
                    x += (ListUtil.spriteX(sprite) - x) / 10;
                    y += (StringDecoder.spriteY(sprite) - y) / 10;
                }
                // From the 101st chase update, timer is -1 and the particle snaps to the sprite,
                // half its height above spriteY; at timer -6 it is enqueued.
                if (timer < 0) {
                    x = ListUtil.spriteX(sprite);
                    y = StringDecoder.spriteY(sprite) - StringDecoder.spriteHeight(sprite) / 2;
                    if (timer < -5) {
                        ListUtil.enqueue(Fields.flockList(), this);
                    }
                } else if (ConstantAccessors.abs(ListUtil.spriteX(sprite) - x) < 10 && 
                           ConstantAccessors.abs(StringDecoder.spriteY(sprite) - y) < 10) {
                    ListUtil.enqueue(Fields.flockList(), this);
                }
            }
        } else if (mode == 2) {
            for (int i = 0; i < xs.length; i++) {
                ys[i] -= FieldAccessors.nextInt() % 5; 
                if (dirs[i] == -1) xs[i]--; else xs[i]++;
                if (xs[i] <= centerX - 20 || xs[i] >= centerX + 20) {
                    dirs[i] = -dirs[i];
                }
                // Checked inside the loop, per particle.
                if (ys[i] < 0) {
                    ListUtil.enqueue(Fields.flockList(), this);
                }
            }
        }
    }
    
    public void draw(Graphics2 g) {
        if (mode == 1) {
            if (FieldAccessors.nextInt() % 5 > 2) {
                FieldAccessors.drawSprite(g, 1433, x, y, 0, 3);
            } else {
                FieldAccessors.drawSprite(g, 1434, x, y, 0, 3);
            }
        } else {
            for (int i = 0; i < xs.length; i++) {
                if (FieldAccessors.nextInt() % 5 > 2) {
                    FieldAccessors.drawSprite(g, 1433, xs[i], ys[i], 0, 3);
                } else {
                    FieldAccessors.drawSprite(g, 1434, xs[i], ys[i], 0, 3);
                }
            }
        }
    }
}
