// Plain stand-in for the engine (not the engine): the two white fades.
package com.rabbit.gbd.graphics.b;

public enum b {
    FadeOutToWhite,
    FadeInFromWhite
}
