package app.rating2

/**
 * Represents the user's choice option in the app rate prompt.
 */
enum class RatePromptChoice {
    /**
     * User has chosen to rate the app.
     */
    RATE_NOW,

    /**
     * User has chosen to rate the app later.
     */
    RATE_LATER,

    /**
     * User has chosen to never rate the app.
     */
    NEVER_RATE,
}
