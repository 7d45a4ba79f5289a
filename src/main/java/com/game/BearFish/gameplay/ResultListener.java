package com.game.BearFish.gameplay;

import com.game.BearFish.GameController;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.core.LifecycleListener;

/** 游戏进行中被暂停时，暂停声音、显示广告并切换界面。 */
public final class ResultListener implements LifecycleListener {

    private GameScreen gameScreen;

    public ResultListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onResume() {}

    @Override
    public final void onPause() {
        // This acts only while the scene state is 2. It opens the pause overlay, pauses music and
        // sounds, shows the ad and raises pauseRequested, which ChoiceListener clears.
        if (SceneManager.getState() == 2) {
            gameScreen.menuScreen.open(1);
            Engine.audio.pauseMusic();
            Engine.audio.pauseSounds();
            GameController.adManager.setVisible(true);
            GameState.pauseRequested = true;
        }
    }

    @Override
    public final void onStop() {}
}
