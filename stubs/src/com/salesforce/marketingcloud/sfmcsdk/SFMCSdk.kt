// Stand-in for the Salesforce Marketing Cloud SDK (not served here): configure() starts a local push module and reports status 1, requestSdk() hands the SDK over once configured, identity keeps profile attributes in memory.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

/** 1 = initialized, -1 = failed. */
class InitializationStatus(val status: Int)

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder internal constructor() {
        var pushModuleConfig: MarketingCloudConfig? = null
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit) = SFMCSdkModuleConfig(Builder().apply(block).pushModuleConfig)
    }
}

/** The contact's profile attributes, as last set. */
class Identity internal constructor() {
    private val attributes = LinkedHashMap<String, String>()

    val profileAttributes: Map<String, String>
        get() = synchronized(attributes) { attributes.toMap() }

    fun setProfileAttributes(values: Map<String, String>) {
        synchronized(attributes) { attributes.putAll(values) }
    }
}

class SFMCSdk private constructor(private val pushModule: MarketingCloudSdk?) {

    val identity = Identity()

    /** Hands the push module to the listener; without a push config nothing is called. */
    fun mp(listener: PushModuleReadyListener) {
        pushModule?.let { listener.ready(it) }
    }

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        @Volatile
        var logLevel: LogLevel? = null
            private set

        @Volatile
        var logListener: LogListener? = null
            private set

        @JvmStatic
        fun setLogging(level: LogLevel, listener: LogListener) {
            logLevel = level
            logListener = listener
        }

        @JvmStatic
        fun configure(application: Application, config: SFMCSdkModuleConfig, listener: (InitializationStatus) -> Unit) {
            val sdk = SFMCSdk(config.pushModuleConfig?.let { MarketingCloudSdk(application, it) })
            val pending = synchronized(this) {
                instance = sdk
                waiting.toList().also { waiting.clear() }
            }
            listener(InitializationStatus(1))
            pending.forEach { it(sdk) }
        }

        /** Runs the block with the SDK now, or once configure() has run. */
        @JvmStatic
        fun requestSdk(block: (SFMCSdk) -> Unit) {
            val sdk = synchronized(this) { instance.also { if (it == null) waiting.add(block) } }
            sdk?.let(block)
        }
    }
}
