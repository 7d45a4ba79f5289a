/*
 * Runs the level intro as a small state machine held in static fields, so the static start and
 * onTouch change the same state that the instance update draws from. Phase 0 shows a still frame
 * until a touch moves it to phase 3. Phase 3 steps through introFrameIds and then enters phase 2,
 * which scrolls the scene up and hands off to play by setting GameState.phase to 2. Phase 1
 * instead scrolls the fish layout past and sets GameState.phase to 4. Vertical positions are 16.16
 * fixed point.
 */
package com.game.BearFish.gameplay;

import android.view.MotionEvent;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.math.MathUtils;

/** 关卡引导动画，包含正面显示、鱼群入场与滚动转场三个阶段。 */
public final class IntroScene {

    /** 当前阶段 */
    private static int phase;
    /** 画面 Y 偏移 */
    private static int scrollY;
    /**
     * This is the y of sprite 242 in 16.16 fixed point. start sets it to 320 px (0x1400000), and
     * phase 2 brings it to 267 px.
     */
    private static int fadeY;
    /**
     * The -1 entry is a sentinel that ends phase 3's frame sequence, so it must stay last.
     */
    private static final int[] introFrameIds = {
        260, 261, 262, 263, 264, 265, 266, -1
    };
    private static int frameIndex;
    private static int frameTimer;
    private static int scrollOffset;
    /**
     * Sets the sway direction for signSwing outside phase 3: 0 raises signSwing and 1 lowers it.
     */
    private static int riseState;
    private static int waveX;

    // 鱼群出场布局数据：{帧序号, X, Y}
    private final int[][] fishLayout = new int[][] {
        { 0, 100, -20 }, { 1, 150, -210 }, { 1, 90, -410 },
        { 0, 190, -540 }, { 2, 280, -690 }, { 1, 50, -860 },
        { 2, 160, -1010 }, { 0, 80, -1220 }, { 0, 180, -1400 }
    };
    private final int[] fishFrameIds = {267, 268, 269};
    /**
     * This field is not static, so start does not clear it. Phase 0 resets it every frame so that
     * the sign grows before it shrinks in phase 3.
     */
    private int bounced;

    /** 重置为正面阶段 */
    public static void start(int targetState, int bonus) {
        phase = targetState;
        // bonus is given in pixels and is turned into 16.16 fixed point; for example, -1068
        // becomes -69992448.
        scrollY = bonus << 16;
        fadeY = 0x1400000;
        frameIndex = 0;
        frameTimer = 0;
        scrollOffset = 0;
        riseState = 0;
        waveX = 0;
    }

