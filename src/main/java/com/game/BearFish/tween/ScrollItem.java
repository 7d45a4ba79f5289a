/*
 * Subclasses move their own fields in update, which is called with the seconds passed. Every field
 * is public and is read or written directly.
 */
package com.game.BearFish.tween;

/**
 * A value that TweenSequence plays over time. y and z are the values that move.
 */
public abstract class ScrollItem
{
  public int alpha;
  public float elapsed;
  public boolean finished;
  public int y;
  public int z;
  public float colorA;
  public float colorB;
  public float colorC;
  public float colorD;
  public float scaleX;
  public float scaleY;
  public float scale;

  public abstract void update(float delta);
}
