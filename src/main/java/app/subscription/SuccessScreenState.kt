/*
 * Immutable state of the subscription success screen, with two flags derived from its fields.
 */
package app.subscription

import app.button.RetryState

internal data class SuccessScreenState(
    val isLoading: Boolean = false,
    val errorState: RetryState? = null,
    val subscriptionLength: String? = null,
    val nextAutoRenewal: String? = null,
    val subscriptionFee: String? = null,
    val unappliedOrders: UiUnappliedOrders? = null,
) {
    val hasError: Boolean = errorState != null
    /**
     * Both flags are computed once when the object is built, and copy() computes them again for
     * the new values. Ready needs length, renewal and fee all present, no loading and no error.
     */
    val isReadyToSubscribe: Boolean = subscriptionLength != null
            && nextAutoRenewal != null
            && subscriptionFee != null
            && isLoading.not()
            && errorState == null
}
