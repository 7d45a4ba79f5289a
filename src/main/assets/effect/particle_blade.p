# Placeholder particle effect: swipe blade sparks (frame 342)
life 0.3
