/*
 * Scrolls a 16.16 fixed-point distance in GameState, draws the two track strips around it and
 * moves two columns of side objects at GameState.objectSpeed. update branches on
 * GameState.direction. At 0 the distance grows by speed, a new strip starts every 534 px, and the
 * scroll stops once the next strip frame is -1 or the distance reaches the level target. Otherwise
 * the distance shrinks, strips step back, and reaching strip 0 moves GameState.phase to 3 and
 * restarts the scene manager. advanceStrip turns the scroll around once; updateTarget calls it
 * when the hook touches the target item it draws. init must run before update. stripIndex and both
 * ring pointers are static, so every instance and the static advanceStrip share them.
 */
package com.game.BearFish.gameplay;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.g2d.FrameBounds;
import com.rabbit.gbd.math.MathUtils;

/**
 * Scrolls the track strips and two columns of side objects, each column a ring of five slots where
 * kind -1 means empty.
 */
public final class ScrollingTrack {
   /**
    * Entries are indexes 0..5 into objectFrames, or -1 for an empty slot.
    */
   private int[] leftKinds = new int[5];
   /**
    * Screen y of each left object, in 16.16 fixed point.
    */
   private int[] leftYs = new int[5];
   private int[] rightKinds = new int[5];
   private int[] rightYs = new int[5];
   /**
    * Pixel x of each left object. Right objects are drawn at rightXs+320 and mirrored
    * horizontally.
    */
   private int[] leftXs = new int[5];
   private int[] rightXs = new int[5];
   /**
    * Strip k covers distance (k-1)*534 to k*534 px, and update also draws strip stripIndex+1
    * directly below it.
    */
   private static int stripIndex = 0;
   private static int nextLeftSlot = 0;
   private static int nextRightSlot = 0;
   /**
    * Scroll speed in 16.16 px per second. The side objects move 15 times faster than the strip.
    */
   private int speed;
   /**
    * The trailing -1 marks the end of the track and stops the forward scroll.
    */
   private static final int[] segmentFrames = new int[] {
      233, 234, 235, 236, 237, 238, 239, 240, 241, -1
   };
   private static final int[] objectFrames = new int[] {
      243, 244, 245, 246, 247, 248
   };

   public static void advanceStrip() {
      // Only the first call while direction is 0 has any effect.
      if(GameState.direction == 0) {
         ++stripIndex;
         GameState.direction = 1;
         // Both ring pointers step back one slot because the return branch fills the rings in
         // decreasing order.
         --nextLeftSlot;
         if(nextLeftSlot < 0) {
            nextLeftSlot = 4;
         }

         --nextRightSlot;
         if(nextRightSlot < 0) {
            nextRightSlot = 4;
         }

         GameScreen.nextSpawnY = -1;
         // Records the distance divided by the same 1.869 factor used for the target, in whole
         // pixels.
         GameState.depthReached = (int)(GameState.distance / 1.869F) >> 16;
      }

   }

   public final void init() {
      this.speed = 1 << 20;
      // Difficulty 0 shifts right once, giving 8 px/s, so objects move at 120 px/s. Difficulty 1
      // keeps 16 px/s.
      this.speed >>= 1 - Progress.difficulty;
      GameState.objectSpeed = 15 * this.speed;
      stripIndex = 1;
      GameState.distance = 0;

      int i;
      for(i = 0; i < 5; ++i) {
         this.leftKinds[i] = -1;
         this.rightKinds[i] = -1;
         this.leftXs[i] = -32;
         this.rightXs[i] = 32;
      }

      // Positions and distances are 16.16 fixed point.
      nextLeftSlot = 0;
      // Each column is seeded with one object at y 480 px. The pointer moves on to slot 1, so the
      // first update stacks slots 1 to 4 below it.
      this.leftKinds[nextLeftSlot] = MathUtils.random(0, 5);
      this.leftYs[nextLeftSlot] = 480 << 16;
      ++nextLeftSlot;
      nextRightSlot = 0;
      this.rightKinds[nextRightSlot] = MathUtils.random(0, 5);
      this.rightYs[nextRightSlot] = 480 << 16;
      ++nextRightSlot;
      GameState.direction = 0;
   }

