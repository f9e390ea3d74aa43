/*
 * Models the login flow as four states, each turning a LoginAction into the next state through
 * reduce and announcing its entry and exit to a LoginStateListener. LoginStateMachine calls reduce
 * on the current state, then onExit on that state, then onEnter on the new one. The id of each
 * state also serves as a child view index, and create rebuilds a state from such an index, so the
 * ids and the cases in create must stay matched. A state throws IllegalStateException for any
 * action it does not accept.
 */
package login.state

/**
 * A simple state machine representing the LoginFlow.
 * @property id the index of the child view that represents the state
 */
sealed class LoginState(
    val id: Int,
) {

    /**
     * Reached from SignInState on Retry; only Dismiss leaves it, going back to a new SignInState
     * with both flags false.
     */
    object HardLockedState : LoginState(3) {

        override fun reduce(action: LoginAction): LoginState = when (action) {
            LoginAction.Dismiss -> SignInState()
            LoginAction.Retry,
            LoginAction.LockOut,
            is LoginAction.ResetPasswordSuccess,
            -> throw IllegalStateException("HardLockedState: Can't process $action")
        }

        override fun onEnter(listener: LoginStateListener) {
            listener.onHardLockedEnter()
        }

        override fun onExit(listener: LoginStateListener) {
            listener.onHardLockedExit()
        }
    }

    /**
     * Reached from SignInState on LockOut; Dismiss returns to sign-in, and ResetPasswordSuccess
     * moves to ResetPasswordState carrying the action's email.
     */
    object SoftLockedState : LoginState(1) {

        override fun reduce(action: LoginAction): LoginState = when (action) {
            LoginAction.Dismiss -> SignInState()
            is LoginAction.ResetPasswordSuccess -> ResetPasswordState(action.email)
            LoginAction.Retry,
            LoginAction.LockOut,
            -> throw IllegalStateException("SoftLockedState: Can't process $action")
        }

        override fun onEnter(listener: LoginStateListener) {
            listener.onSoftLocked()
        }

        override fun onExit(listener: LoginStateListener) {
            listener.onSoftLockedExit()
        }
    }

    /**
     * The email is null only when this state is rebuilt by create without one.
     */
    data class ResetPasswordState(val email: String?) : LoginState(2) {
        override fun reduce(action: LoginAction): LoginState = when (action) {
            LoginAction.Dismiss -> SignInState()
            LoginAction.Retry,
            LoginAction.LockOut,
            is LoginAction.ResetPasswordSuccess,
            -> throw IllegalStateException("ResetPasswordState: Can't process $action")
        }

        override fun onExit(listener: LoginStateListener) {
            listener.onResetPasswordStarted()
        }

        override fun onEnter(listener: LoginStateListener) {
            listener.onResetPasswordEmailSent(email)
        }

        override fun toString(): String = "LoginState.ResetPassword(email=\u25a0\u25a0\u25a0)"
    }

    class SignInState(
        val changedPassword: Boolean = false,
        val updatedEmail: Boolean = false,
    ) : LoginState(0) {

        /**
         * Sign-in is the only state that leads into a locked state.
         */
        override fun reduce(action: LoginAction): LoginState = when (action) {
            LoginAction.LockOut -> SoftLockedState
            LoginAction.Retry -> HardLockedState
            LoginAction.Dismiss,
            is LoginAction.ResetPasswordSuccess,
            -> throw IllegalStateException("SignInState: Can't process $action")
        }

        override fun onExit(listener: LoginStateListener) = Unit

        override fun onEnter(listener: LoginStateListener) {
            listener.onSignedIn(changedPassword, updatedEmail)
        }
    }

    /**
     * Reduces the [LoginAction] using the current [LoginState].
     */
    abstract fun reduce(action: LoginAction): LoginState

    abstract fun onEnter(listener: LoginStateListener)

    abstract fun onExit(listener: LoginStateListener)

    /**
     * The cases must match the ids passed to each state's constructor; for example create(2,
     * false, null, false) gives ResetPasswordState(null).
     */
    companion object {

        // Any unknown child index falls back to the sign-in state.
        fun create(
            viewChildId: Int,
            changedPassword: Boolean,
            email: String?,
            updatedEmail: Boolean,
        ): LoginState = when (viewChildId) {
            3 -> HardLockedState
            1 -> SoftLockedState
            2 -> ResetPasswordState(email)
            else -> SignInState(changedPassword, updatedEmail)
        }
    }

    object ShowSoftLockedFlag {

        /**
         * Returns 1 or 0, which are the ids of SoftLockedState and SignInState, so the result can
         * be passed to create.
         */
        fun toInt(showSoftLockedState: Boolean) = if (showSoftLockedState) 1 else 0
    }
}
