/*
 * Models the outcome of an email or password change as a sealed type that forwards itself to a
 * ChangeEmailOrPasswordCallbacks handler through dispatch. Success reports the change, while
 * Failure picks its callback from the network availability it captured when it was built.
 */
package account.update2

import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException
import passwordchange.ChangeEmailOrPasswordCallbacks

sealed class AccountUpdateOutcome {
    abstract fun dispatch(
        resultHandler: ChangeEmailOrPasswordCallbacks
    )

    object Success : AccountUpdateOutcome() {
        override fun dispatch(resultHandler: ChangeEmailOrPasswordCallbacks) {
            resultHandler.handleEmailOrPasswordChanged()
        }
    }

    class Failure(
        private val exception: ChangeEmailOrPasswordException,
        private val isNetworkAvailable: Boolean
    ) : AccountUpdateOutcome() {
        override fun dispatch(resultHandler: ChangeEmailOrPasswordCallbacks) {
            // Network state comes first: when offline, the exception is never passed to the
            // handler and a generic error dialog is shown instead.
            if (!isNetworkAvailable) {
                resultHandler.showErrorDialog()
            } else {
                resultHandler.handleChangeFailure(exception)
            }
        }
    }
}
