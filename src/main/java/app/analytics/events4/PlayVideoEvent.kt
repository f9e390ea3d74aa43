/*
 * Declares the "play_video" event and a nested params class whose toBundle writes one video's
 * classification, URL and title under fixed snake_case keys.
 */
package app.analytics.events4

import analytics.core.AnalyticsEvent2
import analytics.core.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class PlayVideoEvent : AnalyticsEvent2(
    eventName = "play_video",
) {
    /**
     * Holds only the three strings, so each instance describes exactly one video.
     */
    class PlayVideoParams(
        private val classification: String,
        private val videoUrl: String,
        private val videoTitle: String,
    ) : EventParams {
        override fun toBundle(): Bundle = bundleOf(
            "classification" to classification,
            "video_url" to videoUrl,
            "video_title" to videoTitle,
        )
    }
}
