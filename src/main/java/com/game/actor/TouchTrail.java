package com.game.actor;

import android.view.MotionEvent;

import com.game.BearFish.gameplay.Progress;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.e_2;
import com.rabbit.gbd.math.a_2;
import com.rabbit.gbd.math.f;

public final class TouchTrail 
{
	// Colors
	private static final float[] COLORS_R = { 0.85f, 0.85f, 0.85f, 0.85f, 0.85f, 0.85f };
	private static final float[] COLORS_G = { 0.31f, 0.31f, 0.31f, 0.31f, 0.31f, 0.31f };
	private static final float[] COLORS_B = { 0.87f, 0.87f, 0.87f, 0.87f, 0.87f, 0.87f };
	
	// Fields
	private final int maxPoints = 16;
	private a_2[] points;
	private int pointCount;
	private com.rabbit.gbd.graphics.c.f renderer;
	private float vertices[];
	private e_2[] colors;
	private final float lineWidth = 14f;
	private final float minSegment = 2f;
	private ParticlePool listener;
	private float uvOffset = 0f;
	private float accumulator = 0f;
	private boolean skipUpdate = false;
	private boolean touching = false;
	private com.rabbit.gbd.a.a activeParticle;
	private int moveCount;
	
	// Constructor
	public TouchTrail()
	{
		
		// Allocate an array of interpolated control points
		b_2.j.e(7425);
		// 320 slots, while moves trim pointCount back to 16 and add at most three points each, so
		// indices stay well inside.
		points = new a_2[20 * maxPoints];
		for (int i = 0; i < points.length; i++) points[i] = new a_2();
		
		// Set up the line renderer
		pointCount = 0;
		renderer = new com.rabbit.gbd.graphics.c.f();
		vertices = new float[8];
		colors = new e_2[4];
		for (int i = 0; i < colors.length; i++) colors[i] = new e_2(1f, 1f, 1f, 1.0f);
		
		
	}
	
	
	// Constructor taking an unused marker argument
	public TouchTrail(byte dummy)
	{
		this();
	}
	
	
	// Returns the offset x-coordinate after moving a point by the specified magnitude along the specified angle
	private static float offsetX(float x, float rotation, float distance)
	{
		// Compute the position
		return x + f.a(rotation) * distance;
	}
	
	
	// Returns the offset y-coordinate after moving a point by the specified magnitude along the specified angle
	private static float offsetY(float y, float rotation, float distance)
	{
		// Compute the position
		return y - f.b(rotation) * distance;
	}
	
	
	// Computes the angle between two points (in degrees) using the 2d atan2 function
	private static float angleBetween(float x1, float y1, float x2, float y2)
	{
		// Angle of the vector from point 2 to point 1, with y passed first.
		return (float)f.a(y1 - y2, x1 - x2);
	}
	
	
	// Sets the color parameters for a line segment
	private final void setSegmentColors(e_2 color, float aStep, int segmentIndex)
	{
		
		// Set up the vertex colors
		colors[0].c = color.c - segmentIndex * aStep;
		colors[0].d = color.d - segmentIndex * aStep;
		colors[0].e = color.e - segmentIndex * aStep;
		colors[0].f = 1f;
		colors[1].c = color.c - (segmentIndex + 1) * aStep;
		colors[1].d = color.d - (segmentIndex + 1) * aStep;
		colors[1].e = color.e - (segmentIndex + 1) * aStep;
		colors[1].f = 1f;
		colors[2].a(colors[1]);
		colors[3].a(colors[0]);
		
	}
	
	
	// Draws a line trail with the specified parameters
	private final void drawTrail(float widthRatio, e_2 color, float aStep, int fadeDelta)
	{
		
		// Begin rendering a series of line segments
		renderer.a(com.rabbit.gbd.graphics.c.b.FilledRectangle);
		
		// Construct a square area using the last two points
		int endIndex = pointCount - 1;
		// Needs at least two points. The end cap is a quad whose far two corners coincide
		// lineWidth (14) ahead of the newest point, giving a pointed tip.
		float rotation = angleBetween(points[endIndex].a, points[endIndex].b, points[endIndex - 1].a, points[endIndex - 1].b);
		vertices[0] = offsetX(points[endIndex].a, rotation, -(widthRatio * endIndex) - 1);
		vertices[1] = offsetY(points[endIndex].b, rotation, -(widthRatio * endIndex) - 1);
		vertices[2] = offsetX(points[endIndex].a, rotation, widthRatio * endIndex + 1);
		vertices[3] = offsetY(points[endIndex].b, rotation, widthRatio * endIndex + 1);
		vertices[4] = points[endIndex].a + f.b(rotation) * lineWidth;
		vertices[5] = points[endIndex].b + f.a(rotation) * lineWidth;
		vertices[6] = vertices[4];
		vertices[7] = vertices[5];
		// Always segment 0 here, since endIndex equals pointCount - 1.
		setSegmentColors(color, aStep, pointCount - 1 - endIndex);
		renderer.a(vertices, colors, uvOffset);
		
		// Render the loop
		int i = pointCount - 1;
		// The first pass only fills the leading edge. Each later pass completes, draws, then
		// reuses the trailing edge as the next leading edge, so neighbouring quads share corners.
		boolean leftSegment = false;
		while (i > 0)
		{
			
			// Compute the local rotation of the current vertex
			rotation = angleBetween(points[i].a, points[i].b, points[i - 1].a, points[i - 1].b);
			
			// Update the segment corners
			float minX = -(widthRatio * i) - fadeDelta;
			float maxX = widthRatio * i + fadeDelta;
			if (!leftSegment)
			{
				vertices[0] = offsetX(points[i].a, rotation, minX);
				vertices[1] = offsetY(points[i].b, rotation, minX);
				vertices[2] = offsetX(points[i].a, rotation, maxX);
				vertices[3] = offsetY(points[i].b, rotation, maxX);			
			}
			else
			{
				vertices[4] = offsetX(points[i].a, rotation, maxX);
				vertices[5] = offsetY(points[i].b, rotation, maxX);
				vertices[6] = offsetX(points[i].a, rotation, minX);
				vertices[7] = offsetY(points[i].b, rotation, minX);
				setSegmentColors(color, aStep, pointCount - 1 - i);
				renderer.a(vertices, colors, uvOffset);
				vertices[0] = vertices[6];
				vertices[1] = vertices[7];
				vertices[2] = vertices[4];
				vertices[3] = vertices[5];
			}
			
			// Update the active segment
			leftSegment = true;
			i--;
			
		}
		
		// Finish rendering the line
		renderer.a();

		
	}
	
	
	// Clears all control points
	public final void clear()
	{
		pointCount = 0;
	}
	
	
	// Updates the state of the touch trail
	public final void update(float deltaTime)
	{
		// update and onTouchEvent lock the same monitor, so points and pointCount never change
		// mid-render.
		synchronized (this)
		{
			
			// Interpolate control points onto a fixed timestep accumulator
			float timeStep = 0.0167f;
			// A touch event since the last update sets skipUpdate, so points age only on frames
			// without new input.
			if (!skipUpdate && pointCount > 1)
			{
				accumulator += deltaTime;
				int tickCount = 0;
				while (accumulator >= timeStep)
				{
					// Each whole 0.0167 s step drops one oldest point. For example, 0.05 s gives 2
					// ticks and carries 0.0166 s forward.
					accumulator = accumulator - timeStep;
					tickCount++;
				}
				
				// Drop the oldest points for each elapsed tick
				if (tickCount != 0)
				{
					// Never drop more points than we have
					if (tickCount > pointCount) tickCount = pointCount;
					
					// Shift the remaining points to the front
					for (int i = 0; i < pointCount - tickCount; i++) points[i].a(points[i + tickCount]);
					pointCount -= tickCount;
				}
			}
			
			// Clear the skip update
			skipUpdate = false;
	
			// Render the touch trail
			float aStep;
			// drawTrail reads points[endIndex - 1], and this check needs at least three points.
			if (pointCount > 2)
			{
				// Set up the touch trail color
				e_2 color;
				
				// Render the colored outer line
				float ratio = ((float)pointCount / maxPoints) * 0.6f;
				if (ratio < 0.01) ratio = 0.01f;
				aStep = 1f / pointCount * 0.002f;
				// Progress.colorIndex must be 0 to 5.
				color = new e_2(COLORS_R[Progress.colorIndex], COLORS_G[Progress.colorIndex], COLORS_B[Progress.colorIndex], 1.0f);
				drawTrail(ratio, color, aStep, 1);
	
				// Render the white inner line
				ratio = ((float)pointCount / maxPoints) * 0.3f;
				aStep = 1f / pointCount * 0.02f;
				// The inner pass reuses the same colour object set to light grey, at half the
				// width ratio and ten times the fade step.
				color.c = 0.9f;
				color.d = 0.9f;
				color.e = 0.9f;
				color.f = 1f;
				drawTrail(ratio, color, aStep, 0);
				
			}
		}
	}
	
	
	// Sets the particle pool to use for touch events
	public final void setListener(ParticlePool particlePool) { this.listener = particlePool; }
	
	
	// Captures touch events
	public final boolean onTouchEvent(MotionEvent event)
	{
		
		synchronized (this)
		{
	
			// Check the event type
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Add the touch location to the list of control points
				moveCount = 0;
				pointCount = 0;
				int newX = (int)event.getX();
				int newY = (int)event.getY();
				// ACTION_DOWN restarts the trail from a single point at the touch.
				points[pointCount++].a(newX, newY);
				skipUpdate = true;
				// setListener must have been called first. The result may be null when the pool is
				// exhausted.
				activeParticle = listener.spawn(0, newX, newY);
			}
				
			// Drag to fill the line
			else if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				// Add the touch location to the list of control points
				int newX = (int)event.getX();
				int newY = (int)event.getY();
				float distance = 0;
				// With no previous point, the touch itself is stored and distance stays 0, so
				// nothing is interpolated.
				if (pointCount > 0)
				{
					a_2 p1 = new a_2(newX, newY);
					a_2 p2 = points[pointCount - 1];
					distance = (float)Math.sqrt((p1.b - p2.b) * (p1.b - p2.b) + (p1.a - p2.a) * (p1.a - p2.a));
				}
				else points[pointCount++].a(newX, newY);
				if (distance >= minSegment)
				{
					// Compute the segment count
					int segmentCount = (int)(distance / minSegment) + 1;
					// Values above 4 become 3, so a move adds at most three points, which happens
					// when the count is exactly 4. For example, a distance of 5 gives 3, adding
					// points at 1/3 and 2/3.
					if (segmentCount > 4) segmentCount = 3;
					
					// Interpolate onto the next segment
					float step = 1f / segmentCount;
					a_2 p1 = points[pointCount - 1];
					a_2 p2 = new a_2(newX, newY);
					float deltaX = p2.a - p1.a;
					float deltaY = p2.b - p1.b;
					int prevX = (int)p1.a;
					int prevY = (int)p1.b;
					for (int i = 1; i < segmentCount; i++)
					{
						// Compute the next entry
						int x = (int)(p1.a + i * step * deltaX);
						int y = (int)(p1.b + i * step * deltaY);
						
						// Check for duplicate entries
						if (x != prevX || y != prevY)
						{
							points[pointCount].a(x, y);
							pointCount++;
							// Fires on the 8th, 58th, 108th and later points added during one
							// gesture.
							if (++moveCount % 50 == 8)
							{
								b_2.e.a(6, 10);
							}
							prevX = x;
							prevY = y;
						}
					}
					
					// Check for the maximum control points
					if (pointCount > maxPoints)
					{
						// Copies the newest maxPoints entries to the front, trimming the buffer
						// back to maxPoints.
						for (int i = 0; i < maxPoints; i++) points[i].a(points[pointCount - maxPoints + i]);
						pointCount = maxPoints;
					}
				} 
				skipUpdate = true;
				touching = true;
				if (activeParticle != null) activeParticle.a(newX, newY);
			}
			else
			{
				// Clean up the touch trail
				skipUpdate = false;
				touching = false;
				release();
			}
	
			// The event is never consumed
			return false;
			
		}
	}

	
	// Returns the current list of control points
	public final a_2[] getPoints() { return points; }
	/**
	 * After release, only 60% of the points are reported, for example 10 becomes 6.
	 */
	public final int getVisiblePointCount() { return touching ? pointCount : (int)(pointCount * 0.60f); }
	public final boolean isTouching() { return touching; }
	public final void release() 
	{
		
		// Clean up the touch trail
		if (activeParticle != null) activeParticle.b();
		
	}
	
}
