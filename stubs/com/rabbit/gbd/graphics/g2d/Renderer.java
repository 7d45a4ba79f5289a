// Plain stand-in for the engine (not the engine): the renderer behind Engine.graphics,
// Engine.renderer and b_2.f. Draw calls made during a frame are recorded in a list (frame id,
// position, layer 0..7, colour, scale, rotation in degrees, flips, source rectangle, pivot; or a
// text; or a filled quad). present() makes that list the presented frame: it fires the frame
// event for each layer 0..7 (draws made then join the presented frame), orders it by layer,
// advances the white fade and asks the view to paint it. A fade's end calls the current
// transition listener after presenting. g.a(dx, dy) shifts every draw (screen shake).
package com.rabbit.gbd.graphics.g2d;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.rabbit.gbd.graphics.e_2;
import com.rabbit.gbd.graphics.transition.TransitionListener;
import com.rabbit.gbd.graphics.transition.TransitionType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Renderer {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 534;

    // One recorded draw: a sprite (text and quad null), a text, or a filled quad.
    public static final class Item {
        public int id = -1;
        public int layer;
        public float x;
        public float y;
        public float r = 1;
        public float g = 1;
        public float b = 1;
        public float a = 1;
        public float scaleX = 1;
        public float scaleY = 1;
        public float rotation;
        public boolean flipX;
        public boolean flipY;
        public int group;
        public final Rect src = new Rect();
        public float pivotX;
        public float pivotY;
        public CharSequence text;
        public int font;
        public Typeface face;
        public float size;
        public float[] quad;
    }

    private static final Comparator<Item> BY_LAYER = new Comparator<Item>() {
        @Override
        public int compare(Item p, Item q) {
            return Integer.compare(p.layer, q.layer);
        }
    };

    public final View view;
    private final AssetManager assets;
    private ArrayList<Item> building = new ArrayList<>();
    ArrayList<Item> presented = new ArrayList<>();
    private ArrayList<Item> target = building;
    private int eventLayer = 7;
    private FrameEventListener frameListener;
    private Object transitionListener;
    private boolean fading;
    private boolean fadeOut;
    private boolean white;
    private float fadeTime;
    private float fadeLength;
    float overlay;
    int shakeX;
    int shakeY;
    private Item last;

    public Renderer(Context context) {
        assets = context.getAssets();
        view = new ScreenView(context, this);
    }

    // Nothing to set up: the view is made with the renderer.
    public void init() {
    }

    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }

    // ---- loading ----

    // Decodes the image; the game never draws it.
    public void loadImage(String path) {
        Sprites.loadImage(assets, path);
    }

    public void loadAnimation(String path) {
        Sprites.loadFrames(assets, path);
    }

    public void loadSpriteGroup(int group) {
        Sprites.loadGroup(assets, group);
    }

    // Group images are decoded as they load; a Canvas needs no textures.
    public void createTextures() {
    }

    public void finishLoading() {
    }

    // ---- sprites: frame id at x, y on a layer ----

    public void drawSprite(int id, int x, int y, int layer) {
        sprite(id, x, y, layer);
    }

    public void draw(int id, int x, int y, int layer) {
        sprite(id, x, y, layer);
    }

    public void drawFrame(int id, int x, int y, int layer) {
        sprite(id, x, y, layer);
    }

    public void a(int id, int x, int y, int layer) {
        sprite(id, x, y, layer);
    }

    // ---- with colour, scale, rotation and flips ----

    public void drawSpriteTransformed(int id, int x, int y, int layer, float r, float g, float b,
            float a, float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        look(sprite(id, x, y, layer), r, g, b, a, sx, sy, rotation, flipX, flipY);
    }

    public void draw(int id, int x, int y, int layer, float r, float g, float b, float a,
            float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        look(sprite(id, x, y, layer), r, g, b, a, sx, sy, rotation, flipX, flipY);
    }

    public void drawFrameTransformed(int id, int x, int y, int layer, float r, float g, float b,
            float a, float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        look(sprite(id, x, y, layer), r, g, b, a, sx, sy, rotation, flipX, flipY);
    }

    public void a(int id, int x, int y, int layer, float r, float g, float b, float a,
            float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        look(sprite(id, x, y, layer), r, g, b, a, sx, sy, rotation, flipX, flipY);
    }

    // ---- with an explicit pivot inside the frame ----

    public void draw(int id, int x, int y, int layer, int pivotX, int pivotY, float r, float g,
            float b, float a, float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        Item it = look(sprite(id, x, y, layer), r, g, b, a, sx, sy, rotation, flipX, flipY);
        it.pivotX = pivotX;
        it.pivotY = pivotY;
    }

    public void a(int id, int x, int y, int layer, int pivotX, int pivotY, float r, float g,
            float b, float a, float sx, float sy, float rotation, boolean flipX, boolean flipY) {
        draw(id, x, y, layer, pivotX, pivotY, r, g, b, a, sx, sy, rotation, flipX, flipY);
    }

    // ---- part of a frame ----

    // Source rectangle in the group's image; it keeps its place relative to the frame's pivot.
    public void drawSprite(int id, int x, int y, int layer, int srcX, int srcY, int srcW,
            int srcH, float r, float g, float b, float a, float sx, float sy, float rotation,
            boolean flipX, boolean flipY) {
        Item it = look(sprite(id, x, y, layer), r, g, b, a, sx, sy, rotation, flipX, flipY);
        SpriteFrame f = Sprites.get(id);
        if (f != null) {
            it.src.set(srcX, srcY, srcX + srcW, srcY + srcH);
            it.pivotX = f.px - (srcX - f.x);
            it.pivotY = f.py - (srcY - f.y);
        }
    }

    // Source rectangle in the group's image with its own pivot.
    public void drawSpriteRegion(int id, int x, int y, int layer, int pivotX, int pivotY,
            int srcX, int srcY, int srcW, int srcH, float alpha, float rotation, boolean flipX) {
        Item it = look(sprite(id, x, y, layer), 1, 1, 1, alpha, 1, 1, rotation, flipX, false);
        it.src.set(srcX, srcY, srcX + srcW, srcY + srcH);
        it.pivotX = pivotX;
        it.pivotY = pivotY;
    }

    // ---- transitions (the int argument does not change the fade) ----

    public void startTransition(TransitionType type, int mode, float seconds) {
        fade(type == TransitionType.FadeOutToWhite, seconds);
    }

    public void a(com.rabbit.gbd.graphics.b.b type, int mode, float seconds) {
        fade(type == com.rabbit.gbd.graphics.b.b.FadeOutToWhite, seconds);
    }

    public void setTransitionListener(TransitionListener listener) {
        transitionListener = listener;
    }

    public void a(com.rabbit.gbd.graphics.b.a listener) {
        transitionListener = listener;
    }

    // Ends any running fade without calling the listener.
    public void i() {
        fading = false;
        overlay = white ? 1 : 0;
    }

    public void a(FrameEventListener listener) {
        frameListener = listener;
    }

    // ---- used inside the stand-in ----

    public Item text(CharSequence text, int x, int y, int layer) {
        Item it = new Item();
        it.text = text;
        it.x = x + shakeX;
        it.y = y + shakeY;
        it.layer = layer;
        target.add(it);
        return it;
    }

    public void quad(float[] vertices, e_2 colour) {
        Item it = new Item();
        it.quad = new float[8];
        for (int i = 0; i < 8; i += 2) {
            it.quad[i] = vertices[i] + shakeX;
            it.quad[i + 1] = vertices[i + 1] + shakeY;
        }
        it.r = colour.c;
        it.g = colour.d;
        it.b = colour.e;
        it.a = colour.f;
        it.layer = eventLayer;
        target.add(it);
    }

    public void present(float delta) {
        last = null;
        for (int i = building.size() - 1; i >= 0 && last == null; i--) {
            Item it = building.get(i);
            if (it.text == null && it.quad == null) {
                last = it;
            }
        }
        ArrayList<Item> old = presented;
        presented = building;
        building = old;
        building.clear();
        target = presented;
        if (frameListener != null) {
            for (int layer = 0; layer < 8; layer++) {
                eventLayer = layer;
                frameListener.onFrameEvent(layer);
            }
        }
        presented.sort(BY_LAYER);
        target = building;
        eventLayer = 7;

        boolean ended = false;
        boolean out = fadeOut;
        if (fading) {
            fadeTime += delta;
            if (fadeTime >= fadeLength) {
                fading = false;
                white = out;
                ended = true;
            }
        }
        if (fading) {
            float t = fadeTime / fadeLength;
            overlay = out ? t : 1 - t;
        } else {
            overlay = white ? 1 : 0;
        }
        view.invalidate();
        if (ended) {
            fadeEnded(out);
        }
    }

    // Observable state: the presented frame (by layer), the white overlay (0..1), a fade running.
    public List<Item> getFrame() {
        return presented;
    }

    public float getOverlay() {
        return overlay;
    }

    public boolean isFading() {
        return fading;
    }

    // Does the point lie on the sprite drawn last in the previous presented frame?
    boolean onLast(float px, float py) {
        Item it = last;
        if (it == null) {
            return false;
        }
        double rad = Math.toRadians(-it.rotation);
        float dx = px - it.x;
        float dy = py - it.y;
        float lx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) / it.scaleX;
        float ly = (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) / it.scaleY;
        if (it.flipX) {
            lx = -lx;
        }
        if (it.flipY) {
            ly = -ly;
        }
        lx += it.pivotX;
        ly += it.pivotY;
        return lx >= 0 && lx < it.src.width() && ly >= 0 && ly < it.src.height();
    }

    // Records frame id at x, y; an unknown id (or -1) gives an item that is not recorded.
    private Item sprite(int id, int x, int y, int layer) {
        Item it = new Item();
        SpriteFrame f = Sprites.get(id);
        if (f == null) {
            return it;
        }
        it.id = id;
        it.x = x + shakeX;
        it.y = y + shakeY;
        it.layer = layer;
        it.group = f.group;
        it.src.set(f.x, f.y, f.x + f.w, f.y + f.h);
        it.pivotX = f.px;
        it.pivotY = f.py;
        target.add(it);
        return it;
    }

    private static Item look(Item it, float r, float g, float b, float a, float sx, float sy,
            float rotation, boolean flipX, boolean flipY) {
        it.r = r;
        it.g = g;
        it.b = b;
        it.a = a;
        it.scaleX = sx;
        it.scaleY = sy;
        it.rotation = rotation;
        it.flipX = flipX;
        it.flipY = flipY;
        return it;
    }

    private void fade(boolean out, float seconds) {
        fading = true;
        fadeOut = out;
        fadeTime = 0;
        fadeLength = seconds;
        if (!out) {
            white = false;
        }
    }

    private void fadeEnded(boolean out) {
        Object l = transitionListener;
        if (l instanceof com.rabbit.gbd.graphics.b.a) {
            if (out) {
                ((com.rabbit.gbd.graphics.b.a) l).c();
            } else {
                ((com.rabbit.gbd.graphics.b.a) l).b();
            }
        } else if (l instanceof TransitionListener) {
            if (out) {
                ((TransitionListener) l).onPlayMusic();
            } else {
                ((TransitionListener) l).onDismiss();
            }
        }
    }
}
