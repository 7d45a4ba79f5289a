# Placeholder particle effect: fish blood on a cut (frame 341)
life 0.6
