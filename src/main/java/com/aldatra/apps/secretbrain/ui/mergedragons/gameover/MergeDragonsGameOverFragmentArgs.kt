/*
 * Rebuilds the game-over screen's three arguments from a Bundle. Every key is required, and none
 * has a default.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.gameover

import android.os.Bundle
import androidx.navigation.NavArgs

data class MergeDragonsGameOverFragmentArgs(val score: Long, val biggestTile: Int, val isWin: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MergeDragonsGameOverFragmentArgs {
            // Sets the bundle's class loader before any value is read, so unparceling uses this
            // class's loader.
            bundle.classLoader = MergeDragonsGameOverFragmentArgs::class.java.classLoader
            val __score : Long
            // The key is checked first because getLong returns 0 when the key is absent, and that
            // could not be told apart from a real score of zero. A missing key throws instead.
            if (bundle.containsKey("score")) {
                __score = bundle.getLong("score")
            } else {
                throw IllegalArgumentException("Required argument \"score\" is missing and does not have an android:defaultValue")
            }
            val __biggestTile : Int
            if (bundle.containsKey("biggestTile")) {
                __biggestTile = bundle.getInt("biggestTile")
            } else {
                throw IllegalArgumentException("Required argument \"biggestTile\" is missing and does not have an android:defaultValue")
            }
            val __isWin : Boolean
            if (bundle.containsKey("isWin")) {
                __isWin = bundle.getBoolean("isWin")
            } else {
                throw IllegalArgumentException("Required argument \"isWin\" is missing and does not have an android:defaultValue")
            }
            // The values are passed in declaration order: score, biggestTile, isWin.
            return MergeDragonsGameOverFragmentArgs(__score, __biggestTile, __isWin)
        }
    }
}
