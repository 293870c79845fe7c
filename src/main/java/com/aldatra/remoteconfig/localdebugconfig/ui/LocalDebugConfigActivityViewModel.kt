/*
 * Backs the local debug config screen. The debug config flow from FeatureFlagManager is mapped to
 * parameter lists with missing values filled in, then turned into LiveData and merged with the
 * filter text into filteredParams. Clicking a boolean row flips and saves its value at once. Other
 * types post a ConfigClickEvent so the screen can collect a new value and pass it back through
 * setConfigValue. Saves and the debug-mode switch run as coroutines in viewModelScope.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener
import com.aldatra.utils.Event
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class LocalDebugConfigActivityViewModel(application: Application) :
    AndroidViewModel(application),
    LocalDebugConfigItemClickListener {

    private val featureFlagManager = FeatureFlagManager.getInstance()

    /**
     * also returns the same list, and the null values are filled by mutating those param objects
     * in place rather than copying them.
     */
    private val params = featureFlagManager.getDebugConfigFlow()
        .map { remoteConfig ->
            //params without a value get the current value from the feature flag manager
            remoteConfig.parameters.also { list ->
                list.forEach { configParam ->
                    if (configParam.value == null) {
                        configParam.value = featureFlagManager.getConfigValue(
                            name = configParam.name,
                            paramType = configParam.valueType,
                        ).toString()
                    }
                }
            }
        }.asLiveData()

    private val filterText = MutableLiveData<String>()
    /**
     * Recomputed when either source changes. Before any text arrives, filterText.value is null, so
     * the full list passes through. Text typed before params emits filters an empty list.
     */
    val filteredParams = MediatorLiveData<List<LocalDebugConfigParam>>().apply {
        addSource(params) { list ->
            value = list.filter(filterText.value)
        }
        addSource(filterText) { text ->
            value = (params.value ?: emptyList()).filter(text)
        }
    }

    val clickEvents = MutableLiveData<Event<ConfigClickEvent>>()

    private fun updateValue(configName: String, configValue: String) {
        viewModelScope.launch {
            featureFlagManager.saveDebugParam(configName, configValue)
        }
    }

    /**
     * Blank text returns the receiver unchanged; otherwise a case-insensitive substring match on
     * name, so "dark" keeps "enable_DarkMode".
     */
    private fun List<LocalDebugConfigParam>.filter(text: String?): List<LocalDebugConfigParam> {
        return if (text.isNullOrBlank()) {
            this
        } else {
            filter { param ->
                param.name.contains(text, true)
            }
        }
    }

    /**
     * Reads the current text as a boolean, so a value of null or "yes" counts as false and "true"
     * is saved.
     */
    private fun toggleBoolean(param: LocalDebugConfigParam) {
        val current = param.booleanValue
        updateValue(param.name, (!current).toString())
    }

    fun onFilterTextChanged(s: Editable) {
        filterText.value = s.toString()
    }

    /**
     * Booleans are toggled and saved here; the other three types only post an event, and nothing
     * is saved until setConfigValue is called.
     */
    override fun onItemClick(localConfigItem: LocalDebugConfigParam) {
        when (localConfigItem.valueType) {
            LocalDebugConfigParamType.BOOLEAN -> {
                toggleBoolean(localConfigItem)
            }
            LocalDebugConfigParamType.JSON -> {
                clickEvents.value = Event(ConfigClickEvent.Json(localConfigItem))
            }
            LocalDebugConfigParamType.NUMBER -> {
                clickEvents.value = Event(ConfigClickEvent.Number(localConfigItem))
            }
            LocalDebugConfigParamType.STRING -> {
                clickEvents.value = Event(ConfigClickEvent.String(localConfigItem))
            }
        }
    }

    fun setConfigValue(
        configName: String,
        configValue: String,
    ) {
        updateValue(configName, configValue)
    }

    fun onForceDefaultClick() {
        viewModelScope.launch {
            featureFlagManager.setDebugMode(true)
        }
    }

    /**
     * Inside this class, String and Number name these nested subclasses, not the Kotlin types.
     */
    sealed class ConfigClickEvent(val param: LocalDebugConfigParam) {
        class Json(localConfigItem: LocalDebugConfigParam) : ConfigClickEvent(localConfigItem)
        class Number(localConfigItem: LocalDebugConfigParam) : ConfigClickEvent(localConfigItem)
        class String(localConfigItem: LocalDebugConfigParam) : ConfigClickEvent(localConfigItem)
    }
}
