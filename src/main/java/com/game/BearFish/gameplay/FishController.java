/*
 * Drives one fish sprite per frame: it moves the actor vertically by the shared object speed,
 * removes it once it leaves the screen, and runs a state machine keyed on the actor's animIndex.
 * Frames 0 and 1 drift between the per-type swim bounds, 2 pins the fish to the hook and wiggles
 * it, 3 hands the controller to an ItemCallback, and 4 draws one half of the idle sprite tilting
 * away while it fades. spawnFish pairs a second, inactive actor and controller with this one so
 * both halves of frame 4 appear, and the active flag tells the two apart.
 */
package com.game.BearFish.gameplay;

import android.view.MotionEvent;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.SpriteRegion;
import com.rabbit.gbd.graphics.g2d.SpriteSheet;
import com.rabbit.gbd.math.MathUtils;

public final class FishController implements FrameHandler {
    private Actor fish;
    /**
     * True after the constructor or reset, false after initFish; in frame 4 it picks which half of
     * the sprite is drawn and which way that half tilts.
     */
    private boolean active;
    /**
     * Rate at which frame 4 lowers colorD per unit of delta; at 0.5 a colorD of 1 reaches 0 after
     * 2 units.
     */
    private float moveSpeed;
    private ItemCallback spawner;
    /**
     * Delta built up while hooked; cleared each time the wiggle rotation is re-rolled.
     */
    private float swimTime;

    public FishController(Actor fish, ItemCallback spawner) {
        this.fish = fish;
        this.spawner = spawner;
        reset();
    }

    /**
     * Sets this controller up as the second half of a split fish: active is cleared so frame 4
     * draws the other half, and the target actor is loaded with the tables for fishType and
     * started directly in frame 4.
     */
    private final void initFish(Actor target, int x, int y, int fishType, boolean flipped) {
        active = false;
        fish = target;
        fish.reset();
        fish.start(x, y);
        fish.frames = FrameTable.frameData[fishType];
        fish.frameTable = RotationTables.allAngleSets[fishType];
        fish.effect = this;
        fish.state = fishType;
        fish.layer = 3;
        fish.setFrame(4, 0);
        fish.animIndex = 4;
        fish.flipX = flipped;
        moveSpeed = 0.5f;
    }

    public final void reset() {
        active = true;
        moveSpeed = 0.5f;
    }

