/*
 * Builds, once at class load, the frame lists of all 29 fish types from each type's first frame
 * index.
 */
package com.game.BearFish.gameplay;

/**
 * Fish frames by type and animation, indexed [type][animation][frame]. Animations 0 and 1 swim
 * through eight frames; animations 2 to 4 hold the first one.
 */
public final class FrameTable {
    /** First frame of each type, in the order of RotationTables.allAngleSets. */
    private static final int[] firstFrames = {0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 80, 88, 112, 128,
        96, 136, 144, 152, 160, 168, 176, 120, 184, 192, 200, 104, 208, 216, 224};
    public static final int[][][] frameData = new int[29][][];

    static {
        for (int t = 0; t < 29; t++) {
            int first = firstFrames[t];
            int[] swim = new int[8];
            for (int i = 0; i < 8; i++)
                swim[i] = first + i;
            int[] still = {first};
            // Both swim animations share one array object. For type 12, whose first frame is 112,
            // they hold 112 to 119, and the three still animations hold only 112.
            frameData[t] = new int[][] {swim, swim, still, still, still};
        }
    }
}
