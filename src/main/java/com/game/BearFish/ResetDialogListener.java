/*
 * Dialog click handler that clears the saved profile's counters and unlocked flags, then reapplies
 * upgrades and saves; it ignores which button fired it.
 */
package com.game.BearFish;

import android.content.DialogInterface;

import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.SceneManager;

final class ResetDialogListener
  implements DialogInterface.OnClickListener
{
  private main activity;

  ResetDialogListener(main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Progress.money = 0;
    Progress.lineLevel = 0;
    Progress.totalScore = 0;
    Progress.rodLevel = 0;
    Progress.fuelLevel = 0;
    Progress.wheelLevel = 0;
    // The banner count restarts at 6, unlike the other counters.
    Progress.bannerCount = 6;
    Progress.speedLevel = 0;
    Progress.powerLevel = 0;
    Progress.vipLevel = 0;
    Progress.playCount = 0;
    // The bound 29 matches the size that SceneManager.init gives Progress.unlocked.
    for (int i = 0; i < 29; i++)
      Progress.unlocked[i] = false;
    // Upgrades are reapplied from the cleared levels before the save.
    SceneManager.saveManager.applyUpgrades();
    SceneManager.saveManager.save();
  }
}
