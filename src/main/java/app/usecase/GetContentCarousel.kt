package app.usecase

import app.result.Box
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import content.repository.ContentRepository
import kotlin.coroutines.cancellation.CancellationException

class GetContentCarousel(private val contentRepository: ContentRepository) {

    suspend fun fetchContentCardCarousel(): Box<ContentCardCarousel?> {
        // Every Throwable from the repository becomes Box.Empty with its cause attached; only
        // cancellation is rethrown.
        return try {
            val carousel = contentRepository.getContentCardCarousel2()
            Box.Full(carousel)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Box.Empty(cause = e)
        }
    }
}
