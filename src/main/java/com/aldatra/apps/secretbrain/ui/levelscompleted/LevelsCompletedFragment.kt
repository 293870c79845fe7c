/*
 * Shows the cross-promo games as a list and opens a game's store page when one is chosen.
 * onViewCreated installs an adapter that binds each row's item as BR.item and the view model as
 * BR.handler, so rows can call back into the view model. The view model reports the chosen game
 * through openGameEvent, which the fragment turns into a store page request for that game's
 * package name.
 */
package com.aldatra.apps.secretbrain.ui.levelscompleted

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.BR
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentLevelsCompletedBinding
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameViewItem
import com.aldatra.apps.secretbrain.utils.CrossPromoManager
import com.aldatra.core.adapter.SimpleBaseAdapter
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.observeEvent

/**
 * The cross-promo list shown when all levels are done or "more games" is chosen in settings.
 */
class LevelsCompletedFragment : BaseFragment(R.layout.fragment_levels_completed) {
    override val viewBinding: FragmentLevelsCompletedBinding by viewBinding(FragmentLevelsCompletedBinding::bind)
    /**
     * viewModels() scopes the view model to this fragment, so it survives the view being
     * recreated.
     */
    override val viewModel: LevelsCompletedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding submits the games to this adapter, which must be a ListAdapter.
        viewBinding.levelsRecyclerView.adapter = SimpleBaseAdapter(
            layoutResId = R.layout.item_cross_promo_game,
            itemDiffCallback = object : DiffUtil.ItemCallback<CrossPromoGameViewItem>() {
                // Rows match by gameType, so two items of the same type count as one row when
                // diffing; equal contents skip rebinding the row.
                override fun areItemsTheSame(oldItem: CrossPromoGameViewItem, newItem: CrossPromoGameViewItem) =
                    oldItem.gameType == newItem.gameType

                override fun areContentsTheSame(oldItem: CrossPromoGameViewItem, newItem: CrossPromoGameViewItem) =
                    oldItem == newItem
            },
            extra = viewModel,
            itemVariableId = BR.item,
            extraVariableId = BR.handler
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.openGameEvent.observeEvent(viewLifecycleOwner) { item ->
            CrossPromoManager.openAppStorePage(requireContext(), item.gameType.packageName)
        }
    }
}
