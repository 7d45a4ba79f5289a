/*
 * Keeps one on-screen button that draws a normal or pressed frame and turns a touch released over
 * it into a selection. onTouch sets the shared pressed flag by hit-testing the touch point against
 * the current frame. update reads that flag to pick which frame to draw and to ease scale and
 * alpha. setup must run before use: a new Button is not visible, so update draws nothing and
 * onTouch ignores touches. A selection reports the id given to setup.
 */
package com.game.BearFish.ui;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.FrameHandler;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.FrameCollision;

public final class Button implements FrameHandler {
	private int normalFrame = -1;
	private int pressedFrame = -1;
	private int currentFrame = -1;
	private int layer;

	public int originX;
	public int originY;

	private float alpha;
	private float scale;
	public float angle;

	private int flags;
	public boolean visible;
	public boolean touchable;

	private SelectListener listener = null;

	private int buttonIndex;
	public boolean pressed = false;

	public Button() {
	}

	private boolean hitTest(int frameId, int x, int y) {
		// Tests a 4-by-4 pixel box centred on the touch point, not a single pixel, against the
		// frame drawn at the origin.
		boolean result = FrameCollision.overlaps(x - 2, y - 2, x + 2, y + 2, frameId, originX, originY);
		return result;
	}

	@Override
	public final void update(float dt) {
		if (!visible)
			return;

		int frameId;
		if (!pressed) {
			frameId = normalFrame;

			if (touchable) {
				// flag bit 1: shrink back to normal scale
				if ((flags & 1) != 0 && scale > 1.0f) {
					// Returning runs five times faster than the press animation. At dt 0.016,
					// growing adds 0.048 to scale, while shrinking removes 0.24.
					scale -= 3.0f * dt * 5.0f;
					if (scale <= 1.0f)
						scale = 1.0f;
				}
				// flag bit 2: fade back to full opacity
				if ((flags & 2) != 0 && alpha < 1.0f) {
					alpha += 2.2f * dt * 5.0f;
					if (alpha >= 1.0f)
						alpha = 1.0f;
				}
			}
		}// if (pressed)
		else {
			frameId = pressedFrame;

			if (touchable) {
				// flag bit 1: grow while pressed
				if ((flags & 1) != 0
						&& scale < 1.3f) {
					scale += 3.0f * dt;
					if (scale >= 1.3f)
						scale = 1.3f;
				}
				// flag bit 2: fade out while pressed
				if ((flags & 2) != 0
						&& alpha > 0.5f) {
					alpha -= 2.2f * dt;
					if (alpha <= 0.5f)
						alpha = 0.5f;
				}
			}
		}
		// The frame drawn is chosen from pressed, so pressing shows pressedFrame on the next
		// update.
		Engine.renderer.drawFrameTransformed(frameId, originX, originY, layer, 1.0f, 1.0f,
				1.0f, alpha, scale, scale, angle, false, false);
	}

	public final void setup(int id, int normal, int pressed, int sx, int sy,
			int layer, int flags, SelectListener listener) {
		this.visible = true;
		this.touchable = true;
		this.buttonIndex = id;
		this.pressed = false;
		this.normalFrame = normal;
		this.pressedFrame = pressed;
		currentFrame = normalFrame;
		originX = sx;
		originY = sy;
		this.layer = layer;
		this.flags = flags;
		alpha = 1.0f;
		scale = 1.0f;
		angle = 0;

		this.listener = listener;
	}

	@Override
	public void onTouch(MotionEvent me) {
		if (!touchable || !visible)
			return;

		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) me.getX();
			int y = (int) me.getY();
			// A press can only start when the touch lands on the normal frame's shape.
			if (!pressed && hitTest(normalFrame, x, y)) {
				pressed = true;
				currentFrame = pressedFrame;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			x = (int) me.getX();
			y = (int) me.getY();
			if (!pressed) {
				if (hitTest(normalFrame, x, y)) {
					pressed = true;
					currentFrame = pressedFrame;
				} else {
					pressed = false;
					currentFrame = normalFrame;
				}
			} else {
				// While pressed, the test uses the pressed frame's shape. Dragging off it clears
				// pressed, so lifting there selects nothing.
				if (hitTest(pressedFrame, x, y)) {
					pressed = true;
					currentFrame = pressedFrame;
				} else {
					pressed = false;
					currentFrame = normalFrame;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			x = (int) me.getX();
			y = (int) me.getY();
			// The listener fires only if the finger is still over the button when lifted. pressed
			// is then cleared either way.
			if (listener != null && pressed) {
				listener.onSelect(buttonIndex);
			}
			pressed = false;
			currentFrame = normalFrame;
			break;
		}
	}
}
