/*
 * Small Android helpers that share no state: converting dp to pixels, looking up a string resource
 * by its name, opening the system chooser to share text or an image, and building a cold Flow that
 * emits a rising counter at a fixed period.
 */
package com.aldatra.utils.extensions

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Scales by the display density of the current resources, e.g. 16 dp at density 2.0 gives 32.0 px.
 */
fun Context.dpToPx(dp: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Application.getStringByName(resName: String): String {
    // getIdentifier gives 0 when this package has no string of that name, and the function then
    // returns an empty result instead of throwing.
    val stringId = resources.getIdentifier(resName, "string", packageName)
    return if (stringId != 0) getString(stringId) else ""
}

fun Context.shareText(chooserHeader: String, link: String, description: String = "") {
    val sendIntent: Intent = Intent()
        .apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            putExtra(Intent.EXTRA_SUBJECT, description)
            type = "text/plain"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    val shareIntent = Intent.createChooser(sendIntent, chooserHeader)
    // If no activity can handle the chooser, the exception message is shown as a long toast; any
    // other throwable is only printed, so the caller never sees a failure.
    try {
        startActivity(shareIntent)
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(this, ex.localizedMessage, Toast.LENGTH_LONG).show()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

fun Context.shareImage(contentUri: Uri, text: String) {
    val shareIntent = Intent()

    shareIntent.run {
        // The URI is set both as clip data and as EXTRA_STREAM, with a read grant added alongside.
        clipData = ClipData.newRawUri(text, contentUri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        putExtra(Intent.EXTRA_STREAM, contentUri)
        type = "image/*"
    }

    // The chooser has no title here, and nothing is caught, so a start failure reaches the caller.
    startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * Cold flow: each collection starts its own counter at 0 and its own timing.
 */
fun interval(unit: TimeUnit, period: Long, emitInitial: Boolean): Flow<Long> = flow {
    var counter = 0L
    // period converted to milliseconds
    val interval = when (unit) {
        // Sub-millisecond units truncate, e.g. 1_500 microseconds becomes 1 ms and any period
        // under 1_000_000 nanoseconds becomes 0; MILLISECONDS falls to the else branch unchanged.
        TimeUnit.MICROSECONDS -> period / 1_000
        TimeUnit.NANOSECONDS -> period / 1_000_000
        TimeUnit.SECONDS -> period * 1_000
        TimeUnit.MINUTES -> period * 1_000 * 60
        TimeUnit.HOURS -> period * 1_000 * 3_600
        TimeUnit.DAYS -> period * 1_000 * 86_400
        else -> period
    }
    // With emitInitial, 0 goes out at once and 1 follows one period later; without it, 0 itself
    // waits one full period.
    if (emitInitial) {
        emit(counter)
        ++counter
        delay(interval)
    } else {
        delay(interval)
    }

    // Emits before each delay; runs until the collector cancels.
    while (true) {
        emit(counter)
        ++counter
        delay(interval)
    }
}
