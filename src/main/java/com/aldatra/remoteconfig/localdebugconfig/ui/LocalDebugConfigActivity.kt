package com.aldatra.remoteconfig.localdebugconfig.ui

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldatra.core.adapter.SimpleBaseAdapter
import com.aldatra.remoteconfig.BR
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.databinding.ActivityLocalConfigBinding
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivityViewModel.ConfigClickEvent
import kotlinx.coroutines.launch

/**
 * The local debug config screen (activity_local_config): every parameter of the bundled config
 * template with its value, filtered by name. Booleans toggle in place, the other types are edited
 * in a dialog; the values are kept in the local_config store.
 */
class LocalDebugConfigActivity : AppCompatActivity() {

    private val viewModel: LocalDebugConfigActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val featureFlagManager = FeatureFlagManager.getInstance()
        // Params without a local value show the remote config value, so the defaults must be in place
        featureFlagManager.ensureInitialized()

        val binding = DataBindingUtil.setContentView<ActivityLocalConfigBinding>(this, R.layout.a)
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.toolbar.title = title
        // The list binding submits to a ListAdapter, so the adapter is set before the first binding pass
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = SimpleBaseAdapter(
            R.layout.b,
            ParamDiffCallback,
            viewModel,
            BR.item,
            BR.handler
        )
        binding.setVariable(BR.viewModel, viewModel)

        // Observed with the activity's lifecycle, so events are delivered only while it is at
        // least started.
        viewModel.clickEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let(::showEditDialog)
        }

        // An empty local config is filled from the bundled template; a filled one is kept
        lifecycleScope.launch {
            // Cancelled along with lifecycleScope if the activity is destroyed before it finishes.
            featureFlagManager.setDebugMode(false)
        }
    }

    private fun showEditDialog(event: ConfigClickEvent) {
        val param = event.param
        val input = EditText(this).apply {
            // The input type only shapes the keyboard, and the text goes to setConfigValue as
            // typed. Numbers allow a sign and a decimal point.
            inputType = when (event) {
                is ConfigClickEvent.Number -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                is ConfigClickEvent.Json -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else -> InputType.TYPE_CLASS_TEXT
            }
            // Starts from the current value, so an edit changes it instead of retyping it.
            setText(param.value)
        }
        // Cancel has no listener, so it only dismisses; dismissing the dialog any other way saves
        // nothing either.
        AlertDialog.Builder(this)
            .setTitle(param.name)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.setConfigValue(param.name, input.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A param is the same row when its name matches; its content changes with its value.
     */
    private object ParamDiffCallback : DiffUtil.ItemCallback<LocalDebugConfigParam>() {
        /**
         * Rows are keyed by name, so parameter names should be unique.
         */
        override fun areItemsTheSame(oldItem: LocalDebugConfigParam, newItem: LocalDebugConfigParam) =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: LocalDebugConfigParam, newItem: LocalDebugConfigParam) =
            oldItem == newItem
    }
}
