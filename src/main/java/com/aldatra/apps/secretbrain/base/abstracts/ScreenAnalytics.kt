package com.aldatra.apps.secretbrain.base.abstracts

/** Marks a view model that reports its screen to analytics (see BaseViewModel.onScreenVisible). */
interface ScreenAnalytics
