/*
 * Connects the engine's app callbacks and Android input to the scene manager. The constructor
 * creates the static SceneManager, so it must run before any static input handler. create then
 * initializes the scenes, and update drives them once per frame. adManager is set by initAds.
 * MoreGamesLauncher sets moreGamesShown, and afterFrame reads it to resume ads once.
 */
package com.game.BearFish;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.gameplay.SceneManager;
import com.game.ads.AdManager;
import com.google.ads.d;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.core.AppListener;
import com.rabbit.gbd.utils.DebugLog;

public final class GameController
implements AppListener
{
  public static AdManager adManager;
  public static SceneManager sceneManager;
  public static boolean moreGamesShown = false;

  public GameController()
  {
    sceneManager = new SceneManager();
  }

  public static void initAds(Activity activity, d adListener)
  {
    adManager = new AdManager(activity, adListener);
  }

  public static boolean handleKeyDown(int keyCode, KeyEvent event)
  {
    return sceneManager.onKeyDown(keyCode, event);
  }

  public static boolean handleTouch(MotionEvent event)
  {
    // map the touch from screen pixels to game coordinates
    event.setLocation(Engine.viewport.toVirtualX(event.getX()), Engine.viewport.toVirtualY(event.getY()));
    return sceneManager.onTouch(event);
  }

  public static boolean handleKeyUp(int keyCode, KeyEvent event)
  {
    return sceneManager.onKeyUp(keyCode, event);
  }

  public static void openMoreGames()
  {
    Handler handler = Engine.app.getHandler();
    // The launch is posted to the app's handler; with no handler, nothing opens.
    if (handler != null)
      handler.post(new MoreGamesLauncher());
  }

  @Override
  public final void destroy()
  {
    if (adManager != null)
      AdManager.release();
  }

  @Override
  public final void afterFrame()
  {
    if (moreGamesShown && adManager != null)
    {
      adManager.resume();
      // Cleared right away, so the ads resume only once per return.
      moreGamesShown = false;
    }
    try
    {
      // Adds a fixed 6 ms pause after every frame; an interruption only prints a trace.
      Thread.sleep(6L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void create()
  {
    sceneManager.init();
    DebugLog.setEnabled(false);
  }

  @Override
  public final void update()
  {
    sceneManager.update();
  }
}
