/*
 * Times a cell animation by adding deltas to a clock and comparing it with the start time and
 * duration.
 */
package com.dralelia.dragons.game

import kotlin.math.max

internal class AnimationCell(
    x: Int, y: Int, val frame: Int,
    private val duration: Long,
    private val startTime: Long,
    val frames: IntArray,
) : Cell(x, y) {
    private var currentTime: Long = 0

    val isFinished: Boolean get() = duration + startTime < currentTime
    /**
     * With start 100, duration 200 and clock 200, this gives 0.5; it stays 0 before the start and
     * passes 1 after the end.
     */
    val progress: Double get() = max(0.0, (currentTime - startTime) * 1.0 / duration)
    val isStarted: Boolean get() = currentTime >= startTime

    fun advance(delta: Long) {
        currentTime += delta
    }
}
