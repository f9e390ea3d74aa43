/*
 * Holds the spend-goals detail state. It is seeded once from navigation arguments in
 * SavedStateHandle through the mapper and exposed as a read-only StateFlow. The class also
 * implements DrateVelListener by passing every event on to the injected listener.
 */
package loyalty.dratevel.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.DrateVelParams
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.UiThresholdReward
import app.datetime.GsonHelper
import app.rewards.hub.DrateVelListener
import app.url.UrlProvider
import app.voucher.state.UiVoucher as VoucherItem

class DrateVelViewModel(
    urlProvider: UrlProvider,
    viewStateProvider: DrateVelStateMapper,
    drateVelAnalytics: DrateVelListener,
    savedStateHandle: SavedStateHandle
) : ViewModel(), DrateVelListener {
    private val analytics = drateVelAnalytics

    /**
     * Property initializers run from top to bottom, so this must stay above viewState. Otherwise
     * fromParams would read drateVelParams before it is set.
     */
    private val drateVelParams = paramsFromSavedState(savedStateHandle)

    private val viewState = MutableStateFlow(
        viewStateProvider.fromParams(drateVelParams)
    )

    /**
     * Read-only view of viewState, so collectors cannot change it.
     */
    val uiState = viewState.asStateFlow()

    /**
     * Read once at construction, not each time it is accessed.
     */
    val url: String = urlProvider.vouchersFaqsUrl

    private fun paramsFromSavedState(savedStateHandle: SavedStateHandle): DrateVelParams {
        // The screen cannot start without these keys: a missing periodEnd or
        // remainingAmountToNextThreshold throws NullPointerException while the ViewModel is being
        // built.
        val periodEnd = savedStateHandle.get<String>("periodEnd")!!
        val remainingAmountToNextThreshold =
            savedStateHandle.get<String>("remainingAmountToNextThreshold")!!
        val drateVel = savedStateHandle.get<String>("drateVel")
        return DrateVelParams(
            periodEnd = periodEnd,
            drateVel = drateVel?.let {
                // drateVel must be a JSON array of UiThresholdReward; if the value is
                // absent, the trailing !! throws.
                GsonHelper.fromJsonArray(
                    it,
                    UiThresholdReward::class.java
                )
            }!!,
            remainingAmountToNextThreshold = remainingAmountToNextThreshold
        )
    }

    /**
     * Each listener call is passed straight to analytics, so this ViewModel can be handed out
     * wherever a DrateVelListener is needed.
     */
    override fun onThresholdRewardDetailsViewed(rewardStatus: ThresholdRewardStatus?) {
        analytics.onThresholdRewardDetailsViewed(rewardStatus)
    }

    override fun onCloseOverlayClicked() {
        analytics.onCloseOverlayClicked()
    }

    override fun onThresholdRewardInfoClicked(rewardStatus: ThresholdRewardStatus?) {
        analytics.onThresholdRewardInfoClicked(rewardStatus)
    }

    override fun onThresholdRewardShareClicked(rewardStatus: ThresholdRewardStatus?) {
        analytics.onThresholdRewardShareClicked(rewardStatus)
    }

    override fun onThresholdRewardOpened(rewardStatus: ThresholdRewardStatus?) {
        analytics.onThresholdRewardOpened(rewardStatus)
    }

    /**
     * The voucher and its index are passed on unchanged.
     */
    override fun onVoucherClicked(voucher: VoucherItem, index: Int) {
        analytics.onVoucherClicked(voucher, index)
    }

    override fun onSeeMyVouchersClicked() {
        analytics.onSeeMyVouchersClicked()
    }

    override fun onBackToSpendGoalsClicked() {
        analytics.onBackToSpendGoalsClicked()
    }
}
