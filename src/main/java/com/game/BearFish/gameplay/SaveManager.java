/*
 * Keeps the Progress fields in a 72-byte file. packData copies them into rawData and save writes
 * rawData. load reads the file back into Progress or, when it cannot open the file, writes a new
 * one from default values. Both load paths end in applyUpgrades, so the derived Progress values
 * match the stored levels. rawData is shared by every step and reused between calls.
 */
package com.game.BearFish.gameplay;

import android.content.Context;

import com.rabbit.gbd.Engine;

public final class SaveManager {

    private final String fileName = "BearFishData.ini";

    /**
     * Byte layout: 0-3 are single bytes (byte 4 is no longer used), 5-33 are the 29 unlock flags,
     * 55-58 hold totalScore and 59-62 hold money as little-endian ints, and 63-69 are single bytes.
     */
    private final int offsetSlot0 = 0;
    private final int offsetSlot1 = 1;
    private final int offsetSlot2 = 2;
    private final int offsetSlot3 = 3;
    private final int offsetSlot4 = 4;
    /** 槽 5–33 对应 29 个道具解锁状态（byte） */
    private final int offsetSlot5 = 5;
    /**
     * The offsets jump from 33 to 55: packData never sets bytes 34 to 54, and load never reads
     * them.
     */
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

    /**
     * Holds one whole record. Any byte packData does not set keeps what it last held, which is
     * zero at first or the last value read.
     */
    private byte[] rawData = new byte[72];
    private SaveFile storage;

    public SaveManager() {
        this.storage = new SaveFile();
    }

    private void packData() {
        // Single-byte fields keep only their low 8 bits and read back signed. A playCount of 300
        // is stored as 44, and a level of 200 is stored as byte -56 and loads as -56.
        rawData[offsetSlot0] = (byte) Progress.lineLevel;
        rawData[offsetSlot1] = (byte) Progress.musicEnabled;
        rawData[offsetSlot2] = (byte) Progress.soundEnabled;
        rawData[offsetSlot3] = (byte) Progress.playCount;

        // Ints are split low byte first; for example, totalScore 300 (0x12C) becomes 0x2C, 0x01,
        // 0x00, 0x00.
        rawData[offsetSlot6] = (byte)(Progress.totalScore >> 0 & 0xFF);
        rawData[offsetSlot6 + 1] = (byte)(Progress.totalScore >> 8 & 0xFF);
        rawData[offsetSlot6 + 2] = (byte)(Progress.totalScore >> 16 & 0xFF);
        rawData[offsetSlot6 + 3] = (byte)(Progress.totalScore >> 24 & 0xFF);

        rawData[offsetSlot7] = (byte)(Progress.money >> 0 & 0xFF);
        rawData[offsetSlot7 + 1] = (byte)(Progress.money >> 8 & 0xFF);
        rawData[offsetSlot7 + 2] = (byte)(Progress.money >> 16 & 0xFF);
        rawData[offsetSlot7 + 3] = (byte)(Progress.money >> 24 & 0xFF);

        rawData[offsetSlot8] = (byte) Progress.powerLevel;
        rawData[offsetSlot9] = (byte) Progress.fuelLevel;
        rawData[offsetSlot10] = (byte) Progress.wheelLevel;
        rawData[offsetSlot11] = (byte) Progress.rodLevel;
        rawData[offsetSlot12] = (byte) Progress.speedLevel;
        rawData[offsetSlot13] = (byte) Progress.vipLevel;
        rawData[offsetSlot14] = (byte) Progress.bannerCount;

        for (int t = 0; t < 29; t++)
            rawData[offsetSlot5 + t] = Progress.unlocked[t] ? (byte) 1 : (byte) 0;
    }

    public final void load() {
        Context ctx = (Context) Engine.app;
        SaveFile file = storage;
        // Defaults are set first, so a missing file leaves Progress at these values, with music
        // and sound on.
        Progress.lineLevel = 0;
        Progress.musicEnabled = 1;
        Progress.soundEnabled = 1;
        Progress.playCount = 0;
        Progress.totalScore = 0;
        Progress.money = 0;
        Progress.powerLevel = 0;
        Progress.fuelLevel = 0;
        Progress.wheelLevel = 0;
        Progress.rodLevel = 0;
        Progress.speedLevel = 0;
        Progress.vipLevel = 0;
        Progress.bannerCount = 0;
        for (int i = 0; i < 29; i++)
            Progress.unlocked[i] = false;

        if (file.openRead(ctx, fileName)) {
            SaveFile.readBytes(rawData);
            Progress.lineLevel = rawData[offsetSlot0];
            Progress.musicEnabled = rawData[offsetSlot1];
            Progress.soundEnabled = rawData[offsetSlot2];
            Progress.playCount = rawData[offsetSlot3];

            // Each byte is masked after shifting because Java bytes sign-extend. Byte 0x80 on its
            // own would become -128, and & 0xFF turns it into 128.
            Progress.totalScore = rawData[offsetSlot6] & 0xFF |
                (rawData[offsetSlot6 + 1] << 8 & 0xFF00) |
                (rawData[offsetSlot6 + 2] << 16 & 0xFF0000) |
                (rawData[offsetSlot6 + 3] << 24 & 0xFF000000);

            Progress.money = rawData[offsetSlot7] & 0xFF |
                (rawData[offsetSlot7 + 1] << 8 & 0xFF00) |
                (rawData[offsetSlot7 + 2] << 16 & 0xFF0000) |
                (rawData[offsetSlot7 + 3] << 24 & 0xFF000000);

            Progress.powerLevel = rawData[offsetSlot8];
            Progress.fuelLevel = rawData[offsetSlot9];
            Progress.wheelLevel = rawData[offsetSlot10];
            Progress.rodLevel = rawData[offsetSlot11];
            Progress.speedLevel = rawData[offsetSlot12];
            Progress.vipLevel = rawData[offsetSlot13];
            Progress.bannerCount = rawData[offsetSlot14];

            // Only a stored 1 counts as unlocked; any other byte reads as locked.
            for (int j = 0; j < 29; j++)
                Progress.unlocked[j] = (rawData[offsetSlot5 + j] == 1);

            file.closeInput();
        } else {
            // 无存档时以默认值新建
            file.openWrite(ctx, fileName);
            // The new file holds the defaults just set, so the next load finds it.
            packData();
            file.writeBytes(rawData);
            file.closeOutput();
        }
        applyUpgrades();
    }

    /** Turns the upgrade levels into their effects in play. */
    public final void applyUpgrades() {
        // Each derived field is a direct copy of one stored level, for example lineLevel to
        // levelIndex and vipLevel to bonusRate.
        Progress.levelIndex = Progress.lineLevel;
        Progress.colorIndex = Progress.powerLevel;
        Progress.energyLevel = Progress.fuelLevel;
        Progress.bonusLevel = Progress.wheelLevel;
        Progress.timeLevel = Progress.rodLevel;
        Progress.difficulty = Progress.speedLevel;
        Progress.bonusRate = Progress.vipLevel;
    }

    public final void save() {
        Context ctx = (Context) Engine.app;
        SaveFile file = storage;
        // When the file cannot be opened for writing, nothing is packed or written and the call
        // returns without error.
        if (file.openWrite(ctx, fileName)) {
            packData();
            file.writeBytes(rawData);
            file.closeOutput();
        }
    }
}
