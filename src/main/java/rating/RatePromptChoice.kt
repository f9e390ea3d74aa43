package rating

/**
 * Denotes the choice from the "App Rating Prompt"
 */
enum class RatePromptChoice {
    /**
     * Each choice has a like-named callback in RatePromptListener.
     */
    RATE_NOW,
    RATE_LATER,
    NEVER_RATE
}
