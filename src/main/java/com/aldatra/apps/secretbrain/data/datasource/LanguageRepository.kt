package com.aldatra.apps.secretbrain.data.datasource

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The language the user picked, kept in DataSourceRepository; the system language until then.
 */
object LanguageRepository {

    /**
     * Blocks the calling thread until the first stored value arrives. A null language becomes "".
     */
    fun getLanguage(context: Context): String = runBlocking {
        DataSourceRepository.getInstance(context).getSettingsLanguageFlow.first().orEmpty()
    }

    /**
     * Blocks the calling thread until the write has finished.
     */
    fun setLanguage(context: Context, language: String) = runBlocking {
        DataSourceRepository.getInstance(context).setSettingsLanguage(language)
    }
}
