/*
 * Each test boots the real activity through GameDriver and reaches its scene with helpers that
 * only tap, tilt and wait for frames. It then asserts on the renderer's current draw list, the
 * static GameState and Progress fields, and the audio and ad state. Drawn sprites are found by id,
 * so the checks do not depend on draw order. The helpers build on each other: open, then play or
 * run, then catchOne before toCatchStage, since each waits for the phase the previous one leads
 * to. Positions are 16.16 fixed point and are shifted right by 16 to get pixels.
 */
package com.game.BearFish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FishData;
import com.game.BearFish.gameplay.FishingScene;
import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.ScoreDisplay;
import com.game.BearFish.gameplay.SceneManager;
import com.game.BearFish.gameplay.SpawnTables;
import com.game.BearFish.gameplay.ValueTables;
import com.game.actor.ShockwaveEffect;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.Renderer;
import com.rabbit.gbd.utils.FrameTimer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The intro, the fishing run, the catch stage and the pause, and the rules under them, run from
 * main.
 * Where playing would take long, fish actors of the game's own pools are moved (found by
 * reflection in GameScreen) or GameState/Progress fields are set; the rest runs through the game.
 */
@RunWith(RobolectricTestRunner.class)
public class FishingRunTest
{
  /**
   * A null log makes the driver print nothing.
   */
  private final GameDriver game = new GameDriver(null);

  // ---- helpers ----

  /** Starts the app and waits until the main menu's panels are live. */
  private void open()
  {
    game.start();
    // State 1 is the main menu. The 40 frames after it let the panels finish sliding in, so taps
    // land on them.
    assertTrue(game.framesUntilState(1, 300));
    game.frames(40);
  }

  /** Play -> the game scene, waiting in the intro. */
  private void play()
  {
    // (78, 448) is the Play panel in the 320 x 534 virtual screen.
    game.tap(78, 448);
    assertTrue(game.framesUntilState(2, 100));
    game.frames(2);
  }

  /** Play, then tap through the intro into the fishing run (phase 2). */
  private void run()
  {
    play();
    game.tap(160, 300);
    until(() -> GameState.phase == 2, 300);
    game.frames(1);
  }

  private void until(BooleanSupplier done, int limit)
  {
    // Stops as soon as done holds, then asserts once, so running out of frames fails on the
    // awaited condition itself.
    for (int i = 0; i < limit && !done.getAsBoolean(); i++)
      game.frames(1);
    assertTrue(done.getAsBoolean());
  }

  private static Renderer.Item drawn(int id)
  {
    // Scans only the current frame's draw list and returns the first item with that id, or null if
    // that sprite was not drawn this frame.
    for (Renderer.Item it : Engine.renderer.getFrame())
      if (it.id == id)
        return it;
    return null;
  }

  /** A field of GameScreen, such as its actor pools: sprites (fish of the run) or caughtItems (catch stage). */
  private static Object screenField(String name) throws Exception
  {
    // gameScreen is private in SceneManager and the named field is private in its class, so both
    // need setAccessible. A renamed field throws NoSuchFieldException.
    Field screen = SceneManager.class.getDeclaredField("gameScreen");
    screen.setAccessible(true);
    Object gameScreen = screen.get(GameController.sceneManager);
    Field field = gameScreen.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(gameScreen);
  }

  private static Actor[] pool(String name) throws Exception
  {
    return (Actor[]) screenField(name);
  }

  private static int hookX()
  {
    // Shifting by 16 drops the fraction, so a hook at 160.75 px reads as 160.
    return FishingScene.hookX >> 16;
  }

  /** Tilts the phone so that the hook moves to x (at most 16 px a frame). */
  private void steer(int x)
  {
    // The tilt is a third of the gap to x, clamped to ±5.3, and a hook right of x gets a positive
    // tilt, which moves it left. The steering test shows 3 px of movement a frame per unit of tilt
    // (tilt 3 over 5 frames moves 45 px), so the clamp caps a frame at about 16 px.
    game.tilt(Math.max(-5.3f, Math.min(5.3f, (hookX() - x) / 3f)));
  }

