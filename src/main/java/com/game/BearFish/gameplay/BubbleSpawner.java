/*
 * Keeps five bubbles in parallel slot arrays. Each update first refills free slots starting at
 * spawnIndex. It then moves each active bubble up by its speed plus GameState.objectSpeed, sways
 * it sideways, grows it and draws it. A bubble is freed once it leaves the band from -40 to 574
 * px. Positions, speed and sway are 16.16 fixed point.
 */
package com.game.BearFish.gameplay;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.math.MathUtils;

/** 气泡发射器，生成并上浮气泡球粒子。 */
public final class BubbleSpawner {

    /** 活跃标记 */
    private boolean[] active = new boolean[5];
    /** 初始 X 坐标, 16.16 定点 */
    private int[] startX = new int[5];
    private int[] posY = new int[5];
    private float[] scale = new float[5];
    private int[] speed = new int[5];
    private int[] direction = new int[5];
    private int[] oscillation = new int[5];

    private int spawnIndex;

    public final void reset() {
        for (int i = 0; i < 5; i++)
            active[i] = false;
        spawnIndex = 0;
    }

    public final void update(float delta) {
        // 尝试生成新粒子
        while (!active[spawnIndex]) {
            // The loop stops at the first active slot. If all five slots were free, it fills each
            // once and stops when it wraps back to the first slot it filled.
            active[spawnIndex] = true;
            startX[spawnIndex] = MathUtils.randomRange(30, 290) << 16;
            posY[spawnIndex] = (MathUtils.randomRange(0, 594) - 30) << 16;
            speed[spawnIndex] = MathUtils.randomRange(0x100000, 0x120000);
            direction[spawnIndex] = MathUtils.random(2);
            scale[spawnIndex] = 0.0f;
            oscillation[spawnIndex] = 0;

            spawnIndex++;
            if (spawnIndex >= 5)
                spawnIndex = 0;
        }

        // 更新所有活跃粒子
        for (int i = 0; i < 5; i++) {
            if (!active[i])
                continue;

            // X 方向摆动
            if (direction[i] == 0) {
                // 2.097152E6 is 32 << 16, so the sway moves 32 px per unit of delta and reverses
                // at ±40 px (0x280000 = 40 << 16).
                oscillation[i] += 2.097152E6f * delta;
                if (oscillation[i] >= 0x280000)
                    direction[i] = 1;
            } else {
                oscillation[i] -= 2.097152E6f * delta;
                if (oscillation[i] <= -0x280000)
                    direction[i] = 0;
            }

            int drawX = startX[i] + oscillation[i];
            // Y 方向上浮
            posY[i] -= (speed[i] + GameState.objectSpeed) * delta;

            // Growth is per call, not per delta, so about 80 calls take the scale from 0 to 2.
            if (scale[i] < 2.0f)
                scale[i] += 0.025f;

            // 超出边界标记为失活
            if ((posY[i] >> 16) < -40 || (posY[i] >> 16) > 574)
                active[i] = false;

            Engine.graphics.drawSpriteTransformed(250, drawX >> 16, posY[i] >> 16, 6, 1.0f, 1.0f, 1.0f, 1.0f,
                scale[i], scale[i], 0.0f, false, false);
        }
    }
}
