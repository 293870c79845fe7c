/*
 * Checks MainGame's tile rules on a 4x4 board: sliding and merging, where the new tile lands,
 * winning, losing, undo, removing a picked tile, and a round trip of the state through Gson. Each
 * test restores a board written as text rows and feeds the game's randomness from a queue, which
 * fixes the spot and value of every new tile. A listener records each status change in order, so
 * tests can assert the exact sequence of win, loss and play.
 */
package com.dralelia.dragons.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralelia.dragons.gamesettings.GameModeType;
import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class MainGameTest {

    /** Answers nextInt with the queued numbers, then with 0. */
    @SuppressWarnings("serial")
    private static class Dice extends Random {
        /**
         * Queued answers are handed out first in, first out.
         */
        final Deque<Integer> answers = new ArrayDeque<>();

        @Override
        public int nextInt(int bound) {
            // The bound is ignored, so a queued number must already be in range for the call it
            // answers.
            return answers.isEmpty() ? 0 : answers.poll();
        }
    }

    private static final String EMPTY = "0 0 0 0";
    /**
     * Three full rows of alternating values and a last row with one gap; no two neighbours are
     * equal, so a move can only slide tiles into the gap.
     */
    private static final String[] STUCK = {"2 4 2 4", "4 2 4 2", "2 4 2 4", "8 16 8 0"};

    private final Dice dice = new Dice();
    /**
     * Built with the queued dice so every new tile is predictable.
     */
    private final MainGame game = new MainGame(GameModeType.FOUR, dice);
    /**
     * Filled by the listener set in start, one entry per callback.
     */
    private final List<String> status = new ArrayList<>();

    /** Rows of values, e.g. "2 2 4 0" with 0 for an empty cell. */
    private static List<List<Long>> rows(String... rows) {
        List<List<Long>> result = new ArrayList<>();
        for (String row : rows) {
            List<Long> values = new ArrayList<>();
            // Values must be separated by exactly one space; each token is parsed as a long, so a
            // non-number throws.
            for (String value : row.split(" ")) {
                values.add(Long.parseLong(value));
            }
            result.add(values);
        }
        return result;
    }

    private void start(long score, String... rows) {
        // Restores a playing game with the given score on the given board.
        game.restoreState(new GameState(GameModeType.FOUR, new FieldState(score, rows(rows)), 0, score,
                false, MainGame.STATE_PLAYING, MainGame.STATE_PLAYING, Collections.emptyList()));
        // Registered after the restore, so status holds only what later moves and undos report.
        game.setGameStatusChangeListener(new MainGame.GameStatusChangeListener() {
            @Override
            public void onNewGame() {
                status.add("new");
            }

            @Override
            public void onStatusChanged(boolean won, boolean lost) {
                status.add(won ? "won" : lost ? "lost" : "playing");
            }
        });
    }

    private List<List<Long>> board() {
        // Reads the rows back in the same list-of-lists form that rows builds, so the two compare
        // with equals.
        return game.getGameState().getField().getField();
    }

    /** The new tile goes to the last of the 14 empty cells, the bottom right one, and is a 2. */
    private void assertMove(int direction, String[] start, String... expected) {
        start(0, start);
        // The two 2s in every start board merge into a 4 worth 4 points, which is the score
        // asserted; the 0 queued after 13 is what makes the new tile a 2.
        dice.answers.addAll(Arrays.asList(13, 0));
        assertTrue(game.move(direction));
        assertEquals(rows(expected), board());
        assertEquals(4, game.getScore());
    }

    // Moves and merges

    @Test
    public void leftMergesTheLeadingPair() {
        // The pair merges toward the side the row moves: the leading 2 2 joins and the 4 slides up
        // beside it.
        assertMove(MainGame.LEFT, new String[]{"2 2 4 0", EMPTY, EMPTY, EMPTY},
                "4 4 0 0", EMPTY, EMPTY, "0 0 0 2");
    }

    @Test
    public void rightMergesTheTrailingPair() {
        // Counting from the right edge, the 4 comes first and the two 2s behind it merge, giving 0
        // 0 4 4.
        assertMove(MainGame.RIGHT, new String[]{"2 2 4 0", EMPTY, EMPTY, EMPTY},
                "0 0 4 4", EMPTY, EMPTY, "0 0 0 2");
    }

    @Test
    public void upMergesAColumn() {
        assertMove(MainGame.UP, new String[]{"2 0 0 0", "2 0 0 0", "4 0 0 0", EMPTY},
                "4 0 0 0", "4 0 0 0", EMPTY, "0 0 0 2");
    }

    @Test
    public void downMergesAColumn() {
        // Down stacks the column at the bottom, with the old 4 lowest and the merged 4 above it.
        assertMove(MainGame.DOWN, new String[]{"2 0 0 0", "2 0 0 0", "4 0 0 0", EMPTY},
                EMPTY, EMPTY, "4 0 0 0", "4 0 0 2");
    }

    @Test
    public void eachTileMergesOncePerMove() {
        // Row one becomes two 4s rather than an 8. In row two, 4 4 makes an 8 that does not join
        // the 8 already there. The score is 4 + 4 + 8 = 16, and with four tiles left the queued 11
        // is the last of the 12 empty cells.
        start(0, "2 2 2 2", "4 4 8 0", EMPTY, EMPTY);
        dice.answers.addAll(Arrays.asList(11, 0));
        game.move(MainGame.LEFT);
        assertEquals(rows("4 4 0 0", "8 8 0 0", EMPTY, "0 0 0 2"), board());
        assertEquals(16, game.getScore());
    }

    // New tile

    @Test
    public void moveThatChangesNothingAddsNoTile() {
        start(0, "2 4 0 0", EMPTY, EMPTY, EMPTY);
        // Neither move changes the board, so each returns false, no tile is spawned and no undo
        // step is saved.
        assertFalse(game.move(MainGame.LEFT));
        assertFalse(game.move(MainGame.UP));
        assertEquals(rows("2 4 0 0", EMPTY, EMPTY, EMPTY), board());
        assertFalse(game.getCanUndo());
    }

    @Test
    public void newTileGoesToTheChosenEmptyCellAndIsAFourOneTimeInTen() {
        start(0, "0 2 0 0", EMPTY, EMPTY, EMPTY);
        // After the move the 2 sits at the right edge and 15 cells are empty; 0 picks the top left
        // one, and 9 makes it a 4, where assertMove's 0 makes a 2.
        dice.answers.addAll(Arrays.asList(0, 9));
        game.move(MainGame.RIGHT);
        assertEquals(rows("4 0 0 2", EMPTY, EMPTY, EMPTY), board());
    }

    // Win and lose

    @Test
    public void reachingTheCapacityWinsAndContinueGoesOn() {
        start(0, "1024 1024 0 0", EMPTY, EMPTY, EMPTY);
        // The two 1024s merge into 2048, which wins. The dice queue is empty here, so every answer
        // is 0.
        game.move(MainGame.LEFT);
        assertEquals(Collections.singletonList("won"), status);
        assertFalse(game.isPlaying());
        // Moves are refused after a win until continueGame.
        assertFalse(game.move(MainGame.RIGHT));
        game.continueGame();
        assertTrue(game.isContinued());
        assertTrue(game.move(MainGame.RIGHT));
    }

    /** Moving right leaves one empty cell, and the new 4 there has no equal neighbour. */
    @Test
    public void fullBoardWithoutEqualNeighboursLoses() {
        start(0, STUCK);
        // After the slide the last row reads 0 8 16 8; the queued 0 and 9 put a 4 in that gap,
        // under a 2 and beside an 8.
        dice.answers.addAll(Arrays.asList(0, 9));
        assertTrue(game.move(MainGame.RIGHT));
        assertEquals(Collections.singletonList("lost"), status);
        assertTrue(game.isLost());
        // A lost game refuses further moves.
        assertFalse(game.move(MainGame.LEFT));
    }

    // Undo

    @Test
    public void undoRestoresBoardAndScore() {
        start(10, "2 2 4 0", EMPTY, EMPTY, EMPTY);
        // The merge adds 4 points, which undo takes back to 10.
        game.move(MainGame.LEFT);
        game.undo();
        assertEquals(rows("2 2 4 0", EMPTY, EMPTY, EMPTY), board());
        assertEquals(10, game.getScore());
        // With the single move undone, nothing is left to undo.
        assertFalse(game.getCanUndo());
    }

    @Test
    public void undoAfterALossPlaysOn() {
        start(0, STUCK);
        dice.answers.addAll(Arrays.asList(0, 9));
        game.move(MainGame.RIGHT);
        // Undo takes the board back from the lost state, and the listener is told the game is
        // playing again.
        game.undo();
        assertTrue(game.isPlaying());
        assertEquals(Arrays.asList("lost", "playing"), status);
    }

    // Pick tile

    @Test
    public void selectedTileIsRemoved() {
        start(0, "2 4 0 0", EMPTY, EMPTY, EMPTY);
        // Selecting outside pick mode is ignored.
        game.selectTile(1, 0);
        assertNull(game.getSelectedTile());
        game.startTileSelection();
        // Coordinates are column then row: (1, 0) is the 4 in the top row.
        game.selectTile(1, 0);
        // While a tile is being picked, moves are refused.
        assertFalse(game.move(MainGame.RIGHT));
        game.removeTile(game.getSelectedTile());
        assertEquals(rows("2 0 0 0", EMPTY, EMPTY, EMPTY), board());
        assertFalse(game.canRemoveTile());
    }

    // Save and restore

    @Test
    public void savedStateRestoresTheSameGame() {
        start(0, "2 2 4 0", EMPTY, EMPTY, EMPTY);
        game.move(MainGame.LEFT);
        // Round-trips the whole state through JSON, history included.
        String json = new Gson().toJson(game.getGameState());
        // Built without the dice, so the equality check rests only on the restored state.
        MainGame restored = new MainGame(GameModeType.FOUR);
        restored.restoreState(new Gson().fromJson(json, GameState.class));
        assertEquals(game.getGameState(), restored.getGameState());
        // Undo works on the restored game, so the move made before saving travelled in the JSON.
        restored.undo();
        assertEquals(rows("2 2 4 0", EMPTY, EMPTY, EMPTY), restored.getGameState().getField().getField());
    }
}
