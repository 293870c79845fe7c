/*
 * Backs the merge dragons game-over screen: it exposes the stored high score, reports the screen
 * with the biggest tile reached, and handles navigating back or to a new game. Sharing first
 * writes the image for biggestTile to cache, then posts a StartShareFlow command on commands whose
 * text combines the current high score with a store link built from the package name.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.gameover

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringEvent
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler
import com.aldatra.apps.secretbrain.utils.CommonAppUtils
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.Event
import com.aldatra.utils.sharing.ImageShareManager
import com.dralelia.dragons.data.MergeDragonsRepository
import com.dralelia.dragons.util.DragonsMapping
import kotlinx.coroutines.launch

class MergeDragonsGameOverViewModel(
    application: Application,
    private val biggestTile: Int,
    private val imageShareManager: ImageShareManager,
) : BaseViewModel(application), ToolbarHandler {

    /**
     * Collection uses viewModelScope's context, so it stops when the view model is cleared;
     * onShareClicked reads its latest value.
     */
    val highScore = MergeDragonsRepository.mergeDragonsHighScoreFlow.asLiveData(viewModelScope.coroutineContext)

    sealed class ViewCommand {
        class StartShareFlow(val sharingUri: Uri, val text: String) : ViewCommand()
    }

    val commands = MutableLiveData<Event<ViewCommand>>()

    override fun onNavigationClick() {
        navigateBack()
    }

    override fun getCurrentScreen(): MonitoringScreen =
        MonitoringScreen.MergeDragonsGameOverScreen(biggestTile)

    fun navigateToPlayAgain() {
        navigateTo(MergeDragonsGameOverFragmentDirections.actionGameOverToPlayAgain(true))
    }

    fun onShareClicked() {
        sendMonitoring(MonitoringEvent.ClickDragonsGameOverShare)
        // The cache write runs in viewModelScope, so clearing the view model cancels it and no
        // command is posted.
        viewModelScope.launch {
            CommonAppUtils.saveImageToCacheAndGetUri(
                imageShareManager,
                DragonsMapping.getImageRes(biggestTile),
                FILE_NAME,
                true
            ).also {
                // Setting value directly needs the main thread, which holds here because
                // viewModelScope launches on the main dispatcher.
                commands.value = Event(
                    ViewCommand.StartShareFlow(
                        it,
                        getApplication<Application>().getString(
                            R.string.merge_dragons_share_text,
                            highScore.value.toString(),
                            CommonAppUtils.buildPlayStoreUrl(getApplication<Application>().packageName)
                        )
                    )
                )
            }
        }
    }

    companion object {
        private const val FILE_NAME = "my_dragon.jpg"
    }
}
