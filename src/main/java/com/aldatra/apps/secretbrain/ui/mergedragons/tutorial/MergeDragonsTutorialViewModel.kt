/*
 * Drives the tutorial screen's navigation: the toolbar navigation click moves forward to the
 * levels screen, while onCloseClicked pops back instead.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.tutorial

import android.app.Application
import com.aldatra.apps.secretbrain.base.abstracts.BaseViewModel
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler

class MergeDragonsTutorialViewModel(
    application: Application,
) : BaseViewModel(application), ToolbarHandler {

    override fun onNavigationClick() {
        navigateTo(MergeDragonsTutorialFragmentDirections.toLevelsAction())
    }

    fun onCloseClicked() {
        navigateBack()
    }

}
