/*
 * Closed set of reasons a rejection can carry: unknown or blocked.
 */
package app.result3

sealed class RejectReason {
    object Unknown : RejectReason()
    object Blocked : RejectReason()
}
