// Plain stand-in for the engine (not the engine): the real frame delta in seconds, set by the
// frame loop.
package com.rabbit.gbd.utils;

public final class Time {
    public static float delta;

    private Time() {
    }
}
