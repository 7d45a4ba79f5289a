// Plain stand-in for the engine (not the engine): a frame's extents from its pivot (0 for an
// unknown id).
package com.rabbit.gbd.graphics.g2d;

public final class FrameBounds {
    private FrameBounds() {
    }

    public static int left(int id) {
        return FrameMetrics.getLeft(id);
    }

    public static int right(int id) {
        return FrameMetrics.getRight(id);
    }

    public static int top(int id) {
        return FrameMetrics.getTop(id);
    }

    public static int bottom(int id) {
        return FrameMetrics.getBottom(id);
    }
}
