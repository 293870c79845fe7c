/*
 * Builds a rounded-corner GradientDrawable with an optional fill and border; a color of 0 is fully
 * transparent, so defaults give an invisible shape.
 */
package com.aldatra.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.Px

fun Context.createRoundedBackground(
    radius: Float,
    @ColorInt color: Int = 0,
    @Px strokeWidth: Int = 0,
    @ColorInt strokeColor: Int = 0
): Drawable {
    return GradientDrawable().apply {
        cornerRadius = radius
        setColor(color)
        // A width of 0 or less skips setStroke, so strokeColor is ignored then.
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
    }
}
