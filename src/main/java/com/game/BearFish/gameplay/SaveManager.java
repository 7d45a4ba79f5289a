package com.game.BearFish.gameplay;

import android.content.Context;

import com.rabbit.gbd.Engine;

public final class SaveManager {

    private final String fileName = "BearFishData.ini";

    /**
     * Byte layout: 0-4 are single bytes, 5-33 are the 29 unlock flags, 55-58 hold totalScore and
     * 59-62 hold totalTime as little-endian ints, and 63-69 are single bytes.
     */
    private final int offsetSlot0 = 0;
    private final int offsetSlot1 = 1;
    private final int offsetSlot2 = 2;
    private final int offsetSlot3 = 3;
    private final int offsetSlot4 = 4;
    /** 槽 5–33 对应 29 个道具解锁状态（byte） */
    private final int offsetSlot5 = 5;
    private final int offsetSlot6 = 55;
    private final int offsetSlot7 = 59;
    private final int offsetSlot8 = 63;
    private final int offsetSlot9 = 64;
    private final int offsetSlot10 = 65;
    private final int offsetSlot11 = 66;
    private final int offsetSlot12 = 67;
    private final int offsetSlot13 = 68;
    private final int offsetSlot14 = 69;
    private final int offsetSlot15 = 70;
    private final int offsetSlot16 = 72;

    private byte[] rawData = new byte[72];
    private SaveFile storage;

    public SaveManager() {
        this.storage = new SaveFile();
    }

    private void packData() {
        // Each (byte) cast keeps only the low 8 bits, and load reads the byte back signed. These
        // fields round-trip only within -128..127, so 200 comes back as -56.
        rawData[offsetSlot0] = (byte) Progress.unlockedTier;
        rawData[offsetSlot1] = (byte) Progress.unlockedStage;
        rawData[offsetSlot2] = (byte) Progress.lastStage;
        rawData[offsetSlot3] = (byte) Progress.playCount;
        rawData[offsetSlot4] = (byte) Progress.bestRank;

        // The int is stored little-endian, so 1000 is written as E8 03 00 00.
        rawData[offsetSlot6] = (byte)(Progress.totalScore >> 0 & 0xFF);
        rawData[offsetSlot6 + 1] = (byte)(Progress.totalScore >> 8 & 0xFF);
        rawData[offsetSlot6 + 2] = (byte)(Progress.totalScore >> 16 & 0xFF);
        rawData[offsetSlot6 + 3] = (byte)(Progress.totalScore >> 24 & 0xFF);

        rawData[offsetSlot7] = (byte)(Progress.totalTime >> 0 & 0xFF);
        rawData[offsetSlot7 + 1] = (byte)(Progress.totalTime >> 8 & 0xFF);
        rawData[offsetSlot7 + 2] = (byte)(Progress.totalTime >> 16 & 0xFF);
        rawData[offsetSlot7 + 3] = (byte)(Progress.totalTime >> 24 & 0xFF);

        rawData[offsetSlot8] = (byte) Progress.bonusCount;
        rawData[offsetSlot9] = (byte) Progress.perfectCount;
        rawData[offsetSlot10] = (byte) Progress.streakRecord;
        rawData[offsetSlot11] = (byte) Progress.bestCombo;
        rawData[offsetSlot12] = (byte) Progress.coinCount;
        rawData[offsetSlot13] = (byte) Progress.hintCount;
        rawData[offsetSlot14] = (byte) Progress.lifeCount;

        for (int t = 0; t < 29; t++)
            rawData[offsetSlot5 + t] = Progress.unlockedItems[t] ? (byte) 1 : (byte) 0;
    }

    public final void load() {
        Context ctx = (Context) Engine.app;
        SaveFile file = storage;
        // Defaults are set before reading, so a missing file leaves them in place. The else branch
        // then packs exactly these defaults into the new file.
        Progress.unlockedTier = 0;
        Progress.unlockedStage = 1;
        Progress.lastStage = 1;
        Progress.playCount = 0;
        Progress.bestRank = 0;
        Progress.totalScore = 0;
        Progress.totalTime = 0;
        Progress.bonusCount = 0;
        Progress.perfectCount = 0;
        Progress.streakRecord = 0;
        Progress.bestCombo = 0;
        Progress.coinCount = 0;
        Progress.hintCount = 0;
        Progress.lifeCount = 0;
        for (int i = 0; i < 29; i++)
            Progress.unlockedItems[i] = false;

        if (file.openRead(ctx, fileName)) {
            SaveFile.readBytes(rawData);
            Progress.unlockedTier = rawData[offsetSlot0];
            Progress.unlockedStage = rawData[offsetSlot1];
            Progress.lastStage = rawData[offsetSlot2];
            Progress.playCount = rawData[offsetSlot3];
            Progress.bestRank = rawData[offsetSlot4];

            // The masks undo sign extension. Without them, a stored byte 0x80 would become
            // 0xFFFFFF80 and overwrite the higher bytes.
            Progress.totalScore = rawData[offsetSlot6] & 0xFF |
                (rawData[offsetSlot6 + 1] << 8 & 0xFF00) |
                (rawData[offsetSlot6 + 2] << 16 & 0xFF0000) |
                (rawData[offsetSlot6 + 3] << 24 & 0xFF000000);

            Progress.totalTime = rawData[offsetSlot7] & 0xFF |
                (rawData[offsetSlot7 + 1] << 8 & 0xFF00) |
                (rawData[offsetSlot7 + 2] << 16 & 0xFF0000) |
                (rawData[offsetSlot7 + 3] << 24 & 0xFF000000);

            Progress.bonusCount = rawData[offsetSlot8];
            Progress.perfectCount = rawData[offsetSlot9];
            Progress.streakRecord = rawData[offsetSlot10];
            Progress.bestCombo = rawData[offsetSlot11];
            Progress.coinCount = rawData[offsetSlot12];
            Progress.hintCount = rawData[offsetSlot13];
            Progress.lifeCount = rawData[offsetSlot14];

            // Only an exact 1 counts as unlocked; any other byte reads as locked.
            for (int j = 0; j < 29; j++)
                Progress.unlockedItems[j] = (rawData[offsetSlot5 + j] == 1);

            file.closeInput();
        } else {
            // 无存档时以默认值新建
            file.openWrite(ctx, fileName);
            packData();
            file.writeBytes(rawData);
            file.closeOutput();
        }
    }

    public final void save() {
        Context ctx = (Context) Engine.app;
        SaveFile file = storage;
        // Nothing is written when openWrite fails.
        if (file.openWrite(ctx, fileName)) {
            packData();
            file.writeBytes(rawData);
            file.closeOutput();
        }
    }
}
