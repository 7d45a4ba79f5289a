package com.game.actor;

import com.rabbit.gbd.b_2;

/**
 * Draws a nine-segment gauge that fills a little on every render call until the last segment is
 * full.
 */
public final class ComboGauge 
{
	// Fields
	private float scale;
	private boolean done;
	
	// Per-segment draw parameters
	private static final int[] THRESHOLDS = { 0, 30, 70, 110, 160, 190, 240, 280, 310, 350 };
	private static final float[] MULTIPLIERS = { 1.0f, 1.2f, 2.0f, 1.3f, 2.2f, 1.0f, 2.0f, 2.3f, 1.5f, 1.2f };
	
	// Fill gauge display
	private final int segmentCount = 9;
	private float[] segmentFill = new float[segmentCount];

	
	// Resets the combo gauge to its initial state
	public final void reset()
	{
		// Reset the gauge
		done = false;
		for (int i = 0; i < segmentCount; i++) segmentFill[i] = 0f;
	}
	
	// Sets the scale of the combo gauge
	public final void setScale(float scale) { this.scale = scale; }
	
	// Updates and renders the combo gauge
	public final void render(int posX, int posY)
	{
		// Render the combo gauge background
		b_2.f.a(343, posX, posY, 6, 1f, 1f, 1f, 1f, 1f, 1f, scale, false, false);
		
		// Render each of the segments
		for (int i = 0; i < segmentCount; i++)
		{
			// Render the fill overlay
			b_2.f.a(346, posX, posY, 5, 1f, 1f, 1f, 1f, MULTIPLIERS[i], segmentFill[i], THRESHOLDS[i], false, false);
		}
		
		// Fill the next segment
		for (int i = 0; i < segmentCount; i++)
		{
			// Each render adds 1.5 to the first segment below 3, so every segment needs two calls
			// and all nine need 18.
			if (segmentFill[i] < 3f)
			{
				// Fill the segment
				segmentFill[i] += 1.5f;
				// Only the ninth segment (index 8) reaching 3 sets done, and only reset clears it
				// again.
				if (segmentFill[i] >= 3f && i == 8) done = true;
				break;
			}
		}
	}
	
	// Returns true if the last segment has been filled
	public final boolean isDone() { return done; }
	
}
