package com.dralelia.dragons.game;

import com.dralelia.dragons.gamesettings.GameModeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The merge game on a square board: a move slides every tile one way and merges equal neighbours
 * once, a move that changes the board adds a tile, reaching the mode's capacity wins and a board
 * with no move left loses. MainView draws it and InputListener moves it.
 */
public class MainGame {

    public static final int UP = 0;
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;

    /** Values of GameState.gameState and GameState.undoGameState. */
    public static final int STATE_PLAYING = 0;
    public static final int STATE_WON = 1;
    public static final int STATE_LOST = 2;
    /** Playing on after a win: the capacity ends nothing any more. */
    public static final int STATE_CONTINUED = 3;
    public static final int STATE_CONTINUED_LOST = 4;

    /** Boards kept for undo; the oldest is dropped beyond this. */
    private static final int MAX_UNDO = 10;
    private static final int START_TILES = 2;

    public interface OnScoreChangeListener {
        void onScoreChanged(long score);
    }

    /** Called after each move that changed the board, with its direction. */
    public interface OnMoveListener {
        void onMove(int direction);
    }

    /** Called after every change of the board, the undo history or the game state. */
    public interface OnStateChangeListener {
        void onStateChanged(int gameState, boolean canUndo);
    }

    public interface GameStatusChangeListener {
        void onNewGame();

        void onStatusChanged(boolean won, boolean lost);
    }

    private final GameModeType gameModeType;
    private final Grid grid;
    private final Random random;
    private final List<FieldState> undoStates = new ArrayList<>();
    private long score;
    private long highScore;
    private int gameState = STATE_PLAYING;
    private int undoGameState = STATE_PLAYING;
    private boolean pickTileMode;
    private Tile selectedTile;

    private OnScoreChangeListener scoreListener;
    private OnMoveListener moveListener;
    private OnStateChangeListener stateListener;
    private GameStatusChangeListener statusListener;
    /** Set by MainView to redraw after every change. */
    Runnable onChange;

    public MainGame(GameModeType gameModeType) {
        this(gameModeType, new Random());
    }

    /** The random source picks where a new tile goes and whether it is a 2 (9 in 10) or a 4. */
    MainGame(GameModeType gameModeType, Random random) {
        this.gameModeType = gameModeType;
        this.grid = new Grid(gameModeType.getSize());
        this.random = random;
        newGame();
    }

    public void newGame() {
        grid.clear();
        undoStates.clear();
        score = 0;
        gameState = STATE_PLAYING;
        undoGameState = STATE_PLAYING;
        pickTileMode = false;
        selectedTile = null;
        for (int i = 0; i < START_TILES; i++) {
            addRandomTile();
        }
        if (statusListener != null) {
            statusListener.onNewGame();
        }
        notifyScore();
        notifyState();
        redraw();
    }

