/*
 * Wraps the WebView CookieManager, fetched once at construction, to clear or set cookies for a
 * url; without a manager every method does nothing.
 */
package webview.cookies

import android.webkit.CookieManager
import logging.Logger

class WebViewCookieHandler(logger: Logger) {

    private var cookieManager: CookieManager? = null

    init {
        try {
            // getInstance can throw when no WebView exists; the catch leaves cookieManager null,
            // turning both methods into no-ops.
            this.cookieManager = CookieManager.getInstance()
            this.cookieManager?.setAcceptCookie(true)
        } catch (e: Exception) {
            logger.logError("WebViewCookieHandler", e, "No webview available")
        }
    }

    // Overwrites every cookie stored for the url with an empty value
    fun clearCookies(url: String): Unit? =
        cookieManager?.let { manager ->
            manager.getCookie(url)?.let { cookie ->
                cookie.split("; ")
                    .filter { it.isNotBlank() }
                    .forEach {
                        // Keeps the name before the first '=' and writes it back with the value
                        // ''. For "a=1; b=2" this sets "a=''" and then "b=''".
                        manager.setCookie(url, "${it.substringBefore("=")}=''")
                    }
            }
        }

    fun setCookies(url: String, cookies: List<String>) {
        cookies.forEach {
            cookieManager?.setCookie(url, it)
        }
        // Runs even for an empty list, persisting the cookie store.
        cookieManager?.flush()
    }

    companion object

}