    /**
     * Only phase 0 reacts to ACTION_DOWN: it jumps to phase 3 and counts one play.
     */
    public static void onTouch(MotionEvent event) {
        // 点击跳过第一阶段，进入第二阶段
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (phase == 0) {
                phase = 3;
                Progress.playCount++;
                Engine.audio.playSound(1, 1);
            }
        }
    }

    /** 引导加分动画。 */
    private void updateBonus(float delta) {
        // In phase 3, signScale grows by 2 per unit of delta until it passes 1.3. It then shrinks
        // by 3 and is pinned at 0, after which the > 0 guard stops it. Other phases swing signSwing
        // between about ±8 px at 14 px per unit (917504 = 14 << 16).
        if (phase == 3) {
            if (GameState.signScale > 0.0f) {
                if (bounced == 0) {
                    GameState.signScale += 2.0f * delta;
                    if (GameState.signScale > 1.3)
                        bounced = 1;
                } else {
                    GameState.signScale -= 3.0f * delta;
                    if (GameState.signScale < 0.0f)
                        GameState.signScale = 0.0f;
                }
            }
        } else {
            if (riseState == 0) {
                GameState.signSwing += 917504.0f * delta;
                if (GameState.signSwing >> 16 > 8)
                    riseState = 1;
            } else {
                GameState.signSwing -= 917504.0f * delta;
                if (GameState.signSwing >> 16 < -8)
                    riseState = 0;
            }
        }
        Engine.graphics.drawSpriteTransformed(334, 200, 140, 7, 1.0f, 1.0f, 1.0f, 1.0f,
            GameState.signScale, GameState.signScale, GameState.signSwing >> 16, false, false);
    }

    /** 更新波浪 X 坐标并绘制波浪精灵 */
    private static void updateWave(float delta) {
        // 1.048576E6 is 16 << 16, so the wave moves 16 px right per unit of delta. It restarts at
        // -80 px (-0x500000) once it passes 400 px.
        waveX += 1.048576E6f * delta;
        if (waveX >> 16 > 400)
            waveX = -0x500000;
        Engine.graphics.drawSprite(268, waveX >> 16,
            (scrollY >> 16) + 534 + 120, 2);
    }

    public final void update(float delta) {
        switch (phase) {
            case 0 -> {
                Engine.graphics.drawSprite(introFrameIds[0],
                        320, 367, 6);
                updateBonus(delta);
                updateWave(delta);
                // 等待触摸进入下一阶段（实际由 onTouch 处理）
                bounced = 0;
            }
            case 1 -> {
                // 鱼群入场滚动
                scrollY += 1.3421773E8f * delta;
                // scrollY grows by 1.3421773E8, about 2048 << 16, which is 2048 px per unit of
                // delta, and it is held at 0 once it gets there.
                if (scrollY >= 0)
                    scrollY = 0;
                // 循环滚入
                if (scrollY >= -1068) {
                    // scrollOffset counts whole pixels because the same step is cut to its integer
                    // part before the shift. A fish is drawn only while its y plus scrollOffset
                    // lies between -20 and 554.
                    scrollOffset += (int)(1.3421773E8f * delta) >> 16;
                    for (int i = 0; i < 9; i++)
                        if (fishLayout[i][2] + scrollOffset < 554
                                && fishLayout[i][2] + scrollOffset > -20)
                            Engine.graphics.drawSprite(fishFrameIds[fishLayout[i][0]],
                                fishLayout[i][1],
                                fishLayout[i][2] + scrollOffset, 6);
                    // The last fish starts at y -1400, so this fires once scrollOffset exceeds
                    // 1954. The loop swaps each of the first queuedCatches queue entries with one
                    // picked by randomRange(0, queuedCatches - 1).
                    if (fishLayout[8][2] + scrollOffset > 554) {
                        GameState.phase = 4;
                        // 打乱出场队列
                        for (int j = 0; j < GameState.queuedCatches; j++) {
                            int k = MathUtils.randomRange(0, GameState.queuedCatches - 1);
                            int swap = GameState.spawnQueue[j];
                            GameState.spawnQueue[j] = GameState.spawnQueue[k];
                            GameState.spawnQueue[k] = swap;
                        }
                    }
                }
                Engine.graphics.drawSprite(introFrameIds[0],
                        320, (scrollY >> 16) + 534 + 367, 6);
                Engine.graphics.drawSprite(234, 160,
                        (scrollY >> 16) + 1068, 0);
            }
            case 2 -> {
                // 第三阶段：滚动转入游戏
                scrollY -= 6.7108864E7f * delta;
                // 6.7108864E7 is 1024 << 16, so phase 2 climbs 1024 px per unit of delta. Once it
                // passes -1068 px it is pinned at -69992448, which is -1068 << 16.
                if (scrollY >> 16 < -1068) {
                    scrollY = -69992448;
                    GameState.phase = 2;
                    Engine.audio.playMusic("audio/bgm_underwater.ogg");
                    if (GameState.autoDrillLeft != 0)
                        FishingScene.setMode(1);
                    else
                        FishingScene.setMode(0);
                }
                // fadeY falls from 320 px at 256 px per unit of delta (1.6777216E7 = 256 << 16)
                // and stops at 267 px (17498112 = 267 << 16).
                if (fadeY > 17498112) {
                    fadeY -= 1.6777216E7f * delta;
                    if (fadeY <= 17498112)
                        fadeY = 17498112;
                }
                updateWave(delta);
                Engine.graphics.drawSprite(introFrameIds[frameIndex],
                        320, (scrollY >> 16) + 534 + 367, 6);
                Engine.graphics.drawSprite(242, 75,
                        fadeY >> 16, 1);
                Engine.graphics.drawSprite(234, 160,
                        (scrollY >> 16) + 1068, 0);
            }
            case 3 -> {
                // 第二阶段：正面展示循环
                updateBonus(delta);
                updateWave(delta);
                Engine.graphics.drawSprite(introFrameIds[frameIndex],
                        320, 367, 6);
                // frameTimer sums delta in 16.16 units. Passing 3276, about 0.05 of a unit,
                // advances one frame.
                frameTimer += 65536.0f * delta;
                if (frameTimer > 3276) {
                    frameTimer = 0;
                    frameIndex++;
                    if (introFrameIds[frameIndex] == -1) {
                        phase = 2;
                        // length - 2 is index 6, the last real frame, so phase 2 keeps drawing
                        // that image.
                        frameIndex = introFrameIds.length - 2;
                    }
                }
            }
        }
        // These two backdrop pieces are drawn in every phase, 534 px apart, and they move with
        // scrollY.
        Engine.graphics.drawSprite(232, 160, scrollY >> 16, 1);
        Engine.graphics.drawSprite(233, 160,
                (scrollY >> 16) + 534, 1);
    }
}
