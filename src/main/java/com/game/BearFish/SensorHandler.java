/*
 * Turns accelerometer x-axis readings into a clamped fixed-point ScrollConfig.scrollSpeed.
 * Readings arrive only between startListening and stopListening, at the game delay rate; other
 * sensor types are ignored.
 */
package com.game.BearFish;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.ScrollConfig;

public final class SensorHandler
  implements SensorEventListener
{
  private Context context;
  private SensorManager sensorManager;
  private Sensor accelerometer;

  public SensorHandler(Context context)
  {
    this.context = context;
    this.sensorManager = ((SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE));
    this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
  }

  public final void startListening()
  {
    this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
  }

  public final void stopListening()
  {
    this.sensorManager.unregisterListener(this);
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }

  @Override
  public final void onSensorChanged(SensorEvent event)
  {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
    {
      // tilt on the x axis drives scrolling, in 16.16 fixed point
      ScrollConfig.scrollSpeed = (int)(3.0F * event.values[0] * 65536.0F);
      // A pending pause forces the speed to zero, whatever the tilt.
      if (GameState.pauseRequested)
        ScrollConfig.scrollSpeed = 0;
      // The clamp is ±16.0 in 16.16 (1048576 is 16 << 16). Example: a reading of 6.0 gives 3 × 6 ×
      // 65536 = 1179648, which is clamped to 1048576.
      if (ScrollConfig.scrollSpeed > 1048576)
        ScrollConfig.scrollSpeed = 1048576;
      if (ScrollConfig.scrollSpeed < -1048576)
        ScrollConfig.scrollSpeed = -1048576;
    }
  }
}
