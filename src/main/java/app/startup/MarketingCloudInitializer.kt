/*
 * Sets up the Marketing Cloud push SDK and decides what each of its notifications shows and opens
 * when tapped. initialize configures the SDK with the endpoint and member id from string resources
 * and registers buildNotification and createUrlPendingIntent as callbacks that the SDK invokes
 * later. buildNotification in turn uses createPendingIntent to turn a message's url and custom
 * keys into the tap target. The app-version and last-used profile attributes are sent through
 * PushHelper only after the SDK reports success, and only then does it start forwarding new login
 * sessions from AuthClient as profile attributes.
 */
package app.startup

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.ads.PushHelper
import app.analytics.userproperties.AppLastUsedAttribute
import app.analytics.userproperties.AppVersionAttribute
import app.analytics.userproperties.ECommerceIdAttribute
import app.analytics.userproperties.LatestLoginAttribute
import app.auth4.AuthClient
import app.lifecycle.applyLargeImage
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.alrato.groceries.R
import com.alrato.groceries.features.splash.SplashActivity
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import build.BuildInfo
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.random.Random

/**
 * Holds no mutable state of its own; the injected coroutine scope owns the lifetime of the
 * auth-event collection started by subscribeAuthEvents.
 */
class MarketingCloudInitializer constructor(
    private val authenticator: AuthClient,
    private val buildInfoHelper: BuildInfo,
    private val marketingCloudSdk: PushHelper,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger
) {

    companion object

    /**
     * The SDK calls this for each incoming message. It starts from the SDK's default builder on
     * the announcements channel with the home icon, then replaces the tap action and adds an
     * optional large image from the richPushImage custom key.
     */
    private fun buildNotification(context: Context, notificationMessage: NotificationMessage): NotificationCompat.Builder {
        val notificationBuilder = NotificationManager.getDefaultNotificationBuilder(
            context,
            notificationMessage,
            getNotificationChannelId(context),
            R.drawable.ic_home_selected
        )
        // Extract url and custom keys
        val url = notificationMessage.url
        val customKeys = notificationMessage.customKeys

        // Wrapping the app's intent in redirectIntentForAnalytics lets the SDK record the open
        // before the app's own target is launched.
        notificationBuilder.setContentIntent(
            NotificationManager.redirectIntentForAnalytics(
                context,
                createPendingIntent(context, url, customKeys),
                notificationMessage,
                true
            )
        )
        notificationBuilder.applyLargeImage(
            context,
            notificationMessage.customKeys["richPushImage"]
        )
        notificationBuilder.setColor(context.getColor(R.color.colorAccent))
        return notificationBuilder
    }


    private fun getNotificationChannelId(context: Context): String {
        return context.getString(R.string.notification_channel_announcements_id)
    }

    /**
     * Picks the tap target from the message: a view intent for a link when one is present,
     * otherwise the splash screen. It then adds campaign tracking extras and the push flag.
     */
    private fun createPendingIntent(
        context: Context,
        initialUrl: String?,
        customKeys: Map<String, String>
    ): PendingIntent {
        val contentType: String? = customKeys["contentType"]
        val contentValue: String? = customKeys["contentValue"]
        val deeplink: String? = customKeys["deeplink"]
        logger.logDebug("MarketingCloudConfigurator", message = "Creating pending intent from custom keys: $customKeys")

        var intent: Intent
        try {
            intent = when {
                // The view branch is taken when a deeplink key exists, when contentType equals
                // "deeplink" ignoring case, or when the message has a url. For example,
                // contentType "DeepLink" with no deeplink key and no url still takes this branch.
                deeplink != null || contentType.equals("deeplink", true) || initialUrl != null -> {
                    val uri: Uri = deeplink?.let { Uri.parse(it) }
                            ?: contentValue?.let { Uri.parse(it) }
                            ?: Uri.parse(initialUrl)
                    Intent(Intent.ACTION_VIEW, uri)
                }
                else -> Intent(context, SplashActivity::class.java)
            }
        } catch (ex: Exception) {
            // Any exception while building the view intent, such as a parsing failure, falls back
            // to the splash screen, so the notification still opens the app.
            logger.logError("MarketingCloudConfigurator", ex, "💥 Error parsing deep link.")
            intent = Intent(context, SplashActivity::class.java)
        }

        val campaignId: String? = customKeys["campaignID"]
        // The utm extras, customerId and contactId are attached only when campaignID is present. A
        // message carrying customerId but no campaignID forwards none of them.
        if (campaignId != null) {
            intent.putExtra("utm_source", "sfmc")
            intent.putExtra("utm_medium", "push")
            intent.putExtra("utm_campaign", campaignId)

            customKeys["customerId"]?.let { customerId ->
                intent.putExtra("customerId", customerId)
            }

            customKeys["contactId"]?.let { contactId ->
                intent.putExtra("contactId", contactId)
            }
        }

        // Set on every tap intent, including the splash fallback, so the opened screen can tell it
        // came from a push.
        intent.putExtra("push", true)

        // With request code 0, intents that compare equal (same action, data and component, such
        // as every splash fallback) resolve to one PendingIntent. FLAG_UPDATE_CURRENT then
        // replaces its extras with those of the latest notification.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Sends the version name, including the version code, together with the last-used attribute.
     * It is called only from the successful-init callback.
     */
    private fun registerModules() {
        // Attach our modules to the SDK.
        val buildType: String = buildInfoHelper.versionName(includeVersionCode = true)
        val appVersionModule = AppVersionAttribute(buildType)
        val lastUsedModule = AppLastUsedAttribute()

        marketingCloudSdk.setProfileAttributes(listOf(appVersionModule, lastUsedModule))
    }

    /**
     * The random request code makes each returned PendingIntent distinct, so two links opened this
     * way never overwrite each other's intent.
     */
    private fun createUrlPendingIntent(context: Context, url: String, type: String): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return PendingIntent.getActivity(
            context,
            (Random.nextInt()),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Only NewSession events are forwarded, each as the customer's ecommerce id plus a
     * latest-login attribute. Because catch sits after onEach, an exception in either the source
     * or the update is logged, and collection then ends, so later sessions are no longer sent.
     */
    private fun subscribeAuthEvents() {
        authenticator.events
            .filterIsInstance<AuthenticationEvent.NewSession>()
            .onEach { stream: AuthenticationEvent.NewSession ->
                // Note: If authEvents are repeatedly emitted, this will process each event and resend to SFMC.
                marketingCloudSdk.setProfileAttributes(
                    listOf(
                        ECommerceIdAttribute(stream.customerId),
                        LatestLoginAttribute()
                    )
                )
            }
            .catch { error ->
                logger.logError("MarketingCloudConfigurator", error, "💥 Authentication event stream 💥")
            }
            .launchIn(coroutineScope)
    }

    /**
     * applicationContext must be an Application instance, because it is cast for
     * SFMCSdk.configure. The setup result arrives asynchronously in the status callback.
     */
    fun initialize(applicationContext: Context) {
        val isLogging: Boolean = buildInfoHelper.isDebugBuild()
        // Debug builds get verbose logging from both SDK layers; release builds keep the SDK
        // defaults.
        if (isLogging) {
            SFMCSdk.setLogging(LogLevel.DEBUG, LogListener.AndroidLogger())
            MarketingCloudSdk.setLogLevel(android.util.Log.VERBOSE)
            MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())
        }

        val appEndpoint: String = applicationContext.getString(R.string.sfmc_app_endpoint)
        val memberId: String = applicationContext.getString(R.string.sfmc_account_member_id)

        SFMCSdk.configure(
            applicationContext as Application,
            SFMCSdkModuleConfig.build {
                // The notification customization and URL handler lambdas are stored by the SDK and
                // run later for each message, not during configuration.
                pushModuleConfig = MarketingCloudConfig.builder()
                        // SFMCSDK Application ID
                        .setApplicationId("YOUR_SFMC_APPLICATION_ID")
                        // SFMCSDK Access Token
                        .setAccessToken("YOUR_SFMC_ACCESS_TOKEN")
                        // GCM Sender ID
                        .setSenderId("YOUR_SENDER_ID")
                        .setMarketingCloudServerUrl(appEndpoint)
                        .setMid(memberId)
                        // Enabling analytics
                        .setAnalyticsEnabled(true)
                        .setNotificationCustomizationOptions(
                            NotificationCustomizationOptions.create { context, message ->
                                buildNotification(context, message)
                            }
                        )
                        .setUrlHandler { context, url, type -> createUrlPendingIntent(
                            context,
                            url,
                            type
                        ) }
                        .build(applicationContext)
            }
        ) { status ->
            // 1 = initialized, -1 = failed; other statuses are ignored
            when (status.status) {
                // Attributes and the auth subscription depend on a working SDK, so they are
                // started here and nowhere else.
                1 -> {
                    logger.logDebug("MarketingCloudConfigurator", message = "☀️ Marketing Cloud init was successful.")
                    registerModules()
                    subscribeAuthEvents()
                }
                -1 -> {
                    // Failure is only logged, with no retry, and the profile attributes and auth
                    // subscription are never set up for this process.
                    logger.logError("MarketingCloudConfigurator", message = "💥 Marketing Cloud failed to initialize.")
                }
            }
        }
    }

}
