/*
 * The tests boot the activity through GameDriver and check the menu's drawn sprites, the audio and
 * ad state, the Progress fields and the raw bytes of the save file. Because Progress is static and
 * a restart keeps the files, tests put wrong values in memory before restarting to prove that the
 * loaded values come from the file. The last test drives TweenSequence directly, without the
 * activity.
 */
package com.game.BearFish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.SceneManager;
import com.game.BearFish.tween.LinearTween;
import com.game.BearFish.tween.TweenSequence;
import com.game.moregames.MoreGames;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.g2d.Renderer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, the main menu, the settings overlay, the reset dialog and the save file, run from
 * the activity main. Positions: menu panels from PlayScreen.layout, overlay buttons from
 * StageSelectScreen.stageTable (sizes in image/sprite.act).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAndProgressTest
{
  private final GameDriver game = new GameDriver(null);

  /** Starts (or restarts) the app and waits until the menu panels are live. */
  private void menu(boolean restart)
  {
    if (restart)
      game.restart();
    else
      game.start();
    // The menu must come within 5 frames; the 45 frames after it let the panels slide in.
    assertTrue(game.framesUntilState(1, 5));
    game.frames(45);
  }

  private static Renderer.Item item(int id)
  {
    for (Renderer.Item it : Engine.renderer.getFrame())
      if (it.id == id)
        return it;
    return null;
  }

  private static File saveFile()
  {
    // Each test starts with no save here; the first-start test asserts that.
    return new File(RuntimeEnvironment.getApplication().getFilesDir(), "BearFishData.ini");
  }

  private static byte[] saved() throws Exception
  {
    return Files.readAllBytes(saveFile().toPath());
  }

  /** Opens the settings overlay from the menu's settings panel and waits for its slide. */
  private void openSettings()
  {
    // (238, 410) is the settings panel, and 502 is the overlay sprite.
    game.tap(238, 410);
    game.frames(25);
    assertNotNull(item(502));
  }

  // The first start writes a save with the defaults, loads everything and opens the menu with music and ad.
  @Test
  public void firstStartWritesDefaultsAndOpensMenu() throws Exception
  {
    assertFalse(saveFile().exists());
    // From Android 7 a world-readable save would throw.
    RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
    game.start();
    assertTrue(game.framesUntilState(1, 5));
    // A 72-byte save, all zero except bytes 1 and 2, the music and sound flags (the reset test
    // keeps byte 1 for music alone).
    byte[] expected = new byte[72];
    expected[1] = 1;
    expected[2] = 1;
    assertArrayEquals(expected, saved());
    assertEquals(1, Progress.musicEnabled);
    // c follows music and b follows sound, as the settings test shows when only music comes back
    // on.
    assertTrue(b_2.e.c() && b_2.e.b());
    assertEquals("audio/bgm_menu.ogg", Engine.audio.getMusicPath());
    assertTrue(Engine.audio.isMusicPlaying());
    assertTrue(GameController.adManager.isVisible());
    game.frames(1);
    // Sprite 428 appears one frame after the state change.
    assertNotNull(item(428));
  }

  // Panels slide in after the fade; settings opens the overlay; More Games pauses ads until the next frame; Play fades into the game.
  @Test
  public void menuPanelsSettingsMoreGamesAndPlay() throws Exception
  {
    game.start();
    assertTrue(game.framesUntilState(1, 5));
    game.frames(2);
    // Two frames in, panel 408 is still below its rest at 448; 45 frames in all put it, 409 and
    // 410 in place.
    assertTrue(item(408).y > 448);
    game.frames(43);
    assertEquals(448f, item(408).y, 0f);
    assertEquals(410f, item(409).y, 0f);
    assertEquals(470f, item(410).y, 0f);
    openSettings();
    // (160, 338) closes the overlay.
    game.tap(160, 338);
    game.frames(25);
    assertNull(item(502));
    // (242, 470) is More Games. The main looper is idled with no frame run, so the started intent
    // is still unread.
    game.touch(MotionEvent.ACTION_DOWN, 242, 470);
    game.frames(1);
    game.touch(MotionEvent.ACTION_UP, 242, 470);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MoreGames.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(GameController.adManager.isPaused());
    game.frames(1);
    assertFalse(GameController.adManager.isPaused());
    assertEquals(1, SceneManager.getState());
    game.tap(78, 448);
    // Play starts a fade, and the game scene comes within 20 frames with the ad hidden.
    assertTrue(Engine.renderer.isFading());
    assertTrue(game.framesUntilState(2, 20));
    assertFalse(GameController.adManager.isVisible());
  }

  // The overlay's music and sound toggles reach Progress and the engine, survive Back and a restart, and switch on again.
  @Test
  public void settingsTogglesSurviveRestart() throws Exception
  {
    menu(false);
    openSettings();
    // (200, 192) toggles music and (200, 230) toggles sound.
    game.tap(200, 192);
    game.tap(200, 230);
    assertEquals(0, Progress.musicEnabled);
    assertEquals(0, Progress.soundEnabled);
    assertFalse(b_2.e.c() || b_2.e.b());
    assertFalse(Engine.audio.isMusicPlaying());
    game.tap(160, 338);
    game.frames(25);
    assertNull(item(502));
    // Back on the bare menu finishes the activity, which writes the save.
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.activity.isFinishing());
    // Set to 1 in memory, so the restart must bring back 0 from the file.
    Progress.musicEnabled = 1;
    Progress.soundEnabled = 1;
    menu(true);
    assertEquals(0, Progress.musicEnabled);
    assertEquals(0, Progress.soundEnabled);
    assertFalse(b_2.e.c() || b_2.e.b());
    assertFalse(Engine.audio.isMusicPlaying());
    openSettings();
    game.tap(200, 192);
    assertEquals(1, Progress.musicEnabled);
    // Only music comes back on; sound stays off.
    assertTrue(b_2.e.c());
    assertFalse(b_2.e.b());
  }

  // Back on the menu's settings overlay closes only the overlay; the app keeps running.
  @Test
  public void backClosesSettingsOverlay()
  {
    menu(false);
    openSettings();
    game.key(KeyEvent.KEYCODE_BACK);
    game.frames(25);
    assertNull(item(502));
    assertFalse(game.activity.isFinishing());
  }

  /** Gives every progress field a value that is not its default (and not the reset's). */
  private static void setProgress()
  {
    // Values chosen so every saved byte differs from the defaults, and each field can be picked
    // out at its offset.
    Progress.money = 0x8080;
    Progress.totalScore = 0x808080;
    Progress.playCount = 9;
    Progress.bannerCount = 2;
    Progress.lineLevel = 1;
    Progress.powerLevel = 2;
    Progress.fuelLevel = 3;
    Progress.wheelLevel = 4;
    Progress.rodLevel = 5;
    Progress.speedLevel = 6;
    Progress.vipLevel = 7;
    Arrays.fill(Progress.unlocked, false);
    // Only the first and last of the 29 species are set, so the save shows where the flags begin
    // and end.
    Progress.unlocked[0] = true;
    Progress.unlocked[28] = true;
  }

  // The reset: "no" changes nothing; "yes" wipes progress, keeps music and sound, applies the levels and saves.
  @Test
  public void resetDialogNoKeepsAllYesWipesAndSaves() throws Exception
  {
    menu(false);
    openSettings();
    // Sound is turned off first, to show that the reset keeps it.
    game.tap(200, 230);
    setProgress();
    // Turns vipLevel 7 into bonusRate 7.
    SceneManager.saveManager.applyUpgrades();
    // The save as it stands, to show that "no" writes nothing.
    byte[] before = saved();
    // (162, 288) opens the reset dialog.
    game.tap(162, 288);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    game.dialog(false);
    assertEquals(0x8080, Progress.money);
    assertEquals(7, Progress.vipLevel);
    assertEquals(7f, Progress.bonusRate, 0f);
    assertTrue(Progress.unlocked[28]);
    assertArrayEquals(before, saved());
    game.tap(162, 288);
    game.dialog(true);
    assertEquals(0, Progress.money + Progress.totalScore + Progress.playCount);
    assertEquals(0, Progress.lineLevel + Progress.powerLevel + Progress.fuelLevel + Progress.wheelLevel + Progress.rodLevel + Progress.speedLevel + Progress.vipLevel);
    assertEquals(0, Progress.levelIndex + Progress.colorIndex + Progress.energyLevel + Progress.bonusLevel + Progress.timeLevel + Progress.difficulty);
    assertEquals(0f, Progress.bonusRate, 0f);
    // The reset sets bannerCount to 6, past the banner's limit of 3.
    assertEquals(6, Progress.bannerCount);
    assertFalse(Progress.unlocked[0] || Progress.unlocked[28]);
    assertEquals(1, Progress.musicEnabled);
    assertEquals(0, Progress.soundEnabled);
    assertFalse(b_2.e.b());
    // Only music at byte 1 and bannerCount at byte 69 stay nonzero.
    byte[] expected = new byte[72];
    expected[1] = 1;
    expected[69] = 6;
    assertArrayEquals(expected, saved());
  }

  // Saved progress and its layout: Back saves every field at its offset (ints with 0x80 bytes, byte 4 unused) and exits; a restart brings all back with the upgrades applied.
  @Test
  public void progressSurvivesRestartWithItsLayout() throws Exception
  {
    menu(false);
    setProgress();
    game.key(KeyEvent.KEYCODE_BACK);
    assertTrue(game.activity.isFinishing());
    byte[] expected = new byte[72];
    // Bytes 0 to 3 hold lineLevel 1, music 1, sound 1 and playCount 9, and byte 4 stays 0. The 29
    // species flags follow from byte 5, so unlocked[0] lands at 5 and unlocked[28] at 33.
    byte[] fields = {1, 1, 1, 9, 0, 1};
    System.arraycopy(fields, 0, expected, 0, 6);
    expected[33] = 1;
    // From byte 55: totalScore 0x808080 as 80 80 80 00, then money 0x8080 as 80 80 00 00, low byte
    // first. powerLevel to vipLevel follow at 63 to 68, with bannerCount at 69.
    byte[] ints = {(byte) 0x80, (byte) 0x80, (byte) 0x80, 0, (byte) 0x80, (byte) 0x80, 0, 0, 2, 3, 4, 5, 6, 7, 2};
    System.arraycopy(ints, 0, expected, 55, ints.length);
    assertArrayEquals(expected, saved());
    // Different values in memory, so every field checked after the restart must come from the
    // file.
    Progress.money = 1;
    Progress.totalScore = -1;
    Progress.playCount = Progress.bannerCount = Progress.lineLevel = Progress.powerLevel = Progress.fuelLevel = 0;
    Progress.wheelLevel = Progress.rodLevel = Progress.speedLevel = Progress.vipLevel = 0;
    Progress.levelIndex = Progress.colorIndex = Progress.energyLevel = Progress.bonusLevel = Progress.timeLevel = Progress.difficulty = 9;
    Progress.bonusRate = 9f;
    Arrays.fill(Progress.unlocked, true);
    menu(true);
    assertEquals(0x8080, Progress.money);
    assertEquals(0x808080, Progress.totalScore);
    assertEquals(9, Progress.playCount);
    assertEquals(2, Progress.bannerCount);
    int[] levels = {Progress.lineLevel, Progress.powerLevel, Progress.fuelLevel, Progress.wheelLevel, Progress.rodLevel, Progress.speedLevel, Progress.vipLevel};
    assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7}, levels);
    int[] effects = {Progress.levelIndex, Progress.colorIndex, Progress.energyLevel, Progress.bonusLevel, Progress.timeLevel, Progress.difficulty, (int) Progress.bonusRate};
    // On loading, the effect fields are derived again from the loaded levels.
    assertArrayEquals(levels, effects);
    assertTrue(Progress.unlocked[0] && Progress.unlocked[28]);
    assertFalse(Progress.unlocked[1] || Progress.unlocked[27]);
    assertTrue(b_2.e.c() && b_2.e.b());
  }

  // The slides' sequence plays its items in turn and reports once, after the last.
  @Test
  public void tweenSequencePlaysItsItemsInTurn()
  {
    TweenSequence sequence = new TweenSequence();
    LinearTween first = new LinearTween(10, 0, 0.5f);
    LinearTween second = new LinearTween(20, 0, 0.5f);
    int[] completed = {0};
    sequence.listener = () -> completed[0]++;
    sequence.add(first);
    sequence.add(second);
    sequence.playing = true;
    // Exactly the first item's 0.5 s finishes it and makes the second one current, without
    // reporting.
    sequence.update(0.5f);
    assertEquals(0, completed[0]);
    assertSame(second, sequence.current());
    sequence.update(0.25f);
    // A quarter second in, halfway through the second item, y is 10, midway from 20 to 0.
    assertEquals(10, second.y);
    sequence.update(0.25f);
    // The listener is called once, when the second item ends, and the sequence then stops.
    assertEquals(1, completed[0]);
    assertFalse(sequence.playing);
  }
}
