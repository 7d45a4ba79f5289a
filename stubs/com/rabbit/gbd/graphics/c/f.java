// Plain stand-in for the engine (not the engine): line quads. a(kind) begins a batch, a(vertices,
// colours, uv) adds a quad (4 points as x,y pairs), a() ends the batch and hands the quads to the
// renderer, on the layer of the frame event in progress (7 outside events).
package com.rabbit.gbd.graphics.c;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.e_2;

import java.util.ArrayList;

public final class f {
    private final ArrayList<float[]> quads = new ArrayList<>();
    private final ArrayList<e_2> colours = new ArrayList<>();

    public f() {
    }

    public void a(b kind) {
        quads.clear();
        colours.clear();
    }

    // The colour of the first vertex fills the quad; uv is unused (no texture).
    public void a(float[] vertices, e_2[] vertexColours, float uv) {
        quads.add(vertices.clone());
        e_2 c = vertexColours[0];
        colours.add(new e_2(c.c, c.d, c.e, c.f));
    }

    public void a() {
        for (int i = 0; i < quads.size(); i++) {
            Engine.renderer.quad(quads.get(i), colours.get(i));
        }
        quads.clear();
        colours.clear();
    }
}
