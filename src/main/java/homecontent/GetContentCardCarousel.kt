package homecontent

import com.alrato.sdk.domain.core.content.ContentCardCarousel
import content.repository.ContentRepository
import outcome.Outcome

/**
 * Fetches the home screen's content cards carousel. No carousel gives Success(null); a failed
 * fetch comes back as Outcome.Failure.
 */
class GetContentCardCarousel(private val contentRepository: ContentRepository) {
    suspend operator fun invoke(): Outcome<ContentCardCarousel?> =
        try {
            Outcome.Success(contentRepository.getHomeCardCarousel())
        } catch (e: Exception) {
            Outcome.Failure(e)
        }
}
