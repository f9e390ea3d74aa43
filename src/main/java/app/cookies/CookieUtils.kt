/*
 * Reads the WebView cookie string for a URL and turns it into a name-to-value map, so callers can
 * look up a single cookie by name.
 */
package app.cookies

import android.webkit.CookieManager
import app.logging.Logger

object CookieUtils {
    fun getCookie2(url: String): String {
        return CookieManager.getInstance().getCookie(url) ?: ""
    }

    fun getCookieMap(url: String): HashMap<String, String> {
        val rawCookie = getCookie2(url)
        return parseCookies(rawCookie)
    }

    fun parseCookies(cookies: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        val cookieArray =
            cookies.split(";").map { it.trim() }.dropLastWhile { it.isEmpty() }.toTypedArray()
        for (cookie in cookieArray) {
            // Splitting with limit 2 keeps any '=' inside the value; "name" or "name=" leaves one
            // element, so it is logged and skipped, and a repeated name keeps its last value.
            val cookieValue =
                cookie.split("=", limit = 2).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (cookieValue.size == 2) {
                map[cookieValue[0]] = cookieValue[1]
            } else Logger.logWarning("CookiesUtils", "Cookie is malformed, skipping: $cookieValue")
        }

        return map
    }
}
