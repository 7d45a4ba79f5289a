/*
 * Relays tween, button and graphics callbacks to TitleScreen. Its main job is turning the end of
 * the slide tween into either enabled input or a closing step.
 */
package com.game.BearFish.collection;

import com.game.BearFish.tween.TweenListener;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.b_2;

final class TitleListener implements TweenListener, SelectListener, com.rabbit.gbd.graphics.b.a {
    private TitleScreen screen;

    TitleListener(TitleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        // On a forward end the buttons snap to their resting Y from column 4 of the layout, which
        // removes the +70 start offset.
        if (!this.screen.scrollParams.reversed) {
            this.screen.active = true;
            int i = 0;
            for (Button button : this.screen.buttons) {
                button.originY = TitleScreen.layout[i][4];
                i++;
            }
            return;
        }
        this.screen.active = false;
        b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 1, 0.2f);
    }

    @Override
    public final void onSelect(int tag) {
        // Passing true sets the tween's reversed flag, so when the replayed tween ends, onComplete
        // takes its closing branch.
        this.screen.setActive(true);
        b_2.e.a(1, 6);
    }

    @Override
    public final void b() {
        // Passing false clears the reversed flag and replays the tween, so its end enables input
        // and snaps the button into place.
        this.screen.setActive(false);
    }

    @Override
    public final void c() {
        TitleScreen.exitToResults();
    }
}
