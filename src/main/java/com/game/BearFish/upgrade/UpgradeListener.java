/*
 * Reacts to the upgrade screen's events by changing that screen's shared fields. Taps on the list
 * pick an upgrade and open a side panel, button selections buy, cancel or close, and a finished
 * slide settles the buttons and turns input back on. Every handler works through the UpgradeScreen
 * passed in, reading and writing its mode, price, selectedType, sidePanel and reversed fields.
 * Each panel change goes through setPanel, which turns input off, and onComplete then reads those
 * flags to place the buttons.
 */
package com.game.BearFish.upgrade;

import com.game.BearFish.tween.TweenListener;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.SceneManager;
import com.game.BearFish.ui.SelectListener;
import com.game.BearFish.ui.TapListener;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.SpriteRenderer;
import com.rabbit.gbd.graphics.transition.TransitionListener;
import com.rabbit.gbd.graphics.transition.TransitionType;

final class UpgradeListener implements TweenListener, SelectListener, TapListener, TransitionListener {
	private UpgradeScreen screen;

	UpgradeListener(UpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		// A finished bar slide. In mode 1 it queues the side panel to close and returns with input
		// still off.
		if (!this.screen.sidePanel) {
			if (this.screen.mode != 0) {
				if (this.screen.mode == 1) {
					this.screen.setPanel(true, true);
				}
				return;
			}
			// Closing the bar leaves the screen: input stays off and the fade-out to white starts.
			if (this.screen.reversed) {
				this.screen.active = false;
				Engine.renderer.startTransition(TransitionType.FadeOutToWhite, 0, .2f);
				return;
			}
			// Here mode is 0 and the bar has just opened, so each button's originY goes to its
			// resting value from column 4 of upgradeStats, 496.
			switch (this.screen.mode) {
			case 0:
				if (!this.screen.sidePanel) {
					if (!this.screen.reversed) {
						this.screen.buttons[0].originY = this.screen.upgradeStats[0][4];
						this.screen.buttons[1].originY = this.screen.upgradeStats[1][4];
						this.screen.buttons[2].originY = this.screen.upgradeStats[2][4];
					}
					break;
				}
				if (!this.screen.reversed) {
					this.screen.buttons[0].originX = this.screen.upgradeStats[0][3] - 284;
					break;
				}
				this.screen.buttons[0].originX = this.screen.upgradeStats[0][3];
				this.screen.buttons[1].originX = this.screen.upgradeStats[1][3] + 284;
				this.screen.buttons[2].originX = this.screen.upgradeStats[2][3] + 284;
				break;
			case 2:
				this.screen.buttons[1].originX = this.screen.upgradeStats[1][3];
				this.screen.buttons[2].originX = this.screen.upgradeStats[2][3];
				this.screen.buttons[0].originX = this.screen.upgradeStats[0][3] - 284;
				break;
			default:
				break;
			}
		} else if (this.screen.sidePanel) {
			if (this.screen.reversed) {
				this.screen.mode = 0;
			}
			switch (this.screen.mode) {
			case 0:
				if (!this.screen.sidePanel) {
					if (!this.screen.reversed) {
						this.screen.buttons[0].originY = this.screen.upgradeStats[0][4];
						this.screen.buttons[1].originY = this.screen.upgradeStats[1][4];
						this.screen.buttons[2].originY = this.screen.upgradeStats[2][4];
					}
					break;
				}
				if (!this.screen.reversed) {
					this.screen.buttons[0].originX = this.screen.upgradeStats[0][3] - 284;
					break;
				}
				this.screen.buttons[0].originX = this.screen.upgradeStats[0][3];
				this.screen.buttons[1].originX = this.screen.upgradeStats[1][3] + 284;
				this.screen.buttons[2].originX = this.screen.upgradeStats[2][3] + 284;
				break;
			case 2:
				this.screen.buttons[1].originX = this.screen.upgradeStats[1][3];
				this.screen.buttons[2].originX = this.screen.upgradeStats[2][3];
				this.screen.buttons[0].originX = this.screen.upgradeStats[0][3] - 284;
				break;
			default:
				break;
			}
		} else if (!this.screen.reversed) {
			this.screen.mode = 0;
			switch (this.screen.mode) {
			case 0:
				if (!this.screen.sidePanel) {
					if (!this.screen.reversed) {
						this.screen.buttons[0].originY = this.screen.upgradeStats[0][4];
						this.screen.buttons[1].originY = this.screen.upgradeStats[1][4];
						this.screen.buttons[2].originY = this.screen.upgradeStats[2][4];
					}
					break;
				}
				if (!this.screen.reversed) {
					this.screen.buttons[0].originX = this.screen.upgradeStats[0][3] - 284;
					break;
				}
				this.screen.buttons[0].originX = this.screen.upgradeStats[0][3];
				this.screen.buttons[1].originX = this.screen.upgradeStats[1][3] + 284;
				this.screen.buttons[2].originX = this.screen.upgradeStats[2][3] + 284;
				break;
			case 2:
				this.screen.buttons[1].originX = this.screen.upgradeStats[1][3];
				this.screen.buttons[2].originX = this.screen.upgradeStats[2][3];
				this.screen.buttons[0].originX = this.screen.upgradeStats[0][3] - 284;
				break;
			default:
				break;
			}
		}
		// The two returns above skip this and leave input off, one for the queued side slide and
		// one for the fade-out.
		this.screen.active = true;
	}

