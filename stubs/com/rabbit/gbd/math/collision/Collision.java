// Plain stand-in for the engine (not the engine): polygon geometry. A polygon is x,y pairs; the
// first polygon is rotated by rotation degrees (clockwise on screen, as drawn) about (x, y).
// Shapes that touch count as meeting.
package com.rabbit.gbd.math.collision;

public final class Collision {
    private Collision() {
    }

    // Does the segment (x1, y1)-(x2, y2) meet the rotated polygon?
    public static boolean segmentIntersects(float x1, float y1, float x2, float y2, float[] poly,
            int x, int y, float rotation) {
        float[] p = rotate(poly, x, y, rotation);
        if (inside(p, x1, y1) || inside(p, x2, y2)) {
            return true;
        }
        int n = p.length;
        for (int i = 0; i < n; i += 2) {
            if (cross(x1, y1, x2, y2, p[i], p[i + 1], p[(i + 2) % n], p[(i + 3) % n])) {
                return true;
            }
        }
        return false;
    }

    // Does the rotated polygon meet the other (unrotated) polygon?
    public static boolean polygonsOverlap(float[] poly, int x, int y, float rotation,
            float[] other) {
        float[] p = rotate(poly, x, y, rotation);
        int n = p.length;
        int m = other.length;
        for (int i = 0; i < n; i += 2) {
            for (int j = 0; j < m; j += 2) {
                if (cross(p[i], p[i + 1], p[(i + 2) % n], p[(i + 3) % n],
                        other[j], other[j + 1], other[(j + 2) % m], other[(j + 3) % m])) {
                    return true;
                }
            }
        }
        return inside(other, p[0], p[1]) || inside(p, other[0], other[1]);
    }

    private static float[] rotate(float[] poly, int x, int y, float rotation) {
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float[] p = new float[poly.length];
        for (int i = 0; i < poly.length; i += 2) {
            float dx = poly[i] - x;
            float dy = poly[i + 1] - y;
            p[i] = x + dx * cos - dy * sin;
            p[i + 1] = y + dx * sin + dy * cos;
        }
        return p;
    }

    // Even-odd test of the point against the polygon.
    private static boolean inside(float[] p, float px, float py) {
        boolean in = false;
        int n = p.length;
        for (int i = 0, j = n - 2; i < n; j = i, i += 2) {
            if ((p[i + 1] > py) != (p[j + 1] > py)
                    && px < (p[j] - p[i]) * (py - p[i + 1]) / (p[j + 1] - p[i + 1]) + p[i]) {
                in = !in;
            }
        }
        return in;
    }

    // Do the segments a-b and c-d meet?
    private static boolean cross(float ax, float ay, float bx, float by, float cx, float cy,
            float dx, float dy) {
        float d1 = side(cx, cy, dx, dy, ax, ay);
        float d2 = side(cx, cy, dx, dy, bx, by);
        float d3 = side(ax, ay, bx, by, cx, cy);
        float d4 = side(ax, ay, bx, by, dx, dy);
        if (d1 == 0 && d2 == 0) {
            return Math.max(Math.min(ax, bx), Math.min(cx, dx))
                    <= Math.min(Math.max(ax, bx), Math.max(cx, dx))
                    && Math.max(Math.min(ay, by), Math.min(cy, dy))
                    <= Math.min(Math.max(ay, by), Math.max(cy, dy));
        }
        return d1 * d2 <= 0 && d3 * d4 <= 0;
    }

    // Which side of the line p-q the point r lies on (cross product).
    private static float side(float px, float py, float qx, float qy, float rx, float ry) {
        return (qx - px) * (ry - py) - (qy - py) * (rx - px);
    }
}
