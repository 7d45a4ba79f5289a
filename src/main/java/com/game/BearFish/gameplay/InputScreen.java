/*
 * A screen that is updated each frame with a time step and is given key and touch events.
 */
package com.game.BearFish.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface InputScreen {

    void update(float delta);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onTouch(MotionEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
