/*
 * Reads the hint count by taking the first value of the repository's flow, and writes count
 * changes and used hints back through the repository.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GamePlayManager(
    private val dataSourceRepository: DataSourceRepository
) {

    suspend fun decreaseHintCount() {
        val count = dataSourceRepository.userHintsCountFlow.first()
        // At a count of zero nothing is written, so this call never lowers the stored count below
        // zero.
        if (count - 1 >= 0) {
            dataSourceRepository.updateHintsCount(count - 1)
        }
    }

    fun observeHintCount(): Flow<Int> = dataSourceRepository.userHintsCountFlow

    suspend fun isHintsAvailable(): Boolean = dataSourceRepository.userHintsCountFlow.first() > 0

    suspend fun saveProgress(progress: String) {
        dataSourceRepository.addQuestionHint(progress)
    }

    fun observeHintState() = dataSourceRepository.questionsUsedHintsFlow
}
