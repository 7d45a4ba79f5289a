package com.game.BearFish.gameplay;

import com.rabbit.gbd.graphics.g2d.FrameEventListener;
import com.rabbit.gbd.utils.FrameTimer;

/**
 * Forwards frame event 7 to the touch trail, only in phase 4 and only when one exists.
 */
final class ShotListener
implements FrameEventListener
{
  private GameScreen owner;

  ShotListener(GameScreen owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onFrameEvent(int layer)
  {
    if ((layer == 7) && (this.owner.touchTrail != null) && (GameState.phase == 4))
      this.owner.touchTrail.update(FrameTimer.getDelta());
  }
}
