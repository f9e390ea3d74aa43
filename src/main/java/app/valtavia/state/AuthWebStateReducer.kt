package app.valtavia.state

import app.button.RetryState
import kotlinx.collections.immutable.toPersistentList
import checkout.web.CheckoutScreenState

/**
 * Each method returns a modified copy of the given state and leaves the input unchanged.
 */
class AuthWebStateReducer {
    /**
     * Sets the retry state when there is an error (e.g., offline or unknown error),
     * allowing the user to retry actions.
     */
    fun withRetryState(
        currentState: CheckoutScreenState,
        isNetworkAvailable: Boolean,
        onRetry: () -> Unit,
    ): CheckoutScreenState =
        currentState.copy(
            isLoading = false,
            errorState = RetryState.create(isNetworkAvailable, onRetry),
        )

    /**
     * Updates the state to indicate that new content (e.g., a page or URL) is being loaded.
     */
    fun withLoadingState(currentState: CheckoutScreenState): CheckoutScreenState =
        currentState.copy(isLoading = true)

    /**
     * Resets the state to idle, indicating no content is loading and no retry is needed.
     */
    fun withIdleState(currentState: CheckoutScreenState): CheckoutScreenState =
        currentState.copy(isLoading = false, errorState = null)

    /**
     * Sets loading because the new url is loaded next. errorState is left as it was, so
     * withIdleState is what clears it. Cookies are stored as a persistent list.
     */
    fun withAuthRedirect(
        currentState: CheckoutScreenState,
        url: String,
        authCookies: List<String>,
    ): CheckoutScreenState =
        currentState.copy(
            isLoading = true,
            url = url,
            authCookies = authCookies.toPersistentList(),
        )
}
