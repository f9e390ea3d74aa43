/*
 * Builds SuccessScreenState values for the screen that shows renewal details and any unapplied
 * orders. The renewal details arrive already fetched, and this reducer formats the next renewal
 * date and maps the unapplied orders to their UI model.
 */
package app.valtavia.state

import app.button.RetryState
import app.datetime.DateFormatterUtils
import app.subscription.SuccessScreenState
import app.subscription.toUiUnappliedOrders
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaUnappliedOrders
import java.time.OffsetDateTime

internal class ValtaViaUnappliedOrdersReducer {
    fun initialState(): SuccessScreenState = SuccessScreenState()

    /**
     * Length and fee are stored as the given strings, nextAutoRenewal is formatted with
     * DateFormatterUtils, and null unapplied orders stay null.
     */
    fun withRenewalDetails(
        currentState: SuccessScreenState,
        subscriptionLength: String,
        nextAutoRenewal: OffsetDateTime,
        subscriptionFee: String,
        unappliedOrders: ValtaViaUnappliedOrders?,
    ): SuccessScreenState =
        currentState.copy(
            isLoading = false,
            subscriptionLength = subscriptionLength,
            nextAutoRenewal = DateFormatterUtils.formatOffsetDate(nextAutoRenewal),
            subscriptionFee = subscriptionFee,
            unappliedOrders = unappliedOrders?.toUiUnappliedOrders(),
        )

    fun withRetryState(
        currentState: SuccessScreenState,
        isNetworkAvailable: Boolean,
        onRetry: () -> Unit,
    ): SuccessScreenState =
        currentState.copy(
            isLoading = false,
            errorState = RetryState.create(isNetworkAvailable, onRetry),
        )

    /**
     * Fresh default state with loading on, so earlier details are not carried over.
     */
    fun loadingState(): SuccessScreenState = SuccessScreenState(
        isLoading = true,
    )
}
