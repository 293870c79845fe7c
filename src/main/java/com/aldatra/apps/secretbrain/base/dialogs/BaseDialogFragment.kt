/*
 * Binds a dialog's layout to its view model through BaseFragment.bindViewModel, and on each resume
 * tells the view model that the screen is visible.
 */
package com.aldatra.apps.secretbrain.base.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment

/**
 * A dialog destination of the navigation graph, bound to its view model like BaseFragment.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract val viewBinding: ViewBinding
    abstract val viewModel: BaseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BaseFragment.bindViewModel(this, viewBinding, viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a dialog that was covered and shown again reports its screen
        // again, before the view model's own onResume.
        viewModel.onScreenVisible()
        viewModel.onResume()
    }

    fun dismissDialog() = dismiss()
}
