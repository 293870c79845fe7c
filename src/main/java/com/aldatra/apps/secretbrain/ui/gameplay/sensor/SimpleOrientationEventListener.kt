/*
 * Turns raw orientation-sensor angles into one of four display rotations and tells subclasses only
 * when that rotation changes, passing the previous and the new value.
 */
package com.aldatra.apps.secretbrain.ui.gameplay.sensor

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

abstract class SimpleOrientationEventListener(context: Context) : OrientationEventListener(context) {

    private var lastRotation: Int = Surface.ROTATION_0

    override fun onOrientationChanged(orientation: Int) {
        // Negative angles mean the device orientation is unknown, for example when lying flat, so
        // they are ignored and the last rotation is kept.
        if (orientation < 0) {
            return
        }
        // The sensor angle runs opposite to the display rotation
        val rotation = if (orientation <= 45) {
            Surface.ROTATION_0
        } else {
            when {
                // Each bucket spans 90 degrees. For example, 100 gives ROTATION_270, and 330 falls
                // through to ROTATION_0.
                orientation <= 135 -> Surface.ROTATION_270
                orientation <= 225 -> Surface.ROTATION_180
                orientation <= 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
        }
        // lastRotation starts at ROTATION_0, so a first reading near upright fires no callback.
        if (rotation != lastRotation) {
            onRotationChanged(lastRotation, rotation)
            lastRotation = rotation
        }
    }

    abstract fun onRotationChanged(oldRotation: Int, newRotation: Int)

    companion object

}
