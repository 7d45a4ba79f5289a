package com.game.BearFish.gameplay;

/**
 * A single-method callback that receives a FishController.
 */
public abstract interface ItemCallback
{
  public abstract void onItem(FishController controller);
}
