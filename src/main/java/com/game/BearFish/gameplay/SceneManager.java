/*
 * init builds every screen and the SaveManager, loads the saved progress, applies the music and
 * sound flags, and starts in state 0. setState maps states 0 to 5 to the loading, play, game,
 * results, collection and upgrade screens. Before switching it stops audio and sets whether ads
 * are visible. update caps the frame delta and forwards it to the current screen.
 * GameController.initAds must run before any state other than 0, because those states use
 * adManager.
 */
package com.game.BearFish.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.menu.PlayScreen;
import com.game.BearFish.pageselect.PageSelectScreen;
import com.game.BearFish.collection.TitleScreen;
import com.game.BearFish.upgrade.UpgradeScreen;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.utils.FrameTimer;

/**
 * Owns the screens and routes updates and input to the active one. saveManager is the shared save
 * manager.
 */
public final class SceneManager
implements InputScreen
{
  public static SaveManager saveManager;
  /**
   * Static, so getState can read it without an instance; the constructor sets it back to 0.
   */
  private static int currentState = 0;
  private InputScreen currentScreen = null;
  private GameScreen gameScreen;
  private LoadingScreen loadingScreen;
  private PageSelectScreen resultsScreen;
  private PlayScreen playScreen;
  private TitleScreen collectionScreen;
  private UpgradeScreen upgradeScreen;

  public SceneManager()
  {
    currentState = 0;
  }

  public static int getState()
  {
    return currentState;
  }

  public static void saveAndExit()
  {
    // Saves before exiting; the exit is skipped when Engine.app is null.
    saveManager.save();
    CCAndroidApplication app = (CCAndroidApplication)Engine.app;
    if (app != null)
      app.exit();
  }

  public final void init()
  {
    this.playScreen = new PlayScreen();
    this.resultsScreen = new PageSelectScreen();
    this.collectionScreen = new TitleScreen();
    this.upgradeScreen = new UpgradeScreen();
    this.gameScreen = new GameScreen();
    saveManager = new SaveManager();
    this.loadingScreen = new LoadingScreen();
    // Allocated before saveManager.load. Its size of 29 matches LevelData and the reset loop.
    Progress.unlocked = new boolean[29];
    this.gameScreen.initialize();
    saveManager.load();
    // Only a stored value of 1 turns music or sound on; any other value turns it off.
    if (Progress.musicEnabled == 1)
      Engine.audio.setMusicEnabled(true);
    else
      Engine.audio.setMusicEnabled(false);
    if (Progress.soundEnabled == 1)
      Engine.audio.setSoundEnabled(true);
    else
      Engine.audio.setSoundEnabled(false);
    setState(0);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (this.currentScreen != null)
      return this.currentScreen.onKeyDown(keyCode, event);
    return false;
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event)
  {
    if (this.currentScreen != null)
      this.currentScreen.onKeyUp(keyCode, event);
    return false;
  }

  @Override
  public final boolean onTouch(MotionEvent event)
  {
    if (this.currentScreen != null)
      this.currentScreen.onTouch(event);
    return false;
  }

  public final void setState(int state)
  {
    currentState = state;
    // An unknown state is still stored in currentState, but the current screen stays.
    switch (state)
    {
    default:
      return;
    case 0:
      this.loadingScreen.reset();
      this.currentScreen = this.loadingScreen;
      return;
    case 1:
      Engine.audio.stopMusic();
      Engine.audio.stopSounds();
      Engine.audio.playMusic("audio/bgm_menu.ogg");
      GameController.adManager.setVisible(true);
      this.playScreen.enter();
      this.currentScreen = this.playScreen;
      return;
    case 2:
      Engine.audio.stopMusic();
      Engine.audio.stopSounds();
      // State 2 is the only state that hides ads; states 1, 3, 4 and 5 show them.
      GameController.adManager.setVisible(false);
      this.gameScreen.startGame();
      this.currentScreen = this.gameScreen;
      return;
    case 3:
      Engine.audio.stopMusic();
      Engine.audio.stopSounds();
      // Progress is saved before the results screen opens.
      saveManager.save();
      GameController.adManager.setVisible(true);
      this.resultsScreen.open(GameState.caughtTypes, GameState.caughtTypeCount);
      this.currentScreen = this.resultsScreen;
      return;
    case 4:
      Engine.audio.stopMusic();
      Engine.audio.stopSounds();
      GameController.adManager.setVisible(true);
      this.collectionScreen.enter();
      this.currentScreen = this.collectionScreen;
      return;
    // Case 5 falls out of the switch into the upgrade setup below; every other case returns before
    // reaching it.
    case 5:
    }
    Engine.audio.stopMusic();
    Engine.audio.stopSounds();
    GameController.adManager.setVisible(true);
    this.upgradeScreen.onEnter();
    this.currentScreen = this.upgradeScreen;
  }

  /**
   * This per-delta InputScreen update does nothing here; GameController calls the no-argument
   * update instead.
   */
  @Override
  public final void update(float delta)
  {
  }

  public final void update()
  {
    // frame time is capped to keep the simulation stable on slow frames
    float delta = FrameTimer.getDelta();
    // Example: at 20 frames a second, a delta of 0.05 becomes 0.0334, so the game runs slower than
    // real time.
    if (delta > 0.0334F)
      delta = 0.0334F;
    if (this.currentScreen != null)
      this.currentScreen.update(delta);
  }
}
