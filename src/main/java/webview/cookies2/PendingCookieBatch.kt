package webview.cookies2

import heap.settings.HeapSettingsListener
import webview.settings.CookieSettings

import java.util.Date

/**
 * Counts cookie settings that are enqueued without an environment and hands each of them to a
 * settings handler, once per enqueue, when flushed.
 */
internal class PendingCookieBatch {
    private val store = WebViewCookieStore()

    /**
     * With no environment the store only counts these settings, and no cookie is posted.
     */
    fun enqueue(settings: CookieSettings) {
        store.writeCookie(settings, environment = null, timestamp = Date())
    }

    /**
     * drainCounts clears the counts, so each enqueue reaches the handler exactly once. Settings
     * enqueued twice get two calls.
     */
    fun flush(settingsHandler: HeapSettingsListener, timestamp: Date) {
        store.drainCounts().forEach { (settings, count) ->
            repeat(count) {
                settingsHandler.onHeapSettings(settings, timestamp)
            }
        }
    }
}
