package com.game.actor;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.FishData;
import com.game.BearFish.gameplay.FrameHandler;
import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.gameplay.ScoreDisplay;
import com.rabbit.gbd.b_2;

public final class ShockwaveEffect implements FrameHandler
{
	// Fields
	private Actor target;
	private boolean active;
	private float alpha;
	private float pulseSize;
	private int expandSpeed;
	private int radius;
	private int fadeTimer;
	
	// Animation frame table
	private static final int[] FRAMES_A = { 330, 331 };
	private static final int[] FRAMES_B = { 331 };
	private static final int[][] FRAME_TABLE = { FRAMES_A, FRAMES_B };
	
	// Animation attributes in 16.16 fixed-point format
	private static final int[][] ATTRIBUTE_TABLE =
	{
		{ 0, 0, 0, 0, 0, 0, 0x004000, 2 },
		{ 0, 0, 0, 0, 0, 0, 0x004000, 1 }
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
		}
		
		// Fade the actor out over time
		target.colorD -= 2f * deltaTime;
		// Clamping to exactly 0 lets the equality test below succeed.
		if (target.colorD < 0f) target.colorD = 0f;
		
		// Expand the shockwave
		if (active)
		{
			
			// Render eight shockwaves in each diagonal direction
			for (int i = 0; i < 8; i++)
			{
				// Eight copies sit 45 degrees apart. radius is 16.16 fixed point, so offsets are
				// shifted right 16 bits before adding the pixel position.
				int offsetX = (int)(radius * Math.cos(i * 45 / 180.0 * Math.PI));
				int offsetY = (int)(radius * Math.sin(i * 45 / 180.0 * Math.PI));
				b_2.f.a(325, (offsetX >> 16) + (target.posX >> 16), (offsetY >> 16) + (target.posY >> 16), 6, 1f, 1f, 1f, alpha, pulseSize, pulseSize, 0f, false, false);
			}
			
			// Accelerate the shockwave as it expands
			expandSpeed += 0x80000;
			radius += expandSpeed * deltaTime;
			
			// Pulse the shockwave sprite over time
			pulseSize += 2.5f * deltaTime;
			
			// Begin fading out the effect
			if (fadeTimer > 0x8000)
			{
				// Fade out the shockwave
				alpha -= 1.5f * deltaTime;
				if (alpha < 0f) alpha = 0f;	
			}
			else fadeTimer += 65536f * deltaTime;
		}
		
		// Determine if we should detach the effect
		boolean detach = false;
		// Detaches only once the actor colour is gone and, if the ring was started, its alpha is
		// also 0.
		if (target.colorD == 0f)
		{
			if (!active) detach = true;
			else if (alpha == 0f) detach = true;
		}
		
		// Detach the effect
		if (detach) target.detach();
		
	}

	
	// Handles touch events
	@Override
	public final void onTouch(MotionEvent event)
	{
	}
	
	
	// Spawns an effect
	public final void spawn(Actor[] actors, int posX, int posY, float rotation, ScoreDisplay scoreDisplay)
	{
		// Find an inactive actor
		for (Actor actor : actors)
		{
			// Takes the first inactive actor. If none is found, target keeps its previous value.
			if (!actor.active)
			{
				// Configure the effect
				target = actor;
				target.start(posX, posY);
				target.rotation = rotation;
				target.frames = FRAME_TABLE;
				target.frameTable = ATTRIBUTE_TABLE;
				target.effect = this;
				target.layer = 5;
				break;
			}
		}
		
		// Update score
		GameState.score += FishData.scoreThresholds[Progress.levelIndex];
		Progress.money += FishData.scoreThresholds[Progress.levelIndex];
		Progress.totalScore += FishData.scoreThresholds[Progress.levelIndex];
		scoreDisplay.spawn(GameState.score, posX, posY);
		b_2.e.a(1, 9);
		
		// Activate the shockwave effect
		active = true;
		alpha = 1;
		pulseSize = 0f;
		radius = 0;
		expandSpeed = 0x120000;
		fadeTimer = 0;
		
	}

}
