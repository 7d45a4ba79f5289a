// Plain stand-in for the engine (not the engine): input setup. Touches and keys reach the
// activity directly (the view does not take them), so there is nothing to set up.
package com.rabbit.gbd.core;

public final class Input {
    public void init() {
    }
}
