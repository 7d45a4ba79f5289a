// Plain stand-in for the engine (not the engine): hands out handles to asset files by path.
package com.rabbit.gbd.core;

import com.rabbit.gbd.b.a_2;

public final class Files {
    public a_2 getFile(String path) {
        return new a_2(path);
    }

    public a_2 a(String path) {
        return new a_2(path);
    }
}
