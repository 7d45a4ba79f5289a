/*
 * Routes the page-select screen's callbacks back into the fields of its owner screen. These are
 * tween completion, button selection, and the methods b() and c(). When the forward slide
 * completes, the buttons are snapped to their table positions. When the reverse slide completes,
 * input is turned off and a white fade starts. b() shows the popup and starts the forward slide.
 * c() marks the results as seen and switches scene using the owner's state.
 */
package com.game.BearFish.pageselect;

import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.tween.TweenListener;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.b_2;

/**
 * 页码选择页面事件处理回调
 */
final class PageSelectHandler implements TweenListener, SelectListener, com.rabbit.gbd.graphics.b.a {
	private PageSelectScreen owner;

	PageSelectHandler(PageSelectScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onComplete() {
		if (!owner.slide.reversed) {
			// With no items the counters are the only thing to wait for, so input is enabled here.
			// Otherwise update's step 1 enables it once counting ends.
			if (owner.itemCount == 0) {
				owner.active = true;
			}
			int offset = 0;
			// Drops the +70 that open added to slots 2 to 5, leaving every slot at its pageTable
			// column-4 y.
			for (Button button : owner.slots) {
				button.originY = PageSelectScreen.pageTable[offset][4];
				offset++;
			}
		} else {
			owner.active = false;
			b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 1, 0.2f);
		}
	}

	@Override
	public final void onSelect(int item) {
		// Items 0 and 1 page through the caught items, clamped to 0 to itemCount-1, and play the
		// sound even at the ends. Any other id records itself as state and starts the closing
		// slide. Re-selecting the current state does nothing.
		switch (item) {
		case 0:
			if (owner.pageIndex > 0) {
				PageSelectScreen pageselectscreen = this.owner;
				pageselectscreen.pageIndex = pageselectscreen.pageIndex - 1;
				owner.computeIconScale();
			}
			b_2.e.a(1, 6);
			return;
		case 1:
			if (owner.pageIndex < owner.itemCount - 1) {
				PageSelectScreen pageselectscreen1 = this.owner;
				pageselectscreen1.pageIndex = pageselectscreen1.pageIndex + 1;
				owner.computeIconScale();
			}
			b_2.e.a(1, 6);
			return;
		}
		if (owner.state != item) {
			owner.state = item;
			owner.startSlide(true);
			b_2.e.a(1, 6);
			return;
		}
		return;
	}

	@Override
	public final void b() {
		this.owner.showing = false;
		if (!GameState.resultsSeen) {
			// With resultsSeen unset, the popup starts at scale 8, and update step 2 shrinks it to 1.
			owner.scale = 8f;
		}
		this.owner.showing = true;
		this.owner.step = 2;
		// The forward slide moves slots 2 to 5 from their +70 start onto their table y.
		owner.startSlide(false);
	}

	@Override
	public final void c() {
		// Once resultsSeen is set, later opens show the final counter values at once.
		GameState.resultsSeen = true;
		owner.switchScreen();
	}
}
