/*
 * Runs the fishing game frame by frame as a switch on GameState.phase. Phase 0 builds the
 * catch-phase pools and phase 1 resets a game and moves to 3. Phase 3 runs the intro, phase 2
 * scrolls the track and spawns fish by depth and distance, and phase 4 launches queued catches in
 * batches of up to six, plus bonus launches on a timer. Actors live in fixed pools; each new one
 * takes the first inactive slot, and a handler array shares its index. BattleListener changes
 * activeHooks, spawnBlocked, shaking and angle as hooks finish, while a touch or the Back key
 * opens the pause menu.
 */
package com.game.BearFish.gameplay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.BearFish.GameController;
import com.game.BearFish.stageselect.StageSelectScreen;
import com.game.actor.ComboGauge;
import com.game.actor.FishBehavior;
import com.game.actor.LaunchEffect;
import com.game.actor.ParticlePool;
import com.game.actor.ShockwaveEffect;
import com.game.actor.TouchTrail;
import com.game.actor.WhiteFlashEffect;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.g2d.g;
import com.rabbit.gbd.math.f;
import com.rabbit.gbd.utils.h;

public final class GameScreen implements InputScreen, ItemCallback {
    StageSelectScreen menuScreen;
    private ChoiceListener choiceListener;
    public static ResultListener resultListener;
    private FishingScene fishingScene;

    private IntroScene intro;
    private ScoreDigits scoreDisplay;
    ScoreDisplay scorePopup;

    private BubbleSpawner bubbles;
    private ScrollingTrack track;

    public static ComboGauge comboGauge;
    ParticlePool particles;
    TouchTrail touchTrail;
    ShockwaveEffect shockwave;

    WhiteFlashEffect whiteFlash;

    /**
     * Holds 100 fish type indices built by fillSpawnPool; pickFishType reads one slot, so the
     * share of slots a type holds sets how often it spawns.
     */
    private int[] spawnPool;

    /**
     * Column index into SpawnTables.levelWeights and index into scoreThresholds; update keeps it
     * between 0 and 30.
     */
    private int depthLevel;
    /**
     * Screen y for the next fish. The -1 that startGame sets means no fish has spawned yet, so the
     * first fish uses a fixed start of 564 going down or -10 going up.
     */
    public static int nextSpawnY;

    /**
     * Distance, in 16.16 fixed point, at which the next fish spawns; each spawn moves it forward
     * by its step while descending and back while ascending.
     */
    private int nextSpawnDistance;
    /**
     * Next read position in GameState.spawnQueue; each launch advances it by one and startGame
     * sets it back to 0.
     */
    private int queueIndex;

    /**
     * Banner state in phase 4: 0 slides in, 1 holds, 2 slides out and 3 means done.
     */
    private int bannerPhase;
    private int launchesLeft;
    private boolean fadeStarted;
    /**
     * Banner x in 16.16 fixed point, so >> 16 gives the pixel column passed to b_2.f.a.
     */
    private int bannerX;
    private int bannerTimer;
    private int launchTimer;
    private int lastSpawned;
    private int bonusTimer;


    /**
     * The 15 catch-phase actors; slot i is driven by hookRenderers[i] and checked by
     * BattleListener with the same index.
     */
    Actor[] caughtItems;
    private Actor[] effects;
    private MovingItemHandler[] effectRenderers;
    Actor[] bonusSprites;
    /**
     * Pool of 80 fish actors, each paired with the spriteHandlers entry at the same index.
     */
    private Actor[] sprites;

    private FishController[] spriteHandlers;
    private int maxSprites;

    FishBehavior[] hookRenderers;

    LaunchEffect[] bonusEffects;
    /**
     * Hooks still in flight in phase 4, and a new batch is taken only when this is 0. Batches and
     * bonus launches add to it, and BattleListener subtracts as hooks finish.
     */
    int activeHooks;
    float angle;
    boolean shaking;
    /**
     * Set by BattleListener when a stage 29 hook lands; it stops further launches until
     * BattleListener.c clears it.
     */
    boolean spawnBlocked;
    private final int shakeRangeX = 5;
    private final int shakeRangeY = 5;
    private BattleListener listener;
    /**
     * Added to angle per unit of delta while shaking; it equals 15π.
     */
    private final float shakeSpeed = 47.12389f;