	@Override
	public final void onSelect(int index) {
		switch (index) {
		case 0:
			// Index 0 closes whatever is open: the bar in list mode, whose finished reverse slide
			// starts the fade-out, or else the side panel.
			if (this.screen.mode == 0) {
				this.screen.setPanel(false, true);
			}
			else {
				this.screen.setPanel(true, true);
			}
			Engine.sound.play(1, 6);
			break;
		case 1:
			// No money or level check happens here. onTap sets mode 2 only below the top level and
			// only when money covers the price.
			Progress.money -= this.screen.price;
			// selectedType is the row chosen in onTap, 0 to 6, in the same order as getLevel, so
			// the level raised is the one whose price was shown.
			switch (this.screen.selectedType) {
			case 0:
				Progress.lineLevel++;
				break;
			case 1:
				Progress.powerLevel++;
				break;
			case 2:
				Progress.fuelLevel++;
				break;
			case 3:
				Progress.wheelLevel++;
				break;
			case 4:
				Progress.rodLevel++;
				break;
			case 5:
				Progress.speedLevel++;
				break;
			case 6:
				Progress.vipLevel++;
				break;
			}
			// Closing the side panel returns mode to 0 once the reverse slide completes.
			this.screen.setPanel(true, true);
			SceneManager.saveManager.applyUpgrades();
			Engine.sound.play(1, 6);
			break;
		case 2:
			// Index 2 closes the side panel without buying.
			this.screen.setPanel(true, true);
			Engine.sound.play(1, 6);
			break;
		}
	}

	@Override
	public final void onTap(int x, int y) {
		if (this.screen.mode == 0) {
			// scrollY keeps its integer part above bit 16, and each row is 68 px tall. For an
			// integer scroll of -40, the division truncates to 0, so row 0 starts at y2 = -40 + 90
			// = 50.
			int ycp = (this.screen.scroller.scrollY >> 16) / 68;
			int row;
			int y2;
			if (ycp > 0) {
				row = 0;
				y2 = 90;
			}
			else {
				y2 = (this.screen.scroller.scrollY >> 16) % 68 + 90;
				row = -ycp;
			}

			// Taps above the first visible row's top are ignored. The loop then tests each visible
			// row, 68 px apart, with the same 433 and 7-row limits that update uses to draw them.
			if (y2 < y) {
				do {
					if (SpriteRenderer.hitTest(x, y, x + 1, y + 1, 493, 160, y2)) {
						int lvl = UpgradeScreen.getLevel(row);
						// A row at its top level shows Sold Out and opens nothing. Each
						// upgradeCosts row holds maxLevels - 1 prices, so lvl always indexes a
						// price here.
						if (lvl != UpgradeScreen.maxLevels[row] - 1) {
							this.screen.price = UpgradeScreen.upgradeCosts[row][lvl];
							this.screen.selectedType = row;
							// The price is stored either way; mode 2 opens the buy panel, and mode
							// 1 is chosen when money falls short.
							if (Progress.money >= this.screen.price) {
								this.screen.mode = 2;
							}
							else {
								this.screen.mode = 1;
							}
							this.screen.setPanel(true, false);
							Engine.sound.play(1, 6);
						}
						// The first row hit ends the search, even a sold-out one, so one tap
						// selects at most one row.
						return;
					}
					y2 += 68;
					row++;
				} while (y2 < 433 && row < 7);
			}
		}
	}

	@Override
	public final void onDismiss() {
		// Opens the button bar with a forward bar slide.
		this.screen.setPanel(false, false);
	}

	@Override
	public final void onPlayMusic() {
		UpgradeScreen.exitToResults();
	}
}
