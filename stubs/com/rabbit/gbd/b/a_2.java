// Plain stand-in for the engine (not the engine): a handle to an asset file; readers open the
// path through the activity's AssetManager.
package com.rabbit.gbd.b;

public final class a_2 {
    public final String path;

    public a_2(String path) {
        this.path = path;
    }
}
