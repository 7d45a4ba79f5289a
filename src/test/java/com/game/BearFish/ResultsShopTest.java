/*
 * Checks the results, shop and collection screens by driving the game through GameDriver with
 * taps, swipes and key presses, then reading both the static game fields (SceneManager, GameState,
 * Progress) and the sprites and texts of the renderer's last frame. toResults starts the app, sets
 * the VIP fields, taps Play and calls startRun and finishRun; toShop and buy continue from the
 * results. number, sprite and text only see what the most recent frames call drew, so each check
 * follows enough frames for panels to slide in and counters to finish. The screens are told apart
 * by SceneManager.getState(): 1 menu, 2 run, 3 results, 4 collection and 5 shop, as the helpers
 * and tests wait for them.
 */
package com.game.BearFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.gameplay.FishData;
import com.game.BearFish.gameplay.FishingScene;
import com.game.BearFish.gameplay.FrameTable;
import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.SceneManager;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.Renderer;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The results, the upgrade shop, the collection and the upgrades' effects in play, reached from
 * main by input: a run is played from the menu (the catch stage's fish are swiped through) until
 * the results open.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsShopTest
{
  /**
   * Digit sprite ids in order: ids[d] is the sprite drawn for digit d, which is how number() reads
   * them.
   */
  static final int[] C = FishData.spriteIdsC;
  /**
   * Digit tables read at HUD rows y 30 and y 510 in boughtUpgradesActInPlay; the same
   * index-equals-digit rule applies.
   */
  static final int[] HUD_SMALL = {270, 271, 272, 273, 274, 275, 276, 277, 278, 279};
  static final int[] HUD_BONUS = {283, 284, 285, 286, 287, 288, 289, 290, 291, 292};

  private GameDriver game;
  // Score, coins and total just before the results opened.
  private int score;
  private int money;
  private int total;

  /** Waits for the game (from Play or play again) and taps the intro to start the run. */
  private void startRun()
  {
    assertTrue(game.framesUntilState(2, 60));
    game.frames(20);
    // This tap only comes after state 2 is reached and 20 more frames have run.
    game.tap(160, 300);
  }

  /**
   * Plays on until the results open, swiping through every fish of the catch stage. When the
   * catch stage starts, that many sharks more count as caught (100 points each, a new species).
   */
  private void finishRun(int sharks)
  {
    // Set when a swipe was pressed in the previous iteration; its ACTION_UP is sent only after the
    // next frame, so the press and moves are seen by one frame and the release by a later one.
    boolean down = false;
    boolean added = false;
    // Capped at 3000 frames; the loop also stops as soon as the state leaves 2, and the assertion
    // below then fails if it went anywhere but 3.
    for (int i = 0; i < 3000 && SceneManager.getState() == 2; i++)
    {
      // Saved before each frame, so when the frame that opens the results ends the loop, these
      // still hold the pre-results values without any VIP bonus.
      score = GameState.score;
      money = Progress.money;
      total = Progress.totalScore;
      game.frames(1);
      if (down)
        game.touch(MotionEvent.ACTION_UP, 300, 300);
      down = false;
      if (GameState.phase != 4)
        continue;
      // added becomes true on the first phase-4 frame even when sharks is 0, so the sharks are
      // added at most once; for example sharks 10 adds 1000 to score, coins and total and appends
      // type 28 once.
      if (!added && sharks > 0)
      {
        GameState.score += 100 * sharks;
        Progress.money += 100 * sharks;
        Progress.totalScore += 100 * sharks;
        Progress.unlocked[28] = true;
        GameState.caughtTypes[GameState.caughtTypeCount++] = 28;
      }
      added = true;
      // Treats the first untexted layer-2 item with id below 232 and y over 60 as a fish, and
      // swipes 12 steps of 5 px from 30 px left of it to 30 px right of it; only one fish is
      // swiped per frame.
      for (Renderer.Item it : Engine.renderer.getFrame())
        if (it.layer == 2 && it.id >= 0 && it.id < 232 && it.text == null && it.y > 60)
        {
          game.touch(MotionEvent.ACTION_DOWN, it.x - 30, it.y);
          for (int k = 1; k <= 12; k++)
            game.touch(MotionEvent.ACTION_MOVE, it.x - 30 + 5 * k, it.y);
          down = true;
          break;
        }
    }
    assertEquals(3, SceneManager.getState());
  }

  /**
   * Starts the app with the VIP card at level vip and the banner already seen (it only slows the
   * catch stage), and plays from the menu's Play to the results.
   */
  private void toResults(int sharks, int vip)
  {
    // Passes null where Play passes System.out.
    game = new GameDriver(null);
    game.start();
    assertTrue(game.framesUntilState(1, 300));
    // These fields are set only once the menu (state 1) is showing, and before Play is tapped.
    Progress.bannerCount = 3;
    Progress.vipLevel = vip;
    // bonusRate is set to the same value as vipLevel; the tests expect a bonus of score × 0.1 ×
    // vip.
    Progress.bonusRate = vip;
    game.frames(40);
    game.tap(78, 448);
    startRun();
    finishRun(sharks);
  }

  /** The results' upgrades button, and the shop once its buttons have slid in. */
  private void toShop()
  {
    game.tap(122, 496);
    assertTrue(game.framesUntilState(5, 60));
    game.frames(40);
  }

  /** The number drawn with the digit sprites ids on row y between x0 and x1 (-1 if none). */
  static int number(int[] ids, float y, float x0, float x1)
  {
    // Keyed by x, so the digits come out left to right whatever the draw order; digits drawn at
    // the same x overwrite each other.
    TreeMap<Float, Integer> digits = new TreeMap<>();
    for (Renderer.Item it : Engine.renderer.getFrame())
      for (int d = 0; d < 10; d++)
        if (it.text == null && it.id == ids[d] && it.y == y && it.x >= x0 && it.x <= x1)
          digits.put(it.x, d);
    // -1 marks that no digit was found; a drawn "0" still gives 0. For example, a 2 at x 90 and a
    // 4 at x 100 give 0·10+2 = 2, then 2·10+4 = 24.
    int n = digits.isEmpty() ? -1 : 0;
    for (int d : digits.values())
      n = n * 10 + d;
    return n;
  }

  static int number(float y)
  {
    return number(C, y, 0, 320);
  }

  /**
   * Returns the first untexted item with that id in draw order, or null when the sprite was not
   * drawn in the last frame.
   */
  static Renderer.Item sprite(int id)
  {
    for (Renderer.Item it : Engine.renderer.getFrame())
      if (it.id == id && it.text == null)
        return it;
    return null;
  }

  /**
   * Needs an exact whole-string match, so a text that only contains s does not count.
   */
  static boolean text(CharSequence s)
  {
    for (Renderer.Item it : Engine.renderer.getFrame())
      if (it.text != null && it.text.toString().equals(s.toString()))
        return true;
    return false;
  }

  // Depth, catches and score count up from 0, the VIP bonus goes once to score, coins and
  // total, the new species have pages, and the menu button leads to the menu.
  @Test
  public void resultsCountUpAddVipBonusAndPageSpecies()
  {
    toResults(10, 2);
    // Uses the score saved before the results, so the bonus is counted once; for example score
    // 1500 with VIP 2 gives 300, and the int cast drops fractions.
    int bonus = (int) (score * 0.1 * 2);
    game.frames(1);
    assertEquals(0, number(104) + number(132) + number(164));
    // between requires at least one of the 90 frames to show the score strictly between 0 and its
    // final value, which a counter that jumped straight to the end would not do.
    boolean between = false;
    for (int i = 0; i < 90; i++)
    {
      game.frames(1);
      between |= number(164) > 0 && number(164) < score + bonus;
    }
    assertTrue(between);
    assertTrue(GameState.depthReached > 0 && GameState.catchCount > 0);
    assertEquals(GameState.depthReached, number(104));
    assertEquals(GameState.catchCount, number(132));
    assertEquals(score + bonus, number(164));
    assertEquals(total + bonus, Progress.totalScore);
    assertEquals(Progress.totalScore, number(192));
    assertEquals(money + bonus, Progress.money);
    assertEquals(Progress.money, number(222));
    // The sharks give type 28; n ≥ 2 also requires at least one species caught by swiping.
    int n = GameState.caughtTypeCount;
    assertTrue(n >= 2);
    // Each page must show the species' name and its first frame-table sprite at y 336; the tap at
    // (255, 330) moves to the next page.
    for (int p = 0; p < n; p++)
    {
      int type = GameState.caughtTypes[p];
      Renderer.Item icon = sprite(FrameTable.frameData[type][0][0]);
      assertTrue(text(FishData.fishNames[type]));
      assertEquals(336, icon.y, 0);
      game.tap(255, 330);
    }
    // After n taps the last species is still shown, so tapping forward on the last page stays
    // there; (65, 330) then steps back one page.
    assertTrue(text(FishData.fishNames[GameState.caughtTypes[n - 1]]));
    game.tap(65, 330);
    assertTrue(text(FishData.fishNames[GameState.caughtTypes[n - 2]]));
    game.tap(282, 496);
    assertTrue(game.framesUntilState(1, 60));
  }

  // The VIP bonus is added once per run: back from the shop, the results add
  // nothing more to coins, total or the score shown.
  @Test
  public void vipBonusIsNotAddedAgainWhenResultsReopen()
  {
    toResults(10, 1);
    // 90 frames are enough for the counters to reach their final values, as the first test checks.
    game.frames(90);
    int coins = Progress.money;
    int all = Progress.totalScore;
    int shown = number(164);
    toShop();
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.framesUntilState(3, 60));
    game.frames(45);
    assertEquals(shown, number(164));
    assertEquals(coins, Progress.money);
    assertEquals(all, Progress.totalScore);
  }

  // An affordable row opens the buy panel with its price; buying takes the coins, raises
  // the level and applies it; Back returns to the results.
  @Test
  public void shopBuysAnUpgrade()
  {
    toResults(0, 0);
    game.frames(90);
    toShop();
    // Set after the shop opens, to exactly the first row's price, so a purchase must leave 0.
    Progress.money = 100;
    game.tap(160, 124);
    game.frames(35);
    assertNotNull(sprite(485));
    assertEquals(100, number(360));
    game.tap(100, 496);
    game.frames(35);
    assertNull(sprite(485));
    assertEquals(0, Progress.money);
    // The coin count is read at row 63 in the right part of the screen (x 200 to 320).
    assertEquals(0, number(C, 63, 200, 320));
    assertEquals(1, Progress.lineLevel);
    assertEquals(1, Progress.levelIndex);
    assertTrue(text("Line Upgrade(600m)\n500%"));
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.framesUntilState(3, 60));
  }

  // A row dearer than the coins opens the not-enough panel, which buys nothing
  // (Back closes it, the shop stays); a sold-out row opens no panel.
  @Test
  public void shopNotEnoughAndSoldOut()
  {
    toResults(0, 0);
    game.frames(90);
    // Set before the shop opens, so the speed row (drawn at y 450) is built as sold out.
    Progress.speedLevel = 1;
    toShop();
    // One coin below the 100 price of the row at y 124.
    Progress.money = 99;
    game.tap(160, 124);
    game.frames(35);
    assertNotNull(sprite(487));
    assertNull(sprite(485));
    // A buy here must have no effect: the checks below still find 99 coins and line level 0.
    game.tap(100, 496); // where the buy panel's buy button would be
    game.key(KeyEvent.KEYCODE_BACK);
    game.frames(35);
    assertNull(sprite(487));
    assertEquals(5, SceneManager.getState());
    assertEquals(99, Progress.money);
    assertEquals(0, Progress.lineLevel);
    assertTrue(text("Sold Out"));
    assertNotNull(sprite(479));
    // Tapping the sold-out speed row must open no panel and change neither coins nor speedLevel.
    game.tap(160, 450);
    game.frames(35);
    assertNull(sprite(483));
    assertEquals(99, Progress.money);
    assertEquals(1, Progress.speedLevel);
  }

  // The collection lists caught species with name and points and the others as
  // silhouettes, scrolls to row 29; its back button returns to the results, whose Back leads to
  // the menu.
  @Test
  public void collectionShowsCaughtSpeciesAndScrolls()
  {
    toResults(0, 0);
    game.frames(90);
    // Set after the run, so the shark row appears as caught although it was not caught in play.
    Progress.unlocked[28] = true;
    game.tap(202, 496);
    assertTrue(game.framesUntilState(4, 60));
    game.frames(30);
    int caughtRows = 0;
    // Rows are 101 px apart and the points are drawn 14 px below the row top; for example row 2
    // reads at 90 + 202 + 14 = 306, and -1 (nothing drawn) is expected for a silhouette row.
    for (int row = 0; row < 4; row++)
    {
      boolean caught = Progress.unlocked[row];
      caughtRows += caught ? 1 : 0;
      assertEquals(caught, text(FishData.fishNames[row]));
      assertEquals(caught, sprite(FrameTable.frameData[row][0][0]) != null);
      assertEquals(!caught, sprite(438 + row) != null);
      assertEquals(caught ? FishData.fishPoints[row] : -1, number(90 + 101 * row + 14));
    }
    // The run must have caught some, but not all, of the first four species for both row kinds to
    // be checked.
    assertTrue(caughtRows > 0 && caughtRows < 4);
    assertFalse(text("Shark:"));
    // Four drags from y 450 up to 100 in 50 px steps, one frame per step and 20 frames after each
    // release, followed by 60 frames to settle, bring the shark row into view.
    for (int i = 0; i < 4; i++)
    {
      game.touch(MotionEvent.ACTION_DOWN, 160, 450);
      for (int y = 400; y >= 100; y -= 50)
      {
        game.touch(MotionEvent.ACTION_MOVE, 160, y);
        game.frames(1);
      }
      game.touch(MotionEvent.ACTION_UP, 160, 100);
      game.frames(20);
    }
    game.frames(60);
    assertTrue(text("Shark:"));
    assertNotNull(sprite(FrameTable.frameData[28][0][0]));
    assertNotNull(sprite(465));
    game.tap(160, 496);
    assertTrue(game.framesUntilState(3, 60));
    game.frames(45);
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.framesUntilState(1, 60));
  }

  /** Taps the shop row drawn at y and buys from the panel that opens. */
  private void buy(float y)
  {
    // Each step gets 35 frames so the panel has opened or closed before the next tap.
    game.tap(160, y);
    game.frames(35);
    game.tap(100, 496);
    game.frames(35);
  }

  // Upgrades bought in the shop act in the next run (play again): line length sets the
  // depth goal, fuel the energy, speed doubles the descent, the VIP card adds 10% at the results,
  // the wheel drills on its own.
  @Test
  public void boughtUpgradesActInPlay()
  {
    toResults(0, 0);
    game.frames(90);
    toShop();
    Progress.money = 5000;
    // Rows start at y 124 and are 68 px apart, so the row at index 2 is at 260 and the row at
    // index 3 is at 328.
    buy(124); // line
    buy(124 + 68 * 2); // fuel
    buy(450); // speed
    // the list scrolls up to show the VIP card's row (icon 470)
    game.touch(MotionEvent.ACTION_DOWN, 160, 400);
    game.touch(MotionEvent.ACTION_MOVE, 160, 300);
    game.touch(MotionEvent.ACTION_MOVE, 160, 200);
    game.touch(MotionEvent.ACTION_UP, 160, 200);
    game.frames(60);
    // The row's y is read from where its icon is drawn after the scroll, not computed.
    buy(sprite(470).y);
    assertEquals(5000 - 100 - 100 - 300 - 1000, Progress.money);
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.framesUntilState(3, 60));
    game.frames(45);
    // The button at (42, 496) starts the next run from the results.
    game.tap(42, 496);
    startRun();
    assertEquals(400, number(HUD_SMALL, 30, 186, 290));
    assertEquals(100, number(HUD_BONUS, 510, 60, 200));
    waitForDescent();
    assertEquals(0, FishingScene.mode);
    int before = GameState.distance;
    game.frames(1);
    // The distance change is divided by 65536 and must be within 0.01 of 16 × 0.016 = 0.256 for
    // one frame.
    assertEquals(16 * 0.016, (GameState.distance - before) / 65536.0, 0.01);
    finishRun(10);
    // finishRun(10) adds at least 1000 to the score, so with VIP 1 the bonus is at least 100.
    int bonus = (int) (score * 0.1);
    assertTrue(bonus > 0);
    assertEquals(money + bonus, Progress.money);
    game.frames(90);
    toShop();
    buy(124 + 68 * 3); // wheel
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.framesUntilState(3, 60));
    game.frames(45);
    game.tap(42, 496);
    startRun();
    waitForDescent();
    assertEquals(1, FishingScene.mode);
    assertNull(sprite(242));
    assertTrue(sprite(251) != null || sprite(252) != null || sprite(253) != null || sprite(254) != null);
  }

  /** Runs frames until the intro hands over to the descent, and one more. */
  private void waitForDescent()
  {
    // Waits at most 150 frames for phase 2, then runs one more frame whether or not phase 2 was
    // reached; the direction check catches a descent that never started.
    for (int i = 0; i < 150 && GameState.phase != 2; i++)
      game.frames(1);
    game.frames(1);
    assertEquals(0, GameState.direction);
  }
}
