// Plain stand-in for the engine (not the engine): a point (a = x, b = y).
package com.rabbit.gbd.math;

public final class a_2 {
    public float a;
    public float b;

    public a_2() {
    }

    public a_2(float x, float y) {
        a = x;
        b = y;
    }

    public void a(float x, float y) {
        a = x;
        b = y;
    }

    public void a(a_2 other) {
        a = other.a;
        b = other.b;
    }
}
