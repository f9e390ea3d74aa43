/*
 * Starts a forgotten-password reset for an email and exposes the outcome as LiveData of
 * SubmitResult. requestReset records a link analytics event, then runs the email call in
 * viewModelScope and sets SUCCESS or FAIL on the shared state that the screen observes.
 * trackSupportTap only records a separate support event.
 */
package app.forgottenpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account4.VerificationEmailSender
import app.result.Box
import disposables.DisposableBag as CleanupBag
import forgotten.password.ForgottenPasswordCallSupport
import forgotten.password.ForgottenPasswordSendLink
import forgottenpassword.ForgottenPasswordViewModel as ForgottenPasswordContract
import forgottenpassword.SubmitResult
import kotlinx.coroutines.launch
import logging.Logger

class ForgottenPasswordViewModel(
    private val forgottenPasswordLinkEventTracker: ForgottenPasswordSendLink,
    private val forgottenPasswordCallEventTracker: ForgottenPasswordCallSupport,
    private val requestPasswordReset: VerificationEmailSender,
    private val logger: Logger
) : ViewModel(), ForgottenPasswordContract {

    companion object

    /**
     * Holds no value until the first request finishes, so observers see nothing before then.
     */
    private val viewState = MutableLiveData<SubmitResult>()

    private val disposables = CleanupBag()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun getResultState(): MutableLiveData<SubmitResult> = viewState

    override fun requestReset(email: String) {
        forgottenPasswordLinkEventTracker.track()
        // viewModelScope runs on the main thread, so setting value directly is allowed, and it is
        // cancelled when the ViewModel is cleared, so no result is posted after that.
        viewModelScope.launch {
            when (val result = requestPasswordReset.sendVerificationEmail(email)) {
                is Box.Empty -> {
                    getResultState().value = SubmitResult.FAIL
                    logger.logError(
                        tag = "ForgottenPasswordFragmentViewModel",
                        throwable = result.cause,
                        message = "💥 Error sending forgotten password request. 💥"
                    )
                }
                is Box.Full -> getResultState().value = SubmitResult.SUCCESS
            }
        }
    }

    override fun trackSupportTap() {
        forgottenPasswordCallEventTracker.track()
    }
}
