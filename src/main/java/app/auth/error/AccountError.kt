/*
 * Closed set of account failures, each passing its optional message, empty by default, to
 * Throwable.
 */
package app.auth.error

sealed class AccountError(error: String) : Throwable(error) {

    data class CreateAccount(val error: String = "") : AccountError(error)
    data class AccountAlreadyExists(val error: String = "") : AccountError(error)
    data class RetailSession(val error: String = "") : AccountError(error)

}
