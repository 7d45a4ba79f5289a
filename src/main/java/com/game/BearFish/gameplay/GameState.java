/*
 * Global game state shared by GameScreen, BattleListener and the other scenes, with no logic of
 * its own. distance and energy are read as 16.16 fixed point, and phase selects the branch of
 * GameScreen.update. startGame resets only some of these fields, so the others carry over between
 * games.
 */
package com.game.BearFish.gameplay;

public final class GameState {
    public static int phase;
    public static int direction;
    public static int objectSpeed;
    public static int distance;
    public static int[] spawnQueue;
    public static int queuedCatches;
    public static int energy;
    public static boolean finished;
    public static int treasureState;
    public static int autoDrillLeft;
    public static int hitCount;
    public static boolean pauseRequested;
    public static float signScale;
    public static int signSwing;
    public static int depthReached;
    public static int score;
    public static int catchCount;
    public static int[] caughtTypes;
    public static int caughtTypeCount;
    public static int remainingCatches;
    public static boolean gameOver;
    public static int backKeyDelay;
    public static boolean resultsSeen;
}
