/*
 * A callback that TweenSequence runs when its last item finishes.
 */
package com.game.BearFish.tween;

public abstract interface TweenListener
{
  public abstract void onComplete();
}
