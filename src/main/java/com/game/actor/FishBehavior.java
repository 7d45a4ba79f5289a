/*
 * Moves one fish Actor and tests it against a touch trail. init launches it upward from a random
 * side under gravity. Each update either runs a scale pulse or tests the newest TouchTrail
 * segments against its hit box, then reverses it at strips just past the left and right screen
 * edges and detaches it once it falls below the screen. Positions, velocities and acceleration on
 * the Actor are 16.16 fixed point, read as pixels with >> 16. The stage passed to init indexes
 * both modeTable, for the number of hits, and frameTable, for the frame sets, so both tables hold
 * 31 entries for stages 0 to 30. On the last hit the EffectListener is handed this behavior, and
 * split turns the fish into two pieces by pairing the first inactive Actor with the FishBehavior
 * at the same array index.
 */
package com.game.actor;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FrameHandler;
import com.game.BearFish.gameplay.GameScreen;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.FrameCache;
import com.rabbit.gbd.graphics.g2d.SpriteFrame;
import com.rabbit.gbd.math.FastMath;
import com.rabbit.gbd.math.a_2;
import com.rabbit.gbd.math.collision.Collision;
import com.rabbit.gbd.utils.DrawState;
import com.rabbit.gbd.utils.FrameTimer;

public final class FishBehavior implements FrameHandler {
	/**
	 * Hits each stage takes, indexed by stage. update decrements the copy in mode on every hit and
	 * stops hit testing at zero, so stage 12 (value 4) needs four hits.
	 */
	private static final int[] modeTable = new int[] { 1, 1, 2, 2, 2, 3, 3, 3, 3, 1, 3, 3, 4, 4, 2, 3, 4, 4, 4, 4, 4, 2, 5,
			5, 5, 2, 6, 6, 7, 1, 6 };

	/**
	 * Frame sets per stage, filled in the static block. The order is not ascending: stage 12 maps
	 * to frames112 and stage 14 to frames96.
	 */
	private static int frameTable[][][];
	/**
	 * Assigned to every Actor's frameTable by init and split. It has five rows of eight values
	 * each.
	 */
	private static int[][] defaultFrameSets = new int[][] { { 0, 0, 0, 0, 0, 0, 0x800, 0x1 },
			{ 0, 0, 0, 0, 0, 0, 0x800, 0x1 }, { 0, 0, 0, 0, 0, 0, 0x800, 0x1 }, { 0, 0, 0, 0, 0, 0, 0x800, 0x1 },
			{ 0, 0, 0, 0, 0, 0, 0x800, 0x1 } };
	private static final int[] frameZero = new int[] { 0 };
	private static int[][] framesZero = new int[][] { frameZero, frameZero, frameZero, frameZero, frameZero };

