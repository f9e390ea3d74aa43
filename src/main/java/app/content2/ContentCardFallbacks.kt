/*
 * Maps a content card's fallback image name to a drawable resource id. Unrecognised names and null
 * give null.
 */
package app.content2

import com.alrato.groceries.R

object ContentCardFallbacks {
    fun fallbackImageFor(imageFallbackName: String?): Int? = when (imageFallbackName) {
        "offers" -> R.drawable.offers_content_card_fallback
        "new" -> R.drawable.new_content_card_fallback
        "delicious_delivered" -> R.drawable.delicious_delivered_content_card_fallback
        else -> null
    }
}
