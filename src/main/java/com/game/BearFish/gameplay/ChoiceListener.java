/*
 * Handles the pause menu's choice. Action 1 resumes sounds and music and hides the ad, then falls
 * through so that both 1 and 2 clear GameState.pauseRequested. Any other action does nothing.
 */
package com.game.BearFish.gameplay;

import com.game.BearFish.GameController;
import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.Engine;

final class ChoiceListener implements SelectListener {

    private GameScreen gameScreen;

    ChoiceListener(GameScreen screen) {
        this.gameScreen = screen;
    }

    @Override
    public final void onSelect(int action) {
        switch (action) {
            case 1:
                // 恢复声音并隐藏广告，随后继续执行 case 2
                Engine.audio.resumeSounds();
                Engine.audio.resumeMusic();
                GameController.adManager.setVisible(false);
            case 2:
                GameState.pauseRequested = false;
                break;
            default:
                break;
        }
    }
}
