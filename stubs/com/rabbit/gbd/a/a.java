// Plain stand-in for the engine (not the engine): a particle effect. a(file, frameIds) loads an
// effect (its life in seconds from the .p file's "life <seconds>" line), a(other) copies one,
// a() resets, a(x, y) moves, d() starts, b() lets it finish (it ends one life after that),
// c() tells whether it is finished. While running it draws its frames at its position on
// layer 7, fading out after b().
package com.rabbit.gbd.a;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.b.a_2;
import com.rabbit.gbd.core.Files;

public final class a {
    private int[] frames = {};
    private float life;
    private int x;
    private int y;
    private boolean running;
    private boolean released;
    private float elapsed;
    private float remaining;

    public a() {
    }

    public void a(a_2 file, int[] frameIds) {
        frames = frameIds;
        life = 0;
        for (String[] p : Files.words(Engine.app.getAssets(), file.path)) {
            if (p.length == 2 && p[0].equals("life")) {
                life = Float.parseFloat(p[1]);
            }
        }
    }

    public void a(a other) {
        frames = other.frames;
        life = other.life;
    }

    public void a() {
        running = false;
        released = false;
        elapsed = 0;
        remaining = 0;
    }

    public void a(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void d() {
        running = true;
        released = false;
        elapsed = 0;
    }

    public void b() {
        if (running && !released) {
            released = true;
            remaining = life;
        }
    }

    public boolean c() {
        return !running;
    }

    // One frame: age the effect and draw its current frame.
    void step(float delta) {
        if (!running) {
            return;
        }
        elapsed += delta;
        if (released) {
            remaining -= delta;
            if (remaining <= 0) {
                running = false;
                return;
            }
        }
        if (frames.length == 0) {
            return;
        }
        int index = life > 0 ? (int) (elapsed / life * frames.length) % frames.length : 0;
        float alpha = released ? remaining / life : 1;
        Engine.renderer.drawSpriteTransformed(frames[index], x, y, 7, 1, 1, 1, alpha, 1, 1, 0,
                false, false);
    }
}