  /** Waits for n free (not hooked) fish of the run on screen and gives them. */
  private List<Actor> freeFish(int n) throws Exception
  {
    List<Actor> found = new ArrayList<>();
    // Rescans from scratch on each of up to 200 frames, because fish swim off and others arrive.
    // Only the first n matches in pool order are kept.
    for (int i = 0; i < 200 && found.size() < n; i++)
    {
      found.clear();
      for (Actor a : pool("sprites"))
        if (a.active && a.animIndex < 2 && (a.posY >> 16) > 0 && (a.posY >> 16) < 534 && found.size() < n)
          found.add(a);
      if (found.size() < n)
        game.frames(1);
    }
    assertEquals(n, found.size());
    return found;
  }

  /** How many fish of the run are on the hook. */
  private static int hooked() throws Exception
  {
    int n = 0;
    for (Actor a : pool("sprites"))
      if (a.active && a.animIndex == 2)
        n++;
    return n;
  }

  /** Moves a fish onto the hook (undrilled): it is hooked and the return trip starts. */
  private void catchOne() throws Exception
  {
    Actor fish = freeFish(1).get(0);
    // Putting the fish exactly on the hook lets the next frame hook it, which sets direction to 1
    // for the way up.
    fish.posX = FishingScene.hookX;
    fish.posY = FishingScene.hookY;
    game.frames(1);
    assertEquals(1, GameState.direction);
  }

  /** A swipe across a flying fish: down above it, moves down across it, up; a frame between each. */
  private void swipe(Actor a)
  {
    // Aims ahead of the fish by its velocity turned into pixels and scaled by 0.032, the span of
    // two 16 ms frames. For example, velY of -300 << 16 shifts y by -9.6, which truncates to -9.
    int x = (a.posX >> 16) + (int) (a.velX / 65536f * 0.032f);
    int y = (a.posY >> 16) + (int) (a.velY / 65536f * 0.032f);
    // Keeps x 5 px inside the 320 px width so the stroke stays on screen.
    x = Math.max(5, Math.min(315, x));
    // Starts 100 px above the fish but never above y 60; four 50 px moves then reach top + 200,
    // clamped to 530. A fish at y 300 gives a stroke from 200 down to 400.
    int top = Math.max(60, y - 100);
    game.touch(MotionEvent.ACTION_DOWN, x, top);
    game.frames(1);
    for (int k = 1; k <= 4; k++)
    {
      game.touch(MotionEvent.ACTION_MOVE, x, Math.min(530, top + 50 * k));
      game.frames(1);
    }
    game.touch(MotionEvent.ACTION_UP, x, Math.min(530, top + 200));
    game.frames(1);
  }

  /** A launched catch of the catch stage showing frame id, swipeable (on screen, not pulsing). */
  private static Actor flying(int frameId) throws Exception
  {
    // frames[0][0] is the type's first frame from FrameTable; frame 16, for instance, is type 2.
    // animIndex 0 skips catches already hit, and the 60 to 470 band leaves room for the stroke.
    for (Actor a : pool("caughtItems"))
      if (a.active && a.frames != null && a.frames[0][0] == frameId && a.animIndex == 0 && (a.posY >> 16) > 60 && (a.posY >> 16) < 470)
        return a;
    return null;
  }

  /** After the first catch of a run, waits for the return trip and sets the catches to launch. */
  private void toCatchStage(int... catches)
  {
    // Writing the queue during phase 3 replaces what was hooked before phase 4 launches from it.
    // Both counts are set equal, as the return trip leaves them.
    until(() -> GameState.phase == 3, 100);
    for (int i = 0; i < catches.length; i++)
      GameState.spawnQueue[i] = catches[i];
    GameState.queuedCatches = catches.length;
    GameState.remainingCatches = catches.length;
    until(() -> GameState.phase == 4, 200);
  }

