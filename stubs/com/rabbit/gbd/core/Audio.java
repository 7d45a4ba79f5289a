// Plain stand-in for the engine (not the engine): audio state without sound. It keeps which music
// plays or is paused, the on/off switches, the looping sound and the last sound played; each play
// opens the asset file it names (a missing file or an unknown sound id throws). Nothing plays
// while its kind is off.
package com.rabbit.gbd.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;

public final class Audio {
    private final AssetManager assets;
    private final HashMap<Integer, String> sounds = new HashMap<>();
    private boolean musicOn = true;
    private boolean soundOn = true;
    private String music;
    private boolean musicPaused;
    private boolean soundsPaused;
    private int loop = -1;
    private int last = -1;

    public Audio(AssetManager assets) {
        this.assets = assets;
    }

    // Nothing to set up: there is no audio device behind this stand-in.
    public void init() {
    }

    // Reads "<soundId> <asset path>" lines.
    public void loadSounds(String path) {
        for (String[] parts : Files.words(assets, path)) {
            sounds.put(Integer.parseInt(parts[0]), parts[1]);
        }
    }

    public void play(int channel, int id, boolean looping) {
        if (!soundOn) {
            return;
        }
        String path = sounds.get(id);
        if (path == null) {
            throw new IllegalArgumentException("unknown sound id " + id);
        }
        open(path);
        last = id;
        if (looping) {
            loop = id;
        }
    }

    public void play(int channel, int id) {
        play(channel, id, false);
    }

    public void playSound(int channel, int id) {
        play(channel, id, false);
    }

    public void a(int channel, int id) {
        play(channel, id, false);
    }

    public void stopLoop() {
        loop = -1;
    }

    public void stopSounds() {
        loop = -1;
        soundsPaused = false;
    }

    public void pauseSounds() {
        soundsPaused = true;
    }

    public void j() {
        pauseSounds();
    }

    public void resumeSounds() {
        soundsPaused = false;
    }

    public void f() {
        resumeSounds();
    }

    public void playMusic(String path) {
        if (!musicOn) {
            return;
        }
        open(path);
        music = path;
        musicPaused = false;
    }

    public void stopMusic() {
        music = null;
        musicPaused = false;
    }

    public void l() {
        stopMusic();
    }

    public void pauseMusic() {
        if (music != null) {
            musicPaused = true;
        }
    }

    public void e() {
        pauseMusic();
    }

    public void resumeMusic() {
        musicPaused = false;
    }

    public void k() {
        resumeMusic();
    }

    public void setMusicEnabled(boolean on) {
        musicOn = on;
        if (!on) {
            stopMusic();
        }
    }

    public void b(boolean on) {
        setMusicEnabled(on);
    }

    public boolean c() {
        return musicOn;
    }

    public void setSoundEnabled(boolean on) {
        soundOn = on;
        if (!on) {
            loop = -1;
        }
    }

    public void a(boolean on) {
        setSoundEnabled(on);
    }

    public boolean b() {
        return soundOn;
    }

    // Observable state.
    public boolean isMusicPlaying() {
        return music != null && !musicPaused;
    }

    public String getMusicPath() {
        return music;
    }

    public boolean isSoundsPaused() {
        return soundsPaused;
    }

    public int getLoopingSound() {
        return loop;
    }

    public int getLastSound() {
        return last;
    }

    private void open(String path) {
        try (InputStream in = assets.open(path)) {
            in.read();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot open " + path, e);
        }
    }
}