   private static void updateTarget() {
      // Screen y is twice the pixels left to the target, plus 534. The marker appears under 670,
      // i.e. within 68 px of the target.
      int targetScreenY = ((int)((ValueTables.scoreSteps[Progress.levelIndex] << 16) * 1.869F - GameState.distance) >> 16) * 2 + 534;
      if(targetScreenY < 670) {
         Engine.renderer.draw(332, 0, targetScreenY, 1);
      }

      switch(GameState.treasureState) {
       case 0:
         // The target item appears once its y of y-60 is under 564, i.e. within 45 px of the
         // target.
         if(targetScreenY - 60 < 564) {
            Engine.renderer.draw(329, 160, targetScreenY - 60, 5);
            // Overlap test between the bounds of frame 329 at (160, y-60) and the bounds of frame
            // 251 at the hook position, checked only in mode 0.
            if(FishingScene.mode == 0 && 160 - FrameBounds.left(329) <= (FishingScene.hookX >> 16) + FrameBounds.right(251) && 160 + FrameBounds.right(329) >= (FishingScene.hookX >> 16) - FrameBounds.left(251) && targetScreenY - 60 - FrameBounds.top(329) <= (FishingScene.hookY >> 16) + FrameBounds.bottom(251) && targetScreenY - 60 + FrameBounds.bottom(329) >= (FishingScene.hookY >> 16) - FrameBounds.top(251)) {
               // Setting state 1 makes the catch happen once; from then on the item is drawn 20 px
               // below the hook.
               GameState.treasureState = 1;
               if(GameState.direction == 0) {
                  advanceStrip();
               }

               GameState.spawnQueue[GameState.queuedCatches] = 30;
               ++GameState.queuedCatches;
            }
         }
         break;
       case 1:
         Engine.renderer.draw(329, FishingScene.hookX >> 16, (FishingScene.hookY >> 16) + 20, 5);
      }

   }