	private static final int[] frame8 = new int[] { 8 };
	/**
	 * The first three sets hold the frame id and the last two fall back to frameZero. frames224 is
	 * the only one of these lists that repeats its id in all five sets.
	 */
	private static int[][] frames8 = new int[][] { frame8, frame8, frame8, frameZero, frameZero };
	private static final int[] frame16 = new int[] { 16 };
	private static int[][] frames16 = new int[][] { frame16, frame16, frame16, frameZero, frameZero };
	private static final int[] frame24 = new int[] { 24 };
	private static int[][] frames24 = new int[][] { frame24, frame24, frame24, frameZero, frameZero };
	private static final int[] frame32 = new int[] { 32 };
	private static int[][] frames32 = new int[][] { frame32, frame32, frame32, frameZero, frameZero };
	private static final int[] frame40 = new int[] { 40 };
	private static int[][] frames40 = new int[][] { frame40, frame40, frame40, frameZero, frameZero };
	private static final int[] frame48 = new int[] { 48 };
	private static int[][] frames48 = new int[][] { frame48, frame48, frame48, frameZero, frameZero };
	private static final int[] frame56 = new int[] { 56 };
	private static int[][] frames56 = new int[][] { frame56, frame56, frame56, frameZero, frameZero };
	private static final int[] frame64 = new int[] { 64 };
	private static int[][] frames64 = new int[][] { frame64, frame64, frame64, frameZero, frameZero };
	private static final int[] frame72 = new int[] { 72 };
	private static int[][] frames72 = new int[][] { frame72, frame72, frame72, frameZero, frameZero };
	private static final int[] frame80 = new int[] { 80 };
	private static int[][] frames80 = new int[][] { frame80, frame80, frame80, frameZero, frameZero };
	private static final int[] frame88 = new int[] { 88 };
	private static int[][] frames88 = new int[][] { frame88, frame88, frame88, frameZero, frameZero };
	private static final int[] frame96 = new int[] { 96 };
	private static int[][] frames96 = new int[][] { frame96, frame96, frame96, frameZero, frameZero };
	private static final int[] frame104 = new int[] { 104 };
	private static int[][] frames104 = new int[][] { frame104, frame104, frame104, frameZero, frameZero };
	private static final int[] frame112 = new int[] { 112 };
	private static int[][] frames112 = new int[][] { frame112, frame112, frame112, frameZero, frameZero };
	private static final int[] frame120 = new int[] { 120 };
	private static int[][] frames120 = new int[][] { frame120, frame120, frame120, frameZero, frameZero };
	private static final int[] frame128 = new int[] { 128 };
	private static int[][] frames128 = new int[][] { frame128, frame128, frame128, frameZero, frameZero };
	private static final int[] frame136 = new int[] { 136 };
	private static int[][] frames136 = new int[][] { frame136, frame136, frame136, frameZero, frameZero };
	private static final int[] frame144 = new int[] { 144 };
	private static int[][] frames144 = new int[][] { frame144, frame144, frame144, frameZero, frameZero };
	private static final int[] frame152 = new int[] { 152 };
	private static int[][] frames152 = new int[][] { frame152, frame152, frame152, frameZero, frameZero };
	private static final int[] frame160 = new int[] { 160 };
	private static int[][] frames160 = new int[][] { frame160, frame160, frame160, frameZero, frameZero };
	private static final int[] frame168 = new int[] { 168 };
	private static int[][] frames168 = new int[][] { frame168, frame168, frame168, frameZero, frameZero };
	private static final int[] frame176 = new int[] { 176 };
	private static int[][] frames176 = new int[][] { frame176, frame176, frame176, frameZero, frameZero };
	private static final int[] frame184 = new int[] { 184 };
	private static int[][] frames184 = new int[][] { frame184, frame184, frame184, frameZero, frameZero };
	private static final int[] frame192 = new int[] { 192 };
	private static int[][] frames192 = new int[][] { frame192, frame192, frame192, frameZero, frameZero };
	private static final int[] frame200 = new int[] { 200 };
	private static int[][] frames200 = new int[][] { frame200, frame200, frame200, frameZero, frameZero };
	private static final int[] frame208 = new int[] { 208 };
	private static int[][] frames208 = new int[][] { frame208, frame208, frame208, frameZero, frameZero };
	private static final int[] frame216 = new int[] { 216 };
	private static int[][] frames216 = new int[][] { frame216, frame216, frame216, frameZero, frameZero };
	private static final int[] frame224 = new int[] { 224 };
	private static int[][] frames224 = new int[][] { frame224, frame224, frame224, frame224, frame224 };

	/**
	 * Stage 29 uses these three frames, and update sets its frameCount to 3 to match.
	 */
	private static int[] pathFrames = new int[] { 343, 344, 345 };
	private static int[][] pathFrameSets = new int[][] { pathFrames, pathFrames, pathFrames, pathFrames, pathFrames };
	private static int[] altFrames = new int[] { 329 };
	private static int[][] altFrameSets = new int[][] { altFrames, altFrames, altFrames, altFrames, altFrames };

	static {
		// Position in this list is the stage number, so index 29 is pathFrameSets and index 30 is
		// altFrameSets.
		frameTable = new int[][][] { framesZero, frames8, frames16, frames24, frames32, frames40, frames48, frames56,
				frames64, frames72, frames80, frames88, frames112, frames128, frames96, frames136, frames144, frames152,
				frames160, frames168, frames176, frames120, frames184, frames192, frames200, frames104, frames208,
				frames216, frames224, pathFrameSets, altFrameSets };
	}

	public Actor state;
	private EffectListener listener;

