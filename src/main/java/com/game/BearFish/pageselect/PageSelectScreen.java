/*
 * Results screen that counts depth, catches and score up toward their targets. It shows one caught
 * item with its points, pages through the caught items, and holds buttons that lead to other
 * scenes. open() loads the run data, applies a bonus, builds six buttons from pageTable and starts
 * a fade-in. update() both advances the animation step and draws every frame. Buttons 2 to 5
 * follow the slide tween. PageSelectHandler shares the package-private fields state, active, step,
 * scale, showing, itemCount, pageIndex, slots and slide. Touches and Back do nothing until active
 * is set.
 */
package com.game.BearFish.pageselect;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.gameplay.FishData;
import com.game.BearFish.gameplay.FrameTable;
import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.InputScreen;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.tween.LinearTween;
import com.game.BearFish.tween.ScrollItem;
import com.game.BearFish.tween.TweenSequence;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.DigitRenderer;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.g2d.g;

/**
 * 页码选择页面
 */
public final class PageSelectScreen implements InputScreen {

	/**
	 * 页码选择页面表格
	 * 0：页码标识 
	 * 1：页码按钮的精灵编号 
	 * 2：悬停时页码按钮图片的精灵编号
	 * 3：页码按钮的x轴坐标 
	 * 4：页面按钮的原点y轴坐标 
	 * 5：锚点
	 * 6：其他按钮参数
	 */
	final static int pageTable[][] = { 
			{ 0, 429, 429, 65, 330, 1, 1 },
			{ 1, 430, 430, 255, 330, 1, 1 }, 
			{ 2, 433, 433, 42, 496, 1, 1 },
			{ 3, 434, 434, 122, 496, 1, 1 }, 
			{ 4, 435, 435, 202, 496, 1, 1 },
			{ 5, 436, 436, 282, 496, 1, 1 },
	};

	private final static int COUNT_DELAY_FRAMES = 20;
	private final static int SOUND_INTERVAL_FRAMES = 2;

	private static final int COL_ORIGIN_Y = 4;

	/**
	 * Id of the button that started the closing slide, 6 after Back, -1 after open; switchScreen
	 * maps it to a scene.
	 */
	int state;
	private float spinAngle;
	private int[] itemIds = null;
	int itemCount = 0;
	Button slots[] = null;
	/**
	 * Index into itemIds of the item shown in the popup.
	 */
	int pageIndex;
	private PageSelectHandler handler = new PageSelectHandler(this);
	/**
	 * 0 waits for the handler, 2 shrinks the popup, 1 counts up, 3 is finished.
	 */
	int step;
	private int tick;
	private int animTicks;
	/**
	 * Displayed values; each climbs toward depth, catches or score in step 1.
	 */
	private int shownDepth, shownCatches, shownScore;
	private int depth, catches, score;
	boolean showing;
	/**
	 * Index of the slot holding the current touch, or -1 for none.
	 */
	private int focus;
	float scale;
	private TweenSequence animator = new TweenSequence();
	boolean active;
	private float iconScale;
	/**
	 * Half of the unscaled image size, passed with iconScale to the icon draw call.
	 */
	private int iconHalfW;
	private int iconHalfH;
	private int frame;
	private int frameTimer;
	LinearTween slide;

	/**
	 * The increment shrinks as the gap closes: a gap of 1500 adds 500, 250 adds 50, 30 adds 5, and
	 * 7 adds 1. Each increment is below the gap, so the counter lands exactly on its target.
	 */
	private static int stepFor(int current, int target) {
		int diff = target - current;
		return diff > 1000 ? 500 : diff > 100 ? 50 : diff > 10 ? 5 : 1;
	}

	public PageSelectScreen() {
		this.animator.listener = this.handler;
		// The tween's 70 matches the offset open adds to slots 2 to 5 and update subtracts while
		// it plays.
		this.slide = new LinearTween(0, 70, 0.3f);
	}

	/**
	 * 初始化缓动动画
	 */
	final void startSlide(boolean reversed) {
		// Clearing active blocks touches and the Back exit while the slide runs.
		this.active = false;
		this.slide.reversed = reversed;
		this.animator.add(this.slide);
		this.animator.playing = true;
	}

