/*
 * Data-binding adapters that let level layouts take a background drawable and a number text color
 * from a LevelViewItem's state. Both when expressions have no else branch, so each LevelState
 * value must be listed in both.
 */
package com.aldatra.apps.secretbrain.utils

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.aldatra.apps.secretbrain.ui.levels.models.LevelState
import com.aldatra.apps.secretbrain.ui.levels.models.LevelViewItem
import com.aldatra.merge.dragons.magic.R

/**
 * Used in XML as bindLevelBackground. For example, a PASSED item gets ic_level_passed.
 */
@BindingAdapter("bindLevelBackground")
fun setLevelBackground(view: View, item: LevelViewItem) {
    view.setBackgroundResource(
        when (item.levelState) {
            LevelState.CURRENT -> R.drawable.ic_level_active
            LevelState.PASSED -> R.drawable.ic_level_passed
            LevelState.DISABLED -> R.drawable.ic_level_disabled
        }
    )
}

@BindingAdapter("bindLevelTextColor")
fun setLevelTextColor(view: TextView, item: LevelViewItem) {
    // getColor turns the color resource id into a color int through the view's own context.
    view.setTextColor(
        ContextCompat.getColor(
            view.context,
            when (item.levelState) {
                // CURRENT and PASSED share the normal color, and only DISABLED differs, while the
                // background differs for all three states.
                LevelState.CURRENT, LevelState.PASSED -> R.color.levels_level_number_normal_text_color
                LevelState.DISABLED -> R.color.levels_level_number_disabled_text_color
            }
        )
    )
}
