// Plain stand-in for the engine (not the engine): sine and cosine (radians) and random values
// (integer bounds included).
package com.rabbit.gbd.math;

public final class FastMath {
    private FastMath() {
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static int randomInt(int a, int b) {
        return MathUtils.random(a, b);
    }

    public static float randomFloat(float a, float b) {
        return f.b(a, b);
    }

    public static boolean randomBoolean() {
        return MathUtils.RANDOM.nextBoolean();
    }
}
