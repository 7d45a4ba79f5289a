/*
 * Draws the upgrade shop each frame and routes touch and key input into it. update draws the
 * scrolled list of seven upgrade types, the money total, the moving buttons and, in modes 1 and 2,
 * a side panel; updateButtons moves the three buttons with whatever slide the tween sequence is
 * playing. State is shared with UpgradeListener, which receives button, scroller, tween and
 * transition events and changes mode, price, selectedType and the panel flags. onEnter must run
 * before update or onTouch, since it creates the buttons those methods use.
 */
package com.game.BearFish.upgrade;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.tween.LinearTween;
import com.game.BearFish.tween.ScrollItem;
import com.game.BearFish.tween.TweenSequence;
import com.game.BearFish.gameplay.FishData;
import com.game.BearFish.gameplay.InputScreen;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.DigitRenderer;
import com.game.BearFish.ui.Scroller;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.text.Align;
import com.rabbit.gbd.graphics.transition.TransitionType;
import com.rabbit.gbd.utils.Logger;
import com.rabbit.gbd.utils.Time;

public final class UpgradeScreen implements InputScreen {
	/**
	 * Resource IDs
	 */
	private final int[][] iconFrames = { { 475, 473, 471, 474, 472, 469, 470 }, { 477, 480, 478, 481, 482, 479, 476 } };
	private static final int[][] upgradeFlags = { { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1 }, { 1, 1 }, { 1, 1, 1 } };
	/**
	 * Upgrade strings
	 */
	private static final CharSequence[][] upgradeTitles = {
		{ "Line Upgrade(400m)\n100%", "Line Upgrade(600m)\n500%", "Line Upgrade(800m)\n1000%", 
			"Line Upgrade(1000m)\n2000%", "Line Upgrade(1200m)\n4000%", "Line Upgrade(1400m)\n7000%", "Line Upgrade(1600m)\n10000%", 
			"Line Upgrade(1800m)\n15000%", "Line Upgrade(2000m)\n25000%", "Sold Out" },
		{ "Power Upgrade\n500%", "Power Upgrade\n1000%", "Power Upgrade\n3000%", "Power Upgrade\n6000%", 
			"Power Upgrade\n10000%", "Sold Out" },
		{ "Fuel Upgrade(100L)\n100%", "Fuel Upgrade(200L)\n1000%", "Fuel Upgrade(300L)\n2500%", "Fuel Upgrade(400L)\n5000%", 
			"Fuel Upgrade(500L)\n8000%", "Fuel Upgrade(600L)\n12000%", "Sold Out" },
		{ "Fishing Wheel Upgrade\n150%", "Fishing Wheel Upgrade\n800%", "Fishing Wheel Upgrade\n1600%", 
			"Fishing Wheel Upgrade\n5000%", "Fishing Wheel Upgrade\n10000%", "Sold Out" },
		{ "Fishing Rod Upgrade\n1000%", "Fishing Rod Upgrade\n4000%", "Fishing Rod Upgrade\n10000%", 
			"Sold Out" },
		{ "Speed Upgrade\n300%", "Sold Out" },
		{ "VIP Card\n1000%", "VIP Card\n4000%", "Sold Out" } };
	/**
	 * Like upgradeTitles, indexed [type][level] with maxLevels[type] entries; the empty last entry
	 * belongs to the top level, where update draws no description.
	 */
	private static final CharSequence[][] upgradeDescriptions = {
		{ "Extend fishing line to 400m", "Extend fishing line to 600m", "Extend fishing line to 800m",
			"Extend fishing line to 1000m", "Extend fishing line to 1200m", "Extend fishing line to 1400m", "Extend fishing line to 1600m",
			"Extend fishing line to 1800m", "Extend fishing line to 2000m", "" },
		{ "Adds 1 extra  power to bear", "Adds 2 extra  power to bear", "Adds 3 extra  power to bear", "Adds 4 extra  power to bear",
			"Adds 5 extra  power to bear", "" },
		{ "Gives 100L Fuel for your drill", "Gives 200L Fuel for your drill", "Gives 300L Fuel for your drill",
			"Gives 400L Fuel for your drill", "Gives 500L Fuel for your drill", "Gives 600L Fuel for your drill",
			 "" },
		{ "Auto drill to 100m", "Auto drill to 300m", "Auto drill to 500m", "Auto drill to 700m", "Auto drill to 900m", "" },
		{ "Upgrade fishing rod capacity to 30 fish", "Upgrade fishing rod capacity to 40 fish",
			"Upgrade fishing rod capacity to 50 fish", "" },
		{ "Increases speed of descend by 100%", "" },
		{ "Sells fish for 10% more", "Sells fish for 20% more", "" } };
	
