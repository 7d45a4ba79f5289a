// Plain stand-in for the engine (not the engine): math helpers. a(n) 0..n and a(a, b) a..b
// (bounds included), b(a, b) a float in a..b, a(rad) sine, b(rad) cosine, a(y, x) atan2 in
// radians.
package com.rabbit.gbd.math;

public final class f {
    private f() {
    }

    public static int a(int n) {
        return MathUtils.random(n);
    }

    public static int a(int a, int b) {
        return MathUtils.random(a, b);
    }

    public static float b(float a, float b) {
        return a + MathUtils.RANDOM.nextFloat() * (b - a);
    }

    public static float a(float radians) {
        return (float) Math.sin(radians);
    }

    public static float b(float radians) {
        return (float) Math.cos(radians);
    }

    public static float a(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
