// Stand-in for FirebasePerformance of the Firebase Performance Monitoring SDK (firebase-perf), which no registry here serves.
package com.google.firebase.perf;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

/**
 * Hands out traces that only measure locally; nothing is sent anywhere.
 */
public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    private FirebasePerformance() {
    }

    @NonNull
    public static FirebasePerformance getInstance() {
        return instance;
    }

    @NonNull
    public Trace newTrace(@NonNull String traceName) {
        return Trace.create(traceName);
    }
}
