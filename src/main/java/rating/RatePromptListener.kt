package rating

/**
 * Listener for Actions from "Rate Prompting" event changes.
 */
interface RatePromptListener {
    /**
     * One callback for each RatePromptChoice value.
     */
    fun onRateNow()
    fun onRateLater()
    fun onNeverRate()
}
