/*
 * Sets up developer tooling on construction: strict-mode checks, optional WebView debugging and a
 * receiver for debug command broadcasts, in that order inside init. Strict mode comes first, so
 * the later steps already run under its policies.
 */
package app.startup

import android.app.Application
import android.content.IntentFilter
import android.os.StrictMode
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.debug.DebugBroadcastReceiver
import app.extensions2.isAtLeastPie
import app.extensions2.isAtLeastVanillaIceCream
import logging.Logger

class DebugToolsConfigurator(
        private val application: Application,
        private val debugBroadcastReceiver: DebugBroadcastReceiver,
        private val logger: Logger) {

    companion object {
        /**
         * This is a compile-time switch; while it is false, enableWebViewDebugging does nothing.
         */
        private const val webViewDebugEnabled = false
    }

    init {
        applyStrictModePolicies()
        enableWebViewDebugging()
        registerDebugBroadcasts()
    }

    private fun registerDebugBroadcasts() {
        val filter = IntentFilter()
        filter.addAction("com.alrato.groceries.shared.debug.COMMANDS")
        // The receiver is registered as exported, so broadcasts with this action sent from other
        // apps also reach it. It is never unregistered here.
        ContextCompat.registerReceiver(application, debugBroadcastReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    private fun applyStrictModePolicies() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .penaltyFlashScreen()
            .build())
        val vmPolicyBuilder = StrictMode.VmPolicy.Builder()
        // Non-SDK API detection exists only from Android 9, and unsafe intent launch detection
        // only from Android 15. Each is therefore added behind a version check, before detectAll
        // adds the rest.
        if (isAtLeastPie()) {
            vmPolicyBuilder.detectNonSdkApiUsage()
        }
        if (isAtLeastVanillaIceCream()) {
            vmPolicyBuilder.detectUnsafeIntentLaunch()
        }
        StrictMode.setVmPolicy(vmPolicyBuilder
            .detectAll()
            .penaltyLog()
            .build())
    }

    private fun enableWebViewDebugging() {
        if (webViewDebugEnabled) {
            try {
                WebView.setWebContentsDebuggingEnabled(true)
            } catch (e: Throwable) {
                logger.logError("DebugToolsConfigurator", e, "Unable to enable debug mode on WebViews")
            }
        }
    }
}
