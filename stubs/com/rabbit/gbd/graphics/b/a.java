// Plain stand-in for the engine (not the engine): transition listener; b() when a fade-in ends,
// c() when a fade-out ends.
package com.rabbit.gbd.graphics.b;

public interface a {
    void b();

    void c();
}
