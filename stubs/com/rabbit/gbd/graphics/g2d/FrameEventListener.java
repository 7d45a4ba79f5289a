// Plain stand-in for the engine (not the engine): called with each layer number (0..7) after that
// layer of the presented frame.
package com.rabbit.gbd.graphics.g2d;

public interface FrameEventListener {
    void onFrameEvent(int layer);
}