  // A tap in the intro counts one play (once), the bear animates and the scene scrolls into the sea.
  @Test
  public void introCountsPlayAndScrollsIntoTheSea()
  {
    open();
    int plays = Progress.playCount;
    play();
    game.frames(30);
    // Phase 3 here is the intro before any tap, and the play is not yet counted.
    assertEquals(3, GameState.phase);
    assertEquals(plays, Progress.playCount);
    assertNotNull(drawn(260));
    game.tap(160, 300);
    assertEquals(plays + 1, Progress.playCount);
    Set<Integer> bear = new HashSet<>();
    for (int i = 0; i < 300 && GameState.phase != 2; i++)
    {
      // A second tap during the scroll checks that a play is counted only once per intro.
      if (i == 3)
        game.tap(160, 300);
      game.frames(1);
      for (int id = 261; id <= 266; id++)
        if (drawn(id) != null)
          bear.add(id);
    }
    assertEquals(plays + 1, Progress.playCount);
    // Ids 261 to 266 are six bear frames, and each must be drawn at least once during the scroll.
    assertEquals(6, bear.size());
    assertEquals(2, GameState.phase);
    // On reaching the sea the music switches to the underwater track and the hook starts in mode
    // 0, not drilling.
    assertEquals("audio/bgm_underwater.ogg", Engine.audio.getMusicPath());
    assertTrue(Engine.audio.isMusicPlaying());
    assertEquals(0, FishingScene.mode);
    assertNotNull(drawn(242));
  }

  // Tilt steers, holding drills on fuel, the first fish touched undrilled is hooked and brings the line up.
  @Test
  public void fishingRunSteersDrillsAndHooksTheFirstFish() throws Exception
  {
    open();
    run();
    int x = hookX();
    // Tilt 3 for 5 frames moves the hook 45 px left. Tilt -2 for 2 frames then moves it 12 px
    // right, ending 33 px left of the start.
    game.tilt(3);
    game.frames(5);
    assertEquals(x - 45, hookX());
    game.tilt(-2);
    game.frames(2);
    assertEquals(x - 33, hookX());
    // Sprite 242 is drawn at the hook's x.
    assertEquals(hookX(), (int) drawn(242).x);
    game.tilt(0);
    // The descent with no touch is the baseline; drilling must then descend more than five times
    // as far in the same 10 frames.
    int d = GameState.distance;
    game.frames(10);
    int slow = GameState.distance - d;
    assertTrue(slow > 0);
    int fuel = GameState.energy;
    // Holding a touch switches to mode 1, starts looping sound 0 and drains energy.
    game.touch(MotionEvent.ACTION_DOWN, 160, 300);
    d = GameState.distance;
    game.frames(10);
    assertEquals(1, FishingScene.mode);
    assertEquals(0, Engine.audio.getLoopingSound());
    assertTrue(GameState.energy < fuel);
    assertTrue(GameState.distance - d > 5 * slow);
    // When energy reaches 0 the drill stops on its own (mode 0, loop id -1) even though the finger
    // is still down.
    until(() -> GameState.energy == 0, 40);
    assertEquals(0, FishingScene.mode);
    assertEquals(-1, Engine.audio.getLoopingSound());
    game.touch(MotionEvent.ACTION_UP, 160, 300);
    // Each frame steers toward the nearest free fish whose y is below a point 10 px above the
    // hook, until one is hooked or 600 frames pass.
    for (int i = 0; i < 600 && GameState.direction == 0; i++)
    {
      Actor next = null;
      for (Actor a : pool("sprites"))
        if (a.active && a.animIndex < 2 && a.posY > FishingScene.hookY - (10 << 16) && (next == null || a.posY < next.posY))
          next = a;
      if (next != null)
        steer(next.posX >> 16);
      game.frames(1);
    }
    game.tilt(0);
    assertEquals(1, GameState.direction);
    // Fish that touch the hook in the same frame are all hooked; the queue starts with the first.
    assertEquals(hooked(), GameState.queuedCatches);
    Actor hooked = null;
    for (Actor a : pool("sprites"))
      if (hooked == null && a.active && a.animIndex == 2)
        hooked = a;
    // The queue starts with the first hooked fish's type, held in state, and that type must have a
    // positive level-0 weight.
    assertEquals(hooked.state, GameState.spawnQueue[0]);
    assertTrue(SpawnTables.levelWeights[hooked.state][0] > 0);
    // One frame later the hooked fish sits exactly on the hook.
    game.frames(1);
    assertEquals(FishingScene.hookX, hooked.posX);
    assertEquals(FishingScene.hookY, hooked.posY);
    until(() -> GameState.phase == 3, 400);
    // At the surface distance is back to 0, and every queued catch is still left to launch.
    assertEquals(0, GameState.distance);
    assertEquals(GameState.queuedCatches, GameState.remainingCatches);
  }

