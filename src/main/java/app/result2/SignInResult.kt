/*
 * Lists sign-in outcomes: success, or network, generic, account-lock or link failures.
 */
package app.result2

enum class SignInResult {
    SUCCESS,
    NETWORK_ERROR,
    GENERIC_ERROR,
    HARD_LOCKED_ACCOUNT_ERROR,
    SOFT_LOCKED_ACCOUNT_ERROR,
    INVALID_LINK_ERROR,
    EXPIRED_LINK_ERROR,
}