	/**
	 * 调整页面图标在提示界面显示尺寸
	 */
	final void computeIconScale() {
		// Resets the animation whenever the shown item changes. If itemCount is 0 or the region is
		// null, the previous scale and halves are kept.
		frame = 0;
		frameTimer = 0;
		if (itemCount != 0) {
			com.rabbit.gbd.graphics.g2d.b region = g.h(FrameTable.frameData[itemIds[pageIndex]][0][0]);
			if (region != null) {
				int imgW = (int) region.i();
				int imgH = (int) region.j();
				// Fits the image into a 144x96 box keeping its aspect ratio. For example, 200x150
				// has 450 > 400, so the scale is 96/150 = 0.64, giving 128x96. 180x100 has 300 <=
				// 360, so the scale is 144/180 = 0.8, giving 144x80.
				if (imgW > 144) {
					// 宽度超出显示区域
					if (imgH * 3 > imgW * 2) {
						// 比显示区域更高，以高度进行图片的缩放
						iconScale = 96.0f / imgH;
					} else {
						// 以宽度进行图片的缩放
						iconScale = 144.0f / imgW;
					}
				} else if (imgH > 96) {
					iconScale = 96.0f / imgH;
				} else {
					iconScale = 1.0f;
				}
				iconHalfW = imgW >> 1;
				iconHalfH = imgH >> 1;
			}
		}
	}

	public final void switchScreen() {
		// States 5 and 6 lead to the same scene. Any other value, such as -1, leaves the scene
		// unchanged.
		switch (state) {
		case 2:
			GameController.sceneManager.setState(2);
			break;
		case 3:
			GameController.sceneManager.setState(5);
			break;
		case 4:
			GameController.sceneManager.setState(4);
			break;
		case 5:
			GameController.sceneManager.setState(1);
			break;
		case 6:
			GameController.sceneManager.setState(1);
			break;
		default:
			break;
		}
	}

