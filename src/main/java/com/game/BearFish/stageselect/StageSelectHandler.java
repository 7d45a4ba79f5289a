/*
 * Callbacks for the stage-select overlay: slide completion and button selection. Forward
 * completion enables input and snaps the buttons to their table y. Reverse completion closes the
 * overlay and, only in a nonzero mode after item 2, starts a fade. Selections are handled locally
 * first, then passed to the owner's listener when one is set.
 */
package com.game.BearFish.stageselect;

import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.tween.TweenListener;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.utils.h;

/**
 * 关卡选择页面的回调函数处理类
 */
final class StageSelectHandler implements TweenListener, SelectListener {
	private StageSelectScreen owner;

	StageSelectHandler(StageSelectScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onComplete() {
		if (!owner.slide.reversed) {
			owner.inputEnabled = true;
			int offset = 0;
			for (Button button : owner.items) {
				// Removes the -364 offset used during the slide.
				button.originY = StageSelectScreen.stageTable[offset][4];
				offset++;
			}
		} else {
			owner.close();
			h.c();
			// Item 2 in a nonzero mode fades out. Item 1 and Back set phase 1 and only close.
			if (owner.mode != 0 && owner.phase == 2) {
				owner.inputEnabled = false;
				b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 1, 0.2f);
			}
		}
	}

	@Override
	public final void onSelect(int item) {
		// Item 0 only forwards and plays the sound, with no slide. Items 1 and 2 record themselves
		// as phase before the closing slide starts.
		switch (item) {
		case 0:
			if (owner.listener != null) {
				owner.listener.onSelect(item);
			}
			b_2.e.a(1, 6);
			return;
		case 1:
		case 2:
			owner.phase = item;
			owner.startSlide(true);
			if (owner.listener != null) {
				owner.listener.onSelect(item);
			}
			b_2.e.a(1, 6);
			return;
		case 3:
			// Flips the value read by b_2.e.c() and mirrors it into Progress.musicEnabled as 1 or
			// 0. b_2.e.l() runs only when the new value is false.
			b_2.e.b(!b_2.e.c());
			Progress.musicEnabled = b_2.e.c() ? 1 : 0;
			if (!b_2.e.c()) {
				b_2.e.l();
			}
			if (owner.listener != null) {
				owner.listener.onSelect(item);
			}
			b_2.e.a(1, 6);
			return;
		case 4:
			// Flips the value read by b_2.e.b() and mirrors it into Progress.soundEnabled as 1 or
			// 0.
			b_2.e.a(!b_2.e.b());
			Progress.soundEnabled = b_2.e.b() ? 1 : 0;
			if (owner.listener != null) {
				owner.listener.onSelect(item);
			}
			b_2.e.a(1, 6);
			return;
		default:
			return;
		}
	}
}
