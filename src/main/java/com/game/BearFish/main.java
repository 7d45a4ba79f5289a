/*
 * The Android activity that starts the game. onCreate creates GameController and passes it to the
 * engine, initializes audio, graphics and input, and starts the accelerometer handler. It then
 * sets up ads with this activity as their listener. Key and touch events go to GameController's
 * static handlers, and onCreateDialog builds the reset-profile confirmation.
 */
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

public class main extends CCAndroidApplication
  implements d
{
  private static SensorHandler sensorHandler;
  private GameController controller;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.controller = new GameController();
    initialize(this, this.controller);
    Engine.audio.init();
    Engine.graphics.init();
    GameState.backKeyDelay = 0;
    sensorHandler = new SensorHandler(this);
    sensorHandler.startListening();
    Engine.input.init();
    GameController.initAds(this, this);
  }

  @Override
  protected void onDestroy()
  {
    // Unregistering first stops sensor callbacks once the activity is destroyed.
    sensorHandler.stopListening();
    super.onDestroy();
  }

  @Override
  protected Dialog onCreateDialog(int id)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Every id gets this same dialog. The negative button, labelled yes, carries the reset
    // listener; the positive one, labelled no, only dismisses it. The back key cannot cancel the
    // dialog.
    builder.setTitle(R.string.Reset_Profile).setIcon(android.R.drawable.stat_sys_warning).setMessage(R.string.Reset_content).setCancelable(false).setNegativeButton(android.R.string.yes, new ResetDialogListener(this)).setPositiveButton(android.R.string.no, null);
    return builder.create();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return GameController.handleKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return GameController.handleKeyUp(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return GameController.handleTouch(event);
  }
}
