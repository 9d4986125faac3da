/*
 * Keeps a list of Animator objects that advance updates each tick and two render methods draw,
 * plain or flipped, at a given origin.
 */
package game3;

import app.main3.GameState;
import app.main3.Resources;

public class SpriteList {
	public ItemList sprites = new ItemList();

	static {
		Static.regClass(108);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final void advance(byte phase, int tick) {
		// The size is re-read each pass, so removals inside the loop shorten the bound; null slots
		// are skipped.
		for (int i = 0; i < Resources.sizeOf(Constants.spritesOf(this)); i++) {
			Animator anim = (Animator) ConfigAccess.getAt(Constants.spritesOf(this), i);
			if (anim != null) {
				Resources.updateAnimator(anim);
				if (Constants.isFinished(anim)) {
					ConfigAccess.removeItem(Constants.spritesOf(this), anim);
				}
			}
		}
		// The list is flushed at tick 14 of phase 0 and at tick 0 of phase 1, after that tick's
		// updates.
		if (phase == 0 && tick == 14) {
			ConfigAccess.flush(Constants.spritesOf(this));
		}
		if (phase == 1 && tick == 0) {
			ConfigAccess.flush(Constants.spritesOf(this));
		}
	}

	public final void renderAll(Painter g, int anchorX, int anchorY) {
		for (int i = 0; i < Resources.sizeOf(Constants.spritesOf(this)); i++) {
			Animator anim = (Animator) ConfigAccess.getAt(Constants.spritesOf(this), i);
			if (anim != null) {
				GameState.drawAnimator(anim, g, anchorX, anchorY);
			}
		}
	}

	/**
	 * Same walk as renderAll, but each animator goes through drawAnimatorFlipped.
	 */
	public final void renderOverlay(Painter g, int originX, int originY) {
		for (int i = 0; i < Resources.sizeOf(Constants.spritesOf(this)); i++) {
			Animator anim = (Animator) ConfigAccess.getAt(Constants.spritesOf(this), i);
			if (anim != null) {
				GameState.drawAnimatorFlipped(anim, g, originX, originY);
			}
		}
	}

	public static void clears() {
	}
}