   public final void update(float dt) {
      int oldDist;
      if(GameState.direction == 0) {
         // Saved so the distance gained this frame can be taken from autoDrillLeft further down.
         oldDist = GameState.distance;
         if(GameState.finished) {
            GameState.objectSpeed = 0;
         } else {
            switch(FishingScene.mode) {
             case 0:
               // Mode 0 recomputes the base difficulty speed each frame; mode 1 runs at 80 px/s.
               this.speed = 1 << 20;
               this.speed >>= 1 - Progress.difficulty;
               break;
             case 1:
               this.speed = 80 << 16;
            }

            // Once fewer than 2 px of auto-drill remain, the speed is set to 2 px/s.
            if(GameState.autoDrillLeft > 0 && GameState.autoDrillLeft < 131072) {
               this.speed = 131072;
            }

            GameState.objectSpeed = 15 * this.speed;
            if(segmentFrames[stripIndex + 1] != -1) {
               GameState.distance = (int)(GameState.distance + this.speed * dt);
               // The strip index steps up when the distance reaches its end, e.g. stripIndex 1
               // becomes 2 at 534 px.
               if(stripIndex * 534 <= GameState.distance >> 16) {
                  ++stripIndex;
               }
            } else {
               GameState.objectSpeed = 0;
               GameState.finished = true;
            }

            // The distance is clamped exactly to the target and the scroll stops.
            if(GameState.distance >= (ValueTables.scoreSteps[Progress.levelIndex] << 16) * 1.869F) {
               GameState.distance = (int)((ValueTables.scoreSteps[Progress.levelIndex] << 16) * 1.869F);
               GameState.objectSpeed = 0;
               GameState.finished = true;
            }

            // autoDrillLeft is used up by distance travelled, and mode 0 resumes when it runs out.
            if(GameState.autoDrillLeft != 0) {
               GameState.autoDrillLeft -= GameState.distance - oldDist;
               if(GameState.autoDrillLeft <= 0) {
                  GameState.autoDrillLeft = 0;
                  FishingScene.setMode(0);
               }
            }
         }

         // The current strip is drawn at (stripIndex-1)*534 minus the distance, with the next one
         // 534 px lower and 1 px of overlap. At distance 600 and stripIndex 2 that gives y -66 and
         // y 467.
         Engine.renderer.draw(segmentFrames[stripIndex], 160, 0 - (GameState.distance >> 16) + (stripIndex - 1) * 534, 0);
         if(segmentFrames[stripIndex + 1] != -1) {
            Engine.renderer.draw(segmentFrames[stripIndex + 1], 160, 0 - (GameState.distance >> 16) + stripIndex * 534 - 1, 0);
         }

         updateTarget();

         int i;
         for(i = 0; i < 5; ++i) {
            if(this.leftKinds[i] != -1) {
               // Objects move up by objectSpeed*dt in fixed point.
               this.leftYs[i] = (int)(this.leftYs[i] - GameState.objectSpeed * dt);
            }

            if(this.rightKinds[i] != -1) {
               this.rightYs[i] = (int)(this.rightYs[i] - GameState.objectSpeed * dt);
            }
         }

         // Fills each empty slot from the pointer onward, stopping at the first occupied one. Each
         // new object sits below the previous slot's object, offset by that object's frame bottom
         // bound.
         while(this.leftKinds[nextLeftSlot] == -1) {
            this.leftKinds[nextLeftSlot] = MathUtils.random(0, 5);
            // oldDist is reused here as the index of the previous ring slot.
            oldDist = nextLeftSlot == 0?4:nextLeftSlot - 1;
            this.leftYs[nextLeftSlot] = this.leftYs[oldDist] + (FrameBounds.bottom(objectFrames[this.leftKinds[oldDist]]) << 16);
            // The left column slides from x -32 toward 0 as the distance grows: -16 at 1600 px,
            // and 0 from 3200 px on.
            this.leftXs[nextLeftSlot] = (GameState.distance >> 16) / 100 - 32;
            if(this.leftXs[nextLeftSlot] >= 0) {
               this.leftXs[nextLeftSlot] = 0;
            }

            ++nextLeftSlot;
            if(nextLeftSlot >= 5) {
               nextLeftSlot = 0;
            }
         }

         while(this.rightKinds[nextRightSlot] == -1) {
            this.rightKinds[nextRightSlot] = MathUtils.random(0, 5);
            oldDist = nextRightSlot == 0?4:nextRightSlot - 1;
            this.rightYs[nextRightSlot] = this.rightYs[oldDist] + (FrameBounds.bottom(objectFrames[this.rightKinds[oldDist]]) << 16);
            this.rightXs[nextRightSlot] = 32 - (GameState.distance >> 16) / 100;
            if(this.rightXs[nextRightSlot] <= 0) {
               this.rightXs[nextRightSlot] = 0;
            }

            ++nextRightSlot;
            if(nextRightSlot >= 5) {
               nextRightSlot = 0;
            }
         }

         for(i = 0; i < 5; ++i) {
            // An object is cleared once its bottom edge has passed above y 0.
            if(this.leftKinds[i] != -1 && this.leftYs[i] + (FrameBounds.bottom(objectFrames[this.leftKinds[i]]) << 16) < 0) {
               this.leftKinds[i] = -1;
            }

            if(this.rightKinds[i] != -1 && this.rightYs[i] + (FrameBounds.bottom(objectFrames[this.rightKinds[i]]) << 16) < 0) {
               this.rightKinds[i] = -1;
            }
         }

         for(i = 0; i < 5; ++i) {
            // Only objects whose top is at or above y 534 are drawn.
            if(this.leftKinds[i] != -1 && this.leftYs[i] >> 16 <= 534) {
               Engine.renderer.draw(objectFrames[this.leftKinds[i]], this.leftXs[i], this.leftYs[i] >> 16, 1);
            }

            if(this.rightKinds[i] != -1 && this.rightYs[i] >> 16 <= 534) {
               Engine.renderer.draw(objectFrames[this.rightKinds[i]], this.rightXs[i] + 320, this.rightYs[i] >> 16, 1, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, true, false);
            }
         }
      } else {
         // The return runs at -24 px/s while queuedCatches is under the stage limit, otherwise at
         // -320 px/s.
         if(GameState.queuedCatches < ValueTables.timeLimits[Progress.timeLevel]) {
            this.speed = -24 << 16;
         } else {
            this.speed = -320 << 16;
         }

         // A negative speed makes both the strips and the objects move down the screen.
         GameState.objectSpeed = 15 * this.speed;
         GameState.distance = (int)(GameState.distance + this.speed * dt);
         // The strip steps back when the distance falls to its start. At strip 0 the return ends:
         // distance is zeroed, phase becomes 3 and the next scene starts.
         if((stripIndex - 1) * 534 >= GameState.distance >> 16) {
            if(stripIndex != 0) {
               --stripIndex;
            }

            if(stripIndex == 0) {
               GameState.distance = 0;
               GameState.phase = 3;
               IntroScene.start(1, -788);
               Engine.manager.reset();
               Engine.manager.start(3, 4);
            }
         }

         Engine.renderer.draw(segmentFrames[stripIndex], 160, 0 - (GameState.distance >> 16) + (stripIndex - 1) * 534, 0);
         if(segmentFrames[stripIndex + 1] != -1) {
            Engine.renderer.draw(segmentFrames[stripIndex + 1], 160, 0 - (GameState.distance >> 16) + stripIndex * 534, 0);
         }

         updateTarget();

         for(oldDist = 0; oldDist < 5; ++oldDist) {
            if(this.leftKinds[oldDist] != -1) {
               this.leftYs[oldDist] = (int)(this.leftYs[oldDist] - GameState.objectSpeed * dt);
            }

            if(this.rightKinds[oldDist] != -1) {
               this.rightYs[oldDist] = (int)(this.rightYs[oldDist] - GameState.objectSpeed * dt);
            }
         }

         for(oldDist = 0; oldDist < 5; ++oldDist) {
            // On the way back, objects are cleared once they pass below y 544.
            if(this.leftKinds[oldDist] != -1 && this.leftYs[oldDist] >> 16 > 544) {
               this.leftKinds[oldDist] = -1;
            }

            if(this.rightKinds[oldDist] != -1 && this.rightYs[oldDist] >> 16 > 544) {
               this.rightKinds[oldDist] = -1;
            }
         }

         // 5242880 is 80 px in 16.16, so slots are refilled only while at least 80 px of distance
         // remain.
         if(GameState.distance >= 5242880) {
            while(this.leftKinds[nextLeftSlot] == -1) {
               this.leftKinds[nextLeftSlot] = MathUtils.random(0, 5);
               // Here the ring is walked backward, and each new object is placed above the
               // following slot's object, offset by its own frame bottom bound.
               oldDist = nextLeftSlot == 4?0:nextLeftSlot + 1;
               this.leftYs[nextLeftSlot] = this.leftYs[oldDist] - (FrameBounds.bottom(objectFrames[this.leftKinds[nextLeftSlot]]) << 16);
               this.leftXs[nextLeftSlot] = (GameState.distance >> 16) / 100 - 32;
               if(this.leftXs[nextLeftSlot] >= 0) {
                  this.leftXs[nextLeftSlot] = 0;
               }

               --nextLeftSlot;
               if(nextLeftSlot < 0) {
                  nextLeftSlot = 4;
               }
            }

            while(this.rightKinds[nextRightSlot] == -1) {
               this.rightKinds[nextRightSlot] = MathUtils.random(0, 5);
               oldDist = nextRightSlot == 4?0:nextRightSlot + 1;
               this.rightYs[nextRightSlot] = this.rightYs[oldDist] - (FrameBounds.bottom(objectFrames[this.rightKinds[nextRightSlot]]) << 16);
               this.rightXs[nextRightSlot] = 32 - (GameState.distance >> 16) / 100;
               if(this.rightXs[nextRightSlot] <= 0) {
                  this.rightXs[nextRightSlot] = 0;
               }

               --nextRightSlot;
               if(nextRightSlot < 0) {
                  nextRightSlot = 4;
               }
            }
         }

         for(oldDist = 0; oldDist < 5; ++oldDist) {
            // On the way back, an object is drawn only while its bottom edge is below y 0.
            if(this.leftKinds[oldDist] != -1 && (this.leftYs[oldDist] >> 16) + FrameBounds.bottom(objectFrames[this.leftKinds[oldDist]]) > 0) {
               Engine.renderer.draw(objectFrames[this.leftKinds[oldDist]], this.leftXs[oldDist], this.leftYs[oldDist] >> 16, 1);
            }

            if(this.rightKinds[oldDist] != -1 && (this.rightYs[oldDist] >> 16) + FrameBounds.bottom(objectFrames[this.rightKinds[oldDist]]) > 0) {
               Engine.renderer.draw(objectFrames[this.rightKinds[oldDist]], this.rightXs[oldDist] + 320, this.rightYs[oldDist] >> 16, 1, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, true, false);
            }
         }
      }

   }
}
