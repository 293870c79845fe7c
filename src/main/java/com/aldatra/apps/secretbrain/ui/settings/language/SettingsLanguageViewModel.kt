/*
 * Holds the state of the language list and turns a tap on an unselected language into a language
 * change. The rows start from the stored language id. A tap rebuilds the rows around the new id,
 * sends a monitoring event and posts a one-shot recreate command, which the fragment consumes. The
 * toolbar's navigation action goes back.
 */
package com.aldatra.apps.secretbrain.ui.settings.language

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.datasource.LanguageRepository
import com.aldatra.apps.secretbrain.ui.common.language.LevelLanguage
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler
import com.aldatra.apps.secretbrain.ui.settings.language.models.SettingsLanguageViewItem
import com.aldatra.utils.Event
import kotlinx.coroutines.launch

class SettingsLanguageViewModel(
    application: Application
) : BaseViewModel(application),
    ToolbarHandler,
    SettingsLanguageItemClickListeners {

    /**
     * Read once at construction, so if no LevelLanguage has this id, no row starts selected.
     */
    private val language = LanguageRepository.getLanguage(application)
    val items = MutableLiveData(
        LevelLanguage.entries.map {
            SettingsLanguageViewItem(
                itemType = it,
                name = it.name,
                isSelected = it.languageId == language
            )
        }
    )

    private val currentItems: List<SettingsLanguageViewItem>
        get() = items.value.orEmpty()

    val commands = MutableLiveData<Event<Command>>()

    sealed class Command {
        class RecreatePage(val language: String) : Command()
    }

    // Rebuilds the list so that only the language with the given id is selected.
    private fun updateItems(languageId: String) {
        items.value = LevelLanguage.values().map { type ->
            SettingsLanguageViewItem(
                itemType = type,
                name = type.name,
                isSelected = type.languageId == languageId
            )
        }
    }

    override fun onNavigationClick() {
        navigateBack()
    }

    override fun onLanguageItemClick(item: SettingsLanguageViewItem) {
        // When no row is selected this is null, so any tap goes on to a change.
        val selected = currentItems.firstOrNull { it.isSelected }?.itemType
        if (selected == item.itemType) {
            return
        }
        // The list is rebuilt before the command is posted, so it shows the new selection first.
        updateItems(item.itemType.languageId)
        sendMonitoring(MonitoringAction.LanguageChanged)

        // viewModelScope runs on the main dispatcher, where setting a LiveData value is allowed.
        viewModelScope.launch {
            commands.value = Event(Command.RecreatePage(item.itemType.languageId))
        }
    }
}
