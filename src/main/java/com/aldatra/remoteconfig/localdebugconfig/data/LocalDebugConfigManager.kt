package com.aldatra.remoteconfig.localdebugconfig.data

import android.content.Context
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfig
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference

/**
 * Process-wide singleton; the context is held weakly so resource loading is skipped once it has
 * been collected.
 */
internal class LocalDebugConfigManager private constructor(
    context: Context,
    private val repository: LocalDebugConfigRepository
) {

    private var config: LocalDebugConfig? = null

    private val contextRef = WeakReference(context)

    fun observeConfig() = repository.configFlow

    /**
     * The parameter as last stored on the local debug config screen, or null before the cache is
     * synced or while the parameter has no local value.
     */
    fun getLocalParam(paramName: String) = config?.parameters?.firstOrNull { it.name == paramName && it.value != null }

    companion object {

        @Volatile
        private var instance: LocalDebugConfigManager? = null

        fun get(context: Context) = instance ?: synchronized(this) {
            instance ?: LocalDebugConfigManager(
                context,
                LocalDebugConfigRepository.get(context)
            ).also { instance = it }
        }
    }

    suspend fun overrideRemoteConfigValue(paramName: String, paramValue: String) {
        val config = repository.configFlow.first()
        val param = config.parameters.firstOrNull { it.name == paramName }
        // An unknown parameter name changes nothing, but the config is still saved and re-read.
        param?.value = paramValue
        repository.saveLocalConfig(config)

        // Re-reading from the flow keeps the cached copy equal to what was actually persisted.
        this.config = repository.configFlow.first()
    }

    suspend fun syncLocalDebugConfigCache(forceReload: Boolean) {
        // An empty parameter list triggers a reload from the bundled resource even without
        // forceReload.
        if (forceReload || repository.configFlow.first().parameters.isEmpty()) {
            loadConfigFromResource()
        }

        this.config = repository.configFlow.first()
    }

    private suspend fun loadConfigFromResource() {
        // Any failure (missing context, unreadable or malformed resource) falls back to the default config
        val loadedConfig = try {
            // A collected context throws here and is caught below, so the default empty config is
            // saved.
            val context = contextRef.get()!!
            context.resources.openRawResource(R.raw.a).bufferedReader().use { it.readText() }
                .let(LocalDebugConfigParser::parseConfig)
        } catch (t: Throwable) {
            repository.getDefaultConfig()
        }

        // Cached before saving: readers of the stored config's emission look up values here
        this.config = loadedConfig
        repository.saveLocalConfig(loadedConfig)
    }
}
