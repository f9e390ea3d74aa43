package scanpay.feedback

/**
 * Cache to store feedback request timestamps.
 */
interface FeedbackTimestampCache {
    /**
     * Stores one timestamp per customer ID; each call replaces the previous value.
     */
    suspend fun setLastFeedbackRequestTimestamp(
        customerId: Int,
        feedbackRequestTime: Long,
    )

    /**
     * Get last feedback request time for provided customer ID.
     *
     * @return Timestamp of last feedback request or -1 if non exists yet
     */
    suspend fun getLastFeedbackRequestTimestamp(customerId: Int): Long
}
