package com.game.ads;

import android.app.Activity;

import com.google.ads.d;

/**
 * Stand-in for the ad service (not an ad SDK): it keeps whether the ad is visible and whether ads
 * are paused, and shows nothing.
 */
public final class AdManager
{
  private boolean visible = false;
  private boolean paused = false;

  public AdManager(Activity paramActivity, d paramd)
  {
  }

  /** The stand-in holds no ad, so there is nothing to free. */
  public static void release()
  {
  }

  public final void setVisible(boolean paramBoolean)
  {
    this.visible = paramBoolean;
  }

  public final boolean isVisible()
  {
    return this.visible;
  }

  public final void pause()
  {
    this.paused = true;
  }

  public final void resume()
  {
    this.paused = false;
  }

  public final boolean isPaused()
  {
    return this.paused;
  }
}
