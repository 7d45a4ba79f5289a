// Plain stand-in for the engine (not the engine): a frame's rectangle in its group's image and
// its pivot (offset).
package com.rabbit.gbd.graphics.g2d;

public final class SpriteRegion {
    private final SpriteFrame frame;

    SpriteRegion(SpriteFrame frame) {
        this.frame = frame;
    }

    public int getRegionX() {
        return frame.x;
    }

    public int getRegionY() {
        return frame.y;
    }

    public int getRegionWidth() {
        return frame.w;
    }

    public int getRegionHeight() {
        return frame.h;
    }

    public int getOffsetX() {
        return frame.px;
    }

    public int getOffsetY() {
        return frame.py;
    }
}