	@Override
	public final void update(float delta) {
		b_2.f.a(392, 0, 0, 0);
		this.animator.update(delta);
		switch (step) {
		case 1:
			// Counting starts only after 20 frames. animTicks keeps rising after that.
			if (++animTicks >= COUNT_DELAY_FRAMES) {
				// cycle counts the counters that have reached their targets. With all three done,
				// input is enabled and step 3 stops counting.
				int cycle = 0;
				if (this.shownDepth < this.depth) {
					this.shownDepth += stepFor(this.shownDepth, this.depth);
				} else {
					cycle++;
				}
				if (this.shownCatches < this.catches) {
					this.shownCatches += stepFor(this.shownCatches, this.catches);
				} else {
					cycle++;
				}
				if (this.shownScore < this.score) {
					this.shownScore += stepFor(this.shownScore, this.score);
				} else {
					cycle++;
				}
				if (cycle >= 3) {
					this.active = true;
					step = 3;
					break;
				}
				// This call runs once every SOUND_INTERVAL_FRAMES (2) counting frames.
				if (++this.tick == SOUND_INTERVAL_FRAMES) {
					this.tick = 0;
					b_2.e.a(2, 14);
				}
			}
			break;
		case 2:
			// Shrinks 48 per unit of delta, so going from 8 to 1 takes about 0.146 units.
			this.scale -= 48.0f * delta;
			if (this.scale <= 1.0f) {
				this.scale = 1.0f;
				this.step = 1;
			}
			break;
		default:
			break;
		}

		if (showing && itemCount > 0) {

			b_2.f.a(
					395,
					160,
					336,
					1,
					1.0f,
					1.0f,
					1.0f,
					1.0f,
					1.0f,
					1.0f,
					spinAngle,
					false,
					false);
			// Rises by 1 per update call, so the spin speed follows the call rate rather than
			// delta.
			this.spinAngle++;

			// frameTimer gains 65536 per unit of delta and moves to the next frame every 6553.
			// frame is put back to 0 whenever it passes 0, so frame 0 is always drawn.
			this.frameTimer += (65536.0f * delta);
			if (this.frameTimer >= 6553) {
				this.frameTimer -= 6553;
				this.frame++;
				if (this.frame > 0) {
					this.frame = 0;
				}
			}

			int curSpriteId = FrameTable.frameData[itemIds[pageIndex]][0][frame];
			b_2.f.a(
					curSpriteId,
					160,
					336,
					1,
					iconHalfW,
					iconHalfH,
					1.0f, 1.0f, 1.0f, 1.0f,
					iconScale,
					iconScale,
					0.0f, false, false);
		}
		if (showing) {
			if (itemCount > 0) {
				b_2.f.a(432, 160, 264, 3, 1.0f, 1.0f, 1.0f, 1.0f, scale, scale, 0.0f, false, false);
				int scoreAdd = FishData.fishPoints[itemIds[pageIndex]];

				int fishW = (int) b_2.h.a(
						FishData.fishNames[itemIds[pageIndex]],
						FishData.fishNames[itemIds[pageIndex]].length()).a;

				// Points width is 13 per digit plus a 10 gap, a 4 gap and 14 for sprite 391. The
				// start x is half of what b_2.b.e() leaves after the row: with 320, a 100-wide
				// name and 3 digits, (320 - 167) >> 1 = 76.
				int pointsW = DigitRenderer.digitCount(scoreAdd) * 13 + 10 + 4 + 14;
				int fishStartX = (b_2.b.e() - (pointsW + fishW)) >> 1;
				b_2.h.a(FishData.fishNames[itemIds[pageIndex]], 2, fishStartX, 388,
						2, 1.0f, 1.0f,
						com.rabbit.gbd.graphics.e.b.LEFT);

				// Points start 10 past the name's end, and sprite 391 goes 4 past the last digit.
				int pointStartX = fishStartX + (fishW + 10);
				DigitRenderer.drawNumber(scoreAdd, pointStartX, 394, 1, 13, 0, FishData.spriteIdsC);

				b_2.f.a(391, pointStartX + DigitRenderer.digitCount(scoreAdd) * 13 + 4, 394, 1);
			} else {
				b_2.f.a(431, 160, 264, 1);
			}
		}

		// Each stat row puts its digits at x 196 and its trailing sprite 8 past the last digit.
		DigitRenderer.drawNumber(shownDepth, 196, 104, 1, 13, 0, FishData.spriteIdsC);
		b_2.f.a(FishData.spriteIdsC[10], DigitRenderer.digitCount(shownDepth) * 13 + 196 + 8, 104, 1);

		DigitRenderer.drawNumber(shownCatches, 196, 132, 1, 13, 0, FishData.spriteIdsC);
		// Sprite 368 is used for exactly one catch and 369 for any other count, both 5 past the
		// digits.
		if (shownCatches == 1) {
			b_2.f.a(368, DigitRenderer.digitCount(shownCatches) * 13 + 196 + 5, 132, 1);
		} else {
			b_2.f.a(369, DigitRenderer.digitCount(shownCatches) * 13 + 196 + 5, 132, 1);
		}

		DigitRenderer.drawNumber(shownScore, 196, 164, 1, 13, 0, FishData.spriteIdsC);
		b_2.f.a(391, DigitRenderer.digitCount(shownScore) * 13 + 196 + 8, 164, 1);

		// The total score and money rows read Progress directly and show their values at once,
		// without counting.
		int totalPoints = Progress.totalScore;
		DigitRenderer.drawNumber(totalPoints, 196, 192, 1, 13, 0, FishData.spriteIdsC);
		b_2.f.a(391, DigitRenderer.digitCount(totalPoints) * 13 + 196 + 8, 192, 1);

		int points = Progress.money;
		DigitRenderer.drawNumber(points, 196, 222, 1, 13, 0, FishData.spriteIdsC);
		b_2.f.a(391, DigitRenderer.digitCount(points) * 13 + 196 + 8, 222, 1);
		Button[] buttonArray = this.slots;

		for (Button button : buttonArray) {
			button.update(delta);
		}

		// While the slide plays, slots 2 to 5 get table y + 70 - z, so z going 0 to 70 takes them
		// from +70 onto their table y. Slots 0 and 1 never move.
		if (this.animator.playing) {
			ScrollItem curItem = this.animator.current();
			if (curItem != null) {
				int offset = 0;
				for (Button button : this.slots) {
					if (offset < 2) {
						offset++;
					} else {
						button.originY = pageTable[offset][COL_ORIGIN_Y] + (-curItem.z + 70);
						offset++;
					}
				}
				return;
			}
		}
	}

