/*
 * Declares a sealed marker type, the element type of the voucher view model's events flow.
 */
package app.voucher.ui

sealed interface Event
