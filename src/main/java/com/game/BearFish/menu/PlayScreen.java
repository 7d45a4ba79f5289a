/*
 * Menu screen with three button panels that slide along Y, four fish actors and one bubble actor.
 * enter resets the flags and places the panels 182 past their resting Y. update draws image 428,
 * moves the panels by the tween value during a forward run, updates every actor and updates the
 * StageSelectScreen overlay. PlayListener handles the tween's end and the panel selections, while
 * exit and the back key leave through SceneManager according to state. While the overlay is open
 * it receives all touches.
 */
package com.game.BearFish.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.gameplay.Actor;
import com.game.BearFish.gameplay.GameState;
import com.game.BearFish.gameplay.InputScreen;
import com.game.BearFish.gameplay.SceneManager;
import com.game.BearFish.stageselect.StageSelectScreen;
import com.game.BearFish.tween.LinearTween;
import com.game.BearFish.tween.ScrollItem;
import com.game.BearFish.tween.TweenSequence;
import com.game.BearFish.ui.Button;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.math.f;
import com.rabbit.gbd.utils.h;

public final class PlayScreen implements InputScreen {
    /**
     * Rows are type, x, y, layer. attach takes them as (x, y, layer, type).
     */
    private static final int[][] stripes = {new int[]{0, 9, 447, 1}, new int[]{3, 92, 167, 1}, new int[]{1, 220, 192, 1}, new int[]{2, 131, 505, 1}};
    /**
     * Each row goes to Button.setup in order; column 0 matches the tags PlayListener.onSelect
     * handles, and column 4 is the resting Y.
     */
    static final int[][] layout = {new int[]{0, 408, 408, 78, 448, 2, 1}, new int[]{1, 409, 409, 238, 410, 2, 1}, new int[]{2, 410, 410, 242, 470, 2, 1}};
    private float elapsed;
    /**
     * Slots 0 to 3 are driven by fishBrain and slot 4 by rise[0]; update calls every slot, so all
     * five must be filled.
     */
    private Actor[] fishBody;
    private FishSprite[] fishBrain;
    boolean paused;
    private PlayListener listener = new PlayListener(this);
    Button[] panels;
    boolean playing;
    private Bubble[] rise;
    LinearTween scrollParams = new LinearTween(0, 182, 0.35f);
    TweenSequence scroller;
    /**
     * Index of the panel that holds the current press, or -1 when none does.
     */
    private int selected = -1;
    StageSelectScreen overlay = new StageSelectScreen();
    /**
     * PlayListener's tag 0 sets this to 0 and the back key sets it to 255; exit() reads it.
     */
    int state;
    private DialogListener dialogListener = new DialogListener(this);

    public PlayScreen() {
        this.overlay.setListener(this.dialogListener);
        this.scroller = new TweenSequence();
        this.scroller.listener = this.listener;
        this.rise = new Bubble[2];
        this.fishBody = new Actor[5];
        this.fishBrain = new FishSprite[4];
        for (int i = 0; i < 4; i++) {
            this.fishBody[i] = new Actor();
            this.fishBrain[i] = new FishSprite();
            this.fishBrain[i].attach(this.fishBody[i], stripes[i][1], stripes[i][2], stripes[i][3], stripes[i][0]);
        }
        // This loop runs once and gives the fifth actor to the only bubble.
        for (int i2 = 0; i2 <= 0; i2++) {
            this.fishBody[4] = new Actor();
            this.rise[0] = new Bubble();
            this.rise[0].attach(this.fishBody[4]);
        }
    }

