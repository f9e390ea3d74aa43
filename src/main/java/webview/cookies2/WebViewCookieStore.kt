/*
 * Builds cookie strings whose value is the encoded JSON form of an EnvironmentState, then posts
 * them to the WebView CookieManager through a main-looper Handler. Each instance counts writes per
 * CookieSettings. writeToAllSettings rewrites one environment to every setting counted so far and
 * merges the per-cookie results into a single callback value. The companion functions keep no
 * state apart from the lazily created Handler, so they need no instance. Callbacks get false at
 * once when no cookie string can be built or no CookieManager is available.
 */
package webview.cookies2

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback

import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock

import util.DateUtils
import webview.settings.CookieSettings

import kotlin.jvm.internal.Ref

/**
 * Set web view cookies.
 *
 * Every call to [writeCookie] is counted per [CookieSettings] in a lock-guarded map until the
 * counts are taken with [drainCounts]. Cookies are handed to the [CookieManager] on the main thread.
 */
internal class WebViewCookieStore {
    /**
     * This is a fair lock, so waiting threads acquire it in arrival order.
     */
    private val lock = ReentrantLock(true)
    /**
     * A LinkedHashMap keeps settings in first-write order, and drainCounts preserves that order in
     * its snapshot.
     */
    private val pendingCounts = LinkedHashMap<CookieSettings, Int>()

    fun writeCookie(
        settings: CookieSettings,
        environment: EnvironmentState?,
        timestamp: Date,
        callback: ValueCallback<Boolean>? = null,
    ) {
        // The count is raised even when no environment is given, so writes made before an
        // environment exists are still recorded.
        withLock {
            pendingCounts[settings] = (pendingCounts[settings] ?: 0) + 1
        }
        if (environment != null) {
            writeEnvironmentCookie(settings, environment, timestamp, callback)
        } else {
            // With no environment no cookie is built, and the caller is told false synchronously.
            callback?.onReceiveValue(false)
        }
    }

    /**
     * Returns a copy, so callers can iterate it while other threads keep writing.
     */
    fun getSettings(): Set<CookieSettings> = withLock { pendingCounts.keys.toSet() }

    /**
     * Copying and clearing happen under one lock hold, so no write is lost between them or counted
     * twice.
     */
    fun drainCounts(): Map<CookieSettings, Int> = withLock {
        val snapshot = pendingCounts.toMap()
        pendingCounts.clear()
        snapshot
    }

    fun writeToAllSettings(
        environment: EnvironmentState,
        timestamp: Date,
        callback: ValueCallback<Boolean>?,
    ) {
        val settings = getSettings()
        // The counter starts at the number of settings and drops once for each reported cookie
        // result.
        val remainingCookies = Ref.IntRef().apply { element = settings.size }
        val cookieWrittenSuccessfully = Ref.BooleanRef().apply { element = true }
        settings.forEach { cookieSettings ->
            writeEnvironmentCookie(
                cookieSettings,
                environment,
                timestamp,
            ) { success: Boolean ->
                onCookieSet(cookieWrittenSuccessfully, remainingCookies, callback, success)
            }
        }
    }

    /**
     * Results are combined with AND, and the callback fires only after the last result. For
     * example, with three settings reporting true, false and true, the counter goes 3, 2, 1, 0 and
     * the callback receives false.
     */
    private fun onCookieSet(
        cookieWrittenSuccessfully: Ref.BooleanRef,
        remainingCookies: Ref.IntRef,
        callback: ValueCallback<Boolean>?,
        success: Boolean,
    ) {
        cookieWrittenSuccessfully.element = cookieWrittenSuccessfully.element && success
        remainingCookies.element -= 1
        if (remainingCookies.element == 0 && callback != null) {
            callback.onReceiveValue(cookieWrittenSuccessfully.element)
        }
    }