	/**
	 * Remaining hits. It starts at modeTable[stage] and is decremented on each hit, and hit
	 * testing only runs while it is nonzero.
	 */
	private int mode;

	private int stage;

	/**
	 * The four offsets are the distances from the actor's position to the hit box edges, set by
	 * refreshBounds or, for stage 29, by init.
	 */
	private int leftOffset;

	private int rightOffset;

	private int topOffset;

	private int bottomOffset;

	/**
	 * Rotation rate: while done is false, update adds timer * deltaTime to rotation each frame.
	 */
	private float timer;

	private TouchTrail path;

	/**
	 * True only on the actor that split was called on. It picks which half of the frame the draw
	 * call in update shows.
	 */
	private boolean cutting;

	/**
	 * Set once the fish is frozen; it stops the per-frame rotation.
	 */
	private boolean done;

	/**
	 * Four corners as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
	 * rebuilt by updateHitPoly before each collision test.
	 */
	private float[] hitPoly = new float[8];

	/**
	 * A strip beyond the screen edge the fish is moving toward, filled in update before each
	 * bounce test.
	 */
	private float[] hitLimit = new float[8];

	public FishBehavior(final TouchTrail trail, final EffectListener effectListener) {
		listener = effectListener;
		mode = modeTable[0];
		timer = 0;
		stage = 0;
		cutting = false;
		done = false;
		path = trail;
	}

	private final void setFrames(final int i) {
		state.frames = FishBehavior.frameTable[i];
	}

	/**
	 * When flipX is set, the left and right offsets swap so the box mirrors the sprite. With px
	 * 100, leftOffset 10 and rightOffset 30, x spans 90 to 130 unflipped and 70 to 110 flipped. A
	 * null frame leaves the previous corners in place.
	 */
	private final void updateHitPoly(final int px, final int py, final SpriteFrame bounds) {
		if (bounds != null) {
			if (!state.flipX) {
				hitPoly[0] = px - leftOffset;
			} else {
				hitPoly[0] = px - rightOffset;
			}
			hitPoly[1] = py - topOffset;

			if (!state.flipX) {
				hitPoly[2] = px + rightOffset;
			} else {
				hitPoly[2] = px + leftOffset;
			}
			hitPoly[3] = hitPoly[1];

			hitPoly[4] = hitPoly[2];
			hitPoly[5] = py + bottomOffset;

			hitPoly[6] = hitPoly[0];
			hitPoly[7] = hitPoly[5];
		}
	}

	/**
	 * Sets the edge offsets used by updateHitPoly. pivotX and pivotY hold half the frame width and
	 * height. A missing frame gives a zero box.
	 */
	private void refreshBounds() {
		int x, y;
		// Measures the first frame of the first set, which is the frame update looks up for hit
		// tests.
		final SpriteFrame bounds = FrameCache.get(state.frames[0][0]);

		if (bounds != null) {
			state.useCustomPivot = true;
			state.pivotX = (int) bounds.getWidth() >> 1;
			state.pivotY = (int) bounds.getHeight() >> 1;

			// Shift from the frame's own pivot to its centre. For example, width 64 and pivot x 40
			// give pivotX 32 and x 8, so leftOffset is 8 + getLeft().
			x = (int) bounds.getPivotX() - state.pivotX;
			y = (int) bounds.getPivotY() - state.pivotY;

			leftOffset = x + bounds.getLeft();
			rightOffset = bounds.getRight() - x;
			topOffset = bounds.getTop() + y;
			bottomOffset = bounds.getBottom() - y;
		} else {
			leftOffset = 0;
			rightOffset = 0;
			topOffset = 0;
			bottomOffset = 0;
		}
	}

	public final int getStage() {
		return stage;
	}

