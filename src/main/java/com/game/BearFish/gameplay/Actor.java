/*
 * A sprite that moves and animates in 16.16 fixed point and draws itself on each update. Each
 * frameTable row holds velocity x, y, z, acceleration x, y, z, frame duration and frame count, and
 * the matching frames row holds the frame ids. setFrame queues a request through bit 0x8000.
 * update applies that request, then integrates motion, advances frames and draws. start queues
 * animation 0, so frames and frameTable must be set before the first update. Bits 0x800 to 0x4000
 * keep parts of the old state for one request.
 */
package com.game.BearFish.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.FrameMetrics;

public final class Actor
  implements InputScreen
{
  /**
   * The animation index waiting to be applied; it is copied to animIndex at the next update while
   * 0x8000 is set.
   */
  private int frameRequest;
  private int frameDuration;
  private int frameTimer;
  private int posZ;
  private int velocityZ;
  private int accelX;
  private int accelZ;
  private int cacheA;
  private int cacheB;
  private int cacheC;
  private int cacheD;
  private int cacheE;
  private int cacheF;
  private boolean animFinished;
  public boolean active;
  public int state;
  public int flags;
  public int animIndex;
  public int frameCount;
  public int frameId;
  public int frameIndex;
  public boolean useCustomPivot;
  public int pivotX;
  public int pivotY;
  public int posX;
  public int posY;
  public int velX;
  public int velY;
  public int accelY;
  public int layer;
  public float scaleX;
  public float scaleY;
  public boolean flipX;
  public boolean flipY;
  public float rotation;
  public float colorA;
  public float colorB;
  public float colorC;
  public float colorD;
  public int[][] frames = null;
  public int[][] frameTable = null;
  public FrameHandler effect = null;

  public Actor()
  {
    reset();
  }

  // caches the edge metrics of the current frame, swapped when flipped
  private void cacheFrameData()
  {
    // Skipped while 0x800 is held; update also leaves frameId unchanged then, so the cache stays
    // in step with it.
    if ((0x800 & this.flags) == 0)
    {
      if (!this.flipX)
        this.cacheA = FrameMetrics.getLeft(this.frameId);
      else
        this.cacheA = FrameMetrics.getRight(this.frameId);
      if (!this.flipX)
        this.cacheB = FrameMetrics.getRight(this.frameId);
      else
        this.cacheB = FrameMetrics.getLeft(this.frameId);
      if (!this.flipY)
        this.cacheC = FrameMetrics.getTop(this.frameId);
      else
        this.cacheC = FrameMetrics.getBottom(this.frameId);
      if (!this.flipY)
        this.cacheD = FrameMetrics.getBottom(this.frameId);
      else
        this.cacheD = FrameMetrics.getTop(this.frameId);
      this.cacheE = FrameMetrics.getWidth(this.frameId);
      this.cacheF = FrameMetrics.getHeight(this.frameId);
    }
  }

  public final void reset()
  {
    this.active = false;
    this.state = 0;
    this.flags = 0;
    this.frameId = 0;
    this.animIndex = 0;
    this.frameRequest = 0;
    this.frameCount = 0;
    this.frameIndex = 0;
    this.frameTimer = 0;
    this.useCustomPivot = false;
    this.pivotX = 0;
    this.pivotY = 0;
    this.posX = 0;
    this.posY = 0;
    this.posZ = 0;
    this.velX = 0;
    this.velY = 0;
    this.velocityZ = 0;
    this.accelX = 0;
    this.accelY = 0;
    this.accelZ = 0;
    this.cacheA = 0;
    this.cacheB = 0;
    this.cacheC = 0;
    this.cacheD = 0;
    this.cacheE = 0;
    this.cacheF = 0;
    this.layer = 0;
    this.scaleX = 1.0F;
    this.scaleY = 1.0F;
    this.flipX = false;
    this.flipY = false;
    this.rotation = 0.0F;
    this.colorA = 1.0F;
    this.colorB = 1.0F;
    this.colorC = 1.0F;
    this.colorD = 1.0F;
    this.animFinished = false;
  }

  // positions are kept in 16.16 fixed point
  public final boolean start(int x, int y)
  {
    // An active actor is left as it is and false is returned, so start never restarts a live
    // actor; call detach first.
    if (this.active)
    {
      return false;
    }
    else
    {
      reset();
      this.active = true;
      this.flags = 32768;
      // Example: x = 100 becomes 6553600. Pixel values of 32768 or more overflow the int.
      this.posX = (x << 16);
      this.posY = (y << 16);
      this.posZ = 0;
      return true;
    }
  }

  @Override
  public final void update(float delta)
  {
    if (this.active)
    {
      if ((0x8000 & this.flags) != 0)
      {
        // a new animation was requested: load its motion and frame timing
        this.animIndex = this.frameRequest;
        if ((this.flags & 0x2000) == 0)
        {
          this.velX = this.frameTable[this.animIndex][0];
          this.velY = this.frameTable[this.animIndex][1];
          this.velocityZ = this.frameTable[this.animIndex][2];
        }
        if ((this.flags & 0x1000) == 0)
        {
          this.accelX = this.frameTable[this.animIndex][3];
          this.accelY = this.frameTable[this.animIndex][4];
          this.accelZ = this.frameTable[this.animIndex][5];
        }
        this.frameDuration = this.frameTable[this.animIndex][6];
        this.frameCount = this.frameTable[this.animIndex][7];
        if ((this.flags & 0x4000) == 0)
        {
          this.frameIndex = 0;
          this.frameTimer = 0;
        }
        if ((this.flags & 0x800) == 0)
        {
          this.frameId = this.frames[this.animIndex][this.frameIndex];
          cacheFrameData();
        }
        // -63489 is 0xFFFF07FF. It clears the request bit 0x8000 and the four hold bits and sets
        // every other bit, so holds last for one request only.
        this.flags = -63489;
      }
      // This runs after the reset above, so a held velocity still gains this step's acceleration.
      if ((this.flags & 0x2000) == 0)
      {
        this.velX = ((int)(this.velX + delta * this.accelX));
        this.velY = ((int)(this.velY + delta * this.accelY));
        this.velocityZ = ((int)(this.velocityZ + delta * this.accelZ));
      }
      // Velocity is updated before position, so this step's acceleration already moves the actor.
      this.posX = ((int)(this.posX + delta * this.velX));
      this.posY = ((int)(this.posY + delta * this.velY));
      this.posZ = ((int)(this.posZ + delta * this.velocityZ));
      // Cleared on every update, so isFinished is true only for the update in which the last frame
      // wraps.
      this.animFinished = false;
      if ((this.flags & 0x4000) == 0)
      {
        // Example: a delta of 0.0334 adds 2188 per update, so a frame with duration 65536 lasts 30
        // updates.
        this.frameTimer = (int)(this.frameTimer + delta * 65536.0F);
        if (this.frameTimer >= this.frameDuration)
        {
          // Leftover time carries over, but at most one frame advances per update, however large
          // delta is.
          this.frameTimer = (this.frameTimer - this.frameDuration);
          this.frameIndex = (1 + this.frameIndex);
          if (this.frameIndex >= this.frameCount)
          {
            this.frameIndex = 0;
            this.animFinished = true;
          }
          this.frameId = this.frames[this.animIndex][this.frameIndex];
          cacheFrameData();
        }
      }
      if (this.effect != null)
        this.effect.update(delta);
      // Checked again after the effect's update, so if active was cleared by then, nothing is
      // drawn.
      if (this.active)
      {
        // Positions are shifted down to whole pixels for drawing; the pivot overload is used only
        // when useCustomPivot is set.
        if (!this.useCustomPivot)
          Engine.renderer.draw(this.frameId, this.posX >> 16, this.posY >> 16, this.layer, this.colorA, this.colorB, this.colorC, this.colorD, this.scaleX, this.scaleY, this.rotation, this.flipX, this.flipY);
        else
          Engine.renderer.draw(this.frameId, this.posX >> 16, this.posY >> 16, this.layer, this.pivotX, this.pivotY, this.colorA, this.colorB, this.colorC, this.colorD, this.scaleX, this.scaleY, this.rotation, this.flipX, this.flipY);
      }
    }
  }

  /**
   * Requests animation anim on the next update. holdFlags may carry hold bits: 0x2000 keeps
   * velocity, 0x1000 keeps acceleration, 0x4000 keeps the frame index and timer, and 0x800 keeps
   * the frame id and cached metrics.
   */
  public final void setFrame(int anim, int holdFlags)
  {
    // Resetting first drops the hold bits of any earlier request, so only holdFlags apply.
    this.flags = -63489;
    this.flags |= (0x8000 | holdFlags);
    this.frameRequest = anim;
  }

  public final boolean isFinished()
  {
    return this.animFinished;
  }

  public final void detach()
  {
    // Only deactivates and drops the effect; the other state stays until start resets it.
    this.active = false;
    this.effect = null;
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return false;
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return false;
  }

  @Override
  public final boolean onTouch(MotionEvent event)
  {
    // Touches go to the effect, but false is always returned, so the actor never consumes them.
    if (this.effect != null)
      this.effect.onTouch(event);
    return false;
  }
}
