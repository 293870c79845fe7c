/*
 * Supplies the tutorial-to-levels navigation as argument-less NavDirections; the private
 * constructor leaves the companion factory as the only entry.
 */
package com.aldatra.apps.secretbrain.ui.mergedragons.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.aldatra.merge.dragons.magic.R

class MergeDragonsTutorialFragmentDirections private constructor() {
    companion object {
        fun toLevelsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_merge_dragons_tutorial_to_levelsFragment)
    }
}
