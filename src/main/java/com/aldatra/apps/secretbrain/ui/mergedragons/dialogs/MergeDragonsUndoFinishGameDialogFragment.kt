/*
 * Shows the game-over-or-undo dialog and passes the user's choice back to the screen underneath.
 * The view model fires one of two one-shot events. The fragment observes them for the lifetime of
 * its view, sets a matching boolean key in the previous back stack entry's saved state, and then
 * dismisses itself.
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
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsGameOverOrUndoBinding
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.observeEvent

class MergeDragonsUndoFinishGameDialogFragment : BaseDialogFragment() {

    override val viewBinding: ViewBinding by viewBinding(DialogMergeDragonsGameOverOrUndoBinding::bind)
    /**
     * viewModels() scopes this view model to the dialog fragment, so its events reach only this
     * dialog's observers.
     */
    override val viewModel: MergeDragonsUndoFinishGameViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_merge_dragons_game_over_or_undo, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chosen outcome is handed back to the previous screen through its saved state.
        viewModel.undoEvent.observeEvent(viewLifecycleOwner) {
            // If there is no previous back stack entry, the key is not set, yet the dialog is
            // still dismissed.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("merge_dragons.NEW_WATCH_ADS_TO_UNDO_ON_GAME_OVER", true)
            dismissDialog()
        }
        viewModel.gameOverEvent.observeEvent(viewLifecycleOwner) {
            // Uses a different key from the undo path, so the screen underneath can tell the two
            // outcomes apart.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "merge_dragons.GAME_OVER",
                true,
            )
            dismissDialog()
        }
    }
}
