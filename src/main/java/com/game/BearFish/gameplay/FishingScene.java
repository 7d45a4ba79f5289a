/*
 * Runs the hook for each playing frame: update moves it with the scroll, tests it against the
 * active fish actors, draws it, drains energy, handles the finishing run and a single hazard, and
 * drives game over. Hits only change a fish's frame, and FishController acts on that frame next;
 * hookX and hookY are public so hooked fish can copy them. onTouch and the energy and finishing
 * checks switch modes through setMode. reset must run before a round, since it sets the hook's
 * rest height, starting energy and hazard timers.
 */
package com.game.BearFish.gameplay;

import android.view.MotionEvent;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.SpriteSheet;
import com.rabbit.gbd.graphics.transition.TransitionType;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.utils.Feedback;

/**
 * Positions hookX, hookY and hazardY are 16.16 fixed point, and >> 0x10 gives pixels. Mode 0 draws
 * sprite 242 and records catches. Mode 1 draws the 251..254 animation and makes bubbles.
 */
public final class FishingScene {
    /**
     * setMode pairs every change with its audio call; assigning this directly skips that.
     */
    public static int mode;
    /**
     * FishController copies these into a hooked fish's position each frame.
     */
    public static int hookX;
    public static int hookY;

    private static final int[] animFrames = {251, 252, 253, 254};

    private int frameIndex;
    private int frameTimer;
    /**
     * Counts updates after gameOver is set; the fade starts on the 31st.
     */
    private int gameOverTicks;
    private boolean touching;
    /**
     * At most one hazard exists; hazardX is kept in pixels, hazardY in 16.16.
     */
    private boolean hazardActive;
    private int spawnTimer;
    /**
     * spawnDelay starts at 0, so the first check past the distance threshold spawns at once.
     */
    private int spawnDelay;
    private int hazardY;
    private int hazardX;
    /**
     * Kept from the last update so mode 1 hits can spawn bubbles.
     */
    private GameScreen catchHandler;

    /**
     * Calls with the current mode do nothing, which matters because onTouch and update call this
     * freely: entering 0 calls stopLoop, entering 1 plays sound 1 with its third argument true,
     * and a held mode never restarts it.
     */
    public static void setMode(int newMode) {
        if (mode != newMode) {
            mode = newMode;
            if (newMode == 0) {
                Engine.audio.stopLoop();
            }
            if (mode == 1) {
                Engine.audio.play(1, 0, true);
            }
        }
    }

    /**
     * Box test between a point at (x, y), widened by offsetLeft and offsetRight horizontally and
     * 16 px vertically, and sprite 242's extents around (fishX, fishY); each check rules out one
     * side, and edges that just touch still count because the last test is >=. Callers give
     * frame-0 fish 32 px of reach to the right and frame-1 fish 32 px to the left.
     */
    private static boolean hitsFish(int x, int y, int offsetLeft, int offsetRight, int fishX, int fishY) {
        if (x - offsetLeft > SpriteSheet.rightExtent(242) + fishX) {
            return false;
        }
        if (x + offsetRight < fishX - SpriteSheet.leftExtent(242)) {
            return false;
        }
        if (y - 0x10 > SpriteSheet.bottomExtent(242) + fishY) {
            return false;
        }
        return y + 0x10 >= fishY - SpriteSheet.topExtent(242);
    }

