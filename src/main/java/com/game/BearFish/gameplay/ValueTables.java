/*
 * Three constant int tables: score steps of 200 up to 2000, bonus levels and time limits.
 */
package com.game.BearFish.gameplay;

/**
 * 固定数值表集合。
 */
public final class ValueTables {

    public static final int[] scoreSteps = {200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000};

    public static final int[] bonusLevels = {0, 100, 300, 500, 700, 900};

    public static final int[] timeLimits = {15, 30, 40, 50};

}
