/*
 * Opens the MoreGames activity, pauses ads, and sets the flag that GameController.afterFrame uses
 * to resume them.
 */
package com.game.BearFish;

import android.app.Activity;
import android.content.Intent;

import com.game.moregames.MoreGames;
import com.rabbit.gbd.Engine;

final class MoreGamesLauncher
implements Runnable
{
  @Override
  public final void run()
  {
    Activity activity = (Activity)Engine.app;
    activity.startActivity(new Intent(activity, MoreGames.class));
    GameController.adManager.pause();
    GameController.moreGamesShown = true;
  }
}
