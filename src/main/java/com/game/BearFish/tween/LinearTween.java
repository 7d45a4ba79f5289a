/*
 * A tween item that moves y and z linearly from startA and startB (both 0 here) to endA and endB
 * over duration, and backward when reversed is set.
 */
package com.game.BearFish.tween;

public final class LinearTween extends ScrollItem
{
  public boolean reversed;
  private int startA;
  private int startB;
  private int endA;
  private int endB;
  private float duration;

  public LinearTween(int endA, int endB, float duration)
  {
    this.alpha = 0;
    this.elapsed = 0.0F;
    this.finished = false;
    this.y = 0;
    this.z = 0;
    this.colorA = 1.0F;
    this.colorB = 1.0F;
    this.colorC = 1.0F;
    this.colorD = 1.0F;
    this.scaleX = 1.0F;
    this.scaleY = 1.0F;
    this.scale = 1.0F;
    this.reversed = false;
    this.startA = 0;
    this.startB = 0;
    this.endA = endA;
    this.endB = endB;
    this.duration = duration;
  }

  @Override
  public final void update(float delta)
  {
    this.elapsed = (delta + this.elapsed);
    // Elapsed is clamped here, so f never passes 1. Example: with duration 2, elapsed 0.5 and endA
    // 100, y is 25, or 75 when reversed.
    if (this.elapsed >= this.duration)
    {
      this.elapsed = this.duration;
      this.finished = true;
    }
    float f;
    if (!this.reversed)
      f = this.elapsed / this.duration;
    else
      f = 1.0F - this.elapsed / this.duration;
    this.y = ((int)(this.startA + f * (this.endA - this.startA)));
    this.z = ((int)(this.startB + f * (this.endB - this.startB)));
  }
}
