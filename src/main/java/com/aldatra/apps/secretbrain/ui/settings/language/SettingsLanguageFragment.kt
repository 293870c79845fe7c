/*
 * Shows the list of languages and carries out the language change the view model asks for. The
 * view model supplies the rows and a stream of commands. The fragment watches those commands while
 * its view is alive. On a recreate command it saves the chosen language id, applies it as the
 * locale and recreates the activity. The list uses a generic adapter that gets the view model as
 * an extra binding and a diff callback defined here.
 */
package com.aldatra.apps.secretbrain.ui.settings.language

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.apps.secretbrain.BR
import com.aldatra.apps.secretbrain.base.fragments.BaseFragment
import com.aldatra.apps.secretbrain.data.datasource.LanguageRepository
import com.aldatra.apps.secretbrain.databinding.FragmentSettingsLanguageBinding
import com.aldatra.apps.secretbrain.ui.settings.language.models.SettingsLanguageViewItem
import com.aldatra.core.adapter.SimpleBaseAdapter
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.extensions.observeEvent
import com.aldatra.utils.language.ContextUtils
import java.util.Locale

class SettingsLanguageFragment :
    BaseFragment(R.layout.fragment_settings_language) {

    override val viewModel: SettingsLanguageViewModel by viewModels()
    override val viewBinding: FragmentSettingsLanguageBinding by viewBinding(FragmentSettingsLanguageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view's lifecycle owner ties this observer to the view, not to the fragment instance.
        viewModel.commands.observeEvent(viewLifecycleOwner) {
            when (it) {
                is SettingsLanguageViewModel.Command.RecreatePage -> {
                    // The id is saved first so later LanguageRepository.getLanguage calls return
                    // it, and the view model reads that value when it is built.
                    LanguageRepository.setLanguage(
                        requireContext(),
                        it.language
                    )
                    // The id is passed as a language code with no country or variant.
                    ContextUtils.setLocale(
                        context = requireContext(),
                        locale = Locale(it.language)
                    )
                    // Recreating runs last, so the new activity starts after both the saved
                    // language and the locale are updated.
                    requireActivity().recreate()
                }
            }
        }

        // Each row is bound to the item variable, and the view model is bound to handler as the
        // shared extra.
        val adapter = SimpleBaseAdapter(
            layoutResId = R.layout.item_settings_language,
            itemDiffCallback = SettingCellDiff,
            extra = viewModel,
            itemVariableId = BR.item,
            extraVariableId = BR.handler
        )

        viewBinding.settingsList.adapter = adapter
    }

    private object SettingCellDiff : DiffUtil.ItemCallback<SettingsLanguageViewItem>() {

        override fun areItemsTheSame(
            oldItem: SettingsLanguageViewItem,
            newItem: SettingsLanguageViewItem
        ): Boolean {
            // Rows count as the same only when they are equal as whole objects.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SettingsLanguageViewItem,
            newItem: SettingsLanguageViewItem
        ): Boolean {
            // Contents are compared by language type alone, so a change only in the name or
            // selection flag passes this check.
            return oldItem.itemType == newItem.itemType
        }
    }
}
