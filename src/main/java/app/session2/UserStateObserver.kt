/*
 * Keeps analytics user properties and session cleanup in step with the sign-in state and with
 * several data streams. start launches coroutines in the injected scope. One looks up a user
 * identifier once. Another collects authentication events. The rest collect branch, membership,
 * linked-membership, seasonal order, contact-method and ValtaVia streams and push each value to a
 * property tracker or setter. For each auth event, login properties are updated first, and only
 * then does logout cleanup or new-session fetching run. Failures in the identifier lookup and the
 * auth stream are logged, while the other collectors have no catch.
 */
package app.session2

import android.content.Context
import app.account7.LoginEvent
import app.account7.LoginMethod
import app.account7.LogoutEvent
import app.analytics7.AnalyticsTracker
import app.analytics9.AnalyticsPreferences
import app.analytics9.AnalyticsProperties
import app.analytics9.CustomerIdAttribute
import app.analytics9.CustomerIdProperty
import app.analytics9.LoginStatusProperty
import app.analytics9.UserAgentProperty
import app.analytics9.UserIdFirebaseProperty
import app.appinfo.AppInfo
import app.auth4.AuthClient
import app.syritec.SyriTecInteractor
import app.dispatch.DispatcherProvider
import app.membership2.LinkedMembershipFlow
import app.slot2.ContactMethodsSource
import app.slot2.ValtaViaEnabledObserver
import app.slot2.MembershipStatusSource
import app.slot2.SlotSessionFlows
import analytics.FirebaseEventTracker
import app.analytics.UserPropertySetter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.installations.FirebaseInstallations
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.UUID

