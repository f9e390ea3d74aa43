/*
 * A decision that is either acceptance or a rejection carrying a RejectReason.
 */
package app.result3

sealed class Verdict {
    object Accepted : Verdict()
    class Rejected(val reason: RejectReason) : Verdict()
}
