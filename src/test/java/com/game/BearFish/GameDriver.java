/*
 * Each call either advances Robolectric's main looper or sends an event to the activity, so the
 * game's own frame loop, sensor listener and lifecycle run as they would on a phone. Frames run 16
 * ms at a time, and the scene state is checked after each one, so the log sees every change. Touch
 * coordinates use a 320 x 534 virtual screen scaled to the view's size.
 */
package com.game.BearFish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.game.BearFish.gameplay.SceneManager;
import com.rabbit.gbd.Engine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Runs the activity main under Robolectric as a phone would (with an accelerometer) and gives it
 * time and input: frames of the engine's loop, touches in virtual coordinates, keys, tilt,
 * lifecycle changes and the reset dialog's buttons. Scene changes and started activities are
 * printed when a stream is given.
 */
public final class GameDriver
{
  /**
   * Indexed by SceneManager.getState(); any state past the end prints "?".
   */
  static final String[] SCENES = {"loading", "main menu", "game", "results", "collection", "upgrade shop"};

  private final PrintStream log;
  private ActivityController<main> controller;
  /**
   * Starting at -1 makes the first report log the starting scene.
   */
  private int lastState = -1;
  public main activity;

  public GameDriver(PrintStream log)
  {
    this.log = log;
  }

  public void start()
  {
    // The accelerometer is added before setup so the activity finds one while it starts; without a
    // sensor, tilt would have nothing to send through.
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
      shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    this.controller = Robolectric.buildActivity(main.class).setup();
    this.activity = this.controller.get();
    frames(1);
  }

  /** Runs n frames of the engine's loop (16 ms each). */
  public void frames(int n)
  {
    for (int i = 0; i < n; i++)
    {
      // idleFor moves the looper's clock 16 ms and runs every message that falls due, which drives
      // one step of the engine's loop.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      report();
    }
  }

  /** Runs frames until the scene state is the one asked for, at most limit frames. */
  public boolean framesUntilState(int state, int limit)
  {
    for (int i = 0; i < limit && SceneManager.getState() != state; i++)
      frames(1);
    return SceneManager.getState() == state;
  }

  private void report()
  {
    int state = SceneManager.getState();
    if (state != this.lastState && this.log != null)
      this.log.println("scene " + state + ": " + (state < SCENES.length ? SCENES[state] : "?"));
    this.lastState = state;
    // getNextStartedActivity removes the intent it returns, so once a frame has run a test no
    // longer sees an earlier start. MenuAndProgressTest reads it before running a frame.
    Intent started = shadowOf(this.activity).getNextStartedActivity();
    if (started != null && this.log != null)
      this.log.println("activity started: " + started.getComponent().getClassName());
  }

  /** A touch at virtual coordinates (320 x 534), with MotionEvent's action. */
  public void touch(int action, float x, float y)
  {
    View view = Engine.renderer.view;
    int[] origin = new int[2];
    view.getLocationInWindow(origin);
    long now = SystemClock.uptimeMillis();
    // Scales to view pixels and adds the view's window origin; x 160 on a 640 px wide view becomes
    // 320 px plus the left offset.
    MotionEvent event = MotionEvent.obtain(now, now, action, origin[0] + x * view.getWidth() / 320f, origin[1] + y * view.getHeight() / 534f, 0);
    this.activity.dispatchTouchEvent(event);
    event.recycle();
  }

  /** Presses and releases at virtual (x, y), then runs a few frames. */
  public void tap(float x, float y)
  {
    touch(MotionEvent.ACTION_DOWN, x, y);
    // Two frames between press and release let the game see the press on its own.
    frames(2);
    touch(MotionEvent.ACTION_UP, x, y);
    frames(2);
  }

  public void key(int keyCode)
  {
    // Press and release are sent with no frame between them.
    this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
  }

  /** The phone tilted: the accelerometer reads x on its first axis. */
  public void tilt(float x)
  {
    SensorManager sensors = (SensorManager) this.activity.getSystemService(Context.SENSOR_SERVICE);
    Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // Only the first axis carries the tilt; z reads 9.8, gravity for a phone lying flat.
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, 0f, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
  }

  public void pause()
  {
    this.controller.pause();
  }

  public void resume()
  {
    this.controller.resume();
  }

  /** The app closed and started again; its files stay. */
  public void restart()
  {
    // Full teardown, then start builds a new activity. Static fields such as Progress keep their
    // values unless the game loads them again.
    this.controller.pause().stop().destroy();
    start();
  }

  /** Presses the reset dialog's "yes" (its negative button) or "no". */
  public void dialog(boolean yes)
  {
    android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    // The buttons are swapped: "yes" is the negative button. idle runs the click's handlers before
    // returning.
    dialog.getButton(yes ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Writes a PNG of the screen as the view paints it. */
  public void shot(String path) throws IOException
  {
    View view = Engine.renderer.view;
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    // Paints through the view's own draw into an offscreen bitmap.
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path))
    {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
