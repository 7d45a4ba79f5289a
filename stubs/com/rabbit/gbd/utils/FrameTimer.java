// Plain stand-in for the engine (not the engine): the game's frame delta in seconds, 0 while game
// time is paused (utils.h.b()).
package com.rabbit.gbd.utils;

public final class FrameTimer {
    private FrameTimer() {
    }

    public static float getDelta() {
        return h.paused ? 0 : Time.delta;
    }
}
