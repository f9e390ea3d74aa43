/*
 * Turns ValtaViaInfo into PassDetailsScreenState for the pass details screen. withPassInfo maps
 * the info through toSubscriptionInfo, which picks a UiPassStatus variant from the subscription
 * status and formats the relevant date with DateFormatterUtils. The loading state is built fresh,
 * while the retry and content updates copy the current state.
 */
package app.valtavia.state

import app.button.RetryState
import app.datetime.DateFormatterUtils
import app.passdetails.PassDetailsScreenState
import app.passdetails.UiPassDetails
import app.passdetails.UiPassStatus
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo

internal class ValtaViaStatusReducer {
    private fun ValtaViaInfo.toSubscriptionInfo(): UiPassDetails =
        UiPassDetails(
            uiPassStatus = toSubscriptionStatus(),
            subscriptionLength = this.subscriptionLength,
            subscriptionFee = subscriptionFee,
        )

    /**
     * Checks for an active status first, then renewal-cancelled, and every other status becomes
     * PaymentFailed. For example, an active pass shows nextRenewal as its next payment date, a
     * cancelled one shows the same nextRenewal as its expiry date, and a failed one shows
     * previousRenewal.
     */
    private fun ValtaViaInfo.toSubscriptionStatus(): UiPassStatus =
        if (subscriptionStatus.isActive()) {
            val nextRenewalDate: String = DateFormatterUtils.formatOffsetDate(nextRenewal)
            UiPassStatus.Active(
                nextPaymentDate = nextRenewalDate,
                coolingPeriodMessage = refundableDisplayText,
            )
        } else if (subscriptionStatus.isRenewalCancelled()) {
            val renewalDate: String = DateFormatterUtils.formatOffsetDate(nextRenewal)
            UiPassStatus.RenewalCancelled(
                expiryDate = renewalDate,
                coolingPeriodMessage = refundableDisplayText,
            )
        } else {
            UiPassStatus.PaymentFailed(
                previousRenewalDate = DateFormatterUtils.formatOffsetDate(this.previousRenewal),
            )
        }

    fun initialState(): PassDetailsScreenState = PassDetailsScreenState()

    /**
     * Clears errorState as well as the loading flag, so a successful reload removes a retry prompt
     * left by an earlier failure.
     */
    fun withPassInfo(
        currentState: PassDetailsScreenState,
        passInfo: ValtaViaInfo,
    ): PassDetailsScreenState =
        currentState.copy(
            isLoading = false,
            errorState = null,
            content = passInfo.toSubscriptionInfo(),
        )

    fun withRetryState(
        currentState: PassDetailsScreenState,
        isNetworkAvailable: Boolean,
        onRetry: () -> Unit,
    ): PassDetailsScreenState =
        currentState.copy(
            isLoading = false,
            errorState = RetryState.create(isNetworkAvailable, onRetry),
        )

    fun loadingState(): PassDetailsScreenState = PassDetailsScreenState(
        isLoading = true,
    )
}
