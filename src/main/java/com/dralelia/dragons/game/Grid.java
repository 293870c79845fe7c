package com.dralelia.dragons.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The board's cells, addressed by column x and row y; an empty cell holds null.
 */
public class Grid {

    private final Tile[][] cells;

    Grid(int size) {
        cells = new Tile[size][size];
    }

    public int getSize() {
        return cells.length;
    }

    Tile get(int x, int y) {
        return cells[x][y];
    }

    void set(int x, int y, Tile tile) {
        cells[x][y] = tile;
        if (tile != null) {
            tile.setX(x);
            tile.setY(y);
        }
    }

    boolean contains(Tile tile) {
        return tile != null && tile.getX() >= 0 && tile.getY() >= 0 && tile.getX() < cells.length
                && tile.getY() < cells.length && cells[tile.getX()][tile.getY()] == tile;
    }

    void clear() {
        for (Tile[] column : cells) {
            Arrays.fill(column, null);
        }
    }

    List<Cell> getEmptyCells() {
        List<Cell> empty = new ArrayList<>();
        for (int y = 0; y < cells.length; y++) {
            for (int x = 0; x < cells.length; x++) {
                if (cells[x][y] == null) {
                    empty.add(new Cell(x, y));
                }
            }
        }
        return empty;
    }

    int getTileCount() {
        int count = 0;
        for (Tile[] column : cells) {
            for (Tile tile : column) {
                if (tile != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The tiles row by row, top row first; each row lists only its occupied cells, left to right,
     * so an empty row is an empty list.
     */
    public List<List<Tile>> getField() {
        List<List<Tile>> rows = new ArrayList<>();
        for (int y = 0; y < cells.length; y++) {
            List<Tile> row = new ArrayList<>();
            for (int x = 0; x < cells.length; x++) {
                if (cells[x][y] != null) {
                    row.add(cells[x][y]);
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** Values row by row, 0 for an empty cell, in the form FieldState stores. */
    List<List<Long>> getValues() {
        List<List<Long>> rows = new ArrayList<>();
        for (int y = 0; y < cells.length; y++) {
            List<Long> row = new ArrayList<>();
            for (int x = 0; x < cells.length; x++) {
                row.add(cells[x][y] == null ? 0L : cells[x][y].getValue());
            }
            rows.add(row);
        }
        return rows;
    }

    /** Refills the board from rows of values as getValues gives them; 0 leaves a cell empty. */
    void setValues(List<List<Long>> rows) {
        clear();
        for (int y = 0; y < cells.length && y < rows.size(); y++) {
            List<Long> row = rows.get(y);
            for (int x = 0; x < cells.length && x < row.size(); x++) {
                Long value = row.get(x);
                if (value != null && value > 0) {
                    set(x, y, new Tile(x, y, value.intValue()));
                }
            }
        }
    }
}