  // Banner on an early play; swipes cut catches after their hits; coins, unlock, treasure; then results.
  @Test
  public void catchStageCutsFishBySwipes() throws Exception
  {
    open();
    // bannerCount 0 makes the banner (sprite 335) show; one tap dismisses it and raises the count
    // to 1.
    Progress.bannerCount = 0;
    int money = Progress.money;
    int total = Progress.totalScore;
    assertFalse(Progress.unlocked[2]);
    run();
    catchOne();
    // Type 2 is still locked in this save, and 30 is the treasure.
    toCatchStage(2, 30);
    game.frames(5);
    assertNotNull(drawn(335));
    game.tap(200, 400);
    until(() -> Progress.bannerCount == 1, 60);
    Actor fish = null;
    boolean hit = false;
    for (int i = 0; i < 600 && SceneManager.getState() == 2; i++)
    {
      // Records the type-2 actor once it has launched, so its animation can be watched on the
      // first hit.
      for (Actor a : pool("caughtItems"))
        if (fish == null && a.active && a.frames[0][0] == 16)
          fish = a;
      // Swipes the fish while it is flying, and otherwise the treasure (frame 329).
      Actor target = flying(16) != null ? flying(16) : flying(329);
      if (target == null)
        game.frames(1);
      else
        swipe(target);
      if (fish != null && !hit && fish.animIndex != 0)
      {
        hit = true;
        // The first hit switches the fish to animation 1 or 2, yet the type is not unlocked on
        // that hit.
        assertTrue(fish.animIndex == 1 || fish.animIndex == 2);
        assertFalse(Progress.unlocked[2]);
      }
    }
    assertTrue(hit);
    assertEquals(3, SceneManager.getState());
    // Money and total score each rise by the fish's points plus scoreThresholds[0], which is what
    // the treasure pays at levelIndex 0.
    assertEquals(money + FishData.fishPoints[2] + FishData.scoreThresholds[0], Progress.money);
    assertEquals(total + FishData.fishPoints[2] + FishData.scoreThresholds[0], Progress.totalScore);
    assertTrue(Progress.unlocked[2]);
    // Only type 2 is recorded as a caught type; the treasure is not.
    assertEquals(1, GameState.caughtTypeCount);
    assertEquals(2, GameState.caughtTypes[0]);
  }

  /**
   * The five checks flip together: overlay 503 drawn, ad shown, sounds paused, music stopped and a
   * zero frame delta.
   */
  private static void assertPaused(boolean paused)
  {
    assertEquals(paused, drawn(503) != null);
    assertEquals(paused, GameController.adManager.isVisible());
    assertEquals(paused, Engine.audio.isSoundsPaused());
    assertEquals(!paused, Engine.audio.isMusicPlaying());
    assertEquals(paused, FrameTimer.getDelta() == 0);
  }

  // Icon, Back and background pause (sound, music, time stop, ad shows); resume/Back go on; quit -> menu.
  @Test
  public void pauseOverlayResumesAndQuitsToTheMenu()
  {
    open();
    run();
    // (25, 25) is the pause icon, and the 25 frames let the overlay come in.
    game.tap(25, 25);
    game.frames(25);
    assertPaused(true);
    int d = GameState.distance;
    game.frames(25);
    // With a zero delta the run does not advance.
    assertEquals(d, GameState.distance);
    // (162, 288) is the overlay's resume button and (160, 338) its quit button.
    game.tap(162, 288);
    game.frames(25);
    assertPaused(false);
    d = GameState.distance;
    game.frames(5);
    assertTrue(GameState.distance > d);
    game.key(KeyEvent.KEYCODE_BACK);
    game.frames(25);
    assertPaused(true);
    game.key(KeyEvent.KEYCODE_BACK);
    game.frames(25);
    assertPaused(false);
    // Going to the background and back leaves the game paused, so play waits for the player.
    game.pause();
    game.resume();
    game.frames(25);
    assertPaused(true);
    game.tap(160, 338);
    assertTrue(game.framesUntilState(1, 60));
    assertEquals("audio/bgm_menu.ogg", Engine.audio.getMusicPath());
  }

