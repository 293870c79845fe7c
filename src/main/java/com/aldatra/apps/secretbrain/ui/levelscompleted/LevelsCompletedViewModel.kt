/*
 * Backs the screen shown once all levels are done, and identifies itself to monitoring as
 * AllLevelsCompletedScreen. It exposes a fixed list of four cross-promoted games as LiveData and
 * handles taps on them. A tap comes in through onGameClicked, is reported to monitoring with the
 * game's type, and is then posted as an Event holding the tapped item. onRetry only calls
 * navigateBack from the base class.
 */
package com.aldatra.apps.secretbrain.ui.levelscompleted

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameType
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameViewItem
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.Event

class LevelsCompletedViewModel(
    application: Application
) : BaseViewModel(application),
    CrossPromoGameClickListeners {
    /**
     * Filled once when the view model is built, and nothing in this class assigns it again.
     */
    val crossPromoGames = MutableLiveData<List<CrossPromoGameViewItem>>(createCrossPromoGames())
    val openGameEvent = MutableLiveData<Event<CrossPromoGameViewItem>>()

    override fun getCurrentScreen(): MonitoringScreen.AllLevelsCompletedScreen {
        return MonitoringScreen.AllLevelsCompletedScreen
    }

    private fun createCrossPromoGames() = listOf(
        CrossPromoGameViewItem(
            CrossPromoGameType.QUICK_BRAIN,
            "Quick Brain",
            R.drawable.ic_quick_brain
        ),
        CrossPromoGameViewItem(CrossPromoGameType.SPLIT_AREA, "Split Area", R.drawable.ic_split_area),
        CrossPromoGameViewItem(
            CrossPromoGameType.MULTIPLICATION_TABLE,
            "Multiplication Table",
            R.drawable.ic_multiplication_table
        ),
        CrossPromoGameViewItem(CrossPromoGameType.PUZZLE_2048, "Puzzle 2048", R.drawable.ic_2048)
    )

    override fun onGameClicked(item: CrossPromoGameViewItem) {
        // Monitoring is sent before the event value is set, so each tap is recorded whether or not
        // anything observes openGameEvent.
        sendMonitoring(MonitoringEvent.ClickOpenCrossPromoGame(item.gameType))
        openGameEvent.value = Event(item)
    }

    fun onRetry() {
        navigateBack()
    }
}
