/*
 * Stores one best score per player for each of two games, for the whole server. addScore only ever
 * raises a stored score and marks the data dirty so that save writes it out. load rebuilds both
 * maps from the same two compound tags that save produces.
 */
package com.example.createmobile.saveddata;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;

public class LeaderboardSavedData extends SavedData {
    private final Map<String, Integer> scores2048 = new HashMap<>();
    private final Map<String, Integer> scoresTetris = new HashMap<>();

    public Map<String, Integer> getScores2048() { return scores2048; }
    public Map<String, Integer> getScoresTetris() { return scoresTetris; }

    public void addScore(String gameId, String playerName, int score) {
        // Any game id other than exactly "tetris", null included, is recorded in the 2048 board.
        Map<String, Integer> targetMap = "tetris".equals(gameId) ? scoresTetris : scores2048;
        // A player with no entry counts as 0, so a score of 0 or less never creates an entry. If
        // the stored best is 500, a new 300 is ignored and a new 700 replaces it.
        int currentBest = targetMap.getOrDefault(playerName, 0);
        if (score > currentBest) {
            targetMap.put(playerName, score);
            // Without this flag the change stays in memory and save is never called for it.
            setDirty();
        }
    }

    public static LeaderboardSavedData load(CompoundTag tag, HolderLookup.Provider provider) {
        LeaderboardSavedData data = new LeaderboardSavedData();

        // getCompound returns an empty tag when the key is absent, so a save that lacks a board
        // loads it as an empty map.
        CompoundTag tag2048 = tag.getCompound("Scores2048");
        for (String key : tag2048.getAllKeys()) {
            data.scores2048.put(key, tag2048.getInt(key));
        }

        CompoundTag tagTetris = tag.getCompound("ScoresTetris");
        for (String key : tagTetris.getAllKeys()) {
            data.scoresTetris.put(key, tagTetris.getInt(key));
        }

        return data;
    }

    @Override
    public @NotNull CompoundTag save(@NotNull CompoundTag tag, HolderLookup.Provider provider) {
        CompoundTag tag2048 = new CompoundTag();
        // Each player name becomes a key in a nested compound, with its best score as an int
        // value.
        scores2048.forEach(tag2048::putInt);
        tag.put("Scores2048", tag2048);

        CompoundTag tagTetris = new CompoundTag();
        scoresTetris.forEach(tagTetris::putInt);
        tag.put("ScoresTetris", tagTetris);

        return tag;
    }

    /**
     * The plain constructor makes empty boards for a world with no file yet, and load is used when
     * the file exists.
     */
    private static final SavedData.Factory<LeaderboardSavedData> FACTORY = new SavedData.Factory<>(
            LeaderboardSavedData::new,
            LeaderboardSavedData::load,
            null
    );

    public static LeaderboardSavedData get(ServerLevel level) {
        // The overworld's storage is always used, whatever level is passed in, so every dimension
        // shares one leaderboard.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(FACTORY, "createmobile_leaderboard");
    }
}
