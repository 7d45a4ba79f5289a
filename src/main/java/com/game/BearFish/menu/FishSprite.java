/*
 * Animates one decorative actor. It idles on frame set 0 and waits for a time taken from its
 * type's offsets row. It then plays frame set 1 until the actor reports finished, returns to idle
 * and starts a new wait. attach must run before update, since update reads the actor that attach
 * stores.
 */
package com.game.BearFish.menu;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FrameHandler;
import com.rabbit.gbd.math.f;

public final class FishSprite implements FrameHandler {
    /**
     * These rows are indexed by type; each holds the pair passed to f.a to get a new wait time.
     */
    private static final int[][] offsets = {new int[]{4, 8}, new int[]{3, 8}, new int[]{5, 9}, new int[]{16, 24}};
    private static final int[] frames = {415, 416, 417, 418, 419, 420, 421, 422, 415, 416, 417, 418, 419, 420, 421, 422};
    private static final int[] singleFrame = {426};
    private static final int[] altFrames = {423, 424, 425, 423, 423, 423, 424, 425};
    private static final int[] fishFrames = {411, 412, 413, 414, 411, 411, 411, 412, 413, 414};
    /**
     * Both entries of a type use the same frame list. Type selects the row here, in sheets and in
     * offsets, so it must be 0 to 3.
     */
    private static final int[][][] frameSets = {new int[][]{frames, frames}, new int[][]{singleFrame, singleFrame}, new int[][]{altFrames, altFrames}, new int[][]{fishFrames, fishFrames}};
    /**
     * For types 0, 2 and 3, the last column of each second row equals the length of that type's
     * frame list: 16, 8 and 10.
     */
    private static final int[][][] sheets = {new int[][]{new int[]{0, 0, 0, 0, 0, 0, 16384, 1}, new int[]{0, 0, 0, 0, 0, 0, 3072, 16}}, new int[][]{new int[]{0, 0, 0, 0, 0, 0, 16384, 1}, new int[]{0, 0, 0, 0, 0, 0, 3072, 8}}, new int[][]{new int[]{0, 0, 0, 0, 0, 0, 16384, 1}, new int[]{0, 0, 0, 0, 0, 0, 3072, 8}}, new int[][]{new int[]{0, 0, 0, 0, 0, 0, 16384, 1}, new int[]{0, 0, 0, 0, 0, 0, 3072, 10}}};
    private int type;
    private Actor sprite = null;
    private float timer = 0.0f;

    private final void resetTimer() {
        this.timer = f.a(offsets[this.type][0], offsets[this.type][1]);
    }

    @Override
    public final void update(float dt) {
        switch (this.sprite.animIndex) {
            case 0:
                this.timer -= dt;
                // Type 1 never leaves set 0, so its timer keeps counting down and is never reset.
                if (this.timer <= 0.0f && this.type != 1) {
                    this.sprite.setFrame(1, 0);
                    return;
                }
                return;
            case 1:
                if (this.sprite.isFinished()) {
                    this.sprite.setFrame(0, 0);
                    // A new wait starts only after the set 1 animation has finished.
                    resetTimer();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTouch(MotionEvent e) {
    }

    public final void attach(Actor actor, int x, int y, int layer, int t) {
        this.sprite = actor;
        this.type = t;
        this.sprite.start(x, y);
        this.sprite.effect = this;
        this.sprite.frames = frameSets[t];
        this.sprite.frameTable = sheets[t];
        this.sprite.layer = layer;
        // The first wait is set here; without it the timer would start at 0, and the first update
        // would switch sets at once.
        resetTimer();
    }
}
