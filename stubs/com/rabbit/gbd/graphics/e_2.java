// Plain stand-in for the engine (not the engine): a colour; c, d, e, f are red, green, blue,
// alpha (0..1).
package com.rabbit.gbd.graphics;

public final class e_2 {
    public float c;
    public float d;
    public float e;
    public float f;

    public e_2(float r, float g, float b, float a) {
        c = r;
        d = g;
        e = b;
        f = a;
    }

    public void a(e_2 other) {
        c = other.c;
        d = other.d;
        e = other.e;
        f = other.f;
    }
}
