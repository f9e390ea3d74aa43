/*
 * ResetPasswordState calls onResetPasswordEmailSent on entry and onResetPasswordStarted on exit.
 */
package login.state

interface LoginEmailListener {

    fun onResetPasswordStarted()

    fun onResetPasswordEmailSent(email: String?)
}
