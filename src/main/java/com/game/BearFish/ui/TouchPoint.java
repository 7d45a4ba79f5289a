/*
 * Holds one touch position in whole pixels; Scroller keeps a start point and a current point.
 */
package com.game.BearFish.ui;

public final class TouchPoint {
	// touch point
	public int posX, posY;
	private Scroller owner;

	public TouchPoint(Scroller scl) {
		this.owner = scl;
		posX = 0;
		posY = 0;
	}
}