    @Override
    public final void update(float delta) {
        // posY is 16.16 fixed point, so the checks below shift by 16 to compare whole pixels.
        fish.posY -= (int)(GameState.objectSpeed * delta);

        // Off-screen despawn
        if (GameState.direction == 0) {
            // In direction 0 the fish is dropped once above -10 px, otherwise once below 544 px;
            // returning skips the state machine for that frame.
            if (fish.posY >> 0x10 < -10) { fish.detach(); return; }
        } else {
            if (fish.posY >> 0x10 > 544) { fish.detach(); return; }
        }

        switch (fish.animIndex) {
            case 0:  // --- drifting left/right ---
                fish.layer = 3;
                fish.flipX = false;
                // Switches to frame 1 once pixel x falls below the type's left bound minus the
                // sprite's right extent; frame 1 mirrors this at the right bound plus the same
                // extent.
                if (fish.posX >> 0x10 < LevelData.swimBounds[fish.state][0] - SpriteSheet.rightExtent(fish.frameId)) {
                    fish.setFrame(1, 0);
                }
                break;
            case 1:
                fish.layer = 3;
                fish.flipX = true;
                if (fish.posX >> 0x10 > LevelData.swimBounds[fish.state][1] + SpriteSheet.rightExtent(fish.frameId)) {
                    fish.setFrame(0, 0);
                }
                break;
            case 2:  // --- caught / attached to hook ---
                swimTime += delta;
                // Copies the hook's 16.16 position every frame, so the fish follows wherever
                // FishingScene moves the hook.
                fish.posY = FishingScene.hookY;
                fish.posX = FishingScene.hookX;
                fish.layer = 5;
                // Re-rolls the tilt once more than 0.08 of delta has built up; with delta 0.03
                // that is every third update (0.09).
                if (swimTime > 0.08) {
                    swimTime = 0.0f;
                    if (fish.flipX) {
                        fish.rotation = MathUtils.random(310, 350);
                    } else {
                        fish.rotation = MathUtils.random(10, 50);
                    }
                }
                break;
            case 3:  // --- hand over to the callback, then show the halves ---
                // The callback runs before the switch to frame 4, so it can call spawnFish while
                // this actor still holds the fish's position.
                spawner.onItem(this);
                fish.setFrame(4, 0);
                break;
            case 4:  // --- one half of the sprite, tilted and fading out ---
                // Frame [0][0] of the type's frame data is split into halves; a null region skips
                // both the fade and the draw.
                int idleFrame = FrameTable.frameData[fish.state][0][0];
                SpriteRegion sprite = SpriteSheet.getRegion(idleFrame);
                int pivotX, pivotY;
                if (sprite != null) {
                    // pivotX holds half the region width and pivotY the source x of the half
                    // drawn: the left half here, regionX plus half the width in the other branch.
                    // Each half tilts 8 or 352 degrees with velX of plus or minus 0x40000 (4.0 in
                    // 16.16), the sign taken from flipX and reversed for the inactive half, so the
                    // halves move apart.
                    if (active) {
                        pivotX = (int)sprite.getRegionWidth() >> 1;
                        pivotY = (int)sprite.getRegionX();
                        if (fish.flipX) {
                            fish.rotation = 8.0f;
                            fish.velX = 0x40000;
                        } else {
                            fish.rotation = 352.0f;
                            fish.velX = -0x40000;
                        }
                    } else {
                        pivotX = (int)sprite.getRegionWidth() >> 1;
                        pivotY = (int)sprite.getRegionX() + pivotX;
                        if (!fish.flipX) {
                            fish.rotation = 8.0f;
                            fish.velX = 0x40000;
                        } else {
                            fish.rotation = 352.0f;
                            fish.velX = -0x40000;
                        }
                    }
                    // A colorD already at 0 skips the fade, leaving only the off-screen check to
                    // remove this half; otherwise it detaches on the frame the value would go
                    // negative.
                    if (fish.colorD > 0.0f) {
                        fish.colorD -= moveSpeed * delta;
                        if (fish.colorD < 0.0f) {
                            fish.colorD = 0.0f;
                            fish.detach();
                            return;
                        }
                    }
                    // Both calls draw a half-width, full-height slice starting at source x pivotY;
                    // the flipped call subtracts the x offset instead of adding it.
                    if (!fish.flipX) {
                        Engine.graphics.drawSpriteRegion(idleFrame,
                            (fish.posX >> 0x10) + ((pivotX) - sprite.getOffsetX()),
                            (fish.posY >> 0x10) + (((int)sprite.getRegionHeight() >> 1) - sprite.getOffsetY()),
                            fish.layer, pivotX, (int)sprite.getRegionHeight() >> 1, pivotY, sprite.getRegionY(),
                            pivotX, (int)sprite.getRegionHeight(), fish.colorD, fish.rotation, fish.flipX);
                    } else {
                        Engine.graphics.drawSpriteRegion(idleFrame,
                            (fish.posX >> 0x10) - ((pivotX) - sprite.getOffsetX()),
                            (fish.posY >> 0x10) + (((int)sprite.getRegionHeight() >> 1) - sprite.getOffsetY()),
                            fish.layer, (int)sprite.getRegionWidth() >> 1, (int)sprite.getRegionHeight() >> 1,
                            pivotY, sprite.getRegionY(), (int)sprite.getRegionWidth() >> 1, (int)sprite.getRegionHeight(),
                            fish.colorD, fish.rotation, fish.flipX);
                    }
                }
                break;
        }
    }

    /**
     * Touches are ignored; fish change only through update.
     */
    @Override
    public final void onTouch(MotionEvent event) {}

    /**
     * Takes the first inactive actor in the pool and sets up the controller at the same index as
     * the other half; with none inactive nothing happens. This fish moves 7 px (0x70000) right
     * when flipped, left otherwise, and the new half starts 7 px back at the old spot: a flipped
     * fish at x 100 goes to 107 and its partner starts at 100.
     */
    public final void spawnFish(Actor[] pool, FishController[] controllers) {
        int count = pool.length;
        for (int i = 0, j = 0; i < count; i++, j++) {
            if (!pool[i].active) {
                if (fish.flipX) {
                    fish.posX += 0x70000;
                    controllers[j].initFish(pool[i], (fish.posX >> 0x10) - 7, fish.posY >> 0x10, fish.state, fish.flipX);
                } else {
                    fish.posX -= 0x70000;
                    controllers[j].initFish(pool[i], (fish.posX >> 0x10) + 7, fish.posY >> 0x10, fish.state, fish.flipX);
                }
                return;
            }
        }
    }
}
