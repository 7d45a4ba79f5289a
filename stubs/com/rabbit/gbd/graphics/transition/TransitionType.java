// Plain stand-in for the engine (not the engine): the two white fades (readable name).
package com.rabbit.gbd.graphics.transition;

public enum TransitionType {
    FadeOutToWhite,
    FadeInFromWhite
}