    private float refillTimer;

    private int fishType;

    private int launchInterval;

    private int bonusInterval;

    private ShotListener inputHandler;

    /**
     * Builds the 80-slot fish and bubble pools and the shared scenes and tables, and sets phase 0
     * so that the first update calls initialize.
     */
    public GameScreen() {
        this.inputHandler = new ShotListener(this);

        GameState.phase = 0;

        this.maxSprites = 80;
        this.sprites = new Actor[this.maxSprites];
        this.spriteHandlers = new FishController[this.maxSprites];
        this.effects = new Actor[this.maxSprites];
        this.effectRenderers = new MovingItemHandler[this.maxSprites];

        int i = 0;
        while (i < this.maxSprites) {
            this.sprites[i] = new Actor();
            this.spriteHandlers[i] = new FishController(this.sprites[i], this);

            this.effects[i] = new Actor();
            this.effectRenderers[i] = new MovingItemHandler(this.effects[i]);
            i++;
        }

        this.spawnPool = new int[100];

        // queueIndex walks this array, reading one entry per launch.
        GameState.spawnQueue = new int[80];
        // Each stage value is added at most once, because Progress.unlocked persists across
        // games. 29 slots therefore fit as long as those values stay within 0..28.
        GameState.caughtTypes = new int[29];

        this.track = new ScrollingTrack();
        this.fishingScene = new FishingScene();

        this.intro = new IntroScene();
        this.scoreDisplay = new ScoreDigits();
        this.menuScreen = new StageSelectScreen();
        this.choiceListener = new ChoiceListener(this);
        this.scorePopup = new ScoreDisplay();
        this.bubbles = new BubbleSpawner();
        resultListener = new ResultListener(this);
        Engine.app.addLifecycleListener(resultListener);
        comboGauge = new ComboGauge();

        b_2.f.a(this.inputHandler);
    }

    /**
     * Creates the catch-phase objects and the BattleListener, then moves to phase 1. startGame
     * uses listener, touchTrail and these pools, so it must run after this method.
     */
    public final void initialize() {
        GameState.phase = 1;
        this.listener = new BattleListener(this);
        this.particles = new ParticlePool();
        this.particles.init();
        this.touchTrail = new TouchTrail((byte) 0);
        this.touchTrail.setListener(this.particles);
        this.whiteFlash = new WhiteFlashEffect();
        this.shockwave = new ShockwaveEffect();
        this.caughtItems = new Actor[15];
        this.hookRenderers = new FishBehavior[15];

        int i = 0;
        while (i < 15) {
            this.caughtItems[i] = new Actor();
            // Every hook renderer reports to the single BattleListener, which ties finished hooks
            // back to this screen's counters.
            this.hookRenderers[i] = new FishBehavior(this.touchTrail, this.listener);
            i++;
        }

        this.bonusSprites = new Actor[15];
        this.bonusEffects = new LaunchEffect[15];

        i = 0;
        while (i < 15) {
            this.bonusSprites[i] = new Actor();
            this.bonusEffects[i] = new LaunchEffect();
            i++;
        }

        this.menuScreen.close();
    }

