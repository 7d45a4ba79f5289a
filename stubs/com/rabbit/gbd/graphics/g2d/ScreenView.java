// Plain stand-in for the engine (not the engine): the view that paints the presented frame,
// scaled from the 320 x 534 virtual screen to its own size: each sprite as its region of the
// group image (moved, rotated, scaled and flipped about its pivot, tinted), texts with their
// font, quads as filled polygons, then the white fade overlay. It takes no touches.
package com.rabbit.gbd.graphics.g2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

final class ScreenView extends View {
    private final Renderer renderer;
    private final Paint paint = new Paint();
    private final RectF dst = new RectF();
    private final Path path = new Path();

    ScreenView(Context context, Renderer renderer) {
        super(context);
        this.renderer = renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        canvas.save();
        canvas.scale(getWidth() / (float) Renderer.WIDTH, getHeight() / (float) Renderer.HEIGHT);
        for (Renderer.Item it : renderer.presented) {
            paint.reset();
            if (it.quad != null) {
                paint.setColor(argb(it));
                path.reset();
                path.moveTo(it.quad[0], it.quad[1]);
                path.lineTo(it.quad[2], it.quad[3]);
                path.lineTo(it.quad[4], it.quad[5]);
                path.lineTo(it.quad[6], it.quad[7]);
                path.close();
                canvas.drawPath(path, paint);
            } else if (it.text != null) {
                paint.setAntiAlias(true);
                paint.setColor(argb(it));
                paint.setTypeface(it.face);
                paint.setTextSize(it.size);
                canvas.save();
                canvas.translate(it.x, it.y);
                canvas.scale(it.scaleX, it.scaleY);
                canvas.drawText(it.text, 0, it.text.length(), 0, -paint.ascent(), paint);
                canvas.restore();
            } else {
                Bitmap bitmap = Sprites.group(it.group);
                if (bitmap == null) {
                    continue;
                }
                paint.setAlpha(unit(it.a));
                if (it.r < 1 || it.g < 1 || it.b < 1) {
                    paint.setColorFilter(new LightingColorFilter(
                            Color.rgb(unit(it.r), unit(it.g), unit(it.b)), 0));
                }
                canvas.save();
                canvas.translate(it.x, it.y);
                canvas.rotate(it.rotation);
                canvas.scale(it.flipX ? -it.scaleX : it.scaleX, it.flipY ? -it.scaleY : it.scaleY);
                dst.set(-it.pivotX, -it.pivotY, it.src.width() - it.pivotX,
                        it.src.height() - it.pivotY);
                canvas.drawBitmap(bitmap, it.src, dst, paint);
                canvas.restore();
            }
        }
        if (renderer.overlay > 0) {
            paint.reset();
            paint.setColor(Color.WHITE);
            paint.setAlpha(unit(renderer.overlay));
            canvas.drawRect(0, 0, Renderer.WIDTH, Renderer.HEIGHT, paint);
        }
        canvas.restore();
    }

    private static int argb(Renderer.Item it) {
        return Color.argb(unit(it.a), unit(it.r), unit(it.g), unit(it.b));
    }

    // A 0..1 value as 0..255.
    private static int unit(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255);
    }
}
