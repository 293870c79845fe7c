/*
 * Shows a dialog whose view model reports either a continue or a finish choice, and passes that
 * choice back to the screen that opened it. Layout inflation happens in onCreateView, and the view
 * model's two events are observed in onViewCreated for the view's lifetime. Each event that yields
 * content sets a true flag under its own key in the previous back stack entry's saved state, then
 * dismisses.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsWinContinueOrGameOverBinding
import com.aldatra.merge.dragons.magic.R

class MergeDragonsWinContinueOrFinishGameViewModelDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment does.
     */
    override val viewModel : MergeDragonsWinContinueOrFinishGameViewModel by viewModels()

    override val viewBinding: ViewBinding by viewBinding(DialogMergeDragonsWinContinueOrGameOverBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_merge_dragons_win_continue_or_game_over, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Report the chosen outcome to the previous screen, then close the dialog
        viewModel.continueEvent.observe(viewLifecycleOwner) { event ->
            event?.getContent()?.let {
                // If there is no previous entry, no flag is set but the dialog still dismisses.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "merge_dragons.CONTINUE",
                    true
                )
                dismiss()
            }
        }
        // The game-over key must match the string the previous screen reads.
        viewModel.finishEvent.observe(viewLifecycleOwner) { event ->
            event?.getContent()?.let {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "merge_dragons.GAME_OVER",
                    true
                )
                dismiss()
            }
        }
    }
}
