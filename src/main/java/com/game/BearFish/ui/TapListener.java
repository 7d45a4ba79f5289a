/*
 * Receives the lift position from Scroller when a touch counts as a tap.
 */
package com.game.BearFish.ui;

public interface TapListener {
	public void onTap(int x, int y);
}
