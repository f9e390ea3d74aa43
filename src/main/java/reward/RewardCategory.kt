package reward

/**
 * Rewards category list.
 *
 * @property value  Raw value of the category.
 */
enum class RewardCategory(val value: String) {

    /**
     * fromValue matches these raw strings exactly, including case and spaces, so each one must be
     * spelled exactly as the incoming data spells it.
     */
    MONEY_OFF("moneyOff"),
    FREE_FOR_ME("Free for me"),
    COMPETITIONS("competitions"),
    BENEFITS("benefits"),
    EVENTS("events"),
    MEMBERS_WEEK("membersWeek"),
    MY_ALRATO("ralteZo"),
    ONLINE("online"),
    IN_STORE("inStore"),
    ONLINE_ONLY("onlineOnly"),
    IN_STORE_ONLY("inStoreOnly"),
    APP_ONLY("appOnly"),
    SEASONAL("seasonal"),
    UNKNOWN("unknown");

    companion object {
        // Falls back to UNKNOWN when no category has the given value.
        fun fromValue(category: String): RewardCategory =
            entries.firstOrNull { it.value == category } ?: UNKNOWN
    }
}