    public final void enter() {
        this.playing = false;
        this.selected = -1;
        this.paused = false;
        this.scroller.reset();
        this.scrollParams.reversed = false;
        this.overlay.open(0);
        this.overlay.close();
        this.elapsed = 0.0f;
        if (this.panels == null) {
            this.panels = new Button[3];
            for (int i = 0; i < 3; i++) {
                this.panels[i] = new Button();
            }
        }
        for (int i2 = 0; i2 < 3; i2++) {
            // The +182 matches update's formula at tween value 0, so the panels start at the far
            // end of the slide.
            this.panels[i2].setup(layout[i2][0], layout[i2][1], layout[i2][2], layout[i2][3], layout[i2][4] + 182, layout[i2][5], layout[i2][6], this.listener);
        }
        b_2.f.a(this.listener);
        b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeInFromWhite, 1, 0.2f);
    }

    @Override
    public final void update(float dt) {
        // Counts down by one per frame to 0; onKeyUp ignores back until it reaches 0.
        if (GameState.backKeyDelay != 0) {
            GameState.backKeyDelay--;
        }
        b_2.f.a(428, 0, 0, 0);
        if (this.playing && !this.overlay.isOpen()) {
            // elapsed advances only while the panels are live and the overlay is closed, so the
            // first panel's angle holds still at other times.
            this.elapsed = (float) (this.elapsed + 0.2d * dt);
            this.panels[0].angle = Math.abs(f.a(this.elapsed * 3.1415927f) * 10.0f);
        }
        this.scroller.update(dt);
        // 427 rests at 38 when paused and at -144 (38 - 182) otherwise. During a forward run it
        // tracks item.z - 182 + 38, so z 182 gives 38.
        if (!this.scroller.playing || this.scrollParams.reversed) {
            if (this.paused) {
                b_2.f.a(427, 49, 38, 2);
            } else {
                b_2.f.a(427, 49, -144, 2);
            }
        } else {
            ScrollItem item = this.scroller.current();
            if (item != null) {
                b_2.f.a(427, 49, (item.z - 182) + 38, 2);
            }
        }
        for (Actor actor : this.fishBody) {
            actor.update(dt);
        }
        for (Button button : this.panels) {
            button.update(dt);
        }
        // Only forward runs move the panels: value 0 puts them 182 past rest, and value 182 puts
        // them at rest.
        if (this.scroller.playing && !this.scrollParams.reversed) {
            ScrollItem item2 = this.scroller.current();
            if (item2 != null) {
                Button[] buttonArr = this.panels;
                int i = 0;
                for (Button button2 : buttonArr) {
                    button2.originY = layout[i][4] + ((-item2.z) + 182);
                    i++;
                }
            }
        }
        this.overlay.update(h.a);
    }

    @Override
    public final boolean onTouch(MotionEvent e) {
        if (!this.overlay.isOpen()) {
            if (this.playing) {
                // With no panel selected, the panels get the event in order and the first one
                // pressed takes the selection; the panels after it do not see that event.
                if (this.selected == -1) {
                    int index = 0;
                    for (Button button : this.panels) {
                        button.onTouch(e);
                        if (button.pressed) {
                            this.selected = index;
                            return false;
                        }
                        index++;
                    }
                } else {
                    // Only the selected panel receives events, until it is no longer pressed.
                    this.panels[this.selected].onTouch(e);
                    if (!this.panels[this.selected].pressed) {
                        this.selected = -1;
                    }
                }
            }
        } else {
            this.overlay.onTouch(e);
        }
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * State 0 (Play) moves to scene 2; any other state saves and exits.
     */
    public final void exit() {
        if (this.state == 0) {
            b_2.f.i();
            GameController.sceneManager.setState(2);
            return;
        }
        SceneManager.saveAndExit();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed but ignored before the panels are live, and ignored while backKeyDelay
        // is nonzero. With the overlay open it is forwarded and returns false.
        if (!this.playing) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            if (GameState.backKeyDelay != 0) {
                return false;
            }
            if (!this.overlay.isOpen()) {
                // 255 sends any later exit() to the save path too; clearing playing means later
                // back presses are consumed without action.
                this.state = 255;
                this.playing = false;
                SceneManager.saveAndExit();
                return true;
            }
            this.overlay.onKeyUp(keyCode, event);
            return false;
        }
    }
}
