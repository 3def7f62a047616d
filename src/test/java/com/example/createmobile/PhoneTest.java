package com.example.createmobile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.createmobile.client.screen.PhoneScreen;
import com.example.createmobile.client.screen.PhoneScreen.AppMode;
import com.example.createmobile.init.ModItems;
import com.example.createmobile.item.PhoneItem;
import com.example.createmobile.saveddata.LeaderboardSavedData;
import host.Host;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class PhoneTest {
    @TempDir
    Path world;
    Host host;

    @BeforeEach
    void join() throws Exception {
        host = new Host(world, "Alex");
    }

    @Test
    void loadingRegistersThePhoneAndSevenKeyMappings() {
        Object phone = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse("createmobile:phone")).orElseThrow();
        assertTrue(phone instanceof PhoneItem);
        assertSame(phone, ModItems.PHONE.get());
        assertEquals(7, host.keyMappings.size());
    }

    @Test
    void usingThePhoneShowsTheTopFivePerGame() throws Exception {
        LeaderboardSavedData data = LeaderboardSavedData.get(host.level);
        for (int i = 1; i <= 6; i++) {
            data.addScore("2048", "P" + i, i * 10);
            data.addScore("tetris", "P" + i, 700 - i * 100);
        }
        host.use();

        assertEquals(AppMode.LEADERBOARD, get("currentMode"));
        List<String> texts = render();
        assertEquals(List.of("1. P6: 60", "2. P5: 50", "3. P4: 40", "4. P3: 30", "5. P2: 20"), lines(texts, 0));
        assertEquals(List.of("1. P1: 600", "2. P2: 500", "3. P3: 400", "4. P4: 300", "5. P5: 200"), lines(texts, 5));

        // The nether has its own saved data, but the leaderboard is the world's.
        host.player.setServerLevel(new ServerLevel(host.server, world.resolve("DIM-1")));
        host.use();
        assertEquals(texts, render());
    }

    @Test
    void a2048MoveMergesEachTileOnceAndSendsTheScore() throws Exception {
        host.use();
        host.press(GLFW.GLFW_KEY_1);
        assertEquals(AppMode.GAME_2048, get("currentMode"));
        int[][] grid = setGrid(new int[][] {{2, 2, 4, 0}, {2, 2, 2, 2}, {0, 0, 0, 0}, {0, 0, 0, 0}});

        host.press(GLFW.GLFW_KEY_LEFT);
        assertArrayEquals(new int[] {4, 4}, Arrays.copyOf(grid[0], 2));
        assertArrayEquals(new int[] {4, 4}, Arrays.copyOf(grid[1], 2));
        assertTrue(render().contains("Score: 12"));
        assertEquals(12, LeaderboardSavedData.get(host.level).getScores2048().get("Alex"));
    }

    @Test
    void aTetrisDropClearsTheRowAndSendsTheScore() throws Exception {
        host.use();
        host.press(GLFW.GLFW_KEY_2);
        assertEquals(AppMode.GAME_TETRIS, get("currentMode"));
        int row = (int) get("pieceRow");
        for (int i = 0; i < 9; i++) host.tick();
        assertEquals(row, get("pieceRow"));
        host.tick();
        assertEquals(row + 1, get("pieceRow"));

        int[][] grid = (int[][]) get("tetrisGrid");
        Arrays.fill(grid[19], 4, 10, 1);
        setPiece(0);
        host.press(GLFW.GLFW_KEY_SPACE);
        assertArrayEquals(new int[10], grid[19]);
        assertTrue(render().contains("Score: 100"));
        assertEquals(100, LeaderboardSavedData.get(host.level).getScoresTetris().get("Alex"));
    }

    @Test
    void keysMoveBetweenTabsAndEscapeClosesFromTheLeaderboard() throws Exception {
        host.use();
        host.press(GLFW.GLFW_KEY_L);
        assertEquals(AppMode.GAME_2048, get("currentMode"));
        host.press(GLFW.GLFW_KEY_L);
        assertEquals(AppMode.LEADERBOARD, get("currentMode"));
        host.press(GLFW.GLFW_KEY_2);
        host.press(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(AppMode.LEADERBOARD, get("currentMode"));
        host.press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(host.screen());
    }

    @Test
    void a2048BoardWithNoMoveIsOverOrSendsNothing() throws Exception {
        host.use();
        host.press(GLFW.GLFW_KEY_1);
        set("score2048", 100);
        int[][] grid = setGrid(new int[][] {{2, 4, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        host.press(GLFW.GLFW_KEY_LEFT);
        assertArrayEquals(new int[] {2, 4, 0, 0}, grid[0]);
        assertFalse(LeaderboardSavedData.get(host.level).getScores2048().containsKey("Alex"));

        grid = setGrid(new int[][] {{2, 4, 2, 4}, {4, 2, 4, 2}, {2, 4, 2, 4}, {4, 2, 4, 2}});
        assertTrue(render().contains("Game Over"));
        host.press(GLFW.GLFW_KEY_R);
        assertEquals(2, Arrays.stream(grid).flatMapToInt(Arrays::stream).filter(v -> v != 0).count());
        assertEquals(0, get("score2048"));
        assertFalse(render().contains("Game Over"));
    }

    @Test
    void tetrisIsOverWhenAPieceCannotSpawnAndRRestarts() throws Exception {
        host.use();
        host.press(GLFW.GLFW_KEY_2);
        int[][] grid = (int[][]) get("tetrisGrid");
        for (int r = 1; r < 20; r++) Arrays.fill(grid[r], 1, 10, 1);
        setPiece(0);
        host.press(GLFW.GLFW_KEY_SPACE);
        assertTrue((boolean) get("isTetrisGameOver"));
        assertTrue(render().contains("Game Over"));

        host.press(GLFW.GLFW_KEY_R);
        assertFalse((boolean) get("isTetrisGameOver"));
        assertTrue(Arrays.stream(grid).flatMapToInt(Arrays::stream).allMatch(v -> v == 0));
    }

    /** The five ranked lines after the given number of earlier ranked lines. */
    private static List<String> lines(List<String> texts, int skip) {
        return texts.stream().filter(t -> t.matches("\\d\\. .*")).skip(skip).limit(5).toList();
    }

    /** Makes the falling piece an I lying flat in columns 0 to 3 of the given row. */
    private void setPiece(int row) throws Exception {
        set("currentPieceType", 0);
        set("currentPiece", new int[][] {{1, 1, 1, 1}});
        set("pieceRow", row);
        set("pieceCol", 0);
    }

    private int[][] setGrid(int[][] rows) throws Exception {
        int[][] grid = (int[][]) get("grid2048");
        for (int r = 0; r < 4; r++) grid[r] = rows[r];
        return grid;
    }

    private List<String> render() throws Exception {
        return host.render(world.resolve("screen.png"));
    }

    private Object get(String name) throws Exception {
        return field(name).get(host.screen());
    }

    private void set(String name, Object value) throws Exception {
        field(name).set(host.screen(), value);
    }

    private static Field field(String name) throws Exception {
        Field field = PhoneScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
