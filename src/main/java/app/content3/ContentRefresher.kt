/*
 * Calls the repository's terms-and-conditions acceptance and turns its outcome into a Box rather
 * than letting errors escape.
 */
package app.content3

import app.result.Box
import content.repository.ContentRepository

class ContentRefresher(
    private val contentRepository: ContentRepository
) {
    suspend fun refreshContent(): Box<Unit> {
        return try {
            contentRepository.acceptTermsAndConditions()
            // Unit carries no data, so Full only signals a normal return.
            Box.Full(value = Unit)
        } catch (t: Throwable) {
            Box.Empty(cause = t)
        }
    }
}
