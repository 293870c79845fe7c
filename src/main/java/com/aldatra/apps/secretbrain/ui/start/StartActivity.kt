/*
 * Shows the system splash screen and waits for StartViewModel to finish loading, then opens
 * MainActivity and closes itself. The loading flow is collected in lifecycleScope, and every false
 * value starts the navigation. The splash screen is tracked through the view model on every
 * resume.
 */
package com.aldatra.apps.secretbrain.ui.start

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.aldatra.apps.secretbrain.ui.main.MainActivity
import com.aldatra.merge.dragons.magic.R
import kotlinx.coroutines.launch

class StartActivity : AppCompatActivity(R.layout.activity_start) {
    private val viewModel by viewModels<StartViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.loading.collect { loading ->
                if (loading) {
                    return@collect
                }

                startActivity(Intent(this@StartActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackSplashScreen()
    }
}
