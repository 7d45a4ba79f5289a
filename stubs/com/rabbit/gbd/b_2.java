// Plain stand-in for the engine (not the engine): the short-name holders, set by
// CCAndroidApplication.initialize to the same objects as the Engine fields.
package com.rabbit.gbd;

import com.rabbit.gbd.a.Particles;
import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.core.Audio;
import com.rabbit.gbd.core.Files;
import com.rabbit.gbd.core.GLState;
import com.rabbit.gbd.core.Screen;
import com.rabbit.gbd.graphics.g2d.Renderer;
import com.rabbit.gbd.graphics.text.Text;

public final class b_2 {
    public static CCAndroidApplication a;
    public static Screen b;
    public static Files c;
    public static Audio e;
    public static Renderer f;
    public static Particles g;
    public static Text h;
    public static GLState j;

    private b_2() {
    }
}
