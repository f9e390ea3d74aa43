/*
 * Implements the telemetry interface by handing most calls to process-wide singletons. Network
 * events become builders for an events processor, and API errors and crashes become events queued
 * or handled through the NorlaVo instance. Crash data, logs and attributes go to static stores.
 * Most methods first look up a singleton and do nothing, or return null or false, when it is
 * absent. At construction the object registers with the container's storage, and the config
 * callbacks it then receives are relayed to listeners added through addListener.
 */
package app.telemetry2

import preferences.AccountScreenAction
import preferences.PreferencesStore
import app.container.AppContainer
import config.ConfigManager
import crashlog.CrashLogger
import attributes.AttributeStore
import runtime.AppInfo
import runtime.ComponentHolder
import tracking.FeatureFlags
import tracking.Tracker
import norlavo.ApiErrorEvent
import norlavo.CrashEvent
import norlavo.CrashEventHandler
import norlavo.EventsBuilderFactory
import norlavo.LogSink
import norlavo.NorlaVo
import norlavo.State
import telemetry.TelemetryApi
import reports.CrashReport
import reports.NetworkEvent

class MonitorBridge : TelemetryApi, PreferencesStore.Listener {

    /**
     * Stays null until getManager runs while storage exists, and after that it is reused.
     */
    private var manager: ConfigManager? = null
    /**
     * Filled by addListener and read by onConfigChanged; nothing here ever removes an entry.
     */
    private val listeners: MutableList<TelemetryApi.Listener> = mutableListOf()


    /**
     * If the container or its storage does not exist yet when this object is built, registration
     * is skipped and onConfigChanged is never called by storage for this instance.
     */
    init {
        AppContainer.peekInstance()?.getStorage()?.let {
            it.registerListener(this)
        }
    }


    override fun recordNetworkEvent(networkEvent: NetworkEvent) {
        val holder = ComponentHolder.current()
        val component = holder?.getComponent()
        // Without a current component the network event is dropped with no error.
        if (component != null) {
            val module = component.module
            val keyEngine = module.csApplicationModule.eventsBuildersFactory
            // builder type 21 carries the network event data set below
            val builder = EventsBuilderFactory.createBuilder(keyEngine, 21) as State.Builder
            builder.method = networkEvent.method
            builder.statusCode = networkEvent.statusCode
            builder.url = networkEvent.url
            builder.requestSize = networkEvent.requestSize
            builder.responseSize = networkEvent.responseSize
            builder.durationMs = networkEvent.durationMs
            builder.timestamp = networkEvent.timestamp
            builder.errorType = networkEvent.errorType

            // The builder is handed over only after every field has been copied from the event.
            module.eventsProcessor.process(builder)

        }
    }

    override fun recordApiError(networkEvent: NetworkEvent) {
        // Returns without recording anything when no NorlaVo instance exists.
        val norlaVo = NorlaVo.instance ?: return
        val event = ApiErrorEvent(networkEvent)
        val tracker = norlaVo.apiErrorTracker
        val builder = StringBuilder()
        // For a GET to /users that failed with 500, the message starts "API Error Details - GET
        // /users 500", and then the four header and body sections are appended after it.
        builder.append("API Error Details - " + event.networkEvent.method + " " + event.networkEvent.url + " " + event.networkEvent.statusCode)
        ApiErrorEvent.appendAttributes(", Request Headers", builder, event.networkEvent.requestHeaders, event.networkEvent.requestHeaderKeys)
        ApiErrorEvent.appendAttributes(", Response Headers", builder, event.networkEvent.responseHeaders, event.networkEvent.responseHeaderKeys)
        ApiErrorEvent.appendAttributes(", Request Body Attributes", builder, event.networkEvent.requestBodyAttributes, event.networkEvent.requestBodyAttributeKeys)
        ApiErrorEvent.appendAttributes(", Response Body Attributes", builder, event.networkEvent.responseBodyAttributes, event.networkEvent.responseBodyAttributeKeys)
        // Bodies and query parameters are only marked as present, and their contents are never
        // written into the message.
        if (event.networkEvent.requestBody != null) {
            builder.append(", Request Body: (encrypted)")
        }
        if (event.networkEvent.responseBody != null) {
            builder.append(", Response Body: (encrypted)")
        }
        if (event.networkEvent.queryParameters != null) {
            builder.append(", Query Parameters (encrypted)")
        }
        event.logEntry.setMessage(builder.toString())
        val holder = tracker.eventsHolder
        // Holds the holder's lock while appending, so concurrent recordApiError calls, and any
        // other code locking the same holder, do not interleave list changes.
        synchronized(holder) {
            holder.events.add(event)
        }
    }

