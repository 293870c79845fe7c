/*
 * Display data for one promoted game: its type, shown name and image resource.
 */
package com.aldatra.apps.secretbrain.ui.levelscompleted.models

data class CrossPromoGameViewItem(
    val gameType: CrossPromoGameType,
    val name: String,
    val imageDrawableResId: Int
)
