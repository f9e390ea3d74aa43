/*
 * Actions fed to LoginState.reduce; each state accepts only some of them and throws
 * IllegalStateException for the rest.
 */
package login.state

sealed class LoginAction {

    object Retry : LoginAction()

    data class ResetPasswordSuccess(val email: String) : LoginAction() {
        /**
         * Leaves the email value out of the printed text.
         */
        override fun toString(): String = "LoginAction.ResetPasswordSuccess(email=\u25a0\u25a0\u25a0)"
    }

    object Dismiss : LoginAction()

    object LockOut : LoginAction()
}
