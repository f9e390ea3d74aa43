package prompttracking

import app.loyalty.display.LoyaltyDisplayMode

/**
 * The variant of the add-items prompt, as named in analytics.
 */
enum class TrackedPromptVariant(val value: String) {
    ICON("icon_variant"),
    TEXT_ONLY("text_only_variant"),
    OFF("off");

    companion object {
        fun from(variant: LoyaltyDisplayMode): TrackedPromptVariant = when (variant) {
            LoyaltyDisplayMode.ICON -> ICON
            LoyaltyDisplayMode.TEXT_ONLY -> TEXT_ONLY
            LoyaltyDisplayMode.OFF -> OFF
        }
    }
}