    override fun saveCrash(crash: CrashReport) {
        CrashLogger.writeCrash(crash.data)
    }

    override fun saveCrashData(crashData: ByteArray) {
        CrashLogger.writeCrashData(crashData)
    }

    override fun getConfig(): Tracker? {
        return AppContainer.peekInstance()?.getTracker()
    }

    override fun isLocalLogVisualizerEnabled(): Boolean {
        // Yields false when the container, its storage or the stored key is missing.
        return AppContainer.peekInstance()?.getStorage()?.getBoolean(AccountScreenAction.LOCAL_LOG_VISUALIZER_MODE, false) ?: false
    }

    override fun getLogs(): MutableList<String> {
        return CrashLogger.getLogs()
    }

    override fun isFeatureFlagEnabled(featureFlag: String): Boolean {
        val settings = AppInfo.getInstance()?.getSessionSettings()
        // Flags count only while real-time instrumentation is on and the session is not suspended,
        // and otherwise this returns false for any flag name.
        if (settings != null && settings.realTimeInstrumentationEnabled && !settings.suspended) {
            return hasFlag(featureFlag)
        }
        return false
    }

    override fun onConfigChanged(key: AccountScreenAction) {
        // Only the raw JSON configuration and tracking-enable keys reach listeners. For example,
        // TRACKING_ENABLE is passed to every listener, while any other key is passed to none.
        listeners.forEach {listener ->
            if (key == AccountScreenAction.RAW_CONFIGURATION_AS_JSON || key == AccountScreenAction.TRACKING_ENABLE) {
                listener.onConfigChanged(key)
            }
        }
    }

    override fun trackCrash(crash: CrashReport) {
        val norlaVo = NorlaVo.instance ?: return
        // The crash handler is cast to CrashEventHandler, so a handler of another type makes this
        // call throw.
        val event = CrashEvent(
            crash.getTimestamp(),
            crash.data.startTime,
            crash.data.endTime,
            crash.data.context.errorSource
        )
        (norlaVo.crashHandler as CrashEventHandler).handle(event)
    }

    override fun getVersionCode(): Int? {
        return AppInfo.getInstance()?.getVersionInfo()?.getVersionCode()
    }

    override fun getVersionName(): String? {
        return AppInfo.getInstance()?.getVersionInfo()?.getVersionName()
    }

    override fun addListener(listener: TelemetryApi.Listener) {
        listeners.add(listener)
    }

    override fun getManager(): ConfigManager? {
        val storage = AppContainer.peekInstance()?.getStorage()
        // When storage is missing this returns null and tries again on the next call.
        if (manager == null && storage != null) {
            manager = ConfigManager(storage)
        }
        return manager
    }

    override fun <T : Any> setCustomAttribute(name: String, value: T) {
        AttributeStore.putAttribute(name, value)
    }


    override fun logMessage(
        logLevel: TelemetryApi.LogLevel,
        description: String,
        errorType: String,
        errorMessage: String,
        stacktrace: String,
        additional: Map<String, Any?>?
    ) {
        // Levels other than WARN, ERROR and CRITICAL are dropped. WARN passes only the description
        // and extras, and CRITICAL leaves out the error type and message.
        when (logLevel) {
            TelemetryApi.LogLevel.WARN -> LogSink.warn(description, additional)
            TelemetryApi.LogLevel.ERROR -> LogSink.error(description, errorType, errorMessage, stacktrace, additional)
            TelemetryApi.LogLevel.CRITICAL -> LogSink.critical(description, stacktrace, additional)
            else -> { }
        }
    }

    private fun hasFlag(value: String): Boolean {
        // The container may be null here, and it is passed to the check unchanged.
        return FeatureFlags.check(AppContainer.peekInstance(), value)
    }
}
