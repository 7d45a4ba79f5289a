// Plain stand-in for the engine (not the engine): the manager the return trip restarts. It keeps
// what it is told and shows nothing.
package com.rabbit.gbd.core;

public final class Manager {
    public boolean started;
    public int startA;
    public int startB;

    public void reset() {
        started = false;
        startA = 0;
        startB = 0;
    }

    public void start(int a, int b) {
        started = true;
        startA = a;
        startB = b;
    }
}
