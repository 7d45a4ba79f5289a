package com.game.BearFish.gameplay;

/**
 * The single frame-table row used for every bubble effect from spawnBubble.
 */
public final class LevelData2 {
    public static final int[][] levelLayout = new int[][] {{0, 0, 0, 0, 0, 0, 65536, 5}};
}
