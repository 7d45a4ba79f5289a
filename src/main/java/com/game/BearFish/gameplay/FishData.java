/*
 * Static lookup tables with no behavior: point values and display names per fish type, sprite-id
 * lists and ascending score thresholds.
 */
package com.game.BearFish.gameplay;

public final class FishData {
    /**
     * 29 entries, the same count as fishNames, so one fish-type index reaches both.
     */
    public static final int[] fishPoints = {2, 3, 3, 4, 4, 5, 5, 6, 7, 3, 13, 10, 15, 14, 5, 20, 25, 18, 22, 26, 20, 5, 30, 33, 40, 6, 45, 50, 100};
    /**
     * spriteIdsA and spriteIdsC hold 11 ids, spriteIdsB 10, so index 10 exists only in A and C.
     */
    public static final int[] spriteIdsA = {379, 370, 371, 372, 373, 374, 375, 376, 377, 378, 390};
    public static final int[] spriteIdsB = {389, 380, 381, 382, 383, 384, 385, 386, 387, 388};
    public static final int[] spriteIdsC = {356, 347, 348, 349, 350, 351, 352, 353, 354, 355, 367};
    private static int[] spriteIdsD = {366, 357, 358, 359, 360, 361, 362, 363, 364, 365};
    /**
     * Ten thresholds rising from 30 to 15000.
     */
    public static final int[] scoreThresholds = {30, 60, 100, 200, 400, 900, 1600, 3000, 7000, 15000};
    public static final CharSequence[] fishNames = {
        "Blue Minnow:", "Clown Fish:", "Yellow Minnow:", "Butterflyfish:", "Pomfret:",
        "Bighead carp:", "Sea Eel:", "Sea Bream:", "Arowana:", "Lobster:",
        "Sea Turtle:", "Manta Birostris:", "Tuna:", "Exocoetus Volitans:", "Crab:",
        "Globefish:", "LongnosedElephant Fish:", "Lionfish:", "Cuttlefish:", "Swordtail:",
        "Octopus:", "Starfish:", "Epinephelus:", "Lanternfish:", "Sea Horse:",
        "Jellyfish:", "Red Piranha:", "Snipefish:", "Shark:"
    };
}
