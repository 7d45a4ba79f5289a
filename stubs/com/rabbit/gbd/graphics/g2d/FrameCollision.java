// Plain stand-in for the engine (not the engine): does a rectangle touch a frame placed at a
// point.
package com.rabbit.gbd.graphics.g2d;

public final class FrameCollision {
    private FrameCollision() {
    }

    public static boolean overlaps(int x1, int y1, int x2, int y2, int id, int ox, int oy) {
        return Sprites.overlaps(x1, y1, x2, y2, id, ox, oy);
    }
}
