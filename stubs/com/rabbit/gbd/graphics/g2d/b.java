// Plain stand-in for the engine (not the engine): a frame's region; i() width, j() height.
package com.rabbit.gbd.graphics.g2d;

public final class b {
    private final SpriteFrame frame;

    b(SpriteFrame frame) {
        this.frame = frame;
    }

    public int i() {
        return frame.w;
    }

    public int j() {
        return frame.h;
    }
}
