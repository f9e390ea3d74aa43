/*
 * Fetches the Christmas advert from content; a null advert is a success, and only a thrown
 * exception yields Result.failure.
 */
package app.content3

import com.alrato.sdk.domain.core.content.ContentChristmasAdvert
import content.repository.ContentRepository

class ChristmasAdvertLoader(
    private val contentRepository: ContentRepository
) {
    suspend fun loadChristmasAdvert(
    ): Result<ContentChristmasAdvert?> = runCatching {
        val christmasAdvert = contentRepository.getChristmasAdvert2()
        return@runCatching christmasAdvert
    }
}
