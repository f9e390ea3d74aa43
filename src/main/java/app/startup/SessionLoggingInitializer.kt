/*
 * Sets up app-wide logging as soon as the object is constructed. Debug builds also log to Logcat,
 * and every build sends logs to a Kinesis stream chosen for the current environment. Each log is
 * tagged with the session id, and observeAuthState, which must be called separately, adds the user
 * id.
 */
package app.startup

import android.content.Context
import app.identity.IdentityKey
import app.logging2.Logger
import reporting.CrashReporter as LoggingSink
import app.util.DeviceInfo
import app.value.Identifier
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import app.config2.Environment2 as Environment
import build.BuildInfo
import app.environment.EnvironmentHelper
import kinesis.logging.CognitoKinesisRecorder
import kinesis.logging.KinesisConfig
import kinesis.logging.KinesisLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reporting.LoggingConfigurator

class SessionLoggingInitializer constructor(
    private val context: Context,
    private val environmentHelper: EnvironmentHelper,
    private val buildTypeHelper: BuildInfo,
    private val uniqueSessionId: Identifier,
    private val stateObservable: Flow<AuthenticationState>,
    private val coroutineScope: CoroutineScope
) {

    companion object {}

    /**
     * Running in init means Logger is ready before observeAuthState or any other member can be
     * used.
     */
    init {
        initLogging()
    }

    /**
     * Each emitted state overwrites USER_ID, so logs always carry the latest customer id.
     * Collection lasts as long as coroutineScope.
     */
    fun observeAuthState() {
        stateObservable
            .onEach { state ->
                Logger.setProperty(IdentityKey.USER_ID.key, state.customerId.toString())
            }
            .launchIn(coroutineScope)
    }

    private fun initLogging() {
        val sinks: MutableList<LoggingSink> = mutableListOf()
        val appVersion: String = buildTypeHelper.versionName(includeVersionCode = true)
        val environment: Environment = environmentHelper.environment

        // The Logcat sink is added only in debug builds; the Kinesis sink is added in every build.
        if (buildTypeHelper.isDebugBuild()) {
            // This logs to LogCat
            sinks.add(LoggingConfigurator("LoggingConfigurator"))
        }

        // Add Kinesis Logging
        val awsCredentials: CognitoKinesisRecorder = CognitoKinesisRecorder(
            context = context,
            apiEnvironment = environment
        )

        val config: KinesisConfig = KinesisConfig
        // The stream name depends on both resources and environment, so each environment writes to
        // its own stream.
        val stream: String = config.getCognitoStream(context.resources, environment)

        sinks.add(
            KinesisLogger(
                recorder = awsCredentials,
                dataStream = stream,
                appVersion = appVersion
            )
        )

        Logger.initialize(context, logAppenders = sinks)
        // Set right after initialize, so every later log, including the startup message below,
        // carries the session id.
        Logger.setProperty(IdentityKey.SESSION_ID.key, uniqueSessionId.value)
        Logger.info("LoggingConfigurator", "APP STARTUP\n\nDEVICE SPECS: \n${DeviceInfo.describe()}")
        Logger.debug("LoggingConfigurator", "Environment to be used: $environment")
    }

}
