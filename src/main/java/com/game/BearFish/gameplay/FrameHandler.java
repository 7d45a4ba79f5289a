/*
 * A per-frame object: a timed update plus a touch callback.
 */
package com.game.BearFish.gameplay;

import android.view.MotionEvent;

/** 每帧更新处理接口，用于粒子等动态元素的独立逻辑。 */
public interface FrameHandler {

    void update(float delta);

    void onTouch(MotionEvent event);
}
