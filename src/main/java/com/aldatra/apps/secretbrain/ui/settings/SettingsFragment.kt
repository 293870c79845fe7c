/*
 * Shows the settings list and carries out the one-shot commands that SettingsViewModel emits.
 * onViewCreated first observes the view model's commands, then builds a SimpleBaseAdapter whose
 * rows are bound to both the row item and the view model. Because the view model is bound to each
 * row as the handler, row taps go straight to it, and only sharing and browser opening come back
 * here as commands.
 */
package com.aldatra.apps.secretbrain.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.BR
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.databinding.FragmentSettingsBinding
import com.aldatra.apps.secretbrain.ui.settings.models.SettingsViewItem
import com.aldatra.core.adapter.SimpleBaseAdapter
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.AppUtils
import com.aldatra.utils.extensions.shareText

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {
    override val viewBinding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    override val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and a recreated view does not stack observers. The let block runs
        // only when getContentIfNotHandled returns a command. Share builds the text from a string
        // resource and a fixed store link, and OpenBrowser hands its url to AppUtils.openUrl.
        viewModel.commands.observe(viewLifecycleOwner) { event ->

            event?.getContentIfNotHandled()?.let { command ->

                when (command) {
                    is SettingsViewModel.Command.Share ->
                        requireContext().shareText(
                            getString(R.string.app_sharing),
                            "https://play.google.com/store/apps/details?id=com.aldatra.merge.dragons.magic&referrer=utm_source%3Dmergedragons%26utm_medium%3Dsettings%26utm_campaign%3Dshare"
                        )

                    is SettingsViewModel.Command.OpenBrowser -> AppUtils.openUrl(requireActivity(), command.url)
                }
            }
        }
        // Each row inflates item_settings with its SettingsViewItem in BR.item and the view model
        // in BR.handler, so the row layout can call handlers such as onItemClick.
        val adapter = SimpleBaseAdapter(
            layoutResId = R.layout.item_settings,
            itemDiffCallback = object : DiffUtil.ItemCallback<SettingsViewItem>() {
                // Rows match only when equals reports the two SettingsViewItem values equal.
                override fun areItemsTheSame(
                    oldItem: SettingsViewItem,
                    newItem: SettingsViewItem
                ) = oldItem == newItem

                // For matched rows, the content counts as unchanged whenever the itemType is the
                // same.
                override fun areContentsTheSame(
                    oldItem: SettingsViewItem,
                    newItem: SettingsViewItem
                ) = oldItem.itemType == newItem.itemType

                override fun getChangePayload(
                    oldItem: SettingsViewItem,
                    newItem: SettingsViewItem
                ): Any? {
                    // DiffUtil asks for a payload only for matched rows whose contents differ; the
                    // payload is the new switch state, for example true after music is turned on.
                    return newItem.isSwitcherSelected
                }
            },
            extra = viewModel,
            itemVariableId = BR.item,
            extraVariableId = BR.handler
        )
        viewBinding.settingsList.adapter = adapter
    }
}
