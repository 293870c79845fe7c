package com.aldatra.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A value sent once through LiveData: getContentIfNotHandled hands it out a single time, getContent
 * peeks at it.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun getContent(): T = content
}

fun <T> Event<T>?.eventContent(): T? = this?.getContent()

fun <T> Event<T>?.peekContentOrNull(): T? = this?.getContent()

fun CoroutineScope.launchWithDelay(delayMillis: Long, block: suspend CoroutineScope.() -> Unit): Job = launch {
    delay(delayMillis)
    block()
}
