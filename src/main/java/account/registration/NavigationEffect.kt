/*
 * Closed set of navigation outcomes: singletons for fixed destinations, one data class carrying
 * the Address to edit, and retryable errors that bundle a retry callback.
 */
package account.registration

import com.alrato.identity.registration.domain.model.Address

sealed interface NavigationEffect {
    object Empty : NavigationEffect
    object NavigateNext : NavigationEffect
    object NavigateClose : NavigationEffect
    object NavigateBackToSummary : NavigationEffect
    object NavigateHome : NavigationEffect
    data class NavigateToAddAddress(val currentAddress: Address) : NavigationEffect
    /**
     * noNetwork tells the two errors apart, true for NoNetworkError and false for
     * RequestFailedError; onRetry is the same lambda each subclass was given.
     */
    sealed class RetryableError(val noNetwork: Boolean, val onRetry: () -> Unit) :
        NavigationEffect {
        data class NoNetworkError(private val onRetryClick: () -> Unit) :
            RetryableError(true, onRetryClick)

        data class RequestFailedError(private val onRetryClick: () -> Unit) :
            RetryableError(false, onRetryClick)
    }
}
