/*
 * Outcome of the confirm-location flow; only success is defined.
 */
package ui.confirmlocation

sealed class ConfirmLocationResult {
    object ConfirmLocationResultSuccess : ConfirmLocationResult()
}
