/*
 * Holds 29 fixed integer tables, each five rows of eight ints, reachable from outside only through
 * allAngleSets, whose order does not follow the numbering of the private fields. In every table
 * the first two rows hold a mirrored pair in their first entry, minus and plus a whole number
 * times 65536, and end in 8; the last three rows have a zero first entry and end in 1. Every row
 * has zeros in entries two to six and 6553 in entry seven. There are no methods: callers index
 * allAngleSets directly, and because Java arrays stay writable, a write through it changes that
 * table for every reader. For example, allAngleSets[0] is angleSet01, whose first row starts at
 * -90 * 65536 = -5898240.
 */
package com.game.BearFish.gameplay;

/**
 * 数据表，每组 5 行，每行 8 个整数
 */
public final class RotationTables {

    /**
     * 首项为 16.16 定点数，第 7 项为 65536 / 10 取整
     */
    private static final int angleSet01[][] = {
        {65536 * -90, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 90, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 70, so 70 * 65536 = 4587520; reached as allAngleSets[1], with the
     * same contents as angleSet06 but a separate array.
     */
    private static final int angleSet02[][] = {
        {65536 * -70, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 70, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 80, giving 5242880; reached as allAngleSets[2].
     */
    private static final int angleSet03[][] = {
        {65536 * -80, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 80, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60, giving 3932160; reached as allAngleSets[3].
     */
    private static final int angleSet04[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Same values as angleSet04, but a distinct array; reached as allAngleSets[4].
     */
    private static final int angleSet05[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 70 again; reached as allAngleSets[5].
     */
    private static final int angleSet06[][] = {
        {65536 * -70, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 70, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[6].
     */
    private static final int angleSet07[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 88, giving 5767168, which is not a multiple of ten; reached as
     * allAngleSets[7].
     */
    private static final int angleSet08[][] = {
        {65536 * -88, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 88, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[8].
     */
    private static final int angleSet09[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 20, giving 1310720; reached as allAngleSets[9], the last slot that
     * matches its field number.
     */
    private static final int angleSet10[][] = {
        {65536 * -20, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 20, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Widest pair, plus and minus 100, giving 6553600, which still fits an int; reached as
     * allAngleSets[10].
     */
    private static final int angleSet11[][] = {
        {65536 * -100, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 100, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[11].
     */
    private static final int angleSet12[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 20; listed after angleSet17, so it is reached as allAngleSets[14],
     * not [12].
     */
    private static final int angleSet13[][] = {
        {65536 * -20, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 20, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 40, giving 2621440; placed late in the list as allAngleSets[25].
     */
    private static final int angleSet14[][] = {
        {65536 * -40, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 40, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; moved ahead of angleSet13 and angleSet14, so it is reached as
     * allAngleSets[12].
     */
    private static final int angleSet15[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Narrowest pair, plus and minus 10, giving 655360; reached as allAngleSets[21], between
     * angleSet23 and angleSet24.
     */
    private static final int angleSet16[][] = {
        {65536 * -10, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 10, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[13].
     */
    private static final int angleSet17[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 50, giving 3276800; reached as allAngleSets[15].
     */
    private static final int angleSet18[][] = {
        {65536 * -50, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 50, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[16].
     */
    private static final int angleSet19[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[17].
     */
    private static final int angleSet20[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 40; reached as allAngleSets[18].
     */
    private static final int angleSet21[][] = {
        {65536 * -40, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 40, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 90, the same contents as angleSet01; reached as allAngleSets[19].
     */
    private static final int angleSet22[][] = {
        {65536 * -90, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 90, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 35, giving 2293760; reached as allAngleSets[20].
     */
    private static final int angleSet23[][] = {
        {65536 * -35, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 35, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 90; reached as allAngleSets[22], since angleSet16 sits before it.
     */
    private static final int angleSet24[][] = {
        {65536 * -90, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 90, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[23].
     */
    private static final int angleSet25[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 20; reached as allAngleSets[24].
     */
    private static final int angleSet26[][] = {
        {65536 * -20, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 20, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[26], one past angleSet14.
     */
    private static final int angleSet27[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 60; reached as allAngleSets[27].
     */
    private static final int angleSet28[][] = {
        {65536 * -60, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 60, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    /**
     * Pair of plus and minus 40; the final entry, allAngleSets[28], so the list has 29 tables and
     * each field appears in it exactly once.
     */
    private static final int angleSet29[][] = {
        {65536 * -40, 0, 0, 0, 0, 0, 6553, 8},
        {65536 * 40, 0, 0, 0, 0, 0, 6553, 8},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
        {0, 0, 0, 0, 0, 0, 6553, 1},
    };
    
    /**
     * 全部的数据表
     */
    public static final int allAngleSets[][][] = {
        RotationTables.angleSet01,
        RotationTables.angleSet02,
        RotationTables.angleSet03,
        RotationTables.angleSet04,
        RotationTables.angleSet05,
        RotationTables.angleSet06,
        RotationTables.angleSet07,
        RotationTables.angleSet08,
        RotationTables.angleSet09,
        RotationTables.angleSet10,
        
        RotationTables.angleSet11,
        RotationTables.angleSet12,
        RotationTables.angleSet15,
        RotationTables.angleSet17,
        RotationTables.angleSet13,
        RotationTables.angleSet18,
        RotationTables.angleSet19,
        RotationTables.angleSet20,
        RotationTables.angleSet21,
        RotationTables.angleSet22,
        
        RotationTables.angleSet23,
        RotationTables.angleSet16,
        RotationTables.angleSet24,
        RotationTables.angleSet25,
        RotationTables.angleSet26,
        RotationTables.angleSet14,
        RotationTables.angleSet27,
        RotationTables.angleSet28,
        RotationTables.angleSet29,
    };
}
