/*
 * UI state for the checkout web screen; hasError is fixed from errorState whenever an instance is
 * created.
 */
package checkout.web

import app.button.RetryState

data class CheckoutScreenState(
    val isLoading: Boolean = false,
    val errorState: RetryState? = null,
    val url: String? = null,
    val authCookies: kotlinx.collections.immutable.ImmutableList<String>? = null,
    val showBypassButtons: Boolean = false
) {
    val hasError = errorState != null
}
