/*
 * Registers one shared listener on a WebView under the JavaScript object name HeapAndroidBridge,
 * limited to the given origin rules. It parses each posted message as JSON and dispatches on its
 * "type" field. Only heapjs-extend-session is recognized: it reads the session id and expiration
 * date and produces no reply, and any other type is logged as unknown. When handleMessage returns
 * a reply, it is posted back through the reply proxy. Every failure during attach or message
 * handling is logged instead of thrown, except ThreadDeath.
 */
package webview.cookies2

import android.net.Uri
import android.webkit.WebView

import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation

import heap.logging.AppLogger
import heap.settings.Config

import org.json.JSONObject

@Instrumented
object AndroidBridgeListener : WebViewCompat.WebMessageListener {
    fun attach(webView: WebView, allowedOriginRules: Set<String>) {
        try {
            // Without this feature the listener is never registered, so onPostMessage is never
            // called for that WebView.
            if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                WebViewCompat.addWebMessageListener(
                    webView,
                    "HeapAndroidBridge",
                    allowedOriginRules,
                    this,
                )
            } else {
                AppLogger.warn("Device does not support WebView message listeners.")
            }
        } catch (death: ThreadDeath) {
            // ThreadDeath is rethrown so that a thread being stopped still unwinds; the Throwable
            // catch below would otherwise swallow it.
            throw death
        } catch (t: Throwable) {
            if (t is IllegalArgumentException) {
                AppLogger.error(
                    "Failed to attach to WebView because $allowedOriginRules is an invalid origin list.",
                    null,
                    t,
                )
            } else {
                AppLogger.error(
                    "Failed to attach to WebView due to an unexpected exception.",
                    null,
                    t,
                )
            }
        }
    }

    fun onConfigChanged(config: Config?) {
    }

    // WebViewCompat.WebMessageListener
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy,
    ) {
        try {
            // A message with no string data is dropped without logging.
            val data = message.data ?: return
            val json = JSONObject(data)
            // getString throws JSONException when "type" is missing, and the catch below logs it.
            val type = json.getString("type")
            val reply = handleMessage(type, json)
            // The feature is checked again before replying, so a reply is posted only where
            // message listeners are supported.
            if (reply != null && WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                replyProxy.postMessage(JSONObjectInstrumentation.toString(reply))
            }
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            // Never crash for WebView interactions.
            AppLogger.error("Failed to process message from WebView.", null, e)
        }
    }

    private fun handleMessage(type: String, json: JSONObject): JSONObject? {
        return when (type) {
            HEAPJS_EXTEND_SESSION -> {
                // Only reads the payload; no reply is sent.
                json.getString(SESSION_ID)
                // getLong throws when expirationDate is missing or not numeric, and onPostMessage
                // logs that failure.
                json.getLong(EXPIRATION_DATE)
                null
            }
            else -> {
                AppLogger.warn("Unknown message type $type from WebView.")
                null
            }
        }
    }

    private const val HEAPJS_EXTEND_SESSION = "heapjs-extend-session"
    private const val SESSION_ID = "sessionId"
    private const val EXPIRATION_DATE = "expirationDate"
}
