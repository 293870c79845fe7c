package com.aldatra.apps.secretbrain.analytics.monitoring

/**
 * id is the base of the reported event name; toString adds the "event_" prefix and the postfix,
 * e.g. BOOSTER_USED with postfix "booster_clean" gives "event_used_booster_clean".
 */
enum class Event(val id: String) {
    CLICK_HINT("click_hint"),
    CLICK_SKIP_LEVEL("click_skip_level"),
    CLICK_PLUS_HINT("click_plus_hint"),
    CLICK_MORE_GAMES("click_more_games"),
    APP_SHARING("app_sharing"),
    CLICK_PROMO_GAME("click_promo_game"),

    //dragons
    CLICK_DRAGONS_GAMEOVER_SHARE("click_dragons_gameover_share"),
    CLICK_DRAGONS_HINT("click_dragons_hint"),
    CLICK_PLAY_SPECIAL_LEVEL("click_play_special_level"),
    CLICK_BOOSTER_DIALOG_WATCH_AD("click_booster_dialog_watch_ad"),
    /**
     * Ends in "_" so a postfix joins it. A postfix of "booster_clean" gives "used_booster_clean".
     */
    BOOSTER_USED("used_");

    /**
     * Belongs to the enum constant, so a value set here is seen by every later use of it.
     */
    var postfix = ""

    override fun toString(): String {
        // With no postfix set, CLICK_HINT gives "event_click_hint".
        return "event_$id$postfix"
    }
}
