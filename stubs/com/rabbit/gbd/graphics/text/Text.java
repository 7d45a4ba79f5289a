// Plain stand-in for the engine (not the engine): fonts and text, behind Engine.fonts,
// Engine.text and b_2.h. Font slots 0..3 are typefaces made from the .fnt assets (copies of a
// TrueType font; the .png named with them is not read). Text draws are recorded in the frame
// with their font, size and colour; a(text, length) measures with the font last drawn with
// (slot 2 before any).
package com.rabbit.gbd.graphics.text;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.rabbit.gbd.b.a_2;
import com.rabbit.gbd.graphics.g2d.Renderer;

public final class Text {
    // Pixel size at scale 1 and colour (r, g, b) of each font slot.
    private static final float[] SIZES = {48, 48, 22, 22};
    private static final float[][] COLOURS = {
        {1, 1, 1}, {1, 0.85f, 0.2f}, {1, 1, 1}, {1, 0.85f, 0.2f}
    };

    // The measured width is in field a.
    public static final class Bounds {
        public float a;
    }

    private final AssetManager assets;
    private final Renderer renderer;
    private final Typeface[] faces = new Typeface[4];
    private final Paint paint = new Paint();
    private int font = 2;

    public Text(AssetManager assets, Renderer renderer) {
        this.assets = assets;
        this.renderer = renderer;
    }

    public void loadFont(a_2 fnt, a_2 png, int slot) {
        faces[slot] = Typeface.createFromAsset(assets, fnt.path);
    }

    public void drawText(CharSequence text, int font, int x, int y, int layer, float sx, float sy,
            Align align) {
        draw(text, font, x, y, layer, sx, sy);
    }

    public void a(CharSequence text, int font, int x, int y, int layer, float sx, float sy,
            com.rabbit.gbd.graphics.e.b align) {
        draw(text, font, x, y, layer, sx, sy);
    }

    // Text draws are recorded as they are made, so nothing waits to be flushed.
    public void flushText(CharSequence text, int font) {
    }

    public Bounds a(CharSequence text, int length) {
        paint.setTypeface(faces[font]);
        paint.setTextSize(SIZES[font]);
        Bounds bounds = new Bounds();
        bounds.a = paint.measureText(text, 0, length);
        return bounds;
    }

    // Left aligned: (x, y) is the top-left of the line.
    private void draw(CharSequence text, int font, int x, int y, int layer, float sx, float sy) {
        this.font = font;
        Renderer.Item it = renderer.text(text, x, y, layer);
        it.font = font;
        it.face = faces[font];
        it.size = SIZES[font];
        it.scaleX = sx;
        it.scaleY = sy;
        it.r = COLOURS[font][0];
        it.g = COLOURS[font][1];
        it.b = COLOURS[font][2];
    }
}
