/*
 * Reacts to the create, start and stop stages of the LifecycleOwner it observes. On create it
 * relays the event and starts collectors in the injected scope for dirty trolley items, automatic
 * session closes, manual logins and customer id changes. It also loads home content in the owner's
 * own scope. On start it relays the event, may show a global error, syncs return-from-background
 * data and reports the device notification setting. On stop it relays the event and refreshes
 * widget data. The returningFromBackground flag links onCreate to the first onStart that follows
 * it.
 */
package com.alrato.groceries.shared.lifecycle

import analytics.RecordLastHadVouchersProperty
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alrato.sdk.services.authentication.graph.model.AuthenticationEvent
import errors.GlobalErrorState
import events.Event
import home.RefreshHomeContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import log.Logger
import logging.LogHelper
import membership.MembershipRepository
import notifications.NotificationSettingsState
import push.PushNotificationSettingsProvider
import result.Result
import session.ISessionManager
import sync.AppWideStateSync
import system.ActivityLifecycleEventHandler
import system.DeviceSettingsManager
import trolley.TrolleyRepository
import vouchers.RequestAndStoreVouchers
import widget.ShoppingWidgetDataProvider
import widget.WidgetDataClearer

class AppLifecycleMonitor(
    private val authenticator: ISessionManager,
    private val trolleyRepository: TrolleyRepository,
    private val appWideStateSync: AppWideStateSync,
    private val deviceSettingsManager: DeviceSettingsManager,
    private val recordLastHadVouchersProperty: RecordLastHadVouchersProperty,
    private val requestAndStoreVouchers: RequestAndStoreVouchers,
    private val getMembership: MembershipRepository,
    private val refreshHomeContent: RefreshHomeContent,
    private val context: Context,
    private val pushNotificationsSettings: PushNotificationSettingsProvider,
    private val coroutineScope: CoroutineScope
) : LogHelper, DefaultLifecycleObserver {

    override val defaultLogTag: String
        get() = logger.defaultLogTag

    private val logger = Logger("ActivityLifecycleMonitor")
    /**
     * Set in onCreate and cleared at the end of onStart, so only the first start after a create
     * passes true.
     */
    private var returningFromBackground = false
    /**
     * A shared stream on ActivityLifecycleEventHandler, and each callback emits its event here
     * before doing anything else.
     */
    private val lifecycleEvents = ActivityLifecycleEventHandler.lifecycleEvents

    private fun emitGlobalErrorMessage() {
        // Skips emitting while a global error message is already visible, so repeated starts do
        // not stack duplicates.
        if (!GlobalErrorState.isGlobalErrorMessageVisible) {
            ActivityLifecycleEventHandler.globalErrorEvents.emit(Event.createEventWith(Unit))
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        returningFromBackground = true

        lifecycleEvents.emit(Lifecycle.Event.ON_CREATE)

        // Emitted items are only logged, and an error is logged and then ends this collector
        // without affecting the others.
        trolleyRepository.getDirtyTrolleyItems()
            .asFlow()
            .onEach {
                logVerbose(text = "App startup - Clear dirty item from Trolley")
            }
            .catch { e ->
                logError(throwable = e, text = "ERROR: Clearing dirty item from Trolley")
            }
            .launchIn(coroutineScope)

        // Only session closes that are not flagged as manual clear widget data.
        authenticator.authenticationEventsFlow()
            .filter { it is AuthenticationEvent.CloseSession && !it.isManualOperation }
            .asFlow()
            .onEach {
                WidgetDataClearer().clear()
            }
            .launchIn(coroutineScope)

        // Only sessions started by a manual login refresh vouchers, and after an error is caught
        // this collector ends, so later logins no longer trigger it.
        authenticator.authenticationEventsFlow()
            .filter { it is AuthenticationEvent.NewSession && it.manualLogin }
            .asFlow()
            .onEach {
                refreshVouchers()
            }
            .catch { e -> logError(throwable = e, text = "💥 Error updating voucher info 💥") }
            .launchIn(coroutineScope)

        // Each emitted customer id refreshes the home modules.
        authenticator.customerIdFlow()
            .asFlow()
            .onEach {
                logDebug(text = "CustomerId changed : Refreshing HomeModules")
                appWideStateSync.refreshHomeModules()
            }
            .launchIn(coroutineScope)

        // Runs in the owner's lifecycleScope rather than the injected scope, so it is cancelled
        // when the owner is destroyed.
        fetchHomeContent(owner)
    }

    // Vouchers are only requested for partner members
    private suspend fun refreshVouchers() {
        val membershipResult = getMembership()
        // A Failure or a non-partner membership skips both the voucher request and the recording.
        if (membershipResult is Result.Success && membershipResult.get().isPartner) {
            val vouchers = requestAndStoreVouchers()
            // Records the vouchers this request just returned.
            recordLastHadVouchersProperty(vouchers)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        lifecycleEvents.emit(Lifecycle.Event.ON_START)
        logDebug(text = "Display global error message")
        emitGlobalErrorMessage()
        logDebug(text = "Fetching app return from background data...")
        // Reads the flag before it is cleared below, so create then start passes true, while a
        // later stop and start passes false.
        appWideStateSync.fetchAppReturnFromBackgroundData(returningFromBackground)
        // Re-reads the device notification setting on every start, so changes made while stopped
        // are reported.
        pushNotificationsSettings.enablePushNotifications(
            NotificationSettingsState.DeviceSettings(deviceSettingsManager.areNotificationsEnabled())
        )
        returningFromBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        lifecycleEvents.emit(Lifecycle.Event.ON_STOP)
        logDebug(text = "Updating widget data...")
        // A new provider is built from the stored context on each stop.
        ShoppingWidgetDataProvider(context).updateData()
    }

    private fun fetchHomeContent(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            val result = refreshHomeContent()
            // Failures are only logged and are not retried.
            when (result) {
                is Result.Failure ->
                    logError(throwable = result.throwable, text = "💥 Error fetching home content 💥")
                is Result.Success ->
                    logVerbose(text = "Home content fetched successfully")
            }
        }
    }

    /**
     * Each log override forwards the tag, throwable and text unchanged to the wrapped Logger.
     */
    override fun logDebug(tag: String, throwable: Throwable?, text: String) {
        logger.logDebug(tag, throwable, text)
    }

    override fun logError(tag: String, throwable: Throwable?, text: String) {
        logger.logError(tag, throwable, text)
    }

    override fun logVerbose(tag: String, throwable: Throwable?, text: String) {
        logger.logVerbose(tag, throwable, text)
    }

    override fun logWarning(tag: String, throwable: Throwable?, text: String) {
        logger.logWarning(tag, throwable, text)
    }

    companion object
}
