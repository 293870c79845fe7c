/*
 * Shows the merge dragons tutorial screen, binding its layout and getting its view model through
 * the fragment-scoped viewModels delegate.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.tutorial

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentMergeDragonsTutorialBinding
import com.aldatra.merge.dragons.magic.R

class MergeDragonsTutorialFragment : BaseFragment(R.layout.fragment_merge_dragons_tutorial) {

    override val viewBinding: FragmentMergeDragonsTutorialBinding by viewBinding(FragmentMergeDragonsTutorialBinding::bind)

    override val viewModel by viewModels<MergeDragonsTutorialViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the base setup cannot show the icon again; with it
        // hidden, the toolbar offers no navigation button.
        viewBinding.toolbarBinding.navigationIcon.isVisible = false
    }
}
