// Plain stand-in for the engine (not the engine): the sprite table. Frames come from the text
// file image/sprite.act ("<frameId> <group> <x> <y> <w> <h> <pivotX> <pivotY>" per line, '#'
// comments), group n's image from image/sprite<n>.png. Unknown ids (and -1) give null.
package com.rabbit.gbd.graphics.g2d;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rabbit.gbd.core.Files;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;

final class Sprites {
    private static final HashMap<Integer, SpriteFrame> frames = new HashMap<>();
    private static final HashMap<Integer, Bitmap> groups = new HashMap<>();

    private Sprites() {
    }

    static void loadFrames(AssetManager assets, String path) {
        frames.clear();
        for (String[] p : Files.words(assets, path)) {
            int[] v = new int[8];
            for (int i = 0; i < 8; i++) {
                v[i] = Integer.parseInt(p[i]);
            }
            frames.put(v[0], new SpriteFrame(v[1], v[2], v[3], v[4], v[5], v[6], v[7]));
        }
    }

    static Bitmap loadImage(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalStateException("cannot decode " + path);
            }
            return bitmap;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void loadGroup(AssetManager assets, int n) {
        groups.put(n, loadImage(assets, "image/sprite" + n + ".png"));
    }

    static SpriteFrame get(int id) {
        return frames.get(id);
    }

    static Bitmap group(int n) {
        return groups.get(n);
    }

    // Does the rectangle (x1, y1)-(x2, y2) touch frame id placed at (ox, oy)?
    static boolean overlaps(int x1, int y1, int x2, int y2, int id, int ox, int oy) {
        SpriteFrame f = get(id);
        if (f == null) {
            return false;
        }
        return x1 <= ox + f.w - f.px && x2 >= ox - f.px && y1 <= oy + f.h - f.py && y2 >= oy - f.py;
    }
}
