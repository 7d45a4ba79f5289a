/*
 * Spreads asset loading over two update calls. Stage 0 loads only the logo image. Stage 1, on the
 * next call, loads the sprite animation, seven sprite groups, four fonts and the sounds, then
 * switches the scene manager to state 1. The three input methods return false for every event.
 */
package com.game.BearFish.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.rabbit.gbd.Engine;

/** 加载场景，预加载贴图、字体、音频等资源。 */
public final class LoadingScreen implements InputScreen {

    private int stage;

    /**
     * reset must run before the screen is reused, so that the next update starts again from the
     * logo.
     */
    public final void reset() {
        stage = 0;
    }

    @Override
    public final void update(float delta) {
        switch (stage) {
            case 0:
                // 加载启动 Logo
                Engine.graphics.loadImage("scr_logo.png");
                // Moving to stage 1 here leaves the rest of the loading for the next call, so the
                // logo loads on its own.
                stage = 1;
                break;
            case 1:
                // 加载精灵动画图集
                Engine.graphics.loadAnimation("image/sprite.act");
                Engine.graphics.loadSpriteGroup(0);
                Engine.graphics.loadSpriteGroup(16);
                Engine.graphics.loadSpriteGroup(17);
                Engine.graphics.loadSpriteGroup(18);
                Engine.graphics.loadSpriteGroup(19);
                Engine.graphics.loadSpriteGroup(20);
                Engine.graphics.loadSpriteGroup(21);
                // createTextures runs only after all seven loadSpriteGroup calls.
                Engine.graphics.createTextures();
                // 加载字体
                Engine.fonts.loadFont(Engine.files.getFile("font/font1.fnt"),
                    Engine.files.getFile("font/font1.png"), 0);
                // Like font1 in slot 0, fonts 2 to 4 each pair a .fnt file with its .png and take
                // slots 1 to 3 in order.
                Engine.fonts.loadFont(Engine.files.getFile("font/font2.fnt"),
                    Engine.files.getFile("font/font2.png"), 1);
                Engine.fonts.loadFont(Engine.files.getFile("font/font3.fnt"),
                    Engine.files.getFile("font/font3.png"), 2);
                Engine.fonts.loadFont(Engine.files.getFile("font/font4.fnt"),
                    Engine.files.getFile("font/font4.png"), 3);
                Engine.audio.loadSounds("audio/sound.cfg");
                Engine.graphics.finishLoading();
                // State 1 is set only after finishLoading, once every asset call above has
                // returned.
                GameController.sceneManager.setState(1);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
