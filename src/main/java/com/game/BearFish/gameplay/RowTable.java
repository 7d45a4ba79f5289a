/*
 * One five-value row, which spawnBubble uses as the bubble actors' frames.
 */
package com.game.BearFish.gameplay;

public final class RowTable {
    private static final int[] rowValues = new int[] {255, 256, 257, 258, 259};
    public static final int[][] rows = new int[][] {rowValues};
}
