/*
 * Shows the hint dialog for one game level. The level comes from the navigation arguments and is
 * passed through HintViewModelFactory into the view model, and the inflated layout is bound
 * through view binding.
 */
package com.aldatra.apps.secretbrain.ui.hint

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.databinding.DialogHintBinding
import com.aldatra.merge.dragons.magic.R

class HintDialogFragment : BaseDialogFragment() {

    override val viewBinding: DialogHintBinding by viewBinding(DialogHintBinding::bind)

    /**
     * The factory lambda runs only when viewModel is first accessed, so args is resolved from the
     * fragment's arguments at that point.
     */
    override val viewModel: HintViewModel by viewModels {
        HintViewModel.HintViewModelFactory(this.requireContext().applicationContext as Application, args.gameLevel)
    }

    private val args: HintDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_hint, container)
    }

}
