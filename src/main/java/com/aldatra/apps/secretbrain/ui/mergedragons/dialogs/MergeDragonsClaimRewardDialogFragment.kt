/*
 * Builds the reward dialog from navigation arguments and the remote booster config, then reports a
 * claim as a fragment result. onViewCreated sets the dragon image, then sets up the booster view
 * with a full ring, the booster's icon and the reward count. The view model's claimEvent is the
 * only path that sets the result, and it also dismisses the dialog.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.dialogs.BaseDialogFragment
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsCollectedClaimRewardBinding
import com.aldatra.core.view.booster.BoosterViewType
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.observeEvent
import com.dralelia.dragons.util.DragonsMapping

/**
 * Shown when a new biggest dragon appears (NavGraphDirections.actionToBooster): the dragon and a
 * booster reward. Claiming hands the reward to MergeDragonsFragment through the fragment result
 * "claim_dialog_request_key" ("count": Int, "type": BoosterViewType), which plays the rewarded ad.
 */
class MergeDragonsClaimRewardDialogFragment : BaseDialogFragment() {

    override val viewBinding: DialogMergeDragonsCollectedClaimRewardBinding by viewBinding(
        DialogMergeDragonsCollectedClaimRewardBinding::bind
    )

    override val viewModel: MergeDragonsClaimRewardViewModel by viewModels()

    /** The action's arguments: "boosterCount" carries the tile value of the dragon reached. */
    private val args: MergeDragonsBoosterDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_merge_dragons_collected_claim_reward, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Computed once and reused in the result bundle, so the "+count" shown equals the count
        // claimed; with no config entry for Back it is 2.
        val count = viewModel.getRewardCount(args.boosterType)
        viewBinding.dragonImageView.setImageResource(DragonsMapping.getByValue(args.boosterCount))
        viewBinding.boosterView.setSmallCircleText("+$count")
        // Maximum 1 and progress 1 give a full 360-degree ring and mark the booster unlocked.
        viewBinding.boosterView.setMaxProgress(1)
        viewBinding.boosterView.setProgress(1)
        viewBinding.boosterView.setBoosterIcon(
            when (args.boosterType) {
                BoosterViewType.Clean -> R.drawable.ic_booster_clean
                BoosterViewType.Back -> R.drawable.ic_booster_back
            }
        )
        // Tied to the view's lifecycle, so a claim is handled only while the view exists.
        viewModel.claimEvent.observeEvent(viewLifecycleOwner) {
            setFragmentResult(CLAIM_DIALOG_REQUEST_KEY, bundleOf("count" to count, "type" to args.boosterType))
            dismiss()
        }
    }

    companion object {
        /**
         * Private, so a listener for this result must use the same literal key.
         */
        private const val CLAIM_DIALOG_REQUEST_KEY = "claim_dialog_request_key"
    }
}
