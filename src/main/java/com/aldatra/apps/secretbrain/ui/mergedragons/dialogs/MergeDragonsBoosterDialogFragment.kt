/*
 * Shows a dialog that offers a booster of the type given in the navigation arguments. The title,
 * icon and "+count" badge all follow from that type. When the view model emits a watch-ad event,
 * the dialog stores true under a type-specific key in the previous back stack entry's
 * SavedStateHandle, then dismisses itself. That lets the screen underneath react to the result.
 * Setup waits for onViewCreated because the view binding needs the inflated view.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsAddBoosterBinding
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.observeEvent

class MergeDragonsBoosterDialogFragment : BaseDialogFragment() {

    override val viewBinding: DialogMergeDragonsAddBoosterBinding by viewBinding(DialogMergeDragonsAddBoosterBinding::bind)

    override val viewModel: MergeDragonsBoosterDialogViewModel by viewModels()

    private val args: MergeDragonsBoosterDialogFragmentArgs by navArgs()

    private fun applyTitle() {
        // The when covers Clean and Back, the two types this dialog handles.
        when (args.boosterType) {
            BoosterViewType.Clean -> viewBinding.boosterTextView.text =
                getString(R.string.title_dialog_2048_booster_clean)
            BoosterViewType.Back -> viewBinding.boosterTextView.text =
                getString(R.string.merge_dragons_undo_dialog_title)
        }
    }

    private fun setupBoosterView() {
        // For example, a boosterCount of 3 shows "+3" in the small circle.
        viewBinding.boosterView.setSmallCircleText("+${args.boosterCount}")
        // Setting the maximum and the progress both to 1 draws the indicator completely full.
        viewBinding.boosterView.setMaxProgress(1)
        viewBinding.boosterView.setProgress(1)
        viewBinding.boosterView.setBoosterIcon(
            when (args.boosterType) {
                BoosterViewType.Clean -> R.drawable.ic_booster_clean
                BoosterViewType.Back -> R.drawable.ic_booster_back
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTitle()
        setupBoosterView()
        observeDismissEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_merge_dragons_add_booster, container)
    }

    private fun observeDismissEvent() {
        viewModel.watchAdEvent.observeEvent(viewLifecycleOwner) {
            // This is null when the dialog has no previous entry; the result is then dropped, but
            // the dialog still dismisses.
            val backEntry = findNavController().previousBackStackEntry
            // The result is stored before dismiss() so it is already there when the previous entry
            // comes back to the front.
            backEntry?.savedStateHandle?.set(watchAdsEvent, true)
            dismiss()
        }
    }

    // Key under which the previous screen receives the "ad watched" result
    private val watchAdsEvent: String
        get() = when (args.boosterType) {
            // These strings must match exactly the keys the receiving screen reads from its
            // SavedStateHandle.
            BoosterViewType.Clean -> "merge_dragons.NEW_WATCH_ADS_TO_CLEAR_TILE"
            BoosterViewType.Back -> "merge_dragons.NEW_WATCH_ADS_TO_UNDO"
        }
}
