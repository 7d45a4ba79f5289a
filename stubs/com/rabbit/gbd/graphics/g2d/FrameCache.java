// Plain stand-in for the engine (not the engine): a frame by id (null for an unknown id).
package com.rabbit.gbd.graphics.g2d;

public final class FrameCache {
    private FrameCache() {
    }

    public static SpriteFrame get(int id) {
        return Sprites.get(id);
    }
}
