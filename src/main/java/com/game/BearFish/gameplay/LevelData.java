package com.game.BearFish.gameplay;

/**
 * One {low, high} row per fish type. The 29 rows match Progress.unlocked, and all values lie
 * within 0..320.
 */
public final class LevelData
{
  public static final int[][] swimBounds = { { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 20, 300 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 30, 290 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 20, 300 }, { 0, 320 }, { 0, 320 }, { 20, 300 }, { 30, 290 }, { 0, 320 }, { 0, 320 }, { 0, 320 } };
  /**
   * The single frame-table row used for every bubble effect from spawnBubble.
   */
  public static final int[][] bubbleFrameTable = new int[][] {{0, 0, 0, 0, 0, 0, 65536, 5}};
}
