package com.aldatra.core.progressreward.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.core.databinding.LayoutProgressRewardBinding

/**
 * Both the context and the attribute set passed to ConstraintLayout are null.
 */
class ProgressRewardGiftView protected constructor() : ConstraintLayout(null, null) {

    companion object

    /**
     * The binding can be read from outside but only assigned within this class.
     */
    lateinit var viewBinding: LayoutProgressRewardBinding
        private set


}
