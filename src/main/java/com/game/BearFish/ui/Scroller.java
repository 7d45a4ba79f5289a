/*
 * Tracks a two-axis scroll offset in 16.16 fixed point, driven by drags, with inertia and spring
 * bounce past its limits. While a finger is down, onTouchEvent moves the offset directly and
 * builds up a velocity. update applies that velocity with friction only when touching is false.
 * Each axis may overshoot its range by a margin, and a spring pulls it back. When the finger
 * lifts, a tap is reported through listener if the drag stayed small on the axes that mode checks.
 */
package com.game.BearFish.ui;

import android.view.MotionEvent;

import com.rabbit.gbd.math.FastMath;

public final class Scroller {
	// scroll area
	private int maxY;
	private int minY;

	/**
	 * Pixel offsets are these values shifted right by 16.
	 */
	private int scrollX;
	public int scrollY;

	/**
	 * Subtracted from velocity as friction * dt each update. 1966080 is 30 pixels in 16.16.
	 */
	private int friction;
	private int mode;

	private TouchPoint startPoint = new TouchPoint(this);
	private TouchPoint currentPoint = new TouchPoint(this);
	/**
	 * Set once a single move step exceeds 3 pixels (196608 = 3 << 16). A set flag cancels the tap
	 * on lift.
	 */
	private boolean movedX;
	private boolean movedY;

	private int velocityX;
	private int velocityY;

	private int maxX;
	private int minX;

	/**
	 * How many pixels the offset may pass a limit before it is pinned.
	 */
	private int marginX;
	private int marginY;

	// if touching
	public boolean touching;

	public TapListener listener = null;

	public Scroller() {
		setTop(-150);

		minX = -150;
		maxX = 0;

		marginX = 50;
		marginY = 50;

		friction = 1966080;
	}

	public final void reset() {
		mode = 2;
		scrollX = 0;
		scrollY = 0;
		velocityX = 0;
		velocityY = 0;
		touching = false;

		movedX = false;
		movedY = false;
	}

	public final void update(float dt) {
		float percent;
		int v;
		if (!touching) {
			// do scroller inertia
			// check velocity for X
			int sx = scrollX >> 16;
			// Past the low X limit, the spring applies. At the outer edge while still moving
			// outward, the velocity is reversed and the position is pinned to that edge.
			if (sx < minX) {
				// take bounce back into consideration
				if (sx <= minX - marginX && velocityX < 0) {
					velocityX = -velocityX;
					scrollX = (minX - marginX) << 16;
					sx = minX - marginX;
				}
				// Maps depth into the margin onto 0 to pi/2. With minX -150 and margin 50, sx -175
				// gives (-175+200)*pi/2/50 = pi/4.
				percent = (sx - (minX - marginX)) * 1.5707964f
						/ marginX;

				if (velocityX < 0) {
					v = (int) (FastMath.sin(percent) * 10.0f * friction * dt);
				} else {
					v = (int) (FastMath.sin(1.5707964f - percent) * 10.0f * friction * dt);
				}

				// Moving back in, velocity is replaced rather than summed. Return speed then
				// depends only on depth, largest at the outer edge and fading to zero at the
				// limit.
				if (velocityX > 0) {
					velocityX = v;
				} else {
					velocityX += v;
				}

			} else {
				if (sx > maxX) {
					// take bounce back into consideration
					if (sx >= maxX + marginX && velocityX > 0) {
						velocityX = -velocityX;
						scrollX = (maxX + marginX) << 16;
						sx = maxX + marginX;
					}
					percent = (maxX + marginX - sx)
							* 1.5707964f / marginX;

					if (velocityX > 0) {
						v = (int) (FastMath.sin(percent) * 10.0f * friction * dt);
					} else {
						v = (int) (FastMath.sin(1.5707964f
								- percent) * 10.0f * friction * dt);
					}

					if (velocityX > 0) {
						velocityX -= v;
					} else {
						velocityX = -v;
					}

				} else {
					// Inside the range, friction moves velocity toward zero and stops at zero
					// without crossing it.
					if (velocityX < 0) {
						velocityX += friction * dt;
						if (velocityX > 0)
							velocityX = 0;
					} else if (velocityX > 0) {
						velocityX -= friction * dt;
						if (velocityX < 0) {
							velocityX = 0;
						}
					}
				}
			}

			// Velocity is added once per update, so its units are 16.16 pixels per update.
			scrollX = scrollX + velocityX;

			// make sure scrollX is under threshold
			sx = scrollX >> 16;
			// A hard clamp keeps the offset within the margin whatever the velocity.
			if (sx > maxX + marginX) {
				scrollX = (maxX + marginX) << 16;
			} else if (sx < minX - marginX) {
				scrollX = (minX - marginX) << 16;
			}

			/* y axis */
			sx = scrollY >> 16;
			if (sx < maxY) {
				// take bounce back into consideration
				if (sx <= maxY - marginY && velocityY < 0) {
					velocityY = -velocityY;
					scrollY = (maxY - marginY) << 16;
					sx = maxY - marginY;
				}
				percent = (sx - (maxY - marginY)) * 1.5707964f
						/ marginY;

				if (velocityY < 0) {
					v = (int) (FastMath.sin(percent) * 10.0f * friction * dt);
				} else {
					v = (int) (FastMath.sin(1.5707964f - percent) * 10.0f * friction * dt);
				}

				if (velocityY > 0) {
					velocityY = v;
				} else {
					velocityY += v;
				}

			} else {
				if (sx > minY) {
					// take bounce back into consideration
					if (sx >= minY + marginY && velocityY > 0) {
						velocityY = -velocityY;
						scrollY = (minY + marginY) << 16;
						sx = minY + marginY;
					}
					percent = (minY + marginY - sx)
							* 1.5707964f / marginY;

					if (velocityY > 0) {
						v = (int) (FastMath.sin(percent) * 10.0f * friction * dt);
					} else {
						v = (int) (FastMath.sin(1.5707964f
								- percent) * 10.0f * friction * dt);
					}

					if (velocityY > 0) {
						velocityY -= v;
					} else {
						velocityY = -v;
					}

				} else {
					if (velocityY < 0) {
						velocityY += friction * dt;
						if (velocityY > 0)
							velocityY = 0;
					} else if (velocityY > 0) {
						velocityY -= friction * dt;
						if (velocityY < 0) {
							velocityY = 0;
						}
					}
				}
			}

			scrollY = scrollY + velocityY;

			// make sure scrollY is under threshold
			sx = scrollY >> 16;
			if (sx > minY + marginY) {
				scrollY = (minY + marginY) << 16;
			} else if (sx < maxY - marginY) {
				scrollY = (maxY - marginY) << 16;
			}
		}
	}