	/**
	 * UI Component information
	 */
	static final int[][] upgradeStats = { { 0, 405, 405, 160, 496, 2, 1 }, { 1, 489, 489, 100, 496, 3, 1 },
		{ 2, 490, 490, 220, 496, 3, 1 } };
	/**
	 * Level count per upgrade type, top level included; a type at maxLevels - 1 is sold out.
	 */
	static final int[] maxLevels = { 10, 6, 7, 6, 4, 2, 3 };
	/**
	 * upgradeCosts[type][level] is the price of going from level to level + 1.
	 */
	static final int[][] upgradeCosts = { { 100, 500, 1000, 2000, 4000, 7000, 
		10000, 15000, 25000 }, 
		{ 500, 1000, 3000, 6000, 10000 }, 
		{ 100, 1000, 2500, 5000, 8000, 12000 }, 
		{ 150, 800, 1600, 5000, 10000 }, 
		{ 1000, 4000, 10000 }, { 300 }, { 1000, 4000 } };
	/**
	 * Input state
	 */
	private int touchState;
	/**
	 * Game state
	 */
	boolean active;
	/**
	 * 0 shows the list, 1 the panel used when money is short, 2 the buy panel; onTap sets 1 or 2,
	 * and closing the side panel resets it to 0.
	 */
	int mode;
	/**
	 * The price of the selected upgrade. A purchase subtracts it from Progress.money.
	 */
	int price;
	int selectedType;
	/**
	 * sidePanel and reversed record which slide setPanel last queued and whether it runs reversed.
	 * The listener's onComplete reads both to decide where the buttons end up.
	 */
	boolean sidePanel;
	boolean reversed;
	/**
	 * Components
	 */
	Button[] buttons = null;
	/**
	 * One listener serves the scroller, the tween sequence, the buttons and, from onEnter on, the
	 * renderer's transitions.
	 */
	private UpgradeListener listener = new UpgradeListener(this);
	Scroller scroller = new Scroller();
	private TweenSequence controller;
	private LinearTween sideSlide;
	private LinearTween barSlide;

	public UpgradeScreen() {
		scroller.listener = listener;
		controller = new TweenSequence();
		controller.listener = listener;
		sideSlide = new LinearTween(284, 0, .5f);
		barSlide = new LinearTween(0, 70, .3f);
	}
	
	/**
	 * Queues one slide and turns input off until the listener's onComplete sets active again.
	 * sidePanel picks the side panel over the button bar. reversed plays the slide backwards, which
	 * closes it.
	 */
	final void setPanel(boolean sidePanel, boolean reversed) {
		active = false;
		this.sidePanel = sidePanel;
		this.reversed = reversed;
		if (!sidePanel) {
			barSlide.reversed = reversed;
			controller.add(barSlide);
		}
		else {
			sideSlide.reversed = reversed;
			controller.add(sideSlide);
		}
		controller.playing = true;
	}
	
	/**
	 * Fetches the level of the specified upgrade.
	 * 
	 * @param type index of upgrade
	 * @return Level of type upgrade
	 */
	static int getLevel(int type) {
		// Types outside 0 to 6 get level 0.
		int level = 0;
		switch (type) {
		case 0:
			level = Progress.lineLevel;
			break;
		case 1:
			level = Progress.powerLevel;
			break;
		case 2:
			level = Progress.fuelLevel;
			break;
		case 3:
			level = Progress.wheelLevel;
			break;
		case 4:
			level = Progress.rodLevel;
			break;
		case 5:
			level = Progress.speedLevel;
			break;
		case 6:
			level = Progress.vipLevel;
			break;
		}
		return level;
	}
	
