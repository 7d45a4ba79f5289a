// Plain stand-in for the engine (not the engine): a frame's extents from its pivot and size
// (0 for an unknown id).
package com.rabbit.gbd.graphics.g2d;

public final class FrameMetrics {
    private FrameMetrics() {
    }

    public static int getLeft(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? 0 : f.getLeft();
    }

    public static int getRight(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? 0 : f.getRight();
    }

    public static int getTop(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? 0 : f.getTop();
    }

    public static int getBottom(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? 0 : f.getBottom();
    }

    public static int getWidth(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? 0 : f.w;
    }

    public static int getHeight(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? 0 : f.h;
    }
}
