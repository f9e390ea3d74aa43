/*
 * Defines the one-off events the registration screen emits: link handling by URL, plain user
 * actions, and errors that carry their own retry callback.
 */
package account.registration

sealed interface RegistrationScreenEvent {
    data class ShowWebsiteNavigationConfirmationBottomSheet(val url: String) : RegistrationScreenEvent
    data class OpenInBrowser(val url: String) : RegistrationScreenEvent

    object ConfirmAction : RegistrationScreenEvent
    object CancelAction : RegistrationScreenEvent
    object NavigateBackAction : RegistrationScreenEvent
    object DismissAction : RegistrationScreenEvent

    /**
     * noNetwork tells the two errors apart, while onRetry gives both one callback to invoke on
     * retry.
     */
    sealed class RetryableError(
        val noNetwork: Boolean,
        val onRetry: () -> Unit
    ) : RegistrationScreenEvent {
        data class NoNetworkError(val onRetryClick: () -> Unit) :
            RetryableError(noNetwork = true, onRetry = onRetryClick)

        data class RequestFailedError(val onRetryClick: () -> Unit) :
            RetryableError(noNetwork = false, onRetry = onRetryClick)
    }
}