    /**
     * Releases the lock in finally, so an exception thrown by the block cannot leave it held.
     */
    private fun <T> withLock(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    companion object {
        /**
         * Created on first use, so the class can load without touching the main Looper.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * The value is written by appendValue and followed by attributes. For example:
         * _hp2_wv_id.<envId>=<value>; Domain=<domain>; Path=<path>; SameSite=Lax; Expires=<date>
         * GMT.
         */
        private fun buildCookieString(
            config: CookieSettings,
            environmentId: String,
            expirationDate: Date,
            appendValue: (StringBuilder) -> StringBuilder,
        ): String {
            val builder = StringBuilder()
            builder.append("${cookieName(environmentId)}=")
            appendValue(builder)

            val domain = config.domain
            builder.append("; Domain=")
                .append(domain)
            builder.append("; Path=")
                .append(config.path)
            if (config.isSecure) {
                builder.append("; SameSite=None; Secure")
            } else {
                builder.append("; SameSite=Lax")
            }
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
            // Locale.US keeps day and month names in English.
            val dateFormatter: DateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)
            dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
            builder.append(EXPIRES_TAG)
                .append(dateFormatter.format(expirationDate))
                .append(" GMT")
            return builder.toString()
        }

        private fun cookieName(environmentId: String): String {
            return "_hp2_wv_id.$environmentId"
        }

        private fun expiredCookieString(config: CookieSettings, environmentId: String): String {
            // Uses the epoch as the expiry date and writes no value, so the cookie is set as
            // already expired. The date renders as Thu, 01 Jan 1970 00:00:00 GMT.
            return buildCookieString(config, environmentId, Date(0L)) { it }
        }

        private fun getHandler(): Handler {
            return mainHandler
        }

        fun expireCookie(
            settings: CookieSettings,
            environmentId: String,
            callback: ValueCallback<Boolean>?,
        ) {
            postCookie(expiredCookieString(settings, environmentId), settings, callback)
        }

        private fun postCookie(
            cookieString: String?,
            config: CookieSettings,
            callback: ValueCallback<Boolean>?,
        ) {
            val cookieManager = CookieManager.getInstance()
            // A null cookie string comes from buildEnvironmentCookie when the environment does not
            // qualify, and no post is made in that case.
            if (cookieString == null || cookieManager == null) {
                callback?.onReceiveValue(false)
                return
            }

            val urlString = buildOrigin(config)
            // CookieManager.setCookie runs on the main thread, and its result reaches the callback
            // from there.
            getHandler().post {
                setCookieOnMain(cookieManager, urlString, cookieString, callback)
            }
        }

        private fun setCookieOnMain(
            cookieManager: CookieManager,
            urlString: String,
            cookieString: String,
            callback: ValueCallback<Boolean>?,
        ) {
            cookieManager.setCookie(urlString, cookieString, callback)
        }

        // A domain starting with "." is turned into a "www" host.
        fun buildOrigin(settings: CookieSettings): String {
            val domain = settings.domain
            val protocol = if (settings.isSecure) {
                if (domain.startsWith(".")) "https://www" else "https://"
            } else {
                if (domain.startsWith(".")) "http://www" else "http://"
            }
            return protocol + domain + settings.path
        }

        // Builds the WebView cookie for the environment, or null when the environment does not qualify at the timestamp.
        fun buildEnvironmentCookie(
            settings: CookieSettings,
            environment: EnvironmentState,
            timestamp: Date,
        ): String? {
            // Requires a session and a session expiration not earlier than the timestamp. Otherwise no cookie
            // is built.
            if (environment.hasSessionInfo() && environment.sessionExpirationTime >= timestamp.time) {
                // One year (365 days) in milliseconds.
                val cookieExpiration = DateUtils.addMillis(
                    timestamp,
                    31536000000L,
                )
                // The environment id makes the cookie name, so each environment writes its own
                // cookie under the same domain and path.
                val environmentId = environment.envId
                return buildCookieString(settings, environmentId, cookieExpiration) {
                    it.appendEnvironmentState(environment)
                }
            }

            return null
        }

        fun writeEnvironmentCookie(
            settings: CookieSettings,
            environment: EnvironmentState,
            timestamp: Date,
            callback: ValueCallback<Boolean>?,
        ) {
            // When buildEnvironmentCookie returns null, postCookie reports false to the callback
            // without posting.
            postCookie(buildEnvironmentCookie(settings, environment, timestamp), settings, callback)
        }

        private const val EXPIRES_TAG = "; Expires="
        /**
         * The formatter writes no zone, so " GMT" is appended after the formatted date, and the
         * time zone is set to match.
         */
        private const val DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss"

    }
}
