/*
 * Drives one actor that moves with a negative x velocity and is re-placed once it has gone further
 * left than its variant's width. Its size, colorD and speed all follow one scale value.
 */
package com.game.BearFish.menu;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FrameHandler;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.math.f;

public final class Bubble implements FrameHandler {
    /**
     * These widths are indexed by variant, so variant must be 0 or 1.
     */
    private static final int[] widths = {332, 213};
    private static final int[][] frames = {new int[]{268, 269}};
    private static final int[][] frameSet = {new int[]{0, 0, 0, 0, 0, 0, 65536, 1}};
    private Actor sprite = null;
    private int variant = 0;

    private final void respawn() {
        this.variant = f.a(1);
        this.sprite.flags |= 24576;
        this.sprite.scaleX = f.b(0.3f, 0.8f);
        this.sprite.scaleY = this.sprite.scaleX;
        // A scale of 0.5 gives colorD 0.7 and velX -917504, which is -14 in 16.16 form, so larger
        // sprites move faster.
        this.sprite.colorD = 0.5f + (this.sprite.scaleX * 0.4f);
        this.sprite.velX = -((int) (28.0f * 65536.0f * this.sprite.scaleX));
        this.sprite.posY = f.a(20, 56) << 16;
        // Both positions are shifted into 16.16 form; posX adds b_2.b.e() to the value chosen.
        this.sprite.posX = (f.a(8, 100) + b_2.b.e()) << 16;
    }

    @Override
    public final void update(float dt) {
        // The flag bits and frame index are reapplied every frame rather than set only once in
        // respawn.
        this.sprite.flags |= 24576;
        this.sprite.frameIndex = this.variant;
        // With variant 0 the actor is re-placed once its x drops below -332.
        if ((this.sprite.posX >> 16) < (-widths[this.variant])) {
            respawn();
        }
    }

    @Override
    public final void onTouch(MotionEvent e) {
    }

    public final void attach(Actor actor) {
        this.sprite = actor;
        this.sprite.layer = 1;
        this.sprite.start(0, 0);
        this.sprite.frames = frames;
        this.sprite.frameTable = frameSet;
        this.sprite.effect = this;
        respawn();
    }
}
