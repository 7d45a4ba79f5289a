// Plain stand-in for the engine (not the engine): text alignment (only left is used).
package com.rabbit.gbd.graphics.text;

public enum Align {
    LEFT
}
