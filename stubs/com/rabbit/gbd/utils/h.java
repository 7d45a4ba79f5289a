// Plain stand-in for the engine (not the engine): a is the real frame delta in seconds (set by
// the frame loop); b() pauses game time (FrameTimer.getDelta() gives 0), c() resumes it.
package com.rabbit.gbd.utils;

public final class h {
    public static float a;
    static boolean paused;

    private h() {
    }

    public static void b() {
        paused = true;
    }

    public static void c() {
        paused = false;
    }
}
