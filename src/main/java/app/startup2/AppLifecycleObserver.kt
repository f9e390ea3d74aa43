/*
 * Reacts to lifecycle callbacks of a LifecycleOwner to drive app-wide startup,
 * return-from-background and going-to-background work. onCreate clears cached trolley state,
 * starts collectors on the authenticator's event stream, and launches home-content and
 * privacy-prompt loads. onStart publishes a connectivity notice, syncs shared state, tracks
 * notification and location-permission properties and may look up a nearby branch. onStop
 * refreshes widgets. The isCreatePending flag is set in onCreate and cleared at the end of
 * onStart, so the first onStart after a create tells the state sync it is part of a fresh start.
 */
package app.startup2

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics9.NotificationEnableProperty
import app.android.hasPermission
import app.android.isGpsEnabled
import app.auth4.AuthClient
import app.branch.nearby.NearbyBranchFinder
import app.connectivity.ConnectivityHandler2
import app.content3.ContentRefresher
import app.featuretoggle.FeatureToggleHelper
import app.loyalty.membership.MembershipSyncUseCase
import app.navigation3.InvalidSessionBroadcaster
import app.navigation3.WidgetRefresher
import app.permissions.LocationPermissionsSettings
import app.permissions.model.PermissionsGrantState
import app.permissions2.AppPermission
import app.privacy.settings2.ConsentChecker
import app.progress.ProgressStateHolder
import app.result.Box
import app.service.TrolleyRepository
import app.sync.AppWideStateSync
import app.ui.NotificationChannelChecker
import app.utils.Optional
import app.voucher2.VoucherRefresher
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import logging.Logger
import messages.MessagePublisher
import messages.MessageState
import messages.UiMessage
import okhttp3.internal.toImmutableMap

/**
 * Monitor the activity's lifecycle events and take appropriate action for them.
 */
