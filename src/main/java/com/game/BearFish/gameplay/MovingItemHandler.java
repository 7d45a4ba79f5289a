/*
 * Scrolls one actor by GameState.objectSpeed each frame. It detaches the actor once it passes the
 * edge set by GameState.direction (above -10 px when 0, below 544 px otherwise) or once isFinished
 * is true.
 */
package com.game.BearFish.gameplay;

import android.view.MotionEvent;

public final class MovingItemHandler implements FrameHandler {

    private Actor item;

    public MovingItemHandler(Actor actor) {
        this.item = actor;
    }

    @Override
    public final void update(float delta) {
        Actor actor = item;
        actor.posY -= (int)(GameState.objectSpeed * delta);

        if (GameState.direction == 0) {
            if ((actor.posY >> 16) < -10) {
                actor.detach();
                // Returning here keeps the isFinished check from detaching the actor a second
                // time.
                return;
            }
        } else {
            if ((actor.posY >> 16) > 544) {
                actor.detach();
                return;
            }
        }

        if (actor.isFinished())
            actor.detach();
    }

    @Override
    public final void onTouch(MotionEvent event) {
    }
}
