package app.network2

import com.bumptech.glide.load.model.GlideUrl

class ImageUrl(source: String) : GlideUrl(source) {

    // Cache only by the part of the URL after "images/", ignoring the host
    override fun getCacheKey(): String {
        // If the URL has no "images/", substringAfter returns the whole URL as the key.
        val path = toStringUrl().substringAfter("images/")
        return path
    }

    companion object {
    }
}
