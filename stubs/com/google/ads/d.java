package com.google.ads;

/**
 * Stand-in for the ad SDK's listener interface (not the SDK). main implements it and hands
 * itself to AdManager; it declares nothing.
 */
public interface d
{
}
