// Plain stand-in for the engine (not the engine): the GL state; e(mode) keeps the shading mode
// (7425 is smooth shading). The Canvas painter draws quads flat either way.
package com.rabbit.gbd.core;

public final class GLState {
    public int shadeModel;

    public void e(int mode) {
        shadeModel = mode;
    }
}
