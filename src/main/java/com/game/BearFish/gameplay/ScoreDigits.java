package com.game.BearFish.gameplay;

import com.rabbit.gbd.Engine;

/** 分数数字渲染工具，将 int 分数转为精灵数字串并绘制。 */
public final class ScoreDigits {

    // 小数字精灵 ID
    private static final int[] smallDigitIds = {
        270, 271, 272, 273, 274, 275, 276, 277, 278, 279
    };

    // 计时器数字精灵 ID
    private static final int[] timerDigitIds = {
        315, 316, 317, 318, 319, 320, 321, 322, 323, 324
    };

    // 奖励数字精灵 ID
    private static final int[] bonusDigitIds = {
        283, 284, 285, 286, 287, 288, 289, 290, 291, 292
    };
    private int numberX;

    /**
     * Zero gives 1, so a score of 0 draws a single digit. The count caps at 8, so larger values
     * draw only their low 8 digits. Callers pass non-negative values, or -1 to skip a field.
     */
    private static int digitCount(int value) {
        return value >= 10000000 ? 8 :
            value >= 1000000 ? 7 : value >= 100000 ? 6 :
            value >= 10000 ? 5 : value >= 1000 ? 4 :
            value >= 100 ? 3 : value >= 10 ? 2 : 1;
    }

    /**
     * depthGoal must be handled first because it sets numberX, where the depth starts. With
     * depthGoal 1234, the digits land at x 264, 238, 212 and 186, len becomes 6, and numberX = 300
     * - 156 = 144. When depthGoal is -1, numberX keeps its previous value.
     */
    public final void drawScore(int depth,
                                int depthGoal,
                                int fuel,
                                int money,
                                int catches) {
        // 深度目标（右对齐绘制，并确定当前深度的起始位置）
        if (depthGoal != -1) {
            int len = digitCount(depthGoal);
            for (int i = 0; i < len; i++) {
                int d = depthGoal % 10;
                depthGoal /= 10;
                Engine.graphics.drawSprite(smallDigitIds[d], 290 - (i + 1) * 26, 30, 7);
            }
            Engine.graphics.drawSprite(281, 300, 30, 7); // 文字标签
            len += 2;
            numberX = 300 - len * 26;
        }

        // 当前深度
        if (depth != -1) {
            int len = digitCount(depth);
            for (int i = 0; i < len; i++) {
                int d = depth % 10;
                depth /= 10;
                Engine.graphics.drawSprite(smallDigitIds[d], numberX - i * 26, 30, 7);
            }
            Engine.graphics.drawSprite(282, numberX + 20, 30, 7); // 文字标签
        }

        // 燃料
        if (fuel != -1) {
            int len = digitCount(fuel);
            for (int i = 0; i < len; i++) {
                int d = fuel % 10;
                fuel /= 10;
                // Digits come out least significant first, so x is counted from the left. For
                // fuel 305, the 3 goes at 68, the 0 at 84 and the 5 at 100.
                Engine.graphics.drawSprite(bonusDigitIds[d], (len - 1 - i) * 16 + 68, 510, 7);
            }
            Engine.graphics.drawSprite(327, 30, 510, 7); // 文字标签
        }

        // 金币
        if (money != -1) {
            int len = digitCount(money);
            for (int i = 0; i < len; i++) {
                int d = money % 10;
                money /= 10;
                Engine.graphics.drawSprite(timerDigitIds[d], (len - 1 - i) * 16 + 38, 485, 7);
            }
            Engine.graphics.drawSprite(326, 14, 485, 7); // 文字标签
        }

        // 已钓到的鱼数
        if (catches != -1) {
            int len = digitCount(catches);
            for (int i = 0; i < len; i++) {
                int d = catches % 10;
                catches /= 10;
                Engine.graphics.drawSprite(bonusDigitIds[d], (len - 1 - i) * 16 + 294, 510, 7);
            }
            Engine.graphics.drawSprite(328, 220, 510, 7); // 文字标签
        }
    }
}
