/*
 * Shows a countdown on a gift button until a daily reward can be opened, then changes the button
 * to an open label. Each assignment to durationMs redraws the button through updateCountdown,
 * which either formats the hours and minutes left or stops the animation and shows the open text.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.apps.secretbrain.databinding.LayoutDailyRewardGiftTimerBinding
import com.aldatra.merge.dragons.magic.R
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlin.math.max

class DailyRewardGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val viewBinding = LayoutDailyRewardGiftTimerBinding.inflate(LayoutInflater.from(context), this, true)
    var durationMs: Long = 0
        set(value) {
            // A previous value of 0 means the open label is showing, so the clock icon and
            // animation are put back before the new time is drawn.
            if(field == 0L) {
                (viewBinding.button as MaterialButton).setIconResource(R.drawable.ic_clock)
                viewBinding.animation.playAnimation()
            }
            field = value
            updateCountdown(value)
        }

    private fun showOpenButton() {
        (viewBinding.button as MaterialButton).icon = null
        viewBinding.button.setText(R.string.home_open_daily_reward)
    }

    private val hoursPostfix: String by lazy { resources.getString(R.string.timer_hour_postfix) }
    private val minutesPostfix: String by lazy { resources.getString(R.string.timer_minute_postfix) }

    private fun updateCountdown(timeDiff: Long) {
        if (timeDiff > 0) {
            // Example: 5,430,000 ms gives 1 hour, and the remaining 1,830,000 / 60,000 gives 30
            // minutes; whole days are dropped by the modulo.
            val hours = (timeDiff % 86_400_000 / 3_600_000)
            val minutes = (timeDiff % 86_400_000 % 3_600_000 / 60_000)
            // With under a minute left, the max keeps the minutes at 1 rather than showing 00.
            viewBinding.button.text = String.format(
                Locale.ENGLISH,
                "%02d%s %02d%s",
                hours,
                hoursPostfix,
                max(minutes, 1L),
                minutesPostfix
            )
        } else {
            viewBinding.animation.cancelAnimation()
            showOpenButton()
        }
    }
}
