/*
 * Enumerates the categories that an order failure can be reported as.
 */
package app.order.error

enum class FailureReason {
    GENERIC,
    CUTOFF_EXPIRED,
    CUTOFF_CONFLICT,
    LEAD_TIME,
    NO_MORE_RESULTS,
    NOT_FOUND
}
