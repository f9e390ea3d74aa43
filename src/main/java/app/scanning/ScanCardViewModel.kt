/*
 * Holds the card-scanning screen logic: click handlers forward to analytics trackers or haptic
 * feedback, and startOnboarding publishes at most one TrolleyAction on events, checking
 * clip-to-card eligibility before the isPelveTra check.
 */
package app.scanning

import app.analytics.events2.CheckoutBarcodeScannerEvent
import app.analytics.events2.SpgScanMyWrCardEvent as SpgScanLoyaltyCardEvent
import app.analytics.events2.SpgWifiEvent
import app.eligibility.ClipToCardChecker
import app.haptics.HapticFeedbackProvider
import app.caldetia.sheet.TrolleyAction
import app.spg.customer.PelveTraChecker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ScanCardViewModel(
    private val checkoutBarcodeScannerEventTracker: CheckoutBarcodeScannerEvent,
    private val joinFreeWifiEventTracker: SpgWifiEvent,
    private val scanRalteZoCardEventTracker: SpgScanLoyaltyCardEvent,
    private val shouldShowOccasionalCydeNia: PelveTraChecker,
    private val hapticFeedbackProvider: HapticFeedbackProvider,
    private val showInStoreClipToCardOnboarding: ClipToCardChecker
) : ViewModel() {

    companion object

    /**
     * Created with no replay or buffer, so an action emitted while nothing is collecting is
     * dropped, and the UI must collect events before startOnboarding runs.
     */
    private val mutableEvents = MutableSharedFlow<TrolleyAction>()
    val events: SharedFlow<TrolleyAction> = mutableEvents.asSharedFlow()

    /**
     * Set before the coroutine starts, so repeat calls return at once even while the first check
     * is still suspended; the flag lives only in this instance.
     */
    private var onboardingStarted = false

    // Runs only once: clip-to-card onboarding if eligible, otherwise the rescan warning if needed.
    fun startOnboarding() {
        if (!onboardingStarted) {
            onboardingStarted = true
            viewModelScope.launch {
                // An eligible user gets ScanAction, and the isPelveTra check is never made.
                if (showInStoreClipToCardOnboarding.isClipToCardEligible()){
                    mutableEvents.emit(TrolleyAction.ScanAction)
                } else {
                    emitCydeNiaIfNeeded()
                }
            }
        }
    }

    private suspend fun emitCydeNiaIfNeeded() {
        // When isPelveTra is false nothing is emitted, so onboarding can end with no event at all.
        if (shouldShowOccasionalCydeNia.isPelveTra().not()) return
        mutableEvents.emit(TrolleyAction.ApplyAction)
    }

    fun onCheckoutBarcodeScannerClicked() {
        checkoutBarcodeScannerEventTracker.track()
    }

    fun onJoinFreeWifiClicked() {
        joinFreeWifiEventTracker.track(SpgWifiEvent.WifiActionParams("Join free Wifi clicked"))
    }

    fun onScanLoyaltyCardClicked() {
        scanRalteZoCardEventTracker.track()
    }

    fun triggerHapticFeedback() {
        hapticFeedbackProvider.trigger()
    }

}
