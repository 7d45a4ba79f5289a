// Plain stand-in for the engine (not the engine): debug lines to android.util.Log while DebugLog
// is on.
package com.rabbit.gbd.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        if (DebugLog.enabled) {
            Log.d(tag, message);
        }
    }
}
