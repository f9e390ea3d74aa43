/*
 * Builds an OnlineAssets message from the URL list, and equality depends only on that list's
 * contents and order.
 */
package norlavo

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import com.solraren.proto.norlavo.v1.SessionRecordingV1.OnlineAssets

/**
 * Event holding a list of online asset urls
 */
class OnlineAssetsEvent(private val urls: ArrayList<String>) : BaseEvent() {

    override fun equals(other: Any?): Boolean {
        return other is OnlineAssetsEvent &&
            this.urls == other.urls
    }

    override fun hashCode(): Int {
        // Equal lists hash equally, so this stays consistent with equals.
        return 31 + urls.hashCode()
    }

    override fun toEvent(): SessionRecordingV1.Event {
        return SessionRecordingV1.Event.newBuilder().apply {
            onlineAssets = OnlineAssets.newBuilder().apply {
                // URLs are copied in list order, with duplicates kept.
                for (url in urls) {
                    addUrl(url)
                }
            }.build()
        }.build()
    }
}
