package app.rating2

/**
 * One callback for each RatePromptChoice value.
 */
interface RatePromptListener {
    /**
     * Invoked when the user has chose to rate the app.
     */
    fun onRateNow()

    /**
     * Invoked when the user has chose to rate the app later.
     */
    fun onRateLater()

    /**
     * Invoked when the user has chose to never rate the app.
     */
    fun onNeverRate()
}
