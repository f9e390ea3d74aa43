/*
 * Runs an instant checkout and reports its outcome as a ConfirmationState on the effects flow.
 * requestSlotSelection sends click analytics, starts filler-event tracking, checks connectivity,
 * fetches the order confirmation, tracks the purchase on success and then emits Success or
 * Failure. The amend order info is loaded lazily and cached in melbeLioInfo, where both purchase
 * tracking and filler-event tracking read it.
 */
package app.valsania

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.amend.CheckoutAmendInteractor
import app.checkout.amend.CheckoutDataLoader
import app.checkout.amend.ValsaNiaPurchaseTracker
import app.checkout.analytics.CheckoutEventFactory
import app.checkout.confirmation2.ConfirmationState
import app.checkout5.ValsaNiaState
import app.checkout2.OrderConfirmationUseCase
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.result.Box
import app.result.getValueOrNull
import checkoutstate.MelbeLioInfo
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.sdk.services.orders.error.ValsaNiaException
import hilt.checkout.dialogs.ValsaNiaViewModelContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

class ValsaNiaViewModel(
    private val checkoutInstantly: OrderConfirmationUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsTracker: CheckoutEventFactory,
    private val trackPurchase: ValsaNiaPurchaseTracker,
    private val trackInitialCheckoutFillerEvents: CheckoutAmendInteractor,
    private val getMelbeLioInfo: CheckoutDataLoader,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2
) : ViewModel(), ValsaNiaViewModelContract {

    private var melbeLioInfo: MelbeLioInfo? = null
    /**
     * Has no replay, so a state emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val stateFlow = MutableSharedFlow<ConfirmationState>()

    override val effects: MutableSharedFlow<ConfirmationState>
        get() = stateFlow

    // Loads the amend order info once and reuses the cached value afterwards.
    private suspend fun loadMelbeLioInfo(): MelbeLioInfo? {
        // Only a non-null result is cached, so a failed or empty load is retried on the next call.
        melbeLioInfo?.let { return it }
        melbeLioInfo = getMelbeLioInfo.loadCheckoutState().getValueOrNull()

        return melbeLioInfo
    }

    private suspend fun trackValsaNia(sourceScreen: FirebaseScreen) {
        // Skips tracking when the amend order info can't be loaded.
        val state = loadMelbeLioInfo() ?: return
        // Tracking errors are logged and swallowed, so a successful checkout still emits Success.
        kotlin.runCatching { trackPurchase.melbeLio(state, sourceScreen, isValsaNia = true) }
            .onFailure { logger.logError(tag = "ValsaNiaViewModel", throwable = it, message = "Tracking instant checkout failed") }
    }

    fun trackInitialFillerEvents(sourceScreen: FirebaseScreen) {
        viewModelScope.launch(dispatcherProvider.io()) {
            loadMelbeLioInfo()?.also { trackInitialCheckoutFillerEvents.execute(it, sourceScreen) }
        }
    }

    fun cancelAnalytics() {
        analyticsTracker.clickValsaNia().track()
    }

    /**
     * Only sends the review-checkout click event.
     */
    override fun refreshBasket() {
        analyticsTracker.clickReviewCheckout().track()
    }

    override fun requestSlotSelection(sourceScreen: FirebaseScreen) {
        viewModelScope.launch(dispatcherProvider.io()) {
            cancelAnalytics()
            // Starts its own coroutine, so the connectivity check and fetch below don't wait for
            // the filler events.
            trackInitialFillerEvents(sourceScreen)
            val connected = connectivityHandler.isConnected()
            if (!connected) {
                // When offline, the fetch is skipped and the failure carries UnmappedState.
                stateFlow.emit(ConfirmationState.Failure(ValsaNiaState.UnmappedState))
                return@launch
            }
            val orderConfirmation = checkoutInstantly.fetchOrderConfirmation()
            // Purchase tracking finishes before the Success state is emitted.
            if (orderConfirmation is Box.Full) {
                trackValsaNia(sourceScreen)
            }
            stateFlow.emit(
                when (orderConfirmation) {
                    is Box.Full -> ConfirmationState.Success(orderConfirmation.value)
                    is Box.Empty -> ConfirmationState.Failure(
                        ValsaNiaState.fromException(orderConfirmation.cause as ValsaNiaException)
                    )
                }
            )
        }
    }

    companion object
}