	public static void exitToResults() {
		GameController.sceneManager.setState(3);
	}
	
	private final void updateButtons(float dt) {
		Button[] allButtons = this.buttons;
        int count = allButtons.length;

        for(int i = 0; i < count; ++i) {
            Button b = allButtons[i];
            b.update(dt);
        }

        // While a slide plays, buttons follow the current item. For the bar, originY = 496 + 70 -
        // z, so z going from 0 to 70 moves them from 566 to the 496 that onComplete sets. For the
        // side slide, button 0 sits at 160 - y, and buttons 1 and 2 move only in mode 2, to their
        // resting x + 284 - y. In mode 1 no button moves sideways.
        if(this.controller.playing) {
            ScrollItem item = this.controller.current();
            if(item != null) {
                Button[] panelButtons = this.buttons;
                int panelCount = panelButtons.length;

                for(int index = 0; index < panelCount; ++index) {
                    Button button = panelButtons[index];
                    if(index == 0) {
                        if(this.mode != 1) {
                            if(!this.sidePanel) {
                                button.originY = this.upgradeStats[index][4] + 70 - item.z;
                            } else {
                                button.originX = this.upgradeStats[index][3] - item.y;
                            }
                        }
                    } else if(!this.sidePanel) {
                        button.originY = this.upgradeStats[index][4] + 70 - item.z;
                    } else if(this.mode == 2) {
                        button.originX = this.upgradeStats[index][3] + 284 - item.y;
                    }
                }
            }
        }

	}
	
	private final void onScrollTouch(MotionEvent event) {
		this.scroller.onTouchEvent(event);
		// Once the scroller tracks a drag, it owns the gesture until ACTION_UP.
		if (this.scroller.touching) {
			this.touchState = 2;
		}
	}
	
	private final boolean dispatchButtonTouch(MotionEvent event) {
		// Works only while active; the first pressed button claims the gesture, and later buttons
		// don't see the event.
		if (this.active) {
			for (int i = 0; i < this.buttons.length; i++) {
				this.buttons[i].onTouch(event);
				if (this.buttons[i].pressed) {
	                this.touchState = 1;
	                return true;
	            }
			}
			return false;
		}
		return false;
	}

