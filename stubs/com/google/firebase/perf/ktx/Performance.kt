// Stand-in for the Firebase Performance Monitoring KTX entry point (firebase-perf-ktx), which no registry here serves.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

/** The Performance Monitoring instance of the default Firebase app. */
val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