    @Override
    public final void update(float delta) {
        switch (GameState.phase) {
            case 0:
                initialize();
                break;
            case 1:
                startGame();
                break;
            case 2:
                this.track.update(delta);
                this.fishingScene.update(delta, this.sprites, this);

                if (GameState.direction == 0) {
                    // Depth rises once the whole-pixel distance passes the level's threshold
                    // scaled by 1.869; a threshold of 100 is passed at 187. At level 30 the game
                    // is marked finished instead, and the pool is refilled in both cases.
                    if (GameState.distance >> 16 > SpawnTables.scoreThresholds[this.depthLevel] * 1.869f) {
                        if (this.depthLevel != 30) {
                            this.depthLevel++;
                        } else {
                            GameState.finished = true;
                        }
                        fillSpawnPool();
                    }
                } else if (this.depthLevel != 0 && GameState.distance >> 16 < SpawnTables.scoreThresholds[this.depthLevel - 1] * 1.869f) {
                    if (this.depthLevel != 0) {
                        this.depthLevel--;
                    }
                    fillSpawnPool();
                }

                // the gap to the next fish depends on the sizes of the new and the last spawned fish (16.16 fixed point)
                int i;
                if (GameState.direction == 0) {
                    if (GameState.distance >= this.nextSpawnDistance) {
                        this.fishType = pickFishType();
                        // For example, if the two frame values add up to 40, i is 40 << 16 and
                        // step comes from f.a(131072, 655360), whose bounds are 2.0 and 10.0 in
                        // 16.16 fixed point.
                        i = (g.d(FrameTable.frameData[this.fishType][0][0])
                                + g.e(FrameTable.frameData[this.sprites[this.lastSpawned].state][0][0])) << 16;
                        int step = f.a(i / 20, i >> 2);
                        this.nextSpawnDistance += step;

                        if (nextSpawnY == -1) {
                            nextSpawnY = 564;
                        } else {
                            // The vertical gap is 16 times the step: a step of 131072 (2.0) gives
                            // (131072 << 4) >> 16 = 32 px below the last fish.
                            nextSpawnY = (step << 4 >> 16) + (this.sprites[this.lastSpawned].posY >> 16);
                        }

                        spawnSprite(nextSpawnY);
                    }
                } else if (GameState.distance <= this.nextSpawnDistance && GameState.distance >= 1441792) {
                    this.fishType = pickFishType();
                    i = (g.d(FrameTable.frameData[this.fishType][0][0])
                            + g.e(FrameTable.frameData[this.sprites[this.lastSpawned].state][0][0])) << 16;
                    // Here the step is bounded by i/16 and i/3, and it is subtracted because
                    // distance falls while ascending.
                    int step = f.a(i >> 4, i / 3);
                    this.nextSpawnDistance -= step;

                    if (nextSpawnY == -1) {
                        nextSpawnY = -10;
                    } else {
                        nextSpawnY = (this.sprites[this.lastSpawned].posY >> 16) - (step << 4 >> 16);
                    }

                    spawnSprite(nextSpawnY);
                }

                Actor[] sprites = this.sprites;
                int length = sprites.length;

                for (int j = 0; j < length; j++) {
                    sprites[j].update(delta);
                }

                sprites = this.effects;
                length = sprites.length;

                for (int j = 0; j < length; j++) {
                    Actor sprite = sprites[j];

                    sprite.update(delta);
                }

                // Dividing by 1.869 undoes the depth scaling, so a distance of 1869 << 16 displays
                // as 1000.
                this.scoreDisplay.drawScore((int) (GameState.distance / 1.869f) >> 16, ValueTables.scoreSteps[Progress.levelIndex], GameState.energy >> 16, Progress.money, GameState.queuedCatches);
                this.bubbles.update(delta);
                break;
            case 3:
                this.intro.update(delta);
                this.scoreDisplay.drawScore((int) (GameState.distance / 1.869f) >> 16, ValueTables.scoreSteps[Progress.levelIndex], GameState.energy >> 16, Progress.money, GameState.queuedCatches);
                break;
            case 4:
                // The banner runs only while Progress.bannerCount is below 3. When it finishes it
                // raises the count, so this block is skipped from then on.
                if (Progress.bannerCount < 3) {
                    switch (this.bannerPhase) {
                        case 0:
                            // 8.388608E7 is 1280 << 16, so the banner moves 1280 px per unit of
                            // delta.
                            this.bannerX = (int) (this.bannerX + (8.388608E7f * delta));
                            if (this.bannerX >> 16 >= 160) {
                                this.bannerPhase = 1;
                            }

                            b_2.f.a(335, this.bannerX >> 16, 240, 7);
                            break;
                        case 1:
                            // Holds until the timer passes 131072, which is 2.0 units of delta.
                            this.bannerTimer = (int) (this.bannerTimer + (65536.0f * delta));
                            if (this.bannerTimer > 131072) {
                                this.bannerPhase = 2;
                            }

                            b_2.f.a(335, this.bannerX >> 16, 240, 7);
                            break;
                        case 2:
                            this.bannerX = (int) (this.bannerX + (8.388608E7f * delta));
                            // Leaving at x 576 raises the count once and parks bannerPhase at 3.
                            if (this.bannerX >> 16 >= 576) {
                                Progress.bannerCount++;
                                this.bannerPhase = 3;
                            }

                            b_2.f.a(335, this.bannerX >> 16, 240, 7);
                            break;
                    }
                }

                if (this.bannerPhase >= 3 || Progress.bannerCount >= 3) {
                    // A new batch is taken only when no hook is active. Once queuedCatches is also
                    // 0 and every caught item is inactive, the fade below runs once.
                    if (this.activeHooks == 0) {
                        if (GameState.queuedCatches == 0) {
                            sprites = this.caughtItems;
                            length = sprites.length;

                            // fade out only once no caught item is active any more
                            int j = 0;
                            while (j < length && !sprites[j].active) {
                                j++;
                            }

                            if (j >= length && !this.fadeStarted) {
                                b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeOutToWhite, 0, 0.8f);
                                this.fadeStarted = true;
                            }
                        } else {
                            // startGame sets refillTimer to 1.0, so the first batch is taken on
                            // the first such frame; later batches each wait for another 1.0 of
                            // delta. For example, 14 queued catches are taken as 6, 6 and 2.
                            this.refillTimer += delta;
                            if (this.refillTimer >= 1.0f) {
                                this.refillTimer = 0.0f;
                                if (GameState.queuedCatches >= 6) {
                                    this.activeHooks = 6;
                                    this.launchesLeft = 6;
                                    GameState.queuedCatches -= 6;
                                } else {
                                    this.activeHooks = GameState.queuedCatches;
                                    this.launchesLeft = GameState.queuedCatches;
                                    GameState.queuedCatches = 0;
                                }
                            }
                        }
                    }
                }

                // Launches run only while the current batch has launches left and no stage 29 hook
                // has blocked them; both timers advance by 16 << 16 per unit of delta.
                if (!this.spawnBlocked && this.launchesLeft != 0) {
                    this.launchTimer = (int) (this.launchTimer + (1048576.0f * delta));
                    this.bonusTimer = (int) (this.bonusTimer + (1048576.0f * delta));
                    // launchInterval is 0 after startGame, so the first launch fires at once.
                    // Later intervals are (f.a(10) + 5) << 16, so a value of 5 needs 5/16 of a
                    // unit of delta.
                    if (this.launchTimer >= this.launchInterval) {
                        // If all 15 caught items are active, spawnCatchEffect places nothing, but
                        // the counters below still change.
                        spawnCatchEffect(GameState.spawnQueue[this.queueIndex]);
                        this.launchesLeft--;
                        GameState.remainingCatches--;
                        this.queueIndex++;
                        this.launchTimer = 0;
                        this.launchInterval = (f.a(10) + 5) << 16;
                    }

                    // The bonus launch counts as a hook and uses type 29, which
                    // BattleListener.attach handles by blocking launches and starting the white
                    // flash.
                    if (this.bonusTimer >= this.bonusInterval) {
                        b_2.e.a(5, 16);
                        this.activeHooks++;
                        spawnCatchEffect(29);
                        this.bonusTimer = 0;
                        this.bonusInterval = f.a(40, 80) << 16;
                    }
                }

                sprites = this.caughtItems;
                length = sprites.length;

                for (int j = 0; j < length; j++) {
                    sprites[j].update(delta);
                }

                sprites = this.bonusSprites;
                length = sprites.length;

                for (int j = 0; j < length; j++) {
                    sprites[j].update(delta);
                }

                // angle grows by shakeSpeed per unit of delta, and the values passed to g.a are 5
                // times f.b and f.a of it; BattleListener.c passes 0, 0 when it ends the shake.
                if (this.shaking) {
                    this.angle += this.shakeSpeed * delta;
                    g.a((int) (5.0f * f.b(this.angle)), (int) (5.0f * f.a(this.angle)));
                }

                b_2.f.a(232, 160, 0, 0);
                this.scorePopup.render(Progress.money, GameState.remainingCatches, delta);
                break;
            case 255:
                System.exit(0);
                break;
        }

