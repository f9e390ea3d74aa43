/*
 * Receives cookie settings together with a timestamp for them.
 */
package heap.settings

import webview.settings.CookieSettings
import java.util.Date

interface HeapSettingsListener {
  fun onHeapSettings(heapJsSettings: CookieSettings, timestamp: Date)
}
