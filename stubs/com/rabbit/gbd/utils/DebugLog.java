// Plain stand-in for the engine (not the engine): switches Logger's debug output on or off.
package com.rabbit.gbd.utils;

public final class DebugLog {
    static boolean enabled = true;

    private DebugLog() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
