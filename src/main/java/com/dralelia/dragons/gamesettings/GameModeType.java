/*
 * Game modes, each tied to a square board side length, from which the move limit is computed and
 * to which a capacity value is assigned per mode.
 */
package com.dralelia.dragons.gamesettings;

public enum GameModeType {

    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    SEVEN_HARD(7),
    EIGHT_HARD(8),
    TIME_MODE(5),
    EVENT(5);

    private final int size;

    GameModeType(int fieldSize) {
        this.size = fieldSize;
    }

    /**
     * The side squared plus five, e.g. FIVE gives 5*5+5 = 30; TIME_MODE ignores its size and
     * returns 21.
     */
    public int getMoveLimit() {
        if (this == TIME_MODE) {
            return 21;
        }
        return (size * size) + 5;
    }

    public int getSize() {
        return size;
    }

    /**
     * A fixed value per constant; the HARD variants get less than SEVEN and EIGHT. Default is
     * reached only by a constant not listed.
     */
    public int getCapacity() {
        switch (this) {
            case THREE:
                return 512;
            case FOUR:
                return (int) Math.pow(2, 11);
            case FIVE:
                return (int) Math.pow(2, 13);
            case SIX:
                return (int) Math.pow(2, 15);
            case SEVEN:
                return (int) Math.pow(2, 16);
            case EIGHT_HARD:
                return (int) Math.pow(2, 15);
            case SEVEN_HARD:
                return (int) Math.pow(2, 15);
            case EIGHT:
                return (int) Math.pow(2, 20);
            case EVENT:
                return 16;
            case TIME_MODE:
                return (int) Math.pow(2, 11);
            default:
                return 2048;
        }
    }

    public boolean isTimeMode() {
        return TIME_MODE == this;
    }
}
