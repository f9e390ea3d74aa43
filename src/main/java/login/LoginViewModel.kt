/*
 * Drives a login screen by exposing LiveData that the view observes and writing it from coroutines
 * on viewModelScope. Credential login runs the auth call on the IO dispatcher. It then either
 * publishes a Credential built from the entered email and password, or maps the failure onto a
 * lock state or a LoadState. Password reset reports its outcome through isLoading. The
 * authenticator's state stream is mirrored into authState from construction until the scope is
 * cancelled. Several LoginView properties are getters over private fields with different names, so
 * writes through either name reach the same LiveData.
 */
package login

import app.account4.VerificationEmailSender
import analytics.FirebaseEventTracker
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth4.AuthClient
import app.auth.error.SessionError
import disposables.DisposableBag
import com.google.android.gms.auth.api.credentials.Credential
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import app.dispatch.DispatcherProvider
import error.handling.ErrorHandlerImpl
import app.analytics.events.CreateAccountLinkClickedEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.account7.LoginEvent
import app.account7.LoginMethod
import app.login.view.LoginLockState
import app.login.view.LoginView
import app.result.Box
import valnolor.ChannelEvent
import app.formatting.LoadState

class LoginViewModel(
    private val authenticator: AuthClient,
    private val requestResetPassword: VerificationEmailSender,
    private val dispatcherProvider: DispatcherProvider,
    private val createAccountLinkClickedEventTracker: CreateAccountLinkClickedEvent,
    private val firebaseEventTracker: FirebaseEventTracker,
    private val logger: Logger,
    private val errorHandler: ErrorHandlerImpl
) : ViewModel(), LoginView {

    companion object
    /**
     * Cleared in onCleared, so anything added here is released when the ViewModel is destroyed.
     */
    private val disposables = DisposableBag()
    private val screenState = MediatorLiveData<LoadState>()
    private val loginErrors = MutableLiveData<LoginLockState>()
    private val loading = MutableLiveData<Boolean>()
    private val credential = MutableLiveData<Credential>()
    private val resetPasswordSent = MutableLiveData<Boolean>()
    private val authState = MutableLiveData<AuthenticationState>()

    /**
     * The collect suspends for the ViewModel's lifetime and is cancelled with viewModelScope.
     * Because that scope runs on the main dispatcher, assigning value directly is allowed.
     */
    init {
        viewModelScope.launch {
            authenticator.states.collect { authenticationState ->
                authState.value = authenticationState
            }
        }
    }

    /**
     * Only a true flag records the event; false does nothing.
     */
    override fun setCaldeTiaFlow(isCaldeTiaFlow: Boolean) {
        if (isCaldeTiaFlow) createAccountLinkClickedEventTracker.track(ChannelEvent())
    }

    override fun navigateToOrderSummary() {
        // Resets the reset-password outcome held by isLoading to no value.
        isLoading.value = null
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun loginWithCredentials(email: String, password: String) {
        // Backed by the loading field. It is set before the coroutine starts and cleared on both
        // the success and failure paths, so it does not stay set after the attempt ends.
        showSignInPrompt.value = true
        viewModelScope.launch {
            try {
                withContext(dispatcherProvider.io()) {
                    authenticator.login(LoginParams.BasicLoginParams(email, password))
                }
                showSignInPrompt.value = false
                // Reached only if login returned without throwing, so the published Credential
                // holds a pair the server accepted.
                credentialRequest.value = Credential.Builder(email).setPassword(password).build()
            } catch (e: Throwable) {
                showSignInPrompt.value = false
                // Three known failures become lock states. Anything else goes to
                // errorHandler.classify, and a null result leaves the screen state unchanged and
                // is only logged.
                when (e) {
                    is UnauthorizedRequestException -> lockState.value = LoginLockState.INVALID_CREDENTIALS
                    is SessionError.LockedSessionError.SoftLockedError -> lockState.value = LoginLockState.SOFT_LOCKED
                    is SessionError.LockedSessionError.HardLockedError -> lockState.value = LoginLockState.HARD_LOCKED
                    else -> {
                        val screenStateValue = errorHandler.classify(e)
                        if (screenStateValue != null) {
                            stateLiveData.value = screenStateValue
                        } else {
                            logger.logDebug("LoginFragmentViewModel", e, "No valid screen state returned")
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands out the mutable instance itself, so callers can also write to it.
     */
    fun getAuthState(): MutableLiveData<AuthenticationState> {
        return authState
    }

    override val credentialRequest: MutableLiveData<Credential>
        get() = credential

    override val lockState: MutableLiveData<LoginLockState>
        get() = loginErrors

    override val stateLiveData: MediatorLiveData<LoadState>
        get() = screenState

    /**
     * Backed by resetPasswordSent: true means the reset link was sent, false means sending failed,
     * and null is set by navigateToOrderSummary.
     */
    override val isLoading: MutableLiveData<Boolean>
        get() = resetPasswordSent

    override val showSignInPrompt: MutableLiveData<Boolean>
        get() = loading

    override fun showEmailPrompt(email: String) {
        viewModelScope.launch {
            val result = requestResetPassword.sendVerificationEmail(email)
            // A result that is neither Empty nor Full leaves isLoading untouched.
            when {
                result is Box.Empty -> {
                    isLoading.value = false
                    logger.logError("LoginFragmentViewModel", result.cause, "💥 Reset password: Something went wrong. 💥")
                }
                result is Box.Full -> {
                    isLoading.value = true
                    logger.logDebug("LoginFragmentViewModel", null, "📝 Reset password: Link sent successfully. 📝")
                }
            }
        }
    }

    override fun setLoginState(loginState: Boolean) {
        // Logged with the credentials method whatever the flag's value.
        firebaseEventTracker.track(LoginEvent(loginState, LoginMethod.CREDENTIALS))
    }
}
