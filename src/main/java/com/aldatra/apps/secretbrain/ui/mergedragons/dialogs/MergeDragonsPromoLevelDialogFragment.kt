/*
 * Shows the special-level promo dialog. It only inflates the promo layout and gives
 * BaseDialogFragment its binding and a fragment-scoped view model. No observers or click handling
 * are set up here, so any behaviour comes from the base class and the view model.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsSpecialLevelPromoBinding
import com.aldatra.merge.dragons.magic.R

class MergeDragonsPromoLevelDialogFragment :
    BaseDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so it is usable only after that view exists.
     */
    override val viewBinding: ViewBinding by viewBinding(DialogMergeDragonsSpecialLevelPromoBinding::bind)
    override val viewModel: MergeDragonsPromoLevelDialogViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_merge_dragons_special_level_promo, container)
    }
}
