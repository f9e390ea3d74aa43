package analytics

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.analytics5.FirebaseAnalyticsTracker
import app.analytics5.SolraRenPageHitAppender
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * Sets analytics up for the whole app: registers the Firebase tracker with Analytics, so events,
 * user properties and screen views are sent from then on, and the page-hit tracker for screen views, and lets web pages shown in the app's
 * WebViews send theirs through the same trackers.
 */
object AnalyticsInitializer {

    /** The name web pages call the bridge by, e.g. `AnalyticsWebInterface.logEvent(name, json)`. */
    private const val WEB_INTERFACE_NAME = "AnalyticsWebInterface"

    @Volatile
    var isInitialized: Boolean = false
        private set

    /**
     * Later calls do nothing.
     */
    @Synchronized
    fun initialize(application: Application) {
        if (isInitialized) return
        Analytics.register(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(application)))
        Analytics.register(SolraRenPageHitAppender())
        isInitialized = true
    }

    /**
     * Sets a user property on every registered tracker.
     */
    fun setProperty(key: String, value: String?) {
        Analytics.setUserProperty(key, value)
    }

    /**
     * Lets the page in webView send events and user properties.
     */
    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun attach(webView: WebView) {
        webView.addJavascriptInterface(WebInterface, WEB_INTERFACE_NAME)
    }

    fun detach(webView: WebView) {
        webView.removeJavascriptInterface(WEB_INTERFACE_NAME)
    }

    private object WebInterface {
        /**
         * jsonParams is a JSON object of strings, numbers and booleans; other values are sent as
         * text.
         */
        @JavascriptInterface
        fun logEvent(name: String, jsonParams: String?) {
            Analytics.logEvent(name, bundleOf(jsonParams))
        }

        @JavascriptInterface
        fun setUserProperty(name: String, value: String?) {
            Analytics.setUserProperty(name, value)
        }

        private fun bundleOf(json: String?): Bundle {
            val bundle = Bundle()
            if (json.isNullOrEmpty()) return bundle
            val obj = JSONObject(json)
            obj.keys().forEach { key ->
                when (val value = obj.get(key)) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putLong(key, value.toLong())
                    is Long -> bundle.putLong(key, value)
                    is Number -> bundle.putDouble(key, value.toDouble())
                    is Boolean -> bundle.putString(key, value.toString())
                    else -> bundle.putString(key, value.toString())
                }
            }
            return bundle
        }
    }
}