    /**
     * Overlap test between the extents of spriteId at (x, y) and fishSprite at (fishX, fishY);
     * direction 0 uses spriteId's own left and right extents, any other value swaps them for a
     * mirrored sprite, and equal edges count as overlap.
     */
    private static boolean hitsFishRotated(int spriteId, int x, int y, int fishSprite, int fishX, int fishY, int direction) {
        if (direction == 0) {
            if (x - SpriteSheet.leftExtent(spriteId) > SpriteSheet.rightExtent(fishSprite) + fishX) {
                return false;
            }
            if (SpriteSheet.rightExtent(spriteId) + x < fishX - SpriteSheet.leftExtent(fishSprite)) {
                return false;
            }
            if (y - SpriteSheet.topExtent(spriteId) > SpriteSheet.bottomExtent(fishSprite) + fishY) {
                return false;
            }
            if (SpriteSheet.bottomExtent(spriteId) + y < fishY - SpriteSheet.topExtent(fishSprite)) {
                return false;
            }
            return true;
        }
        if (x - SpriteSheet.rightExtent(spriteId) > SpriteSheet.rightExtent(fishSprite) + fishX) {
            return false;
        }
        if (SpriteSheet.leftExtent(spriteId) + x < fishX - SpriteSheet.leftExtent(fishSprite)) {
            return false;
        }
        if (y - SpriteSheet.topExtent(spriteId) > SpriteSheet.bottomExtent(fishSprite) + fishY) {
            return false;
        }
        if (SpriteSheet.bottomExtent(spriteId) + y < fishY - SpriteSheet.topExtent(fishSprite)) {
            return false;
        }
        return true;
    }

    /**
     * Appends catchType at index queuedCatches, then returns true once the count reaches the time
     * level's limit. Callers must keep queuedCatches inside spawnQueue.
     */
    private static boolean recordCatch(int catchType) {
        // Sound 4 plays on every catch, including the one that reaches the limit. Example: with a
        // limit of 5 and 4 queued, the type goes to index 4, the count becomes 5 and true is
        // returned.
        Engine.audio.play(4, 5);
        GameState.spawnQueue[GameState.queuedCatches] = catchType;
        return ++GameState.queuedCatches >= ValueTables.timeLimits[Progress.timeLevel];
    }

    public final void reset() {
        // hookY starts at 0x10b0000, 267 px, the rest height update snaps back to.
        hookX = 0x4b00000;
        hookY = 0x10b0000;
        gameOverTicks = 0;
        frameIndex = 0;
        frameTimer = 0;
        touching = false;
        // Energy is 16.16: level 0 gives 30, other levels 100 each, for example 200 at level 2.
        if (Progress.energyLevel == 0) {
            GameState.energy = 30 << 16;
        } else {
            GameState.energy = ((100 * Progress.energyLevel) << 16);
        }
        // A table value of 10 gives 655360 * 1.869, truncated to 1224867.
        GameState.autoDrillLeft = (int)((ValueTables.bonusLevels[Progress.bonusLevel] << 16) * 1.869f);
        hazardActive = false;
        spawnTimer = 0;
        spawnDelay = 0;
    }

