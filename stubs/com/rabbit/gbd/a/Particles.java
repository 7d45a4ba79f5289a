// Plain stand-in for the engine (not the engine): the particle system behind b_2.g, a fixed set
// of effects that the frame loop ages and draws each frame.
package com.rabbit.gbd.a;

public final class Particles {
    private final a[] effects = new a[8];

    public Particles() {
        for (int i = 0; i < effects.length; i++) {
            effects[i] = new a();
        }
    }

    public a[] c() {
        return effects;
    }

    public void step(float delta) {
        for (a effect : effects) {
            effect.step(delta);
        }
    }
}