	public final void setTop(int value) {
		maxY = value;
		minY = 0;
	}

	public final void onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			startPoint.posX = (int) event.getX();
			startPoint.posY = (int) event.getY();

			velocityX = 0;
			velocityY = 0;

			movedX = false;
			movedY = false;
			break;

		case MotionEvent.ACTION_MOVE:
			currentPoint.posX = (int) event.getX();
			currentPoint.posY = (int) event.getY();

			// The delta since the last event, in 16.16.
			int vx = (currentPoint.posX - startPoint.posX) << 16;
			int vy = (currentPoint.posY - startPoint.posY) << 16;

			// small moves don't count for velocity, but still scroll
			int stepX = vx;
			int absX = (vx) < 0 ? -vx : vx;
			if (absX < 196608) {
				stepX = 0;
			} else {
				movedX = true;
			}

			int stepY = vy;
			int absY = (vy) < 0 ? -vy : vy;
			if (absY < 196608) {
				stepY = 0;
			} else {
				movedY = true;
			}

			// Reversing direction zeroes the velocity instead of subtracting from it. Moving in
			// the same direction keeps adding to it.
			if (stepX == 0) {
				velocityX = 0;
			} else if (stepX > 0) {
				if (velocityX < 0) {
					velocityX = 0;
				} else {
					velocityX += stepX;
				}
			} else {
				if (velocityX > 0) {
					velocityX = 0;
				} else {
					velocityX += stepX;
				}
			}

			if (stepY == 0) {
				velocityY = 0;
			} else if (stepY > 0) {
				if (velocityY < 0) {
					velocityY = 0;
				} else {
					velocityY += stepY;
				}
			} else {
				if (velocityY > 0) {
					velocityY = 0;
				} else {
					velocityY += stepY;
				}
			}

			// make sure vX isn't too large
			if (velocityX > 0) {
				// Caps fling speed at 30 pixels per update.
				if (velocityX >= 1966080) {
					velocityX = 1966080;
				}
			} else {
				if (velocityX <= -1966080) {
					velocityX = -1966080;
				}
			}

			if (velocityY > 0) {
				if (velocityY >= 1966080) {
					velocityY = 1966080;
				}
			} else {
				if (velocityY <= -1966080) {
					velocityY = -1966080;
				}
			}

			// The drag moves by the full delta, small moves included. Only the side being moved
			// toward is clamped.
			scrollX += vx;
			scrollY += vy;
			int sx = (scrollX >> 16);
			int sy = (scrollY >> 16);
			if (vy < 0) {
				// we have moved up
				if (sy <= maxY - marginY) {
					scrollY = (maxY - marginY) << 16;
				}
			} else {
				// we have moved down
				if (sy >= minY + marginY) {
					scrollY = (minY + marginY) << 16;
				}
			}

			if (vx < 0) {
				// we have moved left
				if (sx <= minX - marginX) {
					scrollX = (minX - marginX) << 16;
				}
			} else {
				// we have moved right
				if (sx >= maxX + marginX) {
					scrollX = (maxX + marginX) << 16;
				}
			}

			// The next move then measures only the new step.
			startPoint.posX = currentPoint.posX;
			startPoint.posY = currentPoint.posY;
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			// mode bit 2: horizontal scrolling, bit 1: vertical scrolling
			if ((mode & 2) != 0
					&& (mode & 1) != 0) {
				if (!movedX && !movedY && listener != null) {
					listener.onTap((int) event.getX(), (int) event.getY());
				}
			} else if ((mode & 2) != 0) {
				if (!movedY && listener != null) {
					listener.onTap((int) event.getX(), (int) event.getY());
				}
			} else if ((mode & 1) != 0) {
				if (!movedX && listener != null) {
					listener.onTap((int) event.getX(), (int) event.getY());
				}
			}
			break;
		}

	}
}
