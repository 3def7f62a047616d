package com.example.createmobile.saveddata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeaderboardSavedDataTest {
    @TempDir
    Path world;

    @Test
    void keepsEachPlayersBestPerGameAcrossSaves() {
        ServerLevel level = new MinecraftServer(world).overworld();
        LeaderboardSavedData data = LeaderboardSavedData.get(level);
        data.addScore("2048", "Alex", 300);
        data.addScore("2048", "Alex", 200);
        data.addScore("tetris", "Alex", 100);
        data.addScore("tetris", "Steve", 400);

        assertEquals(Map.of("Alex", 300), data.getScores2048());
        assertEquals(Map.of("Alex", 100, "Steve", 400), data.getScoresTetris());

        level.getDataStorage().save();
        LeaderboardSavedData reloaded = LeaderboardSavedData.get(new MinecraftServer(world).overworld());
        assertEquals(Map.of("Alex", 300), reloaded.getScores2048());
        assertEquals(Map.of("Alex", 100, "Steve", 400), reloaded.getScoresTetris());
    }
}
