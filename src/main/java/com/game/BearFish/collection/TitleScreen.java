/*
 * Shows a scrolling list of 29 fish rows and one button that slides along Y by a tween. enter
 * places the button 70 past its resting Y and sizes each row's icon. update draws the rows that
 * fit from listScroller's offset and, while the tween sequence plays, moves the button by the
 * tween value. setActive replays scrollParams in either direction, and TitleListener.onComplete
 * turns the finished run into enabled input or a closing step. Touches reach either the button or
 * listScroller according to inputMode.
 */
package com.game.BearFish.collection;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.gameplay.FishData;
import com.game.BearFish.gameplay.FrameTable;
import com.game.BearFish.gameplay.InputScreen;
import com.game.BearFish.gameplay.Progress;
import com.game.BearFish.tween.LinearTween;
import com.game.BearFish.tween.ScrollItem;
import com.game.BearFish.tween.TweenSequence;
import com.game.BearFish.ui.Button;
import com.game.BearFish.ui.DigitRenderer;
import com.game.BearFish.ui.Scroller;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.g2d.g;

public final class TitleScreen implements InputScreen {
    /**
     * Each row's columns are passed in order to Button.setup; column 4 is the resting Y, which
     * enter offsets by 70 and onComplete restores.
     */
    static final int[][] layout = {new int[]{0, 405, 405, 160, 496, 2, 1}};
    boolean active;
    /**
     * 0 means no target chosen yet, 1 routes touches to the buttons and 2 routes them to
     * listScroller.
     */
    private int inputMode;
    /**
     * Index i matches slots[i], Progress.unlocked[i] and the FishData rows; a locked row draws
     * this id, and every row uses it to look up the region for sizing.
     */
    private final int[] fishIds = {438, 439, 440, 441, 442, 443, 444, 445, 446, 447, 448, 449, 452, 454, 450, 455, 456, 457, 458, 459, 460, 453, 461, 462, 463, 451, 464, 465, 466};
    private MenuItem[] slots = null;
    Button[] buttons = null;
    private TitleListener listener = new TitleListener(this);
    private Scroller listScroller = new Scroller();
    private TweenSequence scroller = new TweenSequence();
    /**
     * update() sets button Y to layout Y + 70 - item.z, so item.z 0 gives the hidden start and 70
     * gives the resting row.
     */
    LinearTween scrollParams = new LinearTween(0, 70, 0.3f);

    public TitleScreen() {
        this.scroller.listener = this.listener;
    }

    /**
     * Input stays off for the whole run. The parameter becomes the tween's reversed flag, and the
     * sequence is emptied before scrollParams is added, so only that tween plays.
     */
    final void setActive(boolean up) {
        this.active = false;
        this.scrollParams.reversed = up;
        this.scroller.reset();
        this.scroller.add(this.scrollParams);
        this.scroller.playing = true;
    }

    public static void exitToResults() {
        GameController.sceneManager.setState(3);
    }

    private final void handleTouch(MotionEvent e) {
        this.listScroller.onTouchEvent(e);
        // Once the scroller reports a touch, later events in the gesture skip the buttons.
        if (this.listScroller.touching) {
            this.inputMode = 2;
        }
    }

    private final void forwardTouch(MotionEvent e) {
        if (this.active) {
            for (Button button : this.buttons) {
                button.onTouch(e);
                // Mode is not cleared here, so any press sends the rest of the gesture to the
                // buttons.
                if (button.pressed) {
                    this.inputMode = 1;
                }
            }
        }
    }

