/*
 * Loads the user's membership status in the view model's scope and publishes the outcome as a
 * VerificationState on a shared flow. loadMembership waits one second and then reads the
 * authentication state. A logged-out user gets Verified with no fetch; otherwise the fetcher's
 * Result is folded into a state and emitted. Each call starts its own coroutine, so repeated calls
 * can emit several states.
 */
package app.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loyalty.membership.MembershipInfoFetcher
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import kotlin.jvm.JvmSuppressWildcards
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import verification.VerificationState

@JvmSuppressWildcards
class MembershipViewModel(
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val authenticationState: () -> AuthenticationState,
    private val logger: Logger,
) : ViewModel() {
    /**
     * Created with no replay, so states emitted while nothing is collecting are not kept for later
     * collectors.
     */
    private val membershipStateFlow: MutableSharedFlow<VerificationState> = MutableSharedFlow()

    /**
     * Returns the same mutable flow instance, so callers can also emit into it.
     */
    val membershipState: MutableSharedFlow<VerificationState>
        get() = membershipStateFlow

    fun loadMembership() {
        viewModelScope.launch {
            delay(1_000L)
            val result =
                when (authenticationState().isLoggedOut()) {
                    false -> getMembershipsInformation.getMembership()
                    else -> {
                        membershipStateFlow.emit(VerificationState.Verified)
                        return@launch
                    }
                }

            result
                .fold(onFailure = {
                    logger.logError("LoadMembershipViewModel", it, "💥 Membership fetch failed 💥")
                    VerificationState.VerificationError(it)
                }, onSuccess = {
                    if (it.isMember) {
                        VerificationState.NotVerified
                    } else {
                        VerificationState.Verifying
                    }
                }).also { membershipStateFlow.emit(it) }
        }
    }

    companion object
}