	@Override
	public final void update(final float deltaTime) {
		int ox, oy;
		// only the pieces of a cut fish (states 3 and 4) are drawn here
		drawing: {
			// Cases 1, 2, 0 and the default only adjust state and jump past the draw call. Cases 3
			// and 4 fall through to it.
			switch (state.animIndex) {
			case 1:
				// Grows the sprite at 3 per second up to 1.4, taking about 0.13 s from 1.0. Case 2
				// then shrinks it at 5 per second back to 1.0, taking 0.08 s.
				state.scaleX += 3.0f * deltaTime;
				if (state.scaleX >= 1.4f) {
					state.scaleX = 1.4f;
					state.setFrame(2, 0x3000);
				}
				state.scaleY = state.scaleX;
				break drawing;
			case 2:
				state.scaleX -= 5.0f * deltaTime;
				if (state.scaleX <= 1.0f) {
					state.scaleX = 1.0f;
					state.setFrame(0, 0x3000);
				}
				state.scaleY = state.scaleX;
				break drawing;
			case 0:
				if (stage == 29) {
					state.frameCount = 3;
				}
				if (mode != 0) {
					final SpriteFrame bounds = FrameCache.get(state.frames[0][0]);
					if (bounds != null) {
						final int x = state.posX >> 16;
						final int y = state.posY >> 16;
						updateHitPoly(x, y, bounds);
						final int count = path.getVisiblePointCount();
						final a_2[] points = path.getPoints();
						int start;
						if (path.isTouching()) {
							// A touching trail tests from 20% of its visible points and a released
							// trail from 80%. With 10 points that is segments 2 to 9, or only the
							// segment from point 8 to 9.
							start = (int) (count * 0.2f);
						} else {
							start = (int) (count * 0.8f);
						}
						// test each recent segment of the touch trail against the hit box
						for (; start < count - 1; ++start) {
							if (Collision.segmentIntersects(points[start].a, points[start].b, points[start + 1].a,
									points[start + 1].b, hitPoly, x, y, state.rotation)) {
								// mode 1 means this is the final hit. Earlier hits play a
								// different sound, turn a falling fish upward at 70% of its
								// gravity, and start the scale pulse.
								if (mode == 1) {
									if (listener != null) {
										listener.attach(this);
									}

									if (stage == 29) {
										Engine.sound.play(3, 3);
										GameScreen.comboGauge.setScale(state.rotation);
										done = true;

										state.velX = 0;
										state.velY = 0;
										state.accelY = 0;
									} else {
										Engine.sound.play(5, 12);
									}
								} else {
									Engine.sound.play(5, 11);
									if (state.velY > 0) {
										state.velY = (-(int) (state.accelY * 0.7f));
									}
									state.setFrame(1, 0x3000);
								}
								--mode;
								// At most one hit counts per frame, because the loop stops at the
								// first segment that intersects.
								break;
							}
						}
					}
				}
				break drawing;
			case 3:
				state.flags |= 0x4000;
				state.frameId = -1;
				if (state.isFinished()) {
					state.setFrame(4, 0x3000);
				}
				// Pieces in animation 3 do not spin: timer is zeroed here, and case 4 ramps it up
				// afterwards.
				timer = 0.0f;
				break;
			case 4:
				state.flags |= 0x4000;
				state.frameId = -1;
				if (timer < 200.0f) {
					// The spin rate ramps up slowly until 200, then faster until it reaches or
					// passes 600, where it stays.
					timer += 200.0f * FrameTimer.getDelta() * 3.1415927f;
				} else if (timer < 600.0f) {
					timer += 800.0f * FrameTimer.getDelta() * 3.1415927f;
				}
				break;
			default:
				break drawing;
			}
			int fid = state.frames[0][0];
			final SpriteFrame bounds = FrameCache.get(fid);
			if (bounds != null) {
				// a cut piece shows the full frame, otherwise only its right half
				final int hw = cutting ? (int) bounds.getSrcX()
						: ((int) bounds.getWidth() >> 1) + (int) bounds.getSrcX();
				Engine.renderer.drawSprite(fid, state.posX >> 16, state.posY >> 16, state.layer, hw,
						(int) bounds.getSrcY(), (int) bounds.getWidth() >> 1, bounds.getHeight(), state.colorA,
						state.colorB, state.colorC, state.colorD, state.scaleX, state.scaleY, state.rotation,
						state.flipX, state.flipY);
			}
		}

		DrawState.setActive(true);
		ox = state.posX >> 16;
		oy = state.posY >> 16;
		// Only the strip on the side the fish is moving toward is tested. After velX is reversed,
		// the next frame tests the other side, so a fish still overlapping the strip is not turned
		// back again.
		if (state.velX > 0) {
			SpriteFrame rb;
			switch (state.animIndex) {
			case 3:
			case 4:
				rb = FrameCache.get(state.frames[0][0]);
				break;
			default:
				rb = FrameCache.get(state.frames[0][0]);
				break;
			}
			if (rb != null) {
				// This strip runs from 3 to 83 px beyond the right edge and 80 px past the top and
				// bottom. The left strip below mirrors it from -83 to -3.
				hitLimit[0] = Engine.graphics.getWidth() + 3;
				hitLimit[1] = -80;
				hitLimit[2] = Engine.graphics.getWidth() + 80 + 3;
				hitLimit[3] = -80;
				hitLimit[4] = Engine.graphics.getWidth() + 80 + 3;
				hitLimit[5] = Engine.graphics.getHeight() + 80;
				hitLimit[6] = Engine.graphics.getWidth() + 3;
				hitLimit[7] = Engine.graphics.getHeight() + 80;

				updateHitPoly(ox, oy, rb);
				if (Collision.polygonsOverlap(hitPoly, ox, oy, state.rotation, hitLimit)) {
					state.velX = -state.velX;
				}
			}
		} else if (state.velX < 0) {
			SpriteFrame rb;
			switch (state.animIndex) {
			case 3:
			case 4:
				rb = FrameCache.get(state.frames[0][0]);
				break;
			default:
				rb = FrameCache.get(state.frames[0][0]);
				break;
			}
			hitLimit[0] = -83;
			hitLimit[1] = -80;
			hitLimit[2] = -3;
			hitLimit[3] = -80;
			hitLimit[4] = -3;
			hitLimit[5] = Engine.graphics.getHeight() + 80;
			hitLimit[6] = -83;
			hitLimit[7] = Engine.graphics.getHeight() + 80;
			updateHitPoly(ox, oy, rb);
			if (Collision.polygonsOverlap(hitPoly, ox, oy, state.rotation, hitLimit)) {
				state.velX = -state.velX;
			}
		}

		if (state.velY > 0) {
			// Caps the falling speed in fixed point.
			if (state.velY > 18350080)
				state.velY = 18350080;
			// The actor is detached once it is 30 px below the bottom edge. The listener is
			// stopped only if it fell while still in animation 0.
			if ((state.posY >> 16) >= (Engine.graphics.getHeight() + 30)) {
				state.detach();
				if (state.animIndex == 0) {
					listener.stop();
				}
			}
		}

		if (!done) {
			state.rotation += timer * deltaTime;
		}
	}

