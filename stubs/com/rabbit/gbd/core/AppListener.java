// Plain stand-in for the engine (not the engine): what the frame loop calls on the game.
package com.rabbit.gbd.core;

public interface AppListener {
    void create();

    void update();

    void afterFrame();

    void destroy();
}