  // On the way up catches stop at the rod's capacity (timeLimits[timeLevel]); the line then comes up fast.
  @Test
  public void catchesStopAtTheRodCapacity() throws Exception
  {
    open();
    Progress.energyLevel = 1;
    run();
    game.touch(MotionEvent.ACTION_DOWN, 160, 300);
    until(() -> GameState.energy == 0, 120);
    game.touch(MotionEvent.ACTION_UP, 160, 300);
    catchOne();
    // The capacity is read from timeLimits at the current timeLevel.
    int limit = ValueTables.timeLimits[Progress.timeLevel];
    List<Actor> two = freeFish(2);
    // One below the limit leaves room for exactly one of the two fish placed on the hook in the
    // same frame.
    GameState.queuedCatches = limit - 1;
    int hooked = hooked();
    for (Actor a : two)
    {
      a.posX = FishingScene.hookX;
      a.posY = FishingScene.hookY;
    }
    int d = GameState.distance;
    game.frames(1);
    assertEquals(limit, GameState.queuedCatches);
    assertEquals(hooked + 1, hooked());
    // The fish that did not fit stays free.
    assertTrue(two.get(0).animIndex < 2 || two.get(1).animIndex < 2);
    game.frames(3);
    assertEquals(limit, GameState.queuedCatches);
    // Within four frames the line climbs more than 10 px, counted in 16.16 distance.
    assertTrue(d - GameState.distance > (10 << 16));
  }

  // At the line's end the sinking hook catches the treasure: return trip, catch 30 queued, on the hook.
  @Test
  public void treasureAtTheLineEndIsCaught() throws Exception
  {
    open();
    Progress.energyLevel = 5;
    run();
    game.touch(MotionEvent.ACTION_DOWN, 160, 300);
    // Drills down the middle until the line's end sets finished.
    for (int i = 0; i < 400 && !GameState.finished; i++)
    {
      steer(160);
      game.frames(1);
    }
    assertTrue(GameState.finished);
    game.touch(MotionEvent.ACTION_UP, 160, 300);
    for (int i = 0; i < 60 && GameState.treasureState == 0; i++)
    {
      // Detaching every fish actor each frame keeps any fish from being hooked, so only the
      // treasure can be caught.
      for (Actor a : pool("sprites"))
        a.detach();
      steer(160);
      game.frames(1);
    }
    assertEquals(1, GameState.treasureState);
    assertEquals(1, GameState.direction);
    assertEquals(1, GameState.queuedCatches);
    assertEquals(30, GameState.spawnQueue[0]);
    game.tilt(0);
    game.frames(1);
    int x = hookX();
    int y = FishingScene.hookY >> 16;
    game.frames(1);
    Renderer.Item treasure = drawn(329);
    assertEquals(x, (int) treasure.x);
    // The treasure is drawn at the hook's x and 20 px below the hook's y, both read one frame
    // earlier.
    assertEquals(y + 20, (int) treasure.y);
  }

  // New fish come from their depth level's weights; the hazard ends the run and the fade restarts it.
  @Test
  public void spawnsFollowDepthAndTheHazardRestartsTheRun() throws Exception
  {
    open();
    Progress.energyLevel = 9;
    Progress.levelIndex = 9;
    run();
    Actor[] fish = pool("sprites");
    boolean[] was = new boolean[fish.length];
    Set<Integer> levels = new HashSet<>();
    game.touch(MotionEvent.ACTION_DOWN, 160, 300);
    // Drills down the middle until hazard sprite 333 appears, for at most 900 frames.
    for (int i = 0; i < 900 && drawn(333) == null; i++)
    {
      steer(160);
      game.frames(1);
      // Recomputes the depth level each frame: the first index whose threshold, scaled by 1.869,
      // is not below the depth in pixels.
      int level = 0;
      while (GameState.distance >> 16 > SpawnTables.scoreThresholds[level] * 1.869f)
        level++;
      for (int j = 0; j < fish.length; j++)
      {
        // A slot that turns active this frame with a swim animation is a new fish, and its type
        // must have a positive weight at the current level.
        if (fish[j].active && !was[j] && fish[j].animIndex < 2)
        {
          assertTrue("type " + fish[j].state + " at level " + level, SpawnTables.levelWeights[fish[j].state][level] > 0);
          levels.add(level);
        }
        was[j] = fish[j].active;
      }
    }
    // Spawns seen at eight or more levels show that the check covered many depths.
    assertTrue(levels.size() >= 8);
    for (int i = 0; i < 30 && !GameState.gameOver && drawn(333) != null; i++)
    {
      // Steers into the hazard to end the run.
      steer((int) drawn(333).x);
      game.frames(1);
    }
    assertTrue(GameState.gameOver);
    game.touch(MotionEvent.ACTION_UP, 160, 300);
    int x = hookX();
    // While the run ends, tilt and the pause icon have no effect: the hook stays put and no ad
    // shows.
    game.tilt(-5);
    game.tap(25, 25);
    assertEquals(x, hookX());
    assertFalse(GameController.adManager.isVisible());
    until(() -> GameState.phase == 3, 150);
    assertEquals(2, SceneManager.getState());
    assertFalse(GameState.gameOver);
    assertEquals(0, GameState.distance);
    // The restarted run begins fresh, with energy back at 900 << 16.
    assertEquals(900 << 16, GameState.energy);
  }

