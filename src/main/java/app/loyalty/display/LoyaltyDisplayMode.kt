/*
 * Parses string values into loyalty display modes; only OFF counts as disabled.
 */
package app.loyalty.display

enum class LoyaltyDisplayMode(val value: String) {
    ICON("icon_variant"),
    TEXT_ONLY("text_only_variant"),
    OFF("off");

    val isEnabled: Boolean
        get() = this != OFF

    companion object {
        private val map = entries.associateBy { it.value }

        /**
         * Unknown strings such as "icon" give OFF.
         */
        fun fromValue(value: String): LoyaltyDisplayMode = map[value] ?: OFF
    }
}
