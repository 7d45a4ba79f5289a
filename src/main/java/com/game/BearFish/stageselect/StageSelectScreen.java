/*
 * Overlay of five buttons built from stageTable that slides in from 364 off their table y, behind
 * a dimming mask and a few indicator sprites. open() offsets the buttons, shows item 0 or item 1
 * by mode, and starts the forward slide. StageSelectHandler enables input when that slide ends.
 * Item 1, item 2 or Back starts the closing slide. On completion the handler calls close(), after
 * which update draws nothing. listener receives every selection the handler forwards.
 */
package com.game.BearFish.stageselect;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.InputScreen;
import com.game.BearFish.tween.LinearTween;
import com.game.BearFish.tween.ScrollItem;
import com.game.BearFish.tween.TweenSequence;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.SelectListener;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.utils.h;

/**
 * 关卡选择页面
 */
public final class StageSelectScreen implements InputScreen {
	private int focusIndex = -1;
	/**
	 * active means the overlay is updated and drawn. inputEnabled separately gates touches and
	 * Back, and is off while a slide runs.
	 */
	private boolean active = false;
	int mode;
	int phase; // 触发关闭滑动的按钮编号，打开时为0

	/**
	 * 关卡页码选择页面表格
	 * 0：表格标识号码(0至4)
	 * 1：按钮图片的精灵编号
	 * 2：悬停时按钮图片的精灵编号
	 * 3：按钮的x轴坐标
	 * 4：按钮的原点y轴坐标
	 * 5：锚点
	 * 6：其他按钮参数
	 */
	final static int stageTable[][] = {
		{0, 495, 495, 162, 288, 7, 1},
		{1, 501, 501, 162, 288, 7, 1},
		{2, 498, 498, 160, 338, 7, 1},
		{3, 497, 497, 200, 192, 7, 0},
		{4, 497, 497, 200, 230, 7, 0}
	};
	private static final int COL_ORIGIN_Y = 4;
	
	SelectListener listener = null;
	private StageSelectHandler handler = new StageSelectHandler(this);

	/**
	 * Button数组, 页码选择按钮
	 */
	Button items[];
	boolean inputEnabled = false;
	private TweenSequence animator = new TweenSequence();
	LinearTween slide;

	public StageSelectScreen() {
		this.animator.listener = this.handler;
		// The 364 range equals the offset open subtracts from every button's y.
		this.slide = new LinearTween(0, 364, 0.3f);
	}

	final void startSlide(boolean reversed) {
		this.inputEnabled = false;
		this.slide.reversed = reversed;
		this.animator.add(this.slide);
		this.animator.playing = true;
	}

	@Override
	public final void update(float delta) {
		if (this.active) {
			this.animator.update(delta);
			int animOffset = 0;
			if (this.active) {
				float alpha;
				if (this.animator.playing) {
					ScrollItem curItem = this.animator.current();
					if (curItem != null) {
						// At z 182, elements sit 182 off their place and the mask alpha is 0.5 *
						// 0.8 = 0.4. At z 364 they are in place and the mask reaches 0.8.
						animOffset = curItem.z - 364;
						alpha = curItem.z / 364.0f;
					} else {
						alpha = 1.0f;
						animOffset = 0;
					}
				} else {
					alpha = 1.0f;
					animOffset = 0;
				}
				int scrWidth = b_2.b.e();
				int scrHeight = b_2.b.f();
				// 随滑动进度变化透明度的半透明背景遮罩
				b_2.f.a(407, scrWidth >> 1, scrHeight >> 1, 7, 0.0f, 0.0f, 0.0f, alpha * 0.8f,
						scrWidth >> 3, scrHeight >> 3, 0.0f, false, false);
			}

			for (Button button : this.items) {
				button.update(delta);
			}

			if (this.animator.playing) {
				ScrollItem scrItem = this.animator.current();
				if (scrItem != null) {
					int offset = 0;
					for (Button button : this.items) {

						// Unlike the page screen, every button here moves with the slide.
						button.originY = stageTable[offset][COL_ORIGIN_Y] + (scrItem.z - 364);
						offset++;
					}
				}
			}
			if (this.active) {
				if (this.mode == 0) {
					// Sprite 502 is drawn in mode 0 and sprite 503 otherwise, both shifted with
					// the slide.
					b_2.f.a(502, 168, 140 + animOffset, 7);
				} else {
					b_2.f.a(503, 168, 140 + animOffset, 7);
				}
				b_2.f.a(496, 142, 192 + animOffset, 7);
				// Sprite 500 is drawn on a toggle row only while the b_2.e value that handler
				// items 3 or 4 flip is true.
				if (b_2.e.c()) {
					b_2.f.a(500, 200, 192 + animOffset, 7);
				}
				b_2.f.a(499, 140, 230 + animOffset, 7);
				if (b_2.e.b()) {
					b_2.f.a(500, 200, 230 + animOffset, 7);
				}
			}
		}
	}

	@Override
	public final boolean onTouch(MotionEvent event) {
		if (this.inputEnabled) {
			// Focus clears only when the focused button stops being pressed. There is no ACTION_UP
			// reset here.
			if (this.focusIndex == -1) {
				int i = 0;
				Button[] buttons = this.items;
				for (Button itButton: buttons) {
					itButton.onTouch(event);
					if (itButton.pressed) {
						this.focusIndex = i;
						break;
					}
					i++;
				}
			} else {
				this.items[this.focusIndex].onTouch(event);
				if (!this.items[this.focusIndex].pressed) {
					this.focusIndex = -1;
				}
			}
		}
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back starts the same closing slide as item 1. Phase 1 means onComplete skips the
		// fade.
		if (this.inputEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
			this.phase = 1;
			startSlide(true);
			b_2.e.k();
			b_2.e.f();
			GameController.adManager.setVisible(false);
			GameState.pauseRequested = false;
			return true;
		}
		return false;
	}

	public final void open(int mode) {
		this.active = true;
		this.mode = mode;
		this.phase = 0;
		if (this.items == null) {
			this.items = new Button[5];
			for (int i = 0; i < 5; i++) {
				this.items[i] = new Button();
			}
		}
		// Every button starts 364 off its table y so the forward slide can bring it in.
		for (int i = 0; i < 5; i++) {
			this.items[i].setup(stageTable[i][0], stageTable[i][1], stageTable[i][2], stageTable[i][3],
					stageTable[i][4] - 364, stageTable[i][5], stageTable[i][6], this.handler);
		}
		// Items 0 and 1 share one position, so mode decides which of them is visible there.
		if (this.mode == 0) {
			this.items[0].visible = true;
			this.items[1].visible = false;
		} else {
			this.items[0].visible = false;
			this.items[1].visible = true;
			// h.b() runs only in a nonzero mode, while the handler calls h.c() on every closing
			// completion.
			h.b();
		}
		this.focusIndex = -1;
		this.animator.reset();
		startSlide(false);
	}

	public final void close() {
		// Clears only active. Buttons, tween and inputEnabled keep their values until the next
		// open.
		this.active = false;
	}

	public final void setListener(SelectListener listener) {
		this.listener = listener;
	}

	public final boolean isOpen() {
		return this.active;
	}
}
