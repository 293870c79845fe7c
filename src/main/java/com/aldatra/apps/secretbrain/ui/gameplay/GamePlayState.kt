/*
 * Nests a closed set of three hint states, one of which carries a count.
 */
package com.aldatra.apps.secretbrain.ui.gameplay

class GamePlayState {

    sealed class HintState {
        object HintAvailableToShow : HintState()
        class HintCountToShow(val count: Int) : HintState()
        object AdState : HintState()
    }
}
