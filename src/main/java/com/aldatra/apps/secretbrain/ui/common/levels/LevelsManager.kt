/*
 * Supplies the ordered game levels for the questions version stored in the data source and exposes
 * the player's saved level index. Level numbers from LevelsRepository become GameLevel objects
 * pointing at bundled HTML assets and are cached in mLevels. Every lookup goes through
 * loadQuestions, which blocks to collect questionsFlow while that cache is still empty. One
 * instance per process is shared through getInstance.
 */
package com.aldatra.apps.secretbrain.ui.common.levels

import android.app.Application
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class LevelsManager private constructor(private val repository: DataSourceRepository) {

    /**
     * Empty means the levels are not loaded yet; the list is filled as a side effect of collecting
     * questionsFlow.
     */
    private var mLevels: List<GameLevel> = emptyList()

    /**
     * This flow is cold, so each collection refetches using the current questions version and
     * overwrites the cache before emitting.
     */
    val questionsFlow = flow {
        mLevels = fetchQuestions()
        emit(loadQuestions())
    }

    val progressFlow
        get() = repository.userCurrentLevelIndexFlow

    fun getLevelCount() = loadQuestions().size

    suspend fun updateLevelStatus(levelIndex: Int) {
        repository.updateCurrentLevelIndex(levelIndex)
    }

    /**
     * Throws IndexOutOfBoundsException for the last level, so callers should check isLastLevel
     * first.
     */
    fun getNextLevel(gameLevel: GameLevel) = getLevelAt(gameLevel.levelIndex + 1)

    fun getLevelAt(levelIndex: Int): GameLevel = loadQuestions()[levelIndex]

    /**
     * With 20 levels, index 19 returns true and index 20 returns false.
     */
    fun hasLevelAt(levelIndex: Int): Boolean = levelIndex <= getLevelCount() - 1

    fun isLastLevel(gameLevel: GameLevel): Boolean = gameLevel.levelIndex == getLevelCount() - 1

    fun isBonusLevel(gameLevel: GameLevel): Boolean = gameLevel.trackingLevelName == "q21"

    private suspend fun fetchQuestions() = run {
        // Takes only the version stored at this moment and ignores later updates.
        val version = repository.questionsVersionFlow.first()
        Timber.d("fetchQuestions version = $version")
        // The list position becomes levelIndex and the number names the assets: number 7 at
        // position 0 gives q7.html, q7_hint and q7, shown as level 1.
        LevelsRepository.getLevelsForStage(version)
            .mapIndexed { index, number ->
                GameLevel(
                    levelNumber = number,
                    levelIndex = index,
                    url = "file:///android_asset/questions/q%d.html".format(number),
                    hintLevelResName = "q%d_hint".format(number),
                    trackingLevelName = "q$number"
                )
            }
    }

    private fun loadQuestions(): List<GameLevel> = when {
        // runBlocking stalls the calling thread until the fetch finishes; if the fetch returns no
        // levels, the cache stays empty and every later call fetches again.
        mLevels.isEmpty() -> runBlocking { questionsFlow.first() }
        else -> mLevels
    }


    companion object {

        @Volatile
        private var INSTANCE: LevelsManager? = null

        /**
         * The volatile read skips the lock once the instance is set, and the second check inside
         * synchronized stops two threads from each creating an instance.
         */
        fun getInstance(application: Application): LevelsManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: LevelsManager(
                DataSourceRepository.getInstance(application)
            ).also { INSTANCE = it }
        }

    }
}
