/*
 * The lock outcomes published through LoginView.lockState.
 */
package app.login.view

enum class LoginLockState {
    SOFT_LOCKED, HARD_LOCKED, INVALID_CREDENTIALS
}
