/*
 * Ways a login can happen, reported by name in `LoginEvent`.
 */
package app.account7

enum class LoginMethod {
    AUTOMATIC,
    CREDENTIALS
}
