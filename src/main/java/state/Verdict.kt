/*
 * Two-valued outcome, Accepted or Rejected, carrying no data.
 */
package state

sealed class Verdict {
    object Accepted : Verdict()
    object Rejected : Verdict()
}
