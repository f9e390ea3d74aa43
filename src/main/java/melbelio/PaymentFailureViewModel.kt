/*
 * View model behind a payment-failure modal. It hands the PaymentFailedActions calls to the
 * injected delegate through Kotlin interface delegation, and it records analytics events when the
 * modal is shown or dismissed. It also passes notification-permission results to the handler and
 * logs them. Cached orders are removed in a background coroutine.
 */
package melbelio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanbevan.CachedOrderRemover
import app.analytics9.PushPermissionHandler
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.launch
import logging.Logger
import orderevents.ModalClosedEvent
import orderevents.ModalOpenedEvent
import orderevents.PaymentFailedActions
import orderevents.PaymentFailedActionsImpl

class PaymentFailureViewModel(
    private val saveCancelledOrderIncidentValue: CachedOrderRemover,
    private val paymentFailedShownEventTracker: ModalOpenedEvent,
    private val paymentFailedDismissedEventTracker: ModalClosedEvent,
    private val selfServePaymentResolutionEventsDelegate: PaymentFailedActionsImpl,
    private val notificationsPermissionHandler: PushPermissionHandler,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel(), PaymentFailedActions by selfServePaymentResolutionEventsDelegate {
    /**
     * Read once at construction, so flag changes made later are not seen by isFeatureEnabled.
     */
    private val featureEnabled: Boolean = featureToggleHelper.isOauthFlagEnabled
    /**
     * Calls the same delegate that supplies the rest of PaymentFailedActions.
     */
    override fun clickPayNow(orderId: String, orderValue: String) {
        selfServePaymentResolutionEventsDelegate.clickPayNow(orderId, orderValue)
    }

    fun onPermissionResult(isGranted: Boolean) {
        notificationsPermissionHandler.onPermissionChanged(isGranted)
        logger.logDebug("BaseActivityViewModel", message = "Permission to post notifications was granted? $isGranted")
    }

    fun saveCancelledOrderIncident(orderId: String) {
        // Runs on the IO dispatcher inside viewModelScope, so this returns before removal finishes
        // and the work is cancelled if the view model is cleared.
        viewModelScope.launch(dispatcherProvider.io()) {
            saveCancelledOrderIncidentValue.removeCachedOrder(orderId)
        }
    }

    fun trackPaymentFailedDismissed() {
        paymentFailedDismissedEventTracker.track(ModalClosedEvent.ModalDismissedEvent())
    }

    fun trackPaymentFailedShown() {
        paymentFailedShownEventTracker.track(ModalOpenedEvent.ModalOpenedPaymentFailedEvent())
    }

    fun isFeatureEnabled(): Boolean = featureEnabled

    companion object
}
