// Plain stand-in for the engine (not the engine): activity lifecycle calls passed on to the game.
package com.rabbit.gbd.core;

public interface LifecycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();
}
