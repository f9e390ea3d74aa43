/*
 * Contract the reset fragment uses: start, submit password and token, then observe results.
 */
package resetpassword

import androidx.lifecycle.LiveData
import app.result2.SignInResult

internal interface ResetPasswordActions {
    val resultLiveData: LiveData<SignInResult?>
    val isLoading: Boolean
    fun resetPassword(password: String, token: String)
    fun start()
}