	/**
	 * Touch input reaches this behavior only through the TouchTrail that update reads.
	 */
	@Override
	public final void onTouch(final MotionEvent event) {

	}

	/**
	 * Must run before update, since update reads state. ox and oy are passed to Actor.start as the
	 * starting position.
	 */
	public final void init(final Actor object, final int id, final int ox, final int oy) {
		state = object;
		done = false;
		stage = id;
		mode = modeTable[stage];

		setFrames(stage);

		state.frameTable = defaultFrameSets;
		state.effect = this;

		state.start(ox, oy);
		if (id != 29) {
			refreshBounds();
		} else {
			// Stage 29 takes the frame's raw edge values, without the pivot adjustment and the
			// pivot fields that refreshBounds sets.
			final SpriteFrame bounds = FrameCache.get(state.frames[0][0]);
			if (bounds != null) {
				leftOffset = bounds.getLeft();
				rightOffset = bounds.getRight();
				topOffset = bounds.getTop();
				bottomOffset = bounds.getBottom();
			}
		}
		state.layer = 6;
		state.flags |= 0x3000;
		// Speeds scale with screen width relative to 320 px. On a 640 px screen w is 2, giving
		// horizontal speeds from 60 up to 440 px in fixed point.
		final float w = Engine.graphics.getWidth() / 320.0f;
		if (FastMath.randomBoolean()) {

			if (id != 29) {
				// Fish moving right are flipped and fish moving left are not. Stage 29 always
				// moves right without flipping.
				state.flipX = true;
			}

			if (29 == id) {
				state.velX = ((int) (w * 220.0f)) << 16;
			} else {
				state.velX = (FastMath.randomInt(60, (int) (w * 220.0f))) << 16;
			}
		} else {
			state.flipX = false;

			if (29 == id) {
				state.velX = ((int) (w * 220.0f)) << 16;
			} else {
				state.velX = -((FastMath.randomInt(60, (int) (w * 220.0f))) << 16);
			}
		}
		final int h = Engine.graphics.getHeight();
		final float f = FastMath.randomFloat(0.9f, 1.3f);
		if (29 == id) {
			// The launch is upward at h times a factor, with gravity accelY equal to h pulling it
			// back. Stage 29 always uses 1.3, and other stages use the random f between 0.9 and
			// 1.3.
			state.velY = -((int) (h * 1.3f)) << 16;
		} else {
			state.velY = -((int) (h * f)) << 16;
		}

		state.accelY = h << 16;

		if (29 == id) {
			// Stage 29's spin rate follows f linearly from 120 at f 0.9 to about 320 at f 1.3. For
			// example, f 1.1 gives 120 + 0.5 * 200 = 220. Every other stage spins at 320.
			timer = 120.0f + (f - 0.9f) / 0.39999998f * 200.0f;
		} else {
			timer = 320.0f;
		}
		// This is the layer the actor keeps, since it is assigned after the earlier layer 6.
		state.layer = 2;
	}

