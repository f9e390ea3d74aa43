/*
 * Asks the repository for an image URL at the given width and height, giving Box.Full with it or
 * Box.Empty holding whatever was thrown.
 */
package app.content3

import app.result.Box
import content.repository.ContentRepository

class ImageUrlFetcher(
    private val contentRepository: ContentRepository
) {
    suspend fun fetchImageUrl(width: Int, height: Int): Box<String> {
        return try {
            val url = contentRepository.getImageUrl(width, height)
            Box.Full(value = url)
        } catch (t: Throwable) {
            Box.Empty(cause = t)
        }
    }
}
