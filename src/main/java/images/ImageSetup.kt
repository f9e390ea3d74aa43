package images

import androidx.annotation.ColorRes

/**
 * What an image view needs to show a remote image: its URL, the colour shown while it loads, an
 * optional fallback resource (drawable or colour) shown when it fails, and an optional fixed size.
 */
data class ImageSetup(
    val url: String,
    @ColorRes val placeholder: Int,
    val fallback: Int? = null,
    val size: Int? = null,
)
