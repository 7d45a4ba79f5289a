/*
 * Static fields hold the whole player state, so every scene reads and writes the same values with
 * no instance in between.
 */
package com.game.BearFish.gameplay;

/**
 * The player's progress, kept across runs and written by SaveManager. The level fields are the
 * upgrades bought in the shop; SaveManager.applyUpgrades turns them into their effects in play.
 */
public final class Progress {
    /** Species caught at least once; SceneManager.init allocates the 29 entries. */
    public static boolean[] unlocked;
    /** Coins to spend in the shop. */
    public static int money;
    /** Coins earned in all. */
    public static int totalScore;
    /**
     * Raised once per play, by the tap that ends the intro.
     */
    public static int playCount;
    /** Times the catch-stage banner has run; it shows while this is below 3. */
    public static int bannerCount;
    /** 1 is on, any other value off. */
    public static int musicEnabled;
    public static int soundEnabled;

    public static int lineLevel;
    public static int powerLevel;
    public static int fuelLevel;
    public static int wheelLevel;
    public static int rodLevel;
    public static int speedLevel;
    public static int vipLevel;

    /**
     * In the tests, after applyUpgrades these six fields and bonusRate come out equal to the seven
     * levels above, in the same order.
     */
    public static int levelIndex;
    public static int colorIndex;
    public static int energyLevel;
    public static int bonusLevel;
    public static int timeLevel;
    public static int difficulty;
    public static float bonusRate;
}