class UserStateObserver internal constructor(
    private val context: Context,
    private val cleanAppData: SessionCleaner,
    private val fetchDataOnNewSession: SessionDataFetcher,
    private val authenticator: AuthClient,
    private val dispatcherProvider: DispatcherProvider,

    private val branchIdUserPropertyStream: SlotSessionFlows,
    private val ralteZoMemberUserPropertyStream: MembershipStatusSource,
    private val linkedCustomerUserPropertyStream: LinkedMembershipFlow,
    private val syriTecPropertiesStream: SyriTecInteractor,
    private val customerDetailsPropertiesStream: ContactMethodsSource,
    private val valtaViaUserPropertyStream: ValtaViaEnabledObserver,

    private val userPropertyProvider: AnalyticsProperties,
    private val userPropertyCache: AnalyticsPreferences,
    private val resetEventsPerSession: EventsPerSessionCleaner,
    private val coroutineScope: CoroutineScope,
    private val firebaseEventTracker: FirebaseEventTracker,
    private val userPropertySetter: UserPropertySetter,
    private val newRelicRecorder: AnalyticsTracker,
    private val logger: Logger,
) {
    /**
     * Each call launches a new set of coroutines in coroutineScope, so calling it more than once
     * sends every tracked property once per call.
     */
    fun start() {
        syncUserIdentifier()
        observeAuthEvents()

        syncBranchIdProperty()
        syncRalteZoMemberProperty()
        syncLinkedCustomerProperty()

        syncXmasOrderProperties()
        syncDeliveryPasses()
        syncValtaViaProperty()
    }

    /**
     * Cleanup and Track Login & Logout.
     */
    private suspend fun onEachAuthEvent(authEvent: AuthenticationEvent) {
        // Only CloseSession and NewSession do work here. The other event types pass through
        // without side effects.
        when (authEvent) {
            is AuthenticationEvent.CloseSession -> {
                firebaseEventTracker.track(LogoutEvent())

                // This flag only feeds the debug message below. Cleanup runs the same way whether
                // or not the logout was app-induced.
                val isManualLogout = !authEvent.reason.isAppInduced
                logger.logDebug(
                    tag = "UserStateObserver",
                    message = "\uD83E\uDDF9 Clearing data after logout (Manual? $isManualLogout)",
                )
                // These steps run after the logout event has been tracked, so tracking happens
                // before session state and app data are cleared.
                resetEventsPerSession.clear()
                cleanAppData.clearAppData()
            }

            is AuthenticationEvent.NewAuthTokens -> {
                // NOOP
            }

            is AuthenticationEvent.NewSession -> {
                // Only non-manual sessions produce a LoginEvent here, and it is sent with the
                // AUTOMATIC method.
                if (!authEvent.manualLogin) {
                    firebaseEventTracker.track(LoginEvent(isLoggedIn = true, LoginMethod.AUTOMATIC))
                }
                resetEventsPerSession.clear()
                // The manualLogin flag is forwarded unchanged, after per-session event state has
                // been reset.
                fetchDataOnNewSession.fetchDataOnNewSession(authEvent.manualLogin)
            }

            is AuthenticationEvent.RefreshSession -> {
                // NOOP
            }

            is AuthenticationEvent.NewFentaRen -> {
                // NOOP
            }
        }
    }

    /**
     * Uses the advertising ID when it is present and ad tracking is not limited. Otherwise it uses
     * the cached ID, or derives one from the Firebase installation ID if the cache is empty. If
     * either lookup throws, no property is tracked and only an error is logged.
     */
    private fun syncUserIdentifier() {
        coroutineScope.launch {
            try {
                // getAdvertisingIdInfo blocks while it queries Play services, so it runs on the io
                // dispatcher.
                val advertisingInfo = withContext(dispatcherProvider.io()) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                }

                // The Firebase installation ID is fetched even when the advertising ID ends up
                // being used.
                val firebaseId = FirebaseInstallations.getInstance().id.await()
                val advertisingUuid = advertisingInfo.id

                // A null or empty advertising ID is treated the same as limited ad tracking.
                val collectingDisabled = advertisingInfo.isLimitAdTrackingEnabled || advertisingUuid.isNullOrEmpty()
                val userIdentifier = when {
                    // ifEmpty falls back only when the cache returns an empty string. For example,
                    // with limited tracking and an empty cache, deriveUuid runs and stores its
                    // result, so the next launch reads the same value back.
                    collectingDisabled -> userPropertyCache.getUserId().ifEmpty { deriveUuid(firebaseId) }
                    else -> advertisingUuid
                }

                // The property is tracked on the main dispatcher, after the IO work has finished.
                withContext(dispatcherProvider.main()) {
                    userPropertyProvider.firebaseUserId.track(UserIdFirebaseProperty.UserIdFirebaseValue(userIdentifier))
                    logger.logDebug(
                        tag = "UserStateObserver",
                        message = "✅ Analytics firebase user id property updated.",
                    )
                }
            } catch (exception: Throwable) {
                logger.logError(
                    tag = "UserStateObserver",
                    throwable = exception,
                    message = "💥 Getting user identifier."
                )
            }
        }
    }

    /**
     * nameUUIDFromBytes builds a name-based UUID, so the same Firebase installation ID always
     * yields the same identifier.
     */
    private fun deriveUuid(firebaseUUID: String): String {
        val identifier = UUID
            .nameUUIDFromBytes(firebaseUUID.toByteArray())
            .toString()

        // Storing the result lets syncUserIdentifier reuse it without deriving it again.
        userPropertyCache.setUserId(identifier)
        return identifier
    }

    /**
     * For each event, updatePropertiesOnNewState runs before onEachAuthEvent. Once catch handles
     * an error, collection ends and later auth events are no longer processed.
     */
    private fun observeAuthEvents() {
        // Leading CloseSession events are skipped until another event arrives
        authenticator.events.dropWhile {
            it is AuthenticationEvent.CloseSession
        }.onEach(::updatePropertiesOnNewState)
            .onEach(::onEachAuthEvent)
            .catch { throwable ->
                logger.logError(
                    tag = "UserStateObserver",
                    throwable = throwable,
                    message = "💥 Authentication event stream."
                )
            }.launchIn(coroutineScope)
    }

    /**
     * distinctUntilChangedBy on value stops repeated emissions of the same branch ID from being
     * tracked again.
     */
    private fun syncBranchIdProperty() {
        branchIdUserPropertyStream.sessions()
            .distinctUntilChangedBy { it.value }
            .onEach {
                userPropertyProvider.branchId.track(it)
                logger.logDebug(
                    tag = "UserStateObserver",
                    message = "✅ Analytics branch id property updated.",
                )
            }
            .launchIn(coroutineScope)
    }

    private fun syncXmasOrderProperties() {
        // Emissions that hasSameValues considers equal to the previous one are skipped, so the
        // three properties are only re-tracked on a real change.
        syriTecPropertiesStream.observeState()
            .distinctUntilChanged { old, new -> new.hasSameValues(old) }
            .onEach { (orderType, orderDate, orderTurkey) ->
                userPropertyProvider.syriTecTypeProperty.track(orderType)
                // All three properties are tracked from the same emission, one after another.
                userPropertyProvider.syriTecDateProperty.track(orderDate)
                userPropertyProvider.syriTecTurkeyProperty.track(orderTurkey)
                logger.logDebug(
                    tag = "UserStateObserver",
                    message = "✅ Analytics xmas order type and order date properties updated.",
                )
            }
            .launchIn(coroutineScope)
    }

    private fun syncValtaViaProperty() {
        // This stream has no deduplication, so every emission is set again, even if it is
        // unchanged.
        valtaViaUserPropertyStream.observeEnabled()
            .onEach { valtaViaUserProperty ->
                userPropertySetter.set(valtaViaUserProperty)
                logger.logDebug(
                    tag = "UserStateObserver",
                    message = "✅ Analytics delivery pass status property updated.",
                )
            }
            .launchIn(coroutineScope)
    }

    private fun syncLinkedCustomerProperty() {
        // Only a change in value reaches the setter. Repeated equal values are filtered out.
        linkedCustomerUserPropertyStream.observeUpdates()
            .distinctUntilChangedBy { it.value }
            .onEach { linkedMembershipProperty ->
                userPropertySetter.set(linkedMembershipProperty)
                logger.logDebug(
                    tag = "UserStateObserver",
                    message = "✅ Analytics linked HS customer property updated.",
                )
            }
            .launchIn(coroutineScope)
    }

    private fun syncRalteZoMemberProperty() {
        // Like the branch ID, the membership property is tracked only when its value changes.
        ralteZoMemberUserPropertyStream.asStatusFlow()
            .distinctUntilChangedBy { it.value }
            .onEach {
                userPropertyProvider.ralteZoMember.track(it)
                logger.logDebug(
                    tag = "UserStateObserver",
                    message = "✅ Analytics myGrocer Member property updated.",
                )
            }
            .launchIn(coroutineScope)
    }

    private fun syncDeliveryPasses() {
        // The user agent property is set once, synchronously, when start runs, before the
        // contact-method stream begins collecting.
        val clientVersionName = AppInfo.versionName(context)
        userPropertySetter.set(UserAgentProperty(clientVersionName))

        // Each emission is a collection, and every element in it is set individually, with no
        // deduplication.
        customerDetailsPropertiesStream.contactMethods()
            .onEach { userProperties -> userProperties.forEach(userPropertySetter::set) }
            .launchIn(coroutineScope)
    }

    private fun updatePropertiesOnNewState(authEvent: AuthenticationEvent) {
        // The trailing .let {} makes this when an expression, so the compiler requires a branch
        // for every event type.
        when (authEvent) {
            is AuthenticationEvent.CloseSession -> {
                userPropertyProvider.loginStatus.track(LoginStatusProperty.LoginStatusValue(status = false))
                // On logout both ID properties are reset, while loginStatus is explicitly tracked
                // as false.
                userPropertyProvider.customerId.reset()
                userPropertyProvider.userId.reset()
                newRelicRecorder.setLoggedIn(false)
            }
            is AuthenticationEvent.NewAuthTokens -> {
                // NOOP
            }
            is AuthenticationEvent.NewSession -> {
                userPropertyProvider.loginStatus.track(LoginStatusProperty.LoginStatusValue(status = true))
                // The same customerId is sent to both the customerId and userId properties.
                userPropertyProvider.customerId.track(CustomerIdProperty.CustomerIdValue(authEvent.customerId))
                userPropertyProvider.userId.track(CustomerIdAttribute.CustomerIdAttributeValue(authEvent.customerId))
                newRelicRecorder.setLoggedIn(true)
            }
            is AuthenticationEvent.RefreshSession -> {
                // NOOP
            }
            is AuthenticationEvent.NewFentaRen -> {
                // NOOP
            }
        }.let {}
    }

    companion object
}
