// Plain stand-in for the engine (not the engine): keeps the draw-state switch it is given.
package com.rabbit.gbd.utils;

public final class DrawState {
    public static boolean active;

    private DrawState() {
    }

    public static void setActive(boolean on) {
        active = on;
    }
}
