/*
 * An empty class with a private constructor and an empty companion.
 */
package com.aldatra.apps.secretbrain.ui.dailyreward

class DailyRewardDialogFragmentDirections private constructor() {
  companion object {
  }
}
