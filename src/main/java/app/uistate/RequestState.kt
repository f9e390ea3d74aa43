/*
 * Request progress as two singleton states, Idle and Pending.
 */
package app.uistate

sealed class RequestState {
    object Idle : RequestState()

    object Pending : RequestState()
}
