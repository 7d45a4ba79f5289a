// Plain stand-in for the engine (not the engine): transition listener; onDismiss() when a fade-in
// ends, onPlayMusic() when a fade-out ends.
package com.rabbit.gbd.graphics.transition;

public interface TransitionListener {
    void onDismiss();

    void onPlayMusic();
}
