/*
 * Screen fragment that binds the fragment_main layout and acts on two one-shot event streams from
 * its view model. Review-flow commands are run against the hosting activity, and promo events open
 * the store page for this app's own package.
 */
package com.aldatra.apps.secretbrain.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentMainBinding
import com.aldatra.apps.secretbrain.utils.CommonAppUtils
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.AppUtils
import com.aldatra.utils.extensions.observeEvent

class MainFragment : BaseFragment(R.layout.fragment_main) {

    override val viewBinding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    override val viewModel: MainViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // attached again when it is recreated.
        viewModel.viewCommands.observeEvent(viewLifecycleOwner) {
            when (it) {
                is MainViewModel.ViewCommand.StartInAppReviewFlow -> it.block(requireActivity())
            }
        }
        viewModel.promoDialogEvent.observeEvent(viewLifecycleOwner) {
            requireContext().let {
                // The event payload is ignored; the store URL is built from the running app's own
                // package name.
                AppUtils.openLink(it, CommonAppUtils.buildPlayStoreUrl(requireContext().packageName))
            }
        }
    }
}
