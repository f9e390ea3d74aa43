// Stand-in for the Salesforce Marketing Cloud SDK (not served here): the push module, its config and its log switches, all local to the device.
package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context
import android.util.Log
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

/** The push module that SFMCSdk hands to ready listeners. */
class MarketingCloudSdk internal constructor(context: Context, val config: MarketingCloudConfig) : PushModuleInterface {

    override val pushMessageManager = PushMessageManager(context.applicationContext, config)

    companion object {
        @Volatile
        var logLevel: Int = Log.WARN
            private set

        @Volatile
        var logListener: MCLogListener? = null
            private set

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }
    }
}

class MarketingCloudConfig private constructor(builder: Builder) {
    val applicationId = builder.applicationId
    val accessToken = builder.accessToken
    val senderId = builder.senderId
    val marketingCloudServerUrl = builder.marketingCloudServerUrl
    val mid = builder.mid
    val analyticsEnabled = builder.analyticsEnabled
    val notificationCustomizationOptions = builder.notificationCustomizationOptions
    val urlHandler = builder.urlHandler

    /** Turns a url of a message into the PendingIntent that opens it. */
    fun interface UrlHandler {
        fun handleUrl(context: Context, url: String, urlSource: String): PendingIntent?
    }

    class Builder internal constructor() {
        internal var applicationId: String? = null
        internal var accessToken: String? = null
        internal var senderId: String? = null
        internal var marketingCloudServerUrl: String? = null
        internal var mid: String? = null
        internal var analyticsEnabled = false
        internal var notificationCustomizationOptions: NotificationCustomizationOptions? = null
        internal var urlHandler: UrlHandler? = null

        fun setApplicationId(value: String) = apply { applicationId = value }
        fun setAccessToken(value: String) = apply { accessToken = value }
        fun setSenderId(value: String) = apply { senderId = value }
        fun setMarketingCloudServerUrl(value: String) = apply { marketingCloudServerUrl = value }
        fun setMid(value: String) = apply { mid = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) =
            apply { notificationCustomizationOptions = value }
        fun setUrlHandler(value: UrlHandler) = apply { urlHandler = value }
        /**
         * The context argument is ignored and no field is checked, so a config with no application
         * id, access token or server url still builds here, unlike the Marketing Cloud SDK, whose
         * build rejects a config missing its required values.
         */
        fun build(context: Context): MarketingCloudConfig = MarketingCloudConfig(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** Receives the push module's log lines. */
interface MCLogListener {
    fun out(level: Int, tag: String, message: String, throwable: Throwable?)

    /** Writes to Logcat. */
    class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, throwable: Throwable?) {
            Log.println(level, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }
}
