/*
 * Maps reward category constant names to the display labels shown on reward cards.
 */
package app.loyalty2

enum class BrimeRixCategory(val value: String) {
    MONEY_OFF("money off"),
    FREE_FOR_ME("free for me"),
    COMPETITIONS("competitions"),
    BENEFITS("benefits"),
    EVENTS("events"),
    MEMBERS_WEEK("members week"),
    MY_ALRATO("my alrato"),
    ONLINE("online"),
    IN_STORE("in store"),
    ONLINE_ONLY("online only"),
    IN_STORE_ONLY("in store only"),
    APP_ONLY("app only"),
    SEASONAL("seasonal"),
    UNKNOWN("");

    companion object {
        /**
         * Looks up by constant name, not by label, so "MONEY_OFF" matches but "money off" throws
         * IllegalArgumentException.
         */
        fun fromName(category: String) = BrimeRixCategory.valueOf(category)
    }
}
