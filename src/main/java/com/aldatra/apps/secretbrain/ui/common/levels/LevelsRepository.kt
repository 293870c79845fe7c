/*
 * Holds four fixed orderings of level numbers, one per stage, and sets the stored questions
 * version when the app starts. setOf keeps insertion order, so each set is returned in its listed
 * order. getLevelsForStage picks one of the sets. migrate reads the stored version and current
 * level index once from DataSourceRepository, then writes 4, writes 3, or leaves the stored value
 * as it is.
 */
package com.aldatra.apps.secretbrain.ui.common.levels

import android.app.Application
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import kotlinx.coroutines.flow.first
import timber.log.Timber

object LevelsRepository {

    /**
     * Each of the four sets holds every number from 1 to 51 exactly once, so only the order
     * differs; stage 1 starts 1, 12, 10, then runs 31 to 51 in order at the end.
     */
    private val levelsForStage1 = setOf(
        1,
        12,
        10,
        11,
        2,
        3,
        4,
        27,
        8,
        9,
        21,
        5,
        22,
        14,
        17,
        29,
        23,
        7,
        24,
        20,
        13,
        18,
        25,
        19,
        15,
        26,
        30,
        28,
        16,
        6,
        31,
        32,
        33,
        34,
        35,
        36,
        37,
        38,
        39,
        40,
        41,
        42,
        43,
        44,
        45,
        46,
        47,
        48,
        49,
        50,
        51,
    )

    /**
     * Starts from 12 and moves 41, 44 and 34 early, while 1 drops to near the end, just before 40.
     */
    private val levelsForStage2 = setOf(
        12,
        10,
        11,
        2,
        41,
        8,
        3,
        27,
        4,
        14,
        21,
        44,
        29,
        22,
        15,
        34,
        7,
        9,
        5,
        17,
        23,
        13,
        35,
        18,
        26,
        33,
        24,
        39,
        32,
        6,
        16,
        37,
        20,
        31,
        36,
        42,
        28,
        19,
        30,
        25,
        1,
        40,
        38,
        43,
        45,
        46,
        47,
        48,
        49,
        50,
        51,
    )

    /**
     * Same as stage 2 except that 49 and 50 move forward and 29 moves later, after 23.
     */
    private val levelsForStage3 = setOf(
        12,
        10,
        11,
        49,
        2,
        41,
        8,
        3,
        27,
        4,
        14,
        21,
        44,
        50,
        22,
        15,
        34,
        7,
        9,
        5,
        17,
        23,
        29,
        13,
        35,
        18,
        26,
        33,
        24,
        39,
        32,
        6,
        16,
        37,
        20,
        31,
        36,
        42,
        28,
        19,
        30,
        25,
        1,
        40,
        38,
        43,
        45,
        46,
        47,
        48,
        51,
    )

    /**
     * Follows stage 3, but 51 moves to fourth place and 49 moves late, after 30.
     */
    private val levelsForStage4 = setOf(
        12,
        10,
        11,
        51,
        2,
        41,
        8,
        3,
        27,
        4,
        14,
        21,
        44,
        50,
        22,
        15,
        34,
        7,
        9,
        5,
        17,
        23,
        29,
        13,
        35,
        18,
        26,
        33,
        24,
        39,
        32,
        6,
        16,
        37,
        20,
        31,
        36,
        42,
        28,
        19,
        30,
        49,
        25,
        1,
        40,
        38,
        43,
        45,
        46,
        47,
        48,
    )

    /**
     * Null, 0, 5 or any other value falls back to the stage 1 order; the shared set itself is
     * returned.
     */
    fun getLevelsForStage(stage: Int?): Set<Int> {
        return when (stage) {
            1 -> levelsForStage1
            2 -> levelsForStage2
            3 -> levelsForStage3
            4 -> levelsForStage4
            else -> levelsForStage1
        }
    }

    // New users get version 4; existing users without a stored version get version 3.
    suspend fun migrate(application: Application) {
        Timber.d("start migration")
        val dataSourceRepository = DataSourceRepository.getInstance(application)
        // first() suspends until the flow emits and takes only that one value; null means no
        // version is stored.
        val oldVersion = dataSourceRepository.questionsVersionFlow.first()
        // A current level index of 0 marks a new user; any other value is treated as existing.
        val isNewUser = dataSourceRepository.userCurrentLevelIndexFlow.first() == 0
        Timber.d("start migration isNewUser = $isNewUser old version = $oldVersion")
        // The new-user branch runs before the null check, so a new user gets 4 even if a version
        // is already stored.
        if (isNewUser) {
            dataSourceRepository.updateQuestionsVersion(4)
            return
        }
        // An existing user who already has any stored version keeps it unchanged.
        if (oldVersion != null) return
        dataSourceRepository.updateQuestionsVersion(3)
    }
}
