/*
 * Builds the settings rows from the repository's music flow and turns row taps into repository
 * writes, navigation, monitoring events or one-shot commands. settingsAdapterItems rebuilds the
 * whole list each time musicAvailableFlow emits, so the music switch follows the stored value.
 * onItemClick chooses the action by itemType. Browser and share requests go through commands,
 * which SettingsFragment observes, and screen changes go through navigateTo.
 */
package com.aldatra.apps.secretbrain.ui.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringAction
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler
import com.aldatra.apps.secretbrain.ui.settings.models.SettingItemType
import com.aldatra.apps.secretbrain.ui.settings.models.SettingsViewItem
import com.aldatra.utils.Event
import kotlinx.coroutines.launch

class SettingsViewModel(application: Application) : BaseViewModel(application),
    ToolbarHandler,
    SettingsItemClickListeners {

    companion object {
        const val PRIVACY_POLICY =
            "https://app-maker.example/?page_id=1472"
        const val TERMS_CONDITIONS =
            "https://app-maker.example/?page_id=1472"
    }

    private val repository: DataSourceRepository = DataSourceRepository.getInstance(application)
    /**
     * postValue can be called from any thread but delivers later on the main thread. If two values
     * are posted before delivery, only the last one is kept.
     */
    val commands = MutableLiveData<Event<Command>>()

    /**
     * Only entries whose isEnabled() returns true become rows, in enum order, and only the MUSIC
     * row can have its switch selected. For example, when selected is true the MUSIC row gets true
     * and every other row gets false. asLiveData collects the flow only while something observes
     * it.
     */
    val settingsAdapterItems = repository.musicAvailableFlow.asLiveData()
        .map { selected ->
            SettingItemType.entries.filter { it.isEnabled() }
                .map { type ->
                    SettingsViewItem(
                        itemType = type,
                        nameResId = type.nameResId,
                        isSwitcherSelected = type == SettingItemType.MUSIC && selected
                    )
                }
        }

    /**
     * The new value is the opposite of what the tapped row showed, not a fresh read from the
     * repository. A row showing false writes true and then logs true. The monitoring call runs
     * only after changeMusicSetting returns without throwing.
     */
    private fun changeMusicState(item: SettingsViewItem) {
        val currentSwitcherValue = item.isSwitcherSelected
        viewModelScope.launch {
            repository.changeMusicSetting(!currentSwitcherValue)
            sendMonitoring(MonitoringAction.MusicSwitchedOpened(!currentSwitcherValue))
        }
    }

    private fun openUrl(url: String) {
        commands.postValue(Event(Command.OpenBrowser(url)))
    }

    private fun openLanguageSettings() {
        navigateTo(SettingsFragmentDirections.openSettingsLanguage())
    }

    private fun openMoreGames() {
        navigateTo(SettingsFragmentDirections.openLevelsCompleted())
        sendMonitoring(MonitoringEvent.ClickSettingsMoreGames)
    }

    private fun shareApp() {
        sendMonitoring(MonitoringEvent.ClickSettingsAppSharing)
        commands.postValue(Event(Command.Share))
    }

    override fun getCurrentScreen(): MonitoringScreen.SettingsScreen =
        MonitoringScreen.SettingsScreen

    /**
     * A tap on the toolbar's navigation control goes back through navigateBack.
     */
    override fun onNavigationClick() {
        navigateBack()
    }

    /**
     * Any itemType that is not listed here does nothing.
     */
    override fun onItemClick(item: SettingsViewItem) {
        when (item.itemType) {
            SettingItemType.PRIVACY_POLICY -> openUrl(PRIVACY_POLICY)
            SettingItemType.TERMS_CONDITIONS -> openUrl(TERMS_CONDITIONS)
            SettingItemType.LANGUAGE -> openLanguageSettings()
            SettingItemType.MUSIC -> changeMusicState(item)
            SettingItemType.MORE_GAMES -> openMoreGames()
            SettingItemType.SHARING -> shareApp()
            else -> Unit
        }
    }

    /**
     * Share carries no data because the fragment supplies the share text and link, while
     * OpenBrowser carries the url to open.
     */
    sealed class Command {
        data object Share : Command()
        class OpenBrowser(val url: String) : Command()
    }
}
