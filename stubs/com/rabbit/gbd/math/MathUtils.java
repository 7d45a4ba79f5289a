// Plain stand-in for the engine (not the engine): random integers, bounds included. Its random
// source is shared by the other math helpers.
package com.rabbit.gbd.math;

import java.util.Random;

public final class MathUtils {
    static final Random RANDOM = new Random();

    private MathUtils() {
    }

    public static int random(int n) {
        return RANDOM.nextInt(n + 1);
    }

    public static int random(int a, int b) {
        return a + RANDOM.nextInt(b - a + 1);
    }

    public static int randomRange(int a, int b) {
        return random(a, b);
    }
}
