/*
 * Shows a confirmation dialog that, when its view model signals a new game, passes a flag back to
 * the screen underneath and closes itself. The binding and view model are handed to
 * BaseDialogFragment through overrides, and the layout is inflated here.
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
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsNewGameBinding
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.Event

class MergeDragonsNewGameDialog :
    BaseDialogFragment() {
    override val viewBinding: ViewBinding by viewBinding(DialogMergeDragonsNewGameBinding::bind)
    /**
     * viewModels() scopes the view model to this fragment, so newGameEvent outlives view
     * recreation while the fragment stays alive.
     */
    override val viewModel: MergeDragonsNewGameViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_merge_dragons_new_game, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the dialog's view is
        // destroyed.
        viewModel.newGameEvent.observe(viewLifecycleOwner) { event: Event<Unit>? ->
            event?.getContentIfNotHandled()?.let {
                // Stores the flag under "merge_dragons.NEW_GAME" on the previous back stack entry
                // for that screen to read. With no previous entry nothing is stored, but the
                // dialog still closes.
                findNavController().previousBackStackEntry?.savedStateHandle
                    ?.set("merge_dragons.NEW_GAME", true)
                dismiss()
            }
        }
    }
}
