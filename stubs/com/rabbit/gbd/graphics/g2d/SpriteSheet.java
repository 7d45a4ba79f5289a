// Plain stand-in for the engine (not the engine): a frame's extents from its pivot (0 for an
// unknown id) and its region (null for an unknown id).
package com.rabbit.gbd.graphics.g2d;

public final class SpriteSheet {
    private SpriteSheet() {
    }

    public static int leftExtent(int id) {
        return FrameMetrics.getLeft(id);
    }

    public static int rightExtent(int id) {
        return FrameMetrics.getRight(id);
    }

    public static int topExtent(int id) {
        return FrameMetrics.getTop(id);
    }

    public static int bottomExtent(int id) {
        return FrameMetrics.getBottom(id);
    }

    public static SpriteRegion getRegion(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? null : new SpriteRegion(f);
    }
}
