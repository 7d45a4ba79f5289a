/*
 * Holds the shared scroll step that FishingScene subtracts from hookX each update.
 */
package com.game.BearFish.gameplay;

public final class ScrollConfig {
    public static int scrollSpeed;
}
