package com.aldatra.utils.bindings

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("bindVisibility")
fun bindVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) = bindVisibility(view, visible)

/** Pads the view by the dimension and gives it the colour: text colour for text, tint for images. */
@BindingAdapter("bindDimen", "bindColor")
fun bindDimenAndColor(view: View, @DimenRes dimenRes: Int, @ColorRes colorRes: Int) {
    val padding = view.resources.getDimensionPixelSize(dimenRes)
    view.setPadding(padding, padding, padding, padding)
    val color = ContextCompat.getColor(view.context, colorRes)
    when (view) {
        is TextView -> view.setTextColor(color)
        is ImageView -> view.imageTintList = ColorStateList.valueOf(color)
    }
}

/** Fades the view in when it becomes revealed. */
@BindingAdapter("bindRevealAnimation")
fun bindRevealAnimation(view: View, revealed: Boolean) {
    if (revealed) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(REVEAL_DURATION_MS).start()
    }
}

/** Ignores a click that follows the previous one within intervalMs. */
@BindingAdapter("bindOnClick", "clickInterval")
fun bindOnClick(view: View, listener: View.OnClickListener?, intervalMs: Int) {
    var lastClick = 0L
    view.setOnClickListener { clicked ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= intervalMs) {
            lastClick = now
            listener?.onClick(clicked)
        }
    }
}

@BindingAdapter("bindOnClickListener", "clickInterval")
fun bindOnClickListener(view: View, listener: View.OnClickListener?, intervalMs: Int) =
    bindOnClick(view, listener, intervalMs)

@BindingAdapter("imageRes")
fun setImageRes(view: ImageView, @DrawableRes imageRes: Int) = view.setImageResource(imageRes)

@BindingAdapter("rotateAnimation")
fun setRotateAnimation(view: View, enabled: Boolean) =
    loop(view, enabled, ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply { duration = 8000 }, ValueAnimator.RESTART)

@BindingAdapter("pulseAnimation")
fun setPulseAnimation(view: View, enabled: Boolean) = loop(
    view, enabled,
    ObjectAnimator.ofPropertyValuesHolder(
        view,
        android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
        android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
    ).apply { duration = 800 },
    ValueAnimator.REVERSE
)

@BindingAdapter("blinkAnimation")
fun setBlinkAnimation(view: View, enabled: Boolean) =
    loop(view, enabled, ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f).apply { duration = 600 }, ValueAnimator.REVERSE)

private fun loop(view: View, enabled: Boolean, animator: ObjectAnimator, mode: Int) {
    animators.remove(view)?.cancel()
    if (enabled) {
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = mode
        animators[view] = animator
        animator.start()
    }
}

private const val REVEAL_DURATION_MS = 400L
private val animators = java.util.WeakHashMap<View, ObjectAnimator>()
