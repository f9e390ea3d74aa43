/*
 * Reports a followed deep link as a deep_link_clicked event, sending its URI with the query
 * removed.
 */
package analytics4

import android.net.Uri

class DeepLinkTracker(
    private val deepLinkClickedEventTracker: DeepLinkClickedEvent,
) {
    private fun toUriString(uri: Uri): String = uri.buildUpon().clearQuery().build().toString()

    fun trackDeepLink(uri: Uri) {
        deepLinkClickedEventTracker.track(
            DeepLinkClickedEvent.DeepLinkClickedPayload(
                destination = toUriString(uri),
            )
        )
    }
}
