/*
 * Builds the levels screen state: it combines the player's progress with the level list to mark
 * each level passed, current or disabled, then puts a merge-dragons entry in front to form the
 * list that is shown. The same progress feeds a "done/total" title. A click on an enabled level
 * posts a dialog event and then opens gameplay with that level. The merge-dragons click starts a
 * new game, and the toolbar navigation goes back.
 */
package com.aldatra.apps.secretbrain.ui.levels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.aldatra.apps.secretbrain.analytics.monitoring.MonitoringScreen
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.ui.common.levels.LevelsManager
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler
import com.aldatra.apps.secretbrain.ui.levels.list.LevelBaseItem
import com.aldatra.apps.secretbrain.ui.levels.models.LevelState
import com.aldatra.apps.secretbrain.ui.levels.models.LevelViewItem
import com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsFragmentDirections
import com.aldatra.merge.dragons.magic.R
import com.aldatra.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class LevelsViewModel(application: Application) : BaseViewModel(application), ToolbarHandler, LevelsClickListeners, MergeDragonClickListeners {

    override fun getCurrentScreen(): MonitoringScreen.LevelsScreen = MonitoringScreen.LevelsScreen

    /**
     * Progress, the level list and the level count all come from this one shared instance.
     */
    private val levelsManager = LevelsManager.getInstance(application)

    val toolbarTitle = MutableLiveData(application.getString(R.string.levels_toolbar_title))

    /**
     * For example, progress 4 with 20 levels gives "4/20"; the text is rebuilt on each progress
     * emission.
     */
    val levelsProgressTitle: LiveData<String> = levelsManager.progressFlow.asLiveData()
        .map { "$it/${levelsManager.getLevelCount()}" }

    val levelPages: LiveData<List<LevelBaseItem>> = getLevelPageListData().asLiveData()
    private val scrollToCurrentIndex: LiveData<Int> = levelPages.switchMap { levelsManager.progressFlow.asLiveData() }
        .map { it }

    init {
        // Posted once at construction, so the screen gets its state event as soon as the model
        // exists.
        getScreenState().postValue(Event(Unit))
    }

    override fun onLevelClick(item: LevelViewItem) {
        // Disabled levels ignore clicks; only passed and current levels navigate.
        if (item.levelState != LevelState.DISABLED) {
            getDialogs().postValue(Event("LevelClick"))
            navigateTo(
                LevelsFragmentDirections.actionToGamePlayFragment(levelsManager.getLevelAt(item.levelIndex))
            )
        }
    }

    override fun onMergeDragonsClick() {
        navigateTo(MergeDragonsFragmentDirections.toStartNewGame())
    }

    override fun onNavigationClick() {
        navigateBack()
    }

    /**
     * combine emits only after both flows have emitted once, then again whenever either one
     * changes.
     */
    private fun getLevels(): Flow<List<LevelViewItem>> =
        levelsManager.progressFlow.combine(levelsManager.questionsFlow) { currentLevel, levels ->
            levels.map {
                // With currentLevel 2, index 1 is PASSED, index 2 is CURRENT and index 3 is
                // DISABLED.
                val state = when {
                    it.levelIndex < currentLevel -> LevelState.PASSED
                    it.levelIndex == currentLevel -> LevelState.CURRENT
                    else -> LevelState.DISABLED
                }
                LevelViewItem(
                    state,
                    it.getDisplayLevelNumber(),
                    it.levelIndex
                )
            }
        }

    /**
     * The merge-dragons entry is always first, so the level at index i sits at list position i +
     * 1.
     */
    private fun getLevelPageListData(): Flow<List<LevelBaseItem>> =
        getLevels().map { list ->
            listOf<LevelBaseItem>(LevelBaseItem.MergeDragons) + list.map { LevelBaseItem.LevelItem(it) }
        }
}