	@Override
	public final boolean onTouch(MotionEvent event) {
		// Focus works as on the stage screen, and ACTION_UP always drops focus.
		if (active) {
			// With no focus, the event goes to the buttons in order and stops at the first one
			// that becomes pressed.
			if (focus < 0) {
				int i = 0;
				Button[] buttons = slots;
				for (Button button : buttons) {
					button.onTouch(event);
					if (button.pressed) {
						focus = i;
						break;
					}
					i++;
				}
			} else {
				slots[focus].onTouch(event);
				if (!slots[focus].pressed) {
					focus = -1;
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				focus = -1;
			}
		}
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key presses are never consumed here.
		return false;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// While inactive, Back is taken without doing anything. While active, it sets state 6,
		// turns input off and fades.
		if (!active) {
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			state = 6;
			active = false;
			b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 1, 0.2f);
			return true;
		}
		return false;
	}

	/**
	 * When itemCount > 0, itemIds must hold at least itemCount valid indexes into
	 * FrameTable.frameData and the FishData arrays. pageIndex 0 is read right away by
	 * computeIconScale.
	 */
	public final void open(int[] itemIds, int itemCount) {
		state = -1;
		this.itemIds = itemIds;
		this.itemCount = itemCount;
		active = false;
		pageIndex = 0;
		tick = animTicks = 0;
		// The bonus is 10% of score times bonusRate, truncated, and is added to score and both
		// progress totals. Example: 500 at rate 1.5 adds 75. It is added on the run's first
		// opening only; resultsSeen is set once the results have been left.
		int vipBonus = GameState.resultsSeen ? 0 : (int) (GameState.score * 0.1d * Progress.bonusRate);
		depth = GameState.depthReached;
		catches = GameState.catchCount;
		// GameState.score itself is raised by the bonus, not just the copy shown here.
		score = (GameState.score += vipBonus);
		Progress.totalScore += vipBonus;
		Progress.money += vipBonus;
		scale = 1.0f;
		// With resultsSeen unset, the counters count up from 0. With it set, they show their targets
		// at once.
		if (!GameState.resultsSeen) {
			shownDepth = 0;
			shownCatches = 0;
			shownScore = 0;
			if (this.itemCount != 0) {
				// A different sound plays when nothing was caught.
				b_2.e.a(1, 13);
			} else {
				b_2.e.a(1, 15);
			}
		} else {
			shownDepth = depth;
			shownCatches = catches;
			shownScore = score;
		}
		// Together with step 0, the popup stays hidden and the counters stay still until the
		// handler's b() runs.
		showing = false;
		focus = -1;
		animator.reset();
		step = 0;
		computeIconScale();

		// Buttons are created on the first open only and set up again on every open.
		if (slots == null) {
			slots = new Button[6];
			for (int i = 0; i < 6; i++) {
				slots[i] = new Button();
			}
		}
		for (int i = 0; i < 6; i++) {
			// Slots 2 to 5 start 70 past their table y, the distance the forward slide covers.
			if (i > 1) {
				slots[i].setup(pageTable[i][0], pageTable[i][1], pageTable[i][2],
						pageTable[i][3], pageTable[i][4] + 70, pageTable[i][5], pageTable[i][6], handler);
			} else {
				slots[i].setup(pageTable[i][0], pageTable[i][1], pageTable[i][2],
						pageTable[i][3], pageTable[i][4], pageTable[i][5], pageTable[i][6], handler);
			}
		}
		if (this.itemCount == 0) {// 还没抓到鱼
			slots[0].touchable = false;
			slots[1].touchable = false;
		}
		b_2.f.a(handler);
		b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeInFromWhite, 1, 0.2f);
		// Restarts the spinning backdrop from angle 0 on each open.
		this.spinAngle = 0.0f;
	}
}
