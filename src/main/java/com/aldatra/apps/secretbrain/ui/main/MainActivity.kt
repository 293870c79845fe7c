/*
 * Hosts the main layout, asks for notification permission on Android 13 and later, and starts or
 * stops background music as the music setting changes. Each true value from the setting flow
 * creates a new player, adds it as a lifecycle observer and stores it. Each false value removes
 * the stored player as an observer and destroys it.
 */
package com.aldatra.apps.secretbrain.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.aldatra.apps.secretbrain.base.activities.BaseActivity
import com.aldatra.apps.secretbrain.data.datasource.DataSourceRepository
import com.aldatra.apps.secretbrain.player.PlayerImpl
import com.aldatra.apps.secretbrain.player.PlayerInterface
import com.aldatra.apps.secretbrain.player.playlist.MusicPlaylistImpl
import com.aldatra.merge.dragons.magic.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(R.layout.activity_main) {

    private var player: PlayerInterface? = null

    private val requestPermissionLauncher: ActivityResultLauncher<String> by lazy {
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _: Boolean ->
        }
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {}
                // When a rationale should be shown, nothing happens and no request is made.
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                }
                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestNotificationPermission()

        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and is cancelled when the
            // activity is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Start or stop the background music player following the music setting
                DataSourceRepository.getInstance(application)
                    .musicAvailableFlow.distinctUntilChanged().collect { isEnabled ->
                        if (isEnabled) {
                            // distinctUntilChanged drops repeated values, so a true here is either
                            // the first value or comes right after a false.
                            PlayerImpl(this@MainActivity, MusicPlaylistImpl()).also {
                                lifecycle.addObserver(it)
                                player = it
                            }
                        } else {
                            // player is not reset to null, so it keeps pointing at the destroyed
                            // instance until the next true replaces it.
                            player?.let {
                                lifecycle.removeObserver(it)
                                it.destroy()
                            }
                        }
                    }
            }
        }
    }
}
