/*
 * Suspending read and write of a stored user time as a Long.
 */
package com.aldatra.analytics.session

import kotlinx.coroutines.flow.Flow

internal interface SessionStorage {

    suspend fun getUserTime(): Flow<Long>

    suspend fun saveUserTime(time: Long)
}
