package com.game.BearFish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.gameplay.GameState;
import com.google.ads.d;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.application.CCAndroidApplication;

/**
 * Hosts the engine and also serves as the ad listener passed to initAds.
 */
public class main extends CCAndroidApplication
  implements d
{
  private static SensorHandler sensorHandler;
  private GameController controller;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The controller must exist before initialize, which receives it as the app listener.
    this.controller = new GameController();
    initialize(this, this.controller);
    Engine.audio.init();
    Engine.graphics.init();
    GameState.spare = 0;
    sensorHandler = new SensorHandler(this);
    sensorHandler.startListening();
    Engine.input.init();
    // Ads are set up last. SceneManager.setState dereferences adManager for states 1 to 5, but not
    // for state 0.
    GameController.initAds(this, this);
  }

  @Override
  protected void onDestroy()
  {
    sensorHandler.stopListening();
    super.onDestroy();
  }

  @Override
  protected Dialog onCreateDialog(int paramInt)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    // "Yes" sits on the negative button and runs the reset; "no" only dismisses. The dialog is not
    // cancelable, so back cannot close it.
    localBuilder.setTitle(R.string.Reset_Profile).setIcon(android.R.drawable.stat_sys_warning).setMessage(R.string.Reset_content).setCancelable(false).setNegativeButton(android.R.string.yes, new ResetDialogListener(this)).setPositiveButton(android.R.string.no, null);
    return localBuilder.create();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    return GameController.handleKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    return GameController.handleKeyUp(paramInt, paramKeyEvent);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    return GameController.handleTouch(paramMotionEvent);
  }
}
