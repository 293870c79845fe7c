/*
 * Backs the hint dialog for one level. It exposes the hint text, reports the hint screen to
 * monitoring, and closes the dialog by navigating back. The nested factory lets the fragment
 * supply the level to the constructor.
 */
package com.aldatra.apps.secretbrain.ui.hint

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.ui.common.levels.GameLevel
import com.aldatra.utils.extensions.getStringByName

class HintViewModel(application: Application, private val gameLevel: GameLevel) : BaseViewModel(application) {

    /**
     * The hint text is read once from the string resources when the view model is built, keyed by
     * the level's hint name.
     */
    private val title = MutableLiveData(application.getStringByName(gameLevel.hintLevelResName))
    /**
     * Returns the mutable holder itself, so callers can also replace the text that is shown.
     */
    fun getTitle(): MutableLiveData<String> = title

    override fun getCurrentScreen() = MonitoringScreen.HintLevelScreen(gameLevel)

    fun close() {
        navigateBack()
    }

    class HintViewModelFactory(private val application: Application, private val gameLevel: GameLevel) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request gets a HintViewModel cast to T.
            return HintViewModel(application, gameLevel) as T
        }
    }

}
