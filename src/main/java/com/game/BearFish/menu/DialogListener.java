/*
 * Button listener: tag 0 asks the host activity to show dialog 0, and every other tag is ignored.
 */
package com.game.BearFish.menu;

import android.app.Activity;

import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.b_2;

final class DialogListener implements SelectListener {
    private PlayScreen screen;

    DialogListener(PlayScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSelect(int tag) {
        switch (tag) {
            case 0:
                ((Activity) b_2.a).showDialog(0);
                return;
            default:
                return;
        }
    }
}