	public final void split(final Actor[] actorArray, final FishBehavior[] behavior) {
		int length, i, j;
		// Piece speed is a random 40 to 100 px in fixed point, shared by both pieces.
		final int grade = FastMath.randomInt(40 << 16, 100 << 16);
		float directionX, directionY, directionR;
		Actor object;

		cutting = true;
		state.setFrame(3, 0x3000);

		// Converts degrees to radians. This piece adds pi when not flipped and the other piece
		// adds pi when flipped, so the two start in opposite directions along the fish's rotation.
		directionY = state.rotation / 180.0f * 3.1415927f;
		if (!state.flipX) {
			directionY += 3.1415927f;
		}
		directionX = FastMath.cos(directionY) * grade;
		directionY = FastMath.sin(directionY) * grade;

		directionR = state.rotation;

		state.velX = (int) directionX;
		state.velY = (int) directionY;
		state.accelY = Engine.graphics.getHeight() << 16;
		timer = 0f;

		length = actorArray.length;
		i = 0;
		j = 0;
		// the second piece goes to the first inactive actor
		while (j < length) {
			object = actorArray[j];
			if (!object.active) {
				final int px = state.posX >> 16;
				final int py = state.posY >> 16;
				final int accelY = state.accelY;
				final boolean flipX = state.flipX;
				final boolean flipY = state.flipY;
				// The second piece copies position, gravity, flips and rotation, then starts in
				// animation 3 with cutting false, so it draws the other half of the frame.
				behavior[i].cutting = false;
				behavior[i].done = false;
				behavior[i].state = object;
				behavior[i].stage = stage;
				behavior[i].mode = modeTable[stage];
				behavior[i].setFrames(behavior[i].stage);
				behavior[i].state.frameTable = defaultFrameSets;
				behavior[i].state.effect = behavior[i];
				behavior[i].state.start(px, py);
				behavior[i].refreshBounds();
				behavior[i].state.layer = 6;
				behavior[i].state.setFrame(3, 0x3000);
				behavior[i].state.flipX = flipX;
				behavior[i].state.flipY = flipY;
				behavior[i].state.accelY = accelY;
				behavior[i].state.rotation = directionR;
				directionR = directionR / 180.0f * 3.1415927f;
				if (behavior[i].state.flipX) {
					directionR += 3.1415927f;
				}
				behavior[i].state.velX = (int) (grade * FastMath.cos(directionR));
				behavior[i].state.velY = (int) (grade * FastMath.sin(directionR));
				behavior[i].timer = timer;
				break;
			}
			++j;
			++i;
		}
	}

	public final void freeze() {
		// Stage 29 is exempt. It already stops itself in update on its final hit.
		if (stage != 29) {
			state.flags |= 0x6000;
			done = true;

			state.velX = 0;
			state.velY = 0;
			state.accelY = 0;
		}
	}
}
