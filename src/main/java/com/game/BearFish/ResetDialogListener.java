package com.game.BearFish;

import android.content.DialogInterface;

import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.SceneManager;

/**
 * Runs on the reset dialog's "yes" button. It wipes progress and saves at once; music and sound
 * settings are kept.
 */
final class ResetDialogListener
  implements DialogInterface.OnClickListener
{
  private main activity;

  ResetDialogListener(main parammain)
  {
    this.activity = parammain;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Progress.coins = 0;
    Progress.gems = 0;
    Progress.highScore = 0;
    Progress.bestCombo = 0;
    Progress.totalCatches = 0;
    Progress.totalTime = 0;
    // Lives restart at 6, unlike the other counters.
    Progress.lives = 6;
    Progress.level = 0;
    Progress.bonusCount = 0;
    Progress.rareCount = 0;
    Progress.playCount = 0;
    // 29 matches the array allocated in SceneManager.init.
    for (int i = 0; i < 29; i++)
      Progress.unlocked[i] = false;
    SceneManager.world.save();
  }
}
