// Plain stand-in for the engine (not the engine): the 320 x 534 virtual screen and the mapping of
// the view's device pixels to it (identity while the view has no size yet).
package com.rabbit.gbd.core;

import android.view.View;

import com.rabbit.gbd.graphics.g2d.Renderer;

public final class Screen {
    private final View view;

    public Screen(View view) {
        this.view = view;
    }

    public int getWidth() {
        return Renderer.WIDTH;
    }

    public int e() {
        return Renderer.WIDTH;
    }

    public int f() {
        return Renderer.HEIGHT;
    }

    public float toVirtualX(float px) {
        int w = view.getWidth();
        return w == 0 ? px : px * Renderer.WIDTH / w;
    }

    public float toVirtualY(float py) {
        int h = view.getHeight();
        return h == 0 ? py : py * Renderer.HEIGHT / h;
    }
}
