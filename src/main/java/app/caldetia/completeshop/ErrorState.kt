/*
 * Failure kinds as singleton objects in a sealed hierarchy, so a when over them can list every
 * case without an else branch.
 */
package app.caldetia.completeshop

sealed class ErrorState {
    object NetworkError : ErrorState()
    object ServerError : ErrorState()
    object Timeout : ErrorState()
    object Unauthorized : ErrorState()
    object PaymentDeclined : ErrorState()
    object ScanFailed : ErrorState()
    object Offline : ErrorState()
    object ItemUnavailable : ErrorState()
    object CardError : ErrorState()
    object Cancelled : ErrorState()
    object Unknown : ErrorState()
}
