package app.usecase

import app.result.Box
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import content.repository.ContentRepository

class GetContentCarousel(private val contentRepository: ContentRepository) {

    suspend fun fetchContentCardCarousel(): Box<ContentCardCarousel?> {
        // Every Throwable from the repository becomes Box.Empty with its cause attached; nothing
        // is rethrown.
        return try {
            val carousel = contentRepository.getContentCardCarousel2()
            Box.Full(carousel)
        } catch (e: Throwable) {
            Box.Empty(cause = e)
        }
    }
}
