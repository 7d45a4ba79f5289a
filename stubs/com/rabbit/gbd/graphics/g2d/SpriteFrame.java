// Plain stand-in for the engine (not the engine): one frame of image/sprite.act: its rectangle in
// its group's image and its pivot (the point placed at the draw position). The extents are
// distances from the pivot: left = pivotX, right = w - pivotX, top = pivotY, bottom = h - pivotY.
package com.rabbit.gbd.graphics.g2d;

public final class SpriteFrame {
    final int group;
    final int x;
    final int y;
    final int w;
    final int h;
    final int px;
    final int py;

    SpriteFrame(int group, int x, int y, int w, int h, int px, int py) {
        this.group = group;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.px = px;
        this.py = py;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }

    public int getPivotX() {
        return px;
    }

    public int getPivotY() {
        return py;
    }

    public int getLeft() {
        return px;
    }

    public int getRight() {
        return w - px;
    }

    public int getTop() {
        return py;
    }

    public int getBottom() {
        return h - py;
    }

    public int getSrcX() {
        return x;
    }

    public int getSrcY() {
        return y;
    }
}
