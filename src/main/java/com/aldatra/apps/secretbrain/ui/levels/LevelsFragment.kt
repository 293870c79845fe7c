/*
 * Shows the levels in a three-column grid. Once the view exists, it builds a LevelsAdapter that
 * sends level and merge-dragon events straight to the fragment's LevelsViewModel, and it lets that
 * adapter decide how many columns each position spans.
 */
package com.aldatra.apps.secretbrain.ui.levels

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentLevelsBinding
import com.aldatra.apps.secretbrain.ui.levels.list.LevelsAdapter
import com.aldatra.merge.dragons.magic.R

class LevelsFragment : BaseFragment(R.layout.fragment_levels) {
    override val viewBinding: FragmentLevelsBinding by viewBinding(FragmentLevelsBinding::bind)
    override val viewModel: LevelsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.levelsRecyclerView){
            // The same view model is passed as both handlers, so it must implement both handler
            // types the adapter expects.
            val adapter = LevelsAdapter(
                levelsHandler = viewModel,
                mergeDragonHandler = viewModel
            )
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Called for each position during layout. With 3 columns, a span of 3 puts
                    // that item on a row of its own.
                    override fun getSpanSize(position: Int): Int = adapter.getSpanSize(position)
                }
            }
        }
    }
}