  // No banner once it has run three times; batches of 6, the next after the last; the cut bonus fish ends the stage.
  @Test
  public void catchesComeInBatchesAndTheBonusFishEndsTheStage() throws Exception
  {
    open();
    // A count of 3 keeps the banner from showing.
    Progress.bannerCount = 3;
    run();
    catchOne();
    // Twelve catches of type 0, whose first frame is 0.
    toCatchStage(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    game.frames(1);
    // Only six are queued at a time.
    assertEquals(6, GameState.queuedCatches);
    Actor bonus = null;
    for (int i = 0; i < 1500 && bonus == null; i++)
    {
      int before = GameState.queuedCatches;
      boolean flying = false;
      for (Actor a : pool("caughtItems"))
        flying |= a.active && a.frames[0][0] == 0;
      game.frames(1);
      // The count drops only by 6, and only in a frame that began with no type-0 catch in the air,
      // so a batch follows once the last one is gone.
      assertTrue(GameState.queuedCatches == before
          || !flying && GameState.queuedCatches == before - 6);
      assertNull(drawn(335));
      // 343 is the bonus fish.
      bonus = flying(343);
    }
    assertNotNull(bonus);
    // Swipes up to five times, until the bonus fish is cut or changes frame.
    for (int i = 0; i < 5 && bonus.active && bonus.frames[0][0] == 343; i++)
      swipe(bonus);
    assertTrue(!bonus.active || bonus.frames[0][0] != 343);
    game.frames(15);
    // After the cut, the type-0 fish left in the air freeze: their y is recorded and must not
    // change over five more frames.
    Map<Actor, Integer> still = new HashMap<>();
    for (Actor a : pool("caughtItems"))
      if (a.active && a.frames[0][0] == 0 && a.animIndex == 0)
        still.put(a, a.posY);
    game.frames(5);
    for (Actor a : still.keySet())
      assertEquals((int) still.get(a), a.posY);
    Renderer.Item sky = drawn(232);
    // Sky sprite 232 has left (160, 0), so the scene is moving on before the results (state 3).
    assertTrue(sky.x != 160 || sky.y != 0);
    assertNotNull(drawn(343));
    assertTrue(game.framesUntilState(3, 200));
  }

  // The cut treasure pays its value even when every catch-stage actor is busy.
  @Test
  public void treasurePaysWhenEveryCatchActorIsBusy() throws Exception
  {
    open();
    play();
    Actor[] busy = pool("caughtItems");
    // Starting every catch-stage actor leaves none free for the shockwave to use.
    for (Actor a : busy)
      a.start(160, 200);
    int money = Progress.money;
    ((ShockwaveEffect) screenField("shockwave")).spawn(busy, 100, 300, 0f, (ScoreDisplay) screenField("scorePopup"));
    // The treasure still pays scoreThresholds at the current levelIndex.
    assertEquals(money + FishData.scoreThresholds[Progress.levelIndex], Progress.money);
  }

  // Quit from the pause overlay during the catch stage fades out to the results.
  @Test
  public void quitDuringTheCatchStageGoesToTheResults() throws Exception
  {
    open();
    // A count of 3 keeps the banner from delaying the stage.
    Progress.bannerCount = 3;
    run();
    catchOne();
    until(() -> GameState.phase == 4, 300);
    game.key(KeyEvent.KEYCODE_BACK);
    game.frames(25);
    assertPaused(true);
    game.tap(160, 338);
    assertTrue(game.framesUntilState(3, 60));
  }
}