class AppLifecycleObserver(
        private val authenticator: AuthClient,
        private val trolleyRepository: TrolleyRepository,
        private val appWideStateSync: AppWideStateSync,
        private val deviceSettingsManager: NotificationChannelChecker,
        private val refreshVouchersAndRecordProperties: VoucherRefresher,
        private val refreshHomeContent: ContentRefresher,
        private val shouldDisplayPrivacySettingsPrompt: ConsentChecker,
        private val appLocationPermissionsUserProperty: LocationPermissionsSettings,
        private val logger: Logger,
        private val featureToggleHelper: FeatureToggleHelper,
        private val getNearbyBranch: NearbyBranchFinder,
        private val refreshLinkedMemberships: MembershipSyncUseCase,
        private val context: Context,
        private val pushNotificationsSettings: app.analytics.AnalyticsProperty,
        private val coroutineScope: CoroutineScope,
        private val connectivityHandler: ConnectivityHandler2
) : DefaultLifecycleObserver {
    /**
     * True from onCreate until the end of the next onStart; read only by syncAppWideState, which
     * runs before the reset, so that first onStart passes true and later onStarts pass false.
     */
    private var isCreatePending = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        isCreatePending = true
        // Emitting is launched in the owner's lifecycleScope because emit may suspend, and that
        // scope is cancelled once the owner is destroyed. Only ON_CREATE, ON_START and ON_STOP are
        // emitted here.
        owner.lifecycleScope.launch { MessageState.lifecycleEvent.emit(Lifecycle.Event.ON_CREATE) }

        // Launched in the injected coroutineScope, not the owner's scope; catch logs a failure so
        // it ends this collection only.
        trolleyRepository.clearCachedTrolley()
            .asFlow()
            .onEach { logger.logDebug(TAG, message = "App startup - Clear dirty item from Trolley") }
            .catch { logger.logError(TAG, it, "\uD83D\uDCA5 Error clearing dirty item from Trolley \uD83D\uDCA5") }
            .launchIn(coroutineScope)

        // Two filters are stacked: the inner one keeps only CloseSession events, the outer keeps
        // only those whose reason is app induced, so a session ended any other way broadcasts
        // nothing.
        CloseSessionFlow(CloseSessionEventFlow(authenticator.events))
            .onEach { session ->
                InvalidSessionBroadcaster(session.reason, logger).broadcast()
            }
            .launchIn(coroutineScope)

        // We need to refresh Vouchers when we Log In
        ManualLoginFlow(authenticator.events)
            .onEach { refreshVouchersAndRecordProperties.refreshVouchers() }
            .catch { logger.logError(TAG, it, "\uD83D\uDCA5 Error updating voucher info \uD83D\uDCA5") }
            .launchIn(coroutineScope)

        // Matches every NewSession, manual or not, so a manual login refreshes memberships here
        // and also refreshes vouchers through ManualLoginFlow above.
        NewSessionFlow(authenticator.events)
            .onEach { refreshLinkedMemberships() }
            .launchIn(coroutineScope)

        fetchHomeContent(owner)
        updatePrivacySettingsPrompt(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        owner.lifecycleScope.launch { MessageState.lifecycleEvent.emit(Lifecycle.Event.ON_START) }

        // app returning from background, fetch new data
        logger.logVerbose(TAG, message = "Fetching app return from background data...")
        // These run on every onStart, including the one right after onCreate, in this order;
        // syncAppWideState must come before the flag reset below.
        showNoConnectionError()
        syncAppWideState()
        publishPushNotificationSettings()
        checkLocationPermissions()
        fetchNearbyBranch(owner)

        // reset flag to default
        isCreatePending = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        owner.lifecycleScope.launch { MessageState.lifecycleEvent.emit(Lifecycle.Event.ON_STOP) }

        // The app is going to the background, save any state required
        logger.logVerbose(TAG, message = "Updating widget data...")
        // Runs on every stop and builds a new refresher each time from the app context and logger.
        WidgetRefresher(context = context, logger = logger).refreshWidgets()
    }


    /**
     * Checks run left to right and stop at the first false. A non-Activity owner gives a null
     * changing-configurations value, which != true treats as not changing, so it can still pass.
     * Any thrown error is logged and counts as not met.
     */
    private fun hasNearbyBranchPreconditions(source: LifecycleOwner) = try {
        ((source as? Activity)?.isChangingConfigurations != true
                && context.hasPermission(ACCESS_FINE_LOCATION)
                && context.isGpsEnabled())
    } catch (error: Throwable) {
        logger.logError(TAG, error, "Failed to check if getting nearby branch preconditions are met")
        false
    }

    /**
     * When not connected, publishes a UiMessage.NoticeDismissed; nothing is published while
     * connected.
     */
    private fun showNoConnectionError() {
        if (!connectivityHandler.isConnected()) {
            logger.logVerbose(TAG, message = "Display global error message")
            MessagePublisher(UiMessage.NoticeDismissed()).publish()
        }
    }

    private fun syncAppWideState() {
        appWideStateSync.start(isCreatePending)
    }

    /**
     * Maps each permission in AppPermission.Location.permissions to whether the context holds it,
     * so two permissions with one granted give a two-entry map with one true and one false. That
     * map becomes a grant state, which is tracked as a user property.
     */
    private fun checkLocationPermissions() {
        LocationPermissionsSettings.LocationPermissionsEvent(
                PermissionsGrantState.from(
                        AppPermission.Location.permissions.associateWith { permission ->
                            context.hasPermission(permission)
                        }.toImmutableMap()
                )
        ).also {
            appLocationPermissionsUserProperty.track(it)
        }
    }

    /**
     * Tracks the current notifications-enabled value from the channel checker each time the app
     * starts.
     */
    private fun publishPushNotificationSettings() {
        pushNotificationsSettings.track(
            NotificationEnableProperty.NotificationEnableValue(deviceSettingsManager.areNotificationsEnabled())
        )
    }

    /**
     * The feature toggle is checked before any permission or GPS check, so with the toggle off
     * nothing else runs.
     */
    private fun fetchNearbyBranch(owner: LifecycleOwner) {
        if (!featureToggleHelper.isInStoreModeHeader) return
        when (hasNearbyBranchPreconditions(owner)) {
            false -> return
            true -> coroutineScope.launch {
                // A null result from findNearestBranch emits nothing to MessageState.branch.
                getNearbyBranch.findNearestBranch()?.let { MessageState.branch.emit(it) }
            }
        }
    }

    private fun fetchHomeContent(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // Box.Empty logs its cause as an error, Box.Full logs success, and any other result is
            // ignored.
            when (val result = refreshHomeContent.refreshContent()) {
                is Box.Empty -> logger.logError(TAG, result.cause, "\uD83D\uDCA5 Error fetching home content \uD83D\uDCA5")
                is Box.Full -> logger.logDebug(TAG, message = "Home content fetched successfully")
                else -> Unit
            }
        }
    }

    private fun updatePrivacySettingsPrompt(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            val shouldDisplayPrompt: Boolean = shouldDisplayPrivacySettingsPrompt.shouldShowConsent()
            // Maps true to Optional.of(true) and false to an empty Optional, so subscribers see
            // either a value or nothing, never false.
            ProgressStateHolder.progressSubject.onNext(when (shouldDisplayPrompt) {
                true -> Optional.of(true)
                false -> Optional.empty()
            })
        }

    }

    /**
     * Passes on only NewSession events marked as manual logins and drops all other events.
     */
    private class ManualLoginFlow(
            private val upstream: Flow<AuthenticationEvent>
    ) : Flow<AuthenticationEvent> {
        override suspend fun collect(collector: FlowCollector<AuthenticationEvent>) {
            upstream.collect {
                if (it is AuthenticationEvent.NewSession && it.manualLogin) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Passes on every NewSession event whatever its manualLogin value.
     */
    private class NewSessionFlow(
            private val upstream: Flow<AuthenticationEvent>
    ) : Flow<AuthenticationEvent> {
        override suspend fun collect(collector: FlowCollector<AuthenticationEvent>) {
            upstream.collect {
                if (it is AuthenticationEvent.NewSession) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Narrows the stream type to CloseSession so CloseSessionFlow can read the reason.
     */
    private class CloseSessionEventFlow(
            private val upstream: Flow<AuthenticationEvent>
    ) : Flow<AuthenticationEvent.CloseSession> {
        override suspend fun collect(collector: FlowCollector<AuthenticationEvent.CloseSession>) {
            upstream.collect {
                if (it is AuthenticationEvent.CloseSession) {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Keeps only close events whose reason reports isAppInduced.
     */
    private class CloseSessionFlow(
            private val upstream: Flow<AuthenticationEvent.CloseSession>
    ) : Flow<AuthenticationEvent.CloseSession> {
        override suspend fun collect(collector: FlowCollector<AuthenticationEvent.CloseSession>) {
            upstream.collect { session ->
                if (session.reason.isAppInduced) {
                    collector.emit(session)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "ActivityLifecycleMonitor"
    }
}