	/**
	 * Resets the screen for each visit. Buttons are created once and reused, and each visit puts
	 * them back at their start: 70 px below their resting y, with buttons 1 and 2 also 284 px
	 * right, so button 1 starts at (384, 566).
	 */
	public final void onEnter() {
		this.mode = 0;
		this.touchState = 0;
		this.price = 0;
		this.selectedType = 0;
		this.active = false;
		this.reversed = false;
		this.controller.reset();
		Engine.renderer.setTransitionListener(this.listener);
		this.scroller.reset();
		if (this.buttons == null) {
			this.buttons = new Button[3];
			for (int i = 0; i < 3; i++) {
				this.buttons[i] = new Button();
			}
		}
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				this.buttons[0].setup(this.upgradeStats[0][0], this.upgradeStats[0][1], this.upgradeStats[0][2], this.upgradeStats[0][3],
						this.upgradeStats[0][4] + 70, this.upgradeStats[0][5], this.upgradeStats[0][6], this.listener);
			}
			else {
				this.buttons[i].setup(this.upgradeStats[i][0], this.upgradeStats[i][1], this.upgradeStats[i][2], this.upgradeStats[i][3] + 284,
						this.upgradeStats[i][4] + 70, this.upgradeStats[i][5], this.upgradeStats[i][6], this.listener);
			}
		}
		this.scroller.setTop(-133);
		Engine.renderer.startTransition(TransitionType.FadeInFromWhite, 1, .2f);
	}

	@Override
	public final void update(float dt) {
        int row;
        int scrolledRows;
        int descFont;
        int titleFont;
        int level;
        int titleY;
        int offsetX;
        int rowY;
        // Scroll and tween state advance before anything is drawn, so this frame uses the new
        // positions.
        this.scroller.update(dt);
        this.controller.update(Time.delta);
        Engine.renderer.drawSprite(394, 0, 0, 2);
        // first visible row and its y position, taken from the integer part of the scroll offset
        scrolledRows = (this.scroller.scrollY >> 16) / 68;
        // For an integer scroll of -150, the division gives -2 and rowY = -150 % 68 + 90 = 76, so
        // row 2 is drawn first at 76. Any positive offset pins row 0 at 90.
        if(scrolledRows > 0) {
            rowY = 90;
            row = 0;
        } else {
            rowY = (this.scroller.scrollY >> 16) % 68 + 90;
            row = -scrolledRows;
        }
        offsetX = 0;
        // The whole list slides left with the side panel, following the slide's y while it plays.
        if(this.controller.playing) {
            if(this.mode != 0) {
                ScrollItem item = this.controller.current();
                if(item != null) {
                    offsetX = -item.y;
                    Logger.debug("AndroidView", "Icon offset: " + item.y);
                }
            }
        } else if(this.mode != 0) {
            // With a panel open and its slide finished, the list stays where the slide left it.
            offsetX = -284;
        } else {
            offsetX = 0;
        }

        // Sprite 493 is drawn one row above the first visible row and once after the loop below
        // the last, besides once per row.
        Engine.renderer.drawSprite(493, 160 + offsetX, rowY - 68, 0);

        // Starting at rowY 90, rows land at 90, 158, 226, 294, 362 and 430, and then 498 ends the
        // loop, so at most six rows are drawn.
        do {
            Engine.renderer.drawSprite(493, 160 + offsetX, rowY, 0);
            Engine.renderer.drawSprite(491, 50 + offsetX, rowY + 34, 0);
            Engine.renderer.drawSprite(FishData.spriteIdsA[10], 86 + offsetX, rowY + 68 - 12, 0);
            level = getLevel(row);
            // A sold-out row uses the second icon set, the alternate digit sprites, overlay 492
            // and fonts 1 and 3. Other rows use a 0.46-scaled first-set icon. The number shown is
            // level + 1.
            if(level == maxLevels[row] - 1) {
                Engine.renderer.drawSprite(this.iconFrames[1][row], 50 + offsetX, rowY + 34, 0);
                DigitRenderer.drawNumber(level + 1, 100 + offsetX, rowY + 68 - 12, 0, 9, 0, FishData.spriteIdsB);
                Engine.renderer.drawSprite(492, 50 + offsetX, rowY + 34, 0);
                descFont = 3;
                titleFont = 1;
            } else {
                Engine.renderer.drawSpriteTransformed(this.iconFrames[0][row], 50 + offsetX, rowY + 34, 0, 1.0F, 1.0F, 1.0F, 1.0F, 0.46F, 0.46F, 0.0F, false, false);
                DigitRenderer.drawNumber(level + 1, 100 + offsetX, rowY + 68 - 12, 0, 9, 0, FishData.spriteIdsA);
                titleFont = 0;
                descFont = 2;
            }

            titleY = rowY + 8;
            Engine.text.drawText(this.upgradeTitles[row][level], titleFont, 100 + offsetX, titleY, 1, 0.4F, 0.4F, Align.LEFT);
            Engine.text.flushText(this.upgradeTitles[row][level], titleFont);
            if(level < maxLevels[row] - 1) {
                Engine.text.drawText(this.upgradeDescriptions[row][level], descFont, 100 + offsetX, rowY + 36, 1, 0.75F, 0.75F, Align.LEFT);
            }

            rowY += 68;
            ++row;
        } while(rowY < 433 && row < 7);

        Engine.renderer.drawSprite(493, 160 + offsetX, rowY, 0);
        Engine.renderer.drawSprite(494, Engine.display.getWidth() >> 1, 38, 2);
        DigitRenderer.drawNumber(Progress.money, 305, 63, 2, 13, 1, FishData.spriteIdsC);
        // Sprite 391 sits 8 px left of the amount, with each digit 13 px wide. The width is taken
        // from Progress.money: 4 digits put the sprite at 305 - 52 - 8 = 245.
        int moneyWidth = DigitRenderer.digitCount(Progress.money) * 13;
        Engine.renderer.drawSprite(391, 305 - moneyWidth - 8, 63, 2);
        this.updateButtons(dt);
        // The panel slides in from 284 px right while its slide plays, and sits at offset 0 once
        // the slide stops.
        if(mode == 1) {
		int drawOffsetY = 284;

		if(controller.playing) {
			ScrollItem item = controller.current();
			if(item != null) {
				drawOffsetY = 284 - item.y;
				Logger.debug("AndroidView", "Not enough offset: " + item.y);
			}
		} else
			drawOffsetY = 0;

		Engine.renderer.drawSprite(483, drawOffsetY + 17, 90, 0);
		Engine.renderer.drawSprite(487, drawOffsetY + 160, 225, 0);
		Engine.renderer.drawSprite(488, drawOffsetY + 160, 225, 0);
	}
	if(mode == 2) {
		int drawOffsetY = 284;

		if(controller.playing) {
			ScrollItem item = controller.current();
			if(item != null) {
				drawOffsetY = 284 - item.y;
				Logger.debug("AndroidView", "Buy offset: " + item.y);
			}
		} else
			drawOffsetY = 0;

		Engine.renderer.drawSprite(483, drawOffsetY + 17, 90, 0);
		Engine.renderer.drawSprite(485, drawOffsetY + 160, 168, 0);
		Engine.renderer.drawSprite(486, drawOffsetY + 160, 168, 0);
		Engine.renderer.drawSprite(484, drawOffsetY + 160, 310, 0);
		Engine.renderer.drawSprite(iconFrames[0][selectedType], drawOffsetY + 160, 294, 0);
		// The price and sprite 391 are centred together: each digit is 13 px plus a 4 px gap. A
		// price of 1000 is 56 px wide, so x = (width - 56) / 2, and the sprite follows at x + 56.
		int x = (Engine.display.getWidth() - (DigitRenderer.digitCount(price) * 13 + 4)) >> 1;
		DigitRenderer.drawNumber(price, x + drawOffsetY, 360, 0, 13, 0, FishData.spriteIdsC);
		Engine.renderer.drawSprite(391, x + DigitRenderer.digitCount(price) * 13 + 4 + drawOffsetY, 360, 0);
	}
	}

	@Override
	public final boolean onTouch(MotionEvent event) {
		// touchState routes the gesture: in state 0 buttons get first chance, and the scroller
		// gets the event only if no button claimed it and the list is showing. State 1 keeps the
		// gesture with the buttons, and state 2 keeps it with the scroller in list mode.
		if (this.active) {
			switch (this.touchState) {
			case 0:
			default:
				dispatchButtonTouch(event);
				if (this.touchState == 0 && mode == 0) {
					this.onScrollTouch(event);
				}
				break;
			case 1:
				this.dispatchButtonTouch(event);
				break;
			case 2:
				if (this.mode == 0) {
					this.onScrollTouch(event);
				}
				break;
			}
			// ACTION_UP ends the gesture, so the next touch starts in state 0 again.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				this.touchState = 0;
			}
		}
		// Returns false for every event.
		return false;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed even while input is off, though nothing happens then. With the list
		// showing it fades out; with a panel open and no slide playing it closes the side panel;
		// during a slide it only plays the sound. Other keys return false.
		boolean flag = false;
		if (!this.active) {
			flag = (keyCode == KeyEvent.KEYCODE_BACK);
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.mode == 0) {
				this.active = false;
				Engine.renderer.startTransition(TransitionType.FadeOutToWhite, 0, .2f);
			}
			else if (!this.controller.playing) {
				this.setPanel(true, true);
			}
			Engine.sound.play(1, 6);
			flag = true;
		}
		return flag;
	}

}
