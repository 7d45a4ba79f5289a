/*
 * Receives the id given to Button.setup when its press ends over it.
 */
package com.game.BearFish.ui;

public interface SelectListener {
	public void onSelect(int id);
}
