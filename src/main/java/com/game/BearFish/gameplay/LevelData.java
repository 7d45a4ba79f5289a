package com.game.BearFish.gameplay;

/**
 * One {low, high} row per level. The 29 rows match Progress.unlocked, and all values lie within
 * 0..320.
 */
public final class LevelData
{
  public static final int[][] levelBounds = { { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 20, 300 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 30, 290 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 0, 320 }, { 20, 300 }, { 0, 320 }, { 0, 320 }, { 20, 300 }, { 30, 290 }, { 0, 320 }, { 0, 320 }, { 0, 320 } };
}
