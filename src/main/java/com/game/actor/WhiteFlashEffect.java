package com.game.actor;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FrameHandler;
import com.game.BearFish.gameplay.GameScreen;
import com.rabbit.gbd.b_2;

public final class WhiteFlashEffect implements FrameHandler
{
	// Fields
	public Actor target;
	private int originX;
	private int originY;
	private boolean finished;
	private float scale;
	private int phase;
	private int phaseTime;
	
	// Animation frame table
	private static final int[] BLANK_FRAMES_A = { -1, -1 };
	private static final int[] BLANK_FRAMES_B = { -1, -1, -1, -1, -1, -1, -1 };
	private static final int[][] FRAME_TABLE = { BLANK_FRAMES_A, BLANK_FRAMES_B };
	
	// Animation attributes in 16.16 fixed-point format
	private static final int[][] ATTRIBUTE_TABLE =
	{
		{ 0, 0, 0, 0, 0, 0, 2048, 1 },
		{ 0, 0, 0, 0, 0, 0, 6144, 7 }
	};
	
	// Render the scene
	@Override
	public final void update(float deltaTime)
	{
		// Determine current behaviour
		switch (target.animIndex)
		{
			// When sequence 0 ends, this resets the gauge and the pulse state so sequence 1 starts
			// from an empty gauge and zero scale.
			case 0:
			{
				// Switch to second animation sequence
				if (target.isFinished())
				{
					target.setFrame(1, 0);
					target.scaleX = 1f;
					target.scaleY = 1f;
					
					// Reset the gauge
					GameScreen.comboGauge.reset();
					
					// Reset the state of the effect
					finished = false;
					scale = 0f;
					phase = 0;
					phaseTime = 0;
				}
				break;
			}
			case 1:
			{
				// Position the actor at the origin
				target.posX = originX << 16;
				target.posY = originY << 16;
				
				// Fill and render the gauge
				GameScreen.comboGauge.render(originX, originY);
				
				// Once the gauge is full, fade out to white
				if (!finished && GameScreen.comboGauge.isDone())
				{
					// This latches so the fade is requested once per run, even though isDone stays
					// true on every later frame.
					finished = true;
					b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 0, 1.5f);
				}
				break;
			}
		}
			
		// Determine current update phase
		int posX = originX;
		int posY = originY;
		switch (phase)
		{
		
			// At 6 units per second from 0, scale passes 1.3 after about 0.22 s.
			case 0:
			{
				// Pulse the size of the flash effect outward
				if (scale < 1.3f) scale += 6f * deltaTime;
				else phase++;
				break;
			}
			case 1:
			{
				// Wait a little bit
				phaseTime += 65536f * deltaTime;
				if (phaseTime > 4096) phase++;
				break;
			}
			// This is the last phase: scale settles at 1 and phase never advances past 2.
			case 2:
			{
				// Pulse the size of the flash effect inward
				if (scale > 1f) scale -= 5f * deltaTime;
				
				// Check if we've finished pulsing
				if (scale <= 1f)
				{
					// Snap the size to the original dimensions
					scale = 1f;
				}
				break;
			}
		}
		
		// Render the scene
		b_2.f.a(404, posX, posY, 6, 1f, 1f, 1f, 1f, scale, scale, 1f, false, false);
		
	}

	
	// Handles touch events
	@Override
	public final void onTouch(android.view.MotionEvent event)
	{
	}
	
	
	// Spawns an effect
	public final void spawn(Actor[] actors, int posX, int posY)
	{
		// Find an inactive actor
		for (Actor actor : actors)
		{
			// Takes the first inactive actor. If none is found, nothing is configured and target
			// keeps its previous value.
			if (!actor.active)
			{
				// Configure the flash effect
				target = actor;
				target.frames = FRAME_TABLE;
				target.frameTable = ATTRIBUTE_TABLE;
				target.effect = this;
				
				// Initialize the parameters of the effect
				originX = posX;
				originY = posY;
				// Starts at half of b_2.b.e() and b_2.b.f(). The scales that follow are the same
				// values divided by 16.
				target.start(b_2.b.e() >> 1, b_2.b.f() >> 1);
				target.layer = 5;
				target.scaleX = b_2.b.e() >> 4;
				target.scaleY = b_2.b.f() >> 4;
				break;
			}
		}
	}

}