        // Runs after every phase, so the menu screen is updated on each frame whatever the phase.
        b_2.f.a(280, 25, 25, 7);
        this.menuScreen.update(h.a);
    }

    /**
     * Detaches every actor in all four pools; startGame and BattleListener.c call it so that no
     * actor from an earlier run keeps updating.
     */
    final void resetSprites() {
        Actor[] sprites = this.sprites;
        int length = sprites.length;

        int i = 0;
        while (i < length) {
            Actor sprite = sprites[i];

            sprite.detach();
            i++;
        }

        sprites = this.effects;
        length = sprites.length;

        for (i = 0; i < length; i++) {
            Actor sprite2 = sprites[i];

            sprite2.detach();
        }

        sprites = this.bonusSprites;
        length = sprites.length;

        for (i = 0; i < length; i++) {
            Actor sprite2 = sprites[i];

            sprite2.detach();
        }

        sprites = this.caughtItems;
        length = sprites.length;

        for (i = 0; i < length; i++) {
            Actor sprite2 = sprites[i];

            sprite2.detach();
        }
    }

    // fills the pool with fish types weighted for the current depth level, then shuffles it
    private void fillSpawnPool() {
        int i = 0;
        int j = 0;

        // Rows are read until one whose first entry is -1, and row i writes
        // levelWeights[i][depthLevel] copies of i; weights of 60 and 40 give 60 slots of 0 and 40
        // slots of 1.
        while (SpawnTables.levelWeights[i][0] != -1) {
            int k = 0;
            while (k < SpawnTables.levelWeights[i][this.depthLevel]) {
                this.spawnPool[j] = i;
                k++;
                j++;
            }

            i++;
        }

        i = 0;
        // Each of the 100 slots is swapped with the slot at f.a(0, 99), so the swap covers all 100
        // slots whatever the weights add up to.
        while (i < 100) {
            j = f.a(0, 99);
            int k = this.spawnPool[i];
            this.spawnPool[i] = this.spawnPool[j];
            this.spawnPool[j] = k;
            i++;
        }
    }

    /**
     * Returns the type stored in spawnPool at slot f.a(0, 99), so types come up in proportion to
     * the number of slots they hold.
     */
    private int pickFishType() {
        return this.spawnPool[f.a(0, 99)];
    }

    /**
     * Starts the first inactive fish actor at y with the frames and rotation table of the current
     * fishType, and records its index in lastSpawned for the next gap. If all 80 are active,
     * nothing spawns and lastSpawned still names the older fish.
     */
    private void spawnSprite(int y) {
        int i = 0;
        while (i < this.maxSprites && this.sprites[i].active) {
            i++;
        }

        if (i < this.maxSprites) {
            this.sprites[i].reset();
            // x is f.a over the two swimBounds values of this fish type.
            this.sprites[i].start(f.a(LevelData.swimBounds[this.fishType][0], LevelData.swimBounds[this.fishType][1]), y);
            this.sprites[i].frames = FrameTable.frameData[this.fishType];
            this.sprites[i].frameTable = RotationTables.allAngleSets[this.fishType];
            this.sprites[i].effect = this.spriteHandlers[i];
            this.sprites[i].layer = 3;
            this.sprites[i].state = this.fishType;
            this.sprites[i].setFrame(f.a(1), 0);

            // The handler shares the actor's index and is reset so it carries nothing over from
            // the slot's earlier fish.
            this.spriteHandlers[i].reset();

            this.lastSpawned = i;
        }
    }

    /**
     * Hands the first inactive caught-item actor to the hook renderer at the same index, with the
     * given type, x taken from f.b over a quarter and a half of b_2.b.e(), and y 40 past
     * b_2.b.f(); if all 15 are active, it does nothing.
     */
    private final void spawnCatchEffect(int type) {
        Actor[] sprites = this.caughtItems;
        int length = sprites.length;
        int i = 0;

        while (i < length) {
            Actor sprite = sprites[i];

            if (sprite.active) {
                i++;
            } else {
                this.hookRenderers[i].init(sprite, type, (int) f.b(0.25f * b_2.b.e(), 0.5f * b_2.b.e()), b_2.b.f() + 40);

                return;
            }
        }
    }

    /**
     * Starts the first inactive bubble actor at x, y on layer 2, using RowTable.rows as its
     * frames; if all 80 are active, the call is dropped.
     */
    public final void spawnBubble(int x, int y) {
        int b = 0;
        while (b < this.maxSprites && this.effects[b].active) {
            b++;
        }

        if (b < this.maxSprites) {
            this.effects[b].reset();
            this.effects[b].start(x, y);
            this.effects[b].frames = RowTable.rows;
            this.effects[b].frameTable = LevelData.bubbleFrameTable;
            this.effects[b].effect = this.effectRenderers[b];
            this.effects[b].layer = 2;
        }
    }

    /**
     * Passes the fish pool and its handlers to the controller, so it places fish in the same slots
     * that spawnSprite uses.
     */
    @Override
    public final void onItem(FishController obj) {
        obj.spawnFish(this.sprites, this.spriteHandlers);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean z = false;
        // The first press of Back opens the menu and pauses; while the menu is
        // open the key goes to the menu. The back key is always reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.menuScreen.isOpen()) {
                this.menuScreen.open(1);

                b_2.e.e();
                b_2.e.j();

                GameController.adManager.setVisible(true);

                GameState.pauseRequested = true;
            } else {
                this.menuScreen.onKeyUp(keyCode, event);
            }

            z = true;
        }

        return z;
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        // The method always returns false; z only keeps a press that opened the menu from reaching
        // the scenes.
        boolean z = false;

        if (this.menuScreen.isOpen()) {
            this.menuScreen.onTouch(event);
        } else {
            // A press accepted by g.b opens the menu, and that same press
            // is not passed to the scenes.
            if (!GameState.gameOver && event.getAction() == MotionEvent.ACTION_DOWN && g.b((int) event.getX(), (int) event.getY()) && !this.menuScreen.isOpen()) {
                z = true;

                this.menuScreen.open(1);

                b_2.e.e();
                b_2.e.j();

                GameController.adManager.setVisible(true);

                GameState.pauseRequested = true;
                b_2.e.a(1, 6);
            }

            if (!z) {
                if (GameState.phase == 2) {
                    this.fishingScene.onTouch(event);
                }

                // IntroScene receives every touch that does not open the menu, in any phase.
                IntroScene.onTouch(event);

                if (GameState.phase == 4) {
                    this.touchTrail.onTouchEvent(event);
                    // A press while the banner slides in or holds skips straight to the slide out.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && this.bannerPhase < 2) {
                        this.bannerPhase = 2;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Resets per-game state and moves to phase 3. update calls this in phase 1, after initialize
     * has created the listener, trail and pools it uses. It also registers the BattleListener with
     * b_2.f and starts a fade in from white.
     */
    public final void startGame() {
        b_2.f.a(this.listener);
        b_2.f.a(com.rabbit.gbd.graphics.b.b.FadeInFromWhite, 1, 0.2f);
        this.menuScreen.setListener(this.choiceListener);

        GameState.phase = 3;
        this.depthLevel = 0;
        // depthLevel must be 0 before this call, so the pool starts from the first column of
        // weights.
        fillSpawnPool();

        GameState.resultsSeen = false;
        this.nextSpawnDistance = 0;
        GameState.finished = false;

        GameState.queuedCatches = 0;
        this.activeHooks = 0;
        this.launchesLeft = 0;
        this.queueIndex = 0;

        this.refillTimer = 1.0f;
        this.launchTimer = 0;
        this.launchInterval = 0;
        this.bonusTimer = 0;
        // The first bonus launch comes after (f.a(20) + 30) << 16 of bonusTimer, so a value of 30
        // needs 1.875 units of delta.
        this.bonusInterval = (f.a(20) + 30) << 16;
        this.spawnBlocked = false;

        GameState.treasureState = 0;
        GameState.hitCount = 0;

        this.lastSpawned = 0;
        this.fishType = 0;
        nextSpawnY = -1;

        // -16777216 is -256 << 16, so the banner starts at -256 px.
        this.bannerX = -16777216;
        this.bannerTimer = 0;
        this.bannerPhase = 0;
        this.fadeStarted = false;

        GameState.pauseRequested = false;
        GameState.signScale = 1.0f;

        GameState.signSwing = 0;
        GameState.depthReached = 0;
        GameState.catchCount = 0;
        GameState.score = 0;

        GameState.caughtTypeCount = 0;
        GameState.gameOver = false;

        this.track.init();
        this.fishingScene.reset();
        IntroScene.start(0, -534);

        this.touchTrail.clear();
        resetSprites();
        this.scorePopup.reset();
        this.bubbles.reset();
    }
}