    /** Slides every tile towards the direction; returns whether the board changed. */
    public boolean move(int direction) {
        if (!isPlaying() || pickTileMode) {
            return false;
        }
        FieldState before = new FieldState(score, grid.getValues());
        int size = grid.getSize();
        long gained = 0;
        boolean moved = false;
        boolean reached = false;
        for (int line = 0; line < size; line++) {
            List<Tile> tiles = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                Cell cell = position(line, i, direction);
                Tile tile = grid.get(cell.getX(), cell.getY());
                if (tile != null) {
                    tiles.add(tile);
                }
            }
            List<Tile> result = new ArrayList<>();
            for (int i = 0; i < tiles.size(); i++) {
                Tile tile = tiles.get(i);
                if (i + 1 < tiles.size() && tiles.get(i + 1).getValue() == tile.getValue()) {
                    tile = new Tile(tile, tile.getValue() * 2);
                    i++;
                    gained += tile.getValue();
                    reached |= tile.getValue() >= gameModeType.getCapacity();
                }
                result.add(tile);
            }
            for (int i = 0; i < size; i++) {
                Cell cell = position(line, i, direction);
                Tile tile = i < result.size() ? result.get(i) : null;
                moved |= grid.get(cell.getX(), cell.getY()) != tile;
                grid.set(cell.getX(), cell.getY(), tile);
            }
        }
        if (!moved) {
            return false;
        }
        int stateBefore = gameState;
        pushUndo(before);
        score += gained;
        highScore = Math.max(highScore, score);
        if (reached && gameState == STATE_PLAYING) {
            gameState = STATE_WON;
        }
        addRandomTile();
        checkLost();
        if (gained > 0) {
            notifyScore();
        }
        if (moveListener != null) {
            moveListener.onMove(direction);
        }
        notifyState();
        if (gameState != stateBefore) {
            notifyStatus();
        }
        redraw();
        return true;
    }

    /** Brings back the board and score from before the last move or tile removal. */
    public void undo() {
        if (undoStates.isEmpty()) {
            return;
        }
        FieldState state = undoStates.remove(undoStates.size() - 1);
        grid.setValues(state.getField());
        score = state.getScore();
        selectedTile = null;
        boolean ended = !isPlaying();
        if (ended) {
            gameState = undoGameState == STATE_CONTINUED ? STATE_CONTINUED : STATE_PLAYING;
        }
        notifyScore();
        notifyState();
        if (ended) {
            notifyStatus();
        }
        redraw();
    }

    /** After a win, lets the game go on past the capacity. */
    public void continueGame() {
        if (gameState != STATE_WON) {
            return;
        }
        gameState = STATE_CONTINUED;
        checkLost();
        notifyState();
        notifyStatus();
        redraw();
    }

    /** Checks for a lost board after a change made from outside a move and tells the listeners. */
    public void updateState() {
        if (checkLost()) {
            notifyStatus();
        }
        notifyState();
        redraw();
    }

    public GameState getGameState() {
        FieldState last = undoStates.isEmpty() ? null : undoStates.get(undoStates.size() - 1);
        return new GameState(gameModeType, new FieldState(score, grid.getValues()), highScore,
                last == null ? score : last.getScore(), getCanUndo(), gameState, undoGameState,
                new ArrayList<>(undoStates));
    }

    /** Takes over a saved game of the same board size; a state of another size is ignored. */
    public void restoreState(GameState state) {
        if (state.getGameModeType() == null || state.getField() == null
                || state.getGameModeType().getSize() != gameModeType.getSize()) {
            return;
        }
        grid.setValues(state.getField().getField());
        score = state.getField().getScore();
        highScore = Math.max(highScore, Math.max(state.getHighScore(), score));
        undoStates.clear();
        if (state.getUndoStates() != null) {
            undoStates.addAll(state.getUndoStates());
        }
        gameState = state.getGameState();
        undoGameState = state.getUndoGameState();
        pickTileMode = false;
        selectedTile = null;
        notifyScore();
        notifyState();
        notifyStatus();
        redraw();
    }

    public void startTileSelection() {
        pickTileMode = true;
        selectedTile = null;
        redraw();
    }

    public void stopTileSelection() {
        pickTileMode = false;
        selectedTile = null;
        redraw();
    }

    public void cancelPickTile() {
        stopTileSelection();
    }

    public boolean isPickTileMode() {
        return pickTileMode;
    }

    public Tile getSelectedTile() {
        return selectedTile;
    }

    /** In pick-tile mode, selects the tile in the cell; a tap on an empty cell keeps the choice. */
    void selectTile(int x, int y) {
        int size = grid.getSize();
        if (!pickTileMode || x < 0 || y < 0 || x >= size || y >= size || grid.get(x, y) == null) {
            return;
        }
        selectedTile = grid.get(x, y);
        redraw();
    }

    /** Takes the tile off the board (undo brings it back); updateState tells the listeners. */
    public void removeTile(Tile tile) {
        if (!grid.contains(tile)) {
            return;
        }
        pushUndo(new FieldState(score, grid.getValues()));
        grid.set(tile.getX(), tile.getY(), null);
        if (selectedTile == tile) {
            selectedTile = null;
        }
        redraw();
    }

    /** A tile may be removed while more than one is on the board. */
    public boolean canRemoveTile() {
        return grid.getTileCount() > 1;
    }

    public boolean hasTilesToClear() {
        return canRemoveTile();
    }

    public boolean getCanUndo() {
        return !undoStates.isEmpty();
    }

    public boolean isPlaying() {
        return gameState == STATE_PLAYING || gameState == STATE_CONTINUED;
    }

    public boolean isContinued() {
        return gameState == STATE_CONTINUED || gameState == STATE_CONTINUED_LOST;
    }

    public boolean isWon() {
        return gameState == STATE_WON;
    }

    public boolean isLost() {
        return gameState == STATE_LOST || gameState == STATE_CONTINUED_LOST;
    }

    public long getScore() {
        return score;
    }

    public Grid getGrid() {
        return grid;
    }

    public void setOnScoreChangeListener(OnScoreChangeListener listener) {
        scoreListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public void setGameStatusChangeListener(GameStatusChangeListener listener) {
        statusListener = listener;
    }

    /** The index-th cell of a line, counted from the edge the tiles move towards. */
    private Cell position(int line, int index, int direction) {
        int far = grid.getSize() - 1 - index;
        switch (direction) {
            case UP:
                return new Cell(line, index);
            case DOWN:
                return new Cell(line, far);
            case LEFT:
                return new Cell(index, line);
            default:
                return new Cell(far, line);
        }
    }

    private void addRandomTile() {
        List<Cell> empty = grid.getEmptyCells();
        if (!empty.isEmpty()) {
            Cell cell = empty.get(random.nextInt(empty.size()));
            grid.set(cell.getX(), cell.getY(), new Tile(cell, random.nextInt(10) < 9 ? 2 : 4));
        }
    }

    private void pushUndo(FieldState state) {
        undoStates.add(state);
        if (undoStates.size() > MAX_UNDO) {
            undoStates.remove(0);
        }
        undoGameState = gameState;
    }

    /** Marks a playing game lost when no cell is empty and no neighbours are equal. */
    private boolean checkLost() {
        if (!isPlaying() || hasMoves()) {
            return false;
        }
        gameState = gameState == STATE_CONTINUED ? STATE_CONTINUED_LOST : STATE_LOST;
        return true;
    }

    private boolean hasMoves() {
        int size = grid.getSize();
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int value = valueAt(x, y);
                if (value == 0 || (x + 1 < size && valueAt(x + 1, y) == value)
                        || (y + 1 < size && valueAt(x, y + 1) == value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int valueAt(int x, int y) {
        Tile tile = grid.get(x, y);
        return tile == null ? 0 : tile.getValue();
    }

    private void notifyScore() {
        if (scoreListener != null) {
            scoreListener.onScoreChanged(score);
        }
    }

    private void notifyState() {
        if (stateListener != null) {
            stateListener.onStateChanged(gameState, getCanUndo());
        }
    }

    private void notifyStatus() {
        if (statusListener != null) {
            statusListener.onStatusChanged(isWon(), isLost());
        }
    }

    private void redraw() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
