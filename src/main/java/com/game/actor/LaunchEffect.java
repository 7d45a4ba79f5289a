/*
 * Drives a one-shot launch sprite on a pooled Actor. start binds the actor to a frame pair chosen
 * by index, this attribute table and this handler, then gives it a random rotation and scale. Each
 * frame, update waits for sequence 0 to finish, switches to sequence 1, then fades colorD and
 * detaches the actor once it reaches zero. start must run before update, since target is null
 * until then.
 */
package com.game.actor;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FrameHandler;
import com.rabbit.gbd.math.f;

public final class LaunchEffect implements FrameHandler
{
	// Fields
	private Actor target;
	
	// Animation frame table
	private static final int[] FRAME_A = { 336 };
	private static final int[] FRAME_B = { 337 };
	private static final int[] FRAME_C = { 338 };
	private static final int[] FRAME_E = { 339 };
	private static final int[] FRAME_F = { 340 };
	/**
	 * Both sequences of each entry share one frame, so index must be 0 to 4.
	 */
	private static final int[][][] FRAME_TABLE = { { FRAME_A, FRAME_A }, { FRAME_B, FRAME_B }, { FRAME_C, FRAME_C }, { FRAME_E, FRAME_E }, { FRAME_F, FRAME_F } };
	
	// Animation attributes in 16.16 fixed-point format
	private static final int[][] ATTRIBUTE_TABLE =
	{
		{ 0, 0, 0, 0, 0, 0, 0x480000, 1 },
		{ 0, 0, 0, 0, 0, 0, 0x000800, 1 }
	};
	
	// Render the scene
	@Override
	public final void update(float deltaTime)
	{
		// Determine current behaviour
		switch (target.animIndex)
		{
			case 0:
			{
				// Switch to second animation sequence
				if (target.isFinished()) target.setFrame(1, 0);
				break;
			}
			case 1:
			{
				// Fade out the effect
				target.colorD -= 0.35f * deltaTime;
				// Detaching here ends the effect; the fade rate is per unit of deltaTime.
				if (target.colorD <= 0) target.detach();
				break;
			}
		}
	}

	
	// Handles touch events
	@Override
	public final void onTouch(MotionEvent event)
	{
	}
	
	
	// Spawns an effect
	public final void start(Actor actor, int index, int posX, int posY)
	{
		// Configure the effect
		this.target = actor;
		this.target.frames = FRAME_TABLE[index];
		this.target.frameTable = ATTRIBUTE_TABLE;
		this.target.effect = this;
		this.target.start(posX, posY);
		this.target.layer = 1;
		this.target.rotation = f.a(0, 360);
		this.target.scaleX = f.b(1f, 1.2f);
		// Copying scaleX keeps the scale uniform.
		this.target.scaleY = this.target.scaleX;
	}

}
