/*
 * Packs one content interaction into a Bundle of analytics parameters under fixed keys.
 */
package app.analytics.content

import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

class ContentEvent(
    private val contentName: String,
    private val classification: String?,
    private val location: String,
    private val index: Int,
) : EventParams {

    /**
     * A null classification is sent as "No Title", so the bundle never holds null under that key.
     */
    private val classificationOrNoTitle get() = classification ?: "No Title"

    override fun toBundle(): Bundle = bundleOf(
        "content_name" to contentName,
        "classification" to classificationOrNoTitle,
        "location" to location,
        "index" to index,
    )
}
