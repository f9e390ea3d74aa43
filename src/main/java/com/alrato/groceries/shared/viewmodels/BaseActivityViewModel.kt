/*
 * Backs a host activity. On a granted notification permission it enables push in the marketing SDK
 * and records the push user property. It saves a cancelled-order incident on the IO dispatcher and
 * sends the three payment-failed tracking events. A feature toggle is read once at construction
 * and returned unchanged by isFeatureEnabled.
 */
package com.alrato.groceries.shared.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProvider
import featuretoggles.FeatureToggleHelper
import kotlinx.coroutines.launch
import logging.Logger
import marketingcloud.MarketingCloudSdk
import orderincident.SaveCancelledOrderIncidentValue
import paymentfailed.CallPaymentFailedCustomerCareEventTracker
import paymentfailed.PaymentFailedDismissedEventTracker
import paymentfailed.PaymentFailedShownEventTracker
import tracking.PushNotificationsSettings
import userproperties.PushNotificationsUserProperty

class BaseActivityViewModel(
    private val saveCancelledOrderIncidentValue: SaveCancelledOrderIncidentValue,
    private val paymentFailedShownEventTracker: PaymentFailedShownEventTracker,
    private val paymentFailedDismissedEventTracker: PaymentFailedDismissedEventTracker,
    private val callPaymentFailedCustomerCareEventTracker: CallPaymentFailedCustomerCareEventTracker,
    private val pushNotificationsSettings: PushNotificationsSettings,
    private val marketingCloudSdk: MarketingCloudSdk,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    /**
     * Read only once, so a later change to the toggle reaches this code only through a new view
     * model.
     */
    private val featureToggleEnabled = featureToggleHelper.isActivityFeatureEnabled()

    fun onNotificationPermissionResult(isGranted: Boolean) {
        // A denial neither disables push nor clears the user property. Only the log line records
        // it.
        if (isGranted) {
            marketingCloudSdk.enablePush()
            pushNotificationsSettings.set(PushNotificationsUserProperty.Value(true))
        }

        logger.debug(TAG, message = "Permission to post notifications was granted? $isGranted")
    }

    fun saveCancelledOrderIncident(orderId: String) {
        // The launch is tied to viewModelScope, so the save is cancelled if the view model is
        // cleared before it finishes.
        viewModelScope.launch(dispatcherProvider.io()) {
            saveCancelledOrderIncidentValue.save(orderId)
        }
    }

    fun trackPaymentFailedCustomerCareCall() {
        callPaymentFailedCustomerCareEventTracker.track(CallPaymentFailedCustomerCareEventTracker.Event())
    }

    fun trackPaymentFailedDismissed() {
        paymentFailedDismissedEventTracker.track(PaymentFailedDismissedEventTracker.Event())
    }

    fun trackPaymentFailedShown() {
        paymentFailedShownEventTracker.track(PaymentFailedShownEventTracker.Event())
    }

    fun isFeatureEnabled(): Boolean = featureToggleEnabled

    companion object {
        private const val TAG = "BaseActivityViewModel"
    }
}
