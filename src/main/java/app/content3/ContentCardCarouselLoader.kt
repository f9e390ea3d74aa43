/*
 * Fetches the home card carousel and turns the outcome into a Box: a success, even with a null
 * carousel, becomes Box.Full, and any exception becomes Box.Empty carrying the cause.
 */
package app.content3

import com.alrato.sdk.domain.core.content.ContentCardCarousel
import content.repository.ContentRepository
import app.result.Box

class ContentCardCarouselLoader(
    private val contentRepository: ContentRepository
) {
    suspend fun loadContentCardCarousel(
    ): Box<ContentCardCarousel?> = runCatching {
        val contentCardCarousel = contentRepository.getHomeCardCarousel()
        return@runCatching contentCardCarousel
    }.fold(
        onSuccess = { Box.Full(it) },
        onFailure = { Box.Empty(cause = it) }
    )
}
