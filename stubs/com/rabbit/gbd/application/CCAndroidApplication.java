// Plain stand-in for the engine (not the engine): the game's activity. initialize() sets the
// holders, shows the renderer's view and runs the frame loop on the main Handler: create() on the
// first tick, then each frame update(), present, afterFrame(). Lifecycle calls reach the
// registered LifecycleListeners; onDestroy calls destroy().
package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.a.Particles;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.core.AppListener;
import com.rabbit.gbd.core.Audio;
import com.rabbit.gbd.core.Files;
import com.rabbit.gbd.core.GLState;
import com.rabbit.gbd.core.Input;
import com.rabbit.gbd.core.LifecycleListener;
import com.rabbit.gbd.core.Manager;
import com.rabbit.gbd.core.Screen;
import com.rabbit.gbd.graphics.g2d.Renderer;
import com.rabbit.gbd.graphics.text.Text;
import com.rabbit.gbd.utils.FrameTimer;
import com.rabbit.gbd.utils.Time;
import com.rabbit.gbd.utils.h;

import java.util.ArrayList;

public class CCAndroidApplication extends Activity {
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame();
        }
    };
    private AppListener listener;
    private Renderer renderer;
    private Particles particles;
    private boolean created;
    private long lastTick;

    public void initialize(CCAndroidApplication activity, AppListener appListener) {
        listener = appListener;
        renderer = new Renderer(activity);
        particles = new Particles();
        Screen screen = new Screen(renderer.view);
        Audio audio = new Audio(activity.getAssets());
        Files files = new Files();
        Text text = new Text(activity.getAssets(), renderer);
        Engine.app = activity;
        Engine.graphics = renderer;
        Engine.renderer = renderer;
        Engine.display = screen;
        Engine.viewport = screen;
        Engine.audio = audio;
        Engine.sound = audio;
        Engine.files = files;
        Engine.fonts = text;
        Engine.text = text;
        Engine.input = new Input();
        Engine.manager = new Manager();
        b_2.a = activity;
        b_2.b = screen;
        b_2.c = files;
        b_2.e = audio;
        b_2.f = renderer;
        b_2.g = particles;
        b_2.h = text;
        b_2.j = new GLState();
        h.c(); // a new app starts with game time running
        activity.setContentView(renderer.view);
        startLoop();
    }

    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    public Handler getHandler() {
        return handler;
    }

    public void exit() {
        finish();
    }

    private void startLoop() {
        handler.removeCallbacks(tick);
        lastTick = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float delta = (now - lastTick) / 1000f;
        lastTick = now;
        h.a = delta;
        Time.delta = delta;
        if (!created) {
            created = true;
            listener.create();
        }
        particles.step(FrameTimer.getDelta());
        listener.update();
        renderer.present(delta);
        listener.afterFrame();
        handler.postDelayed(tick, FRAME_MS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener l : lifecycleListeners) {
            l.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleListener l : lifecycleListeners) {
            l.onResume();
        }
        if (listener != null) {
            startLoop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleListener l : lifecycleListeners) {
            l.onPause();
        }
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener l : lifecycleListeners) {
            l.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.destroy();
        }
    }
}
