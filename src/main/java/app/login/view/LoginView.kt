/*
 * The login screen's contract, combining navigation and credential login calls with LiveData for
 * loading, lock state, credential requests and the sign-in prompt. It also inherits StateProvider.
 */
package app.login.view

import androidx.lifecycle.LiveData
import bookslot.StateProvider
import com.google.android.gms.auth.api.credentials.Credential

interface LoginView : StateProvider {

    fun setCaldeTiaFlow(isCaldeTiaFlow: Boolean)

    fun navigateToOrderSummary()

    fun loginWithCredentials(email: String, password: String)

    val isLoading: LiveData<Boolean>

    val lockState: LiveData<LoginLockState>

    val credentialRequest: LiveData<Credential>

    val showSignInPrompt: LiveData<Boolean>

    fun showEmailPrompt(email: String)

    fun setLoginState(loginState: Boolean)
}
