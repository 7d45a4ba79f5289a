/*
 * Draws two counters along y 510 and up to three popup numbers that grow, shrink, wait and fade
 * out. spawn fills the popup slots in a repeating 0, 1, 2 order. render draws every active slot
 * and then advances that slot's animation by dt, so popups animate only while render is being
 * called. reset hides all popups and sends the next spawn back to slot 0. A money or catches value
 * of -1 skips that counter.
 */
package com.game.BearFish.gameplay;

import com.rabbit.gbd.Engine;

/**
 * Draws the money and catch counters and up to three popup numbers, each popup held at one index
 * across the slot arrays.
 */
public final class ScoreDisplay {
   private static final int MAX_SLOTS = 3;
   private boolean[] slotActive = new boolean[MAX_SLOTS];
   /**
    * Slot the next spawn writes into, cycling 0, 1, 2.
    */
   private int nextSlot;
   private int[] slotValues = new int[MAX_SLOTS];
   private float[] slotScale = new float[MAX_SLOTS];
   private int[] slotPhase = new int[MAX_SLOTS];
   private int[] slotX = new int[MAX_SLOTS];
   private int[] slotY = new int[MAX_SLOTS];
   private int[] slotTimer = new int[MAX_SLOTS];
   private static final int[] bigDigitFrames = new int[] {
      315, 316, 317, 318, 319, 320, 321, 322, 323, 324
   };
   private static final int[] smallDigitFrames = new int[] {
      283, 284, 285, 286, 287, 288, 289, 290, 291, 292
   };
   private static final int[] comboDigitFrames = new int[] {
      305, 306, 307, 308, 309, 310, 311, 312, 313, 314
   };

   private static int countDigits(int v) {
      // Any value below 10, including 0, counts as one digit, and the count is capped at 6, e.g.
      // 4567 gives 4.
      return v >= 100000 ? 6 : (v >= 10000 ? 5 : (v >= 1000 ? 4 : (v >= 100 ? 3 : (v >= 10 ? 2 : 1))));
   }

   public final void reset() {
      this.nextSlot = 0;

      for(int i = 0; i < MAX_SLOTS; ++i) {
         this.slotActive[i] = false;
      }

   }

   public final void render(int money, int catches, float dt) {
      int num;
      int rem;
      int i;
      if(money != -1) {
         num = countDigits(money);
         rem = money;

         // Digits come out least significant first, so digit i goes in column num-1-i from the
         // left; money 42 puts 2 at x 54 and 4 at x 38.
         for(i = 0; i < num; ++i) {
            int d = rem % 10;
            rem /= 10;
            Engine.renderer.draw(bigDigitFrames[d], 38 + (num - 1 - i) * 16, 510, 7);
         }

         // Fixed glyph to the left of the money digits, which start at x 38.
         Engine.renderer.draw(326, 14, 510, 7);
      }

      if(catches != -1) {
         num = countDigits(catches);
         rem = catches;

         for(i = 0; i < num; ++i) {
            int d = rem % 10;
            rem /= 10;
            Engine.renderer.draw(smallDigitFrames[d], 294 + (num - 1 - i) * 16, 510, 7);
         }

         Engine.renderer.draw(328, 220, 510, 7);
      }

      for(num = 0; num < MAX_SLOTS; ++num) {
         if(this.slotActive[num]) {
            rem = this.slotValues[num];
            i = countDigits(rem);

            int x;
            // Digit x sits at slotX + 26*(i-x), so value 75 puts 5 at slotX+52 and 7 at slotX+26.
            // The spacing does not grow with slotScale.
            for(x = 0; x < i; ++x) {
               int d = rem % 10;
               rem /= 10;
               Engine.renderer.draw(comboDigitFrames[d], this.slotX[num] + 26 * (i - x), this.slotY[num], 7, 1.0F, 1.0F, 1.0F, 1.0F, this.slotScale[num], this.slotScale[num], 0.0F, false, false);
            }

            Engine.renderer.draw(304, this.slotX[num] - 4, this.slotY[num], 7, 1.0F, 1.0F, 1.0F, 1.0F, this.slotScale[num], this.slotScale[num], 0.0F, false, false);
            // The trailing glyph goes one 26 px step past the leftmost digit, plus 4, and is drawn
            // at 85% of the popup scale.
            x = this.slotX[num] + 26 * (i + 1) + 4;
            Engine.renderer.draw(325, x, this.slotY[num], 7, 1.0F, 1.0F, 1.0F, 1.0F, this.slotScale[num] * 0.85F, this.slotScale[num] * 0.85F, 0.0F, false, false);
            // Phase 0 grows the popup, phase 1 shrinks it, phase 2 waits and then fades it out.
            if(this.slotPhase[num] == 0) {
               // At 2.5 per second the scale climbs from 1.0 past 1.8 in about 0.32 s.
               this.slotScale[num] += 2.5F * dt;
               if(this.slotScale[num] > 1.8F) {
                  this.slotPhase[num] = 1;
               }
            }

            // Phases are tested in order in the same frame, so the frame that switches phase also
            // applies the next phase's change.
            if(this.slotPhase[num] == 1) {
               this.slotScale[num] -= 2.5F * dt;
               if(this.slotScale[num] < 1.2F) {
                  this.slotPhase[num] = 2;
               }
            }

            if(this.slotPhase[num] == 2) {
               // The timer gains 73728 per second and reaches 65536 after about 0.89 s. The scale
               // then drops 8 per second from about 1.2 and clears the slot once it goes below 0.
               this.slotTimer[num] = (int)(this.slotTimer[num] + 73728.0F * dt);
               if(this.slotTimer[num] >= 65536) {
                  this.slotScale[num] -= 8.0F * dt;
                  if(this.slotScale[num] < 0.0F) {
                     this.slotActive[num] = false;
                  }
               }
            }
         }
      }

   }

   /**
    * Shows value at x, y. Slots are reused in turn, so a fourth popup
    * overwrites the oldest even while it is still showing.
    */
   public final void spawn(int value, int x, int y) {
      this.slotActive[this.nextSlot] = true;
      this.slotValues[this.nextSlot] = value;
      // Scale, phase and timer are reset so a reused slot restarts its animation from the
      // beginning.
      this.slotScale[this.nextSlot] = 1.0F;
      this.slotPhase[this.nextSlot] = 0;
      this.slotX[this.nextSlot] = x;
      this.slotY[this.nextSlot] = y;
      this.slotTimer[this.nextSlot] = 0;
      ++this.nextSlot;
      if(this.nextSlot == MAX_SLOTS) {
         this.nextSlot = 0;
      }

   }
}
