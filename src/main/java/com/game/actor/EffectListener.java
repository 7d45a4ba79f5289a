/*
 * Contract for effects that bind to a fish and can be stopped.
 */
package com.game.actor;

public interface EffectListener
{
	public void attach(FishBehavior fish);
	
	public void stop();
	
}
