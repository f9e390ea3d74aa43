/*
 * Runs the app's startup wiring: start() builds each helper in a fixed order, and several of them
 * do their work inside their own init blocks, so creating them is the setup. The device and
 * session ids go to the recorder first. The RxJava error handler is installed before the auth,
 * lifecycle, deep-link and feature-toggle wiring. The built helpers are kept in lateinit fields
 * that only start() assigns.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import android.app.Application
import android.provider.Settings
import app.analytics5.AnalyticsTracker
import app.analytics5.FirebaseAnalyticsTracker
import app.apiclient.ApiClientFactory
import app.christmas2.ChristmasBannerUpdater
import app.config.device.DeviceConfigArgs
import app.config3.ConfigurableMessagesStore
import app.debug.DebugBroadcastReceiver
import app.featuretoggle.FeatureToggleHelper
import app.featuretoggle.FeatureToggleRepository
import app.featuretoggle.RemoteConfigProvider
import app.messaging.MessageConfigSync
import app.analytics7.AnalyticsTracker as NewRelicRecorder
import app.rating3.AppRatingScheduler
import app.startup2.AppLifecycleObserver
import app.value.Identifier
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.errors.ErrorReporter
import scanpay.holding.TalveRaEvents
import store.reset.StoreResetter
import home.carousel.ProductCarouselLoader
import build.BuildInfo
import buildtype.BuildTypeHelper
import app.environment.EnvironmentHelper
import logging.Logger

class AppInitializer(
    private val application: Application,
    private val sessionId: Identifier,
    private val buildTypeHelper: BuildInfo,
    private val clientFactory: ApiClientFactory,
    private val environmentHelper: EnvironmentHelper,
    private val featureToggleHelper: FeatureToggleHelper,
    private val remoteConfigHelper: RemoteConfigProvider,
    private val appLifecycleMonitor: AppLifecycleObserver,
    private val homeProductCarouselConfigProvider: ProductCarouselLoader,
    private val christmasTurkeyLineNumberProvider: ChristmasBannerUpdater,
    private val zendaZaConfigProvider: StoreResetter,
    private val debugBroadcastReceiver: DebugBroadcastReceiver,
    private val coroutineScope: CoroutineScope,
    private val deviceConfigTracker: DeviceConfigArgs,
    private val spgTalveRaEventHandler: TalveRaEvents,
    private val newRelicRecorder: NewRelicRecorder,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val logger: Logger
)
{
    /**
     * These fields are set only inside start(). Reading any of them before it runs throws
     * UninitializedPropertyAccessException, and debugToolsConfigurator stays unset outside debug
     * builds.
     */
    private lateinit var authStateConfigurator: SessionLoggingInitializer
    private lateinit var analyticsTracker: AnalyticsTracker
    private lateinit var backgroundConfigurator: ThreeTenInitializer
    private lateinit var diagnosticsLogger: AppRatingScheduler
    private lateinit var deepLinkConfigurator: DeepLinkConfigurator
    private lateinit var debugToolsConfigurator: DebugToolsConfigurator
    private lateinit var deviceSettingsConfigurator: DeviceSettingsConfigurator
    private lateinit var firebaseConfigurator: FirebaseConfigurator
    private lateinit var featureToggleConfigurator: FeatureToggleConfigurator
    private lateinit var lifecycleMonitorConfigurator: LifecycleMonitorConfigurator

    /**
     * Each call rebuilds every helper, so their init blocks run again and receivers, observers,
     * listeners and flow collectors are registered again.
     */
    public fun start() {
        backgroundConfigurator = ThreeTenInitializer(application, coroutineScope, logger)
        // Debug tools exist only in debug builds; their constructor applies StrictMode and
        // registers the debug command receiver.
        if (buildTypeHelper.isDebugBuild()) {
            debugToolsConfigurator = DebugToolsConfigurator(application, debugBroadcastReceiver, logger)
        }
        // The device id and the unique session id are set on the recorder before crash logging and
        // the rest of the setup.
        reportAndroidId()
        newRelicRecorder.setUniqueSessionId(sessionId.value)

        // The handler is installed before the helpers below are built, so RxJava errors raised by
        // those later steps go to ErrorReporter.
        initCrashLogging()

        authStateConfigurator = SessionLoggingInitializer(
                application,
                environmentHelper,
                buildTypeHelper,
                sessionId,
                clientFactory.authenticator.states,
                coroutineScope
        )
        // Here observeAuthState() is an explicit start call, whereas the configurators built below
        // do their work in their constructors.
        authStateConfigurator.observeAuthState()

        analyticsTracker = FirebaseAnalyticsTracker(firebaseAnalytics)
        lifecycleMonitorConfigurator = LifecycleMonitorConfigurator(
                appLifecycleMonitor,
                newRelicRecorder,
                logger)
        deepLinkConfigurator = DeepLinkConfigurator(application)
        // messageSync is not kept in a field; FeatureToggleConfigurator holds the reference and
        // calls applyConfig() on it whenever remote config becomes ready.
        val messageSync = MessageConfigSync(
                application.resources,
                ConfigurableMessagesStore(application),
                remoteConfigHelper)
        // Its constructor registers toggle listeners, launches the remote config collector and
        // clears the store through StoreResetter, so every argument must be ready at this point.
        featureToggleConfigurator = FeatureToggleConfigurator(
                homeProductCarouselConfigProvider = homeProductCarouselConfigProvider,
                configurableMessagesProvider = messageSync,
                christmasTurkeyLineNumberProvider = christmasTurkeyLineNumberProvider,
                zendaZaConfigProvider = zendaZaConfigProvider,
                realtimeDatabaseProvider = FeatureToggleRepository(application, BuildTypeHelper(application)),
                alratoFeatureToggleHelper = featureToggleHelper,
                remoteConfigHelper = remoteConfigHelper,
                coroutineScope = coroutineScope,
                spgTalveRaEventHandler = spgTalveRaEventHandler,
                logger = logger)
        // Its constructor initialises the default FirebaseApp and gives Remote Config its in-app
        // defaults.
        firebaseConfigurator = FirebaseConfigurator(application)
        diagnosticsLogger = AppRatingScheduler(application, logger)
        deviceSettingsConfigurator = DeviceSettingsConfigurator(application, deviceConfigTracker, logger)
    }

    private fun initCrashLogging() {
        RxJavaPlugins.setErrorHandler(ErrorReporter(newRelicRecorder, logger))
    }

    private fun reportAndroidId() {
        // A failure while reading ANDROID_ID is recorded as a handled exception, so startup
        // continues without a device id being set.
        try {
            val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
            newRelicRecorder.setDeviceId(androidId)
        } catch (e: Exception) {
            newRelicRecorder.recordHandledException(e)
        }
    }
}
