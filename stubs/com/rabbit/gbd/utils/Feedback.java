// Plain stand-in for the engine (not the engine): a short vibration through the Vibrator service.
package com.rabbit.gbd.utils;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.rabbit.gbd.Engine;

public final class Feedback {
    private Feedback() {
    }

    public static void trigger() {
        Vibrator vibrator = Engine.app.getSystemService(Vibrator.class);
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
