/*
 * Relays PlayScreen's tween, panel and graphics callbacks. A finished forward slide makes the
 * panels live, panel tags pick an action, b restarts the slide and c leaves the screen through
 * exit.
 */
package com.game.BearFish.menu;

import com.game.BearFish.GameController;
import com.game.BearFish.tween.TweenListener;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.b_2;

final class PlayListener implements TweenListener, SelectListener, com.rabbit.gbd.graphics.b.a {
    private PlayScreen screen;

    PlayListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        // Only a forward run acts here: the panels snap to their resting Y, and playing enables
        // touch and back handling.
        if (!this.screen.scrollParams.reversed) {
            int i = 0;
            for (Button button : this.screen.panels) {
                button.originY = PlayScreen.layout[i][4];
                i++;
            }
            this.screen.playing = true;
        }
    }

    @Override
    public final void onSelect(int tag) {
        // These tags match the first column of PlayScreen.layout.
        switch (tag) {
            case 0:
                // Setting state to 0 makes a later exit() switch to scene 2 instead of saving.
                this.screen.state = 0;
                b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 1, 0.2f);
                b_2.e.a(1, 6);
                return;
            case 1:
                if (!this.screen.overlay.isOpen()) {
                    this.screen.overlay.open(0);
                }
                b_2.e.a(1, 6);
                return;
            case 2:
                GameController.openMoreGames();
                b_2.e.a(1, 6);
                return;
            default:
                return;
        }
    }

    @Override
    public final void b() {
        // This replays the forward slide with input off; paused makes PlayScreen.update draw image
        // 427 at 38 whenever the run is not going forward.
        this.screen.playing = false;
        this.screen.scrollParams.reversed = false;
        this.screen.scroller.add(this.screen.scrollParams);
        this.screen.scroller.playing = true;
        this.screen.paused = true;
    }

    @Override
    public final void c() {
        this.screen.exit();
    }
}
