/*
 * A ConstraintLayout that can be created from XML, exposing a binding that only this class may
 * assign.
 */
package com.aldatra.core.progressreward.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.core.databinding.LayoutProgressRewardBinding

/**
 * Takes the (Context, AttributeSet) constructor that layout inflation calls.
 */
class ProgressRewardGiftView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {}

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: LayoutProgressRewardBinding
        private set


}
