// Plain stand-in for the engine (not the engine): the line renderer's primitive kind.
package com.rabbit.gbd.graphics.c;

public enum b {
    FilledRectangle
}
