package com.aldatra.apps.secretbrain.analytics.monitoring

/**
 * id is the base of the reported action name. LEVEL_PASSED_BY_FIVE and LEVEL_PASSED share the same
 * id.
 */
enum class Action(val id: String) {
    LEVEL_PASSED_BY_FIVE("level_passed"),
    LEVEL_PASSED("level_passed"),
    LANGUAGE_CHANGED("language_changed"),
    AD_REWARDED("ad_rewarded"),
    GIFT_OPENED("gift_opened"),
    BOOSTER_AD_REWARDED("booster_ad_rewarded"),
    INTERSTITIAL_SHOW("is_inter_show"),
    REWARDED_SHOW("is_rewarded_show"),
    MUSIC_SWITCHER("music_switched"),

    //splash
    START("start"),
    END("end"),
    SPLASH_TIMEOUT("splash_timeout_achieved");

    /**
     * These fields belong to the enum constant, so a value set here is seen by every later use of
     * that constant.
     */
    private var screen: Screen? = null
    private var prefix = ""
    var postfix = ""

    fun setScreen(screen: Screen?) {
        this.screen = screen
    }

    override fun toString(): String {
        // When a screen is set, postfix is dropped. Without a screen, LEVEL_PASSED_BY_FIVE with
        // postfix "_10" gives "action_level_passed_10". prefix is always empty.
        return screen?.let { "action_" + it.getId() + "_" + prefix + id } ?: "action_" + prefix + id + postfix
    }
}
