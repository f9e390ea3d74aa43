/*
 * Three-state phase marker, Idle, Scanning or Completed, with no attached data.
 */
package app.caldetia.endoftransaction

internal sealed interface EndOfTransactionPhase {
    object Idle : EndOfTransactionPhase
    object Scanning : EndOfTransactionPhase
    object Completed : EndOfTransactionPhase
}
