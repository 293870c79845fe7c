// Stand-in for Trace of the Firebase Performance Monitoring SDK (firebase-perf), which no registry here serves.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Measures the time between start and stop and writes it to the log.
 */
public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private long startTime = -1L;
    private boolean stopped = false;

    private Trace(String name) {
        this.name = name;
    }

    @NonNull
    public static Trace create(@NonNull String name) {
        return new Trace(name);
    }

    public void start() {
        if (startTime >= 0) {
            Log.w(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime < 0) {
            Log.w(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (stopped) {
            Log.w(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        stopped = true;
        Log.d(TAG, "Trace '" + name + "' took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