    public final void update(float delta, Actor[] actors, GameScreen handler) {
        catchHandler = handler;

        hookX -= ScrollConfig.scrollSpeed;
        // Clamps the hook to 0..320 px (0x1400000 >> 16).
        if (hookX <= 0) hookX = 0;
        if (hookX >= 0x1400000) hookX = 0x1400000;

        switch(mode) {
            case 0:
                // A hit moves the fish to frame 2, where FishController pins it to the hook; break
                // exits the for loop, not the switch, so the scan ends for this frame once
                // recordCatch reports the limit.
                if (GameState.direction == 0) {
                    for (Actor actor : actors) {
                        if (actor.active) {
                            if (actor.animIndex == 0 && hitsFish(actor.posX >> 0x10, actor.posY >> 0x10, 0, 32, hookX >> 0x10, hookY >> 0x10)) {
                                actor.setFrame(2, 0);
                                ScrollingTrack.advanceStrip();
                                if (recordCatch(actor.state)) {
                                    break;
                                }
                            }
                            if (actor.animIndex == 1 && hitsFish(actor.posX >> 0x10, actor.posY >> 0x10, 32, 0, hookX >> 0x10, hookY >> 0x10)) {
                                actor.setFrame(2, 0);
                                ScrollingTrack.advanceStrip();
                                if (recordCatch(actor.state)) {
                                    break;
                                }
                            }
                        }
                    }
                } else if (GameState.queuedCatches < ValueTables.timeLimits[Progress.timeLevel]) {
                    for (Actor actor : actors) {
                        if (actor.active) {
                            if (actor.animIndex == 0 && hitsFishRotated(actor.frames[0][0], actor.posX >> 0x10, actor.posY >> 0x10, 242, hookX >> 0x10, hookY >> 0x10, 0)) {
                                actor.setFrame(2, 0);
                                if (recordCatch(actor.state)) {
                                    break;
                                }
                            }
                            if (actor.animIndex == 1 && hitsFishRotated(actor.frames[0][0], actor.posX >> 0x10, actor.posY >> 0x10, 242, hookX >> 0x10, hookY >> 0x10, 1)) {
                                actor.setFrame(2, 0);
                                if (recordCatch(actor.state)) {
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                // Mode 1 has no limit: each overlapping drifting fish goes to frame 3, where
                // FishController calls its spawner and splits the sprite, plus a bubble and sound
                // 2 at the fish's pixel position.
                for (Actor actor : actors) {
                    if (actor.active) {
                        if (actor.animIndex == 0 && hitsFishRotated(actor.frames[0][0], actor.posX >> 0x10, actor.posY >> 0x10, 251, hookX >> 0x10, hookY >> 0x10, 0)) {
                            actor.setFrame(3, 0);
                            catchHandler.spawnBubble(actor.posX >> 0x10, actor.posY >> 0x10);
                            Engine.audio.play(2, 2);
                        }
                        if (actor.animIndex == 1 && hitsFishRotated(actor.frames[0][0], actor.posX >> 0x10, actor.posY >> 0x10, 251, hookX >> 0x10, hookY >> 0x10, 1)) {
                            actor.setFrame(3, 0);
                            catchHandler.spawnBubble(actor.posX >> 0x10, actor.posY >> 0x10);
                            Engine.audio.play(2, 2);
                        }
                    }
                }
                break;
        }

        switch(mode) {
            case 0:
                Engine.graphics.drawSprite(242, hookX >> 0x10, hookY >> 0x10, 4);
                break;
            case 1:
                Engine.graphics.drawSprite(animFrames[frameIndex], hookX >> 0x10, hookY >> 0x10, 4);
                // frameTimer gains 65536 per delta unit against a step of 0xccc (3276); with delta
                // 0.016 it reaches 4192 on the 4th update, so the four frames cycle every 16
                // updates.
                frameTimer = (int)(frameTimer + 0x10000 * delta);
                if (frameTimer > 0xccc) {
                    frameTimer = 0;
                    if (++frameIndex >= 4) frameIndex = 0;
                }
                // Energy drains 64 per delta unit (0x400000 >> 16), but only while autoDrillLeft is
                // 0. At zero it clamps and forces mode 0.
                if (GameState.autoDrillLeft == 0) {
                    GameState.energy = (int)(GameState.energy - 0x400000 * delta);
                }
                // From the level-0 start of 30, the drain alone empties energy in about 0.47 delta
                // units (30 / 64).
                if (GameState.energy <= 0) {
                    GameState.energy = 0;
                    setMode(0);
                }
                break;
        }

        if (GameState.finished) {
            if (GameState.direction == 0) {
                // Adds 384 px per delta unit (0x1800000 >> 16) to hookY.
                hookY = (int)(hookY + 0x1800000 * delta);
                // This repeats every frame at 564 px or more: autoDrillLeft is cleared and mode 0
                // forced on the first such frame, while the strip advances on each one.
                if (hookY >> 0x10 >= 564) {
                    if (GameState.autoDrillLeft != 0) {
                        GameState.autoDrillLeft = 0;
                        setMode(0);
                    }
                    ScrollingTrack.advanceStrip();
                }
            } else if (hookY >> 0x10 > 267) {
                hookY = (int)(hookY - 0x1000000 * delta);
                if (hookY >> 0x10 <= 267) {
                    hookY = 0x10b0000;
                }
            }
        }

        // spawnTimer gains 16.0 per delta unit and each delay is 20..30 in 16.16, so spawn checks
        // come 1.25 to 1.875 units apart; the timer resets at each check even when a hazard is
        // still active.
        if (GameState.distance >> 0x10 > ValueTables.scoreSteps[4]) {
            spawnTimer = (int)(spawnTimer + 0x100000 * delta);
            if (spawnTimer >= spawnDelay) {
                spawnTimer = 0;
                if (GameState.direction == 0) {
                    if (!hazardActive) {
                        if (MathUtils.random(1) == 0) {
                            // The hazard comes in at x 20 or 300 px.
                            hazardX = 0x14;
                        } else {
                            hazardX = 0x12c;
                        }
                        // 0x2480000 is 584 px; the other direction starts at 0xffce0000, -50 px as
                        // an int, so each start lies on the other direction's despawn line.
                        hazardY = 0x2480000;
                        hazardActive = true;
                        spawnDelay = MathUtils.random(20, 30) << 0x10;
                    }
                } else if (!hazardActive) {
                    if (MathUtils.random(1) == 0) {
                        hazardX = 0x14;
                    } else {
                        hazardX = 0x12c;
                    }
                    hazardY = 0xffce0000;
                    hazardActive = true;
                    spawnDelay = MathUtils.random(20, 30) << 0x10;
                }
            }
        }

        if (hazardActive) {
            hazardY -= (int)(GameState.objectSpeed * delta);
            if (!GameState.gameOver) {
                if (GameState.direction == 0) {
                    // Clearing hazardActive restarts spawnTimer, so the next delay counts from the
                    // despawn; the hazard is still drawn and tested this frame.
                    if (hazardY >> 0x10 < -50) {
                        hazardActive = false;
                        spawnTimer = 0;
                    }
                } else if (hazardY >> 0x10 > 584) {
                    hazardActive = false;
                    spawnTimer = 0;
                }
                Engine.graphics.drawSprite(333, hazardX, hazardY >> 0x10, 4);
                // Always tested with direction 0 against sprite 242, whatever the mode; a hit
                // plays sound 7, sets gameOver and triggers feedback.
                if (hitsFishRotated(333, hazardX, hazardY >> 0x10, 242, hookX >> 0x10, hookY >> 0x10, 0)) {
                    Engine.audio.play(7, 8);
                    GameState.gameOver = true;
                    Feedback.trigger();
                }
            } else {
                // After game over the hazard still moves but no longer despawns or collides, and
                // is drawn with 0..8 px of random jitter per axis.
                Engine.graphics.drawSprite(333, hazardX + MathUtils.random(0, 8), (hazardY >> 0x10) + MathUtils.random(0, 8), 4);
            }
        }

        if (GameState.gameOver) {
            GameState.pauseRequested = true;
            // Post-increment: the check sees 0 on the first game-over update, so the fade starts
            // on the 31st and only once.
            if (gameOverTicks++ == 30) {
                Engine.graphics.startTransition(TransitionType.FadeOutToWhite, 1, 1.0f);
            }
        }

        GameState.remainingCatches = GameState.queuedCatches;
    }

    public final void onTouch(MotionEvent event) {
        // Other actions keep the previous touching state.
        if (event.getAction() == MotionEvent.ACTION_DOWN) touching = true;
        if (event.getAction() == MotionEvent.ACTION_UP) touching = false;
        // Holding enters mode 1 only in direction 0 with energy left. A nonzero autoDrillLeft keeps
        // mode 1 without a touch.
        if (touching && GameState.direction == 0 && GameState.energy > 0) {
            setMode(1);
        } else if (GameState.autoDrillLeft != 0) {
            setMode(1);
        } else {
            // Everything else, including a held touch in other directions or with no energy,
            // returns to mode 0.
            setMode(0);
        }
    }
}
