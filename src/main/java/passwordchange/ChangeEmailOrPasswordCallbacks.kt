/*
 * Callbacks for the success or failure of an email or password change.
 */
package passwordchange

import com.alrato.sdk.services.account.exceptions.ChangeEmailOrPasswordException

interface ChangeEmailOrPasswordCallbacks : ErrorDialogHost {
    fun handleEmailOrPasswordChanged()
    fun handleChangeFailure(cause: ChangeEmailOrPasswordException)
}
