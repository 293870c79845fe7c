/*
 * Lists the screen identifiers used for analytics. getId() returns the bare id, while toString()
 * adds a prefix, and MonitoringScreen uses that prefixed form as the event id.
 */
package com.aldatra.apps.secretbrain.analytics.monitoring

enum class Screen (private val id: String) {
    EMPTY(""),
    HOME("home"),
    SETTINGS("settings"),
    SPLASH("splash"),
    LEVELS("levels"),
    ALL_LEVELS_COMPLETED("all_levels_completed"),
    DAILY_REWARD("daily_reward"),
    WIN_LEVEL("win_level"),
    HINT_LEVEL("hint_level"),
    GAME_PLAY("game_play"),
    MERGE_DRAGONS_GAMEPLAY("dragons_gameplay"),
    MERGE_DRAGONS_GAMEOVER("dragons_gameover"),
    MERGE_DRAGONS_ACHIEVED_TILE("dragons_achieved_tile_reward"),
    MERGE_DRAGONS_ADD_BOOSTER_DIALOG("add_booster_dialog"),
    MERGE_DRAGONS_TRY_SPECIAL_LEVEL("dragons_try_special_level");

    fun getId(): String {
        return id
    }

    /**
     * The prefixed form is what reaches analytics, so HOME is reported as "scr_home" and getId()
     * still returns "home".
     */
    override fun toString(): String {
        return "scr_$id"
    }
}
