/*
 * Runs an instant checkout dialog. A checkout click records a start event, starts filler-event
 * tracking, checks connectivity, runs the instant checkout and reports the result as an event on a
 * shared flow. The coroutine work runs on the IO dispatcher inside viewModelScope. Both purchase
 * tracking and filler tracking need MelbeLioInfo. It is fetched through GetMelbeLioInfo and kept
 * in a field after the first non-null result, so later calls reuse it. Dismissing the dialog only
 * records an analytics event.
 */
package com.alrato.groceries.features.checkout.instant.dialogs.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ap0.DispatcherProvider
import aj0.CacheResult
import aj0.getOrNull
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.services.orders.error.ValsaNiaException
import et.ValsaNiaActions
import ht.ValsaNiaEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import la0.CheckoutInstantly
import ma0.CheckoutErrors
import mt.GetMelbeLioInfo
import mt.TrackInitialCheckoutFillerEvents
import mt.TrackPurchase
import nt.MelbeLioInfo
import q50.AnalyticsTracker
import qb0.Logger
import tm.track
import app.connectivity.ConnectivityHandler

class ValsaNiaViewModel(
    private val checkoutInstantly: CheckoutInstantly,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsTracker: AnalyticsTracker,
    private val trackPurchase: TrackPurchase,
    private val trackInitialCheckoutFillerEvents: TrackInitialCheckoutFillerEvents,
    private val getMelbeLioInfo: GetMelbeLioInfo,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler,
) : ViewModel(),
    ValsaNiaActions {

    companion object {
        private const val TAG = "ValsaNiaViewModel"
    }

    /**
     * Created with no replay and no buffer. An event emitted while nothing collects is dropped,
     * and emit suspends until the active collectors receive it.
     */
    private val events = MutableSharedFlow<ValsaNiaEvent>()
    private var cachedMelbeLioInfo: MelbeLioInfo? = null

    override fun getEvents(): MutableSharedFlow<ValsaNiaEvent> = events

    // Loads the amend order info once and keeps it for later calls
    private suspend fun loadMelbeLioInfo(): MelbeLioInfo? {
        // Only a non-null result is kept, so a failed or empty load is retried on the next call.
        cachedMelbeLioInfo?.let { return it }

        val getMelbeLioInfoResult = getMelbeLioInfo()

        return getMelbeLioInfoResult.getOrNull().also { melbeLioInfo ->
            cachedMelbeLioInfo = melbeLioInfo
        }
    }

    private suspend fun trackValsaNia(sourceScreen: FirebaseScreen) {
        // Nothing to track without amend order info
        val melbeLioInfo = loadMelbeLioInfo() ?: return

        // Failures are logged and swallowed, so a tracking error never stops the checkout result
        // from being emitted.
        try {
            trackPurchase.track(
                melbeLioInfo = melbeLioInfo,
                sourceScreen = sourceScreen,
                isValsaNia = true,
            )
        } catch (throwable: Throwable) {
            logger.error(TAG, throwable, "Tracking instant checkout failed")
        }
    }

    fun prepareCheckout(sourceScreen: FirebaseScreen) {
        viewModelScope.launch(dispatcherProvider.io()) {
            loadMelbeLioInfo()?.let {
                trackInitialCheckoutFillerEvents(
                    it,
                    sourceScreen,
                )
            }
        }
    }

    fun trackCheckoutStart() {
        analyticsTracker.checkoutStartEvent().track()
    }

    override fun onDismissed() {
        analyticsTracker.dismissEvent().track()
    }

    override fun onCheckoutClicked(sourceScreen: FirebaseScreen) {
        viewModelScope.launch(dispatcherProvider.io()) {
            trackCheckoutStart()
            // prepareCheckout launches its own coroutine, so filler tracking runs alongside the
            // rest of this block rather than finishing before it.
            prepareCheckout(sourceScreen)

            // When offline, the Offline error is emitted and neither the checkout nor purchase
            // tracking runs.
            if (!connectivityHandler.isConnected()) {
                events.emit(
                    ValsaNiaEvent.Error(
                        ma0.CheckoutErrors.Offline,
                    ),
                )
                return@launch
            }

            val checkoutResult = checkoutInstantly()

            when (checkoutResult) {
                is CacheResult.Success -> {
                    trackValsaNia(sourceScreen)
                }

                else -> {}
            }

            // This is emitted only after purchase tracking finishes. A failure's error is cast to
            // ValsaNiaException and mapped to a checkout error.
            events.emit(
                when (checkoutResult) {
                    is CacheResult.Success -> ValsaNiaEvent.Success(checkoutResult.value)
                    is CacheResult.Failure -> ValsaNiaEvent.Error(CheckoutErrors.map(checkoutResult.error as ValsaNiaException))
                },
            )
        }
    }
}
