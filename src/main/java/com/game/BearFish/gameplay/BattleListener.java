/*
 * Reacts to hooks that finish during the catch phase and to the end of screen transitions,
 * changing the GameScreen it was built with. attach branches on the hook's stage: 29 freezes the
 * other hooks, starts a white flash and blocks further launches; 30 fires a shockwave; any other
 * stage counts as a catch that adds points and money and records a first-time catch. c later picks
 * the next scene state from spawnBlocked, which attach sets, and from the game phase and game-over
 * flag.
 */
package com.game.BearFish.gameplay;

import com.game.BearFish.GameController;
import com.game.actor.EffectListener;
import com.game.actor.FishBehavior;
import com.game.actor.ParticlePool;
import com.rabbit.gbd.graphics.g2d.g;
import com.rabbit.gbd.math.f;
import com.rabbit.gbd.utils.h;

final class BattleListener implements EffectListener, com.rabbit.gbd.graphics.b.a {
    private GameScreen gameScreen;

    BattleListener(GameScreen screen) {
        this.gameScreen = screen;
    }

    @Override
    public final void attach(FishBehavior obj) {
        int i = 0;

        int length;
        // Positions are 16.16 fixed point, so >> 16 gives whole pixels; for example, posX
        // 0x00A08000 becomes 160.
        switch (obj.getStage()) {
            // Unlike the other branches, this one leaves activeHooks alone, although GameScreen
            // counted the bonus hook when it launched it; c sets activeHooks to 0 when it clears
            // spawnBlocked.
            case 29:
                this.gameScreen.spawnBlocked = true;
                this.gameScreen.shaking = true;
                this.gameScreen.angle = 0.0f;

                Actor[] sprites = this.gameScreen.caughtItems;
                length = sprites.length;

                while (i < length) {
                    Actor sprite = sprites[i];

                    // Freezes the hook of every other active caught item, found by the shared
                    // index, but not the item whiteFlash already targets.
                    if (sprite.active && this.gameScreen.whiteFlash.target != sprite) {
                        this.gameScreen.hookRenderers[i].freeze();
                    }
                    i++;
                }

                this.gameScreen.whiteFlash.spawn(this.gameScreen.caughtItems, obj.state.posX >> 16, obj.state.posY >> 16);
                obj.state.detach();
                return;
            case 30:
                this.gameScreen.shockwave.spawn(this.gameScreen.caughtItems, obj.state.posX >> 16, obj.state.posY >> 16, obj.state.rotation, this.gameScreen.scorePopup);
                obj.state.detach();
                this.gameScreen.activeHooks--;
                return;
            default:
                obj.split(this.gameScreen.caughtItems, this.gameScreen.hookRenderers);

                // typeId is the value of f.a(0, 4) and is passed only to the bonus effect started
                // below.
                int typeId = f.a(0, 4);

                Actor[] sprites2 = this.gameScreen.bonusSprites;
                int length2 = sprites2.length;
                int j = 0;
                // Only the first inactive bonus slot gets the effect, started through bonusEffects
                // at the same index; if all 15 are active, no effect starts.
                while (j < length2) {
                    Actor sprite2 = sprites2[j];

                    if (sprite2.active) {
                        j++;
                    } else {
                        this.gameScreen.bonusEffects[j].start(sprite2, typeId, obj.state.posX >> 16, obj.state.posY >> 16);
                        break;
                    }
                }

                this.gameScreen.particles.spawn(1, obj.state.posX >> 16, obj.state.posY >> 16);

                this.gameScreen.activeHooks--;

                GameState.catchCount++;
                // One fishPoints entry feeds three totals: an entry of 50 raises score, money and
                // totalScore by 50 each.
                GameState.score += FishData.fishPoints[obj.getStage()];
                Progress.money += FishData.fishPoints[obj.getStage()];
                Progress.totalScore += FishData.fishPoints[obj.getStage()];

                // A stage is added to caughtTypes only the first time it is unlocked, and the flag
                // persists in Progress.
                if (!Progress.unlocked[obj.getStage()]) {
                    Progress.unlocked[obj.getStage()] = true;
                    GameState.caughtTypes[GameState.caughtTypeCount] = obj.getStage();
                    GameState.caughtTypeCount++;
                }

                // The popup is given the running score, not the points of this one catch.
                this.gameScreen.scorePopup.spawn(GameState.score, obj.state.posX >> 16, obj.state.posY >> 16);
                return;

        }
    }

    @Override
    public final void c() {
        if (this.gameScreen.spawnBlocked) {
            ParticlePool.updatePool();

            this.gameScreen.shaking = false;
            this.gameScreen.spawnBlocked = false;
            this.gameScreen.activeHooks = 0;

            // Passes 0, 0 to g.a in place of the shake values GameScreen.update last passed.
            g.a(0, 0);
            this.gameScreen.resetSprites();
            GameController.sceneManager.setState(3);
        } else if (GameState.phase == 4) {
            ParticlePool.updatePool();
            this.gameScreen.touchTrail.release();

            GameController.sceneManager.setState(3);
        } else if (GameState.gameOver) {
            h.c();
            GameController.sceneManager.setState(2);
        } else {
            GameController.sceneManager.setState(1);
        }
    }

    @Override
    public final void b() {

    }

    /**
     * Lowers activeHooks by one, as the catch branches of attach do, so GameScreen can get back to
     * 0 and take the next batch.
     */
    @Override
    public final void stop() {
        this.gameScreen.activeHooks--;
    }
}
