/*
 * Actions for the confirm-location screen; each is a data-free singleton, so handlers branch on
 * which object arrived.
 */
package ui.confirmlocation

sealed class ConfirmLocationEvent {
    object BranchSelectedEvent : ConfirmLocationEvent()
    object BranchConfirmedEvent : ConfirmLocationEvent()
    object RetryEvent : ConfirmLocationEvent()
    object DismissEvent : ConfirmLocationEvent()
    object ProceedEvent : ConfirmLocationEvent()
    object ErrorAcknowledgedEvent : ConfirmLocationEvent()
}
