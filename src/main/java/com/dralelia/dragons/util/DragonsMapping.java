package com.dralelia.dragons.util;

import androidx.annotation.DrawableRes;

import com.aldatra.merge.dragons.magic.R;

/**
 * The dragon image of each tile value, from 2 up to 2^20, the largest capacity of GameModeType.
 */
public final class DragonsMapping {

    /**
     * Index i must hold the image for 2^(i+1), since getByValue computes the index from the
     * value's highest bit.
     */
    private static final int[] DRAGONS = {
            R.drawable.dragon_2,
            R.drawable.dragon_4,
            R.drawable.dragon_8,
            R.drawable.dragon_16,
            R.drawable.dragon_32,
            R.drawable.dragon_64,
            R.drawable.dragon_128,
            R.drawable.dragon_256,
            R.drawable.dragon_512,
            R.drawable.dragon_1024,
            R.drawable.dragon_2048,
            R.drawable.dragon_4096,
            R.drawable.dragon_8192,
            R.drawable.dragon_16384,
            R.drawable.dragon_32768,
            R.drawable.dragon_65536,
            R.drawable.dragon_131072,
            R.drawable.dragon_262144,
            R.drawable.dragon_524288,
            R.drawable.dragon_1048576
    };

    private DragonsMapping() {
    }

    /** Values below 2 give the first dragon and values past 2^20 the last. */
    @DrawableRes
    public static int getByValue(int value) {
        // Index is floor(log2(value)) - 1, so 2 gives 0, 2048 gives 10, and 3 rounds down to 0.
        // Zero and negatives are raised to 2 first.
        int index = 30 - Integer.numberOfLeadingZeros(Math.max(value, 2));
        // Values of 2^21 and more would index past the table, so they share the last image.
        return DRAGONS[Math.min(index, DRAGONS.length - 1)];
    }

    /** The same images as getByValue; each is a PNG, so it decodes as a bitmap for sharing. */
    @DrawableRes
    public static int getImageRes(int value) {
        return getByValue(value);
    }
}
