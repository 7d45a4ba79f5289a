package com.game.moregames;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the cross-promotion screen (not the real one): a plain activity that says what it
 * is. Back closes it, as for any activity.
 */
public final class MoreGames extends Activity
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    TextView localTextView = new TextView(this);
    localTextView.setText("More Games: a stand-in for the cross-promotion screen. Press Back to return.");
    setContentView(localTextView);
  }
}
