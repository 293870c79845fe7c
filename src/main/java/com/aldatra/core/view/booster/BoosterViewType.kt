package com.aldatra.core.view.booster

/**
 * The merge-dragons boosters: Back undoes the last move, Clean removes a chosen tile. The names
 * are the ones the boosters config JSON and the analytics (lowercased) use.
 */
enum class BoosterViewType {
    /**
     * Gson reads config types by these exact names; an unknown name becomes null.
     */
    Back,
    Clean
}