    public final void enter() {
        this.inputMode = 0;
        this.active = false;
        b_2.f.a(this.listener);
        this.listScroller.reset();
        // Buttons and slots are built on the first enter and reused; later calls only reinitialize
        // them.
        if (this.buttons == null) {
            this.buttons = new Button[1];
            for (int i = 0; i <= 0; i++) {
                this.buttons[i] = new Button();
            }
        }
        for (int i2 = 0; i2 <= 0; i2++) {
            // The +70 matches update's formula at tween value 0, so the button starts at the
            // hidden end of its slide.
            this.buttons[i2].setup(layout[i2][0], layout[i2][1], layout[i2][2], layout[i2][3], layout[i2][4] + 70, layout[i2][5], layout[i2][6], this.listener);
        }
        if (this.slots == null) {
            this.slots = new MenuItem[29];
            for (int i3 = 0; i3 < 29; i3++) {
                this.slots[i3] = new MenuItem(this);
            }
        }
        for (int i4 = 0; i4 < 29; i4++) {
            if (Progress.unlocked[i4]) {
                this.slots[i4].visible = true;
            } else {
                this.slots[i4].visible = false;
            }
            com.rabbit.gbd.graphics.g2d.b region = g.h(this.fishIds[i4]);
            if (region != null) {
                int w = (int) region.i();
                int h = (int) region.j();
                // Icons larger than 200 by 76 shrink to fit and keep their aspect, while smaller
                // ones stay at 1. A 400 by 50 region gives ws 0.5 and hs 1.52, so the scale is
                // 0.5.
                float ws = 200.0f / w;
                float hs = 76.0f / h;
                if (ws <= 1.0f || hs <= 1.0f) {
                    if (hs < ws) {
                        this.slots[i4].scale = hs;
                    } else {
                        this.slots[i4].scale = ws;
                    }
                } else {
                    this.slots[i4].scale = 1.0f;
                }
                // Half the region's width and height, passed with each icon draw in update.
                this.slots[i4].offsetX = w >> 1;
                this.slots[i4].offsetY = h >> 1;
            } else {
                // Offsets keep their earlier values when no region is found.
                this.slots[i4].scale = 1.0f;
            }
        }
        // 2586 equals 29 rows of 101 minus 343, the span from 90 to 433 that update fills with
        // rows.
        this.listScroller.setTop(-2586);
        this.scroller.reset();
        b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeInFromWhite, 1, 0.2f);
    }

    @Override
    public final void update(float dt) {
        // Both scrollers advance before drawing, so this frame uses the updated offsets.
        this.scroller.update(dt);
        this.listScroller.update(dt);
        b_2.f.a(393, 0, 0, 2);
        // scrollY is 16.16 fixed point; each row is 101 pixels high
        int row = (this.listScroller.scrollY >> 16) / 101;
        int st;
        int offsetIdx;
        // An offset of one row or more pins the first row at 90. Otherwise Java's truncating
        // division makes row zero or negative: offset -250 gives row -2, st -48 + 90 = 42 and
        // first index 2, while offset 50 gives st 140 with index 0.
        if (row > 0) {
            offsetIdx = 0;
            st = 90;
        } else {
            st = (this.listScroller.scrollY >> 16) % 101 + 90;
            offsetIdx = -row;
        }
        // Image 467 is also drawn one row above the first row and once after the loop, so the
        // strip reaches past both ends.
        b_2.f.a(467, 160, st - 101, 0);
        // The loop runs at least once and stops when the next row would start at 433 or beyond, or
        // after the 29th row.
        do {
            b_2.f.a(467, 160, st, 0);
            // Unlocked rows draw the first entry of their FrameTable frame data, and locked rows
            // draw the fishIds value.
            int dIconId = this.slots[offsetIdx].visible ? FrameTable.frameData[offsetIdx][0][0] : this.fishIds[offsetIdx];
            // Most icons sit 62 below the row top; id 184 uses 8 less, and id 192 uses 13 less
            // with x 144 instead of 160.
            if (dIconId == 184) {
                b_2.f.a(dIconId, 160, st + 24 + 38 + -8, 0, this.slots[offsetIdx].offsetX, this.slots[offsetIdx].offsetY, 1.0f, 1.0f, 1.0f, 1.0f, this.slots[offsetIdx].scale, this.slots[offsetIdx].scale, 0.0f, false, false);
            } else if (dIconId == 192) {
                b_2.f.a(dIconId, 144, st + 24 + 38 + -13, 0, this.slots[offsetIdx].offsetX, this.slots[offsetIdx].offsetY, 1.0f, 1.0f, 1.0f, 1.0f, this.slots[offsetIdx].scale, this.slots[offsetIdx].scale, 0.0f, false, false);
            } else {
                b_2.f.a(dIconId, 160, st + 24 + 38, 0, this.slots[offsetIdx].offsetX, this.slots[offsetIdx].offsetY, 1.0f, 1.0f, 1.0f, 1.0f, this.slots[offsetIdx].scale, this.slots[offsetIdx].scale, 0.0f, false, false);
            }
            if (this.slots[offsetIdx].visible) {
                int textY = st + 8;
                int weight = FishData.fishPoints[offsetIdx];
                int nameWidth = (int) b_2.h.a(FishData.fishNames[offsetIdx], FishData.fishNames[offsetIdx].length()).a;
                // This is the width of everything after the name: 13 per digit, the 10 and 4 gaps
                // used below, and 14 after the digits. Weight 150 with name width 100 and
                // b_2.b.e() of 320 gives w 67 and startX 76.
                int w = DigitRenderer.digitCount(weight) * 13 + 10 + 4 + 14;
                int startX = (b_2.b.e() - (w + nameWidth)) >> 1;
                b_2.h.a(FishData.fishNames[offsetIdx], 2, startX, textY, 1, 1.0f, 1.0f, com.rabbit.gbd.graphics.e.b.LEFT);
                // In the example above the digits start at 186 and image 391 at 229.
                int textX = startX + (nameWidth + 10);
                int digitTop = textY + 6;
                DigitRenderer.drawNumber(weight, textX, digitTop, 0, 13, 0, FishData.spriteIdsC);
                b_2.f.a(391, textX + DigitRenderer.digitCount(weight) * 13 + 4, digitTop, 0);
            }
            st += 101;
            offsetIdx++;
        } while (st < 433 && offsetIdx < 29);
        b_2.f.a(467, 160, st, 0);
        int fw = b_2.b.e();
        b_2.f.a(468, fw >> 1, 38, 2);
        Button[] buttonArr = this.buttons;
        for (Button button : buttonArr) {
            button.update(dt);
        }
        // Only a playing sequence moves the button; if current() returns null, originY stays as it
        // was.
        if (this.scroller.playing) {
            ScrollItem item = this.scroller.current();
            if (item != null) {
                Button[] buttonArr2 = this.buttons;
                int i2 = 0;
                for (Button button2 : buttonArr2) {
                    button2.originY = layout[i2][4] + ((-item.z) + 70);
                    i2++;
                }
            }
        }
    }

    @Override
    public final boolean onTouch(MotionEvent e) {
        // Mode 0 tries the buttons first and scrolls only if none is pressed. The chosen mode
        // holds until ACTION_UP resets it. Always returns false.
        if (this.active) {
            switch (this.inputMode) {
                case 1:
                    forwardTouch(e);
                    break;
                case 2:
                    handleTouch(e);
                    break;
                default:
                    forwardTouch(e);
                    if (this.inputMode == 0) {
                        handleTouch(e);
                        break;
                    }
                    break;
            }
            if (e.getAction() == MotionEvent.ACTION_UP) {
                this.inputMode = 0;
            }
        }
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed even while inactive. When active it plays the reversed tween.
        if (!this.active) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            setActive(true);
            b_2.e.a(1, 6);
            return true;
        }
    }
}
