// Plain stand-in for the engine (not the engine): static holders under their readable names.
// CCAndroidApplication.initialize sets them; b_2 holds the same objects under the short names.
package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.core.Audio;
import com.rabbit.gbd.core.Files;
import com.rabbit.gbd.core.Input;
import com.rabbit.gbd.core.Manager;
import com.rabbit.gbd.core.Screen;
import com.rabbit.gbd.graphics.g2d.Renderer;
import com.rabbit.gbd.graphics.text.Text;

public final class Engine {
    public static CCAndroidApplication app;
    public static Renderer graphics;
    public static Renderer renderer;
    public static Audio audio;
    public static Audio sound;
    public static Screen display;
    public static Screen viewport;
    public static Files files;
    public static Text fonts;
    public static Text text;
    public static Input input;
    public static Manager manager;

    private Engine() {
    }
}
