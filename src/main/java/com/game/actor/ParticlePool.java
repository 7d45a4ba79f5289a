package com.game.actor;

import com.rabbit.gbd.a.a;
import com.rabbit.gbd.b.a_2;
import com.rabbit.gbd.b_2;

/**
 * Holds one template per particle file and hands them to entries from b_2.g.c().
 */
public final class ParticlePool 
{
	// Fields
	private int poolSize = 2;
	private static String[] PARTICLE_PATHS =
	{
		"effect/particle_blade.p",
		"effect/particle_fishblood.p"
	};
	private static int[][] PARTICLE_IDS =
	{
		{ 342 },
		{ 341 }
	};
	private a[] pool = null;
	
	// Updates all of the active particles in the pool
	public static void updatePool()
	{
		// Loop through all of the particles in the pool
		for (a particle : b_2.g.c())
		{
			// Update the particle if it's active
			if (!particle.c()) particle.b();
		}
	}
	
	// Spawns a particle at the specified position
	public final a spawn(int particleType, int posX, int posY)
	{
		// Find an inactive particle
		for (a particle : b_2.g.c())
		{
			// Configure and initialize the particle
			if (particle.c())
			{
				// particleType indexes pool, so it must be 0 or 1.
				particle.a(pool[particleType]);
				particle.a();
				particle.a(posX, posY);
				particle.d();
				return particle;
			}
		}
		
		// We couldn't find an inactive particle
		return null;	
	}
	
	// Sets up the particle pool
	public final void init()
	{
		// Allocate the pool
		if (pool == null)
		{
			// Initialize the pool
			pool = new a[poolSize];
			// Allocation happens only on the first call. Later calls reload resources into the
			// same objects.
			for (int i = 0; i < poolSize; i++) pool[i] = new a();
		}
		
		// Set up the particles
		int particleIndex = 0;
		// PARTICLE_PATHS and PARTICLE_IDS are indexed in step with pool, so poolSize may not
		// exceed their length of 2.
		for (a particle : pool)
		{
			a_2 resource = b_2.c.a(PARTICLE_PATHS[particleIndex]);
			b_2.c.a("effect");
			particle.a(resource, PARTICLE_IDS[particleIndex]);
			particle.b();
			particleIndex++;
		}
	}
	
}
