/*
 * Runs a handheld phone screen that switches between a 2048 game, a falling-block game and a
 * read-only leaderboard, all drawn inside one fixed 220 by 260 frame centred on the window. Both
 * games keep their boards in fields of this instance, so switching tabs pauses them rather than
 * resetting them, while a newly built screen starts both afresh. Key presses drive the games and
 * mode changes through keyPressed, and tick applies falling-block gravity only while that tab is
 * shown. Scores go to the server as SubmitScorePayload messages keyed "2048" or "tetris", and the
 * leaderboard maps come in through the constructor.
 */
package com.example.createmobile.client.screen;

import com.example.createmobile.client.KeyBindings;
import com.example.createmobile.network.SubmitScorePayload;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class PhoneScreen extends Screen {

    /**
     * LEADERBOARD is the home tab: Escape in either game returns here, and only from here does
     * Escape close the screen.
     */
    public enum AppMode {
        GAME_2048,
        GAME_TETRIS,
        LEADERBOARD
    }

    /**
     * Starts on the leaderboard, so the games tick and take input only after the player switches
     * to them.
     */
    private AppMode currentMode = AppMode.LEADERBOARD;

    // Phone Design - Premium Brass & Copper Aesthetic
    private static final int COLOR_FRAME_OUTER = 0xFF3D2314; // Dark copper
    private static final int COLOR_FRAME_INNER = 0xFF6E492B; // Oxidized bronze
    private static final int COLOR_GRID_BG = 0xFF241812;     // Dark brown
    private static final int COLOR_TEXT_BRASS = 0xFFE0B034;  // Shiny brass

    // Leaderboard Data
    private final Map<String, Integer> leaderboard2048;
    /**
     * Both maps are only read; each leaderboard frame copies them into sorted lists.
     */
    private final Map<String, Integer> leaderboardTetris;

    // 2048 Data
    private final int[][] grid2048 = new int[4][4];
    /**
     * Running total of every merged tile value, set back to zero only by reset2048.
     */
    private int score2048 = 0;

    // Tetris Data
    private static final int TETRIS_ROWS = 20;
    private static final int TETRIS_COLS = 10;
    /**
     * Indexed [row][column] with row 0 at the top; 0 marks an empty cell and 1 to 7 a locked block
     * whose piece type is the value minus one, which also indexes TETRIS_COLORS and getTetrisItem.
     */
    private final int[][] tetrisGrid = new int[TETRIS_ROWS][TETRIS_COLS];
    private int tetrisScore = 0;
    private boolean isTetrisGameOver = false;
    private int currentPieceType;
    /**
     * Starts as a shared TETROMINOES entry; rotation swaps in a new array instead of writing to
     * it, so the templates stay unchanged.
     */
    private int[][] currentPiece;
    /**
     * pieceRow and pieceCol place the top-left corner of currentPiece's bounding box on
     * tetrisGrid.
     */
    private int pieceRow;
    private int pieceCol;
    private int nextPieceType;
    /**
     * Counts ticks spent on the falling-block tab; with FALL_SPEED at 10 the piece drops one row
     * every tenth tick.
     */
    private int fallTimer = 0;
    private static final int FALL_SPEED = 10;

    // Colors and Shapes for Tetris
    private static final int[] TETRIS_COLORS = {
            0x00000000, // 0 - Empty
            0xFF00EEEE, // 1 - Cyan
            0xFF3333EE, // 2 - Blue
            0xFFEE9900, // 3 - Orange
            0xFFEEEE00, // 4 - Yellow
            0xFF33EE33, // 5 - Green
            0xFFAA00AA, // 6 - Purple
            0xFFEE3333  // 7 - Red
    };

    /**
     * Each shape is stored in its spawn orientation as rows of cells, and its index plus one is
     * the cell value written when it locks.
     */
    private static final int[][][] TETROMINOES = {
            {{1, 1, 1, 1}}, // I
            {{1, 0, 0}, {1, 1, 1}}, // J
            {{0, 0, 1}, {1, 1, 1}}, // L
            {{1, 1}, {1, 1}}, // O
            {{0, 1, 1}, {1, 1, 0}}, // S
            {{0, 1, 0}, {1, 1, 1}}, // T
            {{1, 1, 0}, {0, 1, 1}}  // Z
    };

    /**
     * Sets up both games: two 2048 tiles, then a random queued piece that spawnTetrisPiece
     * promotes to the current piece while choosing a fresh next one.
     */
    public PhoneScreen(Map<String, Integer> leaderboard2048, Map<String, Integer> leaderboardTetris) {
        super(Component.translatable("gui.createmobile.phone_title"));
        this.leaderboard2048 = leaderboard2048;
        this.leaderboardTetris = leaderboardTetris;

        // Init 2048
        spawnTile2048();
        spawnTile2048();

        // Init Tetris
        this.nextPieceType = new Random().nextInt(TETROMINOES.length);
        spawnTetrisPiece();
    }

    /**
     * Gravity runs only while the falling-block tab is open and the game is live, so leaving the
     * tab freezes the piece where it is.
     */
    @Override
    public void tick() {
        super.tick();
        if (currentMode == AppMode.GAME_TETRIS && !isTetrisGameOver) {
            fallTimer++;
            if (fallTimer >= FALL_SPEED) {
                fallTimer = 0;
                // A blocked drop here locks the piece, clears full rows and spawns the next piece,
                // all through moveTetrisPiece.
                moveTetrisPiece(1, 0);
            }
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);

        // On a 480 by 300 window, left is (480 - 220) / 2 = 130 and top is (300 - 260) / 2 = 20;
        // every position below is an offset from these.
        int w = 220;
        int h = 260;
        int left = (this.width - w) / 2;
        int top = (this.height - h) / 2;

        // Ornate Brass Frame
        g.fill(left, top, left + w, top + h, COLOR_FRAME_OUTER); // Outer
        g.fill(left + 4, top + 4, left + w - 4, top + h - 4, COLOR_FRAME_INNER); // Inner Bronze

        // Tabs
        g.drawString(this.font, Component.translatable("gui.createmobile.mode_2048"), left + 12, top + 10, currentMode == AppMode.GAME_2048 ? 0xFFFFFF : COLOR_TEXT_BRASS);
        // The active tab's label is white and the other two are brass.
        g.drawString(this.font, Component.translatable("gui.createmobile.mode_tetris"), left + 78, top + 10, currentMode == AppMode.GAME_TETRIS ? 0xFFFFFF : COLOR_TEXT_BRASS);
        g.drawString(this.font, Component.translatable("gui.createmobile.tab_top"), left + 160, top + 10, currentMode == AppMode.LEADERBOARD ? 0xFFFFFF : COLOR_TEXT_BRASS);

        g.fill(left + 10, top + 22, left + w - 10, top + 23, COLOR_TEXT_BRASS); // Header width line

        // Only the active tab's content is drawn; the hidden game's board keeps its state
        // untouched.
        switch (currentMode) {
            case GAME_2048:
                render2048(g, left, top);
                break;
            case GAME_TETRIS:
                renderTetris(g, left, top);
                break;
            case LEADERBOARD:
                renderLeaderboard(g, left, top);
                break;
        }
    }

    /**
     * Shows up to five top entries per game, each map copied to a list and sorted by score,
     * highest first; List.sort is stable, so equal scores keep the map's iteration order.
     */
    private void renderLeaderboard(GuiGraphics g, int left, int top) {
        g.drawCenteredString(this.font, Component.translatable("gui.createmobile.top_engineers"), left + 110, top + 28, COLOR_TEXT_BRASS);

        // 2048 Board
        g.drawCenteredString(this.font, Component.translatable("gui.createmobile.leaderboard_2048"), left + 110, top + 45, 0xAAAAAA);
        List<Map.Entry<String, Integer>> sorted2048 = new ArrayList<>(leaderboard2048.entrySet());
        sorted2048.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));

        // Rows step 14 pixels, so five entries run from top + 58 to top + 114, clear of the second
        // header at top + 135.
        int y = top + 58;
        int rank = 1;
        for (Map.Entry<String, Integer> entry : sorted2048) {
            if (rank > 5) break;
            String line = rank + ". " + entry.getKey() + ": " + entry.getValue();
            g.drawString(this.font, line, left + 20, y, 0xFFFFFF);
            y += 14;
            rank++;
        }

        // Tetris Board
        int tetrisStartY = top + 135;
        g.drawCenteredString(this.font, Component.translatable("gui.createmobile.leaderboard_tetris"), left + 110, tetrisStartY, 0xAAAAAA);
        List<Map.Entry<String, Integer>> sortedTetris = new ArrayList<>(leaderboardTetris.entrySet());
        sortedTetris.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));

        y = tetrisStartY + 13;
        rank = 1;
        for (Map.Entry<String, Integer> entry : sortedTetris) {
            if (rank > 5) break;
            String line = rank + ". " + entry.getKey() + ": " + entry.getValue();
            g.drawString(this.font, line, left + 20, y, 0xFFFFFF);
            y += 14;
            rank++;
        }

        g.drawString(this.font, Component.translatable("gui.createmobile.press_l_return"), left + 25, top + 242, COLOR_TEXT_BRASS);
    }

    /**
     * Draws the 10 by 20 board at 10 pixels per cell, then the falling piece on top of it; the
     * piece is written into tetrisGrid only when it locks.
     */
    private void renderTetris(GuiGraphics g, int left, int top) {
        int cellSize = 10;
        int gridX = left + 15;
        int gridY = top + 28;

        // Background
        g.fill(gridX - 2, gridY - 2, gridX + TETRIS_COLS * cellSize + 2, gridY + TETRIS_ROWS * cellSize + 2, COLOR_GRID_BG);

        // Grid
        for (int r = 0; r < TETRIS_ROWS; r++) {
            for (int c = 0; c < TETRIS_COLS; c++) {
                int colorIdx = tetrisGrid[r][c];
                int x = gridX + c * cellSize;
                int y = gridY + r * cellSize;
                drawTetrisBlock(g, x, y, colorIdx, cellSize);
            }
        }

        // Current Piece
        if (!isTetrisGameOver && currentPiece != null) {
            for (int r = 0; r < currentPiece.length; r++) {
                for (int c = 0; c < currentPiece[r].length; c++) {
                    if (currentPiece[r][c] != 0) {
                        int drawR = pieceRow + r;
                        int drawC = pieceCol + c;
                        if (drawR >= 0) {
                            int x = gridX + drawC * cellSize;
                            int y = gridY + drawR * cellSize;
                            // Uses the same type-plus-one value that lockTetrisPiece stores, so a
                            // piece looks the same before and after it locks.
                            drawTetrisBlock(g, x, y, currentPieceType + 1, cellSize);
                        }
                    }
                }
            }
        }

        // Sidebar
        int infoX = left + 120;
        // The sidebar starts at left + 120, five pixels right of the board, which ends at left +
        // 15 + 10 * 10.
        g.drawString(this.font, Component.translatable("gui.createmobile.score", tetrisScore), infoX, top + 35, 0xFFFFFF);
        g.drawString(this.font, Component.translatable("gui.createmobile.tetris_next"), infoX, top + 65, COLOR_TEXT_BRASS);

        int[][] nextShape = TETROMINOES[nextPieceType];
        for (int r = 0; r < nextShape.length; r++) {
            for (int c = 0; c < nextShape[r].length; c++) {
                if (nextShape[r][c] != 0) {
                    int x = infoX + c * cellSize;
                    int y = top + 80 + r * cellSize;
                    drawTetrisBlock(g, x, y, nextPieceType + 1, cellSize);
                }
            }
        }

        // Overlays
        if (isTetrisGameOver) {
            PoseStack pose = g.pose();
            pose.pushPose();
            // Moves the overlay forward in depth so it covers the item icons already drawn on the
            // board.
            pose.translate(0, 0, 400);
            g.fill(gridX, gridY + 40, gridX + 100, gridY + 120, 0xEE110C0A);
            g.drawCenteredString(this.font, Component.translatable("gui.createmobile.game_over"), gridX + 50, gridY + 55, 0xFFFF5555);
            g.drawCenteredString(this.font, Component.translatable("gui.createmobile.press_r"), gridX + 50, gridY + 85, COLOR_TEXT_BRASS);
            pose.popPose();
        }

        g.drawString(this.font, Component.translatable("gui.createmobile.tetris_controls"), left + 10, top + 242, COLOR_TEXT_BRASS);
    }

    /**
     * Value 0 draws a dark 9 by 9 square, leaving a one-pixel seam inside each 10-pixel cell;
     * other values draw the matching item icon, or a flat colour from TETRIS_COLORS when the
     * lookup gives an empty stack.
     */
    private void drawTetrisBlock(GuiGraphics g, int x, int y, int colorIdx, int cellSize) {
        if (colorIdx == 0) {
            g.fill(x, y, x + cellSize - 1, y + cellSize - 1, 0xFF1C130E);
            return;
        }

        ItemStack stack = getTetrisItem(colorIdx);
        if (!stack.isEmpty()) {
            PoseStack pose = g.pose();
            pose.pushPose();
            // Translates to the cell centre and draws the 16-pixel icon at -8, -8, so after
            // scaling by 0.625 it spans 10 pixels centred in the cell.
            pose.translate(x + (cellSize / 2.0f), y + (cellSize / 2.0f), 0);
            pose.scale(0.625f, 0.625f, 1.0f); // Scale 16px item to fit ~10px cell
            g.renderItem(stack, -8, -8);
            pose.popPose();
        } else {
            // Fallback
            g.fill(x, y, x + cellSize - 1, y + cellSize - 1, TETRIS_COLORS[colorIdx]);
        }
    }

    /**
     * Maps cell values 1 to 7 to item ids; any other value maps to air, whose stack is empty.
     */
    private ItemStack getTetrisItem(int val) {
        String itemId = switch (val) {
            case 1 -> "create:andesite_casing";
            case 2 -> "create:copper_casing";
            case 3 -> "create:brass_casing";
            case 4 -> "create:cogwheel";
            case 5 -> "create:large_cogwheel";
            case 6 -> "create:electron_tube";
            case 7 -> "create:precision_mechanism";
            default -> "minecraft:air";
        };
        // An id with no registered item leaves an empty stack, which sends drawTetrisBlock to its
        // colour fill.
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(itemId))
                .map(ItemStack::new)
                .orElse(ItemStack.EMPTY);
    }

    private void spawnTetrisPiece() {
        currentPieceType = nextPieceType;
        currentPiece = TETROMINOES[currentPieceType];
        nextPieceType = new Random().nextInt(TETROMINOES.length);
        pieceRow = 0;
        pieceCol = TETRIS_COLS / 2 - currentPiece[0].length / 2;
        // A spawn that overlaps locked cells ends the game, and renderTetris then stops drawing
        // the piece.
        if (!canMoveTetris(currentPiece, pieceRow, pieceCol)) isTetrisGameOver = true;
    }

    /**
     * Each filled cell of shape, offset by the target, must lie inside the 20 by 10 board and over
     * an empty cell; empty shape cells are ignored, so they may hang past the edges.
     */
    private boolean canMoveTetris(int[][] shape, int targetRow, int targetCol) {
        for (int r = 0; r < shape.length; r++) {
            for (int c = 0; c < shape[r].length; c++) {
                if (shape[r][c] != 0) {
                    int newR = targetRow + r;
                    int newC = targetCol + c;
                    if (newR < 0 || newR >= TETRIS_ROWS || newC < 0 || newC >= TETRIS_COLS) return false;
                    if (tetrisGrid[newR][newC] != 0) return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies a shift of dr rows and dc columns when it fits. A blocked downward move locks the
     * piece, clears full rows and spawns the next one; a blocked sideways move is ignored.
     */
    private void moveTetrisPiece(int dr, int dc) {
        if (canMoveTetris(currentPiece, pieceRow + dr, pieceCol + dc)) {
            pieceRow += dr;
            pieceCol += dc;
        } else if (dr > 0) {
            lockTetrisPiece();
            clearTetrisLines();
            spawnTetrisPiece();
        }
    }

    /**
     * Rotates clockwise: cell (r, c) goes to (c, rows - 1 - r), so the 2 by 3 T shape
     * {{0,1,0},{1,1,1}} becomes the 3 by 2 {{1,0},{1,1},{1,0}}.
     */
    private void rotateTetrisPiece() {
        int rows = currentPiece.length;
        int cols = currentPiece[0].length;
        int[][] rotated = new int[cols][rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                rotated[c][rows - 1 - r] = currentPiece[r][c];
            }
        }
        // The top-left corner stays fixed and nothing shifts to find room, so a rotation that
        // would overlap or leave the board is refused.
        if (canMoveTetris(rotated, pieceRow, pieceCol)) currentPiece = rotated;
    }

    /**
     * Hard drop: slides the piece to the lowest row where it fits, then the final one-row move
     * fails and locks it at once instead of waiting for gravity.
     */
    private void dropTetrisPiece() {
        while (canMoveTetris(currentPiece, pieceRow + 1, pieceCol)) pieceRow++;
        moveTetrisPiece(1, 0);
    }

    private void lockTetrisPiece() {
        for (int r = 0; r < currentPiece.length; r++) {
            for (int c = 0; c < currentPiece[r].length; c++) {
                if (currentPiece[r][c] != 0) {
                    // Relies on the current position having passed canMoveTetris, which keeps
                    // every index on the board.
                    tetrisGrid[pieceRow + r][pieceCol + c] = currentPieceType + 1;
                }
            }
        }
    }

    /**
     * Scans from the bottom row up; a full row is removed by copying each row above it down by one
     * and blanking row 0.
     */
    private void clearTetrisLines() {
        int linesCleared = 0;
        for (int r = TETRIS_ROWS - 1; r >= 0; r--) {
            boolean full = true;
            for (int c = 0; c < TETRIS_COLS; c++) {
                if (tetrisGrid[r][c] == 0) {
                    full = false;
                    break;
                }
            }
            if (full) {
                linesCleared++;
                for (int moveR = r; moveR > 0; moveR--) {
                    System.arraycopy(tetrisGrid[moveR - 1], 0, tetrisGrid[moveR], 0, TETRIS_COLS);
                }
                Arrays.fill(tetrisGrid[0], 0);
                // Re-checks the same index on the next pass, since after the shift it holds the
                // row that was above, which may also be full.
                r++;
            }
        }
        if (linesCleared > 0) {
            // Awards 100 times the square of the rows cleared at once: 1 row gives 100, 2 give
            // 400, 4 give 1600.
            tetrisScore += (linesCleared * 100 * linesCleared);
            // Sends the running total, not the gain, after every clear that scores.
            PacketDistributor.sendToServer(new SubmitScorePayload("tetris", tetrisScore));
        }
    }

    /**
     * Clears the board and score but keeps the queued next piece, which becomes the first piece of
     * the new game.
     */
    private void resetTetris() {
        for (int r = 0; r < TETRIS_ROWS; r++) Arrays.fill(tetrisGrid[r], 0);
        tetrisScore = 0;
        isTetrisGameOver = false;
        spawnTetrisPiece();
    }

    /**
     * Draws the 4 by 4 board with 45-pixel tiles and 3-pixel gaps, a 48-pixel pitch; each non-zero
     * tile shows its item icon plus its number in the lower-right corner.
     */
    private void render2048(GuiGraphics g, int left, int top) {
        g.drawString(this.font, Component.translatable("gui.createmobile.score", score2048), left + 15, top + 27, 0xFFFFFF);

        int gridX = left + 15;
        int gridY = top + 40;
        int tileSize = 45;
        int gap = 3;

        // The backdrop runs from 2 pixels before the first tile to gridX + 4 * 48 + 1, just past
        // the last tile's right edge at gridX + 189.
        g.fill(gridX - 2, gridY - 2, gridX + 4 * (tileSize + gap) + 1, gridY + 4 * (tileSize + gap) + 1, COLOR_GRID_BG);

        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                int val = grid2048[r][c];
                int x = gridX + c * (tileSize + gap);
                int y = gridY + r * (tileSize + gap);

                int bgColor = 0xFF35261C; // Tile background
                g.fill(x, y, x + tileSize, y + tileSize, bgColor);

                if (val > 0) {
                    ItemStack stack = getTileItem2048(val);
                    if (!stack.isEmpty()) {
                        PoseStack pose = g.pose();
                        pose.pushPose();
                        // Center item in cell. Item is 16x16. Scale 2.0x. Center is 8,8.
                        pose.translate(x + tileSize / 2.0f, y + tileSize / 2.0f, 0);
                        // Scaling by 2 makes the 16-pixel icon 32 pixels wide, centred in the
                        // 45-pixel tile because it is drawn at -8, -8 after the move to the
                        // centre.
                        pose.scale(2.0f, 2.0f, 1.0f);
                        g.renderItem(stack, -8, -8);
                        pose.popPose();
                    }

                    // Value label - bottom right, semi-transparent background
                    String str = String.valueOf(val);
                    int textWidth = this.font.width(str);
                    // The dark backing is 2 pixels wider than the text on each side and 12 pixels
                    // tall, pinned to the tile's lower-right corner.
                    g.fill(x + tileSize - textWidth - 4, y + tileSize - 12, x + tileSize, y + tileSize, 0xAA000000);
                    g.drawString(this.font, str, x + tileSize - textWidth - 2, y + tileSize - 10, 0xFFFFFF);
                }
            }
        }

        if (isGameOver2048()) {
            PoseStack pose = g.pose();
            pose.pushPose();
            pose.translate(0, 0, 400);
            // 189 pixels, the span from the first tile's left edge to the last tile's right edge,
            // so the overlay covers the tiles but not the backdrop border.
            int gridWidth = 4 * (tileSize + gap) - gap;
            g.fill(gridX, gridY, gridX + gridWidth, gridY + gridWidth, 0xDD110C0A);
            g.drawCenteredString(this.font, Component.translatable("gui.createmobile.game_over"), gridX + gridWidth / 2, gridY + 50, 0xFFFF5555);
            g.drawCenteredString(this.font, Component.translatable("gui.createmobile.score", score2048), gridX + gridWidth / 2, gridY + 70, 0xFFFFFFFF);
            g.drawCenteredString(this.font, Component.translatable("gui.createmobile.press_r"), gridX + gridWidth / 2, gridY + 110, COLOR_TEXT_BRASS);
            pose.popPose();
        }

        g.drawString(this.font, Component.translatable("gui.createmobile.controls"), left + 20, top + 242, COLOR_TEXT_BRASS);
    }

    /**
     * Places a 2 on a random empty cell with 90% chance and a 4 otherwise; a full board gets
     * nothing.
     */
    private void spawnTile2048() {
        List<int[]> empty = new ArrayList<>();
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) if (grid2048[r][c] == 0) empty.add(new int[]{r, c});
        if (!empty.isEmpty()) {
            int[] pos = empty.get(new Random().nextInt(empty.size()));
            grid2048[pos[0]][pos[1]] = Math.random() < 0.9 ? 2 : 4;
        }
    }

    private void reset2048() {
        for (int r = 0; r < 4; r++) Arrays.fill(grid2048[r], 0);
        score2048 = 0;
        spawnTile2048();
        spawnTile2048();
    }

    /**
     * The game is over only when no cell is empty and no two neighbours match; checking each cell
     * against its right and lower neighbour covers every adjacent pair once.
     */
    private boolean isGameOver2048() {
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) {
            if (grid2048[r][c] == 0) return false;
            if (c < 3 && grid2048[r][c] == grid2048[r][c+1]) return false;
            if (r < 3 && grid2048[r][c] == grid2048[r+1][c]) return false;
        }
        return true;
    }

    /**
     * Slides each row left and merges equal neighbours once per move, adding each merged value to
     * score2048: [2, 2, 2, 2] becomes [4, 4, 0, 0] and scores 8, and [4, 4, 8, 0] becomes [8, 8,
     * 0, 0], the new 8 not merging with the old one.
     */
    private boolean moveLeft2048() {
        boolean moved = false;
        for (int r = 0; r < 4; r++) {
            int[] row = grid2048[r];
            int[] newRow = new int[4];
            // pos is the next free slot in newRow; tiles are packed to the left in their original
            // order.
            int pos = 0;
            // Cells before mergeFrom hold tiles already merged this move, which merge no further.
            int mergeFrom = 0;
            for (int c = 0; c < 4; c++) {
                if (row[c] != 0) {
                    if (pos > mergeFrom && newRow[pos - 1] == row[c]) {
                        newRow[pos - 1] *= 2;
                        score2048 += newRow[pos - 1];
                        mergeFrom = pos;
                        moved = true;
                    } else {
                        newRow[pos++] = row[c];
                    }
                }
            }
            // Also flags a slide with no merge, such as [0, 2, 0, 0] becoming [2, 0, 0, 0]; an
            // unchanged row leaves moved as it was.
            if (!Arrays.equals(row, newRow)) moved = true;
            // Replaces the row array rather than copying into it; rotate2048 later copies into
            // whichever arrays the rows then hold.
            grid2048[r] = newRow;
        }
        return moved;
    }

    /**
     * Right, up and down reuse moveLeft2048 by turning the board until that direction faces left,
     * then turning it back; the turns before and after always add up to four, one full circle.
     */
    private boolean moveRight2048() { rotate2048(); rotate2048(); boolean m = moveLeft2048(); rotate2048(); rotate2048(); return m; }
    /**
     * Three clockwise turns bring the top edge to the left, so sliding left there slides up.
     */
    private boolean moveUp2048() { rotate2048(); rotate2048(); rotate2048(); boolean m = moveLeft2048(); rotate2048(); return m; }
    /**
     * One clockwise turn brings the bottom edge to the left, so sliding left there slides down.
     */
    private boolean moveDown2048() { rotate2048(); boolean m = moveLeft2048(); rotate2048(); rotate2048(); rotate2048(); return m; }
    /**
     * Turns the board a quarter clockwise, cell (r, c) moving to (c, 3 - r); a temporary array is
     * needed because writing in place would overwrite cells not yet read.
     */
    private void rotate2048() {
        int[][] temp = new int[4][4];
        for (int r = 0; r < 4; r++) for (int c = 0; c < 4; c++) temp[c][3-r] = grid2048[r][c];
        for (int r = 0; r < 4; r++) System.arraycopy(temp[r], 0, grid2048[r], 0, 4);
    }

    /**
     * Maps powers of two from 2 to 2048 to items; any other value, including tiles above 2048,
     * maps to air and shows only its number label.
     */
    private ItemStack getTileItem2048(int val) {
        // Progression: Andesite -> Andesite Alloy -> Cogwheel -> Large Cogwheel -> Copper -> Copper Casing -> Brass -> Brass Casing -> Electron Tube -> Precision Mechanism -> Creative Motor
        String itemId = switch (val) {
            case 2 -> "minecraft:andesite";
            case 4 -> "create:andesite_alloy";
            case 8 -> "create:cogwheel";
            case 16 -> "create:large_cogwheel";
            case 32 -> "minecraft:copper_ingot";
            case 64 -> "create:copper_casing";
            case 128 -> "create:brass_ingot";
            case 256 -> "create:brass_casing";
            case 512 -> "create:electron_tube";
            case 1024 -> "create:precision_mechanism";
            case 2048 -> "create:creative_motor";
            default -> "minecraft:air";
        };
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(itemId))
                .map(ItemStack::new)
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Escape closes the screen only from the leaderboard; inside a game, keyPressed catches it
     * first and returns to the leaderboard.
     */
    @Override
    public boolean shouldCloseOnEsc() {
        return currentMode == AppMode.LEADERBOARD;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Handles keys in priority order: Escape inside a game, the 1 and 2 tab keys, the mode toggle,
     * then the active game's controls; a game tab consumes every key that reaches it unless its
     * game is over.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && currentMode != AppMode.LEADERBOARD) {
            currentMode = AppMode.LEADERBOARD;
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_1) { currentMode = AppMode.GAME_2048; return true; }
        if (keyCode == GLFW.GLFW_KEY_2) { currentMode = AppMode.GAME_TETRIS; return true; }

        if (KeyBindings.PHONE_SWITCH_MODE.matches(keyCode, scanCode)) {
            // Toggles between the leaderboard and 2048; from the falling-block tab it goes to the
            // leaderboard.
            currentMode = currentMode == AppMode.LEADERBOARD ? AppMode.GAME_2048 : AppMode.LEADERBOARD;
            return true;
        }

        if (currentMode == AppMode.GAME_2048) {
            // Restart is checked before the game-over test, so it still works on a finished board.
            if (KeyBindings.PHONE_RESTART.matches(keyCode, scanCode)) { reset2048(); return true; }
            // Once the game is over, other keys go to the default handling instead of the board.
            if (isGameOver2048()) return super.keyPressed(keyCode, scanCode, modifiers);

            boolean moved = false;
            if (KeyBindings.PHONE_UP.matches(keyCode, scanCode)) moved = moveUp2048();
            if (KeyBindings.PHONE_DOWN.matches(keyCode, scanCode)) moved = moveDown2048();
            if (KeyBindings.PHONE_LEFT.matches(keyCode, scanCode)) moved = moveLeft2048();
            if (KeyBindings.PHONE_RIGHT.matches(keyCode, scanCode)) moved = moveRight2048();

            // A tile spawns and the full score is sent after every move that changed the board,
            // merged or not; a move that changes nothing does neither.
            if (moved) {
                spawnTile2048();
                PacketDistributor.sendToServer(new SubmitScorePayload("2048", score2048));
            }
            return true;
        }

        if (currentMode == AppMode.GAME_TETRIS) {
            if (KeyBindings.PHONE_RESTART.matches(keyCode, scanCode)) { resetTetris(); return true; }
            if (isTetrisGameOver) return super.keyPressed(keyCode, scanCode, modifiers);

            if (KeyBindings.PHONE_LEFT.matches(keyCode, scanCode)) moveTetrisPiece(0, -1);
            if (KeyBindings.PHONE_RIGHT.matches(keyCode, scanCode)) moveTetrisPiece(0, 1);
            // Up rotates, down moves one row and may lock the piece, and the action binding
            // hard-drops.
            if (KeyBindings.PHONE_UP.matches(keyCode, scanCode)) rotateTetrisPiece();
            if (KeyBindings.PHONE_DOWN.matches(keyCode, scanCode)) moveTetrisPiece(1, 0);
            if (KeyBindings.PHONE_ACTION.matches(keyCode, scanCode)) dropTetrisPiece();

            return true;
        }

        // Leaderboard keys other than the mode keys fall through to the default handling, which
        // includes closing on Escape.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
