/*
 * Binds each screen's layout to its view model once the view exists, then follows the view model's
 * navigation events and interstitial requests for as long as that view lives. bindViewModel is
 * shared with BaseDialogFragment, so both kinds of destination navigate the same way. onResume
 * reports the screen as visible before the view model's own onResume runs.
 */
package com.aldatra.apps.secretbrain.base.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.aldatra.apps.secretbrain.BR
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.base.abstracts.NavigationCommand
import com.aldatra.apps.secretbrain.base.activities.BaseActivity
import com.aldatra.utils.extensions.observeEvent
import androidx.navigation.fragment.findNavController

/**
 * A screen of the navigation graph: binds its layout to its view model and carries out the view
 * model's navigation and interstitial requests.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract val viewBinding: ViewBinding
    abstract val viewModel: BaseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(this, viewBinding, viewModel)
        // The placement is shown only when the host activity is a BaseActivity; in any other
        // activity the request is dropped.
        viewModel.fullscreenAdEvent.observeEvent(viewLifecycleOwner) { placement ->
            (activity as? BaseActivity)?.showInterstitial(placement)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenVisible()
        viewModel.onResume()
    }

    companion object {
        /** Sets the layout's viewModel variable and follows the view model's navigation commands. */
        fun bindViewModel(fragment: Fragment, binding: ViewBinding, viewModel: BaseViewModel) {
            // Plain view bindings have no variables, so they skip this step and only get the
            // navigation observer.
            if (binding is ViewDataBinding) {
                // With the view lifecycle as owner, LiveData used in the layout updates the views
                // only while the view exists.
                binding.lifecycleOwner = fragment.viewLifecycleOwner
                binding.setVariable(BR.viewModel, viewModel)
            }
            viewModel.getNavigation().observeEvent(fragment.viewLifecycleOwner) { command ->
                when (command) {
                    is NavigationCommand.To -> fragment.findNavController().navigate(command.directions)
                    NavigationCommand.Back -> fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
