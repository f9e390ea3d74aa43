package app.home2

import app.result.Box
import com.alrato.sdk.domain.core.content.LandingScreenContent
import content.repository.ContentRepository

/**
 * Fetches the landing screen content for the given location; any failure is returned as [Box.Empty].
 */
class LandingContentFetcher(
    private val contentRepository: ContentRepository,
) {
    /**
     * Any throwable, including coroutine cancellation, becomes Box.Empty carrying its cause, so
     * this call never throws.
     */
    suspend fun fetchLandingContent(location: String): Box<LandingScreenContent> = try {
        Box.Full(contentRepository.getLandingScreen(location = location))
    } catch (throwable: Throwable) {
        Box.Empty(throwable)
    }
}
