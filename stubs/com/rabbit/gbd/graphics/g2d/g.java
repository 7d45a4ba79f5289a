// Plain stand-in for the engine (not the engine): a(dx, dy) sets the offset added to every draw
// (screen shake; 0, 0 ends it); b(x, y) tests a point against the sprite drawn last in the
// previous presented frame; d/e give a frame's top and bottom extents, h its region.
package com.rabbit.gbd.graphics.g2d;

import com.rabbit.gbd.Engine;

public final class g {
    private g() {
    }

    public static void a(int dx, int dy) {
        Engine.renderer.shakeX = dx;
        Engine.renderer.shakeY = dy;
    }

    public static boolean b(int x, int y) {
        return Engine.renderer.onLast(x, y);
    }

    public static int d(int id) {
        return FrameMetrics.getTop(id);
    }

    public static int e(int id) {
        return FrameMetrics.getBottom(id);
    }

    public static b h(int id) {
        SpriteFrame f = Sprites.get(id);
        return f == null ? null : new b(f);
    }
}
